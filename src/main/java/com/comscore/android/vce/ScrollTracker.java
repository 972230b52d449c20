/*
 * Tracks views for scroll-driven updates by attaching a single OnScrollChangedListener to the
 * current activity's decor view while views are tracked. The listener triggers reportScroll on the
 * executor, which refreshes each view's position and collects scroll data for views that need an
 * update. It then hands that batch to the main thread. Adding a view attaches the listener if it
 * is not attached, and removing the last view detaches it. activityRef doubles as the flag saying
 * whether it is attached.
 */
package com.comscore.android.vce;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

class ScrollTracker
{
    static final String TAG = "ScrollNation";
    final VceManager owner;
    final TaskScheduler executor;
    final Set targets;
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    Runnable updateTask;
    /**
     * Delayed update scheduled by ScrollListener; cancelled and replaced on each accepted scroll.
     */
    ScheduledFuture pendingReport;
    /**
     * Epoch milliseconds of the last scroll the listener let through; it starts at 0, so the first
     * scroll passes the interval check.
     */
    long lastScrollTime;
    TaggedWeakRef activityRef;

    ScrollTracker(VceManager manager, TaskScheduler scheduler)
    {
        owner = manager;
        executor = scheduler;
        targets = new HashSet();
        initListeners();
    }

    final void stop()
    {
        stopListening();
    }

    void addTargetAsync(TrackedView view)
    {
        executor.execute(new ScrollAddTask(this, view));
    }

    void stopIfRunning()
    {
        if (activityRef != null)
        {
            stopListening();
        }
    }

    void addTarget(TrackedView view)
    {
        if (activityRef == null)
        {
            startListening();
        }
        if (!targets.contains(view))
        {
            targets.add(view);
        }
    }

    void startListening()
    {
        if (activityRef == null)
        {
            Activity activity = executor.getCurrentActivity();
            // With no current activity nothing is attached and activityRef stays null, so the next
            // addTarget tries again.
            if (activity != null && scrollListener != null)
            {
                activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                activityRef = new TaggedWeakRef(activity);
            }
        }
    }

    void removeTargetAsync(TrackedView view)
    {
        executor.execute(new ScrollRemoveTask(this, view));
    }

    void stopListening()
    {
        if (activityRef != null)
        {
            // The activity may already be collected; then there is no observer to detach from and
            // only the reference is dropped.
            if (activityRef.get() != null)
            {
                ((Activity)activityRef.get()).getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
            activityRef.clear();
            activityRef = null;
        }
    }

    void removeTarget(TrackedView view)
    {
        if (targets.contains(view))
        {
            targets.remove(view);
            if (targets.isEmpty() && activityRef != null)
            {
                stopListening();
            }
        }
    }

    void initListeners()
    {
        if (scrollListener == null)
        {
            scrollListener = new ScrollListener(this);
        }
        updateTask = new ScrollUpdateTask(this);
    }

    void reportScroll()
    {
        // A report arriving with no targets detaches the listener instead of building an empty
        // batch.
        if (targets.isEmpty() && activityRef != null)
        {
            stopListening();
            return;
        }
        HashMap hashmap = new HashMap();
        Iterator iterator = targets.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            TrackedView view = (TrackedView)iterator.next();
            view.updatePosition();
            if (view.needsScrollUpdate())
            {
                hashmap.put(view, view.getScrollData());
            }
        } while (true);
        // The main thread is only posted to when at least one view reported a change.
        if (!hashmap.isEmpty())
        {
            executor.runOnMainThread(new ScrollReportTask(this, hashmap));
        }
    }
}
