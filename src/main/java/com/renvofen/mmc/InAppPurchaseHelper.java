package com.renvofen.mmc;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The drawer's "cancel purchase" button: binds the billing service, and InAppServiceConnection2
 * consumes the owned purchase.
 */
final class InAppPurchaseHelper implements View.OnClickListener {
    final MainActivity activity;

    InAppPurchaseHelper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        activity.bindService(serviceIntent, new InAppServiceConnection2(this), Context.BIND_AUTO_CREATE);
    }
}
