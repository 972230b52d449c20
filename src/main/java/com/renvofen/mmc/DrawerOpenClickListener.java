/*
 * Opens the navigation drawer from the left edge through MainActivity's static drawerLayout when
 * the weather screen's drawer icon is tapped.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class DrawerOpenClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    DrawerOpenClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Log.i("hereeee", "yessss nav buttonnn");
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
