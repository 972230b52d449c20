/*
 * Each of the five buttons gets its own listener class, and each listener sets the result and
 * finishes the activity. The codes are: ReminderOntimeListener "1", Reminder5MinListener "2",
 * Reminder10MinListener "3", Reminder30MinListener "4" and Reminder1HourListener "5". Views are
 * looked up once in onCreate, and listeners are attached in onResume.
 */
package com.renvofen.mmc.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.renvofen.mmc.year2017.R;

/**
 * Lets the user pick a reminder lead time. Each button returns a code from "1" to "5" under
 * SettingsFragment.timingKey and closes the screen.
 */
public class ReminderTimingActivity extends Activity {

        Button ontimeButton;
        Button min5Button;
        Button min10Button;
        Button min30Button;
        Button hour1Button;

        @Override
        public void onCreate(Bundle b) {
                super.onCreate(b);
                setContentView(R.layout.activity_reminder_list);
                // If the layout lacks one of these ids, findViewById returns null and the matching
                // setOnClickListener call in onResume throws NullPointerException.
                ontimeButton = (Button) findViewById(R.id.ontime_btn);
                min5Button = (Button) findViewById(R.id.min5_btn);
                min10Button = (Button) findViewById(R.id.min10_btn);
                min30Button = (Button) findViewById(R.id.min30_btn);
                hour1Button = (Button) findViewById(R.id.hour1_btn);

        }

        /**
         * Runs on every resume, so each return to this screen replaces the listeners with new
         * instances bound to this activity.
         */
        @Override
        protected void onResume() {
                super.onResume();
                ontimeButton.setOnClickListener(new ReminderOntimeListener(this));
                min5Button.setOnClickListener(new Reminder5MinListener(this));
                min10Button.setOnClickListener(new Reminder10MinListener(this));
                min30Button.setOnClickListener(new Reminder30MinListener(this));
                hour1Button.setOnClickListener(new Reminder1HourListener(this));

        }

}
