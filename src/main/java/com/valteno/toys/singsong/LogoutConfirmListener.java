/*
 * Dialog button handler that logs the user out through UserManager, shows a success toast,
 * switches the activity's login state with code 2 and stops the push service last; the clicked
 * button is not checked.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final SingSongMainActivity activity;
	
	LogoutConfirmListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final UserManager um = new UserManager(SingSongMainActivity.appContext);
		um.logout();
		Toast.makeText(SingSongMainActivity.appContext, activity.getResources().getText(R.string.logout_success),
				Toast.LENGTH_SHORT).show();
		activity.updateLoginState(2);								
		PushManager.stopWork(SingSongMainActivity.appContext);			
	}
}
