/*
 * Starts the system contact picker from EventUpdate under request code 101 and sets the static
 * contactPickPending flag. On API 23 and above, CALL_PHONE and READ_CONTACTS must both be granted
 * first. Otherwise both are requested under code 200, the same code AddContactsClickListener2
 * uses, and that tap opens no picker.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

class PickContactClickListener2 implements View.OnClickListener {
	final EventUpdate eventUpdate;

	PickContactClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View v) {
		if (Build.VERSION.SDK_INT >= 23) {
			Log.e("Tag ", "Marshmallow");
			// 0 is PackageManager.PERMISSION_GRANTED. Unlike AddContactsClickListener2, no pending
			// tap is stored before the request.
			if (ContextCompat.checkSelfPermission(eventUpdate,
					android.Manifest.permission.CALL_PHONE) == 0
					&& ContextCompat.checkSelfPermission(eventUpdate,
							android.Manifest.permission.READ_CONTACTS) == 0) {
				Log.e("Tag ", "First permission ok");
				Intent intent = new Intent("android.intent.action.PICK",
						ContactsContract.Contacts.CONTENT_URI);
				eventUpdate.startActivityForResult(intent, 101);
				// The launch call returns at once, so the flag is set before the picked contact
				// arrives in onActivityResult.
				EventUpdate.contactPickPending = true;
			} else {
				Log.e("Tag", "First permission deny");
				eventUpdate.requestPermissions(new String[] {
						android.Manifest.permission.CALL_PHONE,
						android.Manifest.permission.READ_CONTACTS }, 200);
			}
		} else {
			Log.e("Tag ", "below marshmallow");
			Intent intent = new Intent("android.intent.action.PICK",
					ContactsContract.Contacts.CONTENT_URI);
			eventUpdate.startActivityForResult(intent, 101);
			EventUpdate.contactPickPending = true;
		}
	}
}
