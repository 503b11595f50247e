/*
 * Dialog button listener used with MyToolBoxView; a click only dismisses the dialog it belongs to.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DialogDismissListener implements OnClickListener {
	final MyToolBoxView toolBoxView;

	DialogDismissListener(MyToolBoxView toolBoxView) {
		this.toolBoxView = toolBoxView;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
