package com.selravel.expressman;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.express.AppSettings;

/**
 * The app's start, as a phone runs it: Robolectric creates MyApplication from the manifest, the
 * launcher WelcomeActivity shows the splash, the first run goes through the tutorial, then the tab
 * bar opens on the home tab. It prints what each screen shows. Run it with
 * `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Runs the start and returns the tab bar it ends on. */
	static TabbarActivity start() {
		AppHost.startServer();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AppHost.print(welcome);
		Intent next = AppHost.nextStarted(welcome, 10000);
		Activity screen = AppHost.start(next);
		AppHost.print(screen);
		if (!(screen instanceof TabbarActivity)) {
			// first run: the tutorial's last page enters the app
			View enter = screen.findViewById(R.id.tv_btn);
			enter.performClick();
			screen = AppHost.start(AppHost.nextStarted(screen, 5000));
		}
		AppHost.run(4000);
		TabbarActivity tabbar = (TabbarActivity) screen;
		printTabs(tabbar);
		return tabbar;
	}

	static void printTabs(TabbarActivity tabbar) {
		AppHost.print(tabbar);
		TabHost tabs = AppSettings.getTabHost();
		System.out.println("  tab " + tabs.getCurrentTabTag() + ": " + String.join(" | ", AppHost.texts(tabs.getCurrentView())));
	}

	@Test
	public void run() {
		start();
	}
}
