/*
 * Opens YearSelector with request code 1; YearButtonClickListener returns the picked year as
 * "Resultdata" with src "year".
 */
package com.renvofen.mmc.search;

import android.content.Intent;
import android.view.View;

final class YearSelectorOpenListener implements View.OnClickListener {

    final AdvancedSearch search;

    YearSelectorOpenListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {

        Intent in = new Intent();
        in.setClass(search, YearSelector.class);
        search.startActivityForResult(in, 1);
    }
}
