/*
 * Handles the select-all checkbox over the event search rows in searchListLayout1. Checking it
 * ticks every row checkbox and records each event in the shared static selectedEvents map. It then
 * builds parallel lists of dates and "head#date" items from that map and hands them to
 * AdvancedSearch.addReminderDates in "allEvent" mode. Unchecking clears selectedEvents and
 * searchResults and unticks every row.
 */
package com.renvofen.mmc.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

import com.renvofen.mmc.almanac.EventQueries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

final class AllEventsCheckListener implements View.OnClickListener {

    final AdvancedSearch search;

    AllEventsCheckListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox)view;
        if(checkBox.isChecked()){
            for(int i = 0; i<search.searchListLayout1.getChildCount(); i++){
                TableRow row = (TableRow) search.searchListLayout1.getChildAt(i);
                for (int i2 = 0; i2 < row.getChildCount(); i2++) {
                    if (row.getChildAt(i2) instanceof CheckBox) {
                        CheckBox checkBox1 = (CheckBox)row.getChildAt(i2);
                        checkBox1.setChecked(true);

                        HashMap<String, String> hashMap = (HashMap<String, String>) checkBox1.getTag();
                        // For a date in the form yyyy-MM-dd, substring(5, 7) is the two-digit
                        // month, so head "X" in month 09 gets the key "X_09"; two events with the
                        // same head in the same month share one key and keep only the later date.
                        AdvancedSearch.selectedEvents.put(hashMap.get("special_head") + "_" + (hashMap.get("special_date")).substring(5, 7), "" + hashMap.get("special_date"));
                    }
                }
            }

            ArrayList<String> reminders = new ArrayList<String>();
            ArrayList<String> items = new ArrayList<String>();
            Boolean alreadyExist = false;
            // Walks every key in selectedEvents, including any ticked individually before this
            // click.
            Set<String> keys = AdvancedSearch.selectedEvents.keySet();
            for(String key : keys){
                String[] date = AdvancedSearch.selectedEvents.get(key).split("-");

                // The date parts are passed as day, zero-based month (date[1] - 1) and year;
                // alreadyExist turns true if any event is already stored on that date.
                if (EventQueries.listEventIdsOnDate(search, Integer.valueOf(date[2]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[0])).size() > 0) {
                    alreadyExist = true;
                }
                reminders.add(AdvancedSearch.selectedEvents.get(key));
                // Strips the "_MM" suffix back off the key to give "head#date", e.g. "X_09"
                // becomes "X#" followed by the full date; replaceAll treats the suffix as a regex
                // and removes every occurrence.
                items.add(key.replaceAll("_" + (AdvancedSearch.selectedEvents.get(key)).substring(5, 7), "") + "#" + AdvancedSearch.selectedEvents.get(key));
            }
            System.out.println("Reminding Dates :" + reminders.size());
            // The checkbox is passed on so that the dialog's cancel and dismiss listeners can
            // untick it; the non-empty mode makes them clear every row.
            AdvancedSearch.addReminderDates(search, search, items, reminders, "allEvent", checkBox);

        } else {
            if(AdvancedSearch.selectedEvents != null)
                AdvancedSearch.selectedEvents.clear();
            if(AdvancedSearch.searchResults != null)
                AdvancedSearch.searchResults.clear();

            for(int i = 0; i<search.searchListLayout1.getChildCount(); i++){
                TableRow row = (TableRow) search.searchListLayout1.getChildAt(i);
                for (int i2 = 0; i2 < row.getChildCount(); i2++) {
                    if (row.getChildAt(i2) instanceof CheckBox) {
                        CheckBox checkBox1 = (CheckBox)row.getChildAt(i2);
                        checkBox1.setChecked(false);

                        HashMap<String, String> hashMap = (HashMap<String, String>) checkBox1.getTag();
                        if (i != 0) {
                            AdvancedSearch.selectedEvents.remove(hashMap.get("special_head") + "_" + (hashMap.get("special_date")).substring(5, 7));
                        }
                    }
                }
            }
        }
    }
}
