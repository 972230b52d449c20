package com.renvofen.mmc.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renvofen.mmc.AppHost;
import com.renvofen.mmc.MainActivity;
import com.renvofen.mmc.OrganizerFragment;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrganizerJobsTest {

    private MainActivity main;

    @After
    public void unpaid() {
        if (main != null) {
            main.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("INAPPPURCHASE", false).commit();
        }
    }

    /** An event of the app, saved as EventCreate's task saves it (category, optional RRULE and attendee). */
    private long seed(String title, int category, String rrule, Record attendee) {
        EventRecord record = new EventRecord();
        record.title = title;
        record.note = title + " notes";
        record.category = "Hall";
        record.recurrence = category;
        record.lastModified = 1;
        Calendar start = Calendar.getInstance();
        start.set(2017, Calendar.MARCH, 20, 10, 0, 0);
        record.startMillis = start.getTimeInMillis();
        record.endMillis = record.startMillis + 3600000L;
        record.repeatRule = "H";
        record.remoteId = rrule;
        record.attendees = new ArrayList();
        if (attendee != null) {
            record.attendees.add(attendee);
        }
        return new CalendarEventManager(main).createEvent(record, true);
    }

    private ArrayList<String> rowTitles() {
        ArrayList<String> titles = new ArrayList<String>();
        ViewGroup list = (ViewGroup) main.findViewById(R.id.linear_notes_details);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.event_title);
            TextView category = (TextView) list.getChildAt(i).findViewById(R.id.tv_category_title);
            titles.add(title != null ? title.getText().toString() : "[" + category.getText() + "]");
        }
        return titles;
    }

    private View row(int index, int id) {
        return ((ViewGroup) main.findViewById(R.id.linear_notes_details)).getChildAt(index).findViewById(id);
    }

    private static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (which >= 0) {
            shadowOf(dialog).clickOnItem(which);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(500);
    }

    private Fragment openOrganizer() {
        ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, drawer.getHeaderViewsCount() + 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.settle(1500);
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void organizerListFiltersDeletesSharesAndExports() throws Exception {
        AppHost.install();
        main = AppHost.start();
        Record guest = new Record();
        guest.setTitle("Anu");
        guest.setSubtitle("9447000001");
        seed("Team meeting", 3, null, guest);
        seed("Morning walk", 2, "FREQ=DAILY;UNTIL=20170322T246060", null);

        Fragment organizer = openOrganizer();
        assertTrue(String.valueOf(organizer), organizer instanceof OrganizerFragment);
        ArrayList<String> titles = rowTitles();
        assertEquals(titles.toString(), 6, titles.size());
        assertTrue(titles.toString(), titles.contains("[Work]") && titles.contains("[Personal]"));
        assertTrue(titles.toString(), titles.contains("Team meeting") && titles.contains("Morning walk"));

        // Filter: the category selector lists the names; "Work" keeps the meeting only.
        main.findViewById(R.id.img_category).performClick();
        Intent selector = shadowOf(main).getNextStartedActivity();
        Activity categories = AppHost.launch(CategorySelector.class, selector);
        ViewGroup buttons = (ViewGroup) categories.findViewById(R.id.yearListLayout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals("Work")) {
                buttons.getChildAt(i).performClick();
            }
        }
        assertTrue(categories.isFinishing());
        organizer.onResume();
        AppHost.settle(1500);
        assertEquals("[[Work], Team meeting]", rowTitles().toString());

        // Share and attendees of the meeting.
        row(1, R.id.event_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertTrue(share.getStringExtra("title").startsWith("Team meeting"));
        row(1, R.id.event_attendees).performClick();
        Intent attendees = shadowOf(main).getNextStartedActivity();
        assertEquals(AttandeeSelector.class.getName(), attendees.getComponent().getClassName());
        assertEquals(1, ((ArrayList) attendees.getSerializableExtra("id_val")).size());

        // Export the shown month to .xls, then the database file.
        main.findViewById(R.id.img_export).performClick();
        choose(-1);
        // Storage is not mounted here: both go to the app's fallback folders.
        File sheet = new File(main.getDir("MM Calendar", 0), "Mar_2017_Work.xls");
        HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(sheet));
        assertTrue(book.getSheetAt(0).getRow(1).getCell(2).getStringCellValue().startsWith("Team meeting"));
        assertEquals(1, book.getSheetAt(0).getLastRowNum());
        main.findViewById(R.id.img_export_db).performClick();
        File db = new File(new File(Environment.getExternalStorageDirectory(), "MM Calendar"), "mmcal.db");
        assertTrue(db.length() > 0 || new File(main.getDir("MM Calendar", 0), "mmcal.db").length() > 0);

        // Back to all categories: delete one occurrence of the walk, then the whole series.
        OrganizerFragment.categoryFilter = "All";
        organizer.onResume();
        AppHost.settle(1500);
        int walks = rowTitles().lastIndexOf("Morning walk");
        row(walks, R.id.event_delete).performClick();
        choose(0);
        AppHost.settle(1500);
        titles = rowTitles();
        assertEquals(titles.toString(), 5, titles.size());
        row(titles.indexOf("Morning walk"), R.id.event_delete).performClick();
        choose(1);
        AppHost.settle(1500);
        assertEquals("[[Work], Team meeting]", rowTitles().toString());
        Cursor events = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null,
                "title LIKE 'Morning walk%'", null, null);
        assertNotNull(events);
        assertEquals(0, events.getCount());
        events.close();
    }
}
