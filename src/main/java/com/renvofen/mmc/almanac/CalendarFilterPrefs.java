package com.renvofen.mmc.almanac;

import android.content.Context;

/**
 * The stored list of marked names. A holiday (HolidayLoader) or special day (SpecialDayQuery)
 * whose name equals one of them is shown with the marker glyph. Nothing in the app writes the
 * list, so it is empty unless "filter_items" was stored in "PREFERENCES" (comma-separated).
 */
public final class CalendarFilterPrefs {

    public String[] loadFilters(Context context) {
        String stored = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getString("filter_items", "");
        return stored.length() == 0 ? new String[0] : stored.split(",");
    }
}
