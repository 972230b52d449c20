/*
 * Opens the navigation drawer from the left through MainActivity's static drawerLayout when tapped
 * in the day view.
 */
package com.renvofen.mmc;

import android.view.Gravity;
import android.view.View;

final class OpenDayViewDrawerClickListener implements View.OnClickListener {
    final DayViewFragment fragment;

    OpenDayViewDrawerClickListener(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
