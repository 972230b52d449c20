/*
 * Pages through the days in a ViewPager, one day per page, opening on the day given by the month
 * and date extras and showing a header for that date from BirthDateRepository. Layout and views
 * are rebuilt in onStart, while onResume builds the pager, the ad footer and the text styles. The
 * current page is stored in savedDay on pause and restored on resume; a new intent clears it so
 * the new date wins. month and dayOfMonth are static and visible to other classes.
 */
package com.renvofen.mmc.organizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;

import java.util.Calendar;

@SuppressLint("ResourceAsColor")
public class DetailedDinaphalam extends FragmentActivity {

	int dayOfYear;
	AdView topAdView, bottomAdView;
	LinearLayout adFooter;
	boolean purchased;
	private int themeId;
	int textColor;
	TextView dateHead, headTitle;
	Typeface typeface;
	/**
	 * Public and static, so they hold the date last shown by any instance; month is zero-based
	 * because it goes straight into Calendar.MONTH.
	 */
	public static int dayOfMonth, month;
	ViewPager pager;
	DayPagerAdapter pagerAdapter;
	ImageView jumpToDateButton;
	/**
	 * Pager position saved on pause; -1 means there is no saved page.
	 */
	private int savedDay = -1;
	private String fontSize		=	"medium";
	 Boolean pendingFlag = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		AppPreferences preferences 	= 		new AppPreferences(DetailedDinaphalam.this);		
		themeId = preferences.getTheme();
		ThemeHelper.applyTheme(this, themeId);
		setContentView(R.layout.dhinaphalam_details);
		ImageView back	=	(ImageView)findViewById(R.id.img_back);
        ImageView help	=	(ImageView)findViewById(R.id.helpshow_but);
        help.setVisibility(View.GONE);
        back.setOnClickListener(new CloseClickListener(DetailedDinaphalam.this));
		 fontSize		=	AppPreferences.loadDefaultString("font", getApplicationContext());
			
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");

		dateHead 	= 	(TextView) findViewById(R.id.date_head);
		dateHead.setTypeface(typeface);
		headTitle 	= 	(TextView) findViewById(R.id.head_dhinaphalam);

		// The year is fixed to one value, so the day of year doesn't depend on today's year; month
		// 1 with date 15 gives 46. Calendar is lenient, so a date past the end of the month rolls
		// into the next month.
		Bundle bundle 	= 	getIntent().getExtras();
		month 			= 	bundle.getInt("month");
		dayOfMonth 		= 	bundle.getInt("date");
		Calendar cal 	=	Calendar.getInstance();
		cal.set(Calendar.YEAR, 2016);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		dayOfYear 		= 	cal.get(Calendar.DAY_OF_YEAR);
		
		jumpToDateButton = (ImageView) findViewById(R.id.jumpToDateImg);
		
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Cleared so the next onResume uses the new date rather than the page saved on pause.
		savedDay = -1;
		Bundle bundle 	= 	getIntent().getExtras();
		month 			= 	bundle.getInt("month");
		dayOfMonth 		= 	bundle.getInt("date");
		Calendar cal 	=	Calendar.getInstance();
		cal.set(Calendar.YEAR, 2016);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		dayOfYear 		= 	cal.get(Calendar.DAY_OF_YEAR);
		
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		if(ManoramaCalendar.inBackground){
			CalendarUtils.store.resetAdCounter();
			ManoramaCalendar.inBackground = false;
		}
		
		// Converts the saved position back to month and day, so position 46 gives month 1 and
		// dayOfMonth 15.
		if (savedDay >= 0) {
			dayOfYear = savedDay;
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, 2016);
			cal.set(Calendar.DAY_OF_YEAR, savedDay);
			month = cal.get(Calendar.MONTH);
			dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		}
		// The pager position equals the day of year, which matches what onPause saves from
		// getCurrentItem.
		pagerAdapter = new DayPagerAdapter(this, getSupportFragmentManager());
		pager 		= (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(dayOfYear);

		adFooter = (LinearLayout) findViewById(R.id.adview_footer_layout);

		Context context = getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		purchased = prefs.getBoolean("INAPPPURCHASE", false);
		// Without the purchase flag, an interstitial is requested, and the footer shows either a
		// live banner or a static tablet or phone image depending on popupFlag; with the flag, the
		// footer is hidden.
		if (!purchased) {
			CalendarUtils.store.showAd(this);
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

		jumpToDateButton.setOnClickListener(new JumpToDateClickListener(DetailedDinaphalam.this));
		try{
			TypedValue typeValue	=	new TypedValue();
			DetailedDinaphalam.this.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typeValue, true);
			textColor				=	typeValue.data;
			
			
			// Any value other than large or medium gets the small styles.
			if(fontSize.equals("large"))
			{
				dateHead.setTextAppearance(getApplicationContext(),R.style.txt_mal_normal_large_head);
				headTitle.setTextAppearance(getApplicationContext(),R.style.txt_mal_normal_large_head);
			}
			else if(fontSize.equals("medium"))
			{
				dateHead.setTextAppearance(getApplicationContext(),R.style.txt_mal_normal_medium_head);
				headTitle.setTextAppearance(getApplicationContext(),R.style.txt_mal_normal_medium_head);

			}
			else 
			{
				dateHead.setTextAppearance(getApplicationContext(),R.style.txt_mal_normal_small_head);
				headTitle.setTextAppearance(getApplicationContext(),R.style.txt_mal_normal_small_head);

			}
			// Colours are set after setTextAppearance, which can override them, and the typeface
			// is reapplied below for the same reason.
			dateHead.setTextColor(textColor);
			headTitle.setTextColor(getResources().getColor(R.color.red));
		}catch(Exception e){
			e.printStackTrace();
		}
		dateHead.setTypeface(typeface);
		headTitle.setTypeface(typeface);
		BirthDateRepository repo 			= 	new BirthDateRepository();
		EventRecord2 birthDate 				= 	repo.findBirthDate(DetailedDinaphalam.this,DetailedDinaphalam.month,dayOfMonth);
		dateHead.setText(birthDate.value1 + " " + birthDate.value2);
		// Registered after setCurrentItem, so the initial jump isn't reported to the listener.
		pager.setOnPageChangeListener(new DayPageChangeListener(DetailedDinaphalam.this));
	}

	@Override
	public void onPause() {
		super.onPause();
		CalendarUtils.store.interstitialAd = null;
		savedDay = pager.getCurrentItem();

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

	

}
