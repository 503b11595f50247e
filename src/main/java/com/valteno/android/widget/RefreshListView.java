package com.valteno.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

/**
 * A ListView with one header row that tells how to refresh: pulling the list down from its top asks the listener
 * for a refresh, and onRefreshComplete() makes it ready for the next pull. Rows therefore start at position 1.
 */
public class RefreshListView extends ListView {
	/**
	 * Row 0 of the list; it is always there, so data rows start at 1.
	 */
	private final TextView header;
	private Callback refreshListener;
	private boolean refreshing;
	/**
	 * -1 means the current gesture did not start at the top, so releasing it cannot trigger a
	 * refresh.
	 */
	private float downY = -1;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setPadding(0, 16, 0, 16);
		header.setGravity(android.view.Gravity.CENTER);
		header.setText(R.string.pull_to_refresh);
		// Not selectable, so the header row takes no clicks.
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(Callback listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setText(R.string.pull_to_refresh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A pull can start only when position 0, the header, is the first visible row.
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0
				&& event.getY() - downY > header.getHeight() && !refreshing && refreshListener != null) {
			// Pulling counts only if the finger moved down further than the header is tall. While
			// a refresh runs, further pulls are ignored until onRefreshComplete().
			refreshing = true;
			header.setText(R.string.refreshing);
			refreshListener.onComplete();
		}
		// The event always reaches ListView, so scrolling and row clicks still work.
		return super.onTouchEvent(event);
	}
}
