/*
 * Handles the dismiss button of the reminder dialog and undoes the selection that opened it. The
 * dialog is closed and the box unticked. In empty mode only that box's head_MM key leaves
 * selectedEvents; any other mode unticks every result row and removes their keys from index 1
 * onward.
 */
package com.renvofen.mmc.search;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

import java.util.HashMap;

final class DialogDismissClickListener implements View.OnClickListener {

    final AdvancedSearch search;
    final Dialog dialog;
    final CheckBox box;
    final String mode;

    DialogDismissClickListener(AdvancedSearch search, Dialog dialog, CheckBox box, String mode) {
        this.search = search;
        this.dialog = dialog;
        this.box = box;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes first, then the selection is undone.
        dialog.dismiss();
        box.setChecked(false);
        // An empty mode comes from DateCheckListener, a non-empty one such as "allEvent" from
        // AllEventsCheckListener.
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
                        if (i != 0) {
                            AdvancedSearch.selectedEvents.remove(hashMap.get("special_head") + "_" + (hashMap.get("special_date")).substring(5, 7));
                        }
                    }
                }
            }
        }
    }
}
