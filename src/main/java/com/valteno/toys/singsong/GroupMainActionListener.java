/*
 * Click listener whose clicks call the static GroupMainInterface.performAction, with no instance
 * or argument passed along.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupMainActionListener implements View.OnClickListener{
	GroupMainActionListener(final GroupMainInterface groupMainView){
		this.groupMainView = groupMainView;
	}
	public final void onClick(View arg0) {
		GroupMainInterface.performAction();
	}
	final GroupMainInterface groupMainView;
}
