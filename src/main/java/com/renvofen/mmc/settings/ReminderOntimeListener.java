package com.renvofen.mmc.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.SettingsFragment;

/**
 * On-time button. Returns timing code "1" as a String, not an int, under
 * SettingsFragment.timingKey, then closes the activity.
 */
final class ReminderOntimeListener implements View.OnClickListener {

        final ReminderTimingActivity activity;

        ReminderOntimeListener(final ReminderTimingActivity activity) {
                this.activity = activity;
        }

        @Override
        public final void onClick(final View view) {

                Intent ontimeIntent = new Intent();
                ontimeIntent.putExtra(SettingsFragment.timingKey, "1");
                activity.setResult(Activity.RESULT_OK, ontimeIntent);
                activity.finish();
        }
}
