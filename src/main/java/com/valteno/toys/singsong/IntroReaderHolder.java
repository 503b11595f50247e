/*
 * Pairs a NewVersionIntroViewReader with a Handler bound to the looper of the thread that
 * constructs this holder.
 */
package com.valteno.toys.singsong;

import android.os.Handler;

public final class IntroReaderHolder {
	final NewVersionIntroViewReader reader;
	Handler handler;
	public IntroReaderHolder(NewVersionIntroViewReader reader) {
		this.reader = reader;
		this.handler = new Handler();
	}
}
