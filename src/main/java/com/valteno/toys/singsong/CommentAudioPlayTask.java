/*
 * Downloads a comment's audio in mode 0 when it is not already cached, then plays it through the
 * activity's shared MediaPlayer. On cancel, the download indicator is hidden, its animation is
 * cleared and the play button image is restored. On success, the UI thread sets play state 1 and
 * the static defaultState to STATE_STOPPED. It then plays the file with
 * CommentPlaybackStopListener and starts CommentPlayProgressTask. The caller must assign url and
 * activity before execute, and url must match params[0].
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;

/**
 * 播放语音
 *
 */
final class CommentAudioPlayTask extends AsyncTask {
	
	String url;
	
	CommentViewActivity activity;
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Hiding the indicator and clearing its animation undoes the download feedback, since no
		// playback follows a cancel.
		this.activity.downloadIndicator.setVisibility(View.INVISIBLE);
		this.activity.downloadIndicator.clearAnimation();
		// The play icon goes back so the button again offers playback.
		this.activity.playerImageView.setImageResource(R.drawable.audio_play_button);
		this.activity.playerImageView.destroyDrawingCache();
		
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
		String path;
		String url = params[0];
		// Mode 0 is used again in onPostExecute, so playback finds this download.
		path = AudioPathUtil.buildLocalPath(url, (byte) 0);
		//如果本地文件存在，则跳过下载
		if(AudioPathUtil.fileExists(path)){
			return null;
		}
		// Nothing here catches an exception from downloadFile, so it leaves doInBackground.
		CommentViewActivity.downloadFile(this.activity,url,path);
		
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadAudio(((String[]) params));
	}

	@Override
	protected void onProgressUpdate(Object ... values) {
		
	}

	@Override
	protected void onPostExecute(Object result) {
		
		activity.updatePlayState(1);
		
		// defaultState is static, so this value is shared by every CommentViewActivity instance.
		CommentViewActivity.defaultState = CommentViewActivity.STATE_STOPPED;
		
		if(!isCancelled()){
			AudioManager audioManager = (AudioManager)activity.context.getSystemService(Context.AUDIO_SERVICE); 
			audioManager.setSpeakerphoneOn(true);
		
			if(activity.mediaPlayer == null){
				activity.mediaPlayer = new MediaPlayer();
			}
			try{
				// A reused player must be reset to idle before setDataSource; if reset throws, a
				// new player is built.
				activity.mediaPlayer.reset();
			}catch(Exception e){
				activity.mediaPlayer = null;
				activity.mediaPlayer = new MediaPlayer();
				activity.mediaPlayer.reset();
			}
			try{
				//获取URL对应的本地路径
				String path = AudioPathUtil.buildLocalPath(url, (byte) 0);
				activity.mediaPlayer.setDataSource(path);
				// This listener stops the player but does not release it, so the next playback can
				// reset and reuse the same instance.
				activity.mediaPlayer.setOnCompletionListener(new CommentPlaybackStopListener(activity));
				activity.mediaPlayer.prepare();
				activity.mediaPlayer.start();
				// The bar's maximum is the duration in milliseconds, matching the positions
				// CommentPlayProgressTask publishes.
				activity.playProgress.setMax(activity.mediaPlayer.getDuration());
			
				new CommentPlayProgressTask(activity).execute((Object[]) null);
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

}
