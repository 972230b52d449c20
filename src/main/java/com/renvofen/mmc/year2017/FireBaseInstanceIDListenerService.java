/*
 * Reacts to a refreshed Firebase instance token. It reads the new token, saves it under FCMtoken
 * in the MyPREFERENCES preference file, and then passes it to FcmRegistration.registerToken to
 * send to the server.
 */
package com.renvofen.mmc.year2017;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireBaseInstanceIDListenerService extends FirebaseInstanceIdService{
	
	/** The app context. */
	Context appContext;

	 /**
	  * Stores the current FCM token and registers it with the server.
	  */
 	@Override
	    public final void onTokenRefresh() {
	        super.onTokenRefresh();
	        Log.i("FCM","--------");
	        
	        String FCM_TOKEN = FirebaseInstanceId.getInstance().getToken();
	        Log.e("FCM Instance", FCM_TOKEN);
	        
	        appContext = getApplicationContext();
	       
	        String MyPREFERENCES = "MyPREFERENCES" ;
	        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
	    	SharedPreferences.Editor editor = sharedpreferences.edit();
	    	editor.putString("FCMtoken", FCM_TOKEN); 
	    	// The token is committed before registration, so it stays stored even if the network
	    	// request later fails.
	    	editor.commit();
	    	
	    	FcmRegistration.registerToken(FCM_TOKEN, appContext);
		    	    
	    }

}
