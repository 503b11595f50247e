package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Loads one page of contacts in the background and posts the filled message to the handler.
 */
final class MessageContactLoadRunnable implements Runnable {
    final MessageContactListViewActivity activity;

    MessageContactLoadRunnable(MessageContactListViewActivity owner, Handler handler, int page) {
        this.activity = owner;
        this.handler = handler;
        this.reload = true;
        this.page = page;
    }

    public void run() {
        Message message = this.handler.obtainMessage();
        MessageContactListViewActivity.fetchContacts(this.activity, message, this.page);
        this.handler.sendMessage(message);
    }

    private final Handler handler;
    private final boolean reload;
    private final int page;
}
