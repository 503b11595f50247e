/*
 * Closes the login screen with RESULT_OK and the launch intent. This is the same result a
 * successful login returns, so the result code does not tell the caller which path was taken.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;

final class LoginCloseClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    public final void onClick(View paramView) {
        this.activity.loginInstance.setResult(Activity.RESULT_OK, this.activity.launchIntent);
        this.activity.loginInstance.finish();
    }
}
