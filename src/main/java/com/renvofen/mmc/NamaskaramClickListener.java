/*
 * Runs when the namaskaram checkbox is tapped, after the box has toggled itself, so isChecked
 * gives the new state. It saves that state, shows or hides the timing row, and restarts the
 * notification service.
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;

final class NamaskaramClickListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  NamaskaramClickListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (fragment.namaskaramCheckBox.isChecked())
    {
      fragment.namaskaramTimingLayout.setVisibility(View.VISIBLE);
      new AppPreferences(fragment.getActivity()).saveBoolean("namaskaram", true);
    }
    else
    {
      fragment.namaskaramTimingLayout.setVisibility(View.GONE);
      new AppPreferences(fragment.getActivity()).saveBoolean("namaskaram", false);
      // Turning it off also resets the stored lead time to "1", which SettingsFragment shows as
      // "On time".
      SettingsFragment.timingKey = "Namaskaram";
      fragment.namaskaramResultText.setText("On time");
      new AppPreferences(fragment.getActivity()).saveString(SettingsFragment.timingKey, "1");
    }
    fragment.startNotificationService();
  }
}
