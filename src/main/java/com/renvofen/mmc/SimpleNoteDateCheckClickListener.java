/*
 * Check handler for the note date picker. It asks DateIdQuery.findDateId for the selected wheel
 * positions and opens DayView on the result before finishing, or shows a toast when no id is
 * found.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.almanac.DateIdQuery;

final class SimpleNoteDateCheckClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		Intent dait = new Intent(note,DayView.class);
		DateIdQuery idq = new DateIdQuery();
		// The year is the raw wheel index; month and day are made one-based.
		String dateId = idq.findDateId(note, note.yearWheel.getCurrentItem(), note.monthWheel.getCurrentItem()+1,  note.dayWheel.getCurrentItem() +1);
		if (dateId !=null) {
			  dait.putExtra("passdate", dateId);
		      note.startActivity(dait);
		      note.finish();
		  }
		else
			Toast.makeText(note, "Selected date is not available.", Toast.LENGTH_SHORT).show();
	

	}
	
	final JumpToDateSimpleNote note;
	
	SimpleNoteDateCheckClickListener(JumpToDateSimpleNote note){
		this.note=note;
	}
}
