/*
 * Calls the server's password reset on a worker thread with the login name, the new password and
 * the device id. It then maps the string reply to a message code for ResetPwdResultHandler.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

final class ResetPwdTask implements Runnable {
    final ResetPwdClickListener owner;
    private final Handler handler;
    private final String loginName;
    private final String newPassword;

    ResetPwdTask(ResetPwdClickListener owner, Handler handler, String loginName, String newPassword) {
        this.owner = owner;
        this.handler = handler;
        this.loginName = loginName;
        this.newPassword = newPassword;
    }

    @Override
    public final void run() {
        Message msg = this.handler.obtainMessage();
        new UserManager(this.owner.activity.activity);
        String deviceId = DeviceIdHelper.getDeviceId(this.owner.activity.activity);
        String result = UserManager.resetPassword(this.loginName, this.newPassword, deviceId);
        // "OK" gives 1, "ERROR1" gives -1, and any other reply, a null one included, gives -99,
        // because equals is called on the literal.
        if ("OK".equals(result)) {
            msg.what = 1;
        } else if ("ERROR1".equals(result)) {
            msg.what = -1;
        } else {
            msg.what = -99;
        }

        this.handler.sendMessage(msg);
    }
}
