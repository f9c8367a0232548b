package com.selravel.expressman;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that Robolectric lacks: an activity embedded in another one, as the tab bar's
 * LocalActivityManager asks for. The child is created, started and resumed like a top activity,
 * and its window is handed to the tab to show.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {

	@Implementation
	protected void moveToState(@ClassName("android.app.LocalActivityManager$LocalActivityRecord") Object record, int state) {
		if (ReflectionHelpers.getField(record, "activity") == null) {
			Intent intent = ReflectionHelpers.getField(record, "intent");
			try {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
				ReflectionHelpers.setField(record, "activity", activity);
				ReflectionHelpers.setField(record, "window", activity.getWindow());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		ReflectionHelpers.setField(record, "curState", state);
	}
}
