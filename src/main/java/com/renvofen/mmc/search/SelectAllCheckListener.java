/*
 * Select-all handler that works on searchResults rather than selectedEvents. Checking ticks each
 * row checkbox and appends the checkbox's tag string to searchResults, which ReminderClickListener
 * later sends to SearchReminder. Unchecking clears both searchResults and selectedEvents and
 * unticks every row.
 */
package com.renvofen.mmc.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

final class SelectAllCheckListener implements View.OnClickListener {

    final AdvancedSearch search;

    SelectAllCheckListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            for (int i = 0; i < search.searchListLayout1.getChildCount(); i++) {
                TableRow row = (TableRow) search.searchListLayout1.getChildAt(i);
                for (int i2 = 0; i2 < row.getChildCount(); i2++) {
                    if (row.getChildAt(i2) instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) row.getChildAt(i2);
                        checkBox.setChecked(true);
                        // add appends without a duplicate check, so a tag already in searchResults
                        // is added again.
                        AdvancedSearch.searchResults.add(checkBox.getTag().toString());
                    }
                }
            }
        } else {
            // Both shared collections are emptied before the rows are unticked.
            AdvancedSearch.searchResults.clear();
            AdvancedSearch.selectedEvents.clear();
            for (int i = 0; i < search.searchListLayout1.getChildCount(); i++) {
                TableRow row = (TableRow) search.searchListLayout1.getChildAt(i);
                for (int i2 = 0; i2 < row.getChildCount(); i2++) {
                    if (row.getChildAt(i2) instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) row.getChildAt(i2);
                        checkBox.setChecked(false);
                        if (i != 0) {
                            AdvancedSearch.searchResults.remove(checkBox.getTag().toString());
                        }
                    }
                }
            }
        }
    }
}
