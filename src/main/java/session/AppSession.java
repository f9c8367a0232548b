package session;

import app.express.AppSettings;
import event.AddressSelectedEvent;

/**
 * Passes an event a screen posted (such as a picked address) to the screen that asked.
 */
public class AppSession {

	public static synchronized void post(Object event) {
		// a picked address goes to the bring-along form, which reads it on resume
		if (event instanceof AddressSelectedEvent)
			AppSettings.setSelectedAddress((AddressSelectedEvent) event);
	}
}
