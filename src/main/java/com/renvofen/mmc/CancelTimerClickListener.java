/*
 * Click handler that cancels the toast currently held by its SearchDateDayView.
 */
package com.renvofen.mmc;

import android.view.View;

final class CancelTimerClickListener implements View.OnClickListener {
    final SearchDateDayView dayView;

    CancelTimerClickListener(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        // The toast field stays null until one has been shown, so there may be nothing to cancel.
        if (this.dayView.toast != null) {
            this.dayView.toast.cancel();
        }
    }
}
