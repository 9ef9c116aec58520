/*
 * Starts the app through Host's launcher lookup and checks the tab bar it builds: each tab's label
 * and icon by tag, then which screen the current tab and the SD card tab open.
 */
package org.galvalio.naturesoundsleeptherapybot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsBothTabsWithBuiltInSoundsInTheFirst() throws Exception {
		AndroidTabLayoutActivity tabs = Host.launch();
		// The tags "In Built" and "SD Card" differ from the labels shown; Host.spec finds a tab by
		// its tag.
		assertEquals("Built in", Host.spec(tabs, "In Built").getIndicatorLabel());
		assertNotNull(Host.spec(tabs, "In Built").getIndicatorIcon());
		assertEquals("SD card", Host.spec(tabs, "SD Card").getIndicatorLabel());
		assertNotNull(Host.spec(tabs, "SD Card").getIndicatorIcon());
		assertTrue(Host.tab(tabs, null) instanceof Main);
		assertTrue(Host.tab(tabs, "SD Card") instanceof SDcard);
	}
}
