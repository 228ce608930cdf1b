/*
 * Drives the friends tab (ActThree) and the contacts-based add screen (ActAddFriend) under
 * Robolectric against a CupServer that is started and reset before each test. The setup signs up
 * five accounts and keeps their tokens so as() can switch the logged-in account. It then uses
 * HttpDataUtil to give ME one accepted friend, one outgoing request and one incoming request, and
 * leaves ME logged in. Screens load asynchronously, so each test waits with Idle.until on a toast
 * or a list count before reading rows through rows(). Server-side effects are then checked by
 * logging in as the other party. The nested Contacts provider is registered under the contacts
 * authority and answers every query with one static cursor that tests fill before opening
 * ActAddFriend.
 */
package com.sytevia.cup.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sytevia.cup.Accounts;
import com.sytevia.cup.Idle;
import com.sytevia.cup.R;
import com.sytevia.cup.adapter.FriendAdapter;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.http.HttpDataUtil;

import cupserver.CupServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The friends tab, adding friends by number or from the contacts, and the row buttons. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	/**
	 * ME holds the friendships. CARED is an accepted friend, ASKED received a request from ME,
	 * ASKING sent one to ME, and USER is signed up but unlinked. NOT_A_USER is never signed up.
	 */
	private static final String ME = "13800000001";
	private static final String CARED = "13900000002";
	private static final String ASKED = "13900000003";
	private static final String ASKING = "13900000004";
	private static final String USER = "13900000005";
	private static final String NOT_A_USER = "13700000000";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each signed-up phone's token, filled in the setup and read by as(); phones not signed up in
	 * the setup have no entry.
	 */
	private final Map<String, String> tokens = new HashMap<>();
	private CupServer server;

	/** The phone's address book: one row per number, as the contacts provider gives them. */
	public static class Contacts extends ContentProvider {
		/**
		 * Static so a test can fill it before an activity queries, and every query gets this same
		 * cursor object back.
		 */
		static MatrixCursor rows;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor is shared across queries, so it is rewound each time; without this a
			// second query, such as the second ActAddFriend in the contacts test, would start past
			// the last row and read nothing.
			rows.moveToPosition(-1);
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes change nothing: insert returns null, and delete and update report zero rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private void as(String phone) {
		// tokens.get gives null for a phone that the setup did not sign up.
		Accounts.logIn(phone, tokens.get(phone));
	}

	@Before
	public void friends() throws Exception {
		server = CupServer.start();
		// Reset before any sign-up, so every test builds its accounts from the same starting
		// point.
		server.reset();
		for (String phone : new String[] { ME, CARED, ASKED, ASKING, USER }) {
			tokens.put(phone, Accounts.signUp(server, phone));
		}
		// Order matters, because each HttpDataUtil call acts as whoever logged in last: ME sends
		// both requests, CARED accepts ME's, and ASKING sends its own request to ME.
		as(ME);
		HttpDataUtil.addFriend(app, CARED);
		HttpDataUtil.addFriend(app, ASKED);
		as(CARED);
		HttpDataUtil.acceptFriend(app, ME);
		as(ASKING);
		HttpDataUtil.addFriend(app, ME);
		// ME again, so the screens opened by the tests list ME's friends.
		as(ME);
		// An empty cursor with display-name, number and contact-id columns; tests add rows to it
		// before opening ActAddFriend.
		Contacts.rows = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID });
		// Registers the provider under the contacts authority so that contact queries made by the
		// app reach Contacts.query.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
	}

	/** Each row's phone number and the text of its button, in list order. */
	private static Map<String, Button> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.friends_list);
		ListAdapter adapter = list.getAdapter();
		// LinkedHashMap keeps adapter order, which the contacts test checks by position; two rows
		// with the same number text would collapse into one entry.
		Map<String, Button> rows = new LinkedHashMap<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row view is built fresh from the adapter instead of being read from the list's
			// children, so rows that are not laid out are included too.
			android.view.View row = adapter.getView(i, null, list);
			rows.put(((TextView) row.findViewById(R.id.tvaccount)).getText().toString(), (Button) row.findViewById(R.id.stateBtn));
		}
		return rows;
	}

	private ActThree friendsTab() {
		final ActThree tab = Robolectric.buildActivity(ActThree.class).setup().get();
		// The list fills only after a server round-trip; waiting for exactly three rows (CARED,
		// ASKED, ASKING) keeps the test from reading an empty adapter.
		Idle.until("the friends", () -> ((ListView) tab.findViewById(R.id.friends_list)).getAdapter().getCount() == 3);
		return tab;
	}

	@Test
	public void friendsTabShowsEachStatusAndItsButtonActs() {
		ActThree tab = friendsTab();
		Map<String, Button> rows = rows(tab);
		assertEquals(3, rows.size());
		// Each friendship state gets its own button text: accepted friend, outgoing request still
		// pending, and incoming request.
		assertEquals("关心一下", rows.get(CARED).getText().toString());
		assertEquals("等待通过", rows.get(ASKED).getText().toString());
		assertEquals("接受验证", rows.get(ASKING).getText().toString());

		// Clicking the accepted friend's button sends a reminder, and clicking the incoming
		// request accepts it; each click waits for its success toast before moving on.
		rows.get(CARED).performClick();
		Idle.until("the reminder", () -> "提醒成功！".equals(ShadowToast.getTextOfLatestToast()));
		rows.get(ASKING).performClick();
		Idle.until("the acceptance", () -> "接收请求成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The effects are read from the other side: CARED's reminder list names ME, and ME, the
		// only friend in ASKING's list, is now in the care state.
		as(CARED);
		assertEquals(ME, HttpDataUtil.getRemindNotify(app).get(0).friend);
		as(ASKING);
		assertEquals(FriendInfo.STATE_CARE, HttpDataUtil.getFriends(app).get(0).friendStatus);

		ArrayList<FriendInfo> friends = HttpDataUtil.getFriends(app);
		// Fed directly with ASKING's list, which holds only ME, the adapter reports one row.
		FriendAdapter adapter = new FriendAdapter(app, friends);
		adapter.setData(friends);
		assertEquals(1, adapter.getCount());
	}

	/**
	 * Follows the UI path: the add button opens a popup, its second button opens a text dialog,
	 * and OK submits whatever was typed, including empty text.
	 */
	private void addByPhone(ActThree tab, String phone) {
		tab.findViewById(R.id.add_friend_btn).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_enter_bt2)
				.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.uniform_dialog_edittext)).setText(phone);
		dialog.findViewById(R.id.uniform_dialog_okBtn).performClick();
	}

	@Test
	public void addByPhoneChecksTheNumberAndSendsTheRequest() {
		ActThree tab = friendsTab();
		// Empty and five-digit numbers are refused before any request is made, so each toast can
		// be read straight after the click.
		addByPhone(tab, "");
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		addByPhone(tab, "12345");
		assertEquals("手机号错误!", ShadowToast.getTextOfLatestToast());
		addByPhone(tab, NOT_A_USER);
		// The unregistered number passes the local check but the server refuses it, so the test
		// waits for the toast to change from the previous error and then rules out the success
		// text.
		Idle.until("the server's refusal", () -> !"手机号错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertNotEquals("添加好友信息发送成功！", ShadowToast.getTextOfLatestToast());
		addByPhone(tab, USER);
		Idle.until("the request", () -> "添加好友信息发送成功！".equals(ShadowToast.getTextOfLatestToast()));
		as(USER);
		// USER's only link is ME's new request, which USER sees in the accept state.
		assertEquals(FriendInfo.STATE_ACCEPT, HttpDataUtil.getFriends(app).get(0).friendStatus);

		tab.findViewById(R.id.add_friend_btn).performClick();
		// The popup's first button starts ActAddFriend instead of the number dialog.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_enter_bt1)
				.performClick();
		assertEquals(ActAddFriend.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void contactsListServerUsersFirstThenInvitations() {
		// With the cursor still empty, the screen shows its no-contacts toast.
		Robolectric.buildActivity(ActAddFriend.class).setup();
		Idle.until("the no-contacts toast", () -> "无联系人信息,稍后请重试！".equals(ShadowToast.getTextOfLatestToast()));

		// Numbers are stored the way people type them; the row keys read back as plain numbers, so
		// the displayed text is the digits without the +86 prefix, spaces or dashes.
		Contacts.rows.addRow(new Object[] { "Not a user", NOT_A_USER, "1" });
		Contacts.rows.addRow(new Object[] { "User", "+86 139-0000-0005", "2" });
		Contacts.rows.addRow(new Object[] { "Cared", "139 0000 0002", "3" });
		final ActAddFriend screen = Robolectric.buildActivity(ActAddFriend.class).setup().get();
		Idle.until("the contacts", () -> ((ListView) screen.findViewById(R.id.friends_list)).getAdapter().getCount() == 3);
		Map<String, Button> rows = rows(screen);
		// Index 2 is the last row: the unregistered number is listed after both server users even
		// though it is the first contact row.
		assertEquals(NOT_A_USER, new java.util.ArrayList<>(rows.keySet()).get(2));
		// The button text follows the state: an invitation for a non-user, the care button for an
		// existing friend, and an add button for a user not yet linked.
		assertEquals("邀请", rows.get(NOT_A_USER).getText().toString());
		assertEquals("关心一下", rows.get(CARED).getText().toString());
		assertEquals("添加好友", rows.get(USER).getText().toString());

		// Adding USER from this screen leaves ME waiting for acceptance, which friendStatus reads
		// from ME's own friend list.
		rows.get(USER).performClick();
		Idle.until("the add request", () -> "发送添加好友请求成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(FriendInfo.STATE_WAIT_FOR_ACCEPT, friendStatus(USER));
		// Inviting starts an SMS compose intent addressed to the number, with a body that holds
		// the download link.
		rows.get(NOT_A_USER).performClick();
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + NOT_A_USER, sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("http://www.cupshop.example"));
	}

	/**
	 * Returns the status of phone in the logged-in account's friend list, or -1 when the phone is
	 * not in that list.
	 */
	private int friendStatus(String phone) {
		for (FriendInfo friend : HttpDataUtil.getFriends(app)) {
			if (phone.equals(friend.phoneNumber)) {
				return friend.friendStatus;
			}
		}
		return -1;
	}
}
