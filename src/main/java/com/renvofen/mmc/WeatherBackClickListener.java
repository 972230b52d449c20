/*
 * Finishes the host activity from the weather screen's back icon, closing the whole activity and
 * not only this fragment.
 */
package com.renvofen.mmc;

import android.view.View;

final class WeatherBackClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    WeatherBackClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
    }
}
