/*
 * Opens the user category screen for a result. The reply reaches the activity's onActivityResult
 * under request code 100.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.organizer.UserDefinedCategoryActivity;

final class OpenCategoryClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	
	OpenCategoryClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}
	
	public final void onClick(View parent) {
		Intent in = new Intent(activity, UserDefinedCategoryActivity.class);
        activity.startActivityForResult(in, 100);
	}
}
