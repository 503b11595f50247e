/*
 * Builds and immediately shows AlertDialogs on the given Context, which must be able to show
 * dialogs, such as an Activity used on the UI thread. Each method makes a fresh builder. Titles
 * and button labels come from the app's string resources except where the caller passes them in.
 */
package com.valteno.toys.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valteno.toys.singsongloo.R;

public final class DialogUtil {
	
	/**
	 * Shows a donation prompt whose positive button hands the context to DonateClickListener.
	 */
	public static void showDonateDialog(Context context, String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(content);
		builder.setIcon(R.drawable.mem_donate);
		builder.setTitle(context.getText(R.string.donate_title));
		builder.setPositiveButton(context.getText(R.string.donate_more), new DonateClickListener(context));
		builder.setNegativeButton(context.getText(R.string.action_cancel), new CancelClickListener());
		builder.show();
	}
	
	public static void showMessageDialog(Context context, String titile, String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(content);
		builder.setTitle(titile);
		// Only a negative button is set, so the dialog has a single done button.
		builder.setNegativeButton(context.getText(R.string.action_done), new DoneClickListener());
		builder.show();
	}
	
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
