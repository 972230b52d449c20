/*
 * Shows one month of almanac data in a grid, driven by a date pager. onCreateView reports the
 * screen to analytics, applies the saved theme and inflates the layout. onResume chooses the ad
 * treatment, loads month data through MonthDataLoader, builds a static DatePagerController whose
 * page changes come back through EclipsePageChangeListener, and draws the starting month.
 * showMonth reads the year from CalendarUtils' header title, and both callers set that title
 * before calling it. Cell sizes are derived from the screen, using four columns and eight rows.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.almanac.GrehanilaQuery;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.toast.Panchang;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

public final class EclipseFragment extends Fragment {
	

	/**
	 * Static, so each onResume replaces the controller for every instance of this fragment.
	 */
	static DatePagerController pagerController;
	String monthNames[];
	int initialPage;
	MonthDataLoader dataHelper;
	/**
	 * One year per block of twelve pages: page p belongs to yearNames[p / 12].
	 */
	Integer yearNames[];

	public int offsetA = 0;
	public int offsetB = 0;
	public int offsetC = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public int cellWidth = 0;
	public int cellHeight = 0;
	Panchang dayData = null;
	TextView cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9,
			cell10, cell11, cell12, cellCenter;
	Typeface typeface;

	AdView bottomAd;

	LinearLayout adFooterLayout;

	ImageView drawerButton;

	View rootView;

	AdView topAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("methoddd===", "onCreateView");
		
		// Analytics failures, including a missing tracker, are swallowed so the screen still
		// opens.
		try {
			Tracker mTracker = ((ManoramaCalendar) getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER);
			mTracker.setScreenName("Grahanila");
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {
		}
		ThemeHelper.applyTheme(getActivity(),
				new AppPreferences(getActivity()).getTheme());
		rootView = inflater.inflate(R.layout.grahanila, container, false);
		drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
		drawerButton.setOnClickListener(new NavDrawerClickListener(this));
		ImageView helpButton = (ImageView) rootView
				.findViewById(R.id.helpshow_but);
		helpButton.setVisibility(View.GONE);
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ad state is recomputed on each resume from the INAPPPURCHASE flag in the PREFERENCE
		// preferences; when that flag is true the footer is hidden and no ads load.
		adFooterLayout = (LinearLayout) rootView
				.findViewById(R.id.adview_footer_layout);
		if (!getActivity()
				.getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE)
				.getBoolean("INAPPPURCHASE", false)) {
			CalendarUtils.store.showAd(getActivity());

			// popupFlag is unboxed here, so it must hold a value. True loads a live banner and
			// clears the footer background. False destroys any banner left from an earlier resume
			// and shows a static image chosen by isTablet.
			if (CalendarUtils.popupFlag) {
				bottomAd = (AdView) rootView.findViewById(R.id.ad_view_bottom);
				AdViewLoader adloader = new AdViewLoader();
				adloader.loadAd(bottomAd);
				adFooterLayout.setVisibility(View.VISIBLE);
				adFooterLayout.setBackgroundResource(0);
			} else {

				if (bottomAd != null) {
					bottomAd.destroy();
				}
				if (CalendarUtils.isTablet(getActivity())) {
					adFooterLayout
							.setBackgroundResource(R.drawable.static_add_image_tab);
				} else {
					adFooterLayout
							.setBackgroundResource(R.drawable.static_add_image_mob);
				}

			}

		} else {
			adFooterLayout.setVisibility(View.GONE);
		}

		// Loaded on each resume and reused for every cell in showMonth, which needs it to be set
		// first.
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Manorama.otf");

		// initialPage is the first element of computeMonthSelection; if loading throws, the
		// message is printed and initialPage keeps its earlier value.
		try {
			dataHelper = new MonthDataLoader(getActivity());
			dataHelper.loadMonthDetails();

			initialPage = dataHelper.computeMonthSelection()[0];

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
		yearNames = dataHelper.getYears();
		monthNames = dataHelper.getYearMonthLabels();
		
		// The page count equals the number of month labels, and the pager opens on initialPage.
		pagerController = new DatePagerController(getActivity(),
				monthNames.length, null, monthNames, initialPage,
				"d\u00b7\u00d9\u00c8\u00df\u00dc", dataHelper.getYears());
		pagerController.getPager().setOnPageChangeListener(
				new EclipsePageChangeListener(this));
		// With twelve pages per year, page 14 takes yearNames[1]. The title must be set before
		// showMonth, which reads it back.
		CalendarUtils.setHeaderTitle("".concat(String.valueOf(yearNames[initialPage / 12])));

		showMonth(MonthDataLoader.nextMonth(initialPage));

	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops the shared ad manager's interstitial when the fragment pauses; onResume asks store
		// to show one again.
		CalendarUtils.store.interstitialAd = null;
	}

	@Override
	public void onDestroy() {

		// Ad views are destroyed before super.onDestroy; bottomAd stays null when no banner was
		// loaded.
		if (topAd != null) {
			topAd.destroy();
		}
		if (bottomAd != null) {
			bottomAd.destroy();
		}

		super.onDestroy();
	}

	/**
	 * Draws one month: it queries almanac data for monthIndex and the year text taken from the
	 * header title, then sizes and fills thirteen cells. Views are looked up through the activity,
	 * so the fragment's layout must already be attached.
	 */
	public void showMonth(int monthIndex) {

		String selectedYear = CalendarUtils.getHeaderTitle();
		System.out.println("Selected year : " + selectedYear);
		System.out.println("Selected month : " + monthIndex);
		String trialYear = selectedYear;
		int trialMonth = monthIndex;

		System.out.println("Trial year : " + selectedYear);
		System.out.println("Trial month : " + monthIndex);

		dayData = GrehanilaQuery.getGrehanila(getActivity(), trialMonth,
				trialYear);
		DisplayMetrics metrics = new DisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Each cell gets a quarter of the width and an eighth of the height, so a 1080 x 1920
		// screen gives 270 x 240; the center cell spans two of each, 540 x 480.
		cellWidth = screenWidth / 4;
		cellHeight = screenHeight / 8;
		LinearLayout firstRow = (LinearLayout) getActivity().findViewById(
				R.id.firstrow);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, cellHeight);
		// rowParams is shared by the first and last rows, so both get a single cell height.
		firstRow.setLayoutParams(rowParams);

		// When the month has no data an empty Panchang is used, so the getters below still have an
		// object to read from.
		if (dayData == null) {
			dayData = new Panchang();
		}
		Log.v("Gehanila----------", "" + dayData.getTithi());

		cell1 = (TextView) getActivity().findViewById(R.id.rowcol1);
		cell1.setWidth(cellWidth);
		cell1.setTypeface(typeface);
		cell1.setText(dayData.getTithi());

		cell2 = (TextView) getActivity().findViewById(R.id.rowcol2);
		cell2.setWidth(cellWidth);
		cell2.setTypeface(typeface);
		cell2.setText(dayData.getNakshatra());

		cell3 = (TextView) getActivity().findViewById(R.id.rowcol3);
		cell3.setWidth(cellWidth);
		cell3.setTypeface(typeface);
		cell3.setText(dayData.getYoga());

		cell4 = (TextView) getActivity().findViewById(R.id.rowcol4);
		cell4.setWidth(cellWidth);
		cell4.setTypeface(typeface);
		cell4.setText(dayData.getKarana());

		cell5 = (TextView) getActivity().findViewById(R.id.rowcol5);
		cell5.setWidth(cellWidth);
		cell5.setHeight(cellHeight);
		cell5.setTypeface(typeface);
		cell5.setText(dayData.getRashi());

		cell6 = (TextView) getActivity().findViewById(R.id.rowcol6);
		cell6.setWidth(cellWidth);
		cell6.setHeight(cellHeight);
		cell6.setTypeface(typeface);
		cell6.setText(dayData.getSunrise());

		LinearLayout secondRow = (LinearLayout) getActivity().findViewById(
				R.id.secondmiddlerow);
		secondRow.setLayoutParams(new LinearLayout.LayoutParams(cellWidth * 2,
				cellHeight * 2));

		cellCenter = (TextView) getActivity().findViewById(R.id.rowcolcenter);
		cellCenter.setWidth(cellWidth * 2);
		cellCenter.setHeight(cellHeight * 2);
		cellCenter.setTypeface(typeface);
		cellCenter.setText(dayData.getSunset());

		cell7 = (TextView) getActivity().findViewById(R.id.rowcol7);
		cell7.setWidth(cellWidth);
		cell7.setHeight(cellHeight);
		cell7.setTypeface(typeface);
		cell7.setText(dayData.getMoonrise());

		cell8 = (TextView) getActivity().findViewById(R.id.rowcol8);
		cell8.setWidth(cellWidth);
		cell8.setHeight(cellHeight);
		cell8.setTypeface(typeface);
		cell8.setText(dayData.getMoonset());

		LinearLayout lastRow = (LinearLayout) getActivity().findViewById(
				R.id.lastrowlayout);
		lastRow.setLayoutParams(rowParams);

		cell9 = (TextView) getActivity().findViewById(R.id.rowcol9);
		cell9.setWidth(cellWidth);
		cell9.setTypeface(typeface);
		cell9.setText(dayData.getRitu());

		cell10 = (TextView) getActivity().findViewById(R.id.rowcol10);
		cell10.setWidth(cellWidth);
		cell10.setTypeface(typeface);
		cell10.setText(dayData.getAyana());

		cell11 = (TextView) getActivity().findViewById(R.id.rowcol11);
		cell11.setWidth(cellWidth);
		cell11.setTypeface(typeface);
		cell11.setText(dayData.getSamvatsara());

		cell12 = (TextView) getActivity().findViewById(R.id.rowcol12);
		cell12.setWidth(cellWidth);
		cell12.setTypeface(typeface);
		cell12.setText(dayData.getMasa());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports start and stop to Google Analytics in step with the fragment's own start and
		// stop.
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
	}
}
