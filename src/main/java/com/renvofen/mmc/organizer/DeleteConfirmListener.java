/*
 * Handles the YES button of the category delete dialog: deletes the category by its label and
 * reloads the screen.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

import com.renvofen.mmc.almanac.CategoryDao;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final CategoryDeleteListener parent;

    DeleteConfirmListener(CategoryDeleteListener deleteListener)
    {
        super();
        parent = deleteListener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new CategoryDao()).deleteCategory(parent.activity, parent.category.getLabel());
        // onResume is called directly so the list is rebuilt without the deleted category.
        parent.activity.onResume();
    }
}
