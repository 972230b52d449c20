/*
 * Activity that shows a short form for a calendar event and gathers its title, description,
 * category, calendar, repetition, reminder and priority into an EventRecord. Views are built in
 * initViews. onStart calls it directly below Android 6.0, or when READ_CALENDAR and
 * WRITE_EXTERNAL_STORAGE are already granted; otherwise onRequestPermissionsResult calls it. Dates
 * start from today or from a "dayDate" extra in year-month-day form and live in separate year,
 * month, day, hour and minute fields, with one shared Calendar, eventCalendar, used as scratch for
 * each conversion. onPause copies the widgets into eventDao through saveEvent, onSaveInstanceState
 * serializes that record, and onCreate restores it when the static hasSavedDao flag is set.
 * populateFromDao then pushes the record back into the widgets and clears it, while contacts
 * picked under request code 101 become its attendees.
 */
package com.renvofen.mmc;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.adapters.EventCategoryAdapter;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.organizer.CalendarEventManager;
import com.renvofen.mmc.organizer.CalendarNamePrinter;
import com.renvofen.mmc.organizer.CalendarUtils;
import com.renvofen.mmc.organizer.EventRecord;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class ActivitySimpleNote extends FragmentActivity
{
    /**
     * The simple name CalendarUtils is bound by import to the organizer package, so static members
     * of com.renvofen.mmc.CalendarUtils (store, weekdayNames, startOffset, REMINDER_HEADERS) are
     * written with the full package name throughout this class.
     */
    CalendarUtils recurrenceHelper = null;
    ImageView noteImage;

    private int themeId;
    Button saveButton = null;
    Button resetButton = null;

    /**
     * eventDao is the record being edited. It is created on demand by saveEvent or by a
     * contact-pick result, restored from the saved bundle in onCreate, and set back to null at the
     * end of populateFromDao.
     */
    EventRecord eventDao, pendingDao = null;
    LinearLayout untilWrapper, adFooterLayout;
    Spinner categorySpinner = null, calendarSpinner = null, repetitionSpinner = null, reminderSpinner = null;
    /**
     * Maps calendar display names to ids. saveEvent unboxes the looked-up value to a long, so a
     * selected name that is missing from the map ends in a NullPointerException, which onPause
     * catches.
     */
    HashMap calendarIds;
    TextView untilLabelTop = null, toDateView = null, untilLabelBottom = null, untilDateView = null, engDateText, dayText, monthText;
    RadioGroup priorityGroup = null;
    RadioButton radioOne = null, radioTwo = null, radioThree = null;
    CheckBox untilCheck = null, allDayCheck = null;
    CalendarEventManager calendarLoader = null;
    CategoryDao categoryLoader = null;
    CalendarNamePrinter eventWriter;
    ArrayList categoryList = null;
    EditText titleInput = null, extraInput = null, descriptionInput = null;
    String[] repetitionOptions = null, calendarNames;
    ArrayList categoryNames = null, contacts = new ArrayList();
    Calendar eventCalendar = null, noteCalendar;
    DateFormat dateFormat = null;
    /**
     * Static, so the one dialog is shared across instances; it cannot be dismissed by a touch
     * outside it or by the back key.
     */
    static ProgressDialog saveDialog;
    /**
     * Set to true by every onActivityResult call and back to false after populateFromDao has
     * applied a restored record.
     */
    public static boolean contactPicked = false;
    /**
     * onCreate reads the saved bundle only while this flag is true; a result for request 101 sets
     * it to false.
     */
    public static Boolean hasSavedDao = false;

    AdView topAdView, bottomAdView;
    String spareTextA = null, calendarName = null, categoryType = null, eventTitle = null, fromDateText = null, fromTime = null, toDateText = null, toTime = null, description = null;
    /**
     * allDayFlag starts at -1 and is copied into the record's sync status; populateFromDao ticks
     * the all-day box only when the stored value is 1.
     */
    int reminderTime = 0, allDayFlag = -1;
    boolean remainder = false, spareFlag = false;
    Integer integerValues[];
    String recurrenceRule = null, untilDateString = null, spareTextC = null, spareTextD = null;
    DecimalFormat twoDigitFormat = null;
    ArrayAdapter calendarAdapter = null, genericAdapter = null, repetitionAdapter = null, reminderAdapter = null;
    float density;
    DatabaseManager contactHolder;
    TitleTextWatcher titleWatcher;
    NoteTitleWatcher noteTitleWatcher;

    /**
     * The month fields use Calendar's zero-based months, so the until defaults 2016, 11, 31 mean
     * 31 December 2016. The -1 defaults are replaced in initViews before saveEvent can use them.
     */
    int dayIndex = -1, fromYear = -1, toYear = -1, fromMonth = -1, toMonth = -1, fromDay = -1, fromWeekDay = -1, toDay = -1, fromHour = -1, toHour = -1, fromMinute = -1, toMinute = -1, untilYear = 2016, untilMonth = 11, untilDay = 31, selectedPriority = -1, selectedDay = -1, repetitionIndex = -1, spareIntA, spareIntB, spareIntC, spareIntD, spareCounter = 0, categoryIndex;
    LayoutInflater inflater = null;
    /**
     * eventPriority holds one of the letters set by onRadioButtonClicked and starts as the low
     * letter.
     */
    String eventPriority = "L", dayDate, spareTextB = "";
    /**
     * skipSave stops onPause from calling saveEvent. untilPending decides whether populateFromDao
     * adds the until-date row.
     */
    boolean skipSave = false, untilPending = false;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so SUNDAY (1) maps to index 0. monthNames is
     * indexed directly by the zero-based Calendar.MONTH.
     */
    String weekdayNames[] = { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" };
    String monthNames[] = {"JANUARY", "FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER", "NOVEMBER","DECEMBER"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, and the theme is applied
        // before inflation so the layout picks it up. Any exception here is swallowed.
        try
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppPreferences preferences = new AppPreferences(this);
            themeId = preferences.getTheme();
            ThemeHelper.applyTheme(this,themeId);
            Log.e("Tag ", "setContent View");
            setContentView(R.layout.activity_simple_note);
            Log.e("Tag ", "End setContent View");
        }catch (Exception ex){

        }
        recurrenceHelper = new CalendarUtils();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {
            // Sends a screen-view hit for this screen to the app tracker; any failure, such as the
            // application not being ManoramaCalendar, is ignored.
            ManoramaCalendar application = (ManoramaCalendar) getApplication();
            Tracker it = application.getTracker(TrackerType.APP_TRACKER);
            it.setScreenName("Simple Event");
            it.send(new HitBuilders.AppViewBuilder().build());
        }
        catch(Exception ex)
        {

        }

        // Builds the progress dialog once per creation; its title and message are fixed here.
        saveDialog = new ProgressDialog(this); //this referes to activity
        saveDialog.setTitle("Saving..");
        saveDialog.setMessage("Create Event..");
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.setCancelable(false);
        density = getResources().getDisplayMetrics().density;
        // Only restores the record. The widgets do not exist yet, so applying it is left to
        // populateFromDao, which initViews calls when eventDao is non-null.
        if(savedInstanceState !=null && hasSavedDao){
            eventDao = (EventRecord) savedInstanceState.getSerializable("save_dao");
        }
        // The pattern "00" pads to two digits, so 3 becomes "03"; addUntilDateRow relies on this
        // to build yyyyMMdd strings.
        twoDigitFormat = new DecimalFormat("00");
    }
    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop();
    }
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onStart()
    {
        // Widgets are built here rather than in onCreate because they are only built once the
        // permissions are available. onStart runs each time the activity becomes visible, so
        // initViews runs again after every restart.
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        // On Android 6.0 and later both permissions are checked at run time. If either is missing
        // they are requested together with code 200, and initViews is deferred to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Tag ", "Marshmallow");
            // Marshmallow+
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                Log.e("Tag", "First permission deny");

                try {
                    requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                }catch (IllegalStateException e){

                }catch (Exception ex){
                    Log.e("Tag ", "Simple note permissio ");
                }
            } else {
                Log.e("Tag ", "First permission ok");

                // A NullPointerException from a missing view or empty lookup is swallowed, leaving
                // the form partly built.
                try {
                    initViews();
                } catch (NullPointerException e) {
                }
            }
        } else {
            Log.e("Tag ", "below marshmallow");
            try {
                initViews();
            } catch (NullPointerException e) {
            }
            // Pre-Marshmallow
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Tag ", "ON rESUME sTART");
        // When the application reports it came back from the background, the shared ad counter is
        // reset once and the flag is cleared.
        if(ManoramaCalendar.inBackground ) {
            com.renvofen.mmc.CalendarUtils.store.resetAdCounter();
            ManoramaCalendar.inBackground=false;
        }
        // The old watcher is removed before a new one is added, so repeated resumes do not stack
        // listeners. Before initViews has run, titleInput is null and the NullPointerException is
        // ignored, for example while the permission request is showing.
        try {
            if (titleWatcher != null)
                titleInput.removeTextChangedListener(titleWatcher);
            titleWatcher = new TitleTextWatcher(this);
            titleInput.addTextChangedListener(titleWatcher);
        } catch (NullPointerException localNullPointerException) {
        }
        Log.e("Tag ", "ON rESUME eND");
    }

    @Override
    protected void onPause()
    {
        // Clears the shared interstitial reference and resets the shared index before the activity
        // is paused.
        com.renvofen.mmc.CalendarUtils.store.interstitialAd=null;
        com.renvofen.mmc.CalendarUtils.currentIndex=0;
        super.onPause();
        // Collects the current form into eventDao unless skipSave is set, so the bundle written by
        // onSaveInstanceState reflects the latest input. The NullPointerException raised when the
        // widgets were never built is ignored.
        try{
            if (!this.skipSave) {
                saveEvent();
            }
        }catch (NullPointerException ex){

        }
    }
    @Override
    public void onDestroy() {
        // Ad views are released only if they were created, which happens only on the live-ad
        // branch of initViews.
        if(topAdView != null)
            topAdView.destroy();
        if(bottomAdView != null)
            bottomAdView.destroy();
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result marks contactPicked, whatever the request code or outcome.
        super.onActivityResult(requestCode, resultCode, data);
        contactPicked = true;

        Log.i("MM CAL", "On result");
        // Request 101 is handled as a contact pick: it resolves the chosen contact's name, first
        // phone number and an email, then adds them to the attendee list.
        if (requestCode == 101) {
            hasSavedDao = false;

            if (resultCode == RESULT_OK)
            {
                // Get the URI and query the content provider for the contact details
                Uri contactUri = data.getData();
                ContentResolver localContentResolver = getContentResolver();
                // The returned cursor is read only through moveToFirst, so just the first row of
                // the picked contact is used.
                Cursor localUri = localContentResolver.query(contactUri, null, null, null, null);
                if (localUri.moveToFirst()) {

                    // Both ids are read from the same Contacts._ID column. The first keys the
                    // phone and email queries, and the second is stored on the Record and used for
                    // the duplicate check.
                    long long_uri_id = localUri.getLong(localUri.getColumnIndex(ContactsContract.Contacts._ID));
                    long long_contact_id = localUri.getLong(localUri.getColumnIndex(ContactsContract.Contacts._ID));

                    String localEmail2 = localUri.getString(localUri.getColumnIndex("display_name"));
                    String localHas_no_str = localUri.getString(localUri.getColumnIndex("has_phone_number"));
                    String contactId = "";
                    String localEmail = "";
                    // has_phone_number is stored as text and parsed here. A value of 0 skips the
                    // phone query and leaves contactId empty.
                    if (Integer.parseInt(localHas_no_str) > 0) {

                        Cursor phones = localContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(long_uri_id)}, null);
                        // If the contact has no phone rows, moveToFirst fails and the getString
                        // below throws. The catch leaves contactId as an empty string.
                        phones.moveToFirst();

                        try {
                            contactId = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }catch (Exception ex){

                        }
                        phones.close();
                    }
                    // Query and loop for every email; the last one is kept
                    Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + long_uri_id, null, null);
                    while (emails.moveToNext())
                    {
                        try {
                            localEmail = emails.getString(
                                    emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        }catch (Exception ex){

                        }
                    }
                    emails.close();

                    try {
                        // When the email found equals the display name, it is cleared so the same
                        // text is not shown twice.
                        if (localEmail2.equals(localEmail)) {
                            localEmail = "";
                        }
                    }catch (Exception ex){

                    }
                    // Record fields carry contact data: note holds the email, title the display
                    // name, subtitle the phone number and time the contact id.
                    Record localRows = new Record();
                    localRows.setNote(localEmail);
                    localRows.setTitle(localEmail2);
                    localRows.setSubtitle(contactId);
                    localRows.setTime(long_contact_id);
                    Iterator localRows2 = contacts.iterator();
                    Boolean localCal = Boolean.valueOf(false);
                    // Scans every attendee without breaking; once a match on contact id sets the
                    // flag to true it stays true. Picking the same contact twice therefore adds it
                    // only once.
                    while (localRows2.hasNext()) {
                        localCal = ((Record) localRows2.next()).getTime() == long_contact_id ? Boolean.valueOf(true) : localCal;
                    }

                    if (!localCal) {
                        contacts.add(localRows);
                        // The record may not exist yet if no state was restored, so it is created
                        // here. It receives the shared contacts list itself, so later additions
                        // show through the same reference.
                        if (eventDao == null) {
                            eventDao = new EventRecord();
                        }
                        eventDao.setAttendees(contacts);
                    }
                }
                localUri.close();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.event_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The settings item is consumed with no action; other items go to the default handling.
        return item.getItemId() == R.id.action_settings ? true : super.onOptionsItemSelected(item);
    }
    public final void saveEvent()
    {
        // Creates the record on first save. After populateFromDao has cleared eventDao, the next
        // save starts a fresh record filled only from the widgets.
        if (eventDao == null) {
            eventDao = new EventRecord();
        }
        int str_categoryType_int = 0;
        // Turns the selected category into its number: the selected label is trimmed and matched
        // against each category's label, and the first match supplies getCount(). With no
        // selection or no match the number stays 0.
        if(categorySpinner.getSelectedItem()!=null) {
            categoryType = ((Layout2) categorySpinner.getSelectedItem()).getLabel().toString().trim();
            for (Layout2 str : (ArrayList<Layout2>) categoryList) {
                if (str.getLabel().equals(categoryType)) {
                    str_categoryType_int = str.getCount();
                    break;
                }
            }
        }
        // Assumes a calendar is selected; the map lookup then gives the id stored below.
        calendarName = calendarSpinner.getSelectedItem().toString();
        long str_calendarName_int = (long) calendarIds.get(calendarName);
        eventTitle = titleInput.getText().toString();
        description = descriptionInput.getText().toString();

        // The five-argument set leaves the time zone and any unset fields as they are, so the
        // result is local time. For example, fromYear 2017, fromMonth 0, fromDay 5, fromHour 7,
        // fromMinute 0 gives 5 January 2017 at 07:00.
        eventCalendar.set(fromYear, fromMonth, fromDay, fromHour, fromMinute);

        long str_fromDate = eventCalendar.getTimeInMillis();
        eventCalendar.set(toYear, toMonth, toDay, toHour, toMinute);
        long str_toDate = eventCalendar.getTimeInMillis();
        // The record's setters receive these values: category number to setRecurrence, calendar id
        // to setLastModified, calendar name to setLocation, priority letter to setRepeatRule,
        // reminderTime to setAlarmType and the all-day flag to setSyncStatus. populateFromDao
        // reads most of them back through the matching getters.
        eventDao.setRecurrence(str_categoryType_int);
        eventDao.setLastModified(str_calendarName_int);
        eventDao.setLocation(calendarName);
        eventDao.setTitle(eventTitle);
        eventDao.setNote(description);
        eventDao.setStartMillis(str_fromDate);
        eventDao.setEndMillis(str_fromDate);
        eventDao.setRepeatRule(eventPriority);
        eventDao.setAlarmType(reminderTime);
        eventDao.setSyncStatus(allDayFlag);
        // A non-empty rule gets an UNTIL part with the date from addUntilDateRow, unless it
        // already has one, so repeated saves do not append it again. An empty or null rule stores
        // no remote id.
        if (recurrenceRule != null && !recurrenceRule.isEmpty()) {
            if (!this.recurrenceRule.contains("UNTIL")) {
                if (untilCheck != null && untilCheck.isChecked()) {
                    recurrenceRule += "UNTIL=" + untilDateString;
                }else {
                    recurrenceRule += "UNTIL=" + untilDateString + "T246060";
                    Log.i("MM CAL1", "str_eventRRule : " + recurrenceRule);
                }
            }
            eventDao.setRemoteId(recurrenceRule);
        }else{
            eventDao.setRemoteId(null);
        }
        // Attendees are reassigned on each save, so contacts picked after the record was created
        // are kept.
        eventDao.setAttendees(contacts);
        // repetitionIndex is the value populateFromDao derives with CalendarUtils.reminderMinutes,
        // so the record's calendar-id slot carries that number, and populateFromDao passes it back
        // to CalendarUtils.reminderCode.
        eventDao.setCalendarId(repetitionIndex);
        System.out.println("str_categoryType  :  " + categoryType);
        System.out.println("str_calendarName  :  " + calendarName);
        System.out.println("str_eventTitle  :  " + eventTitle);
        System.out.println("str_eventFromDate  :  " + str_fromDate);
        System.out.println("str_eventFromTime  :  " + fromTime);
        System.out.println("str_eventToDate  :  " + str_toDate);
        System.out.println("str_eventToTime  :  " + toTime);
        System.out.println("str_description  :  " + description);
    }

    /**
     * Stores the start date and recomputes the weekday through eventCalendar. It then rewrites the
     * weekly and monthly labels, positions 2 and 3 of repetitionOptions, and refreshes the
     * spinner. Requires repetitionOptions and repetitionAdapter, which initViews creates before
     * its first call. For example, 2017, 0, 1 gives DAY_OF_WEEK 1, so index 0 of weekdayNames is
     * used, and the monthly label reads "Monthly (every 1)".
     */
    public final void setFromDate(int year, int month, int day)
    {
        fromYear = year;
        fromMonth = month;
        fromDay = day;
        eventCalendar.set(fromYear, fromMonth, fromDay);
        // Calendar recomputes DAY_OF_WEEK from the date just set; subtracting one turns its 1 to 7
        // range into an array index from 0 to 6.
        dayIndex = eventCalendar.get(Calendar.DAY_OF_WEEK);
        repetitionOptions[2] = "Weekly (every " + com.renvofen.mmc.CalendarUtils.weekdayNames[dayIndex - 1] + ")";
        repetitionOptions[3] = "Monthly (every " + fromDay + ")";
        repetitionAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the fields; nothing is checked against the start date, and saveEvent reads them
     * later.
     */
    public final void setToDate(int year, int month, int day)
    {
        toYear = year;
        toMonth = month;
        toDay = day;
    }

    private void setFromTime(int hour, int minute)
    {
        fromHour = hour;
        fromMinute = minute;
    }

    public final void setToTime(int hour, int minute)
    {
        toHour = hour;
        toMinute = minute;
    }

    /**
     * Only the button that became checked changes the priority; an unchecked event or any other
     * view id leaves eventPriority as it was.
     */
    public void onRadioButtonClicked(View view)
    {
        boolean checked = ((RadioButton)view).isChecked();
        if (checked) {
            switch (view.getId()) {
                case R.id.rb_priority_h:
                    eventPriority = "H";
                    break;
                case R.id.rb_priority_m:
                    eventPriority = "M";
                    break;
                case R.id.rb_priority_l:
                    eventPriority = "L";
                    break;
            }
        }
    }

    /**
     * Inflates the until-date row into untilWrapper and attaches it, so each call appends another
     * row; removeUntilDateRow clears them all. The until fields are replaced by the year, month
     * and day that CalendarUtils.buildDateRangeMap returns for the current start and until values.
     */
    final void addUntilDateRow()
    {
        inflater.inflate(R.layout.until_date_row, untilWrapper);
        untilDateView = (TextView) untilWrapper.findViewById(R.id.tv_until_date);
        HashMap localCal = CalendarUtils.buildDateRangeMap(fromYear, fromMonth, fromDay, fromHour, fromMinute, untilYear, untilMonth, untilDay, 24, 60);
        untilYear = ((Integer) localCal.get("i_ToYear"));
        untilMonth = ((Integer) localCal.get("i_ToMonth"));
        untilDay = ((Integer) localCal.get("i_ToDay"));
        // eventCalendar is reused as scratch here, which is harmless only because saveEvent sets
        // every field it reads before using it.
        eventCalendar.set(untilYear, untilMonth, untilDay);
        // Builds a yyyyMMdd string, turning the zero-based month back into a calendar month. For
        // example, untilYear 2016, untilMonth 11 and untilDay 31 give "2016" + "12" + "31" =
        // "20161231", which saveEvent appends after "UNTIL=".
        untilDateString = untilYear +  twoDigitFormat.format(untilMonth + 1) + twoDigitFormat.format(untilDay);
        // The same date is shown with the dd/MMM/yy pattern, such as 31/Dec/16 in an English
        // locale, and tapping it is handled by DatePickerClickListener.
        untilDateView.setText(this.dateFormat.format(eventCalendar.getTime()));
        untilDateView.setOnClickListener(new DatePickerClickListener(this));
    }
    final void removeUntilDateRow()
    {
        untilWrapper.removeAllViews();
    }
    /**
     * Copies a restored record back into the form. It needs initViews to have built the spinners,
     * calendarIds and calendarNames, and it consumes the record by setting eventDao to null at the
     * end.
     */
    private void populateFromDao()
    {
        titleInput.setText(eventDao.getTitle());
        descriptionInput.setText(eventDao.getNote());

        // Splits the stored start millis into fields in the device time zone and goes through
        // setFromDate, so the weekly and monthly labels match the restored date.
        long tempTime = eventDao.getStartMillis();
        eventCalendar.setTimeInMillis(tempTime);
        int from_year = eventCalendar.get(Calendar.YEAR);
        int from_month = eventCalendar.get(Calendar.MONTH);
        int from_day_of_month = eventCalendar.get(Calendar.DAY_OF_MONTH);
        int from_hour_of_day = eventCalendar.get(Calendar.HOUR_OF_DAY);
        int from_minute = eventCalendar.get(Calendar.MINUTE);
        setFromDate(from_year, from_month, from_day_of_month);
        setFromTime(from_hour_of_day, from_minute);
        Log.e("MM CAL", "fromHour : " + from_hour_of_day);
        Log.e("MM CAL", "fromMinute : " + from_minute);

        tempTime = eventDao.getEndMillis();
        eventCalendar.setTimeInMillis(tempTime);
        int to_year = eventCalendar.get(Calendar.YEAR);
        int to_month = eventCalendar.get(Calendar.MONTH);
        int to_day_of_month = eventCalendar.get(Calendar.DAY_OF_MONTH);
        int to_hour_of_day = eventCalendar.get(Calendar.HOUR_OF_DAY);
        int to_minute = eventCalendar.get(Calendar.MINUTE);
        setToDate(to_year, to_month, to_day_of_month);
        setToTime(to_hour_of_day, to_minute);
        Log.e("MM CAL", "fromHour : " + from_hour_of_day);
        Log.e("MM CAL", "fromMinute : " + from_minute);
        Log.e("MM CAL", "toHour : " + to_hour_of_day);
        Log.e("MM CAL", "toMinute : " + to_minute);

        // The record's calendar-id slot is mapped to a reminder code, which is used both as the
        // reminder spinner position and to derive repetitionIndex.
        int reminderCode = CalendarUtils.reminderCode(eventDao.getCalendarId());

        reminderSpinner.setSelection(reminderCode);
        repetitionIndex = CalendarUtils.reminderMinutes(reminderCode);

        // The stored rule text is turned into a repetition spinner position by
        // CalendarUtils.freqFromRRule.
        int remote_id_index = CalendarUtils.freqFromRRule(eventDao.getRemoteId());
        repetitionSpinner.setSelection(remote_id_index);

        Log.i("MM CAL", "eventPriority : " + eventDao.getRepeatRule());
        // Reloads the categories and selects the first one whose count equals the stored number.
        // If none matches, the category spinner keeps its current selection.
        int eventRecurrence1 = eventDao.getRecurrence();
        int element = 0;
        categoryNames = new ArrayList();
        categoryList = this.categoryLoader.getCategories(this);
        for (Layout2 str : (ArrayList<Layout2>)categoryList)
        {
            if (str.getCount() == eventRecurrence1) {
                this.categorySpinner.setSelection(element);
                break;
            }
            element++;
        }

        // Reverse lookup: the stored calendar id is found among the map's values to recover its
        // name, and then that name's position in calendarNames selects the spinner entry. If no id
        // matches, the name stays empty.
        long str_calendarName1 = eventDao.getLastModified();
        Iterator it = calendarIds.entrySet().iterator();
        String str_calendarName = "";
        while(it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            if(str_calendarName1 == ((long)pair.getValue())){
                str_calendarName = (String) pair.getKey();
                break;
            }
        }
        for (int str_calendarName2 = 0; str_calendarName2 < calendarNames.length; str_calendarName2++) {
            if (str_calendarName == calendarNames[str_calendarName2]) {
                calendarSpinner.setSelection(str_calendarName2);
                break;
            }
        }
        // An alarm type of 1 ticks the until box and hides and disables both until labels.
        if (eventDao.getAlarmType() == 1)
        {
            untilCheck.setChecked(true);
            untilLabelBottom.setEnabled(false);
            untilLabelTop.setEnabled(false);
            untilLabelBottom.setVisibility(View.INVISIBLE);
            untilLabelTop.setVisibility(View.INVISIBLE);
        }
        allDayFlag = eventDao.getSyncStatus();
        if (allDayFlag == 1) {
            allDayCheck.setChecked(true);
        }
        if (untilPending)
        {
            untilPending = true;
            addUntilDateRow();
        }
        // Clearing the record means that a later onSaveInstanceState writes null until saveEvent
        // builds a new one.
        eventDao = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // eventDao is serialized even when null. onCreate restores it only while hasSavedDao is
        // true.
        outState.putSerializable("save_dao", eventDao);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Back does not finish the activity directly; it asks for confirmation, with the yes and
        // no actions handled by the two dialog listeners.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.event_create_exit_msg);
        builder.setMessage(R.string.exit_msg);
        builder.setPositiveButton(R.string.yes, new NoteExitDialogListener(this));
        builder.setNegativeButton(R.string.no, new CancelDialogListener(this));
        builder.create().show();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The request code and grant array are not consulted; both permissions are checked again
        // directly. Both granted builds the form, and anything else shows a toast and closes the
        // screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Tag ", "second permission ok");
                initViews();
            } else {
                Toast.makeText(this, "Need to allow Permission for using this feature..", Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (Exception ex) {
            Log.e("Tag ", "Simple permission handling ");
        }
    }

    private void initViews() {

        // Ads depend on the "INAPPPURCHASE" flag in the "PREFERENCE" shared preferences. When it
        // is false, the shared store may show an ad, and popupFlag chooses between a live banner
        // and a static image sized for tablet or phone. When it is true, the footer is hidden.
        adFooterLayout = (LinearLayout)findViewById(R.id.adview_footer_layout);

        if(!getApplicationContext().getSharedPreferences("PREFERENCE", getApplicationContext().MODE_PRIVATE).getBoolean("INAPPPURCHASE", false)) {

            com.renvofen.mmc.CalendarUtils.store.showAd(this);


            if(com.renvofen.mmc.CalendarUtils.popupFlag) {
                bottomAdView = (AdView) findViewById(R.id.ad_view_bottom);
                new AdViewLoader();
                AdViewLoader.loadAd(bottomAdView);

                adFooterLayout.setVisibility(View.VISIBLE);
                adFooterLayout.setBackgroundResource(0);

            }
            else if(com.renvofen.mmc.CalendarUtils.isTablet(this))
                adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
            else
                adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
        }
        else
            adFooterLayout.setVisibility(View.GONE);


        Button addnewType = (Button) findViewById(R.id.bt_addnewtype);
        addnewType.setOnClickListener(new OpenCategoryClickListener2(this));
        calendarLoader = new CalendarEventManager(this);
        // With no calendars, a non-cancelable dialog is shown, but the rest of the setup still
        // runs with an empty calendarNames array.
        calendarIds = calendarLoader.getCalendarIdsByName();
        if (calendarIds.size() <= 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.no_calendar_msg_title);
            builder.setMessage(R.string.no_calendar_msg);
            builder.setPositiveButton(R.string.ok, new GoHomeDialogListener(this));
            builder.show();
        }
        categoryList = new ArrayList();
        categoryNames = new ArrayList();
        categoryLoader = new CategoryDao();
        categoryList = categoryLoader.getCategories(this);
        for (Layout2 str : (ArrayList<Layout2>)categoryList) {
            categoryNames.add(str.getLabel());
        }
        eventWriter = new CalendarNamePrinter(this);
        eventWriter.listCalendarNames();
        // Spinner positions correspond to indexes in this array, whose order is whatever order the
        // map's key set returns, not a sorted one.
        calendarNames = (String[])calendarIds.keySet().toArray(new String[calendarIds.size()]);
        toDateView = ((TextView)findViewById(R.id.tv_toDate));
        categorySpinner = ((Spinner)findViewById(R.id.spnr_categorList));
        calendarSpinner = ((Spinner)findViewById(R.id.spnr_calenderList));
        repetitionSpinner = ((Spinner)findViewById(R.id.spnr_eventRepetition));
        // Position 0 of the repetition list is the one-time event, for which the to-date label is
        // enabled.
        if(repetitionSpinner.getSelectedItemPosition() == 0)
            toDateView.setEnabled(true);
        reminderSpinner = ((Spinner)findViewById(R.id.spnr_eventRemainder));
        titleInput = ((EditText)findViewById(R.id.et_eventTitle));
        descriptionInput = ((EditText)findViewById(R.id.et_discription));
        descriptionInput.setOnTouchListener(new NoteTouchListener(this));
        dateFormat = new SimpleDateFormat("dd/MMM/yy");
        TimeZone localTimeZone = TimeZone.getDefault();
        // A fresh calendar in the device time zone, holding the current time, becomes the shared
        // scratch calendar.
        eventCalendar = Calendar.getInstance(localTimeZone);

        String supportedFormat1 = this.dateFormat.format(this.eventCalendar.getTime());
        // With a "dayDate" extra, the title, description and category position come from the
        // intent. EventCategory defaults to 0 and is used as the category spinner position further
        // down.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("dayDate"))
        {
            String dateFromAlmanacCalendar = getIntent().getStringExtra("dayDate");
            String title = getIntent().getStringExtra("EventTitle");
            String description = getIntent().getStringExtra("EventDescription");
            categoryIndex = getIntent().getIntExtra("EventCategory",0);
            titleInput.setText(title);
            descriptionInput.setText(description);
            String[] dateArray = dateFromAlmanacCalendar.split("-");
            String el1 = dateArray[0];
            String el2 = dateArray[1];
            String el3 = dateArray[2];
            int month = Integer.parseInt(el2);
            String dateStr = el3+"/"+el2+"/"+el1;
            SimpleDateFormat grigorianDateFormat = new SimpleDateFormat("dd/MM/yy");
            try {
                Date date = grigorianDateFormat.parse(dateStr);
                String mds = grigorianDateFormat.format(date);
                date = grigorianDateFormat.parse(mds);
                grigorianDateFormat.applyPattern("dd/MMM/yy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else
        {
            // Without a "dayDate" extra, the to-date label shows today in dd/MMM/yy form.
            toDateView.setText(supportedFormat1);
        }
        // Starts from today and, with a "dayDate" extra, overrides both dates. The month is
        // reduced by one for Calendar's zero-based months, so "2017-03-15" gives fromYear 2017,
        // fromMonth 2 and fromDay 15. dayIndex still holds today's weekday until setFromDate
        // recomputes it.
        dayIndex = eventCalendar.get(Calendar.DAY_OF_WEEK);
        fromYear = eventCalendar.get(Calendar.YEAR);
        fromMonth = eventCalendar.get(Calendar.MONTH);
        fromDay = eventCalendar.get(Calendar.DAY_OF_MONTH);
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("dayDate"))
        {
            String dateFromAlmanacCalendar = getIntent().getStringExtra("dayDate");
            String[] dateArray = dateFromAlmanacCalendar.split("-");
            String el1 = dateArray[0];
            String el2 = dateArray[1];
            String el3 = dateArray[2];
            toYear = Integer.parseInt(el1);
            toMonth = Integer.parseInt(el2)-1;
            toDay = Integer.parseInt(el3);

            fromYear = Integer.parseInt(el1);
            fromMonth = Integer.parseInt(el2)-1;
            fromDay = Integer.parseInt(el3);
        }
        else
        {
            fromWeekDay = dayIndex;
            toYear = fromYear;
            toMonth = fromMonth;
            toDay = fromDay;
        }
        // Shifts only eventCalendar by the shared start offset; the hour and minute fields below
        // are assigned directly.
        eventCalendar.add(Calendar.HOUR, com.renvofen.mmc.CalendarUtils.startOffset);
        // Default time is always 7:00
        fromHour = 7;
        Log.e("Tag ", "i_fromHour "+ fromHour);
        fromMinute = 0;
        eventCalendar.add(Calendar.HOUR, com.renvofen.mmc.CalendarUtils.startOffset);
        toHour = fromHour;
        Log.e("Tag ","i_toHour "+ toHour);
        toMinute = 0;
        // Four fixed positions: one-time, daily, weekly and monthly. The weekly label first uses
        // today's weekday and is replaced when setFromDate runs with the chosen start date.
        repetitionOptions = new String[] { "One-time event", "Daily", "Weekly (every " + com.renvofen.mmc.CalendarUtils.weekdayNames[dayIndex - 1] + ")", "Monthly (every " + fromDay + ")" };
        repetitionAdapter = new ArrayAdapter(this, R.layout.cal_name_row, repetitionOptions);
        repetitionSpinner.setAdapter(repetitionAdapter);
        repetitionSpinner.setOnItemSelectedListener(new DateCalculator(this));
        // Pushes the computed values through the setters, so the repetition labels are refreshed
        // for the start date.
        setFromDate(fromYear, fromMonth, fromDay);
        setFromTime(fromHour, fromMinute);
        setToDate(toYear, toMonth, toDay);
        setToTime(toHour, toMinute);
        calendarAdapter = new ArrayAdapter(this, R.layout.cal_name_row, calendarNames);
        calendarSpinner.setAdapter(calendarAdapter);
        categorySpinner.setAdapter(new EventCategoryAdapter(this, categoryList));

        // categoryIndex comes from the intent extra, or is 0 when no date extra was given.
        categorySpinner.setSelection(categoryIndex);
        reminderAdapter = new ArrayAdapter(this, R.layout.cal_name_row, com.renvofen.mmc.CalendarUtils.REMINDER_HEADERS);
        reminderSpinner.setAdapter(reminderAdapter);
        reminderSpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
        // Applies a record restored in onCreate now that every widget it touches exists.
        if(eventDao != null)
        {
            populateFromDao();
            contactPicked = false;
        }

        // Hides the header's help, weather and note buttons on this screen.
        ImageButton localImageButton = (ImageButton)findViewById(R.id.helpshow_but);
        localImageButton.setVisibility(View.GONE);
        ImageButton img_wether = (ImageButton) findViewById(R.id.img_wether);
        img_wether.setVisibility(View.GONE);
        ImageButton simpleNote = (ImageButton) findViewById(R.id.img_note);
        simpleNote.setVisibility(View.GONE);
        TextView advaneeview = (TextView) findViewById(R.id.tv_advane_view);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);

        imgBack.setOnClickListener(new CloseNoteClickListener(this));

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");
        // dayDate is null when the extra is absent, and the header then shows today.
        dayDate = getIntent().getStringExtra("dayDate");
        System.out.println("xx----" + dayDate);


        engDateText = (TextView) findViewById(R.id.eng_date);
        dayText = (TextView) findViewById(R.id.tv_day);
        monthText = (TextView) findViewById(R.id.tv_month_year);
        // The header date is parsed as year-month-day. On a parse failure the stack trace is
        // printed and noteCalendar keeps the current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        noteCalendar = Calendar.getInstance(TimeZone.getDefault());
        try {
            if (dayDate != null)
                noteCalendar.setTime(format.parse(dayDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        noteImage = (ImageView) findViewById(R.id.iv_simple_note);
        noteImage.setOnClickListener(new SimpleNoteDateClickListener(this));
        // Header labels show the day number, the weekday name and the month with the year. For
        // example, "2017-01-01" shows 1, SUNDAY and JANUARY 2017.
        engDateText.setText(Integer.toString(noteCalendar.get(Calendar.DAY_OF_MONTH)));

        dayText.setText(weekdayNames[noteCalendar.get(Calendar.DAY_OF_WEEK) -1]);
        monthText.setText(monthNames[noteCalendar.get(Calendar.MONTH)]+" "+noteCalendar.get(Calendar.YEAR));

        // untilWrapper is only looked up here, so addUntilDateRow depends on this line having run.
        untilWrapper = ((LinearLayout)findViewById(R.id.lnr_until_wraper));
        // Queries the calendars and categories again and replaces the lists, spinners and names
        // taken above; the no-calendar dialog here uses NoteDialogOkListener.
        calendarLoader = new CalendarEventManager(this);
        calendarIds = calendarLoader.getCalendarIdsByName();
        if (calendarIds.size() <= 0) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.no_calendar_msg_title);
            builder.setMessage(R.string.no_calendar_msg);
            builder.setPositiveButton(R.string.ok, new NoteDialogOkListener(this));
            builder.show();
        }
        categoryList = new ArrayList();
        categoryNames = new ArrayList();
        categoryLoader = new CategoryDao();
        categoryList = categoryLoader.getCategories(this);
        for (Layout2 str : (ArrayList<Layout2>)categoryList) {
            categoryNames.add(str.getLabel());
        }
        eventWriter = new CalendarNamePrinter(this);
        eventWriter.listCalendarNames();
        calendarNames = (String[])calendarIds.keySet().toArray(new String[calendarIds.size()]);
        categorySpinner = ((Spinner)findViewById(R.id.spnr_categorList));
        calendarSpinner = ((Spinner)findViewById(R.id.spnr_calenderList));
        reminderSpinner = ((Spinner)findViewById(R.id.spnr_eventRemainder));
        // A view holds a single touch listener, so this one replaces the NoteTouchListener set
        // earlier.
        descriptionInput.setOnTouchListener(new NoteTextTouchListener(this));
        saveButton = (Button)findViewById(R.id.btn_save);
        resetButton = (Button)findViewById(R.id.btn_reset);
        dateFormat = new SimpleDateFormat("dd/MMM/yy");
        // A new current-time calendar replaces the shared one, so the date and hour values below
        // are computed from now again.
        eventCalendar = Calendar.getInstance(localTimeZone);
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("dayDate"))
        {
            String dateFromAlmanacCalendar = getIntent().getStringExtra("dayDate");
            String[] dateArray = dateFromAlmanacCalendar.split("-");
            String el1 = dateArray[0];
            String el2 = dateArray[1];
            String el3 = dateArray[2];
            int month = Integer.parseInt(el2);
            String dateStr = el3+"/"+el2+"/"+el1;
            SimpleDateFormat grigorianDateFormat = new SimpleDateFormat("dd/MM/yy");
            try {
                Date date = grigorianDateFormat.parse(dateStr);
                String mds = grigorianDateFormat.format(date);
                date = grigorianDateFormat.parse(mds);
                grigorianDateFormat.applyPattern("dd/MMM/yy");
                String malayalamDate = grigorianDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Repeats the date defaults and the "dayDate" override from the first pass.
        dayIndex = eventCalendar.get(Calendar.DAY_OF_WEEK);
        fromYear = eventCalendar.get(Calendar.YEAR);
        fromMonth = eventCalendar.get(Calendar.MONTH);
        fromDay = eventCalendar.get(Calendar.DAY_OF_MONTH);
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("dayDate"))
        {
            String dateFromAlmanacCalendar = getIntent().getStringExtra("dayDate");
            String[] dateArray = dateFromAlmanacCalendar.split("-");
            String el1 = dateArray[0];
            String el2 = dateArray[1];
            String el3 = dateArray[2];
            toYear = Integer.parseInt(el1);
            toMonth = Integer.parseInt(el2)-1;
            toDay = Integer.parseInt(el3);
            fromYear = Integer.parseInt(el1);
            fromMonth = Integer.parseInt(el2)-1;
            fromDay = Integer.parseInt(el3);

        }
        else
        {
            fromWeekDay = dayIndex;
            toYear = fromYear;
            toMonth = fromMonth;
            toDay = fromDay;
        }
        eventCalendar.add(Calendar.HOUR, com.renvofen.mmc.CalendarUtils.startOffset);
        // Default time is always 7:00
        fromHour = eventCalendar.get(Calendar.HOUR_OF_DAY);
        fromHour = 7;
        Log.e("Tag ","sec i_fromHour "+ fromHour);
        fromMinute = 0;
        eventCalendar.add(Calendar.HOUR, com.renvofen.mmc.CalendarUtils.startOffset);
        toHour = fromHour;
        toMinute = 0;
        // The adapter wraps repetitionOptions, so writing its elements changes the list shown;
        // setFromDate right after calls notifyDataSetChanged to redraw it.
        repetitionOptions[2] = "Weekly (every " + com.renvofen.mmc.CalendarUtils.weekdayNames[dayIndex - 1] + ")";
        repetitionOptions[3] = "Monthly (every " + fromDay + ")";
        // Only the start date goes through its setter here; the end date and the times are written
        // straight to their fields.
        setFromDate(fromYear, fromMonth, fromDay);

        // New adapters are installed on the calendar and category spinners, built from the lists
        // that were just reloaded.
        calendarAdapter = new ArrayAdapter(this, R.layout.cal_name_row, calendarNames);
        calendarSpinner.setAdapter(calendarAdapter);
        categorySpinner.setAdapter(new EventCategoryAdapter(this, categoryList));
// handling save button clicks
        saveButton.setOnClickListener(new SimpleNoteValidateClickListener(this));
// handling reset button clicks
        resetButton.setOnClickListener(new NoteClearListener(this));
        // Taps on the tv_advane_view text are handled by NoteEventCreateClickListener.
        advaneeview.setOnClickListener(new NoteEventCreateClickListener(this));
        // initViews can run on every onStart, so the previous title watcher is removed before a
        // new one is added, which prevents duplicate callbacks on the same EditText.
        if (noteTitleWatcher != null)
            titleInput.removeTextChangedListener(noteTitleWatcher);
        noteTitleWatcher = new NoteTitleWatcher(this);
        titleInput.addTextChangedListener(noteTitleWatcher);

        if(eventDao != null)
        {
            populateFromDao();
            contactPicked = false;
        }

    }

}
