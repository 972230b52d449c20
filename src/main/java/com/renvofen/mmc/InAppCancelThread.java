/*
 * Background thread that calls b on billingHelper with the package name and the purchase token in
 * subtitle. It logs the result, keeps it in savedIndex and clears the INAPPPURCHASE preference. It
 * then posts the toast and button update to the UI thread.
 */
package com.renvofen.mmc;

import android.util.Log;

final class InAppCancelThread extends Thread
{
	@Override
	public void run()
	{
		try 
		{
	        owner.owner.activity.savedIndex = owner.owner.activity.billingHelper.b(3, owner.owner.activity.getPackageName(), owner.owner.activity.subtitle);
	        Log.i("cancelresponse",owner.owner.activity.savedIndex+"===");
	        owner.owner.activity.getSharedPreferences("PREFERENCE",0).edit().putBoolean("INAPPPURCHASE", false).commit();
	        owner.owner.activity.runOnUiThread(new InAppCancelToastRunnable(this));
	    }
	    catch (Exception e) 
	    {
	        
	    }
	}

	final InAppServiceConnection2 owner;
	
	InAppCancelThread(InAppServiceConnection2 owner){
		this.owner=owner;
	}
}
