/*
 * List screen for one story's like, listen or favourite records, chosen by the "story_kind" extra.
 * Two further kinds only change the title here. onCreate reads the kind, story id and userId
 * (falling back to the logged-in user), sets the title and calls fetchStories(true, userId).
 * fetchStories shows a progress dialog and starts HistoryLoadTask on a new thread with a
 * HistoryDataHandler built for that load. requestStories picks the history type from storyKind and
 * sets message.what for a given page. loadMore calls fetchStories again with false.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.StoryListAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

/**
 * 笑话的点赞、收听、收藏记录列表
 */
public class SevralHistoryListActivity extends NbbBaseActivity {

	public Activity activity = null;

	int page = 1;

	int userId = -1;

	int loginUserId = -1;

	String session = "";

	RefreshListView itemList = null;

	StoryListAdapter storyAdapter = null;

	ArrayList items = new ArrayList();

	View footerView = null;

	public String storyId = "";

	String resultJson = null;

	String storyKind;

	// 加载下一页
	static void loadMore(SevralHistoryListActivity activity) {
		// Passes false to mark a follow-up load rather than the initial one.
		activity.fetchStories(false, activity.userId);
	}

	protected final void requestStories(final int targetPage, final Message message) {
		SingSongMainActivity.instance.getSession();

		// Type codes sent to the server are 0 for LIKE, 1 for LISTEN and 2 for FAV. For any other
		// kind, resultJson keeps whatever the field held before, and a null storyKind throws
		// NullPointerException.
		if (storyKind.equals("LIKE")) {
			resultJson = ServerApi.getJokeHistory(storyId, targetPage, 0);
		} else if (storyKind.equals("LISTEN")) {
			resultJson = ServerApi.getJokeHistory(storyId, targetPage, 1);

		} else if (storyKind.equals("FAV")) {
			resultJson = ServerApi.getJokeHistory(storyId, targetPage, 2);

		}

		// An array response sets what to 1 and the exact string "0" sets 2. Anything else,
		// including null, leaves what unchanged.
		if (resultJson != null && resultJson.startsWith("[")) {
			try {

				if (resultJson != null && !resultJson.equals("-1") && resultJson.startsWith("[")) {

					message.what = 1;
				}

			} catch (Exception e) {
				e.printStackTrace();

				if (message != null) {
					message.what = -1;
				}
			}

		} else if ("0".equals(resultJson)) {

			message.what = 2;

		}

	}

	/**
	 * 下载笑话列表
	 */
	public final void fetchStories(final boolean isInitialLoad, final int userId) {

		// A new dialog is made for each call and handed to both the key listener and the data
		// handler.
		ProgressDialog waitProgressDialog = new ProgressDialog(activity, R.style.LodingDialog);
		waitProgressDialog.show();

		waitProgressDialog.setContentView(R.layout.nbb_progress_dialog);
		waitProgressDialog.setOnKeyListener(new HistoryDialogKeyListener(this, waitProgressDialog));

		HistoryDataHandler dataHandler = new HistoryDataHandler(this, isInitialLoad, waitProgressDialog);

		// The network request runs off the UI thread; HistoryDataHandler receives the outcome.
		new Thread(new HistoryLoadTask(this, dataHandler, isInitialLoad, userId)).start();

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity = this;

		setContentView(R.layout.my_follower_list);

		Intent intent = getIntent();

		storyKind = intent.getStringExtra("story_kind");
		storyId = intent.getStringExtra("story_id");
		// -1 from a missing extra is replaced by the logged-in user's id further down.
		userId = intent.getIntExtra("userId", -1);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 底层的加载按钮，主要用于点击重试
		footerView = inflater.inflate(R.layout.listfooter, null, false);
		footerView.setOnClickListener(new HistoryFooterClickListener(this));

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);
		// storyKind must be non-null here. An unrecognised kind keeps the layout's own title.
		if (storyKind.equals("LIKE")) {
			tvTitle.setText(getString(R.string.do_more_action_like));
		} else if (storyKind.equals("LISTEN")) {
			tvTitle.setText(getString(R.string.do_more_action_listen));
		} else if (storyKind.equals("FAV")) {
			tvTitle.setText(getString(R.string.do_more_action_fav));
		} else if (storyKind.equals("LOVE_U")) {
			tvTitle.setText(getString(R.string.i_love_u_title));
		} else if (storyKind.equals("WHO_LOVE_ME")){
			tvTitle.setText(getString(R.string.who_love_me_title));
		}
		;
		
		SharedPreferences userInfo = activity.getSharedPreferences("loginUser",  MODE_PRIVATE);

		loginUserId = userInfo.getInt("userId", -1);
		
		session = userInfo.getString("session", "");

		// -1 means no user was given, so the list is fetched for the logged-in user.
		if (userId == -1) {
			userId = loginUserId;
		}

		findViewById(R.id.back_button).setOnClickListener(new HistoryBackClickListener(this));

		itemList = (RefreshListView) findViewById(R.id.item_list);

		itemList.setOnRefreshListener(new HistoryRefreshCallback(this));

		itemList.setOnItemClickListener(new HistoryItemClickListener(this));

		fetchStories(true, userId);

	}

}
