/*
 * Makes the Malabar calendar the default on click, storing setTravancore(false) in AppPreferences
 * and confirming with a short toast.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

final class MalabarDefaultListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;

    MalabarDefaultListener(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }

    public final void onClick(View view)
    {
        (new AppPreferences(fragment.getActivity())).setTravancore(false);
        // Setting both backgrounds keeps only the Malabar button marked active.
        fragment.malabarCalendarButton.setBackgroundResource(R.drawable.ic_radio_active);
        fragment.travancoreCalendarButton.setBackgroundResource(R.drawable.ic_radio_default);
        Toast.makeText(fragment.getActivity(), "Malabar Calendar is now your default calendar.", Toast.LENGTH_SHORT).show();
    }
}
