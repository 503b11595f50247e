/*
 * Click listener that finishes the GroupPostWritingView passed to its constructor, ignoring which
 * view was clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupPostWritingCloseListener implements View.OnClickListener{
	GroupPostWritingCloseListener(final GroupPostWritingView groupPostWritingView){
		this.groupPostWritingView = groupPostWritingView;
	}
	public final void onClick(View arg0) {
		this.groupPostWritingView.finish();
	}
	final GroupPostWritingView groupPostWritingView;
}
