/*
 * Shows one calendar day chosen from a search: the launching intent carries a "passdate" string
 * such as 2017-03-05, and the activity fills the screen from almanac queries keyed on that date.
 * loadDate parses the date into the shared calendar field. loadDay(String) queries the date rows
 * and every daily section, then tears down and rebuilds the views. onResume reads the font-size
 * and ad settings, wires the navigation controls and calls loadDay, so fontSize is set before any
 * section is styled. showNextDay and showPreviousDay, reached from the arrow rows and from swipes,
 * shift calendar by one day within the years MonthDataLoader reports and reload.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.almanac.DateQueries;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.export.ToastHelper;
import com.renvofen.mmc.toast.Bookmark;
import com.renvofen.mmc.toast.NameValue;
import com.renvofen.mmc.toast.Note;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Keeps the displayed day in shared fields (calendar, passDate, currentDate and the date strings)
 * that loadDate, loadDay and the day-stepping methods read and overwrite, so the order of those
 * calls decides what is shown.
 */
public class SearchDateDayView extends SwipeActivity {

    /**
     * Set on each loadDay call; showTopToast reads its on-screen position, so that method needs at
     * least one loadDay to have run first.
     */
    private TextView malDetails;
    /**
     * These date strings are filled from the ENG_DATE, MAL_DATE, SHAKA_DATE and HIJRA_DATE columns
     * of the date query. They are not cleared between loads, so when a query finds no row they
     * still hold the previous day's text.
     */
    String engDate = "";
    String malDate = "";
    String shakaDate = "";
    String hijraDate = "";
    String specialHead = "";
    String fontColor = "";
    String detailText = "";
    String subText = "";
    String infoText = "";
    String extraText = "";
    /**
     * Month names and years for each calendar system; the toast messages join them with the day
     * numbers, one line per system.
     */
    String malMonthName = "";
    String malYear = "";
    String shakaMonthName = "";
    String shakaYear = "";
    String hijraMonthName = "";
    String hijraYear = "";

    /**
     * English month name and year from the query, shown together in the month_year header, for
     * example a name followed by a space and the year.
     */
    String engMonthName = "";
    String engYear = "";
    /**
     * Set only by loadDate from the parsed intent date; stepping through days moves calendar but
     * leaves these two as they were.
     */
    int year;
    int month;
    /**
     * Container that loadDay empties and refills with the kaalam, muhoortham, namaskaram,
     * vishesham and sunrise/sunset sections, so repeated loads do not stack copies.
     */
    private TableLayout dayDetails;

    /**
     * Indexed with Calendar.DAY_OF_WEEK minus one: Calendar numbers Sunday as 1, so Sunday takes
     * index 0 and Saturday index 6, and the array must keep exactly seven entries in that order.
     */
    String[] weekdayNames = {"\u00be\u00de\u00cfV", "\u00c4\u00dfCZ", "\u00e6\u00ba\u00de-\u0152-", "\u00cc\u00e1\u00c7X",
            "\u00d5c\u00de\u00dd\u00a2", "\u00e6\u00d5U\u00df", "\u00d6\u00c8\u00df"};
    /**
     * Day number as text, such as "5" for 2017-03-05, refreshed by loadDate and by each day step.
     */
    String dayOfMonth = "";
    /**
     * Pattern yyyy-MM-dd, created in loadDate; the day-stepping methods reuse it to turn calendar
     * back into the passDate string, so loadDate must run before them.
     */
    SimpleDateFormat dateFormat;
    /**
     * Result of parsing passDate; if parsing fails it keeps its earlier value.
     */
    Date date = null;
    String dayName = "";
    /**
     * The day currently shown. loadDate sets it from the intent date, and
     * showNextDay/showPreviousDay add or subtract one day; the event lookup and header-month
     * calculation read its month and year.
     */
    Calendar calendar;
    /**
     * Button in the day layout that scrolls the details ScrollView back to the top.
     */
    ImageButton helpButton;
    /**
     * Read in onResume from the INAPPPURCHASE preference; when true the ad footer is hidden and
     * the help overlay uses its ad-free layout.
     */
    boolean adFree;
    /**
     * True from onCreate until the first loadDay finishes. onStart reloads the day only once this
     * is false, and the centre toast with all three dates is shown only during that first load.
     */
    boolean firstLoad;
    /**
     * Colours below are resolved from theme attributes inside loadDay, so they follow the theme
     * that was active when the day was last loaded.
     */
    int textColor;
    int noteTitleColor;
    int noteDescColor;
    LinearLayout adFooter;

    /**
     * Years the app has data for, in the loader's order. Day stepping refuses to leave these
     * years, and a year's index times 12 plus the month number gives CalendarUtils.headerMonth.
     */
    Integer[] years;
    /**
     * Rebuilt in onCreate and again in every loadDate call, each time re-reading the year list.
     */
    MonthDataLoader yearRangeLoader;

    Context context;
    /**
     * Set by onResume when the help overlay is shown on first run, so the first loadDay skips the
     * centre toast that would appear over the overlay; loadDay resets it afterwards.
     */
    boolean skipReload;
    /**
     * Theme colours for the note box and the shaded raahu/guli text. loadDay resolves them each
     * time; only raahuBgColor and shadedTextColor feed the kaalam section.
     */
    int noteBoxColor;
    int raahuBgColor;
    int shadedTextColor;
    /**
     * Intent whose "passdate" extra loadDate reads; onNewIntent replaces it so a new search result
     * shows the new date.
     */
    private Intent intent;
    /**
     * Font-size preference read in onResume. loadDay compares it with "large" and "medium", and
     * any other value selects the small styles. It must be non-null before loadDay runs.
     */
    String fontSize;
    /**
     * Most recent centre toast, kept so it can be cancelled when a new one is shown or the
     * activity pauses.
     */
    Toast toast;
    /**
     * Last date string given to loadDay. onResume reloads this value, so coming back to the
     * activity shows the day the user navigated to rather than the searched date.
     */
    private String currentDate;
    AdView adView;
    String lastDate = "";
    /**
     * Android API level 19. On older versions the toast text is drawn with a bold style of the
     * custom font; from this level on the plain face is used.
     */
    int kitKatApiLevel = 19;
    /**
     * Start time for the elapsed-time log printed at the end of onResume, reset on each loadDate
     * call.
     */
    long startTime;
    /**
     * The yyyy-MM-dd string of the day being shown; loadDate takes it from the intent, and the day
     * steps and loadDay overwrite it.
     */
    String passDate;


    /**
     * A new search result delivered to the running activity: the new intent is stored first so
     * loadDate parses its date, and then the day is rebuilt for that same date.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        this.intent = intent;
        // loadDate has to run before loadDay here, because the event lookup at the end of loadDay
        // reads calendar's month and year.
        loadDate();
        loadDay(intent.getExtras().getString("passdate"));
        // The superclass call comes after the reload, so the screen already holds the new day when
        // it runs.
        super.onNewIntent(intent);
    }

    /**
     * First setup: records the analytics screen view, inflates the layout, loads the year list and
     * parses the intent date. The day itself is drawn later by onResume, once fontSize is known.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // firstLoad stays true until the first loadDay, so onStart does not try to draw the day
        // before onResume has read the font-size setting.
        firstLoad = true;
        skipReload = false;

        // Get tracker.
        try {
            // Screen-view tracking is wrapped in a catch that discards any exception, so an
            // analytics failure cannot stop the day view from opening.
            Tracker t = ((ManoramaCalendar) getApplication()).getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("Search Date");
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
        }
        // Android requires window features to be requested before setContentView, which is why
        // this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dayview);
        startTime = System.currentTimeMillis();
        // These assignments are repeated by loadDate below, which also builds the calendar state
        // from the same extra.
        passDate = getIntent().getStringExtra("passdate");
        yearRangeLoader = new MonthDataLoader(this);
        years = yearRangeLoader.getYears();
        intent = getIntent();
        // Parses the intent date into calendar, dayOfMonth, dayName, year and month; no views are
        // touched yet.
        loadDate();


    }

    /**
     * Runs on every start. It reports to analytics, applies the chosen theme and re-inflates the
     * layout, so views found earlier belong to the replaced layout until loadDay and onResume look
     * them up again.
     */
    @Override
    protected void onStart() {
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // Runs before setContentView, so whatever applyTheme sets is in place when the layout
        // inflates and when loadDay later resolves theme attributes.
        ThemeHelper.applyTheme(this, new AppPreferences(this).getTheme());

        // The layout is inflated again here, so loadDay must run after this to fill the new copy
        // of the views.
        setContentView(R.layout.dayview);

        // Back image closes the activity.
        ImageView backbtn = (ImageView) findViewById(R.id.img_back);
        backbtn.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                finish();
            }
        });

        // On a restart (not the first start), the freshly inflated layout is filled at once for
        // passDate, using the fontSize already read by an earlier onResume.
        if (!firstLoad) {

            loadDay(passDate);
        }
        // A listener that does nothing makes the root layout clickable, so taps on empty areas are
        // taken by it.
        RelativeLayout lay = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        lay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The superclass start is called last, after the layout and day content are in place.
        super.onStart();

    }

    /**
     * Cancels the centre toast so it does not stay on screen after the activity leaves, and clears
     * the stored interstitial ad.
     */
    @Override
    public void onPause() {

        super.onPause();
        // toast is null until showCenterToast has run once.
        if (toast != null)
            toast.cancel();

        // Drops the shared interstitial reference held in CalendarUtils.store while this screen is
        // not in front.
        CalendarUtils.store.interstitialAd = null;

    }

    /**
     * Parses the intent's "passdate" into calendar and derives the day number, weekday name, year
     * and zero-based month. Example: 2017-03-05 gives dayOfMonth "5", DAY_OF_WEEK 1 (Sunday) so
     * weekdayNames[0], year 2017 and month 2.
     */
    private void loadDate() {
        startTime = System.currentTimeMillis();
        // Reads from the stored intent field, which onNewIntent may have replaced, not from
        // getIntent().
        passDate = intent.getStringExtra("passdate");

        yearRangeLoader = new MonthDataLoader(this);
        years = yearRangeLoader.getYears();
        calendar = Calendar.getInstance();
        // The extra must follow this pattern; the same formatter is kept for the day-stepping
        // methods to write dates back out.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // On a ParseException the error is only printed and date keeps whatever it held
            // before.
            date = dateFormat.parse(passDate);
        } catch (ParseException e) {
            System.out.println("ParseException");
            e.printStackTrace();
        }
        // calendar is a fresh instance each time, so earlier day steps are discarded and the view
        // returns to the intent's date.
        calendar.setTime(date);
        dayOfMonth = "" + calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.SUNDAY is 1, so subtracting one maps Sunday to the first array slot.
        dayName = weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based: March is 2.
        month = calendar.get(Calendar.MONTH);

    }


    /**
     * Show Top toast with greater duration
     *
     * @param message toast message
     */
    public final void showTopToast(String message) {

        // The custom font is loaded from assets on each call, and Malayalam-encoded messages are
        // drawn with it.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");

        // A toast with a custom view: a bordered row holding large white centred text.
        final Toast toast = new Toast(this);

        TableRow tableRow = new TableRow(this);
        tableRow.setBackgroundResource(R.drawable.search_list_border);

        TextView toastText = new TextView(this);
        toastText.setText(message);

        // Below API level 19 the face is made bold through the typeface style; from 19 on the
        // plain face is used.
        if (android.os.Build.VERSION.SDK_INT < kitKatApiLevel) {
            toastText.setTypeface(font1, Typeface.BOLD);
        } else {
            toastText.setTypeface(font1);
        }

        toastText.setTextSize(22);
        toastText.setGravity(Gravity.CENTER);
        toastText.setTextColor(Color.WHITE);
        toastText.setPadding(5, 5, 5, 5);

        tableRow.addView(toastText);

        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.FILL_PARENT);
        params.setMargins(5, 2, 5, 2);
        toastText.setLayoutParams(params);

        toast.setView(tableRow);
        toast.setDuration(Toast.LENGTH_LONG);

        // The toast's vertical offset comes from where the mal_dtl view sits in the window, so it
        // lines up with that row; malDetails must already be set by loadDay.
        int coordinates[] = new int[2];
        malDetails.getLocationInWindow(coordinates);

        // Gravity TOP with a y offset measured from the top edge puts the toast at the same height
        // as the found view.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, coordinates[1]);

        toast.show();
    }

    /**
     * Load specified date
     *
     * @param passdate Date to be displayed
     */
    @SuppressLint("NewApi")
    private void loadDay(String passdate) {
        // Both fields take the date so onResume and onStart reload this day rather than the intent
        // date.
        currentDate = passdate;
        passDate = currentDate;
        System.out.println("nwengdate:::;:" + passdate);


        // A Note carrying the date string in its text field is the key passed to every DateQueries
        // call below.
        Note cn = new Note();
        cn.text = passdate;


        // The single date row supplies all four calendar systems' dates, month names, years, the
        // special heading and FONT_COLOR.
        Cursor c = DateQueries.queryDateInfo(this, cn);
        try {
            // moveToFirst comes before the count test; with zero rows the else branch shows "No
            // data found." and every date field keeps its previous value.
            c.moveToFirst();
            if (c.getCount() > 0) {
                // Each column is trimmed. A null column would throw inside this try, the exception
                // is printed, and the fields not yet read keep their old values.
                engDate = c.getString(c.getColumnIndex("ENG_DATE")).trim();
                malDate = c.getString(c.getColumnIndex("MAL_DATE")).trim();
                shakaDate = c.getString(c.getColumnIndex("SHAKA_DATE")).trim();
                hijraDate = c.getString(c.getColumnIndex("HIJRA_DATE")).trim();
                specialHead = c.getString(c.getColumnIndex("SPECIAL_HEAD")).trim();
                fontColor = c.getString(c.getColumnIndex("FONT_COLOR")).trim();
                malMonthName = c.getString(c.getColumnIndex("MAL_MONTH_NAME")).trim();
                malYear = c.getString(c.getColumnIndex("MAL_YEAR")).trim();
                shakaMonthName = c.getString(c.getColumnIndex("SHAKA_MONTH_NAME")).trim();
                shakaYear = c.getString(c.getColumnIndex("SHAKA_YEAR")).trim();
                hijraMonthName = c.getString(c.getColumnIndex("HIJRA_MONTH_NAME")).trim();
                hijraYear = c.getString(c.getColumnIndex("HIJRA_YEAR")).trim();
                engMonthName = c.getString(c.getColumnIndex("ENG_MONTH_NAME")).trim();
                engYear = c.getString(c.getColumnIndex("ENG_YEAR")).trim();

            } else {
                Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on success, on an empty result and on an
            // exception.
            if (c != null) {
                c.close();
            }
        }
        System.out.println("eng_date : " + engDate + "mal_date : " + malDate);


        // The date header row is emptied and dayview_child is inflated into it, so each load
        // replaces the header instead of appending another.
        TableRow tablerow = (TableRow) findViewById(R.id.relativeLayout2);
        // The lookups that follow run after the child is added, so ids inside dayview_child
        // resolve to the fresh copy.
        tablerow.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.dayview_child, tablerow, false);
        tablerow.addView(view);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");
        TextView engdate = (TextView) findViewById(R.id.engdate);
        TextView maldate = (TextView) findViewById(R.id.maldate);
        TextView shaka = (TextView) findViewById(R.id.shaka);
        TextView hijra = (TextView) findViewById(R.id.hijra);
        TextView spcl_hed = (TextView) findViewById(R.id.special);
        engdate.setText("" + engDate);

        // The same two listener objects are reused on the nakshatra and thidhi rows below, so taps
        // there behave like taps on the MAL date and on tableRow5.
        ShareTextClickListener maldate_Listener = new ShareTextClickListener(this);
        maldate.setOnClickListener(maldate_Listener);
        TableRow lytmalcal = (TableRow) findViewById(R.id.tableRow5);

        ShareDetailClickListener tableRow_Listener = new ShareDetailClickListener(this);
        lytmalcal.setOnClickListener(tableRow_Listener);

        ScrollView scrollview = (ScrollView) findViewById(R.id.scrollView1);

        helpButton = (ImageButton) findViewById(R.id.helpshow_but);
        helpButton.setVisibility(View.VISIBLE);
        // The help button scrolls the details ScrollView back to the top.
        helpButton.setOnClickListener(new ScrollToTopClickListener(this, scrollview));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A separate Calendar is parsed from the passed date only to test the weekday; if parsing
        // fails it stays on the current date and time.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        try {
            cal.setTime(format.parse(passdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // A FONT_COLOR of RED or a Sunday (DAY_OF_WEEK 1) turns the English date red. Example:
        // 2017-03-05 is a Sunday, so it is red whatever FONT_COLOR holds.
        if (fontColor.equals("RED") || cal.get(Calendar.DAY_OF_WEEK) == 1) {
            engdate.setTextColor(Color.RED);
            spcl_hed.setTextColor(Color.BLACK);
        } else if (fontColor.equals("STROKE")) {
            // STROKE applies the stroke text style to the English date; in both this case and the
            // red case the special heading is black.
            engdate.setTextAppearance(getApplicationContext(), R.style.strokestyle);

            spcl_hed.setTextColor(Color.BLACK);

        } else {
            System.out.println("No style");
            // Any other FONT_COLOR, including an empty one, leaves the date's default style and
            // tints the special heading dark red.
            spcl_hed.setTextColor(Color.parseColor("#ad0000"));
        }


        maldate.setText("" + malDate);
        shaka.setText("" + shakaDate);
        hijra.setText("" + hijraDate);

        TextView txtday = (TextView) findViewById(R.id.daynme);
        TextView txtmonth = (TextView) findViewById(R.id.month_year);
        txtday.setText(dayName);
        txtmonth.setText(engMonthName + " " + engYear);
        txtday.setTypeface(font1);
        txtmonth.setTypeface(font1);
        // Commas in the special heading become line breaks, so "a,b" shows on two lines. The
        // converted text is also stored back in specialHead.
        specialHead = specialHead.replaceAll(",", "\n");
        spcl_hed.setText(specialHead);

        //--------------------- Natchathram and Thidhi-  (start) ---------------------
        spcl_hed.setTypeface(font1);
        // A transparent background lets the row behind the special heading show through.
        spcl_hed.setBackgroundColor(this.getResources().getColor(
                android.R.color.transparent));

        // Natchathram - Gets from DB
        ArrayList<NameValue> list = DateQueries.queryNaalList(SearchDateDayView.this, cn);


        // Thidhi - Gets from DB
        ArrayList<Bookmark> bookmarkList = DateQueries.queryThidhiList(SearchDateDayView.this, cn);

        // ------------------- Adding Natchathram and Thidhi values to table layout (start) --------------------
        TableLayout table = (TableLayout) findViewById(R.id.nalukal);


        // Each NameValue becomes one nakshatra_thidhi_child row: the name, in the custom font,
        // goes in the title cell and the value in the second cell. A null list adds no rows.
        if (list != null) { // Adding Natchathram Values to Table Row (start)
            for (int i = 0; i < list.size(); i++) {
                NameValue item = list.get(i);
                View a = getLayoutInflater().inflate(R.layout.nakshatra_thidhi_child, table, false);
                TextView na_thidhi_item = (TextView) a.findViewById(R.id.naal_thidhi_title);
                TextView na_date_item = (TextView) a.findViewById(R.id.na_vinazhika);

                na_thidhi_item.setTypeface(font1);
                na_thidhi_item.getPaint().setAntiAlias(true);
                // The empty-string prefix turns any value, including null, into text for setText.
                na_thidhi_item.setText("" + item.getName());
                na_date_item.getPaint().setAntiAlias(true);
                na_date_item.setText("" + item.getValue());

                na_thidhi_item.setOnClickListener(maldate_Listener);
                na_date_item.setOnClickListener(tableRow_Listener);

                table.addView(a);
            }
        } // Adding Natchathram Values to Table Row (end)


        // Thidhi rows use the same row layout. Each Bookmark's getUrl text fills the title cell
        // and its getSummary text the second cell; a null list adds no rows.
        if (bookmarkList != null) { // Adding Thidhi Values to Table Row (start)
            for (int i = 0; i < bookmarkList.size(); i++) {
                Bookmark item = bookmarkList.get(i);
                View a = getLayoutInflater().inflate(R.layout.nakshatra_thidhi_child, table, false);
                TextView na_thidhi_item = (TextView) a.findViewById(R.id.naal_thidhi_title);
                TextView na_date_item = (TextView) a.findViewById(R.id.na_vinazhika);

                na_thidhi_item.setTypeface(font1);
                na_thidhi_item.getPaint().setAntiAlias(true);
                na_thidhi_item.setText("" + item.getUrl());
                na_date_item.getPaint().setAntiAlias(true);
                na_date_item.setText("" + item.getSummary());

                na_thidhi_item.setOnClickListener(maldate_Listener);
                na_date_item.setOnClickListener(tableRow_Listener);

                table.addView(a);
            }
        }  // Adding Thidhi Values to Table Row (end)
        // ------------------- Adding Natchathram and Thidhi values to table layout (end) --------------------

        // --------------------------- Natchathram and Thidhi- (end) --------------------------

        //--------------------- Vinazhikakal - (start) ---------------------
        System.currentTimeMillis();

        // The three detail views for the calendar systems get the custom font; malDetails is also
        // kept as a field for showTopToast.
        malDetails = (TextView) findViewById(R.id.mal_dtl);
        TextView shakDetails = (TextView) findViewById(R.id.shak_dtl);
        TextView hijrDetails = (TextView) findViewById(R.id.hij_dtl);
        malDetails.setTypeface(font1);
        shakDetails.setTypeface(font1);
        hijrDetails.setTypeface(font1);

        // Only the first load shows the three-line toast, and only when the help overlay was not
        // just opened. The lines read "malDate malMonthName malYear", then the SHAKA and HIJRA
        // equivalents.
        if (firstLoad && !skipReload) {
            String message = malDate + " " + malMonthName + " " + malYear + "\n" +
                    shakaDate + " " + shakaMonthName + " " + shakaYear + "\n" +
                    hijraDate + " " + hijraMonthName + " " + hijraYear;


            showCenterToast(message);
        }
        // The help-overlay suppression lasts for a single load.
        if (skipReload) {
            skipReload = false;
        }
        // Cleared after the first load, so later loads (day steps, restarts) skip this toast; the
        // day-stepping methods post their own message instead.
        firstLoad = false;
        //--------------------- Vinazhikakal - (end) ---------------------


        // Day Details - Gets from DB

        dayDetails = (TableLayout) findViewById(R.id.day_details);
        // Every section below is added into dayDetails, so it is cleared first to keep a reload
        // from duplicating sections.
        dayDetails.removeAllViews();

        // Getting Color Values from Theme
        // Kaalam Image

        TypedValue kaalamImage = new TypedValue();
        // resolveAttribute with resolveRefs true puts the referenced resource id in resourceId,
        // and that drawable becomes the background of every section header row below.
        getTheme().resolveAttribute(R.attr.textTitleBarBG, kaalamImage, true);
        // The same Drawable instance is set as the background of several header rows.
        Drawable kaalamImage_drw = getResources().getDrawable(kaalamImage.resourceId);

        TypedValue kaalamText = new TypedValue();
        getTheme().resolveAttribute(R.attr.textTitleBarBGwithAdd, kaalamText, true);
        getResources().getDrawable(kaalamText.resourceId);

        TypedValue adButton = new TypedValue();
        getTheme().resolveAttribute(R.attr.addButton, adButton, true);
        getResources().getDrawable(adButton.resourceId);

        TypedValue adText = new TypedValue();
        getTheme().resolveAttribute(R.attr.addButtonBGImage, adText, true);
        getResources().getDrawable(adText.resourceId);

        TypedValue txtcol = new TypedValue();
        getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, txtcol, true);
        // For colour attributes the resolved colour value is in data, which is why these lines
        // read data rather than resourceId.
        textColor = txtcol.data;

        TypedValue txtcol2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.noteTitle, txtcol2, true);

        TypedValue txtcol3 = new TypedValue();
        getTheme().resolveAttribute(R.attr.noteDesc, txtcol3, true);


        TypedValue note_box = new TypedValue();
        getTheme().resolveAttribute(R.attr.noteBox, note_box, true);

        // Note colours are resolved and stored on each load even though the sections in this
        // method do not use them.
        noteDescColor = txtcol3.data;
        noteTitleColor = txtcol2.data;
        noteBoxColor = note_box.data;

        TypedValue raahuBg = new TypedValue();
        getTheme().resolveAttribute(R.attr.raahuguliInfoBG, raahuBg, true);
        raahuBgColor = raahuBg.data;

        TypedValue shadedText = new TypedValue();
        getTheme().resolveAttribute(R.attr.shadedTextColor, shadedText, true);
        shadedTextColor = shadedText.data;


        // ------------------- RAAHU-KAALAM and GHULI KAALAM (start) ----------------------
        HashMap<String, String> kaalamMap = DateQueries.queryKaalamMap(SearchDateDayView.this, cn);

        System.currentTimeMillis();

        // The raahu/guli section is built only when the kaalam map query returns a map. It
        // consists of a header row, a row holding the inflated raahu_guli_child box, and a shaded
        // explanatory note row.
        if (kaalamMap != null) { // Adding TableRow to processing Raahu and Ghuli Kaalam


            TableRow tablerow1 = new TableRow(this);
            TableRow tablerow2 = new TableRow(this);

            TextView headingRaahuGuli = new TextView(this);


            tablerow1.setGravity(Gravity.LEFT);
            // setBackground exists only from API 16, so older versions use the older
            // setBackgroundDrawable for the same header image.
            if (Build.VERSION.SDK_INT < 16) {
                tablerow1.setBackgroundDrawable(kaalamImage_drw);
            } else {
                tablerow1.setBackground(kaalamImage_drw);
            }

            TableLayout.LayoutParams tr_headlp = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.FILL_PARENT);
            tablerow1.setLayoutParams(tr_headlp);

            TableRow.LayoutParams tvHead_LeftRightMargin = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.FILL_PARENT
            );

            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                headingRaahuGuli.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);

            } else if (fontSize.equals("medium")) {
                headingRaahuGuli.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);

            } else {
                headingRaahuGuli.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);

            }
            // (ends here)

            tvHead_LeftRightMargin.setMargins(5, 0, 0, 0);
            headingRaahuGuli.setLayoutParams(tvHead_LeftRightMargin);

            headingRaahuGuli.setTextColor(textColor); // Applying Themed Color

            headingRaahuGuli.setGravity(Gravity.LEFT);
            String headingR = "\u00f8\u00de\u00d9\u00e1 _ \u00b7\u00e1{\u00df\u00b5X \u00b5\u00de\u00dcBZ";


            headingRaahuGuli.setText(headingR);
            headingRaahuGuli.setTypeface(font1);

            tablerow1.addView(headingRaahuGuli);


            // Inflated with no parent, so the box gets default layout parameters when added to
            // tablerow2.
            View raahuBox = getLayoutInflater().inflate(R.layout.raahu_guli_child, null);
            TextView raahu = (TextView) raahuBox.findViewById(R.id.raahu);
            TextView guli = (TextView) raahuBox.findViewById(R.id.guli);
            TextView raahuTime = (TextView) raahuBox.findViewById(R.id.raahu_time);
            TextView guliTime = (TextView) raahuBox.findViewById(R.id.guli_time);


            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                raahu.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                guli.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                raahuTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                guliTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);

            } else if (fontSize.equals("medium")) {
                raahu.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                guli.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                raahuTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                guliTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

            } else {
                raahu.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                guli.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                raahuTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                guliTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
            }
            // (ends here)

            // Applying Themed Color
            raahu.setTextColor(textColor);
            guli.setTextColor(textColor);
            raahuTime.setTextColor(textColor);
            guliTime.setTextColor(textColor);

            raahu.setTypeface(font1);
            guli.setTypeface(font1);
            // Times come from the RAAHU_TIME and GULI_TIME keys; a missing key leaves the view
            // empty, since the map returns null.
            raahuTime.setText(kaalamMap.get("RAAHU_TIME"));
            guliTime.setText(kaalamMap.get("GULI_TIME"));

            tablerow2.addView(raahuBox);

            // The note row uses the theme's raahu background and shaded text colour, with a
            // 3-pixel bottom margin before the next section.
            TableRow tablerow3 = new TableRow(this);
            tablerow3.setBackgroundColor(raahuBgColor);
            TextView tablerow3_textview = new TextView(this);
            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                tablerow3_textview.setTextAppearance(getApplicationContext(), R.style.txt_mal_small_large);

            } else if (fontSize.equals("medium")) {
                tablerow3_textview.setTextAppearance(getApplicationContext(), R.style.txt_mal_small_medium);

            } else {
                tablerow3_textview.setTextAppearance(getApplicationContext(), R.style.txt_mal_small_small);

            }
            // (ends here)
            tablerow3_textview.setText("\u00a9\u00c6\u00cf\u00a2 \u00a6\u00f9\u00e1 \u00ce\u00c3\u00dfA\u00a1 \u00aeK \u00a5\u00bf\u00df\u00d8\u00a1@\u00de\u00c8J\u00df\u00dc\u00de\u00c3\u00a1 \u00f8\u00de\u00d9\u00e1\u00b5\u00de\u00dc\u00a2 , \u00b7\u00e1{\u00df\u00b5\u00b5\u00de\u00dc \u00d8\u00ce\u00cf\u00a2 \u00c8W\u00b5\u00df\u00cf\u00dfG\u00e1U\u00c4\u00a1 . \u00a9\u00c6\u00cf\u00d8\u00ce\u00cfJ\u00df\u00e6\u00dc \u00d5c\u00c4c\u00de\u00d8J\u00df\u00c8e\u00d8\u00f8\u00df\u201a\u00e1 \u00f8\u00de\u00d9\u00e1\u00b5\u00de\u00dc, \u00b7\u00e1{\u00df\u00b5\u00b5\u00de\u00dc \u00d8\u00ce\u00cf\u00a2 \u00b5\u00c3A\u00deA\u00c3\u00a2 .");
            tablerow3_textview.setTypeface(font1);
            tablerow3_textview.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
            tablerow3_textview.getPaint().setAntiAlias(true);
            tablerow3_textview.setTextColor(shadedTextColor);
            tablerow3_textview.setGravity(Gravity.LEFT);

            TableLayout.LayoutParams tablerow3_layoutparam = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.FILL_PARENT);
            // The TextView's layout parameters are set twice; the second assignment below, with
            // left and right margins, is the one that applies.
            tablerow3_layoutparam.setMargins(0, 0, 0, 3);
            tablerow3.setLayoutParams(tablerow3_layoutparam);

            TableRow.LayoutParams tv3_layoutparam = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT);
            tv3_layoutparam.setMargins(5, 0, 3, 0);
            tablerow3_textview.setLayoutParams(tv3_layoutparam);
            tablerow3.addView(tablerow3_textview);


            // The header, box and note are added in that order so they display top to bottom.
            dayDetails.addView(tablerow1);
            dayDetails.addView(tablerow2);
            dayDetails.addView(tablerow3);


        } // Raahu Kaalam and Ghuli Kaalam


        // --------------------------- Raahu-Kaalam and Ghuli Kaalam (end) --------------------------

        // ------------------- MUHOORTHAMGAL (start) ----------------------
        long muhstart = System.currentTimeMillis();
        // Muhoortham rows come back as a cursor of TYPE_NAME, FROM_TIME and TO_TIME; the loop
        // below folds them into one text entry per type.
        Cursor muce = DateQueries.queryMuhoorthangal(SearchDateDayView.this, cn);
        HashMap<String, String> muhormap = null;
        // A null cursor skips both the grouping and the table.
        if (muce != null) {
            try {
                // As with the date query, a zero count shows "No data found." and leaves muhormap
                // null.
                muce.moveToFirst();
                if (muce.getCount() > 0) {

                    // muh_name and timeval hold the previous row's type and its accumulated time
                    // text while the loop walks forward, so each group is written only when the
                    // type changes or the cursor ends.
                    String muh_name = "";
                    String timeval = "";
                    muhormap = new HashMap<String, String>();
                    // Consecutive rows of the same type are joined into one entry
                    do {
                        // A space is appended to each type name, so map keys and the names shown
                        // in the table end with a trailing space.
                        String typnme = muce.getString(muce.getColumnIndex("TYPE_NAME")).trim() + " ";
                        String muhtime = muce.getString(muce.getColumnIndex("FROM_TIME"));
                        String totime = muce.getString(muce.getColumnIndex("TO_TIME")).trim();
                        System.out.println(totime);
                        // A row with an empty TO_TIME shows only its start time; otherwise it
                        // reads "FROM - TO", such as "6:00 - 6:30".
                        if (totime != null && !totime.equals("")) {
                            muhtime += " - " + totime;
                        }

                        System.out.println("datas::::muh_name::0:" + typnme + " muh_time" + muhtime);
                        // Example rows (A, 6:00, 6:30), (A, 9:00, empty), (B, 10:00, 11:00). Row 2
                        // matches A, so its text becomes "6:00 - 6:30\n9:00". Row 3 changes type,
                        // so A is stored with that joined text, and because it is last, B is
                        // stored as "10:00 - 11:00".
                        if (muh_name.equals(typnme)) {
                            System.out.println("MUH_NAME EQUALS");


                            muhtime = timeval + "\n" + muhtime;
                        } else if (timeval != null && !timeval.equals("")) {
                            System.out.println("INSERTING muh_name::0:" + muh_name + " timeval" + timeval);
                            // The finished group for the previous type is stored once a different
                            // type starts. A type that appears again after another type replaces
                            // its earlier entry, because map keys are unique.
                            muhormap.put(muh_name, timeval);
                        }

                        // The final group has no following row to trigger the store, so the last
                        // row writes its own type's accumulated text.
                        if (muce.isLast()) {
                            System.out.println("INSERTING typnme::0:" + typnme + " timeval" + muhtime);
                            muhormap.put(typnme, muhtime);
                        }
                        // Carries this row's type and text into the next iteration for the
                        // comparison above.
                        muh_name = typnme;
                        timeval = muhtime;

                    } while (muce.moveToNext());

                } else {
                    Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether grouping succeeded or threw.
                muce.close();
            }
        }

        // The table is built only when the query returned rows; the section header goes first,
        // then one two-cell row per map entry.
        if (muce != null && muce.getCount() > 0) {

            TableRow tabhead1 = new TableRow(this);
            TextView tvthead1 = new TextView(this);

            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                tvthead1.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);

            } else if (fontSize.equals("medium")) {
                tvthead1.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);

            } else {
                tvthead1.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);

            }
            // (ends here )

            TableLayout tablelayout_muhor = new TableLayout(this);

            tabhead1.setGravity(Gravity.LEFT);

            if (Build.VERSION.SDK_INT < 16) {
                tabhead1.setBackgroundDrawable(kaalamImage_drw);
            } else {
                tabhead1.setBackground(kaalamImage_drw);
            }
            tabhead1.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.FILL_PARENT));

            TableRow.LayoutParams params1111 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.FILL_PARENT);

            params1111.setMargins(5, 0, 0, 0);
            tvthead1.setLayoutParams(params1111);

            tvthead1.setTextColor(textColor); // Applying Themed Color

            tvthead1.setGravity(Gravity.LEFT);
            String muhourhdtl = "\u00ce\u00e1-\u00d9\u00e2V-JBZ";


            tvthead1.setText(muhourhdtl);
            tvthead1.setTypeface(font1);

            tabhead1.addView(tvthead1);
            dayDetails.addView(tabhead1);
            // Entries come out in HashMap iteration order, which is not the order of the cursor
            // rows.
            for (Map.Entry<String, String> entry : muhormap.entrySet()) {
                System.out.println(entry.getKey() + "/" + entry.getValue());
            }

            // Each entry becomes a row with the type name in the custom font on the left and the
            // time text, possibly several lines, on the right.
            for (Map.Entry<String, String> entry : muhormap.entrySet()) {

                TableRow tabrow2 = new TableRow(this);
                TextView muh_description = new TextView(this);
                TextView muh_description_time = new TextView(this);

                if (fontSize.equals("large")) {  // Changing Text Size based on User Settings (Setting Font-Size)
                    muh_description.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                    muh_description_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                } else if (fontSize.equals("medium")) {
                    muh_description.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                    muh_description_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                } else {
                    muh_description.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                    muh_description_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

                }
                // (ends here)

                muh_description.setText(entry.getKey());
                muh_description.setTypeface(font1);

                // Both cells wrap their content, so a multi-line time value makes its row taller.
                muh_description.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                muh_description.setPadding(5, 0, 0, 0);

                muh_description.setTextColor(textColor);

                muh_description_time.setText(entry.getValue());
                muh_description_time.setTextColor(textColor);

                muh_description_time.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                // A weight sum of 1 is set on each row, but neither cell is given a weight.
                tabrow2.setWeightSum(1f);
                tabrow2.addView(muh_description);
                tabrow2.addView(muh_description_time);

                tablelayout_muhor.addView(tabrow2);

            }
            // The muhoortham rows sit in their own nested TableLayout, so their column widths are
            // measured apart from the other sections in dayDetails.
            dayDetails.addView(tablelayout_muhor);
        }

        long muhend = System.currentTimeMillis();
        // Logs how long the muhoortham section took, measured from before its query.
        System.out.println("MUHOORTHAMbox timer:::44444444444:::::::::::" + (muhend - muhstart));
        // ------------------- MUHOORTHAMGAL (end) ----------------------

        // ------------------- NAMASKARAMGAL (start) ---------------------

        HashMap<String, String> numaskhaaram_map = DateQueries.queryNamaskaraSamayam(SearchDateDayView.this, cn);

        // The namaskaram section is built only when the query returns a map. It is a header row
        // plus the inflated namaskaram_child box holding six label/time pairs.
        if (numaskhaaram_map != null) { // Adding TableRow to processing Namaskaram Values


            TableRow tablerow1 = new TableRow(this);
            TableRow tablerow2 = new TableRow(this);

            TextView headingNamaskaram = new TextView(this);

            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                headingNamaskaram.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);

            } else if (fontSize.equals("medium")) {
                headingNamaskaram.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);

            } else {
                headingNamaskaram.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);

            }
            // (ends here)

            tablerow1.setGravity(Gravity.LEFT);

            if (Build.VERSION.SDK_INT < 16) {
                tablerow1.setBackgroundDrawable(kaalamImage_drw);
            } else {
                tablerow1.setBackground(kaalamImage_drw);
            }

            tablerow1.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.FILL_PARENT));

            TableRow.LayoutParams tvHead_LeftRightMargin = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.FILL_PARENT);


            tvHead_LeftRightMargin.setMargins(5, 0, 0, 0);
            headingNamaskaram.setLayoutParams(tvHead_LeftRightMargin);


            headingNamaskaram.setTextColor(textColor); // Applying Themed Color

            headingNamaskaram.setGravity(Gravity.LEFT);
            String namaskaramHead = "\u00c8\u00ce\u00d8\u00a1\u00b5\u00de\u00f8\u00d8\u00ce\u00cfBZ";

            headingNamaskaram.setText(namaskaramHead);
            headingNamaskaram.setTypeface(font1);
            tablerow1.addView(headingNamaskaram);

            // Inflated without a parent, like the raahu box; it takes default parameters when
            // added to tablerow2.
            View namaskaram_Box = getLayoutInflater().inflate(R.layout.namaskaram_child, null);
            TextView suhur = (TextView) namaskaram_Box.findViewById(R.id.suhur);
            TextView asar = (TextView) namaskaram_Box.findViewById(R.id.asar);
            TextView magrib = (TextView) namaskaram_Box.findViewById(R.id.magrib);
            TextView ishag = (TextView) namaskaram_Box.findViewById(R.id.ishah);
            TextView subahi = (TextView) namaskaram_Box.findViewById(R.id.subhi);
            TextView udhayam = (TextView) namaskaram_Box.findViewById(R.id.udayam);
            TextView suhur_time = (TextView) namaskaram_Box.findViewById(R.id.suhur_time);
            TextView asar_time = (TextView) namaskaram_Box.findViewById(R.id.asar_time);
            TextView magrib_time = (TextView) namaskaram_Box.findViewById(R.id.magrib_time);
            TextView ishag_time = (TextView) namaskaram_Box.findViewById(R.id.ishah_time);
            TextView subahi_time = (TextView) namaskaram_Box.findViewById(R.id.subhi_time);
            TextView udhayam_time = (TextView) namaskaram_Box.findViewById(R.id.udayam_time);


            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                // In the large setting the labels use the large style while the times use the
                // medium English style, so the time column stays narrower.
                suhur.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                suhur_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                asar.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                asar_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                magrib.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                magrib_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                ishag.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                ishag_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                subahi.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                subahi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                udhayam.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                udhayam_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

            } else if (fontSize.equals("medium")) {
                suhur.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                suhur_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                asar.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                asar_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                magrib.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                magrib_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                ishag.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                ishag_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                subahi.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                subahi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                udhayam.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                udhayam_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

            } else {
                suhur.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                suhur_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

                asar.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                asar_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

                magrib.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                magrib_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

                ishag.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                ishag_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

                subahi.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                subahi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

                udhayam.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                udhayam_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

            }
            // (ends here)

            // Applying themed color
            suhur.setTextColor(textColor);
            suhur_time.setTextColor(textColor);

            asar.setTextColor(textColor);
            asar_time.setTextColor(textColor);

            magrib.setTextColor(textColor);
            magrib_time.setTextColor(textColor);

            ishag.setTextColor(textColor);
            ishag_time.setTextColor(textColor);

            subahi.setTextColor(textColor);
            subahi_time.setTextColor(textColor);

            udhayam.setTextColor(textColor);
            udhayam_time.setTextColor(textColor);

            suhur.setTypeface(font1);
            asar.setTypeface(font1);
            magrib.setTypeface(font1);
            ishag.setTypeface(font1);
            subahi.setTypeface(font1);
            udhayam.setTypeface(font1);

            // Map keys "suhar", "azhar", "magrib", "ishag", "subhahi" and "udhayam" fill the six
            // time views; a key the query does not return leaves that time blank.
            suhur_time.setText(numaskhaaram_map.get("suhar"));
            asar_time.setText(numaskhaaram_map.get("azhar"));
            magrib_time.setText(numaskhaaram_map.get("magrib"));
            ishag_time.setText(numaskhaaram_map.get("ishag"));
            subahi_time.setText(numaskhaaram_map.get("subhahi"));
            udhayam_time.setText(numaskhaaram_map.get("udhayam"));

            // The box is added inside tablerow2, and the header is added to dayDetails before it.
            tablerow2.addView(namaskaram_Box);

            dayDetails.addView(tablerow1);
            dayDetails.addView(tablerow2);

        } // Adding TableRow to processing Namaskaram Values

        long nameend = System.currentTimeMillis();
        System.out.println("NAMASKARAMbox timer:::444444444:::::::::::" + (nameend - muhend));

        // --------------------------- NAMASKARAMGAL (end) ---------------------------
        // ----------------------- VISHESHAMGAL (start) -----------------------------
        String[] vishesham = DateQueries.queryVisheshamArray(SearchDateDayView.this, cn);

        // The vishesham section is built only for a non-null array. Each string becomes a row of
        // two cells, a bullet and the text, inside a nested TableLayout.
        if (vishesham != null) { // Adding TableRow to processing vishesham values

            TableRow tablerow1 = new TableRow(this);
            TableRow tablerow2 = new TableRow(this);

            TextView headingVishesham = new TextView(this);
            TableLayout tablelayoutV = new TableLayout(this);


            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                headingVishesham.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);

            } else if (fontSize.equals("medium")) {
                headingVishesham.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);

            } else {
                headingVishesham.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);

            }
            // (ends here)

            tablerow1.setGravity(Gravity.LEFT);
            // Heading text for this section, drawn later with the custom font.
            String viesham = "\u00d5\u00df\u00e7\u00d6\u00d7BZ";

            // -------------------VISHESHAM Processing ----------------------
            for (int i = 0; i < vishesham.length; ++i) { // bullet and text in two cells
                TableRow row = new TableRow(this);
                TextView vish_I = new TextView(this);
                TextView vish_II = new TextView(this);

                // Changing Text Size based on User Settings (Setting Font-Size)
                if (fontSize.equals("large")) {
                    vish_I.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                    vish_II.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);

                } else if (fontSize.equals("medium")) {
                    vish_I.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                    vish_II.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);


                } else {
                    vish_I.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                    vish_II.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                }
                // (ends here)

                // Applying Themed Color
                vish_I.setTextColor(textColor);
                // The bullet cell uses the default font and is pinned to the top, so it stays
                // beside the first line when the text wraps.
                vish_I.setText("\u25e6 ");
                TableRow.LayoutParams bulletParams = new TableRow.LayoutParams();
                bulletParams.gravity = Gravity.TOP;
                vish_I.setLayoutParams(bulletParams);
                vish_I.setPadding(5, 0, 0, 0);


                vish_II.setText("" + vishesham[i]);
                vish_II.setTypeface(font1);
                vish_II.getPaint().setAntiAlias(true);
                vish_II.setTextColor(textColor);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, (float) 1.00);
                // The text cell takes weight 1 and so fills the rest of the row.
                if (i == vishesham.length - 1) {
                    params.setMargins(0, 0, 0, 11); // last item should have more margin from other so other part of table layout will have correct margin
                } else {
                    params.setMargins(0, 0, 0, 5);

                }


                vish_II.setLayoutParams(params);
                vish_II.setPadding(0, 0, 0, 3);


                row.addView(vish_I);
                row.addView(vish_II);


                // The row's layout parameters are set after it is added, replacing the ones the
                // TableLayout assigned when it was added.
                tablelayoutV.addView(row);
                row.setLayoutParams(new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.WRAP_CONTENT,
                        TableLayout.LayoutParams.WRAP_CONTENT, (float) 1.00));

            }


            if (Build.VERSION.SDK_INT < 16) {
                tablerow1.setBackgroundDrawable(kaalamImage_drw);
            } else {
                tablerow1.setBackground(kaalamImage_drw);
            }
            tablerow1.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.FILL_PARENT));

            TableRow.LayoutParams tvHead_LeftRightMargin = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.FILL_PARENT);


            tvHead_LeftRightMargin.setMargins(5, 0, 0, 0);
            headingVishesham.setLayoutParams(tvHead_LeftRightMargin);


            headingVishesham.setTextColor(textColor); // Applying Themed Color

            headingVishesham.setGravity(Gravity.LEFT);

            headingVishesham.setText(viesham);
            headingVishesham.setTypeface(font1);
            tablerow1.addView(headingVishesham);


            // The nested table keeps a 10-pixel right margin and a 2-pixel bottom margin inside
            // tablerow2.
            TableRow.LayoutParams tablelayout_layoutparams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT);
            tablelayout_layoutparams.setMargins(0, 0, 10, 2);  // left,top,right,bottom
            tablelayoutV.setLayoutParams(tablelayout_layoutparams);

            TableRow.LayoutParams tablerow2_layoutparams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT, (float) 1.00);
            tablerow2_layoutparams.setMargins(5, 0, 5, 0);


            // tablerow2 is given TableRow parameters even though it is added to a TableLayout.
            tablerow2.setLayoutParams(tablerow2_layoutparams);

            tablerow2.addView(tablelayoutV);

            dayDetails.addView(tablerow1); // View Header to layout
            dayDetails.addView(tablerow2); // View Body to layout

        } // Adding TableRow to processing vishesham values
        long visheshamend = System.currentTimeMillis();
        System.out.println("VISHESHAMbox timer:::55555555555:::::::::::" + (visheshamend - nameend));
        // ------------------------ VISHESHAMGAL (end) ----------------------------


        // ---------------------- UDHAYA-ASTHAMAYANGAL (start) -------------------

        HashMap<String, String> uda_astamaya_map = DateQueries.queryUdhayaasthamayangal(SearchDateDayView.this, cn);

        // The sunrise/sunset section is built only when the query returns a map. Its header row is
        // added right away; the body row follows after its views are filled.
        if (uda_astamaya_map != null) { // Adding TableRow to processing udhaya & asthamayangal Values


            TableRow tablerow1 = new TableRow(this);
            TableRow tablerow2 = new TableRow(this);

            TextView headingUdhayam = new TextView(this);


            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                headingUdhayam.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);

            } else if (fontSize.equals("medium")) {
                headingUdhayam.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);

            } else {
                headingUdhayam.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);

            }
            // (ends here)


            tablerow1.setGravity(Gravity.LEFT);

            if (Build.VERSION.SDK_INT < 16) {
                tablerow1.setBackgroundDrawable(kaalamImage_drw);
            } else {
                tablerow1.setBackground(kaalamImage_drw);
            }

            TableLayout.LayoutParams header_tr_layoutparam = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.FILL_PARENT);
            header_tr_layoutparam.setMargins(0, 2, 0, 0);
            tablerow1.setLayoutParams(header_tr_layoutparam);

            TableRow.LayoutParams tvHead_LeftRightMargin = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.FILL_PARENT);

            tvHead_LeftRightMargin.setMargins(5, 0, 0, 0);
            headingUdhayam.setLayoutParams(tvHead_LeftRightMargin);


            headingUdhayam.setTextColor(textColor); // Applying Themed Color

            headingUdhayam.setGravity(Gravity.LEFT);

            String udhayamhead = "\u00a9\u00c6\u00cf\u00de\u00d8\u00a1\u00c4\u00ce\u00cfBZ";

            headingUdhayam.setText(udhayamhead);
            headingUdhayam.setTypeface(font1);

            tablerow1.addView(headingUdhayam);
            // The header goes into dayDetails before the body is built, keeping header-then-body
            // order.
            dayDetails.addView(tablerow1);

            tablerow2.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.FILL_PARENT));


            RelativeLayout relativeLayout = new RelativeLayout(this);
            tablerow2.addView(relativeLayout);

            // tablerow is passed only so the inflater can build layout parameters; with
            // attachToRoot false the box is not added to it, and it is placed in a RelativeLayout
            // instead.
            View udayasthamayam_box = getLayoutInflater().inflate(R.layout.udayasthamayam_child, tablerow, false);

            relativeLayout.addView(udayasthamayam_box);
            relativeLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));

            TextView udayam_head = (TextView) udayasthamayam_box.findViewById(R.id.udayam_head);
            TextView asthmayam_head = (TextView) udayasthamayam_box.findViewById(R.id.asthamayam_head);

            TextView thiru_head = (TextView) udayasthamayam_box.findViewById(R.id.a_thiru_head);
            TextView kochin_head = (TextView) udayasthamayam_box.findViewById(R.id.a_kochin_head);
            TextView kozhi_head = (TextView) udayasthamayam_box.findViewById(R.id.a_kozhi_head);

            TextView u_thiru_head = (TextView) udayasthamayam_box.findViewById(R.id.u_thiru_head);
            TextView u_kochin_head = (TextView) udayasthamayam_box.findViewById(R.id.u_kochin_head);
            TextView u_kozhi_head = (TextView) udayasthamayam_box.findViewById(R.id.u_kozhi_head);


            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                udayam_head.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large_head);
                asthmayam_head.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large_head);

            } else if (fontSize.equals("medium")) {
                udayam_head.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium_head);
                asthmayam_head.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium_head);

            } else {
                udayam_head.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small_head);
                asthmayam_head.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small_head);

            }
            // (ends here)


            // Applying Themed Color
            udayam_head.setTextColor(textColor);
            asthmayam_head.setTextColor(textColor);

            udayam_head.setTypeface(font1);
            asthmayam_head.setTypeface(font1);

            thiru_head.setTypeface(font1);
            // The place-name headings are fixed at size 18 and do not follow the font-size setting
            // applied to the other labels.
            thiru_head.setTextSize(18);

            kochin_head.setTypeface(font1);
            kochin_head.setTextSize(18);

            kozhi_head.setTypeface(font1);
            kozhi_head.setTextSize(18);

            u_thiru_head.setTypeface(font1);
            u_thiru_head.setTextSize(18);

            u_kochin_head.setTypeface(font1);
            u_kochin_head.setTextSize(18);

            u_kozhi_head.setTypeface(font1);
            u_kozhi_head.setTextSize(18);

            TextView a_thiru_time = (TextView) udayasthamayam_box.findViewById(R.id.a_thiru_time);
            TextView a_kochin_time = (TextView) udayasthamayam_box.findViewById(R.id.a_kochin_time);
            TextView a_kozhi_time = (TextView) udayasthamayam_box.findViewById(R.id.a_kozhi_time);

            TextView u_thiru_time = (TextView) udayasthamayam_box.findViewById(R.id.u_thiru_time);
            TextView u_kochin_time = (TextView) udayasthamayam_box.findViewById(R.id.u_kochin_time);
            TextView u_kozhi_time = (TextView) udayasthamayam_box.findViewById(R.id.u_kozhi_time);


            // Changing Text Size based on User Settings (Setting Font-Size)
            if (fontSize.equals("large")) {
                a_thiru_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                a_kochin_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                a_kozhi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);

                u_thiru_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                u_kochin_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                u_kozhi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);

            } else if (fontSize.equals("medium")) {
                a_thiru_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                a_kochin_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                a_kozhi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

                u_thiru_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                u_kochin_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                u_kozhi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);

            } else {
                a_thiru_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                a_kochin_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                a_kozhi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

                u_thiru_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                u_kochin_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                u_kozhi_time.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);

            }
            // (ends here)

            // Applying Themed Color
            a_thiru_time.setTextColor(textColor);
            a_kochin_time.setTextColor(textColor);
            a_kozhi_time.setTextColor(textColor);

            u_thiru_time.setTextColor(textColor);
            u_kochin_time.setTextColor(textColor);
            u_kozhi_time.setTextColor(textColor);

            // Rising times come from keys ending in "_udhayam", one each for the thiru, kochi and
            // kozhi columns.
            u_thiru_time.setText(uda_astamaya_map.get("thiru_udhayam"));
            u_kochin_time.setText(uda_astamaya_map.get("kochi_udhayam"));
            u_kozhi_time.setText(uda_astamaya_map.get("kozhi_udhayam"));

            // Setting times use keys ending in "_asthahayam", spelled exactly as the query's map
            // keys.
            a_thiru_time.setText(uda_astamaya_map.get("thiru_asthahayam"));
            a_kochin_time.setText(uda_astamaya_map.get("kochi_asthahayam"));
            a_kozhi_time.setText(uda_astamaya_map.get("kozhi_asthahayam"));

            long endT = System.currentTimeMillis();
            System.out.println("UDHAYASTHAMAYAMbox timer:::6666666666:::::::::::" + (endT - visheshamend));


            // The body row is added last, under the header already placed.
            dayDetails.addView(tablerow2);

        }  // Adding TableRow to processing udhaya & asthamayangal Values
        // ---------------------------- UDHAYA-ASTHAMAYANGAL (end) ----------------------


        ImageView plyic = (ImageView) findViewById(R.id.eventView);

        // engDate is parsed as an int, so ENG_DATE must hold a plain day number. Month and year
        // come from calendar, which next/previous day move (the month and year fields do not).
        List<Integer> dateList = null;

        // Month and year are passed as calendar returns them, so the month is zero-based.
        try {
            dateList = EventQueries.listEventIdsOnDate(context, Integer.parseInt(engDate), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        } catch (Exception e) {
            // A non-numeric engDate, such as the empty string left when the first date query found
            // nothing, lands here: a short toast is shown and the activity finishes.
            Toast.makeText(context, "Invalid Entry", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The event icon is shown when at least one event id exists for the day.
        if (dateList != null && dateList.size() > 0) {
            plyic.setVisibility(View.VISIBLE);

        } else {


            // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not
            // shift between days.
            plyic.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Runs on every return to the foreground: refreshes settings and ads, sets the header month,
     * wires navigation and buttons, and then rebuilds the day, so every resume redraws the whole
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // When the application flag says the app was in the background, the shared ad counter is
        // reset and the flag cleared.
        if (ManoramaCalendar.inBackground) {
            CalendarUtils.store.resetAdCounter();
            ManoramaCalendar.inBackground = false;

        }
        // Read here, before loadDay at the end of this method, because every section's text styles
        // depend on it.
        fontSize = AppPreferences.loadDefaultString("font", getApplicationContext());

        // Purchase state from the "PREFERENCE" file decides whether any ad is shown below.
        adFree = getApplicationContext().getSharedPreferences("PREFERENCE", 0).getBoolean("INAPPPURCHASE", false);
        boolean firstrun = getSharedPreferences("PREFERENCES", 0).getBoolean("firstrundayview", true);

        // The first time this screen opens, the "firstrundayview" flag is cleared and the help
        // overlay shown. skipReload then stops the first load from placing a toast over the
        // overlay.
        if (firstrun) {
            getSharedPreferences("PREFERENCES", 0).edit().putBoolean("firstrundayview", false).commit();
            showHelpOverlay();
            // Read and cleared by the loadDay call at the end of this method.
            skipReload = true;
        }

        adFooter = (LinearLayout) findViewById(R.id.adview_footer_layout);
        // With ads enabled, showAd is asked first. If popupFlag is then set, a banner loads into
        // the footer; otherwise any existing banner is destroyed and a static image sized for
        // tablet or phone fills the footer.
        if (!adFree) {
            CalendarUtils.store.showAd(this);
            // popupFlag is read after showAd runs, so its value reflects that call.
            if (CalendarUtils.popupFlag) {
                adView = (AdView) findViewById(R.id.ad_view_bottom);
                new AdViewLoader();
                AdViewLoader.loadAd(adView);
                adFooter.setVisibility(View.VISIBLE);
                adFooter.setBackgroundResource(0);
            } else {

                // adView is only set once a banner has been loaded on an earlier resume.
                if (adView != null) {
                    adView.destroy();
                }

                // The static image is chosen by device class through CalendarUtils.isTablet.
                if (CalendarUtils.isTablet(this)) {
                    adFooter.setBackgroundResource(R.drawable.static_add_image_tab);
                } else {
                    adFooter.setBackgroundResource(R.drawable.static_add_image_mob);
                }
            }
        } else {
            // Ad-free users get no footer at all, so it is removed from layout with GONE.
            adFooter.setVisibility(View.GONE);
        }
        System.out.println("111111nwtime" + calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR) + "week:" + calendar.get(Calendar.DAY_OF_WEEK));

        // A copy of calendar is used so the header calculation cannot move the shown day.
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(calendar.getTime());

        // The index of the year in years, times 12, plus the one-based month. Example: years
        // {2016, 2017} and a March 2017 day give 1*12 + 3 = 15. For a year not in the list,
        // indexOf returns -1, which is why the assignment below is guarded.
        int headerMonth = Arrays.asList(years).indexOf(newCal.get(Calendar.YEAR)) * 12 + (newCal.get(Calendar.MONTH) + 1);


        // headerMonth is published only when the day's year is one the app covers.
        if (Arrays.asList(years).contains(newCal.get(Calendar.YEAR))) {
            CalendarUtils.headerMonth = String.valueOf(headerMonth);
        }

        // The left row moves back one day and the right row forward. A long press shows a label
        // and returns false, leaving the press unconsumed, so lifting the finger can also deliver
        // the click and step the day.
        TableRow l = (TableRow) findViewById(R.id.lftrw);
        l.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {


                showPreviousDay();
            }
        });
        l.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                Toast.makeText(SearchDateDayView.this, "Previous Date", Toast.LENGTH_SHORT).show();
                // false leaves the long press unhandled by this listener.
                return false;
            }
        });
        TableRow ri = (TableRow) findViewById(R.id.rhtrw);
        ri.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {


                showNextDay();
            }
        });
        ri.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                Toast.makeText(SearchDateDayView.this, "Next Date", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // The Events and Notes long-press listeners return true, consuming the press so only the
        // label toast appears and no click follows.
        Button btn_events = (Button) findViewById(R.id.button4);
        btn_events.setOnClickListener(new ReloadClickListener3(this));
        btn_events.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(SearchDateDayView.this, "Events", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // The Notes button is handled by SearchActionClickListener with this activity passed in.
        Button btn_notes = (Button) findViewById(R.id.button5);
        btn_notes.setOnClickListener(new SearchActionClickListener(this));


        btn_notes.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(SearchDateDayView.this, "Notes", Toast.LENGTH_SHORT).show();
                return true;
            }
        });


        long finnal = System.currentTimeMillis();
        System.out.println("FINAL TIME::::99999999999:::::::::" + (finnal - startTime));

        // Before any day has been loaded, currentDate is null; the intent date is parsed again and
        // used instead.
        if (currentDate == null || currentDate.isEmpty() || currentDate.equals("")) {

            loadDate();
            currentDate = intent.getStringExtra("passdate");
        }

        // Reloads the current day with the settings just read. On the first resume this is the
        // first loadDay call, and it clears firstLoad.
        loadDay(currentDate);
    }

    /**
     * show next day
     */
    public final void showNextDay() {
        // The next day is first worked out on a copy, so calendar only moves when the target year
        // is one the app covers.
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(calendar.getTime());
        newCal.add(Calendar.DAY_OF_MONTH, 1);
        System.out.println("cal.get(Calendar.YEAR)  : " + newCal.get(Calendar.YEAR));
        System.out.println("nwyear : " + year);

        // Same header-month formula as onResume, applied to the target day. Example: years {2016,
        // 2017} and a target of 2017-01-01 give 1*12 + 1 = 13.
        int headerMonth = Arrays.asList(years).indexOf(newCal.get(Calendar.YEAR)) * 12 + (newCal.get(Calendar.MONTH) + 1);

        if (Arrays.asList(years).contains(newCal.get(Calendar.YEAR))) {
            CalendarUtils.headerMonth = String.valueOf(headerMonth);
        }

        // Inside the covered years, calendar advances one day, and passDate, dayOfMonth and
        // dayName follow it before the reload.
        if (Arrays.asList(years).contains(newCal.get(Calendar.YEAR))) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // dateFormat comes from loadDate, so that method must have run first.
            passDate = dateFormat.format(calendar.getTime());
            dayOfMonth = "" + calendar.get(Calendar.DAY_OF_MONTH);
            dayName = weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];

            System.out.println(">>>>>nwtime" + calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR) + "week:" + calendar.get(Calendar.DAY_OF_WEEK));
            long startm = System.currentTimeMillis();
            // loadDay refills the date fields, so the message built next already describes the new
            // day.
            loadDay(passDate);

            // Three lines, one per calendar system, built from the fields loadDay just set.
            String message = malDate + " " + malMonthName + " " + malYear + "\n" +
                    shakaDate + " " + shakaMonthName + " " + shakaYear + "\n" +
                    hijraDate + " " + hijraMonthName + " " + hijraYear;
            Handler h = new Handler();
            // The message is posted 10 ms later on this thread's Handler, so it is handed to
            // TextUpdateRunnable after the current layout pass.
            h.postDelayed(new TextUpdateRunnable(this, message), 10);

            long endm = System.currentTimeMillis();
            System.out.println(":::::::TOTAL TIME::::::::" + (endm - startm));
        } else {
            // Past the last covered year a toast names the following year. Example: years {2016,
            // 2017} and a current day of 2017-12-31 give 2018 at the start of the message, and
            // calendar stays where it was.
            new ToastHelper().showToast(((years[years.length - 1] + 1) + " \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- ."), this);
        }
    }

    /**
     * show previous day
     */
    public final void showPreviousDay() {
        // Mirror of showNextDay going one day back, with the same copy-then-check of the year.
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(calendar.getTime());
        newCal.add(Calendar.DAY_OF_MONTH, -1);

        int headerMonth = Arrays.asList(years).indexOf(newCal.get(Calendar.YEAR)) * 12 + (newCal.get(Calendar.MONTH) + 1);

        if (Arrays.asList(years).contains(newCal.get(Calendar.YEAR))) {
            CalendarUtils.headerMonth = String.valueOf(headerMonth);
        }

        // calendar moves back only when the previous day's year is covered.
        if (Arrays.asList(years).contains(newCal.get(Calendar.YEAR))) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            passDate = dateFormat.format(calendar.getTime());
            dayOfMonth = "" + calendar.get(Calendar.DAY_OF_MONTH);
            dayName = weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            System.out.println("<<<<<<nwtime" + calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR) + "week:" + calendar.get(Calendar.DAY_OF_WEEK));
            System.currentTimeMillis();
            loadDay(passDate);

            String message = malDate + " " + malMonthName + " " + malYear + "\n" +
                    shakaDate + " " + shakaMonthName + " " + shakaYear + "\n" +
                    hijraDate + " " + hijraMonthName + " " + hijraYear;
            Handler h = new Handler();
            // The message for the earlier day is handed to TextUpdateTask after a 10 ms delay.
            h.postDelayed(new TextUpdateTask(this, message), 10);
            System.currentTimeMillis();

        } else {
            // Before the first covered year, the toast names the year before it. Example: years
            // {2016, 2017} give 2015.
            new ToastHelper().showToast(((years[0] - 1) + " \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- ."), this);
        }
    }

    /**
     * The swipe callbacks are mapped across: a swipe reported as "previous" advances one day, and
     * onSwipeNext below goes back one day.
     */
    @Override
    protected final void onSwipePrevious() {
        showNextDay();

    }

    @Override
    protected final void onSwipeNext() {
        showPreviousDay();

    }

    /**
     * Opens the first-run help as a full-screen translucent dialog. The layout with room for the
     * banner is used only when ads are shown through popupFlag.
     */
    final void showHelpOverlay() {
        // The dialog is built on the stored activity context, so it belongs to this activity's
        // window.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        // Setting help layout view based on ad free or with ad
        if (adFree || !CalendarUtils.popupFlag) {
            dialog.setContentView(R.layout.overlayhelp_dayview);
        } else {
            dialog.setContentView(R.layout.overlayhelp_dayview_withadmob);
        }

        // A tap anywhere on the overlay layout goes to DismissDialogClickListener2, which is given
        // the dialog.
        RelativeLayout overlay_lt = (RelativeLayout) dialog.findViewById(R.id.help_overlay_day_layout);
        overlay_lt.setOnClickListener(new DismissDialogClickListener2(this, dialog));

        dialog.show();

    }

    /**
     * Shows the three-date message in a large custom-font toast near the screen centre, replacing
     * any toast this activity is already showing.
     */
    public final void showCenterToast(String message) {

        final Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");

        // Cancelling the old toast first means quick day changes show the newest message instead
        // of queueing long toasts one after another.
        if (toast != null) {
            toast.cancel();
        }

        // Stored in the field so onPause and the next call can cancel it.
        toast = new Toast(SearchDateDayView.this);

        TableRow tableRow = new TableRow(this);
        tableRow.setBackgroundResource(R.drawable.search_list_border);

        TextView toastText = new TextView(this);
        toastText.setText(message);

        if (android.os.Build.VERSION.SDK_INT < kitKatApiLevel) {
            toastText.setTypeface(font1, Typeface.BOLD);
        } else {
            toastText.setTypeface(font1);
        }
        toastText.setTextSize(22);
        toastText.setGravity(Gravity.CENTER);
        toastText.setTextColor(Color.WHITE);
        toastText.setPadding(5, 5, 5, 5);

        tableRow.addView(toastText);

        TableRow.LayoutParams tp2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.FILL_PARENT);

        tp2.setMargins(5, 2, 5, 2); // left, top, right, bottom margins
        toastText.setLayoutParams(tp2);

        toast.setView(tableRow);
        toast.setDuration(Toast.LENGTH_LONG);


        // Centred with a 120-pixel downward offset, below the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 120);


        toast.show();
    }

    /**
     * Ends the analytics activity session that onStart opened.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Called after super.onStop, matching reportActivityStart in onStart.
        GoogleAnalytics.getInstance(this).reportActivityStop();
    }

}
