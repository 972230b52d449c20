/*
 * Click handler that starts WeatherPageActivity, building the intent from DayView's context field
 * instead of the application context.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class OpenWeatherPageListener implements View.OnClickListener{

	final DayView dayView; 

	OpenWeatherPageListener(DayView dayView){

		this.dayView =dayView; 

	}


	@Override
	public final void onClick(View v) {
		final Intent i = new Intent(dayView.context, WeatherPageActivity.class);
			dayView.startActivity(i);

	}

}
