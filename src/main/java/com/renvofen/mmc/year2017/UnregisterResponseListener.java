/*
 * Handles the unregister server's reply. On a status of OK, ignoring case, it sets PUSH_STATUS to
 * 0, marks UNREGESTED_FROM_SERVER true and clears SENT_TOKEN_TO_SERVER, so a later unregisterToken
 * call sends nothing. Any other status shows a long toast asking the user to retry.
 */
package com.renvofen.mmc.year2017;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.renvofen.mmc.settings.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Unregister response listener.
 */
final class UnregisterResponseListener implements Response.Listener {

    /**
     * The Context.
     */
    final Context context;

    /**
     * Instantiates a new Unregister response listener.
     *
     * @param ctx the ctx
     */
    UnregisterResponseListener(final Context ctx){
        context = ctx;
    }

    @Override
    public final void onResponse(Object response) {
        final String responseStr= (String) response;
        Log.i("FCM UNREG response = ", responseStr);
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // A missing status gives an empty string and takes the toast branch.
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("OK")) {
                Log.e("FCM response = REGISTER ", status);

                AppPreferences.saveDefaultInt("PUSH_STATUS", 0, context);
                FcmRegistration.savePreference("UNREGESTED_FROM_SERVER", true, context);
                FcmRegistration.savePreference("SENT_TOKEN_TO_SERVER", false, context);
            }else{
                Toast.makeText(context, "Failed to disable notification. Please try again", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException jex) {
            // A reply that is not JSON shows no toast and changes no preference.
            jex.printStackTrace();
        }
    }
}
