/*
 * Tests the SD card tab, whose six slots each have a Load button, a play toggle, a volume bar, a
 * player and a flag, named in SLOTS and read by reflection. Host.pick presses Load and answers the
 * picker with Host.SOUND, which Host's media provider maps to a file. The tests cover loading and
 * reloading, picks with no file path, toggling and looping, the bars, the back key, both menus,
 * Exit from the menu and the Exit screen.
 */
package org.galvalio.naturesoundsleeptherapybot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SDcardTest {

	/** Load button, toggle, bar, player, flag and the bar's stream of each slot. */
	static final Object[][] SLOTS = {
			{ "l1", "s1", "v1", "m1", "musicplaying", AudioManager.STREAM_RING },
			{ "l2", "s2", "v2", "m2", "musicplaying2", AudioManager.STREAM_RING },
			{ "l3", "s3", "v3", "m3", "musicplaying3", AudioManager.STREAM_ALARM },
			{ "l4", "s4", "v4", "m4", "musicplaying4", AudioManager.STREAM_NOTIFICATION },
			{ "l5", "s5", "v5", "m5", "musicplaying5", AudioManager.STREAM_DTMF },
			{ "l6", "s6", "v6", "m6", "musicplaying6", AudioManager.STREAM_ALARM } };

	Context app = RuntimeEnvironment.getApplication();
	SDcard sdcard;

	@Before
	public void start() throws Exception {
		sdcard = (SDcard) Host.tab(Host.launch(), "SD Card");
	}

	/**
	 * get(sdcard) serves both the instance buttons such as l1 and the static toggles and players
	 * such as s1 and m1, because the instance argument is ignored for a static field.
	 */
	Object field(Object[] slot, int column) throws Exception {
		return SDcard.class.getDeclaredField((String) slot[column]).get(sdcard);
	}

	Button load(Object[] slot) throws Exception {
		return (Button) field(slot, 0);
	}

	ToggleButton toggle(Object[] slot) throws Exception {
		return (ToggleButton) field(slot, 1);
	}

	SeekBar bar(Object[] slot) throws Exception {
		return (SeekBar) field(slot, 2);
	}

	MediaPlayer player(Object[] slot) throws Exception {
		return (MediaPlayer) field(slot, 3);
	}

	/**
	 * Resetting after the check stops a later check from passing on an earlier toast.
	 */
	void assertAskedForASound() {
		assertEquals("Load a Nature sound", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	/**
	 * Each slot's Load must open a chooser wrapping ACTION_PICK on external audio. The picked Uri,
	 * not the file path that the provider reports, becomes the player's data source, and the
	 * slot's toggle and bar become visible.
	 */
	@Test
	public void loadOpensTheAudioPickerAndLoadsThePickedSoundIntoItsSlot() throws Exception {
		for (Object[] slot : SLOTS) {
			ShadowActivity.IntentForResult picker = Host.pick(sdcard, load(slot));
			assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
			Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
			assertEquals(DataSource.toDataSource(app, Host.SOUND), shadowOf(player(slot)).getDataSource());
			assertEquals(View.VISIBLE, toggle(slot).getVisibility());
			assertEquals(View.VISIBLE, bar(slot).getVisibility());
		}
		// Loading into a playing slot stops it first; a cancelled pick leaves it ready to play on.
		Object[] first = SLOTS[0];
		toggle(first).performClick();
		MediaPlayer playing = player(first);
		// As on a device, a player that is not ready throws when it is started.
		shadowOf(playing).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		// Pressing Load, before any result comes back, already pauses the playing slot and clears
		// its toggle and flag.
		load(first).performClick();
		assertFalse(playing.isPlaying());
		assertFalse(toggle(first).isChecked());
		assertFalse(SDcard.musicplaying);
		ShadowActivity shadow = shadowOf(sdcard);
		// A cancelled pick returns no data intent.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		toggle(first).performClick();
		// With ASSERT set, starting an unprepared player would throw, so playback here shows that
		// the cancelled pick kept the player prepared.
		assertTrue(playing.isPlaying());
		// A new pick replaces the player and lets the old one go.
		Host.pick(sdcard, load(first));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertNotSame(playing, player(first));
	}

	/**
	 * The "downloads" provider returns a null cursor for item 1 and, for item 2, an empty cursor
	 * without the file column. In both cases the slot must still load the picked Uri as its data
	 * source. Subclassing Host.MediaProvider reuses its stub methods.
	 */
	@Test
	public void aPickWhoseProviderGivesNoFilePathStillLoadsTheSound() throws Exception {
		ShadowContentResolver.registerProviderInternal("downloads", new Host.MediaProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return uri.getLastPathSegment().equals("1") ? null : new MatrixCursor(new String[] { "_display_name" });
			}
		});
		ShadowActivity shadow = shadowOf(sdcard);
		for (Uri picked : new Uri[] { Uri.parse("content://downloads/1"), Uri.parse("content://downloads/2") }) {
			sdcard.l2.performClick();
			shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().setData(picked));
			assertEquals(DataSource.toDataSource(app, picked), shadowOf(SDcard.m2).getDataSource());
		}
	}

	/**
	 * On an empty slot the toggle shows the load prompt, stays unchecked and creates no player.
	 * Once a sound is loaded, the toggle plays it; forcing completion and firing the completion
	 * listener must start it again, which is how looping is checked here. A second press pauses
	 * the player (PAUSED) rather than releasing it.
	 */
	@Test
	public void toggleAsksForASoundOnAnEmptySlotAndPlaysPausesAndLoopsALoadedOne() throws Exception {
		for (Object[] slot : SLOTS) {
			toggle(slot).performClick();
			assertAskedForASound();
			assertFalse(toggle(slot).isChecked());
			assertNull(player(slot));

			Host.pick(sdcard, load(slot));
			toggle(slot).performClick();
			assertTrue(player(slot).isPlaying());
			shadowOf(player(slot)).setState(ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
			shadowOf(player(slot)).invokeCompletionListener();
			assertTrue(slot[1] + " loops", player(slot).isPlaying());
			toggle(slot).performClick();
			assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player(slot)).getState());
		}
	}

	/**
	 * Before anything is loaded, a bar still sets its stream and shows the load prompt. After a
	 * load, a bar scales its player as Main's sliders do: full gives 1, progress 1 gives 0.2, and
	 * progress 0 mutes the stream while the player stays at 0.2.
	 */
	@Test
	public void eachBarSetsItsStreamAndItsPlayersVolumeAndTheMasterBarTheMusicStream() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		for (Object[] slot : SLOTS) {
			int stream = (Integer) slot[5];
			bar(slot).setProgress(2);
			assertEquals(2, audio.getStreamVolume(stream));
			assertAskedForASound();

			Host.pick(sdcard, load(slot));
			bar(slot).setProgress(bar(slot).getMax());
			assertEquals(1f, shadowOf(player(slot)).getLeftVolume(), 0f);
			bar(slot).setProgress(1);
			assertEquals(slot[2] + " sets its stream", 1, audio.getStreamVolume(stream));
			assertEquals(slot[2] + " low", 0.2f, shadowOf(player(slot)).getLeftVolume(), 0f);
			bar(slot).setProgress(0);
			assertEquals(0, audio.getStreamVolume(stream));
			assertEquals(0.2f, shadowOf(player(slot)).getLeftVolume(), 0f);
		}
		// v7 is the tab's master bar; it sets STREAM_MUSIC, the stream the volume keys act on.
		SDcard.v7.setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("the volume keys", AudioManager.STREAM_MUSIC, sdcard.getVolumeControlStream());
	}

	@Test
	public void backOpensTheHomeScreenAndTheSoundsKeepPlaying() throws Exception {
		Host.pick(sdcard, sdcard.l1);
		SDcard.s1.performClick();
		sdcard.onBackPressed();
		Intent home = shadowOf(sdcard).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// The home intent must also carry FLAG_ACTIVITY_NEW_TASK, and the loaded sound in slot 1
		// keeps playing.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(SDcard.m1.isPlaying());
	}

	@Test
	public void menuHelpAndTimerOpenTheirScreens() throws Exception {
		shadowOf(sdcard).clickMenuItem(R.id.help);
		Intent help = shadowOf(sdcard).getNextStartedActivity();
		assertEquals(Help.class.getName(), app.getPackageManager().resolveActivity(help, 0).activityInfo.name);
		shadowOf(sdcard).clickMenuItem(R.id.timer);
		Intent timer = shadowOf(sdcard).getNextStartedActivity();
		// FLAG_ACTIVITY_SINGLE_TOP lets a timer screen that is already on top be reused rather
		// than stacked.
		assertTrue((timer.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		assertEquals(Timer3.class.getName(), app.getPackageManager().resolveActivity(timer, 0).activityInfo.name);
	}

	@Test
	public void menuExitStopsTheTimerServiceBeforeEndingTheProcess() throws Exception {
		// This exit path calls System.exit, which the JVM checks as the permission
		// "exitVM.<status>". Throwing on that permission turns the exit into a SecurityException
		// and keeps the test JVM running.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
				if (permission.getName().startsWith("exitVM")) {
					throw new SecurityException(permission.getName());
				}
			}
		});
		try {
			shadowOf(sdcard).clickMenuItem(R.id.exit);
			fail("the process goes on");
		} catch (SecurityException exit) {
			// Status 0, and the service stop was already recorded before the exit was attempted.
			assertEquals("exitVM.0", exit.getMessage());
			assertEquals(TimerService.class.getName(),
					shadowOf(sdcard).getNextStoppedService().getComponent().getClassName());
		} finally {
			// Restored in finally so that later tests can exit normally.
			System.setSecurityManager(before);
		}
	}

	/**
	 * Slots 4 and 5 play, and slot 6 is loaded but never played. Exit's se button must pause each
	 * playing player while leaving its toggle checked, leave the unplayed one PREPARED, move the
	 * task to the back and start the tab activity again. Exit's e button kills the process.
	 */
	@Test
	public void exitScreenEndsTheProcessOrPausesEveryPlayingSoundAndReopensTheTabs() throws Exception {
		Host.pick(sdcard, sdcard.l4);
		SDcard.s4.performClick();
		Host.pick(sdcard, sdcard.l5);
		SDcard.s5.performClick();
		Host.pick(sdcard, sdcard.l6);
		Exit exit = (Exit) Host.start(new Intent(app, Exit.class));

		exit.se.performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(SDcard.m5).getState());
		assertTrue(SDcard.s5.isChecked());
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(SDcard.m4).getState());
		assertTrue(SDcard.s4.isChecked());
		// A loaded sound that never played is left as it is.
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(SDcard.m6).getState());
		assertTrue(shadowOf(exit).isTaskMovedToBack());
		assertEquals(AndroidTabLayoutActivity.class.getName(),
				shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

		exit.e.performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
