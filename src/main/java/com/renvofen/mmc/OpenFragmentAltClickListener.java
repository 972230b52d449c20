package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.year2017.R;

/**
 * Swaps the content frame to a new MonthViewFragment. It is not added to the back stack, so Back
 * does not return to the day view.
 */
final class OpenFragmentAltClickListener implements View.OnClickListener {
    final DayViewFragment fragment;

    OpenFragmentAltClickListener(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MonthViewFragment oranizerFragment = new MonthViewFragment();
        fragment.getFragmentManager().beginTransaction().replace(R.id.content_frame, oranizerFragment).commit();
    }
}
