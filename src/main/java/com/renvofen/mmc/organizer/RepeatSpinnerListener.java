package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.AdapterView;

final class RepeatSpinnerListener implements AdapterView.OnItemSelectedListener {

    final EventCreate eventCreate;

    RepeatSpinnerListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // CalendarUtils maps the spinner position to minutes, so the item order must match
        // that mapping.
        eventCreate.reminderMinutes = CalendarUtils.reminderMinutes(i);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
