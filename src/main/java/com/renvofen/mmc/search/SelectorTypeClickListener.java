/*
 * Opens the naal, thidhi or weekday picker with request code 2, chosen by the button's tag 1, 2 or
 * 3. The choice is recorded in search.unusedIndexA, which ReminderClickListener logs as srcSearch.
 */
package com.renvofen.mmc.search;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class SelectorTypeClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    SelectorTypeClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {

        Intent in = new Intent();
        // The tag must parse as an integer, or parseInt throws before any activity starts.
        String passedString = ((Button)view).getTag().toString();

        if(Integer.parseInt(passedString)==1){
            System.out.println("iNSIDE nAAL");
            search.unusedIndexA = 1;
            in.setClass(search, NaalSelector.class);
        }else if(Integer.parseInt(passedString) == 2){
            search.unusedIndexA = 2;
            in.setClass(search,ThidhiSelector.class);
        }else if(Integer.parseInt(passedString) == 3){
            search.unusedIndexA = 3;
            in.setClass(search,WeekDaySelector.class);
        }
        search.startActivityForResult(in,2);

    }


}
