/*
 * Lists the saved user's favourite songs on top of SongListActivity, which holds listView,
 * dataList, footerView and loadSongs. onCreate reads the saved user id into listUserId, then
 * initSongList wires the list listeners and starts the first load. handleLoadResult is the fetch
 * step: it turns the server's array into a Bundle with parseJokeList. Context item 3 starts a
 * MyFavSongDeleteRunnable thread with the selected jokeId and the saved user id.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

public class MyFavSongListActivity extends SongListActivity {

	public Activity ownerActivity = null;

	/**
	 * Reloads as a non-refresh load with a null keyword.
	 */
	static void reloadFavorites(MyFavSongListActivity activity) {
		activity.loadSongs(false, activity.listUserId, null);
	}
	
	@Override
	protected final void initSongList(){

		// Sets up the list and loads the first page.
		listView = ((RefreshListView)findViewById(R.id.user_joke_list)  );
		listView.setOnRefreshListener(new MyFavSongRefreshListener(this));
        listView.setOnCreateContextMenuListener(new MyFavSongContextMenuListener(this));
      
        this.loadSongs(true, this.listUserId, null);
		
	}
	

	@Override
	protected final void handleLoadResult(final int page, final Message msg, final int userId, final String keyword) {
		
		// The keyword is not used by this request. A body starting with "[" gives what = 1, or 0
		// if parsing fails; "0" gives 2, and any other body leaves what unchanged.
		String responseText = ServerApi.getUserFavList(page, userId);
		
		if (responseText != null && responseText.startsWith("[")) {
			try {
				msg.setData( this.parseJokeList(responseText));
				
				if (msg != null) {
					msg.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (msg != null) {
					msg.what = 0;
				}
			}
		}else if("0" .equals(responseText)){

			msg.what = 2;
		}
		
	}
	   
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		if (item.getItemId() == 99) {

		} else if (item.getItemId() == 3) {

			if (info != null) {
				
				SharedPreferences sp = this.ownerActivity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);

			    String _userId = "-1";
			
				if (sp != null) {
					
					 int userId = sp.getInt("userId", -1);
					
					// A missing or non-positive saved id returns true at once, so no request
					// starts and the default handling is skipped.
					if (sp.getInt("userId", -1) <= 0){
					
						return true;
					}
					_userId = userId+"";

				}
				
				MyFavSongDeleteHandler handler = new MyFavSongDeleteHandler(this, info);
				// info.position is shifted by one before indexing dataList; for example, position
				// 1 reads index 0.
				Thread thread = new Thread(new MyFavSongDeleteRunnable(this, handler, (String)((HashMap) this.dataList.get(info.position-1)).get("jokeId"), _userId));
				thread.start();

			}

		}

		// The default handling still runs after a delete has started.
		return super.onContextItemSelected(item);
	}
    	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	// Must precede setContentView, which Android requires for window features.
    	this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    
    	this.ownerActivity = this;
   
        setContentView(R.layout.my_songs_list);
        
        LayoutInflater inflater = (LayoutInflater)ownerActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.listfooter, null, false);
        footerView.setOnClickListener(new MyFavSongFooterClickListener(this));
        
        ((TextView)findViewById(R.id.title_bar)).setText(this.getString(R.string.my_fav_song_list_title));
        
        SharedPreferences sp = this.ownerActivity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
		 
	    // listUserId is loaded with the saved user id and is later passed as the user id to
	    // query.
	    this.listUserId = sp.getInt("userId", -1);
        
	    this.findViewById(R.id.back_button).setOnClickListener(new MyFavSongBackClickListener(this));
       
        // Needs listUserId already loaded, because initSongList starts the first load with it.
        this.initSongList();
        
    }

}
