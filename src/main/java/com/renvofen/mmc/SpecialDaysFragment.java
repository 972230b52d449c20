/*
 * Fragment that lists the special days of the month chosen in a month pager, with an ad footer, a
 * help overlay and analytics screen tracking. onCreateView inflates the layout and wires the
 * drawer icon; onResume does the setup on every return, handling ads by purchase state, the
 * first-visit help overlay, month data, the list and the pager. DayPageChangeListener and
 * DayItemClickListener read and replace this fragment's package-private dayList, listView and
 * yearArray, so these fields are shared state.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.adapters.SpecialDayAdapter;
import com.renvofen.mmc.almanac.SpecialDayQuery;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

public class SpecialDaysFragment extends Fragment {
	private static final String TAG = SpecialDaysFragment.class.getSimpleName();
	static DatePagerController pagerAdapter;
	/**
	 * Raw list of Banner entries for the shown month; the pager listener swaps it and the item
	 * listener indexes it by row.
	 */
	ArrayList dayList;
	ImageButton helpButton;
	MonthDataLoader calendar;
	/**
	 * Index of the month page shown first; divided by twelve it gives the position in yearArray.
	 */
	int selectedIndex;
	String[] monthNames;
	Integer[] yearArray;
	View rootView;
	ListView listView;
	Context context;
	ImageView drawerButton;
	LinearLayout adFooterLayout;
	AdView topAdView, bottomAdView;
	
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("methoddd===","onCreateView");
		// Runs before inflation so the layout is inflated under the stored theme.
		ThemeHelper.applyTheme( getActivity(), new AppPreferences( getActivity() ).getTheme() );
		rootView = inflater.inflate(R.layout.special_days, container, false);

		drawerButton = (ImageView)rootView.findViewById(R.id.img_drawer);
		drawerButton.setOnClickListener( new DrawerButtonListener(this) );

        // Any failure while getting the tracker or sending the screen view is swallowed, so
        // analytics never stops the view from being returned.
        try {
            // Get tracker.
            final Tracker t = ((ManoramaCalendar) getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("Pradana Divasangal");
            t.send(new HitBuilders.AppViewBuilder()
                    .build());
        } catch (Exception ignored){}

		return rootView;
	}

	@Override
	public void onResume(){
		super.onResume();
		
		dayList = new ArrayList();
		listView = (ListView) getActivity().findViewById(R.id.listView1);
		adFooterLayout = (LinearLayout)rootView.findViewById(R.id.adview_footer_layout);
		// Ads appear only while the purchase flag in the "PREFERENCE" file is unset.
		if(getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false) == false)
		{
			CalendarUtils.store.showAd(getActivity());
			// popupFlag picks a live banner in the footer; otherwise any earlier banner is
			// destroyed and a static image fills the footer.
			if(CalendarUtils.popupFlag){

				bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);

				new AdViewLoader();
				AdViewLoader.loadAd(bottomAdView);
				adFooterLayout.setVisibility(View.VISIBLE);
				adFooterLayout.setBackgroundResource(0);
			}
			else{
				if(bottomAdView != null){
					bottomAdView.destroy();
				}
				// Static placeholder banner instead of a live ad
				if(CalendarUtils.isTablet(getActivity()))
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
				else
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
			}
		}
		else
		{
			adFooterLayout.setVisibility(View.GONE);
		}		
		
		// Show the help overlay only on the first visit
		if(getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("firstspecialday", true) ){
			getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("firstspecialday", false).commit(); 
			showHelpOverlay(); 
		}
		ListView v = (ListView ) getActivity().findViewById(R.id.listView1);
		helpButton = (ImageButton) getActivity().findViewById(R.id.helpshow_but);
		helpButton.setVisibility( View.VISIBLE );
		helpButton.setOnClickListener(new HelpButtonListener(this, v) );

		// Month data is rebuilt on every resume, and years and labels are read only after both
		// loads have run.
		calendar = new MonthDataLoader( getActivity() );


		calendar.loadMonthDetails();

		calendar.loadMonthMaster();

		this.yearArray = calendar.getYears();
		this.monthNames = calendar.getYearMonthLabels();

		selectedIndex = calendar.computeMonthSelection()[0];

		// Same twelve-pages-per-year mapping as DayPageChangeListener: index 27 reads
		// yearArray[2].
		String yearStringValue = yearArray[selectedIndex/12]+"";

        CalendarUtils.setHeaderTitle(yearStringValue);

		// The first list is built here because the page-change listener is attached only after the
		// pager exists and reacts only to later page changes.
		dayList = new SpecialDayQuery().getSpecialDays(getActivity(), MonthDataLoader.nextMonth(selectedIndex), yearStringValue);
		listView.setAdapter(new SpecialDayAdapter(getActivity(),dayList));
		listView.setOnItemClickListener(new DayItemClickListener(this));

		pagerAdapter =new DatePagerController(getActivity(),monthNames.length,null,monthNames,selectedIndex,"d\u00c9\u00c7-\u00de\u00c8 \u00c6\u00df\u00d5\u00d8BZ",calendar.getYears());
		pagerAdapter.getPager().setOnPageChangeListener( new DayPageChangeListener(this) );
	}
	@Override
	public void onPause(){
		super.onPause();
		CalendarUtils.store.interstitialAd = null;
	}

	@Override
	public void onDestroy(){
		if(topAdView != null){
			topAdView.destroy();
		}
		if(bottomAdView != null){
			bottomAdView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Shows a full-screen translucent help dialog, choosing the layout with ad space under the
	 * same condition that loads a live banner in onResume.
	 */
	final void showHelpOverlay() {
		final Dialog helpDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		if(getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false) == false && CalendarUtils.popupFlag){
			helpDialog.setContentView( R.layout.overlayhelp_tapdateview_withadmob );
		}else{
			helpDialog.setContentView(R.layout.overlayhelp_tapdateview);
		}
		

		RelativeLayout rl = (RelativeLayout) helpDialog.findViewById(R.id.help_overlay_day_layout);
		rl.setOnClickListener( new HelpOverlayDismissListener2(this, helpDialog));
		helpDialog.show();
	}
	
    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
    }
}
