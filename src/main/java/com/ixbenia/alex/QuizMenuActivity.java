package com.ixbenia.alex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Main menu: New game, Continue and Results. Back stops the menu music and closes the menu.
 */
public class QuizMenuActivity extends Activity {

	Button btnNew, btnContinue, btnResults;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_menu);

		btnNew = (Button) findViewById(R.id.button_new);
		btnContinue = (Button) findViewById(R.id.button_continue);
		btnResults = (Button) findViewById(R.id.button_results);

		btnResults.setOnClickListener(rez);
	}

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
