/*
 * Password-reset screen. onCreate inflates the reset layout with its title, keeps the launching
 * intent, and wires the back button to a finish listener and the save button to the reset
 * listener, both given this activity.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class ResetUserPwdActivity extends NbbBaseActivity  {

	ResetUserPwdActivity activity = null;

	Intent intent = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.user_reset_password);

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);

		tvTitle.setText(getText(R.string.title_reset_password));

		activity = this;

		

		intent = activity.getIntent();
		

		findViewById(R.id.back_button).setOnClickListener(new ResetPwdFinishClickListener(this));

		findViewById(R.id.btn_save).setOnClickListener(new ResetPwdClickListener(this));
	}
}
