package org.galvalio.naturesoundsleeptherapybot;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The host's part of the start, as a device would do it: its media player knows every sound, the
 * launcher is the activity that the manifest names for ACTION_MAIN and CATEGORY_LAUNCHER, and a
 * tab's screen is started from the intent that the launcher gave that tab (Robolectric's TabHost
 * only records the tabs). Its audio picker answers with SOUND, whose file its media provider knows.
 */
class Host {

	static final Uri SOUND = Uri.parse("content://media/external/audio/media/7");

	static AndroidTabLayoutActivity launch() throws Exception {
		// A fresh process: the static state that earlier tests in this JVM left is cleared.
		SDcard.m1 = SDcard.m2 = SDcard.m3 = SDcard.m4 = SDcard.m5 = SDcard.m6 = null;
		SDcard.musicplaying = SDcard.musicplaying2 = SDcard.musicplaying3 = false;
		SDcard.musicplaying4 = SDcard.musicplaying5 = SDcard.musicplaying6 = false;
		Timer3.count = 0;
		// Every sound is known, and lasts longer than the longest sleep timer: Robolectric's looping
		// player slows down more with each loop that it plays in simulated time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4 * 3600 * 1000, 0));
		// A device's player starts at full volume; Robolectric's at 0.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> player.setVolume(1f, 1f));
		ShadowContentResolver.registerProviderInternal("media", new MediaProvider());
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

	/** Presses a Load button of the SD card tab and picks SOUND in the picker that it opens. */
	static ShadowActivity.IntentForResult pick(SDcard sdcard, Button load) {
		load.performClick();
		ShadowActivity.IntentForResult picker = Shadow.<ShadowActivity>extract(sdcard).getNextStartedActivityForResult();
		Shadow.<ShadowActivity>extract(sdcard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(SOUND));
		return picker;
	}

	/** The device's media provider: it knows the file of every audio Uri. */
	static class MediaProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Audio.Media.DATA });
			cursor.addRow(new Object[] { "/sdcard/Music/" + uri.getLastPathSegment() + ".ogg" });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
