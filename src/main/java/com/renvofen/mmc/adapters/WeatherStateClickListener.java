/*
 * Reports a clicked state row through onFirst, passing the id view's text first and the title
 * second. Both are read from the row at click time.
 */
package com.renvofen.mmc.adapters;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.renvofen.mmc.WeatherPageActivity;
import com.renvofen.mmc.year2017.R;

final class WeatherStateClickListener implements View.OnClickListener {
    final View itemView;
    final WeatherStateAdapter adapter;

    WeatherStateClickListener(WeatherStateAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {

        TextView titleView = (TextView) this.itemView.findViewById(R.id.weather_title);
        TextView idView = (TextView) this.itemView.findViewById(R.id.weather_id);


        // Logs the id text at error level under the tag "Tag " before notifying the listener.
        Log.e("Tag ", "weather state name " + idView.getText());
        WeatherPageActivity s = new WeatherPageActivity();
        this.adapter.listener.onFirst("" + idView.getText(), "" + titleView.getText());
    }
}
