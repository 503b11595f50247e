/*
 * Wraps one MediaRecorder that writes AMR narrow-band microphone audio to cacheDir plus the given
 * name. The path is fixed in the constructor, so cacheDir must be set before then. start builds a
 * fresh recorder each time. stop does nothing when no recorder exists; otherwise it releases and
 * clears the recorder.
 */
package com.valteno.toys.singsong;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone into a file of the recording folder (SingSongMainActivity.cacheDir).
 */
final class RecordingFile {
	private final String path;
	private MediaRecorder mediaRecorder;

	RecordingFile(String name) {
		path = SingSongMainActivity.cacheDir + name;
	}

	void start() throws IOException {
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mediaRecorder.setOutputFile(path);
		// MediaRecorder needs the source, format, encoder and file set in this order, and prepare
		// called before start.
		mediaRecorder.prepare();
		mediaRecorder.start();
	}

	void stop() {
		if (mediaRecorder != null) {
			mediaRecorder.stop();
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	void startRecording() throws IOException {
		start();
	}

	void stopRecording() {
		stop();
	}
}
