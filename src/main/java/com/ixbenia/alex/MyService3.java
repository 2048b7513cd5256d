package com.ixbenia.alex;

import android.content.Intent;

/**
 * Finale music: plays its track once while the service is started.
 */
public class MyService3 extends MyService {

	@Override
	int track() {
		return R.raw.muzika3;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		player.start();
		return START_NOT_STICKY;
	}
}
