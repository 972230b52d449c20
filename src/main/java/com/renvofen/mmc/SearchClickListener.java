/*
 * Runs the date-pattern search when its button is clicked, turning the labels on naalButton,
 * malButton and yearButton back into numbers. The naal, thidhi or weekday name is looked up in the
 * list that naalButton's tag picks (1, 3 or 2) and made 1-based. The month name is looked up in
 * malMonthNames or malMonthAltNames according to monthFlag, and the year label is parsed as an
 * int. If any value is missing, it shows a toast for the mode, clears the select-all row and hides
 * the results. Otherwise it calls searchByCalendarDate and takes the select-all box from the first
 * row that call built.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

import com.renvofen.mmc.export.ToastHelper;

import java.util.Arrays;

final class SearchClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    SearchClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Old results are cleared first, so a failed check below leaves the list empty.
        this.fragment.searchListLayout1.removeAllViews();
        int i_month = 0;
        int locButtonTag = Integer.parseInt(this.fragment.naalButton.getTag().toString());
        if (locButtonTag == 1) {
            // indexOf returns -1 for a label not in the list, so i_month becomes 0 and fails the
            // check below. The third name in the list gives 3.
            i_month = Arrays.asList(this.fragment.naalNames).indexOf(this.fragment.naalButton.getText().toString()) + 1;
        } else if (locButtonTag == 3) {
            i_month = Arrays.asList(this.fragment.weekdayNames).indexOf(this.fragment.naalButton.getText().toString()) + 1;
        } else if (locButtonTag == 2) {
            i_month = Arrays.asList(this.fragment.thidhiNames).indexOf(this.fragment.naalButton.getText().toString()) + 1;
        }
        int malMonthIndex = -1;
        // monthFlag 0 or 1 chooses the month name list. Any other value leaves -1, and the search
        // is refused. This index stays 0-based, unlike i_month.
        if (this.fragment.monthFlag == 0) {
            malMonthIndex = Arrays.asList(this.fragment.malMonthNames).indexOf(this.fragment.malButton.getText().toString());
        }
        if (this.fragment.monthFlag == 1) {
            malMonthIndex = Arrays.asList(this.fragment.malMonthAltNames).indexOf(this.fragment.malButton.getText().toString());
        }
        int locSecondIndex = -1;
        try {
            // This passes the mode number (1, 2 or 3) to searchByCalendarDate as its fourth
            // argument.
            locSecondIndex = Integer.parseInt(this.fragment.naalButton.getTag().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2012 marks a year that could not be read
        int d_year = 2012;
        try {
            d_year = Integer.parseInt(this.fragment.yearButton.getText().toString());
        } catch (Exception e) {
            d_year = 2012;
            e.printStackTrace();
        }
        // Any failed lookup, or the fallback year, stops the search here before
        // searchByCalendarDate runs.
        if (i_month <= 0 || malMonthIndex < 0 || locSecondIndex == -1 || d_year == 2012) {
            System.out.println("naalId:" + locSecondIndex);
            System.out.println("malayalamMonthId:" + malMonthIndex);
            // The toast text follows the same tag, so each message matches the active mode. A tag
            // outside 1 to 3 shows no toast.
            if (locButtonTag == 1) {
                new ToastHelper().showToast("\u00c6\u00cf\u00d5\u00de\u00cf\u00df  \u00ce\u00dc\u00cf\u00de{  \u00ce\u00de\u00d8\u00a2, \u00c8\u00deZ \u00aeK\u00df\u00d5  \u00c4\u00df\u00f8\u00e6E\u00bf\u00e1A\u00e1\u00b5", this.fragment.getActivity());
            } else if (locButtonTag == 3) {
                new ToastHelper().showToast("\u00c6\u00cf\u00d5\u00de\u00cf\u00df \u00ce\u00de\u00d8\u00a2, \u00a6\u00dd\u00ed\u00ba  \u00aeK\u00df\u00d5  \u00c4\u00df\u00f8\u00e6E\u00bf\u00e1A\u00e1\u00b5", this.fragment.getActivity());
            } else if (locButtonTag == 2) {
                new ToastHelper().showToast("\u00c6\u00cf\u00d5\u00de\u00cf\u00df  \u00ce\u00dc\u00cf\u00de{  \u00ce\u00de\u00d8\u00a2, \u00c4\u00df@\u00df \u00aeK\u00df\u00d5  \u00c4\u00df\u00f8\u00e6E\u00bf\u00e1A\u00e1\u00b5", this.fragment.getActivity());
            }
            this.fragment.selectAllLayout.removeAllViews();
            this.fragment.searchListLayout.setVisibility(View.INVISIBLE);
            return;
        }
        this.fragment.selectAllLayout.removeAllViews();

        this.fragment.searchByCalendarDate(i_month, malMonthIndex, d_year, locSecondIndex, this.fragment.monthFlag);

        // When searchByCalendarDate has put rows into selectAllLayout and the first row starts
        // with a CheckBox, that box becomes fragment.selectAllBox.
        if (this.fragment.selectAllLayout.getChildCount() > 0) {
            TableRow locSelectAllRow = (TableRow) this.fragment.selectAllLayout.getChildAt(0);
            if (locSelectAllRow.getChildAt(0) instanceof CheckBox) {
                this.fragment.selectAllBox = (CheckBox) locSelectAllRow.getChildAt(0);
                // setSelected changes the view's selected state, not its checked state. Its
                // checkmark is left as searchByCalendarDate set it.
                this.fragment.selectAllBox.setSelected(false);
            }
        }
    }
}
