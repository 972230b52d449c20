/*
 * Click handler that shows the current day's Shaka and Hijra dates as a two-line toast at the top
 * of the SearchDateDayView.
 */
package com.renvofen.mmc;

import android.view.View;

final class ShareDetailClickListener implements View.OnClickListener {
    final SearchDateDayView dayView;

    ShareDetailClickListener(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        // Each line is date, month name and year joined by single spaces, Shaka first, then Hijra.
        String string = this.dayView.shakaDate + " " + this.dayView.shakaMonthName + " " + this.dayView.shakaYear + "\n" + this.dayView.hijraDate + " " + this.dayView.hijraMonthName + " " + this.dayView.hijraYear;
        this.dayView.showTopToast(string);
    }
}
