/*
 * Handles the submit click for a password change. It reads the old and new password fields and
 * rejects an empty one with a toast. It then shows a cancelable progress dialog and starts
 * PasswordChangeTask on a new thread, handing it a PasswordUpdateResultHandler that holds that
 * dialog.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ChangePwdClickListener implements OnClickListener {
	final ChangeUserPwdActivity activity;

	ChangePwdClickListener(ChangeUserPwdActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// When userId is zero or negative the click is silently ignored.
		if (this.activity.userId > 0) {
			EditText edit = (EditText) this.activity
					.findViewById(R.id.pwd_old);
			// A missing view counts as an empty field, and because of the trim, input made only of
			// spaces is rejected too.
			String oldPwd = edit == null ? "" : edit.getText().toString().trim();
			if (oldPwd.equals("")) {
				Toast.makeText(
						this.activity.activity,
						R.string.old_pwd_not_null, Toast.LENGTH_SHORT).show();
				return;
			}

			edit = (EditText) this.activity.findViewById(R.id.pwd_new);
			String newPwd = edit == null ? "" : edit.getText().toString()
					.trim();
			if (newPwd.equals("")) {
				Toast.makeText(
						this.activity.activity,
						R.string.new_pwd_not_null, Toast.LENGTH_SHORT).show();
				return;
			}

			ProgressDialog progressDialog = new ProgressDialog(
					this.activity.activity, R.style.LodingDialog);
			progressDialog
					.setTitle(this.activity
							.getString(R.string.password_update_title));
			progressDialog
					.setMessage(this.activity
							.getString(R.string.password_update_doing));
			progressDialog.setCancelable(true);
			progressDialog.show();
			progressDialog.setContentView(R.layout.nbb_progress_dialog);

			PasswordUpdateResultHandler resultHandler = new PasswordUpdateResultHandler(
					this, progressDialog);
			// The task gets the trimmed strings, so leading or trailing spaces in either password
			// are never sent.
			new Thread(new PasswordChangeTask(this, resultHandler,
					oldPwd, newPwd)).start();
		}
	}
}
