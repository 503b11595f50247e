/*
 * Validates the reset form and starts a password reset. It reads the login name and the new
 * password, both trimmed, and stops with a toast at the first one that is empty. It then shows a
 * progress dialog and runs ResetPwdTask on a new thread, and ResetPwdResultHandler shows that
 * task's result.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ResetPwdClickListener implements View.OnClickListener {
    final ResetUserPwdActivity activity;

    ResetPwdClickListener(ResetUserPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText et = (EditText) activity.findViewById(R.id.etLoginName);
        String loginName = "";
        // A missing field view counts as an empty value, so the check below stops the reset with a
        // toast.
        if (et == null) {
            loginName = "";
        } else {
            loginName = et.getText().toString().trim();
        }

        if (loginName.equals("")) {
            Toast.makeText(activity.activity, R.string.toast_loginname_cannot_be_null, Toast.LENGTH_SHORT).show();
        } else {
            et = (EditText) activity.findViewById(R.id.etPassword);
            String pwd = "";
            if (et == null) {
                pwd = "";
            } else {
                pwd = et.getText().toString().trim();
            }

            if (pwd.equals("")) {
                Toast.makeText(activity.activity, R.string.new_pwd_not_null, Toast.LENGTH_SHORT).show();
            } else {
                ProgressDialog progressDialog = new ProgressDialog(activity.activity, R.style.LodingDialog);
                progressDialog.setTitle(activity.getString(R.string.password_update_title));
                progressDialog.setMessage(activity.getString(R.string.password_update_doing));
                // Back can close the dialog, but the reset thread keeps running and its result is
                // still delivered.
                progressDialog.setCancelable(true);
                progressDialog.show();
                progressDialog.setContentView(R.layout.nbb_progress_dialog);
                // The handler is created here on the UI thread, so its handleMessage runs there
                // even though the task posts from a worker.
                ResetPwdResultHandler handler = new ResetPwdResultHandler(this, progressDialog);
                (new Thread(new ResetPwdTask(this, handler, loginName, pwd))).start();
            }
        }
    }
}
