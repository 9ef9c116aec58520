/*
 * Plays up to sixteen looping sounds at once from one Activity screen. Each sound is switched by
 * its own toggle, by a Randomize button that flips at most one sound per click, or by restoring
 * on/off flags saved in the default shared preferences. onCreate finds every view, releases and
 * recreates the players, sets up the volume sliders through initControls, restores saved flags
 * through loadSavedPreferences and then attaches the click listeners, so views and players exist
 * before either helper runs. Players, flags, toggles and sliders are static fields that every
 * listener reads at event time. Turning a sound off always swaps in a freshly created player,
 * while turning it on only starts the current one.
 */
package org.galvalio.naturesoundsleeptherapybot;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Random;

/**
 * Screen with sixteen looping nature sounds. Each sound has a player (name ending in 2), a
 * ToggleButton (ending in 1), a playing flag and a slider that is shown only while
 * the sound plays. The sets are: river with musicPlaying and ac3, rainyday with musicPlaying2 and
 * ac1, thunder with musicPlaying3 and ac2, seaside with musicPlaying4 and ac10, melody with
 * musicPlaying5 and ac4, flute with musicPlaying6 and ac11, rain with musicPlaying7 and ac15,
 * ocean with musicPlaying8 and ac16, storm with musicPlaying9 and ac14, piano with musicPlaying10
 * and ac7, meditation with musicPlaying11 and ac5, humming with musicPlaying12 and ac6, monkchant
 * with musicPlaying13 and ac13, night with musicPlaying14 and ac8, waterfall with musicPlaying15
 * and ac9, and birds with musicPlaying16 and ac12. Every path (toggle, Randomize, restore, slider)
 * has to keep this pairing.
 */
public class Main extends Activity {

	// Declare Everything
	static SeekBar ac1, ac2, ac3, ac4, ac5, ac6, ac7, ac8, ac9, ac10, ac11,
			ac12, ac13, ac14, ac15, ac16, ac17;
	/**
	 * Playing flags for sounds two to sixteen; the first sound's flag is musicPlaying. Being
	 * static they outlive one screen, but onCreate overwrites every one of them from the saved
	 * preferences, so a new screen starts from the last saved state rather than from the previous
	 * screen's flags.
	 */
	static boolean musicPlaying2 = false, musicPlaying3 = false,
			musicPlaying4 = false, musicPlaying5 = false,
			musicPlaying6 = false, musicPlaying7 = false,
			musicPlaying8 = false, musicPlaying9 = false,
			musicPlaying10 = false, musicPlaying11 = false,
			musicPlaying12 = false, musicPlaying13 = false,
			musicPlaying14 = false, musicPlaying15 = false,
			musicPlaying16 = false;
	/**
	 * One player per sound, each built by MediaPlayer.create and so already prepared, which lets
	 * start() run at once. After a stop a player is replaced rather than reused, and the next
	 * onCreate releases whatever is still held here before creating new ones.
	 */
	static MediaPlayer river2,rainyday2, thunder2, seaside2, melody2, flute2, rain2,
			ocean2, storm2, piano2, humming2, meditation2, monkchant2, night2,
			waterfall2, birds2;
	/**
	 * Each toggle's checked state is kept in step with its sound's flag by every path that starts
	 * or stops that sound.
	 */
	static ToggleButton river1, rainyday1, thunder1, seaside1, melody1, flute1,
			rain1, ocean1, storm1, piano1, humming1, meditation1, monkchant1,
			night1, waterfall1, birds1;
	/**
	 * Playing flag of the river sound, saved under the key mp; false by Java default until the
	 * preferences are read.
	 */
	static boolean musicPlaying;
	/**
	 * ran flips one random sound per click; ss writes all sixteen flags to the preferences.
	 */
	Button ran, ss;
	/**
	 * One generator per draw; onCreate creates them all, and each Randomize click replaces them
	 * with new instances before drawing.
	 */
	Random r, rr2, rr3, rr4, rr5, rr6, rr7, rr8, rr9, rr10, rr11, rr12, rr13,
			rr14, rr15, rr16;
	/**
	 * Results of the Randomize draws, each in 1 to 16. r2 is not a sound draw: it holds a volume
	 * percent from 1 to 100, so the draw for the second sound, rainyday, is kept in r17.
	 */
	int r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16,
			r17;
	/**
	 * Target numbers 1 to 16. Randomize flips sound k when that sound's draw equals smk; for
	 * example, a click that draws r1 == 1 matches sm1 and flips river.
	 */
	int sm1 = 1;
	int sm2 = 2;
	int sm3 = 3;
	int sm4 = 4;
	int sm5 = 5;
	int sm6 = 6;
	int sm7 = 7;
	int sm8 = 8;
	int sm9 = 9;
	int sm10 = 10;
	int sm11 = 11;
	int sm12 = 12;
	int sm13 = 13;
	int sm14 = 14;
	int sm15 = 15;
	int sm16 = 16;
	/**
	 * Volume chosen by Randomize for the sound it starts: r2 / 100, so from 0.01 to 1.0 in steps
	 * of 0.01, applied to both channels.
	 */
	float rv;
	/**
	 * Held only while the torch is on and null otherwise, so the flash menu item knows whether
	 * there is a camera to release.
	 */
	Camera camera = null;
	/**
	 * True from a successful torch start until the next flash tap turns it off.
	 */
	boolean isLightOn = false;

	// End of Declare everything

	// onCreate Method Starts here

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set the sleep layout
		super.onCreate(savedInstanceState);
		// The order below matters. Views are looked up first because initControls and
		// loadSavedPreferences use the static sliders and toggles. Players are created before
		// loadSavedPreferences because it calls start() on each player whose saved flag is true.
		setContentView(R.layout.sleep);

		// Randomize button

		ran = (Button) findViewById(R.id.r);

		// Save state button
		ss = (Button) findViewById(R.id.ss);

		// Initialize ToggleButtons
		river1 = (ToggleButton) findViewById(R.id.river);
		// findViewById returns null when an id is not in the sleep layout, and the
		// setOnClickListener call further down would then throw for that toggle.
		rainyday1 = (ToggleButton) findViewById(R.id.rainyday);
		thunder1 = (ToggleButton) findViewById(R.id.thunder);
		seaside1 = (ToggleButton) findViewById(R.id.seaside);
		melody1 = (ToggleButton) findViewById(R.id.melody);
		flute1 = (ToggleButton) findViewById(R.id.flute);
		rain1 = (ToggleButton) findViewById(R.id.rain);
		ocean1 = (ToggleButton) findViewById(R.id.ocean);
		storm1 = (ToggleButton) findViewById(R.id.Storm);
		piano1 = (ToggleButton) findViewById(R.id.piano);
		humming1 = (ToggleButton) findViewById(R.id.humming);
		meditation1 = (ToggleButton) findViewById(R.id.meditation);
		monkchant1 = (ToggleButton) findViewById(R.id.monkchant);
		night1 = (ToggleButton) findViewById(R.id.night);
		waterfall1 = (ToggleButton) findViewById(R.id.waterfall);
		birds1 = (ToggleButton) findViewById(R.id.birds);

		// Initialize VolumeControl

		ac1 = (SeekBar) findViewById(R.id.ac1);
		// The slider numbers do not follow the sound order; each slider belongs to the sound named
		// in the class comment, and its listener in initControls drives that sound's player.
		ac2 = (SeekBar) findViewById(R.id.ac2);
		ac3 = (SeekBar) findViewById(R.id.ac3);
		ac4 = (SeekBar) findViewById(R.id.ac4);
		ac5 = (SeekBar) findViewById(R.id.ac5);
		ac6 = (SeekBar) findViewById(R.id.ac6);
		ac7 = (SeekBar) findViewById(R.id.ac7);
		ac8 = (SeekBar) findViewById(R.id.ac8);
		ac9 = (SeekBar) findViewById(R.id.ac9);
		ac10 = (SeekBar) findViewById(R.id.ac10);
		ac11 = (SeekBar) findViewById(R.id.ac11);
		ac12 = (SeekBar) findViewById(R.id.ac12);
		ac13 = (SeekBar) findViewById(R.id.ac13);
		ac14 = (SeekBar) findViewById(R.id.ac14);
		ac15 = (SeekBar) findViewById(R.id.ac15);
		ac16 = (SeekBar) findViewById(R.id.ac16);
		ac17 = (SeekBar) findViewById(R.id.volume);

		// A new screen replaces the players, so those of an earlier screen are let go first.
		for (MediaPlayer old : new MediaPlayer[] { river2, rainyday2, thunder2, seaside2, melody2,
				flute2, rain2, ocean2, storm2, piano2, humming2, meditation2, monkchant2, night2,
				waterfall2, birds2 }) {
			if (old != null) {
				old.release();
			}
		}
		// Initialize all the Media Files To Be played for each toggle button
		river2 = MediaPlayer.create(Main.this, R.raw.river);
		rainyday2 = MediaPlayer.create(Main.this, R.raw.rainy);
		// The thunder player is built from the rain resource, and the rain player below from
		// rain2. Toggle and slider pairing follows the field names, and every later re-creation
		// uses the same resource as here.
		thunder2 = MediaPlayer.create(Main.this, R.raw.rain);
		seaside2 = MediaPlayer.create(Main.this, R.raw.lake_waves);
		melody2 = MediaPlayer.create(Main.this, R.raw.melody);
		flute2 = MediaPlayer.create(Main.this, R.raw.flute);
		rain2 = MediaPlayer.create(Main.this, R.raw.rain2);
		ocean2 = MediaPlayer.create(Main.this, R.raw.ocean);
		storm2 = MediaPlayer.create(Main.this, R.raw.storm);
		piano2 = MediaPlayer.create(Main.this, R.raw.piano);
		humming2 = MediaPlayer.create(Main.this, R.raw.humming);
		meditation2 = MediaPlayer.create(Main.this, R.raw.meditation);
		monkchant2 = MediaPlayer.create(Main.this, R.raw.monkchant);
		night2 = MediaPlayer.create(Main.this, R.raw.night);
		waterfall2 = MediaPlayer.create(Main.this, R.raw.waterfall);
		birds2 = MediaPlayer.create(Main.this, R.raw.birds);

		// Get Audio Manager and Initialize it (Audio Manager is used to take
		// control of the seekbars)
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		setVolumeControlStream(AudioManager.STREAM_DTMF);
		setVolumeControlStream(AudioManager.STREAM_RING);
		setVolumeControlStream(AudioManager.STREAM_ALARM);
		setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
		// The last call counts: the volume keys move the music stream that the sounds play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The music stream's range and current level seed volbar, so its thumb starts where the
		// system volume already is; for example, a stream maximum of 15 and a level of 9 give a
		// bar from 0 to 15 with the thumb at 9.
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		SeekBar volControl = (SeekBar) findViewById(R.id.volbar);
		volControl.setMax(maxVolume);
		volControl.setProgress(curVolume);
		volControl
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onProgressChanged(SeekBar arg0, int progress,
							boolean arg2) {
						// progress is already in stream units because the bar's max is the stream
						// maximum. The flag 0 changes the level without showing the system volume
						// panel or playing a tone.
						audioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, progress, 0);
					}
				});
		// initControls() method is to control the Seekbars In Bars
		initControls();
		// Initialize the random generators
		r = new Random();
		rr2 = new Random();
		rr3 = new Random();
		rr4 = new Random();
		rr5 = new Random();
		rr6 = new Random();
		rr7 = new Random();
		rr8 = new Random();
		rr9 = new Random();
		rr10 = new Random();
		rr11 = new Random();
		rr12 = new Random();
		rr13 = new Random();
		rr14 = new Random();
		rr15 = new Random();
		rr16 = new Random();
		// Load the Saved Preferences
		loadSavedPreferences();

		// Save the playing state of every sound
		ss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toast is shown first, then sixteen keys are written. Each savePreferences
				// call commits on its own, so the keys are stored one after another rather than in
				// one commit.
				Toast.makeText(getApplicationContext(),
						"State Saved successfully", Toast.LENGTH_SHORT).show();
				// The keys mp and mp2 to mp16 must match those read in loadSavedPreferences; a key
				// spelled differently there would read back as false.
				savePreferences("mp", musicPlaying);
				savePreferences("mp2", musicPlaying2);
				savePreferences("mp3", musicPlaying3);
				savePreferences("mp4", musicPlaying4);
				savePreferences("mp5", musicPlaying5);
				savePreferences("mp6", musicPlaying6);
				savePreferences("mp7", musicPlaying7);
				savePreferences("mp8", musicPlaying8);
				savePreferences("mp9", musicPlaying9);
				savePreferences("mp10", musicPlaying10);
				savePreferences("mp11", musicPlaying11);
				savePreferences("mp12", musicPlaying12);
				savePreferences("mp13", musicPlaying13);
				savePreferences("mp14", musicPlaying14);
				savePreferences("mp15", musicPlaying15);
				// Last key written. A new sound needs its own key here and the matching read in
				// loadSavedPreferences.
				savePreferences("mp16", musicPlaying16);
			}
		});
		// for Randomize assigning
		ran.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				r = new Random(); // After every random what happens is
									// that random again load so that it is
									// going to be continuously random
				rr2 = new Random();
				rr3 = new Random();
				rr4 = new Random();
				rr5 = new Random();
				rr6 = new Random();
				rr7 = new Random();
				rr8 = new Random();
				rr9 = new Random();
				rr10 = new Random();
				rr11 = new Random();
				rr12 = new Random();
				rr13 = new Random();
				rr14 = new Random();
				rr15 = new Random();
				rr16 = new Random();
				// Every draw is nextInt(16) + 1, so 1 to 16. The else-if chain below compares r1
				// with sm1, r17 with sm2, r3 with sm3 and so on to r16 with sm16, and only the
				// first match flips its sound. A click therefore starts or stops at most one
				// sound, and changes nothing when no draw meets its own target. For example, r1 =
				// 5 and r17 = 2 skip river and flip rainyday, whatever the later draws are.
				r1 = r.nextInt(16) + 1;
				r17 = rr2.nextInt(16) + 1;
				r3 = rr3.nextInt(16) + 1;
				r4 = rr4.nextInt(16) + 1;
				r5 = rr5.nextInt(16) + 1;
				r6 = rr6.nextInt(16) + 1;
				r7 = rr7.nextInt(16) + 1;
				r8 = rr8.nextInt(16) + 1;
				r9 = rr9.nextInt(16) + 1;
				r10 = rr10.nextInt(16) + 1;
				r11 = rr11.nextInt(16) + 1;
				r12 = rr12.nextInt(16) + 1;
				r13 = rr13.nextInt(16) + 1;
				r14 = rr14.nextInt(16) + 1;
				r15 = rr15.nextInt(16) + 1;
				r16 = rr16.nextInt(16) + 1;

				// Check neighbouring random numbers for equal values
				if (r17 == r1) {
					if (r17 >= 1) {
						r17 = r17 + 1;
					} else if (r17 <= 16) {
						r17 = r17 - 1;
					}
				}

				// Similarly for rest

				if (r3 == r17) {
					while (r17 != r3) {
						rr3 = new Random();
						r3 = rr3.nextInt(16) + 1;
					}
				}

				if (r4 == r3) {
					while (r4 != r3) {
						rr4 = new Random();
						r4 = rr4.nextInt(16) + 1;
					}
				}

				if (r5 == r4) {
					while (r5 != r4) {
						rr5 = new Random();
						r5 = rr5.nextInt(16) + 1;
					}
				}

				if (r6 == r7) {
					while (r7 != r6) {
						rr6 = new Random();
						r6 = rr6.nextInt(16) + 1;
					}
				}

				if (r7 == r8) {
					while (r7 != r8) {
						rr2 = new Random();
						r7 = rr7.nextInt(16) + 1;
					}
				}

				if (r8 == r9) {
					while (r8 != r9) {
						rr8 = new Random();
						r8 = rr8.nextInt(16) + 1;
					}
				}

				if (r9 == r10) {
					while (r9 != r10) {
						rr9 = new Random();
						r9 = rr9.nextInt(16) + 1;
					}
				}

				if (r1 == sm1) {
					// The chosen sound is flipped from its current flag. When it is off, it starts
					// at a random volume and its slider is shown; when it is on, it is stopped and
					// its player replaced, as in the toggle handler.
					if (!musicPlaying) { 
						// if song is not playing, then play the song
						// at a random volume
						r2 = r.nextInt(100) + 1;
						// Worked example: r2 = 37 gives rv = 37 / 100.0f = 0.37. The float literal
						// keeps the division from being integer division, which would give 0 for
						// every r2 below 100.
						rv = r2 / 100.0f;
						ac3.setVisibility(View.VISIBLE);
						river2.start();
						// Looping is set right after start(), so the running playback repeats
						// until the sound is turned off.
						river2.setLooping(true);
						river2.setVolume(rv, rv);
						musicPlaying = true;
						// This path is not a click on the toggle, so the button is checked here by
						// hand to match the flag.
						river1.setChecked(true);
					} else {
						// ac3 Invisible
						ac3.setVisibility(View.INVISIBLE);
						// Turning off stops and frees the player, then replaces it with a freshly
						// prepared one from MediaPlayer.create. The next start() can then play
						// from the beginning without a separate prepare(). The new player has the
						// default volume, not rv or the slider level.
						river2.stop();
						// Set toggleButton off
						river1.setChecked(false);
						river2.reset();
						river2.release();
						river2 = MediaPlayer.create(Main.this, R.raw.river);
						musicPlaying = false;
					}
				}
				// if rainyday
				else if (r17 == sm2) {
					// Same shape as the river branch. Only the order of the toggle, slider and
					// player calls differs, and none of those calls reads what another sets.
					if (!musicPlaying2) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						rainyday1.setChecked(true);
						ac1.setVisibility(View.VISIBLE);
						rainyday2.start();
						rainyday2.setLooping(true);
						rainyday2.setVolume(rv, rv);
						musicPlaying2 = true;
					} else {
						// Stopping through Randomize ends the same way as the toggle handler:
						// slider hidden, button cleared, player swapped for a new prepared one,
						// flag false.
						ac1.setVisibility(View.INVISIBLE);
						rainyday2.stop();
						rainyday1.setChecked(false);
						rainyday2.reset();
						rainyday2.release();
						// The replacement uses the same resource as onCreate, rainy, so the sound
						// stays the same after its first stop.
						rainyday2 = MediaPlayer.create(Main.this, R.raw.rainy);
						musicPlaying2 = false;
					}
				}

				else if (r3 == sm3) {
					if (!musicPlaying3) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						thunder1.setChecked(true);
						ac2.setVisibility(View.VISIBLE);
						thunder2.start();
						thunder2.setLooping(true);
						thunder2.setVolume(rv, rv);
						// The flag is set last in each start branch. The next Randomize or toggle
						// click reads it to choose between starting and stopping.
						musicPlaying3 = true;
					} else {
						ac2.setVisibility(View.INVISIBLE);
						thunder2.stop();
						thunder2.reset();
						thunder2.release();
						thunder1.setChecked(false);
						// Built from the rain resource, like the thunder player made in onCreate.
						thunder2 = MediaPlayer.create(Main.this, R.raw.rain);
						musicPlaying3 = false;
					}
				}

				else if (r4 == sm4) {
					if (!musicPlaying4) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac10.setVisibility(View.VISIBLE);
						seaside2.start();
						seaside1.setChecked(true);
						seaside2.setLooping(true);
						seaside2.setVolume(rv, rv);
						// The random volume applies only to this player object; once a stop
						// replaces it, the new player no longer carries rv.
						musicPlaying4 = true;
					} else {
						ac10.setVisibility(View.INVISIBLE);
						seaside2.stop();
						seaside1.setChecked(false);
						seaside2.reset();
						seaside2.release();
						seaside2 = MediaPlayer
								.create(Main.this, R.raw.lake_waves);
						musicPlaying4 = false;
					}
				}

				else if (r5 == sm5) {
					if (!musicPlaying5) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac4.setVisibility(View.VISIBLE);
						melody1.setChecked(true);
						melody2.start();
						melody2.setLooping(true);
						melody2.setVolume(rv, rv);
						musicPlaying5 = true;
					} else {
						ac4.setVisibility(View.INVISIBLE);
						melody2.stop();
						melody1.setChecked(false);
						melody2.reset();
						melody2.release();
						melody2 = MediaPlayer.create(Main.this, R.raw.melody);
						// The flag is cleared once the new player exists, so the next start() acts
						// on the fresh prepared player.
						musicPlaying5 = false;
					}
				}

				else if (r6 == sm6) {
					if (!musicPlaying6) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac11.setVisibility(View.VISIBLE);
						flute2.start();
						flute2.setLooping(true);
						flute1.setChecked(true);
						flute2.setVolume(rv, rv);
						// A start through Randomize sets the flute volume to rv. The flute slider,
						// ac11, is shown but keeps its own position until moved.
						musicPlaying6 = true;
					} else {
						ac11.setVisibility(View.INVISIBLE);
						flute2.stop();
						flute1.setChecked(false);
						flute2.reset();
						flute2.release();
						flute2 = MediaPlayer.create(Main.this, R.raw.flute);
						musicPlaying6 = false;
					}
				}

				else if (r7 == sm7) {
					if (!musicPlaying7) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac15.setVisibility(View.VISIBLE);
						rain2.start();
						rain2.setLooping(true);
						rain1.setChecked(true);
						rain2.setVolume(rv, rv);
						musicPlaying7 = true;
					} else {
						ac15.setVisibility(View.INVISIBLE);
						rain2.stop();
						rain2.reset();
						rain2.release();
						rain1.setChecked(false);
						rain2 = MediaPlayer.create(Main.this, R.raw.rain2);
						// The rain player is rebuilt from rain2, the resource onCreate used for
						// it.
						musicPlaying7 = false;
					}
				}

				else if (r8 == sm8) {
					if (!musicPlaying8) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac16.setVisibility(View.VISIBLE);
						ocean2.start();
						ocean2.setLooping(true);
						ocean2.setVolume(rv, rv);
						ocean1.setChecked(true);
						musicPlaying8 = true;
					} else {
						ac16.setVisibility(View.INVISIBLE);
						ocean2.stop();
						ocean2.reset();
						ocean2.release();
						ocean1.setChecked(false);
						ocean2 = MediaPlayer.create(Main.this, R.raw.ocean);
						// Clearing the flag here, like in every stop branch, makes the next flip
						// of ocean a start.
						musicPlaying8 = false;
					}
				}

				else if (r9 == sm9) {
					if (!musicPlaying9) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac14.setVisibility(View.VISIBLE);
						storm2.start();
						storm2.setLooping(true);
						storm1.setChecked(true);
						storm2.setVolume(rv, rv);
						musicPlaying9 = true;
					} else {
						ac14.setVisibility(View.INVISIBLE);
						storm2.stop();
						storm2.reset();
						storm2.release();
						storm1.setChecked(false);
						storm2 = MediaPlayer.create(Main.this, R.raw.storm);
						// The storm slider ac14 reads storm2 when it fires, so it reaches this
						// replacement without being registered again.
						musicPlaying9 = false;
					}
				}

				else if (r10 == sm10) {
					if (!musicPlaying10) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac7.setVisibility(View.VISIBLE);
						piano2.start();
						piano1.setChecked(true);
						piano2.setLooping(true);
						piano2.setVolume(rv, rv);
						musicPlaying10 = true;
					} else {
						ac7.setVisibility(View.INVISIBLE);
						piano2.stop();
						piano1.setChecked(false);
						piano2.reset();
						piano2.release();
						piano2 = MediaPlayer.create(Main.this, R.raw.piano);
						musicPlaying10 = false;
					}
				}

				else if (r11 == sm11) {
					if (!musicPlaying11) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac5.setVisibility(View.VISIBLE);
						meditation2.start();
						meditation1.setChecked(true);
						meditation2.setLooping(true);
						meditation2.setVolume(rv, rv);
						musicPlaying11 = true;
					} else {
						ac5.setVisibility(View.INVISIBLE);
						meditation2.stop();
						meditation1.setChecked(false);
						meditation2.reset();
						meditation2.release();
						meditation2 = MediaPlayer.create(Main.this,
								R.raw.meditation);
						// Stop branch for meditation; after the swap the slider ac5 is hidden and
						// acts on the new player when next shown and moved.
						musicPlaying11 = false;
					}

				}

				else if (r12 == sm12) {
					if (!musicPlaying12) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac6.setVisibility(View.VISIBLE);
						humming2.start();
						humming2.setLooping(true);
						humming2.setVolume(rv, rv);
						humming1.setChecked(true);
						musicPlaying12 = true;
					} else {
						ac6.setVisibility(View.INVISIBLE);
						humming2.stop();
						humming1.setChecked(false);
						humming2.reset();
						humming2.release();
						humming2 = MediaPlayer.create(Main.this, R.raw.humming);
						// The humming player is replaced with one from the same humming resource.
						musicPlaying12 = false;
					}
				}

				else if (r13 == sm13) {
					if (!musicPlaying13) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac13.setVisibility(View.VISIBLE);
						monkchant2.start();
						monkchant2.setLooping(true);
						monkchant2.setVolume(rv, rv);
						monkchant1.setChecked(true);
						musicPlaying13 = true;
					} else {
						ac13.setVisibility(View.INVISIBLE);
						monkchant2.stop();
						monkchant2.reset();
						monkchant2.release();
						monkchant1.setChecked(false);
						monkchant2 = MediaPlayer
								.create(Main.this, R.raw.monkchant);
						// The monkchant player is rebuilt from its own resource, as in onCreate.
						musicPlaying13 = false;
					}
				}

				else if (r14 == sm14) {
					if (!musicPlaying14) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac8.setVisibility(View.VISIBLE);
						night2.start();
						night2.setLooping(true);
						night2.setVolume(rv, rv);
						night1.setChecked(true);
						musicPlaying14 = true;
					} else {
						ac8.setVisibility(View.INVISIBLE);
						night2.stop();
						night2.reset();
						night2.release();
						night1.setChecked(false);
						night2 = MediaPlayer.create(Main.this, R.raw.night);
						// Night is the fourteenth sound; its draw is r14 and its target is sm14.
						musicPlaying14 = false;
					}
				}

				else if (r15 == sm15) {
					if (!musicPlaying15) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac9.setVisibility(View.VISIBLE);
						waterfall2.start();
						waterfall1.setChecked(true);
						waterfall2.setLooping(true);
						waterfall2.setVolume(rv, rv);
						musicPlaying15 = true;
					} else {
						ac9.setVisibility(View.INVISIBLE);
						waterfall2.stop();
						waterfall2.reset();
						waterfall2.release();
						waterfall1.setChecked(false);
						waterfall2 = MediaPlayer
								.create(Main.this, R.raw.waterfall);
						// The waterfall player is rebuilt from the waterfall resource, and its
						// slider ac9 stays hidden until the next start.
						musicPlaying15 = false;
					}
				}

				else if (r16 == sm16) {
					if (!musicPlaying16) {
						r2 = r.nextInt(100) + 1;
						rv = r2 / 100.0f;
						ac12.setVisibility(View.VISIBLE);
						birds2.start();
						birds2.setLooping(true);
						birds2.setVolume(rv, rv);
						birds1.setChecked(true);
						musicPlaying16 = true;
					} else {
						ac12.setVisibility(View.INVISIBLE);
						birds1.setChecked(false);
						birds2.stop();
						birds2.reset();
						birds2.release();
						birds2 = MediaPlayer.create(Main.this, R.raw.birds);
						// Last branch of the chain; it is reached only when none of the fifteen
						// earlier comparisons matched.
						musicPlaying16 = false;
					}

				}
			}

		});

		// Individual Button Handling : again and again

		river1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the ToggleButton has already flipped its own checked
				// state. The flag, not the button, decides whether to start or stop, and the
				// setChecked calls below bring the button back in line with it.
				if (!musicPlaying) { // if not playing make it visible
					ac3.setVisibility(View.VISIBLE);
					// A toggle start sets no volume, so the sound plays at the player's current
					// level: the default for a fresh player, or whatever a slider or Randomize
					// last set on this same player.
					river2.start();
					river2.setLooping(true);
					musicPlaying = true;
					// isPlaying is checked right after start(). When it reports true the button is
					// set checked; otherwise it keeps the state the click gave it.
					if (river2.isPlaying() == true) {
						river1.setChecked(true);
					}

				} else { // Else Invisible
					ac3.setVisibility(View.INVISIBLE);
					// stop, reset and release free the old player before the field is overwritten;
					// once the reference is replaced, that player could no longer be reached to
					// release it.
					river2.stop();
					river2.reset();
					river2.release();
					river2 = MediaPlayer.create(Main.this, R.raw.river);
					musicPlaying = false;
					// A player fresh from create has not been started, so isPlaying is false and
					// the button is cleared.
					if (river2.isPlaying() == false) {
						river1.setChecked(false);
					}

				}
			}

		});
		// Same repeats

		rainyday1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying2) {
					ac1.setVisibility(View.VISIBLE);
					// Same flow as river. Here the button is cleared both before the swap and
					// again after it, which leaves the same end state.
					rainyday2.start();
					rainyday2.setLooping(true);
					musicPlaying2 = true;
					if (rainyday2.isPlaying() == true) {
						rainyday1.setChecked(true);
					}
				} else {
					ac1.setVisibility(View.INVISIBLE);
					rainyday2.stop();
					rainyday1.setChecked(false);
					rainyday2.reset();
					rainyday2.release();
					rainyday2 = MediaPlayer.create(Main.this, R.raw.rainy);
					musicPlaying2 = false;
					if (rainyday2.isPlaying() == false) {
						rainyday1.setChecked(false);
					}
				}
			}
		});

		thunder1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying3) {

					ac2.setVisibility(View.VISIBLE);

					// thunder2 is a field, and the ac2 listener reads it at event time, so the
					// slider follows each replacement made below.
					thunder2.start();
					thunder2.setLooping(true);
					musicPlaying3 = true;
					if (thunder2.isPlaying() == true) {
						thunder1.setChecked(true);
					}
				} else {
					ac2.setVisibility(View.INVISIBLE);
					thunder2.stop();
					thunder2.reset();
					thunder2.release();
					thunder2 = MediaPlayer.create(Main.this, R.raw.rain);
					if (thunder2.isPlaying() == false) {
						thunder1.setChecked(false);
					}
					// The flag is cleared after the button check here. The check reads the player,
					// not the flag, so this order has no effect.
					musicPlaying3 = false;
				}
			}
		});

		seaside1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying4) {

					ac10.setVisibility(View.VISIBLE);
					// Unlike the Randomize path, a toggle start keeps any volume that ac10 last
					// set on this same player.
					seaside2.start();
					seaside2.setLooping(true);
					musicPlaying4 = true;
					if (seaside2.isPlaying() == true) {
						seaside1.setChecked(true);
					}
				} else {
					seaside2.stop();
					seaside2.reset();
					seaside2.release();
					// Hiding the slider is only a view change and can come anywhere in the branch;
					// it is done after release here.
					ac10.setVisibility(View.INVISIBLE);
					seaside2 = MediaPlayer.create(Main.this, R.raw.lake_waves);
					musicPlaying4 = false;
					if (seaside2.isPlaying() == false) {
						seaside1.setChecked(false);
					}

				}
			}
		});

		melody1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying5) {

					ac4.setVisibility(View.VISIBLE);

					// Melody follows the same start and stop steps; the slider ac4 is shown before
					// playback begins.
					melody2.start();
					melody2.setLooping(true);
					musicPlaying5 = true;
					if (melody2.isPlaying() == true) {
						melody1.setChecked(true);
					}
				} else {
					ac4.setVisibility(View.INVISIBLE);

					melody2.stop();
					melody2.reset();
					melody2.release();
					melody2 = MediaPlayer.create(Main.this, R.raw.melody);
					musicPlaying5 = false;
					if (melody2.isPlaying() == false) {
						melody1.setChecked(false);
					}

				}
			}
		});

		flute1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying6) {

					ac11.setVisibility(View.VISIBLE);

					// Flute start; its slider ac11 was made visible just above, so it can be used
					// right away.
					flute2.start();
					flute2.setLooping(true);
					musicPlaying6 = true;
					if (flute2.isPlaying() == true) {
						flute1.setChecked(true);
					}
				} else {
					ac11.setVisibility(View.INVISIBLE);
					flute2.stop();
					flute2.reset();
					flute2.release();
					flute2 = MediaPlayer.create(Main.this, R.raw.flute);
					musicPlaying6 = false;
					if (flute2.isPlaying() == false) {
						flute1.setChecked(false);
					}
				}
			}
		});

		rain1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying7) {

					ac15.setVisibility(View.VISIBLE);

					// Rain start; the player was built from rain2, and the slider shown above is
					// ac15.
					rain2.start();
					rain2.setLooping(true);
					musicPlaying7 = true;
					if (rain2.isPlaying() == true) {
						rain1.setChecked(true);
					}
				} else {
					rain2.stop();
					rain2.reset();
					rain2.release();
					ac15.setVisibility(View.INVISIBLE);
					rain2 = MediaPlayer.create(Main.this, R.raw.rain2);
					musicPlaying7 = false;
					if (rain2.isPlaying() == false) {
						rain1.setChecked(false);
					}
				}
			}
		});

		ocean1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying8) {

					ac16.setVisibility(View.VISIBLE);

					// Ocean start; the slider shown above is ac16, whose listener drives this
					// player.
					ocean2.start();
					ocean2.setLooping(true);
					musicPlaying8 = true;
					if (ocean2.isPlaying() == true) {
						ocean1.setChecked(true);
					}
				} else {
					ocean2.stop();
					ocean2.reset();
					ocean2.release();
					ac16.setVisibility(View.INVISIBLE);
					ocean2 = MediaPlayer.create(Main.this, R.raw.ocean);
					musicPlaying8 = false;
					if (ocean2.isPlaying() == false) {
						ocean1.setChecked(false);
					}
				}
			}
		});

		storm1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying9) {

					ac14.setVisibility(View.VISIBLE);

					// Storm start; the toggle was looked up by the id Storm, and the slider is
					// ac14.
					storm2.start();
					storm2.setLooping(true);
					musicPlaying9 = true;
					if (storm2.isPlaying() == true) {
						storm1.setChecked(true);
					}
				} else {
					storm2.stop();
					storm2.reset();
					storm2.release();
					ac14.setVisibility(View.INVISIBLE);
					storm2 = MediaPlayer.create(Main.this, R.raw.storm);
					musicPlaying9 = false;
					if (storm2.isPlaying() == false) {
						storm1.setChecked(false);
					}
				}
			}
		});

		piano1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying10) {
					ac7.setVisibility(View.VISIBLE);

					// Piano start; the slider shown above is ac7, on the alarm stream.
					piano2.start();
					piano2.setLooping(true);
					musicPlaying10 = true;
					if (piano2.isPlaying() == true) {
						piano1.setChecked(true);
					}
				} else {
					piano2.stop();
					piano2.reset();
					piano2.release();
					ac7.setVisibility(View.INVISIBLE);
					piano2 = MediaPlayer.create(Main.this, R.raw.piano);
					musicPlaying10 = false;
					if (piano2.isPlaying() == false) {
						piano1.setChecked(false);
					}
				}
			}
		});

		meditation1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying11) {
					ac5.setVisibility(View.VISIBLE);

					// The flag is set before setLooping here. start() has already begun playback,
					// so the order of these two makes no difference.
					meditation2.start();
					musicPlaying11 = true;
					meditation2.setLooping(true);
					if (meditation2.isPlaying() == true) {
						meditation1.setChecked(true);
					}
				} else {
					meditation2.stop();
					ac5.setVisibility(View.INVISIBLE);
					meditation2.reset();
					meditation2.release();
					meditation2 = MediaPlayer.create(Main.this,
							R.raw.meditation);
					musicPlaying11 = false;
					if (meditation2.isPlaying() == false) {
						meditation1.setChecked(false);
					}
				}
			}
		});

		humming1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying12) {
					// Here start() runs before the slider is shown. Both happen in the same click
					// handler, so the order does not change what the user sees.
					humming2.start();
					ac6.setVisibility(View.VISIBLE);

					humming2.setLooping(true);
					musicPlaying12 = true;
					if (humming2.isPlaying() == true) {
						humming1.setChecked(true);
					}
				} else {
					humming2.stop();
					ac6.setVisibility(View.INVISIBLE);
					humming2.reset();
					humming2.release();
					humming2 = MediaPlayer.create(Main.this, R.raw.humming);
					musicPlaying12 = false;
					if (humming2.isPlaying() == false) {
						humming1.setChecked(false);
					}
				}
			}
		});

		monkchant1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying13) {
					// Monkchant start follows the humming order: playback first, then slider ac13.
					monkchant2.start();
					ac13.setVisibility(View.VISIBLE);

					monkchant2.setLooping(true);
					musicPlaying13 = true;
					if (monkchant2.isPlaying() == true) {
						monkchant1.setChecked(true);
					}
				} else {
					monkchant2.stop();
					ac13.setVisibility(View.INVISIBLE);

					monkchant2.reset();
					monkchant2.release();
					monkchant2 = MediaPlayer.create(Main.this, R.raw.monkchant);
					musicPlaying13 = false;
					if (monkchant2.isPlaying() == false) {
						monkchant1.setChecked(false);
					}
				}
			}
		});

		night1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying14) {
					ac8.setVisibility(View.VISIBLE);
					// Night start; its slider is ac8, on the notification stream.
					night2.start();
					night2.setLooping(true);
					musicPlaying14 = true;
					if (night2.isPlaying() == true) {
						night1.setChecked(true);
					}
				} else {
					night2.stop();
					night2.reset();
					night2.release();
					ac8.setVisibility(View.INVISIBLE);
					night2 = MediaPlayer.create(Main.this, R.raw.night);
					musicPlaying14 = false;
					if (night2.isPlaying() == false) {
						night1.setChecked(false);
					}
				}
			}
		});

		waterfall1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying15) {

					ac9.setVisibility(View.VISIBLE);

					// Waterfall start; its slider is ac9, which shares the notification stream
					// with ac4, ac8 and ac14.
					waterfall2.start();
					waterfall2.setLooping(true);
					musicPlaying15 = true;

					if (waterfall2.isPlaying() == true) {
						waterfall1.setChecked(true);
					}

				} else {

					waterfall2.stop();
					waterfall2.reset();
					waterfall2.release();
					ac9.setVisibility(View.INVISIBLE);
					waterfall2 = MediaPlayer.create(Main.this, R.raw.waterfall);
					musicPlaying15 = false;
					if (waterfall2.isPlaying() == false) {
						waterfall1.setChecked(false);
					}
				}
			}
		});

		birds1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!musicPlaying16) {
					ac12.setVisibility(View.VISIBLE);

					// Birds start; its slider is ac12, on the alarm stream.
					birds2.start();
					birds2.setLooping(true);
					musicPlaying16 = true;
					if (birds2.isPlaying() == true) {
						birds1.setChecked(true);
					}
				} else {
					birds2.stop();
					ac12.setVisibility(View.INVISIBLE);

					birds2.reset();
					birds2.release();
					// Last of the sixteen handlers. A new sound needs the same set of parts: a
					// player created in onCreate, a handler like this, a Randomize branch, a
					// slider listener in initControls, and a saved key read back on load.
					birds2 = MediaPlayer.create(Main.this, R.raw.birds);
					musicPlaying16 = false;
					if (birds2.isPlaying() == false) {
						birds1.setChecked(false);
					}

				}
			}
		});
	}

	// Load the saved playing state of all the sounds and resume the ones
	// that were playing
	private void loadSavedPreferences() {
		// Reads all sixteen flags first, then for each true flag shows the slider, starts the
		// looping player and checks the toggle. A missing key reads as false, so on first launch
		// nothing plays. Restored sounds play at the new player's default volume, because slider
		// positions are applied only when a slider moves.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		musicPlaying = sp.getBoolean("mp", false);
		musicPlaying2 = sp.getBoolean("mp2", false);
		musicPlaying3 = sp.getBoolean("mp3", false);
		musicPlaying4 = sp.getBoolean("mp4", false);
		musicPlaying5 = sp.getBoolean("mp5", false);
		musicPlaying6 = sp.getBoolean("mp6", false);
		musicPlaying7 = sp.getBoolean("mp7", false);
		musicPlaying8 = sp.getBoolean("mp8", false);
		musicPlaying9 = sp.getBoolean("mp9", false);
		musicPlaying10 = sp.getBoolean("mp10", false);
		musicPlaying11 = sp.getBoolean("mp11", false);
		musicPlaying12 = sp.getBoolean("mp12", false);
		musicPlaying13 = sp.getBoolean("mp13", false);
		musicPlaying14 = sp.getBoolean("mp14", false);
		musicPlaying15 = sp.getBoolean("mp15", false);
		musicPlaying16 = sp.getBoolean("mp16", false);
		// Runs inside onCreate after the players are created, so each start() here acts on a
		// player made in that same call.
		if (musicPlaying == true) {
			ac3.setVisibility(View.VISIBLE);
			river2.start();
			river2.setLooping(true);
			musicPlaying = true;
			river1.setChecked(true);
		}
		if (musicPlaying2 == true) {
			rainyday1.setChecked(true);
			ac1.setVisibility(View.VISIBLE);
			rainyday2.start();
			rainyday2.setLooping(true);
			musicPlaying2 = true;
		}
		if (musicPlaying3 == true) {
			thunder1.setChecked(true);
			ac2.setVisibility(View.VISIBLE);
			thunder2.start();
			thunder2.setLooping(true);
			musicPlaying3 = true;
		}
		if (musicPlaying4 == true) {
			ac10.setVisibility(View.VISIBLE);
			seaside2.start();
			seaside1.setChecked(true);
			seaside2.setLooping(true);
			musicPlaying4 = true;
		}
		if (musicPlaying5 == true) {
			ac4.setVisibility(View.VISIBLE);
			melody1.setChecked(true);
			melody2.start();
			melody2.setLooping(true);
			musicPlaying5 = true;
		}
		if (musicPlaying6 == true) {
			ac11.setVisibility(View.VISIBLE);
			flute2.start();
			flute2.setLooping(true);
			flute1.setChecked(true);
			musicPlaying6 = true;
		}
		// Rain is restored like the others; its player came from rain2 in onCreate.
		if (musicPlaying7 == true) {
			ac15.setVisibility(View.VISIBLE);
			rain2.start();
			rain2.setLooping(true);
			rain1.setChecked(true);
			musicPlaying7 = true;
		}
		if (musicPlaying8 == true) {
			ac16.setVisibility(View.VISIBLE);
			ocean2.start();
			ocean2.setLooping(true);
			ocean1.setChecked(true);
			musicPlaying8 = true;
		}
		if (musicPlaying9 == true) {
			ac14.setVisibility(View.VISIBLE);
			storm2.start();
			storm2.setLooping(true);
			storm1.setChecked(true);
			musicPlaying9 = true;
		}
		if (musicPlaying10 == true) {
			ac7.setVisibility(View.VISIBLE);
			piano2.start();
			piano1.setChecked(true);
			piano2.setLooping(true);
			musicPlaying10 = true;
		}
		if (musicPlaying11 == true) {
			ac5.setVisibility(View.VISIBLE);
			meditation2.start();
			meditation1.setChecked(true);
			meditation2.setLooping(true);
			musicPlaying11 = true;
		}
		if (musicPlaying12 == true) {
			ac6.setVisibility(View.VISIBLE);
			humming2.start();
			humming2.setLooping(true);
			humming1.setChecked(true);
			musicPlaying12 = true;
		}
		if (musicPlaying13 == true) {
			ac13.setVisibility(View.VISIBLE);
			monkchant2.start();
			monkchant2.setLooping(true);
			monkchant1.setChecked(true);
			musicPlaying13 = true;
		}
		if (musicPlaying14 == true) {
			ac8.setVisibility(View.VISIBLE);
			night2.start();
			night2.setLooping(true);
			night1.setChecked(true);
			musicPlaying14 = true;
		}
		if (musicPlaying15 == true) {
			ac9.setVisibility(View.VISIBLE);
			waterfall2.start();
			waterfall1.setChecked(true);
			waterfall2.setLooping(true);
			musicPlaying15 = true;
		}
		if (musicPlaying16 == true) {
			ac12.setVisibility(View.VISIBLE);

			birds2.start();
			birds2.setLooping(true);
			birds1.setChecked(true);
			musicPlaying16 = true;
		}
	}

	// Save the playing state of a sound, the musicPlaying
	// boolean is saved
	private void savePreferences(String key, boolean value) {
		// Each call opens an editor, puts one boolean and commits. commit writes synchronously on
		// the calling thread, here the main thread, and returns whether it succeeded.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * Set in onCreate before initControls runs, and set again there. The volbar listener and the
	 * sixteen slider listeners all read it when an event fires.
	 */
	AudioManager audioManager;

	// Set Default Progress Value and Maximum Progress Value
	private void initControls() {
		// Each slider takes its range and start position from one system stream, four sliders per
		// stream: ring for ac1, ac6, ac11 and ac15; alarm for ac2, ac7, ac12 and ac13; DTMF for
		// ac3, ac5, ac10 and ac16; notification for ac4, ac8, ac9 and ac14. Sliders on the same
		// stream set one shared level, but the other sliders' thumbs do not move with it.
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		ac1.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_RING));
		// setProgress here runs before any listener is registered, so building the sliders changes
		// neither a stream level nor a player volume.
		ac1.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_RING));
		ac2.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		ac2.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_ALARM));
		ac3.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_DTMF));
		ac3.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_DTMF));
		ac4.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		// ac4 and ac8 below read the same notification stream, so they start at the same position.
		ac4.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		ac5.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_DTMF));
		ac5.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_DTMF));
		ac6.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_RING));
		ac6.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_RING));
		ac7.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		ac7.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_ALARM));
		ac8.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		ac8.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		ac9.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		ac9.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		ac10.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_DTMF));
		ac10.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_DTMF));
		ac11.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_RING));
		ac11.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_RING));
		ac12.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		ac12.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_ALARM));
		ac13.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		ac13.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_ALARM));
		ac14.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		ac14.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		ac15.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_RING));
		ac15.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_RING));
		ac16.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_DTMF));
		// The last slider set up; the listeners below are registered only after all sixteen have
		// their range.
		ac16.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_DTMF));

		// Each listener first sets its stream's system volume to the slider position, then sets
		// the volume of the sound's player from how far along the slider it is. If registering one
		// listener throws, the exception is printed and the registrations after it are skipped.
		try {
		    // Individual setOnSeek Bar Change


			ac1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
								int step, boolean arg2) {
							// Position as a fraction of the bar. For example, a max of 7 with step
							// 4 gives 0.571, which sets the rainyday player to 1.0, while step 3
							// gives 0.429 and sets 0.2. Exactly 0.5 needs an even max, such as
							// step 4 of 8. arg2 is not checked, so a setProgress made in code
							// after registration also changes the stream and the player.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_RING, step, 0);
							if (progress > 0.5) {
								rainyday2.setVolume(1, 1);
							} else if (progress == 0.5) {
								rainyday2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								rainyday2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								rainyday2.setVolume(0.1f, 0.1f);
							}
						}
					});

			ac2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac2 drives the alarm stream and the thunder player. If the max were
							// 0, step 0 would give 0f / 0 = NaN, which fails every comparison and
							// leaves the player's volume unchanged.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_ALARM, step, 0);
							if (progress > 0.5) {
								thunder2.setVolume(1, 1);
							} else if (progress == 0.5) {
								thunder2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								thunder2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								thunder2.setVolume(0.15f, 0.15f);
							}
						}
					});

			ac3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac3 belongs to river and the DTMF stream. river2 is read when the
							// event fires, so after a turn-off the slider reaches the replacement
							// player.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_DTMF, step, 0);
							if (progress > 0.5) {
								river2.setVolume(1, 1);
							} else if (progress == 0.5) {
								river2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								river2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								river2.setVolume(0.19f, 0.19f);
							}
						}
					});

			ac4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac4 drives the notification stream and the melody player; for
							// example, step 5 of a max of 7 gives 0.714 and sets melody to 1.0.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_NOTIFICATION, step,
									0);
							if (progress > 0.5) {
								melody2.setVolume(1, 1);
							} else if (progress == 0.5) {
								melody2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								melody2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								melody2.setVolume(0.1f, 0.1f);
							}
						}
					});

			ac5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac5 shares the DTMF stream with ac3, ac10 and ac16, so moving it
							// also sets the level those sliders were built from, without moving
							// their thumbs.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_DTMF, step, 0);
							if (progress > 0.5) {
								meditation2.setVolume(1, 1);
							} else if (progress == 0.5) {
								meditation2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								meditation2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								meditation2.setVolume(0.2f, 0.2f);
							}
						}
					});

			ac6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac6 drives the ring stream and the humming player; step 2 of a max
							// of 7 gives 0.286 and sets 0.2.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_RING, step, 0);
							if (progress > 0.5) {
								humming2.setVolume(1, 1);
							} else if (progress == 0.5) {
								humming2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								humming2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								humming2.setVolume(0.1f, 0.1f);
							}
						}
					});

			ac7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac7 drives the alarm stream and the piano player, with the same
							// fraction steps as ac1.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_ALARM, step, 0);
							if (progress > 0.5) {
								piano2.setVolume(1, 1);
							} else if (progress == 0.5) {
								piano2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								piano2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								piano2.setVolume(0.1f, 0.1f);
							}
						}
					});

			ac8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac8 drives the notification stream and the night player; step 4 of a
							// max of 8 gives exactly 0.5 and sets 0.5.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_NOTIFICATION, step,
									0);
							if (progress > 0.5) {
								night2.setVolume(1, 1);
							} else if (progress == 0.5) {
								night2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								night2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								night2.setVolume(0.25f, 0.25f);
							}
						}
					});
			// for 9
			ac9.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(
								SeekBar arg0,
								int step, boolean arg2) {
							// ac9 drives the notification stream and the waterfall player;
							// waterfall2 is read at event time, so it follows each replacement.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_NOTIFICATION, step,
									0);
							if (progress > 0.5) {
								waterfall2.setVolume(1, 1);
							} else if (progress == 0.5) {
								waterfall2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								waterfall2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								waterfall2.setVolume(0.29f, 0.29f);
							}
						}
					});

			ac10.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac10 drives the DTMF stream and the seaside player, whose volume it
							// replaces even when Randomize set rv on it before.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_DTMF, step, 0);
							if (progress > 0.5) {
								seaside2.setVolume(1, 1);
							} else if (progress == 0.5) {
								seaside2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								seaside2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								seaside2.setVolume(0.3f, 0.3f);
							}
						}
					});

			ac11.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac11 drives the ring stream and the flute player; any move sets one
							// of the fixed volumes, replacing a random rv.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_RING, step, 0);
							if (progress > 0.5) {
								flute2.setVolume(1, 1);
							} else if (progress == 0.5) {
								flute2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								flute2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								flute2.setVolume(0.35f, 0.35f);
							}
						}
					});

			ac12.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac12 drives the alarm stream and the birds player.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_ALARM, step, 0);
							if (progress > 0.5) {
								birds2.setVolume(1, 1);
							} else if (progress == 0.5) {
								birds2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								birds2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								birds2.setVolume(0.31f, 0.31f);
							}
						}
					});

			ac13.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac13 also drives the alarm stream, here for the monkchant player, so
							// it and ac12 set the same system level.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_ALARM, step, 0);
							if (progress > 0.5) {
								monkchant2.setVolume(1, 1);
							} else if (progress == 0.5) {
								monkchant2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								monkchant2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								monkchant2.setVolume(0.1f, 0.1f);
							}
						}
					});

			ac14.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(
								SeekBar arg0,
								int step, boolean arg2) {
							// ac14 drives the notification stream and the storm player.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_NOTIFICATION, step,
									0);
							if (progress > 0.5) {
								storm2.setVolume(1, 1);
							} else if (progress == 0.5) {
								storm2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								storm2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								storm2.setVolume(0.1f, 0.1f);
							}
						}
					});

			ac15.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac15 drives the ring stream and the rain player, which was built
							// from rain2.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_RING, step, 0);
							if (progress > 0.5) {
								rain2.setVolume(1, 1);
							} else if (progress == 0.5) {
								rain2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								rain2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								rain2.setVolume(0.2f, 0.2f);
							}
						}
					});

			ac16.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0,
													  int step, boolean arg2) {
							// ac16, the last listener, drives the DTMF stream and the ocean
							// player.
							float progress = (float) step / arg0.getMax();
							audioManager.setStreamVolume(
									AudioManager.STREAM_DTMF, step, 0);
							if (progress > 0.5) {
								ocean2.setVolume(1, 1);
							} else if (progress == 0.5) {
								ocean2.setVolume(0.5f, 0.5f);
							} else if (progress < 0.5) {
								ocean2.setVolume(0.2f, 0.2f);
							}
							else if (progress < 0.2) {
								ocean2.setVolume(0.17f, 0.17f);
							}
						}
					});

		} catch (Exception e) {
			// A failure while registering is only printed; any slider whose listener was not
			// reached still moves but changes no volume.
			e.printStackTrace();
		}
	}

	// Application Resume and Pause codes

	protected void onResume() {
		// Nothing here pauses or resumes the players.
		super.onResume();
	}

	protected void onPause() {
		// Nothing stops the players when the screen leaves the foreground, so sounds keep playing
		// in the background.
		super.onPause();
	}

	// Back button goes to the home screen
	@Override
	public void onBackPressed() {
		// super is not called, so the activity is not finished. The home screen comes to the
		// front, this screen stays behind it, and its players keep running.
		Log.d("CDA", "onBackPressed Called");
		Intent setIntent = new Intent(Intent.ACTION_MAIN);
		setIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(setIntent);
	}

	// Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items come from R.menu.menu; returning true lets the menu be shown.
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each case handles one item id. After any of them the method falls through to return
		// false.
		switch (item.getItemId()) {

		case R.id.help:

			// Help and timer screens are started by action string, so startActivity throws
			// ActivityNotFoundException if no component answers that action.
			Intent h = new Intent("org.galvalio.naturesoundsleeptherapybot.Help");
			startActivity(h);

			break;

		case R.id.timer:
			Intent t = new Intent("org.galvalio.naturesoundsleeptherapybot.Timer");
			startActivity(t);

			break;

		case R.id.exit:
			// The timer service is stopped before the process is killed, because killProcess ends
			// this code at once. The players end with the process, and flags are not saved here,
			// so the next launch restores whatever the Save button last stored.
			stopService(new Intent(Main.this, TimerService.class));
			android.os.Process.killProcess(android.os.Process.myPid());
			break;

		case R.id.flash:
			// A tap while lit turns the torch off: the preview is stopped and the camera released,
			// so the next tap opens it again.
			if (isLightOn == true) {
				if (camera != null) {
					camera.stopPreview();
					camera.release();
					camera = null;
					isLightOn = false;
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// Since Android 6 the camera is granted at run time: ask, and the next tap lights it.
				requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
			} else {
				// Camera.open() opens the first back-facing camera, or returns null on a device
				// without one, which the check below handles by doing nothing.
				camera = Camera.open();
				if (camera != null) {
					Parameters param = camera.getParameters();
					// Torch mode keeps the flash lit steadily. It is set on the parameters here
					// and applied by setParameters inside the try.
					param.setFlashMode(Parameters.FLASH_MODE_TORCH);

					try {
						camera.setParameters(param);
						camera.startPreview();
						isLightOn = true;
					} catch (Exception ex) {
						// No torch: the camera is let go, so that the next tap can open it again.
						camera.release();
						camera = null;
					}
				}

			}
			break;
		}
		// false marks the item as not consumed; the chosen action has already run by this point.
		return false;

	}
}
