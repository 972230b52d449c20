/*
 * Keeps the shared AdvancedSearchFragment.selectedDates collection in step with one day checkbox,
 * keyed by the checkbox tag's string form.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.CheckBox;

final class DayCheckBoxListener implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    DayCheckBoxListener(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        CheckBox checkbox = (CheckBox)view;
        if(checkbox.isChecked())
        {
            System.out.println("Checked");
            // Checking adds the tag and returns early, so the select-all box is untouched.
            AdvancedSearchFragment.selectedDates.add(checkbox.getTag().toString());
            return;
        }
        checkbox.setSelected(false);
        System.out.println("Checks removed");
        AdvancedSearchFragment.selectedDates.remove(checkbox.getTag().toString());
        // Unchecking any single day also unchecks the select-all box, if one exists.
        if(fragment.selectAllBox != null)
            fragment.selectAllBox.setChecked(false);
    }
}
