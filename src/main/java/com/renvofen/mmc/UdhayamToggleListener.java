/*
 * Handles a tap on the udhayam checkbox itself, after it has toggled, so isChecked is the new
 * state. Enabling saves the flag and calls selectUdhayamCity to pick a city. Disabling hides the
 * timing row, clears the flag and resets the lead time to "1".
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;

final class UdhayamToggleListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  UdhayamToggleListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (fragment.udhayamCheckBox.isChecked())
    {
      // The box is already checked here; this call only restates that state before
      // selectUdhayamCity reads it.
      fragment.udhayamCheckBox.setChecked(true);
      fragment.udhayamTimingLayout.setVisibility(View.VISIBLE);
      new AppPreferences(fragment.getActivity()).saveBoolean("udhayam", true);
      SettingsFragment.selectUdhayamCity(fragment);
    }
    else
    {
      fragment.udhayamTimingLayout.setVisibility(View.GONE);
      fragment.udhayamCheckBox.setChecked(false);
      new AppPreferences(fragment.getActivity()).saveBoolean("udhayam", false);
      SettingsFragment.timingKey = "Udhayam";
      fragment.udhayamResultText.setText("On time");
      new AppPreferences(fragment.getActivity()).saveString(SettingsFragment.timingKey, "1");
      fragment.udhayamLabel.setText("Udhaya /Asthamaya Timings");
    }
    fragment.startNotificationService();
  }
}
