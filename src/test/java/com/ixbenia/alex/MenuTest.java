package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void resultsOpensGamer() {
		ActivityController<QuizMenuActivity> controller = Robolectric.buildActivity(QuizMenuActivity.class).setup();
		controller.get().findViewById(R.id.button_results).performClick();
		assertEquals(Gamer.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		controller.destroy();
	}

	@Test
	public void continueOpensTheSavedTourTwoLevel() {
		Data.player("imja", "Ivan", "ochko", "500", "level", "14");
		ActivityController<QuizMenuActivity> controller = Robolectric.buildActivity(QuizMenuActivity.class).setup();
		controller.get().findViewById(R.id.button_continue).performClick();
		assertEquals(Chislo14.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		controller.destroy();
	}

	@Test
	public void backStopsMenuMusicAndClosesTheMenu() {
		ActivityController<QuizMenuActivity> controller = Robolectric.buildActivity(QuizMenuActivity.class).setup();
		QuizMenuActivity menu = controller.get();
		menu.onBackPressed();
		assertEquals(MyService.class.getName(),
				shadowOf(menu).getNextStoppedService().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		controller.destroy();
	}
}
