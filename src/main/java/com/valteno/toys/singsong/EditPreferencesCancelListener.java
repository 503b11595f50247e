/*
 * Negative button of the clean-cache dialog: it only cancels the dialog, and no cache is cleared.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class EditPreferencesCancelListener implements DialogInterface.OnClickListener {
	
	final EditPreferencesCleanCacheListener owner;
	
	EditPreferencesCancelListener(EditPreferencesCleanCacheListener owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}

}
