/*
 * An activity that opens one stored calendar event in an edit form and keeps the user's changes in
 * a working EventRecord. onCreate loads either a single event or one occurrence of a repeating
 * event through CalendarEventManager. onStart rebuilds the whole form on every start and then
 * either asks how a repeating event should be updated or calls showEvent, which copies the record
 * into the views and the date fields. onPause calls collectEventData to copy the form back into
 * the record, so the next onStart shows the edits. Participants come from the contact picker in
 * onActivityResult or from a manual entry in addContacts, and static flags plus static
 * CalendarUtils fields carry state across these calls.
 */
package com.renvofen.mmc.organizer;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.MainActivity;
import com.renvofen.mmc.adapters.EventCategoryAdapter;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
import java.util.Random;
import java.util.TimeZone;

public class EventUpdate extends FragmentActivity {

	/**
	 * Static, so every reference reaches the dialog built by the most recent onCreate; that dialog
	 * cannot be cancelled by touch or the back key.
	 */
	static ProgressDialog saveProgressDialog;
	/**
	 * Set to true for any activity result and cleared in onStart only after showEvent finishes
	 * without a NullPointerException.
	 */
	public static boolean activityResultPending = false;
	/**
	 * True from the moment the contact picker is launched until result 101 arrives. While it is
	 * true, onCreate restores eventData from the saved bundle and showEvent copies attendees into
	 * participants.
	 */
	public static Boolean contactPickPending = false;
	/**
	 * Set to true in onCreate after the event is loaded and reset at the end of showEvent, so
	 * attendees are copied into participants only on the first fill.
	 */
	public static Boolean initialLoad = false;
	float dp_density;
	long eventStartMillis;
	LinearLayout untilContainer;
	TextView voiceRecordedLabel;
	Button voiceNoteButton;
	LinearLayout participantsParent;
	LinearLayout addedParticipantsLayout;
	CalendarNamePrinter objGetExistingCalender;
	ContentProviderResult[] testingresults;
	EditText contactName;
	EditText contactEmail;
	EditText contactPhone;
	LinearLayout adFooterLayout;
	AdView mAdView;
	AdView ad_footer;
	Dialog contactPopupDialog;
	View pendingContactView;
	boolean inAppPurchased;
	private int themeIndex;
	/**
	 * The working copy of the event. onCreate loads it, showEvent draws it, collectEventData
	 * writes the form back into it, and onSaveInstanceState stores it under "save_dao".
	 */
	EventRecord eventData;
	/**
	 * Maps each calendar display name to its Long calendar ID. items_calIDS holds the keys in
	 * keySet order, and that order is also the calendar spinner's item order.
	 */
	HashMap h_CalendarIDS;
	String[] items_calIDS;
	/**
	 * Parsed from the "id_val" string extra in onCreate.
	 */
	long event_ID = 0;
	com.renvofen.mmc.organizer.CalendarUtils ruleHelper = null;
	Button btn_save = null;
	Spinner categorySpinner = null;
	Spinner calendarSpinner = null;
	Spinner repetitionSpinner = null;
	Spinner reminderSpinner = null;
	EditText titleInput = null;
	EditText edt_location = null;
	EditText edt_eventDescription = null;
	TextView fromDateView = null;
	TextView fromTimeView = null;
	TextView toDateView = null;
	TextView toTimeView = null;
	TextView untilDateView = null;
	RadioGroup eventPriorityGroup = null;
	RadioButton eventHightPriority = null;
	RadioButton eventMediumPriority = null;
	RadioButton eventLowPriority = null;
	CheckBox i_eventAllDay = null;
	CheckBox i_eventNotification = null;
	CategoryDao eventCategoryManager = null;
	/**
	 * Layout2 entries from CategoryDao. getCount gives the category ID stored in
	 * eventData.recurrence, and getLabel gives the name shown in the spinner.
	 */
	ArrayList categories = null;
	String[] items_eventRepeats = null;
	ArrayList categoryNames = null;
	Calendar calendar = null;
	DateFormat dateFormat = null;
	/**
	 * Attendees in the order they are shown on screen. Every add path skips a Record whose getTime
	 * equals one already in the list.
	 */
	ArrayList<Record> participants = new ArrayList<Record>();
	String str_eventCategory = null;
	String selectedCalendarName = null;
	String str_eventCategoryName = null;
	String eventTitle = null;
	String str_activityNote = null;
	String str_activityEventName = null;
	String str_activityEventDescription = null;
	String str_activityEventTitle = null;
	int i_eventAllDayFlag = 0;
	boolean not_sent = false;
	String subRegion = null;
	String str_eventNote = null;
	/**
	 * One of "H", "M" or "L" once a priority radio button or a stored priority sets it; "N" until
	 * then.
	 */
	String str_eventPriority = "N";
	int i_eventstatus_index = 0;
	ArrayAdapter calendarAdapter = null;
	ArrayAdapter contactsadapter = null;
	ArrayAdapter repetitionAdapter = null;
	ArrayAdapter reminderAdapter = null;
	/**
	 * Date parts use Calendar conventions, so months are zero-based, and -1 means not set yet.
	 */
	int dayOfWeek = -1;
	int startYear = -1;
	int endYear = -1;
	int startMonth = -1;
	int endMonth = -1;
	int startDay = -1;
	int f_date = -1;
	int endDay = -1;
	int startHour = -1;
	int endHour = -1;
	int startMinute = -1;
	int endMinute = -1;
	/**
	 * The until date of a repeating event. showEvent parses it from the rule's UNTIL= part only
	 * while any of the three parts is still -1.
	 */
	int untilYear = -1;
	int untilMonth = -1;
	int untilDay = -1;
	int t_date = -1;
	int t_day = -1;
	String str_attendees = null;
	String str_updateCalVal = null;
	/**
	 * Reminder minutes for the selected reminder spinner position; collectEventData stores them in
	 * eventData.calendarId.
	 */
	int minutesInAlarm = -1;
	/**
	 * 1 when the notification box is checked, -1 when it is unchecked.
	 */
	int i_notification = -1;
	/**
	 * When non-empty, collectEventData appends an UNTIL part if the rule lacks one and stores it
	 * in eventData.remoteId; null or empty clears remoteId.
	 */
	String recurrenceRule = null;
	CalendarEventManager eventRepository = null;
	LayoutInflater layoutInflater = null;
	long selectedCalendarId = 0;
	boolean redirectedToMain = false;
	boolean changesDiscarded = false;
	String audioDirectory = null;
	RadioGroup eventStatus = null;
	RadioButton eventOpen = null;
	RadioButton eventClose = null;
	int i_eventstatus = 0;
	Profile eventInfo = null;
	boolean singleEvent = false;
	/**
	 * -1 until the update-scope question is asked, and 1 once it has been asked. showEvent and
	 * setStartDate treat 0 as editing a single occurrence.
	 */
	int repeatMode = -1;
	/**
	 * Taken from the Profile's serial and getUpdated values and passed to getEventInstance to pick
	 * the occurrence.
	 */
	long seriesStart_date = -1;
	long seriesEnd_date = -1;
	boolean isContactBeingEdited = false;
	boolean confirmDialogShown = false;
	boolean repeatedEvent = false;
	boolean endDateLocked = false;
	/**
	 * Reset on each onStart and set by showEvent once the until row has been built, which lets
	 * applyDateTimeMap write to untilDateView.
	 */
	boolean untilDateSet = false;
	/**
	 * The until date as yyyyMMdd, built with twoDigitFormat and appended after UNTIL= in
	 * collectEventData.
	 */
	String untilDateString = null;
	DecimalFormat twoDigitFormat = null;
	boolean untilVisible = false;
	int moveTo = -1;
	int categoryIndex = 0;
	boolean found = false;
	/**
	 * Selects the batch that addContacts applies: 1 is the device, 2 the SIM and 3 the Google
	 * account. Any other value applies none of them.
	 */
	int contactTarget = 0;
	/**
	 * Filled by hasGoogleAccount and used as the account name in the Google contact batch.
	 */
	String googleAccountName = "";
	String str_cal_id = null;
	AlertDialog confirmDialog = null;
	/**
	 * True while the update-scope dialog is up. It blocks both showEvent in onStart and
	 * collectEventData in onPause.
	 */
	boolean dialogShown = false;
	/**
	 * The voice note path taken from the record, which onResume uses again when
	 * CalendarUtils.footerText has been cleared.
	 */
	String voiceFilePath = null;
	/**
	 * When true, onRequestPermissionsResult finishes a manual contact add with pendingContactView
	 * instead of opening the picker.
	 */
	boolean pendingContactAdd = false;

	// Popup to enter a new contact manually
	static void showAddContactDialog(EventUpdate update, Activity activity) {
		// The sizes are in dp and are converted to pixels with the screen density, with the cast
		// truncating. At density 2.0 the popup is 600 by 840 pixels.
		int width = (int) (300.0F * update.dp_density);
		int height = (int) (420.0F * update.dp_density);
		LinearLayout popupLayout = (LinearLayout) activity.findViewById(R.id.popup);
		View layout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.add_contact_popup, popupLayout);
		// Stored on the activity so that addContacts can dismiss the popup after a contact has
		// been added.
		update.contactPopupDialog = new Dialog(activity);
		update.contactPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		update.contactPopupDialog.setContentView(layout);
		update.contactPopupDialog.getWindow().setLayout(width, height);
		// Touching outside the popup does not close it, so it closes only through its own buttons
		// or a successful add.
		update.contactPopupDialog.setCanceledOnTouchOutside(false);
		update.contactPopupDialog.show();
		// addContacts reads these three fields, so they always refer to the most recently opened
		// popup.
		update.contactName = (EditText) layout.findViewById(R.id.et_name);
		update.contactEmail = (EditText) layout.findViewById(R.id.et_email);
		update.contactPhone = (EditText) layout.findViewById(R.id.et_phone);
		CheckBox addressBookSave = (CheckBox) layout.findViewById(R.id.cb_addressBookSave);
		addressBookSave.isChecked();
		// The listener receives the checkbox itself, and showAddToOptionDialog also takes that
		// checkbox.
		addressBookSave.setOnCheckedChangeListener(new ReminderCheckListener(update, activity, addressBookSave));
		((Button) layout.findViewById(R.id.addContact)).setOnClickListener(new AddContactsClickListener2(update));
		((Button) layout.findViewById(R.id.cancel)).setOnClickListener(new DismissClickListener2(update));
	}

	// Popup to choose where the new contact is saved (device, SIM or Google account)
	static void showAddToOptionDialog(EventUpdate update, Activity activity, CheckBox addressBookSave) {
		// Only the width is fixed at 300 dp; the height wraps to however many options stay
		// visible.
		int width = (int) (300.0F * update.dp_density);
		LinearLayout popupLayout = (LinearLayout) activity.findViewById(R.id.popup);
		View layout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.add_to_option_popup, popupLayout);
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(false);
		// Cancelling the dialog, for example with the back key, hands the same checkbox to the
		// cancel listener.
		dialog.setOnCancelListener(new CheckBoxCancelListener(update, addressBookSave));
		dialog.show();
		TextView deviceOption = (TextView) layout.findViewById(R.id.et_device);
		TextView simOption = (TextView) layout.findViewById(R.id.et_sim);
		TextView googleOption = (TextView) layout.findViewById(R.id.et_google);
		TextView accountNameView = (TextView) layout.findViewById(R.id.et_acnt_name);
		// The SIM option is offered only when the SIM state is READY.
		if (((TelephonyManager) update.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY) {
			simOption.setVisibility(View.GONE);
		}
		// hasGoogleAccount also fills googleAccountName, so it must run before the account name is
		// shown below. Without a Google account, both the option and the name are hidden.
		if (!update.hasGoogleAccount()) {
			googleOption.setVisibility(View.GONE);
			accountNameView.setVisibility(View.GONE);
		}
		accountNameView.setText(update.googleAccountName);
		// Each option listener receives the dialog so it can act on it after a choice.
		deviceOption.setOnClickListener(new ChoiceOneClickListener(update, dialog));
		simOption.setOnClickListener(new ChoiceTwoClickListener(update, dialog));
		googleOption.setOnClickListener(new ChoiceThreeClickListener(update, dialog));
	}

	// Copies sourceDir + fileName into targetDir, then deletes the source file
	static void copyAudioFile(String sourceDir, String fileName, String targetDir) {
		// Builds paths by plain concatenation, so both directory strings must end with a
		// separator. Any exception is only logged and skips the delete, so the source file is kept
		// whenever the copy fails part way.
		try {
			File dir = new File(targetDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = new FileInputStream(sourceDir + fileName);
			OutputStream out = new FileOutputStream(targetDir + fileName);
			byte[] buffer = new byte[1024];
			// read returns -1 at the end of the stream. Only the bytes actually read are written
			// because the last chunk can be short: a 2500-byte file is copied as 1024, 1024 and
			// 452 bytes.
			while (true) {
				int read = in.read(buffer);
				if (read == -1) {
					break;
				}
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
			new File(sourceDir + fileName).delete();
		} catch (FileNotFoundException fnfe) {
			Log.e("tag", fnfe.getMessage());
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Collect event information
		Intent intent = getIntent();
		// Long.valueOf throws NumberFormatException when the extra is missing or not numeric.
		event_ID = Long.valueOf(intent.getStringExtra("id_val")); // uniqueID
		// The Profile's notes decide below whether a single event or one occurrence of a series is
		// loaded.
		eventInfo = (Profile) intent.getSerializableExtra("EventCalender");

		Log.i("MM CAL","eventID : "+event_ID);

		// Remove the temporary folder of contact images
		final String contactImagesDirPath = "data/data/"+ this.getApplicationContext().getPackageName()+"/tempDir/";

		// File.delete removes a directory only when it is empty. The result is only logged, and a
		// failure does not stop the activity.
		try{
			File f = new File(contactImagesDirPath);
			if(f.exists()){
				boolean deleted = f.delete();
				if (deleted) {
					Log.e("Tag ", "file deleted");
				} else {
					Log.e("Tag ", "file not deleted");
				}
			}
		}catch(NullPointerException ne){

		}
		// These static fields are shared with other screens. Clearing them keeps a voice note or
		// header from a previous screen from showing here, and showEvent sets footerText again
		// when the event has a voice note.
		CalendarUtils.headerText = null;
		CalendarUtils.footerText = null;
		CalendarUtils.dirtyFlag = false;
		CalendarUtils.footerSubText = null;

		// Intialization of instances
		ruleHelper = new com.renvofen.mmc.organizer.CalendarUtils();
		layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		twoDigitFormat = new DecimalFormat("00");
		saveProgressDialog = new ProgressDialog(this);
		saveProgressDialog.setTitle("Saving..");
		saveProgressDialog.setMessage("Update Event..");
		saveProgressDialog.setCanceledOnTouchOutside(false);
		saveProgressDialog.setCancelable(false);
		// Used to convert the dp sizes of the contact popups into pixels.
		dp_density = getResources().getDisplayMetrics().density;

		eventRepository = new CalendarEventManager(this);

		// Null or empty notes mean a single event, which is loaded by ID. Any other value loads
		// one occurrence of a repeating event.
		if (eventInfo.getNotes() == null || eventInfo.getNotes().isEmpty())
		{
			Log.i("MM CAL","On single event");

			singleEvent = true;
			eventData = eventRepository.getEvent(event_ID);

			// Flag to load the full data - First time only
			initialLoad = true;

		} else {
			Log.i("MM CAL","On multiple event");

			singleEvent = false;
			// These two bounds select the occurrence passed to getEventInstance.
			seriesStart_date = eventInfo.serial;
			seriesEnd_date = eventInfo.getUpdated();
			Date startDate = new Date(seriesStart_date);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

			String c_frmDate = simpleDateFormat.format(startDate);
			Date c_fromDate = null;
			try {
				c_fromDate = simpleDateFormat.parse(c_frmDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			c_fromDate.getTime();
			eventData = eventRepository.getEventInstance(event_ID,
					seriesStart_date,seriesEnd_date);
			// The occurrence's own start, which may differ from the series start stored in date.
			eventStartMillis = eventData.startMillis;
			initialLoad = true;
		}

		// Restore the event data if a contact was being picked
		if (savedInstanceState != null && contactPickPending) {
			eventData = (EventRecord) savedInstanceState
					.getSerializable("save_dao");
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onStart() {
		// setContentView runs on every start, so all view fields are bound again and the form is
		// refilled from eventData rather than from the old views.
		super.onStart();

		// Handle theme changes
		AppPreferences preferences = new AppPreferences(this);
		// The theme is applied before setContentView so the layout is inflated with it.
		themeIndex = preferences.getTheme();

		ThemeHelper.applyTheme(this, themeIndex);

		setContentView(R.layout.activity_event_create);

		ImageView imgBack = (ImageView) findViewById(R.id.img_back);
		imgBack.setOnClickListener(new ClearTempFilesClickListener(EventUpdate.this));
		// Help Button
		ImageButton i_helpshowBut = (ImageButton) findViewById(R.id.helpshow_but);
		i_helpshowBut.setVisibility(View.GONE);

		addedParticipantsLayout = (LinearLayout) findViewById(R.id.rel_added_participants);

		untilContainer = (LinearLayout) findViewById(R.id.lnr_until_wraper);
		// A new layout has an empty until container, so the flag is cleared and showEvent builds
		// the row again.
		untilDateSet = false;

		SharedPreferences preference =  this.getApplicationContext().getSharedPreferences("PREFERENCE", this.getApplicationContext().MODE_PRIVATE);
		inAppPurchased = preference.getBoolean("INAPPPURCHASE", false);

		categories = new ArrayList();
		categoryNames = new ArrayList();
		eventCategoryManager = new CategoryDao();
		categories = eventCategoryManager.getCategories(this);

		// Find the position in the spinner
		int category = eventData.recurrence;
		found = false;
		categoryIndex = 0;

		for (Layout2 layout : (ArrayList<Layout2>) categories) {

			if (layout.getCount() == category) {
				found = true;
				break;
			}
			categoryIndex++;
		}

		Log.i("MM CAL1","categoryIndex : "+categoryIndex);

		// An unknown category sends the user to the Organizer screen. redirectedToMain stops
		// onPause from reading views that were never bound.
		if(!(found)){

			// Category not found in the category list - redirect to Main activity
			redirectedToMain = true;
			Intent backToMain = new Intent(EventUpdate.this,MainActivity.class);

			backToMain.putExtra("SELECTED_FRAGMENT", "Organizer");
			startActivity(backToMain);
			finish();
		}else{

			for (Layout2 layout : (ArrayList<Layout2>) categories) {
				categoryNames.add(layout.getLabel());
			}

			// Update -> Button to choose contact
			Button btn_participants = (Button) findViewById(R.id.btn_participants);
			btn_participants
					.setOnClickListener(new PickContactClickListener2(this));

			// Update -> Button action to add contact manually
			Button btn_manual_contacts = (Button) findViewById(R.id.btn_new_participants);
			btn_manual_contacts.setOnClickListener(new UpdateClickListener(this));

			// Update -> AddNewCategory
			Button bt_addnewtype = (Button) findViewById(R.id.bt_addnewtype);
			bt_addnewtype.setOnClickListener(new CategoryClickListener2(
					this));

			// The calendar spinner lists the map keys, and collectEventData turns the selected
			// name back into its ID through the same map.
			h_CalendarIDS = eventRepository.getCalendarIdsByName();
			objGetExistingCalender = new CalendarNamePrinter(this);

			objGetExistingCalender.listCalendarNames();

			items_calIDS = (String[]) h_CalendarIDS.keySet().toArray(new String[h_CalendarIDS.size()]);

			fromTimeView = (TextView) findViewById(R.id.tv_fromTime);
			fromDateView = (TextView) findViewById(R.id.tv_fromDate);

			toTimeView = (TextView) findViewById(R.id.tv_toTime);
			toDateView = (TextView) findViewById(R.id.tv_toDate);
			categorySpinner = (Spinner) findViewById(R.id.spnr_categorList);
			calendarSpinner = (Spinner) findViewById(R.id.spnr_calenderList);
			repetitionSpinner = (Spinner) findViewById(R.id.spnr_eventRepetition);
			voiceRecordedLabel = (TextView) findViewById(R.id.txt_voice_reorded);

			reminderSpinner = (Spinner) findViewById(R.id.spnr_eventRemainder);
			titleInput = (EditText) findViewById(R.id.et_eventTitle);
			edt_location = (EditText) findViewById(R.id.et_location);
			edt_eventDescription = (EditText) findViewById(R.id.et_discription);
			edt_eventDescription.setOnTouchListener(new DescriptionTouchListener2(this));

			voiceNoteButton = (Button) findViewById(R.id.btn_voice_note);

			btn_save = (Button) findViewById(R.id.btn_save);
			eventPriorityGroup = (RadioGroup) findViewById(R.id.rg_event_priority);

			eventHightPriority = (RadioButton) findViewById(R.id.rb_priority_h);
			eventMediumPriority = (RadioButton) findViewById(R.id.rb_priority_m);
			eventLowPriority = (RadioButton) findViewById(R.id.rb_priority_l);
			i_eventAllDay = (CheckBox) findViewById(R.id.chk_allDay);
			i_eventNotification = (CheckBox) findViewById(R.id.chk_notification);
			eventStatus = (RadioGroup) findViewById(R.id.rg_event_status);
			eventOpen = (RadioButton) findViewById(R.id.rb_status_o);
			eventClose = (RadioButton) findViewById(R.id.rb_status_c);
			// Used for every date text view on this form.
			dateFormat = new SimpleDateFormat("dd/MMM/yy");
			calendar = Calendar.getInstance(TimeZone.getDefault());
			// Each array index equals a spinner position: 0 one-time, 1 daily, 2 weekly, 3
			// monthly. setStartDate rewrites the labels at 2 and 3 to name the weekday and the day
			// of the month.
			items_eventRepeats = new String[] { "One-time event", "Daily",
					"Weekly", "Monthly" };
			repetitionAdapter = new ArrayAdapter<String>(this,
					R.layout.cal_name_row, items_eventRepeats);
			repetitionSpinner.setAdapter(repetitionAdapter);
			repetitionSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));

			fromDateView.setOnClickListener(new StartDateClickListener2(this));
			toDateView.setOnClickListener(new EndDateClickListener2(this));
			fromTimeView.setOnClickListener(new TimePickerClickListener2(this));
			toTimeView.setOnClickListener(new TimePickerClickListener(this));

			// Set values to all
			calendarAdapter = new ArrayAdapter(EventUpdate.this,
					R.layout.cal_name_row, items_calIDS);
			calendarSpinner.setAdapter(calendarAdapter);

			// Set the adapter for categories
			EventCategoryAdapter adapter = new EventCategoryAdapter(this,
					categories);
			categorySpinner.setAdapter(adapter);

			// Spinner positions correspond to the reminder codes used by reminderCode and
			// reminderMinutes in showEvent.
			reminderAdapter = new ArrayAdapter(EventUpdate.this,
					R.layout.cal_name_row, CalendarUtils.REMINDER_HEADERS);
			reminderSpinner.setAdapter(reminderAdapter);
			reminderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
			btn_save.setOnClickListener(new SaveEventClickListener2(this));
			this.titleInput.addTextChangedListener(new TitleTextWatcher2(this));

			// repeatMode starts at -1 and is set to 1 before the dialog appears. While dialogShown
			// is true, neither showEvent below nor collectEventData in onPause runs.
			if (repeatMode == -1 && !(confirmDialogShown) && !(singleEvent)) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder.setTitle(R.string.title_activity_event_update);
				alertDialogBuilder.setMessage(R.string.event_update_series_message);
				repeatMode = 1;

				alertDialogBuilder.setPositiveButton(R.string.yes,new DialogConfirmListener(this));

				alertDialogBuilder.setNegativeButton(R.string.no,new DialogFinishListener(this));

				alertDialogBuilder.setOnCancelListener(new CancelFinishListener(this));

				confirmDialog = alertDialogBuilder.create();
				confirmDialog.show();

				confirmDialogShown = true;
				dialogShown = true;
			}

			else if (eventData != null && dialogShown == false) {

				try {
					showEvent(eventData);
					activityResultPending = false;
				} catch (NullPointerException ne) {

				}
			}

			// The purchase flag is read again, and users who have not purchased see a toast on
			// every start.
			SharedPreferences preference1 =  this.getApplicationContext().getSharedPreferences("PREFERENCE", this.getApplicationContext().MODE_PRIVATE);
			inAppPurchased = preference1.getBoolean("INAPPPURCHASE", false);

			if(!inAppPurchased){
				Toast.makeText(EventUpdate.this, "Please purchase the application for using this feature.", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onResume(){
		super.onResume();

		// footerText falls back to the event's voice note path when it is null, so the label
		// reappears after footerText was cleared.
		if(CalendarUtils.footerText ==null) CalendarUtils.footerText = voiceFilePath;

		if(CalendarUtils.footerText !=null){
			voiceRecordedLabel.setVisibility(View.VISIBLE);
		}else{
			voiceRecordedLabel.setVisibility(View.GONE);
		}

		// Bound here because onStart replaces the button with a freshly inflated one.
		voiceNoteButton.setOnClickListener(new VoiceNoteClickListener2(this));

		// The interstitial ad counter is reset once per return from the background, and the flag
		// is cleared so later resumes skip this.
		if(ManoramaCalendar.inBackground){

			//Do process to update interstitialAd
			CalendarUtils.store.resetAdCounter();

			ManoramaCalendar.inBackground = false;
		}

		TextView voiceRecordedLabel = (TextView) findViewById(R.id.txt_voice_reorded);

		if(CalendarUtils.footerText !=null){
			voiceRecordedLabel.setVisibility(View.VISIBLE);
		}else{
			voiceRecordedLabel.setVisibility(View.GONE);
		}

		adFooterLayout =(LinearLayout) findViewById(R.id.adview_footer_layout);

		// Without a purchase, popupFlag chooses between a live banner and a static image sized for
		// tablet or phone. With a purchase, the footer is hidden.
		if(!inAppPurchased){

			CalendarUtils.store.showAd(EventUpdate.this);

			if(CalendarUtils.popupFlag){

				ad_footer = (AdView) findViewById(R.id.ad_view_bottom);
				new AdViewLoader();
				AdViewLoader.loadAd(ad_footer);

				adFooterLayout.setVisibility(View.VISIBLE);
				adFooterLayout.setBackgroundResource(0);

			}else{

				if(ad_footer !=null){
					ad_footer.destroy();
				}
				if(CalendarUtils.isTablet(EventUpdate.this)){
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
				}else{
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
				}

			}

		}else{

			adFooterLayout.setVisibility(View.GONE);

		}

	}

	@Override
	public void onDestroy(){

		// The ad views are released before the activity is destroyed.
		if(mAdView !=null){
			mAdView.destroy();
		}
		if(ad_footer !=null){
			ad_footer.destroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		// Clears the shared interstitial reference whenever this screen pauses.
		CalendarUtils.store.interstitialAd = null;
		super.onPause();

		// collectEventData copies the form back into eventData on every pause, so the next onStart
		// shows the edits. It is skipped after a discard, and after a redirect, because the views were never bound
		// then. It is also skipped while the update-scope dialog is up, since the form was not
		// filled.
		if (!redirectedToMain && !changesDiscarded && dialogShown == false) {
			collectEventData();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Set for every result, whatever its request code.
		activityResultPending = true;

		Log.i("MM CAL","On result");
		// 101 is the request code used when the contact picker is launched. The pending flag is
		// cleared even when the pick is cancelled.
		if (requestCode == 101) {
			contactPickPending = false;
			if (resultCode == Activity.RESULT_OK) {

				Uri contactData = data.getData();
				ContentResolver cr = getContentResolver();
				// Reads _id, display_name and has_phone_number from the picked contact's row.
				Cursor c = cr.query(contactData, null, null, null, null);
				if (c.moveToFirst()) {
					String email = "";
					String phoneNumber = "";
					long id = c.getLong(c.getColumnIndex("_id"));
					long idi = c.getLong(c.getColumnIndex("_id"));

					String name = c.getString(c.getColumnIndex("display_name"));
					String hasPhone = c.getString(c.getColumnIndex("has_phone_number"));
					// A value above zero means the contact has phone rows to look up.
					int j = Integer.parseInt(hasPhone);
					if (j > 0) {
						Cursor phones = cr.query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ " = ?", new String[] { String.valueOf(id) }, null);
						// Only the first phone row is used. With no rows, getString throws inside
						// the try, and phoneNumber stays "".
						phones.moveToFirst();
						try {
							String cNumber = phones.getString(phones
							.getColumnIndex("data1"));
							phoneNumber = cNumber;

						} catch (Exception e) {
						}
						phones.close();
					}
					Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);
					// The loop keeps overwriting email, so a contact with two email rows ends with
					// the second one.
					while (emails.moveToNext()) {

						try {
							String cEmail = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

							email = cEmail;
						} catch (Exception e) {
						}

					}

					emails.close();
					try{
					// An email equal to the display name is dropped. The try also covers a null
					// name.
					if (name.equals(email))
						email = "";
					}catch(Exception ne){

					}
					// In this Record, note holds the email, title the name, subtitle the phone and
					// time the contact _id.
					Record participant = new Record();
					participant.setNote(email);
					participant.setTitle(name);
					participant.setSubtitle(phoneNumber);
					participant.setTime(idi);
					// Picking the same contact again finds a matching _id and adds nothing.
					Iterator<Record> iter = participants.iterator();
					Boolean contained = false;
					while (iter.hasNext()) {
						Record e = iter.next();
						if (e.getTime() == idi) {
							contained = true;
						}

					}
					if (contained == false) {
						participants.add(participant);
						// eventData.attendees refers to the same list object, so later changes to
						// participants are visible in eventData.
						if(eventData == null) eventData = new EventRecord();
						eventData.attendees = participants;
						addParticipantView(participant);

					}

				}
				c.close();

			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.event_create, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) // Menu Option
	{
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fills every view and the date, time and until fields from the given record. Its parameter
	 * eventInfo hides the Profile field of the same name. It ends by passing the start and end
	 * through buildDateRangeMap and applyDateTimeMap, which write the normalised values back to
	 * both the views and the fields.
	 */
	@SuppressWarnings("unchecked")
	public final void showEvent(EventRecord eventInfo)
	{
		Log.e("Tag ","Event Update voice "+eventInfo.guests);

		// Voice note
		if(eventInfo.guests != null){
			voiceRecordedLabel.setVisibility(View.VISIBLE);
			CalendarUtils.dirtyFlag = true;
			CalendarUtils.footerText = eventInfo.guests;
			voiceFilePath = eventInfo.guests;
		}else{
			voiceRecordedLabel.setVisibility(View.GONE);
			CalendarUtils.dirtyFlag = false;

		}

		// Title
		this.titleInput.setText(eventInfo.title.replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, ""));

		// Location - anything after "||" is ignored
		try {

			// category holds the location. A null category throws inside the try, and the location
			// field is left unchanged.
			if (eventInfo.category.contains("||")) {

				this.edt_location.setText(eventInfo.category.substring(0, eventInfo.category.indexOf("||")));
			}else {

				this.edt_location.setText(eventInfo.category);
			}

		} catch (NullPointerException ne) {
		}

		// Notes
		this.edt_eventDescription.setText(eventInfo.note);

		long start_time_millsec;

		// An instance edit (repeatMode 0) starts at the instance's startMillis. A single event, or
		// a whole series, starts at the millis string stored in date.
		if (!singleEvent) {
			if (repeatMode == 0) {

				start_time_millsec = eventInfo.startMillis;
			} else {

				// date holds the start as a string of epoch milliseconds.
				start_time_millsec = Long.parseLong(eventInfo.date);
			}

		} else {

			start_time_millsec = Long.parseLong(eventInfo.date);
		}
		// calendar uses the default time zone, so the fields read below are local wall-clock
		// values.
		this.calendar.setTimeInMillis(start_time_millsec);

		// Year, Month, Day
		int i_fromYear = calendar.get(Calendar.YEAR);
		int i_fromMonth = calendar.get(Calendar.MONTH);
		int i_fromDay = calendar.get(Calendar.DAY_OF_MONTH);

		// Hour, Minutes
		int i_fromHour = calendar.get(Calendar.HOUR_OF_DAY);
		int i_fromMinutes = calendar.get(Calendar.MINUTE);
		// setStartDate also relabels the weekly and monthly repetition entries for this start day.
		setStartDate(i_fromYear, i_fromMonth, i_fromDay);
		setStartTime(i_fromHour, i_fromMinutes);
		Log.i("MM CAL","fromHour : "+i_fromHour);
		Log.i("MM CAL","fromMinute : "+i_fromMinutes);

		this.fromDateView.setText(dateFormat.format(calendar.getTime()));

		this.fromTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(i_fromHour,i_fromMinutes));

		// Reminder
		int reminderIndex = com.renvofen.mmc.organizer.CalendarUtils
				.reminderCode(eventInfo.calendarId);

		reminderSpinner.setSelection(reminderIndex);
		this.minutesInAlarm = com.renvofen.mmc.organizer.CalendarUtils.reminderMinutes(reminderIndex);

		// Repetition
		int spinnerPos = com.renvofen.mmc.organizer.CalendarUtils.freqFromRRule(eventInfo.remoteId);

		// A single non-repeating event takes its whole end date and time from endMillis.
		if (spinnerPos == 0 && singleEvent) {
			calendar.setTimeInMillis(eventInfo.endMillis);

			// Year, Month, Day
			int i_toYear = calendar.get(Calendar.YEAR);
			int i_toMonth = calendar.get(Calendar.MONTH);
			int i_toDay = calendar.get(Calendar.DAY_OF_MONTH);

			// Hour, Minutes
			int i_toHour = calendar.get(Calendar.HOUR_OF_DAY);
			int i_toMinutes = calendar.get(Calendar.MINUTE);
			setEndDate(i_toYear, i_toMonth, i_toDay);
			setEndTime(i_toHour, i_toMinutes);
			Log.i("MM CAL","fromHour : "+i_fromHour);
			Log.i("MM CAL","fromMinute : "+i_fromMinutes);

			this.toDateView.setText(dateFormat.format(calendar.getTime()));
			this.toTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(i_toHour,
					i_toMinutes));

		}
		else {

			// When a single occurrence is edited, its end comes from the occurrence. The date
			// views and the repetition spinner are disabled so the occurrence keeps its day and
			// stays one-time.
			if (repeatMode == 0) {

				calendar.setTimeInMillis(eventInfo.endMillis);

				// Year, Month, Day
				int i_toYear = calendar.get(Calendar.YEAR);
				int i_toMonth = calendar.get(Calendar.MONTH);
				int i_toDay = calendar.get(Calendar.DAY_OF_MONTH);

				// Hour, Minutes
				int i_toHour = calendar.get(Calendar.HOUR_OF_DAY);
				int i_toMinutes = calendar.get(Calendar.MINUTE);
				setEndDate(i_toYear, i_toMonth, i_toDay);
				setEndTime(i_toHour, i_toMinutes);

				this.toDateView.setText(dateFormat.format(calendar.getTime()));
				this.toTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(i_toHour,
						i_toMinutes));
				repetitionSpinner.setSelection(0);

				this.fromDateView.setEnabled(false);
				this.toDateView.setEnabled(false);
				repetitionSpinner.setEnabled(false);

				// Only this instance is edited - show it as a one-time event
				hideUntilDate();

			} else{
				// When a whole series is edited, the end field keeps the start day and takes only
				// the time of day from endMillis. applyDateTimeMap later copies the start date
				// into toDateView whenever the repetition position is not 0.
				repetitionSpinner.setSelection(spinnerPos);

				calendar.setTimeInMillis(eventInfo.endMillis);

				// Hour, Minutes
				int i_toHour = calendar.get(Calendar.HOUR_OF_DAY);
				int i_toMinutes = calendar.get(Calendar.MINUTE);
				setEndDate(i_fromYear, i_fromMonth, i_fromDay);
				setEndTime(i_toHour, i_toMinutes);

				this.toDateView.setText(dateFormat.format(calendar.getTime()));
				this.toTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(i_toHour,
						i_toMinutes));
			}

			Log.i("MM CAL","fromHour : "+i_fromHour);
			Log.i("MM CAL","fromMinute : "+i_fromMinutes);
		}

		// Any repeating rule forces the end day to the start day, including a single event that
		// carries a rule.
		if(spinnerPos > 0) setEndDate(i_fromYear,i_fromMonth,i_fromDay);

		// Priority
		String eventPriority = eventInfo.repeatRule;
		Log.i("MM CAL","eventPriority : "+eventPriority);

		if(eventPriority.equals("H")){
			str_eventPriority = "H";
			eventHightPriority.setChecked(true);
		}else if(eventPriority.equals("M")){
			str_eventPriority = "M";
			eventMediumPriority.setChecked(true);
		}else if(eventPriority.equals("L")){
			str_eventPriority = "L";
			eventLowPriority.setChecked(true);
		}

		// Status
		i_eventstatus = eventInfo.colorIndex;

		Log.i("MM CAL","eventStatus : "+i_eventstatus);

		if (i_eventstatus == 0 || i_eventstatus == -1) {
			eventOpen.setChecked(true);
			i_eventstatus_index = 0;
		} else if (i_eventstatus == 1) {
			eventClose.setChecked(true);
			i_eventstatus_index = 1;
		}

		// Event Category
		if (found)
			categorySpinner.setSelection(categoryIndex);

		// Calendar Name - find the name for the calendar ID
		selectedCalendarId = eventInfo.lastModified;

		Iterator calIdEntries = h_CalendarIDS.entrySet().iterator();
		String s_calID = "";
		while (calIdEntries.hasNext()) {
			Map.Entry entry = (Map.Entry) calIdEntries
			.next();

			long value = (Long) entry.getValue();
			if (selectedCalendarId == value) {
				s_calID = (String) entry.getKey();
				break;
			}

		}

		// The key found above is the same String object that toArray placed in items_calIDS, so
		// the identity comparison finds its position.
		for (int i = 0; i < items_calIDS.length; i++) {
			if (s_calID == items_calIDS[i]) {
				calendarSpinner.setSelection(i);
				break;

			}
		}

		// All Day Event - False by default
		if (eventInfo.alarmType == 1) {
			i_eventAllDayFlag = 1;
			i_eventAllDay.setChecked(true);

			toTimeView.setEnabled(false);
			fromTimeView.setEnabled(false);
			toTimeView.setVisibility(View.INVISIBLE);
			fromTimeView.setVisibility(View.INVISIBLE);
		}

		// Notification
		i_notification = eventInfo.syncStatus;

		if (i_notification == 1) {

			i_eventNotification.setChecked(true);
		} else {
			i_eventNotification.setChecked(false);
		}

		// Every attendee is drawn. Attendees are copied into participants only on the first fill
		// or during a contact pick, and only when attendees is not already the participants list,
		// as it is after collectEventData, so the list is not doubled.
		for (Record attendee : (ArrayList<Record>) eventInfo.attendees) {

			if ((contactPickPending || initialLoad) && eventInfo.attendees != participants) {
				participants.add(attendee);
			}
			addParticipantView(attendee);

		}

		// Repeating event - read the until date from the recurrence rule
		if(spinnerPos>0 && !untilDateSet){

			// The eight characters after UNTIL= are read as a four-digit year, a two-digit month
			// and a two-digit day, and the month is reduced by one to Calendar's zero-based index.
			// Without UNTIL=, pos is -1 and reading starts at the rule's sixth character; any
			// resulting parse error is swallowed.
			if ((untilYear == -1) || (untilMonth == -1) || (untilDay == -1)) {

				try{

					String rRule = eventInfo.remoteId;

					int pos = rRule.indexOf("UNTIL=");

					Log.i("MM CAL1","pos : "+pos);

					String extractedString = rRule.substring(pos + 6);

					Log.i("MM CAL1","extractedString : "+extractedString);
					String extractedYear = "";
					String extractedMonth = "";
					String extractedDay = "";
					if(extractedString != null ){

						extractedYear = extractedString.substring(0, 4);
						extractedMonth = extractedString.substring(4, 6);
						extractedDay = extractedString.substring(6, 8);
						int yy = Integer.parseInt(extractedYear);
						int mm = Integer.parseInt(extractedMonth);
						int dd = Integer.parseInt(extractedDay);
						untilYear =yy;
						untilMonth = mm-1;
						untilDay = dd;
						untilDateString = ""+untilYear+twoDigitFormat.format(untilMonth+1)+twoDigitFormat.format(untilDay);
					}

					Log.i("MM CAL1","extractedYear : "+extractedYear);
					Log.i("MM CAL1","extractedMonth : "+extractedMonth);
					Log.i("MM CAL1","extractedDay : "+extractedDay);

				}catch(NumberFormatException ne){

				}catch(Exception e){

				}

			}

			// Set even when parsing failed, so showUntilDate builds the row from whatever until
			// values remain.
			untilDateSet = true;
			showUntilDate();

		}

		repetitionSpinner.setSelection(spinnerPos);

		// Editing a single occurrence always shows a one-time event with no until row, whatever
		// the rule says.
		if(!singleEvent && repeatMode==0){
			repetitionSpinner.setSelection(0);
			hideUntilDate();
		}

		// The stored start and end are passed through buildDateRangeMap, and applyDateTimeMap
		// writes the result to both the views and the fields.
		HashMap h_dateTimeMap = com.renvofen.mmc.organizer.CalendarUtils.buildDateRangeMap(
				this.startYear, startMonth, startDay, startHour,
				startMinute, endYear, endMonth,
				endDay, endHour, endMinute);

		applyDateTimeMap(h_dateTimeMap);

		initialLoad = false;
	}

	/**
	 * Copies the form into eventData, creating the record when it is null, and builds the stored
	 * start and end millis and the recurrence rule. onPause calls it, so it needs the views bound
	 * in onStart and a non-null calendar spinner selection.
	 */
	@SuppressWarnings("unchecked")
	public final void collectEventData()
	{
		if (eventData == null)
			eventData = new EventRecord();

		int i_categoryID = 0;

		// The selected label is matched against the category list to find its ID. With no
		// selection or no match, the ID stays 0.
		if (categorySpinner.getSelectedItem() != null) {
			str_eventCategoryName = ((Layout2) categorySpinner
					.getSelectedItem()).getLabel().toString().trim();
			for (Layout2 layout : (ArrayList<Layout2>) categories) {

				if (layout.getLabel().equals(str_eventCategoryName)) {

					i_categoryID = layout.getCount();
					break;
				}
			}

		}

		// Selected calendar name and its ID
		selectedCalendarName = calendarSpinner.getSelectedItem().toString();

		// The calendar name is turned back into its ID through the same map that filled the
		// spinner. Unboxing throws if the name is not a key.
		long selectedCalendarId = (Long) h_CalendarIDS.get(selectedCalendarName);

		eventTitle = this.titleInput.getText().toString();// Title
		subRegion = this.edt_location.getText().toString(); // location
		str_eventNote = edt_eventDescription.getText().toString();// notes

		long startDateInMillis = -1, stopDateInMillis = -1;

		// An all-day event is stored as UTC midnight of its start and end days, whatever the
		// device's zone. A timed event uses the local zone. clear() zeroes the seconds and
		// milliseconds in both cases.
		if (i_eventAllDayFlag == 1) {
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			cal.clear();
			cal.set(this.startYear, this.startMonth, this.startDay, 0, 0, 0);
			startDateInMillis = cal.getTimeInMillis();
			cal.set(this.endYear, this.endMonth, this.endDay, 0, 0, 0);
			stopDateInMillis = cal.getTimeInMillis();

		}else{

			Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			cal.clear();
			cal.set(this.startYear, this.startMonth, this.startDay, this.startHour, this.startMinute);
			startDateInMillis = cal.getTimeInMillis();
			cal.set(this.endYear, this.endMonth, this.endDay, this.endHour, this.endMinute);
			stopDateInMillis = cal.getTimeInMillis();

		}

		// Each field is written back into the same EventRecord field that showEvent read it from.
		eventData.recurrence = i_categoryID; // eventcategory
		eventData.lastModified =selectedCalendarId;// Event Calendar ID
		eventData.location = selectedCalendarName;
		eventData.title = eventTitle; // title
		eventData.note = str_eventNote;
		eventData.startMillis = startDateInMillis;
		eventData.endMillis = stopDateInMillis;
		eventData.category = subRegion;
		eventData.repeatRule =  str_eventPriority;  // event priority
		eventData.alarmType = i_eventAllDayFlag; // All day
		eventData.syncStatus = i_notification; // Notification
		eventData.colorIndex = i_eventstatus_index; // Status

		String updatedString = CalendarUtils.footerText;

		Log.i("getTimeZone", eventInfo.getAvatar());

		// The suffix appended after the until date is chosen by the Profile's time zone string:
		// "UTC" selects one value and any other string the other.
		String endTime = "T246060";
		if (eventInfo.getAvatar().equals("UTC")) {
			endTime = "T193060";
		}

		// UNTIL is appended only to a rule that lacks it. All-day events get only the date, and
		// timed events get the date plus the suffix. Because the result is kept in recurrenceRule,
		// later pauses find UNTIL and do not append it again.
		if (recurrenceRule != null && !(recurrenceRule.isEmpty())) {
			if (!recurrenceRule.contains("UNTIL")) {

				// To ensure that Event ends on the last day
				if(i_eventAllDayFlag==1){
					recurrenceRule = recurrenceRule + "UNTIL="+untilDateString;
				}else{
					recurrenceRule = recurrenceRule + "UNTIL="+untilDateString+endTime;
				}

			}

			Log.i("MM CAL1", "recurrenceRule : " + recurrenceRule);
			eventData.remoteId = recurrenceRule;
		} else {
			eventData.remoteId = null;
		}

		// Stores the live participants list, not a copy of it.
		eventData.attendees = participants;
		eventData.calendarId = minutesInAlarm; // Calendar Alert
		Log.i("MM CAL","i_eventAllDay  :  "+i_eventAllDayFlag);
	}

	/**
	 * Besides storing the start date, it relabels the weekly and monthly repetition entries.
	 * DAY_OF_WEEK runs from 1 for Sunday to 7, so a Wednesday gives 4 and reads weekdayNames[3].
	 */
	private void setStartDate(int year, int month, int day) {
		startYear = year;
		startMonth = month;
		startDay = day;

		if (!singleEvent) {
			if (repeatMode == 0) {

				calendar.set(startYear, startMonth, startDay);
				dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
				items_eventRepeats[2] = "Weekly (every "+CalendarUtils.weekdayNames[dayOfWeek-1]+")";
				items_eventRepeats[3] = "Monthly (every "+startDay+")";

			} else {

				Long.parseLong(eventData.date);

				// calendar.set changes only the date and keeps the time fields from the calendar's
				// previous use.
				calendar.set(startYear, startMonth, startDay);
				int i_year = calendar.get(Calendar.YEAR);
				int i_month = calendar.get(Calendar.MONTH);
				int i_day = calendar.get(Calendar.DAY_OF_MONTH);

				calendar.set(i_year, i_month, i_day);
				dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
				items_eventRepeats[2] = "Weekly (every "+CalendarUtils.weekdayNames[dayOfWeek-1]+")";
				items_eventRepeats[3] = "Monthly (every "+i_day+")";

			}
		} else {
			calendar.set(startYear, startMonth, startDay);
			dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			items_eventRepeats[2] = "Weekly (every "+CalendarUtils.weekdayNames[dayOfWeek-1]+")";
			items_eventRepeats[3] = "Monthly (every "+startDay+")";
		}
		// The adapter wraps items_eventRepeats, so the relabelled strings appear once the spinner
		// is notified.
		repetitionAdapter.notifyDataSetChanged();
	}

	private void setEndDate(int year, int month, int day) {
		endYear = year;
		endMonth = month;
		endDay = day;
	}

	private void setStartTime(int hour, int minute) {
		startHour = hour;
		startMinute = minute;
	}

	private void setEndTime(int hour, int minute) {
		endHour = hour;
		endMinute = minute;
	}

	/**
	 * Handles only a button that is now checked. Ids outside the three priority buttons leave the
	 * priority unchanged.
	 */
	public void onRadioButtonClicked(View v) {
		// Is the view now checked?
		boolean checked_row = ((RadioButton) v).isChecked();
		// Set values in the priority

		if (checked_row == true) {
			switch (v.getId()) {
			case R.id.rb_priority_h:
				str_eventPriority = "H";
				break;
			case R.id.rb_priority_m:
				str_eventPriority = "M";
				break;

			case R.id.rb_priority_l:
				str_eventPriority = "L";
				break;
			}

		}
	}

	/**
	 * 0 means open and 1 closed, the same values showEvent reads from colorIndex.
	 */
	public void on_event_statusClicked(View v) {
		// Is the button now checked?
		boolean checked = ((RadioButton) v).isChecked();

		// Values to be passed to the calendar row
		if (checked == true) {
			switch (v.getId()) {
			case R.id.rb_status_o:
				i_eventstatus_index = 0;
				break;
			case R.id.rb_status_c:
				i_eventstatus_index = 1;
				break;
			}
		}
	}

	/**
	 * Checking all day hides the time views and sets both times to 12:00. Unchecking shows them
	 * again but keeps 12:00 until a new time is picked.
	 */
	public void onCheckBoxClicked(View view) {
		// Is the view now checked?
		boolean checked_row = ((CheckBox) view).isChecked();

		// Set the values of all day
		// if checked_row is true set i_eventAllDayFlag to 1 else 0
		switch (view.getId()) {
		case R.id.chk_allDay:
			if (checked_row == true) {

				i_eventAllDayFlag = 1;

				toTimeView.setEnabled(false);
				fromTimeView.setEnabled(false);
				toTimeView.setVisibility(View.INVISIBLE);
				fromTimeView.setVisibility(View.INVISIBLE);
				//Set default start date and end date to 12 pm

				startHour = 12;
				startMinute = 0;
				endHour = 12;
				endMinute = 0;
			} else {

				i_eventAllDayFlag = 0;

				toTimeView.setEnabled(true);
				fromTimeView.setEnabled(true);
				toTimeView.setVisibility(View.VISIBLE);
				fromTimeView.setVisibility(View.VISIBLE);
			}
			break;

		// Set values to the i_eventNotification Check Box
		case R.id.chk_notification:
			if (checked_row == true) {

				i_notification = 1;
			} else {

				i_notification = -1;

			}
			break;

		}

	}

	/**
	 * Adds one removable row to the participants area, labelled with the first non-null of name,
	 * email and phone, or with no text when all three are null. The remove listener receives both
	 * the row and the Record.
	 */
	private void addParticipantView(Record attendee) {

		RelativeLayout addedContact_RL = (RelativeLayout) layoutInflater.inflate(
				R.layout.activity_event_plan_contentpart, participantsParent,false);

		final TextView editNames = (TextView) addedContact_RL.findViewById(R.id.txt_participant_display);

		String displayName = null;
		if(attendee.getTitle()!=null){
			displayName = attendee.getTitle();
		}else if(attendee.getNote()!=null){
			displayName = attendee.getNote();
		}else if(attendee.getSubtitle()!=null){
			displayName = attendee.getSubtitle();
		}
		editNames.setText(displayName);

		ImageView removeAttendee = (ImageView) addedContact_RL.findViewById(R.id.iv_delete);

		// setOnClickListener for remove attendees
		removeAttendee.setOnClickListener(new RemoveParticipantClickListener2(this,addedContact_RL,attendee));
		addedParticipantsLayout.addView(addedContact_RL);

	}

	// Applies the calculated start/end date and time to the views
	public final void applyDateTimeMap(HashMap h_dateTimeMap){

		int fromYear,fromMonth,fromDay;
		int fromHour,fromMinute;
		int toYear,toMonth,toDay;
		int toHour,toMinute;

		// From Date
		fromYear = (Integer) h_dateTimeMap.get("i_FromYear");
		fromMonth = (Integer) h_dateTimeMap.get("i_FromMonth");
		fromDay = (Integer) h_dateTimeMap.get("i_FromDay");

		calendar.set(fromYear, fromMonth, fromDay);
		fromDateView.setText(dateFormat.format(calendar.getTime()));

		setStartDate(fromYear,fromMonth,fromDay);

		// From Time
		fromHour = (Integer) h_dateTimeMap.get("i_FromHour");
		fromMinute = (Integer) h_dateTimeMap.get("i_FromMinute");

		fromTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour,fromMinute));
		setStartTime(fromHour,fromMinute);

		// To Date
		toYear = (Integer) h_dateTimeMap.get("i_ToYear");
		toMonth = (Integer) h_dateTimeMap.get("i_ToMonth");
		toDay = (Integer) h_dateTimeMap.get("i_ToDay");

		calendar.set(toYear, toMonth, toDay);
		// Repeating events end on the start date
		if(repetitionSpinner.getSelectedItemPosition()!=0){
			toDateView.setText(fromDateView.getText());
			setEndDate(fromYear,fromMonth,fromDay);
		}else{
			toDateView.setText(dateFormat.format(calendar.getTime()));
			setEndDate(toYear,toMonth,toDay);
		}

		// To Time
		toHour = (Integer) h_dateTimeMap.get("i_ToHour");
		toMinute = (Integer) h_dateTimeMap.get("i_ToMinute");

		toTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(toHour,toMinute));
		setEndTime(toHour,toMinute);

		if(untilDateSet){
			// The until date is normalised with the same helper, measured from the current start.
			h_dateTimeMap = com.renvofen.mmc.organizer.CalendarUtils.buildDateRangeMap(this.startYear, startMonth, startDay, startHour,startMinute, untilYear, untilMonth,untilDay, 24, 60);
			untilYear = (Integer) h_dateTimeMap.get("i_ToYear");
			untilMonth = (Integer) h_dateTimeMap.get("i_ToMonth");
			untilDay = (Integer) h_dateTimeMap.get("i_ToDay");
			// untilDateString is yyyyMMdd. twoDigitFormat pads to two digits, so month index 2 and day 5 give
			// "0305" after the year.
			untilDateString = ""+untilYear+twoDigitFormat.format(untilMonth+1)+twoDigitFormat.format(untilDay);
			calendar.set(untilYear, untilMonth, untilDay);
			// untilDateSet becomes true only just before showUntilDate binds untilDateView, so the
			// view exists here.
			untilDateView.setText(dateFormat.format(calendar.getTime()));
		}

	}

	@Override
	public void onBackPressed(){

		// Back asks for confirmation instead of closing at once. The yes listener receives the
		// activity and can mark the changes as discarded.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.event_update_exit_msg);
		builder.setMessage(R.string.exit_msg);
		builder.setPositiveButton(R.string.yes,new DiscardChangesDialogListener(this));
		builder.setNegativeButton(R.string.no,new DialogCancelListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	// Save state of eventData
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The record must be Serializable. onCreate reads it back only while a contact pick is
		// pending.
		outState.putSerializable("save_dao", eventData);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Inflates the until row directly into untilContainer, normalises the until parts through
	 * buildDateRangeMap and shows them. Each call adds another row, and hideUntilDate removes all
	 * of them.
	 */
	final void showUntilDate(){

		final LinearLayout onRow = (LinearLayout) layoutInflater.inflate(
				R.layout.until_date_row, untilContainer); // Till Date Row

		untilDateView = (TextView) onRow.findViewById(R.id.tv_until_date);

		HashMap h_dateTimeMap = com.renvofen.mmc.organizer.CalendarUtils.buildDateRangeMap(this.startYear, startMonth, startDay, startHour,startMinute, untilYear, untilMonth,untilDay, 24, 60);

		untilYear = (Integer) h_dateTimeMap.get("i_ToYear");
		untilMonth = (Integer) h_dateTimeMap.get("i_ToMonth");
		untilDay = (Integer) h_dateTimeMap.get("i_ToDay");

		calendar.set(untilYear, untilMonth, untilDay);
		untilDateString = ""+untilYear+twoDigitFormat.format(untilMonth+1)+twoDigitFormat.format(untilDay);
		untilDateView.setText(dateFormat.format(calendar.getTime()));

		untilDateView.setOnClickListener(new DatePickerClickListener2(this));
		untilVisible = true;
	}

	final void hideUntilDate(){

		untilContainer.removeAllViews();
		untilVisible = false;
	}

	/**
	 * Looks at every account and keeps the name of the last one of type "com.google" in
	 * googleAccountName. With no such account it returns false and leaves the name unchanged.
	 */
	final boolean hasGoogleAccount() {
		AccountManager accMan = AccountManager.get(getApplicationContext());
		final Account[] accounts = accMan.getAccounts();
		ArrayList<String> emailAddressList = new ArrayList<String>();
		Boolean exists = false;
		for (Account ac : accounts) {
			String name = ac.name;
			String type = ac.type;
			if (ac.type.equals("com.google")) {
				emailAddressList.add(ac.name);
				googleAccountName = ac.name;
				exists = true;
			}
		}
		return exists;
	}

	/**
	 * The request code is not checked; both CALL_PHONE and READ_CONTACTS must be granted.
	 * pendingContactAdd then decides between finishing a manual add and opening the contact picker
	 * with request 101.
	 */
	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)== PackageManager.PERMISSION_GRANTED) {
			Log.e("Tag ","second permission ok");
			if(pendingContactAdd){
				pendingContactAdd = false;
				addContacts(pendingContactView);
			}else{
				Intent contactData = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(contactData, 101);
				// Set after the launch so that onCreate, if the activity is recreated meanwhile,
				// restores eventData from the bundle.
				contactPickPending = true;
			}

		} else {
			Log.e("Tag ","second permission deny");
			Log.e("Tag","First permission deny");
			Toast.makeText(this, "Need to allow Permission for using this features..", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Builds three insert batches, for the device, the SIM and the Google account, and applies
	 * only the one that contactTarget selects. The new contact then becomes a participant, unless
	 * its ID is already in the list.
	 */
	public void addContacts(View v){

		((View) v.getParent()).getParent();

		String name = contactName.getText().toString().trim();
		String email = contactEmail.getText().toString().trim();
		String phone = contactPhone.getText().toString().trim();

		// trim never returns null, so only an empty name is rejected, which keeps the popup open
		// and shows a toast.
		if(name!=null && !name.equals("")){

			// Device
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

			// A null account type and name make a raw contact stored on the device only.
			operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
					.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
					.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
					.build());

			// The rows below refer to the raw contact through back reference 0, the index of the
			// insert above. Phone and email rows are added even when those fields are empty.
			if(name !=null){

				operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
						.build());

			}

			if(phone != null){

				operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
						.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
						.build());

			}
			if(email != null){

				operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
						.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
						.build());

			}

			// Sim
			ArrayList<ContentProviderOperation> operations1 = new ArrayList<ContentProviderOperation>();
			// The list is still empty here, so the back reference is 0. The SIM batch adds no
			// email row.
			int backRefIndex = operations1.size();
			operations1.add(ContentProviderOperation.newInsert(android.provider.ContactsContract.RawContacts.CONTENT_URI)
							.withValue(android.provider.ContactsContract.RawContacts.ACCOUNT_TYPE, new String("vnd.sec.contact.sim"))
							.withValue(android.provider.ContactsContract.RawContacts.ACCOUNT_NAME, new String("vnd.sec.contact.sim"))
							.withValue(android.provider.ContactsContract.RawContacts.SOURCE_ID, new String("1")).build());
			if(phone != null){
				operations1.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(android.provider.ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,backRefIndex)
						.withValue(android.provider.ContactsContract.Data.MIMETYPE,android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
						.build());
			}

			if(name != null){
				operations1.add(ContentProviderOperation
						.newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference( android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,backRefIndex)
						.withValue(android.provider.ContactsContract.Data.MIMETYPE,android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
						.withValue(android.provider.ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
						.build());
			}

			// Google
			ArrayList<ContentProviderOperation> operations2 = new ArrayList<ContentProviderOperation>();
			int backRefIndex1 = operations2.size();
			operations2.add(ContentProviderOperation.newInsert(android.provider.ContactsContract.RawContacts.CONTENT_URI)
							.withValue(android.provider.ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google")
							.withValue(android.provider.ContactsContract.RawContacts.ACCOUNT_NAME, googleAccountName).build());
			if(phone != null){
				operations2.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(android.provider.ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,backRefIndex1)
						.withValue(android.provider.ContactsContract.Data.MIMETYPE,android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
						.build());
			}

			if(email != null){
				operations2.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(android.provider.ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,backRefIndex1)
						.withValue(android.provider.ContactsContract.Data.MIMETYPE,android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
						.withValue(android.provider.ContactsContract.CommonDataKinds.Email.DATA, email)
						.build());
			}

			if(name != null){
				operations2.add(ContentProviderOperation
						.newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference( android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,backRefIndex1)
						.withValue(android.provider.ContactsContract.Data.MIMETYPE,android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
						.withValue(android.provider.ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
						.build());
			}
			long rawContactId = 0;
			try {
				if(contactTarget == 1){
					testingresults = getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
				}
				if(contactTarget == 2){
					testingresults = getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations1);
				}
				if(contactTarget == 3){
					testingresults = getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations2);
				}

				// The first result belongs to the raw contact insert, and its URI ends with the
				// new raw contact ID.
				rawContactId = ContentUris.parseId(testingresults[0].uri);

				Toast.makeText(EventUpdate.this, "Contact Added", Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Used when no batch ran or the insert failed. nextLong can be any long, so adding
			// 10000 can wrap the sum to a negative value.
			long conID = new Random().nextLong()+10000;

			if(rawContactId!=0) conID = rawContactId;

			Record participant = new Record();
			participant.setNote(email);
			participant.setTitle(name);
			participant.setSubtitle(phone);
			participant.setTime(conID);

			Iterator<Record> iter = participants.iterator();
			Boolean contained = false;
			while (iter.hasNext()) {
				Record e = iter.next();
				// Re-adding a contact with the same ID adds nothing and draws no second row.
				if (e.getTime() == conID) {

					contained = true;
				}

			}
			if (contained == false){
				participants.add(participant);
				if(eventData == null) eventData = new EventRecord();
				eventData.attendees = participants;
				addParticipantView(participant);
			}

			// The popup closes only after a contact with a non-empty name has been handled.
			contactPopupDialog.dismiss();
		}else{
			Toast.makeText(this, "Please enter contact name", Toast.LENGTH_SHORT).show();

		}
	}

}
