/*
 * Private-message conversation with the user given by the "userId" intent extra. onCreate builds
 * the list with a tap-to-load row as its header, then loadMessages(true) shows a progress dialog
 * and starts LoadMessagesRunnable on a new thread, with LoadMessagesHandler taking the result.
 * requestMessages fetches one page from the server and packs each message into the Message's
 * Bundle. The shared messages list backs the adapter, and the context menu copies or deletes one
 * of its entries by list position.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.toys.adapter.MessageItemAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 与某个用户的私信会话
 */
public class SingleThreadMessageViewActivity extends NbbBaseActivity {

	/**
	 * Messages requested per page. It is public and not final, so a change affects every later
	 * request.
	 */
	public static int PAGE_SIZE = 25;

	SingleThreadMessageViewActivity activity = null;

	int page = 1;

	/**
	 * Context-menu item ids compared with getItemId in onContextItemSelected; MENU_NONE has no
	 * branch there.
	 */
	static int MENU_NONE = 0;

	static int MENU_DELETE = 1;

	static int MENU_CLOSE = 2;

	static int MENU_COPY = 3;

	/**
	 * Holds HashMap rows. The context menu reads them by list position, and the adapter is built
	 * on the same list.
	 */
	ArrayList messages = new ArrayList();

	MessageItemAdapter threadAdapter = null;

	ListView messageList = null;

	View footerView = null;

	int userId = -1;

	String nickName = null;

	String userIcon = null;

	int userSex = 1;

	// 请求私信列表，结果按序号放入 message 的 Bundle 中
	static void requestMessages(SingleThreadMessageViewActivity activity, boolean isInitialLoad, Message message) {
		// The session comes from the main activity's static instance, which must already exist.
		String session = SingSongMainActivity.instance.getSession();
		int currentPage = activity.page;
		// A refresh loads page 1 (the newest); a load-more asks for the next, older page.
		int targetPage = !isInitialLoad ? currentPage + 1 : 1;
		String resultJson = ServerApi.getMessageList(session, "" + activity.userId, targetPage, PAGE_SIZE);
		// The length check sends short array text such as "[]" (length 2) to the what = 2 branch
		// instead of parsing an empty page.
		if (resultJson != null && resultJson.startsWith("[") && resultJson.length() > 3) {
			try {
				Bundle b = new Bundle();
				JSONArray jsonArray = new JSONArray(resultJson);
				int length = jsonArray.length();
				for (int index = 0; index < length; index++) {
					JSONObject jsonObject = jsonArray.getJSONObject(index);
					String content = jsonObject.getString("content");
					String isRead = jsonObject.getString("isRead");
					String sender = jsonObject.getString("sender");
					String parent = jsonObject.getString("parent");
					String messageId = jsonObject.getString("messageId");
					String title = jsonObject.getString("title");
					String receiver = jsonObject.getString("receiver");
					String updateTime = jsonObject.getString("updateTime");
					String createTime = jsonObject.getString("createTime");
					// Server times are in seconds and are multiplied by 1000 for Date, so 60
					// becomes 60000 ms. A missing or non-numeric field throws and lands in the
					// catch with what = 0.
					Date updateDate = new Date(Long.parseLong(updateTime) * 1000L);
					String updateTimeText = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss").format(updateDate);
					Date createDate = new Date(Long.parseLong(createTime) * 1000L);
					String createTimeText = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss").format(createDate);
					Bundle item = new Bundle();
					item.putString("content", content);
					item.putString("isRead", isRead);
					item.putString("sender", sender);
					item.putString("parent", parent);
					item.putString("messageId", messageId);
					item.putString("title", title);
					item.putString("receiver", receiver);
					item.putString("updateTime", updateTimeText);
					item.putString("createTime", createTimeText);
					// Keys are the array index as text ("0", "1", ...), so a reader can walk them
					// in server order.
					b.putBundle("" + index, item);
				}
				message.setData(b);
				if (message != null) {
					message.what = 1;
				}
				// Returning here means only the failure paths reach the code below.
				return;
			} catch (Exception e) {
				if (message != null) {
					message.what = 0;
					e.printStackTrace();
				}
			}
		} else if (resultJson != null) {
			// Any non-null response that is not a longer array, such as "[]" or another code, sets
			// 2; null leaves what unchanged.
			message.what = 2;
		}
	}

	// 加载下一页
	static void loadMore(SingleThreadMessageViewActivity activity) {
		activity.loadMessages(false);
	}

	/**
	 * 加载私信列表
	 */
	public final void loadMessages(final boolean isInitialLoad) {

		// A new dialog is made for each call and shared by the key listener and the handler.
		ProgressDialog waitProgressDialog = new ProgressDialog(activity, R.style.LodingDialog);
		waitProgressDialog.show();

		waitProgressDialog.setContentView(R.layout.nbb_progress_dialog);
		waitProgressDialog.setOnKeyListener(new SingleThreadMessageProgressKeyListener(this, waitProgressDialog));

		LoadMessagesHandler dataHandler = new LoadMessagesHandler(this, isInitialLoad, waitProgressDialog);

		// The request runs off the UI thread; LoadMessagesHandler receives the outcome.
		new Thread(new LoadMessagesRunnable(this, dataHandler, isInitialLoad)).start();

	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {

		AdapterView.AdapterContextMenuInfo menuInfoInst = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		if (item.getItemId() == MENU_CLOSE) {

		} else if (item.getItemId() == MENU_COPY) {

			// The position is reduced by 1 because the load-more header sits at list position 0,
			// so row 1 maps to messages index 0.
			HashMap message = (HashMap) messages.get(menuInfoInst.position - 1);

			String copyString = message.get("content").toString();

			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

			// Gets a handle to the clipboard service.
			// Set the clipboard's primary clip.
			cmb.setText(copyString);

		} else if (item.getItemId() == MENU_DELETE) {

			SharedPreferences userInfo = null;
			// This is the logged-in user's id from preferences, not the conversation partner held
			// in the field; it stays -1 if none is stored.
			int userId = -1;

			userInfo = activity.getSharedPreferences("loginUser",  MODE_PRIVATE);

			if (userInfo != null) {
				userId = userInfo.getInt("userId", -1);
			}

			ThreadMessageDeleteHandler dataHandler = new ThreadMessageDeleteHandler(this, menuInfoInst);

			HashMap message = (HashMap) messages.get(menuInfoInst.position - 1);

			// messageId must parse as an int, or NumberFormatException is thrown on the UI thread.
			int messageId = Integer.parseInt(message.get("messageId").toString());

			// Deleting runs off the UI thread; ThreadMessageDeleteHandler gets the menu info for this
			// row.
			new Thread(new ThreadMessageDeleteRunnable(this, dataHandler, userId, messageId)).start();

		}

		// Every branch, including MENU_CLOSE, falls through to the superclass result.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity = this;

		setContentView(R.layout.message_single_thread);

		threadAdapter = new MessageItemAdapter(activity, messages);

		userId = activity.getIntent().getIntExtra("userId", -1);

		nickName = activity.getIntent().getStringExtra("nickName");

		userIcon = activity.getIntent().getStringExtra("userIcon");

		userSex = activity.getIntent().getIntExtra("userSex", 1);

		TextView tvTitle = (TextView) findViewById(R.id.title_bar);

		// The prefix-only title is set when the trimmed nickname has at least two characters. The
		// later title line overwrites it for any non-null nickname.
		if (nickName != null && nickName.trim().length() > 1) {

			tvTitle.setText(getString(R.string.message_for_signle_thread_title_start) + nickName);
		}

		findViewById(R.id.back_button).setOnClickListener(new SingleThreadMessageCloseListener(this));

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 底层的加载按钮，主要用于点击重试
		footerView = inflater.inflate(R.layout.listfooter, null, false);

		footerView.setOnClickListener(new SingleThreadMessageLoadMoreListener(this));

		messageList = (ListView) findViewById(R.id.message_list);
		// The header is added before setAdapter, which older ListView versions require.
		messageList.addHeaderView(footerView);

		messageList.setAdapter(threadAdapter);

		threadAdapter.notifyDataSetChanged();

		messageList.invalidate();

		tvTitle = (TextView) findViewById(R.id.title_bar);

		// A missing nickName keeps the layout's title.
		if (nickName != null)
			tvTitle.setText(getText(R.string.message_for_signle_thread_title_start) + nickName + getText(R.string.its_private_message));

		findViewById(R.id.refresh_button).setOnClickListener(new SingleThreadMessageRefreshListener(this));

		// The first page loads as soon as the list and adapter are in place.
		loadMessages(true);

		Button sendButton = (Button) findViewById(R.id.do_send);

		sendButton.setOnClickListener(new SendMessageClickListener(this));

		messageList.setOnCreateContextMenuListener(new MessageContextMenuListener(this));

	}

}
