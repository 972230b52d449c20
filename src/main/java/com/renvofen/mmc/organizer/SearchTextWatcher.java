package com.renvofen.mmc.organizer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Filters the search list on every text change.
 */
final class SearchTextWatcher implements TextWatcher {
	final EventSearchActivity owner;
	final EditText input;

	SearchTextWatcher(EventSearchActivity activity, EditText input) {
		this.owner = activity;
		this.input = input;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// The text is read back from the field and lowercased with the device locale, so the
		// adapter gets a case-folded query.
		String query = this.input.getText().toString().toLowerCase(Locale.getDefault());
		this.owner.eventAdapter.filter(query);
	}

	/**
	 * Only the final text matters, so the other two callbacks do nothing.
	 */
	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
