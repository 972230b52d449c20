package com.renvofen.mmc.year2017;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvofen.mmc.CalendarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Register request.
 */
final class RegisterRequest extends StringRequest {
    /**
     * The Device name.
     */
    final String deviceName;
    /**
     * The Device model.
     */
    final String deviceModel;
    /**
     * The Context.
     */
    final Context context;

    /**
     * Instantiates a new Register request.
     *
     * @param url         the url
     * @param l           the l
     * @param errorLis    the error lis
     * @param deviceName  the device name
     * @param deviceModel the device model
     * @param ctx         the ctx
     */
    RegisterRequest(final String url, Response.Listener l, Response.ErrorListener errorLis, final String deviceName, final String deviceModel, final Context ctx){
        super(Request.Method.POST, url, l, errorLis);
        this.deviceName=deviceName;
        this.deviceModel=deviceModel;
        context=ctx;
    }

    @Override
    protected final Map<String, String> getParams(){
        Map map = new HashMap<>();
        map.put("devicetoken", FcmRegistration.fcmToken);
        map.put("appname", CalendarUtils.appCode);
        map.put("devicename", deviceName);
        map.put("devicemodel", deviceModel);
        map.put("appversion", "1.0");

        DeviceId did = new DeviceId(context);
        String devId = did.getDeviceUid();
        final int currentapiVersion = Build.VERSION.SDK_INT;
        Log.e("FCM", "FCM currentapiVersion: ="+currentapiVersion);
        Log.e("FCM", "FCM deviceuid: ="+devId);
        map.put("deviceuid", devId);

        map.put("deviceversion",  String.valueOf(currentapiVersion));
        map.put("devicetype", "android");
        map.put("pushbadge", "0");
        map.put("pushalert", "0");
        map.put("pushsound", "0");
        map.put("lang", "mal");
        Log.e("FCM", "FCM PARAMS: ="+map.toString());

        return map;
    }
}
