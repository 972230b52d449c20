/*
 * Opens SearchDateDayView for a tapped result table, passing the table's tag string as the
 * "passdate" extra.
 */
package com.renvofen.mmc.search;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;

import com.renvofen.mmc.SearchDateDayView;

final class TableDateClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    TableDateClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        TableLayout row = (TableLayout)view;
        // The tag holds the date string; a table without a tag throws here.
        String passedDateString = row.getTag().toString();
        Intent intent = new Intent(search,SearchDateDayView.class);
        intent.putExtra("passdate", passedDateString);
        search.startActivity(intent);
    }
}
