/*
 * Click listener that finishes the GroupPostView it holds on any click.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupPostCloseListener implements View.OnClickListener{
	GroupPostCloseListener(final GroupPostView groupPostView){
		this.groupPostView = groupPostView;
	}
	public final void onClick(View arg0) {
		groupPostView.finish();
	}
	final GroupPostView groupPostView;
}
