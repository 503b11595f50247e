package com.valteno.toys.singsong;

import android.content.Context;
import android.os.Bundle;

import com.valteno.toys.singsongloo.R;

/**
 * Launcher: shows the splash, then SplashTimerThread opens the main screen.
 */
public class SplashScreen extends NbbBaseActivity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.splash);
		// Started after setContentView, so the splash layout is in place while the timer runs.
		new SplashTimerThread(this).start();
	}
}
