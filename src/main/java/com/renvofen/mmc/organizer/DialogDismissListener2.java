/*
 * Closes the held dialog when its view is clicked; the activity reference is stored but not used.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener2 implements android.view.View.OnClickListener
{
	final UserDefinedCategoryActivity activity;
	final Dialog dialog;

    DialogDismissListener2(UserDefinedCategoryActivity categoryActivity, Dialog dialog1)
    {
        activity = categoryActivity;
        this.dialog = dialog1;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
