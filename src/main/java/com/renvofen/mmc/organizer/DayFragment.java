/*
 * Shows one day's reading page inside the day pager: the page position becomes a 2016 month and
 * day, that day's record is fetched through BirthDateRepository, and each section is shown only
 * when it has text. onCreate reads the ad opt-out preference and starts the InMobi SDK.
 * onCreateView inflates the layout, binds the views and, when the network flag is set and ads are
 * not removed, loads a native ad reported to NativeAdLoadListener. onResume then applies the saved
 * font size, colours and typeface, refreshes the network flag and fills in the text, relying on
 * the views bound in onCreateView.
 */
package com.renvofen.mmc.organizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

import java.util.Calendar;

public final class DayFragment extends Fragment {
	/**
	 * Day of year from the pager. 2016 is a leap year, so 1 is 1 January, 60 is 29 February and
	 * 366 is 31 December, while 0 rolls back to 31 December 2015 because Calendar is lenient.
	 */
	int position;
	/**
	 * Static, so shared by every DayFragment: the last instance to run onCreate or onCreateView
	 * sets them.
	 */
	public static int month;
	public static int day;
	Typeface typeface;
	TextView captionView;
	TextView aarogyamHead;
	TextView snehabandamHead;
	TextView thozhilHead;
	TextView jeevithagathiHead;
	TextView descriptionView;
	TextView aarogyamDescription;
	TextView snehabandamDescription;
	TextView thozhilDescription;
	TextView jeevithagathiDescription;
	private String fontSize = "";
	ImageView addIcon;
	TextView addTitle;
	TextView addDescription;
	RelativeLayout addLayout;
	/**
	 * Set by NativeAdLoadListener from the ad's landingURL and read by LandingClickListener; it
	 * stays null until an ad loads.
	 */
	String landingUrl;
	Bitmap iconBitmap;
	/**
	 * Created only when ads may be shown, so onResume checks it for null before resuming it.
	 */
	InMobiNative nativeAd;
	/**
	 * Copied from the "INAPPPURCHASE" preference in onCreate; true suppresses the native ad block.
	 */
	boolean adsRemoved;
	
	/**
	 * Static, so each onCreateView replaces it for every instance; the fields below keep their own
	 * references to this instance's views.
	 */
	static View rootView;

	/**
	 * The month and day are stored in the arguments, but onCreate and onCreateView read only
	 * position and recompute the date from it.
	 */
	static DayFragment newInstance(final int position, final int month, final int day2) {
		DayFragment dayFragment = new DayFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putInt("month", month);
		args.putInt("day", day2);
		dayFragment.setArguments(args);

		return dayFragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		position = getArguments().getInt("position");
		Calendar cal = Calendar.getInstance();
		// A fixed leap year makes every position from 1 to 366 a real day, including 29 February.
		cal.set(Calendar.YEAR, 2016);
		cal.set(Calendar.DAY_OF_YEAR, position);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// Defaults to false, so ads stay enabled until the purchase flag has been stored.
		adsRemoved = sharedPreferences.getBoolean("INAPPPURCHASE",false);
		
		InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
		// Initialises the SDK in onCreate, before onCreateView may build an InMobiNative.
		InMobiSdk.init(getActivity(), "YOUR_INMOBI_ACCOUNT_ID");
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the pager attaches the returned view itself.
		rootView = (ViewGroup) inflater.inflate(
				R.layout.activity_dhinaphalam_fragment, container, false);

		// Recomputed so the static month and day hold this page's date when its view is built,
		// even if another page's onCreate ran in between.
		position = getArguments().getInt("position");
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 2016);
		cal.set(Calendar.DAY_OF_YEAR, position);

		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		addLayout = (RelativeLayout)rootView.findViewById(R.id.add_layout_id);
		addIcon = (ImageView)rootView.findViewById(R.id.add_tv);
		addTitle = (TextView)rootView.findViewById(R.id.add_txt);
		addDescription = (TextView)rootView.findViewById(R.id.add_txt_desc);
		// popupFlag is the network flag last written by onResume of any DayFragment, so a page
		// built before any onResume sees the flag's earlier value.
		if(com.renvofen.mmc.CalendarUtils.popupFlag && !adsRemoved){
			// The listener fills the ad views, or hides addLayout when loading or parsing fails.
			nativeAd = new InMobiNative(1475762202240L,new NativeAdLoadListener(this));
			if(com.renvofen.mmc.CalendarUtils.popupFlag && !adsRemoved){
				nativeAd.load();
			}
			// A tap opens landingUrl, which is still null if the ad has not loaded yet.
			try{
				addLayout.setOnClickListener(new LandingClickListener(this));
			}catch(Exception e){
			}
		}else{
			 addLayout.setVisibility(View.GONE);
		}
		// Loaded from the app assets on each view creation; onResume applies it to all ten text
		// views.
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Manorama.otf");

		captionView = (TextView) rootView.findViewById(R.id.caption);
		aarogyamHead = (TextView) rootView.findViewById(R.id.aarogyam_head);
		snehabandamHead = (TextView) rootView
				.findViewById(R.id.snehabandam_head);
		thozhilHead = (TextView) rootView.findViewById(R.id.thozhil_head);
		jeevithagathiHead = (TextView) rootView
				.findViewById(R.id.jeevithagathi_head);
		aarogyamDescription = (TextView) rootView
				.findViewById(R.id.aarogyam_description);
		snehabandamDescription = (TextView) rootView
				.findViewById(R.id.snehabandam_description);
		thozhilDescription = (TextView) rootView
				.findViewById(R.id.thozhil_description);
		jeevithagathiDescription = (TextView) rootView
				.findViewById(R.id.jeevithagathi_description);
		descriptionView = (TextView) rootView.findViewById(R.id.description);

		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Any value other than "large" or "medium", including an empty string, falls through to
		// the small styles.
		fontSize = AppPreferences.loadDefaultString("font", getActivity());
		TypedValue typedValue = new TypedValue();
		// Descriptions take their colour from this theme attribute, while the headings are set to
		// red below.
		getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
		int color = typedValue.data;
		// The flag set just below is static and shared, so onCreateView of later pages reads it to
		// decide whether to request an ad.
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if network connection is available and connected
		com.renvofen.mmc.CalendarUtils.popupFlag = networkInfo != null && networkInfo.isConnected();
		// Any exception while applying styles, including one from a null font setting, is printed,
		// and the rest of onResume still runs.
		try {
			if (fontSize.equals("large")) {
				captionView.setTextAppearance(getActivity(),R.style.txt_mal_normal_large_head);
				aarogyamHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_large_head);
				snehabandamHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_large_head);
				thozhilHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_large_head);
				jeevithagathiHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_large_head);
				aarogyamDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_large);
				snehabandamDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_large);
				thozhilDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_large);
				descriptionView.setTextAppearance(getActivity(),R.style.txt_mal_normal_large);
				jeevithagathiDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_large);
			} else if (fontSize.equals("medium")) {
				captionView.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium_head);
				aarogyamHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium_head);
				snehabandamHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium_head);
				thozhilHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium_head);
				jeevithagathiHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium_head);
				aarogyamDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium);
				snehabandamDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium);
				thozhilDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium);
				descriptionView.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium);
				jeevithagathiDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_medium);
			} else {
				captionView.setTextAppearance(getActivity(),R.style.txt_mal_normal_small_head);
				aarogyamHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_small_head);
				snehabandamHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_small_head);
				thozhilHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_small_head);
				jeevithagathiHead.setTextAppearance(getActivity(),R.style.txt_mal_normal_small_head);
				aarogyamDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_small);
				snehabandamDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_small);
				thozhilDescription.setTextAppearance(getActivity(),R.style.txt_mal_normal_small);
				descriptionView.setTextAppearance(getActivity(),R.style.txt_mal_normal_small);
				jeevithagathiDescription.setTextAppearance(getActivity(), R.style.txt_mal_normal_small);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		captionView.setTextColor(getResources().getColor(R.color.red));
		aarogyamHead.setTextColor(getResources().getColor(R.color.red));
		snehabandamHead.setTextColor(getResources().getColor(R.color.red));
		thozhilHead.setTextColor(getResources().getColor(R.color.red));
		jeevithagathiHead.setTextColor(getResources().getColor(R.color.red));

		aarogyamDescription.setTextColor(color);
		snehabandamDescription.setTextColor(color);
		thozhilDescription.setTextColor(color);
		descriptionView.setTextColor(color);
		jeevithagathiDescription.setTextColor(color);

		aarogyamDescription
				.setTypeface(typeface);
		snehabandamDescription
				.setTypeface(typeface);
		thozhilDescription
				.setTypeface(typeface);
		descriptionView.setTypeface(typeface);
		jeevithagathiDescription
				.setTypeface(typeface);

		captionView.setTypeface(typeface);
		aarogyamHead.setTypeface(typeface);
		snehabandamHead.setTypeface(typeface);
		thozhilHead.setTypeface(typeface);
		jeevithagathiHead.setTypeface(typeface);

		aarogyamDescription.setTypeface(typeface);
		snehabandamDescription.setTypeface(typeface);
		thozhilDescription.setTypeface(typeface);
		descriptionView.setTypeface(typeface);
		jeevithagathiDescription.setTypeface(typeface);

		// The date is recomputed from position, not read from the static month and day, which
		// other pages overwrite.
		EventRecord2 tipsRecord = null;
		BirthDateRepository birthDateRepository = new BirthDateRepository();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 2016);
		cal.set(Calendar.DAY_OF_YEAR, position);
		tipsRecord = birthDateRepository.findBirthDate(getActivity(), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		// A field needs more than one character to count as content, so a one-character value
		// hides its section just like an empty one; each section's heading is hidden together with
		// its text.
		if (tipsRecord.value3.length() > 1) {
			captionView.setVisibility(View.VISIBLE);
			captionView.setText(tipsRecord.value3);
		} else {
			captionView.setVisibility(View.GONE);
		}

		if (tipsRecord.value4.length() > 1) {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(tipsRecord.value4);
		} else {
			descriptionView.setVisibility(View.GONE);
		}

		if (tipsRecord.value5.length() > 1) {
			aarogyamDescription.setVisibility(View.VISIBLE);
			aarogyamHead.setVisibility(View.VISIBLE);
			aarogyamDescription.setText(tipsRecord.value5);
		} else {
			aarogyamHead.setVisibility(View.GONE);
			aarogyamDescription.setVisibility(View.GONE);
		}
		if (tipsRecord.value6.length() > 1) {
			snehabandamDescription.setVisibility(View.VISIBLE);
			snehabandamHead.setVisibility(View.VISIBLE);
			snehabandamDescription.setText(tipsRecord.value6);
		} else {
			snehabandamHead.setVisibility(View.GONE);
			snehabandamDescription.setVisibility(View.GONE);
		}
		if (tipsRecord.value7.length() > 1) {
			thozhilHead.setVisibility(View.VISIBLE);
			thozhilDescription.setVisibility(View.VISIBLE);
			thozhilDescription.setText(tipsRecord.value7);
		} else {
			thozhilHead.setVisibility(View.GONE);
			thozhilDescription.setVisibility(View.GONE);
		}

		if (tipsRecord.value8.length() > 1) {
			jeevithagathiDescription.setVisibility(View.VISIBLE);
			jeevithagathiHead.setVisibility(View.VISIBLE);
			jeevithagathiDescription.setText(tipsRecord.value8);
		} else {
			jeevithagathiHead.setVisibility(View.GONE);
			jeevithagathiDescription.setVisibility(View.GONE);
		}
		// Uses getView, this fragment's own view, instead of the static rootView, and resets the
		// scroll so each resumed page opens at its top.
		ScrollView  scrollView1 = (ScrollView) getView().findViewById(R.id.scrollView1);
		scrollView1.scrollTo(0, 0);
		
		// Resumes only an ad that this instance created, and only while the network flag is still
		// set and ads are not removed.
		if(nativeAd!=null && com.renvofen.mmc.CalendarUtils.popupFlag && !adsRemoved){
			nativeAd.resume();
		}
	}

	@Override
			public void onStart() {
				super.onStart();

				// Reports the host activity to Google Analytics when the page starts; onStop sends
				// the matching stop.
				GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());

			}

			@Override
			public void onStop() {
				super.onStop();
				GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
			}


}
