/*
 * Sets up the change-password screen: it titles the page, reads the user id from the private
 * "loginUser" preferences and binds the back and save buttons to their listeners, each given this
 * activity.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class ChangeUserPwdActivity extends NbbBaseActivity {
	ChangeUserPwdActivity activity = null;
	Intent intent = null;
	int userId;
	EditText passwordInput = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_setting_password);
		TextView title = (TextView)findViewById(R.id.title_bar);
		title.setText(getText(R.string.action_modify_password));
		activity = this;
		intent = activity.getIntent();
		SharedPreferences sharedPreferences = activity.getSharedPreferences("loginUser", MODE_PRIVATE);
		// When no "userId" entry is stored, the result is -1, so -1 stands for a missing entry.
		userId = sharedPreferences.getInt("userId", -1);

		findViewById(R.id.back_button).setOnClickListener(new ChangeUserPwdCloseListener(this));
		findViewById(R.id.btn_save).setOnClickListener(new ChangePwdClickListener(this));
	}
}
