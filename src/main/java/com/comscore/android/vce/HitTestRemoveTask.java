/*
 * Runs HitTestTracker.removeTarget for one view as an executor job, which may also stop polling
 * once the set empties; exceptions are caught and dropped.
 */
package com.comscore.android.vce;

class HitTestRemoveTask
    implements Runnable
{

    final HitTestTracker owner;
    final TrackedView target;

    HitTestRemoveTask(HitTestTracker hittesttracker, TrackedView view)
    {
        owner = hittesttracker;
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
