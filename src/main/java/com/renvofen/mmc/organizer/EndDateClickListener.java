package com.renvofen.mmc.organizer;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Opens the until-date picker seeded with the stored until date, passed as the Year, Month and Day
 * arguments.
 */
final class EndDateClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    EndDateClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {

        Bundle bundle = new Bundle();
        bundle.putInt("Year", eventCreate.untilYear);
        bundle.putInt("Month", eventCreate.untilMonth);
        bundle.putInt("Day", eventCreate.untilDay);

        DialogFragment dialogFragment = new EndDatePickerFragment(this);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(eventCreate.getSupportFragmentManager(), "fragment_date_picker");
    }
}
