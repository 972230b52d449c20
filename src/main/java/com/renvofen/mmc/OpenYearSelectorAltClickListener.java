/*
 * Starts YearSelector for a result with request code 1 on any click, ignoring the clicked view. It
 * uses the same request code as OpenMalmonthSelectorClickListener and behaves the same as
 * OpenYearSelectorClickListener.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.search.YearSelector;

final class OpenYearSelectorAltClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    OpenYearSelectorAltClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), YearSelector.class);
        this.fragment.startActivityForResult(intent, 1);
    }
}
