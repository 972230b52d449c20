/*
 * Reacts to the push checkbox changing state. Checking it registers the stored FCM token through
 * FcmRegistration and unchecking it unregisters the token, but only when CalendarUtils.popupFlag
 * is true; otherwise a network toast is shown. A failed registration reverts the box to unchecked
 * without re-entering this listener.
 */
package com.renvofen.mmc;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.renvofen.mmc.year2017.FcmRegistration;

final class PushCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingsFragment fragment;

  PushCheckedListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked)
    {
      if (CalendarUtils.popupFlag) {
        boolean registered = false;
        try
        {
          // The token comes from "MyPREFERENCES"; if none is stored or registering throws, the box
          // is unchecked again.
          String token = fragment.getActivity().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("FCMtoken", null);
          if (token != null) {
            FcmRegistration.registerToken(token, fragment.getActivity());
            registered = true;
          }
        }
        catch (NullPointerException e) {}catch (Exception e) {}
        // registered stays false when no token is stored or when registerToken throws. The
        // listener is removed around setChecked(false) so that the revert does not run the
        // unchecked branch and call unregisterToken.
        if (!registered) {
          fragment.pushCheckBox.setOnCheckedChangeListener(null);
          fragment.pushCheckBox.setChecked(false);
          fragment.pushCheckBox.setOnCheckedChangeListener(this);
          return;
        }
      } else {
        Toast.makeText(fragment.getActivity(), "Network not available ", Toast.LENGTH_LONG).show();
      }
      // The box is already checked, so no further change event fires. When popupFlag is false the
      // box stays checked even though nothing was registered.
      fragment.pushCheckBox.setChecked(true);
    }
    else
    {
      fragment.pushCheckBox.setChecked(false);
      if (CalendarUtils.popupFlag)
      {
        try
        {
          // A null token is passed on as it is. Any exception from unregistering is swallowed and
          // the box stays unchecked.
          FcmRegistration.unregisterToken(fragment.getActivity().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("FCMtoken", null), fragment.getActivity());
        }
        catch (NullPointerException e) {}catch (Exception e) {}
      }
      else
      {
        Toast.makeText(fragment.getActivity(), "Network not available ", Toast.LENGTH_LONG).show();
      }
    }
  }
}
