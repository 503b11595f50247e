/*
 * Calls ServerApi.createKgroup with the stored name and description on the thread that runs it.
 * The returned string goes back to the handler in a Bundle under "ret", the key
 * GroupCreateResultHandler reads.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class GroupCreateRunnable implements Runnable{
	GroupCreateRunnable(final GroupCreateView groupCreate, final String name,
			             final String desc, 
			             final Handler messageHandler){
		this.groupCreateView = groupCreate;
		this.groupName = name;
		this.groupDesc = desc;
		this.resultHandler = messageHandler;
	}
	public final void run(){
		String ret = ServerApi.createKgroup(this.groupCreateView.self, this.groupName, this.groupDesc);
		Message message = this.resultHandler.obtainMessage();
		Bundle bundle = new Bundle();
		// ret may be null and is still sent; the handler's null check keeps it away from the JSON
		// parser.
		bundle.putString("ret", ret);
		message.setData(bundle);
		this.resultHandler.sendMessage(message);
	}
	final GroupCreateView groupCreateView;
	private final String groupName;
	private final String groupDesc;
	private final Handler resultHandler;
}
