package com.ixbenia.alex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The rules. The level that opened them has finished itself, so Back opens the menu.
 */
public class Pravila extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pravila);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
		finish();
	}
}
