package common;

import android.widget.RadioGroup;
import android.widget.TabHost;

import app.express.AppSettings;

/**
 * The tab bar of the main screen, as AppSettings holds it.
 */
public class AppSession {

	public static RadioGroup getTabGroup() {
		return AppSettings.getRadioGroup();
	}

	public static TabHost getTabHost() {
		return AppSettings.getTabHost();
	}
}
