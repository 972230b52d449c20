/*
 * Lists the entries for one month, which the user picks with a month pager and with swipes.
 * onCreate loads month data to find the current day and the month labels, and stores the month
 * after it as a two-digit string. onStart builds the DatePagerController over monthKeys and fills
 * the list through showMonth, which must run before the list's click listener is set. onResume
 * shows a one-time help overlay and the ad footer, and both depend on the purchase flag read
 * there.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.DatePagerController;
import com.renvofen.mmc.SwipeActivity;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

public class DhinaphalamListedPage extends SwipeActivity {

	String currentMonth;	
	DhinaphalamListAdapter monthAdapter;
	DhinaphalamItem selectedItem = null;
	ListView monthList;
	Context context;
	Typeface customFont;
	AdView bottomAdView;
	boolean purchased;
	MonthDataLoader dinaphalamDb;	
	DatePagerController calendarPager; 
	int currentDay;	
	public static String[] dinaphalamNames;
	private int themeId;
	
	LinearLayout adFooter;
	ImageButton helpButton;
	/**
	 * Lookup keys passed to the repository; showMonth with n uses entry n-1.
	 */
	String monthKeys[] = { " ", "\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df", "\u00e6\u00cb-d\u00cc\u00e1-\u00d5-\u00f8\u00df-",
			"\u00ce\u00deV-\u201a\u00ed", "\u00af-d\u00c9\u00dfW-", "\u00e6\u00ce-\u00cf\u00ed", "\u00bc\u00e2Y-",
			"\u00bc\u00e2-\u00e8\u00dc-", "\u00b3-\u00b7-\u00d8\u00edx\u00ed",
			"\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-", "\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV",
			"\u00c8-\u00d5\u00a2-\u00ccV-", "\u00c1\u00df-\u00d8\u00a2-\u00ccV-", "" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = DhinaphalamListedPage.this;
		
		try {
			
			dinaphalamDb = new MonthDataLoader(this);
			dinaphalamDb.loadMonthDetails();
			
			// Only the first element, the current day, is used here; if loading throws, currentDay
			// stays 0 and is still passed to nextMonth below.
			Integer currentDates[] = dinaphalamDb.computeMonthSelection();
			
			currentDay     = currentDates[0]; 
			dinaphalamNames = dinaphalamDb.getYearMonthLabels();
	
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		int nm  = MonthDataLoader.nextMonth(currentDay);
		
		// Padded to two digits, so 3 becomes 03; every use parses it back to an int.
		currentMonth  = String.format("%02d",nm);
	}

	@Override
	protected void onStart() {	
		super.onStart();
		
		AppPreferences preferences 	= 		new AppPreferences(DhinaphalamListedPage.this);		
		themeId 		= 		preferences.getTheme();
		ThemeHelper.applyTheme(this, themeId);

		setContentView(R.layout.dhinaphalamlistedpage);

		customFont = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");

		
		// The pager starts at the numeric month, for example 3 for 03.
		calendarPager = new DatePagerController(this, monthKeys,
							Integer.valueOf(currentMonth),
							"\ufffdz\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		
		
		// Shows the month one past currentMonth, so 03 gives showMonth("4"), which reads
		// monthKeys[3].
		showMonth(String.valueOf(Integer.valueOf(currentMonth)+1));
		
		calendarPager.getPager().setOnPageChangeListener(new DhinaphalamPageChangeListener(DhinaphalamListedPage.this));
		
		// monthList is set only inside showMonth, so this line must follow the call above.
		monthList.setOnItemClickListener(new DhinaphalamItemClickListener(DhinaphalamListedPage.this));
		
		findViewById(R.id.scrollView1);
		helpButton 		=	(ImageButton)findViewById(R.id.helpshow_but);
		helpButton.setVisibility(View.VISIBLE);	
		helpButton.setOnClickListener(new ReloadClickListener(DhinaphalamListedPage.this));
		
		
		
	}
	@Override
	public void onPause() {
		super.onPause();
		CalendarUtils.store.interstitialAd = null;
		
	}
	final void showHelpOverlay()
	{
		// The plain overlay is used when purchased is set or popupFlag is false, and the ad
		// variant otherwise; tapping the overlay layout dismisses it.
		final Dialog holidayDialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar); 
		if (purchased||(!CalendarUtils.popupFlag)){
			holidayDialog.setContentView(R.layout.overlayhelp_janmadhinam);
		}
		else{
			
			holidayDialog.setContentView(R.layout.overlayhelp_janmadhinam_withadmob);
		}
		RelativeLayout holidayOverlayLayout = (RelativeLayout) holidayDialog.findViewById(R.id.help_overlay_day_layout);
		holidayOverlayLayout.setOnClickListener(new DialogDismissListener(DhinaphalamListedPage.this,holidayDialog));
		holidayDialog.show();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		if(ManoramaCalendar.inBackground){
			CalendarUtils.store.resetAdCounter();
			ManoramaCalendar.inBackground = false;
		}
		
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// Read before the first-run check so that showHelpOverlay picks the right layout.
		purchased = prefs.getBoolean("INAPPPURCHASE", false);
		
		SharedPreferences preference	=	getSharedPreferences("PREFERENCES",Context.MODE_PRIVATE);
		// The first-run flag lives in the PREFERENCES file, separate from the PREFERENCE file that
		// holds the purchase flag; it is cleared before the overlay shows, so the overlay appears
		// only once.
		boolean firstRun	=	preference.getBoolean("firstrundhinaphalam", true);
		if(firstRun)
		{
			preference.edit().putBoolean("firstrundhinaphalam",false).commit();
			showHelpOverlay();
		}
		
		adFooter = (LinearLayout) findViewById(R.id.adview_footer_layout);

		// Same footer logic as the day-detail screen: a live banner when popupFlag is set, a
		// static image otherwise, and hidden once purchased.
		if (!purchased) {
			CalendarUtils.store.showAd(DhinaphalamListedPage.this);
			if(CalendarUtils.popupFlag){
				bottomAdView = (AdView) findViewById(R.id.ad_view_bottom);
				new AdViewLoader().loadAd(bottomAdView);  
				adFooter.setVisibility(View.VISIBLE);
				adFooter.setBackgroundResource(0);
			}else{
				if(bottomAdView != null){
					bottomAdView.destroy();  
				}
				if(CalendarUtils.isTablet(this)){
					adFooter.setBackgroundResource(R.drawable.static_add_image_tab);
				}else{
					adFooter.setBackgroundResource(R.drawable.static_add_image_mob);
				}
			}
			

		} else {
			adFooter.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Parses the 1-based month, looks up its key, and builds a fresh adapter on each call that
	 * replaces the one before.
	 */
	public final void showMonth(String month) 
	{
		int index = Integer.parseInt(month);
		
		ArrayList monthNames 	= 		DhinaphalamRepository.queryBirthDatesByMonth(DhinaphalamListedPage.this,monthKeys[index-1]);
		
		monthList 		= 		(ListView) findViewById(R.id.list);
		monthAdapter 	= 		new DhinaphalamListAdapter(DhinaphalamListedPage.this, monthNames);
		monthList.setAdapter(monthAdapter);
		
	}
	
	@Override
	protected final void onSwipePrevious() {	
		// Swiping back advances the pager and swiping forward goes back; nextPage runs only while
		// currentMonth is below 12, and previousPage only while it is above 1.
		if(Integer.parseInt(currentMonth)<12)calendarPager.nextPage();
	}

	@Override
	protected final void onSwipeNext() {		
		if(Integer.parseInt(currentMonth)>1)calendarPager.previousPage();
	}
	
	
}
