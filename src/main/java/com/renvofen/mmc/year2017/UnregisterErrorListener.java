package com.renvofen.mmc.year2017;

import android.util.Log;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * The type Unregister error listener.
 */
final class UnregisterErrorListener implements u {
    @Override
    public final void a(aa error) {
        Log.i("FCM response error = ", error.toString());
    }
}
