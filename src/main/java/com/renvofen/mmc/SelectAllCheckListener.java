/*
 * Checks or unchecks every date checkbox in searchListLayout1 to match the select-all box, and
 * updates the shared selection collections to match. Checking adds each tag's string to
 * AdvancedSearchFragment.selectedDates. Unchecking empties both selectedDates and selectedEvents,
 * then unchecks every box.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

final class SelectAllCheckListener implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    SelectAllCheckListener(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        if(((CheckBox)view).isChecked()) {
        	// The checked path includes row 0 and adds tags without clearing first, so earlier
        	// entries stay in selectedDates.
        	for(int k = 0; k < fragment.searchListLayout1.getChildCount(); k++) {
                TableRow tablerow = (TableRow)fragment.searchListLayout1.getChildAt(k);
                for(int l = 0; l < tablerow.getChildCount(); l++) {
                    if(tablerow.getChildAt(l) instanceof CheckBox) {
                        CheckBox checkbox = (CheckBox)tablerow.getChildAt(l);
                        checkbox.setChecked(true);
                        AdvancedSearchFragment.selectedDates.add(checkbox.getTag().toString());
                    }
                }
        	}
        return;
        }
        // Both collections are emptied before the walk, so the unchecked path always leaves them
        // empty.
        AdvancedSearchFragment.selectedDates.clear();
        AdvancedSearchFragment.selectedEvents.clear();
        int i = 0;
        do
        {
            if(i >= fragment.searchListLayout1.getChildCount())
            {
                return;
            }
            TableRow tablerow1 = (TableRow)fragment.searchListLayout1.getChildAt(i);
            int j = 0;
            do
            {
                if(j >= tablerow1.getChildCount())
                {
                    break;
                }
                if(tablerow1.getChildAt(j) instanceof CheckBox)
                {
                    CheckBox checkbox1 = (CheckBox)tablerow1.getChildAt(j);
                    checkbox1.setChecked(false);
                    // Row 0 is skipped for removal here; its checkboxes are still unchecked.
                    if(i != 0)
                    {
                        AdvancedSearchFragment.selectedDates.remove(checkbox1.getTag().toString());
                    }
                }
                j++;
            } while(true);
            i++;
        } while(true);
    }
}
