/*
 * Shows a searchable list of calendar events for one chosen year and month, with ad handling.
 * onCreate picks the starting year and month from MonthDataLoader and stores the database year ids
 * in CalendarUtils. onStart applies the theme, inflates the layout and finds the views. onResume
 * relies on those views: it handles ads, builds a date range from selectedYear and selectedMonth,
 * loads the events in that range and passes them to showEvents. showEvents binds a new adapter,
 * applies any text already typed and wires item clicks and text changes.
 */
package com.renvofen.mmc.organizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.SwipeActivity;
import com.renvofen.mmc.adapters.EventListAdapter;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.export.EventListing;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EventSearchActivity extends SwipeActivity{
	ListView eventList;
	EditText searchField;
	EventListing eventRepository;
	EventQueries eventLoader;
	/**
	 * Holds the ids returned by EventQueries.listEventIds, reloaded on every onResume; only events
	 * whose ids appear here survive filterEvents.
	 */
	List  events = new ArrayList();
	String dayDate;
	Context context;
	Integer[] yearValues;
	/**
	 * Year shown on yearButton and used for the date range; being static, it is shared by every
	 * instance of the activity.
	 */
	public static String selectedYear;
	Button yearButton;
	Button monthButton;
	/**
	 * One of monthNames; its position in that array picks the range in onResume, with 0 meaning
	 * the whole year.
	 */
	public static String selectedMonth="All Months";
	ArrayList searchResults;
	EventListAdapter eventAdapter;
	/**
	 * Index 0 is the whole-year entry, so indices 1 to 12 line up with calendar months 1 to 12.
	 */
	static final String[] monthNames={"All Months","January", "February", "March"
		 ,"April", "May", "June", "July", "August", "September", "October",
		 "November", "December"};
	AdView bottomAdView,topAdView;
	LinearLayout adviewFooterLayout;
    MonthDataLoader dateHelper;
	ImageButton helpButton;
	/**
	 * Decimal form of selectedMonth's position in monthNames, or "-1" when the name is not in the
	 * array; set in onResume.
	 */
	String monthIndex="";
	private int themeColor;
	private int textColor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context=EventSearchActivity.this;
		Calendar calen = Calendar.getInstance();
		int year = calen.get(Calendar.YEAR);
		selectedYear=String.valueOf(year);

		DatabaseManager dbMgr = new DatabaseManager(this);
		// The clamp below reads the first entry as the lowest year and the last as the highest, so
		// the array must be non-empty and in ascending order.
		Integer[] dbIds = dbMgr.loadDbIds();
		
		// keep the selected year inside the range of years in the database
		if(year < dbIds[0]){
			selectedYear="" + dbIds[0];
		}
		
		if(year > dbIds[dbIds.length - 1]){
			selectedYear="" + dbIds[dbIds.length - 1];
		}
		
		dateHelper= new MonthDataLoader(this);
		Integer[] test=dateHelper.computeMonthSelection();
		yearValues = dateHelper.getYears();
		// test[0] counts months at twelve per entry of yearValues; for example 14 selects
		// yearValues[1]. This replaces the year set by the clamp above.
		selectedYear=yearValues[test[0].intValue()/12]+"";
		// The month is formatted to two digits and parsed back, so only its numeric value matters;
		// that value must be 0 to 12 to index monthNames.
		String index = String.format("%02d", MonthDataLoader.nextMonth(test[0]));
		selectedMonth=monthNames[Integer.valueOf(index)];
		
		// SearchYearSelector builds its year buttons from the values cached in CalendarUtils.
		CalendarUtils.setCachedValues(dbIds);
	}

	@Override
	protected void onStart() {
		
		super.onStart();
		AppPreferences prefs = new AppPreferences(this);
		themeColor = prefs.getTheme();
		ThemeHelper.applyTheme(this, themeColor);
		
		// The layout is inflated on every start, so every view field must be looked up again here
		// before onResume uses it.
		setContentView(R.layout.activity_event_search);
		Intent intent=getIntent();
		// dayDate is null when the intent carries no "dayDate" extra.
		dayDate=intent.getStringExtra("dayDate");
		
		helpButton = (ImageButton) findViewById(R.id.helpshow_but);
		helpButton.setVisibility(View.GONE);
		
		ImageView closeBtn = (ImageView)findViewById(R.id.img_back);
		closeBtn.setOnClickListener(new SearchCloseClickListener(this));
		
		eventRepository=new EventListing();
		eventLoader=new EventQueries();
		searchResults = new ArrayList();
		
		eventList=(ListView) findViewById(R.id.list_event);
		searchField=(EditText) findViewById(R.id.search);
		yearButton=(Button) findViewById(R.id.year_btn);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A return from the background restarts the ad counter once, then clears the flag so later
		// resumes skip it.
		if(ManoramaCalendar.inBackground){
			CalendarUtils.store.resetAdCounter();
			ManoramaCalendar.inBackground = false;
		}
    	
		adviewFooterLayout = (LinearLayout) findViewById(R.id.adview_footer_layout);
    
    	SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PREFERENCE",getApplicationContext().MODE_PRIVATE);
    	boolean purchaseflag=sharedPref.getBoolean("INAPPPURCHASE", false);
    	// Ads show only when no purchase flag is stored under "INAPPPURCHASE" in the "PREFERENCE"
    	// file; otherwise the footer is hidden.
    	if(!purchaseflag){
			
    	
    	  CalendarUtils.store.showAd(this);
    	
		
    	    // With popupFlag set, a live banner is loaded into the footer and its background is
    	    // cleared; otherwise any earlier banner is destroyed and a static image sized for
    	    // tablet or phone fills the footer.
    	    if(CalendarUtils.popupFlag){
    	    	
    	    	bottomAdView = (AdView) findViewById(R.id.ad_view_bottom);
    	    	AdViewLoader adViewLoader;
    	    	adViewLoader = new AdViewLoader();
    			adViewLoader.loadAd(bottomAdView);
    	    	adviewFooterLayout.setVisibility(View.VISIBLE);
    	    	adviewFooterLayout.setBackgroundResource(0);
    	    	
    	    	
    	    }
    	    else{
    	    	if(bottomAdView!=null){
					bottomAdView.destroy();
				}
    	    	
    	    	
    	    if(CalendarUtils.isTablet(this)){
    	    	adviewFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
    	    }else{
    	    	adviewFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
    	    }
    	    }	  
        	
		}
    	else
    	{
    		adviewFooterLayout.setVisibility(View.GONE);
    	}
		
		
		TypedValue value = new TypedValue();
		// Read here, after applyTheme in onStart, so the colour matches the chosen theme.
		getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, value, true);
		this.textColor = value.data;
	  
		searchField.setTextColor(textColor);
		
		yearButton.setText(selectedYear);
		yearButton.setOnClickListener(new YearSelectorClickListener(this));
		
		monthButton=(Button) findViewById(R.id.btn_month);
		monthButton.setText(selectedMonth);
		int monthId=-1;
		// Example: selectedMonth "March" gives position 3, so monthIndex becomes "3".
		if(monthNames != null && monthNames.length > 0) {
			ArrayList monthList = new ArrayList<String>(Arrays.asList(monthNames));
			monthId = monthList.indexOf(selectedMonth);
			monthList.clear();
		}
	
		monthIndex=new StringBuilder().append(monthId).toString();
		monthButton.setOnClickListener(new MonthSelectorClickListener(this));
		
		String searchStr = monthIndex;
		ArrayList monthevents=new ArrayList();
		events=EventQueries.listEventIds(this.getApplicationContext());
		HashMap monthDetails=new HashMap();
		Context context=getApplicationContext();
		String year=selectedYear;
		HashMap yearEvents=new HashMap();
		String fromDate;
		String toDate;
		// index 0 ("All Months") covers the whole year, any other index a single month
		if(monthIndex.equals("0"))
		{
			// Trace for year "2017": fromDate is "2017-01-01 00:00:00". cal gets month -1, which
			// Calendar rolls to December 2016 with a maximum of 31, so cal2 becomes 31 December
			// 2017 and toDate is "2017-12-31 23:59:59".
			fromDate = year+"-"+searchStr+"1"+"-01 00:00:00";
			Calendar cal = Calendar.getInstance();
			cal.set(Integer.parseInt(year), Integer.parseInt(searchStr)-1, 1);
			cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal2 = Calendar.getInstance();
			cal2.set(Integer.parseInt(year), Calendar.DECEMBER, 1);
			cal2.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
			toDate=sdf.format(cal2.getTime())+" 23:59:59";
		}
		else
		{
			// For searchStr "2" in 2017, cal lands on February 2017, whose maximum is 28, so
			// toDate is "2017-02-28 23:59:59".
			fromDate = year+"-"+searchStr+"-01 00:00:00";
			Calendar cal = Calendar.getInstance();
			cal.set(Integer.parseInt(year), Integer.parseInt(searchStr)-1, 1);
			cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
			toDate=new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime())+" 23:59:59";
		}
		// filterEvents runs only on a non-empty map; otherwise monthevents stays empty and the
		// toast below is shown.
		monthDetails=EventListing.loadDayEvents(context, fromDate, toDate);
		if(!monthDetails.isEmpty()) {
			monthevents=EventListing.filterEvents(monthDetails, events);
			
		}
	
		if(!monthevents.isEmpty()) {
			
			Collections.sort(monthevents, new EventDateComparator(this));
			showEvents(monthevents);
			
		}
		else {
			
			// The empty list is still bound so that the new adapter replaces any earlier results.
			showEvents(monthevents);
			Toast.makeText(this, "No Events Available", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Drops the shared interstitial reference whenever this screen pauses.
		CalendarUtils.store.interstitialAd = null;
	}
	
	@Override
	public void onDestroy() {
		if (topAdView != null) {
			topAdView.destroy();
		}
		if (bottomAdView != null) {
			bottomAdView.destroy();
	    }
		super.onDestroy();
	}
	@SuppressLint("SimpleDateFormat")
	private void showEvents(ArrayList searchResult)
	{
		eventAdapter = new EventListAdapter(this, searchResult);
		eventList.setAdapter(eventAdapter);
		// The current query carries across reloads: a non-empty box filters the new adapter at
		// once, lower-cased in the default locale.
		String searchString = searchField.getText().toString().toLowerCase(Locale.getDefault());
		if(searchString != null && !searchString.equals("")){
			eventAdapter.filter(searchString);
	    }
		
		eventList.setOnItemClickListener(new SearchResultClickListener(this, searchResult));
		
		EditText search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(new SearchTextWatcher(this, search));
	}
	
	@Override
	protected final void onSwipeNext() {
		
		// Swipe gestures inherited from SwipeActivity do nothing on this screen.
		return;
	}

	@Override
	protected final void onSwipePrevious() {
		
		return;
	}
	
}
