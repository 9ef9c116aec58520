package org.galvalio.naturesoundsleeptherapybot;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Counts the sleep timer down from the seconds that Timer3 sends under "countery", handing each
 * second left to Timer3.countdown on the main thread, the last time with 0. A new start replaces
 * the running countdown; stopping the service ends it.
 */
public class TimerService extends Service {

	Handler handler = new Handler(Looper.getMainLooper());
	int counter;

	Runnable tick = new Runnable() {
		@Override
		public void run() {
			Timer3.countdown(counter);
			if (counter > 0) {
				counter--;
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(tick);
		counter = intent.getIntExtra("countery", 0);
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
