/*
 * A dialog that ignores the first press of the back key so it can't be closed that way; other keys
 * get the normal Dialog handling.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class BackKeyBlockingDialog extends Dialog {
	
	BackKeyBlockingDialog(CommentViewActivity commentviewactivity, Context context)
    {
        super(context);
        activity = commentviewactivity;
    }
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes a fresh back press; repeated presses and all other keys fall
		// through to Dialog's own handling.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ? true : super.onKeyDown(keyCode, event);
	}

	final CommentViewActivity activity;
}
