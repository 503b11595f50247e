package com.valteno.toys.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Friendly dates, recent ones within 8 characters (callers cut a longer text to its month-day): a time of today
 * takes the first pattern without its day's word "##" ("23:05"), one of yesterday reads "Yest.", older times
 * take the second pattern.
 */
public final class DateFormatter {
	private final String recentPattern, otherPattern;

	public DateFormatter(String recentPattern, String otherPattern) {
		this.recentPattern = recentPattern;
		this.otherPattern = otherPattern;
	}

	public String format(Date date) {
		Calendar day = Calendar.getInstance();
		// Midnight at the start of today, in the device's time zone, is the boundary for "today".
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		long today = day.getTimeInMillis();
		if (date.getTime() >= today) {
			// With a recent pattern of "## HH:mm", "##" is removed and the space trimmed, which
			// gives "HH:mm", for example "23:05".
			return new SimpleDateFormat(recentPattern.replace("##", "").trim()).format(date);
		}
		// Covers the 24 hours before today's midnight: 86,400,000 ms. The L keeps the arithmetic
		// in long.
		if (date.getTime() >= today - 24 * 3600 * 1000L) {
			return "Yest.";
		}
		return new SimpleDateFormat(otherPattern).format(date);
	}
}
