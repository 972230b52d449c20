/*
 * Opens SearchDateDayView for the date stored in a clicked result table.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;

final class SearchDateTableClickListener implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    SearchDateTableClickListener(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        view = (TableLayout)view;
        Intent intent = new Intent(fragment.getActivity(), SearchDateDayView.class);
        // The table's tag, as a string, becomes the passdate extra; a null tag would throw here.
        intent.putExtra("passdate", view.getTag().toString());
        fragment.startActivity(intent);
    }
}
