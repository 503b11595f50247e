/*
 * Fetches one page of groups by calling ServerApi.getKgroupList with the stored page index. It
 * sends the reply string to the handler in a Bundle under "ret", which GroupListLoadHandler reads.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class GroupListLoadRunnable implements Runnable{
	GroupListLoadRunnable(final GroupListView groupListView, final int index, 
			             final Handler messageHandler){
		this.groupListView = groupListView;
		// The index is final, so loading another page takes a new runnable built with that page's
		// number.
		this.pageIndex = index;
		this.resultHandler = messageHandler;
	}
	public final void run(){
		String ret = ServerApi.getKgroupList(this.groupListView.self, 
				                             this.pageIndex);
		Message message = this.resultHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ret", ret);
		message.setData(bundle);
		this.resultHandler.sendMessage(message);
	}
	final GroupListView groupListView;
	private final int pageIndex;
	private final Handler resultHandler;
}
