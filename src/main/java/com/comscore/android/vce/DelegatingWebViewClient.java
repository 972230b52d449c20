/*
 * Sits between a WebView and the app's own WebViewClient, which the WebClientHolder keeps only
 * weakly. Each callback fetches that client from the holder's clientRef. It calls the client's
 * version of the method when OverrideDetector reports it as overridden, and otherwise falls back
 * to the base WebViewClient behaviour. Page start, page finish and scale change are then also
 * reported to the holder's pageListener while the holder's active flag is set. The holder's config
 * decides, per call, whether the older key-event and URL-string intercept callbacks are forwarded
 * at all; their newer counterparts are in ModernWebViewClient.
 */
package com.comscore.android.vce;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Forwards each callback to the wrapped client when that client overrides it.
class DelegatingWebViewClient extends WebViewClient
{
    /**
     * Read afresh on every callback for clientRef, active, pageListener and config, so changes
     * made through the holder apply from the next event on.
     */
    final WebClientHolder owner;

    DelegatingWebViewClient(WebClientHolder webclientholder)
    {
        // Keeps no client of its own; every lookup goes through the holder.
        owner = webclientholder;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webview, String url, boolean isReload)
    {
        WebViewClient webviewclient = null;
        // clientRef holds the app client weakly, so get() yields null once it is collected or
        // clearClients() has run; both cases fall back to the base class.
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        // The name and parameter classes pick out the method to look up, so they must match this
        // signature; Boolean.TYPE is the class of the primitive boolean.
        if (webviewclient != null && OverrideDetector.isOverridden("doUpdateVisitedHistory", webviewclient, WebView.class, String.class, Boolean.TYPE))
        {
            webviewclient.doUpdateVisitedHistory(webview, url, isReload);
            return;
        } else
        {
            super.doUpdateVisitedHistory(webview, url, isReload);
            return;
        }
    }

    @Override
    public void onFormResubmission(WebView webview, Message dontResend, Message resend)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        // Message.class twice matches the two Message arguments; whichever handler runs decides
        // whether dontResend or resend is sent.
        if (webviewclient != null && OverrideDetector.isOverridden("onFormResubmission", webviewclient, WebView.class, Message.class, Message.class))
        {
            webviewclient.onFormResubmission(webview, dontResend, resend);
            return;
        } else
        {
            super.onFormResubmission(webview, dontResend, resend);
            return;
        }
    }

    @Override
    public void onLoadResource(WebView webview, String url)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        // Forwarded with no listener hook, unlike page start and finish.
        if (webviewclient != null && OverrideDetector.isOverridden("onLoadResource", webviewclient, WebView.class, String.class))
        {
            webviewclient.onLoadResource(webview, url);
            return;
        } else
        {
            super.onLoadResource(webview, url);
            return;
        }
    }

    @Override
    public void onPageFinished(WebView webview, String url)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        if (webviewclient != null && OverrideDetector.isOverridden("onPageFinished", webviewclient, WebView.class, String.class))
        {
            webviewclient.onPageFinished(webview, url);
        } else
        {
            super.onPageFinished(webview, url);
        }
        // Runs after whichever handler the branch above chose; deactivate() clears active, after
        // which the client still gets callbacks but pageListener hears of no more finished pages.
        if (owner.active)
        {
            owner.pageListener.pageFinished();
        }
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        if (webviewclient != null && OverrideDetector.isOverridden("onPageStarted", webviewclient, WebView.class, String.class, Bitmap.class))
        {
            webviewclient.onPageStarted(webview, url, favicon);
        } else
        {
            super.onPageStarted(webview, url, favicon);
        }
        // Same gate as onPageFinished: the listener is told only after the client or base handler
        // has run, and only while active.
        if (owner.active)
        {
            owner.pageListener.pageStarted();
        }
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        // Integer.TYPE matches the primitive int errorCode of this four-argument overload.
        if (webviewclient != null && OverrideDetector.isOverridden("onReceivedError", webviewclient, WebView.class, Integer.TYPE, String.class, String.class))
        {
            webviewclient.onReceivedError(webview, errorCode, description, failingUrl);
            return;
        } else
        {
            super.onReceivedError(webview, errorCode, description, failingUrl);
            return;
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler httpauthhandler, String host, String realm)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        // The app client gets the HttpAuthHandler and so decides whether credentials are supplied.
        if (webviewclient != null && OverrideDetector.isOverridden("onReceivedHttpAuthRequest", webviewclient, WebView.class, HttpAuthHandler.class, String.class, String.class))
        {
            webviewclient.onReceivedHttpAuthRequest(webview, httpauthhandler, host, realm);
            return;
        } else
        {
            super.onReceivedHttpAuthRequest(webview, httpauthhandler, host, realm);
            return;
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webview, String realm, String account, String args)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        if (webviewclient != null && OverrideDetector.isOverridden("onReceivedLoginRequest", webviewclient, WebView.class, String.class, String.class, String.class))
        {
            webviewclient.onReceivedLoginRequest(webview, realm, account, args);
            return;
        } else
        {
            super.onReceivedLoginRequest(webview, realm, account, args);
            return;
        }
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        if (webviewclient != null && OverrideDetector.isOverridden("onReceivedSslError", webviewclient, WebView.class, SslErrorHandler.class, SslError.class))
        {
            // The app client receives the SslErrorHandler itself, so proceeding or cancelling is
            // left to it.
            webviewclient.onReceivedSslError(webview, sslerrorhandler, sslerror);
            return;
        } else
        {
            super.onReceivedSslError(webview, sslerrorhandler, sslerror);
            return;
        }
    }

    @Override
    public void onScaleChanged(WebView webview, float oldScale, float newScale)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null)
        {
            webviewclient = (WebViewClient)owner.clientRef.get();
        }
        if (webviewclient != null && OverrideDetector.isOverridden("onScaleChanged", webviewclient, WebView.class, Float.TYPE, Float.TYPE))
        {
            webviewclient.onScaleChanged(webview, oldScale, newScale);
        } else
        {
            super.onScaleChanged(webview, oldScale, newScale);
        }
        // Only the new scale goes to the listener, e.g. zooming from 1.0 to 1.5 reports 1.5.
        if (owner.active)
        {
            owner.pageListener.scaleChanged(newScale);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webview, KeyEvent keyevent)
    {
    	// On the modern API the whole body is skipped, so neither the app client nor the base
    	// class sees the key event; ModernWebViewClient forwards onUnhandledInputEvent there
    	// instead.
    	if(!owner.config.isModernApi()){
	        WebViewClient webviewclient = null;
	        if (owner.clientRef != null)
	        {
	            webviewclient = (WebViewClient)owner.clientRef.get();
	        }
	        if (webviewclient != null && OverrideDetector.isOverridden("onUnhandledKeyEvent", webviewclient, WebView.class, KeyEvent.class))
	        {
	            webviewclient.onUnhandledKeyEvent(webview, keyevent);
	            return;
	        } else
	        {
	            super.onUnhandledKeyEvent(webview, keyevent);
	            return;
	        }
    	}
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, String url)
    {
    	// On the modern API this String-URL overload is not forwarded and returns the base result;
    	// ModernWebViewClient delegates the WebResourceRequest overload instead.
    	if(!owner.config.isModernApi()){
	        WebViewClient webviewclient = null;
	        if (owner.clientRef != null){
	            webviewclient = (WebViewClient)owner.clientRef.get();
	        }
	        if (webviewclient != null && OverrideDetector.isOverridden("shouldInterceptRequest", webviewclient, WebView.class, String.class))
	            return webviewclient.shouldInterceptRequest(webview, url);
    	}
        return super.shouldInterceptRequest(webview, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webview, KeyEvent keyevent)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null) 
            webviewclient = (WebViewClient)owner.clientRef.get();
        // Returns the app client's answer when it handles key events, else the base answer; true
        // tells WebView that the app takes the key.
        return webviewclient != null && OverrideDetector.isOverridden("shouldOverrideKeyEvent", webviewclient, WebView.class, KeyEvent.class) ? webviewclient.shouldOverrideKeyEvent(webview, keyevent) : super.shouldOverrideKeyEvent(webview, keyevent);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        WebViewClient webviewclient = null;
        if (owner.clientRef != null) 
            webviewclient = (WebViewClient)owner.clientRef.get();
        // A true result stops WebView loading the URL itself; with no usable client the base
        // result decides.
        return webviewclient != null && OverrideDetector.isOverridden("shouldOverrideUrlLoading", webviewclient, WebView.class, String.class) ? webviewclient.shouldOverrideUrlLoading(webview, url) : super.shouldOverrideUrlLoading(webview, url);
    }


}
