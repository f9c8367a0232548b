/*
 * Covers the wallet and cash-out, daily check-in and invites, the address list and the recommended
 * apps, under Robolectric. Accounts are made directly on the local server by plain HTTP requests
 * signed the way the app signs them. Each test then signs in, opens screens from the tab bar's
 * activities and checks their views, toasts and dialogs. Private fields, such as the address
 * adapter and the tab bar's LocalActivityManager, are read by reflection.
 */
package com.selravel.expressman;

import static com.selravel.expressman.AccountTest.click;
import static com.selravel.expressman.AccountTest.open;
import static com.selravel.expressman.AccountTest.toast;
import static com.selravel.expressman.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.selravel.expressman.account.CheckinAboutActivity;
import com.selravel.expressman.account.CheckinActivity;
import com.selravel.expressman.account.CourierAccountBookActivity;
import com.selravel.expressman.account.ManageGetAddressActivity;
import com.selravel.expressman.account.TuijianActivity;
import com.selravel.expressman.account.WebActivity;
import com.selravel.expressman.account.CourierCashoutActivity;
import com.selravel.expressman.myview.XListView;

import model.AddressItem;

import app.express.ApiConfig;
import app.express.SignUtil;
import server.AppServer;

/** Wallet and cash-out, check-in and invites, addresses, recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/**
	 * The app key and the sign key joined; both signatures in account() include it.
	 */
	static final String KEYS = ApiConfig.appKey + ApiConfig.signKey;

	/** A request to the server stand-in, as test setup. */
	static JSONObject get(String path) throws Exception {
		AppHost.startServer();
		try (InputStream in = new URL("http://localhost:" + AppHost.server.port() + path).openStream()) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// reply as one token, which is then parsed as JSON.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}

	/** Registers an account on the stand-in, referred by another phone; returns its access token. */
	static String account(String phone, String referrer) throws Exception {
		// Registration needs the server's own timestamp, an SMS code and signed tokens. First,
		// sign("RP" + keys + phone + timestamp) asks for the code, which is read back from the
		// server. Then the same fields, plus password 123456 and the code, sign the register call.
		String ts = get("/api/time").getString("timestamp");
		get("/user/sms/phone/" + phone + "/timestamp/" + ts + "/token/" + SignUtil.sign("RP" + KEYS + phone + ts));
		String code = AppServer.lastSmsCode(phone);
		return get("/user/register/timestamp/" + ts + "/phone/" + phone + "/password/123456/token/"
				+ SignUtil.sign("RP" + KEYS + phone + "123456" + ts + code) + "/authcode/" + code + "/referrer/" + referrer
				+ "/nick/n" + phone).getString("rp_access_token");
	}

	@Test
	public void walletBookPagesAndCashOut() throws Exception {
		String token = account("13700000000", "");
		// Eleven referred accounts, 13700000110 to 13700000120: i = 0 gives "137000001" + "10",
		// and i = 10 gives "137000001" + "20".
		for (int i = 0; i < 11; i++) {
			account("137000001" + (10 + i), "13700000000");
		}
		get("/user/realname/name/5byg5LiJ/idcard/11010519491231002X/sid/1/token/"
				+ SignUtil.sign("rp1" + "11010519491231002X" + token) + "/access_token/" + token);
		// The real-name request above signs "rp1", the id number and the account's token; the
		// account then signs in through the app.
		AppHost.signIn("13700000000", "123456");
		Activity me = AccountTest.me(AppStart.start());
		// After the eleven referrals and the real-name request, the balance reads 22.00, both on
		// the me page and in the account book.
		assertEquals("22.00", ((TextView) me.findViewById(R.id.rl1_tv2)).getText().toString());
		Activity book = open(me, R.id.rl1);
		assertTrue(book instanceof CourierAccountBookActivity);
		AppHost.run(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AppHost.print(book);
		assertEquals("22.00", ((TextView) book.findViewById(R.id.tv1)).getText().toString());
		XListView list = book.findViewById(R.id.lv);
		// The list's adapter is wrapped with header views, so rows are counted on the wrapped
		// adapter: 10 on the first page.
		assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		assertTrue(open(book, R.id.rl1_rl0).getIntent().getStringExtra("url").contains("/page/mall"));
		Activity cash = open(book, R.id.rl1_rl1);
		assertTrue(cash instanceof CourierCashoutActivity);
		AppHost.print(cash);
		click(cash, R.id.tv1);
		assertEquals("请输入支付宝账号！", ShadowToast.getTextOfLatestToast());
		type(cash, R.id.et0, "me@example.com");
		type(cash, R.id.et1, "5");
		click(cash, R.id.tv1);
		assertEquals("提现申请已提交", toast("提现申请已提交"));
		assertTrue(cash.isFinishing());
		list.startLoadMore();
		AppHost.run(1000);
		// Loading more after the cash-out brings the list to 12 rows.
		assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

	}

	/** Signs in a fresh account and returns the tab bar. */
	static TabbarActivity signedIn(String phone) throws Exception {
		account(phone, "");
		AppHost.signIn(phone, "123456");
		return AppStart.start();
	}

	/**
	 * Takes the activity that the tab bar hosts under that tag from its private
	 * LocalActivityManager; getActivity gives null for an unknown tag.
	 */
	static Activity tab(TabbarActivity t, String tag) {
		return ((LocalActivityManager) ReflectionHelpers.getField(t, "localActivityManager")).getActivity(tag);
	}

	static void confirm() {
		// Presses md_tv3 of the newest dialog, the button these tests use to accept a prompt.
		ShadowDialog.getLatestDialog().findViewById(R.id.md_tv3).performClick();
	}

	@Test
	public void checkInOnceADayAndInvite() throws Exception {
		TabbarActivity t = signedIn("13700000200");
		Activity checkin = open(tab(t, "main"), R.id.tv5);
		assertTrue(checkin instanceof CheckinActivity);
		AppHost.run(1000);
		// A new account starts at 0 points and is promised 10 for checking in.
		assertEquals("0积分", ((TextView) checkin.findViewById(R.id.tv1)).getText().toString());
		assertEquals("签到立即获得10积分", ((TextView) checkin.findViewById(R.id.tv3)).getText().toString());
		click(checkin, R.id.ll1_0);
		assertEquals("连续签到1天", toast("连续签到1天"));
		AppHost.run(1000);
		String added = ((TextView) checkin.findViewById(R.id.tv11)).getText().toString();
		assertEquals("+10积分", added); // as the screen promised
		// The points shown equal the "+10积分" label without its plus sign, that is "10积分".
		assertEquals(added.substring(1), ((TextView) checkin.findViewById(R.id.tv1)).getText().toString());
		click(checkin, R.id.ll1_0);
		assertEquals("今天已经签到了，明天再来吧！", ShadowToast.getTextOfLatestToast());

		Activity follow = open(checkin, R.id.ll1_1);
		click(follow, R.id.tv0);
		assertEquals("微博未安装！", ShadowToast.getTextOfLatestToast());
		Activity invite = open(AccountTest.me(t), R.id.rl3);
		assertTrue(invite instanceof CheckinAboutActivity);
		assertTrue(AppHost.texts(invite).contains("邀请好友"));
		click(invite, R.id.tv0);
		// Sharing the invite leaves "nothing shared" in the first UMSocialService log entry.
		assertTrue(ShadowLog.getLogsForTag("UMSocialService").get(0).msg.contains("nothing shared"));
	}

	static View row(Activity a, int i) {
		BaseAdapter adapter = ReflectionHelpers.getField(a, "addressAdapter");
		// Each call asks the adapter for a new view, with none to reuse, so the row shows the
		// adapter's data at that moment.
		return adapter.getView(i, null, (ViewGroup) a.findViewById(R.id.lv));
	}

	static void fill(String name, String phone, String address) {
		// Fills the name, phone and address fields of the newest dialog, then accepts it.
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.md_et00)).setText(name);
		((TextView) d.findViewById(R.id.md_et10)).setText(phone);
		((TextView) d.findViewById(R.id.md_et20)).setText(address);
		confirm();
	}

	@Test
	public void addressesAddEditDefaultDeleteAndPick() throws Exception {
		Activity list = open(AccountTest.me(signedIn("13700000300")), R.id.rl6);
		assertTrue(list instanceof ManageGetAddressActivity);
		assertEquals("暂时没有你的地址信息！", toast("暂时没有你的地址信息！"));
		click(list, R.id.right);
		fill("", "13700000300", "1号楼");
		assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
		fill("小王", "13700000300", "1号楼101");
		AppHost.run(1500);
		click(list, R.id.right);
		fill("小李", "13700000301", "2号楼202");
		AppHost.run(1500);
		// A row's first two texts are the name and phone, joined by two spaces, and then the
		// address.
		assertEquals("[小王  13700000300, 1号楼101]", AppHost.texts(row(list, 0)).subList(0, 2).toString());
		row(list, 0).findViewById(R.id.rl02).performClick();
		fill("小王", "13700000300", "3号楼303");
		AppHost.run(1500);
		assertEquals("3号楼303", AppHost.texts(row(list, 0)).get(1));

		// rl00 toggles a row's default flag, each time behind a prompt: "修改默认设置？" when setting it
		// and "取消默认设置？" when clearing it.
		row(list, 1).findViewById(R.id.rl00).performClick();
		assertEquals("修改默认设置？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.md_tv0)).getText().toString());
		confirm();
		AppHost.run(1500);
		BaseAdapter adapter = ReflectionHelpers.getField(list, "addressAdapter");
		assertTrue(((AddressItem) adapter.getItem(1)).isDefault());
		row(list, 1).findViewById(R.id.rl00).performClick();
		assertEquals("取消默认设置？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.md_tv0)).getText().toString());
		confirm();
		AppHost.run(1500);
		assertTrue(!((AddressItem) adapter.getItem(1)).isDefault());

		// rl01 removes the first address once confirmed, leaving one.
		row(list, 0).findViewById(R.id.rl01).performClick();
		confirm();
		AppHost.run(1500);
		assertEquals(1, adapter.getCount());
		((XListView) list.findViewById(R.id.lv)).performItemClick(row(list, 0), 1, 1);
		// Picking the remaining address finishes the screen with code 101 and the address as the
		// "bean" extra.
		assertTrue(list.isFinishing());
		assertEquals(101, shadowOf(list).getResultCode());
		assertTrue(shadowOf(list).getResultIntent().getSerializableExtra("bean") != null);
	}

	@Test
	public void recommendedAppsOpenTheirPage() throws Exception {
		Activity me = AccountTest.me(signedIn("13700000400"));
		assertEquals(View.VISIBLE, me.findViewById(R.id.rl8).getVisibility());
		Activity apps = open(me, R.id.rl8);
		assertTrue(apps instanceof TuijianActivity);
		AppHost.run(1500);
		XListView lv = apps.findViewById(R.id.lv);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) lv.getAdapter();
		assertTrue(adapter.getWrappedAdapter().getCount() > 0);
		lv.performItemClick(adapter.getView(1, null, lv), 1, 1);
		String title = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.md_tv0)).getText().toString();
		assertTrue(title, !title.contains("."));
		Activity page = null;
		while (shadowOf(apps).getNextStartedActivity() != null);
		// The loop above empties the queue of started intents, so nextStarted sees only what
		// accepting the prompt opens.
		confirm();
		page = AppHost.start(AppHost.nextStarted(apps, 2000));
		assertTrue(page instanceof WebActivity);
		assertTrue(page.getIntent().getStringExtra("url").contains("/page/app/pkg/"));
	}
}
