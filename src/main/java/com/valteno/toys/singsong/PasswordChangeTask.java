package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.UserManager;

/**
 * Changes the password on a worker thread and posts the server's code as the message what.
 */
final class PasswordChangeTask implements Runnable
{
	/**
	 * Held for its activity chain, which supplies the context for UserManager and the userId whose
	 * password changes.
	 */
	final ChangePwdClickListener owner;
	
	private final Handler handler;
	private final String oldPassword;
	private final String newPassword;
	
	PasswordChangeTask(ChangePwdClickListener owner, Handler handler, String oldPassword, String newPassword) {
		this.owner = owner;
		this.handler = handler;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public final void run()
	{
		// request web service	
		Message msg = handler.obtainMessage();

		// The instance is created before calling the static changePassword.
		new UserManager(owner.activity.activity);
		// Whatever code changePassword returns becomes what without translation.
		msg.what = UserManager.changePassword(owner.activity.userId, oldPassword, newPassword);
		handler.sendMessage(msg);
	}
}
