/*
 * List-item click handler set on the story tab's list; it passes the clicked row view, not its
 * position, to openComments.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

final class FollowingItemClickListener implements AdapterView.OnItemClickListener {
	final MainListLoadHandler handler;
	
	FollowingItemClickListener(MainListLoadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handler.activity.openComments(view);
	}	
}
