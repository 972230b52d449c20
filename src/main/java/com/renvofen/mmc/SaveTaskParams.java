/*
 * Holds the event and reminder time that SaveNoteTask reads in doInBackground, along with the
 * owning activity.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.organizer.EventRecord;

public final class SaveTaskParams {
    final ActivitySimpleNoteUpdate activity;
    EventRecord event;
    long reminderTime;

    public SaveTaskParams(ActivitySimpleNoteUpdate simpleNoteUpdate) {
        this.activity = simpleNoteUpdate;
    }
}
