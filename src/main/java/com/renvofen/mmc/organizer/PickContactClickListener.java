/*
 * Opens the system contact picker from EventCreate, first checking phone and contacts permissions
 * on API 23 and up. With both granted, or on older versions, it starts ACTION_PICK on the contacts
 * list with request code 101 and sets the static contactPickerPending flag. Otherwise it asks for
 * both permissions with request code 200, the same code AddContactsClickListener uses. After a
 * permission request no picker is started, so the user must tap again.
 */
package com.renvofen.mmc.organizer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

final class PickContactClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    PickContactClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View v) {
        // Below API 23 permissions come with the install, so the else branch opens the picker
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Tag ", "Marshmallow");

            if (ContextCompat.checkSelfPermission(eventCreate,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(eventCreate,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Tag ", "First permission ok");

                // 101 is the contact picker request code
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                eventCreate.startActivityForResult(contactPickerIntent, 101);
                // The flag is set after startActivityForResult returns. It is static on
                // EventCreate, so every instance of that activity sees the same value.
                EventCreate.contactPickerPending = true;

            } else {
                Log.e("Tag", "First permission deny");

                // 200 is the permission request code
                eventCreate.requestPermissions(new String[]
                                {Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS},
                        200);

            }

        } else {
            Log.e("Tag ", "below marshmallow");

            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            eventCreate.startActivityForResult(contactPickerIntent, 101);
            EventCreate.contactPickerPending = true;

        }
    }
}
