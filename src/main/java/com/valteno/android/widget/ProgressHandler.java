package com.valteno.android.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the timer ticks on the UI thread and advances the progress
 * until it passes the maximum, then stops the running task.
 */

final class ProgressHandler extends Handler {

    final RoundProgressBar owner;

    ProgressHandler(RoundProgressBar progressBar) {
        super();
        this.owner = progressBar;
    }

    @Override
    public final void handleMessage (Message msg) {
        // 0x100 is the tick code that ProgressTask posts; other codes are ignored.
        if (msg.what == 0x100) {
            // Ticks still queued after a stop arrive with running false and are dropped here.
            if (owner.running) {
                owner.currentValue += owner.increment;
                // finally move the progress indicator
                owner.setProgress((int) owner.currentValue);
                // Strictly greater, so the tick landing exactly on max still draws a full ring,
                // and the next tick stops.
                if (owner.currentValue > owner.max) {

                    owner.running = false;
                    // setDuration overwrote max with the duration, so the configured max comes
                    // back here.
                    owner.max = owner.initialMax;
                    if (owner.task != null) {
                        owner.task.cancel();
                        owner.task = null;
                    }
                }
            }
        }
    }
};
