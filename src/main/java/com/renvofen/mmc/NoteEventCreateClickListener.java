/*
 * Carries a draft note into the event creation screen, passing its day, its title, its description
 * and its chosen category.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.organizer.EventCreate;

final class NoteEventCreateClickListener implements View.OnClickListener
{
    private final ActivitySimpleNote activity;

    NoteEventCreateClickListener(final ActivitySimpleNote activity) {

        this.activity = activity;
    }

    public final void onClick(final View view) {
        // The category is sent as the spinner's position index, so it only identifies a category
        // against the same ordered list.
        final int catSelectedPosition = this.activity.categorySpinner.getSelectedItemPosition();
        final Intent intent = new Intent(this.activity, EventCreate.class);
        intent.putExtra("dayDate", this.activity.dayDate);
        intent.putExtra("EventTitle", this.activity.titleInput.getText().toString());
        intent.putExtra("EventDescription", this.activity.descriptionInput.getText().toString());
        intent.putExtra("EventCategory", catSelectedPosition);
        this.activity.startActivity(intent);
    }
}
