/*
 * Runs when the rahu checkbox is tapped, after it has toggled, so isChecked is the new state. It
 * stores that state under "rahu", shows or hides the result row, and restarts the notification
 * service.
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;

final class RahuClickListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  RahuClickListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (fragment.rahuCheckBox.isChecked())
    {
      fragment.rahuResultLayout.setVisibility(View.VISIBLE);
      new AppPreferences(fragment.getActivity()).saveBoolean("rahu", true);
    }
    else
    {
      fragment.rahuResultLayout.setVisibility(View.GONE);
      new AppPreferences(fragment.getActivity()).saveBoolean("rahu", false);
      // Disabling also resets the stored lead time to "1", which is shown as "On time".
      SettingsFragment.timingKey = "Rahu";
      fragment.rahuResultText.setText("On time");
      new AppPreferences(fragment.getActivity()).saveString(SettingsFragment.timingKey, "1");
    }
    fragment.startNotificationService();
  }
}
