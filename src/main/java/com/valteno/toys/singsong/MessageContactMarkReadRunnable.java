/*
 * Tells the server, off the UI thread, that the selected contact's messages are read.
 */
package com.valteno.toys.singsong;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.UserManager;

final class MessageContactMarkReadRunnable implements Runnable {
    final MessageContactItemClickListener owner;
    private final int selection;

    MessageContactMarkReadRunnable(MessageContactItemClickListener owner) {
        this.owner = owner;
        // Copied at construction, so a later change to pendingSelection does not affect this run.
        this.selection = owner.activity.pendingSelection;
    }

    public void run() {
        String session = UserManager.getSession(this.owner.activity.contactActivity);
        // With a session of "-1" no request is sent; the id goes as text, e.g. 42 becomes "42".
        if (!"-1".equals(session)) {
            ServerApi.markMessagesRead(session, "" + this.selection);
        }
    }
}
