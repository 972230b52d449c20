/*
 * Service connection for billing. On connect it stores the helper on the activity and reads the
 * returned Bundle's purchase list. From that list it saves a purchase token into activity.subtitle
 * and starts InAppCancelThread, which makes its call off the UI thread. On disconnect it clears
 * the helper from the activity.
 */
package com.renvofen.mmc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.android.a.a.b;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class InAppServiceConnection2 implements ServiceConnection {

	final InAppPurchaseHelper owner;
	
	InAppServiceConnection2(InAppPurchaseHelper owner){
		this.owner=owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		
		owner.activity.billingHelper = b.a(service);
		try 
		{
			Bundle response =  owner.activity.billingHelper.a(3, owner.activity.getPackageName(), "inapp",null);
			int responseCode = response.getInt("RESPONSE_CODE");
		    // Only response code 0 continues; any other code means nothing is owned.
		    if (responseCode == 0)
		    {
		        ArrayList<String> purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		        for (String mPurchaseData: purchaseDataList)
		        {
		            // A malformed entry throws JSONException, which leaves the loop early, so the
		            // cancel thread is not started.
		            JSONObject object = new JSONObject(mPurchaseData);
		            // Each entry overwrites subtitle, so only the last entry's token is kept. The
		            // token key is tried first, with purchaseToken as the fallback.
		            owner.activity.subtitle = object.optString("token", object.optString("purchaseToken"));
		            
		            
		        }
		        InAppCancelThread cancelThread = new InAppCancelThread(this);
		        cancelThread.start();
		    }
		    else
		    {
		        Toast.makeText(owner.activity, "No purchase to cancel", Toast.LENGTH_SHORT).show();
		    }
		} 
		catch (RemoteException e)
		{
		    e.printStackTrace();
		} 
		catch (JSONException e) 
		{
		    e.printStackTrace();
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Dropping the helper means the activity no longer holds the disconnected binding.
		owner.activity.billingHelper = null;

	}

}
