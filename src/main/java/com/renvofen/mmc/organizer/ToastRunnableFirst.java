/*
 * Shows the owner's statusMessage in a long toast on its main screen activity; the message is read
 * when run() executes, not when the runnable is made, and Toast needs a thread with a Looper such
 * as the main thread.
 */
package com.renvofen.mmc.organizer;

import android.widget.Toast;

final class ToastRunnableFirst implements Runnable
{
    final CalendarEventManager owner;

    ToastRunnableFirst(CalendarEventManager calender)
    {
        owner = calender;
    }

    public final void run()
    {
        Toast.makeText(owner.mainScreenActivity, owner.statusMessage, Toast.LENGTH_LONG).show();
    }
}
