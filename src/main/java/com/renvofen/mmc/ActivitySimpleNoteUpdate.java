/*
 * Loads one calendar-provider event, or one instance of a repeating one, in onCreate, and lets the
 * user edit it through the simple-note layout. onStart rebuilds the whole layout and its
 * listeners, then either asks whether the change covers this occurrence or the whole series, or
 * fills the form at once through showEvent. The from, to and until dates live in int fields;
 * applyDateTimeMap, setFromDate and setUntilDate keep those fields and their views in step.
 * saveEvent writes the form back into the same EventRecord, and participants are kept in the
 * contacts list, which is redrawn from scratch on every showEvent.
 */
package com.renvofen.mmc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.adapters.EventCategoryAdapter;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.organizer.CalendarEventManager;
import com.renvofen.mmc.organizer.CalendarUtils;
import com.renvofen.mmc.organizer.EventRecord;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Edits a simple note (an event of the calendar provider) for users who have not bought the app:
 * the twin of organizer/EventUpdate with ActivitySimpleNote's date header and layout.
 */
public class ActivitySimpleNoteUpdate extends FragmentActivity
{
    /**
     * Static, so all instances share one dialog; each onCreate replaces it with one bound to the
     * newest activity, and it cannot be dismissed by the user.
     */
    static ProgressDialog saveDialog;
    CalendarUtils calendarUtils;
    CalendarEventManager calendarEventManager;
    EventRecord eventRecord;
    Profile selectedEvent;
    /**
     * Parsed from the "id_val" string extra; a missing or non-numeric extra makes Long.valueOf
     * throw in onCreate.
     */
    long eventId;

    /**
     * Filled once in onCreate from the record's attendees; showEvent draws one row per entry and
     * saveEvent stores the list back as the attendees.
     */
    ArrayList<Record> contacts = new ArrayList<Record>();
    ViewGroup contactsContainer;
    EditText contactNameInput, contactEmailInput, contactPhoneInput;
    /**
     * Holds the last Google account found by showContactOptions; stays "" when the device has
     * none.
     */
    String googleAccountName = "";
    ContentProviderResult[] batchResults;
    int contactOption = 0;
    Dialog contactDialog;

    EditText titleInput, descriptionInput;
    Spinner categorySpinner, calendarSpinner, repetitionSpinner, reminderSpinner;
    ArrayList categoryList;
    /**
     * Maps each calendar's display name to its Long id; saveEvent and showEvent cast the values to
     * Long.
     */
    HashMap calendarIds;
    /**
     * calendarNames follows the key order of calendarIds, which therefore sets the calendar
     * spinner's order.
     */
    String[] calendarNames, repetitionOptions;
    ArrayAdapter repetitionAdapter;
    LinearLayout untilWrapper, adFooterLayout;
    AdView bottomAdView;
    LayoutInflater inflater;
    /**
     * Converts dp to pixels for the dialog sizes: at density 2.0, 300 dp becomes 600 px.
     */
    float density;

    TextView dayText, weekdayText, monthText, fromTimeView, toTimeView;
    /**
     * Indexed with DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1.
     */
    String weekdayNames[] = { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" };
    /**
     * Indexed directly with Calendar.MONTH, which is 0-based (0 = January).
     */
    String monthNames[] = {"JANUARY", "FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER", "NOVEMBER","DECEMBER"};
    /**
     * eventCalendar only carries the start date for the weekday header; calendar is scratch space
     * reused by several methods, so its value after any call means nothing to the next.
     */
    Calendar eventCalendar, calendar;
    TextView dateText;
    DateFormat dateFormat;
    /**
     * Pads to two digits, e.g. month index 2 + 1 = 3 becomes "03".
     */
    DecimalFormat twoDigitFormat;
    /**
     * The until date as yyyyMMdd, e.g. 2016, 11, 31 gives "20161231"; saveEvent puts it after
     * "UNTIL=".
     */
    String dateKey = "";

    // One set of dates: from, to (end of one occurrence) and until (end of the repeat).
    int fromYear = -1, fromMonth = -1, fromDay = -1, fromHour = -1, fromMinute = -1;
    int toYear = -1, toMonth = -1, toDay = -1, toHour = -1, toMinute = -1;
    /**
     * untilMonth is 0-based, so 11 is December; these defaults hold until showEvent reads an
     * UNTIL= part from the rule.
     */
    int untilYear = 2016, untilMonth = 11, untilDay = 31;

    /**
     * Set in showEvent from the reminder code; saveEvent writes it into the record's calendarId
     * field.
     */
    int reminderMinutes = -1;
    // The selected calendar id; SaveNoteTask hands it to updateEvent.
    long reminderTime;
    /**
     * When true, saveEvent copies the record's guests into CalendarUtils.footerText.
     */
    boolean saveInProgress = false;

    // isRecurring is true for a single (not repeating) event; editMode: 0 this occurrence, 1 the
    // whole series, -1 not chosen yet.
    boolean isRecurring = false;
    /**
     * In the shown code only chooseEditMode changes it.
     */
    int editMode = -1;
    /**
     * Start of the loaded instance, set only for a series instance.
     */
    long instanceStart;
    boolean isLocked = false;
    /**
     * Once true, showEvent no longer replaces the start with the series start kept in the record's
     * date.
     */
    boolean formSaved = false;

    /**
     * The repeat rule without its end; saveEvent adds UNTIL= when the rule has none.
     */
    String repeatRule;
    TextView repeatField, repeatInput;
    /**
     * Set once per onStart, so the until row is added only once; applyDateTimeMap updates the
     * until date only while it is true.
     */
    boolean frequencySelected = false;
    /**
     * dialogShown blocks showEvent and the save in onPause while the edit-mode dialog is open;
     * exitConfirmed stops onPause from saving after the user chose to leave.
     */
    boolean dialogShown = false, exitConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        eventId = Long.valueOf(getIntent().getStringExtra("id_val"));
        // Its notes decide below whether a single event or one instance of a series is loaded.
        selectedEvent = (Profile) getIntent().getSerializableExtra("EventCalender");
        calendarUtils = new CalendarUtils();
        twoDigitFormat = new DecimalFormat("00");
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        density = getResources().getDisplayMetrics().density;
        saveDialog = new ProgressDialog(this);
        saveDialog.setTitle("Saving..");
        saveDialog.setMessage("Update Event..");
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.setCancelable(false);
        calendarEventManager = new CalendarEventManager(this);
        // As in EventUpdate: empty notes mean a single event, otherwise one instance of a series.
        if (selectedEvent.getNotes() == null || selectedEvent.getNotes().isEmpty()) {
            isRecurring = true;
            eventRecord = calendarEventManager.getEvent(eventId);
        } else {
            isRecurring = false;
            // The instance is looked up by the Profile's serial and updated value; a null result
            // leaves eventRecord null, and onStart then returns with an empty form.
            eventRecord = calendarEventManager.getEventInstance(eventId, selectedEvent.serial, selectedEvent.getUpdated());
            if (eventRecord != null)
                instanceStart = eventRecord.getStartMillis();
        }
        // onCreate runs once per activity, so the attendees are added to contacts only once even
        // though onStart repeats.
        if (eventRecord != null && eventRecord.getAttendees() != null) {
            contacts.addAll(eventRecord.getAttendees());
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // requestWindowFeature throws once content has been set, so on any later onStart the
        // exception is swallowed and applyTheme, in the same try, is skipped as well.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            ThemeHelper.applyTheme(this, new AppPreferences(this).getTheme());
        } catch (Exception ex) {
        }
        // Re-run on every start: all view fields below are rebound to new views and the form is
        // refilled from eventRecord by showEvent.
        setContentView(R.layout.activity_simple_note);
        ((ImageButton) findViewById(R.id.helpshow_but)).setVisibility(View.GONE);
        ((ImageButton) findViewById(R.id.img_wether)).setVisibility(View.GONE);
        ((ImageButton) findViewById(R.id.img_note)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new CancelClickListener(this));
        ((TextView) findViewById(R.id.tv_advane_view)).setOnClickListener(new OpenEventUpdateClickListener(this));
        ((Button) findViewById(R.id.bt_addnewtype)).setOnClickListener(new OpenCategoryClickListener(this));
        ((Button) findViewById(R.id.btn_save)).setOnClickListener(new SaveEventClickListener(this));
        ((Button) findViewById(R.id.btn_reset)).setOnClickListener(new FillFromCalendarClickListener(this));
        Button newContact = (Button) findViewById(R.id.btn_new_participants);
        newContact.setVisibility(View.VISIBLE);
        newContact.setOnClickListener(new RefreshClickListener(this));
        contactsContainer = (LinearLayout) findViewById(R.id.rel_added_participants);

        dayText = (TextView) findViewById(R.id.eng_date);
        weekdayText = (TextView) findViewById(R.id.tv_day);
        monthText = (TextView) findViewById(R.id.tv_month_year);
        ((ImageView) findViewById(R.id.iv_simple_note)).setOnClickListener(new OpenFromDatePickerClickListener(this));
        findViewById(R.id.lnr_time_row).setVisibility(View.VISIBLE);
        // repeatInput shows the from date and repeatField the to date; both open date pickers.
        repeatInput = (TextView) findViewById(R.id.tv_fromDate);
        repeatField = (TextView) findViewById(R.id.tv_toDate);
        fromTimeView = (TextView) findViewById(R.id.tv_fromTime);
        toTimeView = (TextView) findViewById(R.id.tv_toTime);
        repeatInput.setOnClickListener(new OpenFromDatePickerClickListener(this));
        repeatField.setOnClickListener(new DatePickerClickListener2(this));
        fromTimeView.setOnClickListener(new TimePickerClickListener(this));
        toTimeView.setOnClickListener(new TimePickerOpenListener(this));
        untilWrapper = (LinearLayout) findViewById(R.id.lnr_until_wraper);
        // Cleared because the new layout has no until row yet; showEvent adds it again for a
        // repeating event.
        frequencySelected = false;

        titleInput = (EditText) findViewById(R.id.et_eventTitle);
        titleInput.addTextChangedListener(new TitleLengthWatcher(this));
        descriptionInput = (EditText) findViewById(R.id.et_discription);
        descriptionInput.setOnTouchListener(new DescriptionTouchListener(this));
        // Shows dates such as 31/Dec/16.
        dateFormat = new SimpleDateFormat("dd/MMM/yy");
        eventCalendar = Calendar.getInstance(TimeZone.getDefault());
        calendar = Calendar.getInstance(TimeZone.getDefault());

        categorySpinner = (Spinner) findViewById(R.id.spnr_categorList);
        categoryList = new CategoryDao().getCategories(this);
        categorySpinner.setAdapter(new EventCategoryAdapter(this, categoryList));
        calendarSpinner = (Spinner) findViewById(R.id.spnr_calenderList);
        calendarIds = calendarEventManager.getCalendarIdsByName();
        calendarNames = (String[]) calendarIds.keySet().toArray(new String[calendarIds.size()]);
        calendarSpinner.setAdapter(new ArrayAdapter(this, R.layout.cal_name_row, calendarNames));
        repetitionSpinner = (Spinner) findViewById(R.id.spnr_eventRepetition);
        // Positions 0 to 3 are the frequency numbers showEvent passes to setSelection; setFromDate
        // rewrites the labels at 2 and 3.
        repetitionOptions = new String[] { "One-time event", "Daily", "Weekly", "Monthly" };
        repetitionAdapter = new ArrayAdapter(this, R.layout.cal_name_row, repetitionOptions);
        repetitionSpinner.setAdapter(repetitionAdapter);
        repetitionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        reminderSpinner = (Spinner) findViewById(R.id.spnr_eventRemainder);
        reminderSpinner.setAdapter(new ArrayAdapter(this, R.layout.cal_name_row, com.renvofen.mmc.CalendarUtils.REMINDER_HEADERS));
        reminderSpinner.setOnItemSelectedListener(new CategorySelectedListener(this));

        adFooterLayout = (LinearLayout) findViewById(R.id.adview_footer_layout);
        // Ads are shown unless the INAPPPURCHASE preference is true; otherwise the footer is
        // hidden.
        if (!getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("INAPPPURCHASE", false)) {
            com.renvofen.mmc.CalendarUtils.store.showAd(this);
            if (com.renvofen.mmc.CalendarUtils.popupFlag) {
                bottomAdView = (AdView) findViewById(R.id.ad_view_bottom);
                AdViewLoader.loadAd(bottomAdView);
                adFooterLayout.setVisibility(View.VISIBLE);
                adFooterLayout.setBackgroundResource(0);
            } else if (com.renvofen.mmc.CalendarUtils.isTablet(this))
                adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
            else
                adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
        } else
            adFooterLayout.setVisibility(View.GONE);

        // With no record, the layout and listeners stay set up but the form is left empty.
        if (eventRecord == null) {
            return;
        }
        // A series asks first whether the change is for this occurrence or for all of them.
        if (!isRecurring && editMode == -1 && !dialogShown) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_activity_event_update);
            builder.setMessage(R.string.event_update_message);
            builder.setPositiveButton(R.string.all_occurrences, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    chooseEditMode(1);
                }
            });
            builder.setNeutralButton(R.string.this_occurrence, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    chooseEditMode(0);
                }
            });
            // Declining leaves without saving; cancelling the dialog is handled by its own
            // listener.
            builder.setNegativeButton(R.string.no, new ExitWithoutSaveListener(this));
            builder.setOnCancelListener(new DismissExitListener(this));
            builder.create().show();
            dialogShown = true;
        } else if (!dialogShown) {
            showEvent();
        }
    }

    /**
     * Clears dialogShown before filling the form, so from here on onPause may save the edits.
     */
    final void chooseEditMode(int mode)
    {
        editMode = mode;
        dialogShown = false;
        showEvent();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The form is kept in eventRecord so the next onStart shows the edits.
        if (!dialogShown && eventRecord != null && titleInput != null && !exitConfirmed) {
            try {
                // If no calendar is selected, the spinner item or the id lookup throws a
                // NullPointerException before any field is written, so the record stays unchanged.
                saveEvent();
            } catch (NullPointerException ex) {
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // The bottom ad view exists only when an ad was loaded in onStart.
        if (bottomAdView != null)
            bottomAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Asks before leaving; the yes and no choices are handled by separate listener classes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.event_update_exit_msg);
        builder.setMessage(R.string.exit_msg);
        builder.setPositiveButton(R.string.yes, new ExitConfirmListener(this));
        builder.setNegativeButton(R.string.no, new DialogCancelClickListener(this));
        builder.create().show();
    }

    /** Fills the form from eventRecord. */
    final void showEvent()
    {
        // A null title becomes an empty field, and the app's title postfix is stripped before
        // display.
        titleInput.setText(eventRecord.getTitle() == null ? "" : eventRecord.getTitle().replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, ""));
        descriptionInput.setText(eventRecord.getNote());
        long start = eventRecord.getStartMillis();
        // A whole series starts at the series start, kept in date, until the form was saved once.
        if (!isRecurring && editMode == 1 && !formSaved && eventRecord.getDate() != null) {
            try {
                // The record's date holds the series start in millis as a string; if it does not
                // parse, the instance start is kept.
                start = Long.parseLong(eventRecord.getDate());
            } catch (NumberFormatException ex) {
            }
        }
        calendar.setTimeInMillis(start);
        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH), day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE);
        // Only the date is set, which is enough for the weekday header.
        eventCalendar.set(year, month, day);
        calendar.setTimeInMillis(eventRecord.getEndMillis());
        // 0 means no repeat; the value is derived from the rule kept in remoteId.
        int frequency = CalendarUtils.freqFromRRule(eventRecord.getRemoteId());
        // A one-time event or a single occurrence keeps its own end date, while a series ends on
        // its start day, e.g. a series from 5 March 09:00 to 10:00 gets to = 5 March at 10:00.
        if (frequency == 0 || editMode == 0) {
            toYear = calendar.get(Calendar.YEAR);
            toMonth = calendar.get(Calendar.MONTH);
            toDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            toYear = year;
            toMonth = month;
            toDay = day;
        }
        toHour = calendar.get(Calendar.HOUR_OF_DAY);
        toMinute = calendar.get(Calendar.MINUTE);
        fromHour = hour;
        fromMinute = minute;
        dayText.setText(Integer.toString(day));
        weekdayText.setText(weekdayNames[eventCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
        monthText.setText(monthNames[month] + " " + year);

        // The code is derived from the record's calendarId field, where saveEvent stores
        // reminderMinutes, so the stored minutes come back as a spinner position.
        int reminderCode = CalendarUtils.reminderCode(eventRecord.getCalendarId());
        reminderSpinner.setSelection(reminderCode);
        reminderMinutes = CalendarUtils.reminderMinutes(reminderCode);
        for (int i = 0; i < categoryList.size(); i++) {
            // The category is matched by getCount against the record's recurrence field, which
            // saveEvent fills with the category id; the first match wins, and with no match the
            // spinner keeps its default.
            if (((Layout2) categoryList.get(i)).getCount() == eventRecord.getRecurrence()) {
                categorySpinner.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < calendarNames.length; i++) {
            // The calendar is matched by id against lastModified, where saveEvent stores the
            // calendar id; the Long is unboxed, so the ids are compared by value.
            if (((Long) calendarIds.get(calendarNames[i])) == eventRecord.getLastModified()) {
                calendarSpinner.setSelection(i);
                break;
            }
        }
        // Cleared first so that a second showEvent does not draw the same participants twice.
        contactsContainer.removeAllViews();
        for (Record contact : contacts) {
            addParticipantView(contact);
        }
        if (editMode == 0) {
            // Only this occurrence: a one-time event whose dates and repetition stay fixed.
            isLocked = true;
            repeatInput.setEnabled(false);
            repeatField.setEnabled(false);
            repetitionSpinner.setEnabled(false);
            // Forcing 0 makes the spinner show the one-time entry and keeps the until row from
            // being added.
            frequency = 0;
        } else if (frequency > 0 && eventRecord.getRemoteId().contains("UNTIL=")) {
            // Reads yyyyMMdd right after "UNTIL=", e.g. "UNTIL=20171231..." gives year 2017, month
            // 12 - 1 = 11 and day 31; a short or non-numeric value keeps the earlier until date.
            String until = eventRecord.getRemoteId().substring(eventRecord.getRemoteId().indexOf("UNTIL=") + 6);
            try {
                untilYear = Integer.parseInt(until.substring(0, 4));
                untilMonth = Integer.parseInt(until.substring(4, 6)) - 1;
                untilDay = Integer.parseInt(until.substring(6, 8));
            } catch (RuntimeException ex) {
            }
        }
        repetitionSpinner.setSelection(frequency);
        repeatRule = CalendarUtils.freqRule(frequency);
        // setFromDate must run before showRepeatFields, because setUntilDate builds the until date
        // from the from fields.
        if (frequency > 0 && !frequencySelected) {
            frequencySelected = true;
            setFromDate(year, month, day);
            showRepeatFields();
        }
        // The map carries the start and end under the i_From* and i_To* keys that applyDateTimeMap
        // reads.
        applyDateTimeMap(CalendarUtils.buildDateRangeMap(year, month, day, hour, minute, toYear, toMonth, toDay, toHour, toMinute));
    }

    /** Copies the form into eventRecord, as EventUpdate.collectEventData does. */
    public final void saveEvent()
    {
        // Stays 0 when the category spinner has no selection.
        int categoryId = 0;
        if (categorySpinner.getSelectedItem() != null)
            categoryId = ((Layout2) categorySpinner.getSelectedItem()).getCount();
        String calendarName = calendarSpinner.getSelectedItem().toString();
        reminderTime = (Long) calendarIds.get(calendarName);
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        // Calendar months are 0-based and seconds are zeroed; the to-date reuses the same Calendar
        // after the start has been read out.
        cal.set(fromYear, fromMonth, fromDay, fromHour, fromMinute, 0);
        long startMillis = cal.getTimeInMillis();
        cal.set(toYear, toMonth, toDay, toHour, toMinute, 0);
        long endMillis = cal.getTimeInMillis();
        // Record fields hold form values under other names: recurrence takes the category id,
        // lastModified the calendar id and location the calendar name.
        eventRecord.setRecurrence(categoryId);
        eventRecord.setLastModified(reminderTime);
        eventRecord.setLocation(calendarName);
        // The place text without the old "||<event id>": the save appends the id of the event it writes.
        String place = eventRecord.getCategory();
        // E.g. "Park||42" is cut back to "Park".
        if (place != null && place.contains("||"))
            eventRecord.setCategory(place.substring(0, place.indexOf("||")));
        eventRecord.setTitle(titleInput.getText().toString());
        eventRecord.setNote(descriptionInput.getText().toString());
        eventRecord.setStartMillis(startMillis);
        eventRecord.setEndMillis(endMillis);
        // A rule without UNTIL gets "UNTIL=" plus dateKey, with a time suffix chosen by the
        // Profile's avatar and left out when alarmType is 1; a rule that already has UNTIL is
        // stored as it is.
        if (repeatRule != null && !repeatRule.isEmpty()) {
            String rule = repeatRule;
            if (!rule.contains("UNTIL")) {
                String endTime = "UTC".equals(selectedEvent.getAvatar()) ? "T193060" : "T246060";
                rule = rule + "UNTIL=" + dateKey + (eventRecord.getAlarmType() == 1 ? "" : endTime);
            }
            eventRecord.setRemoteId(rule);
        } else {
            // An empty or missing rule clears the repeat.
            eventRecord.setRemoteId(null);
        }
        eventRecord.setAttendees(contacts);
        eventRecord.setCalendarId(reminderMinutes);
        // The save writes footerText as the event's voice note: keep the one it has.
        if (saveInProgress)
            com.renvofen.mmc.CalendarUtils.footerText = eventRecord.getGuests();
        formSaved = true;
    }

    /**
     * Also relabels two spinner entries, e.g. day 15 gives "Monthly (every 15)"; calendar.set
     * keeps the time fields it already holds, which do not affect the weekday.
     */
    private void setFromDate(int year, int month, int day)
    {
        fromYear = year;
        fromMonth = month;
        fromDay = day;
        calendar.set(year, month, day);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        repetitionOptions[2] = "Weekly (every " + com.renvofen.mmc.CalendarUtils.weekdayNames[weekDay - 1] + ")";
        repetitionOptions[3] = "Monthly (every " + day + ")";
        repetitionAdapter.notifyDataSetChanged();
    }

    /** Applies a map from buildDateRangeMap to the from, to and until dates and their views. */
    public final void applyDateTimeMap(HashMap dateTimeMap)
    {
        // Every value is cast from Integer, so the map must hold all ten i_From* and i_To* keys.
        setFromDate((Integer) dateTimeMap.get("i_FromYear"), (Integer) dateTimeMap.get("i_FromMonth"), (Integer) dateTimeMap.get("i_FromDay"));
        calendar.set(fromYear, fromMonth, fromDay);
        repeatInput.setText(dateFormat.format(calendar.getTime()));
        fromHour = (Integer) dateTimeMap.get("i_FromHour");
        fromMinute = (Integer) dateTimeMap.get("i_FromMinute");
        fromTimeView.setText(CalendarUtils.formatTime(fromHour, fromMinute));
        // Reads the spinner position, so the repetition selection must be set before this runs, as
        // showEvent does.
        if (repetitionSpinner.getSelectedItemPosition() != 0) {
            // Repeating events end on their start day.
            toYear = fromYear;
            toMonth = fromMonth;
            toDay = fromDay;
        } else {
            toYear = (Integer) dateTimeMap.get("i_ToYear");
            toMonth = (Integer) dateTimeMap.get("i_ToMonth");
            toDay = (Integer) dateTimeMap.get("i_ToDay");
        }
        calendar.set(toYear, toMonth, toDay);
        repeatField.setText(dateFormat.format(calendar.getTime()));
        toHour = (Integer) dateTimeMap.get("i_ToHour");
        toMinute = (Integer) dateTimeMap.get("i_ToMinute");
        toTimeView.setText(CalendarUtils.formatTime(toHour, toMinute));
        // dateText is non-null only while the until row is shown.
        if (frequencySelected && dateText != null) {
            setUntilDate();
        }
    }

    private void setUntilDate()
    {
        // The until date goes in as the end, with 24:60 as its time, and only the to-date of the
        // result is kept.
        HashMap untilMap = CalendarUtils.buildDateRangeMap(fromYear, fromMonth, fromDay, fromHour, fromMinute, untilYear, untilMonth, untilDay, 24, 60);
        untilYear = (Integer) untilMap.get("i_ToYear");
        untilMonth = (Integer) untilMap.get("i_ToMonth");
        untilDay = (Integer) untilMap.get("i_ToDay");
        // Month is stored 0-based, hence the + 1: month 11, day 31 of 2016 gives "20161231".
        dateKey = "" + untilYear + twoDigitFormat.format(untilMonth + 1) + twoDigitFormat.format(untilDay);
        calendar.set(untilYear, untilMonth, untilDay);
        dateText.setText(dateFormat.format(calendar.getTime()));
    }

    /** Adds the until-date row. */
    final void showRepeatFields()
    {
        // Emptied first, so at most one until row exists.
        untilWrapper.removeAllViews();
        inflater.inflate(R.layout.until_date_row, untilWrapper);
        dateText = (TextView) untilWrapper.findViewById(R.id.tv_until_date);
        dateText.setOnClickListener(new OpenToDatePickerClickListener(this));
        setUntilDate();
    }

    /** Removes the until-date row. */
    final void hideRepeatFields()
    {
        untilWrapper.removeAllViews();
        // Nulled so that applyDateTimeMap stops updating a row that is gone.
        dateText = null;
    }

    /** The manual contact popup (EventUpdate.showAddContactDialog). */
    final void refreshEvent(ActivitySimpleNoteUpdate update)
    {
        LinearLayout popup = (LinearLayout) update.findViewById(R.id.popup);
        // With attachToRoot false the parent only supplies layout parameters; the view is placed
        // in the dialog.
        View layout = inflater.inflate(R.layout.add_contact_popup, popup, false);
        contactDialog = new Dialog(update);
        contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contactDialog.setContentView(layout);
        // Fixed at 300 × 420 dp, converted to pixels with the screen density.
        contactDialog.getWindow().setLayout((int) (300.0F * density), (int) (420.0F * density));
        contactDialog.setCanceledOnTouchOutside(false);
        contactDialog.show();
        contactNameInput = (EditText) layout.findViewById(R.id.et_name);
        contactEmailInput = (EditText) layout.findViewById(R.id.et_email);
        contactPhoneInput = (EditText) layout.findViewById(R.id.et_phone);
        CheckBox addressBookSave = (CheckBox) layout.findViewById(R.id.cb_addressBookSave);
        // The activity is passed both as the owner and as the context of the checkbox listener.
        addressBookSave.setOnCheckedChangeListener(new ContactCheckedListener(update, update, addressBookSave));
        ((Button) layout.findViewById(R.id.addContact)).setOnClickListener(new SaveContactClickListener(update, contactDialog));
        ((Button) layout.findViewById(R.id.cancel)).setOnClickListener(new DismissDialogClickListener(update, contactDialog));
    }

    /** Where a new contact is saved: device, SIM or Google account (EventUpdate.showAddToOptionDialog). */
    final void showContactOptions(Activity activity, CheckBox addressBookSave)
    {
        LinearLayout popup = (LinearLayout) activity.findViewById(R.id.popup);
        View layout = inflater.inflate(R.layout.add_to_option_popup, popup, false);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout((int) (300.0F * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new ContactCheckCancelListener(this, addressBookSave));
        dialog.show();
        TextView deviceOption = (TextView) layout.findViewById(R.id.et_device);
        TextView simOption = (TextView) layout.findViewById(R.id.et_sim);
        TextView googleOption = (TextView) layout.findViewById(R.id.et_google);
        TextView accountName = (TextView) layout.findViewById(R.id.et_acnt_name);
        // The SIM option is hidden unless the SIM reports SIM_STATE_READY.
        if (((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY) {
            simOption.setVisibility(View.GONE);
        }
        boolean hasGoogleAccount = false;
        // When several Google accounts exist, the last one listed is kept.
        for (Account account : AccountManager.get(getApplicationContext()).getAccounts()) {
            if (account.type.equals("com.google")) {
                googleAccountName = account.name;
                hasGoogleAccount = true;
            }
        }
        if (!hasGoogleAccount) {
            googleOption.setVisibility(View.GONE);
            accountName.setVisibility(View.GONE);
        }
        // Set even when hidden; with no Google account it keeps whatever name it held before.
        accountName.setText(googleAccountName);
        deviceOption.setOnClickListener(new ContactOptionOneListener(this, dialog));
        simOption.setOnClickListener(new ContactOptionTwoListener(this, dialog));
        googleOption.setOnClickListener(new ContactOptionThreeListener(this, dialog));
    }

    final void addParticipantView(Record contact)
    {
        RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.activity_event_plan_contentpart, contactsContainer, false);
        // Shows the first non-null of title, note and subtitle.
        String name = contact.getTitle() != null ? contact.getTitle() : contact.getNote() != null ? contact.getNote() : contact.getSubtitle();
        ((TextView) row.findViewById(R.id.txt_participant_display)).setText(name);
        ((ImageView) row.findViewById(R.id.iv_delete)).setOnClickListener(new RemoveContactClickListener(this, row, contact));
        // Each row's delete button gets its own contact, so removing the row can also remove that
        // contact.
        contactsContainer.addView(row);
    }
}
