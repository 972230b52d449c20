/*
 * Handles the registration server's reply. It parses the reply as JSON, and when status equals OK
 * ignoring case, it stores PUSH_STATUS as 1 and sets SENT_TOKEN_TO_SERVER to true.
 */
package com.renvofen.mmc.year2017;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.renvofen.mmc.settings.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Register response listener.
 */
final class RegisterResponseListener implements Response.Listener {

	/** The context. */
	final Context context;

	/**
	 * Instantiates a new Register response listener.
	 *
	 * @param ctx the ctx
	 */
	RegisterResponseListener(final Context ctx){
		context = ctx;
	}

	@Override
	public final void onResponse(Object response) {
		final String responseStr= (String) response;
		Log.e("FCM response = ", responseStr);
		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			// optString returns an empty string when status is missing, so such a reply counts as
			// a failure rather than throwing.
			String status = jsonObject.optString("status");
			Log.e("FCM response = status ", status);
			if (status.equalsIgnoreCase("OK")) {
				Log.e("FCM response = REGISTER ", status);

				AppPreferences.saveDefaultInt("PUSH_STATUS", 1, context);
				FcmRegistration.savePreference("SENT_TOKEN_TO_SERVER", true, context);
			}
		} catch (JSONException jex) {
			// A reply that is not JSON is only printed, and no preference changes.
			jex.printStackTrace();
		}
	}
}
