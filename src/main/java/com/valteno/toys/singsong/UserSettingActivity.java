/*
 * Settings screen for the signed-in user's details. When no session is stored, onCreate sends the
 * user to LoginActivity. Otherwise it binds a click listener to each setting row and fills the
 * rows from the "loginUser" shared preferences. When an edit screen returns RESULT_OK,
 * onActivityResult uses the request code to read back only the value that screen covers. Any code
 * it does not list goes to the CropHelper. The activity also serves as the AvatarPickListener,
 * whose onAvatarChanged redraws the avatar.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.listener.AvatarPickListener;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

public class UserSettingActivity extends NbbBaseActivity implements AvatarPickListener {

	public UserSettingActivity activity = null;
	
	/**
	 * Holds the launching intent once onCreate gets past the session check.
	 */
	Intent intent = null;
	
	ImageView avatarView;
	
	/**
	 * Created in onCreate after the session check, and handed every request code that
	 * onActivityResult does not list.
	 */
	CropHelper avatarCropper = null;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every value shown on this screen is read from the "loginUser" preferences file, the same
		// source loadUserInfo uses.
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"loginUser", MODE_PRIVATE);
		
		// Codes 10, 40, 50 and 60 each refresh one text view (nickname, city, intro, age) from its
		// preference key, and 20 reloads every field and the avatar. A result other than RESULT_OK
		// leaves the screen unchanged.
		if(requestCode == 10) {
			if(resultCode == RESULT_OK) {
				String nickname = sharedPreferences.getString("nickname", "");
				TextView nicknameTextView = (TextView) this.findViewById(R.id.nickname);
				nicknameTextView.setText(nickname);
			}
		}  else if(requestCode == 40) {
			if(resultCode == RESULT_OK) {
				String city = sharedPreferences.getString("city", "");
				TextView cityTextView = (TextView) this.findViewById(R.id.city);
				cityTextView.setText(city);
			}
		} else if(requestCode == 50) {
			if(resultCode == RESULT_OK) {
				String intro = sharedPreferences.getString("intro", "");
				TextView introTextView = (TextView) this.findViewById(R.id.intro);
				introTextView.setText(intro);
			}
		} else if(requestCode == 60) {
			if(resultCode == RESULT_OK) {
				String intro = sharedPreferences.getString("age", "");
				TextView introTextView = (TextView) this.findViewById(R.id.age);
				introTextView.setText(intro);
			}
		} else if(requestCode == 20) {
			if(resultCode == RESULT_OK) {
				this.loadUserInfo();
			}
		} else {
			// Any other code, whatever its result, goes to the cropper along with the returned
			// data.
			this.avatarCropper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		this.setContentView(R.layout.user_setting);
		TextView titleView = (TextView) this.findViewById(R.id.title_bar);
		titleView.setText(this.getText(R.string.menu_setting));
		
		String session = UserManager.getSession(activity);
		// A missing or empty session finishes this screen and opens LoginActivity. The return
		// skips all view binding, so neither the listeners nor the cropper exist for this
		// instance.
		if(session == null || "".equals(session)) {
			activity.setResult(RESULT_OK, intent);
			activity.finish();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			return;
		}
		
		intent = this.getIntent();
		
		this.avatarCropper = new CropHelper(activity);
		
		this.avatarView = (ImageView) this.findViewById(R.id.user_avatar);
		
		View backButton = this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new SettingBackClickListener(this));
		
		View avatarView = this.findViewById(R.id.tab_set_avatar);
		avatarView.setOnClickListener(new SetAvatarClickListener(this));
		
		View nickname = this.findViewById(R.id.tab_nickname);
		nickname.setOnClickListener(new NicknameClickListener(this));
		
		View city = this.findViewById(R.id.tab_city);
		city.setOnClickListener(new CityClickListener(this));
		
		View intro = this.findViewById(R.id.tab_intro);
		intro.setOnClickListener(new IntroClickListener(this));
		
		View age = this.findViewById(R.id.tab_set_age);
		age.setOnClickListener(new AgeClickListener(this));
		
		View sex = this.findViewById(R.id.tab_set_sex);
		sex.setOnClickListener(new SexClickListener(this));
		
		View changePasswordButton = this.findViewById(R.id.tab_change_password);
		changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
		
		// Run last, once avatarView and the cropper are set, since loadUserInfo draws the avatar
		// into avatarView.
		this.loadUserInfo();
	}
	
	private void loadUserInfo() {
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"loginUser", MODE_PRIVATE);
		
		// Each key falls back to an empty string when the preference is missing, which leaves its
		// text view blank.
		String username = sharedPreferences.getString("username", "");
		TextView usernameTextView = (TextView) this.findViewById(R.id.username);
		usernameTextView.setText(username);
		
		String nickname = sharedPreferences.getString("nickname", "");
		TextView nicknameTextView = (TextView) this.findViewById(R.id.nickname);
		nicknameTextView.setText(nickname);
		
		String city = sharedPreferences.getString("city", "");
		TextView cityTextView = (TextView) this.findViewById(R.id.city);
		cityTextView.setText(city);
		
		String intro = sharedPreferences.getString("intro", "");
		TextView introTextView = (TextView) this.findViewById(R.id.intro);
		introTextView.setText(intro);
		
		String age = sharedPreferences.getString("age", "");
		TextView ageTextView = (TextView) this.findViewById(R.id.age);
		ageTextView.setText(age);
		
		String sex = sharedPreferences.getString("sex", "");
		String sexAsString = "";
		// The stored sex code is shown as a word: "1" as the male label, "0" as the female label,
		// and anything else as stored, so "2" appears as "2".
		if(sex.equals("1")) {
			sexAsString = this.getString(R.string.sex_male);
		} else if(sex.equals("0")) {
			sexAsString = this.getString(R.string.sex_female);
		} else {
			sexAsString = sex;
		}
		TextView sexTextView = (TextView) this.findViewById(R.id.sex);
		sexTextView.setText(sexAsString);
		
		// Draws the avatar into avatarView from the same preferences.
		CropHelper.loadUserAvatar(activity, avatarView, sharedPreferences);
	}
	
	@Override
	public final void onAvatarChanged() {
		// Part of AvatarPickListener. It redraws only avatarView, from the cropper's saved avatar,
		// instead of reloading every field.
		this.avatarCropper.showSavedAvatar(this.avatarView);
	}
}
