/*
 * Lets the user find dates in one year by star (naal), lunar day (thidhi), weekday or special-day
 * text. Matches are shown as checkbox rows, and chosen dates can get notes added to a device
 * calendar. onCreate picks a year clamped to the range the database holds. onStart inflates and
 * binds the layout, and onResume wires the listeners and the ad footer. Selector screens report
 * back through onActivityResult, which relabels buttons and, for a year change, re-runs
 * searchDates. loadDates and searchDates query CalendarRepository and rebuild the result tables.
 * The current year, results and selection sit in static fields, and the listener objects are
 * handed this activity.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.InterstitialAdManager;
import com.renvofen.mmc.almanac.CalendarRepository;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.daynotes.CalendarSync2;
import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.toast.DateQuery;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.sync.CalendarHelper;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdvancedSearch extends Activity {

    /**
     * Set from the "monthFlag" extra in onActivityResult: 0 labels malButton from malMonthNames, 1
     * from malMonthFlagNames.
     */
    int monthFlag;

    Button pdYearButton;
    Button yearButton;
    Button malButton;
    Button naalButton;
    Button searchButton;
    Button reminderButton;

    RadioGroup navGroup;
    /**
     * The four search-kind radios; onResume gives all of them the same AdvancedSearchClickListener
     * instance.
     */
    RadioButton naalRadio, pradhanadivasamRadio, thidhiRadio, dayRadio;

    /**
     * Loaded from the bundled font asset in onCreate and applied to the buttons and result texts,
     * so the label arrays below render in that font.
     */
    Typeface typeface;
    /**
     * Display density, used to turn dp into pixels for the note dialog; at density 2.0 the 340 dp
     * width becomes 680 px.
     */
    float density;

    EditText pradhanadisamText;
    /**
     * Kept so onResume can detach the previous watcher before adding a new one; without that, each
     * resume would stack another watcher on the same field.
     */
    SearchTextWatcher searchTextWatcher;

    /**
     * timeView is pointed at the note dialog's time field by showAddNoteDialog and starts as
     * "00:00".
     */
    TextView resultsView, timeView;

    AdView adView;
    com.renvofen.mmc.daynotes.DayNoteEvent dayNote;

    /**
     * searchListLayout wraps the results, searchListLayout1 holds one TableRow per match, and
     * selectAllLayout holds the single select-all row.
     */
    TableLayout pradhanadisamBlock, ntaBlock, searchListLayout, searchListLayout1, selectAllLayout;

    /**
     * Text colour resolved from the theme attribute in onResume; loadDates and searchDates resolve
     * their own local copy the same way.
     */
    int textColor;
    CheckBox spareCheckBox = null;
    /**
     * Created by loadDates and searchDates only when a search returns more than one match; it
     * always gets id 222.
     */
    CheckBox selectAllBox = null;

    /**
     * Values for loadDates' src argument; modeNone has no branch there, so found stays null and
     * the "No Date found" toast is shown.
     */
    final int modeNaal = 1;
    final int modeThidhi = 2;
    final int modeWeekday = 3;
    final int modeNone = 4;

    /**
     * A single Toast reused by showToast, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    Toast toast;
    /**
     * 1-based count of rows built by the current search, also used as each row checkbox's id.
     */
    int rowCounter = 0;
    LinearLayout adFooterLayout;

    /**
     * Labels for naalButton; onActivityResult reads naalNames[index - 1], so a returned 1 shows
     * the first entry and valid returns run from 1 to 27.
     */
    String[] naalNames = {"\u00a5-\u00d6b-\u00c4\u00df", "\u00cd-\u00f8-\u00c3\u00df", "\u00b5\u00deV-J\u00df-\u00b5-",
            "\u00e7\u00f8\u00de-\u00d9\u00df-\u00c3\u00df-", "\u00ce-\u00b5-\u00cf\u00df-\u00f8\u00a2-",
            "\u00c4\u00df-\u00f8\u00e1-\u00d5\u00de-\u00c4\u00df-\u00f8-", "\u00c9\u00e1-\u00c3V-\u00c4\u00a2",
            "\u00c9\u00e2-\u00cf\u00a2", "\u00a6-\u00cf\u00df-\u00dcc\u00a2-", "\u00ce-\u00b5\u00a2-",
            "\u00c9\u00e2-\u00f8\u00a2-", "\u00a9-d\u00c4\u00a2", "\u00a5-J\u00a2", "\u00ba\u00df-J\u00df-\u00f8-",
            "\u00e7\u00ba\u00de-\u00c4\u00df", "\u00d5\u00df-\u00d6\u00de-~\u00a2",
            "\u00a5-\u00c8\u00df-\u00dd\u00a2-", "\u00c4\u00e3-\u00e7A-G", "\u00ce\u00e2-\u00dc\u00a2",
            "\u00c9\u00e2-\u00f8\u00de-\u00bf\u00a2", "\u00a9-d\u00c4\u00de-\u00bf\u00a2-",
            "\u00c4\u00df-\u00f8\u00e1-\u00e7\u00d5\u00de-\u00c3\u00a2", "\u00a5-\u00d5\u00df-G\u00a2-",
            "\u00ba-\u00c4-\u00cf\u00a2", "\u00c9\u00e2-\u00f8\u00e1-\u00f8\u00e1-G\u00de-\u00c4\u00df",
            "\u00a9-J\u00e3-G\u00de-\u00c4\u00df", "\u00e7\u00f8-\u00d5-\u00c4\u00df"};

    /**
     * Indexed directly by the month selector's result in onActivityResult (0 shows the first
     * entry) when monthFlag is 0.
     */
    String[] malMonthNames = {"\u00ae\u02c6\u00de  \u00ce\u00de\u00d8B{\u00df\u00dc\u00e1\u00a2", "\u00ba\u00df-B\u00a2-",
            "\u00b5-K\u00df-", "\u00c4\u00e1-\u00dc\u00de\u00a2-",
            "\u00d5\u00e3-\u00d6\u00ed\u00ba\u00df-\u00b5\u00a2-", "\u00c7-\u00c8\u00e1-",
            "\u00ce-\u00b5-\u00f8\u00a2-", "\u00b5\u00e1\u00a2-\u00cd\u00a2-", "\u00ce\u00e0-\u00c8\u00a2-",
            "\u00e7\u00ce-\u00bf\u00a2-", "\u00a7-\u00bf-\u00d5\u00a2--", "\u00ce\u00df-\u00c5\u00e1-\u00c8\u00a2-",
            "\u00b5-V-A-\u00bf-\u00b5\u00a2-"};
    /**
     * Labels for naalButton in thidhi mode, read at index - 1 like naalNames.
     */
    String[] thidhiNames = {"d\u00c9-\u00c5-\u00ce-", "\u00c6b\u00df-\u00c4\u00e0-\u00cf",
            "\u00c4\u00e3-\u00c4\u00e0-\u00cf", "\u00ba-\u00c4\u00e1V-\u00c5\u00df-", "\u00c9-F-\u00ce\u00df-",
            "\u00d7\u00d7\u00ed\u00c0\u00df", "\u00d8-\u00c9\u00ed\u00c4-\u00ce\u00df-",
            "\u00a5-\u00d7\u00ed\u00bf-\u00ce\u00df-", "\u00c8-\u00d5-\u00ce\u00df-",
            "\u00c6-\u00d6-\u00ce\u00df--", "\u00af-\u00b5\u00de-\u00c6-\u00d6\u00df",
            "\u00c6b\u00de-\u00c6-\u00d6\u00df-", "d\u00c4-\u00e7\u00cf\u00de-\u00c6-\u00d6\u00df",
            "\u00ba-\u00c4\u00e1V-\u00c6-\u00d6\u00df-", "\u00a5\u00ce\u00de-\u00d5\u00de-\u00d8\u00df-",
            "\u00c9\u00ecV-\u00c3-\u00ce\u00df-"};
    /**
     * Weekday labels for naalButton, read at index - 1, so a returned 1 shows the first of the
     * seven.
     */
    String[] weekdayNames = {"\u00be\u00de-\u00cfV", "\u00c4\u00df-CZ", "\u00e6\u00ba\u00de-\u0152-",
            "\u00cc\u00e1-\u00c7X", "\u00d5c\u00de-\u00dd\u00a2", "\u00e6\u00d5-U\u00df-", "\u00d6-\u00c8\u00df-"};
    /**
     * Alternative month labels used when the selector returns monthFlag 1, indexed directly like
     * malMonthNames.
     */
    String[] malMonthFlagNames = {"\u00ae\u02c6\u00de  \u00ce\u00de\u00d8B{\u00df\u00dc\u00e1\u00a2",
            "\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df", "\u00e6\u00cb-d\u00cc\u00e1-\u00d5\u00f8\u00df",
            "\u00ce\u00deV-\u201a\u00ed", "\u00af-d\u00c9\u00dfW-", "\u00e7\u00ce-\u00cf\u00ed-", "\u00bc\u00e2Y-",
            "\u00bc\u00e2-\u00e8\u00dc-", "\u00b3-\u00b7-\u00d8\u00edx\u00ed-",
            "\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-", "\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV-",
            "\u00c8-\u00d5-\u00a2-\u00ccV-", "\u00c1\u00df-\u00d8\u00a2-\u00ccV"};

    boolean isReady = true;
    /**
     * The query passed to searchDates when the year selector returns; while it is empty, a year
     * change only clears the results.
     */
    String searchQuery = "";
    /**
     * addNotesToSelected keeps the DayNoteEvent items here whose date equals a value in
     * selectedEvents.
     */
    ArrayList dayNotes = new ArrayList();
    /**
     * monthIndex holds the last index returned by either the year selector or the Malayalam-month
     * selector.
     */
    int yearIndex, monthIndex, unusedIndexA, unusedIndexB;
    /**
     * Year as a string, set in onCreate and replaced when the year selector returns a non-negative
     * index.
     */
    static String selectedYear;
    static ArrayList searchResults;
    /**
     * Selection map; addNotesToSelected compares its values with note dates and removes keys of
     * the form special_head + "_" + the two month digits of special_date.
     */
    static HashMap selectedEvents;

    /**
     * Initial time handed to the TimePickerDialog that onCreateDialog builds for id 999.
     */
    int hour = 0;
    int minute = 0;
    /**
     * Replaced by showAddNoteDialog with the lists it receives, so the dialog listeners built with
     * the activity can reach them.
     */
    ArrayList selectedDates = new ArrayList(), dateEntries = new ArrayList();

    // Shows the dialog for adding a note to the selected dates.
    static void showAddNoteDialog(AdvancedSearch search, Activity activity, ArrayList entries, ArrayList dates,
                                  String source, CheckBox checkBox) {
        // Fixed dialog size of 340 x 435 dp converted to pixels with the stored density.
        int width = (int) (340.0F * search.density);
        int height = (int) (435.0F * search.density);
        LinearLayout popup = (LinearLayout) activity.findViewById(R.id.popup);
        View dialogView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_viseshadivasom_note, popup);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(width, height);
        // Touching outside does not close the dialog; a back-press cancel goes to
        // NoteDialogCancelListener with the same checkbox and source.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new NoteDialogCancelListener(search, checkBox, source));
        dialog.show();
        // Stored on the activity before the listeners are built, because the save listener
        // receives only the activity, spinner, radio group and maps.
        search.selectedDates = dates;
        search.dateEntries = entries;
        EditText titleText = (EditText) dialogView.findViewById(R.id.titleEt);
        // An empty source means the first entry carries a title before '#'; "abc#2017-09-04" gives
        // the locked title "abc". The entries must be non-empty and that entry must contain '#',
        // or substring throws. Any other source hides the title field.
        if (source.equals("")) {
            titleText.setText(((String) entries.get(0)).substring(0, ((String) entries.get(0)).indexOf("#")));
            titleText.setEnabled(false);
        } else {
            titleText.setVisibility(View.GONE);
        }
        search.timeView = (TextView) dialogView.findViewById(R.id.timeEt);
        // The time field starts at "00:00" via twoDigits, and tapping it is handled by
        // NoteTimeClickListener.
        search.timeView.setText(new StringBuilder().append(twoDigits(0)).append(":").append(twoDigits(0)));
        Button saveButton = (Button) dialogView.findViewById(R.id.saveBtn);
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);
        RadioGroup reminderGroup = (RadioGroup) dialogView.findViewById(R.id.reminder_radios);
        Spinner calendarSpinner = (Spinner) dialogView.findViewById(R.id.calNameSpn);
        new CalendarSync2();
        HashMap selectedCalendars = new HashMap();
        // Calendar map from CalendarHelper; its values fill the spinner, and the map itself goes
        // to the save listener together with the spinner.
        HashMap calendars = CalendarHelper.getCalendars(search);
        String[] calendarNames = (String[]) calendars.values().toArray(new String[calendars.size()]);
        System.out.println("calendar number : " + calendarNames.length);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        // The list's toString looks like "[2017-09-04, ...]"; characters 1 to 10 give the first
        // date, "2017-09-04", which is split and reordered into "[04-09-2017]". This requires the
        // first element to be a yyyy-MM-dd string.
        String[] dateParts = search.selectedDates.toString().substring(1, 11).split("-");
        String displayDate = "[" + dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0] + "]";
        // With several dates the title stays generic, because displayDate only describes the first
        // one.
        if (search.selectedDates.size() > 1) {
            dialogTitle.setText("Add Notes to selected dates");
        } else {
            dialogTitle.setText("Add Notes to " + displayDate);
        }
        calendarSpinner.setAdapter(new ArrayAdapter(search, R.layout.cal_name_row, calendarNames));
        search.timeView.setOnClickListener(new NoteTimeClickListener(search));
        saveButton.setOnClickListener(new NoteSaveClickListener(search, calendarSpinner, reminderGroup, calendars,
                selectedCalendars, dialog));
        // Cancel gets the same checkbox and source as the cancel listener, so both ways of closing
        // are handled the same way by their listeners.
        cancelButton.setOnClickListener(new NoteCancelClickListener(search, dialog, checkBox, source));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // yearIndex and monthIndex are reset on every creation; the selection state itself is
        // rebuilt in onStart.
        yearIndex = 0;
        monthIndex = 0;
        Calendar calendar = Calendar.getInstance();
        int yearNumber = calendar.get(Calendar.YEAR);
        // Defaults to the current year, then clamps it to the first and last database ids, which
        // assumes loadDbIds returns them in ascending order. With ids {2016, 2017, 2018} and a
        // current year of 2020 the year becomes "2018". An empty array would throw.
        selectedYear = String.valueOf(yearNumber);


        DatabaseManager dbManager = new DatabaseManager(this);

        Integer[] dbIds = dbManager.loadDbIds();

        if (yearNumber < dbIds[0]) {
            selectedYear = dbIds[0] + "";
        }
        if (yearNumber > dbIds[dbIds.length - 1]) {
            selectedYear = dbIds[dbIds.length - 1] + "";
        }

        // Caches the ids so the year chosen in the year selector can be looked up by index in
        // onActivityResult via CalendarUtils.cachedValues.
        CalendarUtils.setCachedValues(dbIds);

        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Manorama.otf");
        density = getResources().getDisplayMetrics().density;


    }

    @Override
    protected void onStart() {
        super.onStart();

        // The theme is applied before setContentView so the inflated views pick up its attributes.
        // The layout is rebuilt on every start, which is why the results and selection are reset
        // below.
        ThemeHelper.applyTheme(this, new AppPreferences(this).getTheme());
        setContentView(R.layout.activity_advanced_search);

        resultsView = (TextView) findViewById(R.id.results);
        pradhanadisamBlock = (TableLayout) findViewById(R.id.pradhanadisam_search_block);
        ntaBlock = (TableLayout) findViewById(R.id.nta_search_block);
        pradhanadisamText = (EditText) findViewById(R.id.pradhanadisam_txt);
        yearButton = (Button) findViewById(R.id.year_btn);
        pdYearButton = (Button) findViewById(R.id.pd_year_btn);
        malButton = (Button) findViewById(R.id.mal_btn);
        naalButton = (Button) findViewById(R.id.naal_btn);
        searchButton = (Button) findViewById(R.id.search);
        navGroup = (RadioGroup) findViewById(R.id.search_nav_group);
        naalRadio = (RadioButton) findViewById(R.id.nalSearchBtn);
        pradhanadivasamRadio = (RadioButton) findViewById(R.id.pradhanadivasmSearch);
        thidhiRadio = (RadioButton) findViewById(R.id.thidhiSearchBtn);
        dayRadio = (RadioButton) findViewById(R.id.daySearchBtn);
        searchListLayout = (TableLayout) findViewById(R.id.search_list_set);

        reminderButton = (Button) findViewById(R.id.btnReminder);
        // The results stay hidden until a search finds matches.
        searchListLayout.setVisibility(View.INVISIBLE);

        // Fresh result and selection containers on every start, so any selection from before the
        // activity went to the background is dropped.
        searchResults = new ArrayList();
        selectedEvents = new HashMap();
        searchListLayout1 = (TableLayout) findViewById(R.id.search_list_set1);


        selectAllLayout = (TableLayout) findViewById(R.id.select_all);

        pradhanadivasamRadio.setTypeface(typeface);
        naalRadio.setTypeface(typeface);
        thidhiRadio.setTypeface(typeface);
        dayRadio.setTypeface(typeface);
        pdYearButton.setTypeface(typeface);
        yearButton.setTypeface(typeface);
        malButton.setTypeface(typeface);
        naalButton.setTypeface(typeface);
        searchButton.setTypeface(typeface);
        isReady = true;


    }

    @Override
    public void onResume() {
        super.onResume();
        // When the app is flagged as returning from the background, the interstitial counter is
        // reset and the flag cleared.
        if (ManoramaCalendar.inBackground) {
            InterstitialAdManager.resetAdCounter();
            ManoramaCalendar.inBackground = false;
        }

        adFooterLayout = (LinearLayout) findViewById(R.id.adview_footer_layout);
        // Ads appear only while the "INAPPPURCHASE" preference is false; otherwise the footer is
        // removed.
        if (!this.
                getApplicationContext().
                getSharedPreferences("PREFERENCE", MODE_PRIVATE).
                getBoolean("INAPPPURCHASE", false)) {

            CalendarUtils.store.showAd(this);

            // popupFlag chooses between a live banner and a static image; when the image is used,
            // an existing banner is destroyed first.
            if (CalendarUtils.popupFlag) {

                adView = (AdView) findViewById(R.id.ad_view_bottom);
                new AdViewLoader().loadAd(adView);
                adFooterLayout.setVisibility(View.VISIBLE);
                adFooterLayout.setBackgroundResource(0);

            } else {
                if (adView != null) {
                    adView.destroy();
                }

                if (CalendarUtils.isTablet(this)) {
                    adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
                } else {
                    adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
                }

            }
        } else {
            adFooterLayout.setVisibility(View.GONE);
        }

        Resources.Theme theme = this.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        textColor = typedValue.data;

        resultsView.setTypeface(typeface);
        // Both year buttons show the same selectedYear, which may be the clamped database year
        // rather than the current one.
        yearButton.setText(selectedYear);
        pdYearButton.setText(selectedYear);
        pradhanadisamText.setTextColor(textColor);

        // Listeners are attached here, not in onCreate, because onStart re-inflates the layout and
        // the new views have none.
        AdvancedSearchClickListener advancedSearchClickListener = new AdvancedSearchClickListener(this);
        pradhanadivasamRadio.setOnClickListener(advancedSearchClickListener);
        naalRadio.setOnClickListener(advancedSearchClickListener);
        thidhiRadio.setOnClickListener(advancedSearchClickListener);
        dayRadio.setOnClickListener(advancedSearchClickListener);
        yearButton.setOnClickListener(new YearSelectorOpenListener(this));
        pdYearButton.setOnClickListener(new YearPickerClickListener(this));
        malButton.setOnClickListener(new MalmonthSelectorClickListener(this));
        naalButton.setOnClickListener(new SelectorTypeClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        reminderButton.setOnClickListener(new ReminderClickListener(this));
        // The old watcher is removed before a new one is added, so a resume never leaves two
        // watchers on the field.
        if (searchTextWatcher != null)
            pradhanadisamText.removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = new SearchTextWatcher(this);
        pradhanadisamText.addTextChangedListener(searchTextWatcher);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the stored interstitial reference when the activity leaves the foreground.
        CalendarUtils.store.interstitialAd = null;
    }



    /**
     * Runs a naal, thidhi or weekday query for one year and month and rebuilds the result rows.
     * src picks the repository method and mode is passed through in the DateQuery. A null or empty
     * result hides the list and shows a toast.
     */
    public final void loadDates(int naalNumber, int malMonthNumber,
                                int yearNumber, int src, int mode) {

        System.out.println("naalvalue>>>" + naalNumber + ">>>" + "  monthvalue>>>" + malMonthNumber + ">>>" + " year>>>" + yearNumber + ">>>" + " src>>>" + src);
        Resources.Theme theme = this.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        int textColor = typedValue.data;


        searchResults.clear();
        DateQuery dateQuery = new DateQuery();
        dateQuery.month = malMonthNumber;
        // The naal, thidhi or weekday number is carried in the DateQuery's weekday field whatever
        // the src.
        dateQuery.weekday = naalNumber;
        dateQuery.year = yearNumber;
        dateQuery.mode = mode;

        CalendarRepository repository = new CalendarRepository();

        ArrayList found = null;
        if (src == modeNaal) {
            found = repository.findNaalDates(this, dateQuery);
        } else if (src == modeWeekday) {
            // Only modes 0 and 1 run the weekday query; any other mode leaves found null. A
            // ParseException is printed and also ends with the "No Date found" toast.
            try {
                if (mode == 0)
                    found = repository.findDatesByWeekday(this, dateQuery);
                if (mode == 1) {
                    found = repository.findDatesByWeekday(this, dateQuery);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (src == modeThidhi) {
            found = repository.findThidhiDates(this, dateQuery);
        }

        // The select-all row and its reference are cleared before the new results are shown.
        selectAllLayout.removeAllViews();
        selectAllBox = null;

        if (found == null || found.size() == 0) {
            searchListLayout.setVisibility(View.INVISIBLE);
            showToast("No Date found in year " + yearNumber);

        } else {
            searchListLayout.setVisibility(View.VISIBLE);
            TableRow tr1 = null;


            if (selectAllLayout.getChildCount() > 0) {
                TableRow trow = (TableRow) selectAllLayout.getChildAt(0);
                if (trow.getChildAt(0) instanceof CheckBox)
                    selectAllBox = (CheckBox) trow.getChildAt(0);
            }
            // A select-all box is added only when there is more than one match.
            if (selectAllBox == null && found.size() > 1) {

                selectAllBox = new CheckBox(this);
                selectAllBox.setTextColor(textColor);
                selectAllBox.setText(" Select all ");
                selectAllBox.setId(222);
                tr1 = new TableRow(this);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                tr1.setLayoutParams(params);
                tr1.addView(selectAllBox);
                selectAllLayout.addView(tr1);
            } else {
                if (selectAllBox != null && selectAllBox.getId() != 222) {
                    selectAllBox = new CheckBox(this);
                    selectAllBox.setTextColor(textColor);
                    selectAllBox.setText(" Select all ");
                    selectAllBox.setId(222);
                    tr1 = new TableRow(this);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                    tr1.setLayoutParams(params);
                    tr1.addView(selectAllBox);
                    selectAllLayout.addView(tr1);
                }
            }



            // Row numbering restarts at 1, and the old rows are removed before new ones are added.
            rowCounter = 0;
            searchListLayout1.removeAllViews();
            searchListLayout1.setVisibility(View.VISIBLE);
            searchListLayout.setVisibility(View.VISIBLE);
            // Any exception while building rows is printed, and the rows added before it stay on
            // screen.
            try {


                Iterator itr = found.iterator();


                while (itr.hasNext()) {
                    rowCounter++;

                    TableRow tablerow = new TableRow(this);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                    tablerow.setLayoutParams(params);

                    HashMap row = (HashMap) itr.next();
                    CheckBox checkBox = new CheckBox(this);
                    // The checkbox is tagged with the English date and given the 1-based row
                    // number as its id, for AdvancedSearchCheckListener.
                    checkBox.setTag(row.get("engdate"));

                    checkBox.setId(rowCounter);

                    checkBox.setOnClickListener(new AdvancedSearchCheckListener(this));
                    tablerow.addView(checkBox);

                    TextView txtView = new TextView(this);
                    txtView.setTypeface(typeface);
                    // The Malayalam date is shown in the bundled font; tapping it goes to
                    // DateDayClickListener with the English date as the tag.
                    txtView.setText((CharSequence) row.get("maldate"));
                    txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    txtView.setTag(row.get("engdate"));
                    txtView.setTextColor(textColor);
                    txtView.setOnClickListener(new DateDayClickListener(this));
                    tablerow.addView(txtView);

                    searchListLayout1.addView(tablerow);


                }

                // The select-all box gets its listener only after every row exists.
                selectAllBox.setOnClickListener(new SelectAllCheckListener(this));

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as when a selector closes without a result, changes nothing.
        if (data == null) {
            System.out.println("Intent is null");
        } else {


            String source = "";
            // A missing "src" extra is treated as "", which matches none of the branches below.
            if (data.getStringExtra("src") == null) {
                source = "";
            } else {
                source = data.getStringExtra("src").toString();
            }

            switch (requestCode) {

                // Request 1 is shared by the year and Malayalam-month selectors. "Resultdata" is
                // an index, and a negative index resets the button to its default label.
                case 1:

                    if (resultCode == RESULT_OK) {

                        monthIndex = Integer.parseInt(data.getStringExtra("Resultdata").toString());
                        System.out.println("monthval:" + monthIndex);

                        if (source.equals("year")) {
                            if (monthIndex < 0) {
                                yearButton.setText("\u00d5V\u00d7\u00a2");
                                pdYearButton.setText("\u00d5V\u00d7\u00a2");
                            } else {
                                // The index is looked up in the cached database ids; index 1 with
                                // ids {2016, 2017} gives 2017. This updates both buttons and
                                // selectedYear, then re-runs the text search for the new year.
                                yearButton.setText(CalendarUtils.cachedValues[monthIndex] + "");
                                pdYearButton.setText(CalendarUtils.cachedValues[monthIndex] + "");
                                selectedYear = new StringBuffer().append(CalendarUtils.cachedValues[monthIndex]).toString();
                                searchDates(searchQuery, selectedYear);
                            }
                        } else if (source.equals("malmonth")) {
                            if (monthIndex < 0) {
                                malButton.setText("\u00ce\u00dc\u00cf\u00de{ \u00ce\u00de\u00d8\u00a2");
                            } else {
                                // The month selector must send a "monthFlag" extra with a
                                // non-negative result, or parseInt throws; values other than 0 and
                                // 1 leave the label unchanged.
                                monthFlag = Integer.parseInt(data.getStringExtra("monthFlag").toString());
                                if (monthFlag == 0)
                                    malButton.setText(malMonthNames[monthIndex] + "");
                                if (monthFlag == 1)
                                    malButton.setText(malMonthFlagNames[monthIndex] + "");
                            }

                        }
                    }
                    break;
                // Request 2 serves the naal, thidhi and weekday selectors. The returned number is
                // 1-based, so "3" in naal mode shows naalNames[2]; a negative number restores the
                // default label.
                case 2:

                    if (resultCode == RESULT_OK) {
                        String naalVal = data.getStringExtra("Resultdata").toString();
                        System.out.println("src:" + source);

                        int index = Integer.parseInt(naalVal);


                        if (source.equals("thidhi")) {

                            if (index < 0) {
                                naalButton.setText("\u00c4\u00df@\u00df");
                            } else {
                                naalButton.setText(thidhiNames[index - 1] + "");
                            }
                        } else if (source.equals("naal")) {
                            if (index < 0) {
                                naalButton.setText("\u00c8\u00deZ");
                            } else {
                                naalButton.setText(naalNames[index - 1] + "");
                            }
                        } else if (source.equals("weekday")) {
                            if (index < 0) {
                                naalButton.setText("\u00a6\u00dd\u00ed\u201a");
                            } else {
                                naalButton.setText(weekdayNames[index - 1] + "");
                            }

                        }
                    }

                    break;
            }
        }
    }

    /**
     * Text search for special days in one year. An empty query clears the selection and removes
     * the list from the layout (GONE, not INVISIBLE). Otherwise the results replace the old rows,
     * and each checkbox is tagged with its full row map.
     */
    public final void searchDates(String query, String year) {

        if (query == null || query.isEmpty()) {
            selectedEvents.clear();
            selectAllLayout.removeAllViews();
            searchListLayout.setVisibility(View.GONE);
            return;
        }

        Resources.Theme theme = this.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        int textColor = typedValue.data;

        // The selection is replaced with a new map, so checks from an earlier search never carry
        // over.
        searchResults.clear();
        selectedEvents.clear();
        selectedEvents = null;
        selectedEvents = new HashMap();

        CalendarRepository repository = new CalendarRepository();

        ArrayList found = null;
        found = repository.searchSpecialDays(this, year, query);
        selectAllLayout.removeAllViews();
        selectAllBox = null;

        if (found == null || found.size() == 0) {
            searchListLayout.setVisibility(View.INVISIBLE);
            showToast("No Date found in year " + year);

        } else {
            searchListLayout.setVisibility(View.VISIBLE);
            TableRow tr1 = null;


            if (selectAllLayout.getChildCount() > 0) {
                TableRow trow = (TableRow) selectAllLayout.getChildAt(0);
                if (trow.getChildAt(0) instanceof CheckBox)
                    selectAllBox = (CheckBox) trow.getChildAt(0);
            }
            // Same select-all rule as loadDates: the box appears only when more than one special
            // day matches.
            if (selectAllBox == null && found.size() > 1) {

                selectAllBox = new CheckBox(this);
                selectAllBox.setTextColor(textColor);
                selectAllBox.setText(" Select all ");
                selectAllBox.setId(222);
                tr1 = new TableRow(this);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                tr1.setLayoutParams(params);
                tr1.addView(selectAllBox);
                selectAllLayout.addView(tr1);
            } else {
                if (selectAllBox != null && selectAllBox.getId() != 222) {
                    selectAllBox = new CheckBox(this);
                    selectAllBox.setTextColor(textColor);
                    selectAllBox.setText(" Select all ");
                    selectAllBox.setId(222);
                    tr1 = new TableRow(this);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                    tr1.setLayoutParams(params);
                    tr1.addView(selectAllBox);
                    selectAllLayout.addView(tr1);
                }
            }



            rowCounter = 0;
            searchListLayout1.removeAllViews();
            searchListLayout1.setVisibility(View.VISIBLE);
            searchListLayout.setVisibility(View.VISIBLE);
            try {


                Iterator itr = found.iterator();


                while (itr.hasNext()) {
                    rowCounter++;

                    TableRow tablerow = new TableRow(this);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                    tablerow.setLayoutParams(params);

                    HashMap row = (HashMap) itr.next();
                    CheckBox checkBox = new CheckBox(this);


                    checkBox.setId(rowCounter);

                    // Each match is a small table of the special_head line above the Malayalam
                    // date, tagged with special_date for TableDateClickListener.
                    TableLayout body = new TableLayout(this);
                    TextView txtTop = new TextView(this);

                    txtTop.setText((CharSequence) row.get("special_head"));
                    txtTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    txtTop.setTag(row.get("special_date"));
                    txtTop.setTextColor(textColor);

                    TextView txtBottom = new TextView(this);
                    txtBottom.setTypeface(typeface);
                    txtBottom.setText((CharSequence) row.get("maldate"));
                    txtBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    txtBottom.setTag(row.get("special_date"));
                    txtBottom.setTextColor(textColor);

                    body.addView(txtTop);
                    body.addView(txtBottom);
                    body.setTag(row.get("special_date"));
                    body.setOnClickListener(new TableDateClickListener(this));


                    // The whole row map is the checkbox tag, so addNotesToSelected can rebuild the
                    // selection key from special_head and special_date.
                    checkBox.setTag(row);
                    checkBox.setOnClickListener(new DateCheckListener(this));

                    tablerow.addView(checkBox);
                    tablerow.addView(body);
                    searchListLayout1.addView(tablerow);


                }

                selectAllBox.setOnClickListener(new AllEventsCheckListener(this));

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Sends the day notes whose date matches a selected event to CalendarSync2, then unchecks
     * every row and removes its key from the selection. With nothing selected it only shows a
     * toast.
     */
    public final void addNotesToSelected() {

        if (selectedEvents != null && !selectedEvents.isEmpty()) {
            CalendarSync2 calendarSync = new CalendarSync2();
            ArrayList eventSelectedDayNotes = new ArrayList();

            for (DayNoteEvent note : (ArrayList<DayNoteEvent>) dayNotes) {
                Boolean checkFlag = false;

                // Every selection value is checked without stopping early; a single match is
                // enough to keep the note.
                for (Object key : selectedEvents.keySet()) {
                    if (((String) selectedEvents.get(key)).equals(note.getDate())) {
                        checkFlag = true;
                    }
                }
                if (checkFlag)
                    eventSelectedDayNotes.add(note);
            }


            calendarSync.addDayNotes(this, eventSelectedDayNotes);
            // Expects rows built by searchDates, whose checkbox tags are HashMaps. A row headed
            // "X" dated "2017-09-04" removes the key "X_09", matching the key format used for
            // selected events.
            for (int counter = 0; counter < searchListLayout1.getChildCount(); ++counter) {
                TableRow tr = (TableRow) searchListLayout1.getChildAt(counter);
                for (int cCounter = 0; cCounter < tr.getChildCount(); ++cCounter) {

                    View v = tr.getChildAt(cCounter);
                    if (v instanceof CheckBox) {

                        CheckBox c = (CheckBox) v;

                        c.setChecked(false);

                        HashMap f = (HashMap) c.getTag();
                        selectedEvents.remove((String) f.get("special_head") + "_" + ((String) f.get("special_date")).substring(5, 7));

                    }
                }

            }
        } else
            showToast("Please select atleast one Event .");

    }



    /**
     * The Toast is created once with the first message, then its text is swapped on every later
     * call.
     */
    final void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }


    /**
     * Reverse lookup by linear scan that returns the first key, in the map's iteration order,
     * whose value equals the given one, or null. The value must be non-null because value.equals
     * is called.
     */
    public static Object findKeyByValue(Map map, Object value) {
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) map.entrySet()) {
            if (value.equals(entry.getValue()))
                return entry.getKey();
        }
        return null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_day_note, menu);
        return true;
    }

    /**
     * Passed to the TimePickerDialog built in onCreateDialog.
     */
    protected TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 999 builds a dialog: a 12-hour time picker starting at hour and minute. Any
        // other id returns null.
        switch (id) {

            case 999:
                return new TimePickerDialog(this,
                        timeSetListener, hour, minute, false);

        }
        return null;
    }


    /**
     * Pads single digits with a leading zero: 7 gives "07", 12 stays "12".
     */
    protected static String twoDigits(int n) {
        return (n >= 10) ? String.valueOf(n) : "0" + String.valueOf(n);
    }
}
