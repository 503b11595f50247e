package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

// 消费账单
final class CommentViewConsumePaidListener implements View.OnClickListener {

	final CommentViewActivity activity;
	CommentViewConsumePaidListener(CommentViewActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Same screen as the free listener, but itemCode "1" marks the paid entry.
		Intent i = new Intent().setClassName(activity.context, SingSongMainActivity.CONSUME_LIST_SCREEN);
		i.putExtra("fromWhere", 1);
		i.putExtra("jokeId", "" + activity.jokeId);
		i.putExtra("itemCode", "1");
		activity.startActivity(i);
	}

}
