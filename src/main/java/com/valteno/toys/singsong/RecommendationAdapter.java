/*
 * Adapter whose row count is the length of RecommendationActivity.sampleTexts. Every position
 * inflates a fresh song_item_rect_row layout, without reusing convertView or binding any data.
 * getItem and getItemId return null and 0 for all positions.
 */
package com.valteno.toys.singsong;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valteno.toys.singsongloo.R;

final class RecommendationAdapter extends BaseAdapter {
	final RecommendationActivity activity;
	private View.OnClickListener itemClickListener;

	RecommendationAdapter(RecommendationActivity recommendationActivity) {
		this.itemClickListener = new RecommendationItemClickListener(this);
		this.activity = recommendationActivity;
	}

	public final int getCount() {
		return RecommendationActivity.sampleTexts.length;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		return LayoutInflater.from(parent.getContext())
				.inflate(R.layout.song_item_rect_row, null);
	}
}
