/*
 * Sends the activity's sex to the server on a worker thread, with every other profile argument
 * null. updateProfile's code becomes the message's what unchanged, and only 1 counts as success.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.UserManager;

final class SetUserSexTask implements Runnable {
    private final Handler handler;
    final SetUserSexSaveClickListener owner;

    SetUserSexTask(SetUserSexSaveClickListener owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = this.handler.obtainMessage();
        new UserManager(this.owner.activity.activity);
        msg.what = UserManager.updateProfile(this.owner.activity.userId, null, this.owner.activity.sex, null, null, null);
        this.handler.sendMessage(msg);
    }
}
