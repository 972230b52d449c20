/*
 * Drives the calendar screens under Robolectric from a fresh install: the month grid, the week
 * strip, the day pages, jump to date, the search-result day and both home-screen widgets. Each
 * test asserts the dates and event dots shown and the intents that taps send. Most tests first
 * save a note through saveNote, which launches the simple-note activity from the intent a tap
 * produced and waits until it finishes, so the later views have an event to show. The helpers walk
 * view trees depth first to find views by id, text or click listener, and cell() picks the right
 * day cell out of a month grid. The dates assume today is 15 March 2017.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvofen.mmc.adapters.CalendarAdapter;
import com.renvofen.mmc.calendar.CalendarEntry;
import com.renvofen.mmc.export.EventListing;
import com.renvofen.mmc.organizer.EventDetailDisplayActivity;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.widget.WidgetLargeProvider;
import com.renvofen.mmc.widget.WidgetSmallProvider;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs J8-J13: month, week and day views, jump to date, search-result day view, widgets. */
@RunWith(RobolectricTestRunner.class)
public class ViewJobsTest {

    /**
     * Adds v and every descendant whose id matches, in depth-first order, so repeated row layouts
     * that share an id are all collected.
     */
    private static void findAll(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Returns every view under root with the id, root included, or an empty list when none match.
     */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        findAll(root, id, out);
        return out;
    }

    /**
     * Returns the first view, depth first, whose click listener is a ViewIdClickListener, or null;
     * the day-view test finds its delete control this way rather than by id.
     */
    private static View deleteButton(View v) {
        if (shadowOf(v).getOnClickListener() instanceof ViewIdClickListener) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = deleteButton(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * True when v or any descendant is a TextView whose text contains the string; a substring
     * test, so a longer title that includes it also matches.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a TextView's text by id; it throws if the id is missing or names another kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user fills the title of the simple note the intent opens and saves it. */
    private static void saveNote(Intent noteIntent, String title) {
        // Checks that the tap really opened the simple note and not another activity.
        assertEquals(ActivitySimpleNote.class.getName(), noteIntent.getComponent().getClassName());
        ActivitySimpleNote note = AppHost.launch(ActivitySimpleNote.class, noteIntent);
        ((EditText) note.findViewById(R.id.et_eventTitle)).setText(title);
        note.findViewById(R.id.btn_save).performClick();
        // The save may finish the activity later, so this loop settles in 100 ms steps for at most
        // 10 s of wall-clock time and then fails the test if the note is still open.
        long end = System.currentTimeMillis() + 10000;
        while (!note.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.settle(100);
        }
        assertTrue("note saved", note.isFinishing());
    }

    /**
     * Waits up to 5 s for the activity to start another one and returns that intent; null means no
     * start happened, which fails the test.
     */
    private static Intent started(Activity a) {
        Intent next = AppHost.waitForStart(a, 5000);
        assertNotNull(next);
        return next;
    }

    /**
     * A month grid also holds days of the neighbouring months, so a number can occur twice. Below
     * 15 the first match belongs to the shown month, because small numbers repeat only among the
     * next month's trailing days. From 15 up the last match is kept, because those repeat only
     * among the previous month's leading days. In the March 2017 grid, 27 appears among February's
     * leading days and again in March.
     */
    private static View cell(GridView grid, int day) {
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        View found = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, grid);
            if (((TextView) v.findViewById(R.id.cell_eng_date)).getText().toString().equals("" + day)) {
                found = v;
                if (day < 15) {
                    return v;
                }
            }
        }
        // Throws instead of returning null so the failure names the missing day.
        if (found != null) {
            return found;
        }
        throw new AssertionError("no cell " + day);
    }

    @Test
    public void monthView() {
        AppHost.install();
        MainActivity main = AppHost.start();
        // "+" opens the simple note for today; the user saves one.
        main.findViewById(R.id.img_add_note).performClick();
        // The note intent carries today's date under dayDate; the day-view intents below use
        // passdate instead.
        Intent note = started(main);
        assertEquals("2017-03-15", note.getStringExtra("dayDate"));
        saveNote(note, "Temple visit");

        // next month by button, back by swipe: the grid is redrawn with the saved event
        main.findViewById(R.id.mright).performClick();
        AppHost.settle(300);
        ViewPager pager = (ViewPager) main.findViewById(R.id.flipper);
        // Pages count months from January 2015: March 2017 is 2*12+2 = 26, so one step right is
        // 27, and page 14 is March 2016.
        assertEquals(27, pager.getCurrentItem());
        main.onSwipePrevious();
        AppHost.settle(300);
        assertEquals(26, pager.getCurrentItem());
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        // 35 cells: March 2017 begins on a Wednesday and weeks begin on Sunday, so three February
        // days lead, then 31 March days and one April day.
        assertEquals(35, grid.getAdapter().getCount());
        View today = cell(grid, 15);
        // The 15th is date 1 of the Malayalam month, the same day the jump-to-date test reaches
        // with month 8, date 1.
        assertEquals("1", ((TextView) today.findViewById(R.id.cell_mal_date)).getText().toString());
        // The dot on the 15th comes from the saved note; the 14th has none, so the dot does not
        // show on every cell.
        assertEquals(View.VISIBLE, today.findViewById(R.id.cell_event).getVisibility());
        assertEquals(View.INVISIBLE, cell(grid, 14).findViewById(R.id.cell_event).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 12).findViewById(R.id.cell_moon).getVisibility());
        // 5 March 2017 is a Sunday and its number is drawn opaque red; Monday the 6th is opaque
        // black.
        assertEquals(0xFFFF0000, ((TextView) cell(grid, 5).findViewById(R.id.cell_eng_date)).getCurrentTextColor());
        assertEquals(0xFF000000, ((TextView) cell(grid, 6).findViewById(R.id.cell_eng_date)).getCurrentTextColor());

        // a day-cell tap opens that day
        cell(grid, 20).performClick();
        // A tap on a day cell starts the day view with that cell's date as passdate.
        assertEquals("2017-03-20", started(main).getStringExtra("passdate"));
        // the pager itself; today is marked only in March of this year
        assertEquals(R.drawable.calendar_today_bg, shadowOf(today.getBackground()).getCreatedFromResId());
        // Today's cell has the today background. After moving to page 14 (March 2016), the 15th
        // read from the same grid has the plain background, so the mark depends on year and month,
        // not on the day number alone.
        pager.setCurrentItem(14);
        AppHost.settle(300);
        // The greedy pattern drops everything up to the last space, so a heading ending in " 2016"
        // becomes "2016".
        assertEquals("2016", ((TextView) main.findViewById(R.id.txt_month_display)).getText().toString().replaceAll(".* ", ""));
        assertEquals(R.drawable.calendar_cell_bg, shadowOf(cell(grid, 15).getBackground()).getCreatedFromResId());
        // the today panel opens today
        main.findViewById(R.id.layout_current_event).performClick();
        // The today panel ignores the page shown: from March 2016 it still opens 15 March 2017.
        assertEquals("2017-03-15", started(main).getStringExtra("passdate"));
        // "Week" opens the week view
        main.findViewById(R.id.txt_week).performClick();
        AppHost.settle(300);
        // The Week button puts a DayViewFragment into the content frame.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof DayViewFragment);
    }

    @Test
    public void monthViewListsTodaysNoteBesideAnUntitledAllDayEvent() {
        Application app = AppHost.install();
        // Another calendar app saved an all-day event today without a title (all-day bounds are UTC midnights).
        ContentValues event = new ContentValues();
        // The event is inserted straight into the calendar provider with no title; its start and
        // end are 86,400,000 ms, one day, apart.
        event.put(CalendarContract.Events.CALENDAR_ID, 1);
        event.put(CalendarContract.Events.DTSTART, 1489536000000L);
        event.put(CalendarContract.Events.DTEND, 1489622400000L);
        event.put(CalendarContract.Events.ALL_DAY, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        MainActivity main = AppHost.start();
        main.findViewById(R.id.img_add_note).performClick();
        saveNote(started(main), "Temple visit");
        // Moving to the next month and back redraws the grid, so the note saved just before is
        // read.
        main.findViewById(R.id.mright).performClick();
        main.onSwipePrevious();
        AppHost.settle(300);
        View today = cell((GridView) main.findViewById(R.id.gridView1), 15);
        // The saved note still shows its dot on the 15th, although the provider holds an untitled
        // all-day event on the same day.
        assertEquals(View.VISIBLE, today.findViewById(R.id.cell_event).getVisibility());
    }

    @Test
    public void weekView() {
        AppHost.install();
        MainActivity main = AppHost.start();
        main.findViewById(R.id.img_add_note).performClick();
        saveNote(started(main), "Temple visit");
        main.findViewById(R.id.txt_week).performClick();
        AppHost.settle(300);
        // The week strip has seven cells starting on Sunday, so child 3 is Wednesday the 15th,
        // whose Malayalam day ends in " 1".
        LinearLayout cells = (LinearLayout) main.findViewById(R.id.oddlayout1);
        assertEquals(7, cells.getChildCount());
        TextView mal = (TextView) cells.getChildAt(3).findViewById(R.id.txv_malayalam_day);
        assertTrue(mal.getText().toString(), mal.getText().toString().endsWith(" 1"));
        assertTrue(hasText(cells.getChildAt(3), "Temple visit"));
        // the Sunday cell opens its day
        cells.getChildAt(0).findViewById(R.id.weeklayout).performClick();
        // Child 0 of the current week is Sunday 12 March.
        assertEquals("2017-03-12", started(main).getStringExtra("passdate"));
        // swipes are the other way round: a swipe to the next page shows the previous week
        main.onSwipeNext();
        AppHost.settle(300);
        // onSwipeNext moved back one week: Sunday is now 5 March, and Wednesday 8 March shows
        // Womens Day.
        assertTrue(hasText(cells.getChildAt(3), "Womens Day"));
        cells.getChildAt(0).findViewById(R.id.weeklayout).performClick();
        assertEquals("2017-03-05", started(main).getStringExtra("passdate"));
        // Two swipes the other way move forward two weeks, to 19–25 March, so child 6, the
        // Saturday, opens the 25th.
        main.onSwipePrevious();
        AppHost.settle(300);
        main.onSwipePrevious();
        AppHost.settle(300);
        cells.getChildAt(6).findViewById(R.id.weeklayout).performClick();
        assertEquals("2017-03-25", started(main).getStringExtra("passdate"));
    }

    @Test
    public void dayView() {
        AppHost.install();
        AppHost.start();
        // After each save or delete a fresh DayView is launched from this same intent, and the
        // test reads that new instance.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DayView.class).putExtra("passdate", "2017-03-15");
        DayView day = AppHost.launch(DayView.class, open);
        // add note for the shown day, then the event shows in the day's list
        day.findViewById(R.id.img_note).performClick();
        Intent note = started(day);
        assertEquals("2017-03-15", note.getStringExtra("dayDate"));
        saveNote(note, "Pooja at home");
        day = AppHost.launch(DayView.class, open);

        assertEquals("15", text(day, R.id.engdate));
        assertFalse(text(day, R.id.maldate).isEmpty());
        assertFalse(text(day, R.id.shaka).isEmpty());
        // The 15th needs at least two rows in nalukal; after moving to the 16th there must be
        // exactly two, so a new day replaces its rows instead of appending them.
        assertTrue(((TableLayout) day.findViewById(R.id.nalukal)).getChildCount() >= 2);
        // Each of these time fields only has to contain a digit; their values are not checked.
        for (int id : new int[] {R.id.raahu_time, R.id.guli_time, R.id.suhur_time, R.id.u_thiru_time, R.id.a_thiru_time}) {
            assertTrue(text(day, id).matches(".*\\d.*"));
        }
        // The weather image shows for the 15th and is gone for the 16th.
        assertEquals(View.VISIBLE, day.findViewById(R.id.img_wether).getVisibility());
        assertTrue(hasText(day.findViewById(R.id.day_details), "Meenam Sankramam"));
        View details = day.findViewById(R.id.day_details);
        // Only the saved note gives an event_title row; festival text such as Meenam Sankramam
        // sits elsewhere in day_details.
        List<View> titles = all(details, R.id.event_title);
        assertEquals(1, titles.size());
        assertEquals("Pooja at home", ((TextView) titles.get(0)).getText().toString());
        // A title tap opens the detail screen, and the edit button opens the simple-note update
        // screen.
        titles.get(0).performClick();
        assertEquals(EventDetailDisplayActivity.class.getName(), started(day).getComponent().getClassName());
        all(details, R.id.event_edit).get(0).performClick();
        assertEquals(ActivitySimpleNoteUpdate.class.getName(), started(day).getComponent().getClassName());
        // Delete asks first; only the positive button removes the note, and a relaunched view then
        // lists no titles.
        deleteButton(details).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(200);
        day = AppHost.launch(DayView.class, open);
        assertEquals(0, all(day.findViewById(R.id.day_details), R.id.event_title).size());

        // next day by button, previous by swipe and button
        day.findViewById(R.id.button5).performClick();
        // button5 moves to the next day and button4 to the previous one: 15 becomes 16 by button,
        // 15 again by swipe, then 13 after two presses, whose details list Grihapravesham.
        AppHost.settle(200);
        assertEquals("16", text(day, R.id.engdate));
        assertEquals(View.GONE, day.findViewById(R.id.img_wether).getVisibility());
        // the new day's naal and thidhi rows replace the old ones
        assertEquals(2, ((TableLayout) day.findViewById(R.id.nalukal)).getChildCount());
        // swipes are the other way round: a swipe to the next page shows the previous day
        day.onSwipeNext();
        AppHost.settle(200);
        assertEquals("15", text(day, R.id.engdate));
        day.findViewById(R.id.button4).performClick();
        AppHost.settle(200);
        day.findViewById(R.id.button4).performClick();
        AppHost.settle(200);
        assertEquals("13", text(day, R.id.engdate));
        assertTrue(hasText(day.findViewById(R.id.day_details), "Grihapravesham"));
    }

    @Test
    public void jumpToDate() {
        AppHost.install();
        AppHost.start();
        JumpToDate jump = AppHost.launch(JumpToDate.class, new Intent());
        // Wheel positions are zero based: month 6 and day 9 give 10 July, which btn_go opens as a
        // 2017 date.
        jump.monthWheel.setCurrentItem(6, false);
        jump.dayWheel.setCurrentItem(9, false);
        jump.findViewById(R.id.btn_go).performClick();
        assertEquals("2017-07-10", started(jump).getStringExtra("passdate"));

        // Malayalam month 8, date 1 is 15 March 2017; month 5 has no 30th
        jump = AppHost.launch(JumpToDate.class, new Intent());
        // btn_search reads the same wheels as a Malayalam date: positions 7 and 0 are month 8,
        // date 1, which opens 15 March 2017.
        jump.monthWheel.setCurrentItem(7, false);
        jump.dayWheel.setCurrentItem(0, false);
        jump.findViewById(R.id.btn_search).performClick();
        assertEquals("2017-03-15", started(jump).getStringExtra("passdate"));
        jump = AppHost.launch(JumpToDate.class, new Intent());
        // Positions 4 and 29 ask for the 30th of Malayalam month 5, which has none; a toast says
        // so and the screen stays open.
        jump.monthWheel.setCurrentItem(4, false);
        jump.dayWheel.setCurrentItem(29, false);
        jump.findViewById(R.id.btn_search).performClick();
        assertEquals("Selected date is not available.", ShadowToast.getTextOfLatestToast());
        assertFalse(jump.isFinishing());
    }

    @Test
    public void searchResultDayView() {
        AppHost.install();
        AppHost.start();
        // The note for 1 April is saved from a hand-built intent, with no tap in MainActivity.
        saveNote(new Intent(RuntimeEnvironment.getApplication(), ActivitySimpleNote.class).putExtra("dayDate", "2017-04-01"),
                "Vishu shopping");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchDateDayView.class)
                .putExtra("passdate", "2017-03-31");
        SearchDateDayView day = AppHost.launch(SearchDateDayView.class, open);
        assertEquals("31", text(day, R.id.engdate));
        assertTrue(((TableLayout) day.findViewById(R.id.nalukal)).getChildCount() >= 2);
        assertTrue(text(day, R.id.raahu_time).matches(".*\\d.*"));
        assertTrue(text(day, R.id.suhur_time).matches(".*\\d.*"));
        // eventView is hidden on 31 March, which has no event, and shown after moving to 1 April,
        // the day of the note; that day also has three rows in nalukal.
        assertEquals(View.INVISIBLE, day.findViewById(R.id.eventView).getVisibility());
        day.findViewById(R.id.button5).performClick();
        AppHost.settle(200);
        assertEquals("1", text(day, R.id.engdate));
        assertEquals(3, ((TableLayout) day.findViewById(R.id.nalukal)).getChildCount());
        assertEquals(View.VISIBLE, day.findViewById(R.id.eventView).getVisibility());
        assertFalse(day.isFinishing());
    }

    @Test
    public void widgets() {
        Application app = AppHost.install();
        AppHost.start();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        // Each fake widget gets an id; the update broadcast to its provider fills its views, which
        // getViewFor returns.
        int large = shadow.createWidget(WidgetLargeProvider.class, R.layout.widget_large);
        int small = shadow.createWidget(WidgetSmallProvider.class, R.layout.widget_small);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, WidgetLargeProvider.class)));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, WidgetSmallProvider.class)));
        AppHost.settle(200);
        View largeView = shadow.getViewFor(large);
        View smallView = shadow.getViewFor(small);
        // Every image slot must hold a drawable, so each provider drew into all of them.
        for (int id : new int[] {R.id.imgDate, R.id.imgMalayalam, R.id.imgNaal, R.id.imgRahuTime}) {
            assertNotNull(((ImageView) largeView.findViewById(id)).getDrawable());
        }
        for (int id : new int[] {R.id.imgDate, R.id.imgDay, R.id.imgMonth}) {
            assertNotNull(((ImageView) smallView.findViewById(id)).getDrawable());
        }
        // a tap on either widget sends its Splash intent (request code 1 large, 0 small);
        // Robolectric's RemoteViews do not send it on performClick
        for (int code = 0; code < 2; code++) {
            // With FLAG_NO_CREATE the call returns null unless a PendingIntent with this request
            // code and an equal Splash intent already exists, so a non-null result shows that both
            // providers registered their tap intents.
            PendingIntent tap = PendingIntent.getActivity(app, code, new Intent(app, Splash.class),
                    PendingIntent.FLAG_NO_CREATE);
            assertNotNull(tap);
            assertEquals(Splash.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
        }
    }
    @Test
    public void eventDotKeysTellJanuary11FromNovember1() {
        // A single Profile dated 11-01-2017 in its email and website fields, stored under the map
        // key 1_7, which is also the only key passed in.
        Profile jan11 = new Profile();
        jan11.setEmail("11-01-2017");
        jan11.setWebsite("11-01-2017");
        HashMap<String, ArrayList<Profile>> events = new HashMap<>();
        events.put("1_7", new ArrayList<>(Arrays.asList(jan11)));
        HashSet dots = EventListing.collectEventDates(events, Arrays.asList("1_7"));
        // Cell 0 holds 11 January 2017 and cell 1 holds 1 November 2017, whose day and month
        // numbers are the same two swapped; only cell 0 may show the dot.
        ArrayList<CalendarEntry> cells = new ArrayList<>(Arrays.asList(
                new CalendarEntry(11, 27, 1, 2017, "BLACK"), new CalendarEntry(1, 15, 11, 2017, "BLACK")));
        // A plain activity that has been set up is enough as the adapter's context; getView is
        // then called with a null parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarAdapter adapter = new CalendarAdapter(activity, 0, cells, dots);
        assertEquals(View.VISIBLE, adapter.getView(0, null, null).findViewById(R.id.cell_event).getVisibility());
        assertEquals(View.INVISIBLE, adapter.getView(1, null, null).findViewById(R.id.cell_event).getVisibility());
    }
}
