/*
 * Opens the navigation drawer held in the static MainActivity.drawerLayout when the settings
 * screen's drawer icon is tapped.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class DrawerClickListener3
  implements View.OnClickListener
{
  final SettingsFragment fragment;

  DrawerClickListener3(SettingsFragment settingsFragment)
  {
    fragment = settingsFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    Log.i("hereeee", "yessss nav buttonnn");
    // The drawer opens from the left edge.
    MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
  }
}
