/*
 * Click handler that shows an alert reading "hello from " plus the clicked view's toString, with a
 * "Cool" button that has no listener and just closes it.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

 final class RecommendationItemClickListener implements OnClickListener {
	 final RecommendationAdapter adapter;

	RecommendationItemClickListener(RecommendationAdapter recommendationAdapter) {
		this.adapter = recommendationAdapter;
	}

	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
		builder.setMessage("hello from " + view);
		builder.setPositiveButton("Cool", null);
		builder.show();
	}
}
