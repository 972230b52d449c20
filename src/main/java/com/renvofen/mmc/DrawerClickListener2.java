/*
 * Opens the left drawer of the static MainActivity.drawerLayout when tapped; PanchangamFragment
 * sets it on its drawer icon.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class DrawerClickListener2 implements View.OnClickListener {

    DrawerClickListener2(PanchangamFragment fragment) {
        owner = fragment;
    }

    final PanchangamFragment owner;

    @Override
    public final void onClick(View view) {
        Log.i("hereeee", "yessss nav buttonnn");
        // DrawerLayout needs a drawer on that edge.
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
