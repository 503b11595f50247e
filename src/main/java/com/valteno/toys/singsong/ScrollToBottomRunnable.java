/*
 * Selects the last row of the message list; on an empty list the index passed is -1.
 */
package com.valteno.toys.singsong;

final class ScrollToBottomRunnable implements Runnable {
	final LoadMessagesHandler owner;
	
	ScrollToBottomRunnable(LoadMessagesHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
    	owner.activity.messageList.setSelection(owner.activity.messages.size() - 1);
	}
}
