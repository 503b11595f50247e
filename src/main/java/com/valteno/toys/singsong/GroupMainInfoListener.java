/*
 * On click, empties the panel view of the GroupMainInterface screen and adds a freshly inflated
 * group_info_for_main_interface layout.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.ViewGroup;

import com.valteno.toys.singsongloo.R;

final class GroupMainInfoListener implements View.OnClickListener{
	GroupMainInfoListener(final GroupMainInterface groupMainView){
		this.groupMainView = groupMainView;
	}
	public final void onClick(View v){
		ViewGroup panelPaper = (ViewGroup)
			  groupMainView.findViewById(R.id.panel);
		 // Clearing first keeps one copy in the panel; otherwise each click would stack another.
		 panelPaper.removeAllViews();
		 View item = View.inflate(groupMainView.self, R.layout.group_info_for_main_interface, null);
		 panelPaper.addView(item);
	}
	final GroupMainInterface groupMainView;
}
