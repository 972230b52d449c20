/*
 * Volley error callback for the unregister request. It only logs, leaving SENT_TOKEN_TO_SERVER as
 * it was.
 */
package com.renvofen.mmc.year2017;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The type Unregister error listener.
 */
final class UnregisterErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("FCM response error = ", error.toString());
    }
}
