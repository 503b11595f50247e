/*
 * Checks that the splash screen finishes in the background and starts the main screen, and that a
 * main screen built from that Intent sets itself as SingSongMainActivity.instance.
 */
package com.valteno.toys.singsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTestBase {
	/** Waits for the splash thread to hand over and returns the Intent it started. */
	static Intent awaitMainIntent(SplashScreen splash) throws InterruptedException {
		// Polls every 100 ms for at most 100 rounds, about 10 seconds, until the splash is
		// finishing.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		// A further 200 ms lets the started Intent be recorded even if it comes just after the
		// finish.
		Thread.sleep(200);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashHandsOverToTheMainScreen() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue(!splash.isFinishing());
		Intent intent = awaitMainIntent(splash);
		assertTrue(splash.isFinishing());
		assertNotNull(intent);
		assertEquals(SingSongMainActivity.class.getName(), intent.getComponent().getClassName());
		SingSongMainActivity main = Robolectric.buildActivity(SingSongMainActivity.class, intent).setup().get();
		assertNotNull(main.findViewById(com.valteno.toys.singsongloo.R.id.title_bar));
		assertEquals(main, SingSongMainActivity.instance);
	}
}
