/*
 * Exercises the almanac, reminder, widget and organizer queries on the data files as a first run
 * leaves them. Before each test, install sets up the host, the static DatabaseManager.dbList is
 * reset and SettingsInitializer.initialize runs, so each test sees the 2015, 2016 and 2017 year
 * files plus the event database. count reads a single number through SQL, and note wraps a date
 * string in the Note form that the date queries read.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.renvofen.mmc.almanac.CalendarRepository;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.almanac.DateIdQuery;
import com.renvofen.mmc.almanac.DateQueries;
import com.renvofen.mmc.almanac.GrehanilaQuery;
import com.renvofen.mmc.almanac.MuhoorthamQuery;
import com.renvofen.mmc.almanac.NamaskaramQuery;
import com.renvofen.mmc.almanac.PanchangamQuery;
import com.renvofen.mmc.almanac.SpecialDayDao;
import com.renvofen.mmc.almanac.SpecialDayQuery;
import com.renvofen.mmc.almanac.SpecialHeadQuery;
import com.renvofen.mmc.almanac.ThidhiDao;
import com.renvofen.mmc.almanac.UdhayasthamayamQuery;
import com.renvofen.mmc.almanac.VisheshadivasamQuery;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.date.CalendarUtils;
import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.notification.almanac.NamaskaraTimesQuery;
import com.renvofen.mmc.notification.almanac.RahuKaalamQuery;
import com.renvofen.mmc.notification.almanac.UdhayaAsthamayamQuery;
import com.renvofen.mmc.settings.SettingsInitializer;
import com.renvofen.mmc.toast.Banner;
import com.renvofen.mmc.toast.Bookmark;
import com.renvofen.mmc.toast.DateQuery;
import com.renvofen.mmc.toast.Note;
import com.renvofen.mmc.toast.Paging;
import com.renvofen.mmc.toast.Range;
import com.renvofen.mmc.widget.calendar.CalendarDay;
import com.renvofen.mmc.widget.calendar.CalendarLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data files as the app copies and reads them; the clock is 2017-03-15 (a Wednesday, 1 Meenam 1192). */
@RunWith(RobolectricTestRunner.class)
public class DataQueriesTest {

    private Application app;

    @Before
    public void firstRun() {
        app = AppHost.install();
        DatabaseManager.dbList = null; // a new process: nothing scanned yet
        new SettingsInitializer(app).initialize(); // what Splash's load task runs
    }

    /**
     * longForQuery returns the first column of the first row, so it serves COUNT(*) queries and
     * the single-id select of the category check alike.
     */
    private static long count(SQLiteDatabase db, String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    /**
     * Only text is set; the date queries take the date from it in yyyy-MM-dd form.
     */
    private static Note note(String date) {
        Note note = new Note();
        note.text = date;
        return note;
    }

    @Test
    public void firstRunCopyOpensEveryFileAndARestartKeepsUserData() {
        for (int year = 2015; year <= 2017; year++) {
            NamedDatabaseHelper helper = new NamedDatabaseHelper(app, year + ".db");
            SQLiteDatabase db = helper.getReadableDatabase();
            // 2016 is a leap year, so its DATE_TABLE has 366 rows against 365 for the other two.
            assertEquals(year == 2016 ? 366 : 365, count(db, "SELECT COUNT(*) FROM DATE_TABLE WHERE ENG_YEAR='" + year + "'"));
            assertEquals(12, count(db, "SELECT COUNT(*) FROM MONTH_DETAILS"));
            helper.close();
        }
        CalendarDatabaseHelper events = new CalendarDatabaseHelper(app);
        SQLiteDatabase db = events.getWritableDatabase();
        // Through count this reads the id of the type-2 category, not a count;
        // getDefaultCategoryId below expects the same 1.
        assertEquals(1, count(db, "SELECT I_CategoryID FROM Category_m WHERE I_CategoryType=2"));
        ContentValues row = new ContentValues();
        row.put("I_CategoryID", 1);
        row.put("I_CalendarEventID", 77);
        row.put("Voice_Note", "note.3gp");
        // A user row added after the first run; finding it once after the second initialize shows
        // the event database was kept, not replaced.
        db.insert("Event", null, row);
        events.close();

        // Splash runs again in the same process (the user opens the app again).
        new SettingsInitializer(app).initialize();
        db = new CalendarDatabaseHelper(app).getReadableDatabase();
        assertEquals(1, count(db, "SELECT COUNT(*) FROM Event WHERE I_CalendarEventID=77"));
        db.close();
    }

    @Test
    public void almanacQueriesReturnTheRowsOfADateIn2017() throws Exception {
        Note day = note("2017-03-15");
        Cursor info = DateQueries.queryDateInfo(app, day);
        info.moveToFirst();
        assertEquals("15", info.getString(info.getColumnIndex("ENG_DATE")));
        assertEquals("1", info.getString(info.getColumnIndex("MAL_DATE")));
        assertEquals("Meenam", info.getString(info.getColumnIndex("MAL_MONTH_NAME")));
        info.close();
        assertEquals(1, DateQueries.queryNaalList(app, day).size());
        assertEquals(1, DateQueries.queryThidhiList(app, day).size());
        // Raahu, udhayam and suhar times come from maps keyed by column-like names; the reminder
        // queries further down return the same times.
        assertEquals("12.34 pm - 2.04 pm", DateQueries.queryKaalamMap(app, day).get("RAAHU_TIME"));
        assertEquals("6.29", DateQueries.queryUdhayaasthamayangal(app, day).get("thiru_udhayam"));
        assertEquals("12.37", DateQueries.queryNamaskaraSamayam(app, day).get("suhar"));
        assertArrayEquals(new String[] {"Meenam Sankramam"}, DateQueries.queryVisheshamArray(app, day));
        Cursor muhoortham = DateQueries.queryMuhoorthangal(app, note("2017-03-05"));
        assertEquals(1, muhoortham.getCount());
        muhoortham.close();
        // The month view marks the full moon (thidhi 16) of 12 March.
        assertEquals("16", ((Bookmark) ThidhiDao.getThidhis(app, note("2017-03-12")).get(0)).getTitle());

        // The month lists of March 2017.
        assertEquals(31, UdhayasthamayamQuery.getUdhayasthamayam(app, "03", "2017").size());
        // 31 udhayam rows, one for each day of March.
        assertEquals(6, NamaskaramQuery.getNamaskaram(app, "03", "2017").size());
        assertEquals(6, MuhoorthamQuery.getMuhoorthangal(app, "03", "2017").size());
        // This query is given the month unpadded, "3", where its neighbours are given "03".
        assertEquals(3, VisheshadivasamQuery.getVisheshadivasam(app, "3", "2017").size());
        assertNotNull(GrehanilaQuery.getGrehanila(app, 3, "2017"));
        boolean found = false;
        for (Object item : SpecialDayDao.getSpecialDays(app, "03", "2017")) {
            found |= "2017-03-15".equals(((Range) item).getStart());
        }
        assertTrue(found);
        ArrayList banners = new SpecialDayQuery().getSpecialDays(app, 3, "2017");
        // The first banner's caption is its date; CalendarSync copies the same caption into each
        // calendar event's date.
        assertEquals("2017-03-08", ((Banner) banners.get(0)).caption);
        // Paging carries the year in total and the month in page for SpecialHeadQuery.
        Paging paging = new Paging();
        paging.setTotal(2017);
        paging.setPage(3);
        TreeMap heads = SpecialHeadQuery.getSpecialHeads(app, paging);
        assertTrue(heads.containsKey("2017-03-08"));
        // Month 8 with 1192 is the same Meenam that the jump-to-date check at the end resolves to
        // 15 March 2017.
        assertEquals(30, PanchangamQuery.getPanchangam(app, 8, 1192).size());
        // countSet counts non-null slots; 36 is one per month of the three years.
        assertEquals(36, countSet(PanchangamQuery.getEngMonthYears(app)));

        // The advanced search: by naal in a Malayalam month, by weekday, by name.
        DateQuery q = new DateQuery();
        // With mode at its default, month 8 and day 14 run the naal search inside Meenam 2017, and
        // 15 March must be among the hits.
        q.year = 2017;
        q.month = 8;
        q.day = 14;
        boolean naal = false;
        for (Object hit : new CalendarRepository().findNaalDates(app, q)) {
            naal |= "2017-03-15".equals(((HashMap) hit).get("engdate"));
        }
        assertTrue(naal);
        // mode 1 switches the same query object to the weekday search, with month 3 as March and
        // day 4 selecting the weekday, which falls five times in March 2017.
        q.mode = 1;
        q.month = 3;
        q.day = 4;
        assertEquals(5, new CalendarRepository().findDatesByWeekday(app, q).size());
        assertEquals("2017-03-08", ((HashMap) new CalendarRepository().searchSpecialDays(app, "2017", "Womens").get(0)).get("special_date"));
        assertEquals(1, new CategoryDao().getDefaultCategoryId(app));
        // The jump-to-date wheel: year index 2 (2017), 1 Meenam.
        assertEquals("2017-03-15", new DateIdQuery().getDateId(app, 2, 8, 1));
    }

    private static int countSet(String[] slots) {
        int n = 0;
        for (String s : slots) {
            n += s == null ? 0 : 1;
        }
        return n;
    }

    @Test
    public void reminderQueriesReadTodaysTimes() {
        // The two loaders take their arguments in different orders, year-month-day and
        // day-month-year; getEngDate returns the suhar time 12.37 and getStartDate the udhayam
        // 6.29, matching the date queries above.
        assertEquals("12.37", NamaskaraTimesQuery.loadNamaskaraTimes(app, 2017, 3, 15).getEngDate());
        assertEquals("6.29", UdhayaAsthamayamQuery.loadUdhayaAsthamayam(app, 15, 3, 2017).getStartDate());
        assertNotNull(RahuKaalamQuery.loadRahuKaalam(app, 2017));
    }

    @Test
    public void monthDataLoaderLabelsEveryMonthOfTheThreeYears() {
        MonthDataLoader loader = new MonthDataLoader(app);
        loader.loadMonthDetails();
        // Labels are indexed by year index * 12 + zero-based month, so March 2017 is 2 * 12 + 2 =
        // 26.
        assertEquals(36, MonthDataLoader.engMonthLabels.length);
        assertEquals(loader.monthMaster.getEntry(3) + "  2017", MonthDataLoader.engMonthLabels[26]);
        // The Malayalam label of a slot names two months, here Kumbham and Meenam, since Meenam
        // starts on 15 March.
        assertEquals("Kumbham - Meenam 1192", loader.getMalayalamMonths()[26]);
        assertEquals(36, loader.getYearMonthLabels().length);
    }

    @Test
    public void widgetLoaderReadsToday() {
        // loadDay reads today by the test clock, giving the same 15 March values as the date
        // queries.
        CalendarDay today = new CalendarLoader().loadDay(app);
        assertEquals("15", today.getEngDate());
        assertEquals("1", today.getMalDate());
        assertEquals("Meenam", today.getMalMonth());
        assertEquals("Chithira", today.getNakshatra1());
        assertEquals("12.34 pm - 2.04 pm", today.getRaahuTime());
    }

    @Test
    public void weekViewDatesAndRepeatRulesFollowTheStoredValues() {
        // Months are zero-based, so "2" is March. 15 March 2017 is a Wednesday, so its week runs
        // Sunday 12 to Saturday 18, and a shift of -1 gives 5 to 11; 31 December 2016, a Saturday,
        // with a shift of 1 gives 1 to 7 January, across the year end.
        String[][] cases = { // year, zero-based month, day, week shift, first and last day
            {"2017", "2", "15", "0", "2017-03-12", "2017-03-18"},
            {"2017", "2", "15", "-1", "2017-03-05", "2017-03-11"},
            {"2016", "11", "31", "1", "2017-01-01", "2017-01-07"},
        };
        for (String[] c : cases) {
            // commit writes synchronously, so getWeekDates reads the new values on the next line.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("setyear", c[0]).putString("setmonth", c[1]).putString("setday", c[2]).commit();
            String[] week = CalendarUtils.getWeekDates(app, Integer.parseInt(c[3]));
            assertEquals(c[4], week[0]);
            assertEquals(c[5], week[6]);
        }
        // A rule read back from the calendar provider picks the repeat spinner's item.
        assertEquals(2, com.renvofen.mmc.organizer.CalendarUtils.freqFromRRule("FREQ=WEEKLY;UNTIL=20171231T000000Z"));
        // A null rule gives index 0 rather than failing.
        assertEquals(0, com.renvofen.mmc.organizer.CalendarUtils.freqFromRRule(null));
    }
}
