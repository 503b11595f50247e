/*
 * Shows one joke's details taken from intent extras and starts its audio as soon as the screen is
 * built. It also runs a recorded-reply flow. onCreate decrypts the file URL and share link, fills
 * the text views, wires the listeners and calls togglePlayback. togglePlayback flips the playing
 * flag, starts a request thread and a JokeShakeAudioLoadTask download, and spins the download
 * indicator. A second toggle or the Back key cancels the task and goes through stopPlayback. The
 * reply side runs through showReplyDialog, a countdown posted on the shared handler, playReplay
 * and uploadRecording, which all use the same fixed cache recording file.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.HttpUtil;
import com.valteno.toys.util.StringCipher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class JokeForShakeItViewActivity extends NbbBaseActivity {

	/**
	 * Shared by every instance. uploadRecording integer-divides endTime - startTime by 1000, so a
	 * span of 5999 is sent as "5" and equal values send "0".
	 */
	static long startTime = 0L;
	static long endTime = 0L;
	/**
	 * Set to this in onCreate; it is the Context used for the device id lookup and for loading the
	 * indicator animation.
	 */
	JokeForShakeItViewActivity activityContext = null;
	int layoutState = 0;
	String jokeId = null;
	ImageView playButton = null;
	ImageView downloadIndicator = null;
	/**
	 * togglePlayback and the Back key both branch on this flag; it is true from the start branch
	 * of togglePlayback until stopPlayback runs.
	 */
	boolean playing = false;
	String fileUrl = null;
	String shareLink = null;
	View headerView = null;
	boolean submitted = false;
	boolean ready = false;
	/**
	 * Replaced with a new RecordingFile on each showReplyDialog call.
	 */
	RecordingFile recordingFile = null;

	boolean paused = false;
	boolean replaying = false;
	AudioManager audioManager = null;
	MediaPlayer player = null;
	/**
	 * The current audio download, replaced on every start. Each cancel(true) call sits in an empty
	 * try/catch, so stopping before any start is absorbed.
	 */
	JokeShakeAudioLoadTask downloadTask = null;
	AudioManager audioService = null;
	/**
	 * stopPlayback stops and releases this only when it is non-null and isPlaying() returns true.
	 */
	MediaPlayer musicPlayer = null;
	/**
	 * A new player is created on each playReplay call and released by stopReplay.
	 */
	MediaPlayer replayPlayer = null;
	boolean countdownActive = false;

	/**
	 * startCountdown resets this to 30 every time it starts the countdown.
	 */
	int countdownSeconds = 0;
	/**
	 * Built by showReplyDialog; stopAnimation looks up the recording image inside it.
	 */
	Dialog replyDialog = null;

	TextView nameView;

	/**
	 * One shared instance, so removeCallbacks in startCountdown and stopCountdown finds the same
	 * pending post.
	 */
	Runnable countdownTask = new JokeCountdownRunnable(this);

	View.OnClickListener clickListener = new JokeShakeStopClickListener(this);

	/**
	 * Bound to the thread that creates the activity, so countdownTask posts run on that thread.
	 */
	Handler handler = new Handler();

	/**
	 * Uploads the cached recording together with the listening data; the result is stored in message.what.
	 */
	static void uploadRecording(JokeForShakeItViewActivity activity, Message message) {
		String uploadName = String.valueOf(System.currentTimeMillis()) + ".nbb";
		// Both statics must be set before this call, because the uploaded time length is derived
		// from them.
		String timeLength = String.valueOf((JokeForShakeItViewActivity.endTime - startTime) / 1000L);
		// User id, session and world come from the static main activity instance, so that activity
		// must exist when this runs.
		int userId = SingSongMainActivity.instance.getUserId();
		String session = SingSongMainActivity.instance.getSession();
		Map map = new HashMap<>();
		map.put("jokeid", activity.jokeId);
		map.put("deviceid", DeviceIdHelper.getDeviceId(activity.activityContext));
		map.put("userid", "" + userId);
		map.put("platform", "0");
		map.put("session", session);
		map.put("timelength", timeLength);
		map.put("world", SingSongMainActivity.instance.getWorld());
		try {
			// The posted file is the fixed cache recording that showReplyDialog names and
			// playReplay plays.
			File file = new File(SingSongMainActivity.recordDir,
					SingSongMainActivity.recordFilePrefix + "cache.nbb");
			// The result codes are 1 when the reply body is exactly "OK", 0 for any other reply,
			// and -1 when building or posting the request throws.
			if ("OK".equals(HttpUtil.postMultipart(ServerApi.commentUploadUrl, map, file))) {
				message.what = 1;
			} else {
				message.what = 0;
			}
		} catch (Exception e) {
			message.what = -1;
			e.printStackTrace();
		}
	}

	/**
	 * removeCallbacks has no effect when no countdown post is pending.
	 */
	static void stopCountdown(JokeForShakeItViewActivity activity) {
		activity.countdownActive = false;
		activity.handler.removeCallbacks(activity.countdownTask);
	}

	/**
	 * The current playing flag picks the branch. Stopping cancels the download and calls
	 * stopPlayback. Starting sets the pause icon, starts a JokeShakeRequestRunnable thread that
	 * reports to a JokeShakeToastHandler, starts the download of fileUrl, and shows the animated
	 * indicator.
	 */
	final void togglePlayback(){
		
		if(this.playing ){
			
			this.playButton.setImageResource(R.drawable.audio_play_button);
			try {
				// cancel(true) may interrupt the running download; the empty catch also covers a
				// task that was never created.
				this.downloadTask.cancel(true);
			} catch (Exception e) {
			}
			
			stopPlayback();
				
		}else{
			this.playButton.setImageResource(R.drawable.audio_pause_button);
			
			// The handler is created here on the calling thread, and the request thread runs
			// alongside the download.
			JokeShakeToastHandler toastHandler = new JokeShakeToastHandler(this);
			JokeShakeRequestRunnable jokeToast = new JokeShakeRequestRunnable(this, toastHandler);
			Thread threadToast = new Thread( jokeToast );
			threadToast.start();
			
			String fileUrl = this.fileUrl;
			// playing is set before the task starts, so a second tap takes the stop branch while
			// the download is still in flight.
			this.playing = true;
			
			this.downloadTask = new JokeShakeAudioLoadTask(this, fileUrl );
			this.downloadTask.execute( new String[] { fileUrl });
			
			// Uses activityContext, so onCreate must have assigned it first.
			Animation a = AnimationUtils.loadAnimation(this.activityContext,	R.anim.property_animator);

			 this.downloadIndicator.startAnimation(a);
			 this.downloadIndicator.setVisibility(View.VISIBLE);

				this.playButton.setImageResource(R.drawable.audio_pause_button);
		
		}
	}
	
	
	/**
	 * Clears the flag, stops the indicator and restores the play icon. It touches musicPlayer only
	 * when isPlaying() is true, and any exception from the player is ignored.
	 */
	private void stopPlayback(){
		
		this.playing = false;
		
		this.downloadIndicator.clearAnimation();
		this.playButton.setImageResource(R.drawable.audio_play_button);
		playButton.destroyDrawingCache();
		
		try {
			if(this.musicPlayer != null && musicPlayer.isPlaying()){
				this.musicPlayer.stop();
				this.musicPlayer.release();
			}
		} catch (Exception e) {
		}
		
	}

	/**
	 * The submit runs on a new thread, and the JokeShakeResultHandler built here is handed to the
	 * runnable.
	 */
	static void likeJoke(JokeForShakeItViewActivity activity) {
		JokeShakeResultHandler likeHandler = new JokeShakeResultHandler(activity);
		new Thread(new JokeShakeSubmitRunnable(activity, likeHandler)).start();
	}

	/**
	 * Any pending post is removed before the new one is queued, so a repeated call does not add a
	 * second countdown; the first run comes 100 ms later.
	 */
	static void startCountdown(JokeForShakeItViewActivity activity) {
		activity.countdownActive = true;
		activity.countdownSeconds = 30;
		activity.handler.removeCallbacks(activity.countdownTask);
		activity.handler.postDelayed(activity.countdownTask, 100L);
	}

	/**
	 * Ends the countdown and the recording animation of the reply dialog.
	 */
	final void stopAnimation() {
		stopCountdown(this);
		// replyDialog must already have been built by showReplyDialog, or this lookup has no
		// dialog to search.
		replyDialog.findViewById(R.id.recording_image_left).clearAnimation();
	}

	/**
	 * The player is stopped and released only when isPlaying() is true; a finished player is left
	 * as is.
	 */
	static void stopReplay(JokeForShakeItViewActivity activity) {
		activity.replaying = false;
		if (activity.replayPlayer != null && activity.replayPlayer.isPlaying()) {
			activity.replayPlayer.stop();
			activity.replayPlayer.release();
		}
	}

	/**
	 * Names the cache recording and builds a JokeShakeBackKeyDialog with the reply layout and
	 * title. The dialog is shown before the listeners are wired: the right button gets
	 * JokeStopClickListener and the left gets JokeRecordToggleListener, which also receives the
	 * left button view.
	 */
	public final void showReplyDialog() {
		
		 recordingFile = new RecordingFile(""
						+ SingSongMainActivity.recordFilePrefix + "cache.nbb");
		 
		 // The activity is passed twice, as the dialog's Context and as the activity its callbacks
		 // use.
		 replyDialog = new JokeShakeBackKeyDialog(this, this);
		
		replyDialog.setContentView(R.layout.recording_reply_dialog);
		replyDialog.setTitle(getString(R.string.recording_dialog_title_to_start));

		final View leftButton = replyDialog.findViewById(R.id.left_button);
		final View recordBtnInDlg = replyDialog.findViewById(R.id.right_button);
		replyDialog.show();

		recordBtnInDlg.setOnClickListener(new JokeStopClickListener(this));
		leftButton.setOnClickListener(new JokeRecordToggleListener(this, leftButton) );
	
	}
	
	
	/**
	 * 回声试听
	 * @param playIndicator 
	 */
	public final void playReplay(ImageView playIndicator){
		
		((AudioManager) this.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
		
		// The speakerphone is switched on first. A fresh player then opens the cache recording
		// path, built by joining recordDir and the prefix as plain strings.
		replayPlayer = new MediaPlayer();
		replayPlayer.reset();
	try {
			replayPlayer.setDataSource(SingSongMainActivity.recordDir + SingSongMainActivity.recordFilePrefix + "cache.nbb");
			// The completion listener receives playIndicator together with this activity.
			replayPlayer.setOnCompletionListener(new JokeShakePlayCompletionListener(this, playIndicator));
			// prepare() is synchronous, so start() only runs once the file is ready; any failure
			// along the way is only printed.
			replayPlayer.prepare();
			replayPlayer.start();
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * Builds a plain dialog with the upload layout. The image button gets JokePlayToggleListener
	 * with itself, the right button gets JokeDialogCancelListener and the left gets
	 * JokeUploadClickListener, and both buttons' listeners receive the dialog.
	 */
	@SuppressWarnings("unused")
	public final void showUploadDialog(){
		
		final Dialog dialog = new Dialog(this);
		
		dialog.setContentView(R.layout.upload_recording_replay_dialog);
		final View leftButton = dialog.findViewById(R.id.left_button);
		final View rightButton = dialog.findViewById(R.id.right_button);
		final ImageView playImageBtn = (ImageView)dialog.findViewById(R.id.image_button);
		dialog.show();
		playImageBtn.setOnClickListener(new JokePlayToggleListener(this, playImageBtn) );
		rightButton.setOnClickListener(new JokeDialogCancelListener(this, dialog));

		leftButton.setOnClickListener(new JokeUploadClickListener(this, dialog));
		
	}
	

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes later in this method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
      activityContext = this;
      
      LayoutInflater inflater = (LayoutInflater)activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     
      // The header is inflated with no parent; the only thing done to it here is attaching a click
      // listener.
      headerView = inflater.inflate(R.layout.listheader, null, false);
      
      layoutState = 1;
      
        Intent intent = this.getIntent();
        String nickName = intent.getStringExtra("nickName");
        String createTime = intent.getStringExtra("createTime");
        String jokeName = intent.getStringExtra("jokeName");
        String timeLength = intent.getStringExtra("timeLength");
        String commentCount = intent.getStringExtra("commentCount");
        String praiseCount = intent.getStringExtra("praiseCount");
        String listenCount = intent.getStringExtra("listenCount");
        
        // jokeId is used exactly as it arrives in the intent.
        this.jokeId = intent.getStringExtra("jokeId");
        this.fileUrl = intent.getStringExtra("fileUrl");
        this.shareLink = intent.getStringExtra("shareLink");
        
        // fileUrl and shareLink arrive encrypted and are decrypted in place before playback or
        // sharing uses them.
        this.fileUrl = StringCipher.decrypt(this.fileUrl);
        this.shareLink = StringCipher.decrypt(this.shareLink);
        
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.song_for_shake_it_view);
        

        TextView nameTv= (TextView) findViewById(R.id.author_name);
        TextView createTimeTv= (TextView) findViewById(R.id.created_time);

		TextView jokeNameTv= (TextView) findViewById(R.id.title);
		
		TextView timeLengthTv= (TextView) findViewById(R.id.time_length);
        

        TextView commentCountTv= (TextView) findViewById(R.id.comment_num);
        TextView praiseCountTv= (TextView) findViewById(R.id.fav_num);
        
        
        TextView listenCountTv= (TextView) findViewById(R.id.heartNum);
        
       downloadIndicator = (ImageView) findViewById(R.id.joke_downloading_indicator);
       playButton = (ImageView) findViewById(R.id.play);
		nameTv.setText(nickName);
		createTimeTv.setText(createTime);
		jokeNameTv.setText(jokeName);
		timeLengthTv.setText(timeLength);
		commentCountTv.setText(commentCount);
		praiseCountTv.setText(praiseCount);
		listenCountTv.setText(listenCount);

		playButton.setOnClickListener(new JokeShakeClickListener(this));

		String logString = intent.getStringExtra("url");
		

		View recButtonView = findViewById(R.id.recordBtn);
		recButtonView.setOnClickListener(new JokeShakeActionClickListener(this));
		headerView.setOnClickListener(new JokeShakeNoOpClickListener(this));
		
		View submitButtonView = findViewById(R.id.iamHappyBtn);
		
		submitButtonView.setOnClickListener(new JokeShakeLikeClickListener(this));

		// Playback starts immediately, so playButton and downloadIndicator must be looked up
		// before this call.
		this.togglePlayback();
	
    }

    /**
     * Both menu callbacks return true without adding or handling any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
    
    /**
     * Back cancels the download and stops playback when playing, finishes the activity and reports
     * the key as handled. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r = true;
        switch(keyCode) {

        case KeyEvent.KEYCODE_BACK:
        	if(playing){
        		try {
    				this.downloadTask.cancel(true);
    			} catch (Exception e) {
    			}
            	
            	stopPlayback();	
        	}
        	
            finish();
            
            break;


        default:
            r = super.onKeyDown(keyCode, event);
            break;
        }
        return r;
    }

}
