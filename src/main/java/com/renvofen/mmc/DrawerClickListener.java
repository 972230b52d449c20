/*
 * Opens the main activity's left navigation drawer on click. The drawer is reached through a
 * static field on MainActivity, which must be set before any click.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class DrawerClickListener implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    DrawerClickListener(final OrganizerFragment organizerFragment) {

        this.fragment = organizerFragment;
    }

    public final void onClick(final View drawerView) {

        Log.i("hereeee", "yessss nav buttonnn");
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
