/*
 * Runnable that, when run, shows the string captured at construction as a centred toast on its
 * SearchDateDayView.
 */
package com.renvofen.mmc;

final class TextUpdateRunnable implements Runnable {
    final SearchDateDayView dayView;
    final String shortEntry;

    TextUpdateRunnable(SearchDateDayView dayView, String string) {
        this.dayView = dayView;
        this.shortEntry = string;
    }

    @Override
    public final void run() {
        this.dayView.showCenterToast(this.shortEntry);
    }
}
