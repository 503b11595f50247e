/*
 * Obtains a message from the handler, lets activity.loadDonateInfo fill it, then sends it. The
 * handler's handleMessage then runs on the thread that owns the handler.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class DonateInfoLoadRunnable implements Runnable {
	
	final DonateInfoActivity activity;
	
	private final Handler handler;
	
	DonateInfoLoadRunnable(DonateInfoActivity activity,Handler handler){
		this.activity = activity;
		this.handler = handler;
	}
	
	public void run() {
		// A message obtained from the handler already targets it, so sendMessage delivers it
		// there.
		Message m = this.handler.obtainMessage();
		
		this.activity.loadDonateInfo(m);
		this.handler.sendMessage(m);
	}

}
