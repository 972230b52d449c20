/*
 * Makes the Travancore calendar the default on click, storing setTravancore(true) in
 * AppPreferences and confirming with a short toast.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

final class TravancoreDefaultListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;

    TravancoreDefaultListener(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }

    @Override
	public final void onClick(View view)
    {
        (new AppPreferences(fragment.getActivity())).setTravancore(true);
        // Setting both backgrounds keeps only the Travancore button marked active.
        fragment.malabarCalendarButton.setBackgroundResource(R.drawable.ic_radio_default);
        fragment.travancoreCalendarButton.setBackgroundResource(R.drawable.ic_radio_active);
        Toast.makeText(fragment.getActivity(), "Travancore Calendar is now your default calendar.", Toast.LENGTH_SHORT).show();
    }
}
