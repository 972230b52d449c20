/*
 * Guards fragment.remindSelected behind two runtime permissions. On API 23 and above, it calls
 * remindSelected only when both READ_CALENDAR and WRITE_EXTERNAL_STORAGE are granted. Otherwise it
 * requests both with request code 201 and returns, and the answer arrives in the fragment's
 * onRequestPermissionsResult. Below API 23, permissions are granted at install, so it proceeds
 * directly.
 */
package com.renvofen.mmc;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

final class PermissionRequestClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    PermissionRequestClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Tag ", " Marshmallow");
            // A result of 0 is PackageManager.PERMISSION_GRANTED, and both permissions must return
            // it.
            if (ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.READ_CALENDAR") == 0 && ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                Log.e("Tag ", " First permission ok");
                this.fragment.remindSelected();
                return;
            }
            Log.e("Tag", " First permission deny");
            this.fragment.requestPermissions(new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_EXTERNAL_STORAGE"}, 201);
            return;
        }
        Log.e("Tag ", "below marshmallow");
        this.fragment.remindSelected();
    }
}
