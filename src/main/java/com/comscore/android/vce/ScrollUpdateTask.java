/*
 * Runs one ScrollTracker.reportScroll pass for the listener's immediate and delayed triggers,
 * dropping any exception so none leaves run().
 */
package com.comscore.android.vce;

class ScrollUpdateTask
    implements Runnable
{

    final ScrollTracker owner;

    ScrollUpdateTask(ScrollTracker scrolltracker)
    {
        owner = scrolltracker;
    }

    @Override
    public void run()
    {
        try
        {
            owner.reportScroll();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
