/*
 * Lists the logged-in user's songs, with pull-to-refresh and a context menu that can delete a
 * song. onCreate reads userId from the "loginUser" preferences before initSongList, which uses it
 * for the first loadSongs call. handleLoadResult fetches one page through ServerApi.getMyJokes and
 * reports through message.what: -1 for an empty array, 2 for "0", 1 with a parsed data bundle, 0
 * when parsing throws. Deletion runs a SongDeleteTask on a new thread, which reports to a
 * SongDeleteHandler.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

public class MySongListActivity extends
		SongListActivity {
	/**
	 * Set to this in onCreate; handleLoadResult reads the session through it, so it must be set
	 * before any load.
	 */
	public MySongListActivity activity = null;

	// The logged-in user, whose songs the list shows.
	int userId = -1;

	/**
	 * Menu item ids compared in onContextItemSelected: MENU_REMOVE deletes, MENU_OTHER does
	 * nothing there, and MENU_TIMER is not checked in this class.
	 */
	static int MENU_TIMER = 0;

	static int MENU_REMOVE = 1;

	static int MENU_OTHER = 2;
	
    /**
     * 初始化歌单
     */
    @Override
    protected final void initSongList() {
    	listView = (RefreshListView) this.findViewById(R.id.user_joke_list);
    	this.listView.setOnRefreshListener(new MySongListRefreshListener(this));
    	// userId is already read from preferences by onCreate and is -1 when nobody is logged in.
    	this.loadSongs(true,userId, null);
    	this.listView.setOnCreateContextMenuListener(new MySongListContextMenuListener(this));
	}

    @Override
	protected final void handleLoadResult(int page, Message message,int memberId,String originalSongId) {
    	String response = ServerApi.getMyJokes(page,
				memberId, this.activity.getSession());
    	
    
		// "[]" is tested before the general array branch, so an empty page yields -1 instead of
		// being parsed.
		if (response != null && response.equals("[]")) {
			if (message != null) {
				message.what = -1;
			}
		} else if (response == null || !response.startsWith("[")) {
			if ("0".equals(response)) {
				message.what = 2;
			}
		} else {
			try {

				// If parseJokeList throws, the catch below sets what to 0 and no data bundle is
				// attached.
				Bundle data = this.parseJokeList(response);
				message.setData(data);

				if (message != null) {
					message.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (message != null) {
					message.what = 0;
				}
			}
		}
	}



    @Override
    public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		SharedPreferences settings = this.activity.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		// The id is read fresh from preferences here, not from the userId field.
		int userId = -1;
		if (settings != null) {
			userId = settings.getInt("userId", -1);
		}
		if (item.getItemId() == MENU_OTHER) {
			
		} else if (item.getItemId() == MENU_REMOVE) {
			SongDeleteHandler dHandler = new SongDeleteHandler(this, info);
			// List position is one ahead of the dataList index, so row 3 maps to dataList entry 2.
			// A jokeId that is not numeric makes parseInt throw a NumberFormatException.
			int jokeId = Integer.parseInt(((HashMap) this.dataList
					.get(info.position -1)).get("jokeId")
					.toString());
			new Thread(new SongDeleteTask(this, dHandler, userId, jokeId)).start();
		}

		return super.onContextItemSelected(item);
	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.my_songs_list);

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.listfooter, null, false);
		footerView.setOnClickListener(new MySongListFooterClickListener(this));

		TextView titlebar = (TextView) this.findViewById(R.id.title_bar);
		titlebar.setText(this.getString(R.string.my_songs_list_title));

		SharedPreferences settings = activity.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		this.userId = settings.getInt("userId", -1);

		findViewById(R.id.back_button).setOnClickListener(new MySongListBackListener(this));
		// Runs last, after userId and the footer are set.
		initSongList();
	}
}
