/*
 * Lets the user pick a sleep-timer length from hour and minute radio buttons, converts the pick to
 * seconds and starts TimerService with that total in the "countery" extra. The activity keeps its
 * context, time display and buttons in static fields so that the static showTime and countdown
 * methods can update the screen and stop playback without an instance. countdown records each
 * value it receives in count, which the stop button reads to decide whether a timer is running.
 * When that value reaches zero, countdown stops the service and tears down the sound state held in
 * Main and SDcard.
 */
package org.galvalio.naturesoundsleeptherapybot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Timer3 extends Activity {

	/**
	 * Assigned in onCreate and used by the static countdown to stop the service and create new
	 * players, so countdown needs onCreate to have run first.
	 */
	static Context mContext;
	static TextView tv;
	/**
	 * Seconds most recently chosen or reported through countdown; zero means no timer is running,
	 * and the stop button checks this before calling stopService.
	 */
	static int count;
	/**
	 * Hour buttons give a base of 3600, 7200 or 10800 seconds, and minute buttons add 300, 900,
	 * 1800 or 2700.
	 */
	static RadioButton h1, h2, h3, m15, m30, m45, m5;
	static Button stopt;
	RadioGroup rg1, rg2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer);
		// Must be set before any listener fires, since every Intent the listeners build uses it.
		mContext = this;

		tv = (TextView) findViewById(R.id.time);

		stopt = (Button) findViewById(R.id.st);

		rg1 = (RadioGroup) findViewById(R.id.rg1);
		rg2 = (RadioGroup) findViewById(R.id.rg2);
		h1 = (RadioButton) findViewById(R.id.hour1);
		h2 = (RadioButton) findViewById(R.id.hour2);
		h3 = (RadioButton) findViewById(R.id.hour3);
		m5 = (RadioButton) findViewById(R.id.min5);
		m15 = (RadioButton) findViewById(R.id.min15);
		m30 = (RadioButton) findViewById(R.id.min30);
		m45 = (RadioButton) findViewById(R.id.min45);

		// Listeners are attached only after every view is found, because each one reads the
		// checked state of several buttons.
		setListeners();
	}

	/**
	 * For any hour and minute pair, the hour listener and the minute listener send the same total,
	 * so it does not matter which button was clicked last. Each matching branch calls startService
	 * with the total; whether a running timer restarts is up to TimerService.
	 */
	void setListeners() {
		h1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// No minute is checked, so the hour alone gives 3600 seconds. The
				// non-short-circuit & evaluates every isChecked call but gives the same result as
				// &&.
				if ((h1.isChecked() & !m5.isChecked() & !m15.isChecked())
						& (!m30.isChecked() & !m45.isChecked())) {
					count = 3600;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h1.isChecked() & m5.isChecked()) {
					// Example: one hour plus five minutes gives 3600 + 300 = 3900 seconds.
					count = 3600 + 300;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h1.isChecked() & m15.isChecked()) {
					count = 3600 + 900;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h1.isChecked() & m30.isChecked()) {

					count = 3600 + 1800;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h1.isChecked() & m45.isChecked()) {

					count = 3600 + 2700;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				}
			}
		});
		h2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same branching as the h1 listener with a 7200-second base. If h2 is not checked
				// when the listener runs, no branch matches and nothing is sent.
				if ((h2.isChecked() & !m5.isChecked() & !m15.isChecked())
						& (!m30.isChecked() & !m45.isChecked())) {
					count = 7200;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h2.isChecked() & m5.isChecked()) {
					count = 7200 + 300;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h2.isChecked() & m15.isChecked()) {
					count = 7200 + 900;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h2.isChecked() & m30.isChecked()) {

					count = 7200 + 1800;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h2.isChecked() & m45.isChecked()) {

					// Example: two hours and 45 minutes gives 7200 + 2700 = 9900 seconds.
					count = 7200 + 2700;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				}

			}
		});
		h3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Base of 10800 seconds. Combined with m45 it gives 13500, the largest total any
				// listener sends.
				if ((h3.isChecked() & !m5.isChecked() & !m15.isChecked())
						& (!m30.isChecked() & !m45.isChecked())) {
					count = 10800;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h3.isChecked() & m5.isChecked()) {
					count = 10800 + 300;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h3.isChecked() & m15.isChecked()) {
					count = 10800 + 900;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h3.isChecked() & m30.isChecked()) {

					count = 10800 + 1800;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h3.isChecked() & m45.isChecked()) {

					count = 10800 + 2700;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				}

			}
		});
		m5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no hour checked, the minutes alone give 300 seconds. Otherwise the checked
				// hour's base is added, matching the totals the hour listeners send for the same
				// pair.
				if ((m5.isChecked() & !h1.isChecked() & !h2.isChecked())
						& !h3.isChecked()) {
					count = 300;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h1.isChecked() & m5.isChecked()) {
					count = 3600 + 300;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h2.isChecked() & m5.isChecked()) {
					count = 7200 + 300;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h3.isChecked() & m5.isChecked()) {

					count = 10800 + 300;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				}
			}
		});
		m15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Fifteen minutes alone gives 900 seconds. With an hour checked it gives 4500,
				// 8100 or 11700.
				if ((m15.isChecked() & !h1.isChecked() & !h2.isChecked())
						& !h3.isChecked()) {
					count = 900;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h1.isChecked() & m15.isChecked()) {
					count = 3600 + 900;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h2.isChecked() & m15.isChecked()) {
					count = 7200 + 900;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h3.isChecked() & m15.isChecked()) {

					count = 10800 + 900;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				}
			}
		});
		m30.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Thirty minutes alone gives 1800 seconds. Hours are tested h1, h2, h3, and the
				// first checked one sets the base.
				if ((m30.isChecked() & !h1.isChecked() & !h2.isChecked())
						& !h3.isChecked()) {
					count = 1800;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h1.isChecked() & m30.isChecked()) {
					count = 3600 + 1800;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h2.isChecked() & m30.isChecked()) {
					count = 7200 + 1800;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h3.isChecked() & m30.isChecked()) {

					count = 10800 + 1800;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				}
			}
		});
		m45.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Forty-five minutes alone gives 2700 seconds. With h3 it gives 10800 + 2700 =
				// 13500.
				if ((m45.isChecked() & !h1.isChecked() & !h2.isChecked())
						& !h3.isChecked()) {
					count = 2700;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);
				} else if (h1.isChecked() & m45.isChecked()) {
					count = 3600 + 2700;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h2.isChecked() & m45.isChecked()) {
					count = 7200 + 2700;
					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				} else if (h3.isChecked() & m45.isChecked()) {

					count = 10800 + 2700;

					Intent i1 = new Intent(mContext, TimerService.class);
					i1.putExtra("countery", count);
					startService(i1);

				}
			}
		});

		
		// Stops a running timer and clears every hour and minute selection so the next pick starts
		// from nothing.
		stopt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// count is zero before any selection, after an earlier stop, and after countdown
				// has reported zero. In those cases only the message is shown and stopService is
				// not called.
				if (count == 0) {

					tv.setText("Timer Already Stoped");
				} else {
					Intent i1 = new Intent(Timer3.this, TimerService.class);
					stopService(i1);
					// Reset before the buttons are cleared, so a second press reports the timer as
					// already stopped.
					count = 0;
					// setChecked changes the state without calling the click listeners above, so
					// clearing the buttons does not start a new timer.
					if (h1.isChecked()) {
						h1.setChecked(false);
					}

					h2.setChecked(false);
					h3.setChecked(false);
					m5.setChecked(false);
					m15.setChecked(false);
					m30.setChecked(false);
					m45.setChecked(false);
					tv.setText("Timer Stoped");

				}
			}
		});
		
	
	}

	/**
	 * Renders a number of seconds as hours, minutes and seconds by formatting it as a time offset
	 * from the epoch.
	 */
	public static void showTime(int timeSeconds) {
		SimpleDateFormat form = new SimpleDateFormat("HH:mm:ss");
		// UTC keeps the local zone offset from being added to the hours. In another zone, 3900
		// seconds could show a shifted hour instead of 01:05:00.
		form.setTimeZone(TimeZone.getTimeZone("UTC"));

		// The int product is boxed and read as milliseconds. Example: 3900 gives 3,900,000 ms,
		// shown as "01:05:00". HH wraps after 23, which the 13500-second maximum set by the
		// listeners never reaches.
		String myDate = form.format(timeSeconds * 1000);
		tv.setText(myDate);

	}

	// Shows the remaining time; at zero, stops the timer service and every playing sound.
	public static void countdown(int counter) {

		// The time is shown before any teardown, so zero appears as 00:00:00.
		showTime(counter);
		// Storing the value lets the stop button see zero after the timer expires and report it as
		// already stopped.
		count = counter;

		if (count == 0) {
			Intent i1 = new Intent(mContext, TimerService.class);
			// This is a static method with no activity instance, so the service is stopped through
			// the stored context.
			mContext.stopService(i1);
			// All Main toggles are unchecked here whatever their flags are. The blocks below
			// uncheck them again only for sounds that are playing.
			Main.river1.setChecked(false);
			Main.rainyday1.setChecked(false);
			Main.thunder1.setChecked(false);
			Main.seaside1.setChecked(false);
			Main.melody1.setChecked(false);

			Main.flute1.setChecked(false);
			Main.rain1.setChecked(false);
			Main.ocean1.setChecked(false);
			Main.storm1.setChecked(false);
			Main.piano1.setChecked(false);
			Main.humming1.setChecked(false);
			Main.meditation1.setChecked(false);
			Main.monkchant1.setChecked(false);
			Main.night1.setChecked(false);
			Main.waterfall1.setChecked(false);
			Main.birds1.setChecked(false);

			// Each playing sound is stopped, reset and released, then replaced by a new
			// MediaPlayer.create. The new instance is ready to play the next time its toggle is
			// used.
			if (Main.musicPlaying) {
				// Hides Main.ac3 for this sound; each later block hides its own ac view in the
				// same way.
				Main.ac3.setVisibility(View.INVISIBLE);

				// The player for river2 is stopped, reset and released, then replaced at the end of
				// this block. Its flag and view are cleared in between.
				Main.river2.stop();
				Main.river2.reset();
				Main.river2.release();
				Main.musicPlaying = false;
				Main.river1.setChecked(false);
				Main.river2 = MediaPlayer.create(mContext, R.raw.river);
			}
			// Same stop, reset, release and recreate sequence for rainyday2, using R.raw.rainy.
			// Here the flag is cleared after the new player is created, not before.
			if (Main.musicPlaying2) {
				Main.rainyday1.setChecked(false);
				Main.ac1.setVisibility(View.INVISIBLE);
				Main.rainyday2.stop();
				Main.rainyday2.reset();
				Main.rainyday2.release();
				Main.rainyday2 = MediaPlayer.create(mContext, R.raw.rainy);
				Main.musicPlaying2 = false;
			}
			if (Main.musicPlaying3) {
				Main.thunder1.setChecked(false);
				Main.ac2.setVisibility(View.INVISIBLE);
				Main.thunder2.stop();
				Main.thunder2.reset();
				Main.thunder2.release();
				Main.thunder2 = MediaPlayer.create(mContext, R.raw.rain);
				Main.musicPlaying3 = false;
			}
			// The seaside player is recreated from R.raw.lake_waves. Its toggle is unchecked
			// between stop and reset, which does not change the result.
			if (Main.musicPlaying4) {
				Main.ac10.setVisibility(View.INVISIBLE);
				Main.seaside2.stop();
				Main.seaside1.setChecked(false);
				Main.seaside2.reset();
				Main.seaside2.release();
				Main.seaside2 = MediaPlayer.create(mContext, R.raw.lake_waves);
				Main.musicPlaying4 = false;
			}
			if (Main.musicPlaying5) {
				Main.ac4.setVisibility(View.INVISIBLE);
				Main.melody1.setChecked(false);
				Main.melody2.stop();
				Main.melody2.reset();
				Main.melody2.release();
				Main.melody2 = MediaPlayer.create(mContext, R.raw.melody);
				Main.musicPlaying5 = false;
			}

			// The flute player is recreated before its toggle is unchecked and its flag cleared.
			if (Main.musicPlaying6) {
				Main.ac11.setVisibility(View.INVISIBLE);
				Main.flute2.stop();
				Main.flute2.reset();
				Main.flute2.release();
				Main.flute2 = MediaPlayer.create(mContext, R.raw.flute);
				Main.flute1.setChecked(false);
				Main.musicPlaying6 = false;
			}
			if (Main.musicPlaying7) {
				Main.ac15.setVisibility(View.INVISIBLE);
				Main.rain2.stop();
				Main.rain2.reset();
				Main.rain2.release();
				Main.rain2 = MediaPlayer.create(mContext, R.raw.rain2);
				Main.rain1.setChecked(false);

				Main.musicPlaying7 = false;
			}
			// Ocean follows the same sequence, with R.raw.ocean.
			if (Main.musicPlaying8) {
				Main.ac16.setVisibility(View.INVISIBLE);
				Main.ocean2.stop();
				Main.ocean2.reset();
				Main.ocean2.release();
				Main.ocean2 = MediaPlayer.create(mContext, R.raw.ocean);
				Main.ocean1.setChecked(false);
				Main.musicPlaying8 = false;
			}
			if (Main.musicPlaying9) {
				Main.ac14.setVisibility(View.INVISIBLE);
				Main.storm2.stop();
				Main.storm2.reset();
				Main.storm2.release();
				Main.storm2 = MediaPlayer.create(mContext, R.raw.storm);
				Main.storm1.setChecked(false);
				Main.musicPlaying9 = false;
			}
			// Piano is unchecked right after stop and recreated from R.raw.piano.
			if (Main.musicPlaying10) {
				Main.ac7.setVisibility(View.INVISIBLE);
				Main.piano2.stop();
				Main.piano1.setChecked(false);
				Main.piano2.reset();
				Main.piano2.release();
				Main.piano2 = MediaPlayer.create(mContext, R.raw.piano);
				Main.musicPlaying10 = false;
			}
			if (Main.musicPlaying11) {
				Main.ac5.setVisibility(View.INVISIBLE);
				Main.meditation2.stop();
				Main.meditation1.setChecked(false);
				Main.meditation2.reset();
				Main.meditation2.release();
				Main.meditation2 = MediaPlayer.create(mContext, R.raw.meditation);
				Main.musicPlaying11 = false;
			}
			// Humming follows the same release-and-recreate sequence as the blocks above, with
			// R.raw.humming.
			if (Main.musicPlaying12) {
				Main.ac6.setVisibility(View.INVISIBLE);
				Main.humming2.stop();
				Main.humming2.reset();
				Main.humming2.release();
				Main.humming2 = MediaPlayer.create(mContext, R.raw.humming);
				Main.humming1.setChecked(false);
				Main.musicPlaying12 = false;
			}

			if (Main.musicPlaying13) {
				Main.ac13.setVisibility(View.INVISIBLE);
				Main.monkchant2.stop();
				Main.monkchant2.reset();
				Main.monkchant2.release();
				Main.monkchant2 = MediaPlayer.create(mContext, R.raw.monkchant);
				Main.monkchant1.setChecked(false);
				Main.musicPlaying13 = false;
			}
			if (Main.musicPlaying14) {
				Main.ac8.setVisibility(View.INVISIBLE);
				Main.night2.stop();
				Main.night2.reset();
				Main.night2.release();
				Main.night2 = MediaPlayer.create(mContext, R.raw.night);
				Main.night1.setChecked(false);
				Main.musicPlaying14 = false;
			}
			// Waterfall's toggle is unchecked between stop and reset, and the player is recreated
			// from R.raw.waterfall.
			if (Main.musicPlaying15) {
				Main.ac9.setVisibility(View.INVISIBLE);
				Main.waterfall2.stop();
				Main.waterfall1.setChecked(false);
				Main.waterfall2.reset();
				Main.waterfall2.release();
				Main.waterfall2 = MediaPlayer.create(mContext, R.raw.waterfall);
				Main.musicPlaying15 = false;
			}
			if (Main.musicPlaying16) {
				Main.ac12.setVisibility(View.INVISIBLE);
				Main.birds2.stop();
				Main.birds2.reset();
				Main.birds2.release();
				Main.birds2 = MediaPlayer.create(mContext, R.raw.birds);
				Main.birds1.setChecked(false);
				Main.musicPlaying16 = false;
			}

			// SDcard entries are handled differently: v1 is hidden, s1 is unchecked and hidden,
			// and m1 is stopped and reset but neither released nor recreated, so it must be set up
			// again before it can play.
			if (SDcard.musicplaying) {
				SDcard.v1.setVisibility(View.INVISIBLE);
				SDcard.s1.setChecked(false);
				SDcard.s1.setVisibility(View.INVISIBLE);
				SDcard.m1.stop();
				SDcard.m1.reset();
				SDcard.musicplaying = false;
			}
			// Second SDcard entry, with the same hide, uncheck, stop and reset steps on v2, s2 and
			// m2.
			if (SDcard.musicplaying2) {
				SDcard.v2.setVisibility(View.INVISIBLE);
				SDcard.s2.setChecked(false);
				SDcard.s2.setVisibility(View.INVISIBLE);
				SDcard.m2.stop();
				SDcard.m2.reset();
				SDcard.musicplaying2 = false;
			}
			if (SDcard.musicplaying3) {
				SDcard.v3.setVisibility(View.INVISIBLE);
				SDcard.s3.setChecked(false);
				SDcard.s3.setVisibility(View.INVISIBLE);
				SDcard.m3.stop();
				SDcard.m3.reset();
				SDcard.musicplaying3 = false;
			}
			// Fourth SDcard entry follows the same steps; each of the six SDcard flags is cleared
			// once its entry is reset.
			if (SDcard.musicplaying4) {
				SDcard.v4.setVisibility(View.INVISIBLE);
				SDcard.s4.setChecked(false);
				SDcard.s4.setVisibility(View.INVISIBLE);
				SDcard.m4.stop();
				SDcard.m4.reset();
				SDcard.musicplaying4 = false;
			}
			if (SDcard.musicplaying5) {
				SDcard.v5.setVisibility(View.INVISIBLE);
				SDcard.s5.setChecked(false);
				SDcard.s5.setVisibility(View.INVISIBLE);
				SDcard.m5.stop();
				SDcard.m5.reset();
				SDcard.musicplaying5 = false;
			}
			// Last SDcard entry. Flags that are already false leave their entries untouched.
			if (SDcard.musicplaying6) {
				SDcard.v6.setVisibility(View.INVISIBLE);
				SDcard.s6.setChecked(false);
				SDcard.s6.setVisibility(View.INVISIBLE);
				SDcard.m6.stop();
				SDcard.m6.reset();
				SDcard.musicplaying6 = false;
			}

		}
	}
}
