/*
 * Click handler that joins malDate, malMonthName and malYear with single spaces and shows the
 * result as a top toast on its SearchDateDayView.
 */
package com.renvofen.mmc;

import android.view.View;

final class ShareTextClickListener implements View.OnClickListener {
    final SearchDateDayView dayView;

    ShareTextClickListener(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        String string = this.dayView.malDate + " " + this.dayView.malMonthName + " " + this.dayView.malYear;
        this.dayView.showTopToast(string);
    }
}
