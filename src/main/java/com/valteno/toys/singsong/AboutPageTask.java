/*
 * Background task that waits about two seconds off the UI thread, then opens
 * NewVersionIntroViewReader on a bundled about page. The sleep result is always null; only the
 * delay matters, and onPostExecute runs on the UI thread after it.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.os.AsyncTask;

final class AboutPageTask extends AsyncTask<Object, Object, Object> {
	final SingSongMainActivity activity;
	
	public AboutPageTask(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	private static String waitTwoSeconds() {
		try {
			Thread.sleep(2000);
		} catch (Exception e) {}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return waitTwoSeconds();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Intent intent = new Intent(SingSongMainActivity.instance, NewVersionIntroViewReader.class);
		intent.putExtra("url", "file:///android_asset/CN/about.html");
		activity.startActivity(intent);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate (Object... values) {}
}
