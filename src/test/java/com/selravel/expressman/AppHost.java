package com.selravel.expressman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * The host's part of a phone, under Robolectric: the server stand-in on the loopback port that the
 * build reserved (the app's base-URL setting points at it), activities started from the intents the
 * app fires, the main looper run while the app's background threads work, and what a screen shows.
 */
public class AppHost {

	static AppServer server;

	static synchronized void startServer() {
		if (server == null) try {
			server = AppServer.start(Integer.getInteger("server.port", 0));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the services the app asked for, as the system would. */
	@SuppressWarnings("unchecked")
	static void startServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				Robolectric.buildService(type, intent).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs the main looper for up to ms milliseconds of real time, letting background threads post. */
	static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			startServices();
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits up to ms for the activity to start another one, and returns that intent or null. */
	static Intent nextStarted(Activity activity, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			startServices();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null || System.currentTimeMillis() > end) {
				return intent;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return null;
			}
		}
	}

	/** Starts the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts a person sees on the screen, in layout order. */
	static List<String> texts(View root) {
		if (root.getWidth() == 0) {
			// lays the screen out as a phone's would, so lists show their rows
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** How many registered receivers take broadcasts with this action. */
	static int receivers(String action) {
		return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action)).size();
	}

	static void print(Activity activity) {
		System.out.println("[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts(activity)));
	}

	/** The account that the server stand-in seeds for a student. */
	static final String PHONE = "13900000001", PASSWORD = "123456";

	/** Signs in through the app's own login screen, as a person would, and returns that screen. */
	static Activity signIn(String phone, String password) {
		startServer();
		Activity login = Robolectric.buildActivity(com.selravel.expressman.account.LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.ed0)).setText(phone);
		((TextView) login.findViewById(R.id.ed1)).setText(password);
		login.findViewById(R.id.tv0).performClick();
		long end = System.currentTimeMillis() + 10000;
		while (!login.isFinishing() && System.currentTimeMillis() < end) {
			run(100);
		}
		return login;
	}
}
