/*
 * Opens a web view on the URL from the landingUrl extra, with JavaScript enabled and loading
 * handled by a ProgressWebViewClient holding this activity.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvofen.mmc.year2017.R;

public class ShowWebView extends Activity {
	String landingUrl;
	private WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.show_web_view);
		// Without that extra, landingUrl stays null and that null is what loadUrl receives.
		if (getIntent().getExtras() != null&&getIntent().getExtras().containsKey("landingUrl"))
		{
			landingUrl = getIntent().getStringExtra("landingUrl");
			System.out.println("----------------------kkkkkkkkk--------------------------"+landingUrl);
		}
		webView = (WebView) findViewById(R.id.webView1);
		String myPdfUrl = landingUrl;
		webView.setWebViewClient(new ProgressWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(myPdfUrl);
	}
}
