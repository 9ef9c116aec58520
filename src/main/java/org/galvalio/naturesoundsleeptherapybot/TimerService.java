package org.galvalio.naturesoundsleeptherapybot;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts the sleep timer down from the seconds that Timer3 sends under "countery", handing each
 * second left to Timer3.countdown on the main thread, the last time with 0. A new start replaces
 * the running countdown; stopping the service ends it.
 */
public class TimerService extends Service {

	Handler handler = new Handler(Looper.getMainLooper());
	int counter;
	/** When the countdown reaches zero, so that the time each second takes does not add up. */
	long end;

	Runnable tick = new Runnable() {
		@Override
		public void run() {
			Timer3.countdown(counter);
			if (counter > 0) {
				counter--;
				handler.postAtTime(this, end - counter * 1000L);
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(tick);
		counter = intent.getIntExtra("countery", 0);
		end = SystemClock.uptimeMillis() + counter * 1000L;
		tick.run();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
