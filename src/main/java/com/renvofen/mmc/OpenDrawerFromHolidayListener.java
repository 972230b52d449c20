/*
 * A click opens MainActivity's static DrawerLayout from the left edge. The MonthViewFragment
 * reference is only stored.
 */
package com.renvofen.mmc;

import android.view.Gravity;
import android.view.View;

final class OpenDrawerFromHolidayListener implements View.OnClickListener {
    final MonthViewFragment fragment;

    OpenDrawerFromHolidayListener(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

     @Override
    public final void onClick(View v) {
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
