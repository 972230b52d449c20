/*
 * Binds the Play billing service when the activity is created, then handles the result of the
 * purchase screen under request code 1001. A successful result whose purchase JSON names the
 * adfree product sets INAPPPURCHASE in the PREFERENCE store. The activity then stays open under a
 * non-cancelable push question. Any other result for that code, including malformed or absent
 * purchase data, finishes the activity. billingConnection is nulled when binding fails, so
 * onDestroy unbinds only a connection that was bound.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buys the "adfree" item: binds the billing service (InAppServiceConnection asks for the buy
 * intent), and on a bought item stores INAPPPURCHASE and asks whether to turn push on.
 */
public class InAppPurchase extends Activity {
    IInAppBillingService billingService;
    ServiceConnection billingConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyDialogTheme(this, new AppPreferences(this).getTheme());
        super.onCreate(savedInstanceState);
        billingConnection = new InAppServiceConnection(this);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Without a billing service there is nothing to buy from.
        if (!bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE)) {
            billingConnection = null;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes return here without finishing the activity.
        if (requestCode != 1001) {
            return;
        }
        // A missing RESPONSE_CODE reads as the default 0, so only a non-OK result or null data is
        // turned away at this check.
        if (resultCode == RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
            try {
                // Absent INAPP_PURCHASE_DATA passes null to JSONObject, which surfaces as the
                // NullPointerException caught below. That case and bad JSON are logged and fall
                // through to finish.
                JSONObject purchaseJson = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
                if ("adfree".equals(purchaseJson.getString("productId"))) {
                    getSharedPreferences("PREFERENCE", 0).edit().putBoolean("INAPPPURCHASE", true).commit();
                    new AlertDialog.Builder(this)
                            .setMessage("Do you want to receive push notifications?")
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, new PushEnableClickListener(this))
                            .setNegativeButton(R.string.no, new PushDisableClickListener(this))
                            .show();
                    // No finish here: the dialog cannot be cancelled, so the activity waits for
                    // one of its two buttons.
                    return;
                }
            } catch (JSONException e) {
                Log.e("InAppPurchase", "purchase data", e);
            } catch (NullPointerException e) {
                Log.e("InAppPurchase", "no purchase data", e);
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingConnection != null) {
            unbindService(billingConnection);
        }
    }
}
