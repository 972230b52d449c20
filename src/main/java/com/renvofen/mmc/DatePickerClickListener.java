/*
 * Opens a date picker dialog preloaded with the activity's current until-date, passing untilYear,
 * untilMonth and untilDay as Bundle arguments.
 */
package com.renvofen.mmc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

final class DatePickerClickListener implements View.OnClickListener {
    final ActivitySimpleNote activity;

    DatePickerClickListener(ActivitySimpleNote activitysimplenote)
    {
        activity = activitysimplenote;
    }

    public final void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("Year", activity.untilYear);
        bundle.putInt("Month", activity.untilMonth);
        bundle.putInt("Day", activity.untilDay);
        // The dialog gets this listener and is shown under the tag fragment_date_picker.
        DialogFragment dialogfragment = new DateSetListener2(this);
        dialogfragment.setArguments(bundle);
        dialogfragment.show(activity.getSupportFragmentManager(), "fragment_date_picker");
    }
}
