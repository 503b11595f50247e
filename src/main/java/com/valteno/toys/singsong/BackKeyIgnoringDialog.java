/*
 * Dialog that consumes each first Back key-down before Dialog's own Back handling sees it, so
 * pressing Back does not cancel it; repeats and other keys fall through.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class BackKeyIgnoringDialog extends Dialog {
	final SingSongMainActivity activity;
	
	BackKeyIgnoringDialog(SingSongMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
