/*
 * Click listener whose clicks call the static GroupPostView.performAction; no instance or argument
 * is passed along.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupPostActionListener implements View.OnClickListener{
	GroupPostActionListener(final GroupPostView groupPostView){
		this.groupPostView = groupPostView;
	}
	public final void onClick(View arg0) {
		GroupPostView.performAction();
	}
	final GroupPostView groupPostView;
}
