package com.selravel.expressman;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part that Robolectric lacks: an activity embedded in another one, as the tab bar's
 * LocalActivityManager asks for. The child is created, started and resumed like a top activity,
 * its window is handed to the tab to show, and it is paused and resumed as its tab is left,
 * shown again, or its tab bar is paused and resumed.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {

	private static final int STARTED = 3, RESUMED = 4;

	private final Map<Activity, ActivityController<? extends Activity>> children = new HashMap<>();
	private final Map<Activity, Boolean> paused = new HashMap<>();

	@Implementation
	protected void moveToState(@ClassName("android.app.LocalActivityManager$LocalActivityRecord") Object record, int state) {
		Activity activity = ReflectionHelpers.getField(record, "activity");
		int current = ReflectionHelpers.getField(record, "curState");
		if (activity == null) {
			Intent intent = ReflectionHelpers.getField(record, "intent");
			try {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
				activity = controller.get();
				children.put(activity, controller);
				ReflectionHelpers.setField(record, "activity", activity);
				ReflectionHelpers.setField(record, "window", activity.getWindow());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		} else if (state == RESUMED && current != RESUMED) {
			if (!Boolean.TRUE.equals(paused.get(activity))) {
				children.get(activity).pause();
			}
			children.get(activity).resume();
			paused.put(activity, false);
		} else if (state == STARTED && current == RESUMED) {
			children.get(activity).pause();
			paused.put(activity, true);
		}
		ReflectionHelpers.setField(record, "curState", state);
	}
}
