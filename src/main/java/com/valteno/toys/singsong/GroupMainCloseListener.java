/*
 * Click listener that finishes the GroupMainInterface screen it was built with, whatever view was
 * clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupMainCloseListener implements View.OnClickListener{
	GroupMainCloseListener(final GroupMainInterface groupMainView){
		this.groupMainView = groupMainView;
	}
	public final void onClick(View v){
		groupMainView.finish();
	}
	final GroupMainInterface groupMainView;
}
