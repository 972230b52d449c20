/*
 * Handles the checkbox on a single event row. Checking records the event in selectedEvents under
 * its head_MM key and starts the reminder flow for that one date through addReminderDates with an
 * empty mode. Unchecking removes the key and unticks the select-all box.
 */
package com.renvofen.mmc.search;

import android.view.View;
import android.widget.CheckBox;

import com.renvofen.mmc.almanac.EventQueries;

import java.util.ArrayList;
import java.util.HashMap;

final class DateCheckListener implements View.OnClickListener {

    final AdvancedSearch search;

    DateCheckListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox)view;
        HashMap<String, String> hashMap = (HashMap<String, String>) checkBox.getTag();
        if(checkBox.isChecked()) {
            System.out.println("Checked");

            // Key is the head plus "_" plus the two-digit month from characters 5–6 of the
            // yyyy-MM-dd date; the value is the full date.
            AdvancedSearch.selectedEvents.put(hashMap.get("special_head") + "_" + (hashMap.get("special_date")).substring(5, 7), "" + hashMap.get("special_date"));


            String[] date = hashMap.get("special_date").split("-");
            ArrayList<String> reminders = new ArrayList<String>();
            ArrayList<String> items = new ArrayList<String>();
            EventQueries.listEventIdsOnDate(search,
                    Integer.valueOf(date[2]),
                    Integer.valueOf(date[1]) - 1,
                    Integer.valueOf(date[0]));
            reminders.add(hashMap.get("special_date"));
            items.add(hashMap.get("special_head") + "#" + hashMap.get("special_date"));
            System.out.println("Reminding Dates :" + reminders.size());
            // The empty mode tells the dialog's cancel and dismiss listeners to undo only this
            // checkbox.
            AdvancedSearch.addReminderDates(search, search, items, reminders, "", checkBox);
        } else {
            checkBox.setSelected(false);
            System.out.println("Checks removed");
            AdvancedSearch.selectedEvents.remove(hashMap.get("special_head") + "_" + (hashMap.get("special_date")).substring(5, 7));
            // selectAllBox is set by SearchClickListener only when a search produced a select-all
            // row, so it can still be null here.
            if (search.selectAllBox != null) {
                search.selectAllBox.setChecked(false);
            }
        }
    }
}
