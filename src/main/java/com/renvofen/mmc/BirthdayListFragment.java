/*
 * Shows one month of birthday entries at a time. onCreate works out a starting month through
 * MonthDataLoader. onStart builds a DatePagerController over monthLabels, fills the list for that
 * month through showMonth, and attaches MonthPageChangeListener2 to the pager and
 * MonthItemClickListener to the list. onResume shows a help overlay on first use and picks one of
 * three footers: a live banner ad, a static image, or none. The choice depends on the stored
 * purchase flag and CalendarUtils.popupFlag, and the same two values decide whether showMonth
 * inserts an inline ad row.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.organizer.DhinaphalamItem;
import com.renvofen.mmc.organizer.DhinaphalamListAdapter;
import com.renvofen.mmc.organizer.DhinaphalamRepository;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

/**
 * Birthday listing class
 */

public final class BirthdayListFragment extends Fragment{

    /**
     * Created in onCreate. If its constructor or loadMonthDetails throws, monthIndex keeps its
     * default of 0.
     */
    MonthDataLoader calendarHelper;
    /**
     * Holds the first element of computeMonthSelection(). It is only read once, through
     * MonthDataLoader.nextMonth, to build currentMonth.
     */
    int monthIndex;
    /**
     * Static, so every instance and any other class see the last value written in onCreate.
     */
    public static String[] monthNames;
    // Month names, indexed from 1
    String [] monthLabels = {" ", "\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df", "\u00e6\u00cb-d\u00cc\u00e1-\u00d5-\u00f8\u00df-",
            "\u00ce\u00deV-\u201a\u00ed", "\u00af-d\u00c9\u00dfW-", "\u00e6\u00ce-\u00cf\u00ed", "\u00bc\u00e2Y-",
            "\u00bc\u00e2-\u00e8\u00dc-", "\u00b3-\u00b7-\u00d8\u00edx\u00ed",
            "\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-", "\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV",
            "\u00c8-\u00d5\u00a2-\u00ccV-", "\u00c1\u00df-\u00d8\u00a2-\u00ccV-", ""
            };

    /**
     * Static, and replaced on every onStart, so it refers to the pager of whichever instance
     * started last.
     */
    static DatePagerController pagerAdapter;
    /**
     * A zero-padded two-digit string. onStart parses it back to an int, so "03" becomes pager
     * position 3.
     */
    String currentMonth;
    DhinaphalamItem selectedItem = null;
    DhinaphalamListAdapter adapter;
    /**
     * Assigned only inside showMonth, from the activity's view tree rather than rootView. onStart
     * attaches the item listener right after showMonth has set it.
     */
    ListView listView;
    Context context;
    Typeface typeface;
    View rootView;
    LinearLayout footerLayout;
    ImageButton helpButton;
    AdView topAdView ;
    AdView bottomAdView ;
    /**
     * Read in onStart. onResume and showMonth run after onStart in the lifecycle, so both see the
     * current value.
     */
    boolean inAppPurchased;
    private int themeId;
    ImageView drawerImage;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The analytics hit is best-effort. Any exception, including a failed cast of the
        // Application, is swallowed so the screen still opens.
        try {
            ManoramaCalendar application = (ManoramaCalendar) getActivity().getApplication();
            Tracker t = application.getTracker(
                    TrackerType.APP_TRACKER);
            t.setScreenName("Janmadinavum Jeevithavun");
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {

        }

        // On failure the message is printed and monthIndex stays 0, so currentMonth is built from
        // nextMonth(0).
        try {
            calendarHelper = new MonthDataLoader(getActivity());
            calendarHelper.loadMonthDetails();

            monthIndex = calendarHelper.computeMonthSelection()[0];
            monthNames = calendarHelper.getYearMonthLabels();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        // "%02d" pads to two digits, so a result of 3 becomes "03".
        currentMonth= String.format("%02d", MonthDataLoader.nextMonth(monthIndex));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("methoddd===","onCreateView");
        // The theme id is read again each time the view is created, so a changed preference
        // applies whenever the view is rebuilt.
        themeId=new AppPreferences(getActivity()).getTheme();
        ThemeHelper.applyTheme(getActivity(), themeId);
        rootView = inflater.inflate(R.layout.dhinaphalamlistedpage, container, false);
        drawerImage=(ImageView)rootView.findViewById(R.id.img_drawer);
        drawerImage.setOnClickListener(new OpenDrawerFromBirthdayListener(this));
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
        // The purchase flag lives in the "PREFERENCE" file, while the first-run flag used in
        // onResume lives in "PREFERENCES".
        inAppPurchased = getActivity().getSharedPreferences("PREFERENCE", getActivity().MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");
        // The pager and showMonth point at the same label. With currentMonth "03", the pager opens
        // at position 3 and showMonth receives "4", which it turns back into monthLabels[3].
        pagerAdapter=new DatePagerController(getActivity(), monthLabels,
                Integer.valueOf(currentMonth),"\u00bcz\u00c6\u00df\u00c8\u00d5\u00e1\u00a2 \u00bc\u00e0\u00d5\u00df\u00c4\u00d5\u00e1\u00a2");
        showMonth(String.valueOf(Integer.valueOf(currentMonth)+1));
        pagerAdapter.getPager().setOnPageChangeListener(new MonthPageChangeListener2(this));
        // listView is non-null here only because showMonth, called just above, assigned it.
        listView.setOnItemClickListener(new MonthItemClickListener(this));

        getActivity().findViewById(R.id.scrollView1);

        // The help button belongs to the activity's layout, so it is found through getActivity().
        // It is made visible and given CalendarRefreshClickListener each time the fragment starts.
        helpButton = (ImageButton)getActivity().findViewById(R.id.helpshow_but);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(new CalendarRefreshClickListener(this));

    }

    /**
     * Returns false when no active network exists, and true only when the active network reports
     * itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnected();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the shared interstitial reference every time this fragment leaves the foreground.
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
     * Shows a full-screen translucent dialog. The layout with the ad block is used only when the
     * purchase flag is unset and popupFlag is on, the same rule onResume uses for the live banner.
     * A click on help_overlay_day_layout goes to DialogDismissClickListener.
     */
    void showHelpOverlay() {
        Dialog dialog = new
                Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        if(!inAppPurchased && CalendarUtils.popupFlag){
            dialog.setContentView(R.layout.overlayhelp_janmadhinam_withadmob);
        }
        else
            dialog.setContentView(R.layout.overlayhelp_janmadhinam);
        RelativeLayout dayLayout =
                (RelativeLayout) dialog.findViewById(R.id.help_overlay_day_layout);
        dayLayout.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public final void onResume(){
        super.onResume();

        // The flag defaults to true and is committed as false before the overlay shows. The
        // overlay therefore appears only on the first resume while the flag is absent, and never
        // again unless preferences are cleared.
        if (getActivity().getSharedPreferences("PREFERENCES", getActivity().MODE_PRIVATE).
                getBoolean("firstrundhinaphalam", true)) {
            getActivity().getSharedPreferences("PREFERENCES", getActivity().MODE_PRIVATE).edit().
                    putBoolean("firstrundhinaphalam", false).commit();
            showHelpOverlay();
        }

        // Three footer outcomes: purchased hides the footer; ads on loads the bottom banner and
        // clears the background; ads off destroys any banner already loaded and shows a static
        // image.
        footerLayout = (LinearLayout)rootView.findViewById(R.id.adview_footer_layout);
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
                    // The tablet check picks the static image sized for tablets or for phones.
                    if (CalendarUtils.isTablet(getActivity())) {
                        footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);
                    } else {
                        footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);

                    }
                }

        }
        else
            footerLayout.setVisibility(View.GONE);

    }

    /**
     * selectedMonth is 1-based, so "4" reads monthLabels[3]. A non-numeric string throws
     * NumberFormatException, and "0" would read index -1.
     */
    public void showMonth(String selectedMonth){

        ArrayList selectedMonthItems = DhinaphalamRepository.
                queryBirthDatesByMonth(getActivity(), monthLabels[Integer.parseInt(selectedMonth)-1]);
        listView = (ListView)getActivity().findViewById(R.id.list);
        // When ads are on, a placeholder item whose description is "InmobInlineadd" is inserted at
        // index 2, so it shows as the third row.
        if(CalendarUtils.popupFlag && !inAppPurchased ){
            DhinaphalamItem dhinaphalamItem1 = new DhinaphalamItem();
            dhinaphalamItem1.setDescription("InmobInlineadd");
            selectedMonthItems.add(2, dhinaphalamItem1);

        }
        // A new adapter is built on every call, so the list always shows the month passed in last.
        adapter = new DhinaphalamListAdapter(getActivity(), selectedMonthItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the analytics session begun in onStart.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
    }

}
