/*
 * Closes the category screen when its navigation back control is clicked, logging the click first.
 */
package com.renvofen.mmc.organizer;

import android.util.Log;
import android.view.View;

final class NavigationBackListener implements android.view.View.OnClickListener
{
	final UserDefinedCategoryActivity activity;

    NavigationBackListener(UserDefinedCategoryActivity categoryActivity)
    {
        activity = categoryActivity;
    }

    public final void onClick(View view)
    {
        Log.i("hereeee", "yessss nav buttonnn back");
        activity.finish();
    }
}
