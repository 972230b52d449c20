package com.renvofen.mmc;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {
    final ShowWebView webView;
    ProgressDialog progressDialog;

    ProgressWebViewClient(ShowWebView showwebview)
    {
        super();
        webView = showwebview;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        webview.loadUrl(s);
        return true;
    }

    public final void onLoadResource(WebView webview, String s)
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(webView);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }

    public final void onPageFinished(WebView webview, String s)
    {
        try
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
