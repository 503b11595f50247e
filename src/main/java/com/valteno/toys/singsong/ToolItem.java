package com.valteno.toys.singsong;

/**
 * One of my items in the tool box grid.
 */
final class ToolItem {
	/**
	 * Filled from itemCode, itemName, itemDesc and itemImageUrl in the reply.
	 */
	String id, name, description, imageUrl;
	/**
	 * Filled from itemType and quantity.
	 */
	int type, count;
}
