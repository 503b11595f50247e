package com.valteno.toys.util;

import android.util.Base64;

/**
 * The text form of the cipher bytes that the server sends: Base64.
 */
final class TextDecoder {
	static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
