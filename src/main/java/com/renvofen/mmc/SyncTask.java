/*
 * Runs owner.loadEventIds and then SyncHelper.sync off the main thread. It then closes the
 * fragment's sync dialog and reloads notes for the selected category and month.
 */
package com.renvofen.mmc;

import android.os.AsyncTask;
import android.util.Log;

import com.renvofen.mmc.sync.SyncHelper;

final class SyncTask extends AsyncTask {

    private SyncTask(OrganizerFragment fragment) {
        owner = fragment;
    }

    SyncTask(OrganizerFragment fragment, byte b) {
        this(fragment);
    }


    final OrganizerFragment owner;


    @Override
    protected final Object doInBackground(Object params[]) {
        owner.loadEventIds();
        SyncHelper.sync(owner.getActivity());
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        Log.e("Tag ", "syncing finished");

        // The caller must have created syncDialog; this task only dismisses it before the reload.
        owner.syncDialog.dismiss();
        owner.loadNotes(owner.selectedCategoryId, owner.monthString);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
