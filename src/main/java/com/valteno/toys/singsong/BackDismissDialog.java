/*
 * Dialog that consumes the first Back key press instead of letting it dismiss the dialog. All
 * other keys go to the default Dialog handling.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class BackDismissDialog extends Dialog
{
	final SongListActivity activity;

	BackDismissDialog(SongListActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the initial Back press is consumed; repeats fall through.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
