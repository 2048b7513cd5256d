/*
 * Sells a single product through Billing.buy and, when that call returns true, adds 1000 to the
 * balance under "ochko" in "mysettings", then goes to the menu by the same path as Back.
 */
package com.ixbenia.alex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import store.Billing;

/**
 * The pay screen: one offer of 1000 to the balance. Buy asks the store; only a paid purchase
 * raises the balance and opens the menu.
 */
public class Pay extends Activity {

	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String PRODUCT = "money_1000";

	SharedPreferences mSettings;
	Button btnBuy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		btnBuy = (Button) findViewById(R.id.button_buy);
		btnBuy.setOnClickListener(buy);
	}

	public OnClickListener buy = new OnClickListener() {
		public void onClick(View v) {
			if (!Billing.buy(Pay.this, PRODUCT)) {
				Toast.makeText(Pay.this, R.string.ne_oplacheno, Toast.LENGTH_SHORT).show();
				return;
			}
			// The balance is kept as a decimal string and a missing key reads as "0", so "340"
			// becomes "1340" and a first purchase writes "1000".
			int ochki = Integer.parseInt(mSettings.getString(APP_PREFERENCES_OCHKO, "0"));
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putString(APP_PREFERENCES_OCHKO, Integer.toString(ochki + 1000));
			editor.commit();
			// A purchase ends the way Back does: the menu is started and this screen finished.
			onBackPressed();
		}
	};

	@Override
	public void onBackPressed() {
		// The default Back is not called; the menu is opened in its place.
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
		finish();
	}
}
