package com.ixbenia.alex;

import android.content.Intent;

/**
 * Level music: every start plays its track again from the beginning.
 */
public class MyService2 extends MyService {

	@Override
	int track() {
		return R.raw.muzika2;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		player.seekTo(0);
		player.start();
		return START_NOT_STICKY;
	}
}
