/*
 * Checks the title field of an ActivitySimpleNote after each edit and sets an error on it once the
 * trimmed text is over 50 characters.
 */
package com.renvofen.mmc;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleTextWatcher implements TextWatcher {
    final ActivitySimpleNote note;

    TitleTextWatcher(ActivitySimpleNote caller) {
        this.note = caller;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
    									int count, int after) {

    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
    								int count) {

    }
    @Override
    public final void afterTextChanged(Editable s) {
    	// Only the upper bound is checked; the text is read from the field itself rather than from
    	// s.
    	if(note.titleInput.getText().toString().trim().length()>50){
    		note.titleInput.setError("Event title length should be between 3 and 50 characters");

		}


    }

}
