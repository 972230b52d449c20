/*
 * Opens SearchDateDayView for a tapped date label, passing the label's tag string as the
 * "passdate" extra.
 */
package com.renvofen.mmc.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvofen.mmc.SearchDateDayView;

final class DateDayClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    DateDayClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        TextView selDate = (TextView)view;
        // The tag holds the date string; a label without a tag throws here.
        String passedDateString = selDate.getTag().toString();
        Intent intent = new Intent(search,SearchDateDayView.class);
        intent.putExtra("passdate", passedDateString);
        search.startActivity(intent);
    }
}
