/*
 * Maps a remote URI to a local file path by appending everything after its last slash to a folder
 * picked by fileType, and checks whether that file exists.
 */
package com.valteno.toys.util;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.io.File;

public final class AudioPathUtil {
	// fileType 0 maps into the audio folder, 1 into the picture folder
	public static String buildLocalPath(String uri, byte fileType) {
		String localUri = null;
		String parentDir = null;
		if (fileType == 0) {
			parentDir = SingSongMainActivity.baseDir
					+ SingSongMainActivity.audioDir;
		} else if (fileType == 1) {
			parentDir = SingSongMainActivity.baseDir
					+ SingSongMainActivity.picDir;
		}
		int fileNamePostion = uri.lastIndexOf('/');
		if (fileNamePostion != -1) {
			String fileName = uri.substring(fileNamePostion + 1);
			localUri = parentDir + fileName;
		}
		return localUri;
	}

	public static boolean fileExists(String currentUri) {
		File audioFile = new File(currentUri);
		return audioFile.exists();
	}
}
