package com.valteno.toys.singsong;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the screens that list songs (rows in JokeAdapter with the list source "SongListActivity").
 */
public class SongListActivity extends NbbBaseActivity {
	ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	// Plays or stops the song of a row, as on the main screen.
	public void playItem(int position, View row) {
		SingSongMainActivity.playRow(this, row);
	}

	public void openUserProfile(int position) {
		SingSongMainActivity.openProfile(this, dataList.get(position));
	}
}
