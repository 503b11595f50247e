/*
 * Returning false from shouldOverrideUrlLoading lets the WebView load each clicked link itself,
 * inside the reader.
 */
package com.valteno.toys.singsong;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ReaderWebViewClient extends WebViewClient {
	final WebViewReader activity;

	ReaderWebViewClient(WebViewReader activity) {
		this.activity = activity;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
