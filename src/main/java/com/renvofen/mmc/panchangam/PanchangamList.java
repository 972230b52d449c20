/*
 * Activity that shows one month of almanac rows in a table and lets the user page through months
 * with a pager or with swipes. onCreate reads the starting month and year from the intent. onStart
 * applies the theme, builds the layout, fills the table through populateList, and attaches a page
 * listener that calls populateList again for each selected page. The years array ties pager
 * positions to years, twelve pages per year. onResume picks a loaded banner, a static footer image
 * or no footer, depending on a purchase flag in shared preferences.
 */
package com.renvofen.mmc.panchangam;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.DatePagerController;
import com.renvofen.mmc.SwipeActivity;
import com.renvofen.mmc.almanac.PanchangamQuery;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.toast.Article;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

public class PanchangamList extends SwipeActivity {
	private int month;
	private int year;
	private DatePagerController calendarPager;
	LinearLayout footerLayout;
	/**
	 * Years in pager order; a page position divided by 12 indexes this array, so its order must
	 * match the index built in onStart.
	 */
	Integer[] years;
	com.google.android.gms.ads.AdView adView;
	com.google.android.gms.ads.AdView bottomAdView;
	/**
	 * Theme id read in onStart; populateList treats 0 and every other value differently when
	 * choosing text colours.
	 */
	private int theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle extra = getIntent().getExtras();
		// getInt returns 0 when a key is absent, so a caller that omits month or year gets 0.
		month = extra.getInt("month");
		year = extra.getInt("year");
		
		/***
		 * Google Analytics
		 **/

		try {
			// Analytics failures are swallowed so that the screen still opens if the tracker can't
			// be obtained or the hit can't be sent.
			Tracker tracker = ((ManoramaCalendar) this.getApplication()).getTracker(TrackerType.APP_TRACKER);
			tracker.setScreenName("Panchangam Listing");
			tracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {
			
		}

		
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

        /* Theme Support */
        AppPreferences prefs = new AppPreferences(this);
        theme = prefs.getTheme();
        // The theme is applied before setContentView so that the inflated views pick it up.
        ThemeHelper.applyTheme(this, theme);

		// The layout is set in onStart, not onCreate, so it is rebuilt and refilled every time the
		// activity becomes visible.
		setContentView(R.layout.panchangam_list);

		((ImageView) findViewById(R.id.img_back))
				.setOnClickListener(new CloseClickListener(this));
		((ImageView) findViewById(R.id.helpshow_but)).setVisibility(View.GONE);
		
		// One typeface is shared by the header views, every populated row and the page listener.
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/Manorama.otf");
		
		((TextView) findViewById(R.id.txt_week_name)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_date)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_date_eng)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_date_mal)).setTypeface(typeface);
		
		((TextView) findViewById(R.id.txt_nakshathra)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_nakshathra_naazhika)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_nakshathra_vinazhika)).setTypeface(typeface);
		
		((TextView) findViewById(R.id.txt_thidhi)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_thidhi_naazhika)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_thidhi_vinazhika)).setTypeface(typeface);
		
		// Fills the table for the starting month before the pager exists; after that,
		// PageChangeListener refills it.
		populateList(month, year, typeface);
		String[] monthList = PanchangamQuery.getMalMonths(this);
		String[] yearList = PanchangamQuery.getEngMonthYears(this);
		years = new Integer[] { 1191, 1192, 1193 };
		int index = 0;
		// The pager index is month - 1 plus 12 for each year after the first: month 3 of 1192
		// gives 2 + 12 = 14, which the listener maps back to years[14 / 12], which is 1192. Any
		// other year gets no offset.
		index = month - 1;
		if (year == 1192) {
			index += 12;
		}
		if(year == 1193){
			index += 24;
		}
		calendarPager = new DatePagerController(this, 29, monthList, yearList,
				index, null, years);
		calendarPager.getPager().setOnPageChangeListener(new PageChangeListener(this, typeface));
	}

	/**
	 * Replaces the table's rows with one row per article returned for this month and year. A null
	 * or empty result leaves only the kept rows.
	 */
	final void populateList(int month, int year2017, Typeface typeface) {
		TableLayout layout = (TableLayout) findViewById(R.id.panchangam_list_tblayout);
		int index = layout.getChildCount();
		// The first two children are kept and everything after them is removed, so repeated calls
		// don't stack rows from earlier months.
		if (index > 2) {
			layout.removeViews(2, index - 2);
		}
		ArrayList<Article> panchangamArticles = PanchangamQuery.getPanchangam(this, month,
				year2017);
		if (panchangamArticles != null && panchangamArticles.size() > 0) {
			for (Article article : panchangamArticles) {
				TableRow row = (TableRow) View.inflate(this,
						R.layout.panchangam_list_row, null);
				TextView textview;
				// Article fields carry the almanac columns. Heading, subheading, author, source,
				// url, image url, category, keywords and summary each fill one cell, in that
				// order.
				textview = (TextView) row.findViewById(R.id.panchangam_week_name);
				textview.setText(article.getHeading());
				textview.setTypeface(typeface);
				
				textview = (TextView)row.findViewById(R.id.txt_date_mal);
				textview.setTypeface(typeface);
				textview.setText(article.getSubheading());
				
				textview = (TextView)row.findViewById(R.id.txt_date_eng);
				textview.setTypeface(typeface);
				textview.setText(article.getAuthor());
				
				textview = (TextView)row.findViewById(R.id.txt_nakshthra_name);
				textview.setTypeface(typeface);
				textview.setText(article.getSource());
				
				textview = (TextView)row.findViewById(R.id.txt_nakshathra_naazhika);
				textview.setTypeface(typeface);
				textview.setText(article.getUrl());
				
				textview = (TextView)row.findViewById(R.id.txt_nakshathra_vinazhika);
				textview.setTypeface(typeface);
				textview.setText(article.getImageUrl());
				
				textview = (TextView)row.findViewById(R.id.txt_thidhi_name);
				String category = article.getCategory();
				// The category sets this cell's colour. The first value keeps its text and is dark
				// grey on theme 0, black otherwise. The second value is shown as that same text,
				// but white on theme 0 and light grey otherwise. Any other value is shown
				// unchanged, in the layout's colour.
				if(category.equals("D")) {
				    category = "D";
				    if(theme == 0)
                        textview.setTextColor(Color.DKGRAY);
				    else
                        textview.setTextColor(Color.BLACK);
                }
                else if(category.equals("\u00c0")) {
				    category = "D";
                    if (theme == 0)
                        textview.setTextColor(Color.WHITE);
                    else
                        textview.setTextColor(Color.parseColor("#C9C9C9"));
                }
				textview.setText(category);
				textview.setTypeface(typeface);
				
				textview = (TextView)row.findViewById(R.id.txt_thidhi_naazhika);
				textview.setTypeface(typeface);
				textview.setText(article.getKeywords());
				
				textview = (TextView)row.findViewById(R.id.txt_thidhi_vinazhika);
				textview.setTypeface(typeface);
				textview.setText(article.getSummary());
				
				layout.addView(row);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// After a return from the background, the shared ad counter is reset once and the flag is
		// cleared.
		if (ManoramaCalendar.inBackground) {
			CalendarUtils.store.resetAdCounter();
			ManoramaCalendar.inBackground = false;
		}
		footerLayout = (LinearLayout) findViewById(R.id.adview_footer_layout);
		SharedPreferences appPrefs = 
				getApplicationContext().getSharedPreferences("PREFERENCE",getApplicationContext().MODE_PRIVATE);
				// The purchase flag defaults to false, so ads show until the preference is set.
				boolean isPurchased = appPrefs.getBoolean("INAPPPURCHASE",false);				
		if(!isPurchased)
		{
			CalendarUtils.store.showAd(this);
			// Load bottom ad.
			if (CalendarUtils.popupFlag) {
				bottomAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_view_bottom);
                AdViewLoader loader = new AdViewLoader();
                loader.loadAd(bottomAdView);
				footerLayout.setVisibility(View.VISIBLE);
				// Removes any static image left by an earlier onResume.
				footerLayout.setBackgroundResource(0);
			} 
			else {
				if (bottomAdView != null) {
					bottomAdView.destroy();
				}				
				if(CalendarUtils.isTablet(this))
				{
					footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);	
				}
				else
				{
					footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);	
				}
			}
		}
		else
		{
			footerLayout.setVisibility(View.GONE);
		}	
			}

	@Override
	public void onPause() {
		super.onPause();
		// Drops the shared interstitial reference when this screen leaves the foreground.
		CalendarUtils.store.interstitialAd = null;
		
	}

	@Override
	public void onDestroy(){
		// Ad views are destroyed before super.onDestroy; the null checks cover views that were
		// never loaded.
		if (adView != null) {
			adView.destroy();   
		}
		if (bottomAdView != null) {
			bottomAdView.destroy();
		}
		super.onDestroy();
	}
	@Override
	protected final void onSwipePrevious() {
		
		// A previous swipe calls nextPage, and onSwipeNext below calls previousPage.
		calendarPager.nextPage();
	}
	
	@Override
	protected final void onSwipeNext() {
		calendarPager.previousPage();
	}
		
	@Override
	public void onStop() {
		super.onStop();
		// Pairs with reportActivityStart in onStart.
		GoogleAnalytics.getInstance(this).reportActivityStop();
	}

}
