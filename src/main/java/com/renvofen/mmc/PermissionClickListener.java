/*
 * Starts event export when both the calendar-read and external-storage-write permissions are held,
 * and asks for them first on API 23 and later.
 */
package com.renvofen.mmc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

final class PermissionClickListener implements View.OnClickListener {
    final OrganizerFragment owner;


    PermissionClickListener(OrganizerFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {

        // From API 23 both permissions are checked at runtime, and export runs only if both are
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Tag ", "Marshmallow");

            if (ContextCompat.
                    checkSelfPermission(owner.getActivity(),
                            Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.
                    checkSelfPermission(owner.getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                Log.e("Tag ", "First permission ok");
                owner.exportEvents();

            } else {
                Log.e("Tag", "First permission deny");
                String[] mgis_permissionArray = new String[]{

                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                };
                // The code 203 identifies this request in the fragment's
                // onRequestPermissionsResult; export does not run from this path.
                owner.requestPermissions(mgis_permissionArray, 203);
            }
        } else {
            // Below API 23 permissions are granted at install, so export runs directly.
            Log.e("Tag ", "below marshmallow");
            owner.exportEvents();
        }


    }
}
