package com.valteno.toys.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one consume record row.
 */
final class ConsumeRecordHolder {
	final ConsumeRecordAdapter adapter;
	/**
	 * Not set by the constructor; null until assigned.
	 */
	ImageView icon;
	TextView createdTime;

	ConsumeRecordHolder(ConsumeRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
