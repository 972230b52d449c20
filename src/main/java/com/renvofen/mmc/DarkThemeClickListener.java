/*
 * Switches the saved theme from 1 to 0 when the dark button is tapped. It highlights the dark
 * button first, then rebuilds the content_frame fragment's view by detaching and reattaching it in
 * one transaction.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

final class DarkThemeClickListener
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  DarkThemeClickListener(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    fragment.whiteThemeButton.setBackgroundResource(R.drawable.ic_white);
    fragment.darkThemeButton.setBackgroundResource(R.drawable.ic_black_active);
    // When 0 is already saved, only the two button backgrounds change and nothing is rebuilt.
    if (new AppPreferences(fragment.getActivity()).getTheme() == 1)
    {
      new AppPreferences(fragment.getActivity()).setTheme(0);
      Fragment contentFragment = fragment.getActivity().getFragmentManager().findFragmentById(R.id.content_frame);
      FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
      // Detaching and then attaching in one commit recreates the fragment's view, so it is drawn
      // again under the new theme.
      transaction.detach(contentFragment);
      transaction.attach(contentFragment);
      transaction.commit();
    }
  }
}
