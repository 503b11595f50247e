/*
 * Receives the login return code on the UI thread, dismisses the progress dialog and reports the
 * outcome in a toast. Only code 1 closes the screen, returning RESULT_OK with the launch intent.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class LoginResultHandler extends Handler {
    final LoginSubmitClickListener owner;

    LoginResultHandler(LoginSubmitClickListener paramLoginSubmitClickListener, ProgressDialog paramProgressDialog) {
        this.owner = paramLoginSubmitClickListener;
        this.dialog = paramProgressDialog;
    }

    public final void handleMessage(Message msg) {
        Toast toast;
        // The dialog is cancelled before any branch runs, so it closes for every code, including
        // ones that match no branch.
        this.dialog.cancel();
        int i = msg.what;
        CharSequence text;
        if (i == 1) {
            text = owner.activity.getResources().getText(R.string.login_success);
            toast = Toast.makeText(this.owner.activity.loginInstance, text, Toast.LENGTH_LONG);
            toast.show();
            owner.activity.loginInstance.setResult(Activity.RESULT_OK, owner.activity.launchIntent);
            this.owner.activity.loginInstance.finish();
        } else if (i == 0) {
            text = this.owner.activity.getResources().getText(R.string.login_fail_username_or_password_error_desc);
            toast = Toast.makeText(this.owner.activity.loginInstance, text, Toast.LENGTH_LONG);
            toast.show();
        } else if (i == -1) {
            text = this.owner.activity.getResources().getText(R.string.login_fail_desc);
            toast = Toast.makeText(this.owner.activity.loginInstance, text, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private final ProgressDialog dialog;
}
