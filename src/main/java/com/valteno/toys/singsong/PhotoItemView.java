/*
 * Shows one image whose address comes from the "url" extra. onCreate sets the title and back
 * button, then shows a modal dialog and starts a PhotoItemDownloadTask on a new thread. The task
 * reports to a PhotoItemDownloadHandler, and the dialog goes to both the handler and the key
 * listener so either can close it.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class PhotoItemView extends
		NbbBaseActivity {
	PhotoItemView activity = null;

	ProgressBar progressBar = null;

	ImageView imageView = null;

	String imageUrl = "";

	String localPath = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = this;
		setContentView(R.layout.photo_item_view);

		TextView titlebar = (TextView) this.findViewById(R.id.title_bar);
		titlebar.setText(this.getText(R.string.photo_item_view));

		// Set, along with imageView, before the download thread starts below; a missing extra
		// leaves imageUrl null.
		imageUrl = this.getIntent().getStringExtra("url");

		imageView = (ImageView) this.findViewById(R.id.image);

		this.findViewById(R.id.back_button)
				.setOnClickListener(new PhotoItemFinishListener(this));

		ProgressDialog pd = new ProgressDialog(activity,R.style.LodingDialog);
		pd.show();
		pd.setContentView(R.layout.nbb_progress_dialog);
		pd.setOnKeyListener(new PhotoItemCancelKeyListener(this, pd));
		PhotoItemDownloadHandler loadHandler = new PhotoItemDownloadHandler(this, pd);
		new Thread(new PhotoItemDownloadTask(this, loadHandler)).start();

	}
}
