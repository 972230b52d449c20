/*
 * Click handler that moves the SearchDateDayView it was built with forward by calling its
 * showNextDay.
 */
package com.renvofen.mmc;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {
    final SearchDateDayView dayView;

    ActionClickListener2(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        this.dayView.showNextDay();
    }
}
