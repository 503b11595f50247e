/*
 * Click listener that finishes the GroupListView passed in at construction, regardless of which
 * view was clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupListCloseListener implements View.OnClickListener{
	GroupListCloseListener(final GroupListView groupListView){
		this.groupListView = groupListView;
	}
	public final void onClick(View arg0) {
		this.groupListView.finish();
	}
	final GroupListView groupListView;
}
