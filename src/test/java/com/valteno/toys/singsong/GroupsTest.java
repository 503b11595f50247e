/*
 * Robolectric tests for the group screens, run against the in-process group store
 * `GroupEndpoints.instance`. Before each test the store is emptied and the main activity is
 * started. Each test seeds groups or a logged-in user, builds an activity, clicks its views, then
 * checks started intents, toasts, list rows and store contents. Lists are read through the adapter
 * that the header wrapper holds, and `openList` waits for the asynchronous first load before any
 * test reads rows.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static com.valteno.toys.singsong.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import server.GroupEndpoints;
import server.SongServer;

public class GroupsTest extends AppTestBase {
	SingSongMainActivity main;

	@Before
	public void openMain() {
		// The store is one shared instance for every test, so it is cleared first; otherwise
		// groups from earlier tests would shift row positions and counts.
		GroupEndpoints.instance.groups.clear();
		main = startMain();
	}

	static SongServer.User loggedIn() throws Exception {
		SongServer.User user = newUser("secret1");
		// Logs in through `UserManager` on the application context, so any activity built
		// afterwards sees this user as the session owner.
		new UserManager(RuntimeEnvironment.getApplication()).login(user.username, "secret1");
		return user;
	}

	static ListAdapter rows(ListView list) {
		// The list carries header or footer views, so its own adapter is a wrapper. Wrapped
		// positions start at 0, while click positions count the header: wrapped row 1 is clicked
		// at position 2.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String startedClass(Activity from) {
		// `getNextStartedActivity` takes the recorded intent off the queue. Each call therefore
		// returns a later start, and it gives null (then a NullPointerException here) if nothing
		// was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	static GroupListView openList() throws Exception {
		GroupListView view = Robolectric.buildActivity(GroupListView.class).setup().get();
		// The first page loads off the main thread; `groupAdapter` is set only once it arrives.
		await(() -> view.groupAdapter != null);
		return view;
	}

	@Test
	public void hubOpensEachGroupScreen() {
		main.findViewById(R.id.groups_button).performClick();
		assertEquals(TestGroupView.class.getName(), startedClass(main));
		TestGroupView hub = Robolectric.buildActivity(TestGroupView.class).setup().get();
		// Parallel arrays: the button at index i must start the screen at the same index.
		int[] buttons = { R.id.group_list, R.id.creating, R.id.group_main_interface, R.id.post_view, R.id.write_post };
		Class<?>[] screens = { GroupListView.class, GroupCreateView.class, GroupMainInterface.class, GroupPostView.class,
				GroupPostWritingView.class };
		for (int i = 0; i < buttons.length; i++) {
			hub.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), startedClass(hub));
		}
		Robolectric.buildActivity(TestView.class).setup();
		hub.findViewById(R.id.back_button).performClick();
		assertTrue(hub.isFinishing());
	}

	@Test
	public void listShowsGroupsAndOpensAGroup() throws Exception {
		SongServer.User admin = newUser("secret1");
		admin.nickname = "Boss";
		// The groups are added Choir then Band, yet Band is `groups.get(0)` and Choir is row 1, so
		// the list puts the newest group first.
		GroupEndpoints.instance.add("Choir", "We sing", admin).level = 3;
		GroupEndpoints.instance.add("Band", "We play", admin).createTime = "yesterday";
		GroupListView view = openList();
		ListView list = view.findViewById(R.id.group_list);
		View row = rows(list).getView(1, null, list);
		// Row fields read name, admin nickname, level 3, member count 1 and description.
		assertEquals("Choir Boss 3 1 We sing", text(row, R.id.group_name) + " " + text(row, R.id.group_admin) + " "
				+ text(row, R.id.group_level) + " " + text(row, R.id.group_member_num) + " " + text(row, R.id.group_notice));
		assertEquals("yesterday", ((java.util.HashMap) view.groups.get(0)).get("createTime"));
		// Position 2 is wrapped row 1 (Choir) after the one header.
		list.performItemClick(row, 2, 0);
		assertEquals(GroupMainInterface.class.getName(), startedClass(view));
		view.findViewById(R.id.back_button).performClick();
		assertTrue(view.isFinishing());
	}

	@Test
	public void footerAppendsPageTwoAndRefreshGoesBackToPageOne() throws Exception {
		SongServer.User admin = newUser("secret1");
		// 27 groups with a page of 25: page 1 shows 25, and the footer adds the last 2 to reach
		// 27.
		for (int i = 1; i <= 27; i++) {
			GroupEndpoints.instance.add("G" + i, "d", admin);
		}
		GroupListView view = openList();
		ListView list = view.findViewById(R.id.group_list);
		assertEquals(25, rows(list).getCount());
		view.footerView.performClick();
		await(() -> rows(list).getCount() == 27);
		// Index 26 is G1, the oldest, which confirms newest-first order across pages.
		assertEquals("G1", ((java.util.HashMap) view.groups.get(26)).get("name"));
		ShadowToast.reset();
		// A third page is empty: the list shows a toast and keeps its 27 rows.
		view.footerView.performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast("No more groups");
		assertEquals(27, rows(list).getCount());

		GroupEndpoints.instance.add("Newest", "d", admin);
		long now = android.os.SystemClock.uptimeMillis();
		// A drag from y 10 to y 400 in 300 ms is the pull-down gesture that reloads page 1.
		list.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(android.view.MotionEvent.obtain(now, now + 300, android.view.MotionEvent.ACTION_UP, 10, 400, 0));
		await(() -> "Newest".equals(((java.util.HashMap) view.groups.get(0)).get("name")));
		assertEquals(1, view.pageNumber);
		// Page 1 of 28 groups holds 25 rows, so the appended page is dropped rather than kept.
		assertEquals(25, rows(list).getCount());
	}

	@Test
	public void createSendsTheGroupAndItJoinsTheList() throws Exception {
		SongServer.User me = loggedIn();
		GroupCreateView create = Robolectric.buildActivity(GroupCreateView.class).setup().get();
		// The padded name " Night Owls " is stored as "NightOwls" and "We sing late" as
		// "Wesinglate": every space is removed, not just the ends.
		type(create, R.id.group_fill_name, " Night Owls ");
		type(create, R.id.group_fill_desc, "We sing late");
		ShadowToast.reset();
		create.findViewById(R.id.function_button).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast("Group created");
		// Index 0 is the new group, because the store was emptied in `openMain`.
		GroupEndpoints.Group group = GroupEndpoints.instance.groups.get(0);
		assertEquals("NightOwls Wesinglate", group.name + " " + group.desc);
		assertEquals(me.id, group.createBy);
		ListView list = openList().findViewById(R.id.group_list);
		assertEquals("NightOwls", text(rows(list).getView(0, null, list), R.id.group_name));

		ShadowToast.reset();
		// The form still holds the same name, so the second send is refused as a duplicate.
		create.findViewById(R.id.function_button).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast("This group name is taken");
		create.findViewById(R.id.back_button).performClick();
		assertTrue(create.isFinishing());
	}

	@Test
	public void createRefusesAnEmptyNameAndALoggedOutUser() throws Exception {
		loggedIn();
		GroupCreateView create = Robolectric.buildActivity(GroupCreateView.class).setup().get();
		type(create, R.id.group_fill_name, "   ");
		type(create, R.id.group_fill_desc, "Anything");
		create.findViewById(R.id.function_button).performClick();
		// No await here: the blank-name check runs on the click itself, before any request.
		assertToast(toast(R.string.name_desc_not_be_null));

		// The description "Anything" stays in the form, so only the login state changes between
		// the two attempts.
		new UserManager(RuntimeEnvironment.getApplication()).logout();
		type(create, R.id.group_fill_name, "Loners");
		ShadowToast.reset();
		create.findViewById(R.id.function_button).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast("Please log in first");
		// An empty store shows that neither the blank name nor the logged-out send created a
		// group.
		assertTrue(GroupEndpoints.instance.groups.isEmpty());
	}

	@Test
	public void groupPageTabsAndPostWriting() {
		GroupMainInterface page = Robolectric.buildActivity(GroupMainInterface.class).setup().get();
		ListView list = page.findViewById(R.id.list);
		// The default tab lists 5 rows.
		assertEquals(5, rows(list).getCount());
		page.findViewById(R.id.rForMemebers).performClick();
		// `R.id.list` is looked up again after each tab click, because tabs replace the list; the
		// info tab has none.
		ListView members = page.findViewById(R.id.list);
		assertTrue(rows(members) instanceof com.valteno.toys.adapter.FollowerAdapter);
		assertEquals(5, rows(members).getCount());
		// Building row 0 checks that the member adapter can inflate a row without throwing.
		rows(members).getView(0, null, members);
		page.findViewById(R.id.rForInfos).performClick();
		assertEquals(null, page.findViewById(R.id.list));
		assertEquals(toast(R.string.group_info_text), ((TextView) ((android.view.ViewGroup) page.findViewById(R.id.panel)).getChildAt(0)).getText().toString());
		page.findViewById(R.id.rForThreads).performClick();
		ListView threads = page.findViewById(R.id.list);
		assertTrue(rows(threads) instanceof com.valteno.toys.adapter.GroupThreadAdapter);
		// Wrapped row 0 is clicked at position 1, after the header.
		threads.performItemClick(rows(threads).getView(0, null, threads), 1, 0);
		page.findViewById(R.id.back_button).performClick();
		assertTrue(page.isFinishing());

		GroupPostWritingView writing = Robolectric.buildActivity(GroupPostWritingView.class).setup().get();
		writing.findViewById(R.id.back_button).performClick();
		assertTrue(writing.isFinishing());
	}
}
