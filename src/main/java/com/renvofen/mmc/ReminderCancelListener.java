/*
 * Undoes a checkbox selection when the reminder dialog is cancelled, removing the matching keys
 * from the shared AdvancedSearchFragment.selectedEvents map. An empty mode handles just the one
 * checkbox. Any other mode unchecks every checkbox in searchListLayout1.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TableRow;

import java.util.HashMap;

final class ReminderCancelListener implements android.content.DialogInterface.OnCancelListener {
    final AdvancedSearchFragment fragment;
    final CheckBox checkBox;
    /**
     * An empty string selects the single-checkbox path; any other value selects the whole-list
     * path.
     */
    final String mode;

    ReminderCancelListener(AdvancedSearchFragment advancedsearchfragment, CheckBox checkbox, String s)
    {
        fragment = advancedsearchfragment;
        checkBox = checkbox;
        mode = s;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        // The triggering checkbox is unchecked first on both paths.
        checkBox.setChecked(false);
        if(mode.equals("")) {
            HashMap tag = (HashMap)checkBox.getTag();
            // The key is special_head, an underscore, then characters 5–6 of a yyyy-MM-dd
            // special_date, which are the month; a head H with month 09 gives H_09.
            AdvancedSearchFragment.selectedEvents.remove((new StringBuilder(String.valueOf((String)tag.get("special_head")))).append("_").append(((String)tag.get("special_date")).substring(5, 7)).toString());
            return;
        }
        int i = 0;
        // Every child of searchListLayout1 is cast to TableRow, and every CheckBox tag to a
        // HashMap.
        do
        {
            if(i >= fragment.searchListLayout1.getChildCount())
            {
                break;
            }
            TableRow tablerow = (TableRow)fragment.searchListLayout1.getChildAt(i);
            int j = 0;
            do
            {
                if(j >= tablerow.getChildCount())
                {
                    break;
                }
                if(tablerow.getChildAt(j) instanceof CheckBox)
                {
                    CheckBox checkbox = (CheckBox)tablerow.getChildAt(j);
                    checkbox.setChecked(false);
                    HashMap hashmap = (HashMap)checkbox.getTag();
                    // Row 0's checkboxes are unchecked, but no key is removed for them.
                    if(i != 0)
                    {
                        AdvancedSearchFragment.selectedEvents.remove((new StringBuilder(String.valueOf((String)hashmap.get("special_head")))).append("_").append(((String)hashmap.get("special_date")).substring(5, 7)).toString());
                    }
                }
                j++;
            } while(true);
            i++;
        } while(true);
    }
}
