/*
 * Shows WeatherFragment on its own screen with the stored theme applied, passing fromdayview =
 * true in the fragment's arguments.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Window;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

public class WeatherPageActivity extends Activity{
	private Fragment weatherFragment=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature and theme are set before setContentView, which inflates the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ThemeHelper.applyTheme(WeatherPageActivity.this,new AppPreferences(this).getTheme());
		setContentView(R.layout.weather);
		weatherFragment = new WeatherFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromdayview",true );
		weatherFragment.setArguments(bundle);
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, weatherFragment).commit();
	}
}
