/*
 * Builds the month grid screen. onStart reads today's Malayalam month name, Malayalam day and
 * special-day heading from the current year's database, fills the header views, loads month labels
 * through MonthDataLoader, creates the month pager and calls updateMonth for the selected page.
 * updateMonth turns a pager position into a year and month, reads DATE_TABLE joined with
 * THIDHI_TABLE for whole Sunday-to-Saturday weeks around that month, and hands the cells, today's
 * day number and the set of calendar event dates to a CalendarAdapter on the shared grid. onResume
 * can rebuild the grid, resizes it, shows the help overlay on first run, picks banner or static ad
 * images and lists today's events. updateMonth uses the text views, month arrays and dataHelper
 * that onStart assigns, so it can only run after onStart.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.adapters.CalendarAdapter;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.calendar.CalendarEntry;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.dbhelper.DatabaseRegistry;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.export.EventListing;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.CalendarViews;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public final class MonthViewFragment extends Fragment{
	public static boolean firstRun = true;
	/**
	 * Filled in onStart from getYearMonthLabels; its length is the number of pager pages.
	 */
	public static String[] eventTypes;
	public static boolean pendingUpdate = false;
	Context context;
	ImageButton addNoteButton, helpButton;
	EventListing calendarHelper;
	private float density;
	/**
	 * Set in onStart; MonthPageChangeListener is attached to its pager.
	 */
	static DatePagerControllerAlt pagerAdapter;
	TextView shakaMonthText, hijraMonthText, dayText, dayOfWeekText, malMonthLabel, specialDayText, 
	monthDisplayText, malayalamMonthText, noEventText, specialDayNoEventText;
	View rootView;
	Calendar today;
	RelativeLayout topLayout, monthLayout;
	LinearLayout currentEventLayout, eventListingLayout,eventListLayout;
	ImageView drawerButton;
	//Adview
	LinearLayout adFooterLayout;
	AdView bottomAdView, topAdView;
	Button monthButton;
	TextView weekText,monthText;
	/**
	 * todayDay, todayMonth (0-based, as Calendar.MONTH) and todayYear are taken in onStart from
	 * the current Calendar.
	 */
	int todayDay;
	int todayMonth;
	int todayYear;
	String malDateText;
	String malMonthName;
	EventListing eventProvider;
	ArrayList events;
	com.renvofen.mmc.almanac.EventQueries eventReader;
	Typeface typeface;
	/**
	 * Set in onStart when the second entry of computeMonthSelection is positive; passed to
	 * updateMonth to ask for today's highlight.
	 */
	boolean hasToday = false;
	/**
	 * Grid cells in display order. updateMonth clears and rebuilds the list on every call, and
	 * placeholder entries with zero numbers pad the weeks at the year's edges.
	 */
	ArrayList monthCells = new ArrayList();
	String headerTitle = "";
	private Integer[] years;
	MonthDataLoader dataHelper;
	/**
	 * Number of comma-separated special-day items for today. showEvents starts its counter here,
	 * so special days plus event rows stop at five.
	 */
	int specialDayCount = 0;
	List eventIds = new ArrayList();
	String specialDay = null;
	String firstDaySuffix,monthString,yearString;
	Boolean noEvents = false,noSpecialDay = false;
	/**
	 * Pager page index chosen in onStart and reused by onResume. updateMonth declares a local of
	 * the same name that holds the 1-based month.
	 */
	int monthNumber,monthIndex;
	String[] engMonthLabels,malayalamMonths,shakaMonths,hijraMonths;
	/**
	 * When true, the next onResume rebuilds the grid for the same page and clears the flag.
	 */
	boolean needsRefresh = false;
	/**
	 * Reused for every query in this class; each query opens it just before and closes it
	 * afterwards.
	 */
	private SQLiteDatabase database;
	/**
	 * Read in onResume from the "PREFERENCE" file; true hides the ad footer and picks the help
	 * layout without an ad.
	 */
	boolean inAppPurchased;

	
	/**
	 * Keeps the activity as context and the display density. EventListing is only created on API
	 * 14 and up, the same level that gates calendar event reads below.
	 */
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			calendarHelper = new EventListing();
		}
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		density = displayMetrics.density;
	}

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try
		{
			Tracker t = ((ManoramaCalendar)getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER);
			
			t.setScreenName("Month View");
			t.send(new HitBuilders.AppViewBuilder().build());
		}
		catch(Exception e)
		{
			
		}
		// The saved theme is applied before inflation so that the inflated views resolve this
		// theme's attributes.
		AppPreferences r = new AppPreferences(getActivity());
		int selectedTheme = r.getTheme();
		ThemeHelper.applyTheme(getActivity(),selectedTheme);
		
		rootView = inflater.inflate(R.layout.month_view, container, false);
		drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
		
		// The week/month switch row is hidden on this screen.
		LinearLayout ll=(LinearLayout)rootView.findViewById(R.id.week_month);
		ll.setVisibility(View.GONE);
		
		drawerButton.setOnClickListener(new OpenDrawerFromHolidayListener(this));
		
		monthLayout = (RelativeLayout)rootView.findViewById(R.id.layout_month); 
		// A tap on the month header goes to JumpToDateClickListener.
		monthLayout.setOnClickListener(new JumpToDateClickListener(this));
		return rootView;
	}

	@Override public final void onPause() {
		super.onPause();
		// Drops the shared interstitial reference when the screen leaves the foreground.
		CalendarUtils.store.interstitialAd = null;
		
	}
	
	
	@Override public final void onDestroy() {
		// The ad views are only destroyed if they were created; bottomAdView is only assigned in
		// onResume when ads are shown.
		if(topAdView != null)
			topAdView.destroy();
		if(bottomAdView != null)
			bottomAdView.destroy();
		super.onDestroy();
	 
	}

	/**
	 * monthPosition is a pager page counted from January of the first year in getYears, so
	 * monthPosition / 12 selects the year and the remainder the month. When today is true and the
	 * page is the current month, that day is highlighted.
	 */
	@SuppressLint("ResourceAsColor") 
	public final void updateMonth(int monthPosition, boolean today) {
	
		// These two labels use the field monthIndex, the page chosen in onStart, not
		// monthPosition.
		shakaMonthText.setText(shakaMonths[monthIndex]+",");
		hijraMonthText.setText(hijraMonths[monthIndex]);
		
		// The header buttons live in the activity's layout, not in rootView; each call makes them
		// visible and re-binds their listeners.
		helpButton = (ImageButton) getActivity().findViewById(R.id.helpshow_but);
		helpButton.setVisibility(View.VISIBLE);
		helpButton.setOnClickListener(new ReloadClickListener2(this));
		
		addNoteButton = (ImageButton) getActivity().findViewById(R.id.img_add_note);
		addNoteButton.setVisibility(View.VISIBLE);
		addNoteButton.setOnClickListener(new AddNoteClickListener(this));
		
		monthText = (TextView) getActivity().findViewById(R.id.txt_month);
		weekText = (TextView) getActivity().findViewById(R.id.txt_week);
		// Marks Month as the active tab and grays Week, whose tap opens the other fragment.
		monthText.setTextColor(getActivity().getResources().getColor(R.color.red_background));
		weekText.setTextColor(getActivity().getResources().getColor(R.color.lightgray));
		weekText.setOnClickListener(new OpenFragmentClickListener(this));
		
		monthButton = (Button) getActivity().findViewById(R.id.month);
		monthButton.setBackgroundResource(R.color.transparent);

		System.out.println("Flipper position" + monthPosition);
		// Worked example: position 13 gives 14, and 14 % 12 = 2, which is February of years[1].
		// Position 23 gives 24 % 12 = 0, which is turned into 12, December of years[1]. Position
		// 11 gives 12 and is left alone.
		int monthIndex = monthPosition+1;
		System.out.println("Month index befoer modification : " + monthIndex);
		if (monthIndex > 12) {
			monthIndex = monthIndex % 12;
			if(monthIndex == 0) {
				monthIndex = 12;
			}
		}
		System.out.println("Month index after modification : " + monthIndex);
		
		years = dataHelper.getYears();
		// Same position-to-year mapping, e.g. position 13 uses years[1].
		String year =  years[monthPosition/12] + "";
		
		String firstDate = "";
		
		// For example "2017-02-01", the first of the shown month, padded to two digits.
		firstDate = year + "-" + String.format("%02d", monthIndex) + "-01";
		firstDaySuffix = "-01";
		
		monthString = String.format("%02d", monthIndex);
		yearString = year;
		
		// find eng month label
		monthNumber = Integer.parseInt(monthString);
		
		if(monthNumber<10)
			monthNumber=(monthNumber%10);
		
		int engMonthNumber=monthNumber;
		String engMonthLabels = yearString;
			  String currentYear = Calendar.getInstance().get(Calendar.YEAR) +"";
		
			  // The English month name comes from the database named after the current calendar
			  // year, not the shown year; ENG_MONTH_MASTER is keyed by month number 1–12.
			  DatabaseManager manager = new DatabaseManager(getActivity());
			  DatabaseRegistry knower = new DatabaseRegistry(getActivity(), manager);
			  HashMap<String, NamedDatabaseHelper> databases = knower.getDatabases();
			  
			  String query = "SELECT  MONTH_NAME "
						+ " FROM ENG_MONTH_MASTER" + " WHERE ID = '"+engMonthNumber+"'";
			  
			  System.out.println("query  : " + query);
			  
				database = databases.get(currentYear+".db").getReadableDatabase();
				Cursor monthCursor = database.rawQuery(query, null);
			
				if (monthCursor != null ) 
				{ 
				  if (monthCursor.moveToFirst()) {
					  String monthLabel=monthCursor.getString(0);
					  // The header reads "<month name> <shown year>".
					  monthDisplayText.setText(monthLabel+" "+engMonthLabels);
				  }
	
				}
				else
				{  monthCursor.close();
					System.out.println("Cursor is null");
				}
				monthCursor.close();
				database.close();	
				
				Date monthfirstDate = null;
				SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
				System.out.println("monthfirstDate : " + firstDate);
				monthCells.clear();
				
				try {
					monthfirstDate = simpleDateformat.parse(firstDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				

				Calendar startDateCalendar = Calendar.getInstance();
				Calendar endDateCalendar = Calendar.getInstance();
				
				startDateCalendar.setTime(monthfirstDate);
				endDateCalendar.setTime(monthfirstDate);
				
				// DAY_OF_WEEK runs from 1 (Sunday) to 7, so prevDayCount moves the start back to
				// the Sunday before. A month starting on Wednesday (4) gives -3, three days back.
				int dayOfWeek = startDateCalendar.get(Calendar.DAY_OF_WEEK);
				int monthLastDate = endDateCalendar.getActualMaximum(Calendar.DATE);
				int prevDayCount = ((dayOfWeek - 1) * -1);
				System.out.println("Prev day count  : " + prevDayCount);
				startDateCalendar.add(Calendar.DAY_OF_YEAR, prevDayCount);
				startDateCalendar.getTime();
				
				Date toDate = null;

				try {
					// The last day of the month. The month number here is not padded, but
					// SimpleDateFormat still parses "2017-2-28" with the "MM" pattern.
					toDate = simpleDateformat.parse(year + "-" + monthIndex + "-" + monthLastDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				endDateCalendar.setTime(toDate);
				
				
				// Moves the end forward to the Saturday that closes the last week. If the last day
				// is a Tuesday (3), 4 days are added.
				int toYearDayOfWeek = endDateCalendar.get(Calendar.DAY_OF_WEEK);
				
				endDateCalendar.add(Calendar.DAY_OF_YEAR, 7-toYearDayOfWeek);
				endDateCalendar.getTime();
				
			 // One row per date and thidhi across the padded range; a date that has more than one
			 // thidhi returns more than one row.
			 query = "SELECT THIDHI_TABLE.THIDHI_ID "
						+ ",DATE_TABLE.DATE_ID,DATE_TABLE.ENG_DATE,DATE_TABLE.MAL_DATE,DATE_TABLE.FONT_COLOR,DATE_TABLE.ENG_MONTH, DATE_TABLE.ENG_YEAR"
						+ " FROM THIDHI_TABLE, DATE_TABLE"
						+ " WHERE DATE_TABLE.DATE_ID = THIDHI_TABLE.DATE_ID "
						+ " AND DATE_TABLE.DATE_ID   "
						+ " BETWEEN   "
						+ " '"+ simpleDateformat.format(startDateCalendar.getTime()) + "'"
						+ " and "
						+ "'"+ simpleDateformat.format(endDateCalendar.getTime()) + "' ";
						System.out.println("query  : " + query);
				// Grid data comes from the database for the shown year, using dataHelper's map,
				// while the month name above came from the current year's file.
				HashMap<String, NamedDatabaseHelper> databases1 = dataHelper.getDatabases();
				String dbName =year + ".db";
				System.out.println("dbName  : " + dbName);
				database = databases1.get(dbName).getReadableDatabase();
				int todaysDate = 0;
				// Today is highlighted only when the caller asks and the shown month and year are
				// the current ones; 0 means no highlight.
				if(today) {
					System.out.println("INSIDE TODAYS");
					Calendar cal = Calendar.getInstance(TimeZone.getDefault());
					// monthIndex is 1-based and Calendar.MONTH is 0-based, hence the - 1.
					if (monthIndex - 1 == cal.get(Calendar.MONTH) && year.equals("" + cal.get(Calendar.YEAR))) {
						todaysDate = cal.get(Calendar.DAY_OF_MONTH);
					}
				}
				
				
				int s=0;
				// For January, the leading slots belong to the previous year and are filled with
				// -prevDayCount placeholder cells; a first day on Wednesday gives three. s ends at
				// the last placeholder's index.
				if (monthIndex - 1 == 0) {
					for (int i = 0; i < (-1) * prevDayCount; i++) {
						monthCells.add(i, new com.renvofen.mmc.calendar.CalendarEntry(0, 0, 0,0,""));
						s=i;
					}
				}

				
				Cursor cursor = database.rawQuery(query, null);
			
				if (cursor != null ) 
				{ 
					System.out.println("Cursor size : " + cursor.getCount());
					// 100 is above any day number, so the first row always opens a new cell.
					int dateId = 100;
					int thidhiID = 0;
					int position = s;
					if (cursor.moveToFirst()) {
						// Real cells are appended after any January placeholders.
						position = monthCells.size();
						do {
							int eventMonth = cursor.getInt(cursor.getColumnIndex("ENG_MONTH"));
							String colorCode = "GRAY";
							// Rows outside the shown month keep "GRAY"; only days of the shown
							// month use their FONT_COLOR.
							if (monthIndex == eventMonth) {
								colorCode = cursor.getString(cursor.getColumnIndex("FONT_COLOR"));
							}
							
							// Only a change of ENG_DATE from the previous row opens a new cell, so
							// consecutive rows for one day yield a single cell holding the first
							// thidhi.
							if (dateId != cursor.getInt(cursor.getColumnIndex("ENG_DATE"))) {
								dateId = cursor.getInt(cursor.getColumnIndex("ENG_DATE"));
								CalendarEntry engDate = new CalendarEntry(
										dateId, 
										cursor.getInt(cursor.getColumnIndex("MAL_DATE")),cursor.getInt(cursor.getColumnIndex("ENG_MONTH")),cursor.getInt(cursor.getColumnIndex("ENG_YEAR")),colorCode);
								thidhiID = cursor.getInt(cursor.getColumnIndex("THIDHI_ID"));
								// The cell carries the thidhi id through setOffset.
								engDate.setOffset(thidhiID);
								monthCells.add(position,engDate);
								s = position;
								position++;
								
							} else if (thidhiID != 15 || thidhiID != 16) {
								// a second thidhi of 15 or 16 on the same date replaces the last added cell
								int th = cursor.getInt(cursor.getColumnIndex("THIDHI_ID"));
								if (th == 15 || th == 16) {
									CalendarEntry engDate = new CalendarEntry(
											dateId, 
											cursor.getInt(cursor.getColumnIndex("MAL_DATE")),cursor.getInt(cursor.getColumnIndex("ENG_MONTH")),cursor.getInt(cursor.getColumnIndex("ENG_YEAR")),colorCode);
									engDate.setOffset(th);
									
									// s is the index of the cell added last, so a later thidhi 15
									// or 16 for the same day takes precedence over the thidhi
									// stored first.
									monthCells.set(s ,engDate);
									
									s = position - 1;
									System.out.println("Setting new thidhi in month cells position : " + s);
									thidhiID = th;
								}
							}

						} while (cursor.moveToNext());
						s = position;
					}

				} 
				else
				{  cursor.close();
					System.out.println("Cursor is null");
				}
				cursor.close();
				database.close();
				System.out.println("Month index : " + monthIndex);
				// For December, the trailing days belong to the next year and get placeholder
				// cells, inserted at s after the last real cell. A 31st on Thursday (5) adds two.
				if (monthIndex - 1 == 11) {
					for (int i=0;i<(7-toYearDayOfWeek);i++) {
						System.out.println("Adding cell " + i);
						
						monthCells.add(s, new com.renvofen.mmc.calendar.CalendarEntry(0, 0, 0, 0,""));
						s++;
					}
				}
				System.out.println("Month cells size : " + monthCells.size());

				SimpleDateFormat simpleDateformat1 = new SimpleDateFormat("yyyy-MM-dd");
				// The padded start and end days give the range for calendar events, so dots can
				// also show on neighbouring-month days.
				String startDay = simpleDateformat1.format(startDateCalendar.getTime());
				String endDay = simpleDateformat1.format(endDateCalendar.getTime());
				
				HashSet cal = null;
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					// loadMonthEvents reads the whole range, listEventIds gives the app's own
					// event ids, and collectEventDates reduces both to the set of dates passed to
					// the adapter. Below API 14, or when a SecurityException is thrown because
					// calendar permission is missing, cal stays null.
					try
					{
						
					    Context mContext=getActivity().getApplicationContext();
						Log.e("Tag ","get events month view");
						Set tasks = new HashSet();
						String startDate=startDay+" 00:00:00";
						String endDate=endDay+" 23:59:59";
						new EventQueries();
						List eventIds = new ArrayList();
						HashMap events=null;
				    	events =  EventListing.loadMonthEvents(mContext,startDate, endDate);
				    	eventIds	= EventQueries.listEventIds(mContext);
				    	tasks = EventListing.collectEventDates(events, eventIds);
				    	cal = (HashSet) tasks;
					}
				catch (SecurityException e) {
					e.printStackTrace();
					
				}
				}
				// The grid is kept in the static CalendarViews.gridView so that onResume can
				// resize it.
				CalendarViews.gridView = (GridView) getActivity().findViewById(R.id.gridView1);
				CalendarAdapter engCalendar = new CalendarAdapter(getActivity(), todaysDate, monthCells, cal);
				CalendarViews.gridView.setAdapter(engCalendar);
		
	}

	@Override public final void onResume() {
		super.onResume();
		// After updateMonth runs in onStart, this rebuilds with the same page and highlight
		// whenever a needsRefresh request is pending.
		if (needsRefresh) {
			needsRefresh = false;
			updateMonth(monthIndex,hasToday);
		}
		// A non-zero viewIndex is used as the grid height. gridView was set by updateMonth in
		// onStart, which runs before onResume.
		if(CalendarViews.viewIndex !=0){
		
		ViewGroup.LayoutParams params = CalendarViews.gridView.getLayoutParams();
		params.height = CalendarViews.viewIndex;
		CalendarViews.gridView.setLayoutParams(params);
		}
		inAppPurchased = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);	
		// The help overlay appears once: "firstrun" is written as false before the overlay is
		// shown.
		if (getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstrun", true)) {
			getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
			showHelpOverlay();
		}

		
		
		adFooterLayout = (LinearLayout) rootView.findViewById(R.id.adview_footer_layout);
		// popupFlag is computed only once, from whether there is an active connected network, and
		// it then decides between a loaded banner and a static image.
		if (CalendarUtils.popupFlag == null) {
			ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE); 
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo(); 
			CalendarUtils.popupFlag =  activeNetwork != null && activeNetwork.isConnected();; 
		}
		if (!inAppPurchased) { 
			CalendarUtils.store.showAd(getActivity());
			if (CalendarUtils.popupFlag) {
				bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
				new AdViewLoader();
				AdViewLoader.loadAd(bottomAdView);
				adFooterLayout.setVisibility(View.VISIBLE);
				adFooterLayout.setBackgroundResource(0);
			} else {
				if(bottomAdView != null)
					bottomAdView.destroy();
				// Offline, the footer shows a bundled image sized for tablet or phone instead of a
				// live banner.
				if (CalendarUtils.isTablet(getActivity())) {
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
				} else {
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob); }
			}
		} else {
			adFooterLayout.setVisibility(View.GONE);
		}
		try
		{
	try
		{
		// today is set in onStart. Calendar.MONTH is 0-based, hence + 1, and the result is not
		// padded, e.g. "2017-3-5".
		String year = "" + today.get(Calendar.YEAR);
		String month = "" + today.get(Calendar.MONTH);
		String day = "" + today.get(Calendar.DAY_OF_MONTH);
		String startDay = year + "-" + (Integer.parseInt(month)+1) + "-" + day;
		loadEvents(startDay);
		}
	catch (SecurityException e) {
		
	}
		}
	catch (SecurityException e) {
		
	}
	}
	
	
				
			
			/**
			 * Fills the header for today and builds the pager. The three queries run against the
			 * current year's database and use today's "yyyy-MM-dd" string as the DATE_ID key; each
			 * opens the database and then closes it.
			 */
			@Override public final void onStart()
			{
				Log.i("methoddd===", "onStart");
				super.onStart();
				GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());

				Calendar malayalamCalendar = Calendar.getInstance();
				String year =  malayalamCalendar.get(Calendar.YEAR) + "";
				
				SimpleDateFormat simpleDateformat1 = new SimpleDateFormat("yyyy-MM-dd");
				String malayalamMonth = simpleDateformat1.format(malayalamCalendar.getTime());
				
				 DatabaseManager manager = new DatabaseManager(getActivity());
				  DatabaseRegistry knower = new DatabaseRegistry(getActivity(), manager);
				  HashMap<String, NamedDatabaseHelper> databases2 = knower.getDatabases();
				  
				  // The Malayalam month name is looked up through the MAL_MONTH value of today's
				  // DATE_TABLE row.
				  String query = "SELECT MONTH_NAME FROM MAL_MONTH_MASTER WHERE ID = (SELECT MAL_MONTH FROM DATE_TABLE WHERE DATE_ID = '" + malayalamMonth + "')";
				 
				  System.out.println("query  : " + query);
				  
					database = databases2.get(year+".db").getReadableDatabase();
					Cursor monthCursor = database.rawQuery(query, null);
				
					if (monthCursor != null ) 
					{ 
						System.out.println("Cursor size : " + monthCursor.getCount());
					
					  if (monthCursor.moveToFirst()) {
						  malMonthName=monthCursor.getString(0);
						 
					  }
		
					}
					else
					{  monthCursor.close();
						System.out.println("Cursor is null");
					}
					
					monthCursor.close();
					database.close();
					
					DatabaseManager manager1 = new DatabaseManager(getActivity());
					  DatabaseRegistry knower1 = new DatabaseRegistry(getActivity(), manager1);
					  HashMap<String, NamedDatabaseHelper> databases3 = knower1.getDatabases();
					  
					  // Today's Malayalam day number, shown after the month name in the header.
					  String query1 = "SELECT MAL_DATE FROM DATE_TABLE WHERE DATE_ID = '" + malayalamMonth + "'";
					 
					  System.out.println("query  : " + query1);
					  
						database = databases3.get(year+".db").getReadableDatabase();
						Cursor monthCursor1 = database.rawQuery(query1, null);
					
						if (monthCursor1 != null) 
						{ 
							System.out.println("Cursor size : " + monthCursor1.getCount());
						
						  if (monthCursor1.moveToFirst()) {
							  malDateText=monthCursor1.getString(0);

						  }
						}
						else
						{  monthCursor1.close();
							System.out.println("Cursor is null");
						}
						
						monthCursor1.close();
						database.close();
		
					Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");		
					Calendar specialCalendar = Calendar.getInstance();
					String year1 =  specialCalendar.get(Calendar.YEAR) + "";
					
					SimpleDateFormat simpleDateformat2 = new SimpleDateFormat("yyyy-MM-dd");
					String startDay1 = simpleDateformat2.format(specialCalendar.getTime());
					
					  DatabaseManager manager2 = new DatabaseManager(getActivity());
					  DatabaseRegistry knower2 = new DatabaseRegistry(getActivity(), manager2);
					  HashMap<String, NamedDatabaseHelper> databases1 = knower2.getDatabases();
					  
					  // SPECIAL_HEAD holds today's special-day text, with items separated by
					  // commas.
					  String query2 = "SELECT SPECIAL_HEAD  FROM DATE_TABLE WHERE DATE_ID ='" + startDay1 + "'";
					  System.out.println("query  : " + query2);
					  
						database = databases1.get(year1+".db").getReadableDatabase();
						Cursor cursor = database.rawQuery(query2, null);
					
						if (cursor != null) 
						{ 
							
						
							// With no row for today, noSpecialDay is set and specialDay keeps its
							// previous value.
							if(cursor.getCount() > 0){
								noSpecialDay=false;
								if (cursor.moveToFirst()) {
							    	specialDay=cursor.getString(0).trim();
									specialDayCount=0;
									// A fixed phrase is removed, first together with a leading
									// comma and then on its own, before the items are counted.
									specialDay = specialDay.replaceAll(", \u00cc\u00deC\u00ed \u00a5\u00d5\u00c7\u00df", "").trim();
									specialDay = specialDay.replaceAll("\u00cc\u00deC\u00ed \u00a5\u00d5\u00c7\u00df", "").trim();
									Log.e("Tag "," special_day "+specialDay);
									
									// The count is the number of comma-separated pieces unless
									// nothing is left; "A, B" gives 2.
									String arr[] = specialDay.split(",");
									
									if (specialDay.equals("")||specialDay.equals("\u00cc\u00deC\u00ed \u00a5\u00d5\u00c7\u00df")){
										
									}else {
										Log.e("Tag "," items.length "+arr.length);
										specialDayCount = arr.length;
										
									}
							 }
							}
							else{
								noSpecialDay=true;
							}
						
							
						 }
						else
						{  cursor.close();
							System.out.println("Cursor is null");
						}
						cursor.close();
						database.close();
					
					// A theme name of " " means no special background. Otherwise the name is
					// looked up as a drawable, the top bar is set to 95 on tablets, and the
					// background is only applied on API 16 and up.
					String themeName = CalendarUtils.getTodayTheme();
					topLayout = (RelativeLayout)getActivity().findViewById(R.id.layout_top);
					if(themeName.equals(" ")) {
						
					} else {
						if (CalendarUtils.isTablet(getActivity())) {
							topLayout.getLayoutParams().height = 95;
						}
						int resID = getResources().getIdentifier(themeName, "drawable", getActivity().getPackageName());
						Drawable drawable = getActivity().getResources().getDrawable(resID);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
						topLayout.setBackground(drawable);
						}
					}

					

		String day = "", dayOfTheWeek = "";
		Calendar calendar = Calendar.getInstance();
		today = calendar;
		dayOfTheWeek = calendar.get(Calendar.DAY_OF_WEEK) + "";

		todayDay = calendar.get(Calendar.DAY_OF_MONTH);
		todayMonth = calendar.get(Calendar.MONTH);
		todayYear = calendar.get(Calendar.YEAR);

		// Turns the numeric DAY_OF_WEEK into a three-letter English abbreviation.
		if (Calendar.MONDAY == Integer.parseInt(dayOfTheWeek)) {
			day = "Mon";
		} else if (Calendar.TUESDAY == Integer.parseInt(dayOfTheWeek)) {
			day = "Tue";
		} else if (Calendar.WEDNESDAY == Integer.parseInt(dayOfTheWeek)) {
			day = "Wed";
		} else if (Calendar.THURSDAY == Integer.parseInt(dayOfTheWeek)) {
			day = "Thu";
		} else if (Calendar.FRIDAY == Integer.parseInt(dayOfTheWeek)) {
			day = "Fri";
		} else if (Calendar.SATURDAY == Integer.parseInt(dayOfTheWeek)) {
			day = "Sat";
		} else if (Calendar.SUNDAY == Integer.parseInt(dayOfTheWeek)) {
			day = "Sun";
		}

		// These views are looked up in the activity's layout and must be assigned before
		// updateMonth, which writes to shakaMonthText, hijraMonthText and monthDisplayText.
		shakaMonthText = (TextView) getActivity().findViewById(R.id.shakaMonTitleView);
		hijraMonthText = (TextView) getActivity().findViewById(R.id.hijraMonTitleView);
		dayText = (TextView) getActivity().findViewById(R.id.txt_day);
		dayOfWeekText = (TextView) getActivity().findViewById(R.id.txt_day_of_the_week);
		malMonthLabel = (TextView) getActivity().findViewById(R.id.txt_month_malayalam);
		specialDayText = (TextView) getActivity().findViewById(R.id.txt_special_day);
		monthDisplayText = (TextView) getActivity().findViewById(R.id.txt_month_display);
		malayalamMonthText = (TextView) getActivity().findViewById(R.id.txt_malayalam_month);
		noEventText = (TextView) getActivity().findViewById(R.id.tdy_no_event);
		specialDayNoEventText = (TextView) getActivity().findViewById(R.id.txt_special_day_noevent);
		currentEventLayout = (LinearLayout)getActivity().findViewById(R.id.layout_current_event);
		eventListingLayout = (LinearLayout)getActivity().findViewById(R.id.layout_eventlisting);
		CalendarViews.linearLayout = (LinearLayout)getActivity().findViewById(R.id.layout_current_day_bg);
		
		currentEventLayout.setOnClickListener(new TodayDayViewClickListener(MonthViewFragment.this));
		dayText.setText(todayDay + "");
		dayOfWeekText.setText(day);
		specialDayText.setVisibility(View.VISIBLE);
		specialDayText.setText(specialDay);
		// An empty special-day text hides its row.
		if(specialDay.equals(""))
			specialDayText.setVisibility(View.GONE);
		
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");
		shakaMonthText.setTypeface(typeface);
        hijraMonthText.setTypeface(typeface);
        malMonthLabel.setTypeface(typeface);
        specialDayText.setTypeface(typeface);
        monthDisplayText.setTypeface(typeface);
        malayalamMonthText.setTypeface(typeface);
		
		// loadMonthDetails must run before the getters. computeMonthSelection returns the starting
		// page index in [0], and a positive value in [1] marks that page as today's month.
		dataHelper = new MonthDataLoader(getActivity());
		dataHelper.loadMonthDetails();
		engMonthLabels= MonthDataLoader.engMonthLabels;
		malayalamMonths = dataHelper.getMalayalamMonths();
		shakaMonths = dataHelper.getShakaMonths();
		hijraMonths = dataHelper.getHijraMonths();
		eventTypes = dataHelper.getYearMonthLabels();
		Integer[] years = dataHelper.getYears();
		Integer[] defaultMonthSelection = dataHelper.computeMonthSelection();
		monthIndex = defaultMonthSelection[0];
		if(defaultMonthSelection[1] > 0) {
			hasToday = true;
		}
		String currentYear =  MonthDataLoader.currentYear().trim();
		int currentyr=Integer.parseInt(currentYear);
		int year2 = currentyr + 0;
		String nextYear=year2+"";
		// Records the selected month as a 1-based string.
		CalendarUtils.setSelectedMonth("" + (monthIndex + 1));
		System.out.println("<<<<<<<<<<<" + MonthDataLoader.currentYear() + ">>>>>>>>>>>");
		// One pager page per year-month label; page changes go to MonthPageChangeListener.
		DatePagerControllerAlt pagerAdapter = new DatePagerControllerAlt(getActivity(), eventTypes.length, eventTypes, malayalamMonths,monthIndex, years);
		MonthViewFragment.pagerAdapter = pagerAdapter;
		headerTitle = CalendarUtils.headerTitle;
		(MonthViewFragment.pagerAdapter.getPager()).setOnPageChangeListener(new MonthPageChangeListener(MonthViewFragment.this));
		updateMonth(monthIndex,hasToday);
		
		shakaMonthText.setText(shakaMonths[monthIndex]+",");
		hijraMonthText.setText(hijraMonths[monthIndex]);
		// The header reads "<Malayalam month> <Malayalam day>" from the two queries above.
		malMonthLabel.setText(malMonthName+" "+malDateText);
		
		try
		{
			String yearText = "" + today.get(Calendar.YEAR);
			String month = "" + today.get(Calendar.MONTH);
			String day1 = "" + today.get(Calendar.DAY_OF_MONTH);
			String startDay = yearText + "-" + (Integer.parseInt(month)+1) + "-" + day1;
			loadEvents(startDay);
		}
		catch (SecurityException e) {
		}
		SharedPreferences shared = getActivity().getSharedPreferences("BirthdayPreferences", Context.MODE_PRIVATE);
		Calendar cal = Calendar.getInstance();
		long lastPopupDate = shared.getLong("last_popup_shown_date", 0);
		int current_date = cal.get(Calendar.DAY_OF_MONTH);
		
		// The stored value is compared with today's day of month, so the popup shows whenever the
		// stored day differs. The default 0 never equals a day of 1–31, so the popup shows the
		// first time.
		if(lastPopupDate != current_date) {
			CalendarUtils.showBirthdayPopup(getActivity(), false);

		}
	
}
	
	
	
	
	/**
	 * Shows the help overlay full-screen and translucent. The layout with the ad area is used only
	 * when ads will show, meaning not purchased and popupFlag true. A tap on the root layout
	 * dismisses it through HelpDialogDismissListener.
	 */
	final void showHelpOverlay() {
		 final Dialog help1=new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar);
			help1.setContentView(R.layout.overlayhelp_monthview);
	        if (inAppPurchased||!CalendarUtils.popupFlag) {
	        	help1.setContentView(R.layout.overlayhelp_monthview);
	        }
	        else {
	        	help1.setContentView(R.layout.overlayhelp_monthview_withadmob);
	        }

	        
	        
	        final RelativeLayout rootlayout=(RelativeLayout)help1.findViewById(R.id.help_overlay_one_layout);
	        rootlayout.setOnClickListener(new HelpDialogDismissListener(MonthViewFragment.this, help1));

	        help1.show();
	}
	
	@Override public final void onStop()
	{
		
		super.onStop();
	    GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
	}	


	
	
	  /**
	   * Passing startDate as both bounds limits the read to that single day. filterEvents keeps
	   * only events whose ids are in the app's list. The "no event" text is shown only when there
	   * is neither a special day nor an event.
	   */
	  private void loadEvents(String startDate) {
		  	eventProvider = new EventListing();
			eventReader = new EventQueries();
			eventIds = EventQueries.listEventIds(getActivity().getApplicationContext());
			HashMap EventTemp = new HashMap();
			try
			{
				EventTemp = EventListing.loadEventsBetween(getActivity().getApplicationContext(), startDate, startDate);
			}
			catch (SecurityException e) {
				
			}
			events = EventListing.filterEvents(EventTemp, eventIds);
		
			
			if(specialDay.equals("") && events.size() <= 0){
				noEventText.setVisibility(View.VISIBLE);
			}
			else{
				noEventText.setVisibility(View.GONE);
			}
			
			showEvents(events);
			
			
		}
	
	  /**
	   * Sorts with EntryComparator, clears the list and adds one row per event. The counter starts
	   * at specialDayCount and rows stop once it reaches 5, so two special-day items leave room
	   * for three events.
	   */
	  private void showEvents(ArrayList<Profile> events) {
		Comparator<Object> comparator = new EntryComparator(this);
		Collections.sort(events, comparator );
		eventListLayout = (LinearLayout)getActivity().findViewById(R.id.linear_eventList);
		eventListLayout.removeAllViews();
		if(events != null && events.size() > 0) {
			noEvents = false;
			
			int i=specialDayCount;
			
			
			Log.e("Tag ","specialdayCount "+i);
			for(Profile entry : events) {
				if (i<5){
					Log.e("Tag ","i increment "+i);
					i++;
				TextView eventTitle;
			
				String eventType;
				String readableDate = "";
				RelativeLayout layoutLeftTodayEvent;
				RelativeLayout layoutTodayEventTittle;
	
				int eventColor;
				// Profile fields carry event data: getZip is the title, getUpdated the start time
				// in milliseconds, and getName the key for the category lookup.
				String title = entry.getZip();
				Calendar dateTime = Calendar.getInstance();
				dateTime.setTimeInMillis(entry.getUpdated());
				SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
				readableDate = formatter.format(dateTime.getTime());
		  		
		  		eventType = EventQueries.getCategoryName(entry.getName(), getActivity().getApplicationContext());
		  			eventColor = new CategoryDao().getCategoryColor(getActivity().getApplicationContext(), eventType);
		  			
		  			LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  			View rowView = inflater.inflate(R.layout.current_day_event_item, null);
					eventTitle = (TextView)rowView.findViewById(R.id.txt_tdy_event);
					
					layoutTodayEventTittle = (RelativeLayout)rowView.findViewById(R.id.layout_today_event_title);
					
					layoutLeftTodayEvent = (RelativeLayout)rowView.findViewById(R.id.layout_left_today_event);
					
					// The time is formatted "hh:mm a" and then lower-cased, e.g. "09:30 am".
					readableDate = readableDate.replace("AM", "am");
					readableDate = readableDate.replace("PM", "pm");
					
					// The app's title postfix is stripped before display.
					eventTitle.setText(title.replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "").trim());
					layoutTodayEventTittle.setBackgroundColor(new CategoryDao().getCategoryColor(getActivity(),eventType) );
					// darker shade of the category colour for the left strip
					switch(eventColor){
					case -6585183:
						eventColor = -9620868;
						break; 
					case -544091:
						eventColor = -1683405;
						break; 
					case -344474:
						eventColor = -1077760;
						break; 
					case -7497610:
						eventColor = -11047385;
						break; 
					case -11499872:
						eventColor = -16688763;
						break; 
					case -4370834:
						eventColor = -5570511;
						break; 
					case -5525672:
						eventColor = -9473255;
						break; 
					case -5992566:
						eventColor = -6987950;
						break; 
					case -745853:
						eventColor = -2335178;
						break; 
					case -11171602:
						eventColor = -13474877;
						break; 
					default:
						// An unlisted colour becomes 0, which Android draws as fully transparent,
						// so no left strip is visible.
						eventColor = 0;
						break; 
					}  
					layoutLeftTodayEvent.setBackgroundColor(eventColor);
				eventListLayout.addView(rowView);
			}
			}
			
		} else {
			noEvents = true;
		}
	}
	
}
