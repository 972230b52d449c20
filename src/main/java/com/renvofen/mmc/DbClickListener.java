/*
 * Click handler that passes the owner's activity and the name mmcal.db, given twice, to
 * OrganizerFragment.exportDatabase.
 */
package com.renvofen.mmc;

import android.view.View;

final class DbClickListener implements View.OnClickListener {
    final OrganizerFragment owner;


    DbClickListener(OrganizerFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        OrganizerFragment.exportDatabase(owner.getActivity(), "mmcal.db", "mmcal.db");
    }
}
