/*
 * Opens JumpToDate from the month view. The intent is built with the application context but
 * started through the fragment's activity.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateClickListener implements View.OnClickListener {
    final MonthViewFragment fragment;

    JumpToDateClickListener(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent jumpToDate = new Intent(this.fragment.getActivity().getApplicationContext(), JumpToDate.class);
        this.fragment.getActivity().startActivity(jumpToDate);

    }
}
