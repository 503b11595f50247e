package com.valteno.toys.util;

import android.app.AlertDialog;
import android.content.Context;

import com.valteno.toys.singsongloo.R;

public final class DialogUtil {
	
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
		builder.setNegativeButton(context.getText(R.string.action_done), new DoneClickListener());
		builder.show();
	}
}
