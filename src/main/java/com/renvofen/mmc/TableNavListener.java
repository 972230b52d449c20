/*
 * Opens MainActivity's static drawer layout from the left edge when the table screen's drawer
 * button is clicked.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class TableNavListener implements View.OnClickListener {

    final TableFragment fragment;

    TableNavListener(TableFragment tablefragment) {
        fragment = tablefragment;
    }

    @Override
    public final void onClick(View v) {

        Log.i("hereeee", "yessss nav buttonnn");
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
