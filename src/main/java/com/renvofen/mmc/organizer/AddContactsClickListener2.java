/*
 * Handles a tap on EventUpdate's add-contacts control. On API 23 and above it calls addContacts
 * only when READ_CONTACTS and CALL_PHONE are both granted, and otherwise requests both under
 * request code 200. Older versions grant permissions at install time, so it calls addContacts
 * directly.
 */
package com.renvofen.mmc.organizer;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

class AddContactsClickListener2 implements View.OnClickListener {
	final EventUpdate eventUpdate;

	AddContactsClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View v) {
		if (Build.VERSION.SDK_INT >= 23) {
			Log.e("Tag ", "Marshmallow");

			// The tap and its view are stored on EventUpdate before the check, so they are still
			// there while a permission request is outstanding.
			eventUpdate.pendingContactAdd = true;
			eventUpdate.pendingContactView = v;

			// 0 is PackageManager.PERMISSION_GRANTED, and both permissions must be held.
			if (ContextCompat.checkSelfPermission(eventUpdate,
					android.Manifest.permission.READ_CONTACTS) == 0
					&& ContextCompat.checkSelfPermission(eventUpdate,
							android.Manifest.permission.CALL_PHONE) == 0) {
				Log.e("Tag ", "First permission ok");
				eventUpdate.addContacts(v);
			} else {
				Log.e("Tag", "First permission deny");
				eventUpdate.requestPermissions(new String[] {
						android.Manifest.permission.READ_CONTACTS,
						android.Manifest.permission.CALL_PHONE },
						200);
			}
		} else {
			Log.e("Tag ", "below marshmallow");
			eventUpdate.addContacts(v);
		}
	}
}
