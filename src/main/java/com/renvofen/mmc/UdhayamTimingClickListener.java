/*
 * Sets timingKey and opens ReminderTimingActivity with request code 0 to pick the udhayam lead
 * time. SettingsFragment.onActivityResult case 0 saves the value it returns.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.settings.ReminderTimingActivity;

final class UdhayamTimingClickListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  UdhayamTimingClickListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    SettingsFragment.timingKey = "Udhayam";
    fragment.startNotificationService();
    Intent intent = new Intent(fragment.getActivity(), ReminderTimingActivity.class);
    fragment.startActivityForResult(intent, 0);
  }
}
