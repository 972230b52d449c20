// Stand-in for the Play licensing (LVL) LicenseChecker: there is no licensing service, so every check is
// refused: checkAccess tells the callback dontAllow(561, NOT_LICENSED) on the main thread.
package com.google.android.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

    private static final int NOT_LICENSED = 561;

    public LicenseChecker(Context context) {
    }

    public void checkAccess(final m callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.b(NOT_LICENSED);
            }
        });
    }

    public void onDestroy() {
    }
}
