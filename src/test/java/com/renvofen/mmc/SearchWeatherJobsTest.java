/*
 * Drives the advanced search and weather screens through Robolectric as a user would, then reads
 * the result rows, the calendar provider or the weather views. Each test starts the app through
 * AppHost. Selector activities are answered by pick, which hands their result back to
 * MainActivity. The weather tests start WeatherServerStub as the HTTP proxy and stop it in
 * finally. They wait on WeatherFragment's static progress dialog, up to 100 rounds of 50 ms, so
 * assertions run only after a fetch has ended. The helpers field, rows and events turn the stub's
 * feed, the search table and the calendar into values to compare.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvofen.mmc.search.MalmonthSelector;
import com.renvofen.mmc.search.SearchReminder;
import com.renvofen.mmc.stubs.WeatherServerStub;
import com.renvofen.mmc.year2017.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J24 advanced search and J25 weather. */
@RunWith(RobolectricTestRunner.class)
public class SearchWeatherJobsTest {

    @Test
    public void advancedSearchListsDatesOpensThemAndWritesNotes() {
        AppHost.install();
        MainActivity main = AppHost.start();
        AlmanacJobsTest.open(main, 11);
        // No month nor naal chosen: the search refuses with its message.
        main.findViewById(R.id.search).performClick();
        // Only the toast's length is checked, so its wording may change; rows() returns an empty
        // list here because search_list_set is not visible.
        assertTrue(AlmanacJobsTest.text(ShadowToast.getLatestToast().getView()).length() > 1);
        assertTrue(rows(main).isEmpty());

        // Naal 1 (Ashwathi) in all months of 2017.
        pick(main, R.id.mal_btn, R.id.mth0);
        pick(main, R.id.naal_btn, R.id.naal1);
        main.findViewById(R.id.search).performClick();
        List<TableRow> found = rows(main);
        assertEquals(14, found.size());
        // Each result row holds the date as a tag: column 1 opens the day and column 0 is the tick
        // box; both carry the date string (see the March check below).
        String date = (String) found.get(0).getChildAt(1).getTag();
        found.get(0).getChildAt(1).performClick();
        // The intent started by the click must name SearchDateDayView, and its "passdate" extra
        // must equal the tag of the tapped cell.
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDateDayView.class.getName(), day.getComponent().getClassName());
        assertEquals(date, day.getStringExtra("passdate"));
        // A ticked date gets a reminder through SearchReminder, written to the calendar.
        found.get(0).getChildAt(0).performClick();
        main.findViewById(R.id.btnReminder).performClick();
        Intent remind = shadowOf(main).getNextStartedActivity();
        // The reminder screen is run with the very intent the button started, so it sees the
        // ticked dates.
        Activity reminder = AppHost.launch(SearchReminder.class, remind);
        ((EditText) reminder.findViewById(R.id.titleEt)).setText("Temple visit");
        reminder.findViewById(R.id.saveBtn).performClick();
        // events() counts calendar rows whose title contains the text, so 1 means exactly one
        // event was written for the ticked date.
        assertEquals(1, events(main, "Temple visit"));

        // Thidhi 1 in the Malayalam month Meenam of the year picked (2017).
        main.findViewById(R.id.thidhiSearchBtn).performClick();
        // No view has id 3, so pick falls back to the third child of yearListLayout, which here is
        // 2017.
        pick(main, R.id.year_btn, 3);
        pick(main, R.id.mal_btn, R.id.mth8);
        pick(main, R.id.naal_btn, R.id.thidhi1);
        main.findViewById(R.id.search).performClick();
        assertEquals(2, rows(main).size());

        // A weekday in the English month March: four or five dates, all in March.
        main.findViewById(R.id.daySearchBtn).performClick();
        // Two taps in one selector: mthsEng switches it to English months, then mth3 picks March.
        pick(main, R.id.mal_btn, R.id.mthsEng, R.id.mth3);
        pick(main, R.id.naal_btn, R.id.week1);
        main.findViewById(R.id.search).performClick();
        found = rows(main);
        // A 31-day month is 4 weeks plus 3 days, so three weekdays occur five times and the rest
        // four.
        assertTrue(found.size() == 4 || found.size() == 5);
        for (TableRow row : found) {
            assertTrue(((String) row.getChildAt(0).getTag()).startsWith("2017-03-"));
        }

        // Special days by text: Vishu opens its day; ticked, its note goes to the calendar.
        main.findViewById(R.id.pradhanadivasmSearch).performClick();
        ((EditText) main.findViewById(R.id.pradhanadisam_txt)).setText("vishu");
        // No search button is pressed: typing into pradhanadisam_txt is enough for the rows to be
        // read.
        found = rows(main);
        assertEquals(1, found.size());
        found.get(0).getChildAt(1).performClick();
        assertEquals("2017-04-14", shadowOf(main).getNextStartedActivity().getStringExtra("passdate"));
        found.get(0).getChildAt(0).performClick();
        // Ticking a special day opens a dialog whose saveBtn must be pressed before btnReminder.
        // The 100 ms settle lets the calendar write land before it is counted.
        ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn).performClick();
        main.findViewById(R.id.btnReminder).performClick();
        AppHost.settle(100);
        assertEquals(1, events(main, "Vishu"));
    }

    /** The Malayalam month picker, rebuilt from its saved state (e.g. turned), still returns a month. */
    @Test
    public void malayalamMonthPickerWorksAfterItIsRecreated() {
        AppHost.install();
        MainActivity main = AppHost.start();
        AlmanacJobsTest.open(main, 11);
        main.findViewById(R.id.mal_btn).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<MalmonthSelector> selector = Robolectric.buildActivity(MalmonthSelector.class, request).setup();
        // recreate() rebuilds the selector from its saved instance state, as a rotation does,
        // before a month is tapped.
        selector.recreate();
        selector.get().findViewById(R.id.mth3).performClick();
        // The result carries the month as the string "3" under "Resultdata", matching mth3.
        assertEquals("3", shadowOf(selector.get()).getResultIntent().getStringExtra("Resultdata"));
    }

    @Test
    public void weatherOfAChosenCityAndOfAnUnknownOne() throws Exception {
        WeatherServerStub server = WeatherServerStub.start();
        // The proxy is set before any weather screen opens, so every forecast request reaches the
        // stub.
        server.useAsHttpProxy();
        try {
            MainActivity main = weatherOfKochi();
            // Backslashes are stripped so that JSON escapes such as \/ in the raw feed compare
            // equal to the text shown on screen.
            String feed = WeatherServerStub.bodyFor("Kochi").replace("\\", "");
            assertEquals(field(feed, "tempCelcius"), ((TextView) main.findViewById(R.id.txt_degree)).getText().toString());
            assertEquals(field(feed, "desc"), ((TextView) main.findViewById(R.id.txt_desc)).getText().toString());
            assertEquals("Humidity:" + field(feed, "humidity") + "%", ((TextView) main.findViewById(R.id.humidity)).getText().toString());
            assertEquals("Cloud Cover:" + field(feed, "cloudCover") + "%",
                    ((TextView) main.findViewById(R.id.cloudcover)).getText().toString());
            ImageView icon = (ImageView) main.findViewById(R.id.img_weather);
            // Either a background or a drawable counts, so the check holds whichever way the icon
            // is set.
            assertTrue(icon.getVisibility() == View.VISIBLE && (icon.getBackground() != null || icon.getDrawable() != null));
            // The day view's weather page restores the saved place and fetches it again.
            Activity page = AppHost.launch(WeatherPageActivity.class, new Intent());
            awaitForecast();
            assertEquals(field(feed, "tempCelcius"), ((TextView) page.findViewById(R.id.txt_degree)).getText().toString());
            page.findViewById(R.id.img_back).performClick();
            assertTrue(page.isFinishing());
            // Dubai is not in the feed (404): the progress dialog closes all the same.
            choose(main, R.id.layout_spinner_state, R.id.recyclerViewState, "Gulf");
            choose(main, R.id.layout_spinner_city, R.id.recyclerViewCity, "Dubai");
            // The progress dialog is a static field shared by the fragment and these helpers. If
            // the failed fetch left it showing, this check would fail after choose's 5-second
            // wait.
            assertFalse(WeatherFragment.mProgressDialog.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aNewStateWithoutAPlaceDropsTheOldPlaceOnResume() throws Exception {
        WeatherServerStub server = WeatherServerStub.start();
        server.useAsHttpProxy();
        try {
            MainActivity main = weatherOfKochi();
            // Another state, no place yet; back on the screen the Kerala place is neither shown nor fetched.
            choose(main, R.id.layout_spinner_state, R.id.recyclerViewState, "Karnataka");
            // onResume is called directly on the fragment in content_frame, standing in for a
            // return to the screen.
            main.getFragmentManager().findFragmentById(R.id.content_frame).onResume();
            awaitForecast();
            assertEquals("", ((TextView) main.findViewById(R.id.txt_city)).getText().toString());
            assertEquals("", ((TextView) main.findViewById(R.id.txt_degree)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Starts the app, opens the weather screen from the drawer and picks Kerala, then Kochi. */
    private static MainActivity weatherOfKochi() {
        AppHost.install();
        MainActivity main = AppHost.start();
        ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.left_drawer);
        // Group 2 of the drawer has no children, so one group click opens the weather screen.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 0);
        // Runs 400 ms of main-looper time so the weather screen is in place before its pickers are
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        choose(main, R.id.layout_spinner_state, R.id.recyclerViewState, "Kerala");
        choose(main, R.id.layout_spinner_city, R.id.recyclerViewCity, "Kochi");
        return main;
    }

    /** Lets the looper run while the weather progress dialog shows, up to five seconds. */
    private static void awaitForecast() {
        // 100 rounds of 50 ms give the 5-second cap; the loop stops early as soon as the dialog
        // closes.
        for (int i = 0; i < 100 && WeatherFragment.mProgressDialog.isShowing(); i++) {
            AppHost.settle(50);
        }
    }

    /** Opens a picker, taps the row named, and lets the looper run until any forecast has come. */
    private static void choose(MainActivity main, int picker, int list, String name) {
        // Runs 1100 ms of main-looper time first, so delayed work from the previous step is done
        // before the picker opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        main.findViewById(picker).performClick();
        RecyclerView rows = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(list);
        // A RecyclerView creates child rows only after measure and layout; the tall 800×8000 frame
        // binds rows well past a screen's height so the loop can find them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 8000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Requiring "|" right after the name stops a row such as "Kochi…" from matching a
            // longer name that only begins with it. Every matching row is clicked.
            if (AlmanacJobsTest.text(rows.getChildAt(i)).startsWith(name + "|")) {
                rows.getChildAt(i).performClick();
            }
        }
        for (int i = 0; i < 100 && WeatherFragment.mProgressDialog.isShowing(); i++) {
            AppHost.settle(50);
        }
    }

    private static String field(String feed, String name) {
        // Only quoted string values match "name":"value"; a missing or non-string field fails the
        // assertion, which is labelled with the field name.
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(feed);
        assertTrue(name, m.find());
        return m.group(1);
    }

    /** Clicks a button of the search that opens a selector, taps the choices there, hands back its answer. */
    private static void pick(MainActivity main, int button, int... choices) {
        main.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity selector;
        try {
            // The selector class is read from the intent the button started, so one helper serves
            // the month, naal and year selectors.
            selector = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), request.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        for (int choice : choices) {
            View view = selector.findViewById(choice);
            // When choice is not an id in the selector's layout, as with a year number, it is
            // taken as a 1-based position in yearListLayout.
            if (view == null) {
                // The year selector's buttons: the n-th year of its list.
                view = ((android.view.ViewGroup) selector.findViewById(R.id.yearListLayout)).getChildAt(choice - 1);
            }
            view.performClick();
        }
        // Delivers the selector's result code and intent to MainActivity as onActivityResult
        // would, then lets posted work run.
        shadowOf(main).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        AppHost.settle(50);
    }

    private static List<TableRow> rows(MainActivity main) {
        List<TableRow> rows = new ArrayList<>();
        TableLayout list = (TableLayout) main.findViewById(R.id.search_list_set1);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TableRow) list.getChildAt(i));
        }
        // The rows are discarded unless search_list_set is shown, so rows left hidden from an
        // earlier search count as none.
        return main.findViewById(R.id.search_list_set).getVisibility() == View.VISIBLE ? rows : new ArrayList<TableRow>();
    }

    private static int events(Activity activity, String title) {
        // The LIKE pattern %title% matches any title containing the text. The cursor is closed
        // before the count is returned.
        Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null,
                CalendarContract.Events.TITLE + " LIKE ?", new String[] {"%" + title + "%"}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
