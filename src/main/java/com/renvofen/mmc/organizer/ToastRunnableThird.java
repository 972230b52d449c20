/*
 * Shows the owner's statusMessage in a long toast on its main screen activity; the message is
 * taken at run time, so a later change before it runs is what appears, and the toast needs a
 * Looper thread.
 */
package com.renvofen.mmc.organizer;

import android.widget.Toast;

final class ToastRunnableThird implements Runnable
{
    final CalendarEventManager owner;

    ToastRunnableThird(CalendarEventManager calender)
    {
        owner = calender;
    }

    public final void run()
    {
        Toast.makeText(owner.mainScreenActivity, owner.statusMessage, Toast.LENGTH_LONG).show();
    }
}
