/*
 * Runs on a worker thread and asks the server to clear messages between the given user and
 * contact. It reports through message.what: 1 when the JSON code is "0", 0 for any other code, and
 * -99 when the call or parsing throws.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

import org.json.JSONObject;

final class MessageContactDeleteRunnable implements Runnable {
    final MessageContactListViewActivity activity;

    private final int contactId;

    private final Handler handler;

    private final int userId;

    MessageContactDeleteRunnable(MessageContactListViewActivity paramMessageContactListViewActivity, Handler paramHandler, int userId, int contactId) {
        this.activity = paramMessageContactListViewActivity;
        this.handler = paramHandler;
        this.userId = userId;
        this.contactId = contactId;
    }

    public final void run() {
        Message localMessage = this.handler.obtainMessage();
        try {
            String str = ServerApi.clearMessages(this.userId, this.contactId);
            // A null or non-JSON reply throws here and so ends up as -99 rather than 0.
            JSONObject localJSONObject = new JSONObject(str);
            if ("0".equals(localJSONObject.getString("code"))) {
                localMessage.what = 1;
            } else {
                localMessage.what = 0;
            }
        } catch (Exception localException) {
            localMessage.what = -99;
        }
        // A message is sent on every path, so the handler always receives exactly one reply for
        // each run.
        this.handler.sendMessage(localMessage);
    }
}
