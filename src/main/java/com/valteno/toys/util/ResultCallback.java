/*
 * Receives an outcome as a success flag, a numeric code, or a flag with a message.
 */
package com.valteno.toys.util;

public interface ResultCallback {
	void onSuccess(Boolean success);
	void onCode(int code);
	void onMessage(Boolean success, CharSequence message);
}
