/*
 * Opens MyConsumeListActivity for one song when its go-to-top icon is tapped, passing fromWhere 1,
 * the song's jokeId and itemCode "1" as extras; JokeAdapter attaches one to each row.
 */
package com.valteno.toys.adapter;

import android.content.Intent;
import android.view.View;

import com.valteno.toys.singsong.MyConsumeListActivity;

final class GetConsumeListClickListener implements View.OnClickListener {

    final JokeAdapter adapter;
	
    private final String jokeId;

    GetConsumeListClickListener(JokeAdapter adapter, String jokeId) {
        this.adapter = adapter;
        this.jokeId = jokeId;
    }
    
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyConsumeListActivity.class);
		intent.putExtra("fromWhere", 1);
		intent.putExtra("jokeId", this.jokeId);
		// go to top
		intent.putExtra("itemCode", "1");
		adapter.context.startActivity(intent);
	}
}
