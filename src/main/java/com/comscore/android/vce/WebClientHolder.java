package com.comscore.android.vce;

import android.webkit.WebViewClient;

/**
 * Holds the app's WebViewClient weakly and the delegate that wraps it strongly until
 * clearClients(), plus the flag that gates page events to pageListener.
 */
class WebClientHolder
{

    private static String TAG = "VceWebViewClient";
    TaggedWeakRef delegateRef;
    private Object delegate;
    final VceManager context;
    final DeviceInfo config;
    final PageEventListener pageListener;
    TaggedWeakRef clientRef;
    boolean active;

    WebClientHolder(VceManager manager, DeviceInfo deviceInfo, PageEventListener listener, WebViewClient webviewclient)
    {
        context = manager;
        config = deviceInfo;
        pageListener = listener;
        clientRef = new TaggedWeakRef(webviewclient);
        active = true;
        initDelegate();
    }

    /**
     * Stops page and scale events from reaching pageListener. Forwarding to the wrapped client
     * carries on.
     */
    void deactivate()
    {
        active = false;
    }

    void clearClients()
    {
        clientRef.clear();
        delegateRef.clear();
        delegate = null;
    }

    WebViewClient getWrappedClient()
    {
        return (WebViewClient)delegateRef.get();
    }

    WebViewClient getClient()
    {
        return (WebViewClient)clientRef.get();
    }

    
    /**
     * The delegate is held strongly here until clearClients(), so it stays available to
     * getWrappedClient().
     */
    void initDelegate()
    {
    	if(config.isModernApi())
    		delegate = new ModernWebViewClient(this);
    	else
        delegate = new DelegatingWebViewClient(this);
        delegateRef = new TaggedWeakRef(delegate);
    }
}
