package com.ixbenia.alex;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Level music: every start plays its track again from the beginning.
 */
public class MyService2 extends Service {

	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.muzika2);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		player.seekTo(0);
		player.start();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}
}
