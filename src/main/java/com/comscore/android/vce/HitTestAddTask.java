/*
 * Runs HitTestTracker.addTarget for one view as an executor job, catching any exception so a
 * failure never leaves run().
 */
package com.comscore.android.vce;

class HitTestAddTask
    implements Runnable
{

    final HitTestTracker owner;
    final TrackedView target;

    HitTestAddTask(HitTestTracker hittesttracker, TrackedView view)
    {
        owner = hittesttracker;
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
