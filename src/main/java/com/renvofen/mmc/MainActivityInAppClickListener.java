/*
 * Click handler that opens InAppPurchase when CalendarUtils.popupFlag is true and otherwise shows
 * a no-connection toast. The flag is not refreshed here; MonthItemClickListener is one place that
 * sets it from a network check.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class MainActivityInAppClickListener implements View.OnClickListener
{

 @Override
 public void onClick(View v)
	{
     // When CalendarUtils.popupFlag is false, a toast shows instead of the purchase screen.
     if(CalendarUtils.popupFlag)
		{
			Intent in = new Intent(activity,InAppPurchase.class);  
			activity.startActivity(in);
	    }
		else
	  {
		Toast.makeText(activity.getApplicationContext(), "No Internet Connection !Please Try Again",Toast.LENGTH_SHORT).show();
		  
	  }

	}
 
final MainActivity activity;
	
	MainActivityInAppClickListener(MainActivity activity){
		this.activity=activity;
	}
}
