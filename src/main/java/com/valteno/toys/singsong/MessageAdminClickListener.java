package com.valteno.toys.singsong;

import android.view.View;

/**
 * Fetches the admin's profile off the UI thread; UserMessageHandler then opens the conversation with the admin.
 */
final class MessageAdminClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;

	MessageAdminClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int admin = SingSongMainActivity.ADMIN_USER_ID;
		// The same id goes to both the fetch task and the handler that acts on its result.
		new Thread(new UserInfoFetchTask(activity, new UserMessageHandler(activity, admin), admin)).start();
	}
}
