/*
 * Warns while typing when the trimmed title passes 50 characters. The 3-character minimum is
 * checked on save by SaveEventClickListener.
 */
package com.renvofen.mmc;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleLengthWatcher implements TextWatcher {
	final ActivitySimpleNoteUpdate activity;

	TitleLengthWatcher(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {}

	public final void afterTextChanged(Editable s) {
		// For example, 51 characters after trimming sets the error, while 50 does not.
		if(activity.titleInput.getText().toString().trim().length() > 50) {
			activity.titleInput.setError("Event title length should be between 3 and 50 characters");
		}
	}
}
