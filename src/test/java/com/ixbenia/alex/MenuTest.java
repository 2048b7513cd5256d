/*
 * Drives the quiz menu screen under Robolectric. Each test seeds stored player state through Data,
 * builds the menu with menu(), clicks one button and checks the result. The checks cover which
 * screen was started, the saved settings, the results rows and the history table. answerName fills
 * in and confirms the name dialog, then runs the main looper so the work posted by the click is
 * done before any assertion. Each test destroys its controller before it ends.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void resultsOpensGamer() {
		ActivityController<QuizMenuActivity> controller = menu();
		controller.get().findViewById(R.id.button_results).performClick();
		assertEquals(Gamer.class.getName(),
				Data.started(controller.get()));
		controller.destroy();
	}

	/**
	 * setup() takes the activity through create, start and resume, so its buttons are laid out and
	 * clickable when a test gets it.
	 */
	private ActivityController<QuizMenuActivity> menu() {
		return Robolectric.buildActivity(QuizMenuActivity.class).setup();
	}

	/** Answers the name dialog, which must be showing, with the name. */
	private static void answerName(String name) {
		// The dialog is the latest one shown, so it has to be the one opened by the click just
		// made. The isShowing check makes the test fail here if that click opened none.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog's custom view must be the EditText itself; if the field were wrapped in a
		// layout, this cast would fail.
		EditText field = (EditText) shadowOf(dialog).getView();
		field.setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks that the positive click posted to the main looper, such as starting the
		// next screen, so the caller's assertions see their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void continueOpensTheSavedLevel() {
		// Two saved levels are checked. "4a" must open Chislo2a and "14" must open Chislo14, so
		// both a lettered level and a plain number are covered.
		Data.player("imja", "Ivan", "ochko", "500", "level", "4a");
		ActivityController<QuizMenuActivity> controller = menu();
		controller.get().findViewById(R.id.button_continue).performClick();
		assertEquals(Chislo2a.class.getName(), Data.started(controller.get()));
		controller.destroy();

		// The settings are rewritten before a new menu is built, so the second menu reads level
		// "14" and not the state left by the first.
		Data.player("imja", "Ivan", "ochko", "500", "level", "14");
		controller = menu();
		controller.get().findViewById(R.id.button_continue).performClick();
		assertEquals(Chislo14.class.getName(), Data.started(controller.get()));
		controller.destroy();
	}

	@Test
	public void continueWithNothingSavedAsksForAName() {
		// Called with no pairs, nothing is saved. Continue therefore falls back to the name
		// dialog, starts ChisloN and adds a row for the new name.
		Data.player();
		ActivityController<QuizMenuActivity> controller = menu();
		controller.get().findViewById(R.id.button_continue).performClick();
		answerName("Olga");
		assertEquals(ChisloN.class.getName(), Data.started(controller.get()));
		assertEquals("Olga 2 100", Data.resultRows());
		controller.destroy();
	}

	@Test
	public void newGameStartsTheFirstLevelWithANewResultsRow() {
		// The settings hold more than name, score and level. After the new game only two entries
		// must remain, so the old keys are dropped, not just overwritten.
		Data.player("imja", "Ivan", "ochko", "5", "level", "7", "0", "3");
		Data.addResult("Ivan", "7", "5");
		SQLiteDatabase history = Data.history();
		// One history row is inserted only so the test can show that a new game empties the table
		// (historyCount 0).
		history.execSQL("insert into mytable (mychislo, mykorovi, mybiki) values ('123', '1', '0')");
		history.close();
		ActivityController<QuizMenuActivity> controller = menu();
		controller.get().findViewById(R.id.button_new).performClick();
		// The padded name " Anna " must be saved as "Anna", both in the row and under "imja".
		answerName(" Anna ");
		assertEquals(ChisloN.class.getName(), Data.started(controller.get()));
		// The row already stored for Ivan is kept, and the new player's row follows it.
		assertEquals("Ivan 7 5; Anna 2 100", Data.resultRows());
		assertEquals("Anna", Data.settings().getString("imja", null));
		assertEquals("100", Data.settings().getString("ochko", null));
		assertEquals(2, Data.settings().getAll().size());
		assertEquals(0, Data.historyCount());
		controller.destroy();
	}

	@Test
	public void newGameForAKnownNameKeepsItsOneRow() {
		// Starting again under an existing name replaces that name's row: "Ivan 9a 40" becomes
		// "Ivan 2 100", with no second Ivan row.
		Data.addResult("Ivan", "9a", "40");
		ActivityController<QuizMenuActivity> controller = menu();
		controller.get().findViewById(R.id.button_new).performClick();
		answerName("Ivan");
		assertEquals("Ivan 2 100", Data.resultRows());
		controller.destroy();
	}

	@Test
	public void newGameRefusesAnEmptyName() {
		Data.player("imja", "Ivan", "ochko", "5", "level", "7");
		ActivityController<QuizMenuActivity> controller = menu();
		controller.get().findViewById(R.id.button_new).performClick();
		// A name of only spaces counts as empty. It brings the net_imeni toast, starts nothing,
		// adds no row and leaves the saved level "7" as it was.
		answerName("  ");
		assertEquals(controller.get().getString(R.string.net_imeni), ShadowToast.getTextOfLatestToast());
		assertNull(Data.started(controller.get()));
		assertEquals("", Data.resultRows());
		assertEquals("7", Data.settings().getString("level", null));
		controller.destroy();
	}

	@Test
	public void backStopsMenuMusicAndClosesTheMenu() {
		ActivityController<QuizMenuActivity> controller = menu();
		QuizMenuActivity menu = controller.get();
		// Back must both queue a stop of MyService and finish the menu.
		menu.onBackPressed();
		assertEquals(MyService.class.getName(),
				Data.name(shadowOf(menu).getNextStoppedService()));
		assertTrue(menu.isFinishing());
		controller.destroy();
	}
}
