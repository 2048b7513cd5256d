/*
 * Runs one screen of a number-guessing game in which the player guesses six hidden digits, each
 * 0–9. The new_game listener draws the digits, the cifra listener fills six slots, and the start
 * listener counts exact position matches into biki. That listener also changes the score, logs the
 * guess to the "mytable" table and ends the round on a win or when the score reaches zero. The
 * secret digits and score are kept in the "mysettings" preferences and the guess log in the
 * database, so a recreated screen can restore both in onCreate. Domoi1 runs on back, stop and
 * destroy to save state and release resources.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

@SuppressWarnings("deprecation")
public class Chislo14 extends Activity {

	AlertDialog.Builder ad, ad2;
	private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9, b_new, b_start, b_remove, stop, p1, p2, p3, p4;
	private TableRow row2;
	private TextView chislo_x, chislo1, chislo2, chislo3, chislo4,
			chislo5, chislo6, scoreView, tochno;
	private Random random;
	private int rand1, rand2, rand3, rand4, rand5, rand6;
	private String randomIndex1, randomIndex2, randomIndex3, 
	randomIndex4, randomIndex5, randomIndex6, chislo;
	private String random_string, random_string2, random_string3, random_string4;
	private LinearLayout queryTableLayout;
	private LayoutInflater inflater;
	View newTagView;
	private String c1, c2, c3, c4, c5, c6, imja;
	SharedPreferences mSettings, mSettings2;
	private String scoreText;
	/**
	 * attempts counts checked guesses in this instance and is never reset, even by new_game; muz
	 * is 0 while sound is on and 1 after the stop button mutes it.
	 */
	public Integer attempts = 0, muz = 0;
	/**
	 * Starting score, used only when no saved score exists; onCreate overwrites it from the
	 * preferences when one does.
	 */
	public Integer ochki = 100;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	int soundID1 = 1;
	int soundID2 = 2;
	private TextView proba, podskazka;
	private ImageView kartina, money, money2a;
	private Animation knopki, scale, mon, mon2, animationRow;
	/**
	 * Number of slots in the last checked guess whose digit equals the secret digit at the same
	 * position; 6 means a win.
	 */
	private int biki = 0;
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES2 = "mysettings2";
	public static final String APP_PREFERENCES_TYR1 = "all";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_LEVEL = "level";
	public static final String APP_PREFERENCES_IMJA = "imja";
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	/**
	 * Digits the player has entered for the current guess, in slot order; the start listener reads
	 * indexes 0 to 5, so it must hold six entries when a guess is checked.
	 */
	private List<String> chisla;
	/**
	 * The six hidden digits in position order, filled by new_game or restored from preferences in
	 * onCreate.
	 */
	private List<Integer> secretDigits;
	private int randomIndex;
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	public static final String CHISLO2 = "2";
	public static final String CHISLO3 = "3";
	public static final String CHISLO4 = "4";
	public static final String CHISLO5 = "5";
	DBHelper2 dbHelper2;
	DBHelper3 dbHelper3;
	/**
	 * Set only on a win, so that Domoi1 does not write the solved digits back into the
	 * preferences.
	 */
	Boolean pobeda  = false;
	
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo14);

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
		// The stop button toggles between muting and restarting the music service; see stop_muzik.
		stop.setOnClickListener(stop_muzik);
		kartina = (ImageView) findViewById(R.id.imageView1);
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		// When the win animation on money2a finishes, the image is hidden again so it only shows
		// during the animation.
		mon.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				money2a.setVisibility(View.INVISIBLE);
			}
		});
		animationRow  = AnimationUtils.loadAnimation(this, R.anim.row);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
		p1 = (Button) findViewById(R.id.Button_p1);
		p2 = (Button) findViewById(R.id.Button_p2);
		p3 = (Button) findViewById(R.id.Button_p3);
		p4 = (Button) findViewById(R.id.Button_p4);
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
		chislo4 = (TextView) findViewById(R.id.minus3);
		chislo5 = (TextView) findViewById(R.id.minus4);
		chislo6 = (TextView) findViewById(R.id.minus5);
		podskazka = (TextView) findViewById(R.id.text_podskazka);
		proba = (TextView) findViewById(R.id.textView_proba);

		// Up to four sounds can play at once on the music stream; the two clips are loaded now so
		// they are ready by the first checked guess.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));

		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		chislo6.setText(".");
		scoreView = (TextView) findViewById(R.id.textView_time);
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);
		random = new Random();
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();

		// imja is the player's name; it is used as the key of the "rezalt" row and is rewritten
		// after each preferences clear so it survives.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");

		proba.setText(getResources().getString(R.string.m_300_2000));

		// Checks the slots from the sixth back to the first and clears the first one it finds
		// filled, removing the entry at the same index from chisla so the list matches the slots;
		// the final branch empties both.
		b_remove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setAnimation(knopki);
				if (chislo6.getText().toString() != ".") {
					chislo6.setText(".");
					chisla.remove(5);
				} else if (chislo5.getText().toString() != ".") {
					chislo5.setText(".");
					chisla.remove(4);
				} else if (chislo4.getText().toString() != ".") {
					chislo4.setText(".");
					chisla.remove(3);
				} else if (chislo3.getText().toString() != ".") {
					chislo3.setText(".");
					chisla.remove(2);
				} else if (chislo2.getText().toString() != ".") {
					chislo2.setText(".");
					chisla.remove(1);
				} else {
					chislo1.setText(".");
					chisla.clear();
				}			
				// Refreshes the cached slot texts c1..c6, which the cifra listener tests to decide
				// the next slot, and hides start because the guess is no longer complete.
				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				c3 = chislo3.getText().toString();
				c4 = chislo4.getText().toString();
				c5 = chislo5.getText().toString();
				c6 = chislo6.getText().toString();
				b_start.setVisibility(View.INVISIBLE);
			} // conec onClik			
		});// conec b_remove

		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);
		// Считываем очки игрока
		if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
			// A saved score replaces the default 100 and becomes scoreText; the level key is then
			// set to "14", the last value put in this editor.
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			scoreText = scoreView.getText().toString();
			ochki = Integer.parseInt(scoreText);
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putString(APP_PREFERENCES_LEVEL, "");
			editor.putString(APP_PREFERENCES_LEVEL, "14");
			editor.commit();
		}
		// Считываем сохранённое загаданное число
		if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "") != "") {

			// Restores a secret saved by Domoi1 from keys "0" to "5". Integer.valueOf throws if
			// any of these keys is missing or empty while key "0" is set.
			Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0, ""));
			secretDigits.add(w0);
			Integer w1 = Integer.valueOf(mSettings.getString(CHISLO1, ""));
			secretDigits.add(w1);
			Integer w2 = Integer.valueOf(mSettings.getString(CHISLO2, ""));
			secretDigits.add(w2);
			Integer w3 = Integer.valueOf(mSettings.getString(CHISLO3, ""));
			secretDigits.add(w3);
			Integer w4 = Integer.valueOf(mSettings.getString(CHISLO4, ""));
			secretDigits.add(w4);
			Integer w5 = Integer.valueOf(mSettings.getString(CHISLO5, ""));
			secretDigits.add(w5);

			b_remove.setVisibility(View.VISIBLE);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);

			p1.setVisibility(View.VISIBLE);
			p1.setEnabled(true);

			p2.setVisibility(View.VISIBLE);
			p2.setEnabled(true);

			p3.setVisibility(View.VISIBLE);
			p3.setEnabled(true);

			p4.setVisibility(View.VISIBLE);
			p4.setEnabled(true);

			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			randomIndex5 = secretDigits.get(4).toString();
			randomIndex6 = secretDigits.get(5).toString();

			// Same mapping as in new_game: rand3 takes the sixth digit and rand4 to rand6 take the
			// third to fifth, which the hint listeners rely on.
			rand1 = secretDigits.get(0).intValue();
			rand2 = secretDigits.get(1).intValue();
			rand3 = secretDigits.get(5).intValue();
			rand4 = secretDigits.get(2).intValue();
			rand5 = secretDigits.get(3).intValue();
			rand6 = secretDigits.get(4).intValue();

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");

			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();

		} else {
			// Еси файла настройки нет или она пустая делаем попытку 
			b_new.setVisibility(View.VISIBLE);
		}

		// смотрим есть ли запись в базе данных . Если есть то выичытаем и
		// выводим подсказки с результатом
		// имя таблицы, столбцы, условие WHERE, аргументы для WHERE, GROUP BY,
		// HAVING, ORDER BY
		dbHelper3 = new DBHelper3(this);
		// Replays every stored guess and its match count into the list, in row order, so a screen
		// restored mid-round shows the earlier attempts.
		Cursor c = dbHelper3.getWritableDatabase().query("mytable", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mybikiIndex = c.getColumnIndex("mybiki");
			do {
				makeTagGUI(c.getString(mychisloIndex),c.getString(mybikiIndex));
			} while (c.moveToNext());
		}
		c.close();
		dbHelper3.close();
		// Writes level "14" and the current score into the "rezalt" row whose name equals imja;
		// update changes nothing if no such row exists.
		dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();			    
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();// получаем данные	    
		cv2.put("yrovenrezalt", "14");
		cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt = ?", new String[]{imja});
		dbHelper2.close();
	} // conec onCreate

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the dialog for the id passed to showDialog; any other id returns null.
		AlertDialog alertDialog = null;
		switch (id) {
		case IDD: // Отказ в оплате// Игра заканчивается
			// Final dialog after the score is used up: one button opens the Pay screen and the
			// other resets progress and goes to Chislo10. It cannot be cancelled, so one of them
			// must be chosen.
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.soobshenie);
			ad.setMessage(R.string.money_no2);
			ad.setPositiveButton(R.string.money_pay,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							NoMuzik();
							Intent intent_pay = new Intent(Chislo14.this,
									Pay.class);
							startActivity(intent_pay);
							finish();
						}
					});
			ad.setNegativeButton(R.string.again_start,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int arg1) {
							// Restart copies the value under "all" from the second preferences
							// file into the first file as the new score after clearing it, then
							// empties the guess log.
							mSettings2 = getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE);

							String mon1 = mSettings2.getString(APP_PREFERENCES_TYR1, "");	
							SharedPreferences.Editor ch0 = mSettings.edit();
							ch0.clear();	
							ch0.putString(APP_PREFERENCES_IMJA, imja);
							ch0.putString(APP_PREFERENCES_OCHKO, mon1);
							ch0.commit();
							dbHelper3.getWritableDatabase().delete("mytable", null, null);
							dbHelper3.close();
							finish();
							Intent intent = new Intent(Chislo14.this, Chislo10.class);
							startActivity(intent);
						}
					});
			ad.setCancelable(false);
			alertDialog = ad.create();		
			break;
		case IDD_VICTORY: // Победа
			 // After a win the guess log is emptied, sounds and animations are stopped and
			 // released, and Chislo15 is started; the level "15" was already saved by the start
			 // listener.
			 AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			ad2.setTitle(R.string.victory);
			ad2.setMessage(R.string.pozdravlenie);
			ad2.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int arg1) {
							dbHelper3.getWritableDatabase().delete("mytable", null, null);
							dbHelper3.close();							
							NoMuzik();
							mon.cancel();
							animationRow.cancel();
							mon2.cancel();
							knopki.cancel();
							soundPool.release();
							Intent intent = new Intent(Chislo14.this, Chislo15.class);
							finish();							
							startActivity(intent);
						}
					});
			ad2.setCancelable(false);
			alertDialog = ad2.create();
			break;
			case IDD_PORAGENIE: // Окошко с ответом при поражении
				// Shows the secret as the string chislo built by the start listener, then cleans
				// up and chains to the IDD dialog, so the player sees the answer before choosing
				// to pay or restart.
				AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
					ad3.setTitle(R.string.otvet);
					ad3.setMessage(chislo);
					ad3.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int arg1) {
									row2.setVisibility(View.INVISIBLE);
									row2.setEnabled(false);
									dbHelper3.getWritableDatabase().delete("mytable", null, null);
									dbHelper3.close();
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
					alertDialog = ad3.create();
				break;
			} // переключатель
		return alertDialog;
	}// конец окошку конечнаму
	
	@Override
	public void onBackPressed() {
		// Domoi1 saves state and finishes this screen before the menu is opened.
		Domoi1();
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Puts the pressed button's digit into the first slot whose cached text is "." and appends it
	 * to chisla, keeping the two in the same order.
	 */
	public OnClickListener cifra = new OnClickListener() {
		public void onClick(View v) {
			b_new.setVisibility(-1);
			String lolo = ((Button) v).getText().toString();
			v.setAnimation(knopki);
			if (c1 == ".") {
				chislo1.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
			} else if (c2 == ".") {
				chislo2.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
			} else if (c3 == ".") {
				chislo3.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
			} else if (c4 == ".") {
				chislo4.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
			} else if (c5 == ".") {
				chislo5.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
			} else if (c6 == ".") {
				chislo6.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
			} else if (c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != ".") {
				proba.setText(R.string.Start_G);
			}

			// The caches are reread after every press so that the next press moves on to the
			// following slot.
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();

			// The start button is shown only once all six slots hold digits, which keeps chisla at
			// six entries when start reads it.
			if (c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != ".") {
				b_start.setVisibility(View.VISIBLE);
			}
			b_start.setEnabled(true);
		}// на клик
	};// вид цифр

	public OnClickListener new_game = new OnClickListener() {
		public void onClick(View v) {
			v.setAnimation(knopki);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			row2.setAnimation(animationRow);
			// Resets the round: clears the guess, the secret and biki, shows the closed image and
			// empties all six slots before drawing a new secret.
			secretDigits.clear();
			chisla.clear();
			biki = 0;
			kartina.setImageResource(R.drawable.my_safe1_zol);

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");

			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();

			// Each digit is drawn independently from 0 to 9, so digits may repeat.
			for (int digitCounter = 1; digitCounter <= 6; digitCounter++) {
				randomIndex = random.nextInt(10);
				secretDigits.add(randomIndex);
			}

			// Worked example: secret 3,7,2,0,5,8 gives rand1=3, rand2=7, rand3=8, rand4=2, rand5=0
			// and rand6=5.
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
			rand3 = secretDigits.get(5);
			rand4 = secretDigits.get(2);
			rand5 = secretDigits.get(3);
			rand6 = secretDigits.get(4);

			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			randomIndex5 = secretDigits.get(4).toString();
			randomIndex6 = secretDigits.get(5).toString();


			// With a positive score the removal button and the four hint buttons are enabled and
			// animated; otherwise the game-over dialog opens at once.
			if (ochki > 0) {
				b_remove.setVisibility(View.VISIBLE);
				b_new.setVisibility(-1);
				p1.setEnabled(true);
				p1.setVisibility(View.VISIBLE);
				p1.setAnimation(scale);

				p2.setEnabled(true);
				p2.setVisibility(View.VISIBLE);
				p2.setAnimation(scale);

				p3.setEnabled(true);
				p3.setVisibility(View.VISIBLE);
				p3.setAnimation(scale);

				p4.setEnabled(true);
				p4.setVisibility(View.VISIBLE);
				p4.setAnimation(scale);
			} else {
				showDialog(IDD);
			}

			// The guess log of the previous round is deleted from the database and from the
			// screen, so the list only shows this round.
			dbHelper3.getWritableDatabase().delete("mytable", null, null);
			dbHelper3.close();

			queryTableLayout.removeAllViews();
			queryTableLayout.clearDisappearingChildren();

		}
	};

	public OnClickListener start = new OnClickListener() {
		public void onClick(View v) {

			// Disabled until the next digit press re-enables it, which blocks checking the same
			// guess twice.
			b_start.setEnabled(false);
			// attempts counts every checked guess, including the winning one. It feeds the checks on
			// the 4th, 8th and 12th attempt below.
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

			// Compares digit strings position by position. For example, secret 3,7,2,0,5,8 and
			// guess 3,7,0,0,0,0 match at positions 0, 1 and 3, so biki is 3.
			for (int i = 0; i <= 5; i++) {
				String ww1 = secretDigits.get(i).toString();
				String ww2 = chisla.get(i).toString();
				if (ww1.equals(ww2)) {
					biki = biki + 1;
				}
			}

			// Secret as a six-character string, shown in the loss dialog.
			chislo = randomIndex1 + randomIndex2 + randomIndex3 + randomIndex4 + randomIndex5 + randomIndex6;

			b_start.setVisibility(-1);
			makeTagGUI(c1 + c2 + c3 + c4 + c5 + c6,Integer.toString(biki));
			ContentValues cv = new ContentValues();	
			
			String mychislo = c1 + c2 + c3 + c4 + c5 + c6;
			String mybiki = Integer.toString(biki);

			// Each checked guess is stored with its match count so that onCreate can rebuild the
			// list later.
			SQLiteDatabase db3 = dbHelper3.getWritableDatabase();// получаем данные

			// подготовим данные для вставки в виде пар: наименование столбца -
			// значение
			cv.put("mychislo", mychislo);
			cv.put("mybiki", mybiki);
			// вставляем запись
			db3.insert("mytable", null, cv);			
			dbHelper3.close();

			// Win: the score rises by 2000, the win image, animation and sound play, and the
			// preferences are cleared. The new score, the name and level "15" are saved before the
			// victory dialog opens.
			if (biki == 6) {
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);

				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon);
				ochki += 2000;
				proba.setText("+2000$!");
				scoreView.setText(Integer.toString(ochki));

				b_start.setVisibility(-1);
				b_remove.setVisibility(-1);
				b_new.setVisibility(View.VISIBLE);

				// Музыка победы
				if (muz == 0) {
					AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
					float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Both channels play at the current music volume as a fraction of its maximum;
					// for example, 6 of 15 gives 0.4.
					float leftVolume = curVolume / maxVolume;
					float rightVolume = curVolume / maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1f;
					soundPool.play(soundID1, leftVolume, rightVolume, priority,	no_loop, normal_playback_rate);
				}

				// Clearing removes the saved secret digits, so a later onCreate will not restore
				// the solved number.
				SharedPreferences.Editor ch0 = mSettings.edit();
				ch0.clear();
				// сохраним значение очков которые подняли
				scoreText = scoreView.getText().toString();
				ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				ch0.putString(APP_PREFERENCES_IMJA, imja);
				ch0.putString(APP_PREFERENCES_LEVEL, "15");
				ch0.commit();

				// onClear empties the guess log before the victory dialog opens.
				pobeda = true;
				onClear();
				showDialog(IDD_VICTORY);

			} else {
				// Музыка поражения
				if (muz == 0) {
					AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
					float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float leftVolume = curVolume / maxVolume;
					float rightVolume = curVolume / maxVolume;
					int priority = 1;
					int no_loop = 0;

					float normal_playback_rate = 1f;
					soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
				}

				money.setVisibility(View.VISIBLE);
				money.startAnimation(mon2);
				// Every wrong guess costs 300; for example, a score of 500 becomes 200 and then
				// −100, which ends the game.
				ochki -= 300;
				proba.setText("-300$!");

				// While sound is on, the music service is started again on the 4th, 8th and 12th
				// checked guess.
				if ((attempts == 4 || attempts == 8 || attempts == 12)&& muz == 0) {
					Muzik();
				}

				// Score at or below zero ends the round. Controls are hidden and disabled, the
				// preferences keep only the score, name and level "14", and the "rezalt" row is
				// updated before the answer dialog opens.
				if (ochki <= 0) {

					b_start.setVisibility(-1);
					b_remove.setVisibility(-1);
					b_new.setVisibility(View.VISIBLE);

					p1.setEnabled(false);
					p2.setEnabled(false);
					p3.setEnabled(false);
					p4.setEnabled(false);

					row2.setVisibility(-1);
					row2.setEnabled(false);

					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					// сохраним значение игрового доллара которые подняли
					scoreText = Integer.toString(ochki);
					ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_LEVEL, "14");
					ch0.commit();
					
					ContentValues cv2 = new ContentValues();			    
				    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();// получаем данные
				    
				    cv2.put("yrovenrezalt", "14");
					cv2.put("moneyrezalt", scoreText);
					db2.update("rezalt", cv2, "namerezalt = ?", new String[]{imja});
					dbHelper2.close();
					showDialog(IDD_PORAGENIE);
				}

				scoreView.setText(Integer.toString(ochki));
			}

			// Runs after either branch, so the shown score is always written back under the score
			// key, also after the clears above.
			SharedPreferences.Editor ch0 = mSettings.edit();
			scoreText = scoreView.getText().toString();
			ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			ch0.commit();

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");

			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();

			// Slots and chisla are reset so that the next guess starts from the first slot.
			chisla.clear();

		}// на клик
	};// тыкал на кнопку

	// подсказки
	// ПЕРВАЯ ПОДСКАЗКА----------------------
	public OnClickListener p_1 = new OnClickListener() {
		public void onClick(View v) {
			// Hint 1 appends the sum of the first two secret digits to the hint label text; with
			// secret 3,7,2,0,5,8 it shows 10.
			random_string = String.valueOf(rand1 + rand2);
			podskazka.setText(R.string.sum12);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string);
		}
	};// ВТОРАЯ ПОДСКАЗКА----------------------vtoroi
	public OnClickListener p_2 = new OnClickListener() {
		public void onClick(View v) {
			// Hint 2 uses the first and sixth digits (rand1 times rand3); with secret 3,7,2,0,5,8
			// it shows 24.
			random_string2 = String.valueOf(rand1 * rand3);
			podskazka.setText(R.string.pr1p);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string2);
		}
	};// ТРЕТЬЯ ПОДСКАЗКА----------------------trou
	public OnClickListener p_3 = new OnClickListener() {
		public void onClick(View v) {
			// Hint 3 uses the second and third digits (rand2 times rand4); with secret 3,7,2,0,5,8
			// it shows 14.
			random_string3 = String.valueOf(rand2 * rand4);
			podskazka.setText(R.string.pr23);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string3);
		}
	};
	// ЧЕТВЁРТАЯ ПОДСКАЗКА----------------------
	public OnClickListener p_4 = new OnClickListener() {
		public void onClick(View v) {
			// Hint 4 uses the fourth and fifth digits (rand5 times rand6); with secret 3,7,2,0,5,8
			// it shows 0.
			random_string4 = String.valueOf(rand5 * rand6);
			podskazka.setText(R.string.pr45);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string4);
		}
	};

	// Добавляет строку с попыткой и числом совпадений
	private void makeTagGUI(String tag1, String tag3) {

		// Получение разметки TableRow и помещение ТВ в полученный TableRow
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

		// Получение TextVieW и ввод кода
		chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1);

		// Получение TextVieW и ввод кода
		tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3);

		// Each row is appended at the end, so the list keeps the order in which the guesses were
		// checked or replayed.
		queryTableLayout.addView(newTagView);
	}

	public OnClickListener stop_muzik = new OnClickListener() {
		public void onClick(View v) {
			// Switches muz between 0 and 1, stopping or starting the music service and swapping
			// the button image to match.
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
	};// стоп музыку нажатие

	public void Muzik() {			
		startService(new Intent(this, MyService2.class));
	}

	public void NoMuzik() {		
		stopService(new Intent(this, MyService2.class));
	}

	public void Domoi1() {
		// Saves the current secret and level "14" only while the round is unfinished and the score
		// is positive, so onCreate can resume it. The "rezalt" row gets the level and scoreText.
		if (!pobeda){
		if (ochki > 0) {
			SharedPreferences.Editor ch0 = mSettings.edit();
			ch0.putString(CHISLO0, randomIndex1);
			ch0.putString(CHISLO1, randomIndex2);
			ch0.putString(CHISLO2, randomIndex3);
			ch0.putString(CHISLO3, randomIndex4);
			ch0.putString(CHISLO4, randomIndex5);
			ch0.putString(CHISLO5, randomIndex6);
			ch0.putString(APP_PREFERENCES_LEVEL, "14");
			ch0.commit();
			dbHelper2 = new DBHelper2(this);
			ContentValues cv2 = new ContentValues();			    
		    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();// получаем данные

			String level = "14";
			
		    cv2.put("yrovenrezalt", level);	
			// scoreText holds the score text last read or saved by this screen.
			cv2.put("moneyrezalt", scoreText);
			db2.update("rezalt", cv2, "namerezalt = ?", new String[]{imja});
			dbHelper2.close();
		} 
		}
		// Cleanup and finish run in every case, and this method can run more than once because
		// back, onStop and onDestroy all call it.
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
		// Leaving the screen saves progress through Domoi1, which also finishes the activity.
		super.onStop();
		Domoi1();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Domoi1();
	}

	class DBHelper3 extends SQLiteOpenHelper {
		/**
		 * Database "myDB", version 1, holding "mytable" with one row per checked guess: the
		 * guessed digits in mychislo and the match count in mybiki, both as text.
		 */
		public DBHelper3(Context context) {
			// конструктор суперкласса
			super(context, "myDB", null, 1);// -- Название бд.Параметры:
											// контекст, название бд, курсор,
											// версия бд
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// создаем таблицу с полями
			db.execSQL("create table mytable ("
					+ "id integer primary key autoincrement,"
					+ "mychislo text," 
					+ "mybiki text" 
					+ ");");
		}

		/**
		 * With the version fixed at 1 this is never reached, and the schema is not migrated.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
	
	class DBHelper2 extends SQLiteOpenHelper {
		/**
		 * Database "myDB2", version 1, holding "rezalt" with the player name, level and money as
		 * text; this screen only updates rows and never inserts them.
		 */
		public DBHelper2(Context context) {
			// конструктор суперкласса
			super(context, "myDB2", null, 1);// -- Название бд.Параметры:
			// контекст, название бд, курсор, версия бд
		}

		@Override
		public void onCreate(SQLiteDatabase db2) {

			// создаем таблицу с полями
			db2.execSQL("create table rezalt (" 
					+ "id integer primary key autoincrement,"
					+ "namerezalt text,"+ "yrovenrezalt text,"
					+ "moneyrezalt text" 
					+ ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
	
	 public void onClear() {			
			// Empties the guess log so that a later onCreate shows no old guesses.
			dbHelper3.getWritableDatabase().delete("mytable", null, null);
			dbHelper3.close(); 
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chislo, menu);
		 // The help item opens the Pravila screen directly through its intent.
		 MenuItem item = menu.findItem(R.id.help_menu_item);
		 item.setIntent(new Intent(this, Pravila.class));
		return true;
	}
	
}
