/*
 * Reruns the text search after every edit of pradhanadisamText. The text is lower-cased with the
 * default locale, stored in search.searchQuery, and passed with the static selectedYear to
 * searchDates.
 */
package com.renvofen.mmc.search;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

final class SearchTextWatcher implements TextWatcher {

    final AdvancedSearch search;

    SearchTextWatcher(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void afterTextChanged(Editable e) {
        search.searchQuery = "" + search.pradhanadisamText.getText().toString().toLowerCase(Locale.getDefault());
        search.searchDates(search.searchQuery, AdvancedSearch.selectedYear);
    }

    /**
     * Required by TextWatcher; only afterTextChanged acts.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
