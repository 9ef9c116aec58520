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
		// A fresh process: the static state that earlier tests in this JVM left is cleared.
		SDcard.m1 = SDcard.m2 = SDcard.m3 = SDcard.m4 = SDcard.m5 = SDcard.m6 = null;
		SDcard.musicplaying = SDcard.musicplaying2 = SDcard.musicplaying3 = false;
		SDcard.musicplaying4 = SDcard.musicplaying5 = SDcard.musicplaying6 = false;
		Timer3.count = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// A device's player starts at full volume; Robolectric's at 0.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> player.setVolume(1f, 1f));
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
