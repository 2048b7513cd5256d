package com.ixbenia.alex;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Menu music: loops its track while the service is started.
 */
public class MyService extends Service {

	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** The raw track that this service plays. */
	int track() {
		return R.raw.muzika;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, track());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		player.setLooping(true);
		player.start();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}
}
