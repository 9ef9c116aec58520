/*
 * Starts the app the way Host does and prints the two tab labels and the text of every button on
 * the first tab's screen; it asserts nothing, so it passes whatever it prints.
 */
package org.galvalio.naturesoundsleeptherapybot;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as its host would and prints what its first screen shows:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		AndroidTabLayoutActivity tabs = Host.launch();
		System.out.println("Tabs: " + Host.spec(tabs, "In Built").getIndicatorLabel() + " | "
				+ Host.spec(tabs, "SD Card").getIndicatorLabel());
		Activity first = Host.tab(tabs, null);
		StringBuilder buttons = new StringBuilder();
		list(first.getWindow().getDecorView(), buttons);
		System.out.println("First tab (" + first.getClass().getSimpleName() + "):" + buttons);
	}

	/**
	 * Walks the view tree depth first and does not look inside a Button. Toggles are Buttons too,
	 * so each one is printed with the text it currently shows.
	 */
	static void list(View view, StringBuilder buttons) {
		if (view instanceof Button) {
			buttons.append("\n  [").append(((Button) view).getText()).append("]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				list(((ViewGroup) view).getChildAt(i), buttons);
			}
		}
	}
}
