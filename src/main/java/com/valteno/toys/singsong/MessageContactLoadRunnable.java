/*
 * Passes the activity, a message obtained from the handler and the requested size to the
 * activity's static fetchContacts. It then sends that message, so the result is read on the
 * handler's thread.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Loads the contact list in the background and posts the filled message to the handler.
 */
final class MessageContactLoadRunnable implements Runnable {
    final MessageContactListViewActivity activity;

    MessageContactLoadRunnable(MessageContactListViewActivity owner, Handler handler, int size) {
        this.activity = owner;
        this.handler = handler;
        this.reload = true;
        this.size = size;
    }

    public void run() {
        Message message = this.handler.obtainMessage();
        // fetchContacts must fill what and data on this message itself; this job only sends the
        // message once that call returns.
        MessageContactListViewActivity.fetchContacts(this.activity, message, this.size);
        this.handler.sendMessage(message);
    }

    private final Handler handler;
    private final boolean reload;
    private final int size;
}
