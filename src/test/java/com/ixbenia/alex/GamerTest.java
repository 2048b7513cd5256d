/*
 * Robolectric tests of the results screen Gamer, each started over two rezalt rows and an empty
 * mytable. They cover the list's order and text, tapping a row to load that player, confirming
 * before clearing, and Back. Each screen change is checked both by the intent started and by Gamer
 * finishing.
 */
package com.ixbenia.alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamerTest {

	private ActivityController<Gamer> controller;
	private Gamer gamer;

	@Before
	public void twoPlayers() {
		// Ivan goes in first but is expected second, so the tests check that the list is ordered
		// by name and not by insertion.
		Data.addResult("Ivan", "4a", "340");
		Data.addResult("Anna", "2", "50");
		Data.history().delete("mytable", null, null);
		controller = Robolectric.buildActivity(Gamer.class).setup();
		gamer = controller.get();
	}

	private ListView list() {
		return (ListView) gamer.findViewById(R.id.lvMain);
	}

	private void assertOpensMenu() {
		// Idling the main looper runs any posted work before the started screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(QuizMenuActivity.class.getName(), Data.started(gamer));
		assertTrue(gamer.isFinishing());
		controller.destroy();
	}

	@Test
	public void listsPlayersByNameWithMoneyAndLevel() {
		ListView list = list();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Anna...50 $ (2)", list.getAdapter().getItem(0));
		assertEquals("Ivan...340 $ (4a)", list.getAdapter().getItem(1));
		controller.destroy();
	}

	@Test
	public void tappingAPlayerLoadsThemAndOpensTheMenu() {
		// The stale "0" key stands for a saved round digit; loading a player must clear it along
		// with Anna's name.
		Data.player("imja", "Anna", "0", "5");
		// Position 1 is Ivan, since Anna sorts first.
		list().performItemClick(null, 1, 1);
		SharedPreferences settings = Data.settings();
		assertEquals("Ivan", settings.getString("imja", null));
		assertEquals("4a", settings.getString("level", null));
		assertEquals("340", settings.getString("ochko", null));
		assertTrue(!settings.contains("0"));
		assertOpensMenu();
	}

	private void clearAnswering(int button) {
		gamer.findViewById(R.id.clearTagsButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog must carry the ochistka text before a button is pressed.
		assertEquals(gamer.getString(R.string.ochistka),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void clearAnsweredYesEmptiesResults() {
		clearAnswering(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", Data.resultRows());
		assertOpensMenu();
	}

	@Test
	public void clearAnsweredNoKeepsResults() {
		clearAnswering(DialogInterface.BUTTON_NEGATIVE);
		// No clears nothing: both rows stay, in the insertion order in which resultRows reads them
		// by id.
		assertEquals("Ivan 4a 340; Anna 2 50", Data.resultRows());
		controller.destroy();
	}

	@Test
	public void backOpensTheMenu() {
		gamer.onBackPressed();
		assertOpensMenu();
	}
}
