/*
 * Routes the player between the saved state and the level screens. New game, and Continue with no
 * known saved level, show the name dialog, whose OK calls novaIgra; it resets "mysettings",
 * empties mytable in myDB, writes the player's rezalt row in myDB2 and opens the first level.
 * Continue otherwise maps the saved "level" string to a screen through LEVELS and SCREENS. Each
 * path that opens a screen also finishes the menu.
 */
package com.ixbenia.alex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Main menu: New game, Continue and Results. Back stops the menu music and closes the menu.
 */
public class QuizMenuActivity extends Activity {

	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String APP_PREFERENCES_LEVEL = "level";

	/** Each level string with the screen that plays it. */
	static final String[] LEVELS = { "2", "3", "4", "4a", "5", "5a", "6", "6a", "7", "7a", "7b",
			"8", "8a", "8b", "8c", "9", "9a", "9b", "10", "11", "12", "13", "14", "15", "16", "17",
			"18" };
	/**
	 * Parallel to LEVELS: entry i of each array belongs together, so both need the same length and
	 * order; "4a", at index 3, opens Chislo2a.
	 */
	static final Class<?>[] SCREENS = { ChisloN.class, Chislo.class, Chislo2.class,
			Chislo2a.class, Chislo3.class, Chislo3a.class, Chislo4.class, Chislo4a.class,
			Chislo5.class, Chislo6.class, Chislo7.class, Chislo8.class, Chislo8a.class,
			Chislo8b.class, Chislo8c.class, Chislo9.class, Chislo9a.class, Chislo9b.class,
			Chislo10.class, Chislo11.class, Chislo12.class, Chislo13.class, Chislo14.class,
			Chislo15.class, Chislo16.class, Chislo17.class, Chislo18.class };

	/**
	 * onCreateDialog builds the name dialog whatever id it gets; this is the only id passed to
	 * showDialog.
	 */
	private final int IDD_NAME = 0;

	SharedPreferences mSettings;
	Button btnNew, btnContinue, btnResults;
	EditText imjaText;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_menu);

		btnNew = (Button) findViewById(R.id.button_new);
		btnContinue = (Button) findViewById(R.id.button_continue);
		btnResults = (Button) findViewById(R.id.button_results);

		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		dbHelper = new DBHelper(this);
		dbHelper2 = new DBHelper2(this);

		btnNew.setOnClickListener(nov);
		btnContinue.setOnClickListener(prod);
		btnResults.setOnClickListener(rez);
	}

	public OnClickListener nov = new OnClickListener() {
		public void onClick(View v) {
			showDialog(IDD_NAME);
		}
	};

	/**
	 * Opens the level saved under "level"; the level itself resumes a saved round. With no saved
	 * level it asks for a name, as New game does.
	 */
	public OnClickListener prod = new OnClickListener() {
		public void onClick(View v) {
			// A missing key gives "", which matches no entry, so a first run or a game just reset
			// by novaIgra falls through to the name dialog; so does any level string not in
			// LEVELS.
			String level = mSettings.getString(APP_PREFERENCES_LEVEL, "");
			for (int i = 0; i < LEVELS.length; i++) {
				if (LEVELS[i].equals(level)) {
					Intent intent = new Intent(QuizMenuActivity.this, SCREENS[i]);
					startActivity(intent);
					finish();
					return;
				}
			}
			showDialog(IDD_NAME);
		}
	};

	public OnClickListener rez = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(QuizMenuActivity.this, Gamer.class);
			startActivity(intent);
			finish();
		}
	};

	/**
	 * Asks for the player's name.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The EditText is kept in a field so the OK listener reads what was typed; showDialog
		// reuses the dialog built for an id, so later showings keep this EditText and its text.
		imjaText = new EditText(this);
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(R.string.vvedite_imja);
		ad.setView(imjaText);
		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Trimmed, so a name made only of spaces arrives empty and is refused.
				novaIgra(imjaText.getText().toString().trim());
			}
		});
		return ad.create();
	}

	/**
	 * Starts the first level with 100 for the named player: the settings and the guess history
	 * start anew, and the player's results row is set to level "2" or added. An empty name is
	 * refused.
	 */
	public void novaIgra(String name) {
		if (name.length() == 0) {
			Toast.makeText(this, R.string.net_imeni, Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences.Editor editor = mSettings.edit();
		// Clearing first drops the saved level and any round digits, so Continue shows the name
		// dialog until a level writes "level" again.
		editor.clear();
		editor.putString(APP_PREFERENCES_IMJA, name);
		editor.putString(APP_PREFERENCES_OCHKO, "100");
		editor.commit();

		dbHelper.getWritableDatabase().delete("mytable", null, null);
		dbHelper.close();

		ContentValues cv = new ContentValues();
		cv.put("yrovenrezalt", "2");
		cv.put("moneyrezalt", "100");
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		// update returns how many rows matched the name; 0 means a new player, so the name is
		// added to the values and a row inserted. A row "Ivan 4a 340" becomes "Ivan 2 100", and
		// every row with that name is updated.
		if (db2.update("rezalt", cv, "namerezalt = ?", new String[] { name }) == 0) {
			cv.put("namerezalt", name);
			db2.insert("rezalt", null, cv);
		}
		dbHelper2.close();

		Intent intent = new Intent(this, ChisloN.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		stopService(new Intent(this, MyService.class));
		finish();
	}

	/**
	 * Holds the guess history of the current round, which novaIgra empties; onUpgrade does
	 * nothing, so version 1 is the only schema.
	 */
	class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			super(context, "myDB", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table mytable ("
					+ "id integer primary key autoincrement,"
					+ "mychislo text,"
					+ "mykorovi text,"
					+ "mybiki text);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	class DBHelper2 extends SQLiteOpenHelper {

		public DBHelper2(Context context) {
			super(context, "myDB2", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db2) {
			db2.execSQL("create table rezalt ("
					+ "id integer primary key autoincrement,"
					+ "namerezalt text,"
					+ "yrovenrezalt text,"
					+ "moneyrezalt text);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
		}
	}
}
