/*
 * Runs the purchase request once the bound service connects. It wraps the binder and stores the
 * result on the activity as billingService, then asks it for a bundle for "adfree" of type
 * "inapp". A non-zero RESPONSE_CODE finishes the activity. Otherwise the BUY_INTENT PendingIntent
 * is launched with request code 1001, so its result comes back to InAppPurchase. A disconnect sets
 * billingService back to null.
 */
package com.renvofen.mmc;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.a.a.b;

final class InAppServiceConnection implements ServiceConnection {
    final InAppPurchase activity;

    InAppServiceConnection(InAppPurchase inAppPurchase) {
        this.activity = inAppPurchase;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.billingService = b.a(iBinder);
        try {

            Bundle buyIntentBundle = this.activity.billingService.a(3, this.activity.getPackageName(),
                    "adfree", "inapp", "DEVELOPER_PAYLOAD_PLACEHOLDER");

            // Any code other than 0 ends the screen before BUY_INTENT is read.
            if (buyIntentBundle.getInt("RESPONSE_CODE") != 0) {
                this.activity.finish();
                return;
            }
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            Log.i("pendingIntent", "====----" + buyIntentBundle.toString());

            // The three zeros are the fill-in intent's flagsMask, flagsValues and extraFlags. The
            // result reaches the activity's onActivityResult with request code 1001.
            this.activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                    1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                    Integer.valueOf(0));
        } catch (RemoteException e) {
            // A failed remote call or intent send is only logged, and the activity stays open.
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // Cleared so the activity no longer keeps the disconnected service.
        this.activity.billingService = null;
    }
}
