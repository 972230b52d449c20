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
        FirebaseInstanceId instanceID = FirebaseInstanceId.a();
        
        getResources().getString(R.string.gcm_defaultSenderId);
        try {
        	FirebaseInstanceId.a().b();
            Log.e("FCM", "FCM Registration Token: " + instanceID.c());
            
            
        }catch(Exception e){
           e.printStackTrace();
        }



       
    }
}
