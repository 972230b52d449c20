/*
 * Callback for the LicenceCheck activity in which each of a, b and c first makes sure the activity
 * is not finishing, so a late result never drives a closing screen. Method a hides the progress,
 * activates the licence in AppPreferences and opens MainActivity on the Home fragment. Method b
 * hides the progress and shows the retry dialog, and c only hides the progress.
 */
package com.renvofen.mmc;

import android.content.Intent;

import com.google.android.a.a.m;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

final class LicenceCheckCallback implements m
{
    final LicenceCheck licenceCheck;

	@Override
	public void a(int code)
	{
		if(!licenceCheck.isFinishing())
		{
			String result = new StringBuilder(licenceCheck.getString(R.string.allow)).append(code).toString();
			licenceCheck.hideProgress();
			
			AppPreferences appPrefs = new AppPreferences(licenceCheck);
			appPrefs.activateLicense();
			Intent intent = new Intent(licenceCheck.getApplicationContext(),MainActivity.class); 
		    intent.putExtra("SELECTED_FRAGMENT", "Home");
		    licenceCheck.startActivity(intent);
		    licenceCheck.finish();
		}
		

		
	}

	@Override
	public void b(int code)
	{
		
		if(!licenceCheck.isFinishing())
		{
		   String message = licenceCheck.getString(R.string.dont_allow);
		   licenceCheck.hideProgress();
		   // Only code 291 passes true to the retry dialog; every other code passes false.
		   licenceCheck.showRetryDialog(code == 291);
		}

	}

	@Override
	public void c(int code)
	{
		 
	       if(!licenceCheck.isFinishing())
		   {
			String message = String.format(licenceCheck.getString(R.string.application_error), code);
			licenceCheck.hideProgress();
		   }

	}

	private LicenceCheckCallback(LicenceCheck licenceCheck){
		this.licenceCheck=licenceCheck;
	}

	LicenceCheckCallback(LicenceCheck licenceCheck, byte marker){
		this(licenceCheck);
	}
}
