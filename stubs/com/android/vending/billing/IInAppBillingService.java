// Stand-in for the Play in-app billing v3 AIDL interface IInAppBillingService (the three calls the app makes).
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    /** getBuyIntent(apiVersion, packageName, sku, type, developerPayload). */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** getPurchases(apiVersion, packageName, type, continuationToken). */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** consumePurchase(apiVersion, packageName, purchaseToken). */
    int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
