/*
 * Opens SearchDateDayView for the date stored in a clicked result text view.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class SearchDateTextClickListener implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    SearchDateTextClickListener(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        view = (TextView)view;
        Intent intent = new Intent(fragment.getActivity(), SearchDateDayView.class);
        // The text view's tag, as a string, becomes the passdate extra; a null tag would throw
        // here.
        intent.putExtra("passdate", view.getTag().toString());
        fragment.startActivity(intent);
    }
}
