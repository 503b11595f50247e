/*
 * Click listener that forwards each click to submitGroup on the GroupCreateView it holds; the
 * clicked view is ignored.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupCreateSubmitListener implements View.OnClickListener{
	GroupCreateSubmitListener(final GroupCreateView parent){
		this.groupCreateView = parent;
	}
	public final void onClick(View arg0) {
		this.groupCreateView.submitGroup();
	}
	final GroupCreateView groupCreateView;
}
