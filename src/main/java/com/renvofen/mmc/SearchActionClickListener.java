/*
 * Click handler that advances its SearchDateDayView to the next day by calling showNextDay.
 */
package com.renvofen.mmc;

import android.view.View;

final class SearchActionClickListener implements View.OnClickListener {
    final SearchDateDayView dayView;

    SearchActionClickListener(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        this.dayView.showNextDay();
    }
}
