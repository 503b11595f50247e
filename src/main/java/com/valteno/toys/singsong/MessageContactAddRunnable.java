package com.valteno.toys.singsong;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.UserManager;

/**
 * Marks messages from the selected contact read, unless no one is logged in.
 */
final class MessageContactAddRunnable implements Runnable {
    final MessageContactItemClickListener owner;
    private final int selection;

    MessageContactAddRunnable(MessageContactItemClickListener owner2) {
        this.owner = owner2;
        this.selection = owner2.activity.pendingSelection;
    }

    public void run() {
        String loginUserId = UserManager.getSession(this.owner.activity.contactActivity);
        // "-1" means no session, so the server call is skipped.
        if (!"-1".equals(loginUserId)) {
            ServerApi.markMessagesRead(loginUserId, "" + this.selection);
        }
    }
}
