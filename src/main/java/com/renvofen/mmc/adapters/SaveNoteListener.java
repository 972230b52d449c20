/*
 * Validates and saves the note dialog. It requires a selected calendar other than the placeholder
 * and a non-empty title, then maps the checked reminder radio to minutes before advance. The
 * combination of time text and reminder picks the outcome: events with time and reminder, events
 * with time only, events with time "0" and no reminder, or a prompt to enter a time. Each saved
 * event goes into adapter.events, one per entry in adapter.selectedDates, and the dialog is then
 * dismissed.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.year2017.R;

import java.util.HashMap;

final class SaveNoteListener implements android.view.View.OnClickListener {


    final NotesAdapter adapter;
    final Spinner calSpinner;
    final EditText titleText;
    final RadioGroup reminderGroup;
    /**
     * Calendar id to display name map from the dialog, used to turn the chosen name back into an
     * id.
     */
    final HashMap calIds;
    /**
     * Same map the dialog was built with; it collects every title saved while that dialog is open.
     */
    final HashMap titleMap;
    final Dialog dialog;
    final Activity activity;

    SaveNoteListener(final NotesAdapter adapter, final Spinner calSpinner, final EditText titleText, final RadioGroup reminderGroup,
                     final HashMap calIds, final HashMap titleMap, final Dialog dialog, final Activity activity) {
        this.adapter = adapter;
        this.calSpinner = calSpinner;
        this.titleText = titleText;
        this.reminderGroup = reminderGroup;
        this.calIds = calIds;
        this.titleMap = titleMap;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String value = this.calSpinner.getSelectedItem().toString();
        // Rejects an empty choice or the placeholder text, so only a real calendar name goes on.
        if ((value != null) && (!value.equals(""))
                && (!value.equals("Select a calendar"))) {
            System.out.println("Inside add calling if " + value);
            String title = this.titleText.getText().toString();
            // -1 stands for no reminder chosen and drives the branch choice below.
            int remindMinutes = -1;
            String eventTime = adapter.timeText.getText().toString()
                    .trim();
            if ((title != null) && (!title.equals(""))) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the
                // last else and keeps -1.
                int selectedReminderId = this.reminderGroup
                        .getCheckedRadioButtonId();
                if (selectedReminderId == R.id.onTime) {
                    remindMinutes = 0;
                } else if (selectedReminderId == R.id.min5) {
                    remindMinutes = 5;
                } else if (selectedReminderId == R.id.min10) {
                    remindMinutes = 10;
                } else if (selectedReminderId == R.id.min30) {
                    remindMinutes = 30;
                } else if (selectedReminderId == R.id.hour1) {
                    remindMinutes = 60;
                } else if (selectedReminderId == R.id.day1) {
                    // One day in minutes: 24 * 60 = 1440.
                    remindMinutes = 24 * 60;
                } else {
                    remindMinutes = -1;
                }
                // A time other than the literal Time together with a chosen reminder saves that
                // time and reminder.
                if ((!eventTime.equals("Time")) && (remindMinutes != -1)) {

                    // Returns null if no id maps to this name; if two calendars share a name, the
                    // one found first in the map's iteration order is used.
                    String id = (String) NotesAdapter.findKeyByValue(this.calIds, value);
                    System.out
                            .println("==============First============");


                    System.out.println("dateS : " + this.adapter.selectedDates.size());
                    System.out.println("title : " + title);
                    System.out.println("value : " + value);
                    System.out.println("id : " + id);

                    // One DayNoteEvent per selected date; currentEvent is left pointing at the
                    // last one created.
                    for (Object d : this.adapter.selectedDates) {
                        adapter.currentEvent = new DayNoteEvent();
                        adapter.currentEvent.setCalendarId(id);
                        adapter.currentEvent.setCalendarName(value);
                        // The same titleMap object is passed to each event, keyed by the title
                        // with a fixed description text.
                        titleMap.put(title, "Acme Calender Event");
                        adapter.currentEvent.setDescriptions(titleMap);
                        adapter.currentEvent.setDate((String) d);
                        adapter.currentEvent.setTime(eventTime);
                        adapter.currentEvent.setReminderMinutes(remindMinutes);
                        // Unchecking the row later removes events from this same list by matching
                        // the title key.
                        adapter.events.add(adapter.currentEvent);
                    }
                    // dismiss does not fire the cancel listener, so the row's checkbox stays
                    // checked after a save.
                    dialog.dismiss();

                } else if ((!eventTime.equals("Time"))
                        && (remindMinutes == -1)) {

                    // A time but no reminder saves the events with reminder minutes of -1.
                    String id = (String) NotesAdapter.findKeyByValue(this.calIds, value);
                    System.out.println("dateS : " + adapter.selectedDates);
                    System.out.println("title : " + title);
                    System.out.println("value : " + value);
                    System.out.println("id : " + id);

                    for (Object d : this.adapter.selectedDates) {
                        adapter.currentEvent = new DayNoteEvent();
                        adapter.currentEvent.setCalendarId(id);
                        adapter.currentEvent.setCalendarName(value);
                        titleMap.put(title, "Acme Calender Event");
                        adapter.currentEvent.setDescriptions(titleMap);
                        adapter.currentEvent.setDate((String) d);
                        adapter.currentEvent.setTime(eventTime);
                        adapter.currentEvent.setReminderMinutes(remindMinutes);
                        adapter.events.add(adapter.currentEvent);
                    }
                    dialog.dismiss();
                } else if ((eventTime.equals("Time"))
                        && (remindMinutes == -1)) {

                    // No time and no reminder saves the events with time "0".
                    String id = (String) NotesAdapter.findKeyByValue(this.calIds, value);
                    System.out.println("First if");
                    System.out.println("dateS : " + adapter.selectedDates);
                    System.out.println("title : " + title);
                    System.out.println("value : " + value);
                    System.out.println("id : " + id);

                    for (Object d : this.adapter.selectedDates) {
                        adapter.currentEvent = new DayNoteEvent();
                        adapter.currentEvent.setCalendarId(id);
                        adapter.currentEvent.setCalendarName(value);
                        titleMap.put(title, "Acme Calender Event");
                        adapter.currentEvent.setDescriptions(titleMap);
                        adapter.currentEvent.setDate((String) d);
                        // "0" stands in for the missing time in the saved event.
                        adapter.currentEvent.setTime("0");
                        adapter.currentEvent.setReminderMinutes(remindMinutes);
                        adapter.events.add(adapter.currentEvent);
                    }

                    dialog.dismiss();

                } else if ((eventTime.equals("Time"))
                        && (remindMinutes != -1)) {
                    // A reminder needs a time, so nothing is saved and the dialog stays open.
                    Toast.makeText(activity.getApplicationContext(),
                            "Please enter a time to set reminder",
                            Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("eventTime : " + eventTime);
                    System.out.println("remindOn : " + remindMinutes);
                    Toast.makeText(activity.getApplicationContext(),
                            "Error or comaparing time and reminder",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // An empty title leaves the dialog open without saving anything.
                Toast.makeText(activity.getApplicationContext(),
                        "Please enter  a title.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the spinner shows nothing usable; the dialog stays open.
            Toast.makeText(activity.getApplicationContext(),
                    "Please select a calendar.", Toast.LENGTH_SHORT).show();
        }
    }
}
