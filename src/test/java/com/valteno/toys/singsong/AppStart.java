/*
 * Draws the main screen to a picture instead of asserting anything; the test fails only if a step
 * throws. It uses SplashScreenTest's helper to get the intent the splash would start, so the main
 * activity gets the same extras as in the app. NATIVE graphics mode makes Robolectric render real
 * pixels into the bitmap.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches SplashScreen under Robolectric, follows the splash to the main screen and saves
 * a picture of it to target/screens/main.png. Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
	@Test
	public void start() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent intent = SplashScreenTest.awaitMainIntent(splash);
		// visible() attaches the window, so the decor view can be measured and drawn.
		SingSongMainActivity main = Robolectric.buildActivity(SingSongMainActivity.class, intent).setup().visible().get();
		// Idling runs the work posted during start-up before the screen is drawn.
		ShadowLooper.idleMainLooper();
		View root = main.getWindow().getDecorView();
		// Exact specs force a 480 by 800 layout regardless of the configured display, matching the
		// bitmap size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The screens.dir system property can redirect the output; mkdirs creates the folder on
		// the first run.
		File out = new File(System.getProperty("screens.dir", "target/screens"), "main.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Main screen saved to " + out.getAbsolutePath());
	}
}
