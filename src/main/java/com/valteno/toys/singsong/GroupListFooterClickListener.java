/*
 * Listener for the list footer that GroupListLoadHandler adds. A click reaches through that
 * handler to its GroupListView and calls loadNextPage.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class GroupListFooterClickListener implements View.OnClickListener{
	GroupListFooterClickListener(final GroupListLoadHandler groupListLoadHandler){
		this.groupListLoadHandler = groupListLoadHandler;
	}
	public final void onClick(View view){
		this.groupListLoadHandler.groupListView.loadNextPage();
	}
	final GroupListLoadHandler groupListLoadHandler;
}
