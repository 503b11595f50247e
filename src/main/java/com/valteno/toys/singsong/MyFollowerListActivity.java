/*
 * Shows a paged list of users linked to a target user. fromWhere 2 asks the server for that user's
 * followers, and modes 1 and 3 ask for the users that user follows. onCreate reads the intent
 * extras and the "loginUser" preferences, wires the listeners, then calls showLoadingAndLoad for
 * page 1. showLoadingAndLoad shows a modal dialog and runs a FollowerListLoadTask on a new thread,
 * with a FollowerListLoadHandler to receive the result. fetchList stores the raw server reply in
 * response and reports a status through message.what.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.FollowerAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

public class MyFollowerListActivity extends
		NbbBaseActivity {
	// 上下文
	public Activity activity = null;
	// 开始页面
	int startPage = 1;
	// 查看谁的粉丝
	int targetUserId = -1;
	// 当前用户
	int ownUserId = -1;
	/**
	 * Session string from the "loginUser" preferences, sent with every list request; it is "" when
	 * none is saved.
	 */
	String sessionToken = "";

	RefreshListView listView = null;
	FollowerAdapter adapter = null;
	ArrayList items = new ArrayList();
	// 页脚
	View footerView = null;
	/**
	 * Raw reply of the latest fetchList call, overwritten on each fetch.
	 */
	String response = null;
	String itemCode = null;
	private String title = null;

	/**
	 * Mode taken from the intent, default 1: 1 and 3 fetch the followed list, 2 fetches followers,
	 * and any other value makes fetchList return without a request.
	 */
	int fromWhere;

	private String jokeId = null;

	/***
	 * 抓取新内容
	 */
	protected final void fetchList(int page, Message message) {
		if (fromWhere == 2) {
			this.response = ServerApi.getFollowerListBySession(targetUserId,
					sessionToken, page);
		} else if (fromWhere == 1) {
			this.response = ServerApi.getFollowingList(targetUserId,
					sessionToken, page);
		} else if (fromWhere == 3) {
			this.response = ServerApi.getFollowingList(targetUserId,
					sessionToken, page);
		} else {
			// Unknown mode: nothing is fetched and message.what is left as the caller set it.
			return;
		}

		Log.v("TEXt", this.response + "");
		// Status mapping: a reply of exactly "0" sets what to 2, and a reply starting with "[" (a
		// JSON array) sets what to 1. A null reply, or any other text, leaves what unchanged.
		if (this.response == null || !this.response.startsWith("[")) {
			if ("0".equals(response)) {
				message.what = 2;
			}
		} else {
			try {
				if (this.response != null) {
					if (this.response.equals("-1")) {
						return;
					}
					if (this.response.startsWith("[")) {
						message.what = 1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (message != null) {
					message.what = -1;
				}
			}
		}
	}

	/**
	 * The dialog is shown before the thread starts, so it covers the whole request. refresh and
	 * page pass unchanged to the task and handler, and the dialog goes to both the key listener
	 * and the handler so either can close it.
	 */
	public final void showLoadingAndLoad(final boolean refresh, int page) {
		ProgressDialog pd = new ProgressDialog(activity,R.style.LodingDialog);
		pd.show();
		pd.setContentView(R.layout.nbb_progress_dialog);
		pd.setOnKeyListener(new FollowerListDialogKeyListener(this, pd));
		FollowerListLoadHandler loadHandler = new FollowerListLoadHandler(this, refresh, pd);
		new Thread(new FollowerListLoadTask(this, loadHandler, refresh, page)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.my_follower_list);

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.footerView = inflater.inflate(R.layout.listfooter, null, false);
		footerView.setOnClickListener(new FollowerListFooterClickListener(this));
		
		Intent it = getIntent();
		// A missing extra means mode 1, the followed list.
		fromWhere = it.getIntExtra("fromWhere", 1);
		this.targetUserId = it.getIntExtra("userId", -1);
		this.itemCode = it.getStringExtra("itemCode");
		jokeId = it.getStringExtra("jokeId");
		TextView titlebar = (TextView) this.findViewById(R.id.title_bar);
		if (fromWhere == 2) {
			titlebar.setText(this.getString(R.string.my_follower_title));
		} else if (fromWhere == 1) {
			titlebar.setText(this.getString(R.string.my_following_title));
		} else if (fromWhere == 3) {
			titlebar.setText(this.getString(R.string.sending_gift_to_friend_title));
		}
		
		SharedPreferences settings = activity.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		this.ownUserId = settings.getInt("userId", -1);
		this.sessionToken = settings.getString("session", "");
		// With no userId extra, the list is for the logged-in user. If that user is also missing,
		// both ids stay -1.
		if (this.targetUserId == -1) {
			this.targetUserId = ownUserId;
		}

		findViewById(R.id.back_button).setOnClickListener(new FollowerListBackListener(this));

		this.listView = (RefreshListView) this
				.findViewById(R.id.item_list);

		this.listView.setOnRefreshListener(new FollowerListRefreshListener(this));
		
		this.listView.setOnItemClickListener(new FollowerListItemClickListener(this));

		// First load: page 1 with refresh set.
		showLoadingAndLoad(true, this.startPage);

	}
}
