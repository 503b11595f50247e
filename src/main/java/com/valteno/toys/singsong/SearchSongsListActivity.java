/*
 * Song search screen built on SongListActivity. onCreate sets up the layout, a retry footer, the
 * search and back buttons and the refreshable list. handleLoadResult queries the server for a page
 * with the trimmed text of the search box. It records the outcome in message.what: 1 with parsed
 * data for a JSON array, 0 if parsing fails, and 2 when the server answers "0".
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.JokeAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * * 搜索新笑话
 */
public class SearchSongsListActivity extends SongListActivity {

	public Activity activity = null;

	JokeAdapter songList = null;

	ArrayList items = new ArrayList();

	JokeAdapter songAdapter2 = null;

	/**
	 * Starts at -1 and is passed unchanged to loadSongs by reloadSongs.
	 */
	int page = -1;

	JSONObject jsonResult = null;

	// 加载下一页
	static void reloadSongs(SearchSongsListActivity activity) {
		activity.loadSongs(false, activity.page, null);
	}

	// 收起软键盘
	static void hideSoftInput(SearchSongsListActivity activity, EditText editText) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	@Override
	protected final void initSongList() {
		// Binds the list view and its pull-down callback.
		listView = (RefreshListView) findViewById(R.id.joke_list);
		listView.setOnRefreshListener(new SearchSongsRefreshCallback(this));

	}

	@Override
	protected final void handleLoadResult(final int targetPage, final Message message, final int userId, final String keyword) {

		String resultJson = null;

		// searchCondition is only assigned at the end of onCreate, so this must run after onCreate
		// has finished.
		resultJson = ServerApi.searchJokes(targetPage, searchCondition.getText().toString().trim());

		// Only a response starting with "[" is parsed. Any other value except "0", including null,
		// leaves message.what as it was.
		if (resultJson != null && resultJson.startsWith("[")) {
			try {

				Bundle b = parseJokeList(resultJson);
				message.setData(b);
				if (message != null) {
					message.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();

				if (message != null) {
					message.what = 0;
				}
			}

		} else if ("0".equals(resultJson)) {

			message.what = 2;

		}

	}

	EditText searchCondition;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity = this;

		setContentView(R.layout.search_songs_list);

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);

		tvTitle.setText(getText(R.string.music_search_title));

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 底层的加载按钮，主要用于点击重试
		footerView = inflater.inflate(R.layout.listfooter, null, false);
		footerView.setOnClickListener(new SearchSongsRetryClickListener(this));

		findViewById(R.id.btnSearch).setOnClickListener(new SearchSongsButtonClickListener(this));

		findViewById(R.id.back_button).setOnClickListener(new SearchSongsBackClickListener(this));

		initSongList();

		searchCondition = (EditText) findViewById(R.id.search_condition);

	}

}
