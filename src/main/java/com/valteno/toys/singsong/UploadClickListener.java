/*
 * Checks the title typed in the upload dialog and, if one is given, publishes the recording on a
 * worker thread behind a progress dialog.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class UploadClickListener implements OnClickListener {
	final SongListActivity activity;
	
	private final View button;
	private final Dialog dialog;
	
	UploadClickListener(SongListActivity activity, View button, Dialog dialog) {
		this.activity = activity;
		this.button = button;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		// Disabled first to block repeat taps. It is re-enabled on the empty-title return below,
		// or by SongPublishResultHandler when the result arrives.
		button.setEnabled(false);
		EditText titleEdit = (EditText) dialog.findViewById(R.id.joke_title_edit);
		// A missing title view counts as empty. Only exactly empty text is refused, so
		// whitespace-only titles pass.
		if (titleEdit == null || "".equals(titleEdit.getText().toString())) {
			Toast.makeText(activity.activityContext, R.string.recording_title_hint, Toast.LENGTH_SHORT).show();
			button.setEnabled(true);
			return;
		}
		
		ProgressDialog dialog1 = new ProgressDialog(activity.activityContext, R.style.LodingDialog);
		dialog1.show();
		dialog1.setContentView(R.layout.nbb_progress_dialog);
		Handler handler = new SongPublishResultHandler(this, button, dialog, dialog1);
		Thread uploadAudioThread = new Thread(new SongPublishRunnable(this, handler, dialog));
		uploadAudioThread.start();
	}
}
