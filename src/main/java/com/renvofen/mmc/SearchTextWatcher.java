/*
 * Reruns the event-name search on every edit of pradhanadisamText. afterTextChanged lowercases the
 * full text with the default locale, stores it in fragment.searchText, and calls searchByQuery
 * with the static yearText. The other two callbacks do nothing.
 */
package com.renvofen.mmc;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

final class SearchTextWatcher implements TextWatcher {
    final AdvancedSearchFragment fragment;

    SearchTextWatcher(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is read from the view instead of the Editable argument. Lowercasing with the
        // device locale means matching can vary by locale.
        this.fragment.searchText = "" + this.fragment.pradhanadisamText.getText().toString().toLowerCase(Locale.getDefault());
        this.fragment.searchByQuery(this.fragment.searchText, AdvancedSearchFragment.yearText);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
