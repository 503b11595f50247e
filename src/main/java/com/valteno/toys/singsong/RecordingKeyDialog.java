/*
 * Dialog that consumes the initial Back key-down instead of passing it to Dialog's own handling;
 * every other key gets the default handling.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class RecordingKeyDialog extends Dialog {
	final SongListActivity activity;
	
	RecordingKeyDialog(SongListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
    ///返回键按下时返回true，防止KeyEvent继续传递。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
               // Auto-repeat events, with a count above zero, fall through to the default handler.
               if (event.getRepeatCount() == 0) {
                return true;
               }
           }
        return super.onKeyDown(keyCode, event);
    }
}
