/*
 * Shows a dialog-style screen for adding a note to the dates passed in the launching Intent, with
 * a title, description, time, reminder choice and target calendar. onCreate binds the views and
 * loads calendar names from CalendarSync2 into the spinner when calendar and storage permissions
 * are held. On API 23 and later it otherwise requests them, and onRequestPermissionsResult fills
 * the spinner once they are granted. Clicks on the time field and the save button go to listener
 * classes that receive this activity. The time picker is built in onCreateDialog for id 999 and
 * reports through timeListener.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.os.Build;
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

import com.renvofen.mmc.AdvancedSearchFragment;
import com.renvofen.mmc.daynotes.CalendarSync2;
import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchReminder extends Activity
{

    Button saveButton;

    EditText titleField,descField;
    /**
     * Holds the map returned by getCalendarNames. Only its values feed the spinner, and
     * findKeyByValue can map a chosen name back to its key.
     */
    HashMap calendars;


    TextView timeView;

    RadioGroup reminderRadios;

    ArrayList<String> dates = new ArrayList<String>();

    CalendarSync2 dayNotesStore;

    DayNoteEvent dayNote;

    Spinner calendarSpinner;

    String source="";

    HashMap calendarIds;

    ArrayAdapter calendarAdapter;

    ArrayList pendingDates;

    int selectedIndex = -1;

    String[] calendarNames;

    /**
     * These seed the TimePickerDialog, so the picker opens at 00:00 unless something has changed
     * them first.
     */
    int hour = 0 , minute = 0;

    private TimePickerDialog.OnTimeSetListener timeListener = new ReminderTimeSetListener(this);

    // Pads a number below 10 with a leading zero
    static String pad(int value) {
        // Example: 7 gives "07" and 12 gives "12"; a negative such as -3 gives "0-3".
        if (value >= 10)
            return String.valueOf(value);
        else
            return "0" + String.valueOf(value);
    }

    /**
     * Linear scan that returns the key of the first entry, in the map's iteration order, whose
     * value equals the argument. With duplicate values the order decides which key wins, and it
     * returns null when nothing matches. A null argument throws NullPointerException at
     * value.equals.
     */
    public static Object findKeyByValue(Map map, Object value) {

        for(Map.Entry entry: (Iterable<Map.Entry>)map.entrySet())
        {
            if(value.equals(entry.getValue()))
            {
                return entry.getKey();
            }
        }

        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_add_day_note);

        // Replaces the empty list created at the field. This becomes null if the Intent has no
        // "dates" extra.
        dates = getIntent().getStringArrayListExtra("dates");


        titleField = (EditText)findViewById(R.id.titleEt);

        descField = (EditText) findViewById(R.id.descEt);

        timeView = (TextView) findViewById(R.id.timeEt);

        saveButton = (Button) findViewById(R.id.saveBtn);

        reminderRadios = (RadioGroup) findViewById(R.id.reminder_radios);

        calendarSpinner = (Spinner) findViewById(R.id.calNameSpn);

        dayNotesStore = new CalendarSync2();

        calendars = CalendarSync2.getCalendarNames(this);

        pendingDates = new ArrayList();


        calendarIds = new HashMap();

        // From API 23, READ_CALENDAR and WRITE_EXTERNAL_STORAGE must both be granted to fill the
        // spinner now. Otherwise both are requested with code 200, and the spinner has no adapter
        // until onRequestPermissionsResult runs.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Tag ", " Marshmallow");
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Tag ", " First permission ok");

                calendars = CalendarSync2.getCalendarNames(this);

                calendarNames = (String[]) calendars.values().toArray(new
                        String[calendars.size()]);

                System.out.println("calendar number : " + calendarNames.length);

                calendarAdapter = new ArrayAdapter(this, R.layout.cal_name_row, calendarNames);

                calendarSpinner.setAdapter(calendarAdapter);
            } else {
                Log.e("Tag", " First permission deny");
                requestPermissions(new String[]{android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            }
        }
        else
        {
            Log.e("Tag ", "below marshmallow");

            calendars = CalendarSync2.getCalendarNames(this);

            calendarNames = (String[]) calendars.values().toArray(new
                    String[calendars.size()]);

            System.out.println("calendar number : " + calendarNames.length);

            calendarAdapter = new ArrayAdapter(this, R.layout.cal_name_row, calendarNames);

            calendarSpinner.setAdapter(calendarAdapter);
        }



        TextView headText = (TextView) findViewById(R.id.dialogTitle);

        // The heading reads the static selection in AdvancedSearchFragment, not the dates extra.
        // For a single selection it prints dates in ArrayList's bracketed toString form.
        if (AdvancedSearchFragment.selectedDates.size() > 1) {
            headText.setText("Add Notes to selected dates");
        }
        else {
            headText.setText("Add Notes to " + dates);
        }



        timeView.setOnClickListener(new ReminderDialogClickListener(this));

        saveButton.setOnClickListener(new ReminderSaveClickListener(this));

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_day_note, menu);
        return true;
    }

    /**
     * Only id 999 builds a dialog, a 12-hour TimePickerDialog seeded from hour and minute; any
     * other id returns null.
     */
    protected Dialog onCreateDialog(int id)
    {
        switch(id)
        {
            case 999 :
                return new TimePickerDialog(this, timeListener, hour, minute, false);
        }

        return null;

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code and grant array are ignored and both permissions are checked again
        // directly. The spinner is filled only if both are now held, whatever request this result
        // answers.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            {
                Log.e("Tag ", " second permission ok");

                calendars = CalendarSync2.getCalendarNames(this);

                calendarNames = (String[]) calendars.values().toArray(new
                        String[calendars.size()]);

                calendarAdapter = new ArrayAdapter(this, R.layout.cal_name_row, calendarNames);

                calendarSpinner.setAdapter(calendarAdapter);
            }
        } else {
            Log.e("Tag ", " second permission deny");
            Toast.makeText(this, "Need to allow permission for calendar events..", Toast.LENGTH_SHORT).show();
        }
    }

}
