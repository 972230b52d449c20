/*
 * Validates the add-note form and, when it passes, fills the activity's shared eventRecord from
 * the form and hands the activity's eventList to eventSaver. A calendar and a title are required.
 * The chosen reminder option becomes a minute offset, and the time field combined with that offset
 * picks one of four outcomes. Every outcome that saves reuses the same eventRecord and
 * descriptionMap objects held by the activity.
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.year2017.R;

final class SaveEventClickListener2 implements View.OnClickListener {
    final AddNoteFromKurippukal activity;

    SaveEventClickListener2(AddNoteFromKurippukal addNoteFromKurippukal) {
        this.activity = addNoteFromKurippukal;
    }

    public final void onClick(View v) {
        // The start time is set before any validation, so even a click that is rejected updates
        // eventRecord.
        this.activity.eventRecord.setStartMillis(this.activity.saveDate);
        String value = this.activity.calendarSpinner.getSelectedItem().toString();
        // "Select a calendar" is treated as no choice, the same as an empty value.
        if (value == null || value.equals("") || value.equals("Select a calendar")) {
            this.activity.showMessage("Please select a calendar.");
            return;
        }
        System.out.println("Inside add calling if " + value);
        String title = this.activity.titleInput.getText().toString().trim();
        String descriptive = this.activity.descriptionInput.getText().toString().trim();
        String eventTime = this.activity.timeInput.getText().toString().trim();
        // The title has already been trimmed, so a title made only of spaces is rejected here.
        if (title == null || title.equals("")) {
            this.activity.showMessage("Please enter  a title.");
            return;
        }
        // Reminder offset in minutes; -1 when no reminder is chosen
        int remindOn;
        // For example, day1 maps to 1440, which is 24 hours of 60 minutes each. Any other button,
        // or none checked, gives -1.
        int selectedId = this.activity.reminderGroup.getCheckedRadioButtonId();
        if (selectedId == R.id.onTime) {
            remindOn = 0;
        } else if (selectedId == R.id.min5) {
            remindOn = 5;
        } else if (selectedId == R.id.min10) {
            remindOn = 10;
        } else if (selectedId == R.id.min30) {
            remindOn = 30;
        } else if (selectedId == R.id.hour1) {
            remindOn = 60;
        } else if (selectedId == R.id.day1) {
            remindOn = 1440;
        } else {
            remindOn = -1;
        }
        String id;
        // A set time with a reminder saves the time as the category and the offset as the
        // recurrence value.
        if (!eventTime.equals("Time") && remindOn != -1) {
            // The spinner's selected text is resolved to a calendar id, which is stored as the
            // location. The calendar name itself is stored as the note.
            id = (String) AddNoteFromKurippukal.lookupCalendarId(this.activity.context, value);
            System.out.println("First if");
            System.out.println("dateS : " + this.activity.dateText);
            System.out.println("saveDate : " + this.activity.saveDate);
            System.out.println("title : " + title);
            System.out.println("description : " + descriptive);
            System.out.println("value : " + value);
            System.out.println("id : " + id);
            this.activity.eventRecord.setLocation(id);
            this.activity.eventRecord.setNote(value);
            // The title maps to the description in the activity's map, and the whole map is
            // attached to the record.
            this.activity.descriptionMap.put(title.trim(), descriptive.trim());
            this.activity.eventRecord.setAttendees(this.activity.descriptionMap);
            this.activity.eventRecord.setCategory(eventTime);
            this.activity.eventRecord.setRecurrence(remindOn);
            // The same eventRecord instance is appended to the list on each successful save.
            this.activity.eventList.add(this.activity.eventRecord);
            this.activity.eventSaver.save(this.activity, this.activity.eventList);
        } else if (!eventTime.equals("Time") && remindOn == -1) {
            id = (String) AddNoteFromKurippukal.lookupCalendarId(this.activity.context, value);
            System.out.println("dateS : " + this.activity.dateText);
            System.out.println("saveDate : " + this.activity.saveDate);
            System.out.println("title : " + title);
            System.out.println("description : " + descriptive);
            System.out.println("value : " + value);
            System.out.println("id : " + id);
            this.activity.eventRecord.setLocation(id);
            this.activity.eventRecord.setNote(value);
            this.activity.descriptionMap.put(title.trim(), descriptive.trim());
            this.activity.eventRecord.setAttendees(this.activity.descriptionMap);
            this.activity.eventRecord.setCategory(eventTime);
            this.activity.eventRecord.setRecurrence(remindOn);
            this.activity.eventList.add(this.activity.eventRecord);
            this.activity.eventSaver.save(this.activity, this.activity.eventList);
        } else if (eventTime.equals("Time") && remindOn == -1) {
            id = (String) AddNoteFromKurippukal.lookupCalendarId(this.activity.context, value);
            System.out.println("First if");
            System.out.println("dateS : " + this.activity.dateText);
            System.out.println("saveDate : " + this.activity.saveDate);
            System.out.println("title : " + title);
            System.out.println("description : " + descriptive);
            System.out.println("value : " + value);
            System.out.println("id : " + id);
            this.activity.eventRecord.setLocation(id);
            this.activity.eventRecord.setNote(value);
            this.activity.descriptionMap.put(title.trim(), descriptive.trim());
            this.activity.eventRecord.setAttendees(this.activity.descriptionMap);
            this.activity.eventRecord.setCategory("0");
            this.activity.eventRecord.setRecurrence(remindOn);
            this.activity.eventList.add(this.activity.eventRecord);
            this.activity.eventSaver.save(this.activity, this.activity.eventList);
            this.activity.showMessage("Full day event is created.");
        } else if (eventTime.equals("Time") && remindOn != -1) {
            this.activity.showMessage("Please enter a time to set reminder.");
        } else {
            System.out.println("eventTime : " + eventTime);
            System.out.println("remindOn : " + remindOn);
            this.activity.showMessage("Error or comaparing time and reminder.");
        }
    }
}
