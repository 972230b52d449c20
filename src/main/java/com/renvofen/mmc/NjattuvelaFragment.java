/*
 * Shows one month at a time as a bulleted list of special-day texts, on a paged screen with a
 * footer ad. onCreateView inflates the layout and wires the drawer button. onResume loads month
 * data, sets the header year, fills the list for the first page, and builds the pager; the pager's
 * listener calls showItems again on each swipe. The header year lives in CalendarUtils and must be
 * set before showItems runs, because its query reads that value.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import com.renvofen.mmc.almanac.VisheshadivasamQuery;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.toast.Message2;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

public final class NjattuvelaFragment extends Fragment {
    /**
     * Font size setting loaded in onResume; showItems compares it with large and medium, and any
     * other value gives small text.
     */
    String fontSize;
    /**
     * Year of each block of twelve pages, indexed by page position divided by 12.
     */
    Integer[] years;
    /**
     * Page labels from the month loader; their count sets how many pages the pager has.
     */
    String[] monthNames;
    ImageView drawerButton;
    View rootView;
    AdView adView;
    /**
     * Page shown first, taken from element 0 of the loader's month selection.
     */
    int currentPosition;
    LinearLayout footerLayout;
    Typeface typeface;
    LinearLayout listLayout;
    /**
     * Text colour resolved from a theme attribute in onResume and used for both bullets and body
     * text.
     */
    int textColor;
    /**
     * Static pager controller, replaced on every onResume and cleared in onDestroy.
     */
    static DatePagerController pagerAdapter;
    /**
     * Body text of the last row built; showItems overwrites it for each message.
     */
    private String currentText = "";
    MonthDataLoader calendarData;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("methoddd===", "onCreateView");
        // The theme is applied before inflating, so the layout resolves its attributes against it.
        ThemeHelper.applyTheme(getActivity(), new AppPreferences(getActivity()).getTheme());
        rootView = inflater.inflate(R.layout.njattuvela, container, false);
        ((ImageView) rootView.findViewById(R.id.helpshow_but)).setVisibility(View.GONE);

        drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
        drawerButton.setOnClickListener(new NjattuvelaDrawerClickListener(this));
        // Analytics failures are swallowed, so they can never stop the view from being returned.
        try {
            Tracker tracker = ((ManoramaCalendar) getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER);
            tracker.setScreenName("Njattuvela");
            tracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
        }
        return rootView;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The footer is looked up on every resume, because what it shows depends on the purchase
        // flag.
        footerLayout = (LinearLayout) rootView.findViewById(R.id.adview_footer_layout);
        // A purchase, stored as INAPPPURCHASE in the PREFERENCE file, hides the footer; the
        // default of false shows ads.
        if (getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false)) {
            footerLayout.setVisibility(View.GONE);
        } else {
            CalendarUtils.store.showAd(getActivity());
            // showAd runs first, and popupFlag then chooses between a loaded banner when true and
            // a static image when false.
            boolean externalAd = CalendarUtils.popupFlag;
            if (externalAd) {
                adView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
                AdViewLoader adViewLoader = new AdViewLoader();
                adViewLoader.loadAd(adView);
                footerLayout.setVisibility(View.VISIBLE);
                // Resource 0 clears any static image left from an earlier resume.
                footerLayout.setBackgroundResource(0);
            } else {
                // A banner from an earlier resume is destroyed before the static image takes its
                // place.
                if (adView != null)
                    adView.destroy();

                if (CalendarUtils.isTablet(getActivity())) {
                    footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);

                } else
                    footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);

            }

        }
        // Settings are read on every resume, so a changed font size or theme takes effect on
        // return.
        fontSize = AppPreferences.loadDefaultString("font", getActivity().getApplicationContext());
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        textColor = typedValue.data;
        // The lines after this block need years and monthNames; a failure here is printed and
        // they are skipped.
        try{
            // Month data is rebuilt on every resume.
            calendarData = new MonthDataLoader(getActivity());
            calendarData.loadMonthDetails();
            currentPosition = calendarData.computeMonthSelection()[0];
            years = calendarData.getYears();
            monthNames = calendarData.getYearMonthLabels();
       }
        catch(Exception e){
            System.out.println(e.getMessage());
            return;
        }
        // pages run month by month, twelve to a year
        CalendarUtils.setHeaderTitle(years[currentPosition / 12] +"");
        // The header must be set first, because showItems passes CalendarUtils.headerTitle to its query
        // as the year.
        showItems(MonthDataLoader.nextMonth(currentPosition) + "");
        // The pager gets one page per month label and starts at currentPosition.
        pagerAdapter = new DatePagerController(getActivity(), monthNames.length, null, monthNames, currentPosition, "\u00be\u00de-x\u00e1--\u00e7\u00d5-\u00dc-", calendarData.getYears());
        // Swipes go to NjattuvelaPageChangeListener, which repeats the header and list steps above
        // for the new page.
        pagerAdapter.getPager().setOnPageChangeListener(new  NjattuvelaPageChangeListener(this));


    }

    /**
     * Rebuilds the list for one month: it clears the layout, queries the special-day messages for
     * that month and the header year, and adds one row per message with a bullet and the trimmed
     * body text.
     */
    public final void showItems(String month){

        // The list is looked up through the activity, so the fragment's view must already be
        // attached.
        listLayout = (LinearLayout) getActivity().findViewById(R.id.linear_njattuvela);
        listLayout.removeAllViews();
        // The font is loaded from assets on every call.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");
        // Each result is read as a Message2, and an empty result leaves the list empty.
        ArrayList messageArray = VisheshadivasamQuery.getVisheshadivasam(getActivity(), month, CalendarUtils.headerTitle);
        int c = messageArray.size();
        for (int i = 0; i < c; ++i) {
            currentText = ((Message2)messageArray.get(i)).getBody().trim();
            final String message =currentText;
            LinearLayout listElementLayout = null;
            LinearLayout bulletLayout = null;
            listElementLayout = new LinearLayout(getActivity());
            bulletLayout = new LinearLayout(getActivity());
            TextView bullet = null;
            TextView text = null;
            text = new TextView(getActivity());
            bullet = new TextView(getActivity());
            // The bullet style is the same in every branch; only the body style follows the
            // setting.
            if (fontSize.equals("large")) {
                bullet.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_small_head);
                text.setTextAppearance(
                        getActivity().getApplicationContext(), R.style.txt_mal_normal_large);
            } else if (fontSize.equals("medium")) {
                bullet.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_small_head);
                text.setTextAppearance(
                        getActivity().getApplicationContext(), R.style.txt_mal_normal_medium);
            } else {
                bullet.setTextAppearance(getActivity().getApplicationContext(), R.style.txt_mal_normal_small_head);
                text.setTextAppearance(
                        getActivity().getApplicationContext(), R.style.txt_mal_normal_small);

            }

            bullet.setText("◦ ");
            bullet.setTextColor(textColor);
            // Paddings are in pixels: the bullet gets 6 on top, and the text gets 10 on top and 5
            // on each side.
            bullet.setPadding(0, 6, 0, 0);
            bulletLayout.addView(bullet);
            listElementLayout.addView(bulletLayout);
            text.setText(message.trim());
            text.setTypeface(typeface);
            text.setPadding(5, 10, 5, 0);
            text.setTextColor(textColor);
            listElementLayout.addView(text);
            // Each row is a LinearLayout, horizontal by default, holding the bullet's layout
            // followed by the text.
            listLayout.addView(listElementLayout);

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The shared interstitial is dropped whenever this screen pauses.
        CalendarUtils.store.interstitialAd = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops the pager controller's reference once this fragment is
        // destroyed.
        pagerAdapter = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public final void onStart() {
        super.onStart();
        // The analytics start report is paired with the stop report in onStop.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }


    @Override
    public final void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
    }
}
