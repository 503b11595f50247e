/*
 * Drives the messaging screens against the in-process test server. Messages are seeded straight
 * into SocialEndpoints.instance, a user logs in on the main screen, and the tests click through
 * the inbox, a single conversation and the main screen's admin button. Each test checks both what
 * the screens show and what the server's message list holds afterwards, such as read and deleted
 * flags. The static helpers are shared steps for seeding, navigation and context menus.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.loginOnMain;
import static com.valteno.toys.singsong.AccountsTest.prefs;
import static com.valteno.toys.singsong.AccountsTest.toast;
import static com.valteno.toys.singsong.AccountsTest.type;
import static com.valteno.toys.singsong.SocialTest.clickAndAwaitToast;
import static com.valteno.toys.singsong.SocialTest.open;
import static com.valteno.toys.singsong.SocialTest.row;
import static com.valteno.toys.singsong.SocialTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.valteno.toys.singsongloo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.SocialEndpoints;
import server.SongServer;

public class MessagesTest extends AppTestBase {
	/**
	 * Adds a message to the server's list while holding the server lock, so computing the id and
	 * adding happen together. The id is 1000000 plus the current list size: with 3 messages
	 * stored, the new one gets 1000003. createTime is in seconds, as every caller passes a
	 * millisecond time divided by 1000.
	 */
	static SocialEndpoints.Msg message(SongServer.User from, SongServer.User to, String content, long createTime) {
		SocialEndpoints social = SocialEndpoints.instance;
		synchronized (server) {
			SocialEndpoints.Msg m = new SocialEndpoints.Msg();
			m.id = 1000000 + social.messages.size();
			m.sender = from.id;
			m.receiver = to.id;
			m.content = content;
			m.createTime = createTime;
			social.messages.add(m);
			return m;
		}
	}

	static MessageContactListViewActivity inbox(SingSongMainActivity main) throws Exception {
		main.findViewById(R.id.inbox_button).performClick();
		// The click only requests the inbox, so the activity is built from the intent it started.
		return open(MessageContactListViewActivity.class, shadowOf(main).getNextStartedActivity());
	}

	/**
	 * Joins each contact's userName with single spaces, and trim drops the trailing one: two
	 * contacts give "x y".
	 */
	static String names(MessageContactListViewActivity inbox) {
		StringBuilder names = new StringBuilder();
		for (Object contact : inbox.contacts) {
			names.append(((HashMap) contact).get("userName")).append(' ');
		}
		return names.toString().trim();
	}

	/**
	 * Fakes a context-menu choice. A detached menu item carries the action id, and ListsTest.onRow
	 * ties it to a row position. Toasts are reset before the activity handles the item, so the
	 * next assertToast sees only this action's toast.
	 */
	static void menu(android.app.Activity activity, int id, int position) {
		MenuItemImpl item = (MenuItemImpl) new ContextMenuBuilder(activity).add(0, id, 0, "x");
		ListsTest.onRow(item, position);
		ShadowToast.reset();
		activity.onContextItemSelected(item);
	}

	@Test
	public void theInboxFiltersUnreadOpensMarksReadAndDeletesConversations() throws Exception {
		SongServer.User me = newUser("secret1"), writer = newUser("secret1"), friend = newUser("secret1");
		long now = System.currentTimeMillis() / 1000;
		// Two unread messages go from writer to me and one from me to friend. Friend's message is
		// the newest.
		message(writer, me, "Hello there", now - 60);
		message(writer, me, "Are you there?", now - 30);
		message(me, friend, "Nice song", now);
		MessageContactListViewActivity inbox = inbox(loginOnMain(startMain(), me.username, "secret1"));
		// The inbox opens on the unread filter, so only writer is listed, with "(2 / 2)" on the
		// row.
		assertEquals(writer.username, names(inbox));
		ListView list = inbox.findViewById(R.id.message_list);
		assertEquals("(2 / 2)", ((android.widget.TextView) row(list, 0).findViewById(R.id.message)).getText().toString());

		inbox.findViewById(R.id.rBtnAllMsg).performClick();
		await(() -> inbox.contacts.size() == 2);
		// Under the all filter, friend's conversation holds the newest message and comes first,
		// which leaves writer at row 1.
		assertEquals(friend.username + " " + writer.username, names(inbox));

		row(list, 1).findViewById(R.id.message_profile_icon).performClick();
		assertEquals(writer.id, shadowOf(inbox).getNextStartedActivity().getIntExtra("userId", -1));
		shadowOf(list).performItemClick(1);
		Intent thread = shadowOf(inbox).getNextStartedActivity();
		assertEquals(SingleThreadMessageViewActivity.class.getName(), thread.getComponent().getClassName());
		assertEquals(writer.id, thread.getIntExtra("userId", -1));
		// Opening the conversation marks my incoming messages read on the server. The await lets
		// that finish before the unread filter is checked.
		await(() -> SocialEndpoints.instance.messages.stream().allMatch(m -> m.receiver != me.id || m.read));
		clickAndAwaitToast(inbox.findViewById(R.id.rBtnUnreadMsg));
		assertToast(toast(R.string.no_messages));

		inbox.findViewById(R.id.rBtnAllMsg).performClick();
		await(() -> inbox.contacts.size() == 2);
		menu(inbox, MessageContactListViewActivity.ACTION_DELETE, 0);
		await(() -> inbox.contacts.size() == 1);
		assertToast(toast(R.string.fav_delete_success));
		assertEquals(writer.username, names(inbox));
		assertTrue(SocialEndpoints.instance.messages.stream().filter(m -> m.receiver == friend.id).allMatch(m -> m.deletedBySender && !m.deletedByReceiver));
	}

	@Test
	public void aConversationPagesSendsCopiesAndDeletes() throws Exception {
		SongServer.User me = newUser("secret1"), partner = newUser("secret1");
		long old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-05 10:20:30").getTime() / 1000;
		for (int i = 0; i < 30; i++) {
			message(i % 2 == 0 ? partner : me, i % 2 == 0 ? me : partner, "line " + i, old + i);
		}
		loginOnMain(startMain(), me.username, "secret1");
		SingleThreadMessageViewActivity chat = open(SingleThreadMessageViewActivity.class, new Intent()
				.putExtra("userId", partner.id).putExtra("nickName", partner.username).putExtra("userSex", 1));
		assertTrue(SocialTest.text(chat, R.id.title_bar).startsWith("Messages with " + partner.username));
		assertEquals(25, chat.messages.size());
		assertEquals("line 5", ((HashMap) chat.messages.get(0)).get("content"));
		assertEquals("line 29", ((HashMap) chat.messages.get(24)).get("content"));
		assertEquals("20-01-05 10:20:59", ((HashMap) chat.messages.get(24)).get("createTime"));
		ListView list = chat.findViewById(R.id.message_list);
		View mine = row(list, 24), theirs = row(list, 23);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.sent_message_profile_icon).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.got_message_profile_icon).getVisibility());
		assertEquals(View.GONE, theirs.findViewById(R.id.sent_message_profile_icon).getVisibility());

		// The footer loads the 5 older messages, and refresh returns to the newest 25.
		chat.footerView.performClick();
		await(() -> chat.messages.size() == 30);
		assertEquals("line 0", ((HashMap) chat.messages.get(0)).get("content"));
		chat.findViewById(R.id.refresh_button).performClick();
		await(() -> chat.messages.size() == 25);
		assertEquals("line 29", ((HashMap) chat.messages.get(24)).get("content"));

		type(chat, R.id.edit_message, "  ");
		clickAndAwaitToast(chat.findViewById(R.id.do_send));
		assertToast(toast(R.string.message_cannot_be_null));
		type(chat, R.id.edit_message, "See you");
		clickAndAwaitToast(chat.findViewById(R.id.do_send));
		assertToast(toast(R.string.message_send_success));
		assertEquals(26, chat.messages.size());
		assertEquals(View.VISIBLE, row(list, 25).findViewById(R.id.sent_message_profile_icon).getVisibility());
		SocialEndpoints.Msg sent = SocialEndpoints.instance.messages.get(SocialEndpoints.instance.messages.size() - 1);
		assertEquals("See you", sent.content);
		assertEquals(partner.id, sent.receiver);

		menu(chat, SingleThreadMessageViewActivity.MENU_COPY, 25);
		assertEquals("line 29", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		menu(chat, SingleThreadMessageViewActivity.MENU_DELETE, 25);
		await(() -> chat.messages.size() == 25);
		assertToast(toast(R.string.fav_delete_success));
		assertTrue(SocialEndpoints.instance.messages.stream().filter(m -> "line 29".equals(m.content)).allMatch(m -> m.deletedBySender));
	}

	@Test
	public void messagesToOneselfOrWhileLoggedOutAreNotSent() throws Exception {
		SongServer.User me = newUser("secret1");
		loginOnMain(startMain(), me.username, "secret1");
		int stored = SocialEndpoints.instance.messages.size();
		// A message addressed to my own id is refused.
		SingleThreadMessageViewActivity chat = open(SingleThreadMessageViewActivity.class, new Intent().putExtra("userId", me.id));
		type(chat, R.id.edit_message, "Note to self");
		clickAndAwaitToast(chat.findViewById(R.id.do_send));
		assertToast(toast(R.string.message_send_failed));
		// Emptying the stored session makes the next send fail as well. The unchanged list size
		// shows that neither attempt was stored.
		prefs("loginUser").edit().putString("session", "").commit();
		chat = open(SingleThreadMessageViewActivity.class, new Intent().putExtra("userId", 1));
		type(chat, R.id.edit_message, "Hello admin");
		clickAndAwaitToast(chat.findViewById(R.id.do_send));
		assertToast(toast(R.string.message_send_failed));
		assertEquals(stored, SocialEndpoints.instance.messages.size());
	}

	@Test
	public void theMainScreenMessagesTheAdmin() throws Exception {
		SongServer.User me = newUser("secret1");
		SingSongMainActivity main = loginOnMain(startMain(), me.username, "secret1");
		main.findViewById(R.id.message_admin_button).performClick();
		// The test waits until an activity has started, because the start need not happen within
		// the click itself.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent thread = shadowOf(main).getNextStartedActivity();
		assertEquals(SingleThreadMessageViewActivity.class.getName(), thread.getComponent().getClassName());
		assertEquals(1, thread.getIntExtra("userId", -1));
		assertEquals("Admin", thread.getStringExtra("nickName"));
	}
}
