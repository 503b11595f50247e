/*
 * Sends one profile edit to the server on a worker thread and reports the result to the handler.
 * The activity's fromWhere picks which updateProfile argument carries the text, with every other
 * text argument null and -1 in the third slot. fromWhere 5 instead saves a remark for
 * targetUserId, puts the raw reply in the message bundle under retstr, and sets what to 99.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.UserManager;

final class ProfileUpdateTask implements Runnable {
    private final Handler handler;
    private final String value;
    private final String intro;
    final SetNicknameSaveClickListener owner;

    ProfileUpdateTask(SetNicknameSaveClickListener owner, Handler handler, String value, String intro) {
        this.owner = owner;
        this.handler = handler;
        this.value = value;
        this.intro = intro;
    }

    @Override
    public final void run() {
        Message msg = this.handler.obtainMessage();
        new UserManager(this.owner.activity.activity);
        // An unknown fromWhere calls nothing and reports 0, which the handler shows as a failure.
        int result = 0;
        if (this.owner.activity.fromWhere == 1) {
            // Nickname only: trims, then removes "\r\n" pairs and then bare "\n", so " An\nna " is
            // sent as "Anna".
            String value = this.value.trim().replaceAll("\r\n", "");
            value = value.replaceAll("\n", "");
            result = UserManager.updateProfile(this.owner.activity.userId, value, -1, null, null, null);
        } else if (this.owner.activity.fromWhere == 2) {
            result = UserManager.updateProfile(this.owner.activity.userId, null, -1, this.value, null, null);
        } else if (this.owner.activity.fromWhere == 3) {
            result = UserManager.updateProfile(this.owner.activity.userId, null, -1, null, this.intro, null);
        } else if (this.owner.activity.fromWhere == 4) {
            result = UserManager.updateProfile(this.owner.activity.userId, null, -1, null, null, this.value);
        } else if (this.owner.activity.fromWhere == 5) {
            String resultStr = ServerApi.saveUserRemark(this.owner.activity.activity, "" + this.owner.activity.targetUserId,
                    this.value);
            Bundle bundle = new Bundle();
            bundle.putString("retstr", resultStr);
            msg.setData(bundle);
            result = 99;
        }

        // what carries updateProfile's code unchanged, and the handler treats only 1 as success.
        msg.what = result;
        this.handler.sendMessage(msg);
    }
}
