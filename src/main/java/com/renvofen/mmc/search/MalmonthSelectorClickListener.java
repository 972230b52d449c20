/*
 * Launches MalmonthSelector with request code 1, passing search.unusedIndexB as the "passingSrc"
 * extra.
 */
package com.renvofen.mmc.search;

import android.content.Intent;
import android.view.View;

final class MalmonthSelectorClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    MalmonthSelectorClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {

        Intent in = new Intent();
        System.out.println("passingSrc:"+ search.unusedIndexB);
        in.putExtra("passingSrc", search.unusedIndexB);
        in.setClass(search,MalmonthSelector.class);
        // Request code 1 is also used to open YearSelector, whose result is marked with src
        // "year", so the result handler tells the two apart by the returned data.
        search.startActivityForResult(in,1);
    }
}
