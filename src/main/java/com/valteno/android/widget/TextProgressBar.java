/*
 * Progress bar that paints a text label centered over the standard bar, drawing it after the
 * superclass on every redraw.
 */
package com.valteno.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
	
	/**
	 * Starts empty so that onDraw can measure and draw before setText is ever called.
	 */
	String text = "";
	Paint textPaint = new Paint();
	
	public TextProgressBar(Context context) {
		super(context);
		init();		
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    init();
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init();
	}
	
	private void init() {
		if (textPaint == null) {
			textPaint = new Paint();
		}
		textPaint.setColor(Color.DKGRAY);
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Converts 10 dp to pixels, rounded to the nearest pixel: a density of 1.5 gives 15.5,
		// which truncates to 15.
		int sizeInPixels = (int)((10 * scale) + 0.5f);
		textPaint.setTextSize(sizeInPixels);
	}
	
	/**
	 * Does not call invalidate, so the new label appears on the next redraw.
	 */
	public final void setText(String text) {
		this.text = text;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Rect bounds = new Rect();
		this.textPaint.getTextBounds(this.text, 0, this.text.length(), bounds);

        // The measured bounds are relative to the text origin and baseline, so subtracting their
        // center places the text's visual center at the center of the view.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        
        // Replaces the dark gray set in init on every draw, so the label is always drawn white.
        this.textPaint.setColor(Color.rgb(255, 255, 255));
        canvas.drawText(this.text, x, y, this.textPaint);
	}
	
	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
	}

}
