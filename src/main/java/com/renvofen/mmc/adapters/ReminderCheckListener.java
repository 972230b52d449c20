/*
 * Handles a tap on a row's checkbox. Checking records the state, turns the row's dd-MM-yyyy date
 * into yyyy-MM-dd, and opens a note dialog with the row name as a fixed title, a time field,
 * reminder radios and a calendar spinner. It then wires SaveNoteListener, CancelNoteListener and
 * DialogCancelListener to that dialog. Unchecking clears the state and removes every event whose
 * description keys contain the row name.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ParseException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvofen.mmc.daynotes.CalendarSync2;
import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.year2017.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

final class ReminderCheckListener implements View.OnClickListener {

    final NotesAdapter adapter;
    final String calName;
    final String dateStr;
    final int position;
    final RowHolder holder;

    ReminderCheckListener(final NotesAdapter adapter, final String calName, final String dateStr,
                          final int position,
                          final RowHolder holder) {
        this.adapter = adapter;
        this.calName = calName;
        this.dateStr = dateStr;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // v is the clicked checkbox, and findViewById on a view returns the view itself when its
        // own id matches.
        CheckBox cb = (CheckBox) v.findViewById(R.id.check);
        if (cb.isChecked()) {

            HashMap eventM = new HashMap();
            // dateStr must be at least 7 characters long, or substring throws
            // StringIndexOutOfBoundsException.
            NotesAdapter.eventIds.put(calName + "_" + this.dateStr.substring(5, 7), this.dateStr + "");
            String array[] = this.dateStr.split("-");
            // Stored before the dialog opens, so getView shows the row as checked even while the
            // note is being written.
            adapter.checkedStates.set(position, true);
            ArrayList dateS = new ArrayList();
            Log.e("MM CAL1", "special_date : "
                    + this.dateStr);
            // Reformats the date, e.g. 05-03-2017 becomes 2017-03-05; if parsing fails, s stays
            // null and null is added to the list.
            SimpleDateFormat parserSDF = new SimpleDateFormat("dd-MM-yyyy");

            SimpleDateFormat today = new SimpleDateFormat("yyyy-MM-dd");
            String s = null;
            try {

                s = today.format(parserSDF.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            dateS.add(s);
            System.out.println("Reminding Dates :" + dateS.size());
            final Activity parentActivty = this.adapter.activity;
            // Size in dp scaled to pixels, e.g. density 2.0 gives 680 by 960 px.
            float dialogWidth = 340 * this.adapter.density;
            float dialogHeight = 480 * this.adapter.density;
            LinearLayout parentLinearLayout = (LinearLayout) parentActivty
                    .findViewById(R.id.popup);
            LayoutInflater inflater = (LayoutInflater) parentActivty
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a non-null root, inflate attaches the layout and returns that root, so
            // dialogView is then the activity's popup container; with a null root it is the new
            // layout itself.
            View dialogView = inflater.inflate(
                    R.layout.activity_viseshadivasom_note, parentLinearLayout);
            Dialog dialog = new Dialog(parentActivty);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.getWindow().setLayout((int) dialogWidth, (int) dialogHeight);
            // Outside touches cannot close the dialog, so it ends only through the buttons or a
            // cancel, which the cancel listener turns into an unchecked box.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogCancelListener(this.adapter,
                    this.holder.checkBox));
            dialog.show();
            // Replaces the adapter's date list with this row's single converted date before Save
            // can be pressed.
            this.adapter.selectedDates = dateS;
            EditText titleText = (EditText) dialogView.findViewById(R.id.titleEt);
            String title = "";
            // title is empty here, so the title field always shows the row name and cannot be
            // edited; unchecking later relies on this name being the saved description key.
            if (title.equals("")) {
                titleText.setText(calName);
                titleText.setEnabled(false);
            } else {
                titleText.setVisibility(View.GONE);
            }
            NotesAdapter.timeText = (TextView) dialogView
                    .findViewById(R.id.timeEt);
            // Starts as 00:00, which differs from the literal Time that SaveNoteListener treats as
            // no time given.
            StringBuilder dateB = new StringBuilder("00:00");
            NotesAdapter.timeText.setText(dateB);
            Button saveBtn = (Button) dialogView.findViewById(R.id.saveBtn);
            Button cancBtn = (Button) dialogView.findViewById(R.id.cancelBtn);
            RadioGroup remindOn = (RadioGroup) dialogView
                    .findViewById(R.id.reminder_radios);
            final Spinner calSpinner = (Spinner) dialogView
                    .findViewById(R.id.calNameSpn);
            this.adapter.eventManager = new CalendarSync2();
            new ArrayList();
            // Handed to SaveNoteListener, which puts each saved title into it as a description
            // key.
            final HashMap titleMap = new HashMap();
            // Calendar id to name map; its values fill the spinner in the map's iteration order,
            // and SaveNoteListener maps the chosen name back to an id.
            HashMap calIds = (HashMap) CalendarSync2.getCalendarNames(this.adapter.activity);
            String[] valuesArray = (String[]) calIds.values().toArray(
                    new String[calIds.size()]);
            System.out.println("calendar number : " + valuesArray.length);
            final TextView dialogTitle = (TextView) dialogView
                    .findViewById(R.id.dialogTitle);
            // selectedDates was just set to a single date, so the title reads like "Add Notes to
            // [2017-03-05]".
            if (adapter.selectedDates.size() > 1) {
                dialogTitle.setText("Add Notes to selected dates");
            } else {
                dialogTitle.setText("Add Notes to " + adapter.selectedDates);
            }
            ArrayAdapter calAdapter = new ArrayAdapter(this.adapter.activity, R.layout.cal_name_row,
                    valuesArray);
            calSpinner.setAdapter(calAdapter);
            NotesAdapter.timeText
                    .setOnClickListener(new AddNoteClickListener(adapter, parentActivty));
            saveBtn.setOnClickListener(new SaveNoteListener(adapter, calSpinner, titleText, remindOn, calIds,
                    titleMap, dialog, this.adapter.activity));
            cancBtn.setOnClickListener(new CancelNoteListener(adapter, holder.checkBox, dialog));
        } else if (!cb.isChecked()) {
            this.adapter.checkedStates.set(position, false);

            HashMap eventM = new HashMap();

            ArrayList<DayNoteEvent> ev = this.adapter.events;
            Iterator<DayNoteEvent> evIt = ev.iterator();
            while (evIt.hasNext()) {

                DayNoteEvent dEvent = evIt.next();
                // Removal matches on the row name among description keys, regardless of the
                // event's date.
                Set setCals = dEvent.getDescriptions().keySet();
                if (setCals.contains(calName)) {
                    // remove through the iterator so the loop can go on safely
                    evIt.remove();
                }
            }

        }
    }
}
