/*
 * Runs ScrollTracker.removeTarget for one view as an executor job; removing the last view detaches
 * the scroll listener. Exceptions are caught and ignored.
 */
package com.comscore.android.vce;

class ScrollRemoveTask
    implements Runnable
{

    final ScrollTracker owner;
    final TrackedView target;

    ScrollRemoveTask(ScrollTracker scrolltracker, TrackedView view)
    {
        owner = scrolltracker;
        target = view;
    }

    @Override
    public void run()
    {
        try
        {
            owner.removeTarget(target);
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
