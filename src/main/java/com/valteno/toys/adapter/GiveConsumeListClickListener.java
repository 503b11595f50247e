/*
 * Opens MyConsumeListActivity for one song when its health flower icon is tapped, passing
 * fromWhere 1, the song's jokeId and itemCode "0"; it differs from the go-to-top listener only in
 * that code.
 */
package com.valteno.toys.adapter;

import android.content.Intent;
import android.view.View;

import com.valteno.toys.singsong.MyConsumeListActivity;

final class GiveConsumeListClickListener implements View.OnClickListener {

    final JokeAdapter adapter;
	
    private final String jokeId;

    GiveConsumeListClickListener(JokeAdapter adapter, String jokeId) {
        this.adapter = adapter;
        this.jokeId = jokeId;
    }
    
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyConsumeListActivity.class);
		intent.putExtra("fromWhere", 1);
		intent.putExtra("jokeId", this.jokeId);
		// health flower
		intent.putExtra("itemCode", "0");
		adapter.context.startActivity(intent);
	}
}
