/*
 * Runnable that passes its stored File to ResUtil.access$6100 when run.
 */
package com.umeng.socialize.utils;

import java.io.File;

class k_2 implements Runnable {

	private final File a;

	k_2(File file) {
		this.a = file;
	}

	@Override
	public void run() {
		ResUtil.access$6100(this.a);
	}
}
