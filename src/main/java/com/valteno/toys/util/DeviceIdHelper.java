/*
 * Returns the telephony device ID, or, when that is null, a fallback ID made of "AG_" and the
 * absolute value of a time-seeded random long. The fallback is created once, committed to private
 * preferences and returned unchanged by later calls.
 */
package com.valteno.toys.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Random;

public final class DeviceIdHelper {
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = tm.getDeviceId();
		if (tmDevice == null) {
			String prefName = "IMEI_STORE";
			String keyName = "IMEI";
			SharedPreferences pre = context.getSharedPreferences(prefName, Context.MODE_PRIVATE); 
			String id = pre.getString(keyName, null);
			if (id == null) {
				Random random = new Random(System.currentTimeMillis());
				id = "AG_" + Math.abs(random.nextLong());
				SharedPreferences.Editor editor = pre.edit();
				editor.putString(keyName, id);
				editor.commit();
			}
			
			tmDevice = id;
		}

		return tmDevice;
	}
}
