/*
 * List-item click handler set on the recent tab's story list; it hands the clicked row view to
 * openComments.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

final class TalkItemClickListener implements AdapterView.OnItemClickListener {
	final MainListLoadHandler handler;
	
	TalkItemClickListener(MainListLoadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handler.activity.openComments(view);
	}	
}
