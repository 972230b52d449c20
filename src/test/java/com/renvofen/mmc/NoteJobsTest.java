/*
 * Robolectric tests drive the note screens, the voice recorder, the app's services and its backup
 * agent through their UI, then check what ends up in the calendar provider, in shared preferences
 * and in the app's mmcal.db database. The helpers chain activities together: follow waits for the
 * started intent and launches the matching activity, and waitFinish polls until an activity
 * finishes. newNote and editFromDayView each script a whole create or edit round trip on top of
 * those two. Each test installs a fresh host with AppHost.install and AppHost.start before
 * clicking. The event assertions compare the provider's whole list, so they depend on the order in
 * which the provider returns rows.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvofen.mmc.organizer.CalendarBackUpSyncService;
import com.renvofen.mmc.organizer.EventCreate;
import com.renvofen.mmc.organizer.MyFileBackupAgent;
import com.renvofen.mmc.organizer.calendarSyncService;
import com.renvofen.mmc.organizer.oneTimeProcessService;
import com.renvofen.mmc.year2017.R;

import java.io.File;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

    /**
     * Fails when nothing was started within the 3000 passed to AppHost.waitForStart, or when the
     * started component is another class. Otherwise it launches the expected type with the very
     * intent that was started.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = AppHost.waitForStart(from, 3000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return AppHost.launch(type, next);
    }

    /**
     * Gives the activity at most 100 rounds of AppHost.settle(50) to finish. A save that leaves
     * the screen open fails here, and the message names the activity's class.
     */
    private static void waitFinish(Activity a) {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            AppHost.settle(50);
        }
        assertTrue(a.getClass().getSimpleName() + " stays open", a.isFinishing());
    }

    /** Titles of the provider's events, with their RRULE after a '|'. */
    private static ArrayList<String> events(Application app) {
        ArrayList<String> out = new ArrayList<>();
        // No sort order is given, so the list follows the provider's default order. A null RRULE
        // becomes the text "null" through string concatenation, which is what the expected strings
        // use for one-off notes.
        Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[] {CalendarContract.Events.TITLE, CalendarContract.Events.RRULE}, null, null, null);
        while (c.moveToNext()) {
            out.add(c.getString(0) + "|" + c.getString(1));
        }
        c.close();
        return out;
    }

    /**
     * Walks depth-first, a parent before its children, so the list follows layout order. It
     * collects every match because list rows repeat the same id.
     */
    private static void findViews(View v, int id, ArrayList<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findViews(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /**
     * The caller must already have clicked the add-note button, because follow waits for that
     * start. repetition is a spinner position and day is a day of the third month; the note is
     * then saved and the screen must close.
     */
    private static void newNote(Activity from, String title, int repetition, int day) {
        ActivitySimpleNote note = follow(from, ActivitySimpleNote.class);
        ((EditText) note.findViewById(R.id.et_eventTitle)).setText(title);
        note.findViewById(R.id.iv_simple_note).performClick();
        AppHost.settle(100);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2017, 2, day);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) note.findViewById(R.id.spnr_eventRepetition)).setSelection(repetition);
        AppHost.settle(100);
        if (repetition > 0) {
            // Until 2017-03-20, picked in the until row's date picker.
            note.findViewById(R.id.tv_until_date).performClick();
            AppHost.settle(100);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2017, 2, 20);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(100);
            // Opened again, the picker shows the date picked.
            note.findViewById(R.id.tv_until_date).performClick();
            AppHost.settle(100);
            picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            assertEquals(20, picker.getDatePicker().getDayOfMonth());
            // The negative button closes the second picker without changing the until date already
            // picked.
            picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppHost.settle(100);
        }
        note.findViewById(R.id.btn_save).performClick();
        waitFinish(note);
    }

    /**
     * row indexes the edit icons in layout order as findViews returns them. choice is the button
     * pressed on the AlertDialog that the update screen shows first; the tests use POSITIVE for
     * the series and NEUTRAL for one occurrence.
     */
    private static void editFromDayView(DayView day, int row, int choice, String title) {
        ArrayList<View> edits = new ArrayList<>();
        findViews(day.getWindow().getDecorView(), R.id.event_edit, edits);
        edits.get(row).performClick();
        ActivitySimpleNoteUpdate update = follow(day, ActivitySimpleNoteUpdate.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(choice).performClick();
        AppHost.settle(100);
        ((EditText) update.findViewById(R.id.et_eventTitle)).setText(title);
        update.findViewById(R.id.btn_save).performClick();
        waitFinish(update);
    }

    /**
     * Creates a one-off note and a daily note on the same day, then checks the provider, the month
     * grid's marker, the order in the day view, and both kinds of repeat edit.
     */
    @Test
    public void simpleNoteIsCreatedShownAndEdited() {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();

        main.findViewById(R.id.img_add_note).performClick();
        newNote(main, "Temple visit", 0, 15);
        main.findViewById(R.id.img_add_note).performClick();
        newNote(main, "Daily prayer", 1, 15);
        // Both titles carry the same suffix in the provider. The one-off note shows "null" because
        // events() concatenates a null RRULE.
        assertEquals("[Temple visit (From Example Diary 2017)|null, Daily prayer (From Example Diary 2017)"
                + "|FREQ=DAILY;UNTIL=20170320T246060]", events(app).toString());

        // The month view marks the day with a dot; a tap on the day opens the day view.
        main.getFragmentManager().findFragmentById(R.id.content_frame).onResume();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        View cell = null;
        // Keeps the last cell whose date text is "15". If no cell matches, cell stays null and the
        // visibility check below throws.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if ("15".equals(((TextView) v.findViewById(R.id.cell_eng_date)).getText().toString())) {
                cell = v;
            }
        }
        assertEquals(View.VISIBLE, cell.findViewById(R.id.cell_event).getVisibility());
        cell.performClick();
        DayView day = follow(main, DayView.class);
        // The day view shows titles without the provider's suffix, with the one-off note first and
        // the daily one second.
        ArrayList<View> titles = new ArrayList<>();
        findViews(day.getWindow().getDecorView(), R.id.event_title, titles);
        assertEquals("Temple visit", ((TextView) titles.get(0)).getText().toString());
        assertEquals("Daily prayer", ((TextView) titles.get(1)).getText().toString());

        // Edit the repeating note from the day view's edit icon: the series, then this occurrence.
        editFromDayView(day, 1, DialogInterface.BUTTON_POSITIVE, "Morning prayer");
        // After the series edit, the re-created series is still the second row the provider
        // returns.
        assertEquals("Morning prayer (From Example Diary 2017)|FREQ=DAILY;UNTIL=20170320T246060", events(app).get(1));
        // The re-created series carries its own id in the location.
        Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[] {CalendarContract.Events._ID,
                CalendarContract.Events.EVENT_LOCATION}, CalendarContract.Events.TITLE + " LIKE 'Morning%'", null, null);
        // Fails unless some event title starts with "Morning".
        assertTrue(c.moveToFirst());
        // Rebuilds the location from the text before the first "||" plus this row's own _ID. For
        // example, location "x||42" with _ID 42 rebuilds to "x||42", so the check passes only when
        // the suffix is this row's id.
        assertEquals(c.getString(1).split("\\|\\|")[0] + "||" + c.getLong(0), c.getString(1));
        c.close();
        // The same grid cell starts a fresh DayView from main.
        cell.performClick();
        // NEUTRAL edits only this occurrence. The new event's RRULE comes back empty rather than
        // null, so nothing follows its '|'.
        editFromDayView(follow(main, DayView.class), 1, DialogInterface.BUTTON_NEUTRAL, "Evening prayer");
        // The occurrence becomes an event of its own; the series keeps its rule.
        assertEquals("[Temple visit (From Example Diary 2017)|null, Morning prayer (From Example Diary 2017)"
                + "|FREQ=DAILY;UNTIL=20170320T246060, Evening prayer (From Example Diary 2017)|]", events(app).toString());
    }

    /**
     * After a date is picked, the spinner's weekly and monthly entries (positions 2 and 3) are
     * relabelled from that date: the weekday name and the day of the month. Day 10 gives "every
     * Fri" and "every 10".
     */
    @Test
    public void pickedNoteDateRenamesTheWeeklyAndMonthlyRepetitions() {
        AppHost.install();
        MainActivity main = AppHost.start();
        main.findViewById(R.id.img_add_note).performClick();
        ActivitySimpleNote note = follow(main, ActivitySimpleNote.class);
        note.findViewById(R.id.iv_simple_note).performClick();
        AppHost.settle(100);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2017, 2, 10);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        Spinner repetition = (Spinner) note.findViewById(R.id.spnr_eventRepetition);
        assertEquals("Weekly (every Fri)", repetition.getAdapter().getItem(2));
        assertEquals("Monthly (every 10)", repetition.getAdapter().getItem(3));
    }

    @Test
    public void voiceNoteIsRecordedPlayedTwiceAndKeptForTheSave() throws Exception {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();
        SharedPreferences purchase = app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // Set before the UI flow that leads to the voice note, and reset to false in finally even
        // when an assertion fails.
        purchase.edit().putBoolean("INAPPPURCHASE", true).commit();
        try {
            main.findViewById(R.id.img_add_note).performClick();
            ActivitySimpleNote note = follow(main, ActivitySimpleNote.class);
            note.findViewById(R.id.tv_advane_view).performClick();
            EventCreate create = follow(note, EventCreate.class);
            create.findViewById(R.id.btn_voice_note).performClick();
            CreateVoiceNote voice = follow(create, CreateVoiceNote.class);

            voice.findViewById(R.id.iv_voice_record).performClick();
            // mode reads 0 after the first tap on record and 1 after a second tap two seconds
            // later.
            assertEquals(0, voice.mode);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            voice.findViewById(R.id.iv_voice_record).performClick();
            assertEquals(1, voice.mode);
            // CalendarUtils holds the recording in static fields. headerText must equal
            // subHeaderText followed by footerText, and footerText is the name the save keeps.
            String path = CalendarUtils.headerText;
            assertEquals(CalendarUtils.subHeaderText + CalendarUtils.footerText, path);
            // Gives the shadow player a 1500 ms duration with no preparation delay for that path,
            // so play can prepare and reach completion.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
            // A call in the wrong state fails as on a device.
            shadowOf(voice.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

            // Play to the end, then again: the timer ticks while it plays and stops after.
            for (int i = 0; i < 2; i++) {
                // In each pass, 1200 ms of playback shows 00:00:01 (one whole second). Another
                // 1000 ms brings it to 2200 ms, past the 1500 ms length, so playback has ended.
                // The second pass shows that play works again after completion, while EMULATE
                // makes any call in the wrong state fail.
                voice.findViewById(R.id.iv_voice_play).performClick();
                assertTrue("play " + i, voice.player.isPlaying());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
                assertEquals("00:00:01", voice.timerText.getText().toString());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertFalse(voice.player.isPlaying());
            }
            // Saving must finish the screen, set dirtyFlag and leave the file name unchanged.
            String name = CalendarUtils.footerText;
            voice.findViewById(R.id.btn_voice_save).performClick();
            assertTrue(voice.isFinishing());
            assertTrue(CalendarUtils.dirtyFlag);
            assertEquals(name, CalendarUtils.footerText);

            // EventUpdate opens the re-recorder on a saved note; closing it unsaved forgets the note.
            File saved = new File("data/data/" + app.getPackageName() + "/audioFile/" + name);
            saved.getParentFile().mkdirs();
            assertTrue(saved.createNewFile());
            Intent again = new Intent(app, CreateVoiceNoteUpdate.class);
            again.putExtra("EventAudioUpdated", "haveAudio");
            again.putExtra("audioName", name);
            CreateVoiceNoteUpdate update = AppHost.launch(CreateVoiceNoteUpdate.class, again);
            // headerText is read after the launch, so the registered source matches the path the
            // update screen has set.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CalendarUtils.headerText), new ShadowMediaPlayer.MediaInfo(1500, 0));
            update.findViewById(R.id.iv_voice_play).performClick();
            assertTrue(update.player.isPlaying());
            // Two seconds is longer than the 1500 ms clip, so playback has ended before recording
            // starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Recording over it deletes the note it replaces.
            update.findViewById(R.id.iv_voice_record).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(saved.exists());
            update.findViewById(R.id.iv_voice_close).performClick();
            assertTrue(update.isFinishing());
            // Closing without saving clears footerText to null.
            assertNull(CalendarUtils.footerText);
        } finally {
            purchase.edit().putBoolean("INAPPPURCHASE", false).commit();
        }
    }

    /**
     * Returns null when no event has the id, for example after it was deleted.
     */
    private static String location(Application app, long id) {
        Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id),
                new String[] {CalendarContract.Events.EVENT_LOCATION}, null, null, null);
        String location = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return location;
    }

    /**
     * Builds and creates only the first recorded intent whose component class matches. Creating
     * the service must leave it stopped by itself. Intents without a component are skipped, and
     * the method throws if nothing matches.
     */
    private static void runStarted(ArrayList<Intent> started, Class<? extends Service> type) {
        for (Intent intent : started) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                Service service = Robolectric.buildService(type, intent).create().get();
                assertTrue(shadowOf(service).isStoppedBySelf());
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    @Test
    public void backupRestoreAndHousekeepingKeepEventIdsInStep() throws Exception {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();
        ArrayList<Intent> started = new ArrayList<>();
        // Drains the start queue right after start, so runStarted can later replay the services
        // Splash started, one at a time, at the point the test needs them.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(next);
        }
        main.findViewById(R.id.img_add_note).performClick();
        newNote(main, "Temple visit", 0, 10);
        ContentResolver resolver = app.getContentResolver();
        Cursor c = resolver.query(CalendarContract.Events.CONTENT_URI, new String[] {CalendarContract.Events._ID,
                CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.CALENDAR_ID, CalendarContract.Events.TITLE,
                CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_TIMEZONE},
                null, null, null);
        assertTrue(c.moveToFirst());
        long id = c.getLong(0);
        // name is the location text before the first "||".
        String name = c.getString(1).split("\\|\\|")[0];
        assertEquals(name + "||" + id, c.getString(1));
        // A note dated before today lasts only its own date.
        assertEquals(c.getLong(4), c.getLong(5));
        ContentValues copy = new ContentValues();
        // Copies the whole row, _ID included, for re-inserting it later as a moved event.
        DatabaseUtils.cursorRowToContentValues(c, copy);
        c.close();

        // Splash's one-time pass gives an event saved without its id in the location that id.
        ContentValues old = new ContentValues();
        // Writing only the name drops the "||id" suffix, as if the event had been saved without
        // its id.
        old.put(CalendarContract.Events.EVENT_LOCATION, name);
        resolver.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), old, null, null);
        runStarted(started, oneTimeProcessService.class);
        assertEquals(name + "||" + id, location(app, id));

        // Splash's sync drops the kept deleted instances and instance keys of events gone.
        SharedPreferences deleted = app.getSharedPreferences("DELETED_EVENT_INSTANCE", 0);
        SharedPreferences instances = app.getSharedPreferences("EVENT_INSTANCE_PREFERENCE_CHECK", 0);
        // Seeds a deleted-instance entry and an instance key for an event id with no row, next to
        // the real id. After the sync, the deleted entry reads as an empty string and only the
        // real id's key remains.
        deleted.edit().putString("id", "999_1489561200000_1").commit();
        instances.edit().putBoolean("999", true).putBoolean("" + id, true).commit();
        runStarted(started, calendarSyncService.class);
        assertEquals("", deleted.getString("id", null));
        assertEquals(Collections.singleton("" + id), instances.getAll().keySet());

        // The backup agent backs up mmcal.db; a restore onto a calendar that gave the event a new
        // id runs the sync that moves the app's row and the location to the new id.
        MyFileBackupAgent agent = Robolectric.buildBackupAgent(MyFileBackupAgent.class).create().get();
        // Creating the agent must leave a non-empty mmcal.db in its files directory.
        assertTrue(new File(agent.getFilesDir(), "mmcal.db").length() > 0);
        File state = new File(app.getCacheDir(), "state");
        // The same state file is opened read-write (and created if missing) and used as the state
        // descriptor for both onBackup and onRestore.
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        agent.onBackup(null, BackupDataOutputFactory.newInstance(), fd);
        // Without _ID the provider assigns a new id. Deleting the old row then leaves only the
        // moved event, as a calendar restored with new ids would.
        copy.remove(CalendarContract.Events._ID);
        long moved = ContentUris.parseId(resolver.insert(CalendarContract.Events.CONTENT_URI, copy));
        resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null);
        // Restores empty backup data with app version 1; the agent must then start
        // CalendarBackUpSyncService.
        agent.onRestore(BackupDataInputBuilder.newBuilder().build(), 1, fd);
        Intent sync = shadowOf(agent).getNextStartedService();
        assertEquals(CalendarBackUpSyncService.class.getName(), sync.getComponent().getClassName());
        // create() runs the sync. Both the event's location and the app's Event row must then
        // point at the new id.
        Robolectric.buildService(CalendarBackUpSyncService.class, sync).create();
        assertEquals(name + "||" + moved, location(app, moved));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mmcal.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // longForQuery reads the first row, so this checks the app's Event row now holds the new
        // id.
        assertEquals(moved, DatabaseUtils.longForQuery(db, "SELECT I_CalendarEventID FROM Event", null));
        db.close();
    }
}
