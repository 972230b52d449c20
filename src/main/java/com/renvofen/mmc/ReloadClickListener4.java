/*
 * Saves the font selection on click by passing the owning fragment to
 * SettingsFragment.saveFontSelection.
 */
package com.renvofen.mmc;

import android.view.View;

final class ReloadClickListener4 implements android.view.View.OnClickListener {
    final SettingsFragment fragment;

    ReloadClickListener4(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }

    public final void onClick(View view)
    {
        SettingsFragment.saveFontSelection(fragment);
    }
}
