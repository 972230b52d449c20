/*
 * Runs the date search when the search button is tapped. The naal button's tag (1, 2 or 3) picks
 * naalNames, thidhiNames or weekdayNames, and the button's text becomes a 1-based index in that
 * list. The month button's text becomes a 0-based index in a month list chosen by searchMode, and
 * the year button's text is parsed. With all three valid, loadDates refills the results and the
 * new select-all checkbox is kept; otherwise a toast chosen by the tag is shown and the result
 * area is hidden.
 */
package com.renvofen.mmc.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

import com.renvofen.mmc.export.ToastHelper;

import java.util.Arrays;

final class SearchClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    SearchClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View v) {

        search.searchListLayout1.removeAllViews();

        int naalId = 0;

        // indexOf returns -1 for text not in the list, so naalId ends at 0 and the search is
        // refused; the third name gives 3. A tag that is not an integer throws here, before the
        // guarded parse below.
        if (Integer.parseInt(search.naalButton.getTag().toString()) == 1) {
            naalId = Arrays.asList(search.naalNames).indexOf(
                    search.naalButton.getText().toString()) + 1;
        } else if (Integer.parseInt(search.naalButton.getTag().toString()) == 3) {
            naalId = Arrays.asList(search.weekdayNames).indexOf(
                    search.naalButton.getText().toString()) + 1;
        } else if (Integer.parseInt(search.naalButton.getTag().toString()) == 2) {
            naalId = Arrays.asList(search.thidhiNames).indexOf(
                    search.naalButton.getText().toString()) + 1;
        }

        // searchMode 0 uses malMonthNames and 1 uses malMonthFlagNames; any other mode leaves -1
        // and the search is refused.
        int selectedMalayalamMonth = -1;
        if (search.searchMode == 0) {
            selectedMalayalamMonth = Arrays.asList(
                    search.malMonthNames).indexOf(
                    search.malButton.getText().toString());
        }
        if (search.searchMode == 1) {
            selectedMalayalamMonth = Arrays.asList(
                    search.malMonthFlagNames).indexOf(
                    search.malButton.getText().toString());
        }

        // naalId_ holds the tag number itself and is passed to loadDates as the list type.
        int naalId_ = -1;

        try {
            naalId_ = Integer.parseInt(search.naalButton.getTag().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2012 is the fallback when the year text is not a number, and the check below treats 2012
        // as no year, so a year text of "2012" is refused as well.
        int selectedYear = 2012;
        try {
            selectedYear = Integer
                    .parseInt(search.yearButton.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (naalId > 0 && selectedMalayalamMonth >= 0 && naalId_ != -1
                && selectedYear != 2012) {
            // Cleared before loadDates so that the check below sees only rows added by this
            // search.
            search.selectAllLayout.removeAllViews();
            search.loadDates(naalId, selectedMalayalamMonth, selectedYear,
                    naalId_, search.searchMode);

            // The first child of the first row, if it is a CheckBox, becomes selectAllBox, which
            // DateCheckListener unticks when a single row is unchecked.
            if (search.selectAllLayout.getChildCount() > 0) {
                TableRow row = (TableRow) search.selectAllLayout
                        .getChildAt(0);
                if (row.getChildAt(0) instanceof CheckBox) {
                    search.selectAllBox = (CheckBox) row.getChildAt(0);
                    search.selectAllBox.setSelected(false);
                }
            }

        } else {
            System.out.println("naalId:" + naalId_);
            System.out.println("malayalamMonthId:" + selectedMalayalamMonth);
            // The message is picked by the same tag; tag values other than 1–3 show no toast.
            if (Integer.parseInt(search.naalButton.getTag().toString()) == 1)
                new ToastHelper()
                        .showToast(
                                "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd  \ufffd\ufffd\ufffd\ufffd{  \ufffd\ufffd\u0622, \ufffd\ufffdZ \ufffdK\ufffd\ufffd  \ufffd\ufffd\ufffd\ufffdE\ufffd\ufffdA\ufffd",
                                search);
            else if (Integer.parseInt(search.naalButton.getTag().toString()) == 3)
                new ToastHelper()
                        .showToast(
                                "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0622, \ufffd\ufffd\ufffd  \ufffdK\ufffd\ufffd  \ufffd\ufffd\ufffd\ufffdE\ufffd\ufffdA\ufffd",
                                search);
            else if (Integer.parseInt(search.naalButton.getTag().toString()) == 2)
                new ToastHelper()
                        .showToast(
                                "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd  \ufffd\ufffd\ufffd\ufffd{  \ufffd\ufffd\u0622, \ufffd\ufffd@\ufffd \ufffdK\ufffd\ufffd  \ufffd\ufffd\ufffd\ufffdE\ufffd\ufffdA\ufffd",
                                search);
            search.selectAllLayout.removeAllViews();
            // INVISIBLE hides the results but keeps their layout space.
            search.searchListLayout.setVisibility(View.INVISIBLE);

        }

    }


}
