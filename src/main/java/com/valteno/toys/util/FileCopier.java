/*
 * Copies srcFile to destFile through NIO channels and returns the elapsed wall-clock time in
 * milliseconds; FileOutputStream creates or truncates the destination.
 */
package com.valteno.toys.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Date;

public final class FileCopier {
	public static long copyFile(File srcFile, File destFile) throws IOException {
		Date now = new Date();
		long start = now.getTime();
		
		FileInputStream fi = new FileInputStream(srcFile);
		FileOutputStream fo = new FileOutputStream(destFile);
		FileChannel in = fi.getChannel();
		FileChannel out = fo.getChannel();
		
		// copy in chunks of at most 2 MiB
		int maxCount = (2 << 20);
		while (in.position() != in.size()) {
			// The last chunk shrinks to what remains, so a 5 MiB file is copied as 2, 2 and 1 MiB,
			// each forced to disk before the next read.
			if ((in.size() - in.position()) < maxCount) {
				maxCount = (int) (in.size() - in.position());
			} else {
				maxCount = (2 << 20);
			}
			
			ByteBuffer buffer = ByteBuffer.allocateDirect(maxCount);
			in.read(buffer);
			buffer.flip();
			out.write(buffer);
			out.force(false);
		}
		
		in.close();
		out.close();
		
		now = new Date();
		return now.getTime() - start;
	}
}
