/*
 * Shows a reminder using the "title" and "time" extras and keeps the optional "id" extra. Tapping
 * the background or the dismiss button closes it, dismiss also cancelling the notification with
 * that id, while the launch button opens the Splash screen.
 */
package com.renvofen.mmc.notification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

public class Reminder extends Activity {

    int reminderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.reminder);
        TextView tNotice = (TextView) this.findViewById(R.id.txv_heading);
        TextView tMsg = (TextView) this.findViewById(R.id.txv_time);
        Bundle savedData = this.getIntent().getExtras();
        tNotice.setText(savedData.getString("title"));
        tMsg.setText(savedData.getString("time"));
        // Defaults to 0 when absent, which DismissAlertListener treats as no notification to
        // cancel.
        reminderId=savedData.getInt("id",0);
        RelativeLayout frame = (RelativeLayout) this.findViewById(R.id.RelativeLayout1);
        frame.setOnClickListener(new ReminderCloseListener(this));
        Button button = (Button) this.findViewById(R.id.btn_dismiss_alert);
        button.setOnClickListener(new DismissAlertListener(this));
        Button shutdown = (Button) this.findViewById(R.id.btn_launch_app);
        shutdown.setOnClickListener(new LaunchAppListener(this));
    }
    }
