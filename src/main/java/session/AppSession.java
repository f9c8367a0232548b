package session;

import app.express.AppSettings;
import event.AddressSelectedEvent;

/**
 * Holds the last event a screen posted (such as a picked address) for the screen that asked.
 */
public class AppSession {

	private static Object lastEvent;

	public static synchronized void post(Object event) {
		lastEvent = event;
		// a picked address goes to the bring-along form, which reads it on resume
		if (event instanceof AddressSelectedEvent)
			AppSettings.setSelectedAddress((AddressSelectedEvent) event);
	}

	public static synchronized Object getLastEvent() {
		return lastEvent;
	}
}
