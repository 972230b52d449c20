/*
 * Item-click handler for the special-days list that opens DayView for the tapped entry, passing
 * that entry's caption as the "passdate" extra.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.toast.Banner;

final class DayItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialDaysFragment fragment;

    DayItemClickListener(SpecialDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        Intent intent = new Intent(this.fragment.getActivity(), DayView.class);
        // The position indexes the fragment's current dayList, whose raw elements are cast to
        // Banner.
        intent.putExtra("passdate", ((Banner) this.fragment.dayList.get(n)).caption);
        this.fragment.startActivity(intent);
    }
}
