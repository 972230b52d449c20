/*
 * Click handler that steps its SearchDateDayView back one day by calling showPreviousDay.
 */
package com.renvofen.mmc;

import android.view.View;

final class RefreshClickListener4 implements View.OnClickListener {
    final SearchDateDayView dayView;

    RefreshClickListener4(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        this.dayView.showPreviousDay();
    }
}
