/*
 * Lets the user load up to six audio files from the device's media library into six slots and play
 * them together, each one looping, with a volume bar for each slot and one master bar. Each load
 * button opens a picker and records its slot in selectedSlot, and onActivityResult then builds a
 * MediaPlayer for that slot from the returned Uri. Each toggle starts or pauses its slot's player
 * and keeps the matching musicplaying flag in step, while initControls sizes the seven bars from
 * system stream volumes and wires them to those streams and to the players' gain. Players, flags,
 * toggles and bars are static, so they are shared by every instance of this activity, and
 * selectedSlot is saved across recreation.
 */
package org.galvalio.naturesoundsleeptherapybot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

/**
 * A single screen whose listeners, all registered in onCreate, drive six independent slots through
 * shared static state.
 */
public class SDcard extends Activity {
	
	/**
	 * Load buttons, one per slot; pressing one opens the audio picker and marks its slot as the
	 * target for the result.
	 */
	Button l1;
	Button l2;
	Button l3;
	Button l4;
	Button l5;
	Button l6;
	/**
	 * Starts at 0 and becomes 1 to 6 once a load button is pressed; while it is 0,
	 * onActivityResult matches no slot and loads nothing.
	 */
	int selectedSlot = 0;
	/**
	 * v1 to v6 belong to slots 1 to 6, and v7 is the master bar for the music stream.
	 */
	static SeekBar v1;
	static SeekBar v2;
	static SeekBar v3;
	static SeekBar v4;
	static SeekBar v5;
	static SeekBar v6;
	static SeekBar v7;
	/**
	 * True only between a toggle start and a pause made by the toggle or the load button; the
	 * toggles read it, not their own checked state, to choose between start and pause.
	 */
	static boolean musicplaying=false;
	static boolean musicplaying2=false;
	static boolean musicplaying3=false;
	static boolean musicplaying4=false;
	static boolean musicplaying5=false;
	static boolean musicplaying6=false;
	/**
	 * Each stays null until a file is loaded into its slot, and null is the signal for the "Load a
	 * Nature sound" toast.
	 */
	static MediaPlayer m1=null;
	static MediaPlayer m2=null;
	static MediaPlayer m3=null;
	static MediaPlayer m4=null;
	static MediaPlayer m5=null;
	static MediaPlayer m6=null;
	static ToggleButton s1;
	static ToggleButton s2;
	static ToggleButton s3;
	static ToggleButton s4;
	static ToggleButton s5;
	static ToggleButton s6;
	/**
	 * Every load button uses this one request code, so the slot is told apart only through
	 * selectedSlot.
	 */
	private static int RESULT_LOAD_AUDIO = 1;
	AudioManager audioManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a first launch there is no saved state, and selectedSlot keeps its 0.
		if (savedInstanceState != null) {
			selectedSlot = savedInstanceState.getInt("selectedSlot");
		}
        
	    setContentView(R.layout.sdcard);
		s1=(ToggleButton) findViewById(R.id.song1);
		s2=(ToggleButton) findViewById(R.id.song2);
		s3=(ToggleButton) findViewById(R.id.song3);
		s4=(ToggleButton) findViewById(R.id.song4);
		s5=(ToggleButton) findViewById(R.id.song5);
		s6=(ToggleButton) findViewById(R.id.song6);
		
		
		l1=(Button) findViewById(R.id.song11);
		l2=(Button) findViewById(R.id.song12);
		l3=(Button) findViewById(R.id.song13);
		l4=(Button) findViewById(R.id.song14);
		l5=(Button) findViewById(R.id.song15);
		l6=(Button) findViewById(R.id.song16);
		
		v1=(SeekBar) findViewById(R.id.vol);
		v2=(SeekBar) findViewById(R.id.vol2);
		v3=(SeekBar) findViewById(R.id.vol3);
		v4=(SeekBar) findViewById(R.id.vol4);
		v5=(SeekBar) findViewById(R.id.vol5);
		v6=(SeekBar) findViewById(R.id.vol6);
		v7=(SeekBar) findViewById(R.id.volume);

        // initControls fetches the same service again and overwrites this field.
        audioManager =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    	setVolumeControlStream(AudioManager.STREAM_DTMF);
        setVolumeControlStream(AudioManager.STREAM_RING);
        setVolumeControlStream(AudioManager.STREAM_ALARM);
        setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
        // The last call counts: the volume keys move the music stream that the sounds play on.
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Must run after the findViewById calls above, because it dereferences v1 to v7 directly.
        initControls();
		
		// Both branches open the same chooser; the second one first stops the slot so a new file
		// is never loaded under a running sound.
		l1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(musicplaying==false)
					{
					Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(Intent.createChooser(i, "Select File"), RESULT_LOAD_AUDIO);
					}
					else
					{
						// When this slot is playing, the toggle is unchecked and the flag cleared
						// before the player is paused. This keeps the toggle, the flag and the
						// player in step while a new file is picked, and a cancelled pick leaves
						// the player ready to play on.
						s1.setChecked(false);
						musicplaying=false;
						m1.pause();
						Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
					}
					// The picker result is delivered only after this handler returns, so setting
					// the slot after the launch still happens before onActivityResult reads it.
					selectedSlot = 1;
					// Reveals the slot's bar and toggle as soon as a load is tried, even if the
					// pick is later cancelled.
					v1.setVisibility(View.VISIBLE);
					s1.setVisibility(View.VISIBLE);
				}
			});
		
		// Example: with the flag false and m1 null, the toast shows and the toggle is unchecked
		// again, so it never looks like it is playing with nothing loaded.
		s1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				if (musicplaying==false)
				{
					if(m1==null)
						{
							Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
					        s1.setChecked(false);
						}
					else
					{
						// After a pause, start resumes from the paused position rather than from
						// the beginning.
						m1.start();
						musicplaying=true;
						// restart the sound when it ends so it keeps looping
						m1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer player) {
								player.start();
							}
						});
						}
				}
					else
					{
					// Reached only when the flag is true, which happens only after m1 was started,
					// so m1 is not null here.
					m1.pause();
					musicplaying=false;
					}
			}
		});
		
		// Same load flow as slot 1, here for m2, musicplaying2 and slot 2.
		l2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(musicplaying2==false)
				{
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
				}
				else
				{
					s2.setChecked(false);
					musicplaying2=false;
					m2.pause();
					Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
				}
				selectedSlot = 2;
				v2.setVisibility(View.VISIBLE);
				s2.setVisibility(View.VISIBLE);
			}
		});
	
	// Same start, loop and pause logic as slot 1's toggle, applied to m2.
	s2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				if (musicplaying2==false)
					{
					if(m2==null)
					{
						Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
						s2.setChecked(false);
					}
					else
					{
						m2.start();
						musicplaying2=true;
						// Each start registers a fresh looping listener, which replaces the one
						// set by an earlier start.
						m2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer player) {
								player.start();
							}
						});
					}
					}
				else
					{
					m2.pause();
					musicplaying2=false;
					}
			}
		});
	
	// Load flow for slot 3.
	l3.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(musicplaying3==false)
			{
			Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			else
			{
				s3.setChecked(false);
				musicplaying3=false;
				m3.pause();
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			selectedSlot = 3;
			v3.setVisibility(View.VISIBLE);
			s3.setVisibility(View.VISIBLE);
		}
	});

	// Toggle for slot 3.
	s3.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
			if (musicplaying3==false)
			{
				if(m3==null)
				{
					Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
					s3.setChecked(false);
				}
				else
				{
					m3.start();
					musicplaying3=true;
					m3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							player.start();
						}
					});
				}
			}
				else
				{
				m3.pause();
				musicplaying3=false;
				}
		}
	});
	
	// Load flow for slot 4.
	l4.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(musicplaying4==false)
			{
			Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			else
			{
				s4.setChecked(false);
				musicplaying4=false;
				m4.pause();
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			selectedSlot = 4;
			v4.setVisibility(View.VISIBLE);
			s4.setVisibility(View.VISIBLE);
		}
	});

	// Toggle for slot 4.
	s4.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
			if (musicplaying4==false)
			{
				if(m4==null)
				{
					Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
					s4.setChecked(false);
				}
				else
				{
					m4.start();
					musicplaying4=true;
					m4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							player.start();
						}
					});
				}
			}
				else
				{
				m4.pause();
				musicplaying4=false;
				}
		}
	});
	
	// Load flow for slot 5.
	l5.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(musicplaying5==false)
			{
			Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			else
			{
				s5.setChecked(false);
				musicplaying5=false;
				m5.pause();
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			selectedSlot = 5;
			v5.setVisibility(View.VISIBLE);
			s5.setVisibility(View.VISIBLE);
		}
	});

	// Toggle for slot 5.
	s5.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
			if (musicplaying5==false)
			{
				if(m5==null)
				{
					Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
					s5.setChecked(false);
				}
				else
				{
					m5.start();
					musicplaying5=true;
					m5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							player.start();
						}
					});
				}
			}
				else
					{
					m5.pause();
					musicplaying5=false;
					}
		}
	});
	
	// Load flow for slot 6.
	l6.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(musicplaying6==false)
			{
			Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			else
			{
				s6.setChecked(false);
				musicplaying6=false;
				m6.pause();
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(i, "Select Audio"), RESULT_LOAD_AUDIO);
			}
			selectedSlot = 6;
			v6.setVisibility(View.VISIBLE);
			s6.setVisibility(View.VISIBLE);
		}
	});

	// Toggle for slot 6; like the others, it leaves the toggle checked only when m6 actually
	// started.
	s6.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
			if (musicplaying6==false)
			{
				if(m6==null)
				{
					Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
					s6.setChecked(false);
				}
				else
				{
					m6.start();
					musicplaying6=true;
					m6.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							player.start();
						}
					});
				}
			}
				else
					{
					m6.pause();
					musicplaying6=false;
					}
		}
	});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // A cancelled pick, or one with no data, skips everything below, so the slot keeps
	    // whatever player it had.
	    if (requestCode == RESULT_LOAD_AUDIO && resultCode == RESULT_OK && null != data) {
	    Uri selectedAudio = data.getData();
	    String[] filePathColumn = {MediaStore.Audio.Media.DATA};
	    // Queries the picked item for its file path column, but the player below is always built
	    // from the Uri itself.
	    Cursor cursor = getContentResolver().query(selectedAudio,filePathColumn, null, null, null);
	    // Some pickers' providers give no cursor or no DATA column; the sound loads from its Uri.
	    if (cursor != null) {
	        // Moves to the single row the picker's Uri refers to before reading from it.
	        cursor.moveToFirst();
	        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	        // getColumnIndex returns -1 when the column is absent, so getString is called only
	        // with a real index.
	        if (columnIndex >= 0) {
	            cursor.getString(columnIndex);
	        }
	        // Closed on every non-null path so the cursor is released before the player is built.
	        cursor.close();
	    }
	    
	    // load the picked sound into the slot whose load button was pressed
	    if (selectedSlot == 1) {
			// MediaPlayer.create returns null when the file cannot be prepared. The slot then
			// stays null, and its toggle shows the "Load a Nature sound" toast instead of playing.
			// A player that the slot held before is released first.
			if (m1 != null) {m1.release();}
			m1 =MediaPlayer.create(this, selectedAudio);}
	    else if (selectedSlot == 2){
			if (m2 != null) {m2.release();}
			m2 =MediaPlayer.create(this, selectedAudio);}
	    else if (selectedSlot == 3) {
			if (m3 != null) {m3.release();}
			m3 =MediaPlayer.create(this, selectedAudio);}
	    else if (selectedSlot == 4) {
			if (m4 != null) {m4.release();}
			m4 =MediaPlayer.create(this, selectedAudio);}
	    else if (selectedSlot == 5) {
			if (m5 != null) {m5.release();}
			m5 =MediaPlayer.create(this, selectedAudio);}
	    else if (selectedSlot == 6) {
			if (m6 != null) {m6.release();}
			// A new player is not started here; the load button already cleared the flag and
			// unchecked the toggle, so the user presses the toggle to play, and the bar's current
			// position is not applied to it until that bar moves.
			m6 =MediaPlayer.create(this, selectedAudio);} 
	    }
	}
		/**
		 * Makes each bar's range and position mirror a system stream: v7 follows music, v1 and v2
		 * ring, v3 and v6 alarm, v4 notification, and v5 DTMF. Because setMax and setProgress run
		 * before any listener is attached, this initial setup changes no volume. Example: with a
		 * stream maximum of 7 and a current volume of 5, the bar opens at 5 of 7.
		 */
		private void initControls()
		{
			audioManager = (AudioManager)  
			        getSystemService(Context.AUDIO_SERVICE); 
			// v7's maximum equals the music stream's maximum, so its progress is already in stream
			// units with no scaling.
			v7.setMax(audioManager.getStreamMaxVolume( 
			        AudioManager.STREAM_MUSIC)); 
			v7.setProgress(audioManager.getStreamVolume( 
			        AudioManager.STREAM_MUSIC)); 
			
			v2.setMax(audioManager.getStreamMaxVolume( 
			        AudioManager.STREAM_RING)); 
			v2.setProgress(audioManager.getStreamVolume( 
			        AudioManager.STREAM_RING));    
			
			v3.setMax(audioManager.getStreamMaxVolume( 
			        AudioManager.STREAM_ALARM)); 
			v3.setProgress(audioManager.getStreamVolume( 
			        AudioManager.STREAM_ALARM));    
			
			v4.setMax(audioManager.getStreamMaxVolume( 
			        AudioManager.STREAM_NOTIFICATION)); 
			v4.setProgress(audioManager.getStreamVolume( 
			       	AudioManager.STREAM_NOTIFICATION));    
			
			v5.setMax(audioManager.getStreamMaxVolume( 
			        AudioManager.STREAM_DTMF)); 
			v5.setProgress(audioManager.getStreamVolume( 
			        AudioManager.STREAM_DTMF));   
			
			// v1 and v2 both follow the ring stream, so moving either one sets the same system
			// volume, while the other bar's position stays where it was.
			v1.setMax(audioManager.getStreamMaxVolume( 
			        AudioManager.STREAM_RING));    
			v1.setProgress(audioManager.getStreamVolume( 
			        AudioManager.STREAM_RING));
			
			// v3 and v6 both follow the alarm stream in the same shared way.
			v6.setMax(audioManager.getStreamMaxVolume( 
					AudioManager.STREAM_ALARM)); 
			
			v6.setProgress(audioManager.getStreamVolume( 
					AudioManager.STREAM_ALARM));
			
		    // If any registration throws, the trace is printed and the bars after it are left
		    // without listeners.
		    try 
		    {
		        //Volume control Audio streaming
		    	v7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		        {
					@Override
					public void onStopTrackingTouch(SeekBar arg0) {}
					@Override
					public void onStartTrackingTouch(SeekBar arg0) {}
					@Override
					public void onProgressChanged(SeekBar arg0, int progress,
							boolean arg2) {
						// A flags value of 0 changes the stream volume with no system volume panel
						// and no feedback sound.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
					}
					});
		    	// Slot 1's bar, which works on the ring stream and on m1.
		    	v1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		        {
					@Override
					public void onStopTrackingTouch(SeekBar arg0) {}
					@Override
					public void onStartTrackingTouch(SeekBar arg0) {}
					@Override
					public void onProgressChanged(SeekBar arg0, int step,
							boolean arg2) {
						// The bar moves a system stream first and then sets this slot's player
						// gain from how far along the bar it is. A bar for an empty slot still
						// changes the stream and then shows the toast.
						float progress = (float) step / arg0.getMax();
						audioManager.setStreamVolume(AudioManager.STREAM_RING, step, 0);
						if (m1==null){
							Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
						}
						else if (progress > 0.5f){m1.setVolume(1f, 1f);}
						else if (progress == 0.5f){m1.setVolume(0.5f, 0.5f);}
						
						else if (progress < 0.5f){m1.setVolume(0.2f, 0.2f);}
						else if (progress < 0.2f){m1.setVolume(0.1f, 0.1f);}
					}
					});
		    	
		    	// Slot 2's bar: ring stream and m2, with the same gain bands, and a toast on every
		    	// change while the slot is empty, including each move during a drag.
		    	v2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		        {
					@Override
					public void onStopTrackingTouch(SeekBar arg0) {}
					@Override
					public void onStartTrackingTouch(SeekBar arg0) {}
					@Override
					public void onProgressChanged(SeekBar arg0, int step,
							boolean arg2) {
						float progress = (float) step / arg0.getMax();
						audioManager.setStreamVolume(AudioManager.STREAM_RING, step, 0);
						if (m2==null){Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();}
    					else if (progress > 0.5f){m2.setVolume(1f, 1f);}
    					else if (progress == 0.5f){m2.setVolume(0.5f, 0.5f);}
    					else if (progress < 0.5f){m2.setVolume(0.2f, 0.2f);}
    					else if (progress < 0.2f){m2.setVolume(0.25f, 0.25f);}
					}
					});
		    	
		    	// Slot 5's bar: DTMF stream and m5.
		    	v5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		        {
					@Override
					public void onStopTrackingTouch(SeekBar arg0) {}
					@Override
					public void onStartTrackingTouch(SeekBar arg0) {}
					@Override
					public void onProgressChanged(SeekBar arg0, int step,
							boolean arg2) {
						float progress = (float) step / arg0.getMax();
						audioManager.setStreamVolume(AudioManager.STREAM_DTMF, step, 0);
						if (m5==null){
							Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
						}
						else if (progress > 0.5f){m5.setVolume(1f, 1f);}
						else if (progress == 0.5f){m5.setVolume(0.5f, 0.5f);}
						else if (progress < 0.5f){m5.setVolume(0.2f, 0.2f);}
						else if (progress < 0.2f){m5.setVolume(0.25f, 0.25f);}
					}
					});
		    	
		    	// Slot 6's bar: alarm stream and m6.
		    	v6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		        {
					@Override
					public void onStopTrackingTouch(SeekBar arg0) {}
					@Override
					public void onStartTrackingTouch(SeekBar arg0) {}
					@Override
					public void onProgressChanged(SeekBar arg0, int step,
							boolean arg2) {
						float progress = (float) step / arg0.getMax();
						audioManager.setStreamVolume(AudioManager.STREAM_ALARM, step, 0);
						if (m6==null){
							Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
						}
						else if (progress > 0.5f){m6.setVolume(1f, 1f);}
						else if (progress == 0.5f){m6.setVolume(0.5f, 0.5f);}
						else if (progress < 0.5f){m6.setVolume(0.2f, 0.2f);}
						else if (progress < 0.2f){m6.setVolume(0.25f, 0.25f);}
					}
					});
		    	
		    	// Slot 3's bar: alarm stream and m3.
		    	v3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		        {
					@Override
					public void onStopTrackingTouch(SeekBar arg0){}
					@Override
					public void onStartTrackingTouch(SeekBar arg0){}
					@Override
					public void onProgressChanged(SeekBar arg0, int step,
							boolean arg2) 
					{
						float progress = (float) step / arg0.getMax();
						audioManager.setStreamVolume(AudioManager.STREAM_ALARM, step, 0);
						if (m3==null){
							Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
						}
						else if (progress > 0.5f){m3.setVolume(1f, 1f);}
						else if (progress == 0.5f){m3.setVolume(0.5f, 0.5f);}
						else if (progress < 0.5f){m3.setVolume(0.2f, 0.2f);}
						else if (progress < 0.2f){m3.setVolume(0.15f, 0.15f);}
					}
					});
		    	
		    	// Slot 4's bar: notification stream and m4.
		    	v4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		        {
					@Override
					public void onStopTrackingTouch(SeekBar arg0){}
					@Override
					public void onStartTrackingTouch(SeekBar arg0) {}
					@Override
					public void onProgressChanged(SeekBar arg0, int step,
							boolean arg2) 
					{
						float progress = (float) step / arg0.getMax();
						audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, step, 0);
						if (m4==null){
							Toast.makeText(getApplicationContext(), "Load a Nature sound", Toast.LENGTH_SHORT).show();
						}
						else if (progress > 0.5f){m4.setVolume(1f, 1f);}
						else if (progress == 0.5f){m4.setVolume(0.5f, 0.5f);}
						else if (progress < 0.5f){m4.setVolume(0.2f, 0.2f);}
						else if (progress < 0.2f){m4.setVolume(0.25f, 0.25f);}
					}
					});
		    }
		    catch(Exception e){e.printStackTrace();}
		}
		
		/** The picker may outlive this screen: the slot that it loads into is kept. */
		@Override
		protected void onSaveInstanceState(Bundle outState)
		{
			super.onSaveInstanceState(outState);
			// Stored under the same key that onCreate reads back.
			outState.putInt("selectedSlot", selectedSlot);
		}

		@Override
		protected void onPause() 
		{
			// Nothing pauses the players here, so the sounds keep playing when this screen is
			// left.
			super.onPause();
		}


		@Override
		protected void onResume() 
		{
			super.onResume();
		}


		@Override 
		public boolean onCreateOptionsMenu(Menu menu)
		{
		    // Inflating into the passed menu and returning true makes the items appear.
		    super.onCreateOptionsMenu(menu);
		    getMenuInflater().inflate(R.menu.menu, menu);
		    return true; 
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{ 
		    switch(item.getItemId())
		    {
		    case R.id.help :
		              // Help and Timer are started by action string rather than by class.
		              Intent h=new Intent("org.galvalio.naturesoundsleeptherapybot.Help");
		              startActivity(h);
		              break;
		              
		    case R.id.timer :
		                 Intent t=new Intent("org.galvalio.naturesoundsleeptherapybot.Timer");
		                 // With SINGLE_TOP, a Timer screen already at the top of the stack
		                 // receives this intent instead of a second one being created.
		                 t.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		                 startActivity(t);
		                 break;

		    case R.id.exit :
				 // The timer service is stopped first; System.exit then ends the whole process,
				 // and the players end with it.
				 stopService(new Intent(this,TimerService.class));
                 System.exit(0);
				 break;
                 
		    }
		    return false;
		}
		
		/**
		 * super is never called, so Back does not finish this activity; the home screen is brought
		 * forward instead, and the activity and its sounds are left running.
		 */
		@Override
		public void onBackPressed() 
		{
			Log.d("CDA","onBackPressed Called");
			Intent setIntent = new Intent(Intent.ACTION_MAIN);
			setIntent.addCategory(Intent.CATEGORY_HOME);
			// NEW_TASK lets the home screen start in its own task.
			setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(setIntent);
		}
}
