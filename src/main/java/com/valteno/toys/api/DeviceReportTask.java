/*
 * Sends a device report on a background thread by passing the first execute argument, as a List,
 * to ServerApi.deviceReport; the result is always null, and the other callbacks add nothing.
 */
package com.valteno.toys.api;

import android.os.AsyncTask;

import java.util.List;

public final class DeviceReportTask extends AsyncTask {

    public DeviceReportTask() {

    }

    @Override
    protected final Object doInBackground(Object... params) {
        ServerApi.deviceReport((List)(((List[])params)[0]));
        return null;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
    }
}
