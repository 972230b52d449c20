package com.renvofen.mmc.year2017;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvofen.mmc.CalendarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Unregister request.
 */
final class UnregisterRequest extends StringRequest {
    /**
     * The Context.
     */
    final Context context;

    /**
     * Instantiates a new Unregister request.
     *
     * @param url      the url
     * @param l        the l
     * @param errorLis the error lis
     * @param ctx      the ctx
     */
    UnregisterRequest(final String url, Response.Listener l, Response.ErrorListener errorLis, final Context ctx){
        super(Request.Method.POST, url, l, errorLis);
        context=ctx;
    }

    @Override
    protected final Map<String, String> getParams(){
        Map map = new HashMap<>();
        DeviceId did = new DeviceId(context);
        map.put("regid", did.getDeviceUid());
        Log.d("FCM", "FCMgetID(): =" + did.getDeviceUid());
        map.put("appname", CalendarUtils.appCode);
        return map;
    }
}
