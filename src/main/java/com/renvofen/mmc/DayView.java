/*
 * Shows one calendar day. A yyyy-MM-dd date string, from the "passdate" extra or from swipe
 * navigation, goes to loadDay, which queries DateQueries for the day's calendar equivalents and
 * almanac sections, rebuilds the day_details table and appends the user's calendar events for that
 * day. The fields cal, engDateText, currentDate, year, month and engDate hold the shown day and
 * are shared by loading and navigation. loadDay reads fontSize, which onResume loads, so the first
 * full load runs in onResume; onStart and onNewIntent reload later with that value. Ads, analytics
 * and a one-time help overlay are set up in the lifecycle callbacks.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.almanac.DateQueries;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.toast.Bookmark;
import com.renvofen.mmc.toast.Note;
import com.renvofen.mmc.toast.NameValue;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.export.DensityUtils;
import com.renvofen.mmc.export.EventListing;
import com.renvofen.mmc.export.ToastHelper;
import com.renvofen.mmc.organizer.CalendarEventManager;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;

/**
 * Swipes arrive through the SwipeActivity hooks onSwipePrevious and onSwipeNext. The
 * package-private fields below can be reached by the listener classes in this package, which are
 * built with this activity as an argument.
 */
@SuppressLint("NewApi")
public class DayView extends SwipeActivity {

    ScrollView sv;
    /**
     * Set true in onCreate and false partway through loadDay, so it is true only until the page
     * has been built once. onStart reloads the day only when it is false, which leaves the first
     * load to onResume.
     */
    boolean firstLoad;
    /**
     * engDate through engYear hold the text columns of the last DATE row read by loadDay. engDate
     * is first set from the date string itself; when the query returns no row, the rest keep the
     * previous day's values. They are joined into the multi-line text handed to the delayed
     * show-text tasks.
     */
    String engDate = "";
    String malDate = "";
    String shakaDate = "";
    String hijraDate = "";
    String specialHead = "";
    String fontColorName = "";
    String malMonth = "";
    String malYear = "";
    String shakaMonth = "";
    String shakaYear = "";
    String hijraMonth = "";
    String hijraYear = "";
    String engMonth = "";
    String engYear = "";
    /**
     * Loaded in onResume from the "font" preference. Every section in loadDay compares it with
     * "large" and "medium", and any other value picks the small styles. It is null until onResume
     * runs, so no load may happen before that.
     */
    String fontSize;
    EventQueries cdm;
    /**
     * Ids from EventQueries.listEventIds. addEventsSection uses them to filter the events loaded
     * for the day.
     */
    List eventsList = new ArrayList();
    InMobiNative nativeAd;
    /**
     * Value of the "frmsplash" extra. onBackPressed starts MainActivity as well when it equals
     * "fromsplash".
     */
    String launchSource;
    /**
     * onCreate sets it true and onPause sets it false. onResume posts the delayed date text only
     * while it is true and the help overlay was not just shown.
     */
    boolean active;
    EventListing eventListing;
    /**
     * Number of events listed by the last addEventsSection run; reset to zero before counting.
     */
    int eventCount = 0;
    /**
     * Seven display names indexed by Calendar.DAY_OF_WEEK - 1. Sunday (1) reads index 0 and
     * Saturday (7) reads index 6.
     */
    String weekdayNames[] = { "\u00be\u00de\u00cfV", "\u00c4\u00dfCZ", "\u00e6\u00ba\u00de-\u0152-", "\u00cc\u00e1\u00c7X",
            "\u00d5c\u00de\u00dd\u00a2", "\u00e6\u00d5U\u00df", "\u00d6\u00c8\u00df" };
    /**
     * Twelve month names. loadDay looks up ENG_MONTH_NAME here and treats the matching index as a
     * zero-based month, so the order must follow Calendar.MONTH.
     */
    String monthNames[] = { "\u00bc\u00c8\u00e1\u00d5\u00f8\u00df", "\u00e6\u00cbd\u00cc\u00e1\u00d5\u00f8\u00df",
            "\u00ce\u00deV\u201a\u00ed", "\u00afd\u00c9\u00dfW", "\u00e7\u00ce\u00cf\u00ed", "\u00bc\u00e2Y",
            "\u00bc\u00e2\u00e8\u00dc", "\u00b3\u00b7\u00d8\u00edx\u00ed", "\u00e6\u00d8\u00c9\u00edx\u00a2\u00ccV",
            "\u00b2\u00b5\u00ed\u00e7\u00bf\u00de\u00ccV", "\u00c8\u00d5\u00a2\u00ccV",
            "\u00c1\u00df\u00d8\u00a2\u00ccV" };
    /**
     * The last toast built by showStatusToast. It is kept so that the next call and onPause can
     * cancel it before another one appears.
     */
    Toast toast;
    /**
     * Both drawables are resolved in loadDay from the addNoteButton theme attribute.
     */
    Drawable normalBgDrawable;
    Drawable addButtonDrawable;
    // Below this API level the toast text is drawn bold
    int boldTypefaceMaxSdk = 19;
    String dateText, engDateText;
    /**
     * noteTitleColor, noteDescColor and noteBoxColor are theme colours resolved in loadDay. The
     * empty-events placeholder and event rows use them.
     */
    int noteTitleColor;
    int noteDescColor;
    int noteBoxColor;
    String dayOfMonth = "";
    String weekdayName = "";
    Date d = null;
    Date date = null;
    /**
     * Set in onCreate and loadDayState; onResume prints the time elapsed since then.
     */
    long startTime;
    Bitmap unusedBitmap;
    String unusedText;
    String weekdayText = "";
    /**
     * yyyy-MM-dd formatter created in loadDayState. showNextDay and showPreviousDay format cal
     * with it, so loadDayState must have run before any navigation.
     */
    SimpleDateFormat formatter;
    /**
     * Copy of the "INAPPPURCHASE" flag read in onStart. When it is true, the banner, native ad and
     * interstitial calls are skipped and the ad footer is hidden.
     */
    boolean ad_flag;
    Context context;
    /**
     * True only during the onResume in which the first-run help overlay was opened. It suppresses
     * the delayed date text for that one resume and is then cleared.
     */
    boolean helpShown;
    ImageView addIcon;
    TextView addViewText;
    TextView addViewDesc;
    RelativeLayout addLayout;
    /**
     * Theme colour from namaskaramTableNormalText, resolved in loadDay. Most section titles,
     * labels and values use it.
     */
    int namaskaramTextColor;

    /**
     * Builds the event URI on the calendar provider authority, picking the older "calendar"
     * authority for SDK 7 and below, and deletes that row. Returns the number of rows
     * ContentResolver reports deleted, so a value of 0 means no event had that id.
     */
    static int deleteEvent(DayView dayView, int eventId) {
        Uri uri = ContentUris.withAppendedId(Build.VERSION.SDK_INT <= 7 ? Uri.parse("content://calendar/events")
                : Uri.parse("content://com.android.calendar/events"), eventId);
        return dayView.getContentResolver().delete(uri, null, null);
    }

    /**
     * Asks before deleting. YES hands the event id and the row view to DeleteEventConfirmListener,
     * and NO hands this activity to DismissDialogListener. Nothing is deleted until the positive
     * button runs.
     */
    static void showDeleteConfirmation(DayView dayView, int eventId, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(dayView);
        builder.setTitle("Confirm");
        builder.setMessage("Do you want to delete the item ?");
        builder.setPositiveButton("YES", new DeleteEventConfirmListener(dayView, eventId, view));
        builder.setNegativeButton("NO", new DismissDialogListener(dayView));
        builder.create().show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        this.intent = intent;
        loadDayState();
        loadDay(intent.getExtras().getString("passdate"));
        super.onNewIntent(intent);
    }

    /**
     * Assigned in loadDay. showToast and showStatusToast place their toasts relative to its
     * position in the window, so they need a completed load.
     */
    private TextView malDetailView;
    /**
     * The date string of the last loadDay call. onResume reloads this day and falls back to the
     * intent's "passdate" when it is null or empty.
     */
    private String currentDate;
    /**
     * Zero-based month (January is 0), set both by loadDayState and by loadDay from the date
     * string.
     */
    int month;

    int year;

    private Intent intent;
    /**
     * Calendar positioned on the shown day. showNextDay and showPreviousDay move it by one day,
     * and onResume derives the header month index from it.
     */
    Calendar cal;

    int shadedTextColor;
    AdView ad_top;
    AdView ad_bottom;
    ImageButton wetherbutton;
    ImageButton helpShowButton;
    ImageButton noteButton;
    /**
     * Footer that holds the bottom banner. onResume shows it with the live ad, fills it with a
     * static image when offline, or hides it when ads are off.
     */
    LinearLayout ll;// adbottom

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        active = true;
        helpShown = false;
        // getExtras() is null when the activity is started without extras; launchSource then stays
        // null and back navigation does not open MainActivity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            launchSource = bundle.getString("frmsplash");
        }
        // A failure to get or send the analytics screen hit only shows a short error toast, so a
        // tracker problem cannot stop the screen from opening.
        try {
            ManoramaCalendar application = (ManoramaCalendar) getApplication();
            Tracker t = application.getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("DayView");
            t.send(new HitBuilders.AppViewBuilder().build());

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        firstLoad = true;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This layout is replaced in onStart, which calls setContentView again, so views found
        // here are not the ones loadDay fills.
        setContentView(R.layout.dayview);
        startTime = System.currentTimeMillis();
        engDateText = getIntent().getStringExtra("passdate");

        // years bounds day navigation; showNextDay and showPreviousDay refuse to leave the years
        // it lists.
        dataHelper = new MonthDataLoader(this);
        years = dataHelper.getYears();

        intent = getIntent();
        // Parses "passdate" into cal, year and month before the first onResume needs them for the
        // header month index.
        loadDayState();


        // The SDK is initialised here, before onResume creates the InMobiNative ad.
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
    }

    @Override
    protected void onStart() {
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        AppPreferences appPrefs = new AppPreferences(this);
        int theme = appPrefs.getTheme();
        // The stored theme is applied before the layout is inflated. loadDay later resolves its
        // colours and drawables from the activity theme.
        ThemeHelper.applyTheme(this, theme);
        // The layout is inflated again on every start, so each start produces fresh views, and
        // loadDay (here on restarts, or in onResume) fills them.
        setContentView(R.layout.dayview);
        mainLayout = (RelativeLayout) findViewById(R.id.daylayout);
        layout_top_innerpages = (RelativeLayout) findViewById(R.id.layout_top_innerpages);

        SharedPreferences sp = getApplicationContext().getSharedPreferences(
                "PREFERENCE", MODE_PRIVATE);
        // Read on every start, so a purchase recorded while the activity was stopped takes effect
        // on the next start.
        ad_flag = sp.getBoolean("INAPPPURCHASE", false);

        String todaytheme = CalendarUtils.getTodayTheme();
        // A single space from getTodayTheme means no themed header; any other value names a
        // drawable that is set as the header background.
        if (!todaytheme.equals(" ")) {

            boolean isTablet = CalendarUtils.isTablet(this);
            // On tablets the header height is set to 95 raw pixels, not dp, so its physical size
            // depends on screen density.
            if (isTablet)
                layout_top_innerpages.getLayoutParams().height = 95;
            int imgid = getResources().getIdentifier(todaytheme, "drawable",
                    getPackageName());
            Drawable dd = getResources().getDrawable(imgid);
            layout_top_innerpages.setBackground(dd);
        }

        wetherbutton = (ImageButton) findViewById(R.id.img_wether);

        wetherbutton.setOnClickListener(new OpenWeatherPageListener(this));
        ImageView back = (ImageView) findViewById(R.id.img_back);
        back.setOnClickListener(new BackButtonClickListener(this));

        eventListing = new EventListing();
        cdm = new EventQueries();
        // Rebuild the page for the day held in engDateText on a restart. On the first start
        // firstLoad is still true and onResume does the load.
        if (!firstLoad) {
            loadDay(engDateText);
        }

        RelativeLayout cancelRl = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        cancelRl.setOnClickListener(new DayViewCancelClickListener(this));

        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a status toast that is still on screen, so it does not outlive the activity.
        if (toast != null) {
            toast.cancel();
        }
        // Drops the shared interstitial reference when leaving, so none is kept while the screen
        // is paused.
        CalendarUtils.store.interstitialAd = null;
        active = false;

    }

    @Override
    public void onDestroy() {

        // Both banners are null-checked, because ad_top is never assigned here and ad_bottom is
        // assigned only when onResume loads a live banner.
        if (ad_top != null) {
            ad_top.destroy();
        }
        if (ad_bottom != null) {
            ad_bottom.destroy();
        }

        super.onDestroy();
    }

    /**
     * Rebuilds the date state from the intent's "passdate", which must be yyyy-MM-dd. For
     * "2017-03-05" it gives dayOfMonth "5", year 2017, month 2, and since that day is a Sunday
     * (DAY_OF_WEEK 1) weekdayName is weekdayNames[0]. formatter is created here for later
     * navigation.
     */
    private void loadDayState() {
        startTime = System.currentTimeMillis();
        engDateText = intent.getStringExtra("passdate");

        dataHelper = new MonthDataLoader(this);
        years = dataHelper.getYears();

        cal = Calendar.getInstance();
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // On a ParseException, date keeps its previous value, and cal is then set from that
            // value.
            date = formatter.parse(engDateText);
        } catch (ParseException e) {
            System.out.println("ParseException");
            e.printStackTrace();
        }
        cal.setTime(date);
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH) + "";
        weekdayName = weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1];

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);

    }


    /**
     * Shows msg in a custom long toast with the Manorama font, white text on the
     * search_list_border background. Its top is at malDetailView's y position in the window, so
     * loadDay must have run. Each call builds a new local Toast, so a toast from this method is
     * never stored or cancelled here.
     */
    public final void showToast(String msg) {

        Typeface tf1 = Typeface.createFromAsset(getAssets(),
                "fonts/Manorama.otf");
        Toast toast = new Toast(this);
        TableRow tr = new TableRow(this);
        tr.setBackgroundResource(R.drawable.search_list_border);
        TextView tv = new TextView(this);
        tv.setText(msg);
        // Bold is requested only below boldTypefaceMaxSdk; newer versions get the plain typeface.
        if (Build.VERSION.SDK_INT < boldTypefaceMaxSdk) {
            tv.setTypeface(tf1, Typeface.BOLD);
        } else {
            tv.setTypeface(tf1);
        }
        tv.setTextSize(22f);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(5, 5, 5, 5);
        tr.addView(tv);
        TableRow.LayoutParams tvparam = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tvparam.setMargins(5, 2, 5, 2);
        tv.setLayoutParams(tvparam);
        toast.setView(tr);
        toast.setDuration(Toast.LENGTH_LONG);
        int[] location = new int[2];
        malDetailView.getLocationInWindow(location);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, location[1]);
        toast.show();
    }

    @SuppressLint("NewApi")
    private void loadDay(String date) {

        // Saved so that onResume reloads the same day and so that engDateText follows the page
        // actually shown.
        currentDate = date;

        engDateText = currentDate;
        // For "2017-03-05", year becomes 2017, month 2 and engDate "05". engDate is overwritten
        // from the ENG_DATE column when a row exists.
        String g[] = date.split("-");
        year = Integer.parseInt(g[0]);
        month = Integer.parseInt(g[1]) - 1;
        engDate = g[2];

        Note n = new Note();
        // Every DateQueries call below uses this Note, whose text is the date string, to select
        // the day.
        n.setText(date);

        Cursor dateCursor = DateQueries.queryDateInfo(this, n);

        try {
            // moveToFirst on an empty cursor returns false. The count check decides between
            // reading columns and the "No data found." toast.
            dateCursor.moveToFirst();
            if (dateCursor.getCount() > 0) {
                engDate = dateCursor.getString(
                        dateCursor.getColumnIndex("ENG_DATE")).trim();
                malDate = dateCursor.getString(
                        dateCursor.getColumnIndex("MAL_DATE")).trim();
                shakaDate = dateCursor.getString(
                        dateCursor.getColumnIndex("SHAKA_DATE")).trim();
                hijraDate = dateCursor.getString(
                        dateCursor.getColumnIndex("HIJRA_DATE")).trim();
                specialHead = dateCursor.getString(
                        dateCursor.getColumnIndex("SPECIAL_HEAD")).trim();
                fontColorName = dateCursor.getString(
                        dateCursor.getColumnIndex("FONT_COLOR")).trim();

                malMonth = dateCursor.getString(
                        dateCursor.getColumnIndex("MAL_MONTH_NAME")).trim();
                malYear = dateCursor.getString(
                        dateCursor.getColumnIndex("MAL_YEAR")).trim();

                shakaMonth = dateCursor.getString(
                        dateCursor.getColumnIndex("SHAKA_MONTH_NAME")).trim();
                shakaYear = dateCursor.getString(
                        dateCursor.getColumnIndex("SHAKA_YEAR")).trim();
                hijraMonth = dateCursor.getString(
                        dateCursor.getColumnIndex("HIJRA_MONTH_NAME")).trim();
                hijraYear = dateCursor.getString(
                        dateCursor.getColumnIndex("HIJRA_YEAR")).trim();
                engMonth = dateCursor.getString(
                        dateCursor.getColumnIndex("ENG_MONTH_NAME")).trim();
                engYear = dateCursor.getString(
                        dateCursor.getColumnIndex("ENG_YEAR")).trim();
            } else {
                Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dateCursor != null) {
                dateCursor.close();
            }
        }

        System.out.println("eng_date : " + engDate + "mal_date : " + malDate);
        int i = 0;
        // After the loop, i is the index of the matching month name, or monthNames.length when
        // there is no match.
        for (i = 0; i < monthNames.length; i++) {
            if (monthNames[i].equals(engMonth)) {
                break;
            }

        }
        // unknown month name falls back to the first month
        if (i >= monthNames.length) {
            i = 0;
        }

        Calendar calen = Calendar.getInstance();
        int day = calen.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calen.get(Calendar.MONTH);
        int currentYear = calen.get(Calendar.YEAR);

        // The weather button shows only when the loaded day is today. For example, if today is 5
        // March 2017, a row with ENG_DATE "05", ENG_MONTH_NAME equal to monthNames[2] and ENG_YEAR
        // "2017" gives 5 == 5, 2 == 2 and 2017 == 2017.
        if (day == Integer.parseInt(engDate) && currentMonth == i
                && currentYear == Integer.parseInt(engYear)) {
            wetherbutton.setVisibility(View.VISIBLE);
        } else {
            wetherbutton.setVisibility(View.GONE);
        }

        TableRow headerTr = (TableRow) findViewById(R.id.relativeLayout2);
        // Clearing before inflating keeps repeated loads from stacking header copies in this row.
        headerTr.removeAllViews();
        headerTr.addView(getLayoutInflater().inflate(R.layout.dayview_child,
                headerTr, false));
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Manorama.otf");
        TextView dateText = (TextView) findViewById(R.id.engdate);
        TextView malDateText = (TextView) findViewById(R.id.maldate);
        TextView shakaText = (TextView) findViewById(R.id.shaka);
        TextView hijraText = (TextView) findViewById(R.id.hijra);
        TextView specialText = (TextView) findViewById(R.id.special);

        TextView malYrMonth = (TextView) findViewById(R.id.tv_mal_year_month);
        malYrMonth.setText(malYear + " " + malMonth);
        malYrMonth.setTypeface(tf);

        dateText.setText(engDate + "");

        TableRow rl = (TableRow) findViewById(R.id.tableRow2);
        rl.setOnClickListener(new DayViewJumpClickListener(this));

        // One share listener is reused for the Malayalam date and for the name column of every
        // naal and thidhi row; the bottom listener serves their value columns.
        DayViewShareTopClickListener shareTopClickListener = new DayViewShareTopClickListener(this);

        malDateText.setOnClickListener(shareTopClickListener);


        TableRow shareTableRow = (TableRow) findViewById(R.id.tableRow5);
        DayViewShareBottomClickListener shareBottomClickListener = new DayViewShareBottomClickListener(this);
        shareTableRow.setOnClickListener(shareBottomClickListener);

        sv = (ScrollView) findViewById(R.id.scrollView1);

        helpShowButton = (ImageButton) findViewById(R.id.helpshow_but);
        helpShowButton.setVisibility(View.VISIBLE);
        helpShowButton.setOnClickListener(new DayViewScrollTopClickListener(this));

        noteButton = (ImageButton) findViewById(R.id.img_note);
        noteButton.setVisibility(View.VISIBLE);
        noteButton.setOnClickListener(new DayViewNoteClickListener(this));
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The date is parsed again here only to get the weekday that decides the date colour.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        try {
            cal.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A Sunday (DAY_OF_WEEK 1) or a FONT_COLOR of "RED" paints the date red; "STROKE" applies
        // strokestyle. Only the remaining case gives the special heading the #ad0000 colour, and
        // both earlier cases give it black.
        if (fontColorName.equals("RED")
                || cal.get(Calendar.DAY_OF_WEEK) == 1) {
            dateText.setTextColor(Color.RED);
            specialText.setTextColor(Color.BLACK);

        } else if (fontColorName.equals("STROKE")) {

            dateText.setTextAppearance(getApplicationContext(),R.style.strokestyle);
            specialText.setTextColor(Color.BLACK);
        } else {
            System.out.println("No style");
            specialText.setTextColor(Color.parseColor("#ad0000"));
        }
        malDateText.setText(malDate + "");
        shakaText.setText(shakaDate + "");
        hijraText.setText(hijraDate + "");

        TextView daynme = (TextView) findViewById(R.id.daynme);
        TextView monthYear = (TextView) findViewById(R.id.month_year);
        daynme.setText(weekdayName);
        monthYear.setText(engMonth + " " + engYear);
        daynme.setTypeface(tf);
        monthYear.setTypeface(tf);

        // SPECIAL_HEAD items are comma separated and shown one per line, so "a,b" is displayed on
        // two lines.
        specialHead = specialHead.replaceAll(",", "\n");
        specialText.setText(specialHead);
        specialText.setTypeface(tf);
        specialText.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        // Each naal entry is a NameValue shown as name and value; each thidhi entry is a Bookmark
        // whose url and summary fill the same two columns. Both lists go into the same table, naal
        // rows first, and a null list adds nothing.
        ArrayList naal_data = DateQueries.queryNaalList(this, n);
        ArrayList thidhi_data = DateQueries.queryThidhiList(this, n);

        TableLayout naalTableLayout = (TableLayout) findViewById(R.id.nalukal);
        if (naal_data != null) {
            for (int i1 = 0; i1 < naal_data.size(); i1++) {
                NameValue naal = (NameValue) naal_data.get(i1);
                View view = getLayoutInflater().inflate(
                        R.layout.nakshatra_thidhi_child, naalTableLayout, false);
                TextView naalName = (TextView) view.findViewById(R.id.naal_thidhi_title);

                TextView naaVinazhika = (TextView) view.findViewById(R.id.na_vinazhika);

                naalName.setTypeface(tf);
                naalName.getPaint().setAntiAlias(true);

                naalName.setText(naal.getName() + "");

                naaVinazhika.getPaint().setAntiAlias(true);

                naaVinazhika.setText(naal.getValue() + "");

                naalName.setOnClickListener(shareTopClickListener);
                naaVinazhika.setOnClickListener(shareBottomClickListener);
                naalTableLayout.addView(view);

            }
        }

        if (thidhi_data != null) {
            for (int i3 = 0; i3 < thidhi_data.size(); i3++) {
                Bookmark blogs = (Bookmark) thidhi_data.get(i3);
                View view = getLayoutInflater().inflate(
                        R.layout.nakshatra_thidhi_child, naalTableLayout, false);
                TextView blogName = (TextView) view.findViewById(R.id.naal_thidhi_title);

                TextView thidVinazhika = (TextView) view.findViewById(R.id.na_vinazhika);
                blogName.setTypeface(tf);
                blogName.getPaint().setAntiAlias(true);
                blogName.setText(blogs.getUrl() + "");
                thidVinazhika.getPaint().setAntiAlias(true);
                thidVinazhika.setText(blogs.getSummary() + "");

                blogName.setOnClickListener(shareTopClickListener);
                thidVinazhika.setOnClickListener(shareBottomClickListener);

                naalTableLayout.addView(view);
            }
        }

        long d1 = System.currentTimeMillis();

        malDetailView = (TextView) findViewById(R.id.mal_dtl);
        TextView shakDetailView = (TextView) findViewById(R.id.shak_dtl);
        TextView hijDetailView = (TextView) findViewById(R.id.hij_dtl);
        addLayout = (RelativeLayout) findViewById(R.id.add_layout_id);

        addIcon = (ImageView) findViewById(R.id.add_tv);
        addViewText = (TextView) findViewById(R.id.add_txt);
        addViewDesc = (TextView) findViewById(R.id.add_txt_desc);

        malDetailView.setTypeface(tf);
        shakDetailView.setTypeface(tf);
        hijDetailView.setTypeface(tf);

        firstLoad = false;
        // Clearing day_details is what keeps each load from appending a second copy of every
        // section below.
        tl = (TableLayout) findViewById(R.id.day_details);
        tl.removeAllViews();
        TypedValue tv = new TypedValue();
        // Drawable attributes are read through resourceId and colour attributes through data, so
        // each attribute must be declared with the matching type in the theme.
        getTheme().resolveAttribute(R.attr.textTitleBarBG, tv, true);
        Drawable header_bg = getResources().getDrawable(tv.resourceId);

        TypedValue tvaddhead = new TypedValue();
        getTheme().resolveAttribute(R.attr.textTitleBarBGwithAdd, tvaddhead, true);
        // Background for the notes and events header rows built later in this method and in
        // addEventsSection.
        addBgDrawable = getResources().getDrawable(tvaddhead.resourceId);

        TypedValue addbutton = new TypedValue();
        getTheme().resolveAttribute(R.attr.addNoteButton, addbutton, true);
        addButtonDrawable = getResources().getDrawable(addbutton.resourceId);

        TypedValue normalbutton = new TypedValue();
        getTheme().resolveAttribute(R.attr.addNoteButton, normalbutton, true);

        normalBgDrawable = getResources().getDrawable(normalbutton.resourceId);

        TypedValue normaltext = new TypedValue();
        getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, normaltext, true);
        namaskaramTextColor = normaltext.data;

        TypedValue tcolor = new TypedValue();
        getTheme().resolveAttribute(R.attr.noteTitle, tcolor, true);
        TypedValue dcolor = new TypedValue();
        getTheme().resolveAttribute(R.attr.noteDesc, dcolor, true);
        TypedValue bCOlor = new TypedValue();
        getTheme().resolveAttribute(R.attr.noteBox, bCOlor, true);

        noteDescColor = dcolor.data;
        noteTitleColor = tcolor.data;
        noteBoxColor = bCOlor.data;

        TypedValue raahuBg = new TypedValue();
        getTheme().resolveAttribute(R.attr.raahuguliInfoBG, raahuBg, true);
        raahuBgColor = raahuBg.data;

        TypedValue shadedBg = new TypedValue();
        getTheme().resolveAttribute(R.attr.shadedTextColor, shadedBg, true);
        shadedTextColor = shadedBg.data;
        // Raahu / Guli section
        HashMap muhoorthams = DateQueries.queryKaalamMap(this, n);

        long d2 = System.currentTimeMillis();

        if (muhoorthams != null) {
            TableRow tr2 = new TableRow(this);
            TableRow tr3 = new TableRow(this);
            View child = getLayoutInflater().inflate(R.layout.activity_day_notifications, null);
            LinearLayout layout = (LinearLayout) child.findViewById(R.id.ll_day_notification);
            TextView mTitle = (TextView) child.findViewById(R.id.tv_day_title);
            ImageView icon = (ImageView) child.findViewById(R.id.iv_day_notification);
            tr2.setGravity(Gravity.LEFT);
            // setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable for the same drawable.
            if (Build.VERSION.SDK_INT < 16) {
                tr2.setBackgroundDrawable(header_bg);
                layout.setBackgroundDrawable(header_bg);
            } else {
                tr2.setBackground(header_bg);
                layout.setBackground(header_bg);
            }
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(10, 0, 10, 0);
            tr2.setLayoutParams(tableRowParams);
            tr2.setPadding(5, 0, 0, 0);

            TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams1.setMargins(10, 0, 10, 0);
            tr3.setLayoutParams(tableRowParams1);
            tr3.setPadding(5, 0, 0, 0);


            TableRow.LayoutParams tvparam = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
            // Three size tiers: "large", "medium", and any other value, including "small", falls
            // to the small styles. The same choice is repeated in every section.
            if (fontSize.equals("large")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);
            } else if (fontSize.equals("medium")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);
            } else {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);
            }
            mTitle.setTextColor(namaskaramTextColor);
            mTitle.setGravity(Gravity.LEFT);
            mTitle.setText("\u00f8\u00de\u00d9\u00e1 _ \u00b7\u00e1{\u00df\u00b5X \u00b5\u00de\u00dcBZ");

            mTitle.setTypeface(tf);

            AppPreferences appPreferences = new AppPreferences(DayView.this);
            // The bell icon in the header appears only when the "rahu" notification preference is
            // on; it stays as the layout sets it otherwise.
            boolean isNotificationOn = appPreferences.loadBoolean("rahu");
            if (isNotificationOn) {
                icon.setVisibility(View.VISIBLE);
            }
            tr2.addView(child);

            View rahukaalamChild = getLayoutInflater().inflate(R.layout.raahu_guli_child, null);

            TextView rahuTv = (TextView) rahukaalamChild.findViewById(R.id.raahu);
            TextView guliTv = (TextView) rahukaalamChild.findViewById(R.id.guli);

            TextView rahuCont = (TextView) rahukaalamChild.findViewById(R.id.raahu_time);
            TextView guliCont = (TextView) rahukaalamChild.findViewById(R.id.guli_time);

            if (fontSize.equals("large")) {
                rahuTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                guliTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                rahuCont.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                guliCont.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
            } else if (fontSize.equals("medium")) {
                rahuTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                guliTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                rahuCont.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                guliCont.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
            } else {
                rahuTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                guliTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                rahuCont.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                guliCont.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
            }

            rahuTv.setTextColor(namaskaramTextColor);
            guliTv.setTextColor(namaskaramTextColor);
            rahuCont.setTextColor(namaskaramTextColor);
            guliCont.setTextColor(namaskaramTextColor);

            rahuTv.setTypeface(tf);
            guliTv.setTypeface(tf);

            // The map must hold CharSequence values under "RAAHU_TIME" and "GULI_TIME"; a missing
            // key gives null, and the view shows empty text.
            rahuCont.setText((CharSequence) muhoorthams.get("RAAHU_TIME"));
            guliCont.setText((CharSequence) muhoorthams.get("GULI_TIME"));

            tr3.addView(rahukaalamChild);


            TableRow tr4 = new TableRow(this);
            tr4.setBackgroundColor(raahuBgColor);
            TextView shadedTextView = new TextView(this);
            if (fontSize.equals("large")) {
                shadedTextView.setTextAppearance(getApplicationContext(), R.style.txt_mal_small_large);
            } else if (fontSize.equals("medium")) {
                shadedTextView.setTextAppearance(getApplicationContext(), R.style.txt_mal_small_medium);
            } else {
                shadedTextView.setTextAppearance(getApplicationContext(), R.style.txt_mal_small_small);
            }

            shadedTextView.setText("\u00a9\u00c6\u00cf\u00a2 \u00a6\u00f9\u00e1 \u00ce\u00c3\u00dfA\u00a1 \u00aeK \u00a5\u00bf\u00df\u00d8\u00a1@\u00de\u00c8J\u00df\u00dc\u00de\u00c3\u00a1\n\u00f8\u00de\u00d9\u00e1\u00b5\u00de\u00dc, \u00b7\u00e1{\u00df\u00b5\u00b5\u00de\u00dc \u00d8\u00ce\u00cf\u00a2 \u00c8W\u00b5\u00df\u00cf\u00dfG\u00e1U\u00c4\u00a1 . \u00a9\u00c6\u00cf\u00d8\u00ce\u00cfJ\u00df\u00e6\u00dc \u00d5c\u00c4c\u00de\u00d8J\u00df\u00c8e\u00d8\u00f8\u00df\u201a\u00e1 \u00f8\u00de\u00d9\u00e1\u00b5\u00de\u00dc, \u00b7\u00e1{\u00df\u00b5\u00b5\u00de\u00dc \u00d8\u00ce\u00cf\u00a2 \u00b5\u00c3A\u00deA\u00c3\u00a2 .");
            shadedTextView.setTypeface(tf);
            shadedTextView.setLayoutParams(new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            shadedTextView.getPaint().setAntiAlias(true);
            shadedTextView.setTextColor(shadedTextColor);
            shadedTextView.setGravity(Gravity.LEFT);
            TableLayout.LayoutParams tableRowParams3 = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.MATCH_PARENT);
            tableRowParams3.setMargins(10, 0, 10, 3);
            tr4.setLayoutParams(tableRowParams3);

            TableRow.LayoutParams tableRowParams4 = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.MATCH_PARENT);
            tableRowParams4.setMargins(5, 0, 3, 0);
            shadedTextView.setLayoutParams(tableRowParams4);
            tr4.addView(shadedTextView);


            // Header, times and note are added in this order so that the header sits directly
            // above its content.
            tl.addView(tr2);
            tl.addView(tr3);
            tl.addView(tr4);

        }
        long d3 = System.currentTimeMillis();
        // Muhoortham section: rows of the same type are joined into one entry
        Cursor c = DateQueries.queryMuhoorthangal(this, n);
        HashMap kaalam_map = null;
        if (c != null) {
            try {
                c.moveToFirst();
                if (c.getCount() > 0) {

                    String muh_name = "";
                    kaalam_map = new HashMap();
                    String muh_value = "";
                    while (true) {
                        String typnme = c.getString(
                                c.getColumnIndex("TYPE_NAME")).trim() + " ";
                        String timeval = c.getString(c
                                .getColumnIndex("FROM_TIME"));

                        String tm = c.getString(
                                c.getColumnIndex("TO_TIME")).trim();
                        System.out.println(tm);
                        // A row with an empty TO_TIME shows only its start time; otherwise the
                        // value is "FROM - TO".
                        if (tm != null && !tm.equals("")) {
                            timeval = timeval + " - " + tm;
                        }
                        System.out.println("datas::::muh_name::0:" + typnme
                                + " muh_time" + timeval);
                        // With rows A, A, B: row 2 joins as "t1\nt2" because muh_name is still "A
                        // ". Row 3 differs, so "A " is stored with "t1\nt2", and as the last row
                        // "B " is stored with t3. Only rows next to each other are merged.
                        if (muh_name.equals(typnme)) {
                            System.out.println("MUH_NAME EQUALS");
                            timeval = muh_value + "\n" + timeval;
                        } else if (muh_value != null && !muh_value.equals("")) {
                            System.out.println("INSERTING muh_name::0:"
                                    + muh_name + " timeval" + muh_value);
                            kaalam_map.put(muh_name, muh_value);
                        }

                        // The last row is stored here, because no later row will trigger the put
                        // for a change of type.
                        if (c.isLast()) {
                            System.out.println("INSERTING typnme::0:" + typnme
                                    + " timeval" + timeval);

                            kaalam_map.put(typnme, timeval);
                        }

                        // The loop ends after the last row.
                        if (!c.moveToNext()) {
                            break;
                        }
                        // Carrying the current value forward is what lets the next row either
                        // append to it or store it when the type changes.
                        muh_value = timeval;
                        muh_name = typnme;
                    }

                } else {
                    Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }

        // The muhoortham section is built only when the query returned rows, in which case
        // kaalam_map was filled above.
        if (c != null && c.getCount() > 0) {
            TableRow tr2 = new TableRow(this);
            TextView mTitle = new TextView(this);
            if (fontSize.equals("large")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);
            } else if (fontSize.equals("medium")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);
            } else {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);
            }
            TableLayout suhurli = new TableLayout(this);
            tr2.setGravity(Gravity.LEFT);
            if (Build.VERSION.SDK_INT < 16) {
                tr2.setBackgroundDrawable(header_bg);
            } else {
                tr2.setBackground(header_bg);
            }
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(10, 0, 10, 0);
            tr2.setLayoutParams(tableRowParams);
            tr2.setPadding(5, 0, 0, 0);

            TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams1.setMargins(10, 0, 10, 0);
            suhurli.setLayoutParams(tableRowParams1);
            suhurli.setPadding(5, 0, 0, 0);

            TableRow.LayoutParams tvparam = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
            tvparam.setMargins(5, 0, 0, 0);
            mTitle.setLayoutParams(tvparam);

            mTitle.setTextColor(namaskaramTextColor);
            mTitle.setGravity(Gravity.LEFT);
            mTitle.setText("\u00ce\u00e1-\u00d9\u00e2V-JBZ");

            mTitle.setTypeface(tf);

            tr2.addView(mTitle);
            tl.addView(tr2);

            Set set = kaalam_map.entrySet();
            for (Object entry : set) {
                System.out.println(((Entry<String, String>) entry).getKey() + "/"
                        + ((Entry<String, String>) entry).getValue());
            }
            // Rows follow HashMap iteration order, which is not the cursor's order, so types may
            // not appear in query order.
            for (Iterator entryValuIterator = set.iterator(); entryValuIterator
                    .hasNext(); ) {
                Entry resultEntry = (Entry) entryValuIterator.next();
                TableRow mTr = new TableRow(this);
                TextView mType = new TextView(this);
                TextView mTime = new TextView(this);
                if (fontSize.equals("large")) {
                    mType.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                    mTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                } else if (fontSize.equals("medium")) {
                    mType.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                    mTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                } else {
                    mType.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                    mTime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                }

                mType.setText((CharSequence) resultEntry.getKey());

                mType.setTypeface(tf);

                mType.setLayoutParams(new TableRow.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                mType.setPadding(5, 0, 0, 0);
                mType.setTextColor(namaskaramTextColor);
                mTime.setText((CharSequence) resultEntry.getValue());
                mTime.setTextColor(namaskaramTextColor);
                mTime.setLayoutParams(new TableRow.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

                mTr.setWeightSum(1);
                mTr.addView(mType);
                mTr.addView(mTime);

                suhurli.addView(mTr);
            }

            tl.addView(suhurli);
        }

        long e2 = System.currentTimeMillis();
        System.out.println("MUHOORTHAMbox timer:::44444444444:::::::::::" + (e2 - d3));
        // Namaskaram section
        HashMap namaskara_samayam = DateQueries.queryNamaskaraSamayam(this, n);

        if (namaskara_samayam != null) {
            TableRow tr2 = new TableRow(this);
            TableRow tr3 = new TableRow(this);
            View child = getLayoutInflater().inflate(R.layout.activity_day_notifications, null);
            LinearLayout layout = (LinearLayout) child.findViewById(R.id.ll_day_notification);
            TextView mTitle = (TextView) child.findViewById(R.id.tv_day_title);
            ImageView icon = (ImageView) child.findViewById(R.id.iv_day_notification);

            if (fontSize.equals("large")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);
            } else if (fontSize.equals("medium")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);
            } else {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);
            }
            tr2.setGravity(Gravity.LEFT);
            if (Build.VERSION.SDK_INT < 16) {
                tr2.setBackgroundDrawable(header_bg);
                layout.setBackgroundDrawable(header_bg);
            } else {
                tr2.setBackground(header_bg);
                layout.setBackground(header_bg);
            }
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(10, 0, 10, 0);
            tr2.setLayoutParams(tableRowParams);
            tr2.setPadding(5, 0, 0, 0);

            TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams1.setMargins(10, 0, 10, 0);
            tr3.setLayoutParams(tableRowParams1);
            tr3.setPadding(5, 0, 0, 0);

            mTitle.setTextColor(namaskaramTextColor);
            mTitle.setGravity(Gravity.LEFT);
            mTitle.setText("\u00c8\u00ce\u00d8\u00a1\u00b5\u00de\u00f8\u00d8\u00ce\u00cfBZ");

            mTitle.setTypeface(tf);

            AppPreferences appPreferences = new AppPreferences(DayView.this);
            // The header icon shows only when the "namaskaram" notification preference is on.
            boolean isNotificationOn = appPreferences.loadBoolean("namaskaram");
            if (isNotificationOn) {
                icon.setVisibility(View.VISIBLE);
            }

            tr2.addView(child);

            View namaskaramChild = getLayoutInflater().inflate(R.layout.namaskaram_child, null);

            TextView suhurTv = (TextView) namaskaramChild.findViewById(R.id.suhur);
            TextView azharTv = (TextView) namaskaramChild.findViewById(R.id.asar);
            TextView magribTv = (TextView) namaskaramChild.findViewById(R.id.magrib);
            TextView ishaguTv = (TextView) namaskaramChild.findViewById(R.id.ishah);
            TextView subhadhiTv = (TextView) namaskaramChild.findViewById(R.id.subhi);
            TextView udhayamTv = (TextView) namaskaramChild.findViewById(R.id.udayam);

            TextView suhur = (TextView) namaskaramChild.findViewById(R.id.suhur_time);
            TextView azhar = (TextView) namaskaramChild.findViewById(R.id.asar_time);
            TextView magrib = (TextView) namaskaramChild.findViewById(R.id.magrib_time);
            TextView ishagu = (TextView) namaskaramChild.findViewById(R.id.ishah_time);
            TextView subhadhi = (TextView) namaskaramChild.findViewById(R.id.subhi_time);
            TextView udhayam = (TextView) namaskaramChild.findViewById(R.id.udayam_time);

            if (fontSize.equals("large")) {
                suhurTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                suhur.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                azharTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                azhar.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                magribTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                magrib.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                ishaguTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                ishagu.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                subhadhiTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                subhadhi.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                udhayamTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
            } else if (fontSize.equals("medium")) {
                suhurTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                suhur.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                azharTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                azhar.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                magribTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                magrib.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                ishaguTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                ishagu.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                subhadhiTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                subhadhi.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                udhayamTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
            } else {
                suhurTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                suhur.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                azharTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                azhar.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                magribTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                magrib.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                ishaguTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                ishagu.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                subhadhiTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                subhadhi.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                udhayamTv.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
            }


            suhur.setTextColor(namaskaramTextColor);
            azhar.setTextColor(namaskaramTextColor);
            magrib.setTextColor(namaskaramTextColor);
            ishagu.setTextColor(namaskaramTextColor);
            subhadhi.setTextColor(namaskaramTextColor);
            udhayam.setTextColor(namaskaramTextColor);

            suhurTv.setTextColor(namaskaramTextColor);
            azharTv.setTextColor(namaskaramTextColor);
            magribTv.setTextColor(namaskaramTextColor);
            ishaguTv.setTextColor(namaskaramTextColor);
            subhadhiTv.setTextColor(namaskaramTextColor);
            udhayamTv.setTextColor(namaskaramTextColor);

            suhurTv.setTypeface(tf);
            azharTv.setTypeface(tf);
            magribTv.setTypeface(tf);
            ishaguTv.setTypeface(tf);
            subhadhiTv.setTypeface(tf);
            udhayamTv.setTypeface(tf);


            suhur.setText((CharSequence) namaskara_samayam.get("suhar"));

            azhar.setText((CharSequence) namaskara_samayam.get("azhar"));
            magrib.setText((CharSequence) namaskara_samayam.get("magrib"));
            ishagu.setText((CharSequence) namaskara_samayam.get("ishag"));
            subhadhi.setText((CharSequence) namaskara_samayam.get("subhahi"));
            udhayam.setText((CharSequence) namaskara_samayam.get("udhayam"));

            tr3.addView(namaskaramChild);
            tl.addView(tr2);
            tl.addView(tr3);

        }
        long f1 = System.currentTimeMillis();
        System.out.println("NAMASKARAMbox timer:::444444444:::::::::::" + (f1 - e2));
        // A null array skips the section. Each string becomes one bullet row in its own table
        // placed under a header row.
        String[] alert_tip = DateQueries.queryVisheshamArray(this, n);

        if (alert_tip != null) {
            TableRow tr2 = new TableRow(this);
            TableRow tr3 = new TableRow(this);
            TextView mTitle = new TextView(this);
            TableLayout vishesham_list = new TableLayout(this);
            if (fontSize.equals("large")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);
            } else if (fontSize.equals("medium")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);
            } else {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);
            }
            tr2.setGravity(Gravity.LEFT);
            for (int j = 0; j < alert_tip.length; j++) {

                TableRow listItem = new TableRow(this);
                TextView listBullet = new TextView(this);
                TextView listContent = new TextView(this);

                if (fontSize.equals("large")) {
                    listBullet.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                    listContent.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large);
                } else if (fontSize.equals("medium")) {

                    listBullet.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                    listContent.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium);
                } else {
                    listBullet.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                    listContent.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small);
                }
                listBullet.setTextColor(namaskaramTextColor);
                listBullet.setText("\u25e6 ");
                TableRow.LayoutParams param = new TableRow.LayoutParams();
                param.gravity = Gravity.TOP;

                listBullet.setLayoutParams(param);
                listBullet.setPadding(5, 0, 0, 0);

                listContent.setText(alert_tip[j] + "");
                listContent.setTypeface(tf);
                listContent.getPaint().setAntiAlias(true);
                listContent.setTextColor(namaskaramTextColor);
                TableRow.LayoutParams cont_param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);

                // The last item gets an 11-pixel bottom margin and the others 5, so the list ends
                // with a little more space before the next section.
                if (j == alert_tip.length - 1) {
                    cont_param.setMargins(0, 0, 0, 11);
                } else {
                    cont_param.setMargins(0, 0, 0, 5);
                }
                listContent.setLayoutParams(cont_param);
                listContent.setPadding(0, 0, 0, 13);

                listItem.addView(listBullet);
                listItem.addView(listContent);
                vishesham_list.addView(listItem);
                // Layout params are set after the row is added; each row takes weight 1.0 in the
                // list.
                listItem.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            }
            if (Build.VERSION.SDK_INT < 16) {
                tr2.setBackgroundDrawable(header_bg);
            } else {
                tr2.setBackground(header_bg);
            }
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(10, 0, 10, 0);
            tr2.setLayoutParams(tableRowParams);
            tr2.setPadding(5, 0, 0, 0);

            TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams1.setMargins(10, 0, 10, 0);
            tr3.setLayoutParams(tableRowParams1);
            tr3.setPadding(5, 0, 0, 0);

            TableRow.LayoutParams tvparam = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
            tvparam.setMargins(5, 0, 0, 0);
            mTitle.setLayoutParams(tvparam);

            mTitle.setTextColor(namaskaramTextColor);
            mTitle.setGravity(Gravity.LEFT);
            mTitle.setText("\u00d5\u00df\u00e7\u00d6\u00d7BZ");
            mTitle.setTypeface(tf);

            tr2.addView(mTitle);
            TableRow.LayoutParams tvparam1 = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tvparam1.setMargins(0, 0, 10, 2);
            vishesham_list.setLayoutParams(tvparam1);
            TableRow.LayoutParams tvparam2 = new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
            tvparam2.setMargins(5, 0, 5, 0);
            tr3.setLayoutParams(tvparam2);
            tr3.addView(vishesham_list);
            tl.addView(tr2);
            tl.addView(tr3);


        }
        long g1 = System.currentTimeMillis();
        System.out.println("VISHESHAMbox timer:::55555555555:::::::::::" + (g1 - f1));
        // Udayam / asthamayam section
        HashMap udhayasthamayam = DateQueries.queryUdhayaasthamayangal(this, n);


        if (udhayasthamayam != null) {
            TableRow tr2 = new TableRow(this);
            TableRow tr3 = new TableRow(this);

            View child = getLayoutInflater().inflate(R.layout.activity_day_notifications, null);
            LinearLayout layout = (LinearLayout) child.findViewById(R.id.ll_day_notification);
            TextView mTitle = (TextView) child.findViewById(R.id.tv_day_title);
            ImageView icon = (ImageView) child.findViewById(R.id.iv_day_notification);

            if (fontSize.equals("large")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_large_head);
            } else if (fontSize.equals("medium")) {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_medium_head);
            } else {
                mTitle.setTextAppearance(getApplicationContext(), R.style.txt_mal_normal_small_head);
            }
            tr2.setGravity(Gravity.LEFT);
            if (Build.VERSION.SDK_INT < 16) {
                tr2.setBackgroundDrawable(header_bg);
                layout.setBackgroundDrawable(header_bg);
            } else {
                tr2.setBackground(header_bg);
                layout.setBackground(header_bg);
            }
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(10, 0, 10, 0);
            tr2.setLayoutParams(tableRowParams);
            tr2.setPadding(5, 0, 0, 0);

            TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams1.setMargins(10, 0, 10, 0);
            tr3.setLayoutParams(tableRowParams1);
            tr3.setPadding(5, 0, 0, 0);


            mTitle.setTextColor(namaskaramTextColor);
            mTitle.setGravity(Gravity.LEFT);
            mTitle.setText("\u00a9\u00c6\u00cf\u00de\u00d8\u00a1\u00c4\u00ce\u00cfBZ");

            mTitle.setTypeface(tf);

            AppPreferences appPreferences = new AppPreferences(DayView.this);
            // The header icon shows only when the "udhayam" notification preference is on.
            boolean isNotificationOn = appPreferences.loadBoolean("udhayam");
            if (isNotificationOn) {
                icon.setVisibility(View.VISIBLE);
            }

            tr2.addView(child);
            tl.addView(tr2);

            tr3.setLayoutParams(new TableLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout rl1 = new RelativeLayout(this);

            tr3.addView(rl1);

            // headerTr is passed only so that the inflated layout gets layout params; with
            // attachToRoot false, the view is attached to rl1 instead.
            View udhayasthamayamChild = getLayoutInflater().inflate(R.layout.udayasthamayam_child, headerTr, false);
            rl1.addView(udhayasthamayamChild);
            rl1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            TextView udayamHead = (TextView) udhayasthamayamChild.findViewById(R.id.udayam_head);
            TextView asthamayamHead = (TextView) udhayasthamayamChild.findViewById(R.id.asthamayam_head);
            TextView thiruHeadA = (TextView) udhayasthamayamChild.findViewById(R.id.a_thiru_head);
            TextView kochiHeadA = (TextView) udhayasthamayamChild.findViewById(R.id.a_kochin_head);
            TextView kozhiHeadA = (TextView) udhayasthamayamChild.findViewById(R.id.a_kozhi_head);


            TextView thiruHeadU = (TextView) udhayasthamayamChild.findViewById(R.id.u_thiru_head);
            TextView kochiHeadU = (TextView) udhayasthamayamChild.findViewById(R.id.u_kochin_head);
            TextView kozhiHeadU = (TextView) udhayasthamayamChild.findViewById(R.id.u_kozhi_head);

            if (fontSize.equals("large")) {
                udayamHead.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large_head);
                asthamayamHead.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large_head);
            } else if (fontSize.equals("medium")) {
                udayamHead.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium_head);
                asthamayamHead.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium_head);
            } else {
                udayamHead.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small_head);
                asthamayamHead.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small_head);
            }

            udayamHead.setTextColor(namaskaramTextColor);
            asthamayamHead.setTextColor(namaskaramTextColor);
            udayamHead.setTypeface(tf);
            asthamayamHead.setTypeface(tf);

            thiruHeadA.setTypeface(tf);
            thiruHeadA.setTextSize(18);

            kochiHeadA.setTypeface(tf);
            kochiHeadA.setTextSize(18);
            kozhiHeadA.setTypeface(tf);
            kozhiHeadA.setTextSize(18);
            thiruHeadU.setTypeface(tf);

            thiruHeadU.setTextSize(18);
            kochiHeadU.setTypeface(tf);
            kochiHeadU.setTextSize(18);
            kozhiHeadU.setTypeface(tf);
            kozhiHeadU.setTextSize(18);


            TextView thiru_asthahayam = (TextView) udhayasthamayamChild.findViewById(R.id.a_thiru_time);
            TextView koch_asthahayam = (TextView) udhayasthamayamChild.findViewById(R.id.a_kochin_time);
            TextView kozhi_asthahayam = (TextView) udhayasthamayamChild.findViewById(R.id.a_kozhi_time);


            TextView thiru_udhayam = (TextView) udhayasthamayamChild.findViewById(R.id.u_thiru_time);
            TextView koch_udhayam = (TextView) udhayasthamayamChild.findViewById(R.id.u_kochin_time);
            TextView kozhi_udhayam = (TextView) udhayasthamayamChild.findViewById(R.id.u_kozhi_time);

            if (fontSize.equals("large")) {
                thiru_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                koch_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                kozhi_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                thiru_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                koch_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                kozhi_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
            } else if (fontSize.equals("medium")) {
                thiru_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                koch_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                kozhi_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                thiru_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                koch_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                kozhi_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
            } else {
                thiru_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                koch_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                kozhi_udhayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                thiru_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                koch_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                kozhi_asthahayam.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
            }

            thiru_udhayam.setTextColor(namaskaramTextColor);
            koch_udhayam.setTextColor(namaskaramTextColor);
            kozhi_udhayam.setTextColor(namaskaramTextColor);
            thiru_asthahayam.setTextColor(namaskaramTextColor);
            koch_asthahayam.setTextColor(namaskaramTextColor);
            kozhi_asthahayam.setTextColor(namaskaramTextColor);

            // Six values are read from keys built as place plus "_udhayam" or "_asthahayam"; a
            // missing key leaves that field empty.
            thiru_udhayam.setText((CharSequence) udhayasthamayam.get("thiru_udhayam"));

            koch_udhayam.setText((CharSequence) udhayasthamayam.get("kochi_udhayam"));

            kozhi_udhayam.setText((CharSequence) udhayasthamayam.get("kozhi_udhayam"));

            thiru_asthahayam.setText((CharSequence) udhayasthamayam.get("thiru_asthahayam"));

            koch_asthahayam.setText((CharSequence) udhayasthamayam.get("kochi_asthahayam"));

            kozhi_asthahayam.setText((CharSequence) udhayasthamayam.get("kozhi_asthahayam"));

            long h1 = System.currentTimeMillis();

            System.out.println("UDHAYASTHAMAYAMbox timer:::6666666666:::::::::::" + (h1 - g1));

            tl.addView(tr3);
        }

        // Notes header for old API levels
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion < 14) {
            LinearLayout notesRl = new LinearLayout(this);
            notesRl.setPadding(4, 2, 4, 2);
            if (Build.VERSION.SDK_INT < 16) {
                notesRl.setBackgroundDrawable(addBgDrawable);
            } else {
                notesRl.setBackground(addBgDrawable);
            }
            TextView notesTv = new TextView(this);
            if (fontSize.equals("large")) {
                notesTv.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large_head);
            } else if (fontSize.equals("medium")) {
                notesTv.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium_head);
            } else {
                notesTv.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small_head);
            }
            TableRow.LayoutParams tvparam = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
            tvparam.weight = 1.0f;
            tvparam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            notesTv.setLayoutParams(tvparam);

            notesTv.setTextColor(namaskaramTextColor);
            notesTv.setText("Notes");
            notesRl.addView(notesTv);
            TableRow.LayoutParams btnParam = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            btnParam.setMargins(0, 0, 5, 0);
            btnParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            tl.addView(notesRl);
            notesRl.setLayoutParams(new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        }
        // On API levels above 14, the events section is added. A SecurityException, for example
        // when calendar access is refused, is swallowed and the page then has no events section.
        if (currentapiVersion > 14) {
            try {
                addEventsSection(tl);
            } catch (SecurityException securityException) {
            }
        }

        eventView = (ImageView)findViewById(R.id.eventView);

        // Show the event marker only if some event of this day was not deleted
        if (Build.VERSION.SDK_INT >= 14) {
            new EventListing();
            // Both bounds name the same day. startDate keeps engDate's text and todate drops
            // leading zeros, so engDate "05" in March 2017 gives "2017-3-05" and "2017-3-5".
            String startDate = year + "-" + (month + 1) + "-" + engDate;
            String todate = year + "-" + (month + 1) + "-" + Integer.parseInt(engDate);

            try {
                ArrayList<String> events = EventListing.getDayEventList(getApplicationContext(), startDate, todate);
                if (events != null && events.size() > 0) {
                    // Deleted instances are stored as one string of "#"-separated entries, each
                    // split on "_" into calendar id, start time in milliseconds and event id. Only
                    // entries whose time falls on the shown day are counted.
                    SharedPreferences sharedPref = getSharedPreferences("DELETED_EVENT_INSTANCE", Context.MODE_PRIVATE);
                    String deletedString = sharedPref.getString("id", "");
                    String[] deleteEvents;
                    int deletedEventsCount = 0;
                    if (deletedString != null && !deletedString.equals("")) {
                        deleteEvents = deletedString.split("#");
                        for (String deleteEvent : deleteEvents) {
                            String deletedDate = deleteEvent.split("_")[1];
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(Long.valueOf(deletedDate));
                            int delyear = calendar.get(Calendar.YEAR);
                            int delmonth = calendar.get(Calendar.MONTH);
                            int delday = calendar.get(Calendar.DAY_OF_MONTH);
                            if (year == delyear && month == delmonth && Integer.parseInt(engDate) == delday) {
                                String eventId = deleteEvent.split("_")[2];
                                String calId = deleteEvent.split("_")[0];
                                // Event entries from getDayEventList are compared as
                                // "eventId_calId", which is the reverse of the stored order.
                                if (events.contains(eventId + "_" + calId)) {
                                    deletedEventsCount = deletedEventsCount + 1;
                                }
                            }
                        }
                    }
                    // The marker shows when at least one event for the day is not counted as
                    // deleted; for example, 2 events with 1 deleted gives 2 > 1, so it is visible.
                    if (events.size() > deletedEventsCount) {
                        eventView.setVisibility(View.VISIBLE);
                    } else {
                        eventView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    eventView.setVisibility(View.INVISIBLE);
                }
            } catch (SecurityException e) {
            }
        } else {
            eventView.setVisibility(View.INVISIBLE);
        }

    }

    ArrayList eventList;
    TableLayout tl;

    /**
     * Loads the day's events, keeps those whose ids appear in listEventIds, sorts them with
     * DayViewEntryComparator and adds a header row with an add button, then the event rows or an
     * empty placeholder.
     */
    private void addEventsSection(TableLayout tl) {

        eventsList = EventQueries.listEventIds(getApplicationContext());

        HashMap map = new HashMap();

        String startDate = year + "-" + (month + 1) + "-" + engDate;
        String todate = year + "-" + (month + 1) + "-" + Integer.parseInt(engDate);

        try {
            // If calendar access is refused, map stays the empty HashMap created above, and the
            // section shows the placeholder.
            map = EventListing.loadEventsBetween(getApplicationContext(), startDate, todate);
        } catch (SecurityException e) {
        }
        eventList = EventListing.filterEvents(map, eventsList);

        ArrayList<Profile> events = eventList;

        eventCount = 0;
        eventCount = events.size();
        Log.e("Tag ", "set eventCount " + eventCount);
        // The sort is done in place on the filtered list, which is also kept in eventList, so
        // eventList ends up in the displayed order.
        Collections.sort(events, new DayViewEntryComparator(this));
        LinearLayout notesRl = new LinearLayout(this);
        notesRl.setPadding(4, 2, 4, 2);
        if (Build.VERSION.SDK_INT < 16) {
            notesRl.setBackgroundDrawable(addBgDrawable);
        } else {
            notesRl.setBackground(addBgDrawable);
        }
        todayEventsTitle = new TextView(this);
        TableRow.LayoutParams tvparam = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        tvparam.weight = 1.0f;
        tvparam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        todayEventsTitle.setLayoutParams(tvparam);
        todayEventsTitle.setPadding(5, 0, 0, 0);
        todayEventsTitle.setTextColor(namaskaramTextColor);
        todayEventsTitle.setTextSize(20);
        todayEventsTitle.setText(Html.fromHtml("Today's Events"));
        todayEventsTitle.setGravity(Gravity.CENTER_VERTICAL);

        notesRl.addView(todayEventsTitle);
        ImageView addView = new ImageView(this);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        addView.setImageDrawable(getResources().getDrawable(R.drawable.add_button));


        TableRow.LayoutParams btnParam = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        btnParam.setMargins(0, 0, 5, 0);
        btnParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView.setLayoutParams(btnParam);
        notesRl.addView(addView);
        tl.addView(notesRl);
        TableRow.LayoutParams notesParam = new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        notesParam.setMargins(10, 0, 10, 0);
        notesRl.setLayoutParams(notesParam);

        addEventRows(tl, events);

        // The add button opens OpenSimpleNoteListener; the listener is set after the rows so the
        // header is complete first.
        addView.setOnClickListener(new OpenSimpleNoteListener(this));
    }

    /**
     * Adds one inflated row per event plus a 2 dp spacer, or a single placeholder box when the
     * list is null or empty. For each event, getZip supplies the title, getName the numeric event
     * id and getUpdated the start time in milliseconds.
     */
    private void addEventRows(TableLayout tl, ArrayList events) {
        if (events != null && events.size() > 0) {
            for (Profile event : (ArrayList<Profile>) events) {

                String name = event.getZip();

                System.out.println("Event title : " + name);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View childView = inflater.inflate(R.layout.activity_new_event_list, null);

                final TextView eventTitle = (TextView) childView.findViewById(R.id.event_title);
                final ImageView ivVoiceNote = (ImageView) childView.findViewById(R.id.iv_voice_note);
                final ImageView ivEdit = (ImageView) childView.findViewById(R.id.event_edit);
                final ImageView ivDelete = (ImageView) childView.findViewById(R.id.event_delete);
                layoutCategoryColor = (LinearLayout) childView.findViewById(R.id.event_linear_layout);
                RelativeLayout leftLayout = (RelativeLayout) childView.findViewById(R.id.layout_left_event);
                TextView tvTime = (TextView) childView.findViewById(R.id.event_time);
                String date = null;

                Calendar calendarDate = Calendar.getInstance();
                calendarDate.setTimeInMillis(event.getUpdated());
                // 12-hour clock with an AM/PM marker, so a start at 14:05 is shown as "02:05 PM".
                String  myFormat = "hh:mm a";
                SimpleDateFormat formatter = new SimpleDateFormat(myFormat);
                date = formatter.format(calendarDate.getTime());
                System.out.println(" ----Time--- " + date);

                tvTime.setText(date);

                // getName must be a decimal integer, since it is parsed both as an int for
                // CalendarEventManager and as a long; text that is not numeric throws
                // NumberFormatException.
                int data = Integer.parseInt(event.getName());

                Long eventId = Long.parseLong(event.getName());
                CalendarEventManager calenderManager = new CalendarEventManager(this);

                Log.e("Tag ", "Event voice title " + calenderManager.getEvent(data).getTitle() + "voice-- " + calenderManager.getEvent(data).getGuests());
                // The voice icon shows only when a path is stored and CalendarUtils.hasAudioFile finds
                // it. Otherwise it is INVISIBLE and keeps its space in the row.
                if (calenderManager.getEvent(data).getGuests() != null && !calenderManager.getEvent(data).getGuests().equals("")) {
                    boolean isFile = CalendarUtils.hasAudioFile(this, calenderManager.getEvent(data).getGuests());
                    if (isFile) {
                        ivVoiceNote.setVisibility(View.VISIBLE);
                    } else {
                        ivVoiceNote.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivVoiceNote.setVisibility(View.INVISIBLE);
                }
                // The category name is looked up by event id and mapped to a colour; the full
                // colour fills layoutCategoryColor and the mapped shade fills the left strip.
                String category = EventQueries.getCategoryName(event.getName(), getApplicationContext());

                CategoryDao categoryDao = new CategoryDao();
                int color = categoryDao.getCategoryColor(getApplicationContext(), category);

                // Darker shade of the category colour for the left strip
                if ((color == -6585183)) {
                    leftLayout.setBackgroundColor(-9620868);
                } else if ((color == -544091)) {
                    leftLayout.setBackgroundColor(-1683405);
                } else if ((color == -344474)) {
                    leftLayout.setBackgroundColor(-1077760);
                } else if ((color == -7497610)) {
                    leftLayout.setBackgroundColor(-11047385);
                } else if ((color == -11499872)) {
                    leftLayout.setBackgroundColor(-16688763);
                } else if ((color == -4370834)) {
                    leftLayout.setBackgroundColor(-5570511);
                } else if ((color == -5525672)) {
                    leftLayout.setBackgroundColor(-9473255);
                } else if ((color == -5992566)) {
                    leftLayout.setBackgroundColor(-6987950);
                } else if ((color == -745853)) {
                    leftLayout.setBackgroundColor(-2335178);
                } else if ((color == -11171602)) {
                    leftLayout.setBackgroundColor(-13474877);
                } else {
                    leftLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                CategoryDao categoryDao1 = new CategoryDao();
                int color4eventcolor = categoryDao1.getCategoryColor(this, category);

                layoutCategoryColor.setBackgroundColor(color4eventcolor);
                // The delete icon carries the event id as its view id, and its listener receives
                // both the icon and the whole row view.
                ivDelete.setId(data);
                ivDelete.setOnClickListener(new ViewIdClickListener(this, ivDelete,childView));
                ivEdit.setOnClickListener(new EventEditClickListener(this, event));

                // EVENT_TITLE_POSTFIX is removed wherever it occurs in the title, and the result
                // is trimmed before display.
                eventTitle.setText(name.replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "").trim());
                eventTitle.setOnClickListener(new EventDetailClickListener(this,event));

                TableRow.LayoutParams params5 = new TableRow.LayoutParams();
                params5.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int marginPx = 1;
                params5.height = marginPx;
                params5.leftMargin = 5;
                params5.leftMargin = 2;
                View hView = new View(this);
                hView.setBackgroundColor(Color.GRAY);

                hView.setLayoutParams(params5);

                if (event.getPhone() != null && !event.getPhone().isEmpty()) {
                    TextView pushtime = new TextView(this);
                    if (fontSize.equals("large")) {
                        pushtime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_large);
                    } else if (fontSize.equals("medium")) {
                        pushtime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_medium);
                    } else {
                        pushtime.setTextAppearance(getApplicationContext(), R.style.txt_eng_normal_small);
                    }

                    pushtime.setTextColor(noteDescColor);
                    pushtime.setGravity(Gravity.LEFT);

                }
                tl.addView(childView);
                // The spacer is 2 dp high: dpToPx(2) gives 4 px at 320 dpi, with 1 px above and
                // below.
                TableRow.LayoutParams params8 = new TableRow.LayoutParams(
                        LayoutParams.MATCH_PARENT, dpToPx(2, this));
                params8.setMargins(0, 1, 0, 1);
                View hView1 = new View(this);
                hView1.setLayoutParams(params8);
                tl.addView(hView1);
            }
        } else {
            // Shown when the day has no events; it tells the user to tap '+' and uses the theme's
            // note colours.
            TableRow.LayoutParams noParam = new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            noParam.gravity = Gravity.CENTER;

            LinearLayout ll = new LinearLayout(this);
            ll.setBackgroundColor(noteBoxColor);
            TextView tv = new TextView(this);
            tv.setText("You have not yet added any notes. Tap '+' button to add new events");
            tv.setTextColor(noteTitleColor);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtils.dpToPx(5, this), DensityUtils.dpToPx(18, this), DensityUtils.dpToPx(5, this), DensityUtils.dpToPx(18, this));
            tv.setLayoutParams(noParam);

            ll.addView(tv);

            TableRow.LayoutParams params6 = new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, dpToPx(1, this));
            View hView = new View(this);
            hView.setLayoutParams(params6);

            tl.addView(ll, noParam);

        }
    }

    ImageView eventView;

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the background restarts the interstitial counter and clears the flag, so
        // the reset happens once per return.
        if (ManoramaCalendar.inBackground) {
            InterstitialAdManager.resetAdCounter();
            ManoramaCalendar.inBackground = false;
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // popupFlag records whether a connected network exists. It decides between the live banner
        // and the static image, and whether the native ad and the ad variant of the help layout
        // are used.
        CalendarUtils.popupFlag = (netInfo != null && netInfo.isConnected());

        SharedPreferences interstitialPref = getSharedPreferences("PREFERENCES", MODE_PRIVATE);
        boolean first_alert = interstitialPref.getBoolean("firstrundayview", true);

        // The flag is written before the overlay opens, so the help is shown only on the first
        // resume that finds it unset.
        if (first_alert) {
            getSharedPreferences("PREFERENCES", MODE_PRIVATE).edit()
                    .putBoolean("firstrundayview", false).commit();

            showHelpOverlay();
            helpShown = true;
        }

        // Must be set before loadDay below; every section reads it.
        fontSize = AppPreferences.loadDefaultString("font",
                getApplicationContext());
        ll = (LinearLayout) findViewById(R.id.adview_footer_layout);
        if (!ad_flag) {
            CalendarUtils.store.showAd(this);
            if (CalendarUtils.popupFlag) {
                ad_bottom = (AdView) findViewById(R.id.ad_view_bottom);
                new AdViewLoader();
                AdViewLoader.loadAd(ad_bottom);

                ll.setVisibility(View.VISIBLE);

                ll.setBackgroundResource(0);

            } else {
                if (ad_bottom != null) {
                    ad_bottom.destroy();
                }

                if (CalendarUtils.isTablet(this))
                    ll.setBackgroundResource(R.drawable.static_add_image_tab);
                else
                    ll.setBackgroundResource(R.drawable.static_add_image_mob);
            }
        } else {
            ll.setVisibility(View.GONE);
        }

        System.out.println("111111nwtime" + cal.get(Calendar.DAY_OF_MONTH) + "-"
                + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.YEAR) + "week:"
                + cal.get(Calendar.DAY_OF_WEEK));

        Calendar c2 = Calendar.getInstance();
        c2.setTime(cal.getTime());
        // The header month index counts months across the years array. With years {2016, 2017,
        // 2018} and cal in March 2017, it is 1 * 12 + 3 = 15. It is stored only when the year is
        // in the array.
        int id = (Arrays.asList(years)).indexOf(c2.get(Calendar.YEAR)) * 12
                + (c2.get(Calendar.MONTH) + 1);

        if (Arrays.asList(years).contains(c2.get(Calendar.YEAR)))
            CalendarUtils.headerMonth = String.valueOf(id);

        TableRow leftTr = (TableRow) findViewById(R.id.lftrw);
        leftTr.setOnClickListener(new RefreshClickListener2(this));
        leftTr.setOnLongClickListener(new JumpToDateLongClickListener(this));
        TableRow rightTr = (TableRow) findViewById(R.id.rhtrw);
        rightTr.setOnClickListener(new ActionClickListener(this));
        rightTr.setOnLongClickListener(new JumpToDateLongClickHandler(this));

        Button calendar = (Button) findViewById(R.id.button4);
        calendar.setOnClickListener(new ReloadClickListener(this));
        calendar.setOnLongClickListener(new JumpToDateLongClickCallback(
                this));
        Button day = (Button) findViewById(R.id.button5);
        day.setOnClickListener(new DayViewClickListener(this));
        day.setOnLongClickListener(new DayViewJumpLongClickListener(this));

        long d1 = System.currentTimeMillis();
        System.out.println("FINAL TIME::::99999999999:::::::::" + (d1 - startTime));
        try {

            // When no day has been loaded yet, the date is taken again from the intent, so the
            // first resume shows the requested day.
            if (currentDate == null || currentDate.isEmpty() || currentDate.equals("")) {

                loadDayState();
                currentDate = intent.getStringExtra("passdate");
            }
            loadDay(currentDate);
        } catch (SecurityException s) {

        }

        // The date text is posted with a 10 ms delay, after this method returns, and is skipped on
        // the resume that opened the help overlay.
        if (active && !helpShown) {
            String displayDate = malDate + " " + malMonth + " " + malYear + "\n" + shakaDate + " " + shakaMonth + " " + shakaYear + "\n" + hijraDate + " " + hijraMonth + " " + hijraYear;
            Handler intervalHandler = new Handler();
            intervalHandler.postDelayed(new DayViewShowTextTask(this, displayDate), 10);
        }

        if (helpShown) {
            helpShown = false;
        }

        // InMobi native ad
        if (CalendarUtils.popupFlag && !ad_flag) {
            nativeAd = new InMobiNative(this, 0L, new DayViewInMobiAdListener(this));
            if (CalendarUtils.popupFlag && !ad_flag) {
                nativeAd.load();
            }
            try {
                addLayout.setOnClickListener(new DayViewAdClickListener(this));

            } catch (Exception e) {
            }
        } else {
            addLayout.setVisibility(View.GONE);
        }
        if (nativeAd != null && CalendarUtils.popupFlag && !ad_flag) {
            nativeAd.resume();
        }
    }

    @Override
    protected final void onSwipePrevious() {
        Log.e("Tag ", "day view swipe previous");
        showNextDay();
    }

    @Override
    protected final void onSwipeNext() {
        Log.e("Tag ", "day view swipe next");

        showPreviousDay();
    }

    /**
     * Moves cal forward one day, reloads the page and updates the selected date, but only when the
     * new day's year is in years. At 31 December of the last year, for example 2018, the next year
     * is 2019, so cal is left unchanged and a toast naming 2019 is shown.
     */
    public final void showNextDay() {
        // Scrolls to the top so the new day starts at its header.
        sv.smoothScrollTo(0, 0);
        if (!ad_flag) {
            CalendarUtils.store.showAd(this);
        }
        Calendar c2 = Calendar.getInstance();
        c2.setTime(cal.getTime());
        c2.add(Calendar.DATE, 1);
        System.out.println("cal.get(Calendar.YEAR)  : " + c2.get(Calendar.YEAR));
        System.out.println("nwyear : " + year);

        // Computed from a copy, so that cal changes only after the year check passes.
        int id = (Arrays.asList(years)).indexOf(c2.get(Calendar.YEAR)) * 12
                + (c2.get(Calendar.MONTH) + 1);

        if (Arrays.asList(years).contains(c2.get(Calendar.YEAR))) {
            CalendarUtils.headerMonth = String.valueOf(id);
        }

        if (Arrays.asList(years).contains(c2.get(Calendar.YEAR))) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // engDateText must be yyyy-MM-dd because loadDay and the split below read it by
            // position.
            engDateText = formatter.format(cal.getTime());
            dayOfMonth = cal.get(Calendar.DAY_OF_MONTH) + "";
            weekdayName = weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1];
            System.out.println(">>>>>nwtime" + cal.get(Calendar.DAY_OF_MONTH) + "-"
                    + (cal.get(Calendar.MONTH) + 1) + "-"
                    + cal.get(Calendar.YEAR) + "week:"
                    + cal.get(Calendar.DAY_OF_WEEK));
            long t1 = System.currentTimeMillis();
            Log.e("Tag ", "day view engdte " + engDateText);
            loadDay(engDateText);

            String f[] = engDateText.split("-");
            String month = f[1];
            int m = Integer.parseInt(month);
            m = m - 1;
            // CalendarUtils gets the month back zero-based and unpadded: "yyyy-03-05" becomes
            // "yyyy-2-05". Year and day keep their text.
            String displayDate = f[0] + "-" + m + "-"
                    + f[2];
            CalendarUtils.setSelectedDate(displayDate, getApplicationContext());
            String displayDate1 = malDate + " " + malMonth + " " + malYear + "\n" + shakaDate + " " + shakaMonth + " " + shakaYear + "\n" + hijraDate + " " + hijraMonth + " " + hijraYear;
            Handler intervalHandler = new Handler();
            // The date text for the new day is shown after a 10 ms delay, using the fields loadDay
            // has just filled.
            intervalHandler.postDelayed(new DayViewShowTextTaskAlt(this, displayDate1), 10);
            long t2 = System.currentTimeMillis();
            System.out.println(":::::::TOTAL TIME::::::::" + (t2 - t1));
        } else {
            new ToastHelper().showToast((years[years.length - 1] + 1) + "\u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .", this);
        }
    }

    /**
     * Mirror of showNextDay: it moves one day back within years, and before the first year it
     * shows a toast naming years[0] - 1.
     */
    public final void showPreviousDay() {

        sv.smoothScrollTo(0, 0);
        if (!ad_flag) {
            CalendarUtils.store.showAd(this);
        }

        Calendar c2 = Calendar.getInstance();
        c2.setTime(cal.getTime());
        c2.add(Calendar.DATE, -1);
        int id = (Arrays.asList(years)).indexOf(c2.get(Calendar.YEAR)) * 12
                + (c2.get(Calendar.MONTH) + 1);
        if (Arrays.asList(years).contains(c2.get(Calendar.YEAR))) {
            CalendarUtils.headerMonth = String.valueOf(id);
        }
        if (Arrays.asList(years).contains(c2.get(Calendar.YEAR))) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            engDateText = formatter.format(cal.getTime());
            dayOfMonth = cal.get(Calendar.DAY_OF_MONTH) + "";
            weekdayName = weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1];
            System.out.println("<<<<<<nwtime" + cal.get(Calendar.DAY_OF_MONTH) + "-"
                    + (cal.get(Calendar.MONTH) + 1) + "-"
                    + cal.get(Calendar.YEAR) + "week:"
                    + cal.get(Calendar.DAY_OF_WEEK));


            long t1 = System.currentTimeMillis();

            loadDay(engDateText);
            String f[] = engDateText.split("-");
            String month = f[1];
            int m = Integer.parseInt(month);
            m = m - 1;
            String displayDate = f[0] + "-" + m + "-"
                    + f[2];
            CalendarUtils.setSelectedDate(displayDate, getApplicationContext());
            String displayDate1 = malDate + " " + malMonth + " " + malYear + "\n" + shakaDate + " " + shakaMonth + " " + shakaYear + "\n" + hijraDate + " " + hijraMonth + " " + hijraYear;
            Handler intervalHandler = new Handler();
            intervalHandler.postDelayed(new DayViewShowTextTaskB(this, displayDate1), 10);
            long t2 = System.currentTimeMillis();
        } else {
            new ToastHelper().showToast((years[0] - 1) + " \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .", this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop();
    }

    /**
     * Opens a full-screen translucent dialog with the day-view help. The layout with room for the
     * banner is used when ads are on and the device is online, and tapping the overlay is handed
     * to DayViewDismissClickListener with the dialog.
     */
    final void showHelpOverlay() {

        final Dialog helpDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        if (!ad_flag && CalendarUtils.popupFlag) {
            helpDialog.setContentView(R.layout.overlayhelp_dayview_withadmob);
        } else {
            helpDialog.setContentView(R.layout.overlayhelp_dayview);
        }

        RelativeLayout layout = (RelativeLayout) helpDialog.findViewById(R.id.help_overlay_day_layout);
        layout.setOnClickListener(new DayViewDismissClickListener(this, helpDialog));

        helpDialog.show();
    }

    RelativeLayout mainLayout, layout_top_innerpages;
    MonthDataLoader dataHelper;
    /**
     * Years for which data exists, from MonthDataLoader. The order matters for the header month
     * index, and the first and last entries bound navigation.
     */
    Integer[] years;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen first; when it was opened from the splash
        // screen, MainActivity is started as well.
        if (launchSource != null && launchSource.equals("fromsplash")) {
            Intent mainIntent = new Intent(getApplicationContext(),
                    MainActivity.class);
            startActivity(mainIntent);
        } 

    }

    /**
     * Converts dp to pixels with densityDpi / 160, truncating the result; 5 dp at 240 dpi gives
     * 7.5, stored as 7.
     */
    public static int dpToPx(int dp, Context c) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }

    /**
     * Like showToast but short, and 50 pixels higher. The toast is kept in the field so that the
     * next call or onPause cancels it, and only one status toast is visible at a time.
     */
    public final void showStatusToast(String msg) {

        Typeface tf1 = Typeface.createFromAsset(getAssets(),
                "fonts/Manorama.otf");

        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(this);
        TableRow tr = new TableRow(this);
        tr.setBackgroundResource(R.drawable.search_list_border);
        TextView tv = new TextView(this);

        tv.setText(msg);
        if (Build.VERSION.SDK_INT < boldTypefaceMaxSdk) {
            tv.setTypeface(tf1, Typeface.BOLD);
        } else {
            tv.setTypeface(tf1);
        }
        tv.setTextSize(22f);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(5, 5, 5, 5);
        tr.addView(tv);

        toast.setView(tr);
        toast.setDuration(Toast.LENGTH_SHORT);
        int[] location = new int[2];
        malDetailView.getLocationInWindow(location);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0,
                location[1] - 50);
        toast.show();
    }

    /**
     * Resolved in loadDay from textTitleBarBGwithAdd; used as the background of the notes and
     * events header rows.
     */
    Drawable addBgDrawable;
    TextView todayEventsTitle;
    LinearLayout layoutCategoryColor;
    /**
     * Theme colour from raahuguliInfoBG, resolved in loadDay; used as the background of the shaded
     * note row.
     */
    int raahuBgColor;

}
