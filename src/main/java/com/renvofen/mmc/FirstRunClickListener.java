/*
 * Resets the introduction flags on click so their screens show again, then replaces the content
 * frame with a new MonthViewFragment.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class FirstRunClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    FirstRunClickListener(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }

    public final void onClick(View view)
    {
        // Reset the first-run flags so the introduction screens show again
        Activity activity = fragment.getActivity();
        fragment.getActivity();
        // The firstrun flag goes to the "PREFERENCE" store, while every later flag goes to the
        // separate "PREFERENCES" store; code that reads these flags has to use the same store
        // name, or it will not see the reset.
        activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", true).commit();
        activity = fragment.getActivity();
        fragment.getActivity();
        // Each commit writes synchronously, one store edit per flag, so all six flags are set
        // before the fragment swap below.
        activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("firstrundayview", true).commit();
        activity = fragment.getActivity();
        fragment.getActivity();
        activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("firstspecialday", true).commit();
        activity = fragment.getActivity();
        fragment.getActivity();
        activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("firstvisheshsadivasam", true).commit();
        activity = fragment.getActivity();
        fragment.getActivity();
        activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("firstkuripukal", true).commit();
        activity = fragment.getActivity();
        fragment.getActivity();
        activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("firstweekview", true).commit();
        MonthViewFragment organizerFragment = new MonthViewFragment();
        // The swap uses the fragment's own FragmentManager and replaces whatever is in
        // R.id.content_frame.
        fragment.getFragmentManager().beginTransaction().replace(R.id.content_frame, organizerFragment).commit();
    }
}
