/*
 * Lists holidays with a footer ad area and a help overlay. onCreateView inflates the layout, hides
 * the add-note button, wires the drawer icon and sends an analytics screen hit. Each onResume does
 * the rest in order: it reads the purchase flag, sets up the footer ad, shows the first-run
 * overlay, wires the help button, loads month data, and rebuilds the list from HolidayLoader. When
 * ads are on, an inline ad placeholder is inserted into that list before the adapter is set. Row
 * taps go to HolidayItemClickListener, which reads holidayItems by position, so the list and the
 * adapter must stay the same object.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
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
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.adapters.SpecialDayAdapter2;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.toast.Banner;
import com.renvofen.mmc.export.HolidayLoader;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

/**
 * Holiday list showing fragment implementation class
 */

public final class HolidayListFragment extends Fragment{

    private static final String tag = SpecialDaysFragment.class.getSimpleName();
    MonthDataLoader calendarHelper;
    int monthIndex;
    Integer[] headerIds;
    String[] holidayNames;
    Context context;
    ListView listView;
    View rootView;
    LinearLayout footerLayout;
    AdView topAdView ;
    AdView bottomAdView ;
    boolean inAppPurchased;
    Boolean showHelpOnStart = true;
    private TextView headingView;
    ImageView drawerImage;
    ImageButton helpButton;
    private ImageButton addNoteButton;
    /**
     * Raw list of Banner rows, replaced on every onResume. HolidayItemClickListener indexes it by
     * row position.
     */
    ArrayList holidayItems;
    private Typeface typeface;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for showHelpOverlay, which needs it to build its Dialog.
        context = getActivity();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("methoddd===","onCreateView");
        // The theme id is read again on each view creation, so a changed preference applies when
        // the view is rebuilt.
        int themeId = new AppPreferences(getActivity()).getTheme();
        ThemeHelper.applyTheme(getActivity(), themeId);
        rootView = inflater.inflate(R.layout.holidaylist, container, false);
        drawerImage=(ImageView)rootView.findViewById(R.id.img_drawer);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");
        addNoteButton=(ImageButton)rootView.findViewById(R.id.img_add_note);
        headingView =(TextView) rootView.findViewById(R.id.txv_heading_avadhi_divasangal);
        headingView.setTypeface(typeface);
        // The shared header layout has an add-note button, which this screen hides.
        addNoteButton.setVisibility(View.GONE);

        drawerImage.setOnClickListener(new OpenDrawerClickListener(this));
        // The analytics hit is best-effort. Any exception, including a failed cast of the
        // Application, is ignored so the view is still returned.
        try {
            ManoramaCalendar application = (ManoramaCalendar) getActivity().getApplication();
            Tracker t = application.getTracker(
                    TrackerType.APP_TRACKER);
            t.setScreenName("Avadhi Divasangal");
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {

        }

        return rootView;
    }

    @Override
    public final void onResume(){
        super.onResume();

        holidayItems=new ArrayList();

        // The list lives in the activity's view tree and is looked up through getActivity() on
        // each resume.
        listView = (ListView) getActivity().findViewById(R.id.listView1);
        footerLayout = (LinearLayout)rootView.findViewById(R.id.adview_footer_layout);
        // Read before the footer and inline-ad decisions, which both depend on it.
        inAppPurchased = getActivity().getSharedPreferences("PREFERENCE", getActivity().MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
        // Three footer outcomes: purchased hides the footer; ads on loads the bottom banner and
        // clears the background; ads off destroys any banner already loaded and shows a static
        // image chosen by the tablet check.
        if(!inAppPurchased){
                CalendarUtils.store.showAd(getActivity());
                if(CalendarUtils.popupFlag){
                    bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
                    new AdViewLoader();
                    AdViewLoader.loadAd(bottomAdView);
                    footerLayout.setVisibility(View.VISIBLE);
                    footerLayout.setBackgroundResource(0);
                }
                else{
                    if (bottomAdView != null) {
                        bottomAdView.destroy();
                    }

                    if (CalendarUtils.isTablet(getActivity())) {
                        footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);
                    } else {
                        footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);

                    }
                }
        }
        else
            footerLayout.setVisibility(View.GONE);

        // The flag defaults to true and is committed as false before the overlay shows, so the
        // overlay appears only on the first resume while the flag is absent.
        if (getActivity().getSharedPreferences("PREFERENCES", getActivity().MODE_PRIVATE).
                getBoolean("firstholiday", true)) {
            getActivity().getSharedPreferences("PREFERENCES", getActivity().MODE_PRIVATE).edit().
                    putBoolean("firstholiday", false).commit();
            showHelpOverlay();
        }


        // The list is passed to the help button's listener so a click can scroll it to the top
        // before the overlay opens.
        ListView helpListView = (ListView) getActivity().findViewById(R.id.listView1);
        helpButton = (ImageButton) getActivity().findViewById(R.id.helpshow_but);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(new HelpButtonClickListener(
                this, helpListView));

        // Month details and master data are loaded before the getters below are read.
        calendarHelper = new MonthDataLoader(getActivity());
        calendarHelper.loadMonthDetails();
        calendarHelper.loadMonthMaster();
        headerIds = calendarHelper.getYears();
        holidayNames = calendarHelper.getYearMonthLabels();
        monthIndex = calendarHelper.computeMonthSelection()[0];

        HolidayLoader holidayLoader=new HolidayLoader();
        // Replaces the list created at the start of onResume with the loaded holidays.
        holidayItems=holidayLoader.loadHolidays(getActivity());
        // Same condition as the live footer ad. The ad row goes third, or last with fewer holidays.
        if (CalendarUtils.popupFlag && !inAppPurchased){
            Banner banner1 = new Banner();
            banner1.title="InmobInlineadd";
            // The index stays within bounds for any list size. Five holidays put the ad at index
            // 2; one holiday gives min(2, 1) = 1, after that row; an empty list makes the ad the
            // only row.
            holidayItems.add(Math.min(2, holidayItems.size()), banner1);
        }


        // The adapter gets the same list object the item listener reads, so row positions line up.
        SpecialDayAdapter2 customAdapter = new SpecialDayAdapter2(getActivity(),holidayItems);
        listView.setAdapter(customAdapter);

        listView.setOnItemClickListener(new HolidayItemClickListener(this));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the shared interstitial reference every time the fragment leaves the foreground.
        CalendarUtils.store.interstitialAd = null;
    }

    @Override
    public final void onDestroy() {
        // The null checks cover ad views that were never loaded, for example when the purchase
        // flag is set.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Reads the purchase flag from preferences instead of using the inAppPurchased field. The
     * layout with the ad block is used only when that flag is unset and popupFlag is on.
     */
    void showHelpOverlay() {
        Dialog dialog = new
                Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        boolean purchased = getActivity().getSharedPreferences("PREFERENCE", getActivity().MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
        if(!purchased && CalendarUtils.popupFlag){
            dialog.setContentView(R.layout.overlayhelp_tapdateview_withadmob);
        }
        else{
            dialog.setContentView(R.layout.overlayhelp_tapdateview);
        }
        RelativeLayout dayLayout = (RelativeLayout)
                dialog.findViewById(R.id.help_overlay_day_layout);
        // A tap on the overlay's day layout dismisses the dialog through
        // HelpOverlayDismissListener.
        dayLayout.setOnClickListener(new HelpOverlayDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }
    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
    }
}
