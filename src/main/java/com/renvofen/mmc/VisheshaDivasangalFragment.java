/*
 * Shows one month's special days as rows grouped by day, mixed with optional native ad rows, plus
 * a banner or static footer and a help overlay. onResume loads the month and year data, builds the
 * static pagerAdapter and calls loadDetails for the starting month; after that,
 * PageChangeListener2 calls loadDetails on each page change. loadDetails queries SpecialDayDao,
 * groups the results by day and hands each group to addDayEntries, which builds rows through
 * createDetailRow or createNativeAdView. Ad behaviour throughout depends on
 * CalendarUtils.popupFlag, set from connectivity in onResume, and on the INAPPPURCHASE preference.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.renvofen.mmc.almanac.SpecialDayDao;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.export.DashSplitter;
import com.renvofen.mmc.toast.Range;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

public final class VisheshaDivasangalFragment extends Fragment {

	/**
	 * Set by loadDetails before any rows are built; createDetailRow applies it to every title.
	 */
	Typeface typeface;
	GradientDrawable background;
	LinearLayout detailsContainer;
	ImageButton helpButton;
	Context context;

	MonthDataLoader dataProvider;
	/**
	 * Starting pager position from MonthDataLoader; divided by 12, it indexes pageCodes.
	 */
	int currentPosition;
	Integer[] pageCodes;
	public static String[] tabLabels;
	/**
	 * Static so the listeners can reach the current page: PageChangeListener2 updates currentPage
	 * and DayClickListener reads it.
	 */
	static DatePagerController pagerAdapter;

	/**
	 * The ad fields below point at the most recently created native ad row, and NativeAdListener,
	 * ImageLoadTask2 and AdClickListener read them later.
	 */
	LinearLayout nativeAdView;
	View rootView;
	RelativeLayout adLayout;
	TextView adTitle;
	TextView adDescription;
	Bitmap adImage;
	String adLink;
	ImageView adIcon;
	/**
	 * Read once in onCreateView. Only createNativeAdView uses this field; the other methods reread
	 * the preference into locals.
	 */
	boolean isPurchased;
	InMobiNative nativeAd;
	LinearLayout footerLayout;
	ImageView drawerButton;
	AdView bottomAdView;
	AdView topAdView;

	private String currentDate = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();

		InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
		// The SDK is set up here, before onResume can reach createNativeAdView and load a native
		// ad.
		InMobiSdk.init(getActivity(), "YOUR_INMOBI_ACCOUNT_ID");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("methoddd===", "onCreateView");
		int currentTheme = new AppPreferences(getActivity()).getTheme();
		ThemeHelper.applyTheme(getActivity(), currentTheme);
		rootView = inflater.inflate(R.layout.visheshadhinagal, container, false);
		isPurchased = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);

		drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
		drawerButton.setOnClickListener(new NavButtonClickListener(this));

		// Analytics failures are swallowed so they never stop the view from being returned.
		try {
			// Google Tracker
			Tracker t = ((ManoramaCalendar) getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER);
			t.setScreenName("Vishesha Divasangal");
			t.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {
		}	
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		footerLayout = (LinearLayout) rootView.findViewById(R.id.adview_footer_layout);
		
		boolean isPurchased = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
		ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		// Online state goes into a shared flag that the native ad code, the help overlay and this
		// footer logic all read.
		CalendarUtils.popupFlag = activeNetwork != null&& activeNetwork.isConnected();
		if (!isPurchased) {

			CalendarUtils.store.showAd(getActivity());
			
			if (CalendarUtils.popupFlag) {
				bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
				AdViewLoader adloader = new AdViewLoader();
				adloader.loadAd(bottomAdView);
				footerLayout.setVisibility(View.VISIBLE);
				footerLayout.setBackgroundResource(0);
			} else {
				// Offline: a banner from an earlier resume is destroyed, and the footer shows a
				// static image sized for a tablet or a phone.
				if(bottomAdView != null){
					bottomAdView.destroy();
				}
		
				if(CalendarUtils.isTablet(getActivity())){
					footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);
				}else{
					footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);
				}
			}

		}else{
			footerLayout.setVisibility(View.GONE);
		}
		

		// Exceptions here are swallowed, leaving the previous values of currentPosition, pageCodes
		// and tabLabels in place.
		try {
			dataProvider = new MonthDataLoader(getActivity());
			dataProvider.loadMonthDetails();
			Integer[] monthPosContainer = dataProvider.computeMonthSelection();
			currentPosition = monthPosContainer[0 /* position */];
			pageCodes = dataProvider.getYears();
			tabLabels = dataProvider.getYearMonthLabels();
		} catch (Exception e) {
		}
		
		String str = "\u00d5\u00df\u00e7\u00d6\u00d7\u00c6\u00df\u00d5\u00d8BZ";
		// The page count, labels, start position and year codes are handed to the pager
		// controller, whose ViewPager is fetched next.
		pagerAdapter = new DatePagerController(getActivity(), tabLabels.length,
				null, tabLabels, currentPosition, str, dataProvider.getYears());

		ViewPager viewpager = pagerAdapter.getPager();
		// Attached after construction, so only later page changes reach PageChangeListener2; the
		// initial month is loaded directly below instead.
		viewpager.setOnPageChangeListener(new PageChangeListener2(this));

		// Must run before loadDetails, which passes CalendarUtils.headerTitle as the year to the DAO
		// query.
		CalendarUtils.setHeaderTitle(pageCodes[currentPosition / 12]
				+ "");

		int month = MonthDataLoader.nextMonth(currentPosition);
		loadDetails(String.format("%02d", month));

		// Resumes a native ad from an earlier loadDetails only when online and not purchased, the
		// same conditions under which it was loaded.
		if (nativeAd != null && CalendarUtils.popupFlag && !isPurchased) {			
			nativeAd.resume();
		}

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

	@Override
	public void onPause() {
		super.onPause();
		// Drops the shared interstitial reference whenever the fragment pauses.
		CalendarUtils.store.interstitialAd = null;
	}

	/**
	 * Adds rows for specialdays indexes entryIndex up to count (exclusive), all under one day. The
	 * first row carries the day label and later rows carry an empty label, so the day shows once
	 * per group. Every row, ad rows included, opens DayView for that day when tapped, and the last
	 * row built gets 15 px of bottom padding.
	 */
	@SuppressLint("NewApi")
	private void addDayEntries(int entryIndex, int count,
			ArrayList<Range> specialdays, String date) {

		boolean isPurchased = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
		LinearLayout entryView = null;

		for (int index = entryIndex; index < count; index++) {
			Range entry = specialdays.get(index);
			// For a purchased user, a "nativead" entry falls through and is shown as an ordinary
			// text row with that text.
			if (entry.getEnd().equals("nativead") && !isPurchased) {
				entryView = createNativeAdView();
			} else {
				Log.e("Tag ", "visheam " + entry.getEnd());
				if (index == entryIndex)
					entryView = createDetailRow(date, "◦ ",
							entry.getEnd());
				else
					entryView = createDetailRow("", "◦ ", entry.getEnd());
			}

			entryView.setOnClickListener(new DayClickListener(this, date));
			detailsContainer.addView(entryView);
		}
		TypedValue bordervalue = new TypedValue();
		getActivity().getTheme().resolveAttribute(R.attr.visheshamBorder, bordervalue, true);
		Drawable border = getActivity().getResources().getDrawable(bordervalue.resourceId);
		final int sdk = Build.VERSION.SDK_INT;
		entryView.setPadding(0, 0, 0, 15);
	}

	/**
	 * Rebuilds the list for a two-digit month, with CalendarUtils.headerTitle as the year. Inside the
	 * loop, date is reused to hold the day part of each entry's start.
	 */
	public void loadDetails(String date) {

		// Views are looked up through the activity, so the fragment's layout must already be
		// attached to the activity window; onResume and page changes satisfy this.
		detailsContainer = (LinearLayout) getActivity().findViewById(
				R.id.linear_vishesh_details);

		detailsContainer.removeAllViews();

		AssetManager assets = getActivity().getAssets();
		typeface = Typeface.createFromAsset(assets, "fonts/Manorama.otf");
		final int topColor = 0xFF3F3F3F;
		final int bottomColor = 0xFF131313;
		int colorArray[] = { topColor, bottomColor };
		background = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colorArray);
		background.setCornerRadius(0f);

		int entryIndex = 0;
		int index = 0;
		int count = 0;
		String startdate = "";
		String enddate = "";
		Range tipvalueObject = null;
		ArrayList<Range> specialdays;
		String headerTitle = CalendarUtils.headerTitle;
		specialdays = SpecialDayDao.getSpecialDays(getActivity(), date,
				headerTitle);

		// With zero entries the loop below never runs and the container stays empty.
		int specialDaysCount = specialdays.size();
		// First-visit flag in the "PREFERENCES" file. It is cleared on the first call even when
		// that month has no entries, and in that case the overlay is never shown automatically.
		boolean checkvalue = getActivity()
				.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean(
						"firstvisheshsadivasam", true);

		if (checkvalue) {
			getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
					.putBoolean("firstvisheshsadivasam", false).commit();

			if (specialDaysCount > 0) {
				showHelpOverlay();
			}
		}

		final ScrollView scrollView = (ScrollView) getActivity().findViewById(
				R.id.scrollView_vishesh_details);

		helpButton = (ImageButton) getActivity().findViewById(
				R.id.helpshow_but);
		// The help button is shown again and rewired on every call, with the current scroll view.
		helpButton.setVisibility(View.VISIBLE);
		helpButton.setOnClickListener(new ScrollTopClickListener(this,
				scrollView));

		// Group consecutive entries that share a day and add each group once
		while (index < specialDaysCount) {
			tipvalueObject = specialdays.get(index);
			startdate = tipvalueObject.getStart();
			date = DashSplitter.getThirdSegment(startdate);
			if ((index + 1) < specialDaysCount) {
				tipvalueObject = specialdays.get(index + 1);
				startdate = tipvalueObject.getStart();
				enddate = DashSplitter.getThirdSegment(startdate);
			} else {
				// The last entry closes its group here, since no following day exists to compare
				// with.
				count = count + 1;
				addDayEntries(entryIndex, count, specialdays, date);
				entryIndex = index + 1;
			}

			// Each pass ends a group when the next entry's day differs or the list ends; count
			// equals index + 1 at each call, so the group is entries entryIndex through index.
			// E.g. days 05, 05, 12: index 0 matches and continues, index 1 differs from 12 and
			// adds entries 0–1 under 05, and index 2 is last and adds entry 2 under 12.
			int z = date.compareTo(enddate);
			if (z == 0 || (index + 1) >= specialDaysCount) {
				count = count + 1;
			} else {
				count = count + 1;
				addDayEntries(entryIndex, count, specialdays, date);
				entryIndex = index + 1;
			}
			index = index + 1;
		}

	}

	/**
	 * Builds an ad row from the inmobnativeadd layout and points the fragment's ad fields at its
	 * views, replacing any earlier row's references. Every call creates a new InMobiNative with a
	 * new NativeAdListener. It is loaded only when online and not purchased; otherwise no callback
	 * fills the row and it keeps its inflated contents.
	 */
	private LinearLayout createNativeAdView() {

		nativeAdView = new LinearLayout(getActivity());
		nativeAdView.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		View adContent = inflater.inflate(
				R.layout.inmobnativeadd, null, false);	

		adTitle = (TextView) adContent.findViewById(R.id.add_txt);
		adIcon = (ImageView) adContent.findViewById(R.id.add_tv);
		adDescription = (TextView) adContent.findViewById(R.id.add_txt_desc);
		adLayout = (RelativeLayout) adContent.findViewById(R.id.add_layout_id);
		nativeAd = new InMobiNative(1475762202240L , new NativeAdListener(this));
		if (CalendarUtils.popupFlag && !isPurchased){
			nativeAd.load();
		}
		nativeAdView.addView(adContent);

		try {			
			// The click handler reads the fragment's nativeAd when tapped, so it acts on the
			// newest ad.
			adLayout.setOnClickListener(new AdClickListener(this));
		} catch (Exception e) {
		}

		return nativeAdView;

	}

	/**
	 * Builds one horizontal row of day label, bullet and title. A non-empty date gets the themed
	 * date appearance, a red background, top padding and a margin. An empty date keeps a blank
	 * label with the same minimum width.
	 */
	private LinearLayout createDetailRow(String date, String bulletpoint,
    String tipvalue) {

    LinearLayout rowLayout = new LinearLayout(getActivity());
    LinearLayout bulletlayout = new LinearLayout(getActivity());


    // The "font" preference picks large, medium or small styles; any other value falls to small.
    String font = AppPreferences.loadDefaultString("font", getActivity().getApplicationContext());
    TextView dateText = new TextView(getActivity());
    TextView bullet = new TextView(getActivity());
    TextView title = new TextView(getActivity());
    if (font.equals("large")) {
        dateText.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_large);
        bullet.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_large);
        title.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_large);

    } else if (font.equals("medium")) {
        dateText.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_medium);
        bullet.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_medium);
        title.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_medium);
    } else {
        dateText.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_small);
        bullet.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_small);
        title.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_small);
    }
        dateText.setText(date);
    if(!date.equals("")){

        Resources.Theme theme = getActivity().getTheme();
        TypedValue value = new TypedValue();
        boolean resolved = theme.resolveAttribute(R.attr.visheshamDateText, value, true);
        if (resolved) {
             dateText.setTextAppearance(getActivity(), value.data);
            dateText.setPadding(5,8,5,0);
        }

        TypedValue background = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.visheshamDateTextBG, background, true);
        final int backgroundColor = background.data;
        dateText.setBackgroundColor(getActivity().getResources().getColor(R.color.red_background));
    }else{
         dateText.setPadding(5,0,5,0);
    }
    // Minimum width of 40 dp in pixels, with densityDpi / 160 as the scale: 480 dpi gives 40 × 3 =
    // 120 px.
    dateText.setMinWidth((int) (40 * (getActivity().getResources().getDisplayMetrics().densityDpi / 160f)));
     dateText.setGravity(Gravity.CENTER_HORIZONTAL);

    TableRow.LayoutParams param1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    if(!date.equals("")){
        param1.setMargins(5, 5, 0, 0);
    }
    dateText.setLayoutParams(param1);
    rowLayout.addView(dateText);


        bullet.setText(bulletpoint);
        // Theme
        Resources.Theme theme = getActivity().getTheme();
        TypedValue typedValue = new TypedValue();
        boolean isValidTheme = theme.resolveAttribute(R.attr.textNormal, typedValue, true);
        // When textNormal resolves, its appearance replaces the size style set earlier for the
        // attributes it defines.
        if (isValidTheme)
            bullet.setTextAppearance(getActivity(), typedValue.data);
        bullet.setPadding(0, 6, 0, 0);
    bulletlayout.addView(bullet);
    rowLayout.addView(bulletlayout);

        title.setText(tipvalue.trim());
    // Reuses theme and typedValue from the bullet block, so the title gets the same textNormal
    // appearance.
    if (theme.resolveAttribute(R.attr.textNormal, typedValue, true))
            title.setTextAppearance(getActivity(), typedValue.data);
        // Applied after setTextAppearance, so the Manorama typeface takes effect over any typeface
        // the style sets.
        title.setTypeface(typeface);
    if(!date.equals("")){
        title.setPadding(5, 10, 5, 10);	
        title.setGravity(Gravity.TOP);
    }else{
        title.setPadding(5, 10, 5, 10);
    }
    rowLayout.addView(title);

    return rowLayout;
}

	/**
	 * Shows a full-screen translucent help dialog, choosing the _withadmob layout only when online
	 * and not purchased. Tapping the overlay's root layout dismisses it, and each call builds a
	 * new dialog.
	 */
	void showHelpOverlay() {

		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		boolean isPurchased = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
		if (isPurchased || !CalendarUtils.popupFlag) {
			dialog.setContentView(R.layout.overlayhelp_tapdateview);
		} else {
			dialog.setContentView(R.layout.overlayhelp_tapdateview_withadmob);
		}
		RelativeLayout UpdateGuidebox = (RelativeLayout) dialog
				.findViewById(R.id.help_overlay_day_layout);
		UpdateGuidebox.setOnClickListener(new DialogDismissListener2(this,
				dialog));
		dialog.show();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics records the span while the host
		// activity is visible.
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(this.getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
	}
	
}
