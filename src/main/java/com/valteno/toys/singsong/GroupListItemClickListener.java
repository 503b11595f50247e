/*
 * Item-click listener bound to a GroupListView. Its onItemClick body is empty, so tapping a row
 * does nothing here.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener{
	GroupListItemClickListener(final GroupListView groupListView){
		this.groupListView = groupListView;
	}
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}
	final GroupListView groupListView;
}
