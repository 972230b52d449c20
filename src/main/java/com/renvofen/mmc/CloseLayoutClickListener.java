package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.View.CloseLayout;

/**
 * Opens the day view for one week cell. The view id is one more than the cell index, so id 3 opens index 2.
 */
final class CloseLayoutClickListener implements View.OnClickListener {
    final DayViewFragment fragment;
    final CloseLayout closeLayout;

    CloseLayoutClickListener(DayViewFragment fragment, CloseLayout closeLayout) {
        this.fragment = fragment;
        this.closeLayout = closeLayout;
    }

    @Override
    public final void onClick(View view) {
        DayViewFragment.openDayView(fragment, closeLayout.getId() - 1);
    }
}
