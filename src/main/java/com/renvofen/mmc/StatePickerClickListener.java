package com.renvofen.mmc;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.renvofen.mmc.year2017.R;

/**
 * Builds a new state dialog on each accepted click and keeps it in dialog_state so onFirst
 * can dismiss it. The list uses the fragment's single stateAdapter.
 */
final class StatePickerClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    StatePickerClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
            fragment.lastClickTime = SystemClock.elapsedRealtime();
            // Opening the state list clears the shown place, because the next place chosen must
            // belong to the new state.
            fragment.cityTxt.setText("Select Place");
            fragment.dialog_state = new Dialog(fragment.getActivity());
            // FEATURE_NO_TITLE has to be requested before setContentView.
            fragment.dialog_state.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fragment.dialog_state.setContentView(R.layout.weather_state);
            fragment.recyclerView = (RecyclerView) fragment.dialog_state.findViewById(R.id.recyclerViewState);
            fragment.dialog_state.findViewById(R.id.layout_weatherState);
            LinearLayoutManager mMander = new LinearLayoutManager(fragment.getActivity().getApplicationContext());
            fragment.recyclerView.setLayoutManager(mMander);
            fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
            fragment.recyclerView.setAdapter(fragment.stateAdapter);
            fragment.dialog_state.show();
        }
    }
}
