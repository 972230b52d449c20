/*
 * Cancels the day view fragment's current toast on click. When no toast exists yet, the null check
 * makes the click do nothing.
 */
package com.renvofen.mmc;

import android.view.View;

final class CancelTaskClickListener implements View.OnClickListener {
    final DayViewFragment fragment;

    CancelTaskClickListener(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.toast != null) fragment.toast.cancel();
    }
}
