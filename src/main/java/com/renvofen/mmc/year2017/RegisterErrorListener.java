package com.renvofen.mmc.year2017;

import android.util.Log;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * The type Register error listener.
 */
final class RegisterErrorListener implements u{
    @Override
    public final void a(aa error) {
        Log.e("FCM response error = ", error.toString());
    }
}
