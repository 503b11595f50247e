/*
 * Checks the server for a notice on a background thread with a GET to ServerApi.checkNoticeUrl.
 * The body is either "OK", meaning no notice, or JSON holding notice, url, deadline and
 * openInBrowser. A notice whose text differs from the stored one is saved to the "notice"
 * preferences with show reset to false. onPostExecute then calls activity.onNoticeChecked on the
 * UI thread, whatever the result.
 */
package com.valteno.toys.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class NoticeTask extends AsyncTask {

    SingSongMainActivity activity;

    public NoticeTask(SingSongMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for "OK", for a non-200 status and for protocol or I/O errors; otherwise it
     * returns the raw body, even when the JSON could not be parsed.
     */
    private static String fetchNotice() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(ServerApi.checkNoticeUrl);
        String responseText = null;
        try {
            HttpResponse response = httpClient.execute(httpGet);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity httpEntity = response.getEntity();
                responseText = EntityUtils.toString(httpEntity, HTTP.UTF_8);

                // This early return still passes through finally, so the connection manager is
                // shut down.
                if ("OK".equals(responseText)) {
                    return null;
                } else {
                    try {
                        // A missing key or invalid JSON throws here; the catch below skips the
                        // store, but the body is still returned.
                        JSONObject json = new JSONObject(responseText);
                        final String notice = json.getString("notice");
                        final String url = json.getString("url");
                        final long deadline = json.getLong("deadline");
                        final String openInBrowser = json.getString("openInBrowser");

                        // Uses the static activity instance rather than the field, so
                        // SingSongMainActivity.instance must be set.
                        SharedPreferences preferences = SingSongMainActivity.instance.getSharedPreferences("notice", Context.MODE_PRIVATE);
                        final String oldNotice = preferences.getString("notice", null);
                        preferences.getString("url", null);
                        // A repeated notice leaves the stored values, including show, untouched;
                        // only new text overwrites them.
                        if (oldNotice == null || (oldNotice != null && !oldNotice.equals(notice))) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("notice", notice);
                            editor.putString("url", url);
                            editor.putLong("deadline", deadline);
                            editor.putBoolean("show", false);
                            editor.putString("open_in_browser", openInBrowser);
                            editor.commit();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (ClientProtocolException e1) {
            responseText = null;
        } catch (IOException e1) {
            responseText = null;
        } finally {
            // Runs on every path, so each call's client is released.
            httpClient.getConnectionManager().shutdown();
        }

        return responseText;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return NoticeTask.fetchNotice();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The fetched text is not used here.
        activity.onNoticeChecked();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
    }
}
