/*
 * Shows a "Loading..." progress dialog while the ShowWebView page loads and keeps every link
 * inside the same WebView.
 */
package com.renvofen.mmc;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {
    final ShowWebView webView;
    ProgressDialog progressDialog;
    /**
     * Set from page start until page finish; a dialog is created only while this is true.
     */
    boolean pageLoading;

    ProgressWebViewClient(ShowWebView showwebview)
    {
        super();
        webView = showwebview;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        webview.loadUrl(s);
        // Returning true after loading the URL itself keeps navigation in this WebView instead of
        // handing it to another app.
        return true;
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        pageLoading = true;
    }

    public final void onLoadResource(WebView webview, String s)
    {
        // The null check makes the first resource load of a page create the dialog and later loads
        // reuse it.
        if (progressDialog == null && pageLoading)
        {
            progressDialog = new ProgressDialog(webView);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }

    public final void onPageFinished(WebView webview, String s)
    {
        pageLoading = false;
        try
        {
            // If no resource load created a dialog, progressDialog is null here and the exception
            // is caught and printed.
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
