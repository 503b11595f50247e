package com.valteno.toys.singsong;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Detects a shake from the change in overall acceleration between consecutive sensor events and
 * asks the activity to load a random joke.
 */
final class ShakeSensorListener implements SensorEventListener
{
	final ShakeItViewActivity activity;

	ShakeSensorListener(ShakeItViewActivity activity) {
		this.activity = activity;
	}
	
	static final float SHAKE_THRESHOLD = 8.0F;
	static final float DEAD_ZONE_MULTIPLIER = 0.9F;

	@Override
	public final void onAccuracyChanged(final Sensor sensor, final int accuracy)
	{
	}

	@Override
	public final void onSensorChanged(final SensorEvent event)
	{
		// Events that arrive while the activity is loading are dropped.
		if (activity.loading) {
			return;
		}
		final float x = event.values[0];
		final float y = event.values[1];
		final float z = event.values[2];
		// previousMagnitude keeps the last magnitude, so the delta below is the change since the last
		// event.
		activity.previousMagnitude = activity.currentMagnitude;
		activity.currentMagnitude = (float) Math.sqrt(x * x + y * y + z * z);
		final float delta = activity.currentMagnitude - activity.previousMagnitude;
		// shakeScore decays by 0.9 per event and adds the new change. For example, 5.0 * 0.9 + 4.0 =
		// 8.5, which is above 8.0 and counts as a shake.
		activity.shakeScore = (activity.shakeScore * DEAD_ZONE_MULTIPLIER + delta);
		// check if we saw a lot of acceleration
		if (activity.shakeScore > SHAKE_THRESHOLD)
		{
			ShakeItViewActivity.startLoading(activity);
			// Resetting the running sum and the previous magnitude means one shake triggers only
			// one load, not one per event.
			activity.shakeScore = 0.0F;
			activity.previousMagnitude = activity.currentMagnitude;
		}

	}


}
