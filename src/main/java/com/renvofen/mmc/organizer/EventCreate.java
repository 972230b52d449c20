/*
 * Collects a new calendar event in a form: title, location, description, category, calendar,
 * repetition with an until date, reminder, priority, status, notification, all-day flag and
 * participants. onCreate takes the start and end day from the "dayDate" extra, or today, and
 * restores the saved eventRecord only when the contact picker was pending. onStart rebuilds the
 * layout and rebinds every view each time, then refills it from eventRecord or from the intent
 * extras. onPause copies the form into eventRecord through prepareEvent, and onSaveInstanceState
 * stores that record under "save_dao", so the form survives trips to other screens. Participants
 * come from the system contact picker (request 101) or from a manual popup that can also write the
 * contact to the address book in one batch.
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
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.adapters.EventCategoryAdapter;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;

/**
 * Creates an event (the form of EventUpdate, layout activity_event_create). Started from the simple
 * note with "dayDate" (yyyy-MM-dd), "EventTitle", "EventDescription" and "EventCategory"; saving is
 * a paid feature and returns to the organizer on the event's month.
 */
public class EventCreate extends FragmentActivity {

	/**
	 * Static, so one dialog is shared by every instance of this activity: onCreate replaces it and
	 * onDestroy dismisses it and sets it to null.
	 */
	static ProgressDialog progressDialog;
	/**
	 * Static, so it outlives a recreated activity in the same process. onRequestPermissionsResult
	 * sets it when it launches the picker, and onActivityResult clears it for request 101.
	 * onCreate reads the saved record only while it is true.
	 */
	static Boolean contactPickerPending = false;

	boolean inAppPurchased;
	/**
	 * While true, onPause skips prepareEvent, so the form cannot write over eventRecord during a
	 * save.
	 */
	boolean savingEvent = false;
	/**
	 * Screen density turns the popup sizes in dp into pixels; for example, 300 dp at density 2.0
	 * is 600 px.
	 */
	float density;
	View pendingAddView;
	/**
	 * When both permissions are granted, this flag sends onRequestPermissionsResult to
	 * addContacts(pendingAddView) instead of the contact picker. The flag is reset before that
	 * call.
	 */
	boolean pendingAddContacts = false;
	Dialog popupDialog;
	EditText contactName, contactEmail, contactPhone;
	/**
	 * hasGoogleAccount fills this with the last Google account it finds. The chooser shows it, and
	 * option 3 uses it as ACCOUNT_NAME.
	 */
	String googleAccountName = "";
	/** Where a manually added contact is also saved: 0 nowhere, 1 device, 2 SIM, 3 Google. */
	int reminderOption = 0;
	/**
	 * prepareEvent stores this in eventRecord.calendarId, and showEvent turns that field back into
	 * a reminder spinner position through reminderCode.
	 */
	int reminderMinutes = -1;
	/**
	 * Null means a one-time event. When it is set, updateDateTime moves the end date onto the
	 * start date, and prepareEvent adds the UNTIL part to the rule.
	 */
	String repeatRule = null;
	TextView untilLabel;
	TextView repeatInput;
	TextView untilDateView;
	TextView fromTimeView, toTimeView;
	boolean untilEnabled = false;
	/**
	 * Held as yyyyMMdd, built in setUntilDate; for example, year 2017, month 2 and day 5 give
	 * "20170305".
	 */
	String untilDate = "";
	int startYear, startMonth, startDay, startHour = 7, startMinute = 0;
	int endYear, endMonth, endDay, endHour = 7, endMinute = 0;
	/**
	 * A value of -1 means no until date has been chosen yet, so updateRepeatDetails starts the
	 * until date at the start date.
	 */
	int untilYear = -1, untilMonth = -1, untilDay = -1;
	Calendar calendar;
	Calendar untilCalendar;
	/**
	 * Uses the default locale; for example, 5 March 2017 shows as "05/Mar/17".
	 */
	DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yy");
	/**
	 * Pads a month or day to two digits, so 3 becomes "03" in untilDate.
	 */
	DecimalFormat twoDigitFormat = new DecimalFormat("00");
	com.renvofen.mmc.organizer.CalendarUtils calendarUtils = new com.renvofen.mmc.organizer.CalendarUtils();
	String title;
	EditText titleInput, locationInput, descriptionInput;
	Spinner categorySpinner, calendarSpinner, repetitionSpinner, reminderSpinner;
	String[] repeatItems;
	ArrayAdapter<String> repetitionAdapter;
	ArrayList categories;
	/**
	 * Maps calendar name to id; prepareEvent casts the value to Long. The spinner lists the keys
	 * in the map's iteration order.
	 */
	HashMap calendarIds;
	LinearLayout participantsLayout;
	/**
	 * After prepareEvent or a restore, this is the same list object as eventRecord.attendees, so
	 * adding or removing here also changes the record.
	 */
	ArrayList<Record> participants = new ArrayList<Record>();
	String audioPath;
	/**
	 * "N" means no priority has been chosen; the radio buttons set "H", "M" or "L".
	 */
	String priority = "N";
	int status = 0;
	int notification = -1;
	int allDay = 0;
	EventRecord eventRecord;
	CalendarEventManager eventStore;
	DatabaseManager dbHelper;
	Integer[] availableYears;
	int showSelectedMonthInMainScreen;
	String headerTitle;
	AdView footerAd;

	/** The manual contact popup (add_contact_popup). */
	static void reloadCategories(EventCreate create, Activity activity) {
		// Static helper that works on the given EventCreate. It stores the dialog and the three
		// EditTexts on that object, and addContacts reads them later, so this must run before
		// addContacts. The dialog is 300 by 420 dp, and touches outside it do not close it.
		View layout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.add_contact_popup, (ViewGroup) activity.findViewById(R.id.popup));
		create.popupDialog = new Dialog(activity);
		create.popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		create.popupDialog.setContentView(layout);
		create.popupDialog.getWindow().setLayout((int) (300.0F * create.density), (int) (420.0F * create.density));
		create.popupDialog.setCanceledOnTouchOutside(false);
		create.popupDialog.show();
		create.contactName = (EditText) layout.findViewById(R.id.et_name);
		create.contactEmail = (EditText) layout.findViewById(R.id.et_email);
		create.contactPhone = (EditText) layout.findViewById(R.id.et_phone);
		CheckBox addressBookSave = (CheckBox) layout.findViewById(R.id.cb_addressBookSave);
		addressBookSave.setOnCheckedChangeListener(new ReminderCheckedListener(create, activity, addressBookSave));
		layout.findViewById(R.id.addContact).setOnClickListener(new AddContactsClickListener(create));
		layout.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(create));
	}

	/** Chooser of where the new contact is saved (add_to_option_popup). */
	void showReminderDialog(Activity activity, CheckBox addressBookSave) {
		// The width is 300 dp, and the height follows the content.
		View layout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.add_to_option_popup, (ViewGroup) activity.findViewById(R.id.popup));
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout((int) (300.0F * density), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(false);
		// The cancel listener gets the checkbox that opened this chooser.
		dialog.setOnCancelListener(new ReminderCancelListener(this, addressBookSave));
		dialog.show();
		TextView simOption = (TextView) layout.findViewById(R.id.et_sim);
		TextView googleOption = (TextView) layout.findViewById(R.id.et_google);
		TextView accountNameView = (TextView) layout.findViewById(R.id.et_acnt_name);
		// The SIM option is offered only when the telephony service reports the SIM as ready.
		if (((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY) {
			simOption.setVisibility(View.GONE);
		}
		// hasGoogleAccount also fills googleAccountName, so it has to run before the account name
		// is written into the view below.
		if (!hasGoogleAccount()) {
			googleOption.setVisibility(View.GONE);
			accountNameView.setVisibility(View.GONE);
		}
		accountNameView.setText(googleAccountName);
		layout.findViewById(R.id.et_device).setOnClickListener(new ReminderOption1ClickListener(this, dialog));
		simOption.setOnClickListener(new ReminderOption2ClickListener(this, dialog));
		googleOption.setOnClickListener(new ReminderOption3ClickListener(this, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is only prepared here; this activity does not show it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Saving..");
		progressDialog.setMessage("Create Event..");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		density = getResources().getDisplayMetrics().density;
		eventStore = new CalendarEventManager(this);
		// Clears the shared header and footer texts. onResume shows the "voice recorded" label
		// only when footerText is not null, so a new form starts without that label.
		CalendarUtils.headerText = null;
		CalendarUtils.footerText = null;
		CalendarUtils.footerSubText = null;

		calendar = Calendar.getInstance(TimeZone.getDefault());
		String dayDate = getIntent().getStringExtra("dayDate");
		if (dayDate != null) {
			try {
				// If parsing fails, the error is ignored and the calendar keeps the current time.
				// For example, "2017-03-05" gives year 2017, month 2 (months are counted from
				// zero) and day 5.
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dayDate));
			} catch (Exception e) {
			}
		}
		// Start and end begin on the same day; the hours keep their field defaults until
		// updateDateTime in onStart applies the built map.
		startYear = endYear = calendar.get(Calendar.YEAR);
		startMonth = endMonth = calendar.get(Calendar.MONTH);
		startDay = endDay = calendar.get(Calendar.DAY_OF_MONTH);

		// Without a pending contact pick, any saved record is ignored, and the form is filled from
		// the intent extras in onStart.
		if (savedInstanceState != null && contactPickerPending) {
			eventRecord = (EventRecord) savedInstanceState.getSerializable("save_dao");
			if (eventRecord != null && eventRecord.attendees != null) {
				participants = eventRecord.attendees;
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onStart() {
		super.onStart();
		// The theme is applied before setContentView so the new layout uses it. Because the layout
		// is rebuilt on every onStart, all view fields and listeners are bound again below.
		ThemeHelper.applyTheme(this, new AppPreferences(this).getTheme());
		setContentView(R.layout.activity_event_create);
		// The purchase flag defaults to false, which turns on the toast and the ads further down.
		inAppPurchased = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);

		((ImageView) findViewById(R.id.img_back)).setOnClickListener(new DiscardClickListener(this));
		findViewById(R.id.helpshow_but).setVisibility(View.GONE);
		participantsLayout = (LinearLayout) findViewById(R.id.rel_added_participants);
		((Button) findViewById(R.id.btn_participants)).setOnClickListener(new PickContactClickListener(this));
		((Button) findViewById(R.id.btn_new_participants)).setOnClickListener(new RefreshClickListener(this));
		((Button) findViewById(R.id.bt_addnewtype)).setOnClickListener(new CategoryClickListener(this));
		((Button) findViewById(R.id.btn_save)).setOnClickListener(new SaveEventClickListener(this));

		// The start date is shown in tv_fromDate and the end date in tv_toDate, under the field
		// names used here.
		repeatInput = (TextView) findViewById(R.id.tv_fromDate);
		untilLabel = (TextView) findViewById(R.id.tv_toDate);
		fromTimeView = (TextView) findViewById(R.id.tv_fromTime);
		toTimeView = (TextView) findViewById(R.id.tv_toTime);
		repeatInput.setOnClickListener(new StartDateClickListener(this));
		untilLabel.setOnClickListener(new DatePickerClickListener(this));
		fromTimeView.setOnClickListener(new StartTimeClickListener(this));
		toTimeView.setOnClickListener(new EndTimeClickListener(this));

		titleInput = (EditText) findViewById(R.id.et_eventTitle);
		locationInput = (EditText) findViewById(R.id.et_location);
		descriptionInput = (EditText) findViewById(R.id.et_discription);
		descriptionInput.setOnTouchListener(new DescriptionTouchListener(this));
		titleInput.addTextChangedListener(new TitleTextWatcher(this));

		categorySpinner = (Spinner) findViewById(R.id.spnr_categorList);
		categories = new CategoryDao().getCategories(this);
		categorySpinner.setAdapter(new EventCategoryAdapter(this, categories));

		calendarSpinner = (Spinner) findViewById(R.id.spnr_calenderList);
		calendarIds = eventStore.getCalendarIdsByName();
		// The order of the calendar names comes from the map, not from any sort.
		String[] calendarNames = (String[]) calendarIds.keySet().toArray(new String[calendarIds.size()]);
		calendarSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.cal_name_row, calendarNames));

		repetitionSpinner = (Spinner) findViewById(R.id.spnr_eventRepetition);
		// These positions (0 to 3) are what the repetition spinner reports; updateDateTime
		// rewrites labels 2 and 3 to name the start weekday and day.
		repeatItems = new String[] { "One-time event", "Daily", "Weekly", "Monthly" };
		repetitionAdapter = new ArrayAdapter<String>(this, R.layout.cal_name_row, repeatItems);
		repetitionSpinner.setAdapter(repetitionAdapter);
		repetitionSpinner.setOnItemSelectedListener(new ReminderSpinnerListener(this));

		reminderSpinner = (Spinner) findViewById(R.id.spnr_eventRemainder);
		reminderSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.cal_name_row, CalendarUtils.REMINDER_HEADERS));
		reminderSpinner.setOnItemSelectedListener(new RepeatSpinnerListener(this));

		untilEnabled = false;
		// With no calendars available, a dialog that cannot be cancelled offers only OK, which
		// goes to HomeNavigationListener.
		if (calendarIds.isEmpty()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.no_calendar_msg_title);
			builder.setMessage(R.string.no_calendar_msg);
			builder.setPositiveButton(R.string.ok, new HomeNavigationListener(this));
			builder.setCancelable(false);
			builder.show();
		}

		// eventRecord exists here after a restore in onCreate, or after an earlier onPause ran
		// prepareEvent. Returning from any other screen therefore refills the rebuilt layout from
		// the record.
		if (eventRecord != null) {
			showEvent();
		} else {
			titleInput.setText(getIntent().getStringExtra("EventTitle"));
			descriptionInput.setText(getIntent().getStringExtra("EventDescription"));
			int category = getIntent().getIntExtra("EventCategory", 0);
			// An index beyond the list is ignored; for example, category 5 with three categories
			// leaves the spinner at its first item.
			if (category < categories.size()) {
				categorySpinner.setSelection(category);
			}
		}
		// Runs on both paths so the date and time labels match the current fields.
		updateDateTime(calendarUtils.buildDateRangeMap(startYear, startMonth, startDay, startHour, startMinute,
				endYear, endMonth, endDay, endHour, endMinute));

		if (!inAppPurchased) {
			Toast.makeText(this, "Please purchase the application for using this feature.", Toast.LENGTH_SHORT).show();
		}
	}

	/** Refills the form from eventRecord after the layout is rebuilt (e.g. back from a picker). */
	@SuppressWarnings("unchecked")
	private void showEvent() {
		// Reads the same record fields that prepareEvent writes; for example, the location text
		// comes from eventRecord.category.
		titleInput.setText(eventRecord.title);
		locationInput.setText(eventRecord.category);
		descriptionInput.setText(eventRecord.note);
		// Matches the category code stored in recurrence. The loop does not stop early, so the
		// last match wins.
		for (int i = 0; i < categories.size(); i++) {
			if (((Layout2) categories.get(i)).getCount() == eventRecord.recurrence) {
				categorySpinner.setSelection(i);
			}
		}
		for (int i = 0; i < calendarSpinner.getCount(); i++) {
			// The calendar is matched by the name saved in eventRecord.location.
			if (calendarSpinner.getItemAtPosition(i).equals(eventRecord.location)) {
				calendarSpinner.setSelection(i);
			}
		}
		reminderSpinner.setSelection(com.renvofen.mmc.organizer.CalendarUtils.reminderCode(eventRecord.calendarId));
		// The spinner position is derived from the stored rule. repeatRule is then rebuilt from
		// that position alone, and prepareEvent adds UNTIL again later.
		int repeatPosition = com.renvofen.mmc.organizer.CalendarUtils.freqFromRRule(eventRecord.remoteId);
		repetitionSpinner.setSelection(repeatPosition);
		repeatRule = com.renvofen.mmc.organizer.CalendarUtils.freqRule(repeatPosition);
		priority = eventRecord.repeatRule;
		((RadioButton) findViewById("H".equals(priority) ? R.id.rb_priority_h
				: "M".equals(priority) ? R.id.rb_priority_m : R.id.rb_priority_l)).setChecked(!"N".equals(priority));
		// Any colorIndex other than 1 is shown as open.
		status = eventRecord.colorIndex == 1 ? 1 : 0;
		((RadioButton) findViewById(status == 1 ? R.id.rb_status_c : R.id.rb_status_o)).setChecked(true);
		notification = eventRecord.syncStatus;
		((CheckBox) findViewById(R.id.chk_notification)).setChecked(notification == 1);
		allDay = eventRecord.alarmType;
		((CheckBox) findViewById(R.id.chk_allDay)).setChecked(allDay == 1);
		// All-day events hide both time views.
		setTimesShown(allDay == 0);
		// The new layout has no participant rows, so every stored participant is drawn again.
		for (Record participant : participants) {
			addParticipantView(participant);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label appears only if the shared footerText was set after onCreate cleared it.
		findViewById(R.id.txt_voice_reorded).setVisibility(CalendarUtils.footerText != null ? View.VISIBLE : View.GONE);
		((Button) findViewById(R.id.btn_voice_note)).setOnClickListener(new VoiceNoteClickListener(this));
		LinearLayout footer = (LinearLayout) findViewById(R.id.adview_footer_layout);
		if (!inAppPurchased) {
			// Users who have not purchased get showAd on every resume.
			CalendarUtils.store.showAd(this);
		}
		// The footer is hidden after a purchase; otherwise it loads a banner ad when popupFlag is
		// set, or shows a static image sized for a tablet or a phone.
		if (inAppPurchased) {
			footer.setVisibility(View.GONE);
		} else if (CalendarUtils.popupFlag) {
			footerAd = (AdView) findViewById(R.id.ad_view_bottom);
			AdViewLoader.loadAd(footerAd);
			footer.setVisibility(View.VISIBLE);
		} else {
			footer.setBackgroundResource(CalendarUtils.isTablet(this) ? R.drawable.static_add_image_tab : R.drawable.static_add_image_mob);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the form on every pause, including when the contact picker or category screen
		// opens.
		if (!savingEvent) {
			prepareEvent();
		}
	}

	@Override
	protected void onDestroy() {
		// The banner exists only if the popupFlag path ran in onResume.
		if (footerAd != null) {
			footerAd.destroy();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This can be null if the activity was never paused after its layout was built.
		outState.putSerializable("save_dao", eventRecord);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.event_create_exit_msg);
		builder.setMessage(R.string.exit_msg);
		// Yes goes to the discard listener, and No to the cancel listener.
		builder.setPositiveButton(R.string.yes, new DiscardDialogClickListener(this));
		builder.setNegativeButton(R.string.no, new CancelDialogClickListener(this));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 101, the contact picker, is handled here.
		if (requestCode != 101) {
			// 100: back from the category screen; onStart reloads the categories.
			return;
		}
		// Cleared even when the pick is cancelled, so a later recreation will not restore the
		// saved record.
		contactPickerPending = false;
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// The URI in the result points at the picked contact. An empty or missing row ends the
		// method without adding anyone.
		Cursor c = getContentResolver().query(data.getData(), null, null, null, null);
		if (c == null || !c.moveToFirst()) {
			if (c != null) {
				c.close();
			}
			return;
		}
		long id = c.getLong(c.getColumnIndex("_id"));
		String name = c.getString(c.getColumnIndex("display_name"));
		String phoneNumber = "";
		String email = "";
		// Only the first phone row is used, and only when the contact reports at least one number.
		if (Integer.parseInt(c.getString(c.getColumnIndex("has_phone_number"))) > 0) {
			Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { String.valueOf(id) }, null);
			if (phones.moveToFirst()) {
				phoneNumber = phones.getString(phones.getColumnIndex("data1"));
			}
			phones.close();
		}
		Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
				ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[] { String.valueOf(id) }, null);
		// The loop keeps overwriting the email, so the contact's last email row is the one used.
		while (emails.moveToNext()) {
			email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
		}
		emails.close();
		c.close();
		// When the display name is the email itself, the email is cleared so the same text is not
		// kept twice.
		if (name != null && name.equals(email)) {
			email = "";
		}
		// addParticipant skips a contact whose id is already listed, so picking the same contact
		// again adds nothing.
		addParticipant(name, email, phoneNumber, id);
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both permissions are checked directly; the request code and grantResults are not read.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			// A deferred manual add takes priority over launching the contact picker.
			if (pendingAddContacts) {
				pendingAddContacts = false;
				addContacts(pendingAddView);
			} else {
				// The flag is set right after launching, so a recreation while the picker is open
				// restores the saved form.
				startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 101);
				contactPickerPending = true;
			}
		} else {
			Toast.makeText(this, "Need to allow Permission for using this features..", Toast.LENGTH_LONG).show();
		}
	}

	/** Collects the form into eventRecord, with the field mapping of EventUpdate.collectEventData. */
	@SuppressWarnings("unchecked")
	void prepareEvent() {
		// Returns early while the layout is not built yet, because a null titleInput means onStart
		// has not run.
		if (titleInput == null) {
			return;
		}
		if (eventRecord == null) {
			eventRecord = new EventRecord();
		}
		Layout2 category = (Layout2) categorySpinner.getSelectedItem();
		// The category's code is stored in recurrence, or 0 when nothing is selected.
		eventRecord.recurrence = category != null ? category.getCount() : 0;
		Object calendarName = calendarSpinner.getSelectedItem();
		if (calendarName != null) {
			eventRecord.location = calendarName.toString();
			// The calendar id is looked up by the selected name.
			eventRecord.lastModified = (Long) calendarIds.get(calendarName);
		}
		eventRecord.title = titleInput.getText().toString();
		eventRecord.note = descriptionInput.getText().toString();
		eventRecord.category = locationInput.getText().toString();
		// All-day events use UTC midnight, and timed events use local time. For example, an
		// all-day start on 2017-03-05 becomes 2017-03-05 00:00 UTC. Calling clear first zeroes the
		// seconds and milliseconds.
		Calendar cal = Calendar.getInstance(allDay == 1 ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
		cal.clear();
		if (allDay == 1) {
			cal.set(startYear, startMonth, startDay, 0, 0, 0);
			eventRecord.startMillis = cal.getTimeInMillis();
			cal.set(endYear, endMonth, endDay, 0, 0, 0);
		} else {
			cal.set(startYear, startMonth, startDay, startHour, startMinute);
			eventRecord.startMillis = cal.getTimeInMillis();
			cal.set(endYear, endMonth, endDay, endHour, endMinute);
		}
		eventRecord.endMillis = cal.getTimeInMillis();
		eventRecord.repeatRule = priority;
		eventRecord.alarmType = allDay;
		eventRecord.syncStatus = notification;
		eventRecord.colorIndex = status;
		// For a timed event the rule becomes repeatRule + "UNTIL=20170305T246060"; for an all-day
		// event it becomes repeatRule + "UNTIL=20170305".
		eventRecord.remoteId = repeatRule == null ? null
				: repeatRule + "UNTIL=" + untilDate + (allDay == 1 ? "" : "T246060");
		eventRecord.attendees = participants;
		eventRecord.calendarId = reminderMinutes;
		// Moves the shared calendar to the start day and records its year as the header title.
		calendar.set(startYear, startMonth, startDay);
		headerTitle = "" + startYear;
	}

	/** Applies a date map (keys i_FromYear ... i_ToMinute) to the fields and the views. */
	void updateDateTime(HashMap map) {
		// Every key must hold an Integer; a missing key throws a NullPointerException when it is
		// unboxed.
		startYear = (Integer) map.get("i_FromYear");
		startMonth = (Integer) map.get("i_FromMonth");
		startDay = (Integer) map.get("i_FromDay");
		startHour = (Integer) map.get("i_FromHour");
		startMinute = (Integer) map.get("i_FromMinute");
		endYear = (Integer) map.get("i_ToYear");
		endMonth = (Integer) map.get("i_ToMonth");
		endDay = (Integer) map.get("i_ToDay");
		endHour = (Integer) map.get("i_ToHour");
		endMinute = (Integer) map.get("i_ToMinute");
		// Repeating events end on their start date; the until date bounds the series.
		if (repeatRule != null) {
			endYear = startYear;
			endMonth = startMonth;
			endDay = startDay;
		}
		// The shared calendar is first moved to the start date to fill the start label and the
		// weekly and monthly labels.
		calendar.set(startYear, startMonth, startDay);
		repeatInput.setText(dateFormat.format(calendar.getTime()));
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives an index from 0 to 6
		// into weekdayNames.
		repeatItems[2] = "Weekly (every " + CalendarUtils.weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1] + ")";
		// Day 5, for example, gives "Monthly (every 5)".
		repeatItems[3] = "Monthly (every " + startDay + ")";
		repetitionAdapter.notifyDataSetChanged();
		// The calendar is left on the end date after this.
		calendar.set(endYear, endMonth, endDay);
		untilLabel.setText(dateFormat.format(calendar.getTime()));
		fromTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(startHour, startMinute));
		toTimeView.setText(com.renvofen.mmc.organizer.CalendarUtils.formatTime(endHour, endMinute));
		// setUntilDate needs the until row created by updateRepeatDetails, so it is called only
		// while untilEnabled is set.
		if (untilEnabled) {
			setUntilDate(untilYear, untilMonth, untilDay);
		}
	}

	/** Shows the until row (until_date_row) for a repeating event, starting at the start date. */
	void updateRepeatDetails() {
		LinearLayout container = (LinearLayout) findViewById(R.id.lnr_until_wraper);
		// The container is cleared before inflating, so repeated calls do not stack rows.
		container.removeAllViews();
		View row = getLayoutInflater().inflate(R.layout.until_date_row, container);
		untilDateView = (TextView) row.findViewById(R.id.tv_until_date);
		untilDateView.setOnClickListener(new EndDateClickListener(this));
		untilCalendar = Calendar.getInstance();
		// A date chosen earlier is kept even after the row was removed and added again.
		if (untilYear == -1) {
			setUntilDate(startYear, startMonth, startDay);
		} else {
			setUntilDate(untilYear, untilMonth, untilDay);
		}
	}

	private void setUntilDate(int year, int month, int day) {
		// Passes the requested date as the end, with hour 24 and minute 60, through
		// buildDateRangeMap, and uses the To date it returns.
		HashMap map = com.renvofen.mmc.organizer.CalendarUtils.buildDateRangeMap(startYear, startMonth, startDay,
				startHour, startMinute, year, month, day, 24, 60);
		untilYear = (Integer) map.get("i_ToYear");
		untilMonth = (Integer) map.get("i_ToMonth");
		untilDay = (Integer) map.get("i_ToDay");
		// Month is counted from zero, so month 2 becomes "03"; for example, 2017, month 2 and day
		// 5 give "20170305".
		untilDate = untilYear + twoDigitFormat.format(untilMonth + 1) + twoDigitFormat.format(untilDay);
		untilCalendar.set(untilYear, untilMonth, untilDay);
		untilDateView.setText(dateFormat.format(untilCalendar.getTime()));
	}

	/**
	 * Only the row is removed; untilYear, untilMonth and untilDay stay set, so reopening the row
	 * shows the earlier date.
	 */
	void clearUntilDate() {
		((LinearLayout) findViewById(R.id.lnr_until_wraper)).removeAllViews();
	}

	private void setTimesShown(boolean shown) {
		fromTimeView.setEnabled(shown);
		toTimeView.setEnabled(shown);
		// INVISIBLE keeps the views' space, so the layout does not shift.
		fromTimeView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
		toTimeView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
	}

	public void onRadioButtonClicked(View v) {
		// A click on an unchecked button changes nothing.
		if (((RadioButton) v).isChecked()) {
			switch (v.getId()) {
			case R.id.rb_priority_h:
				priority = "H";
				break;
			case R.id.rb_priority_m:
				priority = "M";
				break;
			case R.id.rb_priority_l:
				priority = "L";
				break;
			}
		}
	}

	public void on_event_statusClicked(View v) {
		if (((RadioButton) v).isChecked()) {
			// Closed is 1 and any other button is 0; prepareEvent stores this in colorIndex.
			status = v.getId() == R.id.rb_status_c ? 1 : 0;
		}
	}

	public void onCheckBoxClicked(View view) {
		boolean checked = ((CheckBox) view).isChecked();
		if (view.getId() == R.id.chk_allDay) {
			// Checking all-day sets both times to 12:00. Unchecking only shows the time views
			// again and does not restore the earlier times.
			allDay = checked ? 1 : 0;
			setTimesShown(!checked);
			if (checked) {
				startHour = 12;
				startMinute = 0;
				endHour = 12;
				endMinute = 0;
			}
		} else if (view.getId() == R.id.chk_notification) {
			// Checked gives 1 and unchecked gives -1; showEvent treats only 1 as checked.
			notification = checked ? 1 : -1;
		}
	}

	private void addParticipant(String name, String email, String phone, long contactId) {
		// The contact id is kept in the Record's time field and is the key for skipping
		// duplicates.
		for (Record participant : participants) {
			if (participant.getTime() == contactId) {
				return;
			}
		}
		Record participant = new Record();
		participant.setTitle(name);
		participant.setNote(email);
		participant.setSubtitle(phone);
		participant.setTime(contactId);
		participants.add(participant);
		addParticipantView(participant);
	}

	private void addParticipantView(Record participant) {
		RelativeLayout row = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_event_plan_contentpart,
				participantsLayout, false);
		// The label falls back from name to email to phone.
		String displayName = participant.getTitle() != null ? participant.getTitle()
				: participant.getNote() != null ? participant.getNote() : participant.getSubtitle();
		((TextView) row.findViewById(R.id.txt_participant_display)).setText(displayName);
		row.findViewById(R.id.iv_delete).setOnClickListener(new RemoveParticipantClickListener(this, row, participant));
		participantsLayout.addView(row);
	}

	private boolean hasGoogleAccount() {
		boolean exists = false;
		// The loop does not stop at the first Google account, so the last one found sets
		// googleAccountName.
		for (Account account : AccountManager.get(getApplicationContext()).getAccounts()) {
			if (account.type.equals("com.google")) {
				googleAccountName = account.name;
				exists = true;
			}
		}
		return exists;
	}

	/** The popup's "Add": the contact joins the attendees and, if chosen, the address book. */
	public void addContacts(View v) {
		String name = contactName.getText().toString().trim();
		String email = contactEmail.getText().toString().trim();
		String phone = contactPhone.getText().toString().trim();
		// An empty name shows a toast and keeps the popup open.
		if (name.equals("")) {
			Toast.makeText(this, "Please enter contact name", Toast.LENGTH_SHORT).show();
			return;
		}
		long rawContactId = 0;
		// Option 0 skips the address book, and only the attendee list gets the contact.
		if (reminderOption >= 1 && reminderOption <= 3) {
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
			ContentProviderOperation.Builder rawContact = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);
			// Null account type and name make a contact kept only on the device.
			if (reminderOption == 1) {
				rawContact.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
						.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null);
			} else if (reminderOption == 2) {
				rawContact.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "vnd.sec.contact.sim")
						.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "vnd.sec.contact.sim")
						.withValue(ContactsContract.RawContacts.SOURCE_ID, "1");
			} else {
				rawContact.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google")
						.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, googleAccountName);
			}
			operations.add(rawContact.build());
			// The back reference to index 0 links each data row to the raw contact inserted first
			// in the batch.
			operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
			operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
			// The SIM contact gets a name and a phone number, but no email row.
			if (reminderOption != 2) {
				operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
						.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
			}
			try {
				// The first result is the raw contact, and its URI gives the new id. On failure
				// the stack trace is printed, and rawContactId stays 0.
				ContentProviderResult[] results = getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
				rawContactId = ContentUris.parseId(results[0].uri);
				Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Without an address-book id a random one keeps the attendee apart from the others.
		addParticipant(name, email, phone, rawContactId != 0 ? rawContactId : new Random().nextLong() + 10000);
		// Closes the popup only after the contact has been added; the early return for an empty
		// name skips this.
		popupDialog.dismiss();
	}
}
