/*
 * Draws a circular progress indicator, either as filled wedges or, when useCenter is off, as
 * stroked ring arcs: an optional gray full circle, then a translucent secondary arc, then the
 * primary arc. onSizeChanged derives the arc bounds, and setProgress clamps the value and requests
 * a redraw. setDuration animates it: a Timer runs a ProgressTask every tickInterval ms, which
 * posts message 0x100 to ProgressHandler, and the handler advances currentValue until it passes
 * max. The package-private fields currentValue, increment, running, max, initialMax and task are
 * shared with that handler and task.
 */
package com.valteno.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valteno.toys.singsong.StyleAttrIds;

import java.util.Timer;

public class RoundProgressBar extends ImageView implements android.view.View.OnClickListener {

    /** The progress. */
    private int progress;

    /** The secondary progress. */
    private int secondaryProgress;

    /** The max. */
    int max;

    /** The start angle. */
    private int startAngle;

    /** The border paint. */
    private Paint borderPaint;

    /** The progress paint. */
    private Paint progressPaint;

    /** The secondary paint. */
    private Paint secondaryPaint;

    /** The background paint. */
    private Paint backgroundPaint;

    /** The use center. */
    private boolean useCenter;

    /** The show background. */
    private boolean showBackground;

    /** The stroke width. */
    private int strokeWidth;

    /** The color. */
    private int color;

    /** The inset. */
    private int inset;

    /** The progress bounds. */
    private RectF progressBounds;

    /**
     * Timer period in ms; setDuration also uses it as the per-tick increment, so currentValue
     * tracks elapsed ms.
     */
    private int tickInterval = 25;

    /**
     * Position in ms, advanced on each tick by the handler and overwritten by setPosition; it is
     * truncated to int when passed to setProgress.
     */
    float currentValue;

    float increment;

    /**
     * The max from attributes or setMax; setDuration overwrites max with a duration, and the
     * handler restores this value when a timed run ends.
     */
    int initialMax;

    /**
     * The handler ignores ticks while this is false; setDuration sets it, and the handler or
     * setPosition(0) clears it.
     */
    boolean running;

    /**
     * Created in init with no explicit Looper, so it is bound to the thread that constructs the
     * view; ProgressTask posts through it to move tick handling off the timer thread.
     */
    Handler handler;

    /**
     * The scheduled tick task, or null when none is scheduled; a cancelled TimerTask cannot be
     * scheduled again, so each setDuration creates a new one.
     */
    ProgressTask task;

    private Timer timer;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    /**
     * Attributes are read by position in StyleAttrIds.attrIds: 0 is max, 1 useCenter, 2
     * strokeWidth, 3 color, 4 showBackground and 5 inset; init runs first, so each missing
     * attribute keeps its default.
     */
    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        // extra initialization and configuration based on attributes
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrIds.attrIds);
        max = a.getInt(0, 100);
        initialMax = max;
        useCenter = a.getBoolean(1, true);
        // Without the center, each arc is drawn as an outline, giving a ring instead of pie
        // wedges.
        if (!useCenter) {
            progressPaint.setStyle(Style.STROKE);
            secondaryPaint.setStyle(Style.STROKE);
            backgroundPaint.setStyle(Style.STROKE);
        }
        inset = a.getInt(5, 0);
        showBackground = a.getBoolean(4, true);
        strokeWidth = a.getInt(2, 10);
        // Filled wedges need no stroke width, and a width of zero also stops onSizeChanged from
        // pulling the bounds in by half a stroke.
        if (useCenter) {
            strokeWidth = 0;
        }
        progressPaint.setStrokeWidth(strokeWidth);
        secondaryPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeWidth(strokeWidth);

        color = a.getColor(3, 0xFFFFCC00);
        progressPaint.setColor(color);
        // secondary progress uses the progress color with 0x66 alpha
        int secondaryColor = 0x66000000 | (color & 0x00FFFFFF);
        // With the default color 0xFFFFCC00, the mask keeps 0xFFCC00 and the result is 0x66FFCC00.
        secondaryPaint.setColor(secondaryColor);

        // The TypedArray must not be used after recycle, so all reads happen before it.
        a.recycle();

    }

    /**
     * Creates the paints, the handler and the timer and sets every default; both constructors call
     * it first, and the attribute constructor then overrides values.
     */
    private void init() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Style.STROKE);
        borderPaint.setStrokeWidth(0);

        strokeWidth = 0;
        color = 0xFFFFCC00;
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Style.FILL);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(color);

        secondaryPaint = new Paint();
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Style.FILL);
        secondaryPaint.setStrokeWidth(strokeWidth);
        // secondary progress uses the progress color with 0x66 alpha
        int secondaryColor = 0x66000000 | (color & 0x00FFFFFF);
        secondaryPaint.setColor(secondaryColor);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Style.FILL);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.GRAY);

        // Canvas angles run clockwise from the 3 o'clock direction, so -90 starts every arc at the
        // top.
        startAngle = -90;
        progress = 0;
        max = 100;
        initialMax = 100;
        useCenter = true;
        showBackground = true;
        inset = 0;
        secondaryProgress = 0;
        progressBounds = new RectF(0, 0, 0, 0);

        tickInterval = 25;
        currentValue = 0;
        increment = 0;
        running = false;
        handler = new ProgressHandler(this);
        timer = new Timer();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showBackground) {
            canvas.drawArc(progressBounds, 0, 360, useCenter, backgroundPaint);
        }
        // The sweep is progress divided by max, times 360 degrees, computed in float so the
        // division does not truncate; progress 250 with max 1000 sweeps 90 degrees. The secondary
        // arc is drawn first, so the primary arc covers it.
        float secondarySweep = (((float)secondaryProgress / (float)max) * 360f);
        canvas.drawArc(progressBounds, startAngle, secondarySweep, useCenter, secondaryPaint);
        float sweep = (((float)progress / (float)max) * 360f);
        canvas.drawArc(progressBounds, startAngle, sweep, useCenter, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A nonzero inset replaces the view's padding, and both paths shrink the bounds by half
        // the stroke so the stroke stays inside the view. Width 100, stroke 10 and no padding give
        // left 5 and right 95; a stroke of 9 rounds the half down to 4.
        if (inset != 0) {
            progressBounds.set(strokeWidth / 2 + inset, strokeWidth / 2 + inset, w - strokeWidth / 2
                    - inset, h - strokeWidth / 2 - inset);
        } else {
            int paddingLeft = this.getPaddingLeft();
            int paddingRight = this.getPaddingRight();
            int paddingTop = this.getPaddingTop();
            int paddingBottom = this.getPaddingBottom();
            progressBounds.set(paddingLeft + strokeWidth / 2, paddingTop + strokeWidth / 2, w
                    - paddingRight - strokeWidth / 2, h - paddingBottom - strokeWidth / 2);
        }
    }

    /**
     * Sets the progress.
     *
     * @param prog
     *            the prog
     */
    public final synchronized void setProgress(int prog) {
        // Clamps the value to 0..max, so a tick that overshoots (1025 with max 1000) draws a full
        // ring. invalidate schedules onDraw. Both callers and the handler reach this under the
        // view's monitor.
        this.progress = prog;
        if (this.progress < 0) {
            this.progress = 0;
        }
        if (this.progress > max) {
            this.progress = max;
        }
        invalidate();
    }

    /**
     * Sets the max.
     *
     * @param max
     *            the new max
     */
    public final synchronized void setMax(int max) {
        // Non-positive values are ignored. Progress and secondary progress are clamped to the new
        // max, and initialMax follows it so that a timed run later restores this value.
        if (max > 0) {
            this.max = max;
            if (progress > max) {
                progress = max;
            }
            if (secondaryProgress > max) {
                secondaryProgress = max;
            }
            initialMax = this.max;
            invalidate();
        }
    }


    /**
     * Starts the ring over for a sound of the given length (ms): the timer advances it every tickInterval ms
     * until it passes the end.
     */
    public final synchronized void setDuration(int duration) {
        // Cancelling the previous task keeps two tasks from advancing the same fields at once.
        if (task != null) {
            task.cancel();
        }
        // Max becomes the duration in ms and increment becomes the tick period, so after n ticks
        // currentValue is 25n; with a duration of 1000 the run stops on tick 41, when 1025 exceeds
        // 1000.
        max = duration;
        currentValue = 0;
        increment = tickInterval;
        running = true;
        setProgress(0);
        task = new ProgressTask();
        // run dereferences bar, so bar is set before the task is scheduled.
        task.bar = this;
        // The first tick comes after one period, and later ticks repeat every tickInterval ms with
        // fixed delay on the timer's thread.
        timer.schedule(task, tickInterval, tickInterval);
    }

    /** Moves the ring to the player's position (ms); position 0 stops the timer. */
    public final synchronized void setPosition(int position) {
        // Syncing currentValue lets the following ticks continue from the player's position; any
        // nonzero position leaves the timer running.
        currentValue = position;
        setProgress(position);
        if (position == 0 && task != null) {
            running = false;
            task.cancel();
            task = null;
        }
    }

}
