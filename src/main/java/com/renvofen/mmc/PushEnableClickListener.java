package com.renvofen.mmc;

import android.content.DialogInterface;
import android.content.Intent;

import com.renvofen.mmc.settings.AppPreferences;

/**
 * Turns push notifications on from a dialog button by saving PUSH_STATUS 1, then finishing the
 * current activity and launching Splash. No token is registered here.
 */
final class PushEnableClickListener implements DialogInterface.OnClickListener {
    final InAppPurchase activity;

    PushEnableClickListener(InAppPurchase inAppPurchase) {
        this.activity = inAppPurchase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppPreferences.saveDefaultInt("PUSH_STATUS", 1, activity);

        activity.finish();
        Intent startApp = new Intent(activity, Splash.class);
        activity.startActivity(startApp);

    }
}
