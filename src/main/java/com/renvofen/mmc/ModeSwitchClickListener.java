/*
 * Switches the advanced search screen between its four modes when a radio button is clicked. The
 * naal, thidhi and day modes share one path. Each clears the search text, hides the keyboard,
 * turns off eventMode, shows ntaBlock and hides pradhanadisamBlock. It also empties the static
 * selectedDates and selectedEvents and the select-all row, then relabels malButton and naalButton.
 * Each of these modes sets naalButton's tag and lastRequestCode to the same number, 1, 2 or 3,
 * which the selector and search listeners read later. The pradhanadivasm mode turns eventMode on
 * and runs a text query at once.
 */
package com.renvofen.mmc;

import android.view.View;

final class ModeSwitchClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    ModeSwitchClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every click hides the result list first. The three date modes then remove it from layout
        // with GONE, while an id that matches no radio leaves it INVISIBLE.
        this.fragment.searchListLayout.setVisibility(View.INVISIBLE);

        if (view.getId() == this.fragment.naalRadio.getId()) {
            fragment.searchText = "";
            this.fragment.hideKeyboard(view);
            this.fragment.eventMode = false;
            this.fragment.ntaBlock.setVisibility(View.VISIBLE);
            this.fragment.pradhanadisamBlock.setVisibility(View.GONE);
            AdvancedSearchFragment.selectedDates.clear();
            AdvancedSearchFragment.selectedEvents.clear();
            this.fragment.selectAllLayout.removeAllViews();
            this.fragment.searchListLayout.setVisibility(View.GONE);
            this.fragment.malButton.setText("\u00ce\u00dc\u00cf\u00de{ \u00ce\u00de\u00d8\u00a2");
            this.fragment.naalButton.setText("\u00c8\u00deZ");
            // This tag decides which selector OpenCalendarSelectorClickListener opens and which
            // name list SearchClickListener searches.
            this.fragment.naalButton.setTag(1);
            // OpenMalmonthSelectorClickListener sends this value as the passingSrc extra.
            this.fragment.lastRequestCode = 1;

        } else if (view.getId() == this.fragment.thidhiRadio.getId()) {
            fragment.searchText = "";
            this.fragment.hideKeyboard(view);
            this.fragment.eventMode = false;
            this.fragment.ntaBlock.setVisibility(View.VISIBLE);
            this.fragment.pradhanadisamBlock.setVisibility(View.GONE);
            AdvancedSearchFragment.selectedDates.clear();
            AdvancedSearchFragment.selectedEvents.clear();
            this.fragment.selectAllLayout.removeAllViews();
            this.fragment.searchListLayout.setVisibility(View.GONE);
            this.fragment.malButton.setText("\u00ce\u00dc\u00cf\u00de{ \u00ce\u00de\u00d8\u00a2");
            this.fragment.naalButton.setText("\u00c4\u00df@\u00df");
            this.fragment.naalButton.setTag(2);
            this.fragment.lastRequestCode = 2;
        } else if (view.getId() == this.fragment.dayRadio.getId()) {
            fragment.searchText = "";
            this.fragment.hideKeyboard(view);
            this.fragment.eventMode = false;
            this.fragment.ntaBlock.setVisibility(View.VISIBLE);
            this.fragment.pradhanadisamBlock.setVisibility(View.GONE);
            AdvancedSearchFragment.selectedDates.clear();
            AdvancedSearchFragment.selectedEvents.clear();
            this.fragment.selectAllLayout.removeAllViews();

            this.fragment.searchListLayout.setVisibility(View.GONE);
            this.fragment.malButton.setText("\u00ce\u00de\u00d8\u00a2");
            this.fragment.naalButton.setText("\u00a6\u00dd\u00ed\u201a");
            this.fragment.naalButton.setTag(3);
            this.fragment.lastRequestCode = 3;
        } else if (view.getId() == this.fragment.pradhanadivasmRadio.getId()) {
            fragment.searchText = "";
            this.fragment.pradhanadisamText.setText("");
            this.fragment.eventMode = true;
            this.fragment.selectAllLayout.removeAllViews();
            this.fragment.searchListLayout.setVisibility(View.GONE);
            AdvancedSearchFragment.selectedDates.clear();
            AdvancedSearchFragment.selectedEvents.clear();
            this.fragment.ntaBlock.setVisibility(View.GONE);
            this.fragment.pradhanadisamBlock.setVisibility(View.VISIBLE);
            // searchText was just reset, so the first query runs with empty text and the current
            // static yearText. SearchTextWatcher reruns the query as the user types.
            this.fragment.searchByQuery(fragment.searchText, AdvancedSearchFragment.yearText);
        }
    }
}
