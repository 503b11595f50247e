/*
 * Click listener that finishes the owning GroupCreateView whenever the bound view is clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupCreateCloseListener implements View.OnClickListener{
	GroupCreateCloseListener(final GroupCreateView parent){
		this.groupCreateView = parent;
	}
	public final void onClick(View arg0) {
		groupCreateView.finish();
	}
	final GroupCreateView groupCreateView;
}
