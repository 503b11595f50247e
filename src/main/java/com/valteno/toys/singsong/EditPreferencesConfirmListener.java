/*
 * Positive button of the clean-cache dialog: it clears the cache through
 * EditPreferences.cleanCache on the owner's preferences.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class EditPreferencesConfirmListener implements DialogInterface.OnClickListener {
	
	final EditPreferencesCleanCacheListener owner;
	
	EditPreferencesConfirmListener(EditPreferencesCleanCacheListener owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface arg0, int arg1) {
		EditPreferences.cleanCache(this.owner.preferences);
	}

}
