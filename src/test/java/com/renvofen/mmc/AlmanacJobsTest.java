/*
 * Boots the app through AppHost as a launcher would, then opens drawer screens and checks what
 * they show. open expands the fourth drawer group, clicks a one-based child and drains the main
 * looper before returning the fragment in content_frame; text flattens a view tree into
 * "|"-separated strings that the assertions search. Started activities are only recorded, so the
 * tests read the intent and build the target with AppHost.launch. The second test edits the copied
 * 2017.db before opening screens.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvofen.mmc.organizer.DetailedDinaphalam;
import com.renvofen.mmc.organizer.JumpToDateActivity;
import com.renvofen.mmc.panchangam.PanchangamList;
import com.renvofen.mmc.year2017.R;

import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14–J23: the almanac screens of drawer group 4, each opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacJobsTest {

    /** Per screen (drawer child 2..10): a text of March 2017, of April, of February. */
    private static final String[][] MONTHS = {
        {"Womens Day", "Vishu", "Attukal Pongala"},
        {"Womens Day", "Easter", "Sivarathri"},
        null,
        {"24e  7.12 am_8.27 am", "09e  7.03 am_8.18 am", "01e  8.17 am_9.32 am"},
        {"|12.40|12.39|", "|12.32|12.30|", "|12.42|"},
        {"|01|6.36|6.39|", "|01|6.20|6.22|", "|01|6.43|6.47|"},
        {"18 March 2017", "14 April 2017", "6 February 2017"},
        {"Grahanila March 2017", "Grahanila April 2017", "Grahanila February 2017"},
        {"Born on 1 March", "Born on 1 April", "Born on 1 February"},
    };

    @Test
    public void drawerGroup4ScreensShowMarchAndPage() {
        // install runs first, so the provider stubs and permissions are in place when start boots
        // Splash.
        AppHost.install();
        MainActivity main = AppHost.start();
        // Panchangam: Meenam 1192 (from 15 March 2017) opens its list, which pages to Medam.
        Fragment years = open(main, 1);
        main.findViewById(R.id.year1191).performClick();
        main.findViewById(R.id.btn_meenam).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        // 8 is the same month number for Meenam that DataQueriesTest passes to PanchangamQuery and
        // DateIdQuery.
        assertEquals(8, list.getIntExtra("month", 0));
        assertEquals(1192, list.getIntExtra("year", 0));
        // Robolectric only records the started intent; launch builds PanchangamList from it and
        // settles for 300 ms so its loading can finish.
        Activity panchangam = AppHost.launch(PanchangamList.class, list);
        TableLayout rows = (TableLayout) panchangam.findViewById(R.id.panchangam_list_tblayout);
        assertEquals("15", ((TextView) rows.getChildAt(2).findViewById(R.id.txt_date_eng)).getText().toString());
        // The rows reference taken before this click is read again, so the test expects paging to
        // refill this same TableLayout with the next month.
        panchangam.findViewById(R.id.mright).performClick();
        assertTrue(rows.getChildCount() > 30);
        assertEquals("14", ((TextView) rows.getChildAt(2).findViewById(R.id.txt_date_eng)).getText().toString());
        // Back on the year screen (it resumes), the ticked 1192 still goes with the next month.
        years.onResume();
        // onResume was called directly, as when the year screen comes back; the check is that the
        // year ticked earlier is kept for the next month button.
        main.findViewById(R.id.btn_medam).performClick();
        assertEquals(1192, shadowOf(main).getNextStartedActivity().getIntExtra("year", 0));

        for (int child = 2; child <= 10; child++) {
            Fragment screen = open(main, child);
            // Row child - 2 of MONTHS holds the March, April and February texts in that order; the
            // null row of child 4 is never read because that branch continues first.
            String[] months = MONTHS[child - 2];
            if (child == 4) {
                // Holidays: the first row opens the day view of 2 January.
                ListView holidays = (ListView) main.findViewById(R.id.listView1);
                // The view argument is null; position 0 is the first row, and the day view's
                // intent carries the date in the "passdate" extra.
                holidays.performItemClick(null, 0, 0);
                assertEquals("2017-01-02", shadowOf(main).getNextStartedActivity().getStringExtra("passdate"));
                continue;
            }
            String name = screen.getClass().getSimpleName();
            assertTrue(name + " March: " + text(screen.getView()), text(screen.getView()).contains(months[0]));
            // One right click reaches April; the two left clicks below go back through March to
            // February, and each settle lets the reload finish before the text is read.
            main.findViewById(R.id.mright).performClick();
            AppHost.settle(100);
            assertTrue(name + " April: " + text(screen.getView()), text(screen.getView()).contains(months[1]));
            main.findViewById(R.id.mleft).performClick();
            main.findViewById(R.id.mleft).performClick();
            AppHost.settle(100);
            assertTrue(name + " February: " + text(screen.getView()), text(screen.getView()).contains(months[2]));
            if (child == 2) {
                // A swipe to March, then the first row (the 4th) opens that day.
                ViewPager pager = (ViewPager) main.findViewById(R.id.flipper);
                // From February one page forward is March, whose first special-day row is expected
                // to open 4 March.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                ((ViewGroup) main.findViewById(R.id.linear_vishesh_details)).getChildAt(0).performClick();
                assertEquals("2017-03-04", shadowOf(main).getNextStartedActivity().getStringExtra("passdate"));
            } else if (child == 3) {
                ((ListView) main.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
                assertEquals("2017-02-10", shadowOf(main).getNextStartedActivity().getStringExtra("passdate"));
            } else if (child == 9) {
                assertEquals("Budhan", ((TextView) main.findViewById(R.id.rowcol6)).getText().toString());
            } else if (child == 10) {
                // Janmadinavum: 1 February opens its dinaphalam, whose jump icon opens jump-to-date.
                ((ListView) main.findViewById(R.id.list)).performItemClick(null, 0, 0);
                Intent day = shadowOf(main).getNextStartedActivity();
                // The month extra is zero-based, so 1 is February, while the date is one-based.
                assertEquals(1, day.getIntExtra("month", -1));
                assertEquals(1, day.getIntExtra("date", -1));
                Activity dinaphalam = AppHost.launch(DetailedDinaphalam.class, day);
                assertTrue(text(dinaphalam.findViewById(R.id.date_head)).length() > 1);
                dinaphalam.findViewById(R.id.jumpToDateImg).performClick();
                assertEquals(JumpToDateActivity.class.getName(),
                        shadowOf(dinaphalam).getNextStartedActivity().getComponent().getClassName());
                // Day 31, then February (29 days, for birthdays): the day moves to the 29th.
                Activity jump = AppHost.launch(JumpToDateActivity.class, new Intent());
                ((WheelView) jump.findViewById(R.id.wheel_day)).setCurrentItem(30, false);
                ((WheelView) jump.findViewById(R.id.wheel_month)).setCurrentItem(1, true);
                // Item 30 of the day wheel is day 31 and item 1 of the month wheel is February, so
                // go is expected to send date 29.
                jump.findViewById(R.id.btn_go).performClick();
                assertEquals(29, shadowOf(jump).getNextStartedActivity().getIntExtra("date", -1));
            }
        }
    }

    /** A month without rows (April here) shows an empty screen; one holiday gets the ad row after it. */
    @Test
    public void emptyMonthsAndASingleHolidayShowWithoutCrashing() {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("2017.db").getPath(), null, 0);
        // Only April rows are deleted from these tables, so March keeps its data and one page
        // right lands on an empty month.
        for (String table : new String[] {"UDHAYAASTHAMAYANGAL_TABLE", "NAMASKARASAMAYAM_TABLE"}) {
            db.execSQL("DELETE FROM " + table + " WHERE DATE_ID LIKE '2017-04%'");
        }
        db.execSQL("UPDATE DATE_TABLE SET SPECIAL_HEAD = '' WHERE ENG_MONTH = '4'");
        // Keeping just the 2 January row leaves one holiday for the list check at the end.
        db.execSQL("DELETE FROM HOLIDAY_TABLE WHERE DATE_ID <> '2017-01-02'");
        db.close();
        for (int child : new int[] {3, 6, 7}) {
            open(main, child);
            main.findViewById(R.id.mright).performClick();
            AppHost.settle(100);
        }
        assertEquals(0, ((TableLayout) main.findViewById(R.id.tablecontent)).getChildCount());
        open(main, 4);
        // getCount counts adapter items, not created row views, so it does not depend on list
        // layout.
        assertEquals(2, ((ListView) main.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    /**
     * child is one-based in the drawer order, and getPackedPositionForChild wants it zero-based,
     * hence child - 1.
     */
    static Fragment open(MainActivity main, int child) {
        ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.left_drawer);
        // The group is expanded first, since getFlatListPosition maps only children of an expanded
        // group to a flat list position.
        drawer.expandGroup(3);
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, child - 1)), 0);
        // idleFor moves the paused main looper's clock forward 400 ms so delayed posts run, then
        // settle lets background work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppHost.settle(100);
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Depth-first, each TextView's text is followed by "|", so MONTHS entries such as
     * "|01|6.36|6.39|" match neighbouring cells.
     */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
