package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;
import com.valteno.toys.util.AudioPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.CommentEndpoints;
import server.SongServer;

public class CommentsTest extends AppTestBase {
	static CommentEndpoints comments() {
		return CommentEndpoints.instance;
	}

	/** A comment stored in the server: type "1" with its text, or "0" with a stored voice. */
	static CommentEndpoints.Comment comment(SongServer.Joke joke, SongServer.User by, String type, String text, int parent) {
		CommentEndpoints.Comment c = new CommentEndpoints.Comment();
		c.id = comments().comments.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1000;
		c.jokeId = joke.id;
		c.parentId = parent;
		c.userId = by.id;
		c.type = type;
		c.content = "1".equals(type) ? text : "";
		c.color = 2;
		if ("0".equals(type)) {
			server.files.put("comments/v" + c.id + ".amr", new byte[1600]);
			c.fileUrl = server.url() + "comments/v" + c.id + ".amr";
		} else {
			c.fileUrl = text;
		}
		comments().comments.put(c.id, c);
		return c;
	}

	/** The joke's page, opened from its row in the main list as a person opens it, with its first page loaded. */
	static CommentViewActivity open(SongServer.Joke song) throws Exception {
		SingSongMainActivity main = ListsTest.loaded(startMain(), R.id.story_list_recent, song.name);
		ListView list = main.findViewById(R.id.story_list_recent);
		list.performItemClick(main.recentAdapter.getView(0, null, list), 1, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		ShadowToast.reset();
		CommentViewActivity page = Robolectric.buildActivity(CommentViewActivity.class, intent).setup().get();
		await(() -> ShadowToast.shownToastCount() > 0);
		return page;
	}

	static ListAdapter rows(CommentViewActivity page) {
		ListView list = page.findViewById(R.id.comment_list);
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void pageShowsTheJokeAndItsComments() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Evening song", 0, 4, 2);
		for (int i = 1; i <= 26; i++) {
			comment(song, author, "1", "Comment " + i, 0);
		}
		CommentViewActivity page = open(song);
		assertEquals("Evening song", text(page, R.id.title_bar).getText().toString());
		assertEquals("4", text(page, R.id.heartNum).getText().toString());
		assertEquals(25, rows(page).getCount());
		View first = rows(page).getView(0, null, null);
		assertEquals("Comment 1", text(first, R.id.comment_content));
		assertEquals("1" + toast(R.string.floor_unit), text(first, R.id.floor));

		ListView list = page.findViewById(R.id.comment_list);
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		await(() -> rows(page).getCount() == 26);
		assertEquals("Comment 26", text(rows(page).getView(25, null, null), R.id.comment_content));
	}

	static TextView text(android.app.Activity a, int id) {
		return a.findViewById(id);
	}
}
