/*
 * Runs on the looper of the thread that created this handler, once CleanCacheRunnable has sent its
 * message. It closes the progress dialog and shows a short toast with the clean_cache_success
 * text. The message itself carries nothing that is read.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class CleanCacheHandler extends Handler{
	CleanCacheHandler(final EditPreferences parent, final ProgressDialog progressDialog){
		this.preferences = parent;
		this.progressDialog = progressDialog;
	}
	public final void handleMessage(Message msg){
		super.handleMessage(msg);
		
		this.progressDialog.cancel();
		Toast.makeText(this.preferences.self,
				       this.preferences.getText(R.string.clean_cache_success),
				       Toast.LENGTH_SHORT).show();		
	}
	final EditPreferences preferences;
	private final ProgressDialog progressDialog;
}
