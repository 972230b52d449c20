/*
 * Saves the font selection on click by passing the owning fragment to
 * SettingsFragment.saveFontSelection.
 */
package com.renvofen.mmc;

import android.view.View;

final class RefreshClickListener5 implements View.OnClickListener {
    final SettingsFragment fragment;

    RefreshClickListener5(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }

    public final void onClick(View view)
    {
        SettingsFragment.saveFontSelection(fragment);
    }
}
