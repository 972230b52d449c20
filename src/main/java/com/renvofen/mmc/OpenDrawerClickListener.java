/*
 * Opens MainActivity's static DrawerLayout from the left edge when the holiday list's drawer icon
 * is clicked. The fragment reference is only stored.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class OpenDrawerClickListener implements View.OnClickListener {
    final HolidayListFragment fragment;

    OpenDrawerClickListener(HolidayListFragment holidayListFragment) {
        this.fragment = holidayListFragment;
    }

    @Override
    public final void onClick(View view) {
        Log.i("hereeee", "yessss nav buttonnn");
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);

    }
}
