/*
 * Volley error callback for the registration request. It only logs the error, so a failed
 * registration leaves the preferences unchanged.
 */
package com.renvofen.mmc.year2017;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The type Register error listener.
 */
final class RegisterErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("FCM response error = ", error.toString());
    }
}
