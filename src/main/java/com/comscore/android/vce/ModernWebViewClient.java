/*
 * Adds callbacks from newer WebView versions to the delegating client: client certificate
 * requests, unhandled input events and the WebResourceRequest form of request interception. Each
 * follows the parent's pattern of looking up the app client through the holder and calling its
 * method when overridden, otherwise the base class. They act only when the holder's config reports
 * the modern API; otherwise the certificate and input-event callbacks do nothing and interception
 * returns the base result.
 */
package com.comscore.android.vce;

import android.view.InputEvent;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ModernWebViewClient extends DelegatingWebViewClient
{
    /**
     * Same holder as the inherited owner field, kept under its own name here and read on every
     * call.
     */
    final WebClientHolder owner2;

    ModernWebViewClient(WebClientHolder webclientholder)
    {
    	super(webclientholder);
    	owner2 = webclientholder;

    }

    @Override
	public void onReceivedClientCertRequest(WebView webview, ClientCertRequest clientcertrequest)
    {
    	// Off the modern API this returns without calling the app client or super, so the
    	// certificate request is neither answered nor passed to the base class.
    	if(owner2.config.isModernApi()){
	        WebViewClient webviewclient = null;
	        if (owner2.clientRef != null) 
	            webviewclient = (WebViewClient)owner2.clientRef.get();
	        if (webviewclient != null && OverrideDetector.isOverridden("onReceivedClientCertRequest", webviewclient, WebView.class, ClientCertRequest.class))
	        {
	            webviewclient.onReceivedClientCertRequest(webview, clientcertrequest);
	            return;
	        } else
	        {
	            super.onReceivedClientCertRequest(webview, clientcertrequest);
	            return;
	        }
    	}
    }

    @Override
    public void onUnhandledInputEvent(WebView webview, InputEvent inputevent)
    {
    	if(owner2.config.isModernApi()){
	        WebViewClient webviewclient = null;
	        if (owner2.clientRef != null) 
	            webviewclient = (WebViewClient)owner2.clientRef.get();
	        if (webviewclient != null && OverrideDetector.isOverridden("onUnhandledInputEvent", webviewclient, WebView.class, InputEvent.class))
	        {
	            webviewclient.onUnhandledInputEvent(webview, inputevent);
	            return;
	        } else
	        {
	            super.onUnhandledInputEvent(webview, inputevent);
	            return;
	        }
    	}
    }

    @Override
	public WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webresourcerequest)
    {
    	if(owner2.config.isModernApi()){
	        WebViewClient webviewclient = null;
	        if (owner2.clientRef != null) 
	            webviewclient = (WebViewClient)owner2.clientRef.get();
	        if (webviewclient != null && OverrideDetector.isOverridden("shouldInterceptRequest", webviewclient, WebView.class, WebResourceRequest.class))
	            return webviewclient.shouldInterceptRequest(webview, webresourcerequest);
    	}
        return super.shouldInterceptRequest(webview, webresourcerequest);
    }

}
