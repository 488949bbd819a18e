/*
 * Opens one web channel: the main screen starts it with the page URL as an extra, and it shows
 * that page in a fresh WebView filling the screen.
 */
package com.fenralix.brastv;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page passed as "CHANNEL_URL" in a WebView with JavaScript on.
 */
public class Player_WebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView view_Web = new WebView(this);
		// WebView starts with JavaScript off, and pages that play video through scripts would not
		// run without it.
		view_Web.getSettings().setJavaScriptEnabled(true);
		// keep the page's own links and redirects in this view
		view_Web.setWebViewClient(new WebViewClient());
		setContentView(view_Web);
		view_Web.loadUrl(getIntent().getStringExtra("CHANNEL_URL"));
	}
}
