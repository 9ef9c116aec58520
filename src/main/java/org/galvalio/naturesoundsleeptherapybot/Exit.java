package org.galvalio.naturesoundsleeptherapybot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Exit extends Activity {
	Button e, se;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		e = (Button) findViewById(R.id.e);
		se = (Button) findViewById(R.id.se);

		e.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ends the whole process at once, so no further lifecycle callbacks run.
				android.os.Process.killProcess(android.os.Process.myPid());

			}
		});

		se.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every player that is playing is paused, in the order m1, m2, m3, m5, m4, m6.
				if (SDcard.m1 != null && SDcard.m1.isPlaying()){
					SDcard.m1.pause();
					SDcard.v1.setVisibility(View.VISIBLE);
					SDcard.s1.setVisibility(View.VISIBLE);
					SDcard.s1.setChecked(true);
                    }
				if (SDcard.m2 != null && SDcard.m2.isPlaying()){
					SDcard.m2.pause();
					SDcard.s2.setChecked(true);
					}
				if (SDcard.m3 != null && SDcard.m3.isPlaying()){
					SDcard.m3.pause();
					SDcard.s3.setChecked(true);
					}
				if (SDcard.m5 != null && SDcard.m5.isPlaying()){
					SDcard.m5.pause();
					SDcard.s5.setChecked(true);
					}
				if (SDcard.m4 != null && SDcard.m4.isPlaying()){
					SDcard.m4.pause();
					SDcard.s4.setChecked(true);
					}
				if (SDcard.m6 != null && SDcard.m6.isPlaying()){
					SDcard.m6.pause();
					SDcard.s6.setChecked(true);
					}
				
				// The tabs are put on top first, so that the task moved back below keeps them
				// for the user's return instead of coming to the front again.
				Intent tabs = new Intent(Exit.this,
						AndroidTabLayoutActivity.class);
				startActivity(tabs);
				
				// Passing true lets the task move back even when this is not its root activity.
				moveTaskToBack(true);
			}
		});
	}
}
