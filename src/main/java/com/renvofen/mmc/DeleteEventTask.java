/*
 * Deletes one event off the main thread using a DeleteRequest, whose mode chooses between removing
 * a recurring instance and deleting by id. The static OrganizerFragment.deleteProgress dialog is
 * shown before the work and dismissed after it. Then a success or failure toast appears and the
 * fragment's onResume is called again.
 */
package com.renvofen.mmc;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

final class DeleteEventTask extends AsyncTask {

    private DeleteEventTask(OrganizerFragment fragment) {
        owner = fragment;
    }

    DeleteEventTask(OrganizerFragment fragment, byte b) {
        this(fragment);
    }


    final OrganizerFragment owner;

    @Override
    protected final Object doInBackground(Object params[]) {
        DeleteRequest requests[] = { (DeleteRequest) params[0] };
        int i = 0;
        DeleteRequest request = requests[0];
        // The mode is first recorded in owner.pendingCount, and the switch then reads it back from
        // there.
        owner.pendingCount = request.mode;
        switch (owner.pendingCount) {
            case 0:
                i = owner.eventStore.deleteRecurringInstance(request.eventRef);
                break;

            case 1:
                // Mode 1 expects the Profile's name to be a numeric id. For example, a name of
                // "42" deletes id 42, while a non-numeric name throws NumberFormatException.
                i = owner.eventStore.deleteEvent(Long.parseLong(request.eventRef.getName()));
                break;
            // Any other mode leaves the count at 0, which is reported as failure.
            default:
                break;
        }
        return (Integer.valueOf(i));
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer integer = (Integer) result;
        super.onPostExecute(integer);
        try {
            if (OrganizerFragment.deleteProgress.isShowing())
                OrganizerFragment.deleteProgress.dismiss();

            // Only a count of exactly 1 is treated as success; 0, or more than one, shows the
            // failure toast.
            if (integer.intValue() != 1) {
                Toast.makeText(owner.getActivity(), R.string.event_deleteing_failed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.getActivity(), R.string.event_deleteing_sucess, Toast.LENGTH_SHORT).show();
            }
            owner.onResume();
        } catch (Exception e) {
        }

    }

    @Override
    protected final void onPreExecute() {
        OrganizerFragment.deleteProgress.show();
        super.onPreExecute();
    }
}
