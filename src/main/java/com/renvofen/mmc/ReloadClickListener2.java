/*
 * Click handler whose only action is to call showHelpOverlay on the month fragment it was built
 * with.
 */
package com.renvofen.mmc;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
    final MonthViewFragment fragment;

    ReloadClickListener2(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showHelpOverlay();

    }
}
