package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.valteno.toys.util.HttpUtil;

/**
 * Runs off the UI thread to fetch the reduced avatar image of a song or comment row and reports the outcome to
 * the handler as message.what: 1 on success, 0 on any exception.
 */
final class AvatarSaveTask implements Runnable {

  AvatarSaveTask(BaseAdapter adapter, Handler handler, String path, String imgPath) {
    super();
    this.owner = adapter;
    this.handler = handler;
    this.path = path;
    this.imgPath = imgPath;
  }

  private final Handler handler;
  private final String path;
  private final String imgPath;
  final BaseAdapter owner;

  @Override
  public final void run() {
    Message message = this.handler.obtainMessage();
    try {
        // The "!small64" suffix is appended to the remote path; the downloaded file is written to
        // imgPath.
        HttpUtil.downloadFileSilently(path + "!small64", this.imgPath);
        message.what = 1;
    } catch (Exception ex) {
        message.what = 0;
    }
    this.handler.sendMessage(message);
  }

}
