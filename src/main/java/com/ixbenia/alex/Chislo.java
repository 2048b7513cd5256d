/*
 * Runs a guessing game where the player builds a four-digit guess from digit buttons and submits
 * it against four distinct secret digits. The start listener scores each guess, adds it to an
 * on-screen history, saves that history in the SQLite table mytable, and moves the money balance
 * ochki up on a win or down on a miss. The secret digits, score and player name are kept in
 * SharedPreferences, so onCreate can resume an unfinished game and its history. Domoi1 runs from
 * back, onStop and onDestroy; it saves the unfinished secret, stops the music service, releases
 * the sounds and finishes the activity.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Chislo extends Activity {

	/**
	 * Name of the SharedPreferences file and its keys; the score, name and level are all stored as
	 * strings.
	 */
	public static final String APP_PREFERENCES = "mysettings"; // Имя файла
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String APP_PREFERENCES_LEVEL = "level";

	/**
	 * CHISLO0 to CHISLO3 are the keys "0" to "3" under which Domoi1 saves the secret digits;
	 * onCreate reads the same literal keys to resume a game.
	 */
	public static final String CHISLO = "chislo";
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	public static final String CHISLO2 = "2";
	public static final String CHISLO3 = "3";
	public static final String TOCHNO = "tochno";
	public static final String YGADANO = "ygadano";
	public static final String POPITKI = "popitki";
	public static final String INDEX = "ind";

	/**
	 * Ad unit id passed to the banner AdView that onCreate adds to mainLayout.
	 */
	public static String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;

	private LinearLayout queryTableLayout;
	private LayoutInflater inflater;

	// Переменная, в которой храним базовое количество очков
	public Integer ochki = 150;
	/**
	 * attempts counts submitted guesses; after the 4th, 8th and 12th guess that is not a win, music is
	 * started again unless muted. muz is 0 with sound on and 1 when muted.
	 */
	public Integer attempts = 0;
	public Integer muz = 0;
	public TextView scoreView;
	private String scoreText;
	private TextView proba;
	private TextView podskazka;
	/**
	 * First and second secret digits as ints; the hint button shows their sum.
	 */
	private int rand1;
	private int rand2;
	/**
	 * Digits of the guess being built, as strings in slot order; remove and start index into it by
	 * slot position.
	 */
	private List<String> chisla;
	private int randomIndex;

	private Button b_start;
	private Button b_remove;
	private Button b_new;
	private Button b0;
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	private Button b5;
	private Button b6;
	private Button b7;
	private Button b8;
	private Button b9;

	/**
	 * Keys of soundPoolMap: soundID1 maps to the success sound and soundID2 to the failure sound
	 * loaded in onCreate.
	 */
	int soundID1 = 1;
	int soundID2 = 2;
	SoundPool soundPool;
	private Animation scale;
	private Animation animationRow;
	private Animation knopki;
	HashMap<Integer, Integer> soundPoolMap;

	private TextView chislo_x;
	private TextView ygadano;
	private TextView tochno;
	private TableRow row2;

	private Button stop;
	private ImageView kartina;
	private ImageView money;
	private Animation mon;
	private Animation mon2;
	private ImageView money2a;
	private TextView chislo1;
	private TextView chislo2;
	private TextView chislo3;
	private TextView chislo4;
	private String chislo;
	/**
	 * Cached texts of the four slot views; "." marks an empty slot, and they are refreshed after
	 * each change so that cifra can find the next free slot.
	 */
	private String c1, c2, c3, c4;

	private Random random;
	/**
	 * The four secret digits, each 0 to 9 and all different, in position order.
	 */
	private List<Integer> secretDigits;
	private Button p1;
	private String NemberKnopka;
	private int korovi = 0;
	private int biki = 0;
	private String random_string;
	/**
	 * String forms of the four secret digits; start joins them into chislo and Domoi1 saves them
	 * to preferences.
	 */
	private String randomIndex1, randomIndex2, randomIndex3, randomIndex4;
	private String imja;

	View newTagView;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;

	/**
	 * Dialog ids handled by onCreateDialog: IDD offers payment or a restart, IDD_VICTORY follows a
	 * win, IDD_PORAGENIE shows the answer after a loss.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	SharedPreferences mSettings;
	/**
	 * Set to true on a win so that Domoi1 does not save the secret again after start has cleared
	 * the preferences.
	 */
	Boolean pobeda = false;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Finds the views and wires their listeners, loads animations and sounds, restores the
		// score and any saved secret, then rebuilds the guess history from the database.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo);

		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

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
		kartina = (ImageView) findViewById(R.id.imageView1);
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);

		// When the win coin animation ends, its image is hidden again.
		mon.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				money2a.setVisibility(View.INVISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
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
		chislo4 = (TextView) findViewById(R.id.minus3);
		podskazka = (TextView) findViewById(R.id.text_podskazka);
		proba = (TextView) findViewById(R.id.textView_proba);

		// Up to four sounds can play at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(soundID1,
				soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2,
				soundPool.load(this, R.raw.neydacha2, 1));
		// Every slot starts as the empty placeholder ".".
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		scoreView = (TextView) findViewById(R.id.textView_time);
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);
		random = new Random();

		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();

		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_20_150));

		// Clears the last filled slot, checking from the fourth back to the first, removes that
		// digit from chisla by the slot's index and shows its digit button again. If every slot is
		// already empty, the else branch only clears chisla, and AllKnopki gets "", which matches
		// no button label.
		b_remove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				v.setAnimation(knopki);
				if (!(chislo4.getText().toString() == ".")) {
					NemberKnopka = chislo4.getText().toString();
					chislo4.setText(".");
					chisla.remove(3);
					AllKnopki(NemberKnopka);

				} else if (!(chislo3.getText().toString() == ".")) {
					NemberKnopka = chislo3.getText().toString();
					chislo3.setText(".");
					chisla.remove(2);
					AllKnopki(NemberKnopka);

				} else if (!(chislo2.getText().toString() == ".")) {
					NemberKnopka = chislo2.getText().toString();
					chislo2.setText(".");
					chisla.remove(1);
					AllKnopki(NemberKnopka);
				} else {
					NemberKnopka = chislo1.getText().toString();
					chislo1.setText(".");
					chisla.clear();
					AllKnopki(NemberKnopka);
				}

				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				c3 = chislo3.getText().toString();
				c4 = chislo4.getText().toString();

				// The guess is no longer complete, so submitting is hidden until cifra fills four
				// slots again.
				b_start.setVisibility(View.INVISIBLE);

			}
		});

		p1.setOnClickListener(p_1);
		// A saved score replaces the starting 150; scoreText keeps its string form for later
		// database updates.
		if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
			// Получаем число из настроек
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			scoreText = scoreView.getText().toString();
			ochki = Integer.parseInt(scoreText);
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putString(APP_PREFERENCES_LEVEL, "");
			editor.putString(APP_PREFERENCES_LEVEL, "3");
			editor.commit();
		}

		// A non-empty key "0" means Domoi1 saved an unfinished game, so the four digits are read
		// back from keys "0" to "3" in order and the hint, remove and digit row are shown with
		// empty slots.
		if (mSettings.contains("0") && mSettings.getString("0", "") != "") {

			Integer w0 = Integer.valueOf(mSettings.getString("0", ""));
			secretDigits.add(w0);
			Integer w1 = Integer.valueOf(mSettings.getString("1", ""));
			secretDigits.add(w1);
			Integer w2 = Integer.valueOf(mSettings.getString("2", ""));
			secretDigits.add(w2);
			Integer w3 = Integer.valueOf(mSettings.getString("3", ""));
			secretDigits.add(w3);
			b_remove.setVisibility(View.VISIBLE);
			p1.setVisibility(View.VISIBLE);
			p1.setEnabled(true);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();

			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");

			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
		} else {
			// With no saved secret, only the new-game button is offered.
			b_new.setVisibility(View.VISIBLE);
		}
		// *********************************** БАЗА
		// ************************************

		dbHelper = new DBHelper(this);
		// подключаемся к БД
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// делаем запрос всех данных из таблицы mytable, получаем Cursor
		Cursor c = db.query("mytable", null, null, null, null, null, null);

		// ставим позицию курсора на первую строку выборки
		// если в выборке нет строк, вернется false
		if (c.moveToFirst()) {

			// Column indexes are looked up once; each stored row then becomes one history line in
			// insert order.
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mykoroviIndex = c.getColumnIndex("mykorovi");
			int mybikiIndex = c.getColumnIndex("mybiki");

			do {

				// выводим в цикле по номерам столбцов
				makeTagGUI(c.getString(mychisloIndex),
						c.getString(mykoroviIndex), c.getString(mybikiIndex));

				// переход на следующую строку; если следующей нет
				// (текущая - последняя), выходим из цикла
			} while (c.moveToNext());
		}
		c.close();
		dbHelper.close();

		// Updates the rezalt row whose name equals imja with level "3" and the current score text;
		// no row is changed if none has that name.
		dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "3");
		// scoreText stays null when no score was saved, and moneyrezalt is then set to NULL.
		cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
		dbHelper2.close();

	}

	// клик на любую из кнопок
	public View.OnClickListener cifra = new View.OnClickListener() {
		// Puts the pressed digit into the first empty slot and hides its button so it cannot be
		// picked twice. The first slot skips the duplicate check; the later slots refuse a digit
		// already in chisla. When all four slots are full, a further press only shows the Start_G
		// hint, and a duplicate shows Raznie.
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
			} else if (c4 == "." && !chisla.contains(lolo)) {
				chislo4.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			} else if (c1 != "." && c2 != "." && c3 != "." && c4 != ".") {
				proba.setText(R.string.Start_G);
			} else {
				proba.setText(R.string.Raznie);
			}
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();

			if (c1 != "." && c2 != "." && c3 != "." && c4 != ".") {
				b_start.setVisibility(View.VISIBLE);
			}
			b_start.setEnabled(true);
		}
	};

	/**
	 * Starts a round: clears the guess, the secret and the history, shows the closed safe image,
	 * and draws a new secret.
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
			chislo4.setText(".");
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			// загадываются четыре разные цифры
			int digitCounter = 1;
			while (digitCounter <= 4) {
				randomIndex = random.nextInt(10);
				if (!secretDigits.contains(randomIndex)) {
					secretDigits.add(randomIndex);
					++digitCounter;
				}
			}

			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);

			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			// With no money left, the controls stay hidden and the IDD dialog offers payment or a
			// restart.
			if (ochki > 0) {
				b_remove.setVisibility(View.VISIBLE);
				b_new.setVisibility(-1);
				p1.setEnabled(true);
				p1.setVisibility(View.VISIBLE);
				p1.setAnimation(scale);
			} else {
				showDialog(IDD);

			}

			// Deletes all stored guesses and removes their views, so the history belongs to the
			// new round only.
			dbHelper.getWritableDatabase().delete("mytable", null, null);
			queryTableLayout.removeAllViews();
			dbHelper.close();

		}
	};

	/**
	 * Scores the submitted guess, records it, changes the money, and ends the round on a win or
	 * when the money runs out.
	 */
	public View.OnClickListener start = new View.OnClickListener() {

		public void onClick(View v) {
			b_start.setEnabled(false);
			attempts = attempts + 1;
			v.setAnimation(knopki);

			// All digit buttons come back, because the slots are emptied at the end of this
			// handler.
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

			String ww1, ww2, ww3, ww4;
			biki = 0;
			korovi = 0;

			// быки: цифра угадана на своём месте
			for (int i = 0; i <= 3; i++) {

				ww1 = secretDigits.get(i).toString();
				ww2 = chisla.get(i).toString();
				if (ww1.equals(ww2)) {
					biki = biki + 1;
				}
			}
			// коровы: цифра есть в загаданном числе на любом месте
			for (int i = 0; i <= 3; i++) {
				for (int j = 0; j <= 3; j++) {
					ww3 = secretDigits.get(j).toString();
					ww4 = chisla.get(i).toString();
					if (ww3.equals(ww4)) {
						korovi = korovi + 1;
						break;
					}
				}
			}

			// The secret as one string, shown as the message of the loss dialog.
			chislo = "" + randomIndex1 + randomIndex2 + randomIndex3
					+ randomIndex4;
			b_start.setVisibility(-1);

			// Делаем таблицу статистики попыток

			makeTagGUI(c1 + c2 + c3 + c4, Integer.toString(korovi),
					Integer.toString(biki));

			// сохранение в базу
			ContentValues cv = new ContentValues();
			// Stores the guess with both counts, so that onCreate can rebuild the history after a
			// restart.
			String mychislo = c1 + c2 + c3 + c4;
			String mykorovi = Integer.toString(korovi);
			String mybiki = Integer.toString(biki);

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cv.put("mychislo", mychislo);
			cv.put("mykorovi", mykorovi);
			cv.put("mybiki", mybiki);
			db.insert("mytable", null, cv);
			dbHelper.close();
			// конец сохранения в базу
			if (biki == 4) {
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);
				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon);
				ochki = ochki + 150;
				proba.setText("+150$!");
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
					// Sound plays at the current music volume as a fraction of the maximum; for
					// example, 5 of 15 gives 0.33 on each channel.
					float leftVolume = curVolume / maxVolume;
					float rightVolume = curVolume / maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1f;
					soundPool.play(soundID1, leftVolume, rightVolume, priority,
							no_loop, normal_playback_rate);
				}
				SharedPreferences.Editor ch0 = mSettings.edit();
				// clear() also removes the saved secret keys "0" to "3", so a later onCreate does
				// not resume the finished game; the score, name and level "4" are written back.
				ch0.clear();
				scoreText = scoreView.getText().toString();
				ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				ch0.putString(APP_PREFERENCES_IMJA, imja);
				ch0.putString(APP_PREFERENCES_LEVEL, "4");
				ch0.commit();

				pobeda = true;
				// The history of the won round is deleted before the victory dialog opens.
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
				// Each miss costs 20; starting from 150, the eighth miss takes the balance to -10,
				// which ends the game below.
				ochki = ochki - 20;
				proba.setText("-20$!");

				if ((attempts == 4 || attempts == 8 || attempts == 12) && muz == 0) {
					Muzik();
				}

				// Out of money: the controls are hidden, the preferences are rewritten without the
				// secret, the rezalt row gets level "3" and the score, and the answer dialog
				// opens.
				if (ochki <= 0) {
					b_start.setVisibility(-1);
					b_remove.setVisibility(-1);
					b_new.setVisibility(View.VISIBLE);
					p1.setEnabled(false);
					row2.setVisibility(-1);
					row2.setEnabled(false);

					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					scoreText = Integer.toString(ochki);
					ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_LEVEL, "3");
					ch0.commit();
					ContentValues cv2 = new ContentValues();
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
					cv2.put("yrovenrezalt", "3");
					cv2.put("moneyrezalt", scoreText);
					db2.update("rezalt", cv2, "namerezalt = ?",
							new String[] { imja });
					dbHelper2.close();

					showDialog(IDD_PORAGENIE);
				}

				scoreView.setText(Integer.toString(ochki));
			}

			// Every guess, won or not, saves the displayed score and the name.
			SharedPreferences.Editor ch0 = mSettings.edit();
			scoreText = scoreView.getText().toString();
			ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			ch0.putString(APP_PREFERENCES_IMJA, imja);
			ch0.commit();

			// Empties the slots and chisla for the next guess.
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			chisla.clear();

		}
	};

	// Подсказки
	public View.OnClickListener p_1 = new View.OnClickListener() {
		// Sets the sum12 string, reads it back and appends the sum of the first two secret digits;
		// for the digits 3 and 7 the text ends in " 10".
		public void onClick(View v) {
			random_string = String.valueOf(rand1 + rand2);
			podskazka.setText(R.string.sum12);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string);

		}
	};
	// Стоп музыка
	public View.OnClickListener stop_muzik = new View.OnClickListener() {
		// Toggles the music service; muz becomes 1 when it is stopped and 0 when it is started,
		// and the button image changes to match.
		public void onClick(View v) {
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
	 * Builds each dialog by id; none of them can be cancelled, so the player must choose a button.
	 */
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog;
		switch (id) {

		case IDD:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.soobshenie);
			ad.setMessage(R.string.money_no);
			ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					NoMuzik();
					// Paying stops the music, opens Pay and closes this screen.
					Intent intent_pay = new Intent(Chislo.this, Pay.class);
					startActivity(intent_pay);
					finish();
				}
			});
			ad.setNegativeButton(R.string.again_start,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int arg1) {
							// The restart keeps only the name and a score of 100, clears the
							// history and reopens the game as ChisloN.
							SharedPreferences.Editor ch0 = mSettings.edit();
							ch0.clear();
							ch0.putString(APP_PREFERENCES_IMJA, imja);
							ch0.putString(APP_PREFERENCES_OCHKO, "100");
							ch0.commit();
							dbHelper.getWritableDatabase().delete("mytable",
									null, null);
							dbHelper.close();

							finish();
							Intent intent = new Intent(Chislo.this,
									ChisloN.class);
							startActivity(intent);
						}
					});
			ad.setCancelable(false);
			alertDialog = ad.create();
			break;

		case IDD_VICTORY:
			AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			ad2.setTitle(R.string.victory);
			ad2.setMessage(R.string.pozdravlenie);
			ad2.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						// After a win, clears the history, stops the music, cancels the
						// animations, releases the sounds and moves on to Chislo2.
						public void onClick(DialogInterface dialog, int arg1) {
							dbHelper.getWritableDatabase().delete("mytable",
									null, null);
							dbHelper.close();
							NoMuzik();
							mon.cancel();
							animationRow.cancel();
							mon2.cancel();
							knopki.cancel();
							soundPool.release();
							Intent intent = new Intent(Chislo.this,
									Chislo2.class);
							finish();
							startActivity(intent);
						}
					});
			ad2.setCancelable(false);
			alertDialog = ad2.create();
			break;
		case IDD_PORAGENIE:
			AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
			ad3.setTitle(R.string.otvet);
			ad3.setMessage(chislo);
			ad3.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						// After the answer is shown, the same cleanup runs and then the IDD dialog
						// opens.
						public void onClick(DialogInterface dialog, int arg1) {
							dbHelper.getWritableDatabase().delete("mytable",
									null, null);
							dbHelper.close();
							row2.setVisibility(-1);
							row2.setEnabled(false);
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

		default:
			alertDialog = null;
			break;
		}
		return alertDialog;
	}

	@Override
	public void onBackPressed() {
		Domoi1();
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);

	}
	/**
	 * Shows again the first digit button whose label equals the given text; a text that matches no
	 * label changes nothing.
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
	 * Inflates one history line with the guess, korovi and biki, and appends it to the end of
	 * queryTableLayout.
	 */
	private void makeTagGUI(String tag1, String tag2, String tag3) {

		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

		chislo_x = ((TextView) newTagView.findViewById(R.id.textView_chislo_x));
		chislo_x.setText(tag1);

		ygadano = ((TextView) newTagView.findViewById(R.id.textView_ygadano));
		ygadano.setText(tag2);

		tochno = ((TextView) newTagView.findViewById(R.id.textView_tochno));
		tochno.setText(tag3);
		queryTableLayout.addView(newTagView);

	}

	/**
	 * Opens database myDB, whose table mytable holds one row per submitted guess, with every value
	 * stored as text.
	 */
	class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			// конструктор суперкласса
			super(context, "myDB", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// создаем таблицу с полями
			db.execSQL("create table mytable ("
					+ "id integer primary key autoincrement," + "mychislo text,"
					+ "mykorovi text," + "mybiki text" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Opens database myDB2 with the table rezalt; this class only updates its rows by namerezalt
	 * and never inserts them.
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
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Starts MyService2, which the stop button and the dialogs stop again.
	 */
	public void Muzik() {
		startService(new Intent(this, MyService2.class));

	}

	public void NoMuzik() {
		stopService(new Intent(this, MyService2.class));
	}

	/**
	 * Runs on back, onStop and onDestroy. While the game is neither won nor out of money, it saves
	 * the secret digits, level "3" and the rezalt score; in every case it then stops the music,
	 * cancels the animations, releases the sounds and finishes, so leaving the screen in any of
	 * these ways ends it.
	 */
	public void Domoi1() {
		if (pobeda == false && ochki > 0) {
			SharedPreferences.Editor ch0 = mSettings.edit();
			// Сохраняем загаданное число в настройки
			ch0.putString(CHISLO0, randomIndex1);
			ch0.putString(CHISLO1, randomIndex2);
			ch0.putString(CHISLO2, randomIndex3);
			ch0.putString(CHISLO3, randomIndex4);
			ch0.putString(APP_PREFERENCES_LEVEL, "3");
			ch0.commit();
			dbHelper2 = new DBHelper2(this);
			ContentValues cv2 = new ContentValues();
			SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			cv2.put("yrovenrezalt", "3");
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
	 * Deletes every stored guess from mytable.
	 */
	public void onClear() {
		dbHelper.getWritableDatabase().delete("mytable", null, null);
		dbHelper.close();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chislo, menu);
		// The help item opens Pravila.
		menu.findItem(R.id.help_menu_item).setIntent(
				new Intent(this, Pravila.class));
		return true;
	}
}
