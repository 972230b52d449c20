/*
 * Validates the reminder form, queues one DayNoteEvent per selected date, and hands the queue to
 * dayNotesStore.addDayNotes. A calendar must be chosen first, then a title entered. The checked
 * radio button maps to reminder minutes, and the time field decides between a timed event and a
 * full-day one. Every outcome that saves nothing shows a Toast naming the missing input.
 */
package com.renvofen.mmc.search;

import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.year2017.R;

final class ReminderSaveClickListener
	implements View.OnClickListener
{
		final SearchReminder reminder;

		ReminderSaveClickListener(SearchReminder optimizedsearchreminder)
		{
			reminder = optimizedsearchreminder;
		}

		public final void onClick(View v)
		{
			// This write happens before any validation, so "Over" is stored even when the form is
			// rejected below.
			AppPrefs.setPositionIndexSearch(reminder.getApplicationContext(), "Over");
			String value = reminder.calendarSpinner.getSelectedItem().toString();
		    // The spinner's placeholder "Select a calendar" and an empty string both count as no
		    // calendar chosen.
		    if(value != null && !value.equals("") && !value.equals("Select a calendar")){
		        System.out.println("Inside add calling if "+value);
		        String title=reminder.titleField.getText().toString();
		        String description=reminder.descField.getText().toString();
		        // Trimmed so that the comparisons with "Time" further down see the bare text.
		        String eventTime=reminder.timeView.getText().toString().trim();
		        
		        if(title != null && !title.equals("")){
		            int selectedId = reminder.reminderRadios.getCheckedRadioButtonId();
		            int remindOn;
		            // Maps the checked radio to minutes before the event, e.g. hour1 gives 60 and
		            // day1 gives 1440, that is 24 × 60; no match, including no radio checked (id
		            // -1), yields -1.
		            if(selectedId == R.id.onTime)
		                       remindOn = 0;
		            else if(selectedId == R.id.min5)
		                    remindOn = 5;
		            else if(selectedId == R.id.min10)
		                    remindOn = 10;
		            else  if(selectedId == R.id.min30)
		                    remindOn  = 30;
		            else  if(selectedId == R.id.hour1)
		                remindOn = 60;
		            else if(selectedId == R.id.day1)
		                remindOn = 1440;
		            else
		                remindOn = -1; //invalid selection
		            // Four branches follow from the time text (still "Time" means no time was
		            // picked) and remindOn: timed with reminder, timed without reminder, full day
		            // without reminder, and a reminder with no time, which is refused.
		            if(!eventTime.equals("Time") && remindOn != -1){
		                // Resolves the spinner's display name back to its calendar id by searching
		                // reminder.calendars by value.
		                String calendarId = (String) SearchReminder.findKeyByValue(reminder.calendars, value);
		                System.out.println("==============First============");
		                System.out.println("dateS : "+reminder.dates.size());
		                System.out.println("title : "+title);
		                System.out.println("description : "+description);
		                System.out.println("value : "+value);
		                System.out.println("id : "+calendarId);
		                // A new DayNoteEvent is built for each date so every date gets its own
		                // entry; reminder.dayNote ends up pointing at the last one built.
		                for(String date : reminder.dates){
		                    reminder.dayNote = new DayNoteEvent();
		                    reminder.dayNote.setCalendarId(calendarId);
		                    reminder.dayNote.setCalendarName(value);
		                    // The same calendarIds object receives the title and description and
		                    // is passed to every note built in this loop.
		                    reminder.calendarIds.put(title.trim(), description.trim());
		                    reminder.dayNote.setDescriptions(reminder.calendarIds);
		                    reminder.dayNote.setDate(date);
		                    reminder.dayNote.setTime(eventTime);
		                    reminder.dayNote.setReminderMinutes(remindOn);
		                    reminder.pendingDates.add(reminder.dayNote);
		                }
		                // All queued entries are handed over in one call after the loop, with the
		                // activity as the first argument.
		                reminder.dayNotesStore.addDayNotes(reminder, reminder.pendingDates);
		            }else if(!eventTime.equals("Time") && remindOn == -1){
		                String calendarId = (String) SearchReminder.findKeyByValue(reminder.calendars, value);
		                System.out.println("dateS : "+reminder.dates);
		                System.out.println("title : "+title);
		                System.out.println("description : "+description);
		                System.out.println("value : "+value);
		                System.out.println("id : "+calendarId);
		                for(String date : reminder.dates){
		                    reminder.dayNote = new DayNoteEvent();
		                    reminder.dayNote.setCalendarId(calendarId);
		                    reminder.dayNote.setCalendarName(value);
		                    reminder.calendarIds.put(title.trim(), description.trim());
		                    reminder.dayNote.setDescriptions(reminder.calendarIds);
		                    reminder.dayNote.setDate(date);
		                    reminder.dayNote.setTime(eventTime);
		                    reminder.dayNote.setReminderMinutes(remindOn);
		                    reminder.pendingDates.add(reminder.dayNote);
		                }
		                reminder.dayNotesStore.addDayNotes(reminder, reminder.pendingDates);
		            }else if(eventTime.equals("Time") && remindOn == -1){
		                String calendarId = (String) SearchReminder.findKeyByValue(reminder.calendars, value);
		                System.out.println("First if");
		                System.out.println("dateS : "+reminder.dates);
		                System.out.println("title : "+title);
		                System.out.println("description : "+description);
		                System.out.println("value : "+value);
		                System.out.println("id : "+calendarId);
		                // full-day event: one entry per selected date, without a time
		                for(String date : reminder.dates){
		                    reminder.dayNote = new DayNoteEvent();
		                    reminder.dayNote.setDate(date);
		                    reminder.dayNote.setCalendarId(calendarId);
		                    reminder.dayNote.setCalendarName(value);
		                    reminder.calendarIds.put(title.trim(), description.trim());
		                    reminder.dayNote.setDescriptions(reminder.calendarIds);
		                    // Stores "0" as the time because the time view still reads "Time".
		                    reminder.dayNote.setTime("0");
		                    reminder.dayNote.setReminderMinutes(remindOn);
		                    reminder.pendingDates.add(reminder.dayNote);
		                }
		                reminder.dayNotesStore.addDayNotes(reminder, reminder.pendingDates);
		                Toast.makeText(reminder.getApplicationContext(), "Full day event is created", Toast.LENGTH_SHORT).show();
		            }else if(eventTime.equals("Time") && remindOn != -1){
		                     Toast.makeText(reminder.getApplicationContext(), "Please enter a time to set reminder", Toast.LENGTH_SHORT).show();
		            }else{
		                    System.out.println("eventTime : "+eventTime);
		                    System.out.println("remindOn : "+remindOn);
		                    Toast.makeText(reminder.getApplicationContext(), "Error or comaparing time and reminder", Toast.LENGTH_SHORT).show();
		            }
		        }else{
		            Toast.makeText(reminder.getApplicationContext(), "Please enter  a title.", Toast.LENGTH_SHORT).show();
		        }
		    }else{
		        Toast.makeText(reminder.getApplicationContext(), "Please select a calendar.", Toast.LENGTH_SHORT).show();
		    }
		}
}
