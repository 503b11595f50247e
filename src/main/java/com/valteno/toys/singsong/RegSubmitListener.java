/*
 * Validates the registration form and, if every check passes, starts signup in the background. The
 * checks run in a fixed order: user name, password, sex, then the optional nickname. They stop at
 * the first failure with a toast. On success it shows a progress dialog and starts SignupTask on a
 * new thread with a SignupResultHandler. That handler holds the dialog, the UserManager, the
 * credentials and the layout views main and step2.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

final class RegSubmitListener implements OnClickListener {
	final RegActivity activity;

	RegSubmitListener(RegActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		EditText username = (EditText) this.activity.activity
				.findViewById(R.id.username);
		EditText password = (EditText) this.activity.activity
				.findViewById(R.id.password);
		EditText nickname = (EditText) this.activity.activity
				.findViewById(R.id.nick_name);

		String strUserName = username.getText().toString().trim();
		String strPwd = password.getText().toString().trim();
		String strNickName = nickname.getText().toString().trim();
		// Line breaks are removed after trimming, so "ab\ncde" becomes "abcde"; "\r\n" is replaced
		// first so that pair leaves no "\r" behind.
		strNickName = strNickName.replaceAll("\r\n", "");
		strNickName = strNickName.replaceAll("\n", "");

		View main = this.activity.findViewById(R.id.reg_layout_main);
		View step2 = this.activity.findViewById(R.id.reg_layout_step2);

		if (strUserName.equals("")) {
			Toast.makeText(
					this.activity.activity,
					this.activity
							.getResources()
							.getText(
									R.string.user_name_can_not_be_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The minimum is strict: a name needs at least 5 characters after trimming, so "abcd" is
		// rejected and "abcde" passes; password and nickname use the same rule.
		if (strUserName.length() <= 4) {
			Toast.makeText(
					this.activity.activity,
					this.activity.getResources().getText(
							R.string.user_name_too_short), Toast.LENGTH_SHORT).show();
			return;
		}

		// isNameAvailable runs on the click thread, here for the user name and below for a
		// non-empty nickname.
		if (!RegActivity.isNameAvailable(strUserName)) {
			Toast.makeText(
					this.activity.activity,
					this.activity
							.getResources()
							.getText(
									R.string.user_name_already_exists),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (strPwd.equals("")) {
			Toast.makeText(
					this.activity.activity,
					this.activity
							.getResources()
							.getText(
									R.string.password_can_not_be_null),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (strPwd.length() <= 4) {
			Toast.makeText(
					this.activity.activity,
					this.activity
							.getResources()
							.getText(R.string.password_too_short),
					Toast.LENGTH_SHORT).show();
			return;
		}

		TextView sex = (TextView) this.activity.activity
				.findViewById(R.id.txtSex);

		// An empty txtSex is rejected; RegSexChangeListener writes "1" or "0" for a chosen button
		// and "" otherwise.
		if (sex.getText().equals("")) {
			Toast.makeText(
					this.activity.activity,
					this.activity
							.getResources()
							.getText(R.string.sex_can_not_be_null),
					Toast.LENGTH_SHORT).show();
			return;
		}

		String strSex = sex.getText().toString();

		// The nickname is optional: an empty one skips both its length and availability checks and
		// is sent as "".
		if (!"".equals(strNickName)) {
			if (strNickName.length() <= 4) {
				Toast.makeText(
						this.activity.activity,
						this.activity
								.getResources()
								.getText(R.string.nick_name_too_short),
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (!RegActivity.isNameAvailable(strNickName)) {
				Toast.makeText(
						this.activity.activity,
						this.activity
								.getResources()
								.getText(
										R.string.nick_name_already_exists),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		ProgressDialog progressDialog = new ProgressDialog(
				this.activity.activity, R.style.LodingDialog);
		progressDialog.show();
		progressDialog.setContentView(R.layout.nbb_progress_dialog);

		UserManager userManager = new UserManager(
				this.activity.activity);
		SignupResultHandler resultHandler = new SignupResultHandler(
				this, progressDialog, userManager, strUserName,
				strPwd, main, step2);
		new Thread(new SignupTask(this, strUserName, strPwd,
				strSex, strNickName, userManager, resultHandler)).start();
	}
}
