package org.galvalio.naturesoundsleeptherapybot;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class AndroidTabLayoutActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** TabHost will have Tabs */
		setContentView(R.layout.main);
		// getTabHost requires the main layout to contain a TabHost with the id android:id/tabhost.
		TabHost tabHost = getTabHost();

		// Tab for the built-in sounds
		TabHost.TabSpec builtInSpec = tabHost.newTabSpec("In Built");
		// setting Title and Icon for the Tab
		builtInSpec.setIndicator("Built in", getResources().getDrawable(R.drawable.icon));
	
		// Each tab's content is a separate activity started from this intent, so Main runs inside
		// the first tab.
		Intent builtInIntent = new Intent(this, Main.class);
		builtInSpec.setContent(builtInIntent);

		// Tab for the SD card sounds
		TabHost.TabSpec sdcardSpec = tabHost.newTabSpec("SD Card");
		sdcardSpec.setIndicator("SD card",getResources().getDrawable(R.drawable.sdcardsmall));
		Intent sdcardIntent = new Intent(this, SDcard.class);
		sdcardSpec.setContent(sdcardIntent);

		// Adding all TabSpec to TabHost
		tabHost.addTab(builtInSpec); // Adding built-in tab
		tabHost.addTab(sdcardSpec); // Adding SD card tab
	}
}
