package com.renvofen.mmc.daynotes;

import android.app.Activity;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

/**
 * Shows the already-added toast from a string resource. It is posted to the main looper.
 */
final class AlreadyAddedToastTask implements Runnable {
   final CalendarSync2 owner;
   final Activity activity;

   AlreadyAddedToastTask(CalendarSync2 owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void run() {
      Toast.makeText(this.activity.getApplicationContext(), R.string.event_already_added_message, Toast.LENGTH_SHORT).show();
   }
}
