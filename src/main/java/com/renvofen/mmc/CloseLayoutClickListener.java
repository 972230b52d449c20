package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.View.CloseLayout;

/**
 * Closes one note. The view id is one more than the note index, so id 3 closes index 2.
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
        fragment.onNoteCloseClick(closeLayout.getId() - 1);
    }
}
