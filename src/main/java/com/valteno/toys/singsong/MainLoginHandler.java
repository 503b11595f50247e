package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Shows the main screen's login result: 1 logged in, 0 wrong name or password, anything else a failure.
 */
final class MainLoginHandler extends Handler {
	final SingSongMainActivity activity;

	MainLoginHandler(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only 1 updates the login state; 0 and every other code leave it as it was and differ
		// only in the toast text.
		if (msg.what == 1) {
			Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
			activity.updateLoginState(1);
		} else if (msg.what == 0) {
			Toast.makeText(activity, R.string.login_fail_username_or_password_error_desc, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, R.string.login_fail_desc, Toast.LENGTH_LONG).show();
		}
	}
}
