/*
 * Runs when the rahu label is tapped. Because the label leaves the checkbox alone, this inverts
 * the box by hand and saves the new state and row visibility as RahuClickListener does. It then
 * restarts the notification service.
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;

final class RahuToggleListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  RahuToggleListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (fragment.rahuCheckBox.isChecked())
    {
      new AppPreferences(fragment.getActivity()).saveBoolean("rahu", false);
      fragment.rahuResultLayout.setVisibility(View.GONE);
      // timingKey must be "Rahu" before the save, because it is the preference key for the lead
      // time. The value "1" reads back as "On time".
      SettingsFragment.timingKey = "Rahu";
      fragment.rahuResultText.setText("On time");
      new AppPreferences(fragment.getActivity()).saveString(SettingsFragment.timingKey, "1");
      fragment.rahuCheckBox.setChecked(false);
    }
    else
    {
      new AppPreferences(fragment.getActivity()).saveBoolean("rahu", true);
      fragment.rahuResultLayout.setVisibility(View.VISIBLE);
      fragment.rahuCheckBox.setChecked(true);
    }
    fragment.startNotificationService();
  }
}
