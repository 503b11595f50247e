package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

// 消费账单
final class CommentViewConsumeFreeListener implements View.OnClickListener {

	final CommentViewActivity activity;
	
	CommentViewConsumeFreeListener(CommentViewActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Opens the consume list with fromWhere 1 and itemCode "0", the counterpart of the paid
		// listener which sends "1".
		Intent i = new Intent().setClassName(activity.context, SingSongMainActivity.CONSUME_LIST_SCREEN);
		i.putExtra("fromWhere", 1);
		// The joke id is sent as a string, so a numeric id 42 becomes "42".
		i.putExtra("jokeId", "" + activity.jokeId);
		i.putExtra("itemCode", "0");
		activity.startActivity(i);
	}

}
