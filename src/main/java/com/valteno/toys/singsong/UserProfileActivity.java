/*
 * Profile screen for the user whose id arrives in the "userId" extra. onCreate binds click
 * listeners for messaging, following, the user's lists, the album, the icon and the remark name.
 * loadProfile then fetches the profile on a worker thread, which reports through
 * ProfileLoadHandler while a progress dialog is shown. Messaging and following are refused with a
 * toast while the main activity's user id is -1. The static helpers take the activity as an
 * argument and work on its fields, such as userId, deviceId, nickName, userIcon, userSex and
 * gallery.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

import org.json.JSONObject;

public class UserProfileActivity extends NbbBaseActivity {

	
	/**
	 * Set to this in onCreate. loadProfile builds its dialog from it and showAlbum reaches the
	 * window manager through it, so both need onCreate to have run.
	 */
	public Activity activity = null;
	
	/**
	 * The viewed user's id, -1 when the extra is missing; openMessageThread passes it on as
	 * "userId".
	 */
	int userId = -1;
	
	String deviceId = null;
	
	String nickName = "";
	
	String userName = "";
	
	String userRemark = "";
	
	String userIcon = null;
	
	String userCity = "";
	
	String userIntro = "";
	
	int userSex = 1;
	
	/**
	 * The signed-in user's id from UserManager, read in onCreate.
	 */
	int currentUserId = -1;
	
	String userTitle = "";
	
	String userLevel = "0";
	
	int followingCount = 0;
	
	String userSign = "";
	
	JSONObject userInfo = null;
	
	int jokeCount = 0;
	
	int fansCount = 0;
	
	String userSignature = "";
	
	String[] albumUrls = new String[] {};
	
	Gallery gallery;
	
	static void openMessageThread(UserProfileActivity activity) {
		// A main-activity user id of -1 means no user is signed in, so the thread screen is not
		// opened.
		if(SingSongMainActivity.instance.getUserId() == -1) {
			Toast.makeText(activity, activity.getText(R.string.toast_for_you_not_reg), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, SingleThreadMessageViewActivity.class);
			intent.putExtra("userId", activity.userId);
			intent.putExtra("deviceId", activity.deviceId);
			intent.putExtra("userIcon", activity.userIcon);
			intent.putExtra("nickName", activity.nickName);
			intent.putExtra("userSex", activity.userSex);
			activity.startActivity(intent);
		}
	}
	
	static void showAlbum(UserProfileActivity activity, String[] imageUrls) {
		activity.gallery.setAdapter(new AlbumGalleryAdapter(activity, imageUrls));
		DisplayMetrics metrics = new DisplayMetrics();
		activity.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The params object is changed in place, keeping the other margins. On a screen 1080
		// pixels wide, the left margin becomes -(540 + 64) = -604.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.gallery.getLayoutParams();
		// shift the gallery left by half the screen width plus 64px
		layoutParams.setMargins(-(metrics.widthPixels / 2 + 64), layoutParams.topMargin, layoutParams.rightMargin,
				layoutParams.bottomMargin);
		activity.gallery.setOnItemClickListener(new AlbumItemClickListener(activity, imageUrls));
		activity.gallery.invalidate();
	}
	
	static void followUser(UserProfileActivity activity) {
		if(SingSongMainActivity.instance.getUserId() == -1) {
			Toast.makeText(activity, activity.getText(R.string.toast_for_you_not_reg_follow), Toast.LENGTH_SHORT).show();
		} else {
			FollowHandler followHandler = new FollowHandler(activity);
			new Thread(new FollowTask(activity, followHandler)).start();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 with RESULT_OK reloads the whole profile; any other result is ignored.
		if(requestCode == 10 && resultCode == RESULT_OK) {
			this.loadProfile();
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		activity = this;
		
		this.setContentView(R.layout.user_profile);
		
		TextView titleView = (TextView) this.findViewById(R.id.title_bar);
		titleView.setText(this.getText(R.string.profile));
		
		Intent intent = this.getIntent();
		
		userId = intent.getIntExtra("userId", -1);
		
		currentUserId = UserManager.getUserId(activity);
		
		// activity has been set above, which loadProfile needs for its dialog.
		this.loadProfile();
		
		this.findViewById(R.id.back_button).setOnClickListener(new ProfileBackClickListener(this));
		
		this.findViewById(R.id.message_area).setOnClickListener(new ProfileMessageClickListener(this));
		
		this.findViewById(R.id.follow_area).setOnClickListener(new ProfileFollowClickListener(this));
		
		this.findViewById(R.id.myJokesBtn).setOnClickListener(new ProfileJokesClickListener(this));
		
		this.findViewById(R.id.myFollowerBtn).setOnClickListener(new ProfileFollowerClickListener(this));
		
		this.findViewById(R.id.myFollowingBtn).setOnClickListener(new ProfileFollowingClickListener(this));
		
		/* 相簿 */
		this.findViewById(R.id.myAlbumBtn).setOnClickListener(new ProfileAlbumClickListener(this));
		
		findViewById(R.id.profile_icon).setOnClickListener(new ProfileIconClickListener(this));
		
		findViewById(R.id.profile_remarkname_edit).setOnClickListener(new RemarkNameEditClickListener(this));
		
		gallery = (Gallery) this.findViewById(R.id.gallery);

	}
	
	private void loadProfile() {
		final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.LodingDialog);
		// setContentView follows show, so the custom layout replaces the one the dialog builds
		// when shown.
		progressDialog.show();
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		progressDialog.setOnKeyListener(new ProfileDialogKeyListener(this, progressDialog));
		
		// The thread runs ProfileLoadTask and hands its result to this handler, which is also
		// given the dialog.
		ProfileLoadHandler profileHandler = new ProfileLoadHandler(this, progressDialog);
		
		new Thread(new ProfileLoadTask(this, profileHandler)).start();
	}
	
}
