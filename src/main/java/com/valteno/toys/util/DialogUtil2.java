package com.valteno.toys.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtil2 {

	// A confirm dialog: the positive button runs its listener, the negative one only closes the dialog.
	public static void showConfirmDialog(Context context, CharSequence title, CharSequence message,
			CharSequence positiveText, DialogInterface.OnClickListener positive, CharSequence negativeText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positiveText, positive);
		builder.setNegativeButton(negativeText, null);
		builder.show();
	}
}
