/*
 * Parameterized Robolectric tests that run the same seven checks on each of the 27 level screens,
 * one levels() row per screen. Most tests seed "mysettings" and rezalt with a round whose code is
 * a prefix of SECRET, open the screen, tap digits through guess and then read the balance, saved
 * level, history rows and dialogs that follow. Each test opens a controller, and close destroys
 * the last one opened.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Every level, played through its own screen: a saved round, the right guess, a miss, a loss
 * with its answer and its pay-or-restart dialog, and the first hint.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelTest {

	/**
	 * Ten different digits, so every prefix the levels use has no repeat; digit i of a saved round
	 * is character i of SECRET, giving "314" for a three-digit level.
	 */
	static final String SECRET = "3145926870";
	/**
	 * Indexed by digit value, so c - '0' in guess picks the button for character c.
	 */
	static final int[] DIGITS = { R.id.button0, R.id.button1, R.id.button2, R.id.button3,
			R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9 };

	@Parameters(name = "level {1}")
	public static Collection<Object[]> levels() {
		// Each hint follows from the secret's first digits: with "314" the first and last sum to 3
		// + 4 = 7, the first and second to 3 + 1 = 4, the first and fourth of "31459" to 3 + 5 =
		// 8, and 3 times 1 is 3. The last level keeps "18" as its next level while its next screen
		// is Chislo_finish.
		return Arrays.asList(new Object[][] {
				// screen, level, digits, miss, win, next screen, next level, first hint
				{ ChisloN.class, "2", 3, 10, 100, Chislo.class, "3", "Сумма 1-й и последней цифр: 7" },
				{ Chislo.class, "3", 4, 20, 150, Chislo2.class, "4", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo2.class, "4", 5, 40, 200, Chislo2a.class, "4a", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo2a.class, "4a", 5, 40, 200, Chislo3.class, "5", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo3.class, "5", 6, 50, 300, Chislo3a.class, "5a", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo3a.class, "5a", 6, 50, 300, Chislo4.class, "6", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo4.class, "6", 7, 100, 500, Chislo4a.class, "6a", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo4a.class, "6a", 7, 100, 500, Chislo5.class, "7", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo5.class, "7", 8, 150, 700, Chislo6.class, "7a", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo6.class, "7a", 8, 150, 700, Chislo7.class, "7b", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo7.class, "7b", 8, 150, 700, Chislo8.class, "8", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo8.class, "8", 9, 200, 800, Chislo8a.class, "8a", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo8a.class, "8a", 9, 200, 800, Chislo8b.class, "8b", "Сумма 1-й и 4-й цифр: 8" },
				{ Chislo8b.class, "8b", 9, 200, 800, Chislo8c.class, "8c", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo8c.class, "8c", 9, 200, 800, Chislo9.class, "9", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo9.class, "9", 10, 350, 1000, Chislo9a.class, "9a", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo9a.class, "9a", 10, 350, 1000, Chislo9b.class, "9b", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo9b.class, "9b", 10, 350, 1000, Chislo10.class, "10", "Сумма 1-й и 3-й цифр: 7" },
				{ Chislo10.class, "10", 2, 40, 200, Chislo11.class, "11", "Первая цифра больше второй" },
				{ Chislo11.class, "11", 3, 100, 500, Chislo12.class, "12", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo12.class, "12", 4, 150, 700, Chislo13.class, "13", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo13.class, "13", 5, 200, 800, Chislo14.class, "14", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo14.class, "14", 6, 300, 2000, Chislo15.class, "15", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo15.class, "15", 7, 500, 5000, Chislo16.class, "16", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo16.class, "16", 8, 1000, 25000, Chislo17.class, "17", "Сумма 1-й и 2-й цифр: 4" },
				{ Chislo17.class, "17", 9, 3000, 100000, Chislo18.class, "18", "Произведение 1-й и 2-й цифр: 3" },
				{ Chislo18.class, "18", 10, 20000, 1000000, Chislo_finish.class, "18", "Произведение 1-й и 2-й цифр: 3" },
		});
	}

	private final Class<? extends Activity> screen;
	private final String level;
	private final int digits;
	private final int miss;
	private final int win;
	private final Class<?> next;
	private final String nextLevel;
	private final String hint;
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	public LevelTest(Class<? extends Activity> screen, String level, int digits, int miss, int win,
			Class<?> next, String nextLevel, String hint) {
		this.screen = screen;
		this.level = level;
		this.digits = digits;
		this.miss = miss;
		this.win = win;
		this.next = next;
		this.nextLevel = nextLevel;
		this.hint = hint;
	}

	/**
	 * True for "10" through "18" only: every other level string is one character, like "2", or
	 * starts with a lower digit, like "9b".
	 */
	private boolean tour2() {
		return level.length() == 2 && level.charAt(0) == '1';
	}

	/** Saves a round of the secret SECRET, as the level saves one, and opens the level. */
	private void openSavedRound(int money) {
		// Three fixed key and value pairs plus one pair per digit, keyed "0", "1" and so on; three
		// digits need 6 + 6 = 12 entries.
		String[] keys = new String[6 + 2 * digits];
		keys[0] = "imja";
		keys[1] = "Ivan";
		keys[2] = "ochko";
		keys[3] = Integer.toString(money);
		keys[4] = "level";
		keys[5] = level;
		for (int i = 0; i < digits; i++) {
			keys[6 + 2 * i] = Integer.toString(i);
			keys[7 + 2 * i] = SECRET.substring(i, i + 1);
		}
		Data.player(keys);
		// The matching rezalt row lets the loss test see the level write the balance back as 0.
		Data.addResult("Ivan", level, Integer.toString(money));
		open();
	}

	private void open() {
		controller = Robolectric.buildActivity(screen).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		// Every test calls open, so controller is set; a test that reopens leaves its second
		// controller to be destroyed here.
		controller.destroy();
	}

	/** Taps the code's digits into the level, then Start, which the full slots show. */
	static void guess(Activity level, String code) {
		for (char c : code.toCharArray()) {
			level.findViewById(DIGITS[c - '0']).performClick();
		}
		// Start must be visible once the code's digits are tapped, so a code too short for the
		// level fails here.
		assertEquals(View.VISIBLE, level.findViewById(R.id.button_start).getVisibility());
		level.findViewById(R.id.button_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void guess(String code) {
		guess(activity, code);
	}

	private String secret() {
		return SECRET.substring(0, digits);
	}

	/** The secret turned by one place: every digit is in the secret, none in its place. */
	private String wrong() {
		// Because the secret's digits all differ, moving the first to the end leaves none in its
		// place: "314" becomes "143", and "31" becomes "13".
		return secret().substring(1) + secret().charAt(0);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int rows() {
		return ((ViewGroup) activity.findViewById(R.id.queryTableLayout)).getChildCount();
	}

	private AlertDialog dialog(int title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Takes the latest alert and fails unless it is still showing under the expected title, so
		// a dismissed or different dialog is caught.
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newRoundIsSavedWhenLeftAndResumed() {
		Data.player("imja", "Ivan", "ochko", "100");
		open();
		activity.findViewById(R.id.button_new_game).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tableRow2).getVisibility());
		// Pausing and stopping the level is what makes it save the round and finish; each digit
		// key from "0" up must then hold one character.
		controller.pause().stop();
		assertTrue(activity.isFinishing());
		assertEquals(level, Data.settings().getString("level", null));
		for (int i = 0; i < digits; i++) {
			assertEquals(1, Data.settings().getString(Integer.toString(i), "").length());
		}
		controller.destroy();

		open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tableRow2).getVisibility());
		// Reopened, the level shows the saved round at once and hides New game.
		assertNotEquals(View.VISIBLE, activity.findViewById(R.id.button_new_game).getVisibility());
	}

	@Test
	public void newGameClearsTheRowsOfAnEarlierRound() {
		Data.player("imja", "Ivan", "ochko", "100");
		SQLiteDatabase db = Data.history();
		// A row left from an earlier round is shown when the level opens, and New game must remove
		// it from both the screen and mytable.
		db.execSQL("insert into mytable (mychislo, mykorovi, mybiki) values (?, ?, ?)",
				new Object[] { "12", "1", "0" });
		db.close();
		open();
		assertEquals(1, rows());
		activity.findViewById(R.id.button_new_game).performClick();
		assertEquals(0, rows());
		assertEquals(0, Data.historyCount());
	}

	@Test
	public void rightGuessWinsAndOpensTheNextLevel() {
		// With 2 * miss in hand and a right first guess, level "2" goes from 20 to 20 + 100 = 120,
		// the next level is saved and the round's digit keys are dropped.
		openSavedRound(2 * miss);
		guess(secret());
		assertEquals(Integer.toString(2 * miss + win), text(R.id.textView_time));
		assertEquals(Integer.toString(2 * miss + win), Data.settings().getString("ochko", null));
		assertEquals(nextLevel, Data.settings().getString("level", null));
		assertTrue(!Data.settings().contains("0"));
		press(dialog(R.string.victory), DialogInterface.BUTTON_POSITIVE);
		assertEquals(next.getName(), Data.started(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missCostsThePriceAndAddsAHistoryRow() {
		// A miss takes its price once: level "2" starts with 20 and ends with 10, and one row is
		// added on screen and in mytable.
		openSavedRound(2 * miss);
		int before = rows();
		guess(wrong());
		assertEquals(before + 1, rows());
		assertEquals(Integer.toString(miss), text(R.id.textView_time));
		assertEquals(Integer.toString(miss), Data.settings().getString("ochko", null));
		assertEquals(1, Data.historyCount());
	}

	@Test
	public void lossShowsTheAnswerThenOffersPayOrRestart() {
		// A stored "all" of 777 lets a restart on levels "10" to "18" be told apart from the 100
		// that a first-level restart gives.
		Data.settings2().edit().putString("all", "777").commit();
		// Holding exactly miss, one wrong guess leaves 0, which the level writes to the player's
		// rezalt row.
		openSavedRound(miss);
		guess(wrong());
		assertEquals("Ivan " + level + " 0", Data.resultRows());
		AlertDialog answer = dialog(R.string.otvet);
		assertEquals(secret(), shadowOf(answer).getMessage().toString());
		press(answer, DialogInterface.BUTTON_POSITIVE);
		AlertDialog payOrRestart = dialog(R.string.soobshenie);
		assertEquals(activity.getString(tour2() ? R.string.money_no2 : R.string.money_no),
				shadowOf(payOrRestart).getMessage().toString());
		// Negative restarts: levels "10" to "18" go back to Chislo10 with the "all" balance, the
		// others to ChisloN with 100; the name stays and mytable is emptied.
		press(payOrRestart, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(tour2() ? Chislo10.class.getName() : ChisloN.class.getName(), Data.started(activity));
		assertEquals(tour2() ? "777" : "100", Data.settings().getString("ochko", null));
		assertEquals("Ivan", Data.settings().getString("imja", null));
		assertEquals(0, Data.historyCount());
	}

	@Test
	public void payAfterALossOpensPay() {
		openSavedRound(miss);
		guess(wrong());
		press(dialog(R.string.otvet), DialogInterface.BUTTON_POSITIVE);
		press(dialog(R.string.soobshenie), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Pay.class.getName(), Data.started(activity));
	}

	@Test
	public void firstHintShowsItsText() {
		openSavedRound(2 * miss);
		// The first hint button must be visible in a saved round, and its text is checked against
		// the last column of the level's row.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Button_p1).getVisibility());
		activity.findViewById(R.id.Button_p1).performClick();
		assertEquals(hint, text(R.id.text_podskazka));
	}
}
