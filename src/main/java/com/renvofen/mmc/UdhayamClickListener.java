/*
 * Toggles the udhayam reminder when its label is tapped. Turning it off clears the flag and resets
 * the lead time to "1". Turning it on saves the flag first and then calls selectUdhayamCity, which
 * finds the box checked and opens CitySelector with request code 1.
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;

final class UdhayamClickListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  UdhayamClickListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (fragment.udhayamCheckBox.isChecked())
    {
      new AppPreferences(fragment.getActivity()).saveBoolean("udhayam", false);
      fragment.udhayamCheckBox.setChecked(false);
      fragment.udhayamTimingLayout.setVisibility(View.GONE);
      fragment.udhayamResultText.setText("On time");
      SettingsFragment.timingKey = "Udhayam";
      new AppPreferences(fragment.getActivity()).saveString(SettingsFragment.timingKey, "1");
      fragment.udhayamLabel.setText("Udhaya /Asthamaya Timings");
    }
    else
    {
      fragment.udhayamCheckBox.setChecked(true);
      fragment.udhayamTimingLayout.setVisibility(View.VISIBLE);
      new AppPreferences(fragment.getActivity()).saveBoolean("udhayam", true);
      SettingsFragment.selectUdhayamCity(fragment);
    }
    // selectUdhayamCity has already started the service on the enable path, so that path starts it
    // twice.
    fragment.startNotificationService();
  }
}
