package com.comscore.android.vce;

import android.webkit.WebViewClient;

/**
 * Holds the app's WebViewClient and the delegate that wraps it, both weakly, plus the flag that
 * gates page events to pageListener.
 */
class WebClientHolder
{

    private static String TAG = "VceWebViewClient";
    TaggedWeakRef delegateRef;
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
     * The delegate is held only weakly here, so whoever installs getWrappedClient() must keep a
     * strong reference to it.
     */
    void initDelegate()
    {
    	if(config.isModernApi())
    		delegateRef = new TaggedWeakRef(new ModernWebViewClient(this));
    	else
        delegateRef = new TaggedWeakRef(new DelegatingWebViewClient(this));
    }
}
