// Stand-in for IInAppBillingService.Stub (asInterface): whatever the binder, even null, the service
// answers unpaid: getPurchases and getBuyIntent give RESPONSE_CODE 3 (billing unavailable), consume gives
// 8 (item not owned). Only a test may make it own a purchase, through setOwnedForTest.
package com.android.a.a;

import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

public final class b {

    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    /** The purchase data JSON a test has set as owned; null when nothing is owned. */
    private static String ownedPurchaseData;

    private b() {
    }

    /** asInterface. */
    public static IInAppBillingService a(IBinder binder) {
        return new Service();
    }

    /**
     * Test hook only (no app code calls it): with a purchase data JSON (productId, developerPayload,
     * purchaseToken, ...) getPurchases answers 0 with that one purchase and consume answers 0 and clears it;
     * null makes the service unpaid again.
     */
    public static void setOwnedForTest(String purchaseDataJson) {
        ownedPurchaseData = purchaseDataJson;
    }

    private static final class Service implements IInAppBillingService {

        @Override
        public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            return bundle;
        }

        @Override
        public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            String owned = ownedPurchaseData;
            if (owned == null) {
                bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
                return bundle;
            }
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", list("adfree"));
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", list(owned));
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", list(""));
            return bundle;
        }

        @Override
        public int b(int apiVersion, String packageName, String purchaseToken) {
            if (ownedPurchaseData == null) {
                return ITEM_NOT_OWNED;
            }
            ownedPurchaseData = null;
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        private static ArrayList<String> list(String item) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(item);
            return list;
        }
    }
}
