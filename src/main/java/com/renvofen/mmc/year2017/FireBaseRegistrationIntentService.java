/*
 * A background service that, for each intent, deletes the current Firebase instance id and logs
 * the token read afterwards. Any exception is printed and swallowed.
 */
package com.renvofen.mmc.year2017;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

public class FireBaseRegistrationIntentService extends IntentService {

    public FireBaseRegistrationIntentService() {
        super("FCM");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
        
        getResources().getString(R.string.gcm_defaultSenderId);
        try {
        	// deleteInstanceId runs before getToken, so the logged token is the one read after the
        	// deletion.
        	FirebaseInstanceId.getInstance().deleteInstanceId();
            Log.e("FCM", "FCM Registration Token: " + instanceID.getToken());
            
            
        }catch(Exception e){
           e.printStackTrace();
        }



       
    }
}
