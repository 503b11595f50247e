/*
 * Shows a paged list of jokes for one user, or, when started with fromWhere 2, a list of commented
 * songs. The base SongListActivity drives loading through loadSongs and calls handleLoadResult for
 * each page. That method fetches the page and sets the message's what and data for the handler to
 * act on. VIP users also get a context menu on rows. From it, delete and device ban each run on
 * their own thread, with results handed to their handlers.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.JokeAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

import org.json.JSONObject;

public class UserJokeListActivity extends SongListActivity{
	// The administrator's menu on a row.
	static final int MENU_GROUP = 0, MENU_DELETE = 1, MENU_BAN_DEVICE = 2, MENU_CANCEL = 3;

	public UserJokeListActivity activity = null;
	JokeAdapter jokeSource = null;
	/**
	 * Not read or written by the shown code.
	 */
	HashMap cache = null;
	JokeAdapter loader = null;
	int userId = -1;
	/**
	 * Read from the "fromWhere" extra with a default of 1; only the value 2 changes behaviour,
	 * picking the comment-song list and its title.
	 */
	int fromWhere;
	String keyword = null;
	String nickName = "";
	String title = "";
	String sortKey = null;
	int page = 1;
	/**
	 * Not read or written by the shown code.
	 */
	JSONObject jsonResult = null;

	/**
	 * Loads the next page without clearing the list.
	 */
	void loadMoreSongs() {
		// Passes false where initSongList passes true, with the same user and keyword.
		loadSongs(false, this.userId, this.keyword);
	}

	/**
	 * Loads one page of jokes, or of commented songs when opened with fromWhere 2.
	 */
	@Override
	protected final void handleLoadResult(int page, Message myMessage, int userId, String deviceId){
		String jsonResponse = null;
		
		// The comment-song branch uses getUserId() and ignores the userId parameter, which is used
		// only by the joke branch.
		if(fromWhere==2){
			jsonResponse = ServerApi.getCommentSongList(page,  getUserId());
		}else{
			jsonResponse = ServerApi.getRecentJokes(page, userId,deviceId,0);
		}
    	// what codes set here: a reply starting with "[" is parsed, giving 1, or 0 when parsing
    	// throws. A reply of exactly "0" gives 2. Any other reply, including null, leaves what
    	// unchanged. Example: "[]" gives 1, "0" gives 2, "-1" leaves it as it was.
    	if (jsonResponse != null && jsonResponse.startsWith("[")) {
			try {
			    Bundle myBundle = parseJokeList(jsonResponse);
				myMessage.setData(myBundle);
				if (myMessage != null) {
					myMessage.what = 1;
				}				
			} catch (Exception e) {
				if (myMessage != null) {
					myMessage.what = 0;
				}
			}
		} else {
			if ("0".equals(jsonResponse)) {
				myMessage.what = 2;
			}
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.user_songs_list);
		// Read before the title is set and before initSongList, since both branch on it.
		fromWhere = getIntent().getIntExtra("fromWhere", 1);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so the base class can attach it as the list footer; tapping it
		// runs UserJokeReloadClickListener.
		footerView = inflater.inflate(R.layout.listfooter,null,false);
		footerView.setOnClickListener(new UserJokeReloadClickListener(this));
		this.userId = getIntent().getIntExtra("userId", -1);
		this.nickName = getIntent().getStringExtra("nickName");
		TextView titleText = (TextView)findViewById(R.id.title_bar);
		if(fromWhere==2){
			titleText.setText(R.string.my_comment_songs_title);
		}else{
			// The nickname title needs more than one character after trimming: "Al" sets it, while
			// "A", blanks or null leave the layout's default title.
			if(nickName!=null&&nickName.trim().length()>1){
				titleText.setText(new StringBuilder().append(nickName).append(getString(R.string.user_joke_title)).toString());
			}
		}	
		findViewById(R.id.back_button).setOnClickListener(new UserJokeListBackClickListener(this));
		initSongList();
	}
	
	@Override
	protected final void initSongList() {
		listView = (RefreshListView)findViewById(R.id.user_joke_list);
		listView.setOnRefreshListener(new UserJokeListRefreshCallback(this));
		// Loads the first page before the context menu is attached, so the list fills whether or
		// not the user is a VIP.
		loadSongs(true, this.userId, this.keyword);
		// Only VIP users get the row menu, so delete and device ban can only be chosen by them.
		if(activity.isVip()){
			listView.setOnCreateContextMenuListener(new UserJokeListContextMenuListener(this));
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int id1 = item.getItemId();
		if (id1 != MENU_CANCEL) {

			if (id1 == MENU_DELETE) {
				// dataList is indexed at one less than the list position: position 3 reads index
				// 2. A row at position 0 therefore has no entry and must not be chosen.
				HashMap hm = dataList.get(menuInfo.position - 1);
				String targetId = hm.get("jokeId").toString();
				UserJokeDeleteResultHandler myHandler = new UserJokeDeleteResultHandler(this, menuInfo);
				Thread mythread = new Thread(new UserJokeDeleteRunnable(this, targetId, myHandler));
				mythread.start();
			} else if (id1 == MENU_BAN_DEVICE) {
				HashMap hm = dataList.get(menuInfo.position - 1);
				// Both values are read from the row map with toString, so the row must hold
				// "userId" and "deviceId" or this throws.
				String authorId = hm.get("userId").toString();
				String deviceId = hm.get("deviceId").toString();
				UserJokeMessageHandler myHandler = new UserJokeMessageHandler(this);
				Thread mythread = new Thread(new UserJokeBanDeviceRunnable(this, authorId, deviceId, myHandler));
				mythread.start();
			}
		}
		// Every choice, cancel included, still goes on to the base class.
		return super.onContextItemSelected(item);
	}


}
