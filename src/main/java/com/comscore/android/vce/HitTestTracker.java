/*
 * Keeps a set of tracked views and, while it is non-empty, a repeating poll that hit-tests each
 * view reporting that it needs one. addTargetAsync and removeTargetAsync queue the change as a job
 * on the TaskScheduler rather than applying it on the caller's thread. Adding a view starts a
 * fixed-rate poll if none is scheduled, and removing the last view cancels it.
 */
package com.comscore.android.vce;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

class HitTestTracker
{
    static final String TAG = "HitTest";
    final VceManager owner;
    final TaskScheduler executor;
    final Set targets;
    ScheduledFuture pendingTask;

    HitTestTracker(VceManager manager, TaskScheduler scheduler)
    {
        owner = manager;
        executor = scheduler;
        targets = new HashSet();
    }

    void stop()
    {
        cancelPolling();
    }

    void addTargetAsync(TrackedView view)
    {
        executor.execute(new HitTestAddTask(this, view));
    }

    void stopIfRunning()
    {
        if (pendingTask != null)
        {
            cancelPolling();
        }
    }

    void addTarget(TrackedView view)
    {
        if (pendingTask == null)
        {
            startPolling();
        }
        if (!targets.contains(view))
        {
            targets.add(view);
        }
    }

    void startPolling()
    {
        if (pendingTask == null)
        {
            HitTestPollTask hittestpolltask = new HitTestPollTask(this);
            // Delays 300 and then repeats every 1000 in TaskScheduler's time unit; the null check
            // keeps at most one poll scheduled.
            pendingTask = executor.scheduleAtFixedRate(hittestpolltask, 300, 1000);
        }
    }

    void removeTargetAsync(TrackedView view)
    {
        executor.execute(new HitTestRemoveTask(this, view));
    }

    void cancelPolling()
    {
        if (pendingTask != null)
        {
            // cancel(true) may interrupt a poll already running; nulling pendingTask lets a later
            // addTarget start a fresh poll.
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }

    void removeTarget(TrackedView view)
    {
        if (targets.contains(view))
        {
            targets.remove(view);
            if (targets.isEmpty() && pendingTask != null)
            {
                cancelPolling();
            }
        }
    }

    void pollTargets()
    {
        Iterator iterator = targets.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            TrackedView view = (TrackedView)iterator.next();
            if (view.needsHitTest())
            {
                view.runHitTest();
            }
        } while (true);
    }
}
