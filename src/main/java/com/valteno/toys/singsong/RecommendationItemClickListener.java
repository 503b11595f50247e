package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

 /**
  * Placeholder: shows an alert naming the clicked view.
  */
 final class RecommendationItemClickListener implements OnClickListener {
	 final RecommendationAdapter adapter;

	RecommendationItemClickListener(RecommendationAdapter recommendationAdapter) {
		this.adapter = recommendationAdapter;
	}

	public final void onClick(View paramView) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.adapter.activity);
		localBuilder.setMessage("hello from " + paramView);
		localBuilder.setPositiveButton("Cool", null);
		localBuilder.show();
	}
}
