/*
 * Shake-to-hear screen. An accelerometer listener built with this activity is registered in
 * onCreate and onResume and removed in onStop; it works with the three magnitude fields.
 * startLoading sets the loading flag, shows a cancelable progress dialog and runs JokeFetchTask on
 * a new thread, with ShakeResultHandler holding the dialog. stopLoading clears the flag. openJoke
 * copies the fetched joke's fields from a Bundle into intent extras and starts
 * JokeForShakeItViewActivity.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

/**
 * 摇一摇随机听笑话
 */
public class ShakeItViewActivity extends NbbBaseActivity {

	/** Running sum of the magnitude changes, decaying per event */
	float shakeScore;
	/** Magnitude of the latest acceleration */
	float currentMagnitude;
	/** Magnitude of the acceleration before it */
	float previousMagnitude;

	/**
	 * True from startLoading until stopLoading.
	 */
	boolean loading = false;

	private SensorManager sensorManager;
	private final SensorEventListener shakeListener = new ShakeSensorListener(this);

	ShakeItViewActivity activity = null;

	// 打开摇到的笑话
	static void openJoke(ShakeItViewActivity activity, Bundle bundle) {
		// Calling onStop here unregisters the accelerometer listener before the joke screen opens.
		activity.activity.onStop();
		// Each field is copied as a String; a key missing from the bundle gives a null extra.
		Intent intent = new Intent(activity.activity, JokeForShakeItViewActivity.class);
		intent.putExtra("nickName", bundle.getString("nickName"));
		intent.putExtra("createTime", bundle.getString("createTime"));
		intent.putExtra("jokeName", bundle.getString("jokeName"));
		intent.putExtra("timeLength", bundle.getString("timeLength"));
		intent.putExtra("commentCount", bundle.getString("commentCount"));
		intent.putExtra("praiseCount", bundle.getString("praiseCount"));
		intent.putExtra("listenCount", bundle.getString("listenCount"));
		intent.putExtra("jokeId", bundle.getString("jokeId"));
		intent.putExtra("fileUrl", bundle.getString("fileUrl"));
		intent.putExtra("shareLink", bundle.getString("shareLink"));
		activity.startActivity(intent);
	}

	// 显示等待框并在后台线程中加载笑话
	static void startLoading(ShakeItViewActivity activity) {
		activity.loading = true;
		ProgressDialog waitProgressDialog = new ProgressDialog(activity.activity, R.style.LodingDialog);
		// Cancelling the dialog goes to ShakeCancelListener.
		waitProgressDialog.setCancelable(true);
		waitProgressDialog.show();
		waitProgressDialog.setContentView(R.layout.nbb_progress_dialog);
		waitProgressDialog.setOnCancelListener(new ShakeCancelListener(activity));
		ShakeResultHandler jokeHandler = new ShakeResultHandler(activity, waitProgressDialog);
		// The load runs on a background thread; ShakeResultHandler gets the result back to the UI
		// thread.
		new Thread(new JokeFetchTask(activity, jokeHandler)).start();
	}

	static void stopLoading(ShakeItViewActivity activity) {
		activity.loading = false;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity = this;

		setContentView(R.layout.shake_it_view);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// 通过SensorManager 的getDefaultSensor()方法返回Sensor，
		// 重载的方法需要的传入的参数，是由相关sensor的对应类型
		// 对于加速度传感器，应当使用Sensor.TYPE_ACCELEROMETER 。
		sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

		// Both magnitudes start at standard gravity, so the first reading from a device at rest
		// differs from them by almost nothing instead of by about 9.8.
		shakeScore = 0;
		currentMagnitude = SensorManager.GRAVITY_EARTH;
		previousMagnitude = SensorManager.GRAVITY_EARTH;

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);
		tvTitle.setText(getString(R.string.shake_it_title));

		findViewById(R.id.back_button).setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-registering on resume restores the listener that onStop removed.
		sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

	}

	/**
	 * 要取消注销监听器，应该在Activity的onStop()函数中执行取消注册函数unregisterListener(SensorListener l
	 * , int sensors);
	 * */
	@Override
	protected void onStop() {
		super.onStop();

		// //取消注册,使传感器不使用时不工作状态，节省电量
		sensorManager.unregisterListener(shakeListener);
	}

}
