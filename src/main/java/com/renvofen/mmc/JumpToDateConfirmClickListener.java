/*
 * Confirm handler that builds a date from the three wheel positions, opens DayView on it and
 * closes the picker.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateConfirmClickListener implements View.OnClickListener
{

	final JumpToDate activity;
	
	JumpToDateConfirmClickListener(JumpToDate activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		 Intent dailyIntent = new Intent(activity,DayView.class);
         // passdate is one-based: yearNames entry Y, month index 2 and day index 4 give Y-03-05.
         dailyIntent.putExtra("passdate",activity.yearNames[activity.yearWheel.getCurrentItem()]+"-"+String.format("%02d",activity.monthWheel.getCurrentItem()+1)
         		+"-"+String.format("%02d",activity.dayWheel.getCurrentItem()+1));
     	// The stored selected date keeps the zero-based month index, so that same pick is saved as
     	// Y-02-05.
     	CalendarUtils.setSelectedDate(activity.yearNames[activity.yearWheel.getCurrentItem()] +"-" +String.format("%02d",activity.monthWheel.getCurrentItem()) + "-" + String.format("%02d",activity.dayWheel.getCurrentItem() + 1), activity.getApplicationContext());
    	activity.startActivity(dailyIntent);
         activity.finish();
	}

}
