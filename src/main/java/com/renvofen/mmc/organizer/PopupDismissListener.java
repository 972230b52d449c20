/*
 * Dismisses the held popup window when its view is clicked; the activity reference is stored but
 * not used.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements android.view.View.OnClickListener
{
	final AddParticipents participantsActivity;
	final PopupWindow window;

    PopupDismissListener(AddParticipents addparticipents, PopupWindow popupwindow)
    {
        participantsActivity = addparticipents;
        window = popupwindow;
    }

    public final void onClick(View view)
    {
    	window.dismiss();
    }
}
