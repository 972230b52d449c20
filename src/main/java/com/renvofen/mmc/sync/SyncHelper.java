package com.renvofen.mmc.sync;

import android.app.Activity;
import android.content.Intent;

import com.renvofen.mmc.organizer.CalendarBackUpSyncService;

/**
 * The organizer's sync step (SyncTask, after the list is cleared and the event ids re-read).
 * Nothing in the code says more than that; the nearest pass is CalendarBackUpSyncService's,
 * which re-links the app's Event rows to the calendar provider's current event ids through the
 * "||id" location suffix, so sync runs that pass.
 */
public final class SyncHelper {

    private SyncHelper() {
    }

    public static void sync(Activity activity) {
        activity.startService(new Intent(activity, CalendarBackUpSyncService.class));
    }
}
