/*
 * Click listener that calls loadNextPage on the GroupListView for each click, the same call the
 * list footer makes.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupListRetryListener implements View.OnClickListener{
	GroupListRetryListener(final GroupListView groupListView){
		this.groupListView = groupListView;
	}
	public final void onClick(View arg0) {
		groupListView.loadNextPage();
	}
	final GroupListView groupListView;
}
