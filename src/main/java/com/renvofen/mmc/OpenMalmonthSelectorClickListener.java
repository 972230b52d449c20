/*
 * Starts MalmonthSelector for a result with request code 1. It passes the fragment's
 * lastRequestCode, the 1, 2 or 3 set by ModeSwitchClickListener, as the int extra passingSrc, so
 * the selector receives the active search mode.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.search.MalmonthSelector;

final class OpenMalmonthSelectorClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    OpenMalmonthSelectorClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        System.out.println("passingSrc:" + this.fragment.lastRequestCode);
        intent.putExtra("passingSrc", this.fragment.lastRequestCode);
        intent.setClass(this.fragment.getActivity(), MalmonthSelector.class);
        this.fragment.startActivityForResult(intent, 1);
    }
}
