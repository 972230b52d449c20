/*
 * Shows the owner's statusMessage in a long toast on its main screen activity; the text is read
 * when run() executes, so it reflects the latest value, and it must run on a Looper thread such as
 * the main thread.
 */
package com.renvofen.mmc.organizer;

import android.widget.Toast;

final class ToastRunnableSecond implements Runnable
{
    final CalendarEventManager owner;

    ToastRunnableSecond(CalendarEventManager calender)
    {
        owner = calender;
    }

    public final void run()
    {
        Toast.makeText(owner.mainScreenActivity, owner.statusMessage, Toast.LENGTH_LONG).show();
    }
}
