package org.galvalio.naturesoundsleeptherapybot;

import android.app.Activity;
import android.os.Bundle;

/** Shows how the app is used; both menus open it by its action. */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
