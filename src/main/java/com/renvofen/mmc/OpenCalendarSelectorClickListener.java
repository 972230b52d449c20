/*
 * Opens the selector activity that matches naalButton's tag: 1 opens NaalSelector, 2 opens
 * ThidhiSelector and 3 opens WeekDaySelector. The same number is first recorded in
 * fragment.searchSource. The activity is started for a result with request code 2, so the reply
 * comes back to the fragment's onActivityResult.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.renvofen.mmc.search.NaalSelector;
import com.renvofen.mmc.search.ThidhiSelector;
import com.renvofen.mmc.search.WeekDaySelector;

final class OpenCalendarSelectorClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    OpenCalendarSelectorClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // ModeSwitchClickListener sets this tag. A tag that is not numeric makes parseInt throw.
        String locTag = ((Button) view).getTag().toString();
        if (Integer.parseInt(locTag) == 1) {
            System.out.println("iNSIDE nAAL");
            this.fragment.searchSource = 1;
            intent.setClass(this.fragment.getActivity(), NaalSelector.class);
        } else if (Integer.parseInt(locTag) == 2) {
            this.fragment.searchSource = 2;
            intent.setClass(this.fragment.getActivity(), ThidhiSelector.class);
        } else if (Integer.parseInt(locTag) == 3) {
            this.fragment.searchSource = 3;
            intent.setClass(this.fragment.getActivity(), WeekDaySelector.class);
        }
        this.fragment.startActivityForResult(intent, 2);
    }
}
