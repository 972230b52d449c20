/*
 * Handles the reminder button and branches on search.isReady. When isReady is false, it opens
 * SearchReminder with the date strings collected in searchResults. When it is true, it adds notes
 * to the events in selectedEvents through addNotesToSelected. An empty collection only shows a
 * toast.
 */
package com.renvofen.mmc.search;

import android.content.Intent;
import android.view.View;

final class ReminderClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    ReminderClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        if (search.isReady == false) {
            if (AdvancedSearch.searchResults.size() > 0) {
                System.out
                        .println("----------------------------------------------");
                System.out.println("Reminding Dates :"
                        + AdvancedSearch.searchResults.size());
                System.out.println("srcSearch:" + search.unusedIndexA);
                Intent in = new Intent(search, SearchReminder.class);
                // searchResults is passed as the "dates" string-list extra, filled by
                // SelectAllCheckListener and cleared by the uncheck paths.
                in.putStringArrayListExtra("dates", AdvancedSearch.searchResults);
                search.startActivity(in);
            } else {
                search.showToast("No dates selected.");
            }

        } else {
            if (AdvancedSearch.selectedEvents.size() > 0) {
                search.addNotesToSelected();
            } else {
                search.showToast("No Events selected.");
            }
        }
    }
}
