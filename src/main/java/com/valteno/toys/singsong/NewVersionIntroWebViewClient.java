package com.valteno.toys.singsong;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView loads links to the app's own pages (file:///android_asset/) itself; any other link is
 * not loaded, so no remote page reaches the JSInterface bridge.
 */
final class NewVersionIntroWebViewClient extends WebViewClient {
	final NewVersionIntroViewReader activity;

	NewVersionIntroWebViewClient(NewVersionIntroViewReader activity) {
		this.activity = activity;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return !url.startsWith("file:///android_asset/");
	}
}
