/*
 * Click handler that scrolls the given ScrollView back to its top-left corner and then shows the
 * SearchDateDayView's help overlay.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToTopClickListener implements View.OnClickListener {
    final ScrollView scrollView;
    final SearchDateDayView dayView;

    ScrollToTopClickListener(SearchDateDayView dayView, ScrollView scrollView) {
        this.dayView = dayView;
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(View view) {
        this.scrollView.scrollTo(0, 0);
        this.dayView.showHelpOverlay();
    }
}
