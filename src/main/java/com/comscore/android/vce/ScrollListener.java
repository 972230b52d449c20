/*
 * Throttles scroll notifications from the activity's view tree. A scroll is acted on only if at
 * least scrollInterval has passed since the last accepted one; it then runs an update on the
 * executor at once. It also replaces any pending delayed report with a new one scrollReportDelay
 * later, so one more update follows the last accepted scroll.
 */
package com.comscore.android.vce;

import android.view.ViewTreeObserver;

class ScrollListener
    implements ViewTreeObserver.OnScrollChangedListener
{

    final ScrollTracker owner;

    ScrollListener(ScrollTracker scrolltracker)
    {
        owner = scrolltracker;
    }

    @Override
    public void onScrollChanged()
    {
        long now = System.currentTimeMillis();
        if (now - owner.lastScrollTime >= (long)Constants.scrollInterval.intValue())
        {
            owner.lastScrollTime = now;
            owner.executor.execute(owner.updateTask);
            synchronized (this) {
				if (owner.pendingReport != null) {
					owner.pendingReport.cancel(true);
					owner.pendingReport = null;
				}
				owner.pendingReport = owner.executor.schedule(owner.updateTask, Constants.scrollReportDelay.intValue());
			}
           
        }
    }
}
