/*
 * Saves an edited calendar event in the background and then closes the activity. The
 * SaveTaskParams passed in supply the event and reminder time. The activity's isRecurring flag and
 * editMode value choose between replacing the event, updating it with the reminder time, or
 * updating one instance from instanceStart. Once the work is done, the shared save dialog is
 * dismissed and the activity is finished.
 */
package com.renvofen.mmc;

import android.os.AsyncTask;

import com.renvofen.mmc.organizer.EventRecord;

final class SaveNoteTask extends AsyncTask {
    final ActivitySimpleNoteUpdate activity;

    private SaveNoteTask(ActivitySimpleNoteUpdate activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the private constructor. The byte value is ignored.
     */
    SaveNoteTask(ActivitySimpleNoteUpdate simpleNoteUpdate, byte b) {
        this(simpleNoteUpdate);
    }

    protected final Object doInBackground(Object[] params) {
        // Only the first element is used, and it must be a SaveTaskParams, since the array is cast
        // to that type.
        SaveTaskParams taskParams = ((SaveTaskParams[]) params)[0];
        EventRecord event = taskParams.event;
        long reminderTime = taskParams.reminderTime;
        // A null event skips all calendar work, but the activity is still finished in
        // onPostExecute.
        if (event != null) {
            if (this.activity.isRecurring) {
                // A recurring event with a remote id is deleted and recreated. Without one, it is
                // updated using reminderTime.
                if (event.getRemoteId() != null) {
                    this.activity.calendarEventManager.deleteEvent(event.getEventId());
                    this.activity.calendarEventManager.createEvent(event, (Boolean) true);
                } else {
                    this.activity.calendarEventManager.updateEvent(event, reminderTime);
                }
            } else if (this.activity.editMode == 1) {
                this.activity.calendarEventManager.deleteEvent(event.getEventId());
                this.activity.calendarEventManager.createEvent(event, (Boolean) true);
            } else if (this.activity.editMode == 0) {
                this.activity.calendarEventManager.updateEventInstance(event, this.activity.instanceStart);
            }
        }
        return null;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // saveDialog is static on the activity and is dismissed only if it is still showing,
        // before the activity finishes.
        if (ActivitySimpleNoteUpdate.saveDialog.isShowing()) {
            ActivitySimpleNoteUpdate.saveDialog.dismiss();
        }
        this.activity.finish();
    }
}
