/*
 * Drives the account screens end to end under Robolectric against the AppServer test server:
 * logging in from the Me tab, registering with an SMS code, resetting the password, opening the
 * settings rows and logging out. The helpers start each screen through AppHost and run the looper
 * in short steps until the expected toast or server record appears, for at most ten seconds. Each
 * test depends on its own order of steps: every screen is opened from the previous one, and back
 * must run before the Me tab is checked, so that the tab bar and the tab resume and show the new
 * login state.
 */
package com.selravel.expressman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.selravel.expressman.account.LoginActivity;
import com.selravel.expressman.account.RegistActivity;
import com.selravel.expressman.account.ResetPasswordActivity;
import com.selravel.expressman.account.SetActivity;
import com.selravel.expressman.account.WebActivity;

import app.express.AppSettings;
import server.AppServer;

/** Log in, register, reset the password, settings and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** Runs the looper until the latest toast is the text, and returns the toast shown last. */
	static String toast(String text) {
		// Polls in 50 ms steps for at most ten seconds. On timeout it still returns the latest
		// toast, so the caller's assertEquals shows what actually appeared.
		long end = System.currentTimeMillis() + 10000;
		while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			AppHost.run(50);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Asks for an SMS code on the screen (phone in ed0, send button tv0) and returns it. */
	static String smsCode(Activity a, String phone) {
		type(a, R.id.ed0, phone);
		click(a, R.id.tv0);
		long end = System.currentTimeMillis() + 10000;
		// Waits up to ten seconds for the server to record a code for this phone.
		while (AppServer.lastSmsCode(phone) == null && System.currentTimeMillis() < end) {
			AppHost.run(50);
		}
		assertEquals("验证码已发送", toast("验证码已发送"));
		return AppServer.lastSmsCode(phone);
	}

	/** Opens the Me tab of the tab bar and returns its activity. */
	static Activity me(TabbarActivity t) {
		t.findViewById(R.id.radio_me).performClick();
		AppHost.run(1500);
		// Reads the tab bar's private localActivityManager field by reflection and takes the tab
		// activity registered under the id "me".
		return ((LocalActivityManager) ReflectionHelpers.getField(t, "localActivityManager")).getActivity("me");
	}

	/** Back on the tab bar from another screen: it and its tabs resume. */
	static void back(TabbarActivity t) {
		Activity tab = ((LocalActivityManager) ReflectionHelpers.getField(t, "localActivityManager")).getCurrentActivity();
		// Calls run in this order: tab bar pause, tab pause, tab bar resume, tab resume. The 1500
		// ms run afterwards lets queued work complete.
		for (String step : new String[] { "onPause", "onResume" }) {
			ReflectionHelpers.callInstanceMethod(t, step);
			ReflectionHelpers.callInstanceMethod(tab, step);
		}
		AppHost.run(1500);
	}

	/** Clicks the view and returns the screen it starts. */
	static <T extends Activity> T open(Activity a, int id) {
		while (org.robolectric.Shadows.shadowOf(a).getNextStartedActivity() != null);
		// Earlier started intents were drained first, so nextStarted sees only the one this click
		// starts; it waits up to 3000 ms.
		click(a, id);
		return AppHost.start(AppHost.nextStarted(a, 3000));
	}

	@Test
	public void logInFromMeTabAndNotThroughQqOrWeChat() {
		TabbarActivity t = AppStart.start();
		Activity me = me(t);
		// A signed-out Me tab shows the login prompt.
		assertTrue(AppHost.texts(me).contains("请登录"));
		Activity login = open(me, R.id.rl0);
		assertTrue(login instanceof LoginActivity);
		click(login, R.id.tv0);
		// An empty phone number is refused at once, so the toast is read without running the
		// looper.
		assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.ed0, AppHost.PHONE);
		type(login, R.id.ed1, "wrong-pass");
		click(login, R.id.tv0);
		// A wrong password goes to the server, so the helper waits for the reply's toast.
		assertEquals("手机号或密码错误", toast("手机号或密码错误"));
		click(login, R.id.ll0_tv1);
		// Both third-party sign-in buttons only show an authorization-error toast.
		assertEquals("授权错误", ShadowToast.getTextOfLatestToast());
		click(login, R.id.ll0_tv0);
		assertEquals("授权错误", ShadowToast.getTextOfLatestToast());
		type(login, R.id.ed1, AppHost.PASSWORD);
		click(login, R.id.tv0);
		assertEquals("登录成功！", toast("登录成功！"));
		// A successful login closes the login screen, and after back the Me tab lists the
		// signed-in phone.
		assertTrue(login.isFinishing());
		back(t);
		assertTrue(AppHost.texts(me).contains(AppHost.PHONE));
	}

	@Test
	public void registerWithSmsCodeThenResetPassword() {
		TabbarActivity t = AppStart.start();
		Activity me = me(t);
		// The register screen is reached through the login screen's tv1 link.
		Activity a = open(open(me, R.id.rl0), R.id.tv1);
		assertTrue(a instanceof RegistActivity);
		Activity web = open(a, R.id.tv2);
		assertTrue(web instanceof WebActivity);
		assertTrue(web.getIntent().getStringExtra("url").endsWith("/page/agreement"));
		String phone = "13911112222";
		String code = smsCode(a, phone);
		type(a, R.id.ed1, "secret1");
		click(a, R.id.tv3);
		// A phone and password without a code are refused locally.
		assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
		// Picks a code certain to differ from the real one: if the sent code is "0000" it types
		// "1111", otherwise it types "0000".
		type(a, R.id.ed3, "0000".equals(code) ? "1111" : "0000");
		click(a, R.id.tv3);
		assertEquals("验证码错误", toast("验证码错误"));
		type(a, R.id.ed3, code);
		click(a, R.id.tv3);
		assertEquals("注册成功", toast("注册成功"));
		// Gives the screen time to close after the success toast. If it has not closed, the assert
		// message prints the latest toast.
		AppHost.run(1500);
		assertTrue(ShadowToast.getTextOfLatestToast(), a.isFinishing());
		back(t);
		// Registration leaves the new phone signed in, so the Me tab shows it.
		assertTrue(AppHost.texts(me).contains(phone));

		// The reset screen is opened from the Me tab's rl4 row and used for the same phone.
		Activity reset = open(me, R.id.rl4);
		assertTrue(reset instanceof ResetPasswordActivity);
		code = smsCode(reset, phone);
		type(reset, R.id.ed1, "secret/2");
		type(reset, R.id.ed2, code);
		click(reset, R.id.tv1);
		assertEquals("密码已重置", toast("密码已重置"));
		AppHost.run(1500);
		// The first test showed that a successful login closes the login screen, so this checks
		// that the new password works.
		assertTrue(AppHost.signIn(phone, "secret/2").isFinishing());
	}

	@Test
	public void settingsRowsAndLogOut() {
		// Signs in before the app starts, so the tab bar comes up with a user.
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		TabbarActivity t = AppStart.start();
		Activity me = me(t);
		Activity set = open(me, R.id.right);
		assertTrue(set instanceof SetActivity);
		click(set, R.id.tv0);
		// Clearing the cache answers at once, with no looper run.
		assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
		String[] pages = { "/page/message", "/page/about", "/page/link" };
		int[] rows = { R.id.tv1, R.id.tv2, R.id.tv3 };
		// Rows and page suffixes pair by index: tv1 opens /page/message, tv2 opens /page/about,
		// tv3 opens /page/link.
		for (int i = 0; i < rows.length; i++) {
			Activity web = open(set, rows[i]);
			assertTrue(web.getIntent().getStringExtra("url").endsWith(pages[i]));
		}
		click(set, R.id.quit);
		// Quit asks for confirmation, and md_tv3 on the latest dialog confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.md_tv3).performClick();
		assertEquals("退出成功！", toast("退出成功！"));
		assertTrue(set.isFinishing());
		// Logging out clears the stored user, so after back the Me tab shows the login prompt
		// again.
		assertNull(AppSettings.getUserInfo());
		back(t);
		assertTrue(AppHost.texts(me).contains("请登录"));
	}
}
