/*
 * Covers screens outside the menu. Pay is tried with the billing flag both unpaid and paid. A
 * level's help item leads to Pravila, whose back opens the menu. Screens with ads, and the results
 * screen, must end with a banner. The finish screen greets the player, plays the finale and
 * returns to the menu on a timer. The flag set by Paid.set is static and lasts past a test, so
 * unpaid() resets it after each one.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.ads.AdView;

import store.Paid;

/** Pay, the rules and the finish screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@After
	public void unpaid() {
		Paid.set(false);
	}

	@Test
	public void payWithTheStoreUnpaidCreditsNothing() {
		// When unpaid, the stored score "0" stays unchanged, the ne_oplacheno toast shows and no
		// screen is started.
		Data.player("imja", "Ivan", "ochko", "0", "level", "10");
		ActivityController<Pay> controller = Robolectric.buildActivity(Pay.class).setup();
		controller.get().findViewById(R.id.button_buy).performClick();
		assertEquals(controller.get().getString(R.string.ne_oplacheno), ShadowToast.getTextOfLatestToast());
		assertEquals("0", Data.settings().getString("ochko", null));
		assertNull(Data.started(controller.get()));
		controller.destroy();
	}

	@Test
	public void payWhenPaidAdds1000AndOpensTheMenu() {
		Paid.set(true);
		// A purchase adds 1000 to the stored score even when it is negative: -20 + 1000 gives
		// "980". The menu opens afterwards.
		Data.player("imja", "Ivan", "ochko", "-20", "level", "10");
		ActivityController<Pay> controller = Robolectric.buildActivity(Pay.class).setup();
		controller.get().findViewById(R.id.button_buy).performClick();
		assertEquals("980", Data.settings().getString("ochko", null));
		assertEquals(QuizMenuActivity.class.getName(), Data.started(controller.get()));
		controller.destroy();
	}

	@Test
	public void helpInALevelOpensTheRulesWhoseBackOpensTheMenu() {
		Data.player("imja", "Ivan", "ochko", "100", "0", "4", "1", "7");
		ActivityController<Chislo10> level = Robolectric.buildActivity(Chislo10.class).setup();
		// Sends the help item to the options panel as if the user had picked it from the level's
		// menu.
		level.get().getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.help_menu_item, 0);
		assertEquals(Pravila.class.getName(), Data.started(level.get()));
		level.destroy();

		// Pravila is built on its own here, so back must open the menu whichever screen opened the
		// rules.
		ActivityController<Pravila> rules = Robolectric.buildActivity(Pravila.class).setup();
		rules.get().onBackPressed();
		assertEquals(QuizMenuActivity.class.getName(), Data.started(rules.get()));
		rules.destroy();
	}

	@Test
	public void levelsWithAdsAndResultsShowABanner() {
		Data.player("imja", "Ivan", "ochko", "100");
		// Each of these screens must have an AdView as the last child of mainLayout. The screen's
		// class name is the assertion message, so a failure names the screen.
		for (Class<? extends Activity> screen : Arrays.asList(Chislo.class, Chislo3.class, Chislo5.class,
				Chislo9.class, Gamer.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			ViewGroup main = (ViewGroup) controller.get().findViewById(R.id.mainLayout);
			assertTrue(screen.getName(), main.getChildAt(main.getChildCount() - 1) instanceof AdView);
			controller.destroy();
		}
	}

	@Test
	public void finishGreetsThePlayerPlaysTheFinaleAndOpensTheMenu() {
		Data.player("imja", "Ivan", "ochko", "1234567", "level", "18");
		ActivityController<Chislo_finish> controller = Robolectric.buildActivity(Chislo_finish.class).setup();
		Chislo_finish finish = controller.get();
		// The greeting joins the saved name, "! у вас " and the saved score.
		assertEquals("Ivan! у вас 1234567", ((TextView) finish.findViewById(R.id.text_verx2)).getText().toString());
		assertEquals(MyService3.class.getName(), Data.name(shadowOf(finish).getNextStartedService()));
		// Moving the main looper clock on five seconds runs the finish screen's delayed step. That
		// step opens the menu, stops MyService3 and finishes the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(QuizMenuActivity.class.getName(), Data.started(finish));
		assertEquals(MyService3.class.getName(), Data.name(shadowOf(finish).getNextStoppedService()));
		assertTrue(finish.isFinishing());
		controller.destroy();
	}
}
