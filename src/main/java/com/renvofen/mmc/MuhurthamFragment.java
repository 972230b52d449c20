/*
 * Shows one month of entries from MuhoorthamQuery as a table of text rows, with a header row
 * starting each run of entries that share a Malayalam date. onResume loads the month list through
 * MonthDataLoader and publishes the year for the current pager position to
 * CalendarUtils.headerTitle. It then renders that month with showMonth and builds a
 * DatePagerController whose MuhurthamPageListener repeats the same year-then-month steps on each
 * page change. A pager position p maps to year yearCodes[p / 12] and to month
 * MonthDataLoader.nextMonth(p), padded to two digits. textColor is resolved in onResume before the
 * first showMonth, and showMonth needs the layout to be attached to the activity.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import com.renvofen.mmc.toast.Note;
import com.renvofen.mmc.toast.Day;
import com.renvofen.mmc.almanac.MuhoorthamQuery;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.export.DashSplitter;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;
import java.util.HashMap;

public final class MuhurthamFragment extends Fragment {

    /**
     * Pager index of the month shown first; dividing it by 12 picks the entry of yearCodes, so
     * position 14 means yearCodes[1].
     */
    int currentPosition;
    /**
     * Held in a static field, rebuilt on every onResume and set to null in onDestroy.
     */
    static DatePagerController pager;
    Note dataHelper = null;
    HashMap itemCache = null;
    TableLayout muhurthamTable;
    TextView noDataView;
    Day currentItem = null;
    Typeface typeface;
    GradientDrawable gradientBackground;
    MonthDataLoader calendarHelper;
    /**
     * Year values from MonthDataLoader.getYears, indexed by pager position / 12;
     * MuhurthamPageListener reads it too.
     */
    Integer[] yearCodes;
    String itemText = "";
    String convertedText = "";
    View rootView;
    /**
     * Malayalam date of the last rendered entry; showMonth compares each entry against it to
     * decide whether to start a new header, and MuhurthamPageListener resets it before rendering.
     */
    String lastHeader = "";
    /**
     * Resolved from the namaskaramTableNormalText theme attribute in onResume and 0 until then, so
     * rows are only colored correctly once onResume has run.
     */
    private int textColor;
    private String placeholder = "";
    ImageView drawerButton;
    /**
     * Pager page titles from getYearMonthLabels; their count sets the number of pager pages.
     */
    String[] monthNames;
    LinearLayout footerLayout;
    AdView topAdView;
    AdView bottomAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Records a screen view, applies the saved theme and inflates the layout; the month content is
     * filled later in onResume, not here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("methoddd===", "onCreateView");
        // Analytics failures, including a ClassCastException if the application is of another
        // class, are swallowed so they never block view creation.
        try {
            Tracker t = ((ManoramaCalendar) getActivity().getApplication())
                    .getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("Muhoortham");
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
        }
        AppPreferences appPrefs = new AppPreferences(this.getActivity());
        // Runs before inflation, so any theme it sets is in place when the layout resolves its
        // theme attributes.
        ThemeHelper.applyTheme(getActivity(), appPrefs.getTheme());
        rootView = inflater.inflate(R.layout.muhurtham, container, false);
        drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
        drawerButton.setOnClickListener(new MuhurthamNavListener(this));
        ImageView helpBtn = (ImageView) rootView.findViewById(R.id.helpshow_but);
        helpBtn.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * monthValue is a two-digit month such as "03". The year is read from CalendarUtils.headerTitle, so
     * callers set that first. Views are found through the activity, so the layout must already be
     * attached.
     */
    public final void showMonth(String monthValue) {

        // Cleared so a header remembered from the previous render cannot suppress the first header
        // of this month.
        lastHeader = "";

        String yearValue =  CalendarUtils.headerTitle;
        System.out.println("monthval>>>  " + monthValue + "  >>>yearval>>>  " + yearValue);
        // The list is queried anew on each call; nothing from an earlier month is kept except the
        // views cleared below.
        ArrayList<Day> muhoorthamList = MuhoorthamQuery.getMuhoorthangal(getActivity(), monthValue, yearValue);

        Log.e("Tag ", "muhoortham size " + muhoorthamList.size());

        muhurthamTable = (TableLayout) this.getActivity()
                .findViewById(R.id.muhurtham_details);
        muhurthamTable.removeAllViews(); // delete old rows
        noDataView = (TextView) this.getActivity().findViewById(R.id.no_data);
        // The font is loaded once per call and shared by every header and row built below.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Manorama.otf");

        gradientBackground = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                -12632257, -15527149});

        muhurthamTable.removeAllViews(); // delete old rows

        gradientBackground.setCornerRadius(0f);

        try {
            int length = muhoorthamList.size();
            // Rows are built only when there is at least one entry; an empty list shows the
            // no-data view instead.
            if (muhoorthamList.size() > 0) {
                noDataView.setVisibility(View.GONE);

                for (int i = 0; i < length; i++) {

                    currentItem = muhoorthamList.get(i);

                    // a header row is added whenever the Malayalam date changes
                    if (!lastHeader.equals(currentItem.getMalayalamDate())) {
                        // The header text is the entry's event, while grouping compares its
                        // Malayalam date, so consecutive entries with the same date share one
                        // header showing the first entry's event.
                        final String malayalamDate = currentItem.getEvent();
                        TextView rowHeader = (TextView) this.getActivity()
                                .getLayoutInflater()
                                .inflate(R.layout.title_text, muhurthamTable, false);

                        // Text size comes from the "font" preference: "large" and "medium" pick
                        // their styles and any other value falls back to the small style.
                        String valfrmFontPref = AppPreferences.loadDefaultString(
                                "font", getActivity().getApplicationContext());
                        if (valfrmFontPref.equals("large")) {
                            rowHeader.setTextAppearance(getActivity().getApplicationContext(),
                                    R.style.txt_mal_normal_large);
                        } else if (valfrmFontPref.equals("medium")) {
                            rowHeader.setTextAppearance(getActivity().getApplicationContext(),
                                    R.style.txt_mal_normal_medium);
                        } else {
                            rowHeader.setTextAppearance(getActivity().getApplicationContext(),
                                    R.style.txt_mal_normal_small);
                        }
                        rowHeader.setTextColor(textColor);
                        Resources.Theme theme = getActivity().getTheme();
                        TypedValue attrv = new TypedValue();
                        // Applied after the size style and textColor, so any attributes the
                        // textNormal style defines take precedence over them.
                        if (theme.resolveAttribute(R.attr.textNormal, attrv, true)) {
                            rowHeader.setTextAppearance(getActivity(), attrv.data);
                        }
                        rowHeader.setText(malayalamDate);
                        rowHeader.setTypeface(typeface);

                        rowHeader
                                .setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.MATCH_PARENT));
                        muhurthamTable.addView(rowHeader);
                    }

                    // The row text starts with the segment DashSplitter.getThirdSegment extracts
                    // from the entry date.
                    convertedText = DashSplitter.getThirdSegment(currentItem.getDate());

                    // A one-character segment gets four spaces before the festival and a longer
                    // one gets two, so "7" yields "7e    " and "17" yields "17e  ", starting the
                    // festival at about the same column.
                    if (convertedText.toString().length() < 2) {
                        itemText = (convertedText + "e" + "    " + currentItem
                                .getFestival());
                        // The weekday is appended after an underscore only when it is present and
                        // non-empty.
                        if (currentItem.getWeekday() != null
                                && !currentItem.getWeekday().equals("")) {
                            itemText += "_" + currentItem.getWeekday();
                        }

                    } else {
                        itemText = (convertedText + "e" + "  " + currentItem
                                .getFestival());
                        if (currentItem.getWeekday() != null
                                && !currentItem.getWeekday().equals("")) {
                            itemText += "_" + currentItem.getWeekday();
                        }
                    }

                    TextView the_text;
                    // Each entry gets its own single-cell TableRow, styled the same way as the
                    // header above.
                    TableRow row = new TableRow(getActivity());

                    the_text = new TextView(getActivity());
                    String valfrmFontPref = AppPreferences.loadDefaultString("font",
                            getActivity().getApplicationContext());
                    if (valfrmFontPref.equals("large")) {
                        the_text.setTextAppearance(getActivity().getApplicationContext(),
                                R.style.txt_mal_normal_large);
                    } else if (valfrmFontPref.equals("medium")) {
                        the_text.setTextAppearance(getActivity().getApplicationContext(),
                                R.style.txt_mal_normal_medium);
                    } else {
                        the_text.setTextAppearance(getActivity().getApplicationContext(),
                                R.style.txt_mal_normal_small);
                    }
                    the_text.setTextColor(textColor);
                    Resources.Theme theme = getActivity().getTheme();
                    TypedValue attrv = new TypedValue();
                    if (theme.resolveAttribute(R.attr.textNormal, attrv, true)) {
                        the_text.setTextAppearance(getActivity(), attrv.data);
                    }
                    the_text.setText(itemText);
                    the_text.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.MATCH_PARENT));
                    the_text.setPadding(5, 0, 5, 0);
                    the_text.setTypeface(typeface);

                    row.setPadding(5, 0, 5, 0);
                    row.addView(the_text);

                    muhurthamTable.addView(row);

                    // Updated after the row is added, so the next entry starts a new header only
                    // if its Malayalam date differs.
                    lastHeader = currentItem.getMalayalamDate();

                }
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            currentItem = null; // ready for next entry.
        }

    }

    /**
     * Sets up the ad footer, resolves the row text color, loads month data, renders the current
     * month and attaches the pager, in that order because showMonth reads textColor and
     * CalendarUtils.headerTitle.
     */
    @Override
    public final void onResume() {
        // set ad view

        footerLayout = (LinearLayout) rootView.findViewById(R.id.adview_footer_layout);

        // Ads are set up only while the "INAPPPURCHASE" flag is false; otherwise the footer is
        // hidden. With ads, popupFlag chooses between loading the bottom banner and a static image
        // sized for tablet or phone.
        if (getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false) == false) {
            CalendarUtils.store.showAd(getActivity());
            if (CalendarUtils.popupFlag == true) {
                bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
                new AdViewLoader().loadAd(bottomAdView);
                footerLayout.setVisibility(View.VISIBLE);
                footerLayout.setBackgroundResource(0);
            } else {
                // A banner from an earlier resume is destroyed before the static image takes its
                // place.
                if (bottomAdView != null) {
                    bottomAdView.destroy();
                }
                if (CalendarUtils.isTablet(getActivity())) {
                    footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);
                } else {
                    footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);
                }
            }

        } else {
            footerLayout.setVisibility(View.GONE);
        }

        TypedValue value = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, value, true);
        // Must be set before showMonth below, which colors every header and row with it.
        textColor = value.data;

        dataHelper = new Note();

        try {
            calendarHelper = new MonthDataLoader(getActivity());
            calendarHelper.loadMonthDetails();

            currentPosition = calendarHelper.computeMonthSelection()[0];
            yearCodes = calendarHelper.getYears();
            monthNames = calendarHelper.getYearMonthLabels();
        } catch (Exception e) {
            // On load failure super.onResume is still called before returning, because the
            // framework requires it; nothing is rendered and no pager is built.
            System.out.println(e.getMessage());
            super.onResume();
            return;
        }
        // Position 25, for example, reads yearCodes[2]; the year is published before showMonth,
        // which reads it.
        String calyear = yearCodes[currentPosition / 12] + "";
        CalendarUtils.setHeaderTitle(calyear);
        // %02d pads the month number, so 3 becomes "03".
        showMonth(String.format("%02d", MonthDataLoader.nextMonth(currentPosition)));

        // One page per label in monthNames, opened at currentPosition; the listener attached next
        // re-renders on page changes.
        pager = new DatePagerController(this.getActivity(), monthNames.length, null, monthNames,
                currentPosition, "\u00ce\u00e1\u00d9\u00e2VJ\u00a2", calendarHelper.getYears());

        pager.getPager().setOnPageChangeListener(new MuhurthamPageListener(this));

        super.onResume();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the interstitial reference shared on CalendarUtils.store when the fragment leaves
        // the foreground.
        CalendarUtils.store.interstitialAd = null;
    }

    @Override
    public final void onDestroy() {
        // Releases the ad views and drops the static pager, so the next onResume starts with a new
        // controller.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        pager = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with reportActivityStop in onStop so analytics sees the period this screen is
        // visible.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }

    @Override
    public final void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
    }

}
