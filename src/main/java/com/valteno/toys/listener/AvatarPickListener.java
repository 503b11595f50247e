package com.valteno.toys.listener;

/**
 * A screen that shows the avatar; told when a new avatar has been uploaded.
 */
public interface AvatarPickListener {
	/**
	 * Called after the new URL is stored and the image copied into the cache.
	 */
	void onAvatarChanged();
}
