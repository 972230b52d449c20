/*
 * Reports a clicked city row by reading its title and subtitle views and calling onSecond with the
 * subtitle first and the title second.
 */
package com.renvofen.mmc.adapters;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

final class WeatherCityClickListener implements View.OnClickListener {
    final View itemView;
    final WeatherCityAdapter adapter;

    WeatherCityClickListener(WeatherCityAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {

        // Texts are read at click time, so they reflect the city most recently bound to this row.
        TextView titleView = (TextView) this.itemView.findViewById(R.id.weather_title);
        TextView subtitleView = (TextView) this.itemView.findViewById(R.id.weather_repo);


        Log.e("Tag ", "weather state name " + titleView.getText());
        // Prefixing the empty string turns each CharSequence into a String.
        this.adapter.listener.onSecond("" + subtitleView.getText(), "" + titleView.getText());

    }
}
