/*
 * Button listener for the empty-world alert that SongListLoadHandler shows. It only cancels that
 * dialog; the stored handler is not used in onClick.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class EmptyWorldDialogCancelListener  implements DialogInterface.OnClickListener
{
	final SongListLoadHandler resultHandler;

	EmptyWorldDialogCancelListener(SongListLoadHandler resultHandler)
	{
		this.resultHandler = resultHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
