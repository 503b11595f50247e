/*
 * Row holder tied to the GroupThreadAdapter that created it.
 */
package com.valteno.toys.adapter;

public final class GroupThreadHolder {

	final GroupThreadAdapter adapter;

	public GroupThreadHolder(GroupThreadAdapter adapter) {
		this.adapter = adapter;
	}
}
