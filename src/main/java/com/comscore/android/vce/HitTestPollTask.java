/*
 * Performs one polling pass by calling HitTestTracker.pollTargets, catching every exception so
 * none propagates out of run().
 */
package com.comscore.android.vce;

class HitTestPollTask
    implements Runnable
{

    final HitTestTracker owner;

    HitTestPollTask(HitTestTracker hittesttracker)
    {
        owner = hittesttracker;
    }

    @Override
    public void run()
    {
        try
        {
            owner.pollTargets();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
