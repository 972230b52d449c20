/*
 * Runs ScrollTracker.addTarget for one view as an executor job; that call may also register the
 * scroll listener, and any exception is swallowed.
 */
package com.comscore.android.vce;

class ScrollAddTask
    implements Runnable
{

    final ScrollTracker owner;
    final TrackedView target;

    ScrollAddTask(ScrollTracker scrolltracker, TrackedView view)
    {
        owner = scrolltracker;
        target = view;
    }

    @Override
    public void run()
    {
        try
        {
            owner.addTarget(target);
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
