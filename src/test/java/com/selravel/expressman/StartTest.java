package com.selravel.expressman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.express.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunGoesThroughTutorialToHomeTab() {
		TabbarActivity tabbar = AppStart.start();
		assertEquals("main", AppSettings.getTabHost().getCurrentTabTag());
		assertTrue(AppHost.texts(tabbar).size() > 0);
	}
}
