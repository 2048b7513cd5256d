/*
 * Runs each of the three music services under Robolectric and checks its player field: whether it
 * plays, loops, restarts or is released. Before each test, tracks() registers media info for all
 * three raw tracks, so the shadow player knows each source's duration.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** The three music services, each playing its own track while started. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	@Before
	public void tracks() {
		// Each track is registered under its android.resource URI, built from the package name and
		// the raw resource id, with a 10000 ms duration and no preparation delay.
		for (int track : new int[] { R.raw.muzika, R.raw.muzika2, R.raw.muzika3 }) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.ixbenia.alex/" + track),
					new MediaInfo(10000, 0));
		}
	}

	/**
	 * The bound accepts MyService2 and MyService3 controllers as well, since the tests pass them
	 * here. All three read the same player field.
	 */
	private static MediaPlayer player(ServiceController<? extends MyService> controller) {
		return controller.get().player;
	}

	@Test
	public void menuMusicLoopsWhileStartedAndIsReleasedWhenStopped() {
		// The service is created, then given one start command with flags 0 and start id 1.
		ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		MediaPlayer player = player(controller);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		controller.destroy();
		// After destroy the shadow reports the END state, which a player reaches only once it has
		// been released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void levelMusicPlaysFromTheStartAtEveryStart() {
		ServiceController<MyService2> controller = Robolectric.buildService(MyService2.class).create().startCommand(0, 1);
		MediaPlayer player = player(controller);
		assertTrue(player.isPlaying());
		// The position is moved to 4000 ms. A second start command (id 2) must take it back to 0
		// while it keeps playing.
		shadowOf(player).setCurrentPosition(4000);
		controller.startCommand(0, 2);
		assertTrue(player.isPlaying());
		assertEquals(0, player.getCurrentPosition());
		controller.destroy();
	}

	@Test
	public void finaleMusicPlaysOnce() {
		ServiceController<MyService3> controller = Robolectric.buildService(MyService3.class).create().startCommand(0, 1);
		MediaPlayer player = player(controller);
		assertTrue(player.isPlaying());
		// Not looping means the finale plays through once and stops.
		assertFalse(player.isLooping());
		controller.destroy();
	}
}
