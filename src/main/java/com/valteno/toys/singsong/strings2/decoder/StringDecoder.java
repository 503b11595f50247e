package com.valteno.toys.singsong.strings2.decoder;

/**
 * Called by the three StringConstants classes. Their constants hide strings that nothing reads;
 * nothing is decoded here: the text is handed back as it is.
 */
public final class StringDecoder {
	/**
	 * Returns the argument unchanged.
	 */
	public static String decode(String text) {
		return text;
	}
}
