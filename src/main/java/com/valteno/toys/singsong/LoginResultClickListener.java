/*
 * Finishes the login screen with RESULT_OK and the launch intent, exactly like
 * LoginCloseClickListener, and does not depend on any login having succeeded.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;

final class LoginResultClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

	LoginResultClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onClick(View paramView) {
		this.activity.loginInstance.setResult(Activity.RESULT_OK, this.activity.launchIntent);
		this.activity.loginInstance.finish();
	}
}
