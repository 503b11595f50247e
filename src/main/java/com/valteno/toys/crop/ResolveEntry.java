package com.valteno.toys.crop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One crop app offered in the chooser.
 */
final class ResolveEntry {
	CharSequence label;
	Drawable icon;
	/**
	 * All three stay null until set; the intent is what gets started.
	 */
	Intent intent;
}
