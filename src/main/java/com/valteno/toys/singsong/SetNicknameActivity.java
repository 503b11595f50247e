/*
 * One edit screen for several profile fields, chosen by the "fromWhere" intent extra: 1 nickname,
 * 2 city, 3 intro, 4 age, 5 remark name. onCreate reads the logged-in user's values from the
 * "loginUser" preferences and sets a matching title. It then pre-fills either the single-line
 * field or, for intro only, the intro field, and attaches the back and save listeners with this
 * activity.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

/**
 * 修改昵称、城市、简介、年龄或备注名
 */
public class SetNicknameActivity extends NbbBaseActivity {

	SetNicknameActivity activity = null;

	Intent intent = null;

	private String nickname;

	int userId, targetUserId;

	EditText nickNameEdit = null;

	EditText introEdit = null;

	/**
	 * Defaults to 1 (nickname) when the extra is absent. A value outside 1..5 shows the empty
	 * single-line field under the nickname title.
	 */
	int fromWhere = 1;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity = this;

		intent = activity.getIntent();

		fromWhere = intent.getIntExtra("fromWhere", 1);

		setContentView(R.layout.user_setting_nickname);

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);
		tvTitle.setText(getText(R.string.action_modify_nickname));

		SharedPreferences userInfo = activity.getSharedPreferences("loginUser", MODE_PRIVATE);
		userId = userInfo.getInt("userId", -1);
		// Both ids fall back to -1: userId when no user is stored, targetUserId when the extra is
		// missing.
		targetUserId = intent.getIntExtra("targetUserId", -1);
		nickname = userInfo.getString("nickname", "");
		String city = userInfo.getString("city", "");
		String intro = userInfo.getString("intro", "");

		String age = userInfo.getString("age", "");

		// A stored literal "null" string, in any letter case, is shown as empty.
		if (age == null || age.equalsIgnoreCase("null")) {
			age = "";
		}

		nickNameEdit = (EditText) findViewById(R.id.nick_name);
		introEdit = (EditText) findViewById(R.id.user_intro);
		nickNameEdit.setVisibility(View.VISIBLE);
		introEdit.setVisibility(View.GONE);

		tvTitle = (TextView) findViewById(R.id.title_bar);
		if (fromWhere == 1) {
			nickNameEdit.setText(nickname);
			tvTitle.setText(R.string.action_modify_nickname);
		} else if (fromWhere == 2) {
			tvTitle.setText(R.string.action_modify_city);
			nickNameEdit.setText(city);

		} else if (fromWhere == 3) {
			tvTitle.setText(R.string.action_modify_intro);
			nickNameEdit.setVisibility(View.GONE);
			introEdit.setVisibility(View.VISIBLE);

			introEdit.setText(intro);
		} else if (fromWhere == 4) {
			tvTitle.setText(R.string.action_modify_age);
			nickNameEdit.setText(age);
		} else if (fromWhere == 5) {
			tvTitle.setText(R.string.action_modify_remarkname);
			// The remark name comes from the intent, not from preferences; a missing extra yields
			// null.
			String mRemarkName = intent.getStringExtra("remarkName");
			nickNameEdit.setText(mRemarkName);
		}
		findViewById(R.id.back_button).setOnClickListener(new SetNicknameFinishClickListener(this));

		findViewById(R.id.btn_save).setOnClickListener(new SetNicknameSaveClickListener(this));

	}
}
