/*
 * Drives the select-all box for special days. Unchecking empties selectedEvents and selectedDates
 * and unchecks every checkbox in searchListLayout1. Checking ticks every checkbox and records each
 * event in selectedEvents under "<head>_<month>", with its date as the value. It then builds
 * parallel date and "head#date" lists from the map. Both lists go to
 * AdvancedSearchFragment.requestNoteDialog in "allEvent" mode, together with the select-all box.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

import com.renvofen.mmc.almanac.EventQueries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

final class SpecialDaySelectAllListener implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    SpecialDaySelectAllListener(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        CheckBox selectAll = (CheckBox)view;
        if(!selectAll.isChecked()) {
        	// Either collection may be null here, so each is cleared only if present.
        	if(AdvancedSearchFragment.selectedEvents != null) {
        		AdvancedSearchFragment.selectedEvents.clear();
            }
        	if(AdvancedSearchFragment.selectedDates != null) {
                AdvancedSearchFragment.selectedDates.clear();
            }
        	for(int i = 0; i < fragment.searchListLayout1.getChildCount(); i++) {
                TableRow tablerow1 = (TableRow)fragment.searchListLayout1.getChildAt(i);
                for(int i1 = 0; i1 < tablerow1.getChildCount(); i1++)
                {
                    if(tablerow1.getChildAt(i1) instanceof CheckBox)
                    {
                        CheckBox checkbox1 = (CheckBox)tablerow1.getChildAt(i1);
                        checkbox1.setChecked(false);
                        HashMap hashmap1 = (HashMap)checkbox1.getTag();
                        // Row 0's checkboxes are unchecked but have no key removed; the map is
                        // already empty by then.
                        if(i != 0)
                            AdvancedSearchFragment.selectedEvents.remove((new StringBuilder(String.valueOf((String)hashmap1.get("special_head")))).append("_").append(((String)hashmap1.get("special_date")).substring(5, 7)).toString());
                    }
                }

            }
            return;
        }
        // Rows are cast to TableRow, and each CheckBox tag must be a HashMap with special_head and
        // special_date.
        for(int j = 0; j < fragment.searchListLayout1.getChildCount(); j++)
        {
            TableRow tablerow = (TableRow)fragment.searchListLayout1.getChildAt(j);
            int k = 0;
            do
            {
                if(k >= tablerow.getChildCount())
                {
                    break;
                }
                if(tablerow.getChildAt(k) instanceof CheckBox)
                {
                    CheckBox checkbox = (CheckBox)tablerow.getChildAt(k);
                    checkbox.setChecked(true);
                    HashMap hashmap = (HashMap)checkbox.getTag();
                    // Two events with the same head in the same month build the same key, so they
                    // collapse into one map entry.
                    AdvancedSearchFragment.selectedEvents.put((new StringBuilder(String.valueOf((String)hashmap.get("special_head")))).append("_").append(((String)hashmap.get("special_date")).substring(5, 7)).toString(), (new StringBuilder()).append((String)hashmap.get("special_date")).toString());
                }
                k++;
            } while(true);
        }

        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        Boolean boolean1 = Boolean.valueOf(false);
        // The lists are built from the map's key set, so their order follows the map's iteration,
        // not the screen order.
        for(String s : (Set<String>) AdvancedSearchFragment.selectedEvents.keySet())
        {
            String dateParts[] = ((String)AdvancedSearchFragment.selectedEvents.get(s)).split("-");
            // Day, zero-based month and year are parsed from the yyyy-MM-dd value; any stored
            // event on that date sets the flag.
            if(EventQueries.listEventIdsOnDate(fragment.getActivity(), Integer.valueOf(dateParts[2]).intValue(), Integer.valueOf(dateParts[1]).intValue() - 1, Integer.valueOf(dateParts[0]).intValue()).size() > 0)
                boolean1 = Boolean.valueOf(true);
            // The date list and the "head#date" list get one entry per key in the same order, so
            // they stay parallel.
            arraylist.add(AdvancedSearchFragment.selectedEvents.get(s));
            // Strip the "_<month>" suffix from the key to get the heading back
            arraylist1.add((new StringBuilder(String.valueOf(s.replaceAll("_" + ((String)AdvancedSearchFragment.selectedEvents.get(s)).substring(5, 7), "")))).append("#").append((String)AdvancedSearchFragment.selectedEvents.get(s)).toString());
        }

        StringBuilder message = new StringBuilder("Reminding Dates :");
        int l = arraylist.size();
        System.out.println(message.append(l).toString());
        // The "allEvent" mode takes ReminderCancelListener's whole-list path if the dialog is
        // cancelled.
        AdvancedSearchFragment.requestNoteDialog(fragment, fragment.getActivity(), arraylist1, arraylist, "allEvent", selectAll);
    }
}
