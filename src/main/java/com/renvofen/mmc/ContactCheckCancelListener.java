/*
 * Undoes a contact choice when the contact options dialog is cancelled. The checkbox is cleared
 * and contactOption goes back to 0, which matches none of the save targets.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class ContactCheckCancelListener implements DialogInterface.OnCancelListener {
	final ActivitySimpleNoteUpdate activity;
	final CheckBox checkBox;
	
	ContactCheckCancelListener(ActivitySimpleNoteUpdate activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}
    public final void onCancel(DialogInterface dialog) {
    	checkBox.setChecked(false);
    	activity.contactOption = 0;
    }
}
