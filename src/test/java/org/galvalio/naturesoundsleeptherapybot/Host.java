package org.galvalio.naturesoundsleeptherapybot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The host's part of the start, as a device would do it: its media player knows every sound, the
 * launcher is the activity that the manifest names for ACTION_MAIN and CATEGORY_LAUNCHER, and a
 * tab's screen is started from the intent that the launcher gave that tab (Robolectric's TabHost
 * only records the tabs).
 */
class Host {

	static AndroidTabLayoutActivity launch() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
		return (AndroidTabLayoutActivity) start(main.setClassName(context, launcher.activityInfo.name));
	}

	static ShadowTabHost.ShadowTabSpec spec(AndroidTabLayoutActivity tabs, String tag) {
		ShadowTabHost host = Shadow.extract(tabs.getTabHost());
		TabHost.TabSpec spec = tag == null ? host.getCurrentTabSpec() : host.getSpecByTag(tag);
		return Shadow.extract(spec);
	}

	/** The screen of the tab with this tag, or of the current tab when the tag is null. */
	static Activity tab(AndroidTabLayoutActivity tabs, String tag) throws Exception {
		return start(spec(tabs, tag).getContentAsIntent());
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
