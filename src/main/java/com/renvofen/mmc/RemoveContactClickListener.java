/*
 * Removes one attendee from the form. Each instance is bound to one contact row and its Record,
 * and a tap deletes both.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.RelativeLayout;

import com.renvofen.mmc.toast.Record;

final class RemoveContactClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	final Record contact;
	final RelativeLayout layout;

	RemoveContactClickListener(ActivitySimpleNoteUpdate activity, RelativeLayout layout, Record contact) {
		this.activity = activity;
		this.layout = layout;
		this.contact = contact;
	}

	public final void onClick(View v) {
		// Both are removed together, so the rows on screen match the contacts list.
		activity.contactsContainer.removeView(layout);
		activity.contacts.remove(contact);
	}
}
