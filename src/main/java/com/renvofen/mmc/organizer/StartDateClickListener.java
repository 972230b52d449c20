/*
 * Opens the start-date picker. It passes the stored start year, month and day as the Year, Month
 * and Day arguments to an UpdateDatePickerFragment built with this listener.
 */
package com.renvofen.mmc.organizer;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

final class StartDateClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    StartDateClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Year", eventCreate.startYear);
        bundle.putInt("Month", eventCreate.startMonth);
        bundle.putInt("Day", eventCreate.startDay);

        DialogFragment fromDatePickerFragment = new UpdateDatePickerFragment(this);
        fromDatePickerFragment.setArguments(bundle);
        // It is shown under the same "fragment_date_picker" tag that EndDateClickListener uses for
        // the until-date picker.
        fromDatePickerFragment.show(eventCreate.getSupportFragmentManager(), "fragment_date_picker");
    }
}
