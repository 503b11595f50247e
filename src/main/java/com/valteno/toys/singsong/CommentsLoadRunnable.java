package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class CommentsLoadRunnable implements Runnable {
	
	final CommentsMeRecievedViewActivity activity;
	
	private final boolean reload;
	
	private final Handler handler;
	
	CommentsLoadRunnable(CommentsMeRecievedViewActivity activity,Handler handler,boolean reload){
		this.activity = activity;
		this.handler = handler;
		this.reload = reload;
	}
	
	public void run() {
		Message m = this.handler.obtainMessage();
		
		// A reload asks for page pagesLoaded, and load-more for the next one; with pagesLoaded 2,
		// load-more asks for page 3.
		int page = this.activity.pagesLoaded;
		if(!reload){
			page += 1;
		}
		this.activity.fetchComments(page, m);
		// The page loader fills the message before it is sent back to the UI thread.
		this.handler.sendMessage(m);
		
	}

}
