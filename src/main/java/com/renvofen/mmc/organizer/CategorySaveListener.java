/*
 * Validates the category form and then adds a new category or updates the one being edited,
 * depending on pageIndex. Checks run in order: an empty name, a name starting with "0", then no
 * color chosen; the first to fail shows a toast and stops the save. A name taken by another
 * category is reported with the message from checkCategoryExists. After a save the form is cleared
 * and onResume is called to reload the screen.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.toast.Label;

final class CategorySaveListener implements android.view.View.OnClickListener
{
	final UserDefinedCategoryActivity activity;

    CategorySaveListener(UserDefinedCategoryActivity categoryActivity)
    {
        activity = categoryActivity;
    }

    public final void onClick(View view)
    {
        // The spinner items are Label objects; the trimmed text of the selected one is the color
        // name looked up below.
        String s = ((Label)activity.colorSpinner.getSelectedItem()).getText().toString().trim();
        activity.pendingCategoryName = activity.categoryNameInput.getText().toString().trim();
        // Finds the color value at the same index as the chosen name; when the choice is "Select
        // Color" no value is picked and selectedColorIndex keeps its previous value.
        for (int i = 0; i < activity.colorNames.length; i++)
            if (activity.colorNames[i].equals(s) && !activity.colorNames[i].equals("Select Color"))
            {
                activity.selectedColorIndex = activity.colorValues[i];
                break;
            }
        // matches("") is true only for an empty string, so a name of only spaces also fails here
        // after trimming.
        if (activity.pendingCategoryName.matches(""))
            Toast.makeText(activity.getApplicationContext(), "Enter Category Name", Toast.LENGTH_LONG).show();
        else
        if (activity.pendingCategoryName.startsWith("0"))
            Toast.makeText(activity.getApplicationContext(), "Category Name not valid", Toast.LENGTH_LONG).show();
        else
        if (s.equals("Select Color"))
        {
            Toast.makeText(activity.getApplicationContext(), "Choose Category Color", Toast.LENGTH_LONG).show();
        } else
        {
            // pageIndex 0 is add mode, set by CategoryResetListener and after a save; 1 is edit
            // mode, set by CategoryEditListener.
            if (activity.pageIndex == 0)
            {
            	// checkCategoryExists returns an empty string when the name is free, otherwise a
            	// message that is shown as the toast below.
            	activity.categoryDraft = (new CategoryDao()).checkCategoryExists(activity, activity.pendingCategoryName);
                if (activity.categoryDraft.equals(""))
                {
                    (new CategoryDao()).addCategory(activity, activity.pendingCategoryName, activity.selectedColorIndex);
                    Toast.makeText(activity.getApplicationContext(), "Category Added", Toast.LENGTH_LONG).show();
                    activity.categoryNameInput.setText("");
                    // onResume is called directly to rebuild the screen with the new list.
                    activity.onResume();
                } else
                {
                    Toast.makeText(activity.getApplicationContext(), activity.categoryDraft, Toast.LENGTH_LONG).show();
                    return;
                }
            } else
            if (activity.pageIndex == 1)
            {
                // When the name is unchanged the existence check is skipped, so saving only a new
                // color does not fail against the category's own name.
                if(!activity.pendingCategoryColor.equals(activity.pendingCategoryName))
                	activity.categoryDraft = (new CategoryDao()).checkCategoryExists(activity, activity.pendingCategoryName);
                else
                	activity.categoryDraft = "";
                if (activity.categoryDraft.equals(""))
                {
                    (new CategoryDao()).updateCategory(activity, activity.pendingCategoryName, activity.selectedColorIndex, activity.pendingCategoryColor);
                    // Returns the form to add mode so the next save adds instead of editing again.
                    activity.pageIndex = 0;
                    activity.saveButton.setText("Add");
                    activity.categoryNameInput.setText("");
                    activity.onResume();
                } else
                {
                    Toast.makeText(activity.getApplicationContext(), activity.categoryDraft, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }
}
