/*
 * Shows one week of almanac dates as a vertical list of day cells and pages between weeks.
 * onStart() settles the week offset positionIndex from saved preferences and the shared selected
 * date, fetches that week's seven dates into weekDates and calls showWeek(). showWeek() runs
 * loadWeek(), which queries each date's row and thidhis to fill the per-day arrays and both header
 * strings, then inflates one cell per day with dates, moon icon, heads and entries. nextWeek() and
 * previousWeek() move positionIndex, save it, fetch new dates and redraw, using mYears, atEnd and
 * boundaryReached to stop at the ends of the loaded years. The lifecycle methods also set up
 * analytics, ads, the themed top bar and the first-run help overlay, and a return from the
 * single-day screen opened by openDayView() redraws the week.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.View.CloseLayout;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.almanac.DateQueries;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.almanac.ThidhiDao;
import com.renvofen.mmc.callbacks.ScrollViewListener;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.date.CalendarUtils;
import com.renvofen.mmc.date.DateParts;
import com.renvofen.mmc.export.EventListing;
import com.renvofen.mmc.export.ToastHelper;
import com.renvofen.mmc.toast.Bookmark;
import com.renvofen.mmc.toast.Note;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.scrollview.CustomScrollView;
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
import java.util.List;

/**
 * Week page: seven day cells, Sunday to Saturday, for the week at positionIndex. Each cell shows
 * the English and Malayalam dates, a moon icon, special heads and up to five entries. nextWeek() pages
 * forward and previousWeek() pages back. As ScrollViewListener it shows a paging hint when the scroll view
 * reaches the bottom.
 */
@SuppressWarnings({"ResourceType", "ResourceType","deprecation"})
public final class DayViewFragment extends Fragment implements ScrollViewListener {
    // Width in pixels one entry may take before fitText() shortens it; it stays -1 until
    // onCreate() sets it to half the screen width minus 4.
    private int mCellWidth = -1;
    // Read from the "PREFERENCE" file on every onResume(); when true the ad footer is hidden and
    // showHelpOverlay() picks the overlay layout without the ad area.
    boolean mInAppPurchased;
    private ImageButton mAddNoteImageView;
    private TextView mWeekTextView;
	View mRootView;
	CustomScrollView mScrollView;

    // The bottom-of-scroll hint is kept here so onPause(), nextWeek(), previousWeek() and the next
    // hint can cancel it before anything else shows.
    Toast toast;

	Context context;

	Button month;

	// week is disabled in onCreateView() and month in onStart(); the end of showWeek() is the only
	// place in this class that enables them.
	Button week;
    // Set in showWeek() only after Saturday's date parses. nextWeek(), previousWeek() and
    // openDayView() read its first and last entries, so they need at least one successful
    // showWeek() first.
    Integer[] mYears;
    MonthDataLoader mCalendarYears;
	// The per-day arrays are indexed 0–6, Sunday to Saturday, and loadWeek() reallocates them on every
	// redraw.
	public String[] malayalamDates;
	// weekDates is not reallocated by loadWeek(); onStart(), nextWeek() and previousWeek() replace
	// it with getWeekDates() for positionIndex, and every other per-day array is derived from it.
	public String[] weekDates, dayColors, malayalamMonthAndYears,
            moonPhases;
	// Comma-separated head text per day, copied from the shared specialHead and split by
	// splitEventNames() only when the cell is drawn.
	String[] specialHeads;
    public String[] malayalamMonthNameArray;
	// Holds the latest row's month name while loadWeek() reads rows, and the built header text
	// afterwards.
	String malayalamMonthName = null;

	// English header text built by loadWeek() and written to monthName1 by showWeek().
	String monthTitle;

	String malayalamYear = null;

	Boolean isLoading = false;
	// While set, nextWeek() does not page forward; previousWeek() clears it.
	Boolean atEnd = false;
	// Set by loadWeek() for a week starting in 2014; while set, previousWeek() does not page back. nextWeek() clears it.
	Boolean boundaryReached = false;

	// Start and end of the displayed week, as read from the almanac rows.
	String startMonthAndYearEnglish = null;
	// These start and end fields are not cleared between calls, so a week without a Saturday row
	// keeps the end values of the previously loaded week.
	String endMonthAndYearEnglish = null;
	String startMalayalamYear = null;
	String endMalayalamYear = null;
	String startEnglishYear = null;
	String endEnglishYear = null;
	String startMalayalamMonth = null;
	String endMalayalamMonth = null;

	// Below this SDK level the month title is drawn in bold.
	int sdkBoldLimit = 19;

	// Created from the font asset at the end of each loadWeek() and applied to both header views
	// and to each cell's Malayalam label and head text.
	Typeface malayalamTypeface;

	EventListing eventListing;

	EventQueries eventRepository;

	// Week offset handed to getWeekDates(). It is -1 until onStart() resolves it, and each paging
	// step saves the new value through AppPrefs so a later onStart() reads the same week back.
	int positionIndex = -1;

	int previousIndex = -1;

	int viewCount = 0;

	// odd1 holds the day cells; showWeek() empties it before adding new ones, and nextWeek(),
	// previousWeek() and onActivityResult() also empty it before redrawing.
	LinearLayout odd1, adFooterLayout;

	View dayView;

    // Copied from the shared selected day, month and year in onStart(), with the month folded into
    // 1–12; onResume() passes them as arguments to a replacement fragment on an event redirect.
    String selectedDate, selectedMonth, selectedYear;

    TextView malayalamMonthName1, monthName1;
	
    boolean isFromHome = false;

    Calendar mCalendar;
	SimpleDateFormat dateFormat;

    // Built in onStart() as year, month and day joined by dashes, using Calendar's zero-based
    // month and no padding, so 9 December 2017 gives "2017-11-9".
    private String todayKey = null;
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		// On a display 1080 pixels wide this is 1080 / 2 - 4 = 536 pixels.
		mCellWidth = (displaymetrics.widthPixels) / 2 - 4;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Any exception while getting or using the tracker is swallowed, so analytics problems do
		// not stop the view from being built.
		try {
			Tracker tracker = ((ManoramaCalendar) getActivity()
					.getApplication()).getTracker(TrackerType.APP_TRACKER);
			tracker.setScreenName("Week View");
			tracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {

		}

		// getArguments() has to return a Bundle here. The replacement fragment built in onResume()
		// has no "isfromHome" key, so for it this reads false.
		isFromHome = getArguments().getBoolean("isfromHome", false);

        AppPreferences appPreferences = new AppPreferences(getActivity());
        // The stored theme is read fresh and applied to the activity before the layout is
        // inflated.
        int theme = appPreferences.getTheme();
        ThemeHelper.applyTheme(getActivity(), theme);

		mRootView = inflater.inflate(R.layout.activity_weekview, container, false);
		mScrollView = (CustomScrollView) mRootView.findViewById(R.id.scrollView_weekview);
		// Registering this fragment as the scroll listener is what routes scroll events to
		// onScrollChanged().
		mScrollView.setScrollListener(this);

		LinearLayout weekMonth = (LinearLayout) mRootView.findViewById(R.id.week_month);
		weekMonth.setVisibility(View.GONE);
		week = (Button) mRootView.findViewById(R.id.week);
		week.setBackgroundResource(0);
        // Stays disabled until showWeek() finishes the week.
        week.setEnabled(false);
		
		week.setBackgroundResource(R.color.transparent);
		
		return mRootView;

	}

	@Override
	public final void onResume() {
		super.onResume();

        // Read again on every resume, so a purchase recorded while the fragment was paused changes
        // the ad footer on the next resume.
        mInAppPurchased = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("INAPPPURCHASE", false);

        // When set, the week is redrawn once and the flag is cleared afterwards, so later resumes
        // do not redraw again unless it is set anew.
        if (DayViewFragment.this.needsRefresh) {
			this.showWeek();
			DayViewFragment.this.needsRefresh = false;
		}
        // "firstweekview" defaults to true and is written false with commit() before the overlay
        // opens, so the overlay appears only on the first resume that finds the flag missing.
        boolean firstrun1=getActivity().getSharedPreferences("PREFERENCES",getActivity().MODE_PRIVATE).getBoolean("firstweekview", true);
        if (firstrun1) {
            getActivity().getSharedPreferences("PREFERENCES",getActivity().MODE_PRIVATE).edit().putBoolean("firstweekview", false).commit();
            showHelpOverlay();
        }
		// The help button belongs to the activity's layout rather than this fragment's view, so
		// the lookup goes through getActivity().
		helpButton = (ImageButton)getActivity().findViewById(R.id.helpshow_but);

		helpButton.setVisibility(View.VISIBLE);
		helpButton.setOnClickListener(new DayViewRefreshClickListener(this));
        adFooterLayout= (LinearLayout) mRootView.findViewById(R.id.adview_footer_layout);
        // The footer has three states: hidden when purchased, a live banner when popupFlag is set,
        // and otherwise a static image chosen by tablet or phone, with any banner from an earlier
        // resume destroyed first.
        if (!mInAppPurchased){
			com.renvofen.mmc.CalendarUtils.store.showAd(getActivity());
			if(com.renvofen.mmc.CalendarUtils.popupFlag) {
				adView = (AdView)mRootView.findViewById(R.id.ad_view_bottom);
				new AdViewLoader();
				AdViewLoader.loadAd(adView);
				adFooterLayout.setVisibility(View.VISIBLE);
				adFooterLayout.setBackgroundResource(0);

			}
			else{
				if(adView!=null)
					adView.destroy();
				if(com.renvofen.mmc.CalendarUtils.isTablet(getActivity())) {
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
				}
				else {
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
				}
			}
        }

		else {
			adFooterLayout.setVisibility(View.GONE);
		}
		// The redirect flag is reset to "to" before the replacement fragment is created, so that
		// fragment's own onResume() does not find "fromevent" and replace itself again. The
		// replacement is pushed on the back stack, and commitAllowingStateLoss() lets the commit
		// go through even after state has been saved.
		if(AppPrefs.getRedirect(getActivity()).equals("fromevent")){
			AppPrefs.setRedirect(getActivity(),"to");
			Fragment fragment = new DayViewFragment();
			Bundle args = new Bundle();
			args.putString("date", selectedDate);
			args.putString("month", selectedMonth);
			args.putString("year", selectedYear);
			fragment.setArguments(args);
			FragmentManager fragmentManager = getActivity().getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.content_frame, fragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();

		}

	}

	@Override
	public final void onPause() {
		super.onPause();
		if (toast != null) {
			toast.cancel();
		}
		// Drops the activity reference; onResume, nextWeek() and previousWeek() attach it again.
		com.renvofen.mmc.CalendarUtils.store.interstitialAd = null;
	}

	// Redraws the whole week from weekDates. Needs weekDates to hold seven "yyyy-MM-dd" strings,
	// and needs odd1, monthName1, malayalamMonthName1, month and week, which onStart looks up
	// before its own showWeek() call.
	@SuppressLint("ResourceAsColor")
	private void showWeek() {
        // loadWeek() has to run first: it fills the per-day arrays, monthTitle, malayalamMonthName
        // and malayalamTypeface that the rest of this method reads.
        loadWeek();

		monthName1.setText(monthTitle);

        // Splits the header on spaces and drops the word at index 2. For "Y M 12 - N", this shows
        // "Y M - N ". Each kept word gets a trailing space. malayalamMonthName must already be set
        // by loadWeek().
        String[] mal_mth = malayalamMonthName.split(" ");
        malayalamMonthName1.setText("");
        for (int i = 0; i < mal_mth.length; i++) {
            Log.e("Tag ", "mal_mth separated " + mal_mth[i]);
            try {
                if (i != 2) {
                    malayalamMonthName1.append(mal_mth[i] + " ");

                }
            } catch (Exception e) {
            }
        }
        Log.e("Tag ", "mal_mth " + malayalamMonthName);

        monthName1.setOnClickListener(new JumpToDateClickListener2(this));



        // Today's date as strings for the today-marker check below: 5 March 2017 gives year_s
        // "2017", month_s "03" and day_s "05", matching the parts of a "yyyy-MM-dd" week date.
        Calendar mCa = Calendar.getInstance();
        String year_s = mCa.get(Calendar.YEAR) + "";
        String month_s = mCa.get(Calendar.MONTH) + "";
        String day_s = mCa.get(Calendar.DAY_OF_MONTH) + "";
        if (Integer.parseInt(day_s) < 10) {
            day_s = "0" + day_s;
        }
        // Calendar.MONTH is zero-based, so one is added.
        int oneBasedMonth = Integer.parseInt(month_s) + 1;
        if (oneBasedMonth < 10) {
            month_s = "0" + oneBasedMonth;

        } else {
            month_s = String.valueOf(oneBasedMonth);
        }


        mCalendar=Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The header month is derived from Saturday's date, so a week spanning two months is filed
        // under the later month.
        String datelast=weekDates[6];

        try {

            // A parse failure is only logged, and com.renvofen.mmc.CalendarUtils.headerMonth keeps its old value.
            parsedDate = dateFormat.parse(datelast);

            mCalendar.setTime(parsedDate);
            mCalendarYears = new MonthDataLoader(getActivity());
            mYears = mCalendarYears.getYears();
            Calendar instance = Calendar.getInstance();
            instance.setTime(mCalendar.getTime());

            // monthIndex counts months across the loaded years, with January of mYears[0] as 1.
            // With mYears {2016, 2017} and Saturday 2017-03-04 it is 1 * 12 + 3 = 15. A year
            // missing from mYears gives indexOf -1, and the contains() check keeps such a value
            // out of headerMonth.
            int monthIndex = Arrays.asList(mYears).indexOf(instance.get(Calendar.YEAR)) * 12
                    + (instance.get(Calendar.MONTH) + 1);
            Log.e("===-----------set mnth=====", "----------------"
                    + com.renvofen.mmc.CalendarUtils.selectedMonth);
            if (Arrays.asList(mYears).contains(instance.get(Calendar.YEAR))) {
                com.renvofen.mmc.CalendarUtils.headerMonth = monthIndex + "";
            }
            Log.e("===-----------set mnth=====", monthIndex + "----------------"
                    + com.renvofen.mmc.CalendarUtils.selectedMonth);
        } catch (ParseException e1) {
            System.out.println("ParseException");
            e1.printStackTrace();
        }

        // The previous week's cells are removed before the seven new ones are built.
        odd1.removeAllViews();
        // day runs 1 to 7 and selects the switch case, which reads the arrays at day - 1; the
        // seven cases repeat the same steps with small differences.
        for (int day = 1; day <= 7; day++){

            dayView = getActivity().getLayoutInflater().inflate(
                    R.layout.weekview, null);
            TextView tvdate = (TextView) dayView.findViewById(R.id.txv_weekday);
            TextView txv_date = (TextView) dayView.findViewById(R.id.txv_date);
            TextView malayalamMonthName = (TextView) dayView
                    .findViewById(R.id.txv_malayalam_day);
            ImageView img_moon = (ImageView) dayView.findViewById(R.id.img_moon);
            LinearLayout darklayout=(LinearLayout) dayView.findViewById(R.id.darklayout);
            malayalamMonthName.setTypeface(malayalamTypeface);
            ImageView current_day=(ImageView)dayView.findViewById(R.id.txv_currentdayindicator);
            LinearLayout weekLayout=(LinearLayout) dayView.findViewById(R.id.weeklayout);
            CloseLayout event_layout=(CloseLayout) dayView.findViewById(R.id.event_layout);
            CloseLayout pradhanadisam_layout=(CloseLayout) dayView.findViewById(R.id.pradhanadisam_layout);

            // Every view in the cell takes the day number as its id, so ids 1 to 7 each appear on
            // several views of the same cell.
            tvdate.setId(day);
            txv_date.setId(day);
            dayView.setId(day);
            event_layout.setId(day);
            pradhanadisam_layout.setId(day);

            // Tapping the cell row hands that cell's entry layout to CloseLayoutClickListener.
            weekLayout.setOnClickListener(new CloseLayoutClickListener(this, event_layout));

            switch (day)
            {
            case 1:
            {
                int count=0;

                tvdate.setText("SUN");

                // Sunday alone checks the extracted day for null before parsing. For "2017-03-05"
                // the label shows "5", because parseInt drops the leading zero.
                String current_d=(DateParts.extractDay(weekDates[0]));
                if(current_d!=null) {
                    int date_c =Integer.parseInt((DateParts.extractDay(weekDates[0])).trim());
                    txv_date.setText(""+date_c);
                }
                // Only a day whose Malayalam date is an integer gets a Malayalam label, moon icon,
                // today marker, heads and entries. A day whose lookup found no row has a null date
                // and shows just its English date and colour band.
                if(CalendarUtils.isInteger(malayalamDates[0])){
                    dayEvents=new  ArrayList<>();
                    dayEvents=loadDayEvents(0);

                    // moonPhases holds the last thidhi title loadWeek() read for the day. "15"
                    // selects the new-moon drawable and "16" the full-moon one; null hides the
                    // icon, and any other value leaves the icon as the layout defines it.
                    if(moonPhases[0]!=null){
                        if(moonPhases[0].equals("15")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_newmoon);
                        }
                        else if(moonPhases[0].equals("16")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_fullmoon);
                        }
                    }
                    else
                        img_moon.setVisibility(View.INVISIBLE);



                    // The label joins the month name loadWeek() held for this day, a space and the
                    // Malayalam date.
                    malayalamMonthName.setText(malayalamMonthNameArray[0] + " " + malayalamDates[0]);

                    // The marker shows only when day, month and year all equal today's strings;
                    // each mismatch uses INVISIBLE, which keeps the marker's space in the cell.
                    if(DateParts.extractDay(weekDates[0]).equalsIgnoreCase(day_s)){
                        if(DateParts.extractMonth(weekDates[0]).equalsIgnoreCase(month_s)){
                            if(DateParts.extractYear(weekDates[0]).equalsIgnoreCase(year_s)){
                                current_day.setVisibility(View.VISIBLE);
                            }
                            else{
                                current_day.setVisibility(View.INVISIBLE);
                            }}
                        else{
                            current_day.setVisibility(View.INVISIBLE);
                        }}
                    else{
                        current_day.setVisibility(View.INVISIBLE);
                    }

                    // An empty head string splits to [""], whose first element fails the length
                    // check below, so no head view is added for that day.
                    String splitter[]=splitEventNames(specialHeads[0]);

                    // A head view is added only when the first kept name is longer than two
                    // characters and the head split into at most five parts, counting dropped
                    // ones. For "Alpha, Beta" both names are kept, the text becomes "Alpha, Beta "
                    // and count ends at 2.
                    if(splitter[0]!=null &&splitter[0].length()>2&&splitter.length<=5){
                        LayoutInflater inflater2 = getActivity().getLayoutInflater();

                        View addView = inflater2.inflate(R.layout.eventlist_text, null);

                        TextView textView = (TextView) addView.findViewById(R.id.data);

                        textView.setTypeface(malayalamTypeface, Typeface.BOLD);
                        String head=null;
                        count=0;
                        // count ends as the number of non-null names, and the entry loop below
                        // subtracts it from the five-line limit.
                        for(int i=0; i <splitter.length; i++) {
                            if(splitter[i]!=null){
                                if(head==null) head= splitter[i];
                                else  head= head+", "+splitter[i];

                                count=count+1;
                            }
                        }
                        textView.setText(head+" ");
                        CloseLayout.LayoutParams params1 = new CloseLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 0;
                        params1.topMargin = 5;
                        params1.leftMargin = 0;
                        params1.bottomMargin = 5;

                        addView.setLayoutParams(params1);
                        pradhanadisam_layout.addView(addView);

                    }

                    // firstDay is recorded only in Sunday's case and only when Sunday's Malayalam
                    // date is an integer.
                    firstDay=(DateParts.extractDay(weekDates[0]));


                    // Entries fill the lines left after the heads: with count 2 and four entries,
                    // the loop stops when i reaches 3, so three entries show and the fourth is
                    // skipped. Without a head view count stays 0 and up to five entries show.
                    if(dayEvents.size() > 0){
                        for(int i=0; (i <dayEvents.size() && i<(5-count)); i++) {

                            HashMap map = new HashMap();
                            map=(HashMap) dayEvents.get(i);
                            // Each map comes from loadDayEvents(): "eventData" holds the entry
                            // text and "eventID" the id used for the category lookup.
                            String note = (String) map.get("eventData");
                            String id = (String) map.get("eventID");

                            LayoutInflater inflater2 = getActivity().getLayoutInflater();

                            View addView = inflater2.inflate(R.layout.textfile2, null);

                            TextView textView = (TextView) addView.findViewById(R.id.data);
                            // The text passes through stripCalendarSuffix() and then fitText(),
                            // which may shorten it to fit mCellWidth.
                            String newText =CalendarUtils.stripCalendarSuffix(note);

                            fitText(textView, newText);

                            TextView viewd = (TextView) addView.findViewById(R.id.colrstrip);

                            // Sunday looks the category up with the activity; the other days pass
                            // the application context.
                            String categoryName=EventQueries.getCategoryName(id, getActivity());

                            // The entry text gets the category colour and the strip gets
                            // mapColor()'s shade of it; a colour missing from mapColor()'s table
                            // gives the strip 0.
                            int statusC=new CategoryDao().getCategoryColor(getActivity(), categoryName);

                            textView.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(), categoryName));
                            viewd.setBackgroundColor(mapColor(statusC));
                            // Entry views take their position in the list, starting from 0, as
                            // their id.
                            addView.setId(i);
                            CloseLayout.LayoutParams params = new CloseLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = 0;
                            params.topMargin = 5;
                            params.leftMargin = 0;
                            params.bottomMargin = 5;

                            addView.setLayoutParams(params);
                            event_layout.addView(addView);
                        }
                    }
                }

                // Sunday's band is set to red_background whatever dayColors[0] holds.
                darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_background));
                dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.stroke_white));
            }
            break;
            case 2:
            {
                int count=0;
                tvdate.setText("MON ");
                // From Monday on the day part is parsed without a null check, so each later
                // weekDates entry must have a numeric day part.
                int date_c =Integer.parseInt((DateParts.extractDay(weekDates[1])).trim());
                String date;

                date=""+date_c;

                txv_date.setText(date);
                if(CalendarUtils.isInteger(malayalamDates[1])){
                    dayEvents =new ArrayList<>();
                    dayEvents=loadDayEvents(1);

                    if(moonPhases[1]!=null){
                        if(moonPhases[1].equals("15")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_newmoon);
                        }
                        else if(moonPhases[1].equals("16")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_fullmoon);
                        }
                    }
                    else
                        img_moon.setVisibility(View.INVISIBLE);





                    malayalamMonthName.setText(malayalamMonthNameArray[1] + " " + malayalamDates[1]);

                    if(DateParts.extractDay(weekDates[1]).equalsIgnoreCase(day_s)){
                        if(DateParts.extractMonth(weekDates[1]).equalsIgnoreCase(month_s)){
                            if(DateParts.extractYear(weekDates[1]).equalsIgnoreCase(year_s)){
                                current_day.setVisibility(View.VISIBLE);
                            }
                            else{
                                current_day.setVisibility(View.INVISIBLE);
                            }}
                        else{
                            current_day.setVisibility(View.INVISIBLE);
                        }
                    }
                    else{
                        current_day.setVisibility(View.INVISIBLE);
                    }

                    String splitter[]=splitEventNames(specialHeads[1]);

                    if(splitter[0]!=null &&splitter[0].length()>2&&splitter.length<=5){
                        LayoutInflater inflater2 = getActivity().getLayoutInflater();

                        View addView = inflater2.inflate(R.layout.eventlist_text, null);

                        TextView textView = (TextView) addView.findViewById(R.id.data);

                        textView.setTypeface(malayalamTypeface, Typeface.BOLD);
                        String head=null;
                        count=0;
                        for(int i=0; i <splitter.length; i++) {
                            if(splitter[i]!=null){
                                if(head==null) head= splitter[i];
                                else  head= head+", "+splitter[i];

                                count=count+1;
                            }
                        }
                        textView.setText(head+" ");
                        CloseLayout.LayoutParams params1 = new CloseLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 0;
                        params1.topMargin = 5;
                        params1.leftMargin = 0;
                        params1.bottomMargin = 5;

                        addView.setLayoutParams(params1);
                        pradhanadisam_layout.addView(addView);

                    }

                    if(dayEvents.size() > 0){
                        for(int i=0; (i <dayEvents.size() && i<(5-count)); i++) {

                            HashMap map = new HashMap();
                            map=(HashMap) dayEvents.get(i);
                            String note = (String) map.get("eventData");
                            String id = (String) map.get("eventID");

                            LayoutInflater inflater2 = getActivity().getLayoutInflater();

                            View addView = inflater2.inflate(R.layout.textfile2, null);

                            TextView textView = (TextView) addView.findViewById(R.id.data);

                            String newText =CalendarUtils.stripCalendarSuffix(note);

                            fitText(textView,newText);

                            TextView viewd = (TextView) addView.findViewById(R.id.colrstrip);

                            String categoryName=EventQueries.getCategoryName(id, getActivity()
                                    .getApplicationContext());

                            int statusC=new CategoryDao().getCategoryColor(getActivity(), categoryName);

                            textView.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(), categoryName));
                            viewd.setBackgroundColor(mapColor(statusC));
                            addView.setId(i);
                            CloseLayout.LayoutParams params = new CloseLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = 0;
                            params.topMargin = 5;
                            params.leftMargin = 0;
                            params.bottomMargin = 5;

                            addView.setLayoutParams(params);
                            event_layout.addView(addView);
                        }
                    }
                }
                // The weekday colour is compared with the red string resource, ignoring case; any
                // other value, or null, gives the dark grey band, so the days loadWeek() forces to
                // "BLACK" get grey.
                if(dayColors[1]!=null){
                    if(dayColors[1].equalsIgnoreCase(getActivity().getResources().getString(R.string.red))){
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_background));
                    }
                    else{
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                    }
                }
                else{

                    darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                }
                // Monday, Wednesday and Friday use note_title_black and the other days
                // stroke_white, giving alternating cell backgrounds.
                dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.note_title_black));
            }
            break;
            case 3:
            {
                int count=0;
                tvdate.setText("TUE ");
                int date_c =Integer.parseInt((DateParts.extractDay(weekDates[2])).trim());
                String date;

                date=""+date_c;

                txv_date.setText(date);
                if(CalendarUtils.isInteger(malayalamDates[2])){
                    dayEvents =new ArrayList<>();
                    dayEvents=  loadDayEvents(2);

                    if(moonPhases[2]!=null){
                        if(moonPhases[2].equals("15")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_newmoon);
                        }
                        else if(moonPhases[2].equals("16")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_fullmoon);
                        }
                    }
                    else
                        img_moon.setVisibility(View.INVISIBLE);

                    malayalamMonthName.setText(malayalamMonthNameArray[2] + " " + malayalamDates[2]);


                    // Tuesday splits its heads before the today check; neither step reads the
                    // other's result, so the order does not change what is shown.
                    String splitter[]=splitEventNames(specialHeads[2]);

                    if(DateParts.extractDay(weekDates[2]).equalsIgnoreCase(day_s)){
                        if(DateParts.extractMonth(weekDates[2]).equalsIgnoreCase(month_s)){
                            if(DateParts.extractYear(weekDates[2]).equalsIgnoreCase(year_s)){
                                current_day.setVisibility(View.VISIBLE);
                            }
                            else{
                                current_day.setVisibility(View.INVISIBLE);
                            }
                        }
                        else{
                            current_day.setVisibility(View.INVISIBLE);
                        }
                    }
                    else{
                        current_day.setVisibility(View.INVISIBLE);
                    }

                    if(splitter[0]!=null &&splitter[0].length()>2&&splitter.length<=5){

                        LayoutInflater inflater2 = getActivity().getLayoutInflater();

                        View addView = inflater2.inflate(R.layout.eventlist_text, null);

                        TextView textView = (TextView) addView.findViewById(R.id.data);

                        textView.setTypeface(malayalamTypeface, Typeface.BOLD);

                        String head=null;
                        count=0;
                        for(int i=0; i <splitter.length; i++) {
                            if(splitter[i]!=null){
                                if(head==null) head= splitter[i];
                                else  head= head+", "+splitter[i];

                                count=count+1;
                            }
                        }
                        textView.setText(head+" ");
                        CloseLayout.LayoutParams params1 = new CloseLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 0;
                        params1.topMargin = 5;

                        params1.leftMargin = 0;
                        params1.bottomMargin = 5;

                        addView.setLayoutParams(params1);
                        pradhanadisam_layout.addView(addView);
                    }

                    if(dayEvents.size() > 0){
                        for(int i=0; (i <dayEvents.size() && i<(5-count)); i++) {

                            HashMap map = new HashMap();
                            map=(HashMap) dayEvents.get(i);
                            String note = (String) map.get("eventData");
                            String id = (String) map.get("eventID");

                            LayoutInflater inflater2 = getActivity().getLayoutInflater();

                            View addView = inflater2.inflate(R.layout.textfile2, null);

                            TextView textView = (TextView) addView.findViewById(R.id.data);

                            String newText =CalendarUtils.stripCalendarSuffix(note);

                            fitText(textView, newText);

                            TextView viewd = (TextView) addView.findViewById(R.id.colrstrip);

                            String categoryName=EventQueries.getCategoryName(id, getActivity()
                                    .getApplicationContext());

                            int statusC=new CategoryDao().getCategoryColor(getActivity(), categoryName);

                            textView.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(), categoryName));
                            viewd.setBackgroundColor(mapColor(statusC));
                            addView.setId(i);
                            CloseLayout.LayoutParams params = new CloseLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = 0;
                            params.topMargin = 5;
                            params.leftMargin = 0;
                            params.bottomMargin = 5;

                            addView.setLayoutParams(params);
                            event_layout.addView(addView);
                        }
                    }
                }
                if(dayColors[2]!=null){
                    if(dayColors[2].equalsIgnoreCase(getActivity().getResources().getString(R.string.red))){
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_background));
                    }
                    else{
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                    }
                }
                else{

                    darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                }
                dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.stroke_white));
            }
            break;
            case 4:
            {
                int count=0;
                tvdate.setText("WED ");
                int date_c =Integer.parseInt((DateParts.extractDay(weekDates[3])).trim());
                String date;

                date=""+date_c;

                txv_date.setText(date);

                if(CalendarUtils.isInteger(malayalamDates[3])){
                    dayEvents =new ArrayList<>();
                    dayEvents=  loadDayEvents(3);
                    if(moonPhases[3]!=null){
                        if(moonPhases[3].equals("15")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_newmoon);
                        }
                        else if(moonPhases[3].equals("16")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_fullmoon);
                        }
                    }
                    else
                        img_moon.setVisibility(View.INVISIBLE);
                    malayalamMonthName.setText(malayalamMonthNameArray[3] + " " + malayalamDates[3]);


                    if(DateParts.extractDay(weekDates[3]).equalsIgnoreCase(day_s)){
                        if(DateParts.extractMonth(weekDates[3]).equalsIgnoreCase(month_s)){
                            if(DateParts.extractYear(weekDates[3]).equalsIgnoreCase(year_s)){
                                current_day.setVisibility(View.VISIBLE);
                            }
                            else{
                                current_day.setVisibility(View.INVISIBLE);
                            }
                        }
                        else{
                            current_day.setVisibility(View.INVISIBLE);
                        }
                    }
                    else{
                        current_day.setVisibility(View.INVISIBLE);
                    }


                    String splitter[]=splitEventNames(specialHeads[3]);

                    if(splitter[0]!=null &&splitter[0].length()>2&&splitter.length<=5){
                        LayoutInflater inflater2 = getActivity().getLayoutInflater();

                        View addView = inflater2.inflate(R.layout.eventlist_text, null);

                        TextView textView = (TextView) addView.findViewById(R.id.data);

                        textView.setTypeface(malayalamTypeface, Typeface.BOLD);
                        String head=null;
                        count=0;
                        for(int i=0; i <splitter.length; i++) {
                            if(splitter[i]!=null){
                                if(head==null) head= splitter[i];
                                else  head= head+", "+splitter[i];

                                count=count+1;
                            }
                        }
                        textView.setText(head+" ");
                        CloseLayout.LayoutParams params1 = new CloseLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 0;
                        params1.topMargin = 5;

                        params1.leftMargin = 0;
                        params1.bottomMargin = 5;

                        addView.setLayoutParams(params1);
                        pradhanadisam_layout.addView(addView);

                    }

                    if(dayEvents.size() > 0){
                        for(int i=0; (i <dayEvents.size() && i<(5-count)); i++) {

                            HashMap map = new HashMap();
                            map=(HashMap) dayEvents.get(i);
                            String note = (String) map.get("eventData");
                            String id = (String) map.get("eventID");

                            LayoutInflater inflater2 = getActivity().getLayoutInflater();

                            View addView = inflater2.inflate(R.layout.textfile2, null);

                            TextView textView = (TextView) addView.findViewById(R.id.data);

                            String newText =CalendarUtils.stripCalendarSuffix(note);

                            fitText(textView, newText);

                            TextView viewd = (TextView) addView.findViewById(R.id.colrstrip);

                            String categoryName=EventQueries.getCategoryName(id, getActivity()
                                    .getApplicationContext());

                            int statusC=new CategoryDao().getCategoryColor(getActivity(), categoryName);

                            textView.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(), categoryName));
                            viewd.setBackgroundColor(mapColor(statusC));
                            addView.setId(i);
                            CloseLayout.LayoutParams params = new CloseLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = 0;
                            params.topMargin = 5;
                            params.leftMargin = 0;
                            params.bottomMargin = 5;

                            addView.setLayoutParams(params);
                            event_layout.addView(addView);
                        }
                    }



                }
                if(dayColors[3]!=null){
                    if(dayColors[3].equalsIgnoreCase(getActivity().getResources().getString(R.string.red))){
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_background));
                    }
                    else{
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                    }
                }
                else{

                    darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                }
                dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.note_title_black));
            }
            break;
            case 5:
            {
                int count=0;
                tvdate.setText("THU ");
                int date_c =Integer.parseInt((DateParts.extractDay(weekDates[4])).trim());
                String date;

                date=""+date_c;

                txv_date.setText(date);
                if(CalendarUtils.isInteger(malayalamDates[4])){
                    dayEvents =new ArrayList<>();
                    dayEvents=  loadDayEvents(4);

                    if(moonPhases[4]!=null){
                        if(moonPhases[4].equals("15")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_newmoon);
                        }
                        else if(moonPhases[4].equals("16")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_fullmoon);
                        }
                    }
                    else
                        img_moon.setVisibility(View.INVISIBLE);

                    malayalamMonthName.setText(malayalamMonthNameArray[4] + " " + malayalamDates[4]);


                    if(DateParts.extractDay(weekDates[4]).equalsIgnoreCase(day_s)){
                        if(DateParts.extractMonth(weekDates[4]).equalsIgnoreCase(month_s)){
                            if(DateParts.extractYear(weekDates[4]).equalsIgnoreCase(year_s)){
                                current_day.setVisibility(View.VISIBLE);
                            }
                            else{
                                // For Thursday a month or year mismatch uses GONE, which removes
                                // the marker's space, while a day mismatch uses INVISIBLE.
                                current_day.setVisibility(View.GONE);
                            }}
                        else{
                            current_day.setVisibility(View.GONE);
                        }}
                    else{
                        current_day.setVisibility(View.INVISIBLE);
                    }

                    String splitter[]=splitEventNames(specialHeads[4]);

                    if(splitter[0]!=null &&splitter[0].length()>2&&splitter.length<=5){
                        LayoutInflater inflater2 = getActivity().getLayoutInflater();

                        View addView = inflater2.inflate(R.layout.eventlist_text, null);

                        TextView textView = (TextView) addView.findViewById(R.id.data);

                        textView.setTypeface(malayalamTypeface, Typeface.BOLD);
                        String head=null;
                        count=0;
                        for(int i=0; i <splitter.length; i++) {
                            if(splitter[i]!=null){
                                if(head==null) head= splitter[i];
                                else  head= head+", "+splitter[i];

                                count=count+1;
                            }
                        }
                        textView.setText(head+" ");
                        CloseLayout.LayoutParams params1 = new CloseLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 0;
                        params1.topMargin = 5;

                        params1.leftMargin = 0;
                        params1.bottomMargin = 5;

                        addView.setLayoutParams(params1);

                        pradhanadisam_layout.addView(addView);
                    }

                    if(dayEvents.size() > 0){
                        for(int i=0; (i <dayEvents.size() && i<(5-count)); i++) {

                            HashMap map = new HashMap();
                            map=(HashMap) dayEvents.get(i);
                            String note = (String) map.get("eventData");
                            String id = (String) map.get("eventID");

                            LayoutInflater inflater2 = getActivity().getLayoutInflater();

                            View addView = inflater2.inflate(R.layout.textfile2, null);

                            TextView textView = (TextView) addView.findViewById(R.id.data);

                            String newText =CalendarUtils.stripCalendarSuffix(note);

                            fitText(textView, newText);

                            TextView viewd = (TextView) addView.findViewById(R.id.colrstrip);

                            String categoryName=EventQueries.getCategoryName(id, getActivity()
                                    .getApplicationContext());

                            int statusC=new CategoryDao().getCategoryColor(getActivity(), categoryName);

                            textView.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(), categoryName));
                            viewd.setBackgroundColor(mapColor(statusC));
                            addView.setId(i);
                            CloseLayout.LayoutParams params = new CloseLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = 0;
                            params.topMargin = 5;
                            params.leftMargin = 0;
                            params.bottomMargin = 5;

                            addView.setLayoutParams(params);

                            event_layout.addView(addView);
                        }
                    }


                }
                if(dayColors[4]!=null){
                    if(dayColors[4].equalsIgnoreCase(getActivity().getResources().getString(R.string.red))){
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_background));
                    }
                    else{
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                    }
                }
                else{

                    darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                }
                dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.stroke_white));
            }
            break;
            case 6:
            {
                int count=0;
                tvdate.setText("FRI ");

                int date_c =Integer.parseInt((DateParts.extractDay(weekDates[5])).trim());
                String date;

                date=""+date_c;

                txv_date.setText(date);
                if(CalendarUtils.isInteger(malayalamDates[5])){
                    dayEvents =new ArrayList<>();
                    dayEvents=  loadDayEvents(5);

                    malayalamMonthName.setText(malayalamMonthNameArray[5] + " " + malayalamDates[5]);


                    if(DateParts.extractDay(weekDates[5]).equalsIgnoreCase(day_s)){
                        if(DateParts.extractMonth(weekDates[5]).equalsIgnoreCase(month_s)){
                            if(DateParts.extractYear(weekDates[5]).equalsIgnoreCase(year_s)){
                                current_day.setVisibility(View.VISIBLE);
                            }
                            else{
                                current_day.setVisibility(View.INVISIBLE);
                            }}
                        else{
                            current_day.setVisibility(View.INVISIBLE);
                        }}
                    else{
                        current_day.setVisibility(View.INVISIBLE);
                    }


                    // Friday sets the moon icon after the today marker; each step touches its own
                    // view, so the order does not change the cell.
                    if(moonPhases[5]!=null){
                        if(moonPhases[5].equals("15")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_newmoon);
                        }
                        else if(moonPhases[5].equals("16")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_fullmoon);
                        }
                    }
                    else
                        img_moon.setVisibility(View.INVISIBLE);

                    String splitter[]=splitEventNames(specialHeads[5]);

                    if(splitter[0]!=null &&splitter[0].length()>2&&splitter.length<=5){
                        LayoutInflater inflater2 = getActivity().getLayoutInflater();

                        View addView = inflater2.inflate(R.layout.eventlist_text, null);

                        TextView textView = (TextView) addView.findViewById(R.id.data);

                        textView.setTypeface(malayalamTypeface, Typeface.BOLD);
                        String head=null;
                        count=0;
                        for(int i=0; i <splitter.length; i++) {
                            if(splitter[i]!=null){
                                if(head==null) head= splitter[i];
                                else  head= head+", "+splitter[i];

                                count=count+1;
                            }
                        }


                        textView.setText(head+" ");

                        CloseLayout.LayoutParams params1 = new CloseLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 0;
                        params1.topMargin = 5;

                        params1.leftMargin = 0;
                        params1.bottomMargin = 5;

                        addView.setLayoutParams(params1);

                        pradhanadisam_layout.addView(addView);


                    }



                    if(dayEvents.size() > 0){
                        for(int i=0; (i <dayEvents.size() && i<(5-count)); i++) {

                            HashMap map = new HashMap();
                            map=(HashMap) dayEvents.get(i);
                            String note = (String) map.get("eventData");
                            String id = (String) map.get("eventID");

                            LayoutInflater inflater2 = getActivity().getLayoutInflater();

                            View addView = inflater2.inflate(R.layout.textfile2, null);

                            TextView textView = (TextView) addView.findViewById(R.id.data);

                            String newText =CalendarUtils.stripCalendarSuffix(note);

                            fitText(textView, newText);

                            TextView viewd = (TextView) addView.findViewById(R.id.colrstrip);

                            String categoryName=EventQueries.getCategoryName(id, getActivity()
                                    .getApplicationContext());

                            int statusC=new CategoryDao().getCategoryColor(getActivity(), categoryName);

                            textView.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(), categoryName));
                            viewd.setBackgroundColor(mapColor(statusC));
                            addView.setId(i);
                            CloseLayout.LayoutParams params = new CloseLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = 0;
                            params.topMargin = 5;
                            params.leftMargin = 0;
                            params.bottomMargin = 5;

                            addView.setLayoutParams(params);
                            event_layout.addView(addView);

                        }
                    }



                }

                if(dayColors[5]!=null){
                    if(dayColors[5].equalsIgnoreCase(getActivity().getResources().getString(R.string.red))){
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_background));
                    }
                    else{
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                    }
                }
                else{

                    darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                }
                dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.note_title_black));
            }
            break;
            default:
            {
                // The default case handles day 7, Saturday, and reads index 6.
                int count=0;
                tvdate.setText("SAT ");
                int date_c =Integer.parseInt((DateParts.extractDay(weekDates[6])).trim());
                String date;

                date=""+date_c;

                txv_date.setText(date);

                if(CalendarUtils.isInteger(malayalamDates[6])){
                    dayEvents =new ArrayList<>();
                    dayEvents=  loadDayEvents(6);


                    if(moonPhases[6]!=null){
                        if(moonPhases[6].equals("15")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_newmoon);
                        }
                        else if(moonPhases[6].equals("16")){
                            img_moon.setVisibility(View.VISIBLE);
                            img_moon.setImageResource(R.drawable.blacktheme_fullmoon);
                        }
                    }
                    else
                        img_moon.setVisibility(View.INVISIBLE);



                    malayalamMonthName.setText(malayalamMonthNameArray[6] + " " + malayalamDates[6]);



                    if(DateParts.extractDay(weekDates[6]).equalsIgnoreCase(day_s)){
                        if(DateParts.extractMonth(weekDates[6]).equalsIgnoreCase(month_s)){
                            if(DateParts.extractYear(weekDates[6]).equalsIgnoreCase(year_s)){
                                current_day.setVisibility(View.VISIBLE);
                            }
                            else{
                                current_day.setVisibility(View.INVISIBLE);
                            }}
                        else{
                            current_day.setVisibility(View.INVISIBLE);
                        }}
                    else{
                        current_day.setVisibility(View.INVISIBLE);
                    }

                    String splitter[]=splitEventNames(specialHeads[6]);

                    if(splitter[0]!=null &&splitter[0].length()>2&&splitter.length<=5){
                        LayoutInflater inflater2 = getActivity().getLayoutInflater();

                        View addView = inflater2.inflate(R.layout.eventlist_text, null);

                        TextView textView = (TextView) addView.findViewById(R.id.data);

                        textView.setTypeface(malayalamTypeface, Typeface.BOLD);
                        String head=null;
                        count=0;
                        for(int i=0; i <splitter.length; i++) {
                            if(splitter[i]!=null){
                                if(head==null) head= splitter[i];
                                else  head= head+", "+splitter[i];

                                count=count+1;
                            }
                        }
                        textView.setText(head+" ");
                        CloseLayout.LayoutParams params1 = new CloseLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 0;
                        params1.topMargin = 5;

                        params1.leftMargin = 0;
                        params1.bottomMargin = 5;

                        addView.setLayoutParams(params1);

                        pradhanadisam_layout.addView(addView);

                    }



                    if(dayEvents.size() > 0){
                        for(int i=0; (i <dayEvents.size() && i<(5-count)); i++) {

                            HashMap map = new HashMap();
                            map=(HashMap) dayEvents.get(i);
                            String note = (String) map.get("eventData");
                            String id = (String) map.get("eventID");

                            LayoutInflater inflater2 = getActivity().getLayoutInflater();

                            View addView = inflater2.inflate(R.layout.textfile2, null);

                            TextView textView = (TextView) addView.findViewById(R.id.data);


                            String newText =CalendarUtils.stripCalendarSuffix(note);

                            fitText(textView, newText);

                            TextView viewd = (TextView) addView.findViewById(R.id.colrstrip);

                            String categoryName=EventQueries.getCategoryName(id, getActivity()
                                    .getApplicationContext());

                            int statusC=new CategoryDao().getCategoryColor(getActivity(), categoryName);

                            textView.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(), categoryName));
                            viewd.setBackgroundColor(mapColor(statusC));
                            addView.setId(i);
                            CloseLayout.LayoutParams params = new CloseLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = 0;
                            params.topMargin = 5;
                            params.leftMargin = 0;
                            params.bottomMargin = 5;

                            addView.setLayoutParams(params);
                            event_layout.addView(addView);
                        }
                    }



                }
                // Saturday picks its band colour the same way as the weekdays but uses the
                // stroke_white cell background in every branch.
                if(dayColors[6]!=null){
                    if(dayColors[6].equalsIgnoreCase(getActivity().getResources().getString(R.string.red))){
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_background));
                        dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.stroke_white));
                    }
                    else{
                        darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                        dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.stroke_white));
                    }
                }
                else{

                    darklayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_bg_gray));
                    dayView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.stroke_white));
                }
            }
            }
            // Each cell is attached as soon as it is built, so an exception part way through
            // leaves the earlier days on screen and skips the rest.
            odd1.addView(dayView);


		}

        // Reached only when all seven cells were built; an exception before this point leaves
        // month disabled as onStart() set it.
        month.setEnabled(true);
        week.setEnabled(true);

	}

	// The order matters: positionIndex is incremented and saved before the new dates are fetched,
	// and if those dates fall past the loaded years previousWeek() undoes the step, saves again
	// and redraws.
	protected final void nextWeek() {

        // The shared store is asked to show an ad on every paging attempt, including attempts
        // refused just below.
        com.renvofen.mmc.CalendarUtils.store.showAd(getActivity());

        if (toast != null) {
			toast.cancel();
		}

		// While atEnd is true the step is refused before positionIndex changes; the toast text
		// carries mYears[mYears.length - 1] + 1, the year after the last loaded one.
		if (atEnd) {

			ToastHelper toastHelper = new ToastHelper();
			toastHelper.showToast(mYears[mYears.length -1]+1+" \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .",
					getActivity());
			return;
		}
 		
		// Cleared before paging, so the previousWeek() call below can step back. previousWeek() returns early while this
		// flag is set, and loadWeek() has not run since.
		if (boundaryReached) {
			boundaryReached = false;

		}

		odd1.removeAllViews();

		// dayEvents is reset here, and showWeek() reloads it for each day it draws.
		dayEvents=new ArrayList<>();

		positionIndex++;


		Log.e("===---------positionIndex--", "=-----" + positionIndex);
		// Saved before the year check below, so an overflowing step stays saved until
		// previousWeek() writes the reduced value.
		AppPrefs.setPositionIndex(getActivity(),Integer.toString(positionIndex));

		weekDates=null;

		// getWeekDates() turns positionIndex into seven date strings; the year of the first one
		// decides whether the week is past the loaded years.
		weekDates = CalendarUtils.getWeekDates(getActivity().getApplicationContext(), positionIndex);
		// If the new week starts in the year after the last loaded year, for example "2018" when
		// mYears ends with 2017, the toast is shown and previousWeek() steps straight back and redraws.
		if(DateParts.extractYear(weekDates[0]).equals(Integer.toString(mYears[mYears.length -1]+1))){
			ToastHelper toastHelper = new ToastHelper();
		
			toastHelper.showToast(mYears[mYears.length -1]+1+" \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .",
					getActivity());
			previousWeek();
		}
		else {
			showWeek();
		}
	}

    // Fills the per-day arrays and header strings for the current weekDates: each date is looked
    // up for its date row and thidhis, Sunday's row gives the start fields and Saturday's the end
    // fields, and the two header texts are built from those afterwards.
    private void loadWeek() {

        // Unlike these arrays, specialHead, fontColor and malayalamMonthName are not cleared, so a
        // day without a row inherits them from the day before, and Sunday from the previous call.
        malayalamDates = new String[7];
        specialHeads = new String[7];
        dayColors = new String[7];
        malayalamMonthNameArray = new String[7];
        moonPhases=new String[7];
        // English year of the last row read
        String startYearEnglish=null;

        // Each pass handles weekDates[i] and writes slot i of every per-day array; header fields
        // come only from Sunday's and Saturday's rows, apart from the three read from every row.
        for (int i = 0; i < 7; i++) {

            String date = weekDates[i];
            // The date reaches both queries through the text field of a Note.
            Note note = new Note();
            note.text = date;
            String eventStoredDate = null;
            dateLookup:
            {
                Cursor cur;
                try {
                    // If either query throws, break dateLookup skips reading the row, so the day's
                    // Malayalam date stays null and showWeek() draws only its English date and
                    // band.
                    cur = DateQueries.queryDateInfo(getActivity(), note);
                    ArrayList thidhi = ThidhiDao.getThidhis(getActivity(), note);

                    if (thidhi != null) {
                        // Each thidhi overwrites moonPhases[i], so only the title of the last one
                        // in the list is kept.
                        for (int k = 0; k < thidhi.size(); k++) {
                            Bookmark thidhiObject = (Bookmark) thidhi.get(k);
                            String thidhiMainTitle = thidhiObject.getTitle();

                            moonPhases[i]=thidhiMainTitle;
                        }
                    }
                } catch (Exception e) {
                    break dateLookup;
                }

                try {
                    cur.moveToFirst();
                    int count = cur.getCount();
                    // An empty cursor shows a short "No data found." toast for that day; a week
                    // with several missing days shows one per day.
                    if(count>0){

                        // SPECIAL_HEAD and FONT_COLOR go into shared fields rather than per-day
                        // slots. A null column value makes trim() throw, and the catch below then
                        // skips the rest of this row, including the month and year reads.
                        eventStoredDate = cur.getString(cur.getColumnIndex("MAL_DATE")).trim();
                        specialHead = cur.getString(cur.getColumnIndex("SPECIAL_HEAD")).trim();
                        Log.e("===---------------113--", ""+specialHead);
                        fontColor = cur.getString(cur.getColumnIndex("FONT_COLOR")).trim();

                        // Sunday's English month, year and Malayalam year are read inside their
                        // own try, so a failed read leaves the previous values and still lets the
                        // day's other fields load.
                        if (i == 0) {

                            try {
                                startMonthAndYearEnglish = cur.getString(cur
                                        .getColumnIndex("ENG_MONTH_NAME")).trim();
                                Log.e("===----------startmonthAndYearEnglish--------3--", ""+startMonthAndYearEnglish);
                                startEnglishYear = cur.getString(cur
                                        .getColumnIndex("ENG_YEAR")).trim();
                                Log.e("===--------startYearEnglish----------4--", ""+startEnglishYear);

                                startMalayalamYear = cur.getString(cur
                                        .getColumnIndex("MAL_YEAR")).trim();
                                Log.e("===-------startMalayalamYear----------5--", ""+startMalayalamYear);

                            } catch (Exception e) {
                            }

                            // For a week ending in 2018 the end fields are pinned to Sunday's
                            // values, and the end English year is set to "2017" outright.
                            if (weekDates[6].startsWith("2018")) {
                                Log.e("===-----------111----in 2018", "-----------");
                                endEnglishYear="2017";
                                endMonthAndYearEnglish = startMonthAndYearEnglish;
                                endMalayalamMonth = startMalayalamMonth;
                                endMalayalamYear = startMalayalamYear;
                            }

                        }

                        else if (i == 6) {

                            // Saturday's row supplies the end month, English year and Malayalam
                            // year that the two header texts compare against the start values.
                            endMonthAndYearEnglish = cur.getString(cur
                                    .getColumnIndex("ENG_MONTH_NAME")).trim();
                            Log.e("===----------endmonthAndYearEnglish-------6--", ""+endMonthAndYearEnglish);
                            endEnglishYear = cur.getString(cur
                                    .getColumnIndex("ENG_YEAR")).trim();
                            Log.e("===-----------endYearEnglish------7--", ""+endEnglishYear);

                            endMalayalamYear = cur.getString(cur
                                    .getColumnIndex("MAL_YEAR")).trim();
                            Log.e("===------------endMalayalamYear-----8--", ""+endMalayalamYear);
                            // For a week starting in 2014, Saturday's month becomes the start
                            // month and boundaryReached is set, which stops previousWeek() from paging
                            // further back.
                            if(!weekDates[0].startsWith("2014")){
                                Log.e("===-----------------9--", "----week day start with 2015");
                            }
                            else{

                                startMonthAndYearEnglish = endMonthAndYearEnglish;
                                Log.e("===-----------------9--", "-------week day not  start with 2015------------"+startMonthAndYearEnglish);
                                boundaryReached=true;
                            }
                        }

                        // The Malayalam start month is read in this second block, so at the first
                        // 2018 check above startMalayalamMonth still held the earlier value; the
                        // check here pins endMalayalamMonth to the freshly read one.
                        if (i == 0) {

                            try {
                                startMalayalamMonth = cur
                                        .getString(cur
                                                .getColumnIndex("MAL_MONTH_NAME"))
                                        .trim();
                                Log.e("===------------startMalayalamMonth-----10--", ""+startMalayalamMonth);}
                            catch (Exception e) {
                            }

                            if (weekDates[6].startsWith("2018")) {
                                Log.e("===-------------------------in 2018", "-----------");
                                endEnglishYear = "2017";

                                endMalayalamMonth = startMalayalamMonth;
                                endMalayalamYear = startMalayalamYear;
                            }
                        }

                        else if (i == 6) {

                            endMalayalamMonth = cur
                                    .getString(cur.getColumnIndex("MAL_MONTH_NAME"))
                                    .trim();
                            Log.e("===-----------endMalayalamMonth------11--", ""+endMalayalamMonth);
                            if(weekDates[0].startsWith("2014")){
                                // For a week starting in 2014 the start English year becomes
                                // "2015" and the start Malayalam month copies Saturday's, so both
                                // headers describe only the part after 2014.
                                startEnglishYear= "2015";
                                startMalayalamMonth = endMalayalamMonth;

                                boundaryReached=true;

                            }

                            // Repeats the 2018 override after Saturday's row is read, so
                            // endEnglishYear, endMalayalamMonth and endMalayalamYear stay equal to
                            // Sunday's even when a Saturday row exists. endMonthAndYearEnglish is
                            // not overridden here.
                            if (weekDates[6].startsWith("2018")) {
                                Log.e("===-------------------------in 2018", "-----------");
                                endEnglishYear = "2017";
                                endMalayalamMonth = startMalayalamMonth;
                                endMalayalamYear = startMalayalamYear;
                            }
                        }


                        // These three are read from every row, so after the loop they hold the
                        // values of the last day that had a row.
                        malayalamMonthName = cur.getString(cur.getColumnIndex("MAL_MONTH_NAME")).trim();
                        Log.e("Tag ", "Malayalam month " + malayalamMonthName);
                        malayalamYear = cur.getString(cur.getColumnIndex("MAL_YEAR")).trim();
                        startYearEnglish = cur.getString(cur.getColumnIndex("ENG_YEAR")
                        ).trim();


                        cur.close();
                    } else {
                        Toast.makeText(getActivity(), "No data found.",
                                Toast.LENGTH_SHORT).show();
                        eventStoredDate = null;
                    }
                }
                catch (Exception e) {
                    try
                    {
                        e.printStackTrace();
                    }

                    catch(Exception l)
                    {}
                }
                finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            }

            // Takes malayalamMonthName as it stands, which is the previous day's value when this
            // day had no row. Such a day has a null Malayalam date, so showWeek() does not show the
            // label.
            malayalamMonthNameArray[i] = (malayalamMonthName);
            malayalamDates[i] = (eventStoredDate);

            // Days in 2014 or 2018 always get "BLACK"; other days take fontColor, which a day
            // without a row inherits from the day before.
            if (weekDates[i].startsWith("2014"))
                dayColors[i]="BLACK";
            else if(weekDates[i].startsWith("2018"))
                dayColors[i]="BLACK";
            else
                dayColors[i]=fontColor;


            // specialHeads[i] gets the shared specialHead, so a day whose row was not read repeats
            // the previous day's heads, though showWeek() draws heads only for days with an
            // integer Malayalam date. Before any row is read the value is the empty string.
            if(!specialHead.equals(null))
            {	specialHeads[i]=specialHead;

            }
        }


        try{
            // First assignment, using startYearEnglish from the last row read: start month M1 and
            // year 2017 give "M1 2017". If a later comparison throws, for example on a null
            // startEnglishYear, the empty catch leaves whichever value was last assigned.
            monthTitle = startMonthAndYearEnglish

                    + " " + startYearEnglish;

            Log.e("===-------------monthTodisplay initial----12--", ""+monthTitle);
            if(startMonthAndYearEnglish == null){
                monthTitle=endMonthAndYearEnglish
                        + " " + startYearEnglish;
                Log.e("===-----------------13--", ""+monthTitle);
            }

            Log.e("===-------------4444", ""+startEnglishYear+"-----------"+endEnglishYear) ;

            // Same English year at both ends: a null start month falls back to the end month,
            // equal months give "M1 2017", and different months give M1, the fixed separator, M2
            // and the year.
            if(startEnglishYear.equals(endEnglishYear)){

                if(startMonthAndYearEnglish == null){
                    monthTitle=endMonthAndYearEnglish
                            + " " + startYearEnglish;
                    Log.e("===-----------------14--", ""+monthTitle);
                }

                else if(startMonthAndYearEnglish.equals(endMonthAndYearEnglish)){
                    monthTitle=startMonthAndYearEnglish
                            + " " + startYearEnglish;
                    Log.e("===-----------------15--", ""+monthTitle);
                }
                else{
                    monthTitle = startMonthAndYearEnglish + "- \u00eb " + endMonthAndYearEnglish
                            + " " + startYearEnglish;
                    Log.e("===-----------------16--", ""+monthTitle);
                }
            }

            else{
                // Different English years: a start year of "2014" shows the end month and year, an
                // end year of "2018" the start month and year, and any other span both pairs, as
                // in "M1 2016", the separator, "M2 2017".
                if( startEnglishYear.equalsIgnoreCase("2014")){
                    monthTitle =  endMonthAndYearEnglish
                            + " " + endEnglishYear;
                    Log.e("===-----------------100--", ""+monthTitle);
                    Log.e("===-----------------100--", ""+(startEnglishYear));
                }
                else if(endEnglishYear.equalsIgnoreCase("2018")){
                    monthTitle =  startMonthAndYearEnglish
                            + " " + startEnglishYear;
                    Log.e("===-----------------101--", ""+monthTitle);
                    Log.e("===-----------------101--", ""+(endEnglishYear));
                }

                else
                {
                    monthTitle = startMonthAndYearEnglish +" "
                            + startEnglishYear +"- \u00eb "+ endMonthAndYearEnglish
                            + " " +endEnglishYear;
                    Log.e("===-----------------17--", ""+monthTitle);
                    Log.e("===-----------------17--", startEnglishYear+"========="+endEnglishYear) ;
                }
            }

        }
        catch(Exception e)
        {
        }


        // Malayalam header. It starts with the Malayalam year and month. Next comes the Malayalam
        // date of the first day that has one. When the months differ, the end month follows after
        // a fixed separator, plus the end year when the Malayalam years differ. showWeek() later drops
        // the third word, which is this date when the year and month are single words.
        try{
            // Without a start month from Sunday's row, the header uses the end year and end month
            // with the first available Malayalam date.
            if(startMalayalamMonth==null){

                if(!CalendarUtils.isInteger(malayalamDates[0])){
                    Log.e("===-----------------11111-", "----mal");
                    int i=0;
                    // The loop walks past null dates, rewriting the header with the next day's
                    // date each time: for dates [null, null, "3", ...] it writes with null, then
                    // with "3", and stops at index 2. If all seven are null the index passes 6 and
                    // the exception ends the header build in the catch below; a first date that is
                    // non-null but not an integer skips the loop.
                    while(malayalamDates[i]==null){
                        Log.e("===---------------222-", "----mal");
                        malayalamMonthName = endMalayalamYear+ " " + endMalayalamMonth+" "+malayalamDates[i+1];
                        i=i+1;
                    }
                }
                else{
                    Log.e("===-----------------33-", "----mal");
                    malayalamMonthName = endMalayalamYear+ " " + endMalayalamMonth+" "+malayalamDates[0];
                }
            }
            else
            {


                // Same Malayalam month at both ends: the end year is used when startMalayalamYear
                // is null, otherwise the start year, each followed by the month and the first
                // available date.
                if(startMalayalamMonth.equals(endMalayalamMonth)) {
                    if(startMalayalamYear==null){
                        Log.e("===-----------------4-", "----mal");
                        if(!CalendarUtils.isInteger(malayalamDates[0])){
                            int i=0;
                            while(malayalamDates[i]==null){
                                malayalamMonthName = endMalayalamYear+ " " + endMalayalamMonth+" "+malayalamDates[i+1];
                                i=i+1;
                            }
                        }
                        else{
                            malayalamMonthName = endMalayalamYear+ " " + endMalayalamMonth+" "+malayalamDates[0];
                        }
                    }
                    else{
                        Log.e("===----------------5", "----mal");

                        if(!CalendarUtils.isInteger(malayalamDates[0])){
                            Log.e("===----------------55-", "----mal");
                            int i=0;
                            while(malayalamDates[i]==null){
                                malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[i+1];
                                i=i+1;
                            }
                        }
                        else{
                            Log.e("===---------------5111", "----mal");
                            malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[0];
                        }
                    }}
                else{
                    // Months differ within one Malayalam year: start year, start month and date,
                    // then the separator and the end month.
                    if(startMalayalamYear.equals(endMalayalamYear)){
                        Log.e("===-----------------7-", "----mal");
                        if(!CalendarUtils.isInteger(malayalamDates[0])){
                            Log.e("===-----------------711-", "----mal");
                            int i=0;
                            while(malayalamDates[i]==null){
                                malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[i+1]+" - \u00eb "+endMalayalamMonth;
                                i=i+1;
                            }

                        }
                        else{
                            Log.e("===-----------------722-", "----mal");
                            malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[0]+" - \u00eb "+endMalayalamMonth;}

                        // When the English years differ as well, the header just built is
                        // overwritten without the separator and end month, leaving the start year,
                        // start month and date.
                        if(!startEnglishYear.equals(endEnglishYear)){
                            Log.e("===-----------------733-", "----mal");
                            if(!CalendarUtils.isInteger(malayalamDates[0])){
                                Log.e("===-----------------744-", "----mal");
                                int i=0;
                                while(malayalamDates[i]==null){
                                    malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[i+1];
                                    i=i+1;
                                }

                            }
                            else{
                                Log.e("===-----------------755-", "----mal");
                                malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[0];
                            }




                        }
                    }
                    else{
                        // Months and Malayalam years both differ, so the end year and month follow
                        // the separator. The separator has no trailing space, so when showWeek()
                        // splits on spaces its last word and the end year form one word.
                        Log.e("===----------------6-", "----mal");
                        if(!CalendarUtils.isInteger(malayalamDates[0])){
                            int i=0;
                            while(malayalamDates[i]==null){

                                malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[i+1]+" - \u00eb"+endMalayalamYear+ " " + endMalayalamMonth;
                                i=i+1;
                            }

                        }
                        else{
                            malayalamMonthName = startMalayalamYear+ " " + startMalayalamMonth+" "+malayalamDates[0]+" - \u00eb"+endMalayalamYear+ " " + endMalayalamMonth;
                        }}
                }}

            } catch (Exception e) {
                e.printStackTrace();
            }
            // showWeek() calls loadWeek() first, so the cells built there get this typeface. It sits in its own
            // try after the header code, so a throw while building the header still loads it.
            try {
            // A new typeface is created from the asset on each call.
            malayalamTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");
            if (Build.VERSION.SDK_INT < sdkBoldLimit) {
                monthName1.setTypeface(malayalamTypeface, Typeface.BOLD);
                malayalamMonthName1.setTypeface(malayalamTypeface,
                        Typeface.NORMAL);
            } else {
                monthName1.setTypeface(malayalamTypeface);
                malayalamMonthName1.setTypeface(malayalamTypeface,
                        Typeface.NORMAL);
            }
            if(malayalamDates.length <= 0){
                ToastHelper toastHelper = new ToastHelper();
                toastHelper.showToast(" \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .",
                        getActivity());
            }
        }
        catch (Exception e) {
        }

    }



    // Pages one week back: boundaryReached refuses the step; otherwise atEnd is cleared,
    // positionIndex is decremented and saved, and the new week is fetched and drawn.
    protected final void previousWeek() {

        com.renvofen.mmc.CalendarUtils.store.showAd(getActivity());
        if (toast != null) {
            toast.cancel();
        }

        // boundaryReached is set by loadWeek() for a week starting in 2014 and cleared by
        // nextWeek(); the refusal toast carries mYears[0] - 1, the year before the first loaded
        // one.
        if (boundaryReached==true) {

            ToastHelper toastHelper = new ToastHelper();
            toastHelper.showToast(mYears[0]-1+" \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .",
                    getActivity());
            return;
        }
        else{
            if (atEnd) {
                atEnd = false;

            }
            odd1.removeAllViews();
            odd1.removeAllViews();

            dayEvents= new ArrayList<>();

            positionIndex--;




            Log.e("===---------positionIndex--", "=-----" + positionIndex);
            AppPrefs.setPositionIndex(getActivity(),Integer.toString(positionIndex));

            weekDates=null;

            weekDates = CalendarUtils.getWeekDates(getActivity().getApplicationContext(), positionIndex);

            // Unlike nextWeek(), a week starting in the year before mYears[0] is still drawn after the
            // toast. loadWeek() then sets boundaryReached for it, so the next previousWeek() stops.
            if (DateParts.extractYear(weekDates[0]).equals(Integer.toString(mYears[0] - 1))) {
                ToastHelper toastHelper = new ToastHelper();

                toastHelper.showToast(mYears[0] - 1 + " \u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .",
                        getActivity());
            }


            showWeek();
        }

    }

    // Splits a comma-separated head list, trims each part and keeps it unless it equals one of the
    // fixed excluded strings or starts with their fixed two-character prefix. Kept names are
    // packed from index 0 while the array keeps one slot per input part, so for "A, X, B" with X
    // excluded the result is ["A", "B", null]. A null input throws on split().
    private static String[] splitEventNames(String events){
        String arr[]=events.split(",");
        String[] property = new String[arr.length];
        int i = 0;
        for(String s:arr){
            String string=s.trim();

            if(string.equals("\u00cc\u00deC\u00ed \u00a5\u00d5\u00c7\u00df") || string.equals("\u00cc\u00de-C\u00ed \u00a5-\u00d5-\u00c7\u00df-") || string.equals("\u00cc\u00de-C\u00ed \u00a5-\u00d5-\u00c7\u00df---") || string.equals(" \u00cc\u00deC\u00ed \u00a5\u00d5\u00c7\u00df") ||string.startsWith("\u00cc\u00de"))
            {
                // these heads are left out
            }
            else{

                property[i]=string.trim();
                i++;
            }


        }
        return property;

    }

    // Darker shade of a category colour, used for the colour strip.
    private static int mapColor(int tmpColor){

        // The input is matched exactly against ten fixed colour ints as returned by
        // getCategoryColor(); any colour not in the table returns 0.
        int color =0;

        if(tmpColor==-6585183)
            color=-9620868;
        else if(tmpColor==-544091)
            color=-1683405;
        else if(tmpColor==-344474)
            color=-1077760;
        else if(tmpColor==-7497610)
            color=-11047385;
        else if(tmpColor==-11499872)
            color=-16688763;
        else if(tmpColor==-4370834)
            color=-5570511;
        else if(tmpColor==-5525672)
            color=-9473255;
        else if(tmpColor==-5992566)
            color=-6987950;

        else if(tmpColor==-745853)
            color=-2335178;
        else if(tmpColor==-11171602)
            color=-13474877;



        return color;
    }


	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 is the one openDayView() uses for days 0 to 6, so returning from that
		// screen clears and redraws the week from the current weekDates.
		if(requestCode == 0){

			odd1.removeAllViews();
			showWeek();
		}



	}

	String firstDay;
	String fontColor;
	String specialHead = "";
	boolean needsRefresh = false;
	
	
	// Overwritten for each day while showWeek() builds the cells.
	ArrayList dayEvents=new ArrayList<>();
    // Replaced with the list of event ids on every loadDayEvents() call and used to filter that
    // day's events.
    List eventList = new ArrayList();

	// Saturday's date as last parsed in showWeek(); it keeps the older value when parsing fails.
	Date parsedDate = null;

	// The first setContentView() is replaced at once: the week overlay without the ad area when
	// ads are purchased or popupFlag is off, and the ad variant otherwise, matching the
	// live-banner case in onResume().
	final void showHelpOverlay(){
		final Dialog dialog1 = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar);
		dialog1.setContentView(R.layout.overlayhelp_monthview);
		if(mInAppPurchased ||!com.renvofen.mmc.CalendarUtils.popupFlag) {
			dialog1.setContentView(R.layout.overlayhelp_weekview);
		}
		else {
			dialog1.setContentView(R.layout.overlayhelp_weekview_withadmob);
		}
		RelativeLayout lay1=(RelativeLayout) dialog1.findViewById(R.id.help_overlay_one_layout);

		// Only taps on the overlay's help_overlay_one_layout reach the listener, which is given
		// both this fragment and the dialog.
		lay1.setOnClickListener(new DismissDialogClickListener3(this,dialog1));
		dialog1.show();
	}
	// Returns the entries for weekDates[dayCount] as maps with "eventID" from the profile's
	// getName() and "eventData" from its getZip(), sorted with NameComparator. The day's date is
	// passed as both ends of the range, and a SecurityException leaves the result map empty before
	// filtering.
	private ArrayList loadDayEvents(int dayCount) {

		ArrayList dayEvents1 = new ArrayList();
		ArrayList touchMatrix = new ArrayList();
        eventList = EventQueries.listEventIds(getActivity());
        HashMap eventResult = new HashMap();

		try {
			eventResult = EventListing.loadEventsBetween(getActivity(), weekDates[dayCount], weekDates[dayCount]);
		} catch (SecurityException e) {

			
		}
        // Only events that filterEvents() keeps against the freshly loaded eventList reach the
        // sort and the output.
        touchMatrix = EventListing.filterEvents(eventResult,eventList);

		// Sorting the events -
		Collections.sort(touchMatrix, new NameComparator(this));

        if (touchMatrix.size() > 0) {
			for (Profile baseProfile : (ArrayList<Profile>) touchMatrix) {

				HashMap map = new HashMap();
				
				map.put("eventID", baseProfile.getName());
				
				map.put("eventData", baseProfile.getZip());
				dayEvents1.add(map);

			}

		}
		return dayEvents1;
	}

	// Sets the text, then, when the measured width exceeds mCellWidth, replaces it with a prefix
	// ending in "..."; empty text leaves the view unchanged.
	@SuppressWarnings("deprecation")
	private void fitText(TextView textView, String text){

		if (text.length() > 0){

			textView.setText(text);
			textView.measure(0, 0);

			float textWidth = textView.getPaint().measureText(text);

			System.out.println(textView.getMeasuredWidth()
					+ " <<<<<textWidthtextWidth>>>>" + textWidth);

			Log.e("Tag ", "text chk " + text);

			Log.e("Tag ", "text.getMeasuredWidth() " + textView.getMeasuredWidth()
					+ "mInnerCellWidth " + mCellWidth);

			String title = text;

			if (textView.getMeasuredWidth() > mCellWidth) {

				System.out.println("pendingTextWidth>>>>"
						+ (textView.getMeasuredWidth() - textWidth));

				// average width of one character in the text
				float oneCharWidth = (textView.getMeasuredWidth())
						/ (text.length());

				 // The division above is between two ints, so its fraction is dropped before the
				 // float is stored. Worked through: measured width 600 for a 40-character text
				 // gives 15, and a paint width of 580 gives (int)(580 / 15) - 1 = 37, so the title
				 // becomes the first 34 characters, trimmed, plus "...".
				 int maxCharAllowed = (int) (textWidth / oneCharWidth) - 1;

				 // This logged substring and the one below need maxCharAllowed - 3 to be at least
				 // 0 and maxCharAllowed - 2 to be at most the text length.
				 System.out.println(maxCharAllowed + "<<<<<<split>>>>"
                       + text.substring(0, maxCharAllowed -2 ));

				Log.e("Tag ", "text oneCharWidth " + oneCharWidth);

				Log.e("Tag ", "text maxCharAllowed " + maxCharAllowed);

                title=text.substring(0, maxCharAllowed
                        - 3).trim() + "...";

				// A title of 23 or more characters is cut again, from the already shortened title,
				// to maxCharAllowed - 12 characters; in the example 37 becomes 25, giving 25
				// characters, trimmed, plus "...".
				if(title.length() >= 23) {
					maxCharAllowed = maxCharAllowed-12;
				title = title.substring(0, maxCharAllowed
						).trim() + "...";
				}
			}
			Log.e("Tag ", "text title " + title);
			textView.setText(title);
		}
	}
	
	
	@Override
	public final void onScrollChanged(CustomScrollView scrollView) {
		 // The distance from the last child's bottom to the visible bottom edge is exactly 0 only
		 // when scrolled fully to the end.
		 View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
		    int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
		            .getScrollY()));
		 
		    // scrolled to the bottom: hint at paging
		    if (diff == 0) {
		    	// Cancelling the previous toast keeps repeated scroll events at the bottom from
		    	// queuing several hints one after another.
		    	if (toast != null) {
					toast.cancel();
				}
		    	toast = new Toast(getActivity());

				toast.setDuration(Toast.LENGTH_SHORT);
				TableRow tr1=new TableRow(getActivity());
				tr1.setBackgroundResource(R.drawable.search_list_border);
				TextView imgName = new TextView(getActivity());
				imgName.setText("<<Previous  Next>>");
				imgName.setTextSize(17);
				imgName.setGravity(Gravity.CENTER);
				imgName.setTextColor(Color.WHITE);
				imgName.setPadding(5, 5, 5, 5);
				tr1.addView(imgName);
				toast.setView(tr1);
				
				toast.show();
		    }
		
	}
	RelativeLayout topLayout1;
	
	ImageView drawerButton;
	ImageButton helpButton;
	private TextView monthTextView;
	
	AdView adView;
	@Override
	public final void onStart() {
		super.onStart();
		Log.e("Tag ", "OnStart");


		// getTodayTheme() gives a drawable name, or a single space when there is no themed header.
		String theme_prev = com.renvofen.mmc.CalendarUtils.getTodayTheme();

		topLayout1 = (RelativeLayout) getActivity().findViewById(R.id.layout_top);
        if (!theme_prev.equals(" ")) {
            if(com.renvofen.mmc.CalendarUtils.isTablet(getActivity())){
                // On tablets the top bar height is set to 95 pixels before its background is
                // applied.
                topLayout1.getLayoutParams().height=95;
            }
			// The theme name is resolved as a drawable in this package, and the background is set
			// only on API 16 and above.
			int resId = getResources().getIdentifier(theme_prev, "drawable",
					getActivity().getPackageName());
			Drawable myBitmapDrawable = getActivity().getResources().getDrawable(resId);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                topLayout1.setBackground(myBitmapDrawable);
            }
        }

        // Paired with reportActivityStop() in onStop().
        GoogleAnalytics.getInstance(
		        getActivity()).reportActivityStart(getActivity());
		
		Log.e("====------------", "---------onstart weel------------"+com.renvofen.mmc.CalendarUtils.selectedDay+"===="+com.renvofen.mmc.CalendarUtils.selectedMonth+"===="+com.renvofen.mmc.CalendarUtils.selectedYear);
Calendar cal =Calendar.getInstance();
int	year = cal.get(Calendar.YEAR);
int	month_s = cal.get(Calendar.MONTH);
    int date = cal.get(Calendar.DAY_OF_MONTH);

       todayKey =  year +"-"+ month_s + "-" + date;
		
		mAddNoteImageView = (ImageButton) mRootView.findViewById(R.id.img_add_note);
		mAddNoteImageView.setVisibility(View.VISIBLE);
		mAddNoteImageView.setOnClickListener(new AddTodayNoteClickListener(this));
		
		monthTextView = (TextView) mRootView.findViewById(R.id.txt_month);
		
		mWeekTextView = (TextView) mRootView.findViewById(R.id.txt_week);
		mWeekTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_background));
			 monthTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent));

		monthTextView.setOnClickListener(new OpenFragmentClickListener2(this));
			// month is disabled here on every start; showWeek() enables it once all cells are
			// built.
			month = (Button) mRootView.findViewById(R.id.month);
			month.setBackgroundResource(R.color.header_red);
		month.setEnabled(false);
		month.setOnClickListener(new OpenFragmentAltClickListener(this));

		drawerButton = (ImageView) mRootView.findViewById(R.id.img_drawer);
			
			drawerButton.setOnClickListener(new OpenDayViewDrawerClickListener(this));

		int	 positionIndex_sp;


		// The stored position index must parse as an integer. A stored 1024 resets positionIndex
		// to 0 in every branch below; otherwise the home branches take the stored value and the
		// other branch keeps the field as it is.
		positionIndex_sp =  Integer.parseInt(AppPrefs.getPositionIndex(getActivity()));
		eventListing = new EventListing();
		eventRepository = new EventQueries();
        // A failure while copying or folding the selected values is swallowed, leaving whatever
        // the fields held.
        try {
			selectedDate = com.renvofen.mmc.CalendarUtils.selectedDay;
			selectedMonth = com.renvofen.mmc.CalendarUtils.selectedMonth;
            // Months above 12 are folded with % 12, mapping a remainder of 0 to 12: 15 becomes 3
            // and 24 becomes 12.
            if(Integer.parseInt(selectedMonth)>12){
                int tmp=Integer.parseInt(selectedMonth)%12;
                if(tmp==0){
                    selectedMonth="12";
                }
                else{
                    selectedMonth=String.valueOf(tmp);
                }

            }
			selectedYear = com.renvofen.mmc.CalendarUtils.selectedYear;

        } catch (Exception e) {
		}

		odd1 = (LinearLayout) mRootView.findViewById(R.id.oddlayout1);
        odd1.removeAllViews();

        malayalamMonthName1 = (TextView) mRootView
				.findViewById(R.id.malayalam_month_name);
		monthName1 = (TextView) mRootView
				.findViewById(R.id.month_name);
        // Both home branches clear isFromHome once the week dates are fetched, so a later
        // onStart() on this fragment takes the non-home path.
        if(isFromHome){

        // selectedMonth is compared with Calendar.MONTH, which is zero-based, and selectedYear
        // with today's year; both must parse as integers.
        if (Integer.parseInt(selectedMonth) == month_s && Integer.parseInt(selectedYear) == year) {

			if (positionIndex_sp == 1024)
				positionIndex = 0;
			else
				positionIndex = positionIndex_sp;

			// Today's date goes to the shared selection with the zero-based month and no padding,
			// so 5 March 2017 becomes "2017-2-5".
			String curdat  = year + "-"
					+ month_s + "-" + date;

            AppPrefs.setDay(getActivity().getApplicationContext(), Integer.toString(date));
            AppPrefs.setMonth(getActivity().getApplicationContext(), Integer.toString(month_s));
            AppPrefs.setYear(getActivity().getApplicationContext(),Integer.toString(year));
            com.renvofen.mmc.CalendarUtils.setSelectedDate(curdat, getActivity());
            Log.e("===------------", positionIndex+"====monthsame-----------"+isFromHome);

            weekDates = CalendarUtils.getWeekDates(getActivity().getApplicationContext(),
                    positionIndex);

			isFromHome = false;


		}

			
			
			
		else { 	Log.e("===------------", "====month different");
			int  month_sh = Integer.parseInt(selectedMonth);
			int  yearh = Integer.parseInt(selectedYear);
            // For a different month the stored day is 1 and the stored month and year are the
            // selected ones.
            AppPrefs.setDay(getActivity().getApplicationContext(), Integer.toString(1));
            AppPrefs.setMonth(getActivity().getApplicationContext(), Integer.toString(month_sh));
            AppPrefs.setYear(getActivity().getApplicationContext(),Integer.toString(yearh));

            if(positionIndex_sp==1024){
                positionIndex=0;
                Log.e("====---------------------isFromHome-552222",positionIndex+ " -----------"+isFromHome);
            }
            else{
                positionIndex= Integer.parseInt(AppPrefs.getPositionIndex(getActivity()));
                Log.e("====---------------------isFromHome-555555555555222",positionIndex+ " -----------"+isFromHome);

            }
            Log.e("====---------------------isFromHome-56666666666222222",positionIndex+ " -----------"+isFromHome);

            weekDates = CalendarUtils.getWeekDates(getActivity().getApplicationContext(),
					positionIndex);				   	
			
			isFromHome = false;
		}		
		
	}else{
            Log.e("===-------isFromHome false-----",selectedMonth+"=date fdigff-----"+isFromHome);
    // Outside the home case the selected day, month and year are stored as they were copied.
    AppPrefs.setDay(getActivity().getApplicationContext(), selectedDate);
    AppPrefs.setMonth(getActivity().getApplicationContext(), selectedMonth);
    AppPrefs.setYear(getActivity().getApplicationContext(),selectedYear);


            if(positionIndex_sp==1024)
            positionIndex=0;
            Log.e("====---------------------5555555555555333333333333333",positionIndex+ " -----------"+isFromHome);

            weekDates = CalendarUtils.getWeekDates(getActivity().getApplicationContext(),
                    positionIndex);
		}
		// Runs after weekDates and the header views are set, since showWeek() needs both.
		showWeek();

        LinearLayout myView = (LinearLayout) mRootView.findViewById(R.id.weeklayout);

        myView.setOnClickListener(new CancelTaskClickListener(this));


	}

    @Override
	public final void onStop() {
		super.onStop();
        Log.e("===----------", "-------------------onstop");
		// Clearing isFromHome here means a restart of this fragment without new arguments goes
		// through the non-home branch of onStart().
		isFromHome=false;

        GoogleAnalytics.getInstance(
				getActivity()).reportActivityStop();
	}

	// Opens the day view for a tapped day; index 7 uses the first entry of malayalamMonthAndYears.
	static void openDayView(DayViewFragment fragment, int index) {
		// Index 7 opens the first entry of malayalamMonthAndYears with startActivity(), so no
		// redraw follows on return; it is skipped when that date's year is the one after the last
		// loaded year.
		if (index == 7) {
			if (!Integer.toString(fragment.mYears[fragment.mYears.length - 1] + 1)
					.equals(DateParts.extractYear(fragment.malayalamMonthAndYears[0]))) {
				fragment.isFromHome = false;
				AppPrefs.setRedirect(fragment.getActivity(), "from");
				Intent intent = new Intent(fragment.getActivity(), DayView.class);
				intent.putExtra("passdate", fragment.malayalamMonthAndYears[0]);
				fragment.startActivity(intent);
			}
		} else if (!Integer.toString(fragment.mYears[fragment.mYears.length - 1] + 1)
				.equals(DateParts.extractYear(fragment.weekDates[index]))
				&& !Integer.toString(fragment.mYears[0] - 1).equals(DateParts.extractYear(fragment.weekDates[index]))) {
			// Days 0 to 6 open only when their year is neither just past the last loaded year nor
			// just before the first. The position is saved first, and request code 0 makes
			// onActivityResult() redraw on return.
			fragment.isFromHome = false;
			AppPrefs.setPositionIndex(fragment.getActivity(), Integer.toString(fragment.positionIndex));
			Log.e("===--11111----ccliccck======", com.renvofen.mmc.CalendarUtils.selectedYear + "---" + com.renvofen.mmc.CalendarUtils.selectedMonth + "--" + com.renvofen.mmc.CalendarUtils.selectedDay);
			// "from" is the redirect value set for this launch; onResume() acts only on
			// "fromevent".
			AppPrefs.setRedirect(fragment.getActivity(), "from");
			Intent intent = new Intent(fragment.getActivity(), DayView.class);
			intent.putExtra("passdate", fragment.weekDates[index]);
			fragment.startActivityForResult(intent, 0);
		}
	}

	// First date of the week outside 2014, with the month made zero-based.
	static String firstDateOfWeek(DayViewFragment fragment) {
		String result;
		// Worked example: "2015-01-03" becomes "2015-0-03", the month unpadded. If all seven dates
		// are in 2014, weekDates[0] is returned unchanged, its month still one-based.
		for (int i = 0; i < fragment.weekDates.length; i++) {
			if (!fragment.weekDates[i].startsWith("2014")) {
				int zeroBasedMonth = Integer.parseInt(fragment.weekDates[i].split("-")[1]) - 1;
				result = fragment.weekDates[i].split("-")[0] + "-" + zeroBasedMonth + "-" + fragment.weekDates[i].split("-")[2];
				return result;
			}
		}
		result = fragment.weekDates[0];
		return result;
	}




}
