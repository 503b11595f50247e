/*
 * Waits about 2.5 seconds in 25 sleeps of 100 ms each. It then finishes the splash screen and
 * starts SingSongMainActivity; because this is in a finally block, an interrupted wait moves on
 * straight away.
 */
package com.valteno.toys.singsong;

import android.content.Intent;

final class SplashTimerThread extends Thread
{
	final SplashScreen splashScreen;

	SplashTimerThread(SplashScreen splashScreen)
	{
		this.splashScreen = splashScreen;
	}

	@Override
	public final void run()
	{
		int i = 0;
		try
		{
			while (i < 2500)
			{
				sleep(100L);
				i += 100;
			}
		}
		catch (Exception localException)
		{
		} finally {
			splashScreen.finish();
			Intent localIntent = new Intent(splashScreen.context, SingSongMainActivity.class);
			splashScreen.startActivity(localIntent);
		}
	}
}
