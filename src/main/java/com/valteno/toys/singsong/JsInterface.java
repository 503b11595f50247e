package com.valteno.toys.singsong;

import android.os.Handler;

/**
 * The object pages in the reader see as "JSInterface"; it pairs the reader with a Handler on its looper.
 */
public final class JsInterface {
	final WebViewReader reader;
	Handler handler;
	public JsInterface(WebViewReader reader) {
		this.reader = reader;
		// Handler() with no argument binds to the constructing thread's looper, which must have
		// one.
		this.handler = new Handler();
	}
}
