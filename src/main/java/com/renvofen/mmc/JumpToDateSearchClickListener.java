/*
 * Search handler that asks DateIdQuery for a date id matching the wheel positions. If an id comes
 * back, it opens DayView on it, stores it as the selected date and closes the picker. A null id
 * shows a toast and leaves the picker open.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.almanac.DateIdQuery;

final class JumpToDateSearchClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		Intent dait = new Intent(activity,DayView.class);
		DateIdQuery idq = new DateIdQuery();
		// The year goes in as the raw wheel index, while month and day are made one-based.
		String dateId = idq.getDateId(activity, activity.yearWheel.getCurrentItem(), activity.monthWheel.getCurrentItem()+1,  activity.dayWheel.getCurrentItem() +1);
		if (dateId !=null) {
			  dait.putExtra("passdate", dateId);
			  // The selected date keeps a zero-based month, as every other writer stores it.
			  String[] parts = dateId.split("-");
			  // A dateId of Y-03-05 is stored as Y-02-05. The split needs three dash-separated
			  // parts with a numeric middle part.
			  CalendarUtils.setSelectedDate(parts[0] + "-" + String.format("%02d", Integer.parseInt(parts[1]) - 1) + "-" + parts[2], activity.getApplicationContext());
		      activity.startActivity(dait);
		      activity.finish();
		  }
		else
			Toast.makeText(activity, "Selected date is not available.", Toast.LENGTH_SHORT).show();
	}

	final JumpToDate activity;
	
	JumpToDateSearchClickListener(JumpToDate activity){
		this.activity = activity;
	}
}
