/*
 * Binds a list of Session items to city rows in a RecyclerView, showing getToken as the title and
 * getUserId as the subtitle. Each row view gets a click listener when its holder is created. That
 * listener hands the row's displayed texts to the StringPairListener given here.
 */
package com.renvofen.mmc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvofen.mmc.callbacks.StringPairListener;
import com.renvofen.mmc.toast.Session;
import com.renvofen.mmc.year2017.R;

import java.util.List;

/**
 * Adapter that renders weather city rows.
 */

public final class WeatherCityAdapter extends RecyclerView.Adapter {

    StringPairListener listener;
    private Context context;
    private List cities;

    public WeatherCityAdapter(List cities, Context context, StringPairListener listener) {
        this.cities = cities;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_list_item_city, parent, false);

        // The listener is attached once per created view, not per bind. It reads the view's text
        // when clicked, so it reports whichever city was bound last.
        view.setOnClickListener(new WeatherCityClickListener(this, view));

        return new WeatherCityHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherCityHolder holder1 = (WeatherCityHolder) holder;
        Session city = (Session) cities.get(position);
        holder1.titleView.setText(city.getToken());
        holder1.subtitleView.setText(city.getUserId());
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }


}
