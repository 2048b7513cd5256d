/*
 * Checks that money won in tour 1 carries into tour 2. Winning Chislo9b with a score of 500 stores
 * "1500" under "all" in settings2 and sets the level to "10". A Chislo10 round saved with 40 is
 * then missed and the level restarted, and the restarted level must show 1500, not 40. press()
 * confirms the latest dialog through LevelTest.press.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The money that tour 1 ends with is where every restart of tour 2 begins. */
@RunWith(RobolectricTestRunner.class)
public class TourTest {

	private static void press(int button) {
		LevelTest.press(ShadowAlertDialog.getLatestAlertDialog(), button);
	}

	@Test
	public void winningChislo9bCarriesTheMoneyIntoTourTwoRestarts() {
		// The pairs after "level" seed the saved round that the guess "3145926870" wins.
		Data.player("imja", "Ivan", "ochko", "500", "0", "3", "1", "1", "2", "4", "3", "5", "4", "9",
				"5", "2", "6", "6", "7", "8", "8", "7", "9", "0");
		ActivityController<Chislo9b> last = Robolectric.buildActivity(Chislo9b.class).setup();
		LevelTest.guess(last.get(), "3145926870");
		// The win adds 1000 to the saved 500, so "1500" is stored under "all" in the second
		// settings.
		assertEquals("1500", Data.settings2().getString("all", null));
		assertEquals("10", Data.settings().getString("level", null));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Chislo10.class.getName(), Data.started(last.get()));
		last.destroy();

		Data.player("imja", "Ivan", "ochko", "40", "0", "4", "1", "7");
		ActivityController<Chislo10> first = Robolectric.buildActivity(Chislo10.class).setup();
		// As in SoundTest, "74" misses in this round. The positive and then the negative button
		// answer the dialogs it brings up.
		LevelTest.guess(first.get(), "74");
		press(DialogInterface.BUTTON_POSITIVE);
		press(DialogInterface.BUTTON_NEGATIVE);
		first.destroy();

		ActivityController<Chislo10> again = Robolectric.buildActivity(Chislo10.class).setup();
		// The fresh Chislo10 shows 1500 and not the 40 saved for the round, so a restart takes its
		// money from "all".
		assertEquals("1500", ((TextView) again.get().findViewById(R.id.textView_time)).getText().toString());
		again.destroy();
	}
}
