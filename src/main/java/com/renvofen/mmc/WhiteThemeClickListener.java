/*
 * Switches the saved theme from 0 to 1 when the white button is tapped. It marks that button
 * active, then rebuilds the content_frame fragment's view by detaching and reattaching it in one
 * commit.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

final class WhiteThemeClickListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  WhiteThemeClickListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    fragment.whiteThemeButton.setBackgroundResource(R.drawable.ic_white_active);
    fragment.darkThemeButton.setBackgroundResource(R.drawable.ic_black);
    // When 1 is already saved, only the button backgrounds are updated and nothing is rebuilt.
    if (new AppPreferences(fragment.getActivity()).getTheme() == 0)
    {
      new AppPreferences(fragment.getActivity()).setTheme(1);
      Fragment contentFragment = fragment.getActivity().getFragmentManager().findFragmentById(R.id.content_frame);
      FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
      transaction.detach(contentFragment);
      transaction.attach(contentFragment);
      transaction.commit();
    }
  }
}
