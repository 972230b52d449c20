/*
 * Activity that collects a note for one day (title, description, optional time, reminder choice
 * and target calendar) and hands it to CalendarSync2.addDayNotes. onCreate reads the "dayDate"
 * extra, loads the calendar map, fills the spinner with calendar names and wires the time and save
 * listeners. A tap on the time field shows dialog 999, and TimeSetListener writes hour, minute and
 * the "HH:MM" text back into this activity. A save tap goes through SaveClickListener's permission
 * check before saveEvent runs; if permissions had to be requested, onRequestPermissionsResult
 * calls saveEvent once both are granted.
 */
package com.renvofen.mmc.daynotes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AddDayNote extends Activity {
	/**
	 * Calendar id mapped to display name; the spinner shows the values, and saveEvent turns the
	 * chosen name back into an id with findKeyByValue.
	 */
	HashMap<String, String> calendars;
	EditText titleField, descriptionField;
	TextView timeField;
	Button saveButton;
	RadioGroup reminderRadios;
	Spinner calendarSpinner;
	String blank = "", dayDate = "";
	/**
	 * hour and minute seed the time picker in onCreateDialog and are updated by TimeSetListener,
	 * so the picker reopens at the last chosen time.
	 */
	int selectedIndex = -1, hour = 0, minute = 0;
	/**
	 * events, currentNote and descriptions are created once in onCreate and never reset by
	 * saveEvent, so repeated saves in one activity add to the same list and map.
	 */
	ArrayList<DayNoteEvent> events;
	DayNoteEvent currentNote;
	HashMap<String, String> descriptions;
	Toast toast;
	CalendarSync2 store;
	String[] calendarNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_day_note);
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, so the trim below requires the
		// launching intent to carry "dayDate".
		dayDate = intent.getStringExtra("dayDate");
		dayDate = dayDate.trim();

		titleField = (EditText) findViewById(R.id.titleEt);
		descriptionField = (EditText) findViewById(R.id.descEt);
		timeField = (TextView) findViewById(R.id.timeEt);
		saveButton = (Button) findViewById(R.id.saveBtn);
		reminderRadios = (RadioGroup) findViewById(R.id.reminder_radios);
		calendarSpinner = (Spinner) findViewById(R.id.calNameSpn);
		store = new CalendarSync2();
		calendars = CalendarSync2.getCalendarNames(this);
		events = new ArrayList<DayNoteEvent>();
		currentNote = new DayNoteEvent();
		descriptions = new HashMap<String, String>();
		currentNote.date = dayDate;

        calendars = CalendarSync2.getCalendarNames(this);
        // With no calendars, the dialog's OK button closes this activity through
        // CancelFinishListener; onCreate still continues meanwhile and builds an empty spinner.
        if (calendars.size() == 0) {
            final AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("No Calendars");
            adb.setMessage("Before you can add an event, " + "you must add at least one Calendar account to "
                    + "your device and make a calendar visible.");
            adb.setCancelable(true);
            final DialogInterface.OnClickListener onClickListener = new CancelFinishListener(this);
            adb.setNegativeButton("OK", onClickListener);
            adb.create().show();
        }

        // Spinner entries follow the map's iteration order, so they are not sorted.
        calendarNames = calendars.values().toArray(new String[calendars.size()]);
        System.out.println("calendar number : " + calendarNames.length);

		TextView text = (TextView) findViewById(R.id.dialogTitle);
		text.setText("Add Notes to " + dayDate);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.cal_name_row, calendarNames);

		calendarSpinner.setAdapter(adapter);

		timeField.setOnClickListener(new ShowTimePickerListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

    /**
     * Linear scan that returns the first key whose value equals the given value, or null if none
     * matches; value must be non-null because equals is called on it. If two calendars share a
     * name, the id returned depends on iteration order.
     */
    private static Object findKeyByValue(final Map map, final Object value) {
        for (final Iterator i = map.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) i.next();
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_day_note, menu);
		return true;
	}

	/**
	 * Created at field initialisation with this activity, so onCreateDialog can hand it to the
	 * TimePickerDialog.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);

	/**
	 * Builds the time picker for id 999, the id ShowTimePickerListener passes to showDialog; any
	 * other id yields null. The picker starts at hour and minute (0:00 at first) in 12-hour
	 * display, since the last argument is false.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d2 = null;

		switch (id) {
		case 999:

			d2 = new TimePickerDialog(AddDayNote.this, timeSetListener, hour,
					minute, false);
			break;
		}

		return d2;
	}

	/**
	 * Reuses one Toast, so a new message replaces the one on screen rather than queueing behind
	 * it.
	 */
	private void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(AddDayNote.this, message, Toast.LENGTH_SHORT);
		}

		toast.setText(message);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Checks run in order: a calendar is chosen, the title is not blank, then the time and
	 * reminder are checked together. A time field still reading "Time" means no time was picked.
	 * With a time, the note is saved with that time and the chosen reminder, or -1 for none. With
	 * no time and no reminder, an all-day note is saved. With no time but a reminder, nothing is
	 * saved.
	 */
	public final void saveEvent() {
		Object selectedItem = calendarSpinner.getSelectedItem();
		String selectedCalendar = selectedItem != null ? selectedItem.toString() : null;
		// "Select a calendar" is treated as a placeholder entry, the same as no selection.
		if (selectedCalendar != null && !selectedCalendar.equals("")
				&& !selectedCalendar.equals("Select a calendar")) {
			System.out.println("Inside add calling if " + selectedCalendar);
			String title = titleField.getText().toString().trim();
			String description = descriptionField.getText().toString().trim();
			String eventTime = timeField.getText().toString().trim();

			// The title was trimmed above, so a whitespace-only title is rejected here as well.
			if (title != null && !title.equals("")) {

				// Minutes before the event, for example hour1 gives 60 and day1 gives 1440 (24 ×
				// 60); with no radio checked, getCheckedRadioButtonId returns -1, which falls to
				// the final branch and means no reminder.
				int remindOn;
				int radioId = reminderRadios.getCheckedRadioButtonId();

				if (radioId == R.id.onTime) {
					remindOn = 00;
				} else if (radioId == R.id.min5) {
					remindOn = 5;
				} else if (radioId == R.id.min10) {
					remindOn = 10;
				} else if (radioId == R.id.min30) {
					remindOn = 30;
				} else if (radioId == R.id.hour1) {
					remindOn = 60;
				} else if (radioId == R.id.day1) {
					remindOn = 1440;
				} else {
					remindOn = -1;
				}

				// Time picked and a reminder chosen: the note is stored with both.
				if (!eventTime.equals("Time")&& remindOn != -1) {

					String id = (String) findKeyByValue(calendars,
							selectedCalendar);
					System.out.println("First if");
					System.out.println("dateS : " + dayDate);
					System.out.println("title : " + title);
					System.out.println("description : " + description);
					System.out.println("value : " + selectedCalendar);
					System.out.println("id : " + id);
					currentNote.calendarId = id;
					currentNote.calendarName = selectedCalendar;
					descriptions.put(title.trim(), description.trim());
					currentNote.descriptions = descriptions;
					currentNote.time = eventTime;
					currentNote.reminderMinutes = remindOn;
					events.add(currentNote);
					store.addDayNotes(AddDayNote.this, events);

				} else if (!eventTime.equals("Time")	&& remindOn == -1) {

					String id = (String) findKeyByValue(calendars,selectedCalendar);
					System.out.println("dateS : " + dayDate);
					System.out.println("title : " + title);
					System.out.println("description : " + description);
					System.out.println("value : " + selectedCalendar);
					System.out.println("id : " + id);
					currentNote.calendarId = id;
					currentNote.calendarName = selectedCalendar;
					descriptions.put(title.trim(), description.trim());
					currentNote.descriptions = descriptions;
					currentNote.time = eventTime;
					currentNote.reminderMinutes = remindOn;
					events.add(currentNote);
					store.addDayNotes(AddDayNote.this, events);
				} else if (eventTime.equals("Time")	&& remindOn == -1) {
					String id = (String) findKeyByValue(calendars,selectedCalendar);
					System.out.println("First if");
					System.out.println("dateS : " + dayDate);
					System.out.println("title : " + title);
					System.out.println("description : " + description);
					System.out.println("value : " + selectedCalendar);
					System.out.println("id : " + id);
					currentNote.calendarId = id;
					currentNote.calendarName = selectedCalendar;
					descriptions.put(title.trim(), description.trim());
					currentNote.descriptions = descriptions;
					// "0" goes in place of a clock time, and the toast below reports a full day
					// event.
					currentNote.time = "0";
					currentNote.reminderMinutes = remindOn;
					events.add(currentNote);
					store.addDayNotes(AddDayNote.this, events);
					showToast("Full day event is created");
				} else if (eventTime.equals("Time")	&& remindOn != -1) {
					showToast("Please enter a time to set reminder.");
				} else {
					System.out.println("eventTime : " + eventTime);
					System.out.println("remindOn : " + remindOn);
					showToast("Error or comaparing time and reminder.");
				}
			} else {
				showToast("Please enter  a title.");
			}
		} else {
			showToast("Please select a calendar.");
		}
	}

    /**
     * Receives the result of SaveClickListener's request (code 200). The code and grantResults are
     * not inspected; both permissions are re-read from the system, and saveEvent is retried only
     * when both are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The callback method gets the result of the request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Tag ", " second permission ok");
            saveEvent();

        } else {
            Log.e("Tag ", " second permission deny");
            Toast.makeText(this, "Need to allow permission for calendar events..", Toast.LENGTH_SHORT).show();
        }
    }

}
