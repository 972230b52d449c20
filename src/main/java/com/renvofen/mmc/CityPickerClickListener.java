/*
 * Opens a dialog listing the places of the chosen state when the place selector is tapped. Taps
 * within a second of the last accepted tap on either picker are dropped, because lastClickTime is
 * shared with StatePickerClickListener. With no places loaded, a toast asks for a region instead.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

final class CityPickerClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    CityPickerClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
            // The time is stored only for accepted clicks, so ignored taps do not extend the
            // window. For example, taps at 0, 600 and 1100 ms: the second is dropped (600 < 1000)
            // and the third is accepted (1100 - 0 >= 1000).
            fragment.lastClickTime = SystemClock.elapsedRealtime();
            // cityList is filled by WeatherFragment.loadCities for the chosen state and stays
            // empty until a state with places has been loaded.
            if (WeatherFragment.cityList.size() > 0) {
                // A new dialog is built on each accepted click and kept in dialog_city, which
                // onSecond dismisses after a place is picked.
                fragment.dialog_city = new Dialog(fragment.getActivity());
                // FEATURE_NO_TITLE has to be requested before setContentView.
                fragment.dialog_city.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.dialog_city.setContentView(R.layout.weather_city);
                // recyclerView is a single fragment field that the state picker also overwrites,
                // so it always points at the list of the most recently opened dialog.
                fragment.recyclerView = (RecyclerView) fragment.dialog_city.findViewById(R.id.recyclerViewCity);
                LinearLayoutManager mMander = new LinearLayoutManager(fragment.getActivity().getApplicationContext());
                fragment.recyclerView.setLayoutManager(mMander);
                fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
                fragment.recyclerView.setAdapter(fragment.cityAdapter);
                fragment.dialog_city.show();
            } else {
                Toast.makeText(fragment.getActivity(), "Please select the region ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
