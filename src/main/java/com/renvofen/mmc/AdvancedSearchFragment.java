/*
 * Provides a date-search screen: it finds calendar dates by naal, thidhi or weekday within a
 * chosen month and year, or by special-day text within a year. It lists each hit as a checkbox row
 * and passes the ticked ones on to reminder or note creation. onCreate sets a default year clamped
 * to the database's range, onStart binds views from the host activity, and onResume attaches the
 * click listeners and the text watcher, or instead hands off to OrganizerFragment when a stored
 * preference reads "Over". Selector screens report back through onActivityResult with a "src"
 * extra and a "Resultdata" index; these relabel the buttons, and a year pick reruns searchByQuery.
 * The static selectedDates and selectedEvents collections are reset by onStart and the searches
 * and read by remindSelected. From API 23 on, calendar and storage permissions are checked first,
 * and onRequestPermissionsResult resumes the dialog or the reminder path once both are granted.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.almanac.CalendarRepository;
import com.renvofen.mmc.daynotes.CalendarSync2;
import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.toast.DateQuery;
import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.search.SearchReminder;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the search screen's view references, label tables and selection state between lifecycle
 * calls, selector results and permission callbacks.
 */
public final class AdvancedSearchFragment extends Fragment {

    /**
     * Static, so it outlives a single instance; onStart replaces it, searchByCalendarDate empties
     * it, and remindSelected sends it to SearchReminder as the "dates" string-list extra.
     */
    public static ArrayList selectedDates;

    static int spareIndexA = 0;
    static int spareIndexB = 0;
    /**
     * Year shown on both year buttons, kept as text; onCreate clamps it into the database range
     * and a year pick in onActivityResult overwrites it.
     */
    static String yearText;
    AdView headerAdView;
    /**
     * Set by requestNoteDialog so onRequestPermissionsResult can reopen the note dialog against
     * the same activity after a runtime grant.
     */
    Context hostActivity;
    String pendingTitle;
    int pendingIndex;
    TextView resultText;
    Button yearButton;
    Button pdYearButton;
    Button malButton;
    EditText pradhanadisamText;
    Button naalButton;
    Button searchButton;
    Typeface appTypeface;
    LinearLayout footerLayout;
    AdView bottomAdView;
    String[] naalNames;
    String[] malMonthNames;
    String[] thidhiNames;
    String[] weekdayNames;
    String[] malMonthAltNames;
    /**
     * Static handle to the time field of whichever note dialog was opened last; showNoteDialog
     * resets it to "00:00" each time.
     */
    static TextView timeView;
    int selectedMonth;
    /**
     * searchListLayout wraps the whole result area, searchListLayout1 holds one TableRow per hit,
     * and selectAllLayout holds only the optional select-all row.
     */
    TableLayout searchListLayout, selectAllLayout, pradhanadisamBlock, ntaBlock, searchListLayout1;
    RadioButton pradhanadivasmRadio, naalRadio, thidhiRadio, dayRadio;
    String searchText;
    RadioGroup searchNavGroup;
    Button reminderButton;
    /**
     * Static map of picked special days; openReminderScreen compares its values with DayNoteEvent
     * dates and removes keys built as special_head plus "_" plus the two-digit month.
     */
    static HashMap selectedEvents;
    /**
     * allEvents is the DayNoteEvent pool filtered in openReminderScreen; pendingDates and
     * pendingEvents are the copies kept for a dialog that waits on a permission grant.
     */
    ArrayList allEvents, pendingDates, pendingEvents, popupDates, popupTitles;
    /**
     * Filled by CalendarSync2.getCalendarNames in showNoteDialog; its values, in map order, become
     * the calendar spinner entries.
     */
    HashMap calendarMap;
    Toast toast;
    String[] calendarNames;
    DayNoteEvent noteHolder;
    View rootView;
    /**
     * Comes from the malmonth selector's "monthFlag" extra: 0 labels the month button from
     * malMonthNames and 1 from malMonthAltNames.
     */
    int monthFlag;
    CheckBox spareCheckBox = null;
    /**
     * The select-all checkbox is recognised by id 222; it exists only while a search has returned
     * two or more rows.
     */
    CheckBox selectAllBox = null;
    CheckBox pendingCheckBox;
    final int modeOne = 1;
    final int modeTwo = 2;
    final int modeThree = 3;
    final int modeFour = 4;
    /**
     * Resolved in onResume from the theme attribute namaskaramTableNormalText so the search text
     * follows the active theme.
     */
    int textColor;
    /**
     * Pixels per dp, read once in onCreate and used to size the note dialog.
     */
    float density;

    // search type
    int searchSource;

    ImageView drawerImage;

    // The watcher attached to pradhanadisamText on the latest resume.
    SearchTextWatcher searchTextWatcher;

    // false: naal, thidhi or weekday search (the layout's default); true: special-day text search.
    boolean eventMode;
    // 1 naal, 2 thidhi, 3 weekday: set with the mode radios, sent to MalmonthSelector as passingSrc.
    int lastRequestCode;


    /**
     * Running 1-based id for the row checkboxes of the current result list; each search resets it
     * to 0 before numbering.
     */
    int rowCounter = 0;

    /**
     * Builds the label tables used by onActivityResult. The naal, thidhi and weekday tables are
     * read at index minus one, so a selector result of 1 picks entry 0; the weekday table has 7
     * entries. Both month tables have 13 entries and are read at the index itself.
     */
    public AdvancedSearchFragment() {
        naalNames = new String[]{"\u00a5-\u00d6b-\u00c4\u00df", "\u00cd-\u00f8-\u00c3\u00df", "\u00b5\u00deV-J\u00df-\u00b5-",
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

        malMonthNames = new String[]{"\u00ae\u02c6\u00de  \u00ce\u00de\u00d8B{\u00df\u00dc\u00e1\u00a2", "\u00ba\u00df-B\u00a2-",
                "\u00b5-K\u00df-", "\u00c4\u00e1-\u00dc\u00de\u00a2-",
                "\u00d5\u00e3-\u00d6\u00ed\u00ba\u00df-\u00b5\u00a2-", "\u00c7-\u00c8\u00e1-",
                "\u00ce-\u00b5-\u00f8\u00a2-", "\u00b5\u00e1\u00a2-\u00cd\u00a2-", "\u00ce\u00e0-\u00c8\u00a2-",
                "\u00e7\u00ce-\u00bf\u00a2-", "\u00a7-\u00bf-\u00d5\u00a2--", "\u00ce\u00df-\u00c5\u00e1-\u00c8\u00a2-",
                "\u00b5-V-A-\u00bf-\u00b5\u00a2-"};

        thidhiNames = new String[]{"d\u00c9-\u00c5-\u00ce-", "\u00c6b\u00df-\u00c4\u00e0-\u00cf",
                "\u00c4\u00e3-\u00c4\u00e0-\u00cf", "\u00ba-\u00c4\u00e1V-\u00c5\u00df-", "\u00c9-F-\u00ce\u00df-",
                "\u00d7\u00d7\u00ed\u00c0\u00df", "\u00d8-\u00c9\u00ed\u00c4-\u00ce\u00df-",
                "\u00a5-\u00d7\u00ed\u00bf-\u00ce\u00df-", "\u00c8-\u00d5-\u00ce\u00df-",
                "\u00c6-\u00d6-\u00ce\u00df--", "\u00af-\u00b5\u00de-\u00c6-\u00d6\u00df",
                "\u00c6b\u00de-\u00c6-\u00d6\u00df-", "d\u00c4-\u00e7\u00cf\u00de-\u00c6-\u00d6\u00df",
                "\u00ba-\u00c4\u00e1V-\u00c6-\u00d6\u00df-", "\u00a5\u00ce\u00de-\u00d5\u00de-\u00d8\u00df-",
                "\u00c9\u00ecV-\u00c3-\u00ce\u00df-"};

        weekdayNames = new String[]{"\u00be\u00de-\u00cfV", "\u00c4\u00df-CZ", "\u00e6\u00ba\u00de-\u0152-",
                "\u00cc\u00e1-\u00c7X", "\u00d5c\u00de-\u00dd\u00a2", "\u00e6\u00d5-U\u00df-", "\u00d6-\u00c8\u00df-"};
        malMonthAltNames = new String[]{"\u00ae\u02c6\u00de  \u00ce\u00de\u00d8B{\u00df\u00dc\u00e1\u00a2",
                "\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df", "\u00e6\u00cb-d\u00cc\u00e1-\u00d5\u00f8\u00df",
                "\u00ce\u00deV-\u201a\u00ed", "\u00af-d\u00c9\u00dfW-", "\u00e7\u00ce-\u00cf\u00ed-", "\u00bc\u00e2Y-",
                "\u00bc\u00e2-\u00e8\u00dc-", "\u00b3-\u00b7-\u00d8\u00edx\u00ed-",
                "\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-", "\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV-",
                "\u00c8-\u00d5-\u00a2-\u00ccV-", "\u00c1\u00df-\u00d8\u00a2-\u00ccV"};
        // searchText starts empty, so a year pick before any typing calls searchByQuery with ""
        // and only clears the list.
        searchListLayout1 = null;
        searchText = "";
        allEvents = new ArrayList();
        popupDates = new ArrayList();
        popupTitles = new ArrayList();
    }

    /**
     * Static entry point for opening the note dialog. When permissions are missing, it stores
     * everything the dialog needs so the grant callback can replay the call.
     */
    static void requestNoteDialog(AdvancedSearchFragment fragment, Activity activity, ArrayList titles, ArrayList dates, String title, CheckBox checkBox) {
        fragment.hostActivity = activity;
        // titles are cloned into pendingDates and dates into pendingEvents;
        // onRequestPermissionsResult passes them back in the same argument positions, so the
        // pairing survives, and the clones are not affected by later changes to the caller's
        // lists.
        fragment.pendingDates = (ArrayList) titles.clone();
        fragment.pendingEvents = (ArrayList) dates.clone();
        fragment.pendingTitle = title;
        fragment.pendingCheckBox = checkBox;
        // calendar and storage access need a runtime grant from API 23 on
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Tag ", " Marshmallow");
            // A result of 0 is PackageManager.PERMISSION_GRANTED; both calendar read and storage
            // write must be granted before the dialog opens directly.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.READ_CALENDAR") == 0
                    && ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                Log.e("Tag ", " First permission ok");
                fragment.showNoteDialog(activity, titles, dates, title, checkBox);
            } else {
                Log.e("Tag", " First permission deny");
                // Request code 200 tells onRequestPermissionsResult to reopen the note dialog
                // rather than run remindSelected.
                fragment.requestPermissions(new String[]{"android.permission.READ_CALENDAR",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
            }
        } else {
            Log.e("Tag ", "below marshmallow");
            fragment.showNoteDialog(activity, titles, dates, title, checkBox);
        }
    }

    /**
     * Picks the starting year and loads the shared font; this must run before onResume writes
     * yearText into the year buttons.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingIndex = 0;
        selectedMonth=0;
        // Clamps the current year into the database range, taking the first id as the lowest and
        // the last as the highest: with ids {2015, 2016, 2017} and a current year of 2019,
        // yearText becomes "2017". An empty id array would throw here.
        final int strCurrentyear = Calendar.getInstance().get(Calendar.YEAR);
        yearText = String.valueOf(strCurrentyear);
        final Integer[] sortedDbIds = (new DatabaseManager(this.getActivity())).getSortedDbIds();
        if (strCurrentyear < sortedDbIds[0]) {
            yearText= "" + sortedDbIds[0];
        }
        if (strCurrentyear > sortedDbIds[sortedDbIds.length - 1]) {
            yearText= "" + sortedDbIds[sortedDbIds.length - 1];
        }
        // Caches the ids so a year selector index can be turned back into a year through
        // CalendarUtils.cachedValues in onActivityResult.
        CalendarUtils.setCachedValues(sortedDbIds);
        // One typeface instance is shared by every label, result row and radio button this
        // fragment builds.
        appTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Inflates the screen, wires the drawer button, reports the screen view to analytics and hides
     * the help button.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.i("methoddd===", "onCreateView");
        // The theme has to be applied before inflation so the themed attributes inside the layout
        // resolve against it.
        ThemeHelper.applyTheme(getActivity(), new AppPreferences(getActivity()).getTheme());
        rootView = inflater.inflate(R.layout.activity_advanced_search, container, false);
        drawerImage = (ImageView) rootView.findViewById(R.id.img_drawer);
        drawerImage.setOnClickListener(new NavDrawerClickListener2(this));
        // Tracking failures, including a failed cast of the application object, are swallowed so
        // the screen still appears.
        try {
            final ManoramaCalendar manoramaCalendar = (ManoramaCalendar) this.getActivity().getApplication();
            final Tracker tracker = manoramaCalendar.getTracker(TrackerType.APP_TRACKER);
            tracker.setScreenName("Search Date");
            tracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception ex) {
        }
        final ImageView helpBtn = (ImageView) rootView.findViewById(R.id.helpshow_but);
        helpBtn.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Binds the search widgets and resets the selections each time the screen becomes visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
        // Looks up through the activity rather than rootView, so the inflated layout must already
        // be attached to the activity's view tree, which holds after onCreateView.
        resultText = (TextView) getActivity().findViewById(R.id.results);
        pradhanadisamBlock = (TableLayout) getActivity().findViewById(R.id.pradhanadisam_search_block);
        ntaBlock = (TableLayout) getActivity().findViewById(R.id.nta_search_block);
        pradhanadisamText = (EditText) getActivity().findViewById(R.id.pradhanadisam_txt);
        yearButton = (Button) getActivity().findViewById(R.id.year_btn);
        pdYearButton = (Button) getActivity().findViewById(R.id.pd_year_btn);
        malButton = (Button) getActivity().findViewById(R.id.mal_btn);
        naalButton = (Button) getActivity().findViewById(R.id.naal_btn);
        searchButton = (Button) getActivity().findViewById(R.id.search);
        searchNavGroup = (RadioGroup) getActivity().findViewById(R.id.search_nav_group);
        naalRadio = (RadioButton) getActivity().findViewById(R.id.nalSearchBtn);
        pradhanadivasmRadio =
                (RadioButton) getActivity().findViewById(R.id.pradhanadivasmSearch);
        thidhiRadio = (RadioButton) getActivity().findViewById(R.id.thidhiSearchBtn);
        dayRadio = (RadioButton) getActivity().findViewById(R.id.daySearchBtn);
        searchListLayout = (TableLayout) getActivity().findViewById(R.id.search_list_set);
        reminderButton = (Button) getActivity().findViewById(R.id.btnReminder);
        // The result area stays invisible until a search returns at least one row.
        searchListLayout.setVisibility(View.INVISIBLE);
        // New collections here drop any selection left from an earlier visit, because both fields
        // are static.
        selectedDates = new ArrayList();
        selectedEvents = new HashMap();
        searchListLayout1 = (TableLayout) getActivity().findViewById(R.id.search_list_set1);
        selectAllLayout = (TableLayout) getActivity().findViewById(R.id.select_all);
        pradhanadivasmRadio.setTypeface(appTypeface);
        naalRadio.setTypeface(appTypeface);
        thidhiRadio.setTypeface(appTypeface);
        dayRadio.setTypeface(appTypeface);
        yearButton.setTypeface(appTypeface);
        pdYearButton.setTypeface(appTypeface);
        malButton.setTypeface(appTypeface);
        naalButton.setTypeface(appTypeface);
        searchButton.setTypeface(appTypeface);
    }

    /**
     * Pairs with reportActivityStart in onStart so analytics sees a matched start and stop.
     */
    @Override
    public final void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
    }

    /**
     * Either redirects to OrganizerFragment or finishes setting up the ad footer, colours, labels
     * and listeners; the setup runs again on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // "Over" is a one-shot flag: it is switched to "To" before the redirect, so the next
        // resume shows the search screen normally.
        String myPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("position_index_search", "");
        if (myPrefs.equals("Over")) {
            AppPrefs.setPositionIndexSearch(getActivity(), "To");
            final OrganizerFragment organizerFragment = new OrganizerFragment();
            this.getFragmentManager().beginTransaction().replace(R.id.content_frame, organizerFragment).commit();
        } else {
            this.footerLayout = (LinearLayout) this.rootView.findViewById(R.id.adview_footer_layout);

            // Without the INAPPPURCHASE flag the footer shows ads; with it the footer is hidden
            // entirely.
            if (!this.getActivity().getSharedPreferences("PREFERENCE", 0).getBoolean("INAPPPURCHASE", false)) {
                CalendarUtils.store.showAd(this.getActivity());
                // popupFlag chooses between loading a live banner into ad_view_bottom and showing
                // a static image sized for tablet or phone.
                if (CalendarUtils.popupFlag) {
                    bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
                    new AdViewLoader();
                    AdViewLoader.loadAd(bottomAdView);
                    this.footerLayout.setVisibility(View.VISIBLE);
                    this.footerLayout.setBackgroundResource(0);
                } else {
                    // Releases any earlier banner before the footer switches to a static image.
                    if (this.bottomAdView != null) {
                        this.bottomAdView.destroy();
                    }
                    if (CalendarUtils.isTablet(this.getActivity())) {
                        this.footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);
                    } else {
                        this.footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);
                    }
                }
            } else {
                this.footerLayout.setVisibility(View.GONE);
            }

            // Resolves the theme's text colour each resume, so a theme change made elsewhere
            // applies when the user returns.
            final TypedValue typedValue = new TypedValue();
            this.getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
            this.textColor = typedValue.data;
            this.resultText.setTypeface(this.appTypeface);
            this.yearButton.setText(AdvancedSearchFragment.yearText);
            this.pdYearButton.setText(AdvancedSearchFragment.yearText);
            this.pradhanadisamText.setTextColor(this.textColor);
            // One listener instance serves all four mode radios.
            final ModeSwitchClickListener modeSwitchClickListener = new ModeSwitchClickListener(this);
            this.pradhanadivasmRadio.setOnClickListener(modeSwitchClickListener);
            this.naalRadio.setOnClickListener(modeSwitchClickListener);
            this.thidhiRadio.setOnClickListener(modeSwitchClickListener);
            this.dayRadio.setOnClickListener(modeSwitchClickListener);
            this.yearButton.setOnClickListener(new OpenYearSelectorClickListener(this));
            this.pdYearButton.setOnClickListener(new OpenYearSelectorAltClickListener(this));
            this.malButton.setOnClickListener(new OpenMalmonthSelectorClickListener(this));
            this.naalButton.setOnClickListener(new OpenCalendarSelectorClickListener(this));
            this.searchButton.setOnClickListener(new SearchClickListener(this));
            this.reminderButton.setOnClickListener(new PermissionRequestClickListener(this));
            // The watcher from the previous resume is removed first; otherwise each resume would
            // stack another watcher and one keystroke would trigger several searches.
            if (this.searchTextWatcher != null) {
                this.pradhanadisamText.removeTextChangedListener(this.searchTextWatcher);
            }
            this.searchTextWatcher = new SearchTextWatcher(this);
            this.pradhanadisamText.addTextChangedListener(this.searchTextWatcher);
        }
    }

    /**
     * Drops the stored interstitial when the screen pauses, so a later showAd call starts without
     * it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CalendarUtils.store.interstitialAd = null;
    }

    /**
     * Destroys the ad views before super.onDestroy so they release their resources while the
     * fragment still owns them.
     */
    @Override
    public final void onDestroy() {
        if (this.headerAdView != null) {
            this.headerAdView.destroy();
        }
        if (this.bottomAdView != null) {
            this.bottomAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs a naal (source 1), thidhi (source 2) or weekday (source 3) search and rebuilds the
     * result rows. The weekday parameter is the selected value for every source and goes into
     * dateQuery.day.
     */
    public final void searchByCalendarDate(final int weekday, final int month, final int year, final int source, final int mode) {
        System.out.println("naalvalue>>>" + weekday + ">>>  monthvalue>>>" + month + ">>> year>>>" + year + ">>> src>>>" + source);
        final TypedValue typedValue = new TypedValue();
        this.getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        final int data = typedValue.data;
        // Earlier date picks are dropped because the rows they came from are about to be replaced.
        AdvancedSearchFragment.selectedDates.clear();
        final DateQuery dateQuery = new DateQuery();
        dateQuery.month = month;
        dateQuery.day = weekday;
        dateQuery.year = year;
        dateQuery.mode = mode;
        ArrayList dayDetails = null;
        // Any source other than 1, 2 or 3 leaves dayDetails null and ends with the "No Date found"
        // toast.
        if (source == 1) {
            dayDetails = new CalendarRepository().findNaalDates(this.getActivity(), dateQuery);
        } else if (source == 3) {
            try {
                // Only modes 0 and 1 run the weekday query; any other mode leaves dayDetails null.
                // A ParseException is only printed, which also leaves the result empty.
                if (mode == 0) {
                    dayDetails = new CalendarRepository().findDatesByWeekday(this.getActivity(), dateQuery);
                }
                if (mode == 1) {
                    dayDetails = new CalendarRepository().findDatesByWeekday(this.getActivity(), dateQuery);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (source == 2) {
            dayDetails = new CalendarRepository().findThidhiDates(this.getActivity(), dateQuery);
        }

        // Clears the select-all row and its reference so every search starts its header from
        // scratch.
        this.selectAllLayout.removeAllViews();
        this.selectAllBox = null;

        if (dayDetails == null || dayDetails.size() == 0) {
            this.searchListLayout.setVisibility(View.INVISIBLE);
            this.showToast("No Date found in year " + year);
        } else {
            this.searchListLayout.setVisibility(View.VISIBLE);
            if (this.selectAllLayout.getChildCount() > 0) {
                if (((TableRow) this.selectAllLayout.getChildAt(0)).getChildAt(0) instanceof CheckBox) {
                    this.selectAllBox = (CheckBox) ((TableRow) this.selectAllLayout.getChildAt(0)).getChildAt(0);
                }
            }
            // Adds the select-all row only for two or more results; a single hit gets its row
            // without a header.
            if (this.selectAllBox == null && dayDetails.size() > 1) {
                this.selectAllBox = new CheckBox(this.getActivity());
                this.selectAllBox.setTextColor(data);
                this.selectAllBox.setText(" Select all ");
                this.selectAllBox.setId(222);
                final TableRow tableRow = new TableRow(this.getActivity());
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                tableRow.addView(this.selectAllBox);
                this.selectAllLayout.addView(tableRow);
            } else if (this.selectAllBox != null && this.selectAllBox.getId() != 222) {
                this.selectAllBox = new CheckBox(this.getActivity());
                this.selectAllBox.setTextColor(data);
                this.selectAllBox.setText(" Select all ");
                this.selectAllBox.setId(222);
                final TableRow tableRow2 = new TableRow(this.getActivity());
                tableRow2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                tableRow2.addView(this.selectAllBox);
                this.selectAllLayout.addView(tableRow2);
            }
            // Numbering restarts, so a search with 3 hits gives the row checkboxes ids 1, 2 and 3.
            this.rowCounter = 0;
            this.searchListLayout1.removeAllViews();
            this.searchListLayout1.setVisibility(View.VISIBLE);
            this.searchListLayout.setVisibility(View.VISIBLE);
            try {
                // Each result is a map read for "engdate" (the tag) and "maldate" (the visible
                // text in the app typeface).
                for (final HashMap hashMap : (ArrayList<HashMap>) dayDetails) {
                    ++this.rowCounter;
                    final TableRow tableRow3 = new TableRow(this.getActivity());
                    tableRow3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                    final CheckBox checkBox = new CheckBox(this.getActivity());
                    // The same engdate tag goes on the checkbox and the text so their listeners
                    // can tell which date was touched.
                    checkBox.setTag(hashMap.get("engdate"));
                    checkBox.setId(this.rowCounter);
                    checkBox.setOnClickListener(new DayCheckBoxListener(this));
                    tableRow3.addView(checkBox);
                    final TextView textView = new TextView(this.getActivity());
                    textView.setTypeface(this.appTypeface);
                    textView.setText((CharSequence) hashMap.get("maldate"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    textView.setTag(hashMap.get("engdate"));
                    textView.setTextColor(data);
                    textView.setOnClickListener(new SearchDateTextClickListener(this));
                    tableRow3.addView(textView);
                    this.searchListLayout1.addView(tableRow3);
                }
                // The select-all listener is attached only after all rows exist, so it can walk
                // them.
                this.selectAllBox.setOnClickListener(new SelectAllCheckListener(this));
            } catch (Exception obj) {
                obj.printStackTrace();
            }
        }
    }

    /**
     * Request code 1 comes from the year or malayalam month selector and code 2 from the naal,
     * thidhi or weekday selector; the "src" extra says which.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (intent == null) {
            System.out.println("Intent is null");
        } else {
            String s;
            // A missing "src" becomes "", which matches no branch, so the result is ignored apart
            // from storing the parsed index.
            if (intent.getStringExtra("src") == null) {
                s = "";
            } else {
                s = intent.getStringExtra("src").toString();
            }
            // Request codes other than 1 or 2 fall through the switch with no effect.
            switch (requestCode) {
                case 1: {
                    this.getActivity();
                    // -1 is Activity.RESULT_OK; a cancelled selector leaves the labels and search
                    // unchanged.
                    if (resultCode == -1) {
                        this.selectedMonth = Integer.parseInt(intent.getStringExtra("Resultdata").toString());
                        System.out.println("monthval:" + this.selectedMonth);
                        if (s.equals("year")) {
                            // A negative index means no specific year, and both year buttons fall
                            // back to a fixed label.
                            if (this.selectedMonth < 0) {
                                yearButton.setText("\u00d5V\u00d7\u00a2");
                                pdYearButton.setText("\u00d5V\u00d7\u00a2");
                            } else {
                                // The year index is 0-based into CalendarUtils.cachedValues. Picking a
                                // year reruns the text search with the current searchText for that
                                // year.
                                yearButton.setText("" + CalendarUtils.cachedValues[selectedMonth]);
                                pdYearButton.setText("" + CalendarUtils.cachedValues[selectedMonth]);
                                yearText = "" + CalendarUtils.cachedValues[selectedMonth];
                                searchByQuery(this.searchText, AdvancedSearchFragment.yearText);
                            }
                        } else if (s.equals("malmonth")) {
                            // A negative month index restores the button's fixed label; monthFlag
                            // is read only when a real month was picked.
                            if (this.selectedMonth < 0) {
                                malButton.setText("\u00ce\u00dc\u00cf\u00de{ \u00ce\u00de\u00d8\u00a2");
                            } else {
                                // The month index is used directly, so index 0 shows the first
                                // entry of whichever month table monthFlag selects.
                                monthFlag = Integer.parseInt(intent.getStringExtra("monthFlag").toString());
                                if (monthFlag == 0) {
                                    malButton.setText("" + malMonthNames[selectedMonth]);
                                }
                                if (monthFlag == 1) {
                                    malButton.setText("" + malMonthAltNames[selectedMonth]);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                // The parsed index is 1-based for all three tables; a negative index shows that
                // table's fixed placeholder instead.
                case 2: {
                    this.getActivity();
                    if (resultCode == -1) {
                        final String result = intent.getStringExtra("Resultdata").toString();
                        System.out.println("src:" + s);
                        // Resultdata must hold an integer string; anything else makes parseInt
                        // throw.
                        final int index = Integer.parseInt(result);
                        if (s.equals("thidhi")) {
                            if (index < 0) {
                                naalButton.setText("\u00c4\u00df@\u00df");
                            } else {
                                // Example: a thidhi result of "1" shows thidhiNames[0], and "16"
                                // shows the last entry.
                                naalButton.setText("" + thidhiNames[index - 1]);
                            }
                        } else if (s.equals("naal")) {
                            if (index < 0) {
                                naalButton.setText("\u00c8\u00deZ");
                            } else {
                                naalButton.setText("" + naalNames[index - 1]);
                            }
                        } else if (s.equals("weekday")) {
                            if (index < 0) {
                                naalButton.setText("\u00a6\u00dd\u00ed\u201a");
                            } else {
                                naalButton.setText("" + weekdayNames[index - 1]);
                            }
                        }
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Special-day text search for one year; rebuilds the result rows with a title line and a date
     * line under each checkbox.
     */
    public final void searchByQuery(final String query, final String year) {
        // An empty query clears picked events and hides the list with GONE; selectedDates is left
        // as it was.
        if (query == null || query.isEmpty()) {
            selectedEvents.clear();
            selectAllLayout.removeAllViews();
            searchListLayout.setVisibility(View.GONE);
        } else {
            final TypedValue typedValue = new TypedValue();
            this.getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
            final int data = typedValue.data;
            // Both selections are reset so ticks from the previous result list cannot carry over.
            selectedDates.clear();
            selectedEvents.clear();
            // selectedEvents points to a new map from here on, so any code that kept a reference
            // to the old map will not see later picks.
            selectedEvents = null;
            selectedEvents = new HashMap();
            // Each hit is a map read for "special_head", "special_date" and "maldate".
            final ArrayList specialDays = new CalendarRepository().searchSpecialDays(this.getActivity(), year, query);

            selectAllLayout.removeAllViews();
            this.selectAllBox = null;

            if (specialDays == null || specialDays.size() == 0) {
                this.searchListLayout.setVisibility(View.INVISIBLE);
                this.showToast("No Date found in year " + year);
            } else {
                this.searchListLayout.setVisibility(View.VISIBLE);
                if (this.selectAllLayout.getChildCount() > 0) {
                    if (((TableRow) this.selectAllLayout.getChildAt(0)).getChildAt(0) instanceof CheckBox) {
                        this.selectAllBox = (CheckBox) ((TableRow) this.selectAllLayout.getChildAt(0)).getChildAt(0);
                    }
                }
                // As in the date search, the select-all row appears only when two or more special
                // days match.
                if (this.selectAllBox == null && specialDays.size() > 1) {
                    this.selectAllBox = new CheckBox(this.getActivity());
                    this.selectAllBox.setTextColor(data);
                    this.selectAllBox.setText(" Select all ");
                    this.selectAllBox.setId(222);
                    final TableRow tableRow = new TableRow(this.getActivity());
                    tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                    tableRow.addView(this.selectAllBox);
                    this.selectAllLayout.addView(tableRow);
                } else if (this.selectAllBox != null && this.selectAllBox.getId() != 222) {
                    this.selectAllBox = new CheckBox(this.getActivity());
                    this.selectAllBox.setTextColor(data);
                    this.selectAllBox.setText(" Select all ");
                    this.selectAllBox.setId(222);
                    final TableRow tableRow2 = new TableRow(this.getActivity());
                    tableRow2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                    tableRow2.addView(this.selectAllBox);
                    this.selectAllLayout.addView(tableRow2);
                }
                this.rowCounter = 0;
                this.searchListLayout1.removeAllViews();
                this.searchListLayout1.setVisibility(View.VISIBLE);
                this.searchListLayout.setVisibility(View.VISIBLE);
                try {
                    for (final HashMap hashMap : (ArrayList<HashMap>) specialDays) {
                        ++this.rowCounter;
                        final TableRow tableRow3 = new TableRow(this.getActivity());
                        tableRow3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                        final CheckBox checkBox = new CheckBox(this.getActivity());
                        // Ids run 1 to n in result order, as in searchByCalendarDate.
                        checkBox.setId(this.rowCounter);
                        final TableLayout tableLayout = new TableLayout(this.getActivity());
                        final TextView textView = new TextView(this.getActivity());
                        textView.setText((CharSequence) hashMap.get("special_head"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        textView.setTag(hashMap.get("special_date"));
                        textView.setTextColor(data);
                        final TextView textView2 = new TextView(this.getActivity());
                        textView2.setTypeface(this.appTypeface);
                        textView2.setText((CharSequence) hashMap.get("maldate"));
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                        textView2.setTag(hashMap.get("special_date"));
                        textView2.setTextColor(data);
                        tableLayout.addView(textView);
                        tableLayout.addView(textView2);
                        // The date tag sits on the inner table and on both text views, so a tap on
                        // either line resolves to the same special_date.
                        tableLayout.setTag(hashMap.get("special_date"));
                        tableLayout.setOnClickListener(new SearchDateTableClickListener(this));
                        // The checkbox carries the whole result map; openReminderScreen later
                        // casts every row checkbox tag back to a HashMap and reads special_date,
                        // which only rows built here provide.
                        checkBox.setTag(hashMap);
                        checkBox.setOnClickListener(new SpecialDayCheckListener(this));
                        tableRow3.addView(checkBox);
                        tableRow3.addView(tableLayout);
                        this.searchListLayout1.addView(tableRow3);
                    }
                    this.selectAllBox.setOnClickListener(new SpecialDaySelectAllListener(this));
                } catch (Exception obj) {
                    obj.printStackTrace();
                }
            }
        }
    }


    /**
     * Switches the content to OrganizerFragment, turns the picked special days into day notes and
     * then clears the row ticks and their keys.
     */
    private void openReminderScreen() {
        final OrganizerFragment organizerFragment = new OrganizerFragment();
        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, organizerFragment).commit();
        // The fragment swap is committed before this check, so the organizer opens even when the
        // toast reports an empty selection.
        if (AdvancedSearchFragment.selectedEvents == null || AdvancedSearchFragment.selectedEvents.isEmpty()) {
            this.showToast("Please select atleast one Event .");
        } else {
            final CalendarSync2 calendarSync2 = new CalendarSync2();
            final ArrayList list = new ArrayList();
            // A DayNoteEvent is kept when its date equals any value in selectedEvents; every event
            // is compared with every pick, so the cost is events times picks.
            for (final DayNoteEvent dayNoteEvent : (ArrayList<DayNoteEvent>) this.allEvents) {
                Boolean b = false;
                for (final Object next : AdvancedSearchFragment.selectedEvents.keySet()) {
                    if (((String) AdvancedSearchFragment.selectedEvents.get(next)).equals(dayNoteEvent.getDate())) {
                        b = true;
                    }
                }
                if (b) {
                    list.add(dayNoteEvent);
                }
            }
            // Only the matched events are passed on; an empty list still reaches addDayNotes when
            // no date matched.
            calendarSync2.addDayNotes(this.getActivity(), list);
            // Walks every result row, unticks its checkbox and removes that row's key, so the
            // selection map ends empty for the rows shown.
            for (int i = 0; i < this.searchListLayout1.getChildCount(); ++i) {
                final TableRow tableRow = (TableRow) this.searchListLayout1.getChildAt(i);
                for (int j = 0; j < tableRow.getChildCount(); ++j) {
                    if (tableRow.getChildAt(j) instanceof CheckBox) {
                        final CheckBox checkBox = (CheckBox) tableRow.getChildAt(j);
                        checkBox.setChecked(false);
                        final HashMap hashMap = (HashMap) checkBox.getTag();
                        final String specialDate = (String) hashMap.get("special_date");
                        // The removal key is special_head, an underscore, and characters 5 to
                        // 6 of special_date; for 2017-04-14 the suffix is "04".
                        AdvancedSearchFragment.selectedEvents.remove(hashMap.get("special_head") + "_" + specialDate.substring(5, 7));
                    }
                }
            }
        }
    }


    /**
     * Reuses one Toast, so rapid messages replace the text on screen instead of queueing behind
     * each other.
     */
    private void showToast(final String s) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this.getActivity(), s, Toast.LENGTH_SHORT);
        }
        this.toast.setText(s);
        this.toast.setDuration(Toast.LENGTH_SHORT);
        this.toast.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public final void hideKeyboard(final View view) {
        ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds and shows the note dialog: a fixed size, a title field, a time field, a calendar
     * spinner and save and cancel buttons. The date list and title list are kept in popupDates and
     * popupTitles for the listeners.
     */
    private void showNoteDialog(final Activity activity, final ArrayList list, final ArrayList popupDates, final String s, final CheckBox checkBox) {
        // 340 by 435 dp converted to pixels; at density 2.0 the window is 680 by 870 px.
        final int n = (int) (340.0f * this.density);
        final int n2 = (int) (435.0f * this.density);
        final View inflate = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_viseshadivasom_note, (LinearLayout) activity.findViewById(R.id.popup));
        final Dialog dialog = new Dialog(activity);
        // FEATURE_NO_TITLE must be requested before setContentView or the window
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.getWindow().setLayout(n, n2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new ReminderCancelListener(this, checkBox, s));
        dialog.show();
        this.popupDates = popupDates;
        this.popupTitles = list;
        final EditText editText = (EditText) inflate.findViewById(R.id.titleEt);
        // With an empty s, the first title up to its '#' fills a read-only field, so that title
        // must contain '#' or substring throws. Any other s hides the field.
        if (s.equals("")) {
            editText.setText(((String) list.get(0)).substring(0, ((String) list.get(0)).indexOf("#")));
            editText.setEnabled(false);
        } else {
            editText.setVisibility(View.GONE);
        }
        // Defaults to "00:00" because padTwoDigits(0) gives "00" for both parts.
        AdvancedSearchFragment.timeView = (TextView) inflate.findViewById(R.id.timeEt);
        AdvancedSearchFragment.timeView.setText(new StringBuilder().append(padTwoDigits(0)).append(":").append(padTwoDigits(0)));
        final Button button = (Button) inflate.findViewById(R.id.saveBtn);
        final Button button2 = (Button) inflate.findViewById(R.id.cancelBtn);
        final RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.reminder_radios);
        final Spinner spinner = (Spinner) inflate.findViewById(R.id.calNameSpn);
        new CalendarSync2();
        new ArrayList();
        final HashMap hashMap = new HashMap();
        this.calendarMap = CalendarSync2.getCalendarNames(this.getActivity());
        this.calendarNames = (String[]) this.calendarMap.values().toArray(new String[this.calendarMap.size()]);
        final TextView textView = (TextView) inflate.findViewById(R.id.dialogTitle);
        // Takes the ten characters after the list's opening bracket, which is the first date, and
        // reorders it: "[2017-04-14, ...]" gives "[14-04-2017]". The first date must have at least
        // that many characters.
        final String[] split = this.popupDates.toString().substring(1, 11).split("-");
        final String string = "[" + split[2] + "-" + split[1] + "-" + split[0] + "]";
        // With more than one date the title stays generic; the reordered date is shown only for a
        // single date.
        if (this.popupDates.size() > 1) {
            textView.setText("Add Notes to selected dates");
        } else {
            textView.setText("Add Notes to " + string);
        }
        // A NullPointerException while setting the adapter is swallowed, leaving the spinner
        // without entries and the dialog still usable.
        try {
            spinner.setAdapter(new ArrayAdapter(this.getActivity(), R.layout.cal_name_row, this.calendarNames));
        } catch (NullPointerException ex) {
        }
        AdvancedSearchFragment.timeView.setOnClickListener(new ShowDialogClickListener(this));
        // The save listener gets the spinner, the reminder radios, a fresh empty map and the
        // dialog itself so it can close the dialog when done.
        button.setOnClickListener(new SaveNoteClickListener(this, spinner, radioGroup, hashMap, dialog));
        button2.setOnClickListener(new ClearSelectionClickListener(this, dialog, checkBox, s));
    }

    /**
     * Linear scan returning the key of the first entry whose value equals anObject, in the map's
     * iteration order; returns null when nothing matches, and a null anObject throws.
     */
    public static Object findKeyByValue(final Map map, final Object anObject) {
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (anObject.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Left-pads with one zero below ten: 0 gives "00", 7 gives "07", 12 gives "12".
     */
    public static String padTwoDigits(final int value) {
        return ((value >= 10) ? "" : "0") + String.valueOf(value);
    }

    /**
     * Resumes whichever action asked for permissions once both are actually held.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the live permission state instead of grantResults, so a grant made in system
        // settings in the meantime also counts.
        if(ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CALENDAR") == 0 && ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            Log.e("Tag ", " second permission ok");
            // Code 200 reopens the note dialog from the pending fields; any other code runs
            // remindSelected.
            if(requestCode == 200) {
                this.showNoteDialog((Activity)this.hostActivity, this.pendingDates, this.pendingEvents, this.pendingTitle, this.pendingCheckBox);
            } else {
                this.remindSelected();
            }
        } else {
            Log.e("Tag ", " second permission deny");

            Toast.makeText(this.getActivity(), "Need to allow permission for calendar events..", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the current selection to the reminder flow that matches eventMode, or shows a toast
     * when nothing is picked.
     */
    public final void remindSelected() {
        // When eventMode is false, this is the date path, which hands selectedDates to
        // SearchReminder. Otherwise it is the event path, which goes through selectedEvents.
        if (!eventMode) {
            // An empty date list stops here with a toast and no activity start.
            if (AdvancedSearchFragment.selectedDates.size() <= 0) {
                this.showToast("No dates selected.");
            } else {
                System.out.println("----------------------------------------------");
                System.out.println("Reminding Dates :" + AdvancedSearchFragment.selectedDates.size());
                System.out.println("srcSearch:" + this.searchSource);
                final Intent intent = new Intent(this.getActivity(), SearchReminder.class);
                // The "Pos" extra tells SearchReminder the dates came from this search screen.
                intent.putStringArrayListExtra("dates", AdvancedSearchFragment.selectedDates);
                intent.putExtra("Pos", "From search");
                this.startActivity(intent);
            }
        } else if (AdvancedSearchFragment.selectedEvents.size() <= 0) {
            this.showToast("No Events selected.");
        } else {
            this.openReminderScreen();
        }
    }
}
