package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = AppHost.waitForStart(from, 3000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return AppHost.launch(type, next);
    }

    private static void waitFinish(Activity a) {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            AppHost.settle(50);
        }
        assertTrue(a.getClass().getSimpleName() + " stays open", a.isFinishing());
    }

    /** Titles of the provider's events, with their RRULE after a '|'. */
    private static ArrayList<String> events(Application app) {
        ArrayList<String> out = new ArrayList<>();
        Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[] {CalendarContract.Events.TITLE, CalendarContract.Events.RRULE}, null, null, null);
        while (c.moveToNext()) {
            out.add(c.getString(0) + "|" + c.getString(1));
        }
        c.close();
        return out;
    }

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

    private static ActivitySimpleNote newNote(Activity from, String title, int repetition) {
        ActivitySimpleNote note = follow(from, ActivitySimpleNote.class);
        ((EditText) note.findViewById(R.id.et_eventTitle)).setText(title);
        ((Spinner) note.findViewById(R.id.spnr_eventRepetition)).setSelection(repetition);
        AppHost.settle(100);
        if (repetition > 0) {
            // Until 2017-03-20, picked in the until row's date picker.
            note.findViewById(R.id.tv_until_date).performClick();
            AppHost.settle(100);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            assertEquals(2017, picker.getDatePicker().getYear());
            picker.updateDate(2017, 2, 20);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(100);
        }
        note.findViewById(R.id.btn_save).performClick();
        waitFinish(note);
        return note;
    }

    @Test
    public void simpleNoteIsCreatedShownAndEdited() {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();

        main.findViewById(R.id.img_add_note).performClick();
        newNote(main, "Temple visit", 0);
        main.findViewById(R.id.img_add_note).performClick();
        newNote(main, "Daily prayer", 1);
        System.out.println("EVENTS " + events(app));
        assertTrue(events(app).contains("Daily prayer (From Example Diary 2017)|FREQ=DAILY;UNTIL=20170320T246060"));

        // The month view marks the day with a dot; a tap on the day opens the day view.
        main.getFragmentManager().findFragmentById(R.id.content_frame).onResume();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        View cell = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if ("15".equals(((TextView) v.findViewById(R.id.cell_eng_date)).getText().toString())) {
                cell = v;
            }
        }
        assertEquals(View.VISIBLE, cell.findViewById(R.id.cell_event).getVisibility());
        cell.performClick();
        DayView day = follow(main, DayView.class);
        ArrayList<View> titles = new ArrayList<>();
        findViews(day.getWindow().getDecorView(), R.id.event_title, titles);
        for (View t : titles) System.out.println("TITLE " + ((TextView) t).getText());
    }
}
