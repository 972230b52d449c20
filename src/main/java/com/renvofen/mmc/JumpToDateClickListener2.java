/*
 * Opens JumpToDate from the day view. It first clears isFromHome and stores 1024, as a string, for
 * the position index in AppPrefs. The intent is built with the application context and started
 * from the host activity.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.prefs.AppPrefs;

final class JumpToDateClickListener2 implements View.OnClickListener {
    final DayViewFragment fragment;

    JumpToDateClickListener2(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.isFromHome = false;
        AppPrefs.setPositionIndex(fragment.getActivity(), Integer.toString(1024));
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), JumpToDate.class);
        fragment.getActivity().startActivity(intent);
    }
}
