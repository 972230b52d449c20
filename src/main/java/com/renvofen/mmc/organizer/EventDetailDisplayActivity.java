/*
 * Shows one stored calendar event read-only, together with banner or interstitial ads and a help
 * overlay. onCreate reads the event id, an optional instance id and a serialized Profile from the
 * launching intent. onStart rebuilds the layout on every start, reloads the EventRecord for that
 * id through CalendarEventManager and fills the views through bindEvent, so the screen shows fresh
 * data when the user comes back from another activity. onResume reads the in-app purchase flag
 * that decides between ads and no ads, and the static help overlay relies on that same flag. The
 * ad views are destroyed in onDestroy.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class EventDetailDisplayActivity extends FragmentActivity {
    Context context;
    /**
     * Parsed from the "id_val" extra in onCreate and used as the lookup key for every reload in
     * onStart.
     */
    long eventId = 0;
    /**
     * Stays 0 when the "instanceID" extra is missing or empty.
     */
    long instanceId = 0;
    String instanceIdString = "";
    private int theme;
    LinearLayout adFooterLayout;
    AdView topAdView;
    /**
     * Set only in onResume from shared preferences, so it is false until the first resume.
     */
    boolean inAppPurchased;
    AdView bottomAdView;
    CalendarNamePrinter eventAdapter;
    LinearLayout participantsLayout, addedParticipantsLayout;
    RelativeLayout colorBox;
    ImageView editButton;
    ImageButton helpButton;
    String idValue = "";
    com.renvofen.mmc.organizer.CalendarUtils timeFormatter = null;
    EventRecord currentEvent = null;
    public static boolean sReloadPending = false;
    TextView categoryText = null;
    TextView repeatText = null;
    TextView reminderText = null;
    TextView titleText = null;
    TextView locationText = null;
    TextView descriptionText = null;
    TextView dateText = null;
    TextView dateToText = null;
    TextView dateColumnText = null;
    TextView dateTitleText = null, timeLabelText = null;
    TableRow participantsRow = null, reminderRow = null, toDateRow = null;
    TextView titleLabelText = null;
    TextView priorityText = null, notificationText = null;
    CategoryDao categoryDao = null;
    ArrayList categories = null;
    String[] labels = null;
    ArrayList participantNames = null;
    Calendar startCalendar = null, endCalendar = null;
    DateFormat dateFormat = null;
    ArrayList pendingItems = new ArrayList();
    HashMap itemMap = new HashMap();
    /**
     * Keyed by each attendee Record's getTime() value. A duplicate key replaces the earlier entry
     * in the map, but each attendee still gets its own row on screen.
     */
    HashMap participantsById = new HashMap();
    HashMap extraMap = new HashMap();
    String dayDate, formattedDate, timeLabel = null, dayLabel = null, rangeLabel = null;
    String statusLabel = null, priorityLabel = null, reminderLabel = null, rawDescription = null;
    String categoryLabel = null;
    int pendingCount = 0;
    boolean isDirty = false;
    String rawTitle = null, rawLocation = null;
    /**
     * Stays "N" when the stored priority is not H, M or L.
     */
    String priorityCode = "N";
    int statusCode = 0;
    int slotId1 = -1, slotId2 = -1, slotId3 = -1, slotId4 = -1, slotId5 = -1, slotId6 = -1, slotId7 = -1, slotId8 = -1, slotId9 = -1, slotId10 = -1;
    int slotId11 = -1, slotId12 = -1, slotId13 = -1, slotId14 = -1;

    String lastRecurrence = null, lastNotes = null;
    int reminderOffset = -1;
    int notificationState = -1;
    String rRuleCopy = null;

    CalendarEventManager eventDatabase = null;
    LayoutInflater inflater = null;
    long lastUpdateTime = 0;
    boolean needsRefresh = false;
    EventRecord loadedEvent = null;
    TextView statusText = null;
    Profile eventCalendar = null;
    int eventStatus = 0;
    /**
     * True when the Profile extra carries no notes. Both cases load the event by the same id.
     */
    boolean singleEvent = false;
    View reminderDivider;

    // Shows the help overlay; the layout variant depends on whether the banner ad is shown.
    static void showHelpOverlay(EventDetailDisplayActivity activity) {
        // The translucent, title-less theme lets the help layout cover the screen while the event
        // details stay visible underneath.
        Dialog dialog = new Dialog(activity.context, android.R.style.Theme_Translucent_NoTitleBar);
        // This is the same test onResume uses to show the live banner, so the overlay variant
        // matches the layout on screen. For example, a user who has not purchased and has
        // popupFlag set gets the "withadmob" layout.
        if (!activity.inAppPurchased && CalendarUtils.popupFlag) {
            dialog.setContentView(R.layout.overlayhelp_eventdetailview_withadmob);
        } else {
            dialog.setContentView(R.layout.overlayhelp_eventdetailview);
        }
        RelativeLayout overlayLayout = (RelativeLayout) dialog.findViewById(R.id.help_overlay_one_layout);
        // Clicks anywhere on the overlay's root layout go to a listener built with both the
        // activity and the dialog.
        overlayLayout.setOnClickListener(new DismissDialogClickListener(activity, dialog));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so the static help method can build its dialog from the activity instance.
        this.context = this;
        Intent intent = getIntent();
        // onStart calls getNotes() on this object, so the intent must carry the "EventCalender"
        // extra.
        eventCalendar = (Profile) intent.getSerializableExtra("EventCalender");

        Log.e("Tag ", "Event Detail Activity");

        // getExtras() is dereferenced directly, so the intent must carry at least one extra.
        // "dayDate" is read only when present.
        if (intent.getExtras().containsKey("dayDate")) {
            dayDate = intent.getStringExtra("dayDate");
            Log.e("Tag ", "engdte " + dayDate);
        }
        idValue = intent.getStringExtra("id_val");

        // to google tracker; analytics failures are ignored
        try {
            Tracker t = ((ManoramaCalendar) getApplication()).getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("Event Details");
            t.send(new HitBuilders.AppViewBuilder()
                    .build());
        } catch (Exception e) {
        }
        // Long.valueOf throws NumberFormatException if "id_val" is null or not numeric, so callers
        // must always pass a numeric string.
        eventId = Long.valueOf(idValue);
        instanceIdString = intent.getStringExtra("instanceID");
        if (instanceIdString != null && !instanceIdString.isEmpty()) {
            instanceId = Long.valueOf(instanceIdString);
        }
        // A pending "from" redirect marker in AppPrefs is rewritten to "fromevent". Any other
        // value is left unchanged.
        if (AppPrefs.getRedirect(getApplicationContext()).equals("from")) {
            AppPrefs.setRedirect(getApplicationContext(), "fromevent");
        }

        Log.i("MM CAL", "instanceID : " + instanceId);
        timeFormatter = new com.renvofen.mmc.organizer.CalendarUtils();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start. It pairs with reportActivityStart here and reportActivityStop in
        // onStop.
        needsRefresh = false;

        // send a view to google analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // The theme must be applied before setContentView so the inflated views pick it up. Since
        // the layout is re-inflated on each start, every view below is looked up again and
        // rebound.
        theme = new AppPreferences(this).getTheme();
        ThemeHelper.applyTheme(this, theme);
        setContentView(R.layout.activity_event_display);

        voiceNoteButton = (ImageView) findViewById(R.id.play);
        ImageView btnCancel = (ImageView) findViewById(R.id.img_back);
        btnCancel.setOnClickListener(new FinishOnClickListener(this));


        addedParticipantsLayout = (LinearLayout) findViewById(R.id.rel_added_participants);
        // A new manager is created on each start, so the event is always re-read rather than
        // cached from an earlier pass.
        eventDatabase = new CalendarEventManager(this);

        if (eventCalendar.getNotes() != null && !eventCalendar.getNotes().isEmpty()) {
            Log.i("MM CAL", "On multiple event");
            Log.i("MM CAL", "eventCalender.getStartTimeMill() : " + eventCalendar.serial);
            Log.i("MM CAL", "eventCalender.getEndTimeMill() : " + eventCalendar.getUpdated());
            singleEvent = false;
            currentEvent = eventDatabase.getEvent(eventId);
        } else {
            Log.i("MM CAL", "On single event");
            singleEvent = true;
            currentEvent = eventDatabase.getEvent(eventId);
        }

        // participantNames ends up holding the label of each category returned by CategoryDao, in
        // the order returned.
        categories = new ArrayList();
        participantNames = new ArrayList();
        categoryDao = new CategoryDao();
        categories = categoryDao.getCategories(this);
        for (Layout2 category : (ArrayList<Layout2>) categories) {
            participantNames.add(category.getLabel());
        }
        eventAdapter = new CalendarNamePrinter(this);
        eventAdapter.listCalendarNames();

        dateText = (TextView) findViewById(R.id.et_date);
        dateToText = (TextView) findViewById(R.id.et_date_to);
        dateTitleText = (TextView) findViewById(R.id.et_date_title);
        dateColumnText = (TextView) findViewById(R.id.et_date_column1);
        toDateRow = (TableRow) findViewById(R.id.tr_to_date_row);
        categoryText = (TextView) findViewById(R.id.et_category);
        repeatText = (TextView) findViewById(R.id.et_repeat);
        reminderDivider = findViewById(R.id.v_reminder_divider);
        reminderText = (TextView) findViewById(R.id.et_remainder);
        titleText = (TextView) findViewById(R.id.et_eventTitle);
        locationText = (TextView) findViewById(R.id.et_location);
        descriptionText = (TextView) findViewById(R.id.et_discription);
        participantsRow = (TableRow) findViewById(R.id.tr_participants);
        reminderRow = (TableRow) findViewById(R.id.tr_reminder);
        colorBox = (RelativeLayout) findViewById(R.id.rel_box);
        priorityText = (TextView) findViewById(R.id.et_priority);
        notificationText = (TextView) findViewById(R.id.et_notification);
        statusText = (TextView) findViewById(R.id.et_status);
        editButton = (ImageView) findViewById(R.id.iv_edit);
        editButton.setOnClickListener(new EditEventClickListener(this));


        // For 5 March 2017 this pattern gives "05/Mar/17" in an English locale. The month text
        // follows the default locale.
        dateFormat = new SimpleDateFormat("dd/MMM/yy");
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        dateFormat.format(startCalendar.getTime());
        // When no record exists for eventId, bindEvent is skipped and the views keep their layout
        // defaults.
        if (currentEvent != null) {
            bindEvent(currentEvent);
        }

        helpButton = (ImageButton) findViewById(R.id.helpshow_but);
        helpButton.setVisibility(View.VISIBLE);
        // The help button is forced visible on every start.
        helpButton.setOnClickListener(new DetailActionClickListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // coming back from background: reset the interstitial ad counter
        if (ManoramaCalendar.inBackground) {
            CalendarUtils.store.resetAdCounter();
            ManoramaCalendar.inBackground = false;
        }

        adFooterLayout = (LinearLayout) findViewById(R.id.adview_footer_layout);
        // Reads key "INAPPPURCHASE" from the private "PREFERENCE" file, treating a missing value
        // as not purchased.
        inAppPurchased = getApplicationContext().getSharedPreferences("PREFERENCE", getApplicationContext().MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
        if (!inAppPurchased) {
            // check to show interstitial
            CalendarUtils.store.showAd(this);

            // With popupFlag set, a live banner loads into the footer and its background is
            // cleared so it does not sit under the ad. Otherwise any earlier banner is destroyed
            // and a static image sized for tablet or phone fills the footer.
            if (CalendarUtils.popupFlag) {
                bottomAdView = (AdView) findViewById(R.id.ad_view_bottom);
                AdViewLoader adloader = new AdViewLoader();
                adloader.loadAd(bottomAdView);
                adFooterLayout.setVisibility(View.VISIBLE);
                adFooterLayout.setBackgroundResource(0);
            } else {
                // destroy
                if (bottomAdView != null) {
                    bottomAdView.destroy();
                }
                if (CalendarUtils.isTablet(this))
                    adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
                else
                    adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);

            }


        } else
            adFooterLayout.setVisibility(View.GONE);


    }

    @Override
    public void onPause() {
        super.onPause();
        // The interstitial reference is dropped on every pause. onResume asks the store to show an
        // ad again.
        CalendarUtils.store.interstitialAd = null;
    }
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }

        super.onDestroy();
    }

    private void bindEvent(EventRecord modt) {
        Log.e("Tag ", "voice note " + modt.guests);
        System.out.println("bbbbbbb ---- " + modt.guests + " --- " + modt.note);
        // guests holds the voice note path. The play button is made visible only when
        // CalendarUtils finds the audio file, but the path is stored either way for the click
        // listener.
        if (modt.guests != null) {
            if (CalendarUtils.hasAudioFile(this, modt.guests)) {
                voiceNoteButton.setVisibility(View.VISIBLE);
            }
            voiceNotePath = modt.guests;
        } else {
            voiceNoteButton.setVisibility(View.GONE);
        }
        Log.e("Tag ", "Event detail voice note " + modt.guests);
        // The listener is attached even when the button is hidden.
        voiceNoteButton.setOnClickListener(new PlayVoiceNoteClickListener(this));

        // A record with a null title ends the activity through the else branch at the bottom. An
        // empty title only hides the title view.
        if (modt.title != null) {

            if (modt.title.length() > 0) {
                // The application's title postfix is removed before display, so a stored "Meeting"
                // plus postfix shows as "Meeting".
                String eventTitle = modt.title.replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "");
                titleText.setText(eventTitle);
            } else
                titleText.setVisibility(View.GONE);

            // The category field holds the location, optionally followed by "||" and more text.
            // "Hall A||x" shows "Hall A". "||x" hides the view because its first split segment is
            // empty, and the -1 limit keeps split from dropping empty segments.
            if (modt.category != null && modt.category.length() > 0
                    && (modt.category.split("\\|\\|", -1)[0].length() > 0)) {
                if (modt.category.contains("||"))
                    locationText.setText(modt.category.substring(0,modt.category.indexOf("||")));
                else
                    locationText.setText(modt.category);
            } else
                locationText.setVisibility(View.GONE);

            // A note made only of whitespace is treated as absent and its view hidden.
            if (modt.note != null && modt.note.trim().length() > 0) {
                descriptionText.setText(modt.note);
            } else
                descriptionText.setVisibility(View.GONE);

            // The start hour and minute are taken in the device's default time zone and reused for
            // both recurring and one-time layouts.
            long startMillis = modt.startMillis;
            startCalendar.setTimeInMillis(startMillis);
            int fromHour = startCalendar.get(Calendar.HOUR_OF_DAY);
            int fromMinute = startCalendar.get(Calendar.MINUTE);

            formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(startCalendar.getTime());
            Log.e("Tag ", "1 new formateDate " + formattedDate);


            Log.i("MM CAL", "fromHour : " + fromHour);
            Log.i("MM CAL", "fromMinute : " + fromMinute);


            // The code derived from calendarId indexes REMINDER_HEADERS. Codes above 1 get "
            // before" appended, code 1 shows its header trimmed and unchanged, and 0 or below
            // hides the reminder row and its divider.
            int reminderMinutes = com.renvofen.mmc.organizer.CalendarUtils.reminderCode(modt.calendarId);
            if (reminderMinutes > 1) {
                reminderText.setText(CalendarUtils.REMINDER_HEADERS[reminderMinutes] + " before");
            } else if (reminderMinutes == 1){
                reminderText.setText(CalendarUtils.REMINDER_HEADERS[reminderMinutes].trim());
            } else {
                reminderRow.setVisibility(View.GONE);
                reminderDivider.setVisibility(View.GONE);
            }
            // Converts the same code into a minute offset kept in the field.
            reminderOffset = com.renvofen.mmc.organizer.CalendarUtils.reminderMinutes(reminderMinutes);

            // remoteId holds the recurrence rule. The type used for the branch below is computed
            // from the raw value, before any null is replaced.
            String rRule = modt.remoteId;
            int eventType = com.renvofen.mmc.organizer.CalendarUtils.freqFromRRule(rRule);
            Log.e("MM CAL", "rRule  : " + rRule);
            String typeCall ="One-time event";
            // A null rule becomes a placeholder containing no FREQ, so the label stays "One-time
            // event". Any rule that is not daily, weekly or monthly keeps that label too.
            if (rRule != null) {
                rRule = rRule.trim();
            } else
                rRule ="One-time event";

            if (rRule.contains("FREQ=DAILY")) {
                typeCall = "Daily";
            } else if (rRule.contains("FREQ=WEEKLY")) {
                typeCall = "Weekly";
            } else if (rRule.contains("FREQ=MONTHLY")) {
                typeCall = "Monthly";
            }

            repeatText.setText(typeCall);
            // For recurring events the end time comes from EventQueries by event id, and both date
            // rows show the start date, since occurrences share one day. The "ToTime" entry is
            // unboxed, so it must be present.
            if (eventType != 0) {
                HashMap eventTime = EventQueries.getEventTimes(getApplicationContext(), "" + modt.eventId);
                long startFrom = (Long) eventTime.get("FromTime");
                long startTo = (Long) eventTime.get("ToTime");

                endCalendar.setTimeInMillis(startTo);
                int toHour = endCalendar.get(Calendar.HOUR_OF_DAY);
                int toMinute = endCalendar.get(Calendar.MINUTE);

                Log.i("MM CAL", "fromHour : " + fromHour);
                Log.i("MM CAL", "fromMinute : " + fromMinute);

                // alarmType 1 marks an all-day event. The title becomes "All Day" and every date
                // line is hidden.
                if (modt.alarmType == 1) {
                    dateTitleText.setText("All Day");
                    toDateRow.setVisibility(View.GONE);
                    dateColumnText.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                } else if (com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour, fromMinute).equals(com.renvofen.mmc.organizer.CalendarUtils.formatTime(toHour, toMinute))) {
                    Log.e("Tag ", "formateDate " + formattedDate);
                    dateText.setText("" + dateFormat.format(startCalendar.getTime()) + " at " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour, fromMinute));
                    toDateRow.setVisibility(View.GONE);
                } else {
                    dateText.setText("" + dateFormat.format(startCalendar.getTime()) + "  " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour, fromMinute));
                    dateToText.setText("" + dateFormat.format(startCalendar.getTime()) + "  " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(toHour, toMinute));
                }

            } else {
                if (modt.alarmType == 1) {
                    dateTitleText.setText("All Day");
                    toDateRow.setVisibility(View.GONE);
                    dateColumnText.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                } else {

                    // One-time events use the record's own end time instead of a query.
                    long endMillis = modt.endMillis;
                    endCalendar.setTimeInMillis(endMillis);
                    int toHour = endCalendar.get(Calendar.HOUR_OF_DAY);
                    int toMinute = endCalendar.get(Calendar.MINUTE);

                    Log.i("MM CAL", "fromHour : " + fromHour);
                    Log.i("MM CAL", "fromMinute : " + fromMinute);

                    // Dates are compared by their formatted "dd/MMM/yy" strings. An event from 5
                    // March 22:00 to 6 March 01:00 therefore shows each date on its own row.
                    if (!dateFormat.format(startCalendar.getTime()).equals(dateFormat.format(endCalendar.getTime()))) {
                        dateText.setText("" + dateFormat.format(startCalendar.getTime()) + "  " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour, fromMinute));
                        dateToText.setText("" + dateFormat.format(endCalendar.getTime()) + "  " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(toHour, toMinute));

                    } else {
                        if (com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour, fromMinute).equals(com.renvofen.mmc.organizer.CalendarUtils.formatTime(toHour, toMinute))) {
                            dateText.setText("" + dateFormat.format(startCalendar.getTime()) + " at " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour, fromMinute));
                            toDateRow.setVisibility(View.GONE);
                        } else {
                            dateText.setText("" + dateFormat.format(startCalendar.getTime()) + "  " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(fromHour, fromMinute));
                            dateToText.setText("" + dateFormat.format(startCalendar.getTime()) + "  " + com.renvofen.mmc.organizer.CalendarUtils.formatTime(toHour, toMinute));
                        }
                    }

                }
            }

            // repeatRule holds the priority code. equals is called on it, so it must not be null.
            // An unrecognised code leaves the text and priorityCode unchanged.
            String eventPriority = modt.repeatRule;

            Log.i("MM CAL", "eventPriority : " + eventPriority);

            if (eventPriority.equals("H")) {
                priorityText.setText("High");
                priorityCode = "H";
            } else if (eventPriority.equals("M")) {
                priorityText.setText("Medium");
                priorityCode = "M";
            } else if (eventPriority.equals("L")) {
                priorityText.setText("Low");
                priorityCode = "L";
            }

            // colorIndex holds the status. Both 0 and -1 count as Open, 1 is Closed, and any other
            // value leaves the status text and statusCode unchanged.
            eventStatus = modt.colorIndex;
            Log.i("MM CAL", "eventStatus : " + eventStatus);
            if (eventStatus == 0 || eventStatus == -1) {
                statusText.setText("Open");
                statusCode = 0;
            } else if (eventStatus == 1) {
                statusText.setText("Closed");
                statusCode = 1;
            }


            // recurrence holds the category number. It is matched against each category's
            // getCount(), and the first match supplies both the label and the colour from
            // getOffset(). With no match, the label and colour box stay unset.
            int eventCategory = modt.recurrence;
            participantNames = new ArrayList();
            categories = categoryDao.getCategories(this);

            for (Layout2 aCategory : (ArrayList<Layout2>) categories) {
                if (aCategory.getCount() == eventCategory) {
                    categoryText.setText(aCategory.getLabel());
                    colorBox.setBackgroundColor(aCategory.getOffset());
                    break;
                }
            }

            // syncStatus 1 means notifications are on. Every other value, including the -1
            // default, shows "Off".
            notificationState = modt.syncStatus;
            if (notificationState == 1) {
                notificationText.setText("On");
            } else {
                notificationText.setText("Off");
            }


            RelativeLayout gridRow;
            TextView participantTitle;
            // Each attendee gets its own inflated row appended to the added-participants layout.
            // With no attendees, the whole participants row is hidden.
            if (modt.attendees != null && !modt.attendees.isEmpty()) {

                for (Record aRecord : (ArrayList<Record>) modt.attendees) {
                    long recordId = aRecord.getTime();
                    participantsById.put(recordId, aRecord);
                    gridRow = (RelativeLayout) inflater.inflate(R.layout.activity_event_participant_contentpart, participantsLayout, false);
                    participantTitle = (TextView) gridRow.findViewById(R.id.txt_participant_display);
                    // The displayed name falls back from title to note to subtitle, and ends as
                    // null when all three are null.
                    participantTitle.setText(aRecord.getTitle() != null ? aRecord.getTitle() : (aRecord.getNote() != null ? aRecord.getNote() : (aRecord.getSubtitle() != null ? aRecord.getSubtitle() : null)));
                    addedParticipantsLayout.addView(gridRow);
                }

                Log.i("MM CAL", "" + participantsById.size());

            } else
                participantsRow.setVisibility(View.GONE);
        } else
            finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.event_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Looked up in onStart and shown or hidden by bindEvent according to whether a voice note file
     * exists.
     */
    ImageView voiceNoteButton;

    /**
     * Set from the record's guests field whenever it is non-null, even if no audio file was found.
     */
    String voiceNotePath;

    @Override
    public void onStop() {
        super.onStop();
        // Closes the analytics session that onStart opened with reportActivityStart.
        GoogleAnalytics.getInstance(this).reportActivityStop();
    }

}
