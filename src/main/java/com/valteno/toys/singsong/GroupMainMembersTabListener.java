package com.valteno.toys.singsong;

import android.view.View;
import android.view.ViewGroup;

import com.valteno.toys.singsongloo.R;

/**
 * Same as the threads tab listener but shows tab 1.
 */
final class GroupMainMembersTabListener implements View.OnClickListener{
	GroupMainMembersTabListener(final GroupMainInterface groupMainView){
		this.groupMainView = groupMainView;
	}
	/**
	 * Every click rebuilds the panel, dropping the old list and its scroll position.
	 */
	public final void onClick(View v){
		//1. Enhance group information panel.
		ViewGroup panel = (ViewGroup)groupMainView.findViewById(R.id.panel);
		// Cleared first so switching tabs leaves only one list in the panel.
		panel.removeAllViews();
		// Inflated with no parent, so the XML root's layout params are ignored and addView's
		// defaults apply.
		View subPanel = View.inflate(groupMainView.self, R.layout.refresh_list, null);
		panel.addView(subPanel);
		
		//2. Refresh the view of this panel.
		groupMainView.showTab(1);
	}
	final GroupMainInterface groupMainView;
}
