package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Runs off the UI thread, loads one page and posts the result message back.
 */
final class SongListFetchRunnable implements Runnable
{
	final SongListActivity activity;
	private final Handler replyHandler;
	private final boolean refresh;
	private final int pageSize;
	private final String locationCode;

	SongListFetchRunnable(SongListActivity activity, Handler replyHandler, boolean refresh, int pageSize, String locationCode)
	{
		this.activity = activity;
		this.replyHandler = replyHandler;
		this.refresh = refresh;
		this.pageSize = pageSize;
		this.locationCode = locationCode;
	}

	@Override
	public final void run()
	{
		final Message message = this.replyHandler.obtainMessage();
		final int currentPageNumber = this.activity.pageNumber;
		// A refresh always asks for page 1; otherwise the page after the current one, e.g. page 3
		// becomes 4.
		final int nextPageNumber = refresh ? 1 :  currentPageNumber + 1;
		final SongListActivity activity = this.activity;
		final boolean refresh = this.refresh;
		// The result handler later commits the page counter; this runnable never changes it.
		activity.handleLoadResult(nextPageNumber, message, this.pageSize, this.locationCode);
		this.replyHandler.sendMessage(message);
	}
}
