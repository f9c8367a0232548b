// Stand-in for the share SDK's SocializeConfig: the platforms the share panel offers.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

	private final List<h_2> platforms = new ArrayList<h_2>();

	/** Sets the platforms, in panel order. */
	public void a(h_2... platforms) {
		this.platforms.clear();
		this.platforms.addAll(Arrays.asList(platforms));
	}
}
