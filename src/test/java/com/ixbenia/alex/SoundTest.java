/*
 * Opens Chislo10 on a saved round before each test and destroys it after. Sounds are checked
 * through the shadow of the level's soundPool, and level music through the services the level
 * queues to start or stop.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Sounds of a level: the miss and win sounds, the level music toggle and its restarts. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	private ActivityController<Chislo10> controller;
	private Chislo10 level;

	@Before
	public void savedRound() {
		// In this saved round, the guess "74" misses and "47" wins.
		Data.player("imja", "Ivan", "ochko", "1000", "0", "4", "1", "7");
		controller = Robolectric.buildActivity(Chislo10.class).setup();
		level = controller.get();
	}

	@After
	public void close() {
		controller.destroy();
	}

	/**
	 * Checks by raw resource id whether the level's pool has played that sound at any time so far.
	 */
	private boolean played(int sound) {
		SoundPool pool = level.soundPool;
		return shadowOf(pool).wasResourcePlayed(sound);
	}

	@Test
	public void aMissPlaysItsSoundAndEveryFourthGuessRestartsTheMusic() {
		LevelTest.guess(level, "74");
		assertTrue(played(R.raw.neydacha2));
		assertFalse(played(R.raw.ydacha));
		LevelTest.guess(level, "74");
		LevelTest.guess(level, "74");
		// Three misses queue no service start. The fourth queues a start of MyService2, which
		// begins the level music again.
		assertNull(shadowOf(level).getNextStartedService());
		LevelTest.guess(level, "74");
		assertEquals(MyService2.class.getName(), Data.name(shadowOf(level).getNextStartedService()));
	}

	@Test
	public void aWinPlaysItsSound() {
		LevelTest.guess(level, "47");
		assertTrue(played(R.raw.ydacha));
	}

	@Test
	public void theSoundButtonStopsAndRestartsTheLevelMusic() {
		View button = level.findViewById(R.id.button_stop);
		// The first click stops MyService2 and the second starts it again, so the button toggles
		// the level music.
		button.performClick();
		assertEquals(MyService2.class.getName(), Data.name(shadowOf(level).getNextStoppedService()));
		button.performClick();
		assertEquals(MyService2.class.getName(), Data.name(shadowOf(level).getNextStartedService()));
	}
}
