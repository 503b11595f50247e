/*
 * Refresh Callback for a GroupMainInterface screen. Its onComplete is empty, so finishing a
 * refresh starts no reload.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

final class GroupMainRefreshCallback implements Callback{
	GroupMainRefreshCallback(final GroupMainInterface groupMainView){
		this.groupMainView = groupMainView;
	}
	public final void onComplete() {
		
	}
	final GroupMainInterface groupMainView;
}
