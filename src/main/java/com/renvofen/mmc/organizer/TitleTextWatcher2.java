/*
 * Keeps EventUpdate's eventTitle in step with the title field while the user types.
 */
package com.renvofen.mmc.organizer;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleTextWatcher2 implements TextWatcher {
	final EventUpdate owner;

	TitleTextWatcher2(EventUpdate update) {
		this.owner = update;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		EventUpdate update = this.owner;
		update.eventTitle = update.titleInput.getText().toString();
		// The error is only cleared here, for titles of 3 to 50 characters, and never set. Typing
		// a third character removes the save-time error, but 51 characters leave it in place.
		if(2 < update.eventTitle.length() && update.eventTitle.length() < 51) {
			update.titleInput.setError(null);
		}
	}
}
