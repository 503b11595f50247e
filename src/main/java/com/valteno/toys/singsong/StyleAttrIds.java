package com.valteno.toys.singsong;

/**
 * Style attribute ids in a fixed order; code that reads them depends on each index position.
 */
public final class StyleAttrIds {
	public static final int[] attrIds = new int[6];
	static {
		Integer localInteger1 = 2130771968;
		attrIds[0] = localInteger1.intValue();

		Integer localInteger2 = 2130771969;
		attrIds[1] = localInteger2.intValue();

		Integer localInteger3 = 2130771970;
		attrIds[2] = localInteger3.intValue();

		Integer localInteger4 = 2130771971;
		attrIds[3] = localInteger4.intValue();

		Integer localInteger5 = 2130771972;
		attrIds[4] = localInteger5.intValue();

		Integer localInteger6 = 2130771973;
		attrIds[5] = localInteger6.intValue();
	}
}
