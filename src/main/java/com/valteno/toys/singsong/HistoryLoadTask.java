/*
 * Runs one history request off the UI thread. It picks the page to fetch, has the activity fill a
 * message obtained from the handler, and then sends that message to the handler for display.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class HistoryLoadTask implements Runnable {
    private final Handler handler;
    final SevralHistoryListActivity activity;
    private final boolean reload;
    private final int page;

    HistoryLoadTask(SevralHistoryListActivity activity, Handler handler, boolean reload, int page) {
        this.activity = activity;
        this.handler = handler;
        this.reload = reload;
        this.page = page;
    }

    @Override
    public final void run() {
        Message msg = this.handler.obtainMessage();
        int nextPage = activity.page;
        // a reload starts over from the first page
        if (!this.reload) {
            // With page 3 shown, a load-more asks for page 4; the handler only moves page forward
            // once data arrives.
            nextPage = activity.page + 1;
        } else {
            nextPage = 1;
        }

        activity.requestStories(nextPage, msg);
        this.handler.sendMessage(msg);
    }
}
