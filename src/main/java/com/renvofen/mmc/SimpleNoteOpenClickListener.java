/*
 * Builds a one-based date from the wheels and opens the note editor with it, then closes the
 * picker. It opens ActivitySimpleNote when the action is SIMPLE_NOTE_CREATE. Otherwise it opens
 * ActivitySimpleNoteUpdate, also passing the note's id, instance id and calendar.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class SimpleNoteOpenClickListener implements View.OnClickListener
{

	final JumpToDateSimpleNote note;
	
	SimpleNoteOpenClickListener(JumpToDateSimpleNote note){
		this.note=note;
	}
	
	@Override
	public void onClick(View v)
	{
		 // yearNames entry Y, month index 0 and day index 9 give Y-01-10.
		 String valueDate=note.yearNames[note.yearWheel.getCurrentItem()]+"-"+String.format("%02d",note.monthWheel.getCurrentItem()+1)
  		+"-"+String.format("%02d",note.dayWheel.getCurrentItem()+1);
		 Intent dailyIntent;
		 // note.action must not be null, since equals is called on it.
		 if(note.action.equals("SIMPLE_NOTE_CREATE") )
		 {  
			  dailyIntent = new Intent(note,ActivitySimpleNote.class);
		 }
		 else
		 {
			  dailyIntent = new Intent(note,ActivitySimpleNoteUpdate.class);
			   dailyIntent.putExtra("id_val", note.noteId);
			   dailyIntent.putExtra("instanceID", note.instanceId);
			   dailyIntent.putExtra("EventCalender", note.eventCalendar);
		 }
		 dailyIntent.putExtra("dayDate",valueDate);
     	 note.startActivity(dailyIntent);
         note.finish();
	}


}
