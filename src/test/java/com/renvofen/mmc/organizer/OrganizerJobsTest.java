/*
 * Exercises the organizer from a fresh install. Events are seeded through CalendarEventManager or
 * created through EventCreate, then listed, filtered, shared, exported, edited, searched and
 * deleted. The results are checked both in the calendar provider and in the app's own mmcal.db.
 * The field main holds the running test's MainActivity, and paid() and the @After method write the
 * purchase flag through it, so a test must set main before calling paid(). Files the tests write
 * under the relative folder data, such as voice notes, are removed after every test, together with
 * the spinner property one test sets.
 */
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

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.renvofen.mmc.CalendarUtils;

import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrganizerJobsTest {

    private MainActivity main;

    /**
     * Runs after each test: it clears the paid flag so no test inherits a purchase, drops the
     * spinner system property and removes the data folder tree.
     */
    @After
    public void unpaid() {
        if (main != null) {
            main.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("INAPPPURCHASE", false).commit();
        }
        System.clearProperty("robolectric.useRealSpinnerSelection");
        delete(new File("data"));
    }

    /**
     * Deletes depth first, children before their folder, since File.delete leaves a non-empty
     * folder in place; listFiles returns null for a plain file or a missing path, which ends the
     * recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Marks the in-app purchase as made; the EventCreate test shows that saving is refused while
     * this flag is false.
     */
    private void paid() {
        main.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("INAPPPURCHASE", true).commit();
    }

    /**
     * Builds the activity and runs setup (create, start, resume), then settles 300 ms; the
     * controller is returned so a test can drive later lifecycle steps or recreate the activity.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppHost.settle(300);
        return controller;
    }

    /**
     * Clicks every child whose text equals the given text exactly; each child must be a TextView,
     * or the cast throws.
     */
    private static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(text)) {
                group.getChildAt(i).performClick();
            }
        }
    }

    /** A recording as CreateVoiceNote's save leaves it: a file in tempDir named in CalendarUtils. */
    private static void recordVoiceNote(Activity activity, String name) throws Exception {
        // The path is relative to the working folder, which is why the @After method deletes data.
        String dir = "data/data/" + activity.getPackageName() + "/tempDir/";
        new File(dir).mkdirs();
        FileOutputStream out = new FileOutputStream(dir + name);
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        // These three fields hold the folder, the file name and the full path. EventCreate's save
        // then moves the file into audioFile under the same name, as the create test checks.
        CalendarUtils.subHeaderText = dir;
        CalendarUtils.footerText = name;
        CalendarUtils.headerText = dir + name;
    }

    /** Organizer "+" -> simple note -> its "advanced" link -> EventCreate. */
    private ActivityController<EventCreate> openEventCreate() throws Exception {
        // The organizer must be open first, since the "+" used next belongs to it.
        openOrganizer();
        main.findViewById(R.id.img_add_note).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The simple note's class is taken from the started intent rather than fixed, and it is
        // launched with that intent.
        Activity note = AppHost.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        note.findViewById(R.id.tv_advane_view).performClick();
        // EventCreate is opened through open() so the caller gets its controller.
        return open(EventCreate.class, shadowOf(note).getNextStartedActivity());
    }

    private Cursor localEvent(long providerId) {
        // Opens mmcal.db directly and finds the app's own row for a provider event id; the tests
        // read its columns by position (1, 3, 4, 10), and a missing row fails the test.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("mmcal.db").getPath(), null, 0);
        Cursor cursor = db.rawQuery("SELECT * FROM Event WHERE I_CalendarEventID = ?", new String[] { "" + providerId });
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    private Cursor providerEvent(String titleStart) {
        // Matches by title prefix with LIKE and returns the first row; no match fails the test.
        Cursor cursor = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null,
                "title LIKE ?", new String[] { titleStart + "%" }, null);
        assertTrue(titleStart, cursor.moveToFirst());
        return cursor;
    }

    /** An event of the app, saved as EventCreate's task saves it (category, optional RRULE and attendee). */
    private long seed(String title, int category, String rrule, Record attendee) {
        // The category argument goes into record.recurrence and the RRULE into remoteId; seeded
        // this way, id 3 lists under Work and id 2 under Personal. The event starts 20 March 2017
        // at 10:00 local time and lasts 3,600,000 ms, one hour. createEvent's return value is used
        // as the provider event id.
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

    /**
     * Maps each organizer row to its event title, or to "[Category]" for a header row without
     * event_title, giving lists such as [[Work], Team meeting].
     */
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

    /**
     * Finds a view inside the row at the given index; row 0 is a category header here, so the
     * first event is row 1.
     */
    private View row(int index, int id) {
        return ((ViewGroup) main.findViewById(R.id.linear_notes_details)).getChildAt(index).findViewById(id);
    }

    /**
     * With which below 0 only the positive button is pressed; otherwise the list item is picked
     * first. It acts on the latest AlertDialog and then settles 500 ms.
     */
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
        // Position header count + 1 is the second drawer entry, which opens the organizer; the
        // main looper is idled 300 ms before the longer settle.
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
        // The meeting has category 3 and one attendee; the walk has category 2 and repeats daily
        // until 22 March, so it occurs on the 20th, 21st and 22nd.
        seed("Team meeting", 3, null, guest);
        seed("Morning walk", 2, "FREQ=DAILY;UNTIL=20170322T246060", null);

        Fragment organizer = openOrganizer();
        assertTrue(String.valueOf(organizer), organizer instanceof OrganizerFragment);
        ArrayList<String> titles = rowTitles();
        // Six rows: two headers, the meeting and three walk occurrences (2 + 1 + 3).
        assertEquals(titles.toString(), 6, titles.size());
        assertTrue(titles.toString(), titles.contains("[Work]") && titles.contains("[Personal]"));
        assertTrue(titles.toString(), titles.contains("Team meeting") && titles.contains("Morning walk"));

        // Filter: the category selector lists the names; "Work" keeps the meeting only.
        main.findViewById(R.id.img_category).performClick();
        // The category button starts CategorySelector, launched here from that intent.
        Intent selector = shadowOf(main).getNextStartedActivity();
        Activity categories = AppHost.launch(CategorySelector.class, selector);
        ViewGroup buttons = (ViewGroup) categories.findViewById(R.id.yearListLayout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals("Work")) {
                buttons.getChildAt(i).performClick();
            }
        }
        // The selector finishes after the pick; onResume is called by hand so the fragment reloads
        // with the new filter.
        assertTrue(categories.isFinishing());
        organizer.onResume();
        AppHost.settle(1500);
        assertEquals("[[Work], Team meeting]", rowTitles().toString());

        // Share and attendees of the meeting.
        row(1, R.id.event_share).performClick();
        // Share sends the event's text under title; the attendees intent carries one id, for Anu.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertTrue(share.getStringExtra("title").startsWith("Team meeting"));
        row(1, R.id.event_attendees).performClick();
        Intent attendees = shadowOf(main).getNextStartedActivity();
        assertEquals(AttandeeSelector.class.getName(), attendees.getComponent().getClassName());
        assertEquals(1, ((ArrayList) attendees.getSerializableExtra("id_val")).size());

        // Export the shown month to .xls, then the database file.
        main.findViewById(R.id.img_export).performClick();
        // The export dialog is confirmed without picking an item.
        choose(-1);
        // Storage is not mounted here: both go to the app's fallback folders.
        File sheet = new File(main.getDir("MM Calendar", 0), "Mar_2017_Work.xls");
        HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(sheet));
        assertTrue(book.getSheetAt(0).getRow(1).getCell(2).getStringCellValue().startsWith("Team meeting"));
        assertEquals(1, book.getSheetAt(0).getLastRowNum());
        main.findViewById(R.id.img_export_db).performClick();
        File db = new File(new File(Environment.getExternalStorageDirectory(), "MM Calendar"), "mmcal.db");
        // The database copy may land in either folder, so either one passes.
        assertTrue(db.length() > 0 || new File(main.getDir("MM Calendar", 0), "mmcal.db").length() > 0);

        // Back to all categories: delete one occurrence of the walk, then the whole series.
        OrganizerFragment.categoryFilter = "All";
        organizer.onResume();
        AppHost.settle(1500);
        // lastIndexOf picks the walk's last occurrence, and choice 0 deletes only that one,
        // leaving 5 rows. Choice 1 on the first remaining walk then deletes the whole series,
        // leaving the Work rows and no provider event titled Morning walk.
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

    @Test
    public void eventCreateSavesAPaidEventAndEventUpdateEditsIt() throws Exception {
        // As on a device, a spinner tells its selection listener on the next layout, not at once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AppHost.install();
        main = AppHost.start();
        ActivityController<EventCreate> controller = openEventCreate();
        EventCreate create = controller.get();
        create.titleInput.setText("Temple visit");
        create.findViewById(R.id.btn_save).performClick();
        assertEquals("Please purchase the application for using this feature.", ShadowToast.getTextOfLatestToast());
        // An unpaid save shows the purchase toast and writes no provider event.
        assertEquals(0, main.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null).getCount());

        // Bought meanwhile: back on the form (onStart reads the flag again), the title kept.
        paid();
        // Stopping and restarting the same controller runs onStart again with the flag now set,
        // while the typed title stays in the field.
        controller.pause().stop().restart().start().resume();
        AppHost.settle(300);
        assertEquals("Temple visit", create.titleInput.getText().toString());
        // These choices show up in the checks below: category position 2 is stored as 3 in local
        // column 1, high priority as H in column 4, reminder position 3 as 10 minutes and
        // repetition position 1 as FREQ=DAILY.
        create.categorySpinner.setSelection(2);
        create.findViewById(R.id.rb_priority_h).performClick();
        create.findViewById(R.id.rb_status_c).performClick();
        ((Spinner) create.findViewById(R.id.spnr_eventRemainder)).setSelection(3);
        ((Spinner) create.findViewById(R.id.spnr_eventRepetition)).setSelection(1);
        AppHost.settle(300);
        // The picker fragment is found by its tag and given the date directly; Calendar months are
        // zero based, so MARCH is passed, and the RRULE's UNTIL reads 20170318.
        create.untilDateView.performClick();
        AppHost.settle(300);
        ((EndDatePickerFragment) create.getSupportFragmentManager().findFragmentByTag("fragment_date_picker"))
                .onDateSet(null, 2017, Calendar.MARCH, 18);
        // A contact picked from the address book.
        Uri raw = main.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        // A raw contact with a display name is inserted, so a contact exists for the id 1 that the
        // pick result returns.
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, ContentUris.parseId(raw));
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "Biju");
        main.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, name);
        create.findViewById(R.id.btn_participants).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        // The pick is answered with RESULT_OK and that contact's URI, and one participant row then
        // appears.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1)));
        assertEquals(1, ((ViewGroup) create.findViewById(R.id.rel_added_participants)).getChildCount());
        // The recording is saved with the event: local column 10 holds its name, and the file ends
        // up in audioFile.
        recordVoiceNote(create, "temple.3gp");
        create.findViewById(R.id.btn_save).performClick();
        // Saving returns to MainActivity with SELECTED_FRAGMENT set to Organizer; that intent is
        // reused below to reopen it.
        Intent back = AppHost.waitForStart(create, 5000);
        assertEquals(String.valueOf(back), "Organizer", back.getStringExtra("SELECTED_FRAGMENT"));

        Cursor event = providerEvent("Temple visit");
        assertEquals("FREQ=DAILY;UNTIL=20170318T246060", event.getString(event.getColumnIndex("rrule")));
        long id = event.getLong(event.getColumnIndex("_id"));
        Cursor local = localEvent(id);
        assertEquals(3, local.getInt(1));
        assertEquals(1, local.getInt(3));
        assertEquals("H", local.getString(4));
        assertEquals("temple.3gp", local.getString(10));
        assertTrue(new File("data/data/" + main.getPackageName() + "/audioFile/temple.3gp").exists());
        // One reminder row and one attendee row are stored under the provider event id.
        Cursor reminder = main.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, "event_id = " + id, null, null);
        assertTrue(reminder.moveToFirst());
        assertEquals(10, reminder.getInt(reminder.getColumnIndex("minutes")));
        assertEquals(1, main.getContentResolver().query(CalendarContract.Attendees.CONTENT_URI, null, "event_id = " + id, null, null).getCount());

        // Edit: organizer row -> detail -> edit (paid) -> save the whole series with a new title.
        main = AppHost.launch(MainActivity.class, back);
        ((ViewGroup) main.findViewById(R.id.linear_notes_details)).getChildAt(1).performClick();
        // Row 1 is the first event under its category header; its tap starts the detail screen.
        Activity detail = AppHost.launch(EventDetailDisplayActivity.class, shadowOf(main).getNextStartedActivity());
        detail.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EventUpdate.class.getName(), edit.getComponent().getClassName());
        EventUpdate update = AppHost.launch(EventUpdate.class, edit);
        // EventUpdate may ask first about a repeating event; the positive button is pressed only
        // when that dialog is showing.
        AlertDialog scope = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (scope != null && scope.isShowing()) {
            scope.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(300);
        }
        update.titleInput.setText("Temple festival");
        update.findViewById(R.id.btn_save).performClick();
        assertNotNull(AppHost.waitForStart(update, 5000));
        Cursor edited = providerEvent("Temple festival");
        // Still a daily series, until the date the user set.
        assertEquals("FREQ=DAILY;UNTIL=20170318T246060", edited.getString(edited.getColumnIndex("rrule")));
        // After the title change the series keeps its RRULE and its local category 3.
        assertEquals(3, localEvent(edited.getLong(edited.getColumnIndex("_id"))).getInt(1));
    }

    @Test
    public void eventDetailShowsTheEventAndPlaysItsVoiceNote() throws Exception {
        AppHost.install();
        main = AppHost.start();
        // The recording is moved by hand into audioFile, where the create test finds a saved
        // event's voice note.
        recordVoiceNote(main, "walk.3gp");
        new File("data/data/" + main.getPackageName() + "/audioFile/").mkdirs();
        new File(CalendarUtils.headerText).renameTo(new File("data/data/" + main.getPackageName() + "/audioFile/walk.3gp"));
        seed("Evening walk", 2, null, null);
        openOrganizer();
        ((ViewGroup) main.findViewById(R.id.linear_notes_details)).getChildAt(1).performClick();
        Activity detail = AppHost.launch(EventDetailDisplayActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Evening walk", ((TextView) detail.findViewById(R.id.et_eventTitle)).getText().toString());
        // Category 2 is shown as Personal.
        assertEquals("Personal", ((TextView) detail.findViewById(R.id.et_category)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.play).getVisibility());
        detail.findViewById(R.id.play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        // The play intent names only the file, so the path is rebuilt under audioFile.
        String path = "data/data/" + main.getPackageName() + "/audioFile/" + play.getStringExtra("voice_note");
        // ShadowMediaPlayer needs media info registered for this data source: a 4000 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlaybackActivity player = AppHost.launch(MediaPlaybackActivity.class, play);
        player.findViewById(R.id.ButtonPlayStop).performClick();
        assertTrue(player.player.isPlaying());
        // The seek bar's maximum equals the registered duration.
        assertEquals(4000, player.seekBar.getMax());
    }

    @Test
    public void eventUpdateStartDatePickerOutlivesTurningTheDevice() throws Exception {
        AppHost.install();
        main = AppHost.start();
        paid();
        seed("Evening walk", 2, null, null);
        openOrganizer();
        ((ViewGroup) main.findViewById(R.id.linear_notes_details)).getChildAt(1).performClick();
        Activity detail = AppHost.launch(EventDetailDisplayActivity.class, shadowOf(main).getNextStartedActivity());
        detail.findViewById(R.id.iv_edit).performClick();
        ActivityController<EventUpdate> controller = open(EventUpdate.class, shadowOf(detail).getNextStartedActivity());
        // Opening the start-date picker adds a fragment tagged fragment_date_picker, and
        // recreate() rebuilds the activity as a rotation does.
        controller.get().fromDateView.performClick();
        controller.recreate();
        AppHost.settle(300);
        // The fragment found on the new instance must be the restored picker, and the date it is
        // given must reach the new EventUpdate, so startDay becomes 24.
        EventUpdate update = controller.get();
        ((StartDateSetListener) update.getSupportFragmentManager().findFragmentByTag("fragment_date_picker"))
                .onDateSet(null, 2017, Calendar.MARCH, 24);
        assertEquals(24, update.startDay);
    }

    /**
     * Item count of a list's adapter, read without any layout pass.
     */
    private static int count(Activity activity, int listId) {
        return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void eventSearchListsTheChosenYearAndMonth() throws Exception {
        AppHost.install();
        main = AppHost.start();
        seed("Team meeting", 3, null, null);
        openOrganizer();
        main.findViewById(R.id.img_category).performClick();
        Activity selector = AppHost.launch(CategorySelector.class, shadowOf(main).getNextStartedActivity());
        selector.findViewById(R.id.txt_advancedSearch).performClick();
        ActivityController<EventSearchActivity> controller = open(EventSearchActivity.class, shadowOf(selector).getNextStartedActivity());
        EventSearchActivity search = controller.get();
        // The one seeded event matches before any filter; typing zzz hides it, and clearing the
        // box restores it.
        assertEquals(1, count(search, R.id.list_event));
        ((EditText) search.findViewById(R.id.search)).setText("zzz");
        AppHost.settle(300);
        assertEquals(0, count(search, R.id.list_event));
        ((EditText) search.findViewById(R.id.search)).setText("");

        // Each row gives the chooser, the label to click and the expected count. The picks build
        // on each other: year 2017 stays chosen while the months are tried, so April gives 0 and
        // March gives the meeting's 1.
        String[][] picks = { { "year", "2016", "0" }, { "year", "2017", "1" }, { "month", "April", "0" }, { "month", "March", "1" } };
        for (String[] pick : picks) {
            search.findViewById(pick[0].equals("year") ? R.id.year_btn : R.id.btn_month).performClick();
            Intent next = shadowOf(search).getNextStartedActivity();
            Class<? extends Activity> type = pick[0].equals("year") ? SearchYearSelector.class : MonthSelector.class;
            Activity chooser = AppHost.launch(type, next);
            clickText((ViewGroup) chooser.findViewById(R.id.yearListLayout), pick[1]);
            assertTrue(chooser.isFinishing());
            // Pausing and resuming lets the search screen pick up the chooser's result.
            controller.pause().resume();
            AppHost.settle(300);
            assertEquals(pick[1], Integer.parseInt(pick[2]), count(search, R.id.list_event));
        }
    }

    @Test
    public void dinaphalamPageShowsItsOwnDay() throws Exception {
        AppHost.install();
        main = AppHost.start();
        // Month 1 and date 1 mean 1 February, with the month counted from 0.
        Intent day = new Intent(main, DetailedDinaphalam.class).putExtra("month", 1).putExtra("date", 1);
        ActivityController<DetailedDinaphalam> controller = open(DetailedDinaphalam.class, day);
        // Turning the device rebuilds the screen with its pages.
        controller.recreate();
        AppHost.settle(300);
        DetailedDinaphalam dinaphalam = controller.get();
        String shown = null;
        // Several DayFragments may be attached, so the page is chosen by its position field, 32.
        for (android.support.v4.app.Fragment page : dinaphalam.getSupportFragmentManager().getFragments()) {
            if (page instanceof DayFragment && ((DayFragment) page).position == 32) {
                shown = ((DayFragment) page).captionView.getText().toString();
            }
        }
        // 1 February is page 32; its caption is that day's text, not a neighbour's.
        assertEquals(new BirthDateRepository().findBirthDate(dinaphalam, 1, 1).value3, shown);
    }

    @Test
    public void aDailyEventOfTwentySixHoursKeepsItsSpan() throws Exception {
        AppHost.install();
        main = AppHost.start();
        EventRecord record = new EventRecord();
        record.title = "Retreat";
        record.category = "Hall";
        record.recurrence = 2;
        record.lastModified = 1;
        Calendar start = Calendar.getInstance();
        start.set(2017, Calendar.MARCH, 20, 10, 0, 0);
        record.startMillis = start.getTimeInMillis();
        // The end is 26 hours after the start, and the provider must store the repeating event's
        // duration as PT26H0M, in hours and minutes with no day part.
        record.endMillis = record.startMillis + 26 * 3600000L;
        record.repeatRule = "H";
        record.remoteId = "FREQ=DAILY;UNTIL=20170324T246060";
        record.attendees = new ArrayList();
        new CalendarEventManager(main).createEvent(record, true);
        Cursor event = providerEvent("Retreat");
        assertEquals("PT26H0M", event.getString(event.getColumnIndex("duration")));
    }

    private static View categoryRow(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<View>();
        // A row is the parent of the first view whose text contains the name, found by
        // findViewsWithText, which ignores case; null when nothing matches.
        activity.findViewById(R.id.linear_notes_details).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (View) found.get(0).getParent();
    }

    @Test
    public void categoriesAreAddedEditedRefusedAndDeletedWithTheirEvents() throws Exception {
        AppHost.install();
        main = AppHost.start();
        paid();
        EventCreate create = openEventCreate().get();
        create.findViewById(R.id.bt_addnewtype).performClick();
        Activity categories = open(UserDefinedCategoryActivity.class, shadowOf(create).getNextStartedActivity()).get();
        EditText name = (EditText) categories.findViewById(R.id.et_categoryname);
        ((Spinner) categories.findViewById(R.id.spnr_categorycolorList)).setSelection(3);
        // The colour at position 3 was chosen once and is kept for every save below.
        View save = categories.findViewById(R.id.bt_catsave);
        save.performClick();
        // An empty name and the existing Work are refused by toast; Travel is then added.
        assertEquals("Enter Category Name", ShadowToast.getTextOfLatestToast());
        name.setText("Work");
        save.performClick();
        assertEquals("Category Name Exists", ShadowToast.getTextOfLatestToast());
        name.setText("Travel");
        save.performClick();
        assertEquals("Category Added", ShadowToast.getTextOfLatestToast());
        // The row's edit icon loads it into the same form, and save then renames Travel to Trips.
        categoryRow(categories, "Travel").findViewById(R.id.iv_edit).performClick();
        name.setText("Trips");
        save.performClick();
        assertTrue(categoryRow(categories, "Travel") == null && categoryRow(categories, "Trips") != null);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("mmcal.db").getPath(), null, 0);
        // The new category's id is read from Category_m and used as the seeded event's category.
        Cursor trips = db.rawQuery("SELECT I_CategoryID FROM Category_m WHERE U_CategoryName = 'Trips'", null);
        assertTrue(trips.moveToFirst());
        long id = seed("Road trip", trips.getInt(0), null, null);
        // Confirming the delete of Trips removes its row and the event filed under it, from both
        // mmcal.db and the provider.
        categoryRow(categories, "Trips").findViewById(R.id.iv_delete).performClick();
        choose(-1);
        assertEquals(null, categoryRow(categories, "Trips"));
        assertEquals(0, db.rawQuery("SELECT * FROM Event WHERE I_CalendarEventID = " + id, null).getCount());
        assertEquals(0, main.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, "_id = " + id, null, null).getCount());
    }

    @Test
    public void attendeesAreAddedByHandToTheAddressBookListedAndCalled() throws Exception {
        AppHost.install();
        main = AppHost.start();
        paid();
        EventCreate create = openEventCreate().get();
        create.titleInput.setText("Wedding");
        // The manual-entry popup's fields are reached through the activity's public fields.
        create.findViewById(R.id.btn_new_participants).performClick();
        create.contactName.setText("Chandran");
        create.contactEmail.setText("chandran@example.com");
        create.contactPhone.setText("9447000002");
        ((CheckBox) create.popupDialog.findViewById(R.id.cb_addressBookSave)).setChecked(true);
        // et_device is clicked on the latest dialog before adding; with the address-book box
        // checked, the add saves a contact with a phone number.
        ShadowDialog.getLatestDialog().findViewById(R.id.et_device).performClick();
        create.popupDialog.findViewById(R.id.addContact).performClick();
        AppHost.settle(300);
        Cursor contact = main.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                "display_name = 'Chandran' AND has_phone_number = 1", null, null);
        assertEquals(1, contact.getCount());
        assertEquals(1, ((ViewGroup) create.findViewById(R.id.rel_added_participants)).getChildCount());
        create.findViewById(R.id.btn_save).performClick();

        // The save's return intent reopens MainActivity, where row 1 is the Wedding event.
        main = AppHost.launch(MainActivity.class, AppHost.waitForStart(create, 5000));
        row(1, R.id.event_attendees).performClick();
        Activity attendees = AppHost.launch(AttandeeSelector.class, shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) attendees.findViewById(R.id.list_attendee);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent call = shadowOf(attendees).getNextStartedActivity();
        // A tap on the only attendee starts a call; the stored number comes back with a leading
        // plus.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+9447000002", call.getData().toString());
    }
}
