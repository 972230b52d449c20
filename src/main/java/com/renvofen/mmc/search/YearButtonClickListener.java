package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * Returns the tapped button's tag as "Resultdata", marked with src "year".
 */
final class YearButtonClickListener implements View.OnClickListener {

    final YearSelector selector;

    YearButtonClickListener(YearSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {

        System.out.println("Inside btn click");
        Button selYear = (Button)view;
        String passedString = selYear.getTag().toString();

        // The caller takes the year from Resultdata (AdvancedSearchFragment sets yearText itself).


        Intent in = new Intent();
        in.putExtra("src", "year");
        in.putExtra("Resultdata", passedString);
        // The result is set before finish() so that the caller receives it.
        selector.setResult(Activity.RESULT_OK, in);


        selector.finish();
    }
}
