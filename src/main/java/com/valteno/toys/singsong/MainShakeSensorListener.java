/*
 * Sensor listener that, unless shakeDisabled is set, tracks how much the magnitude of the three
 * values changes between events and keeps a decaying shake score on the activity.
 */
package com.valteno.toys.singsong;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class MainShakeSensorListener implements SensorEventListener {
	final SingSongMainActivity activity;
	
	MainShakeSensorListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int acc) {}
	
	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (!activity.shakeDisabled) {
			final float x = event.values[0];
			final float y = event.values[1];
			final float z = event.values[2];
			
			activity.previousMagnitude = activity.currentMagnitude;
			activity.currentMagnitude = (float)Math.sqrt(x * x + y * y + z * z);
			final float shakeStrength = activity.currentMagnitude - activity.previousMagnitude;
			// The score decays by 0.9 per event and adds the latest change; e.g. from 0, a
			// magnitude jump from 9.8 to 15.0 gives 5.2, over 4, so it resets to 0.
			activity.shakeScore = shakeStrength + activity.shakeScore * 0.9f;
			
			if (activity.shakeScore > 4) {
				activity.shakeScore = 0;
				activity.previousMagnitude = activity.currentMagnitude;
			}					
		}												
	}	
}
