/*
 * Mirrors the WebView's load progress in the reader's progress bar. Below 100 the bar shows the
 * value. At 100 the bar hides and the title bar takes the page's title.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

final class ReaderWebChromeClient extends WebChromeClient {
	final WebViewReader activity;

	ReaderWebChromeClient(WebViewReader activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			this.activity.progressBar.setVisibility(View.GONE);
			((TextView) this.activity.findViewById(R.id.title_bar)).setText(view.getTitle());
		} else {
			this.activity.progressBar.setVisibility(View.VISIBLE);
			this.activity.progressBar.setProgress(newProgress);
		}
	}
}
