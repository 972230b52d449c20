/*
 * Starts the organizer sync, which is offered only to users who bought the app. With permissions
 * granted, it shows a progress dialog that touches outside cannot close, deletes calendar events
 * through the fragment, and then runs SyncTask. On API 23 and above, missing permissions are
 * requested instead.
 */
package com.renvofen.mmc;

import android.app.ProgressDialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class SyncClickListener implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    SyncClickListener(final OrganizerFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    public final void onClick(final View view) {
        // Users who have not bought the app only see a toast.
        if (!this.fragment.inAppPurchased) {
            Toast.makeText(this.fragment.getActivity(), "Please purchase the application for using this feature.", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("Tag ", "Press add note");
            if (Build.VERSION.SDK_INT >= 23) {
                Log.e("Tag ", "Marshmallow");
                if (ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.READ_CALENDAR") == 0 && ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    Log.e("Tag ", "First permission ok");
                    // The indeterminate progress dialog is stored on the fragment in syncDialog.
                    this.fragment.syncDialog = ProgressDialog.show(this.fragment.getActivity(), null, "Syncing...", true);
                    this.fragment.syncDialog.setCanceledOnTouchOutside(false);
                    // Calendar events are deleted before SyncTask starts, so the task runs after
                    // that deletion.
                    this.fragment.deleteCalendarEvents();
                    new SyncTask(this.fragment, (byte) 0).execute(new String[0]);
                } else {
                    Log.e("Tag", "First permission deny");
                    final String[] permissions = { "android.permission.READ_CALENDAR", "android.permission.WRITE_EXTERNAL_STORAGE" };
                    // Request code 201 separates this request from the category selector's 202,
                    // and nothing is synced on this click.
                    this.fragment.requestPermissions(permissions, 201);
                }
            } else {
                Log.e("Tag ", "below marshmallow");
                this.fragment.syncDialog = ProgressDialog.show(this.fragment.getActivity(), null, "Syncing...", true);
                this.fragment.syncDialog.setCanceledOnTouchOutside(false);
                this.fragment.deleteCalendarEvents();
                new SyncTask(this.fragment, (byte) 0).execute(new String[0]);
            }
        }
    }
}
