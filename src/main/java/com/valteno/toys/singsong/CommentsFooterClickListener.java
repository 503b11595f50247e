/*
 * A footer click reloads the comment list through the handler's activity. CommentsLoadHandler
 * attaches this listener to the footer it adds.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class CommentsFooterClickListener implements View.OnClickListener {
	
	final CommentsLoadHandler handler;
	
	CommentsFooterClickListener(CommentsLoadHandler handler){
		this.handler = handler;
	}
	
	public void onClick(View v) {
		this.handler.activity.reloadComments();
	}

}
