/*
 * Binds Account2 items to state rows, showing getUsername as the title and getEmail in the id
 * view. A click listener is attached to each row view as its holder is created. The listener reads
 * the row's shown texts and passes them to the StringPairListener.
 */
package com.renvofen.mmc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvofen.mmc.callbacks.StringPairListener;
import com.renvofen.mmc.toast.Account2;
import com.renvofen.mmc.year2017.R;

import java.util.List;

/**
 * Adapter that renders weather state rows.
 */

public final class WeatherStateAdapter extends RecyclerView.Adapter {

    StringPairListener listener;
    private Context context;
    private List states;

    public WeatherStateAdapter(List states, Context context, StringPairListener listener) {
        this.states = states;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_list_item, parent, false);

        // The listener is tied to the view, not to a position, so after rebinding it reports the
        // state now shown.
        view.setOnClickListener(new WeatherStateClickListener(this, view));

        return new WeatherStateHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherStateHolder holder1 = (WeatherStateHolder) holder;
        Account2 state = (Account2) states.get(position);
        holder1.titleView.setText(state.getUsername());
        holder1.idView.setText(state.getEmail());
    }

    @Override
    public int getItemCount() {
        return states.size();
    }


}
