package com.valteno.toys.singsong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class NewVersionIntroViewReader extends NbbBaseActivity {
	NewVersionIntroViewReader activity = null;
	ProgressBar progressBar = null;
	WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = this;
		setContentView(R.layout.reader_view);

		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		
		settings.setBuiltInZoomControls(true);
		
		webView.requestFocus();
		try {
			// If registering the bridge throws, a fixed external address opens in another app
			// through ACTION_VIEW, and setup here still continues.
			webView.addJavascriptInterface(new IntroReaderHolder(this),
					"JSInterface");
		} catch (Exception e) {
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.baidupcs.com/thumbnail/ee195bccac835d7f99cff7fafa0031dd?fid=3744206843-250528-3079867007&time=1369064571&sign=SIGNATURE_PLACEHOLDER&rt=sh&expires=8h&size=c850_u580&quality=100"));
			startActivity(i);
		}
		webView.setWebViewClient(new NewVersionIntroWebViewClient(this));
		webView.setWebChromeClient(new NewVersionIntroChromeClient(this));
		webView.setClickable(true);
		webView.setLongClickable(true);

		Intent intent = getIntent();
		
		String url = intent.getStringExtra("url");
		// Only the app's own pages are loaded: they alone may reach the JSInterface bridge.
		if (url == null || !url.startsWith("file:///android_asset/")) {
			url = "file:///android_asset/article.htm";
		}

		this.webView.loadUrl(url);

		progressBar = (ProgressBar) this
				.findViewById(R.id.progress_bar_of_article_reader);
		// The progress bar starts hidden.
		progressBar.setVisibility(View.GONE);

		TextView titlebar = (TextView) this.findViewById(R.id.title_bar);
		titlebar.setText(this.getString(R.string.web_view_title));

		findViewById(R.id.back_button).setOnClickListener(
				new NewVersionIntroFinishListener(this));
	}

}
