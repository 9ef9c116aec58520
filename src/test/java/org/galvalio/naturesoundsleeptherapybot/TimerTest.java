/*
 * Tests the sleep timer. Timer3 is opened from Main's menu, and TimerService is built directly,
 * because Robolectric only records the service starts that Timer3 asks for. startRequested hands
 * each recorded start to the service, and wait then moves simulated main-looper time so the
 * service's posted ticks update Timer3.tv.
 */
package org.galvalio.naturesoundsleeptherapybot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

	Context app = RuntimeEnvironment.getApplication();
	Main main;
	SDcard sdcard;
	Timer3 timer;
	TimerService service;

	@Before
	public void start() throws Exception {
		AndroidTabLayoutActivity tabs = Host.launch();
		main = (Main) Host.tab(tabs, null);
		sdcard = (SDcard) Host.tab(tabs, "SD Card");
		shadowOf(main).clickMenuItem(R.id.timer);
		Intent open = shadowOf(main).getNextStartedActivity();
		timer = (Timer3) Host.start(open.setClassName(app,
				app.getPackageManager().resolveActivity(open, 0).activityInfo.name));
		service = Robolectric.buildService(TimerService.class).create().get();
	}

	/** Hands each start that Timer3 asked for to the service, as the system would. */
	int startRequested() {
		// -1 means no start was recorded. When several starts are queued, each is delivered in
		// order, since a new start replaces the running countdown, and the count of the last one
		// is returned.
		int last = -1;
		for (Intent start; (start = shadowOf(timer).getNextStartedService()) != null;) {
			assertEquals(TimerService.class.getName(), start.getComponent().getClassName());
			service.onStartCommand(start, 0, 1);
			last = start.getIntExtra("countery", -1);
		}
		return last;
	}

	static void wait(int seconds) {
		// idleFor moves the main looper's clock and runs every tick that falls within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * One hour plus 15 minutes is 3600 + 900 = 4500 seconds, shown as 01:15:00 and as 01:14:59 one
	 * second later. After the remaining 4499 seconds the display reads zero and the service is
	 * stopped. Every built-in sound is then off with a new player, and SD slot 1 is stopped with
	 * its toggle and bar hidden.
	 */
	@Test
	public void anHourAndMinutesCountDownTheirTotalAndAtZeroEverySoundStops() throws Exception {
		Main.river1.performClick();
		Main.birds1.performClick();
		Host.pick(sdcard, sdcard.l1);
		SDcard.s1.performClick();
		MediaPlayer river = Main.river2, own = SDcard.m1;

		timer.h1.performClick();
		timer.m15.performClick();
		assertEquals(4500, startRequested());
		assertEquals("01:15:00", Timer3.tv.getText().toString());
		wait(1);
		assertEquals("01:14:59", Timer3.tv.getText().toString());
		assertTrue(river.isPlaying());

		wait(4499);
		assertEquals("00:00:00", Timer3.tv.getText().toString());
		assertEquals(TimerService.class.getName(),
				shadowOf(timer).getNextStoppedService().getComponent().getClassName());
		for (Object[] sound : MainTest.SOUNDS) {
			assertFalse(MainTest.button(sound).isChecked());
			assertEquals(View.INVISIBLE, MainTest.slider(sound).getVisibility());
			assertFalse(MainTest.player(sound).isPlaying());
		}
		assertFalse(river.isPlaying());
		assertNotSame(river, Main.river2);
		assertFalse(own.isPlaying());
		assertFalse(SDcard.s1.isChecked());
		assertEquals(View.INVISIBLE, SDcard.s1.getVisibility());
		assertEquals(View.INVISIBLE, SDcard.v1.getVisibility());
	}

	/**
	 * With no timer running, Stop only shows a message and stops no service. After 2 h 30 min
	 * (9000 s) is started, Stop stops the service and clears every option. onDestroy is called by
	 * hand, as the system would, to remove the pending ticks; five more seconds then leave the
	 * message unchanged.
	 */
	@Test
	public void stopEndsTheCountdownAndClearsTheOptionsOrSaysNoTimerRuns() throws Exception {
		timer.stopt.performClick();
		assertEquals("Timer Already Stoped", Timer3.tv.getText().toString());
		assertNull(shadowOf(timer).getNextStoppedService());

		timer.h2.performClick();
		timer.m30.performClick();
		assertEquals(9000, startRequested());
		timer.stopt.performClick();
		assertEquals(TimerService.class.getName(),
				shadowOf(timer).getNextStoppedService().getComponent().getClassName());
		service.onDestroy();
		for (RadioButton option : new RadioButton[] { Timer3.h1, Timer3.h2, Timer3.h3, Timer3.m5,
				Timer3.m15, Timer3.m30, Timer3.m45 }) {
			assertFalse(option.isChecked());
		}
		assertEquals("Timer Stoped", Timer3.tv.getText().toString());
		wait(5);
		assertEquals("Timer Stoped", Timer3.tv.getText().toString());
	}
}
