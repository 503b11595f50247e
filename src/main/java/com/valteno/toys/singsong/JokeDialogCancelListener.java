/*
 * Click listener that cancels the Dialog passed to its constructor on every click. The activity's
 * recording state is left as it is.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;

final class JokeDialogCancelListener implements View.OnClickListener{
	JokeDialogCancelListener(final JokeForShakeItViewActivity activity,
			              final Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	public final void onClick(View arg0) {
		this.dialog.cancel();
	}
	final JokeForShakeItViewActivity activity;
	private final Dialog dialog;
}
