/*
 * Opens the navigation drawer from the left edge when the button is clicked.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class NavDrawerClickListener2 implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    NavDrawerClickListener2(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        Log.i("hereeee", "yessss nav buttonnn");
        // MainActivity.drawerLayout is static and must already be set, or this call fails.
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
