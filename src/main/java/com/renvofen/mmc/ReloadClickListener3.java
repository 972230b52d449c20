/*
 * Click handler that moves its SearchDateDayView to the previous day through showPreviousDay.
 */
package com.renvofen.mmc;

import android.view.View;

final class ReloadClickListener3 implements View.OnClickListener {
    final SearchDateDayView dayView;

    ReloadClickListener3(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        this.dayView.showPreviousDay();
    }
}
