/*
 * Shows a month's entries from NamaskaramQuery as a seven-column table: a label column, then one
 * column for each of the first six entries. onResume sets up the ad footer and loads the font and
 * theme colors. It then loads month data through MonthDataLoader, publishes the year for the
 * current pager position to CalendarUtils.headerTitle, builds the DatePagerController with a
 * TablePageListener and finally calls showTable. showTable builds a header row from each entry's
 * star segment and six further rows, one per entry field, through createHeaderCell and
 * createNormalCell, which read the colors and font resolved earlier. The six item fields hold
 * entries only while showTable runs.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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
import com.renvofen.mmc.toast.Almanac;
import com.renvofen.mmc.almanac.NamaskaramQuery;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.export.DashSplitter;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;

public final class TableFragment extends Fragment {

    Typeface typeface;
    /**
     * The first six query results, set at the start of showTable and nulled at its end.
     */
    Almanac firstItem, secondItem, thirdItem;
    Almanac fourthItem;
    Almanac fifthItem = null;
    Almanac sixthItem = null;
    View rootView;
    MonthDataLoader calendarHelper;
    Integer[] yearCodes;
    /**
     * Colors resolved from theme attributes in onResume; showTable and the cell builders read the
     * head and normal ones, which are 0 until resolved.
     */
    int strokeColor, headBgColor, headTextColor, normalBgColor, normalTextColor;
    /**
     * Static so TablePageListener can update its currentPage; rebuilt on every onResume.
     */
    static DatePagerController pager;
    /**
     * Pager index of the initial month; position / 12 selects the year in yearCodes.
     */
    int currentPosition;
    private String placeholder = "";
    ImageView drawerButton;
    String[] monthNames;
    LinearLayout footerLayout;
    AdView topAdView;
    AdView bottomAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Applies the theme, inflates the layout, wires the drawer button and records a screen view;
     * the table itself is built later in onResume.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("methoddd===", "onCreateView");
        AppPreferences appPrefs = new AppPreferences(this.getActivity());
        // Runs before inflation, so any theme it sets is in place when the layout resolves its
        // theme attributes.
        ThemeHelper.applyTheme(getActivity(), appPrefs.getTheme());
        rootView = inflater.inflate(R.layout.table, container, false);

        drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
        drawerButton.setOnClickListener(new TableNavListener(this));

        ImageView secondImg = (ImageView) rootView.findViewById(R.id.helpshow_but);
        secondImg.setVisibility(View.GONE);

        // Analytics errors are swallowed so they cannot stop the view from being returned.
        try {
            Tracker t = ((ManoramaCalendar) getActivity().getApplication())
                    .getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("Namaskara Samayangal");
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
        }

        return rootView;

    }

    @Override
    public final void onResume() {

        // Called first, so the early return on load failure below still meets the framework's
        // requirement to call it.
        super.onResume();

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

        // The font and colors are resolved before showTable runs, since every cell reads them.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Manorama.otf");

        // Each theme attribute is resolved into its own TypedValue, and its data is kept as a
        // color int.
        TypedValue value = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableStroke, value, true);
        strokeColor = value.data;

        TypedValue value1 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableHeadBG, value1, true);
        headBgColor = value1.data;

        TypedValue value2 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableHeadText, value2, true);
        headTextColor = value2.data;

        TypedValue value3 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalBG, value3, true);
        normalBgColor = value3.data;

        TypedValue value4 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, value4, true);
        normalTextColor = value4.data;

        try {
            calendarHelper = new MonthDataLoader(getActivity());
            calendarHelper.loadMonthDetails();
            currentPosition = calendarHelper.computeMonthSelection()[0];
            yearCodes = calendarHelper.getYears();
            monthNames = calendarHelper.getYearMonthLabels();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // When month data cannot be loaded, no pager is built and no table is drawn.
            return;
        }
        // Position 14, for example, gives yearCodes[1]; the value is stored on CalendarUtils for
        // showTable to read.
        String calyear = yearCodes[currentPosition / 12] + "";
        CalendarUtils.setHeaderTitle(calyear);
        System.out.println("passing calyear>####>>" + currentPosition
                + "passing calyear>>>" + calyear
                + "?????passing currentpos/12>>>" + currentPosition / 12);


        // One page per month label, opened at currentPosition, with the given title string and
        // year list.
        pager = new DatePagerController(getActivity(), monthNames.length, null, monthNames,
                currentPosition, "\u00c8\u00ce\u00d8\u00a1\u00b5\u00de\u00f8\u00d8\u00ce\u00cf\u00a2",
                calendarHelper.getYears());

        // From here on, page changes redraw the table through TablePageListener.
        pager.getPager().setOnPageChangeListener(new TablePageListener(this));

        // Called after the header title is set, because showTable reads the year from
        // CalendarUtils.headerTitle.
        showTable(String.format("%02d", MonthDataLoader.nextMonth(currentPosition)));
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
        // Destroys whichever ad views were created.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * month is a two-digit string, and the year comes from CalendarUtils.headerTitle. A month with
     * fewer than six entries leaves the table empty; any beyond the sixth are not shown.
     */
    @SuppressLint("NewApi")
    public final void showTable(String month) {
        // Old rows are removed before the size check, so a month with too few entries shows an
        // empty table rather than the previous month's rows.
        TableLayout simpletableexample = (TableLayout) getActivity().findViewById(
                R.id.tablecontent);
        simpletableexample.removeAllViews();

        // The year comes from the global header title, so callers set it before calling.
        String calyear = CalendarUtils.headerTitle;
        System.out.println("2passing calyear>####>>" + currentPosition
                + "passing calyear>>>" + calyear
                + "?????passing currentpos/12>>>" + currentPosition / 12);
        ArrayList<Almanac> namaskaramList = NamaskaramQuery.getNamaskaram(
                getActivity(), month, calyear);
        // Weight 1.0 on every cell makes the seven columns share the row width equally.
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1.0f);

        // Six entries are needed because every row reads exactly six items; a null list is treated
        // the same way.
        if (namaskaramList == null || namaskaramList.size() < 6) {
            return;
        }
        firstItem = namaskaramList.get(0);
        secondItem = namaskaramList.get(1);
        thirdItem = namaskaramList.get(2);
        fourthItem = namaskaramList.get(3);
        fifthItem = namaskaramList.get(4);
        sixthItem = namaskaramList.get(5);
        // Header row: a fixed label cell, then the segment DashSplitter.getThirdSegment extracts
        // from each entry's star, on the head background color.
        TableRow namaskaarLabels = new TableRow(this.getActivity());

        namaskaarLabels.setBackgroundColor(headBgColor);

        namaskaarLabels.addView(createHeaderCell("\u00c4\u00e0\u00cf\u00c4\u00df"), params);
        namaskaarLabels.addView(
                createHeaderCell(DashSplitter.getThirdSegment(firstItem.getStar())), params);
        namaskaarLabels.addView(createHeaderCell(DashSplitter.getThirdSegment(
                secondItem.getStar())), params);
        namaskaarLabels.addView(createHeaderCell(DashSplitter.getThirdSegment(
                thirdItem.getStar())), params);
        namaskaarLabels.addView(createHeaderCell(DashSplitter.getThirdSegment(
                fourthItem.getStar())), params);
        namaskaarLabels.addView(createHeaderCell(DashSplitter.getThirdSegment(
                fifthItem.getStar())), params);
        namaskaarLabels.addView(createHeaderCell(DashSplitter.getThirdSegment(
                sixthItem.getStar())), params);
        simpletableexample.addView(namaskaarLabels, params);

        // Each following row repeats the pattern: a fixed label cell, then one field of the six
        // entries in order, drawn with the normal cell colors.
        TableRow namaskaarEng = new TableRow(this.getActivity());

        namaskaarEng.addView(createNormalCell("\u00d8\u00e1-\u00d9V"), params);
        namaskaarEng.addView(createNormalCell(firstItem.getEngDate()), params);
        namaskaarEng.addView(createNormalCell(secondItem.getEngDate()), params);
        namaskaarEng.addView(createNormalCell(thirdItem.getEngDate()), params);
        namaskaarEng.addView(createNormalCell(fourthItem.getEngDate()), params);
        namaskaarEng.addView(createNormalCell(fifthItem.getEngDate()), params);
        namaskaarEng.addView(createNormalCell(sixthItem.getEngDate()), params);
        simpletableexample.addView(namaskaarEng, params);

        TableRow namaskaarMal = new TableRow(this.getActivity());

        namaskaarMal.addView(createNormalCell("\u00a5\u00d8V"), params);
        namaskaarMal.addView(createNormalCell(firstItem.getMalDate()), params);
        namaskaarMal
                .addView(createNormalCell(secondItem.getMalDate()), params);
        namaskaarMal.addView(createNormalCell(thirdItem.getMalDate()), params);
        namaskaarMal
                .addView(createNormalCell(fourthItem.getMalDate()), params);
        namaskaarMal.addView(createNormalCell(fifthItem.getMalDate()), params);
        namaskaarMal.addView(createNormalCell(sixthItem.getMalDate()), params);
        simpletableexample.addView(namaskaarMal, params);

        TableRow nakshathramMonth = new TableRow(this.getActivity());

        nakshathramMonth.addView(createNormalCell("\u00ce\u00b7\u00a1\u00f8\u00df-\u00cc\u00a1"), params);
        nakshathramMonth.addView(createNormalCell(firstItem.getMalMonth()),
                params);
        nakshathramMonth.addView(createNormalCell(secondItem.getMalMonth()),
                params);
        nakshathramMonth.addView(createNormalCell(thirdItem.getMalMonth()),
                params);
        nakshathramMonth.addView(createNormalCell(fourthItem.getMalMonth()),
                params);
        nakshathramMonth.addView(createNormalCell(fifthItem.getMalMonth()),
                params);
        nakshathramMonth.addView(createNormalCell(sixthItem.getMalMonth()),
                params);
        simpletableexample.addView(nakshathramMonth, params);

        TableRow nakshathramEngMonth = new TableRow(this.getActivity());

        nakshathramEngMonth.addView(createNormalCell("\u00a7\u00d6\u00de-\u00a5\u00a1"), params);
        nakshathramEngMonth.addView(createNormalCell(firstItem.getEngMonth()),
                params);
        nakshathramEngMonth
                .addView(createNormalCell(secondItem.getEngMonth()), params);
        nakshathramEngMonth
                .addView(createNormalCell(thirdItem.getEngMonth()), params);
        nakshathramEngMonth
                .addView(createNormalCell(fourthItem.getEngMonth()), params);
        nakshathramEngMonth
                .addView(createNormalCell(fifthItem.getEngMonth()), params);
        nakshathramEngMonth
                .addView(createNormalCell(sixthItem.getEngMonth()), params);
        simpletableexample.addView(nakshathramEngMonth, params);

        // The naal id and tithi rows complete the table, seven rows in all.
        TableRow naalEntry = new TableRow(this.getActivity());

        naalEntry.addView(createNormalCell("\u00d8\u00e1\u00cc\u00a1\u00d9\u00df"), params);
        naalEntry.addView(createNormalCell(firstItem.getNaalId()), params);
        naalEntry.addView(createNormalCell(secondItem.getNaalId()), params);
        naalEntry.addView(createNormalCell(thirdItem.getNaalId()), params);
        naalEntry.addView(createNormalCell(fourthItem.getNaalId()), params);
        naalEntry.addView(createNormalCell(fifthItem.getNaalId()), params);
        naalEntry.addView(createNormalCell(sixthItem.getNaalId()), params);
        simpletableexample.addView(naalEntry, params);

        TableRow tithiEntry = new TableRow(this.getActivity());

        tithiEntry.addView(createNormalCell("\u00a9\u00c6\u00cf\u00a2"), params);

        tithiEntry.addView(createNormalCell(firstItem.getTithi()), params);
        tithiEntry.addView(createNormalCell(secondItem.getTithi()), params);
        tithiEntry.addView(createNormalCell(thirdItem.getTithi()), params);
        tithiEntry.addView(createNormalCell(fourthItem.getTithi()), params);
        tithiEntry.addView(createNormalCell(fifthItem.getTithi()), params);
        tithiEntry.addView(createNormalCell(sixthItem.getTithi()), params);
        simpletableexample.addView(tithiEntry, params);

        // The table background is the drawable referenced by namaskaramTableBG; setBackground
        // exists only from API 16, so older versions use setBackgroundDrawable, which is why the
        // NewApi lint check is suppressed.
        TypedValue attrv = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.namaskaramTableBG, attrv, true);
        Drawable d = getActivity().getResources().getDrawable(attrv.resourceId);
        if (Build.VERSION.SDK_INT < 16) {
            simpletableexample.setBackgroundDrawable(d);
        } else {
            simpletableexample.setBackground(d);
        }
        // Cleared after building, so the fragment keeps no entry between renders.
        firstItem = secondItem = thirdItem = null;
        fourthItem = null;
        fifthItem = sixthItem = null;
    }

    /**
     * Builds a centered body cell with the normal colors, 18sp text, the loaded font and a 30dp
     * height; the local subclass adds nothing over TextView.
     */
    private TextView createNormalCell(String text) {
        class NormalCell extends TextView {

            public NormalCell(Context context) {
                super(context);
            }
        }
        TextView cell = new NormalCell(getActivity());

        cell.setBackgroundColor(normalBgColor);
        cell.setTextColor(normalTextColor);
        cell.setTextSize(18f);
        cell.setHeight(dpToPx(30, getActivity()));
        cell.setGravity(Gravity.CENTER);
        cell.setTypeface(typeface);
        cell.setText(text);
        return cell;
    }

    /**
     * Like createNormalCell but 25dp tall and with the head text color; it sets no background, so
     * the row's headBgColor shows through.
     */
    private TextView createHeaderCell(String headerText) {
        class HeaderCell extends TextView {

            public HeaderCell(Context context) {
                super(context);
            }
        }
        TextView headerCell = new HeaderCell(getActivity());

        headerCell.setTextColor(headTextColor);
        headerCell.setTextSize(18f);
        headerCell.setHeight(dpToPx(25, getActivity()));
        headerCell.setGravity(Gravity.CENTER);
        headerCell.setTypeface(typeface);
        headerCell.setText(headerText);
        return headerCell;
    }

    /**
     * Scales by densityDpi / 160 and truncates: at 480 dpi, 30dp gives 90px, and at 213 dpi, 25dp
     * gives 33px.
     */
    private static int dpToPx(final int dp, Context context) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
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
