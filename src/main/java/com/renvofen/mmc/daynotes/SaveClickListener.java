/*
 * Handles the save button for AddDayNote. From Android M on, runtime permissions are checked
 * first: if calendar read and external storage write are both granted, it saves at once. Otherwise
 * it requests them with code 200, and AddDayNote.onRequestPermissionsResult resumes the save.
 * Earlier versions grant permissions at install, so it saves directly.
 */
package com.renvofen.mmc.daynotes;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

final class SaveClickListener implements View.OnClickListener {

    final AddDayNote activity;

    SaveClickListener(final AddDayNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            Log.e("Tag ", " Marshmallow");
            if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Tag ", " First permission ok");
                activity.saveEvent();
            } else {
                Log.e("Tag", " First permission deny");
                // Both permissions are requested together even if one is already held; the result
                // callback then checks both again.
                String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                activity.requestPermissions(permissions, 200);
            }
        } else {
            Log.e("Tag ", "below marshmallow");
            activity.saveEvent();
        }
    }
}
