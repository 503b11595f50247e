/*
 * Robolectric tests of the paying pages: the bank menu and its ways to pay, the photographed
 * recharge card, the VIP page, the donate dialog with its page of ways and donors, and the follow
 * page. Each test starts with a fresh user from ListsTest.userInNewWorld and a new main screen.
 * Pages are opened through StoreTest.click, which clicks a button and builds the activity it
 * started. Results are checked against StoreEndpoints.instance and the SongServer user records.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static com.valteno.toys.singsong.StoreTest.alert;
import static com.valteno.toys.singsong.StoreTest.click;
import static com.valteno.toys.singsong.StoreTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.SongServer;
import server.StoreEndpoints;

public class BankTest extends AppTestBase {
	SongServer.User me;
	SingSongMainActivity main;

	/**
	 * Runs before each test, so every test has its own user and world.
	 */
	@Before
	public void loggedIn() throws Exception {
		me = ListsTest.userInNewWorld();
		main = startMain();
	}

	/**
	 * Reaches the bank through the store as a person would: the store button, then the buy-coins
	 * button.
	 */
	BankView bank() throws Exception {
		StoreView shop = click(main, R.id.store_button, StoreView.class);
		return click(shop, R.id.button_for_buy_k_rmb, BankView.class);
	}

	@Test
	public void bankMenuOpensTheWaysToPay() throws Exception {
		BankView bank = bank();
		// The card page is only checked to open; the next two pages are kept to test their back
		// buttons.
		click(bank, R.id.buy_kmoney_from_dianhuaka, RechargeableCardView.class);
		PayByAlipayView alipay = click(bank, R.id.buy_kmoney_from_zhifubao, PayByAlipayView.class);
		PayByTencentPayView tenpay = click(bank, R.id.buy_kmoney_from_caifutong, PayByTencentPayView.class);
		// The fourth way starts no activity.
		bank.findViewById(R.id.buy_kmoney_from_taobao).performClick();
		assertEquals(null, shadowOf(bank).getNextStartedActivity());
		// All three pages share the buy-coins title and finish on back.
		for (Activity page : new Activity[] { alipay, tenpay, bank }) {
			assertEquals(toast(R.string.buy_kmoney), ((TextView) page.findViewById(R.id.title_bar)).getText().toString());
			page.findViewById(R.id.back_button).performClick();
			assertTrue(page.isFinishing());
		}
		// The second page's back button leaves it with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());
	}

	/** Photographs the card with the device's camera and sends it; the message that then shows. */
	static String sendCard(RechargeableCardView card) throws Exception {
		// Item 0 of the chooser dialog starts the camera for a result. A 40 by 30 JPEG is then
		// written to ImageLoader.imageUri's path, so the page finds a photo there.
		card.findViewById(R.id.camera_for_charge).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(card).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		FileOutputStream photo = new FileOutputStream(ImageLoader.imageUri.getPath());
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		photo.close();
		// Delivering RESULT_OK starts the upload; alert returns the message of the dialog that
		// follows.
		return alert(() -> shadowOf(card).receiveResult(camera.intent, Activity.RESULT_OK, null));
	}

	@Test
	public void cardPhotoIsStoredForReviewAndCreditsNothing() throws Exception {
		RechargeableCardView card = click(bank(), R.id.buy_kmoney_from_dianhuaka, RechargeableCardView.class);
		// The upload only records the card against the user; the balance stays 0 until the card is
		// checked.
		assertEquals("Your card photo was received. K-coins are added once it has been checked.", sendCard(card));
		StoreEndpoints store = StoreEndpoints.instance;
		assertTrue(store.cards.containsValue(me.id));
		assertEquals(0, (int) store.balances.getOrDefault(me.id, 0));
	}

	@Test
	public void cardUploadFailsOrIsRefusedWhenLoggedOut() throws Exception {
		RechargeableCardView card = click(bank(), R.id.buy_kmoney_from_dianhuaka, RechargeableCardView.class);
		String device = DeviceIdHelper.getDeviceId(card);
		// A banned device makes the upload fail. The finally removes the ban, so it doesn't reach
		// later tests.
		server.bannedDevices.add(device);
		try {
			assertEquals(toast(R.string.pay_photo_upload_failure), sendCard(card));
		} finally {
			server.bannedDevices.remove(device);
		}
		// After logout, even an empty photo file leads to the not-logged-in toast.
		new UserManager(RuntimeEnvironment.getApplication()).logout();
		ShadowToast.reset();
		card.findViewById(R.id.camera_for_charge).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(card).getNextStartedActivityForResult();
		new FileOutputStream(ImageLoader.imageUri.getPath()).close();
		shadowOf(card).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertToast(toast(R.string.has_not_login));
	}

	@Test
	public void vipPageForAVipAndForOthers() throws Exception {
		AboutVipActivity page = click(main, R.id.vip_button, AboutVipActivity.class);
		// A user who is not a VIP sees the open-VIP button, and it leads to the bank.
		assertEquals(View.VISIBLE, page.findViewById(R.id.open_vip).getVisibility());
		click(page, R.id.open_vip, BankView.class);
		page.findViewById(R.id.back_button).performClick();
		assertTrue(page.isFinishing());
		// Raising vip on the server and logging in again refreshes the app's copy. A new main
		// screen then shows the thanks text and hides the button.
		me.vip = 100;
		new UserManager(RuntimeEnvironment.getApplication()).login(me.username, "secret1");
		AboutVipActivity vip = click(startMain(), R.id.vip_button, AboutVipActivity.class);
		assertEquals(View.GONE, vip.findViewById(R.id.open_vip).getVisibility());
		assertEquals(toast(R.string.thanks_vip), ((TextView) vip.findViewById(R.id.vip_welcome)).getText().toString());
	}

	@Test
	public void donateDialogLeadsToTheWaysAndDonors() throws Exception {
		// Marked as a donor, with a nickname that the donor list must show.
		me.isDonate = "1";
		me.nickname = "Generous";
		SongServer.Joke song = ListsTest.joke(me, "Sun", 1, 0, 0);
		// The song goes into the user's world, so it appears in the recent list after
		// performLoading.
		song.world = me.worldId;
		main.performLoading();
		ListsTest.loaded(main, R.id.story_list_recent, "Sun");
		ListView list = main.findViewById(R.id.story_list_recent);
		// The row comes from the wrapped adapter because the list has header views; its donate
		// icon opens the dialog.
		View row = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
		String text = alert(() -> row.findViewById(R.id.donate_icon).performClick());
		assertTrue(text.startsWith(toast(R.string.donate_descrtipt_1)));
		// The positive button leads to DonateInfoActivity, which open then builds.
		StoreTest.press(AlertDialog.BUTTON_POSITIVE);
		DonateInfoActivity page = open(main, DonateInfoActivity.class);
		ListView ways = page.findViewById(R.id.item_list);
		// The ways load in the background: one list row for each way the store endpoints hold, and
		// the donor names include the nickname.
		await(() -> ways.getAdapter() != null);
		assertEquals(StoreEndpoints.instance.donateWays.size(), ways.getAdapter().getCount());
		assertTrue(((TextView) page.findViewById(R.id.donateNames)).getText().toString().contains("Generous"));
		page.findViewById(R.id.back_button).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void weixinPage() throws Exception {
		// Only the title and the back button are checked.
		FollowWeixinView page = click(main, R.id.weixin_button, FollowWeixinView.class);
		assertEquals(toast(R.string.label_weixin), ((TextView) page.findViewById(R.id.title_bar)).getText().toString());
		page.findViewById(R.id.back_button).performClick();
		assertTrue(page.isFinishing());
	}
}
