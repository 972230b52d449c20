/*
 * Handles the confirm button of the add-event dialog. It turns the chosen calendar, time and
 * reminder into one DayNoteEvent per selected date and appends each to the activity's dayNotes
 * list. The calendar comes from the spinner text, and its id from a reverse lookup in idMap. The
 * time comes from the activity's timeView label and the reminder from reminderGroup. A missing
 * calendar, or a reminder picked without a time, only shows a toast and leaves the dialog open;
 * the paths that create notes dismiss it.
 */
package com.renvofen.mmc.search;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.year2017.R;

import java.util.HashMap;

final class AddEventClickListener implements View.OnClickListener {

    final AdvancedSearch search;
    final Spinner calendarSpinner;
    final RadioGroup reminderGroup;
    /**
     * Maps calendar ids to the names shown in calendarSpinner; the id is found by searching for
     * the selected name among the values.
     */
    final HashMap idMap;
    /**
     * Maps each date entry to a description and gains one entry per note created; the same map
     * object is handed to every note.
     */
    final HashMap eventMap;
    final Dialog dialog;

    AddEventClickListener(AdvancedSearch search, Spinner calendarSpinner, RadioGroup reminderGroup, HashMap idMap, HashMap eventMap, Dialog dialog) {
        this.search = search;
        this.calendarSpinner = calendarSpinner;
        this.reminderGroup = reminderGroup;
        this.idMap = idMap;
        this.eventMap = eventMap;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String value = calendarSpinner.getSelectedItem().toString();
        // The prompt item "Select a calendar" and empty text both count as no calendar chosen, and
        // only a toast is shown.
        if(value!= null&&!value.equals("") && !value.equals("Select a calendar")){
            System.out.println("Inside add calling if "+ value);
            // The label reads "Time" until TimeSetListener writes an HH:MM value into it, so
            // "Time" here means no time was picked.
            String eventTime = search.timeView.getText().toString().trim();
            int remindOn = 0;
            // Reminder in minutes before the event, e.g. min30 gives 30 and day1 gives 1440 (24 ×
            // 60); with no button checked the id is -1, matches none of these, and remindOn
            // becomes -1, which the branches below treat as no reminder chosen.
            int selectedId = reminderGroup.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            if (selectedId == R.id.onTime)
                remindOn = 0;
            else if (selectedId == R.id.min5)
                remindOn = 5;
            else if (selectedId == R.id.min10)
                remindOn = 10;
            else if (selectedId == R.id.min30)
                remindOn = 30;
            else if (selectedId == R.id.hour1)
                remindOn = 60;
            else if (selectedId == R.id.day1)
                remindOn = 1440;
            else
                remindOn = -1;

            // Time and reminder both chosen: the notes carry the picked time and the reminder
            // minutes.
            if(!eventTime.equals("Time") && remindOn!=-1){
                // id is the idMap key whose value equals the spinner text.
                String id = (String) AdvancedSearch.findKeyByValue(idMap, value);
                System.out.println("==============First============");
                System.out.println("dateS : "+search.selectedDates.size());
                System.out.println("value : "+ value);
                System.out.println("id : "+ id);

                for (String str : search.selectedDates) {
                    String dateS = "";
                    // The last entry in dateEntries that contains the selected date string wins;
                    // with no match dateS stays "" and the description is stored under the empty
                    // key.
                    for (String dateS1 : search.dateEntries) {
                        if (dateS1.contains(str)) {
                            dateS = dateS1;
                        }
                    }

                    // The dayNote field is replaced on every pass, so only dayNotes keeps the
                    // earlier notes.
                    search.dayNote = new DayNoteEvent();
                    search.dayNote.setCalendarId(id);
                    search.dayNote.setCalendarName(value);
                    eventMap.put(dateS,"Acme Calender Event");
                    search.dayNote.setDescriptions(eventMap);
                    search.dayNote.setDate(str);
                    search.dayNote.setTime(eventTime);
                    search.dayNote.setReminderMinutes(remindOn);
                    search.dayNotes.add(search.dayNote);
                }

                dialog.dismiss();
            }else if(!eventTime.equals("Time") && remindOn==-1){
                String id = (String) AdvancedSearch.findKeyByValue(idMap, value);
                System.out.println("dateS : "+ search.selectedDates);
                System.out.println("value : "+ value);
                System.out.println("id : "+ id);
                for(String str : search.selectedDates){
                    String dateS= "";
                    for(String dateS1 :search.dateEntries){
                        if(dateS1.contains(str)){
                            dateS = dateS1;
                        }

                    }

                    search.dayNote = new DayNoteEvent();
                    search.dayNote.setCalendarId(id);
                    search.dayNote.setCalendarName(value);
                    eventMap.put(dateS,"Acme Calender Event");
                    search.dayNote.setDescriptions(eventMap);
                    search.dayNote.setDate(str);
                    search.dayNote.setTime(eventTime);
                    search.dayNote.setReminderMinutes(remindOn);
                    search.dayNotes.add(search.dayNote);
                }
                dialog.dismiss();
            }else if(eventTime.equals("Time") && remindOn==-1){
                String id = (String) AdvancedSearch.findKeyByValue(idMap, value);
                System.out.println("First if");
                System.out.println("dateS : "+ search.selectedDates);
                System.out.println("value : "+ value);
                System.out.println("id : "+ id);
                for(String str : search.selectedDates){
                    String dateS= "";
                    for(String dateS1 :search.dateEntries){
                        if(dateS1.contains(str)){
                            dateS = dateS1;
                        }

                    }


                    search.dayNote = new DayNoteEvent();
                    search.dayNote.setCalendarId(id);
                    search.dayNote.setCalendarName(value);
                    eventMap.put(dateS,"Acme Calender Event");
                    search.dayNote.setDescriptions(eventMap);
                    search.dayNote.setDate(str);
                    search.dayNote.setTime("0");
                    search.dayNote.setReminderMinutes(remindOn);
                    search.dayNotes.add(search.dayNote);
                }
                dialog.dismiss();
                Toast.makeText(search.getApplicationContext(), "Full day event is created", Toast.LENGTH_SHORT).show();
            }else if(eventTime.equals("Time") && remindOn!=-1){
                Toast.makeText(search.getApplicationContext(), "Please enter a time to set reminder", Toast.LENGTH_SHORT).show();
            }else{
                System.out.println("eventTime : "+eventTime);
                System.out.println("remindOn : "+remindOn);
                Toast.makeText(search.getApplicationContext(), "Error or comaparing time and reminder", Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(search.getApplicationContext(), "Please select a calendar.", Toast.LENGTH_SHORT).show();
        }

    }
}
