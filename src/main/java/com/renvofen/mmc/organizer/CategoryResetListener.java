/*
 * Returns the category form to add mode: empties the name, resets the color spinner to its first
 * entry, sets pageIndex to 0 and labels the button "Add".
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class CategoryResetListener implements android.view.View.OnClickListener
{
	final UserDefinedCategoryActivity activity;

    CategoryResetListener(UserDefinedCategoryActivity categoryActivity)
    {
        activity = categoryActivity;
    }

    public final void onClick(View view)
    {
        activity.categoryNameInput.setText("");
        activity.colorSpinner.setSelection(0);
        activity.pageIndex = 0;
        activity.saveButton.setText("Add");
    }
}
