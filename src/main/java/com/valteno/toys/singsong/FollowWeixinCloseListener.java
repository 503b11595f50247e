/*
 * Click listener that ends the FollowWeixinView it was built with by calling finish, whatever view
 * was clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class FollowWeixinCloseListener implements View.OnClickListener{
	FollowWeixinCloseListener(final FollowWeixinView parent){
		this.followWeixinView = parent;
	}
	public final void onClick(final View arg0) {
		this.followWeixinView.finish();
	}
	final FollowWeixinView followWeixinView;
}
