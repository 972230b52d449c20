/*
 * Keeps a state row's title and id views, looked up once when the holder is built, so
 * WeatherStateAdapter can rebind a recycled row by setting text only.
 */
package com.renvofen.mmc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

public final class WeatherStateHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView idView;
    final WeatherStateAdapter adapter;

    public WeatherStateHolder(WeatherStateAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleView = (TextView) view.findViewById(R.id.weather_title);
        idView = (TextView) view.findViewById(R.id.weather_id);
    }
}
