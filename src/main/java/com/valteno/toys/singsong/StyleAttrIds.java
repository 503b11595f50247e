/*
 * Holds a public six-entry int array, filled once with fixed values by the static initializer when
 * the class loads.
 */
package com.valteno.toys.singsong;

public final class StyleAttrIds {
	public static final int[] attrIds = new int[6];
	static {
		attrIds[0] = 2130771968;
		attrIds[1] = 2130771969;
		attrIds[2] = 2130771970;
		attrIds[3] = 2130771971;
		attrIds[4] = 2130771972;
		attrIds[5] = 2130771973;
	}
}
