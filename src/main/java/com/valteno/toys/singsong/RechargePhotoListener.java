/*
 * Starts choosing a photo: stores a new ImageLoader in imageChooser and calls pickImage;
 * CardRechargeTask later uploads through this same imageChooser.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

import com.valteno.toys.crop.ImageLoader;

final class RechargePhotoListener implements OnClickListener {
	final RechargeableCardView activity;

	RechargePhotoListener(RechargeableCardView activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.imageChooser = new ImageLoader(
				this.activity.activity, 2);
		this.activity.imageChooser.pickImage();
	}
}
