/*
 * Saves a contact typed into the dialog and adds it to the event's attendees. It prepares three
 * batches of contacts-provider inserts: one for a device-only contact, one for a SIM contact and
 * one for a Google account contact. It runs the batch that contactOption picks, then records the
 * contact as a Record in activity.contacts and on screen. Nothing is saved without a name, and in
 * that case the dialog stays open.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.organizer.EventRecord;

import java.util.ArrayList;
import java.util.Random;

final class SaveContactClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	final Dialog dialog;
	
	SaveContactClickListener(ActivitySimpleNoteUpdate activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View parent) {
		((View) parent.getParent()).getParent();
		ContentResolver localResolver = activity.getContentResolver();
		String name = activity.contactNameInput.getText().toString().trim();
		String addr = activity.contactEmailInput.getText().toString().trim();
		String phone = activity.contactPhoneInput.getText().toString().trim();
		// Stays 0 unless a batch succeeds. A 0 makes the code below fall back to a random id.
		long contactID = 0;
		// trim() never returns null, so the phone and email checks below test for empty input.
		// Those rows are added only when given.
		if(name != null && !name.equals("")) {
			// A raw contact with a null account type and name is kept on the device only. Each
			// data row joins it through a back reference to result 0, the raw contact insert.
			ArrayList<ContentProviderOperation> localOps = new ArrayList<>();
			localOps.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
			if(name != null) {
				localOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
			}
			if(!phone.isEmpty()) {
				// Device phone rows are typed mobile and email rows are typed work. The SIM and
				// Google batches set no type.
				localOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
			}
			if(!addr.isEmpty()) {
				localOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, addr).withValue(Email.TYPE, Email.TYPE_WORK).build());
			}
			
			ArrayList<ContentProviderOperation> simOps = new ArrayList<>();
			// Taken before the raw contact insert is added, so it is that insert's index (0), and
			// each data row below points at it.
			int simOpsAt = simOps.size();
			// The SIM batch carries phone and name rows only, so a typed email is not stored in
			// it.
			simOps.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
					.withValue(RawContacts.ACCOUNT_TYPE, new String("vnd.sec.contact.sim"))
					.withValue(RawContacts.ACCOUNT_NAME, new String("vnd.sec.contact.sim"))
					.withValue(RawContacts.SOURCE_ID, new String("1"))
					.build());
			if(!phone.isEmpty()) {
				simOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID, simOpsAt)
						.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
						.withValue(Phone.NUMBER, phone)
						.build());
			}
			if(name != null) {
				simOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID, simOpsAt)
						.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
						.withValue(StructuredName.DISPLAY_NAME, name)
						.build());
			}
			
			ArrayList<ContentProviderOperation> googleOps = new ArrayList<>();
			int googleOpsAt = googleOps.size();
			// The Google batch targets the com.google account named by activity.googleAccountName,
			// with phone, email and name rows.
			googleOps.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
					.withValue(RawContacts.ACCOUNT_TYPE, "com.google")
					.withValue(RawContacts.ACCOUNT_NAME, activity.googleAccountName)
					.build());
			if(!phone.isEmpty()) {
				googleOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID, googleOpsAt)
						.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
						.withValue(Phone.NUMBER, phone)
						.build());
			}
			if(!addr.isEmpty()) {
				googleOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID, googleOpsAt)
						.withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
						.withValue(Email.ADDRESS, addr)
						.build());
			}
			if(name != null) {
				googleOps.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID, googleOpsAt)
						.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
						.withValue(StructuredName.DISPLAY_NAME, name).build());
			}
			// contactOption picks the target: 1 = device, 2 = SIM, 3 = Google account
			try {
				if(activity.contactOption == 1) {
					activity.batchResults = localResolver.applyBatch("com.android.contacts", localOps);
				}
				if(activity.contactOption == 2) {
					activity.batchResults = localResolver.applyBatch("com.android.contacts", simOps);
				}
				if(activity.contactOption == 3) {
					activity.batchResults = localResolver.applyBatch("com.android.contacts", googleOps);
				}
				
				// batchResults[0] is the raw contact insert, so the id parsed from its URI is the
				// new raw contact's id. Any exception from the batch or the parse is printed, and
				// contactID stays 0.
				contactID = ContentUris.parseId(activity.batchResults[0].uri);
				Toast.makeText(activity, "Contact Added", Toast.LENGTH_SHORT).show();
			} catch(Exception exception) {
				exception.printStackTrace();
			}
			// Without a provider id, the Record gets a random long plus 10000. Because nextLong()
			// spans all longs, the sum wraps past Long.MAX_VALUE for large draws.
			long newContactTime = new Random().nextLong() + 10000l;
			if(contactID != 0) {
				newContactTime = contactID;
			}
			// The Record maps the name to title, the phone to subtitle and the email to note, with
			// the id as its time.
			Record contact = new Record();
			contact.setNote(addr);
			contact.setTitle(name);
			contact.setSubtitle(phone);
			contact.setTime(newContactTime);
			Boolean exists = false;
			// An entry whose time equals the new id counts as a duplicate. In that case nothing is
			// added, but the dialog still closes.
			for(Record cont:activity.contacts) {
				if(cont.getTime() == newContactTime) {
					exists = true;
				}
			}
			
			if(!exists) {
				activity.contacts.add(contact);
				// eventRecord is created on demand, so a new event can take attendees before it is
				// saved.
				if(activity.eventRecord == null) {
					activity.eventRecord = new EventRecord();
				}
				activity.eventRecord.setAttendees(activity.contacts);
				activity.addParticipantView(contact);
			}
			dialog.dismiss();
		} else {
			Toast.makeText(activity, "Please enter contact name", Toast.LENGTH_SHORT).show();
		}
	}
}
