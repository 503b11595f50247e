/*
 * Registration screen. onCreate inflates the sign-up layout and attaches listeners for back, sex
 * choice, submit, skip and avatar picking, each built with this activity. Avatar work goes through
 * the CropHelper field: onActivityResult hands the picker result to it, and onAvatarChanged shows
 * the saved avatar. After any activity result, the skip button's label switches to the
 * registration-complete text.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.listener.AvatarPickListener;
import com.valteno.toys.singsongloo.R;

public class RegActivity extends NbbBaseActivity implements AvatarPickListener {

	/**
	 * Self-reference set in onCreate.
	 */
	RegActivity activity = null;

	Intent intent = null;

	// 用户名中不能包含保留字
	static boolean isNameAvailable(String name) {
		boolean isAllowed = false;
		String[] reservedWords = {"admin", "\u00c1\u00c6\u00b0\u00c1\u00ea\u00dc", "\u00c1\u00e2\u00e0\u2030\u220f\u00aa",
				"webmaster"};
		for (String reservedWord : reservedWords) {
			if (name.contains(reservedWord)) {
				return isAllowed;
			}
		}
		isAllowed = true;
		return isAllowed;
	}

	@Override
	public final void onAvatarChanged() {

		ImageView imageView = (ImageView) findViewById(R.id.profile_icon);

		imageCropper.showSavedAvatar(imageView);

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Any exception from the cropper is swallowed, so the label change below still runs.
		try {
			imageCropper.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {

		}

		Button congratButton = (Button) findViewById(R.id.skip);
		congratButton.setText(R.string.reg_complete);
	}

	/**
	 * Must be non-null before onAvatarChanged runs, since that method calls it directly. In
	 * onActivityResult, a null would only raise an exception that the try catches.
	 */
	CropHelper imageCropper = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity = this;

		setContentView(R.layout.reg);

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);

		tvTitle.setText(getText(R.string.label_sign_up));

		// Get the intent that started this activity
		intent = getIntent();

		findViewById(R.id.back_button).setOnClickListener(new RegCloseListener(this));

		RadioGroup radioGroupSex = (RadioGroup) activity.findViewById(R.id.radioGPSex);

		radioGroupSex.setOnCheckedChangeListener(new RegSexChangeListener(this));

		Button submitButton = (Button) findViewById(R.id.confrim_button);

		submitButton.setOnClickListener(new RegSubmitListener(this));

		Button skipButton = (Button) findViewById(R.id.skip);
		skipButton.setOnClickListener(new RegFinishClickListener(this));

		findViewById(R.id.tab_set_avatar).setOnClickListener(new AvatarCropClickListener(this));

	}

}
