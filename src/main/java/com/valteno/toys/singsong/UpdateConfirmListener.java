/*
 * Confirm-button listener: it starts an update check through the main activity's updateManager,
 * then finishes the preferences screen reached through the parent listener.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener{
	UpdateConfirmListener(final UpdateCheckClickListener parent){
		this.updateCheckOwner = parent;
	}
	public final void onClick(DialogInterface dialog, int which) {
		SingSongMainActivity.instance.updateManager.checkUpdate();
		this.updateCheckOwner.preferences.self.finish();
	}
	final UpdateCheckClickListener updateCheckOwner;
}
