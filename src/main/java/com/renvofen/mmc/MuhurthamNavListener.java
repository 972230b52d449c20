/*
 * Click handler for the muhoortham screen's drawer button; it opens MainActivity's static drawer
 * layout from the left edge.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class MuhurthamNavListener implements View.OnClickListener {

    final MuhurthamFragment fragment;

    MuhurthamNavListener(MuhurthamFragment muhurthamfragment) {
        fragment = muhurthamfragment;
    }

    @Override
    public final void onClick(View v) {

        Log.i("hereeee", "yessss nav buttonnn");
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }

}
