/*
 * Drives the signed-in Me tab and its profile screens under Robolectric, using shared helpers from
 * AccountTest, AppHost, HomeTest and WalletTest to sign in, start screens and run the main looper.
 * The profile test saves a nickname, toggles the gender and replaces the avatar twice, once from
 * the gallery and once from the camera. Both avatar changes go through the avatar helper, which
 * expects the crop screen to confirm with a toast and then finish. The real-name test fills the
 * check form on a new account and picks a school through a city list and a school list. Each test
 * signs in before it opens any screen.
 */
package com.selravel.expressman;

import static com.selravel.expressman.AccountTest.click;
import static com.selravel.expressman.AccountTest.open;
import static com.selravel.expressman.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import com.selravel.expressman.account.CutImageActivity;
import com.selravel.expressman.account.PersonalInformationActivity;
import com.selravel.expressman.account.RealNameAuthenticationActivity;

/** The Me tab, the profile (nickname, gender, avatar) and the real-name check. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Signs in before starting the app so that the Me tab returned from the fresh start shows this
	 * account.
	 */
	static Activity signedInMe() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		return AccountTest.me(AppStart.start());
	}

	/**
	 * Creates any missing parent folders, then writes a blank 60×40 RGB PNG, so the picker and
	 * crop screens receive a real image they can decode.
	 */
	static void png(File file) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	/** Picks a photo from the camera or gallery dialog row, crops it and uploads it. */
	static void avatar(Activity info, int row, Intent result) {
		// tv0 opens the photo source dialog, and row chooses which of its entries is tapped.
		click(info, R.id.tv0);
		ShadowDialog.getLatestDialog().findViewById(row).performClick();
		// Takes the intent the dialog row launched and answers it with RESULT_OK and result, which
		// must lead the screen to start the crop screen within 2000 ms.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, result);
		Activity cut = AppHost.start(AppHost.nextStarted(info, 2000));
		assertTrue(cut instanceof CutImageActivity);
		TextView sure = cut.findViewById(R.id.sure);
		long end = System.currentTimeMillis() + 10000;
		// Polls every 50 ms for up to 10 s until the sure button shows the upload label, which the
		// crop screen shows once the image is ready.
		while (!"上传头像".equals(sure.getText().toString()) && System.currentTimeMillis() < end) {
			AppHost.run(50);
		}
		// a tap again after a dropped connection, as a person would
		for (int i = 0; i < 3 && !cut.isFinishing(); i++) {
			// The toast is cleared before each tap so that the inner wait ends only on the reply
			// to that tap; there are at most three taps, each waiting up to 10 s.
			ShadowToast.reset();
			sure.performClick();
			for (end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end;) {
				AppHost.run(50);
			}
		}
		// Only the last toast is checked, so earlier failed taps do not fail the test if a later
		// tap succeeds.
		assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(cut.isFinishing());
	}

	@Test
	public void meTabProfileNicknameGenderAndAvatar() throws Exception {
		Activity me = signedInMe();
		assertTrue(AppHost.texts(me).contains(AppHost.PHONE));
		Activity info = open(me, R.id.rl0);
		assertTrue(info instanceof PersonalInformationActivity);
		AppHost.run(1000);
		assertTrue(AppHost.texts(info).contains(AppHost.PHONE));

		// tv1 opens the nickname dialog: a nickname of a single space must be refused with a
		// toast, while a real nickname must appear in tv2 after 1500 ms.
		click(info, R.id.tv1);
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.md_et00)).setText(" ");
		d.findViewById(R.id.md_tv3).performClick();
		assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
		((TextView) d.findViewById(R.id.md_et00)).setText("小明同学");
		d.findViewById(R.id.md_tv3).performClick();
		AppHost.run(1500);
		assertEquals("小明同学", ((TextView) info.findViewById(R.id.tv2)).getText().toString());

		// Gender toggles, so the expected value is the opposite of what tv4 showed before the tap:
		// 女 becomes 男, and any other value becomes 女.
		String sex = ((TextView) info.findViewById(R.id.tv4)).getText().toString();
		click(info, R.id.tv3);
		AppHost.run(1500);
		assertEquals("女".equals(sex) ? "男" : "女", ((TextView) info.findViewById(R.id.tv4)).getText().toString());

		// The gallery path gets its image through a file URI under the cache folder.
		File picked = new File(info.getCacheDir(), "picked.png");
		png(picked);
		avatar(info, R.id.md_tv2, new Intent().setData(Uri.fromFile(picked)));
		// The camera path reads its photo from avatarPath under external storage, so a PNG is
		// written there before the capture intent, which has no data, is returned.
		png(new File(Environment.getExternalStorageDirectory(), (String) ReflectionHelpers.getField(info, "avatarPath")));
		avatar(info, R.id.md_tv1, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
	}

	@Test
	public void realNameCheck() throws Exception {
		// a new account has no school yet: it is picked on the check itself
		WalletTest.account("13700000500", "");
		AppHost.signIn("13700000500", "123456");
		Activity real = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RealNameAuthenticationActivity.class));
		AppHost.run(1000);
		((TextView) real.findViewById(R.id.rl0_et0)).setText("张三");
		((TextView) real.findViewById(R.id.rl0_et1)).setText("110105194912310021");
		// The first ID number is refused for its check code; the second differs only in its last
		// character.
		click(real, R.id.sure);
		assertEquals("身份证号校验码不正确", ShadowToast.getTextOfLatestToast());
		((TextView) real.findViewById(R.id.rl0_et1)).setText("11010519491231002X");
		// With a valid number the missing school becomes the next error.
		click(real, R.id.sure);
		assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
		Activity cities = open(real, R.id.rl0_et2);
		ListView list = cities.findViewById(R.id.lv);
		// The city list must load 4 rows; row 3 opens the school chooser, whose list must load 2
		// rows, and its row 1 is picked.
		HomeTest.until(() -> list.getAdapter().getCount() == 4);
		list.performItemClick(null, 3, 0);
		Activity schools = AppHost.start(HomeTest.next(cities, ".account.ChooseSchoolActivity"));
		ListView schoolList = schools.findViewById(R.id.lv);
		HomeTest.until(() -> schoolList.getAdapter().getCount() == 2);
		schoolList.performItemClick(null, 1, 0);
		// onResume is called directly on the check screen; after it, the school field must show
		// the picked school.
		ReflectionHelpers.callInstanceMethod(real, "onResume");
		assertEquals("武汉大学", ((TextView) real.findViewById(R.id.rl0_et2)).getText().toString());
		click(real, R.id.sure);
		assertEquals("认证成功", toast("认证成功"));
		assertTrue(real.isFinishing());
		// A newly started Me tab must then show the account as verified.
		assertEquals("已认证", ((TextView) AccountTest.me(AppStart.start()).findViewById(R.id.rl7_tv0)).getText().toString());
	}
}
