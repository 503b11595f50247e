/*
 * Maps message codes from UpdateChecker work to the owner's callback: 1 reports the update result,
 * 2 the status code, 3 failure and 4 success, while 5 and other codes do nothing.
 */
package com.valteno.toys.util;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {
	final UpdateChecker owner;
	
	UpdateHandler(UpdateChecker updateChecker) {
		owner = updateChecker;
	}
	
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				owner.callback.onMessage(owner.hasUpdate, owner.versionName);
				return;
			case 2:
				owner.callback.onCode(owner.statusCode);
				return;
			case 3:
				message.obj.toString();
				owner.callback.onSuccess(false);
				return;
			case 4:
				owner.callback.onSuccess(true);
				return;
			case 5:
				return;
			default:
				return;
		}
	}
}
