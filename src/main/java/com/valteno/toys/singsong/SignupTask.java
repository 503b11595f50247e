/*
 * Registers a new account on a worker thread, using the form's user name, password, sex and
 * nickname packed into a Bundle. On success it logs in with the same credentials, and it always
 * sends register's code to the handler.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.UserManager;

final class SignupTask implements Runnable {
    private final UserManager userStore;
    private final Handler handler;
    final RegSubmitListener owner;
    private final String userName;
    private final String password;
    private final String sex;
    private final String nickname;

    SignupTask(RegSubmitListener owner, String userName, String password, String sex, String nickname, UserManager userStore, Handler handler) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.sex = sex;
        this.nickname = nickname;
        this.userStore = userStore;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Bundle userInfo = new Bundle();
        userInfo.putString("username", this.userName);
        userInfo.putString("password", this.password);
        userInfo.putString("sex", this.sex);
        userInfo.putString("nickname", this.nickname);
        // SignupResultHandler reads this code: 0 is success and -1 is a user name that is already
        // taken.
        int result = this.userStore.register(userInfo);
        // A new account logs in at once with the same credentials, still off the UI thread.
        if (result == 0) {
            this.userStore.login(this.userName, this.password);
        }
        // A new Message is used rather than one from obtainMessage; sendMessage still sets this
        // handler as its target.
        Message msg = new Message();
        msg.what = result;
        this.handler.sendMessage(msg);
    }
}
