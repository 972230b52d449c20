/*
 * Turns the reminder dialog's choices into DayNoteEvent objects, one per date in
 * fragment.popupDates, and appends them to fragment.allEvents. It reads the calendar spinner, the
 * static timeView label and the reminder radio group. A label reading "Time" counts as no time
 * set. Together with whether a reminder is checked, this picks one of four paths: a timed event
 * with a reminder, a timed event with reminder -1, a full-day event with time "0", or a toast
 * asking for a time. fragment.noteHolder is overwritten for each date, so it ends up holding the
 * last event built.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class SaveNoteClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;
    final Spinner calendarSpinner;
    final RadioGroup reminderGroup;
    final HashMap eventMap;
    final Dialog dialog;

    SaveNoteClickListener(AdvancedSearchFragment fragment, Spinner calendarSpinner, RadioGroup reminderGroup, HashMap eventMap, Dialog dialog) {
        this.fragment = fragment;
        this.calendarSpinner = calendarSpinner;
        this.reminderGroup = reminderGroup;
        this.eventMap = eventMap;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // getSelectedItem returns null on an empty spinner, and calling toString on that throws.
        // Catching it leaves value null, which the check below rejects with a toast.
        String value = null;
        try {
            value = calendarSpinner.getSelectedItem().toString();
        } catch (NullPointerException locE1) {
        }
        // An empty name or the entry "Select a calendar" is treated the same as no selection.
        if (value == null || value.equals("") || value.equals("Select a calendar")) {
            Toast.makeText(fragment.getActivity().getApplicationContext(), "Please select a calendar.", Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("Inside add calling if " + value);
            // The text is trimmed, so a label of " Time " still counts as no time chosen.
            String eventTime = AdvancedSearchFragment.timeView.getText().toString().trim();
            int remindOn;
            // Each radio maps to minutes before the event: onTime 0, min5 5, min10 10, min30 30,
            // hour1 60, and day1 1440 (24 × 60). No checked button gives -1, which the branches
            // below read as no reminder.
            int checkedRadioButtonId = reminderGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.onTime) {
                remindOn = 0;
            } else if (checkedRadioButtonId == R.id.min5) {
                remindOn = 5;
            } else if (checkedRadioButtonId == R.id.min10) {
                remindOn = 10;
            } else if (checkedRadioButtonId == R.id.min30) {
                remindOn = 30;
            } else if (checkedRadioButtonId == R.id.hour1) {
                remindOn = 60;
            } else if (checkedRadioButtonId == R.id.day1) {
                remindOn = 1440;
            } else {
                remindOn = -1;
            }
            if (!eventTime.equals("Time") && remindOn != -1) {
                // The spinner shows calendar names, and findKeyByValue maps the chosen name back
                // to its key in calendarMap. That key is stored as the calendar id.
                String calendarId = (String) AdvancedSearchFragment.findKeyByValue(fragment.calendarMap, value);

                System.out.println("==============First============");
                System.out.println("dateS : " + fragment.popupDates.size());
                System.out.println("value : " + value);
                System.out.println("id : " + calendarId);
                // Each date becomes its own event. An empty popupDates adds nothing, but the
                // dialog is still dismissed.
                for (String date : (ArrayList<String>) fragment.popupDates) {
                    String eventDesc = "";

                    // the last title mentioning this date becomes the description
                    Iterator it = fragment.popupTitles.iterator();
                    while (it.hasNext()) {
                        String data = (String) it.next();
                        if (data.contains(date)) {
                            eventDesc = data;
                        }
                    }

                    fragment.noteHolder = new DayNoteEvent();
                    fragment.noteHolder.setCalendarId(calendarId);
                    fragment.noteHolder.setCalendarName(value);
                    // Each event gets its own copy of eventMap with this date's description added,
                    // so entries do not carry over between dates. When no title mentions the date,
                    // the key is the empty eventDesc.
                    HashMap descMap = new HashMap(eventMap);
                    descMap.put(eventDesc, "Example Calender Event");
                    fragment.noteHolder.setDescriptions(descMap);
                    fragment.noteHolder.setDate(date);
                    fragment.noteHolder.setTime(eventTime);
                    fragment.noteHolder.setReminderMinutes(remindOn);

                    // A new DayNoteEvent is made on every pass, so each list entry is a separate
                    // object and not one shared holder.
                    fragment.allEvents.add(fragment.noteHolder);

                }
                dialog.dismiss();
            } else if (!eventTime.equals("Time") && remindOn == -1) {
                // time is set, reminder is not, so the event is added with no reminder
                String calendarId = (String) AdvancedSearchFragment.findKeyByValue(fragment.calendarMap, value);
                System.out.println("dateS : " + fragment.popupDates);
                System.out.println("value : " + value);
                System.out.println("id : " + calendarId);
                // Same per-date build as the first branch. Here remindOn is -1, so the event is
                // stored without a reminder.
                for (String date : (ArrayList<String>) fragment.popupDates) {
                    String eventDesc = "";

                    Iterator it = fragment.popupTitles.iterator();
                    while (it.hasNext()) {
                        String data = (String) it.next();
                        if (data.contains(date)) {
                            eventDesc = data;
                        }
                    }

                    fragment.noteHolder = new DayNoteEvent();
                    fragment.noteHolder.setCalendarId(calendarId);
                    fragment.noteHolder.setCalendarName(value);
                    // Each date again gets its own copy of eventMap with that date's description
                    // added under the fixed value.
                    HashMap descMap = new HashMap(eventMap);
                    descMap.put(eventDesc, "Example Calender Event");
                    fragment.noteHolder.setDescriptions(descMap);
                    fragment.noteHolder.setDate(date);
                    fragment.noteHolder.setTime(eventTime);
                    fragment.noteHolder.setReminderMinutes(remindOn);

                    fragment.allEvents.add(fragment.noteHolder);

                }
                dialog.dismiss();
            } else if (eventTime.equals("Time") && remindOn == -1) {
                // both time and reminder are not set, that means full day event
                String calendarId = (String) AdvancedSearchFragment.findKeyByValue(fragment.calendarMap, value);
                System.out.println("First if");
                System.out.println("dateS : " + fragment.popupDates);
                System.out.println("value : " + value);
                System.out.println("id : " + calendarId);
                // Dates and descriptions are built as in the two branches above. Only the stored
                // time differs.
                for (String date : (ArrayList<String>) fragment.popupDates) {
                    String eventDesc = "";


                    Iterator it = fragment.popupTitles.iterator();
                    while (it.hasNext()) {
                        String data = (String) it.next();
                        if (data.contains(date)) {
                            eventDesc = data;
                        }
                    }

                    fragment.noteHolder = new DayNoteEvent();
                    fragment.noteHolder.setCalendarId(calendarId);
                    fragment.noteHolder.setCalendarName(value);
                    HashMap descMap = new HashMap(eventMap);
                    descMap.put(eventDesc, "Example Calender Event");
                    fragment.noteHolder.setDescriptions(descMap);
                    fragment.noteHolder.setDate(date);
                    // The placeholder text "Time" is not stored. The time "0" stands for the
                    // full-day case, and remindOn here is -1.
                    fragment.noteHolder.setTime("0");
                    fragment.noteHolder.setReminderMinutes(remindOn);

                    fragment.allEvents.add(fragment.noteHolder);

                }
                dialog.dismiss();
                // Of the branches that build events, this is the only one that confirms with a
                // toast; the timed ones dismiss silently.
                Toast.makeText(fragment.getActivity().getApplicationContext(), "Full day event is created", Toast.LENGTH_SHORT).show();
            } else if (eventTime.equals("Time") && remindOn != -1) {
                // time is not set but reminder is set. showing "first set time" alert
                Toast.makeText(fragment.getActivity().getApplicationContext(), "Please enter a time to set reminder", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("eventTime : " + eventTime);
                System.out.println("remindOn : " + remindOn);
                Toast.makeText(fragment.getActivity().getApplicationContext(), "Error or comaparing time and reminder", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
