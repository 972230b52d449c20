/*
 * Once connected to the in-app billing service, reads the purchases the user already owns and
 * turns on the ad-free flag when a matching one is found. onServiceConnected passes the binder to
 * b.a, stores the result in the Splash field iapHelper, and queries it. It then parses each
 * returned purchase record as JSON, writes a matching one to the "PREFERENCE" store and reports it
 * through Splash.sendEcommerceHit. onServiceDisconnected clears iapHelper again.
 */
package com.renvofen.mmc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.a.a.b;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class BillingServiceConnection implements ServiceConnection {
    final Splash splash;
    BillingServiceConnection(Splash splash1){
        splash = splash1;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        splash.iapHelper = b.a(ibinder);
        try
        {
            // Query the purchases already owned by this user
            Bundle bundle = splash.iapHelper.a(3, splash.getPackageName(), "inapp", null);
            // Only a RESPONSE_CODE of 0 leads to parsing; any other value leaves the stored flag
            // as it was.
            int i = bundle.getInt("RESPONSE_CODE");
            if(i==0){
		        ArrayList<String> itemList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
		        ArrayList<String> arraylist = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		        ArrayList<String> arraylist2 = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		        bundle.getString("INAPP_CONTINUATION_TOKEN");
		        // The three lists are read as parallel, all indexed by the same i, and the loop
		        // bound comes from the purchase data list alone; i, which held the response code,
		        // is reused as the index.
		        for(i = 0; i < arraylist.size(); i++) {
	                String s = arraylist.get(i);
	                arraylist2.get(i);
	                itemList.get(i);
	                // A record missing productId, packageName or developerPayload throws
	                // JSONException, which ends the loop for all later records.
	                JSONObject purchaseJson = new JSONObject(s);
	                String productId = purchaseJson.getString("productId");
	                purchaseJson.getString("packageName");
	                String developerPayload = purchaseJson.getString("developerPayload");
	                Log.i("returnvalue==" + i, "already purchased, productID==" + productId);
	                // A record counts only when the product id is exactly adfree and the payload
	                // equals the fixed string; any other owned product is only logged.
	                if(productId.equals("adfree") && developerPayload.equals("bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ")){
	                    SharedPreferences.Editor editor = splash.getSharedPreferences("PREFERENCE", 0).edit();
	                    editor = editor.putBoolean("INAPPPURCHASE", true);
	                    // commit writes synchronously, so the flag is stored before the hit is
	                    // sent.
	                    editor.commit();
	                    Splash.sendEcommerceHit(splash, new HitBuilders.ItemBuilder().a(purchaseJson.getString("orderId"))
	                            .b(purchaseJson.getString("productId")).c("price_currency_code").a());
	                }
	            }
	        }
        }
        catch(RemoteException remoteexception) {
            // Either exception stops the scan, but flags already committed for earlier records
            // stay set.
            remoteexception.printStackTrace();
        }
        catch (JSONException jsonexception) {
        	jsonexception.printStackTrace();
        }
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
    	// Drops the reference once the connection is lost.
    	splash.iapHelper = null;
    }
}
