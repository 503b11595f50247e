/*
 * Deletes the files sitting directly inside four cache directories, each path made by joining
 * SingSongMainActivity.rootPath with one of the first to fourth cache-directory fields. It then
 * sends an empty message to the handler so CleanCacheHandler can close its progress dialog. Nested
 * folders are not walked. The boolean from each File.delete is ignored, so a subdirectory that
 * still holds files is left in place.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import java.io.File;

final class CleanCacheRunnable implements Runnable{
	CleanCacheRunnable(final EditPreferences parent, final Handler handler){
		this.preferences = parent;
		this.messageHandler = handler;
	}
	public final void run(){
		String paths = 
			SingSongMainActivity.rootPath + SingSongMainActivity.firstCacheDir;
		// A directory that does not exist is skipped rather than created, and one that cannot be
		// listed (listFiles gives null) is skipped too.
		File directory = new File(paths);
		if (directory.exists()){
			File[] cachefiles = directory.listFiles();
			for (int k = 0; cachefiles != null && k < cachefiles.length; k++){
				cachefiles[k].delete();
			}
		}
		paths = 
			SingSongMainActivity.rootPath + SingSongMainActivity.secondCacheDir;
		directory = new File(paths);
		if (directory.exists()){
			File[] cachefiles = directory.listFiles();
			for (int k = 0; cachefiles != null && k < cachefiles.length; k++){
				cachefiles[k].delete();
			}
		}
		paths = 
			SingSongMainActivity.rootPath + SingSongMainActivity.thirdCacheDir;
		directory = new File(paths);
		if (directory.exists()){
			File[] cachefiles = directory.listFiles();
			for (int k = 0; cachefiles != null && k < cachefiles.length; k++){
				cachefiles[k].delete();
			}
		}
		paths = 
			SingSongMainActivity.rootPath + SingSongMainActivity.fourthCacheDir;
		directory = new File(paths);
		if (directory.exists()){
			File[] cachefiles = directory.listFiles();
			for (int k = 0; cachefiles != null && k < cachefiles.length; k++){
				cachefiles[k].delete();
			}
		}
		// The message has no data; its arrival alone marks that all four passes ran. It is sent
		// even when some deletes failed or some directories were missing.
		Message message = this.messageHandler.obtainMessage();
		this.messageHandler.sendMessage(message);
	}
	final EditPreferences preferences;
	private final Handler messageHandler;
}
