package com.valteno.toys.singsong;

import android.view.View;

// share
final class CommentViewShareListener implements View.OnClickListener {

	final CommentViewActivity activity;
	
	CommentViewShareListener(CommentViewActivity activity){
		// Keeps the owning activity so the click can hand the tapped view on to its share method.
		this.activity = activity;
	}
	
	public void onClick(View v) {
		CommentViewActivity.submitViewAction(this.activity, v);
	}

}
