package com.ixbenia.alex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.robolectric.RuntimeEnvironment;

/**
 * The stores the screens share, seen from the tests: preferences "mysettings" and "mysettings2",
 * the results table rezalt in myDB2 and the guess history mytable in myDB, with the schemas that
 * the screens create.
 */
class Data {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The class name of the screen or service that the intent names, or null. */
	static String name(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The class name of the next screen that the activity started, or null. */
	static String started(Activity activity) {
		return name(shadowOf(activity).getNextStartedActivity());
	}

	static SharedPreferences settings() {
		return context().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
	}

	static SharedPreferences settings2() {
		return context().getSharedPreferences("mysettings2", Context.MODE_PRIVATE);
	}

	/** Writes key, value pairs into "mysettings" after clearing it. */
	static void player(String... keysAndValues) {
		SharedPreferences.Editor editor = settings().edit().clear();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		editor.commit();
	}

	static SQLiteDatabase results() {
		return new SQLiteOpenHelper(context(), "myDB2", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table rezalt (id integer primary key autoincrement,"
						+ "namerezalt text, yrovenrezalt text, moneyrezalt text);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	static SQLiteDatabase history() {
		return new SQLiteOpenHelper(context(), "myDB", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table mytable (id integer primary key autoincrement,"
						+ "mychislo text, mykorovi text, mybiki text);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	static void addResult(String name, String level, String money) {
		SQLiteDatabase db = results();
		ContentValues cv = new ContentValues();
		cv.put("namerezalt", name);
		cv.put("yrovenrezalt", level);
		cv.put("moneyrezalt", money);
		db.insert("rezalt", null, cv);
		db.close();
	}

	/** The rows of rezalt as "name level money", in insertion order. */
	static String resultRows() {
		SQLiteDatabase db = results();
		Cursor c = db.query("rezalt", null, null, null, null, null, "id");
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext()) {
			rows.append(rows.length() == 0 ? "" : "; ").append(c.getString(1)).append(' ')
					.append(c.getString(2)).append(' ').append(c.getString(3));
		}
		c.close();
		db.close();
		return rows.toString();
	}

	static int historyCount() {
		SQLiteDatabase db = history();
		Cursor c = db.query("mytable", null, null, null, null, null, null);
		int count = c.getCount();
		c.close();
		db.close();
		return count;
	}
}
