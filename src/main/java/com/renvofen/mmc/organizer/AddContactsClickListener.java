/*
 * Handles the add-contacts tap on EventCreate. It stores the tapped view and a pending flag on the
 * activity, then calls addContacts right away or first asks for phone and contacts permissions. On
 * API 23 and up, both CALL_PHONE and READ_CONTACTS must already be granted for the direct call.
 * Otherwise it requests both with code 200, and the pending fields stay set on the activity.
 */
package com.renvofen.mmc.organizer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

final class AddContactsClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    AddContactsClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {
        // These are stored before any check so the activity holds the view and flag whichever
        // branch runs, including the one that only requests permissions.
        eventCreate.pendingAddView = view;
        eventCreate.pendingAddContacts = true;
        // Runtime permissions start at API 23; earlier versions grant them at install, so the else
        // branch calls addContacts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Tag ", "Marshmallow");

            if (ContextCompat.checkSelfPermission(eventCreate,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(eventCreate,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Tag ", "First permission ok");
                eventCreate.addContacts(view);

            } else {
                Log.e("Tag", "First permission deny");

                // 200 is the permission request code
                eventCreate.requestPermissions(new String[]
                                {Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS},
                        200);

            }

        } else {
            Log.e("Tag ", "below marshmallow");

            eventCreate.addContacts(view);
        }
    }
}
