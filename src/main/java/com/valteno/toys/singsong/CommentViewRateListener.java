package com.valteno.toys.singsong;

import android.view.View;

// rate the joke
final class CommentViewRateListener implements View.OnClickListener {

	final CommentViewActivity activity;
	
	CommentViewRateListener(CommentViewActivity activity){
		// Keeps the owning activity so the click can hand the tapped view on to its rate request.
		this.activity = activity;
	}
	
	/**
	 * Every click sends its own request; nothing here holds off repeated taps.
	 */
	public void onClick(View v) {
		CommentViewActivity.rateJoke(this.activity, v);
	}

}
