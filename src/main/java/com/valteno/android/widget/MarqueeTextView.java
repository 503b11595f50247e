package com.valteno.android.widget;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text view whose text scrolls when it is too long to fit.
 */
public class MarqueeTextView extends TextView {
	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine();
		// -1 repeats the marquee without end.
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		// Marquee text scrolls only while the view is selected, so it is selected from the start.
		setSelected(true);
	}

	static class SavedState extends BaseSavedState {
		SavedState(Parcel source) {
			super(source);
		}
	}
}
