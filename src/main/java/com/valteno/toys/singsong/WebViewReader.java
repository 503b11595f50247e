/*
 * Shows a web page in a WebView with JavaScript and zoom turned on, using its own page client,
 * chrome client and download listener. The page comes from the "url" extra, or from the bundled
 * article.htm asset when there is none.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class WebViewReader extends NbbBaseActivity {
	
	WebViewReader activity = null;
	
	ProgressBar progressBar = null;
	
	WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Requested before setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		activity = this;
		
		setContentView(R.layout.reader_view);
		
		webView = (WebView) findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		Handler handler = new Handler();
		try {
			// If registering the JavaScript bridge throws, an external view intent is started, but
			// this screen still goes on to load its own page.
			webView.addJavascriptInterface(new JsInterface(this), "JSInterface");
		} catch (Exception e) {
			// fall back to opening a fixed page in the browser
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
					   Uri.parse("http://www.baidupcs.com/thumbnail/ee195bccac835d7f99cff7fafa0031dd?fid=3744206843-250528-3079867007&time=1369064571&sign=SIGNATURE_PLACEHOLDER&rt=sh&expires=8h&size=c850_u580&quality=100"));
			startActivity(browserIntent);
		}

        webView.setWebViewClient(new ReaderWebViewClient(this));
        
        webView.setWebChromeClient(new ReaderWebChromeClient(this));

		webView.setClickable(true);
		webView.setLongClickable(true);

		webView.setDownloadListener(new ReaderDownloadListener(this));

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		
		if(url == null) {
			// Default when the launcher passes no "url" extra.
			url = "file:///android_asset/article.htm";
		}
		
		webView.loadUrl(url);
		
		progressBar = (ProgressBar) this.findViewById(R.id.progress_bar_of_article_reader);
		// Hidden at start, after loading has already been requested above.
		progressBar.setVisibility(View.GONE);
		
		TextView titleView = (TextView) this.findViewById(R.id.title_bar);
		titleView.setText(this.getString(R.string.web_view_title));
		
		View backButton = this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new ReaderBackClickListener(this));
	}
}
