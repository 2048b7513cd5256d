package com.ixbenia.alex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Main menu: New game, Continue and Results. Back stops the menu music and closes the menu.
 */
public class QuizMenuActivity extends Activity {

	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_LEVEL = "level";

	/** Each level string with the screen that plays it. */
	static final String[] LEVELS = { "10", "11", "12", "13", "14", "15", "16", "17", "18" };
	static final Class<?>[] SCREENS = { Chislo10.class, Chislo11.class, Chislo12.class,
			Chislo13.class, Chislo14.class, Chislo15.class, Chislo16.class, Chislo17.class,
			Chislo18.class };

	SharedPreferences mSettings;
	Button btnNew, btnContinue, btnResults;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_menu);

		btnNew = (Button) findViewById(R.id.button_new);
		btnContinue = (Button) findViewById(R.id.button_continue);
		btnResults = (Button) findViewById(R.id.button_results);

		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

		btnContinue.setOnClickListener(prod);
		btnResults.setOnClickListener(rez);
	}

	/**
	 * Opens the level saved under "level"; the level itself resumes a saved round.
	 */
	public OnClickListener prod = new OnClickListener() {
		public void onClick(View v) {
			String level = mSettings.getString(APP_PREFERENCES_LEVEL, "");
			for (int i = 0; i < LEVELS.length; i++) {
				if (LEVELS[i].equals(level)) {
					Intent intent = new Intent(QuizMenuActivity.this, SCREENS[i]);
					startActivity(intent);
					finish();
				}
			}
		}
	};

	public OnClickListener rez = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(QuizMenuActivity.this, Gamer.class);
			startActivity(intent);
			finish();
		}
	};

	@Override
	public void onBackPressed() {
		stopService(new Intent(this, MyService.class));
		finish();
	}
}
