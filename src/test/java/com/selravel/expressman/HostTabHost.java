package com.selravel.expressman;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost and TabSpec run in place of Robolectric's stand-ins, which keep no tab
 * content, so the tab bar shows its tabs' activities as on a phone.
 */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
