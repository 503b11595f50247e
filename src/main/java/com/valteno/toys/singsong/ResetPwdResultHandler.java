/*
 * Shows the outcome of a password reset on the UI thread, using the codes from ResetPwdTask: 1 is
 * success, -1 an unknown login name, and anything else a failure.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ResetPwdResultHandler extends Handler {
    private final ProgressDialog progressDialog;
    final ResetPwdClickListener owner;

    ResetPwdResultHandler(ResetPwdClickListener owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dismissed first, so the dialog closes on every outcome.
        this.progressDialog.dismiss();
        if (msg.what == 1) {
            Toast.makeText(this.owner.activity.activity, R.string.password_reset_success, Toast.LENGTH_LONG).show();
            this.owner.activity.activity.setResult(Activity.RESULT_OK, this.owner.activity.intent);
            this.owner.activity.activity.finish();
        } else if (msg.what == -1) {
            Toast.makeText(this.owner.activity.activity, R.string.login_name_not_exist, Toast.LENGTH_LONG).show();
            this.owner.activity.activity.setResult(Activity.RESULT_OK, this.owner.activity.intent);
            this.owner.activity.activity.finish();
        } else {
            Toast.makeText(this.owner.activity.activity, R.string.password_reset_failed, Toast.LENGTH_LONG).show();
        }
    }
}
