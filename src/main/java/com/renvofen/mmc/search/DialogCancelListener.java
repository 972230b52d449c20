/*
 * Undoes a selection when the reminder dialog is cancelled. The box passed in is unticked. In
 * empty mode only its own head_MM key leaves selectedEvents; any other mode, such as "allEvent",
 * unticks every result row and removes their keys.
 */
package com.renvofen.mmc.search;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TableRow;

import java.util.HashMap;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final AdvancedSearch search;
    final CheckBox box;
    final String mode;

    DialogCancelListener(AdvancedSearch search, CheckBox box, String mode) {
        this.search = search;
        this.box = box;
        this.mode = mode;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        box.setChecked(false);
        // mode must not be null; an empty string marks a single-row selection.
        if (mode.equals("")) {
            HashMap<String, String> hashMap = (HashMap<String, String>) box.getTag();
            AdvancedSearch.selectedEvents.remove(hashMap.get("special_head") + "_" + (hashMap.get("special_date")).substring(5, 7));
        } else {
            for (int i = 0; i < search.searchListLayout1.getChildCount(); i++) {
                TableRow row = (TableRow) search.searchListLayout1.getChildAt(i);
                for (int i2 = 0; i2 < row.getChildCount(); i2++) {
                    if (row.getChildAt(i2) instanceof CheckBox) {
                        CheckBox checkBox1 = (CheckBox) row.getChildAt(i2);
                        checkBox1.setChecked(false);

                        HashMap<String, String> hashMap = (HashMap<String, String>) checkBox1.getTag();
                        // Rows from index 1 onward have their keys removed, while the row at index
                        // 0 is only unticked.
                        if (i != 0) {
                            AdvancedSearch.selectedEvents.remove(hashMap.get("special_head") + "_" + (hashMap.get("special_date")).substring(5, 7));
                        }
                    }
                }
            }
        }
    }
}
