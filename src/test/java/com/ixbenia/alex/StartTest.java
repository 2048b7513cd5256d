/*
 * Launches the Games screen, which must start the menu music service MyService at once. The test
 * then moves the main looper clock on three seconds, and by then Games must have opened the menu
 * and be finishing.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void gamesStartsMenuMusicAndOpensMenuWhenItsAnimationEnds() {
		ActivityController<Games> controller = Robolectric.buildActivity(Games.class).setup();
		Games games = controller.get();
		assertEquals(MyService.class.getName(), Data.name(shadowOf(games).getNextStartedService()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals(QuizMenuActivity.class.getName(), Data.started(games));
		assertTrue(games.isFinishing());
		controller.destroy();
	}
}
