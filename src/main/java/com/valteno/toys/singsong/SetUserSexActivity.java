/*
 * Gender setting screen. onCreate reads userId and the stored "sex" string from the "loginUser"
 * preferences and pre-checks the matching radio button (1 male, 0 female). It then attaches the
 * change, back and save listeners, each given this activity.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

/**
 * 设置用户性別
 */
public class SetUserSexActivity extends NbbBaseActivity {

	SetUserSexActivity activity = null;

	Intent intent = null;

	int userId;

	/**
	 * -1 means unknown. Any value other than 0 or 1, such as -1 or 2, leaves both radio buttons as
	 * the layout defines them.
	 */
	int sex = -1;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.user_setting_sex);

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);

		tvTitle.setText(getText(R.string.title_modify_gender));

		activity = this;

		intent = activity.getIntent();
		SharedPreferences userInfo = activity.getSharedPreferences("loginUser", MODE_PRIVATE);
		userId = userInfo.getInt("userId", -1);
		// A missing or non-numeric "sex" preference leaves sex at -1.
		try {
			sex = Integer.parseInt(userInfo.getString("sex", ""));
		} catch (NumberFormatException e) {
		}

		RadioButton radioBtnMale = (RadioButton) findViewById(R.id.radioBtnMale);
		RadioButton radioBtnFemale = (RadioButton) findViewById(R.id.radioBtnFemale);
		if (sex == 1) {
			radioBtnMale.setChecked(true);
			radioBtnFemale.setChecked(false);
		} else if (sex == 0) {
			radioBtnMale.setChecked(false);
			radioBtnFemale.setChecked(true);
		}

		RadioGroup radioGroupSex = (RadioGroup) activity.findViewById(R.id.radioGPSex);

		radioGroupSex.setOnCheckedChangeListener(new SetUserSexCheckedListener(this));

		findViewById(R.id.back_button).setOnClickListener(new SetUserSexFinishClickListener(this));
		findViewById(R.id.btn_save).setOnClickListener(new SetUserSexSaveClickListener(this));

	}
}
