/*
 * Shows a month's table of rows from UdhayasthamayamQuery, with a pager for moving between months.
 * onCreateView inflates the layout, applies the chosen theme and wires the drawer button. onResume
 * then sets up the footer, either as a live banner or a static image or hidden after purchase, and
 * loads the typeface and theme colours. After loading month data it publishes the header title,
 * draws the current page and builds the pager, whose listener redraws on later selections.
 * showDate reads the static CalendarUtils.headerTitle and the colour and typeface fields, so these
 * must be set before it runs.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.almanac.UdhayasthamayamQuery;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.export.DashSplitter;
import com.renvofen.mmc.toast.Schedule;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

public final class SunTimesFragment extends Fragment {
	/**
	 * Loaded in onResume; both cell builders read it, so tables drawn before that load would use
	 * the default font.
	 */
	Typeface typeface = null;	
	private String text = "";
	View rootView;
	ImageView drawerButton;
	LinearLayout footerLayout;
	AdView topAdView, bottomAdView;

	/**
	 * Static, so one pager controller is shared across instances and replaced on every onResume.
	 */
	static DatePagerController pagerAdapter;

	/**
	 * Page the pager opens on, taken from the first element of computeMonthSelection.
	 */
	int currentPage;
	/**
	 * Resolved from the namaskaramTable theme attributes in onResume and read by showDate and the
	 * cell builders.
	 */
	int strokeColor, headBgColor, normalBgColor, headTextColor,
			subHeadTextColor, normalTextColor;
	MonthDataLoader calendar;
	Drawable tableBackground;
	/**
	 * Indexed by page / 12; the selected entry, turned into a string, becomes the header title.
	 */
	Integer[] monthNumbers;
	/**
	 * One label per pager page; its length sets the pager's page count.
	 */
	String[] pageTitles;

	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup layout,
			Bundle savedState) {
		Log.i("methoddd===", "onCreateView");
		// An exception from the tracker is swallowed so it cannot stop the view from being
		// created.
		try {
			ManoramaCalendar application = (ManoramaCalendar) getActivity().getApplication();
			Tracker t = application.getTracker(TrackerType.APP_TRACKER);
			t.setScreenName("Udayastamayangal");
			t.send(new HitBuilders.AppViewBuilder().build());

		} catch (Exception e) {
		}

		AppPreferences preferences = new AppPreferences(getActivity());
		ThemeHelper.applyTheme(getActivity(), preferences.getTheme());
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.table, layout, false);
		drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
		drawerButton.setOnClickListener(new NavButtonListener(this));
		ImageView helpShowButton = (ImageView) rootView.findViewById(R.id.helpshow_but);
		helpShowButton.setVisibility(View.GONE);
		
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Looked up here rather than in onCreateView; rootView already exists by the time onResume
		// runs.
		footerLayout = (LinearLayout) rootView.findViewById(R.id.adview_footer_layout);
		// Ads appear only while the INAPPPURCHASE flag in the private PREFERENCE file is false or
		// absent; otherwise the whole footer is hidden.
		if (!getActivity().getSharedPreferences("PREFERENCE",
				Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false)) {
			CalendarUtils.store.showAd(getActivity());
			// popupFlag chooses between a live banner loaded into the bottom AdView and a static
			// image drawn as the footer background.
			if (CalendarUtils.popupFlag) {
				bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
				AdViewLoader ad = new AdViewLoader();
				ad.loadAd(bottomAdView);
				footerLayout.setVisibility(LinearLayout.VISIBLE);
				// Resource 0 clears any static image left as the background by an earlier resume.
				footerLayout.setBackgroundResource(0);
			} else {
				// Releases a banner loaded on an earlier resume before the static image takes its
				// place.
				if (bottomAdView != null) {
					bottomAdView.destroy();
				}
				// Tablets and phones get different static images.
				if (CalendarUtils.isTablet(getActivity())) {
					footerLayout.setBackgroundResource(R.drawable.static_add_image_tab); 
				} else {
					footerLayout.setBackgroundResource(R.drawable.static_add_image_mob); 
				}
			}
		} else {
			footerLayout.setVisibility(LinearLayout.GONE);
		}
		
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Manorama.otf");
		Log.v("Udhaya samayam", "onCreate called");
		// Each attribute gets a fresh TypedValue, and resolveRefs is true, so data holds the final
		// colour value.
		TypedValue color = new TypedValue();
		getActivity().getTheme().resolveAttribute(
				R.attr.namaskaramTableStroke, color, true);
		strokeColor = color.data;

		color = new TypedValue();
		getActivity().getTheme().resolveAttribute(
				R.attr.namaskaramTableHeadBG, color, true);
		headBgColor = color.data;

		color = new TypedValue();
		getActivity().getTheme().resolveAttribute(
				R.attr.namaskaramTableHeadText, color, true);
		headTextColor = color.data;

		color = new TypedValue();
		getActivity().getTheme().resolveAttribute(
				R.attr.namaskaramTableSubHeadText, color, true);
		subHeadTextColor = color.data;

		color = new TypedValue();
		getActivity().getTheme().resolveAttribute(
				R.attr.namaskaramTableNormalBG, color, true);
		normalBgColor = color.data;

		color = new TypedValue();
		getActivity().getTheme().resolveAttribute(
				R.attr.namaskaramTableNormalText, color, true);
		normalTextColor = color.data;

		color = new TypedValue();
		// Here resourceId is used instead of data, because the attribute names a drawable resource
		// to load.
		getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableBG,
				color, true);
		tableBackground = getActivity().getResources().getDrawable(
				color.resourceId);

		// If loading the month data throws, the message is printed and the method returns before
		// the header, table and pager are set up.
		try {
			calendar = new MonthDataLoader(getActivity());
			calendar.loadMonthDetails();
			monthNumbers = calendar.getYears();
			pageTitles = calendar.getYearMonthLabels();
			Integer[] monthSelection = calendar.computeMonthSelection();
			// computeMonthSelection's first element is the page to open on.
			currentPage = monthSelection[0];
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return;
		}

		// The header title must be set before showDate, which reads it back from CalendarUtils. For
		// example, page 14 gives monthNumbers[1].
		CalendarUtils.setHeaderTitle(monthNumbers[currentPage / 12] + "");
		showDate(String.format("%02d",
				MonthDataLoader.nextMonth(currentPage)));
		// Built after the first showDate, with one page per entry in pageTitles and starting at
		// currentPage.
		pagerAdapter = new DatePagerController(getActivity(), pageTitles.length, null,
				pageTitles, currentPage,
				"\u00a9\u00c6\u00cf\u00de\u00d8\u00a1\u00c4\u00ce\u00cfBZ", calendar.getYears());

		// Later selections go through PageChangeListener, which repeats the header-then-showDate
		// order used above.
		pagerAdapter.getPager().setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public final void onPause() {
		super.onPause();
		CalendarUtils.store.interstitialAd = null;
	}

	@Override
	public final void onDestroy() {
		// topAdView is never assigned in this class, and bottomAdView is set only when a live
		// banner was loaded, so either may be null.
		if (topAdView != null) {
			topAdView.destroy();
		}
		if (bottomAdView != null) {
			bottomAdView.destroy();
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	public final void showDate(String month) {
		TableLayout tableHeaderLayout = (TableLayout) getActivity().findViewById(
				R.id.headerinner);
		// Clearing first makes repeated calls replace rows instead of appending to them.
		tableHeaderLayout.removeAllViews();

		TableLayout tableContentLayout = (TableLayout) getActivity()
				.findViewById(R.id.tablecontent);
		tableContentLayout.removeAllViews();

		String headerTitle = CalendarUtils.headerTitle;

		ArrayList<Schedule> list = UdhayasthamayamQuery.getUdhayasthamayam(
				getActivity(), month, headerTitle);
		// The second and third header cells share this span-3 params object, so row one covers 1 +
		// 3 + 3 = 7 columns. That matches the seven cells of headerRow2 and of each data row.
		TableRow.LayoutParams colSpanParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		colSpanParams.span = 3;

		TableRow headerRow1 = new TableRow(getActivity());
		headerRow1.setBackgroundColor(headBgColor);

		TextView monthBlankTxtView = new TextView(getActivity());
		monthBlankTxtView.setText("\u00c4\u00e0\u00cf\u00c4\u00df");
		monthBlankTxtView.setTypeface(typeface);
		monthBlankTxtView.setTextSize(16);
		monthBlankTxtView.setTextColor(headTextColor);
		headerRow1.addView(monthBlankTxtView);

		TextView monthTxtView = new TextView(getActivity());
		monthTxtView.setText("\u00a9\u00c6\u00cf\u00a2");
		monthTxtView.setTypeface(typeface);
		monthTxtView.setTextSize(16);
		monthTxtView.setTextColor(headTextColor);
		monthTxtView.setGravity(Gravity.CENTER);
		headerRow1.addView(monthTxtView, colSpanParams);

		TextView dateTxtView = new TextView(getActivity());
		dateTxtView.setText("\u00a5\u00d8\u00a1\u00c4\u00ce\u00cf\u00a2");
		dateTxtView.setTypeface(typeface);
		dateTxtView.setTextSize(16);
		dateTxtView.setTextColor(headTextColor);
		dateTxtView.setGravity(Gravity.CENTER);
		headerRow1.addView(dateTxtView, colSpanParams);

		TableRow headerRow2 = new TableRow(getActivity());
		// An empty cell sits over the first data column, and the next six cells repeat the same
		// three labels, one set under each three-column group above.
		headerRow2.addView(createHeaderCell(""));
		headerRow2.addView(createHeaderCell("\u00c4\u00df\u00f8\u00e1."));
		headerRow2.addView(createHeaderCell("\u00e6\u00b5\u00de\u201a\u00df"));
		headerRow2.addView(createHeaderCell("\u00e7\u00b5\u00de\u00dd\u00df."));
		headerRow2.addView(createHeaderCell("\u00c4\u00df\u00f8\u00e1."));
		headerRow2.addView(createHeaderCell("\u00e6\u00b5\u00de\u201a\u00df"));
		headerRow2.addView(createHeaderCell("\u00e7\u00b5\u00de\u00dd\u00df."));

		tableHeaderLayout.addView(headerRow1);
		tableHeaderLayout.addView(headerRow2);
		// setBackground exists from API 16; older devices fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			tableHeaderLayout.setBackgroundDrawable(tableBackground);
		} else {
			tableHeaderLayout.setBackground(tableBackground);
		}
		// One row per Schedule in list order; an empty list leaves only the two header rows.
		for (int i = 0, length = list.size(); i < length; i++) {
			Log.e("Length of table", length + "  " + i);
			Schedule schedule = list.get(i);
			TableRow row = new TableRow(getActivity());
			// The first column is the status passed through DashSplitter.getThirdSegment; the
			// other six follow the Schedule getters in the order shown.
			row.addView(createCell(DashSplitter.getThirdSegment(schedule
					.getStatus())));
			row.addView(createCell(schedule.getStartDate()));
			row.addView(createCell(schedule.getLocation()));

			row.addView(createCell(schedule.getAttendees()));
			row.addView(createCell(schedule.getEndDate()));
			row.addView(createCell(schedule.getOrganizer()));

			row.addView(createCell(schedule.getAgenda()));
			tableContentLayout.addView(row);
			if (Build.VERSION.SDK_INT < 16) {
				tableContentLayout.setBackgroundDrawable(tableBackground);
			} else {
				tableContentLayout.setBackground(tableBackground);
			}
		}

	}

	/**
	 * Header cells use subHeadTextColor at 16sp. The width is the screen width divided by 7, so a
	 * 1080-pixel screen gives 154-pixel columns, with the remainder dropped by integer division.
	 */
	private TextView createHeaderCell(final String title) {
		TextView txtView = new TextView(getActivity());
		txtView.setBackgroundResource(R.drawable.text_background);
		txtView.setTextColor(subHeadTextColor);
		txtView.setTextSize(16);
		txtView.setHeight(getCellHeight(getActivity()));
		txtView.setGravity(Gravity.CENTER);
		final DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int displaysize = metrics.widthPixels;
		int colsize = displaysize / 7;
		txtView.setWidth(colsize);
		txtView.setText(title);
		txtView.setTypeface(typeface);
		return txtView;
	}

	/**
	 * Sized like header cells, but uses normalTextColor at 18sp so the data stands out from the
	 * labels.
	 */
	private TextView createCell(final String text) {
		TextView txtView = new TextView(getActivity());
		txtView.setBackgroundResource(R.drawable.text_background);
		txtView.setTextColor(normalTextColor);
		txtView.setTextSize(18);
		txtView.setHeight(getCellHeight(getActivity()));
		txtView.setGravity(Gravity.CENTER);
		final int versionCode = Build.VERSION.SDK_INT;
		// On older APIs the style-taking overload is used with Typeface.NORMAL.
		if (versionCode >= 19) {
			txtView.setTypeface(typeface);
		} else {
			txtView.setTypeface(typeface, Typeface.NORMAL);
		}
		final DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int displaysize = metrics.widthPixels;
		int colsize = displaysize / 7;
		txtView.setWidth(colsize);
		txtView.setText(text);
		return txtView;
	}

	/** Height of a table cell: 25dp in pixels. */
	private static int getCellHeight(final Context ctx) {
		// densityDpi / 160 gives the dp-to-pixel scale; at 480 dpi that is 3.0, so a cell is 75
		// pixels tall, and the cast truncates any fraction.
		final float scale = ctx.getResources().getDisplayMetrics().densityDpi;
		return (int) ((scale / DisplayMetrics.DENSITY_DEFAULT) * 25);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The start and stop reports frame the period this screen is visible to Google Analytics
		// activity tracking.
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
	}

	@Override
	public final void onStop() {

		super.onStop();

		GoogleAnalytics.getInstance(getActivity()).reportActivityStop();

	}

}
