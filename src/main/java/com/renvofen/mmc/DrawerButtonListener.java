/*
 * Click handler for the drawer icon that logs the tap and opens the drawer from the left through
 * MainActivity's static drawerLayout.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class DrawerButtonListener implements View.OnClickListener {
    final SpecialDaysFragment fragment;

    DrawerButtonListener(SpecialDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Log.i("hereeee","yessss nav buttonnn");
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
