/*
 * Opens DayView for a tapped holiday row, passing that row's caption as the "passdate" extra.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.toast.Banner;

final class HolidayItemClickListener implements AdapterView.OnItemClickListener {
    final HolidayListFragment fragment;

    HolidayItemClickListener(final HolidayListFragment holidayListFragment) {
        this.fragment = holidayListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

        // The row index reads fragment.holidayItems, the same list the adapter was built from, so
        // positions match. Rows with a null caption, such as the inline ad Banner that sets only
        // title, do nothing when tapped.
        if(((Banner) this.fragment.holidayItems.get(index)).caption!=null ){
            Intent dayView = new Intent(this.fragment.getActivity(), DayView.class);
            dayView.putExtra("passdate", ((Banner) this.fragment.holidayItems.get(index)).caption);
            this.fragment.startActivity(dayView);
        }
    }
}
