/*
 * Puts the category screen into edit mode for one category: fills the name box and color spinner
 * from that category and sets the state that CategorySaveListener reads to update rather than add.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

import com.renvofen.mmc.toast.Layout2;

final class CategoryEditListener implements android.view.View.OnClickListener
{
	final UserDefinedCategoryActivity activity;

    final Layout2 category;

    CategoryEditListener(UserDefinedCategoryActivity categoryActivity,
                           Layout2 category)
    {
        activity = categoryActivity;
        this.category = category;
    }

    public final void onClick(View view)
    {
    	// The current label is stored in pendingCategoryColor; the save step compares the new name
    	// against it and passes it as the name of the row to update.
    	activity.pendingCategoryColor = category.getLabel();
    	activity.categoryNameInput.setText(activity.pendingCategoryColor);
    	// Moves the cursor to the end of the filled-in name.
    	activity.categoryNameInput.setSelection(activity.categoryNameInput.getText().toString().length());
        // The spinner index is found by matching the category's offset against colorValues; if no
        // value matches, the spinner keeps its current selection.
        for (int i = 0; i < activity.colorValues.length; i++)
            if (activity.colorValues[i] == category.getOffset())
            {
                activity.colorSpinner.setSelection(i);
                break;
            }

        activity.saveButton.setText("Save");
        activity.selectedColorIndex = category.getOffset();
        // A pageIndex of 1 marks edit mode; CategorySaveListener updates in this mode and adds
        // when it is 0.
        activity.pageIndex = 1;
    }
}
