/*
 * Item-click listener bound to a GroupMainInterface screen. Its onItemClick body is empty, so
 * selecting a row triggers nothing here.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

final class GroupMainItemClickListener implements AdapterView.OnItemClickListener{
	GroupMainItemClickListener(final GroupMainInterface groupMainView){
		this.groupMainView = groupMainView;
	}
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}
	final GroupMainInterface groupMainView;
}
