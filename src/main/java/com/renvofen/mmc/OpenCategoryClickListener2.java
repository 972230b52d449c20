/*
 * Opens UserDefinedCategoryActivity for a result with request code 100. The note activity's
 * onActivityResult receives that code when the category screen finishes.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.organizer.UserDefinedCategoryActivity;

final class OpenCategoryClickListener2 implements View.OnClickListener {
    final ActivitySimpleNote activity;

    OpenCategoryClickListener2(ActivitySimpleNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, UserDefinedCategoryActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
