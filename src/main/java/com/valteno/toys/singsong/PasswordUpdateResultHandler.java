/*
 * Reports the outcome of a password change on the UI thread. On what 1 it toasts success and
 * closes the screen with RESULT_OK; on any other code it toasts failure and leaves the screen open
 * for another try.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class PasswordUpdateResultHandler extends Handler {
    final ChangePwdClickListener owner;
    private final ProgressDialog progressDialog;

    PasswordUpdateResultHandler(ChangePwdClickListener owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dismissed before the outcome is checked, so the dialog closes on both outcomes.
        this.progressDialog.dismiss();
        if (msg.what == 1) {
            Toast.makeText(this.owner.activity.activity, R.string.password_update_success, Toast.LENGTH_SHORT).show();
            this.owner.activity.activity.setResult(Activity.RESULT_OK, this.owner.activity.intent);
            this.owner.activity.activity.finish();
        } else {
            Toast.makeText(this.owner.activity.activity, R.string.password_update_faild, Toast.LENGTH_SHORT).show();
        }
    }
}
