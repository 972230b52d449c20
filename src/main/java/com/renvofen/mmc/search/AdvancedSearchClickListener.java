/*
 * Switches the advanced search screen between four search modes when one of its radio buttons is
 * clicked. Each click hides the result list and then matches the clicked view's id. The first
 * three modes reset the query, clear the shared static result and selection lists, show ntaBlock
 * and relabel two buttons. The last mode shows pradhanadisamBlock and searches at once. All state
 * it reads or writes lives on the AdvancedSearch passed in.
 */
package com.renvofen.mmc.search;

import android.view.View;

final class AdvancedSearchClickListener implements View.OnClickListener {
  final AdvancedSearch search;

  AdvancedSearchClickListener(final AdvancedSearch search) {
    this.search = search;
  }

  @Override
  public final void onClick(final View v) {
    // Each matching branch later sets this to GONE, so a click from any other view leaves the list
    // INVISIBLE.
    search.searchListLayout.setVisibility(View.INVISIBLE);
    final int id = v.getId();

    if (id == search.naalRadio.getId()) {
      search.searchQuery = "";
      search.hideSoftKeyboard(v);
      search.isReady = false;
      search.ntaBlock.setVisibility(View.VISIBLE);
      search.pradhanadisamBlock.setVisibility(View.GONE);
      AdvancedSearch.searchResults.clear();
      AdvancedSearch.selectedEvents.clear();
      search.selectAllLayout.removeAllViews();
      search.searchListLayout.setVisibility(View.GONE);
      search.malButton.setText("\u00ce\u00dc\u00cf\u00de{ \u00ce\u00de\u00d8\u00a2");
      search.naalButton.setText("\u00c8\u00deZ");
      // The tag 1, 2 or 3 records which of the three modes is active, and unusedIndexB receives
      // the same number.
      search.naalButton.setTag(Integer.valueOf(1));
      search.unusedIndexB =1;
    } else if (id == search.thidhiRadio.getId()) {
      search.searchQuery = "";
      search.hideSoftKeyboard(v);
      search.isReady = false;
      search.ntaBlock.setVisibility(View.VISIBLE);
      search.pradhanadisamBlock.setVisibility(View.GONE);
      AdvancedSearch.searchResults.clear();
      AdvancedSearch.selectedEvents.clear();
      search.selectAllLayout.removeAllViews();
      search.searchListLayout.setVisibility(View.GONE);
      search.malButton.setText("\u00ce\u00dc\u00cf\u00de{ \u00ce\u00de\u00d8\u00a2");
      search.naalButton.setText("\u00c4\u00df@\u00df");
      search.naalButton.setTag(Integer.valueOf(2));
      search.unusedIndexB =2;
    } else if (id == search.dayRadio.getId()) {
      search.searchQuery = "";
      search.hideSoftKeyboard(v);
      search.isReady = false;
      search.ntaBlock.setVisibility(View.VISIBLE);
      search.pradhanadisamBlock.setVisibility(View.GONE);
      AdvancedSearch.searchResults.clear();
      AdvancedSearch.selectedEvents.clear();
      search.selectAllLayout.removeAllViews();
      search.searchListLayout.setVisibility(View.GONE);
      search.malButton.setText("\ufffd\ufffd\u0622");
      search.naalButton.setText("\u00a6\u00dd\u00ed\u201a");
      search.naalButton.setTag(Integer.valueOf(3));
      search.unusedIndexB =3;
    } else if (id == search.pradhanadivasamRadio.getId()) {
      search.searchQuery = "";
      search.pradhanadisamText.setText("");
      // Only this branch sets isReady true and calls searchDates. It does so with the empty query
      // set above and the shared selectedYear, after the lists are cleared and the blocks swapped.
      search.isReady = true;
      search.selectAllLayout.removeAllViews();
      search.searchListLayout.setVisibility(View.GONE);
      AdvancedSearch.searchResults.clear();
      AdvancedSearch.selectedEvents.clear();
      search.ntaBlock.setVisibility(View.GONE);
      search.pradhanadisamBlock.setVisibility(View.VISIBLE);
      search.searchDates(search.searchQuery, AdvancedSearch.selectedYear);
    }
  }
}
