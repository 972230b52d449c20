/*
 * Tracks one special-day checkbox in the shared AdvancedSearchFragment.selectedEvents map and asks
 * for a reminder note when it is checked. The checkbox tag is a HashMap holding special_head and a
 * yyyy-MM-dd special_date. Checking stores the date under "<head>_<month>" and passes one-element
 * lists to AdvancedSearchFragment.requestNoteDialog. Unchecking removes that key and clears the
 * select-all box.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.CheckBox;

import com.renvofen.mmc.almanac.EventQueries;

import java.util.ArrayList;
import java.util.HashMap;

final class SpecialDayCheckListener implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    SpecialDayCheckListener(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        CheckBox checkbox = (CheckBox)view;
        HashMap hashmap = (HashMap)checkbox.getTag();
        if(checkbox.isChecked()) {
            System.out.println("Checked");
            // Key is "<head>_<month>", value is the date (yyyy-MM-dd)
            AdvancedSearchFragment.selectedEvents.put((new StringBuilder(String.valueOf((String)hashmap.get("special_head")))).append("_").append(((String)hashmap.get("special_date")).substring(5, 7)).toString(), (new StringBuilder()).append((String)hashmap.get("special_date")).toString());
            String dateParts[] = ((String)hashmap.get("special_date")).split("-");
            // Splitting on "-" gives year, month and day parts; the month is made zero-based, so
            // "09" becomes 8.
            int day = Integer.valueOf(dateParts[2]).intValue();
            int month = Integer.valueOf(dateParts[1]).intValue() - 1;
            int year = Integer.valueOf(dateParts[0]).intValue();
            EventQueries.listEventIdsOnDate(fragment.getActivity(), day, month, year);
            // The first list holds the plain date; the second holds "head#date" for the same
            // event.
            ArrayList arraylist = new ArrayList();
            ArrayList arraylist1 = new ArrayList();
            arraylist.add((String)hashmap.get("special_date"));
            arraylist1.add((new StringBuilder(String.valueOf((String)hashmap.get("special_head")))).append("#").append((String)hashmap.get("special_date")).toString());
            StringBuilder message = new StringBuilder("Reminding Dates :");
            int count = arraylist.size();
            System.out.println(message.append(count).toString());
            // The empty mode string is the value ReminderCancelListener treats as the
            // single-checkbox case, and the checkbox is passed so it can be unchecked on cancel.
            AdvancedSearchFragment.requestNoteDialog(fragment, fragment.getActivity(), arraylist1, arraylist, "", checkbox);
            return;
        }
        checkbox.setSelected(false);
        System.out.println("Checks removed");
        // The key is rebuilt the same way as on check, so only this event's entry is removed.
        AdvancedSearchFragment.selectedEvents.remove((new StringBuilder(String.valueOf((String)hashmap.get("special_head")))).append("_").append(((String)hashmap.get("special_date")).substring(5, 7)).toString());
        if(fragment.selectAllBox != null)
            fragment.selectAllBox.setChecked(false);
    }
}
