/*
 * Runs a guessing round over a secret of three distinct digits 0–9, with a score in ochki that
 * starts at 150 or is restored from SharedPreferences. Digit buttons fill three slots through
 * cifra, and b_remove empties the last filled slot. The start listener compares the guess with
 * secretDigits, adds a row to the on-screen history and to the mytable database, then adds 100 on
 * a full match or subtracts 10 otherwise. The secret, score and level are saved to
 * SharedPreferences and to the rezalt table, so onCreate can resume a round and redraw earlier
 * guesses. Dialogs chosen by IDD, IDD_VICTORY and IDD_PORAGENIE end a round and open other
 * activities.
 */
package com.ixbenia.alex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ChisloN extends Activity {

	/**
	 * Preference file and keys. CHISLO0 to CHISLO2 hold the three secret digits between launches:
	 * Domoi1 writes them and onCreate reads them back.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_LEVEL = "level";
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	public static final String CHISLO2 = "2";

	/**
	 * Secret as a three-character string, built in start and shown as the message of the
	 * IDD_PORAGENIE dialog.
	 */
	private String chislo;
	/**
	 * The three secret digits in order, filled by new_game or restored in onCreate. start reads
	 * indices 0 to 2, so it must hold three entries before a guess is checked.
	 */
	private List<Integer> secretDigits;
	/**
	 * Entered digits in slot order. start reads indices 0 to 2, and b_remove drops index 2 or 1,
	 * or clears the list.
	 */
	private List<String> chisla;
	private int randomIndex;
	private ImageView kartina, money, money2a;
	private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9, b_remove, b_start,
			b_new, stop;
	/**
	 * Cached texts of the three slots, refreshed after each change. "." marks an empty slot.
	 */
	private String c1, c2, c3;
	private TextView chislo1, chislo2, chislo3, proba, scoreView;
	private Random random;
	SharedPreferences mSettings;
	/**
	 * String forms of the secret digits, which Domoi1 saves under CHISLO0 to CHISLO2.
	 */
	private String imja, randomIndex1, randomIndex2, randomIndex3,
			random_string;
	/**
	 * Score. The 150 default is replaced by the stored value when APP_PREFERENCES_OCHKO exists.
	 */
	public Integer ochki = 150;
	/**
	 * Number of start presses in this activity instance.
	 */
	public Integer attempts = 0;
	/**
	 * 0 means sound on. stop_muzik toggles it, and it gates SoundPool playback and Muzik.
	 */
	public Integer muz = 0;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;
	private Animation scale, mon, mon2, animationRow, knopki;
	private Button p1;
	/**
	 * First and third secret digits, summed by the p_1 hint.
	 */
	private int rand1, rand2;
	private String scoreText;
	private TableRow row2;
	private LinearLayout queryTableLayout;
	SoundPool soundPool;
	/**
	 * Maps keys soundID1 and soundID2 to the ids returned by SoundPool.load.
	 */
	HashMap<Integer, Integer> soundPoolMap;
	int soundID1 = 1;
	int soundID2 = 2;
	private LayoutInflater inflater;
	View newTagView;
	private TextView chislo_x;
	private TextView ygadano;
	private TextView tochno, podskazka;
	/**
	 * Counts for the last guess, computed in start.
	 */
	private int korovi = 0;
	private int biki = 0;

	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;

	/**
	 * Set on a full match, so Domoi1 no longer re-saves the secret.
	 */
	Boolean pobeda = false;

	/**
	 * Looks up views, wires listeners and loads sounds, then restores the score, the secret and
	 * the guess history. It also writes level "2" and scoreText to the rezalt row for imja.
	 */
	@Override
	@SuppressLint("UseSparseArrays")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo0);

		queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		b0 = (Button) findViewById(R.id.button0);
		b1 = (Button) findViewById(R.id.button1);
		b2 = (Button) findViewById(R.id.button2);
		b3 = (Button) findViewById(R.id.button3);
		b4 = (Button) findViewById(R.id.button4);
		b5 = (Button) findViewById(R.id.button5);
		b6 = (Button) findViewById(R.id.button6);
		b7 = (Button) findViewById(R.id.button7);
		b8 = (Button) findViewById(R.id.button8);
		b9 = (Button) findViewById(R.id.button9);
		row2 = (TableRow) findViewById(R.id.tableRow2);
		b_remove = (Button) findViewById(R.id.button_remove);
		b_start = (Button) findViewById(R.id.button_start);
		b_new = (Button) findViewById(R.id.button_new_game);
		stop = (Button) findViewById(R.id.button_stop);
		stop.setOnClickListener(stop_muzik);

		podskazka = (TextView) findViewById(R.id.text_podskazka);
		kartina = (ImageView) findViewById(R.id.imageView1);
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		// Hides money2a once the win coin animation finishes.
		mon.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				money2a.setVisibility(-1);
			}
		});

		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
		p1 = (Button) findViewById(R.id.Button_p1);
		b0.setOnClickListener(cifra);
		b1.setOnClickListener(cifra);
		b2.setOnClickListener(cifra);
		b3.setOnClickListener(cifra);
		b4.setOnClickListener(cifra);
		b5.setOnClickListener(cifra);
		b6.setOnClickListener(cifra);
		b7.setOnClickListener(cifra);
		b8.setOnClickListener(cifra);
		b9.setOnClickListener(cifra);

		chislo1 = (TextView) findViewById(R.id.minus0);
		chislo2 = (TextView) findViewById(R.id.minus1);
		chislo3 = (TextView) findViewById(R.id.minus2);
		proba = (TextView) findViewById(R.id.textView_proba);

		// Allows up to four streams; two clips are loaded under keys 1 and 2.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

		soundPoolMap = new HashMap<Integer, Integer>();

		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));

		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));

		// "." is the empty-slot marker that cifra and b_remove compare against.
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");

		scoreView = (TextView) findViewById(R.id.textView_time);

		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);

		random = new Random();
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();

		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_10_100));
		// Empties the highest filled slot, drops its digit from chisla and shows that digit's
		// button again. Example: slots 3,7,. give chislo3 ".", so slot two's "7" is cleared, index
		// 1 is removed and the button labelled 7 reappears. Start is hidden because the guess is
		// now incomplete.
		b_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				v.setAnimation(knopki);
				if (chislo3.getText().toString() != ".") {
					NemberKnopka = chislo3.getText().toString();
					chislo3.setText(".");
					chisla.remove(2);
					AllKnopki(NemberKnopka);
				} else if (chislo2.getText().toString() != ".") {
					NemberKnopka = chislo2.getText().toString();
					chislo2.setText(".");
					chisla.remove(1);
					AllKnopki(NemberKnopka);
				} else {
					// Only the first slot can be filled here, so chisla holds at most one entry
					// and is cleared.
					NemberKnopka = chislo1.getText().toString();
					chislo1.setText(".");
					chisla.clear();
					AllKnopki(NemberKnopka);
				}
				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				c3 = chislo3.getText().toString();
				b_start.setVisibility(-1);
			}
		});
		p1.setOnClickListener(p_1);

		// A stored score replaces the 150 default, and the level preference is set to "2".
		if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			scoreText = scoreView.getText().toString();
			ochki = Integer.parseInt(scoreText);
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putString(APP_PREFERENCES_LEVEL, "");
			editor.putString(APP_PREFERENCES_LEVEL, "2");
			editor.commit();
		}

		// A saved secret resumes the round: its three digits are restored and the input row and
		// buttons are shown. Each of CHISLO0 to CHISLO2 must parse as an integer. Without a saved
		// secret, only the new-game button is shown.
		if (mSettings.contains(CHISLO0)
				&& mSettings.getString(CHISLO0, "") != "") {

			Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0, ""));
			secretDigits.add(w0);
			Integer w1 = Integer.valueOf(mSettings.getString(CHISLO1, ""));
			secretDigits.add(w1);
			Integer w2 = Integer.valueOf(mSettings.getString(CHISLO2, ""));
			secretDigits.add(w2);
			b_remove.setVisibility(View.VISIBLE);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			p1.setVisibility(View.VISIBLE);
			p1.setEnabled(true);
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();

			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(2);

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
		} else {
			b_new.setVisibility(View.VISIBLE);
		}

		dbHelper = new DBHelper(this);

		// Replays each stored guess row into the history list in query order through makeTagGUI.
		Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null,
				null, null, null, null);
		if (c.moveToFirst()) {
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mykoroviIndex = c.getColumnIndex("mykorovi");
			int mybikiIndex = c.getColumnIndex("mybiki");

			do {
				makeTagGUI(c.getString(mychisloIndex),
						c.getString(mykoroviIndex), c.getString(mybikiIndex));
			} while (c.moveToNext());
		}

		c.close();
		dbHelper.close();

		dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "2");
		cv2.put("moneyrezalt", scoreText);

		// update changes only existing rows whose namerezalt equals imja; no row is inserted here.
		db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
		dbHelper2.close();

	}

	/**
	 * Builds the dialog for one of the three ids. setCancelable(false) on each means it closes
	 * only through its buttons.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {

		// Out of money. The positive button stops music, opens Pay and finishes.
		case IDD:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.soobshenie);
			ad.setMessage(R.string.money_no);
			ad.setPositiveButton(R.string.money_pay,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							NoMuzik();
							Intent intent_pay = new Intent(ChisloN.this,
									Pay.class);
							startActivity(intent_pay);
							finish();
						}
					});
			ad.setNegativeButton(R.string.again_start,
					new DialogInterface.OnClickListener() {
						// Clears all preferences, including the saved secret, keeping only the
						// name and a score of "100". It then empties the history and restarts this
						// activity, which therefore starts without a resumed round.
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							SharedPreferences.Editor ch0 = mSettings.edit();
							ch0.clear();
							ch0.putString(APP_PREFERENCES_IMJA, imja);
							ch0.putString(APP_PREFERENCES_OCHKO, "100");

							ch0.commit();

							dbHelper.getWritableDatabase().delete("mytable",
									null, null);
							dbHelper.close();

							finish();
							Intent intent = new Intent(ChisloN.this,
									ChisloN.class);
							startActivity(intent);
						}
					});
			ad.setCancelable(false);
			dialog = ad.create();
			break;

		// Win: clears the history, stops music and animations, releases the SoundPool, then opens
		// Chislo.
		case IDD_VICTORY:
			AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			ad2.setTitle(R.string.victory);
			ad2.setMessage(R.string.pozdravlenie);
			ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();

					NoMuzik();
					mon.cancel();
					animationRow.cancel();
					mon2.cancel();
					knopki.cancel();
					soundPool.release();
					Intent intent = new Intent(ChisloN.this, Chislo.class);
					finish();
					startActivity(intent);
				}
			});
			ad2.setCancelable(false);
			dialog = ad2.create();
			break;

		// Loss: shows the secret in chislo. OK hides the input row, clears the history and then
		// shows the IDD dialog.
		case IDD_PORAGENIE:
			AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
			ad3.setTitle(R.string.otvet);
			ad3.setMessage(chislo);
			ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					row2.setVisibility(-1);
					row2.setEnabled(false);
					dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();

					NoMuzik();
					mon.cancel();
					animationRow.cancel();
					mon2.cancel();
					knopki.cancel();
					soundPool.release();
					showDialog(IDD);
				}
			});
			ad3.setCancelable(false);
			dialog = ad3.create();
			break;

		}
		return dialog;
	}

	/**
	 * Domoi1 saves state and finishes before QuizMenuActivity is started.
	 */
	@Override
	public void onBackPressed() {

		Domoi1();

		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
	}

	/**
	 * Re-shows the first digit button whose label equals NemberKnopka. A value matching no label,
	 * such as "." when every slot is empty, changes nothing.
	 */
	public void AllKnopki(String NemberKnopka) {
		if (b0.getText().toString().equals(NemberKnopka)) {
			b0.setVisibility(View.VISIBLE);
		} else if (b1.getText().toString().equals(NemberKnopka)) {
			b1.setVisibility(View.VISIBLE);
		} else if (b2.getText().toString().equals(NemberKnopka)) {
			b2.setVisibility(View.VISIBLE);
		} else if (b3.getText().toString().equals(NemberKnopka)) {
			b3.setVisibility(View.VISIBLE);
		} else if (b4.getText().toString().equals(NemberKnopka)) {
			b4.setVisibility(View.VISIBLE);
		} else if (b5.getText().toString().equals(NemberKnopka)) {
			b5.setVisibility(View.VISIBLE);
		} else if (b6.getText().toString().equals(NemberKnopka)) {
			b6.setVisibility(View.VISIBLE);
		} else if (b7.getText().toString().equals(NemberKnopka)) {
			b7.setVisibility(View.VISIBLE);
		} else if (b8.getText().toString().equals(NemberKnopka)) {
			b8.setVisibility(View.VISIBLE);
		} else if (b9.getText().toString().equals(NemberKnopka)) {
			b9.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Digit just removed by b_remove, passed to AllKnopki.
	 */
	private String NemberKnopka;

	/**
	 * Inflates one popitki row showing the guess, korovi and biki. It is not attached during
	 * inflation, so addView appends it once at the end of the list.
	 */
	private void makeTagGUI(String tag1, String tag2, String tag3) {

		newTagView = inflater
				.inflate(R.layout.popitki, queryTableLayout, false);

		chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1);

		ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
		ygadano.setText(tag2);

		tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3);

		queryTableLayout.addView(newTagView);

	}

	/**
	 * Starts MyService2. NoMuzik below stops it.
	 */
	public void Muzik() {

		startService(new Intent(this, MyService2.class));
	}

	public void NoMuzik() {

		stopService(new Intent(this, MyService2.class));
	}

	/**
	 * Saves the secret and level "2", and updates rezalt, only while the round is unfinished and
	 * the score is positive. It always stops music, cancels animations, releases the SoundPool and
	 * finishes. onBackPressed, onStop and onDestroy all call it, so one exit can run it more than
	 * once.
	 */
	public void Domoi1() {

		if (!pobeda && ochki > 0) {
			SharedPreferences.Editor ch0 = mSettings.edit();
			ch0.putString(CHISLO0, randomIndex1);
			ch0.putString(CHISLO1, randomIndex2);
			ch0.putString(CHISLO2, randomIndex3);
			ch0.putString(APP_PREFERENCES_LEVEL, "2");
			ch0.commit();
			dbHelper2 = new DBHelper2(this);
			ContentValues cv2 = new ContentValues();
			SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			cv2.put("yrovenrezalt", "2");
			cv2.put("moneyrezalt", scoreText);

			db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
			dbHelper2.close();
		}
		NoMuzik();
		mon.cancel();
		animationRow.cancel();
		mon2.cancel();
		knopki.cancel();
		soundPool.release();
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Domoi1();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Domoi1();
	}

	/**
	 * Deletes every row of mytable.
	 */
	public void onClear() {

		dbHelper.getWritableDatabase().delete("mytable", null, null);
		dbHelper.close();
	}

	/**
	 * Puts the tapped digit in the first empty slot and hides its button. Slots two and three
	 * reject digits already in chisla. Example: empty slots, tap 4, then chislo1 shows "4", chisla
	 * is [4] and button 4 is hidden. A full guess shows Start_G, and a repeated digit shows
	 * Raznie.
	 */
	public View.OnClickListener cifra = new View.OnClickListener() {
		public void onClick(View v) {
			b_new.setVisibility(-1);
			String lolo = ((Button) v).getText().toString();

			v.setAnimation(knopki);

			if (c1 == ".") {
				chislo1.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			} else if (c2 == "." && !chisla.contains(lolo)) {
				chislo2.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			} else if (c3 == "." && !chisla.contains(lolo)) {
				chislo3.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			} else if (c1 != "." && c2 != "." && c3 != ".") {
				proba.setText(R.string.Start_G);
			} else {
				proba.setText(R.string.Raznie);
			}
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();

			// Start appears only when all three slots hold digits, which gives chisla the three
			// entries start reads.
			if (c1 != "." && c2 != "." && c3 != ".") {
				b_start.setVisibility(View.VISIBLE);
			}
			b_start.setEnabled(true);
		}
	};

	/**
	 * Resets the round and draws a new secret. If ochki is not positive, it shows IDD instead of
	 * enabling input. It always wipes the stored and on-screen history.
	 */
	public View.OnClickListener new_game = new View.OnClickListener() {
		public void onClick(View v) {

			v.setAnimation(knopki);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			row2.setAnimation(animationRow);
			secretDigits.clear();
			chisla.clear();
			korovi = 0;
			biki = 0;
			kartina.setImageResource(R.drawable.my_safe1);

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");

			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();

			// i advances only on an unseen digit, so the loop retries until three distinct digits
			// exist. Example: draws 5, 5, 2, 9 give [5, 2, 9], so rand1 is 5 and rand2 is 9.
			for (int i = 1; i <= 3;) {
				randomIndex = random.nextInt(10);
				if (!secretDigits.contains(randomIndex)) {
					secretDigits.add(randomIndex);
					++i;
				}
			}
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(2);
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();

			if (ochki > 0) {
				b_remove.setVisibility(View.VISIBLE);
				b_new.setVisibility(-1);
				p1.setEnabled(true);
				p1.setVisibility(View.VISIBLE);
				p1.setAnimation(scale);
			} else {
				showDialog(IDD);

			}

			dbHelper.getWritableDatabase().delete("mytable", null, null);
			dbHelper.close();
			queryTableLayout.removeAllViews();
			queryTableLayout.clearDisappearingChildren();
		}
	};

	/**
	 * Scores the guess, records it, then handles win or loss and resets the slots.
	 */
	public View.OnClickListener start = new View.OnClickListener() {
		public void onClick(View v) {
			b_start.setEnabled(false);
			attempts = attempts + 1;
			v.setAnimation(knopki);

			b0.setVisibility(View.VISIBLE);
			b1.setVisibility(View.VISIBLE);
			b2.setVisibility(View.VISIBLE);
			b3.setVisibility(View.VISIBLE);
			b4.setVisibility(View.VISIBLE);
			b5.setVisibility(View.VISIBLE);
			b6.setVisibility(View.VISIBLE);
			b7.setVisibility(View.VISIBLE);
			b8.setVisibility(View.VISIBLE);
			b9.setVisibility(View.VISIBLE);

			biki = 0;
			korovi = 0;

			// biki counts positions where the guess and secret digits match.
			for (int p = 0; p <= 2; p++) {

				String ww1 = secretDigits.get(p).toString();
				String ww2 = chisla.get(p).toString();

				if (ww1.equals(ww2)) {
					biki = biki + 1;
				}

			}

			// korovi counts guessed digits found anywhere in the secret, matched positions
			// included. Setting f to 2 ends the inner loop after a hit. Example: secret 5,2,9 and
			// guess 2,5,9 give biki 1 and korovi 3.
			for (int s = 0; s <= 2; s++) {
				for (int f = 0; f <= 2; f++) {
					String ww1 = secretDigits.get(f).toString();
					String ww2 = chisla.get(s).toString();
					if (ww1.equals(ww2)) {
						korovi = korovi + 1;
						f = 2;
					}
				}
			}

			chislo = randomIndex1 + randomIndex2 + randomIndex3;

			b_start.setVisibility(-1);
			makeTagGUI(c1 + c2 + c3, Integer.toString(korovi),
					Integer.toString(biki));

			ContentValues cv = new ContentValues();
			String mychislo = c1 + c2 + c3;
			String mykorovi = Integer.toString(korovi);
			String mybiki = Integer.toString(biki);

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cv.put("mychislo", mychislo);
			cv.put("mykorovi", mykorovi);
			cv.put("mybiki", mybiki);

			// Each guess is stored so onCreate can redraw the history after a restart.
			db.insert("mytable", null, cv);
			dbHelper.close();

			// Full match: adds 100, plays soundID1 and rewrites preferences with score, name and
			// level "3". pobeda makes Domoi1 skip saving the secret.
			if (biki == 3) {

				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);

				row2.setVisibility(-1);

				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon);
				ochki = ochki + 100;
				proba.setText("+100$!");
				scoreView.setText(Integer.toString(ochki));
				b_start.setVisibility(-1);
				b_remove.setVisibility(-1);
				b_new.setVisibility(View.VISIBLE);

				if (muz == 0) {
					AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
					float curVolume = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Volume is the music stream's current-to-max ratio; for example, 5 of 15
					// gives about 0.33 on each side.
					float leftVolume = curVolume / maxVolume;
					float rightVolume = curVolume / maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1f;
					soundPool.play(soundID1, leftVolume, rightVolume, priority,
							no_loop, normal_playback_rate);
				}

				SharedPreferences.Editor ch0 = mSettings.edit();
				ch0.clear();
				scoreText = scoreView.getText().toString();
				ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				ch0.putString(APP_PREFERENCES_IMJA, imja);
				ch0.putString(APP_PREFERENCES_LEVEL, "3");
				ch0.commit();
				pobeda = true;
				onClear();

				showDialog(IDD_VICTORY);

			} else {

				if (muz == 0) {
					AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
					float curVolume = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float leftVolume = curVolume / maxVolume;
					float rightVolume = curVolume / maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1f;
					soundPool.play(soundID2, leftVolume, rightVolume, priority,
							no_loop, normal_playback_rate);
				}

				money.setVisibility(View.VISIBLE);
				money.startAnimation(mon2);

				// From 150 with no wins, the 15th miss brings the score to 0 and triggers the
				// block below.
				ochki = ochki - 10;

				proba.setText("-10$!");

				// attempts counts every Start press and is never reset here. With sound on, the music
				// service starts on the 4th, 8th and 12th guess.
				if ((attempts == 4 || attempts == 8 || attempts== 12) && muz == 0 ){
					Muzik();
				}

				// Locks input, saves score, name and level "2", updates rezalt and shows the
				// answer dialog. dbHelper2 is the helper created in onCreate or Domoi1.
				if (ochki <= 0) {

					b_start.setVisibility(-1);
					b_remove.setVisibility(-1);
					b_new.setVisibility(View.VISIBLE);
					row2.setVisibility(-1);
					row2.setEnabled(false);

					p1.setEnabled(false);

					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					scoreText = Integer.toString(ochki);
					ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_LEVEL, "2");
					ch0.commit();

					ContentValues cv2 = new ContentValues();
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
					cv2.put("yrovenrezalt", "2");
					cv2.put("moneyrezalt", scoreText);

					db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
					dbHelper2.close();

					showDialog(IDD_PORAGENIE);

				}
				scoreView.setText(Integer.toString(ochki));
			}

			// The shown score is saved after every guess. After a win this follows the clear
			// above, so the score remains stored.
			SharedPreferences.Editor ch0 = mSettings.edit();
			scoreText = scoreView.getText().toString();
			ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			ch0.commit();

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();

			chisla.clear();

		}
	};

	/**
	 * Sets the hint to the sum1p text plus rand1 + rand2. Example: 5 and 9 give "14". The text is
	 * reset first, so repeated taps do not stack sums.
	 */
	public View.OnClickListener p_1 = new View.OnClickListener() {
		public void onClick(View v) {
			random_string = String.valueOf(rand1 + rand2);

			podskazka.setText(R.string.sum1p);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string);

		}
	};

	/**
	 * Toggles muz and the music service, and swaps the button icon to match.
	 */
	public View.OnClickListener stop_muzik = new View.OnClickListener() {
		public void onClick(final View v) {

			if (muz == 0) {
				NoMuzik();
				muz = 1;
				stop.setBackgroundResource(R.drawable.zvyk2);
			} else {
				Muzik();
				muz = 0;
				stop.setBackgroundResource(R.drawable.zvyk1);
			}

		}
	};

	/**
	 * Database "myDB", version 1, holding mytable: one text row per guess with its korovi and
	 * biki.
	 */
	class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			super(context, "myDB", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table mytable ("
					+ "id integer primary key autoincrement,"
					+ "mychislo text," + "mykorovi text," + "mybiki text" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Database "myDB2", version 1, holding rezalt: name, level and money as text. This class only
	 * updates its rows.
	 */
	class DBHelper2 extends SQLiteOpenHelper {

		public DBHelper2(Context context) {
			super(context, "myDB2", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db2) {
			db2.execSQL("create table rezalt ("
					+ "id integer primary key autoincrement,"
					+ "namerezalt text," + "yrovenrezalt text,"
					+ "moneyrezalt text" + ");");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
		}

	}

	/**
	 * Attaches an intent to the help item, so choosing it opens Pravila.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chislo, menu);
		MenuItem item = menu.findItem(R.id.help_menu_item); 
		Intent infoIntent = new Intent(this, Pravila.class);
		item.setIntent(infoIntent);
		return true;
	}
}
