/*
 * Sends this device's push token to a registration server and withdraws it again, using one lazily
 * created Volley queue. registerToken and unregisterToken both store the token in the
 * package-visible fcmToken field, which RegisterRequest reads when building its POST parameters.
 * unregisterToken sends a request only when the SENT_TOKEN_TO_SERVER flag in the shared
 * preferences file is true. The response listeners set and clear that flag through savePreference.
 */
package com.renvofen.mmc.year2017;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class FcmRegistration {

    /**
     * The constant fcmToken.
     */
    static String fcmToken=null;

    /**
     * Both request types share this one queue.
     */
    private static RequestQueue requestQueue;

    /**
     * It is synchronized so two threads calling at once cannot create two queues. The queue is
     * built from the application context rather than the caller's context.
     */
    private static synchronized RequestQueue getRequestQueue(Context ctx) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Register token.
     *
     * @param fcmTok the fcm tok
     * @param ctx    the ctx
     */
    public static void registerToken(String fcmTok, final Context ctx){
        Log.e("FCM ", "firebase Registration call");
        // This must be set before queuing, because RegisterRequest reads fcmToken when Volley asks
        // it for its parameters.
        fcmToken=fcmTok;
        Log.e("FCM ", "firebase Registration FCM_TOKEN "+fcmToken);
        final String deviceModel = Build.MODEL;
        final String deviceName = Build.DEVICE;

        RegisterRequest stringRequest = new RegisterRequest(
                "http://apn.example/register",
                new RegisterResponseListener(ctx),
                new RegisterErrorListener(),
                deviceName, deviceModel, ctx);

        getRequestQueue(ctx).add(stringRequest);
        Log.d("FCM", "FCM stringRequest: ="+stringRequest);
    }


    /**
     * Unregister token.
     *
     * @param fcmTok the fcm tok
     * @param ctx    the ctx
     */
    public static void unregisterToken(String fcmTok, final Context ctx){
        Log.e("Tag ", "--firebase UN Registration call");
        fcmToken=fcmTok;
        // The file name has surrounding spaces. savePreference uses the identical string, and both
        // must match for this flag to be found.
        boolean isAlready = ctx.getSharedPreferences(" SHARED_PREFERENCES_NAME ", Context.MODE_PRIVATE).getBoolean("SENT_TOKEN_TO_SERVER", false);

        if (isAlready) {
            UnregisterRequest stringRequest = new UnregisterRequest(
                    "http://apn.example/unregister",
                    new UnregisterResponseListener(ctx),
                    new UnregisterErrorListener(),
                    ctx);

            getRequestQueue(ctx).add(stringRequest);
        }


    }

    /**
     * Save preference.
     *
     * @param tag   the tag
     * @param value the value
     * @param ctx   the ctx
     */
    public static void savePreference(String tag, boolean value, Context ctx){
        SharedPreferences.Editor editor = ctx.getSharedPreferences(" SHARED_PREFERENCES_NAME ", Context.MODE_PRIVATE).edit();
        editor.putBoolean(tag, value);
        // commit writes synchronously, blocking the calling thread until the preference is stored.
        editor.commit();
    }
}
