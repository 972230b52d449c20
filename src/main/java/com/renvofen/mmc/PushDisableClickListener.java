/*
 * Turns push notifications off from a dialog button. It tries to unregister the FCM token stored
 * under "FCMtoken" in "MyPREFERENCES", saves PUSH_STATUS 0, then finishes the current activity and
 * launches Splash.
 */
package com.renvofen.mmc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.FcmRegistration;

final class PushDisableClickListener implements DialogInterface.OnClickListener {
    final InAppPurchase activity;

    PushDisableClickListener(InAppPurchase inAppPurchase) {
        this.activity = inAppPurchase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any exception from reading or unregistering the token is swallowed. PUSH_STATUS is still
        // saved as 0 and the app still restarts at Splash.
        try {
            SharedPreferences prefs = activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
            String token = prefs.getString("FCMtoken", null);
            FcmRegistration.unregisterToken(token, activity);
        } catch (NullPointerException e) {

        } catch (Exception e) {
        }

        AppPreferences.saveDefaultInt("PUSH_STATUS", 0, activity);
        activity.finish();
        // Starts Splash from the finishing activity so the app comes back up with the new setting.
        Intent startApp = new Intent(activity, Splash.class);
        activity.startActivity(startApp);

    }
}
