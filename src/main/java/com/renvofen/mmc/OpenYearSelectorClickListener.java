/*
 * Opens YearSelector for a result with request code 1 whenever its view is clicked. The chosen
 * year comes back through the fragment's onActivityResult under that code.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.search.YearSelector;

final class OpenYearSelectorClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    OpenYearSelectorClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), YearSelector.class);
        this.fragment.startActivityForResult(intent, 1);
    }
}
