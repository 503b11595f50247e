package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Pull-to-refresh callback: resets the list state, then reloads the current page with refresh set.
 */
final class GroupListRefreshListener implements Callback{
	GroupListRefreshListener(final GroupListView groupListView){
		this.groupListView = groupListView;
	}
	public final void onComplete() {
		// Must come before loadGroups so the reload starts from reset state.
		this.groupListView.resetPage();
		this.groupListView.loadGroups(true, this.groupListView.pageNumber);
	}
	final GroupListView groupListView;
}
