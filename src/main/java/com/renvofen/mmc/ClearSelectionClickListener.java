/*
 * Unselects events after the user confirms in a dialog. It dismisses the dialog, unchecks the
 * given box, and removes matching keys from the shared AdvancedSearchFragment.selectedEvents map.
 * An empty clearScope limits the work to that one box. Any other value walks every TableRow of
 * searchListLayout1 and unchecks each CheckBox it finds. Keys are built as the tag's special_head,
 * an underscore, then characters 5 and 6 of its special_date.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

import java.util.HashMap;

final class ClearSelectionClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;
    final Dialog dialog;
    final CheckBox checkBox;
    final String clearScope;

    ClearSelectionClickListener(AdvancedSearchFragment fragment, Dialog dialog, CheckBox checkBox, String clearScope) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.clearScope = clearScope;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.checkBox.setChecked(false);
        // This branch needs the box's tag to be a HashMap holding special_head and special_date
        // strings. The date must be at least seven characters long, or substring throws.
        if (this.clearScope.equals("")) {
            HashMap locTagMap = (HashMap) this.checkBox.getTag();
            // For a head "X" and a date "2017-09-04", substring(5, 7) gives "09", so the key is
            // "X_09".
            String locMapKey = ((String) locTagMap.get("special_head")) + "_" + ((String) locTagMap.get("special_date")).substring(5, 7);
            AdvancedSearchFragment.selectedEvents.remove(locMapKey);
            return;
        }
        for (int locRowIndex = 0; locRowIndex < this.fragment.searchListLayout1.getChildCount(); locRowIndex++) {
            TableRow locRow = (TableRow) this.fragment.searchListLayout1.getChildAt(locRowIndex);
            for (int locColumnIndex = 0; locColumnIndex < locRow.getChildCount(); locColumnIndex++) {
                if (locRow.getChildAt(locColumnIndex) instanceof CheckBox) {
                    CheckBox locCheckBox = (CheckBox) locRow.getChildAt(locColumnIndex);
                    locCheckBox.setChecked(false);
                    HashMap locTagMap1 = (HashMap) locCheckBox.getTag();
                    // Boxes in row 0 are unchecked, but their keys stay in selectedEvents.
                    if (locRowIndex != 0) {
                        String locMapKey1 = ((String) locTagMap1.get("special_head")) + "_" + ((String) locTagMap1.get("special_date")).substring(5, 7);
                        AdvancedSearchFragment.selectedEvents.remove(locMapKey1);
                    }
                }
            }
        }
    }
}
