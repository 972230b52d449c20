/*
 * Opens DetailedDinaphalam for a tapped row. It passes the month, one less than page.currentMonth,
 * and the one-based day, both as intent extras and through DetailedDinaphalam's static fields.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DhinaphalamItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The Page.
     */
    final DhinaphalamListedPage page;

    /**
     * Instantiates a new Dhinaphalam item click listener.
     *
     * @param dhinaphalamlisteddpage the dhinaphalam listed dpage
     */
    DhinaphalamItemClickListener(DhinaphalamListedPage dhinaphalamlisteddpage) {
        page = dhinaphalamlisteddpage;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Row positions start at 0, so position 0 becomes day 1.
        int j = i + 1;
        Intent intent = new Intent(page, DetailedDinaphalam.class);
        // parseInt throws NumberFormatException if currentMonth is not numeric; for example, "4"
        // is sent as 3.
        intent.putExtra("month", Integer.parseInt(page.currentMonth) - 1);
        intent.putExtra("date", j);
        DetailedDinaphalam.month = Integer.parseInt(page.currentMonth) - 1;
        DetailedDinaphalam.dayOfMonth = j;
        page.startActivity(intent);
    }
}
