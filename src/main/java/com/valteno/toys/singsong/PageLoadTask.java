/*
 * Runnable that fills a message from the handler with one page loaded for the current tab, then
 * sends it; the receiving handler, not this task, updates the page counters.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class PageLoadTask implements Runnable {
	final SingSongMainActivity activity;
	private final Handler handler;
	private final boolean refresh;
	private final int category;
	private final String query;
	
	PageLoadTask(SingSongMainActivity activity, Handler handler, boolean refresh, int category, String query) {
		this.activity = activity;
		this.handler = handler;
		this.refresh = refresh;
		this.category = category;
		this.query = query;
	}
	
	@Override
	public final void run() {
		int nextRecentPage;
		int nextStoryPage;
		Message msg = handler.obtainMessage();							
		int currentTabId = this.activity.tabHost.getCurrentTab();
		// Refresh always asks for page 1, otherwise one past the tab's counter, e.g. recentPage 3
		// requests page 4. A tab other than 0 or 1 loads nothing and sends the message unfilled.
		if (currentTabId == 0) {
			nextRecentPage = this.activity.recentPage;
			if (!refresh) {
				nextRecentPage = this.activity.recentPage + 1;
			} else {
				nextRecentPage = 1;
			}
			this.activity.loadPage(nextRecentPage, msg, category, query);
		} else if (currentTabId == 1) {
			nextStoryPage = this.activity.storyPage;
			if (!refresh) {
				nextStoryPage = this.activity.storyPage + 1;
			} else {
				nextStoryPage = 1;
			}
			this.activity.loadPage(nextStoryPage, msg, category, query);
		}
		handler.sendMessage(msg);
	}
}
