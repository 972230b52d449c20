/*
 * Click handler that closes the SearchDateDayView activity it belongs to by calling finish on it.
 */
package com.renvofen.mmc;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SearchDateDayView dayView;

    FinishClickListener(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        this.dayView.finish();
    }
}
