/*
 * Loads one page of the song list for a user id and keyword on a worker thread. The activity's
 * handleLoadResult fills an obtained message, which is then posted to the reply handler.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class SongListFetchRunnable implements Runnable
{
	final SongListActivity activity;
	private final Handler replyHandler;
	private final boolean refresh;
	private final int userId;
	private final String keyword;

	SongListFetchRunnable(SongListActivity activity, Handler replyHandler, boolean refresh, int userId, String keyword)
	{
		this.activity = activity;
		this.replyHandler = replyHandler;
		this.refresh = refresh;
		this.userId = userId;
		this.keyword = keyword;
	}

	@Override
	public final void run()
	{
		final Message message = this.replyHandler.obtainMessage();
		final int currentPageNumber = this.activity.pageNumber;
		// A refresh always asks for page 1. Otherwise it asks for the page after the activity's
		// current pageNumber, so pageNumber 2 gives 3. This runnable only reads pageNumber and
		// never changes it.
		final int nextPageNumber = refresh ? 1 :  currentPageNumber + 1;
		activity.handleLoadResult(nextPageNumber, message, this.userId, this.keyword);
		this.replyHandler.sendMessage(message);
	}
}
