package com.renvofen.mmc;

import android.view.View;

/**
 * Shows the day view's help overlay through showHelpOverlay().
 */
final class DayViewRefreshClickListener implements View.OnClickListener {
    final DayViewFragment fragment;

    DayViewRefreshClickListener(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showHelpOverlay();
    }
}
