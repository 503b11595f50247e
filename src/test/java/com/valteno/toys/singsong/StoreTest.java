/*
 * Robolectric tests for the store, the tool box, buying, using and giving items, and the consume
 * histories. Before each test a fresh user is logged in and the main screen is started. The tests
 * seed and inspect StoreEndpoints.instance balances, inventories and its transaction log directly.
 * Screens are reached by clicking a button and building the Activity from the next started Intent,
 * whose target is checked. The alert helper runs an action and waits for a newer message alert.
 * press clicks a dialog button and idles the looper, so a confirm step can be followed by waiting
 * for the server's reply.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.SongServer;
import server.StoreEndpoints;

public class StoreTest extends AppTestBase {
	/**
	 * These fields are set fresh by loggedIn before each test.
	 */
	SongServer.User me;
	SingSongMainActivity main;
	StoreEndpoints store;

	@Before
	public void loggedIn() throws Exception {
		me = ListsTest.userInNewWorld();
		main = startMain();
		store = StoreEndpoints.instance;
	}

	static <T extends Activity> T open(Activity from, Class<T> screen) {
		// The next started Intent is taken and its target checked first, so a wrong screen fails
		// with both class names.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T click(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return open(from, screen);
	}

	/** The message of the next alert that shows. */
	static String alert(Runnable action) throws Exception {
		// The dialog shown before the action is kept so the wait needs a different, newer dialog.
		// An earlier alert with the same message cannot satisfy it.
		Dialog before = ShadowDialog.getLatestDialog();
		action.run();
		// ProgressDialog extends AlertDialog, so spinners are excluded.
		await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		// String.valueOf turns a null message into the text "null" instead of throwing.
		return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idling the main looper runs work posted by the button's handler before the caller checks
		// the result.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	static GridView grid(Activity screen, int count) throws Exception {
		GridView grid = screen.findViewById(R.id.dashboard_grid);
		// The wait is for the exact count, and the assertion after it fails if items are missing
		// or extra.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
		assertEquals(count, grid.getAdapter().getCount());
		return grid;
	}

	static String cell(GridView grid, int position, int id) {
		// Builds a fresh view for the position and reads one TextView by its id.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
	}

	static void tap(AdapterView<?> view, int position) {
		// Passes no view and id 0, so only the position reaches the item listener.
		view.performItemClick(null, position, 0);
	}

	/** The tool box of the main screen, showing my items. */
	MyToolBoxView toolBox(int items) throws Exception {
		MyToolBoxView box = click(main, R.id.tool_box_button, MyToolBoxView.class);
		grid(box, items);
		return box;
	}

	@Test
	public void storeListsItemsWithPrices() throws Exception {
		StoreView shop = click(main, R.id.store_button, StoreView.class);
		// The store's first page shows 2 items, and the first one costs 10.
		GridView items = grid(shop, 2);
		assertEquals("Health flower", cell(items, 0, R.id.name));
		assertEquals("10", cell(items, 0, R.id.num));
		StoreMoreView all = click(shop, R.id.go_to_store_more_view, StoreMoreView.class);
		// The full store holds 4 items.
		assertEquals("World crossing", cell(grid(all, 4), 3, R.id.name));
		// The bank can be reached from both store pages.
		click(all, R.id.button_for_buy_k_rmb, BankView.class);
		click(shop, R.id.button_for_buy_k_rmb, BankView.class);
		shop.findViewById(R.id.back_button).performClick();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void buyingSpendsCoinsOrShowsWhyNot() throws Exception {
		store.balances.put(me.id, 70);
		StoreView shop = click(main, R.id.store_button, StoreView.class);
		tap(grid(shop, 2), 1);
		ToolBuyingView buy = open(shop, ToolBuyingView.class);
		assertEquals("30", ((TextView) buy.findViewById(R.id.price)).getText().toString());
		((TextView) buy.findViewById(R.id.num_of_tool_for_buying)).setText("2");
		// Buying 2 at 30 each costs 60 of the 70 coins and leaves 10.
		assertEquals(toast(R.string.buy_success_thank_you), alert(() -> buy.findViewById(R.id.button_to_buy_tool).performClick()));
		assertEquals(10, (int) store.balances.get(me.id));
		assertEquals(2, (int) store.inventory(me.id).get("XFQ"));
		// too few coins: the server's reason; quantity 0: refused on the device
		assertEquals("You need 60 K-coins and have 10.", alert(() -> buy.findViewById(R.id.button_to_buy_tool).performClick()));
		((TextView) buy.findViewById(R.id.num_of_tool_for_buying)).setText("0");
		assertEquals(toast(R.string.buy_failed_as_num_less_than_1), alert(() -> buy.findViewById(R.id.button_to_buy_tool).performClick()));
		// The balance is still 10 after both refusals.
		assertEquals(10, (int) store.balances.get(me.id));
	}

	@Test
	public void toolBoxShowsMyItemsAndItsButtons() throws Exception {
		store.inventory(me.id).put("JKXH", 3);
		store.inventory(me.id).put("XFQ", 0);
		// The item with count 0 is left out, so the grid holds only the one with 3.
		MyToolBoxView box = toolBox(1);
		GridView items = box.findViewById(R.id.dashboard_grid);
		assertEquals("Health flower", cell(items, 0, R.id.name));
		assertEquals("3", cell(items, 0, R.id.num));
		click(box, R.id.button_for_buy_k_rmb, BankView.class);
		click(box, R.id.goto_bank, BankView.class);
		click(box, R.id.button_for_enter_into_store, StoreView.class);
		// spec_func opens the consume history.
		click(box, R.id.spec_func, MyConsumeListActivity.class);
	}

	@Test
	public void usingAToolOnASongAndOneNotOwned() throws Exception {
		SongServer.User singer = newUser("secret1");
		singer.worldId = me.worldId;
		SongServer.Joke song = ListsTest.joke(singer, "Rain", 1, 0, 0);
		store.inventory(me.id).put("JKXH", 1);
		// Opening the tool from the song's comment screen lists the one owned item.
		GridView items = grid(click(CommentsTest.open(song), R.id.tool_using_health_flower, MyToolBoxView.class), 1);
		assertEquals(toast(R.string.are_you_sure_using_tool), alert(() -> tap(items, 0)));
		// Confirming with the positive button sends the use. The song's count and the singer's
		// charm score each rise by 1.
		assertEquals("You gave \"Rain\" a Health flower.", alert(() -> press(DialogInterface.BUTTON_POSITIVE)));
		assertEquals(1, song.jkxhCount);
		assertEquals(1, singer.charmScore);
		// the grid still shows the flower: the server refuses it now
		alert(() -> tap(items, 0));
		// This second use is refused and the song's count stays at 1.
		assertEquals("You have no Health flower left.", alert(() -> press(DialogInterface.BUTTON_POSITIVE)));
		assertEquals(1, song.jkxhCount);
	}

	/** The page of my only item, opened from the tool box. */
	ToolUsingView itemPage(String code) throws Exception {
		// Clearing the inventory first leaves exactly the given item, so the tool box grid has one
		// cell.
		store.inventory(me.id).clear();
		store.inventory(me.id).put(code, 1);
		tap(toolBox(1).findViewById(R.id.dashboard_grid), 0);
		// The Intent started by the tool box is taken through main's shadow. The test relies on
		// that started-activity queue being shared.
		return open(main, ToolUsingView.class);
	}

	@Test
	public void usingAnItemOnMyself() throws Exception {
		ToolUsingView page = itemPage("JYK");
		assertEquals("1", ((TextView) page.findViewById(R.id.tools_i_have_num)).getText().toString());
		assertEquals(toast(R.string.tool_type_use_by_click), alert(() -> page.findViewById(R.id.button_to_use_it_myself).performClick()));
		assertEquals("Your level score rose by 10.", alert(() -> press(DialogInterface.BUTTON_POSITIVE)));
		assertEquals(10, me.levelScore);
	}

	@Test
	public void itemPagesExplainTheOtherTypes() throws Exception {
		// The second itemPage call replaces the inventory, but the first page has already been
		// built by then.
		ToolUsingView song = itemPage("XFQ"), world = itemPage("GSCY");
		assertEquals(toast(R.string.tool_type_use_on_song_item),
				alert(() -> song.findViewById(R.id.button_to_use_it_myself).performClick()));
		assertEquals(toast(R.string.tool_type_use_on_world_changing),
				alert(() -> world.findViewById(R.id.button_to_use_it_myself).performClick()));
	}

	@Test
	public void givingAnItemToAFriendAndWhileLoggedOut() throws Exception {
		SongServer.User friend = newUser("secret1");
		// Following the friend makes them the only row of the follower list.
		server.follows.computeIfAbsent(me.id, id -> new java.util.HashSet<Integer>()).add(friend.id);
		MyFollowerListActivity friends = click(itemPage("JKXH"), R.id.button_to_use_as_gift, MyFollowerListActivity.class);
		await(() -> friends.adapter != null && friends.adapter.getCount() == 1);
		View friendRow = friends.adapter.getView(0, null, null);
		// In this list the row's unfollow_area acts as the send button, and it asks for
		// confirmation first.
		assertEquals(toast(R.string.tool_type_send_by_click), alert(() -> friendRow.findViewById(R.id.unfollow_area).performClick()));
		assertEquals("Your Health flower is on its way to " + friend.username + ".", alert(() -> press(DialogInterface.BUTTON_POSITIVE)));
		assertEquals(1, (int) store.inventory(friend.id).get("JKXH"));
		// After logging out, tapping send on a newly built row is refused on the device with a
		// toast.
		new UserManager(RuntimeEnvironment.getApplication()).logout();
		ShadowToast.reset();
		friends.adapter.getView(0, null, null).findViewById(R.id.unfollow_area).performClick();
		assertToast(toast(R.string.toast_for_you_not_reg_follow));
	}

	/**
	 * Adds a transaction straight to the server's log, bypassing the app. Callers pass -1 as
	 * jokeId when no song applies. The transaction is returned so a test can set its cost or read
	 * its createTime.
	 */
	static StoreEndpoints.Trans trans(int type, SongServer.User from, SongServer.User to, String item, int jokeId) {
		StoreEndpoints.Trans t = new StoreEndpoints.Trans();
		t.type = type;
		t.userId = from.id;
		t.targetId = to.id;
		t.item = StoreEndpoints.instance.items.get(item);
		t.jokeId = jokeId;
		StoreEndpoints.instance.log.add(t);
		return t;
	}

	/** The consume types of the rows, newest first. */
	static String rows(MyConsumeListActivity screen, int count) throws Exception {
		ListView list = screen.findViewById(R.id.item_list);
		// The list holds count + 1 entries because it is wrapped with a header or footer. The
		// wrapped adapter holds only the rows.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			// Each row yields its type and its item joined by a space and ended with ";", for
			// example "Used Health flower;".
			types.append(((TextView) row.findViewById(R.id.consume_type)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.cosume_tool)).getText()).append(';');
		}
		return types.toString();
	}

	@Test
	public void historiesOfMineOfASongAndOfGiftsToMe() throws Exception {
		SongServer.User friend = newUser("secret1");
		SongServer.Joke song = ListsTest.joke(friend, "Snow", 1, 0, 0);
		song.world = me.worldId;
		song.jkxhCount = 1;
		// Logged oldest first: type 2 by me with cost 30, then type 3 from me to the friend on the
		// song, then type 4 from the friend to me. The list shows them newest first as Received,
		// Used, Bought.
		trans(2, me, me, "XFQ", -1).cost = 30;
		trans(3, me, friend, "JKXH", song.id);
		StoreEndpoints.Trans received = trans(4, friend, me, "GSCY", -1);
		// One owned item gives the tool box grid a cell to wait for.
		store.inventory(me.id).put("XFQ", 1);
		MyConsumeListActivity mine = click(toolBox(1), R.id.spec_func, MyConsumeListActivity.class);
		assertEquals("Received World crossing;Used Health flower;Bought Go to top;", rows(mine, 3));
		ListView list = mine.findViewById(R.id.item_list);
		// The newest row's time must be the transaction's createTime as ListsTest.hourMinute
		// formats it.
		assertEquals(ListsTest.hourMinute(received.createTime), ((TextView) ((HeaderViewListAdapter) list.getAdapter())
				.getWrappedAdapter().getView(0, null, list).findViewById(R.id.created_time)).getText().toString());
		// the list row's flower icon: who used flowers on the song
		main.performLoading();
		ListsTest.loaded(main, R.id.story_list_recent, "Snow");
		list = main.findViewById(R.id.story_list_recent);
		((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list)
				.findViewById(R.id.tool_health_flower_icon).performClick();
		// The song's history holds only the use made on it.
		assertEquals("Used Health flower;", rows(open(main, MyConsumeListActivity.class), 1));
		// The gifts button lists only what others gave me.
		assertEquals("Received World crossing;", rows(click(main, R.id.gifts_button, MyConsumeListActivity.class), 1));
	}
}
