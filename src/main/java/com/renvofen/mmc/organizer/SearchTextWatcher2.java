/*
 * Filters AddParticipents' contactList as the user types. After each edit, the whole field text,
 * lowercased in the default locale, becomes the list's filter text.
 */
package com.renvofen.mmc.organizer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

class SearchTextWatcher2 implements TextWatcher {

	final EditText searchText;
	final AddParticipents participents;

	SearchTextWatcher2(AddParticipents addparticipents, EditText edittext) {
		participents = addparticipents;
		searchText = edittext;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String s1 = searchText.getText().toString()
				.toLowerCase(Locale.getDefault());
		participents.contactList.setFilterText(s1);
	}

	/**
	 * Only the finished text is used, so the other two callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence s, int i, int j, int k) {
	}
}
