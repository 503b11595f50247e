/*
 * Click handler that finishes the PhotoItemView activity, closing the photo screen.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

final class PhotoItemFinishListener implements OnClickListener {
	final PhotoItemView view;

	PhotoItemFinishListener(PhotoItemView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		this.view.finish();
	}
}
