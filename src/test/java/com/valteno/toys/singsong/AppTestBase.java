package com.valteno.toys.singsong;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.SongServer;

/** Starts the server replacement before ServerApi is first loaded; helpers shared by the app's tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static and started once per test class, so every test in a class shares the same server
	 * state.
	 */
	static SongServer server;
	static int names;

	@BeforeClass
	public static void startServer() throws Exception {
		server = SongServer.start();
	}

	/** A fresh user name, so that tests sharing the server don't meet. */
	static String newName() {
		// The counter and a 0 to 9999 suffix are joined with no separator. For example, the 3rd
		// call at a nanoTime ending in 4821 gives "singer34821".
		return "singer" + (++names) + System.nanoTime() % 10000;
	}

	/** Idles the main looper until the condition holds (background replies arrive meanwhile). */
	static void await(Callable<Boolean> condition) throws Exception {
		// At most 400 rounds of 25 ms, about 10 seconds. When the time runs out it returns without
		// failing, so the caller's own assertion reports the timeout.
		for (int i = 0; i < 400 && !condition.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		// One more idle even when the condition already held, so work posted by the last reply
		// still runs before the caller checks.
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the toast has been shown (the main list may toast meanwhile) and checks that it was. */
	static void assertToast(String expected) throws Exception {
		await(() -> ShadowToast.showedToast(expected));
		assertTrue("no toast \"" + expected + "\"; the last one: " + ShadowToast.getTextOfLatestToast(),
				ShadowToast.showedToast(expected));
	}

	/** A user registered in the server replacement as the app registers one. */
	static SongServer.User newUser(String password) throws Exception {
		String name = newName();
		new com.valteno.toys.util.UserManager(RuntimeEnvironment.getApplication()).register(bundle(name, password));
		// Registration goes through the app's own UserManager, then the record the server created
		// under that name is looked up.
		return server.byName(name);
	}

	static android.os.Bundle bundle(String name, String password) {
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("username", name);
		bundle.putString("password", password);
		bundle.putString("sex", "1");
		bundle.putString("nickname", "");
		return bundle;
	}

	static SingSongMainActivity startMain() {
		return Robolectric.buildActivity(SingSongMainActivity.class).setup().get();
	}
}
