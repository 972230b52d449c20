/*
 * Opens the category screen's help overlay when its view is clicked, by calling the static
 * UserDefinedCategoryActivity.showHelpOverlay with the held activity.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class CategoryActionListener implements android.view.View.OnClickListener
{
	final UserDefinedCategoryActivity activity;

    CategoryActionListener(UserDefinedCategoryActivity categoryActivity)
    {
        activity = categoryActivity;
    }

    public final void onClick(View view)
    {
    	UserDefinedCategoryActivity.showHelpOverlay(activity);
    }
}
