/*
 * Keeps EventCreate.title equal to the title field as the user types. It clears the field's error
 * once the length is 3 to 50 characters, the range SaveEventClickListener accepts.
 */
package com.renvofen.mmc.organizer;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleTextWatcher implements TextWatcher {

    final EventCreate eventCreate;

    TitleTextWatcher(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                        int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2,
                                    int i3) {

        // This reads titleInput instead of charSequence; both already hold the new text when
        // onTextChanged runs.
        eventCreate.title = eventCreate.titleInput.getText().toString();

        // Outside the range any error shown stays, so a 2-character title keeps its message until
        // a third character is typed.
        if (2 < eventCreate.title.length() && eventCreate.title.length() < 51) {
            System.out.println("inside titile entry");
            eventCreate.titleInput.setError(null);
        }
    }

}
