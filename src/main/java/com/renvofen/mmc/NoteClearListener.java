/*
 * Resets the note form of ActivitySimpleNote: clears title and description, selects the first
 * category and rewrites the day, weekday and month labels from noteCalendar.
 */
package com.renvofen.mmc;

import android.view.View;

import java.util.Calendar;

final class NoteClearListener implements View.OnClickListener {

    final ActivitySimpleNote note;

    NoteClearListener(ActivitySimpleNote activitysimplenote) {
        note = activitysimplenote;
    }

    @Override
    public final void onClick(View view) {
        note.titleInput.getText().clear();
        note.descriptionInput.getText().clear();
        note.categorySpinner.setSelection(0);
        note.engDateText.setText(Integer.toString(note.noteCalendar.get(Calendar.DAY_OF_MONTH)));
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 gives a zero-based index; Sunday
        // reads weekdayNames[0].
        note.dayText.setText(note.weekdayNames[-1 + note.noteCalendar
                .get(Calendar.DAY_OF_WEEK)]);
        // MONTH is already zero-based, so March (2) reads monthNames[2]; the label is the name, a
        // space and the year.
        note.monthText.setText((new StringBuilder()).append(
                note.monthNames[note.noteCalendar.get(Calendar.MONTH)]).append(" ")
                .append(note.noteCalendar.get(Calendar.YEAR)).toString());
    }
}
