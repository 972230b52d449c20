/*
 * Asks for confirmation before deleting a category. The click shows a yes/no dialog whose buttons
 * get listeners that hold this object, so they can reach the activity and the category chosen when
 * the row was built.
 */
package com.renvofen.mmc.organizer;

import android.app.AlertDialog;
import android.view.View;

import com.renvofen.mmc.toast.Layout2;

final class CategoryDeleteListener implements android.view.View.OnClickListener
{
	final UserDefinedCategoryActivity activity;
	final Layout2 category;
	
    CategoryDeleteListener(UserDefinedCategoryActivity categoryActivity, Layout2 category)
    {
        activity = categoryActivity;
        this.category = category;
    }

    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The message warns that the category's events are deleted along with it, which is the
        // action taken on YES.
        builder.setMessage("Deleting this category will delete all events added to this Category. Do you want to Proceed?");
        // DeleteConfirmListener reads this listener's activity and category fields to delete and
        // refresh.
        builder.setPositiveButton("YES", new DeleteConfirmListener(this));
        builder.setNegativeButton("NO", new DeleteCancelListener(this));
        builder.show();
    }
}
