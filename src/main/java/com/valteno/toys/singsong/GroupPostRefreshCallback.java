/*
 * Refresh Callback for a GroupPostView. Its onComplete body is empty, so no work follows a
 * refresh.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

final class GroupPostRefreshCallback implements Callback{
	GroupPostRefreshCallback(final GroupPostView groupPostView){
		this.groupPostView = groupPostView;
	}
	public final void onComplete() {
		
	}
	final GroupPostView groupPostView;
}
