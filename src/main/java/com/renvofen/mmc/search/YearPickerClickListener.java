/*
 * Opens YearSelector with request code 1; the chosen year comes back as the "Resultdata" extra
 * with src "year", set by YearButtonClickListener.
 */
package com.renvofen.mmc.search;

import android.content.Intent;
import android.view.View;

final class YearPickerClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    YearPickerClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {

        Intent in = new Intent();
        in.setClass(search, YearSelector.class);
        search.startActivityForResult(in, 1);
    }
}
