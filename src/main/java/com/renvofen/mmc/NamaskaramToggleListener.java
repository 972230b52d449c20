/*
 * Runs when the namaskaram label is tapped. The label does not toggle the checkbox, so this reads
 * the current state, flips it by hand and persists it the same way NamaskaramClickListener does.
 * It then restarts the notification service.
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;

final class NamaskaramToggleListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  NamaskaramToggleListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (fragment.namaskaramCheckBox.isChecked())
    {
      new AppPreferences(fragment.getActivity()).saveBoolean("namaskaram", false);
      fragment.namaskaramTimingLayout.setVisibility(View.GONE);
      // timingKey is pointed at "Namaskaram" because it is the preference key used below. Saving
      // "1" makes the row read "On time" the next time it is shown.
      SettingsFragment.timingKey = "Namaskaram";
      fragment.namaskaramResultText.setText("On time");
      new AppPreferences(fragment.getActivity()).saveString(SettingsFragment.timingKey, "1");
      fragment.namaskaramCheckBox.setChecked(false);
    }
    else
    {
      new AppPreferences(fragment.getActivity()).saveBoolean("namaskaram", true);
      fragment.namaskaramTimingLayout.setVisibility(View.VISIBLE);
      fragment.namaskaramCheckBox.setChecked(true);
    }
    fragment.startNotificationService();
  }
}
