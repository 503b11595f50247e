/*
 * Downloads a received comment's audio in mode 1 unless it is cached, then plays it. On the UI
 * thread, the current list item is marked "pause" and the adapter redraws. Unless the task was
 * cancelled, a new MediaPlayer plays the local file. Its CommentsPlaybackCompletionListener later
 * sets the item back to "play" and releases the player. The constructor's url drives playback and
 * params[0] drives the download, so the two must agree.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.valteno.toys.util.AudioPathUtil;

final class CommentsAudioDownloadTask extends AsyncTask {
	
	final CommentsMeRecievedViewActivity activity;
	
	String url;
	
	public CommentsAudioDownloadTask(CommentsMeRecievedViewActivity activity,String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute must receive a String[], or this cast throws ClassCastException.
		return downloadAudio(((String[]) params));
	}


	@Override
	protected void onProgressUpdate(Object... values) {		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// A cancel sets pendingPlay on the activity.
		activity.pendingPlay = true;
	}

	@Override
	protected void onPostExecute(Object result) {
		if(activity.currentItem != null){
			// currentItem and currentAdapter may be null, and each is checked before use.
			activity.currentItem.put("status", "pause");
		}
		if(activity.currentAdapter != null){
			activity.currentAdapter.notifyDataSetChanged();
		}
		
		if(!isCancelled()){
			AudioManager audioManager = (AudioManager)activity.context.getSystemService(Context.AUDIO_SERVICE); 
			audioManager.setSpeakerphoneOn(true);
			
			// Every playback builds a fresh player; the completion listener releases it when the
			// audio ends.
			activity.mediaPlayer = new MediaPlayer();
			activity.mediaPlayer.reset();
			try{
				//获取URL对应的本地路径
				String path = AudioPathUtil.buildLocalPath(this.url, (byte) 1);
				activity.mediaPlayer.setDataSource(path);
				activity.mediaPlayer.setOnCompletionListener(new CommentsPlaybackCompletionListener(activity));
				activity.mediaPlayer.prepare();
				activity.mediaPlayer.start();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 音频文件下载（后台线程）
	 */
	private String downloadAudio(String... params) {
		String path;
		
		String url = params[0];
		path = AudioPathUtil.buildLocalPath(url, (byte) 1);
		//如果本地文件存在，则跳过下载
		if(AudioPathUtil.fileExists(path)){
			return null;
		}
		
		// This uses the activity's instance downloadFile, which writes the file to path.
		this.activity.downloadFile(url, path);
		
		return null;
	}

}
