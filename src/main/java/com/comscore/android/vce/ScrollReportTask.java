/*
 * Delivers a batch of scroll data built by ScrollTracker.reportScroll, on the main thread, to each
 * view through applyScrollData. An exception ends the loop silently, so views later in the map's
 * iteration order get nothing.
 */
package com.comscore.android.vce;

import java.util.HashMap;
import java.util.Iterator;

class ScrollReportTask
    implements Runnable
{

    final ScrollTracker owner;
    final HashMap results;

    ScrollReportTask(ScrollTracker scrolltracker, HashMap hashmap)
    {
        owner = scrolltracker;
        results = hashmap;
    }

    @Override
    public void run()
    {
        try
        {
            for (Iterator iterator = results.keySet().iterator(); iterator.hasNext();)
            {
                TrackedView view = (TrackedView)iterator.next();
                view.applyScrollData((String)results.get(view));
            }

        }
        catch (Exception exception) { }
    }
}
