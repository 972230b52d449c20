/*
 * Handles the NO button of the category delete dialog by doing nothing, so the dialog just closes
 * and the category is kept.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

final class DeleteCancelListener implements android.content.DialogInterface.OnClickListener
{
	final CategoryDeleteListener parent;

    DeleteCancelListener(CategoryDeleteListener deleteListener)
    {
        parent = deleteListener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
