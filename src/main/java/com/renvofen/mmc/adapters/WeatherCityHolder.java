/*
 * Keeps a city row's title and subtitle views, found once when the holder is built, so
 * WeatherCityAdapter can set their text on each bind without searching the view again.
 */
package com.renvofen.mmc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

public final class WeatherCityHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    final WeatherCityAdapter adapter;

    public WeatherCityHolder(WeatherCityAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleView = (TextView) view.findViewById(R.id.weather_title);
        subtitleView = (TextView) view.findViewById(R.id.weather_repo);
    }
}
