package com.valteno.android.widget;

import java.util.TimerTask;

/**
 * Posts one tick per timer period; bar must be set before the timer first runs it.
 */
final class ProgressTask extends TimerTask {

    RoundProgressBar bar;

    @Override
    public final void run() {
        // runs on the timer thread; the message hands the tick over to
        // the handler, which processes it on the UI thread
        bar.handler.obtainMessage(0x100).sendToTarget();
    }
}
