/*
 * Opens the category selector with the fragment's category names. On API 23 and above it does so
 * only when both calendar read and external storage write permissions are granted; otherwise it
 * asks for them and does nothing more.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.renvofen.mmc.organizer.CategorySelector;

final class CategorySelectClickListener implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    CategorySelectClickListener(final OrganizerFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    public final void onClick(final View view) {
        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // the selector opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Tag ", "Marshmallow");
            // A result of 0 is PackageManager.PERMISSION_GRANTED, and both permissions must be
            // granted.
            if (ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.READ_CALENDAR") == 0 && ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                Log.e("Tag ", "First permission ok");
                final Intent intent = new Intent();
                intent.setClass(this.fragment.getActivity(), CategorySelector.class);
                intent.putStringArrayListExtra("id_val", this.fragment.categoryNames);
                this.fragment.startActivity(intent);

            } else {
                Log.e("Tag", "First permission deny");
                final String[] permissions = { "android.permission.READ_CALENDAR", "android.permission.WRITE_EXTERNAL_STORAGE" };
                // Request code 202 identifies this request in the fragment's permission callback;
                // this click ends without opening the selector.
                this.fragment.requestPermissions(permissions, 202);
                return;
            }
        } else {
            Log.e("Tag ", "below marshmallow");
            final Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), CategorySelector.class);
            intent.putStringArrayListExtra("id_val", this.fragment.categoryNames);
            this.fragment.startActivity(intent);
        }
    }
}
