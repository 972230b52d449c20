/*
 * Opens the main activity's left drawer from the Njattuvela screen. The drawer is reached through
 * MainActivity's static field, which must already be set.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class NjattuvelaDrawerClickListener implements View.OnClickListener
{
    private final NjattuvelaFragment fragment;

    NjattuvelaDrawerClickListener(final NjattuvelaFragment njattuvelaFragment) {

        this.fragment = njattuvelaFragment;
    }

    public final void onClick(final View drawerView) {

        Log.i("hereeee", "yessss nav buttonnn");
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
