/*
 * Runnable that holds a string from construction and, when run, passes it to showCenterToast on
 * its SearchDateDayView.
 */
package com.renvofen.mmc;

final class TextUpdateTask implements Runnable {
    final SearchDateDayView dayView;
    final String shortEntry;

    TextUpdateTask(SearchDateDayView dayView, String string) {
        this.dayView = dayView;
        this.shortEntry = string;
    }

    @Override
    public final void run() {
        this.dayView.showCenterToast(this.shortEntry);
    }
}
