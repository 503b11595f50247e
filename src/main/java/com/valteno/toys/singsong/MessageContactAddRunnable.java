package com.valteno.toys.singsong;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.UserManager;

/**
 * Marks messages from the selected contact read, unless no one is logged in.
 */
final class MessageContactAddRunnable implements Runnable {
    final MessageContactItemClickListener owner;

    MessageContactAddRunnable(MessageContactItemClickListener owner2) {
        this.owner = owner2;
    }

    public void run() {
        String loginUserId = UserManager.getSession(this.owner.activity.contactActivity);
        // "-1" means no session, so the server call is skipped.
        if (!"-1".equals(loginUserId)) {
            ServerApi.markMessagesRead(loginUserId, "" + this.owner.activity.pendingSelection);
        }
    }
}
