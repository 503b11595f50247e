/*
 * Downloads a comment's audio in the background and then plays the local copy through the
 * activity's shared MediaPlayer. doInBackground builds the local path in mode 1. It skips the
 * download when that file already exists and otherwise calls CommentViewActivity.downloadFile,
 * swallowing any exception. onPostExecute runs on the UI thread: when the task was not cancelled,
 * it routes audio to the speaker and plays the file. It then sizes the progress bar and starts
 * CommentPlayProgressTask. There is no constructor, so the caller must assign url and activity
 * before execute.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.valteno.toys.util.AudioPathUtil;

/**
 * 下载语音
 *
 */
final class CommentAudioDownloadTask extends AsyncTask {
	
	/**
	 * Used only for playback; the download uses params[0], so both must name the same audio.
	 */
	String url;
	
	CommentViewActivity activity;
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// A cancelled download sets the activity's isNewReply flag.
		activity.isNewReply = true;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * 音频文件下载（后台线程）
	 */
	private String downloadAudio(String... params) {
		try{
			String path;
			String url = params[0];
			// Mode 1 is used again in onPostExecute, so the file played is the file downloaded
			// here.
			path = AudioPathUtil.buildLocalPath(url, (byte) 1);
			//如果本地文件存在，则跳过下载
			if(AudioPathUtil.fileExists(path)){
				// A cached file needs no download; the result is null in every case and is not
				// read.
				return null;
			}
			CommentViewActivity.downloadFile(this.activity,url,path);
		}catch (Exception e) {
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only if execute was passed a String[]; separate String arguments
		// arrive as an Object[] and throw ClassCastException.
		return downloadAudio(((String[]) params));
	}

	@Override
	protected void onProgressUpdate(Object ... values) {
		
	}

	@Override
	protected void onPostExecute(Object result) {
		
		// The play state becomes 1 even when cancelled; CommentPlayProgressTask only polls while it is
		// 1.
		activity.updatePlayState(1);
		
		if(!isCancelled()){
			AudioManager audioManager = (AudioManager)activity.context.getSystemService(Context.AUDIO_SERVICE); 
			audioManager.setSpeakerphoneOn(true);
		
			if(activity.mediaPlayer == null){
				activity.mediaPlayer = new MediaPlayer();
			}
			try{
				// reset returns a reused player to the idle state so setDataSource can be called;
				// if reset throws, a fresh player replaces it.
				activity.mediaPlayer.reset();
			}catch(Exception e){
				activity.mediaPlayer = null;
				activity.mediaPlayer = new MediaPlayer();
				activity.mediaPlayer.reset();
			}
			try{
				//获取URL对应的本地路径
				String path = AudioPathUtil.buildLocalPath(url, (byte) 1);
				activity.mediaPlayer.setDataSource(path);
				// The completion listener sets the play state to 0, which ends the progress
				// poller, and then releases the player.
				activity.mediaPlayer.setOnCompletionListener(new CommentPlaybackCompletionListener(activity));
				activity.mediaPlayer.prepare();
				activity.mediaPlayer.start();
				// Both the maximum and the polled position are in milliseconds, so the bar fills
				// exactly at the end.
				activity.playProgress.setMax(activity.mediaPlayer.getDuration());
			
				new CommentPlayProgressTask(activity).execute((Object[]) null);
				
			}catch(Exception e){
				e.printStackTrace();
				// A failure before start puts the play state back to 0, so the state set above
				// does not stay at 1.
				activity.updatePlayState(0);
			}
		}
	}
}
