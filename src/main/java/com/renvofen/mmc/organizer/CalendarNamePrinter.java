/*
 * Prints the display names of the device calendars returned by CalendarSync2.getCalendarNames to
 * standard output, or a single notice when that map is empty.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;

import com.renvofen.mmc.daynotes.CalendarSync2;

import java.util.HashMap;

public final class CalendarNamePrinter
{
    public CalendarNamePrinter(Activity activity1)
    {
        activity = activity1;
    }

    public final void listCalendarNames()
    {
        // Only the map's values, the names, are printed; its keys are not used.
        HashMap hashmap = CalendarSync2.getCalendarNames(activity);
        if (hashmap.size() > 0)
        {
            // The values are copied to an array in the HashMap's iteration order, which has no set
            // order, so the printed order can vary.
            String as[] = (String[])hashmap.values().toArray(new String[hashmap.size()]);
            int i = as.length;
            for (int j = 0; j < i; j++)
            {
                System.out.println((new StringBuilder("Calname  : ")).append(as[j]).toString());
            }

            return;
        } else
        {
            System.out.println("No calendars present");
            return;
        }
    }

    Activity activity;
}
