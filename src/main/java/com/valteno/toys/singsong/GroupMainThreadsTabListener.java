/*
 * On click, swaps the contents of the panel view for a newly inflated refresh_list layout, then
 * tells the screen to show tab 0.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.ViewGroup;

import com.valteno.toys.singsongloo.R;

final class GroupMainThreadsTabListener implements View.OnClickListener{
	GroupMainThreadsTabListener(final GroupMainInterface groupMainView){
		this.groupMainView = groupMainView;
	}
	public final void onClick(View v){
		//1. Enhance group information panel.
		ViewGroup panel = (ViewGroup)groupMainView.findViewById(R.id.panel);
		// Old children are removed first so that switching tabs replaces the list instead of
		// stacking a second one. showTab is reached only after the new layout is in the panel.
		panel.removeAllViews();
		View subPanel = View.inflate(groupMainView.self, R.layout.refresh_list, null);
		panel.addView(subPanel);
		
		//2. Refresh the view of this panel.
		groupMainView.showTab(0);
	}
	final GroupMainInterface groupMainView;
}
