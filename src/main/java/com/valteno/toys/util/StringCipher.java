/*
 * Decrypts strings with DesCrypto, using a key and secret assembled once in the static initialiser
 * from values supplied by SingSongMainActivity and ServerApi. Failures are printed and decrypt
 * returns null.
 */
package com.valteno.toys.util;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsong.SingSongMainActivity;

public final class StringCipher {
	private static String key = null;
	private static String secret = null;
	static {
		// Runs on first use of the class, so those sources must be ready by then.
		key = "S" + SingSongMainActivity.getKeyPart() + ServerApi.getClientVersion()
				+ "KEY_SUFFIX";
		secret = SingSongMainActivity.getSecret();
	}

	public static String decrypt(String cipherText) {
		String clearText = null;
		try {
			clearText = DesCrypto.decrypt(key, cipherText, secret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clearText;
	}
}
