/*
 * Tests the built-in sounds screen through Main's static buttons, players, sliders and flags,
 * which it reads by reflection from the names in SOUNDS. Each test starts from a fresh
 * Host.launch, so the player setup and cleared statics that Host gives hold throughout. The tests
 * cover switching each sound on and off, the volume sliders, Randomize, saved state, the back key
 * and each menu item.
 */
package org.galvalio.naturesoundsleeptherapybot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** Button, player, slider, flag and the slider's stream of each sound, as Main pairs them. */
	static final Object[][] SOUNDS = {
			{ "river1", "river2", "ac3", "musicPlaying", AudioManager.STREAM_DTMF },
			{ "rainyday1", "rainyday2", "ac1", "musicPlaying2", AudioManager.STREAM_RING },
			{ "thunder1", "thunder2", "ac2", "musicPlaying3", AudioManager.STREAM_ALARM },
			{ "seaside1", "seaside2", "ac10", "musicPlaying4", AudioManager.STREAM_DTMF },
			{ "melody1", "melody2", "ac4", "musicPlaying5", AudioManager.STREAM_NOTIFICATION },
			{ "flute1", "flute2", "ac11", "musicPlaying6", AudioManager.STREAM_RING },
			{ "rain1", "rain2", "ac15", "musicPlaying7", AudioManager.STREAM_RING },
			{ "ocean1", "ocean2", "ac16", "musicPlaying8", AudioManager.STREAM_DTMF },
			{ "storm1", "storm2", "ac14", "musicPlaying9", AudioManager.STREAM_NOTIFICATION },
			{ "piano1", "piano2", "ac7", "musicPlaying10", AudioManager.STREAM_ALARM },
			{ "meditation1", "meditation2", "ac5", "musicPlaying11", AudioManager.STREAM_DTMF },
			{ "humming1", "humming2", "ac6", "musicPlaying12", AudioManager.STREAM_RING },
			{ "monkchant1", "monkchant2", "ac13", "musicPlaying13", AudioManager.STREAM_ALARM },
			{ "night1", "night2", "ac8", "musicPlaying14", AudioManager.STREAM_NOTIFICATION },
			{ "waterfall1", "waterfall2", "ac9", "musicPlaying15", AudioManager.STREAM_NOTIFICATION },
			{ "birds1", "birds2", "ac12", "musicPlaying16", AudioManager.STREAM_ALARM } };

	/**
	 * The application context, used here for the audio service, the default preferences and
	 * resolving the intents that the menus start.
	 */
	Context app = RuntimeEnvironment.getApplication();
	Main main;

	@Before
	public void start() throws Exception {
		// Host.tab with a null tag starts the current tab's screen, which LaunchTest shows is
		// Main.
		main = (Main) Host.tab(Host.launch(), null);
	}

	/**
	 * The field is looked up on every call rather than kept, so a player that Main swaps for a new
	 * one is seen at once; get(null) works only because each named field is static, and a misspelt
	 * name fails with NoSuchFieldException.
	 */
	static Object field(Object[] sound, int column) throws Exception {
		return Main.class.getDeclaredField((String) sound[column]).get(null);
	}

	static ToggleButton button(Object[] sound) throws Exception {
		return (ToggleButton) field(sound, 0);
	}

	static MediaPlayer player(Object[] sound) throws Exception {
		return (MediaPlayer) field(sound, 1);
	}

	static SeekBar slider(Object[] sound) throws Exception {
		return (SeekBar) field(sound, 2);
	}

	/**
	 * The flag column holds a Boolean that is unboxed here, so a null field would throw.
	 */
	static boolean playing(Object[] sound) throws Exception {
		return (Boolean) field(sound, 3);
	}

	/**
	 * Every sound is switched on and then off before the next one, so only one plays at a time.
	 * Switching off must release the player (state END) and put a new, stopped player in its
	 * place.
	 */
	@Test
	public void eachButtonStartsItsSoundLoopingWithItsSliderAndStopsIt() throws Exception {
		for (Object[] sound : SOUNDS) {
			button(sound).performClick();
			assertTrue(sound[0] + " plays", player(sound).isPlaying());
			assertTrue(player(sound).isLooping());
			assertTrue(button(sound).isChecked());
			assertEquals(sound[2] + " shown", View.VISIBLE, slider(sound).getVisibility());

			// Kept because the field reads after the second click return the replacement player.
			MediaPlayer before = player(sound);
			button(sound).performClick();
			assertEquals(sound[0] + " lets its player go", ShadowMediaPlayer.State.END, shadowOf(before).getState());
			assertNotSame(before, player(sound));
			assertFalse(player(sound).isPlaying());
			assertFalse(button(sound).isChecked());
			assertEquals(View.INVISIBLE, slider(sound).getVisibility());
		}
	}

	/**
	 * For each slider, full progress gives its player volume 1, progress 1 sets its stream to 1
	 * and its player to 0.2, and progress 0 mutes the stream while the player stays at 0.2. The
	 * stream follows the slider to 0, but the player does not go below 0.2.
	 */
	@Test
	public void eachSliderSetsItsStreamAndItsPlayersVolumeAndTheMasterBarTheMusicStream() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		for (Object[] sound : SOUNDS) {
			int stream = (Integer) sound[4];
			slider(sound).setProgress(slider(sound).getMax());
			assertEquals(1f, shadowOf(player(sound)).getLeftVolume(), 0f);
			slider(sound).setProgress(1);
			assertEquals(sound[2] + " sets its stream", 1, audio.getStreamVolume(stream));
			assertEquals(sound[2] + " low", 0.2f, shadowOf(player(sound)).getLeftVolume(), 0f);
			slider(sound).setProgress(0);
			assertEquals(0, audio.getStreamVolume(stream));
			assertEquals(0.2f, shadowOf(player(sound)).getLeftVolume(), 0f);
		}
		// The middle of a slider gives half the volume.
		Main.ac3.setMax(4);
		// With a max of 4, progress 2 must give exactly 0.5.
		Main.ac3.setProgress(2);
		assertEquals(0.5f, shadowOf(Main.river2).getLeftVolume(), 0f);
		((SeekBar) main.findViewById(R.id.volbar)).setProgress(3);
		// The master bar sets STREAM_MUSIC to its progress, and that is also the stream the volume
		// keys act on for this screen.
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("the volume keys", AudioManager.STREAM_MUSIC, main.getVolumeControlStream());
	}

	/**
	 * Starts the river, then presses Randomize up to 2000 times until both a switch-off of the
	 * river and a switch-on of some sound have been seen. Each press may change at most one flag,
	 * and a changed sound must have its player, button and slider agree with that flag. If random
	 * choice never yields both cases, the cap ends the loop and the last assert fails.
	 */
	@Test
	public void randomizeSwitchesAtMostOneSoundPerPress() throws Exception {
		Main.river1.performClick();
		boolean riverSwitchedOff = false, oneSwitchedOn = false;
		for (int press = 0; press < 2000 && !(riverSwitchedOff && oneSwitchedOn); press++) {
			// The players are kept from before the press because a switched-off sound gets a new
			// player, and only the old one can show it was released.
			boolean[] before = new boolean[16];
			MediaPlayer[] players = new MediaPlayer[16];
			for (int i = 0; i < 16; i++) {
				before[i] = playing(SOUNDS[i]);
				players[i] = player(SOUNDS[i]);
			}
			main.ran.performClick();
			int changed = 0;
			for (int i = 0; i < 16; i++) {
				if (before[i] == playing(SOUNDS[i])) {
					continue;
				}
				changed++;
				Object[] sound = SOUNDS[i];
				assertEquals(playing(sound), player(sound).isPlaying());
				assertEquals(playing(sound), button(sound).isChecked());
				assertEquals(playing(sound) ? View.VISIBLE : View.INVISIBLE, slider(sound).getVisibility());
				if (playing(sound)) {
					oneSwitchedOn = true;
					// A sound switched on by Randomize plays at main.rv, which must lie between
					// 0.01 and 1.
					assertTrue(main.rv >= 0.01f && main.rv <= 1f);
					assertEquals(main.rv, shadowOf(player(sound)).getLeftVolume(), 0f);
				} else {
					assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[i]).getState());
					// Only index 0, the river, is known to be playing before any press, so its
					// switch-off is the one the loop waits for.
					riverSwitchedOff |= i == 0;
				}
			}
			assertTrue("one press switched " + changed, changed <= 1);
		}
		assertTrue(riverSwitchedOff && oneSwitchedOn);
	}

	/**
	 * River and birds, the first and last rows, are switched on and saved; the toast and the
	 * stored "mp16" key show the save happened.
	 */
	@Test
	public void saveStateKeepsThePlayingSoundsAndANewScreenRestoresThem() throws Exception {
		Main.river1.performClick();
		Main.birds1.performClick();
		main.ss.performClick();
		assertEquals("State Saved successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("mp16", false));
		// Kept because the relaunch puts a new player in Main.river2.
		MediaPlayer river = Main.river2;

		// A second launch stands for reopening the app; Host.launch does not clear the default
		// preferences, so the saved state is still there for the new Main to read.
		Host.tab(Host.launch(), null);
		// The earlier screen's player is let go, not left looping out of reach.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(river).getState());
		for (Object[] sound : SOUNDS) {
			// Only rows 0 and 15 were playing when the state was saved.
			boolean saved = sound == SOUNDS[0] || sound == SOUNDS[15];
			assertEquals(sound[0] + " restored", saved, player(sound).isPlaying());
			assertEquals(saved, button(sound).isChecked());
			assertEquals(saved ? View.VISIBLE : View.INVISIBLE, slider(sound).getVisibility());
		}
		// A restored river is as loud as one switched on by hand.
		assertEquals(1f, shadowOf(Main.river2).getLeftVolume(), 0f);
	}

	/**
	 * Back must start the home screen with ACTION_MAIN and CATEGORY_HOME instead of finishing
	 * Main, so the river keeps playing.
	 */
	@Test
	public void backOpensTheHomeScreenAndTheSoundsKeepPlaying() throws Exception {
		Main.river1.performClick();
		main.onBackPressed();
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(main.isFinishing());
		assertTrue(Main.river2.isPlaying());
	}

	@Test
	public void menuHelpOpensTheHelpScreenWithItsText() throws Exception {
		shadowOf(main).clickMenuItem(R.id.help);
		Intent help = shadowOf(main).getNextStartedActivity();
		// The menu's intent names no class; the package manager resolves it to Help.
		String screen = app.getPackageManager().resolveActivity(help, 0).activityInfo.name;
		assertEquals(Help.class.getName(), screen);
		// Host.start needs a component, so the resolved class name is set on the intent before the
		// screen is built.
		ViewGroup content = Host.start(help.setClassName(app, screen)).findViewById(android.R.id.content);
		// The help text is the first child of the layout's root view, and it must mention
		// Randomize.
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertTrue(text.getText().toString().contains("Randomize"));
	}

	@Test
	public void menuTimerOpensTheTimerScreen() throws Exception {
		shadowOf(main).clickMenuItem(R.id.timer);
		Intent timer = shadowOf(main).getNextStartedActivity();
		assertEquals(Timer3.class.getName(),
				app.getPackageManager().resolveActivity(timer, 0).activityInfo.name);
	}

	@Test
	public void menuExitStopsTheTimerServiceAndEndsTheProcess() throws Exception {
		// Exit must both stop TimerService and kill this process.
		shadowOf(main).clickMenuItem(R.id.exit);
		assertEquals(TimerService.class.getName(),
				shadowOf(main).getNextStoppedService().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * The first press only asks for CAMERA and leaves main.camera null. Once the permission is
	 * granted, the next press opens the camera, sets torch flash mode and starts a preview. The
	 * press after that stops the preview, releases the camera and clears the field.
	 */
	@Test
	public void menuFlashAsksForTheCameraThenTurnsTheTorchOnAndThenOffReleasingTheCamera() throws Exception {
		shadowOf(main).clickMenuItem(R.id.flash);
		assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(main.camera);
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);

		shadowOf(main).clickMenuItem(R.id.flash);
		Camera camera = main.camera;
		ShadowCamera shadow = shadowOf(camera);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadow.isPreviewing());

		shadowOf(main).clickMenuItem(R.id.flash);
		assertFalse(shadow.isPreviewing());
		assertTrue(shadow.isReleased());
		assertNull(main.camera);
	}
}
