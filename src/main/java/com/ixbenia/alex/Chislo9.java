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

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Chislo9 extends Activity {

	//
	// Объявление баннера
	public static String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";// ИД нашего блока объявлений
																		// !!
	private AdView adView; // Наш блок объявлений

	public static final String APP_PREFERENCES = "mysettings"; // Имя файла
	public static final String APP_PREFERENCES2 = "mysettings2";// Имя файла
	public static final String APP_PREFERENCES_OCHKO = "ochko"; // Ключ
	public static final String APP_PREFERENCES_LEVEL = "level"; // Ключ
	public static final String APP_PREFERENCES_IMJA = "imja"; // Ключ
	public final static String INDEX = "ind";// Ключ
	public final static String CHISLO = "chislo";// Ключ
	public final static String YGADANO = "ygadano";//
	public final static String TOCHNO = "tochno";//
	public final static String POPITKI = "popitki";//

	public final static String CHISLO0 = "0";// Ключ
	public final static String CHISLO1 = "1";// Ключ
	public final static String CHISLO2 = "2";// Ключ
	public final static String CHISLO3 = "3";// Ключ
	public final static String CHISLO4 = "4";// Ключ
	public final static String CHISLO5 = "5";// Ключ
	public final static String CHISLO6 = "6";// Ключ
	public final static String CHISLO7 = "7";// Ключ
	public final static String CHISLO8 = "8";// Ключ
	public final static String CHISLO9 = "9";// Ключ

	private ImageView kartina;
	/**
	 * This is the starting score, replaced by the saved score when one exists.
	 */
	public Integer ochki = 150;
	/**
	 * attempts counts submitted guesses in this activity; start uses it to start the music on the
	 * fourth, eighth and twelfth attempt.
	 */
	public Integer attempts = 0;
	public Integer muz = 0;
	private Animation scale;
	private Animation knopki;
	private Animation mon;
	private Animation mon2;
	private Animation animationRow;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	int soundID1 = 1;
	int soundID2 = 2;
	private ImageView money;
	private ImageView money2a;
	private Button stop;

	private List<String> chisla;
	private List<Integer> secretDigits; // список загаданных цифр

	private String c1;// цифры, введённые в ячейки
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	private String c6;
	private String c7;
	private String c8;
	private String c9;
	private String c10;

	private TextView chislo1; // цифры 1
	private TextView chislo2;// цифры 2
	private TextView chislo3; // цифры 3
	private TextView chislo4;// цифры 4
	private TextView chislo5;// цифры 5
	private TextView chislo6;// цифры 6
	private TextView chislo7;// цифры 7
	private TextView chislo8;// цифры 8
	private TextView chislo9;// цифры 9
	private TextView chislo10;// цифры 10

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

	private Button b_remove; // кнопка отмены последней цифры
	private Button b_start; // кнопка старта ввода
	public TextView scoreView;
	private Button b_new; // кнопка новой игры
	private String randomIndex1;
	private String randomIndex2;
	private String randomIndex3;
	private String randomIndex4;
	private String randomIndex5;
	private String randomIndex6;
	private String randomIndex7;
	private String randomIndex8;
	private String randomIndex9;
	private String randomIndex10;
	private String NemberKnopka;
	private int rand1;
	private int rand2;
	private int rand3;
	private int rand4;
	private int rand5;
	private int rand6;
	private int rand7;
	private int rand8;
	private int rand9;

	private String chislo;

	private int randomIndex;
	private Random random; // генератор случайных цифр
	private int korovi = 0;
	private int biki = 0;

	private TextView proba; // поле для вывода ошибок угадывания
	private TextView podskazka; // поле для вывода подсказок
	private Button p1;// кнопка первой подсказки
	private Button p2;// кнопка второй подсказки
	private Button p3;// кнопка третьей подсказки
	private Button p4;// кнопка четвёртой подсказки
	private Button p5;// кнопка пятой подсказки
	private Button p6;// кнопка шестой подсказки

	private String imja; // получаем имя игрока

	private TextView chislo_x; // число попытки
	private TextView ygadano; // угаданные цифры
	private TextView tochno; // цифры на своих местах

	View newTagView; // поле для отображения созданного тега
	private LayoutInflater inflater; // используется для создания Views
	// из файла XML

	private TableRow row2;
	private LinearLayout queryTableLayout;
	private String random_string;// дальше идут строки для подсказки
	private String random_string2;
	private String random_string3;
	private String random_string4;
	private String random_string5;
	private String random_string6;

	SharedPreferences mSettings;
	private String scoreText; // очки в виде строки

	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	/**
	 * Once pobeda is true, Domoi1 no longer saves the secret digits.
	 */
	Boolean pobeda = false;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo9);

		// Обработчик баннера

		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID); // передаем
																	// AdView
																	// размер
																	// и ИД,
		// взятый из переменной MY_AD_UNIT_ID
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView); // добавляем AdView в наш лайаут

		AdRequest request = new AdRequest(); // Создаем запрос

		adView.loadAd(request); // загружаем объявление

		//

		// при загрузке экрана запрашиваем ссылки на queryTableLayout и
		// inflater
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

		b_remove = (Button) findViewById(R.id.button_remove); // кнопка отмены
																// последней
																// цифры
		b_start = (Button) findViewById(R.id.button_start); // кнопка старта
															// ввода
		b_new = (Button) findViewById(R.id.button_new_game); // кнопка новой
																// игры

		stop = (Button) findViewById(R.id.button_stop); // кнопка стоп
		stop.setOnClickListener(stop_muzik);

		kartina = (ImageView) findViewById(R.id.imageView1);

		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		// по окончании анимации прячем монеты

		mon.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Hides the won coins once the coin animation ends.
				money2a.setVisibility(-1);
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});

		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);

		p1 = (Button) findViewById(R.id.Button_p1);
		p2 = (Button) findViewById(R.id.Button_p2);
		p3 = (Button) findViewById(R.id.Button_p3);
		p4 = (Button) findViewById(R.id.Button_p4);
		p5 = (Button) findViewById(R.id.Button_p5);
		p6 = (Button) findViewById(R.id.Button_p6);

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
		chislo7 = (TextView) findViewById(R.id.minus6);
		chislo8 = (TextView) findViewById(R.id.minus7);
		chislo9 = (TextView) findViewById(R.id.minus8);
		chislo10 = (TextView) findViewById(R.id.minus9);

		podskazka = (TextView) findViewById(R.id.text_podskazka);
		proba = (TextView) findViewById(R.id.textView_proba);

		// создаем соунд пул: до 4 потоков одновременно, музыкальный канал

		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		// загружаем звук удачи
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		// загружаем звук неудачи
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		// END ЗВУК

		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		chislo6.setText(".");
		chislo7.setText(".");
		chislo8.setText(".");
		chislo9.setText(".");
		chislo10.setText(".");

		scoreView = (TextView) findViewById(R.id.textView_time);

		b_start.setOnClickListener(start);// кнопка старта ввода
		b_new.setOnClickListener(new_game);// кнопка новой игры
		b_new.setText(R.string.nachalo);
		random = new Random(); // инициализируем генератор случайних чисел
		secretDigits = new ArrayList<Integer>(); // список чисел
		chisla = new ArrayList<String>(); // создаем список которй будет хранить
											// веденые
		// пользователем цыфры

		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_350_1000));

		b_remove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				v.setAnimation(knopki);
				// This clears the last filled cell, scanning from the tenth cell back. The list
				// index removed is the cell number minus one, because cells fill in order from the
				// first.
				if (chislo10.getText().toString() != ".") {
					NemberKnopka = chislo10.getText().toString();
					chislo10.setText(".");
					chisla.remove(9);
					// AllKnopki shows the digit's button again so the removed digit can be entered
					// anew.
					AllKnopki(NemberKnopka);
				} else {
					if (chislo9.getText().toString() != ".") {
						NemberKnopka = chislo9.getText().toString();
						chislo9.setText(".");
						chisla.remove(8);
						AllKnopki(NemberKnopka);
					} else {
						if (chislo8.getText().toString() != ".") {
							NemberKnopka = chislo8.getText().toString();
							chislo8.setText(".");
							chisla.remove(7);
							AllKnopki(NemberKnopka);
						} else {
							if (chislo7.getText().toString() != ".") {
								NemberKnopka = chislo7.getText().toString();
								chislo7.setText(".");
								chisla.remove(6);
								AllKnopki(NemberKnopka);
							} else {
								if (chislo6.getText().toString() != ".") {
									NemberKnopka = chislo6.getText().toString();
									chislo6.setText(".");
									chisla.remove(5);
									AllKnopki(NemberKnopka);
								} else {
									if (chislo5.getText().toString() != ".") {
										NemberKnopka = chislo5.getText()
												.toString();
										chislo5.setText(".");
										chisla.remove(4);
										AllKnopki(NemberKnopka);
									} else {
										if (chislo4.getText().toString() != ".") {
											NemberKnopka = chislo4.getText()
													.toString();
											chislo4.setText(".");
											chisla.remove(3);
											AllKnopki(NemberKnopka);
										} else {
											if (chislo3.getText().toString() != ".") {
												NemberKnopka = chislo3
														.getText().toString();
												chislo3.setText(".");
												chisla.remove(2);
												AllKnopki(NemberKnopka);
											} else {
												if (chislo2.getText()
														.toString() != ".") {
													NemberKnopka = chislo2
															.getText()
															.toString();
													chislo2.setText(".");
													chisla.remove(1);
													AllKnopki(NemberKnopka);
												} else {
													// When cells two to ten are empty, the first cell is
													// cleared and the list emptied. This also runs when
													// nothing was entered, leaving every cell as ".".
													NemberKnopka = chislo1
															.getText()
															.toString();
													chislo1.setText(".");
													chisla.clear();
													AllKnopki(NemberKnopka);

												}

											}

										}
									}
								}

							}
						}
					}

				}

				// The cached c1 to c10 must be refreshed after every change, because cifra decides
				// which cell to fill from them rather than from the views.
				c1 = chislo1.getText().toString(); // получаем то что в
													// textView
				c2 = chislo2.getText().toString(); // получаем то что в
													// textView
				c3 = chislo3.getText().toString(); // получаем то что в
													// textView
				c4 = chislo4.getText().toString(); // получаем то что в
													// textView
				c5 = chislo5.getText().toString(); // получаем то что в
													// textView
				c6 = chislo6.getText().toString(); // получаем то что в
													// textView
				c7 = chislo7.getText().toString(); // получаем то что в
													// textView
				c8 = chislo8.getText().toString(); // получаем то что в
													// textView
				c9 = chislo9.getText().toString(); // получаем то что в
													// textView
				c10 = chislo10.getText().toString(); // получаем то что в
														// textView

				b_start.setVisibility(-1);
			}
		});

		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);
		p5.setOnClickListener(p_5);
		p6.setOnClickListener(p_6);

		// СОХРАНЕНИЕ
		if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			scoreText = scoreView.getText().toString();
			// The score is stored as text, and parseInt throws if the saved value is not a whole
			// number.
			ochki = Integer.parseInt(scoreText);

			SharedPreferences.Editor editor = mSettings.edit();// запоминаем
																// текущий
																// уровень
			editor.putString(APP_PREFERENCES_LEVEL, ""); //
			// Whenever a score exists, the level key ends up as "9". Only the last put for a key
			// is committed.
			editor.putString(APP_PREFERENCES_LEVEL, "9");
			editor.commit();
		}

		// Restoring needs all ten keys CHISLO0 to CHISLO9 to hold digit strings, in the order
		// Domoi1 wrote them. A missing or non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "") != "") {
			int w0 = Integer.valueOf(mSettings.getString(CHISLO0, "")); // восстанавливаем
																		// сохранённые
																		// цифры
			secretDigits.add(w0);
			int w1 = Integer.valueOf(mSettings.getString(CHISLO1, ""));
			secretDigits.add(w1);
			int w2 = Integer.valueOf(mSettings.getString(CHISLO2, ""));
			secretDigits.add(w2);
			// получил список случ цифр
			int w3 = Integer.valueOf(mSettings.getString(CHISLO3, ""));
			secretDigits.add(w3);
			int w4 = Integer.valueOf(mSettings.getString(CHISLO4, ""));
			secretDigits.add(w4);
			int w5 = Integer.valueOf(mSettings.getString(CHISLO5, ""));
			secretDigits.add(w5);
			int w6 = Integer.valueOf(mSettings.getString(CHISLO6, ""));
			secretDigits.add(w6);
			int w7 = Integer.valueOf(mSettings.getString(CHISLO7, ""));
			secretDigits.add(w7);
			int w8 = Integer.valueOf(mSettings.getString(CHISLO8, ""));
			secretDigits.add(w8);
			int w9 = Integer.valueOf(mSettings.getString(CHISLO9, ""));
			secretDigits.add(w9);
			b_remove.setVisibility(View.VISIBLE); // видим
			p1.setVisibility(View.VISIBLE); // видим кнопку подсказки 1
			p1.setEnabled(true);
			p2.setVisibility(View.VISIBLE); // видим кнопку подсказки 2
			p2.setEnabled(true);
			p3.setVisibility(View.VISIBLE); // видим кнопку подсказки 3
			p3.setEnabled(true);
			p4.setVisibility(View.VISIBLE); // видим кнопку подсказки 4
			p4.setEnabled(true);
			p5.setVisibility(View.VISIBLE); // видим кнопку подсказки 5
			p5.setEnabled(true);
			p6.setVisibility(View.VISIBLE); // видим кнопку подсказки 6
			p6.setEnabled(true);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true); // включили
			randomIndex1 = secretDigits.get(0).toString(); // цифры в виде
																// строк
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			randomIndex5 = secretDigits.get(4).toString();
			randomIndex6 = secretDigits.get(5).toString();
			randomIndex7 = secretDigits.get(6).toString();
			randomIndex8 = secretDigits.get(7).toString();
			randomIndex9 = secretDigits.get(8).toString();
			randomIndex10 = secretDigits.get(9).toString();

			rand1 = secretDigits.get(0).intValue(); // те же цифры
															// числом
			rand2 = secretDigits.get(1).intValue();
			rand3 = secretDigits.get(2).intValue();
			// rand4 takes the last digit (index 9) and rand5 takes the fourth (index 3). The hint
			// handlers rely on this mapping, and it must stay the same as in new_game.
			rand4 = secretDigits.get(9).intValue();
			rand5 = secretDigits.get(3).intValue();
			rand6 = secretDigits.get(5).intValue();
			rand7 = secretDigits.get(6).intValue();
			rand8 = secretDigits.get(7).intValue();
			rand9 = secretDigits.get(8).intValue();

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");
			chislo8.setText(".");
			chislo9.setText(".");
			chislo10.setText(".");

			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			c9 = chislo9.getText().toString();
			c10 = chislo10.getText().toString();

		} else {
			b_new.setVisibility(View.VISIBLE);
		}

		// Подключились к ДБ1
		dbHelper = new DBHelper(this);
		// подключаемся к БД
		// Сделали запрос всех данных из таблицы mytable, получаем Cursor
		Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null,
				null, null, null, null);
		// данные из курсора переносим в список
		if (c.moveToFirst()) {
			// определяем номера столбцов по имени в выборке
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mykoroviIndex = c.getColumnIndex("mykorovi");
			int mybikiIndex = c.getColumnIndex("mybiki");
			// This rebuilds the attempt list of an unfinished round from mytable in insertion
			// order. An empty table adds nothing.
			do {
				// получаем значения по номерам столбцов и пишем в список
				// отображаем и все данные в GUI
				makeTagGUI(c.getString(mychisloIndex),
						c.getString(mykoroviIndex), c.getString(mybikiIndex));

			} while (c.moveToNext());

		}
		// закрываем курсор
		c.close();
		dbHelper.close();

		// ЗАкрыли ДБ1
		// Подключились к ДБ2
		dbHelper2 = new DBHelper2(this);

		// подготовка значений для обновления - логин новое значение
		ContentValues cv2 = new ContentValues();
		// подключаемся к БД
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		// подготовка значений для обновления
		cv2.put("yrovenrezalt", "9");
		// scoreText is set only when a saved score was read above. The update below touches only an
		// existing row for this player and inserts none.
		cv2.put("moneyrezalt", scoreText);
		// обновляем по уникальному имени
		db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
		// закрываем базу данных
		dbHelper2.close();

		// ЗАкрыли ДБ2

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder ad;

		switch (id) {

		case IDD: {
			ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.soobshenie);
			ad.setMessage(R.string.money_no);
			ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					NoMuzik();
					Intent intent = new Intent(Chislo9.this,
							com.ixbenia.alex.Pay.class);
					startActivity(intent);
					finish();
				}
			});
			ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// A restart keeps only the player name and a score of 100, dropping the saved
					// digits and level. It then empties the attempt history before opening
					// ChisloN.
					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_OCHKO, "100");
					ch0.commit();

					dbHelper.getWritableDatabase()
							.delete("mytable", null, null);
					dbHelper.close();

					finish();
					Intent intent = new Intent(Chislo9.this,
							com.ixbenia.alex.ChisloN.class);
					startActivity(intent);

				}
			});

			ad.setCancelable(false);
			return ad.create();
		}
		case IDD_VICTORY: {
			AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			ad2.setTitle(R.string.victory);
			ad2.setMessage(R.string.pozdravlenie);
			ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// The attempt history is cleared before leaving for Chislo9a, so that screen
					// does not show this round's rows.
					dbHelper.getWritableDatabase()
							.delete("mytable", null, null);
					dbHelper.close();
					NoMuzik();
					mon.cancel();
					animationRow.cancel();
					mon2.cancel();
					knopki.cancel();
					soundPool.release();

					Intent intent = new Intent(Chislo9.this,
							com.ixbenia.alex.Chislo9a.class);
					finish();
					startActivity(intent);

				}
			});

			ad2.setCancelable(false);
			return ad2.create();
		}
		case IDD_PORAGENIE: {
			ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.otvet);
			// showDialog builds each id only once per activity. This message therefore keeps the
			// chislo from the first time the dialog was created.
			ad.setMessage(chislo);
			ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dbHelper.getWritableDatabase()
							.delete("mytable", null, null);
					dbHelper.close();

					row2.setVisibility(-1);
					row2.setEnabled(false);
					NoMuzik();
					mon.cancel();
					animationRow.cancel();
					mon2.cancel();
					knopki.cancel();
					soundPool.release();

					// After the answer, the out-of-money dialog follows, offering payment or a
					// restart.
					showDialog(IDD);
				}
			});

			ad.setCancelable(false);
			return ad.create();
		}

		}
		return null;
	}

	@Override
	public void onBackPressed() { // нажатие кнопки Назад
		Domoi1();
		// Domoi1 finishes this activity before the menu is opened.
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);

	}

	/**
	 * This shows the digit button whose label equals the given text. At most one button is shown:
	 * the first match checked from b0 to b9.
	 */
	public void AllKnopki(String NemberKnopka) {
		if (b0.getText().toString().equals(NemberKnopka)) {
			b0.setVisibility(View.VISIBLE);
		} else {
			if (b1.getText().toString().equals(NemberKnopka)) {
				b1.setVisibility(View.VISIBLE);
			} else {
				if (b2.getText().toString().equals(NemberKnopka)) {
					b2.setVisibility(View.VISIBLE);
				} else {
					if (b3.getText().toString().equals(NemberKnopka)) {
						b3.setVisibility(View.VISIBLE);
					} else {
						if (b4.getText().toString().equals(NemberKnopka)) {
							b4.setVisibility(View.VISIBLE);
						} else {
							if (b5.getText().toString().equals(NemberKnopka)) {
								b5.setVisibility(View.VISIBLE);
							} else {
								if (b6.getText().toString().equals(NemberKnopka)) {
									b6.setVisibility(View.VISIBLE);
								} else {
									if (b7.getText().toString().equals(NemberKnopka)) {
										b7.setVisibility(View.VISIBLE);
									} else {
										if (b8.getText().toString().equals(NemberKnopka)) {
											b8.setVisibility(View.VISIBLE);
										} else {
											if (b9.getText().toString().equals(NemberKnopka)) {
												b9.setVisibility(View.VISIBLE);
											}
										}
									}

								}
							}
						}

					}
				}
			}
		}
	}

	/**
	 * This listener is shared by the ten digit buttons; the label of the pressed button is the
	 * digit entered.
	 */
	public View.OnClickListener cifra = new View.OnClickListener() {
		public void onClick(View v) {
			b_new.setVisibility(-1);
			String lolo = ((Button) v).getText().toString();
			v.setAnimation(knopki);
			// The digit goes into the first empty cell. The first cell takes any digit, while
			// later cells refuse a digit already in chisla. The pressed button is hidden, so that
			// digit cannot be picked again until it is removed or the guess is submitted.
			if (c1 == ".") {
				chislo1.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			} else {
				if (c2 == "." && (chisla.contains(lolo) == false)) {
					chislo2.setText(lolo);
					chisla.add(lolo);
					proba.setText("");
					v.setVisibility(-1);
				} else {
					if (c3 == "." & (chisla.contains(lolo) == false)) {
						chislo3.setText(lolo);
						chisla.add(lolo);
						proba.setText("");
						v.setVisibility(-1);
					} else {
						if (c4 == "." & (chisla.contains(lolo) == false)) {
							chislo4.setText(lolo);
							chisla.add(lolo);
							proba.setText("");
							v.setVisibility(-1);
						} else {
							if (c5 == "." & (chisla.contains(lolo) == false)) {
								chislo5.setText(lolo);
								chisla.add(lolo);
								proba.setText("");
								v.setVisibility(-1);
							} else {
								if (c6 == "." & (chisla.contains(lolo) == false)) {
									chislo6.setText(lolo);
									chisla.add(lolo);
									proba.setText("");
									v.setVisibility(-1);
								} else {
									if (c7 == "." & (chisla.contains(lolo) == false)) {
										chislo7.setText(lolo);
										chisla.add(lolo);
										proba.setText("");
										v.setVisibility(-1);
									} else {
										if (c8 == "." & (chisla.contains(lolo) == false)) {
											chislo8.setText(lolo);
											chisla.add(lolo);
											proba.setText("");
											v.setVisibility(-1);
										} else {
											if (c9 == "." & (chisla.contains(lolo) == false)) {
												chislo9.setText(lolo);
												chisla.add(lolo);
												proba.setText("");
												v.setVisibility(-1);
											} else {
												if (c10 == "." & (chisla.contains(lolo) == false)) {
													chislo10.setText(lolo);
													chisla.add(lolo);
													proba.setText("");
													v.setVisibility(-1);
												} else {
													// No cell took the digit. If all ten cells are
													// filled the Start_G text is shown; otherwise the
													// digit was a repeat and Raznie is shown.
													if (c1 != "." & c2 != "."
															& c3 != "."
															& c4 != "."
															& c5 != "."
															& c6 != "."
															& c7 != "."
															& c8 != "."
															& c9 != "."
															& c10 != ".") {
														proba.setText(R.string.Start_G);

													} else {
														proba.setText(R.string.Raznie);

													}
												}
											}

										}

									}

								}

							}

						}
					}
				}
			}

			c1 = chislo1.getText().toString(); // получаем то что в textView
			c2 = chislo2.getText().toString(); // получаем то что в textView
			c3 = chislo3.getText().toString(); // получаем то что в textView
			c4 = chislo4.getText().toString(); // получаем то что в textView
			c5 = chislo5.getText().toString(); // получаем то что в textView
			c6 = chislo6.getText().toString(); // получаем то что в textView
			c7 = chislo7.getText().toString(); // получаем то что в textView
			c8 = chislo8.getText().toString(); // получаем то что в textView
			c9 = chislo9.getText().toString(); // получаем то что в textView
			c10 = chislo10.getText().toString(); // получаем то что в textView
			// The start button appears only when all ten cells hold digits, because start reads
			// ten entries from chisla.
			if ((c1 != ".") & (c2 != ".") & (c3 != ".") & (c4 != ".")
					& (c5 != ".") & (c6 != ".") & (c7 != ".") & (c8 != ".")
					& (c9 != ".") & (c10 != ".")) {
				b_start.setVisibility(View.VISIBLE);
			}
			b_start.setEnabled(true);
		} // конец слушателя

	};

	public View.OnClickListener new_game = new View.OnClickListener() {
		public void onClick(View v) {
			v.setAnimation(knopki);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true); // включили
			row2.setAnimation(animationRow); // запустили анимацию
			// Both lists must be empty before drawing, because the loop below stops only when
			// secretDigits holds ten entries.
			secretDigits.clear(); // очищаем прошлый список цифр
			chisla.clear(); // очищаем прошлые вводы цифр
			korovi = 0;
			biki = 0;
			kartina.setImageResource(R.drawable.my_safe1);
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");
			chislo8.setText(".");
			chislo9.setText(".");
			chislo10.setText(".");

			c1 = chislo1.getText().toString(); // получаем то что в textView
			c2 = chislo2.getText().toString(); // получаем то что в textView
			c3 = chislo3.getText().toString(); // получаем то что в textView
			c4 = chislo4.getText().toString(); // получаем то что в textView
			c5 = chislo5.getText().toString(); // получаем то что в textView
			c6 = chislo6.getText().toString(); // получаем то что в textView
			c7 = chislo7.getText().toString(); // получаем то что в textView
			c8 = chislo8.getText().toString(); // получаем то что в textView
			c9 = chislo9.getText().toString(); // получаем то что в textView
			c10 = chislo10.getText().toString(); // получаем то что в textView

			int digitCounter = 1;

			// Each pass draws a digit from 0 to 9 and keeps it only if it is not yet in the list.
			// The loop ends only once all ten digits are present, so the secret is an ordering of
			// 0 to 9, e.g. 3,7,0,9,1,5,2,8,6,4. The number of draws varies from round to round.
			while (digitCounter <= 10) {
				randomIndex = random.nextInt(10);
				if (secretDigits.contains(randomIndex) == false) { // если
																		// цифры
																		// ещё нет
					secretDigits.add(randomIndex); // добавляем в список
					++digitCounter;
				}
			}
			rand1 = secretDigits.get(0); // те же цифры числом
			rand2 = secretDigits.get(1);
			rand3 = secretDigits.get(2);
			// This is the same mapping as in onCreate: rand4 is the last digit, rand5 is the
			// fourth, and index 4 feeds no rand field. Hint p_3 multiplies the first and last
			// digits through rand4.
			rand4 = secretDigits.get(9);
			rand5 = secretDigits.get(3);
			rand6 = secretDigits.get(5);
			rand7 = secretDigits.get(6);
			rand8 = secretDigits.get(7);
			rand9 = secretDigits.get(8);

			randomIndex1 = secretDigits.get(0).toString(); // получаем
																// случайную
																// цифру
			randomIndex2 = secretDigits.get(1).toString(); // получаем
																// случайную
																// цифру
			randomIndex3 = secretDigits.get(2).toString(); // получаем
																// случайную
																// цифру
			randomIndex4 = secretDigits.get(3).toString(); // получаем
																// случайную
																// цифру
			randomIndex5 = secretDigits.get(4).toString(); // получаем
																// случайную
																// цифру
			randomIndex6 = secretDigits.get(5).toString(); // получаем
																// случайную
																// цифру
			randomIndex7 = secretDigits.get(6).toString(); // получаем
																// случайную
																// цифру
			randomIndex8 = secretDigits.get(7).toString(); // получаем
																// случайную
																// цифру
			randomIndex9 = secretDigits.get(8).toString(); // получаем
																// случайную
																// цифру
			randomIndex10 = secretDigits.get(9).toString(); // получаем
																	// случайную
																	// цифру

			if (ochki > 0) {
				// This branch is reached only with a positive score. With zero or less, the
				// out-of-money dialog is shown instead.
				b_remove.setVisibility(View.VISIBLE); // видим кнопку -
				b_new.setVisibility(-1);
				p1.setEnabled(true);
				p1.setVisibility(View.VISIBLE); // видим кнопку подсказки 1
				p2.setEnabled(true);
				p2.setVisibility(View.VISIBLE); // видим кнопку подсказки 2
				p3.setEnabled(true);
				p3.setVisibility(View.VISIBLE); // видим кнопку подсказки 3
				p4.setEnabled(true);
				p4.setVisibility(View.VISIBLE); // видим кнопку подсказки 4
				p5.setEnabled(true);
				p5.setVisibility(View.VISIBLE); // видим кнопку подсказки 5
				p6.setEnabled(true);
				p6.setVisibility(View.VISIBLE); // видим кнопку подсказки 6
				p6.setAnimation(scale);
				p1.setAnimation(scale);
				p2.setAnimation(scale);
				p3.setAnimation(scale);
				p4.setAnimation(scale);
				p5.setAnimation(scale);

			} else {
				showDialog(IDD);
			}
			// The previous round's attempt history is deleted whether or not the new round starts.
			dbHelper.getWritableDatabase().delete("mytable", null, null);
			queryTableLayout.removeAllViews();
			dbHelper.close();
		}

	};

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
			// biki counts cells whose digit matches the secret at the same position. chisla must
			// hold ten entries here. The start button is shown only after all ten cells are
			// filled.
			for (int k1 = 0; k1 <= 9; ++k1) { // считаем цифры на своих местах
				String ww1 = secretDigits.get(k1).toString();
				String ww2 = chisla.get(k1).toString();
				if (ww1.equals(ww2) == true) {
					biki = biki + 1;
				}
			}

			// korovi counts entered digits that occur anywhere in the secret. The break stops the
			// inner search at the first match, so each entered digit counts at most once. Example:
			// secret 0123456789 and guess 1023456789 give biki 8 and korovi 10.
			for (int k1 = 0; k1 <= 9; ++k1) { // считаем угаданные цифры
				for (int k = 0; k <= 9; ++k) {// ищем введённую цифру среди
												// загаданных
					String ww1 = secretDigits.get(k).toString();
					String ww2 = chisla.get(k1).toString();

					if (ww1.equals(ww2) == true) {
						k = 9;
						korovi = korovi + 1;
						break;
					}
				}
			}

			// chislo holds the secret as one ten-digit string, and the answer dialog shows it as
			// its message.
			chislo = randomIndex1 + randomIndex2 + randomIndex3 + randomIndex4
					+ randomIndex5 + randomIndex6 + randomIndex7 + randomIndex8
					+ randomIndex9 + randomIndex10;
			b_start.setVisibility(-1);

			String result1_word = c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8 + c9
					+ c10;
			String result1 = Integer.toString(korovi);
			String result2 = Integer.toString(biki);

			makeTagGUI(result1_word, result1, result2);

			// СОХРАНЯЕМ РЕЗУЛЬТАТЫ
			// подготовка значений для вставки
			ContentValues cv = new ContentValues();

			String mychislo = c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8 + c9 + c10;
			String mykorovi = Integer.toString(korovi);
			String mybiki = Integer.toString(biki);
			// подключаемся к БД
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// подготовка значений для вставки
			cv.put("mychislo", mychislo);
			cv.put("mykorovi", mykorovi);
			cv.put("mybiki", mybiki);
			db.insert("mytable", null, cv);
			// закрываем базу данных
			dbHelper.close();

			// Ten position matches means the whole number has been guessed.
			if (biki == 10) {
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));

				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);
				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon);
				// Worked numbers: starting from 150, a win gives 1150. A miss gives 150 - 350 =
				// -200, which leads into the loss branch below.
				ochki = ochki + 1000;
				proba.setText("+1000$!");
				scoreView.setText(Integer.toString(ochki));

				b_start.setVisibility(-1);
				b_remove.setVisibility(-1);
				b_new.setVisibility(View.VISIBLE);

				if (muz == 0) {
					// получаем доступ к аудио сервису
					AudioManager audioManager = (AudioManager) Chislo9.this
							.getSystemService(Context.AUDIO_SERVICE);
					// текущая громкость музыкального канала
					float curVolume = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					// максимальная громкость музыкального канала
					float maxVolume = audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// громкость левого канала = текущая / максимальная
					float leftVolume = curVolume / maxVolume;
					// громкость правого канала такая же
					float rightVolume = curVolume / maxVolume;
					// приоритет
					int priority = 1;
					// без повтора
					int no_loop = 0;
					// нормальная скорость воспроизведения
					float normal_playback_rate = 1.0F;
					// The volume is the music stream's current level divided by its maximum. For
					// example, 7 of 15 gives about 0.47 on both channels.
					soundPool.play(soundID1, leftVolume, rightVolume, priority,
							no_loop, normal_playback_rate);
				}

				SharedPreferences.Editor ch0 = mSettings.edit();
				// clear() drops the saved secret digits together with everything else. Only the
				// score, the name and the level "9a" remain for the next screen.
				ch0.clear();
				scoreText = scoreView.getText().toString();
				ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				ch0.putString(APP_PREFERENCES_IMJA, imja);
				ch0.putString(APP_PREFERENCES_LEVEL, "9a");
				ch0.commit();

				pobeda = true;
				onClear();// очищаем таблицу попыток
				showDialog(IDD_VICTORY);

			} else {
				if (muz == 0) {
					// получаем доступ к аудио сервису
					AudioManager audioManager = (AudioManager) Chislo9.this
							.getSystemService(Context.AUDIO_SERVICE);
					// текущая громкость музыкального канала
					float curVolume = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					// максимальная громкость музыкального канала
					float maxVolume = audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// громкость левого канала = текущая / максимальная
					float leftVolume = curVolume / maxVolume;
					// громкость правого канала такая же
					float rightVolume = curVolume / maxVolume;
					// приоритет
					int priority = 1;
					// без повтора
					int no_loop = 0;
					// нормальная скорость воспроизведения
					float normal_playback_rate = 1.0F;
					soundPool.play(soundID2, leftVolume, rightVolume, priority,
							no_loop, normal_playback_rate);
				}
				money.setVisibility(View.VISIBLE);
				money.startAnimation(mon2);
				ochki = ochki - 350;

				proba.setText("-350$!");
				// On the fourth, eighth and twelfth attempt the background music service is
				// started, but only while sound is on (muz 0).
				if (attempts == 4 | attempts == 8 | attempts == 12) {
					if (muz == 0) {
						Muzik();
					}
				}
				if (ochki <= 0) {
					// On a loss, input and hints are disabled. The score is then written both to
					// the preferences and to this player's rezalt row before the answer dialog
					// appears.
					b_start.setVisibility(-1);
					b_remove.setVisibility(-1);
					b_new.setVisibility(View.VISIBLE);
					p1.setEnabled(false);
					p2.setEnabled(false);
					p3.setEnabled(false);
					p4.setEnabled(false);
					p5.setEnabled(false);
					p6.setEnabled(false);
					row2.setVisibility(-1);
					row2.setEnabled(false);

					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					scoreText = Integer.toString(ochki);
					ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_LEVEL, "9");
					ch0.commit();
					// обновляем рейтинг
					// подготовка значений для обновления - логин новое значение
					ContentValues cv2 = new ContentValues();
					// подключаемся к БД
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
					// подготовка значений для обновления
					cv2.put("yrovenrezalt", "9");
					cv2.put("moneyrezalt", scoreText);
					// The update below changes only rows whose namerezalt already equals imja. No
					// row is inserted here, so writing the name leaves it unchanged.
					cv2.put("namerezalt", imja);
					// обновляем по уникальному имени
					db2.update("rezalt", cv2, "namerezalt = ?",
							new String[] { imja });
					// закрываем базу данных
					dbHelper2.close();
					showDialog(IDD_PORAGENIE);

				}
				scoreView.setText(Integer.toString(ochki));

			}

			// This runs after every attempt, win or miss, without clear(). The current score is
			// stored, and any saved secret digits stay in place. After a win it rewrites the score
			// that was just saved.
			SharedPreferences.Editor ch0 = mSettings.edit();
			scoreText = scoreView.getText().toString();
			ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			ch0.putString(APP_PREFERENCES_IMJA, imja);

			ch0.commit();

			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");
			chislo8.setText(".");
			chislo9.setText(".");
			chislo10.setText(".");

			c1 = chislo1.getText().toString(); // получаем то что в textView
			c2 = chislo2.getText().toString(); // получаем то что в textView
			c3 = chislo3.getText().toString(); // получаем то что в textView
			c4 = chislo4.getText().toString(); // получаем то что в textView
			c5 = chislo5.getText().toString(); // получаем то что в textView
			c6 = chislo6.getText().toString(); // получаем то что в textView
			c7 = chislo7.getText().toString(); // получаем то что в textView
			c8 = chislo8.getText().toString(); // получаем то что в textView
			c9 = chislo9.getText().toString(); // получаем то что в textView
			c10 = chislo10.getText().toString(); // получаем то что в textView
			// chisla is emptied along with the cells, so the next guess starts at cell one. The
			// digit buttons were made visible again at the top of this handler.
			chisla.clear();

		} // конец слушателя
	};

	public View.OnClickListener p_1 = new View.OnClickListener() {
		public void onClick(View v) {
			// Hint: the sum of the first two digits, e.g. 3 and 7 give 10. With distinct digits
			// the sum lies between 1 and 17.
			random_string = String.valueOf(rand1 + rand2);
			// The label is set from resources first and read back, so the number can be appended
			// after it.
			podskazka.setText(R.string.sum12);
			String lolo = podskazka.getText().toString();
			podskazka.setText(lolo + " " + random_string);
		}
	};

	public View.OnClickListener p_2 = new View.OnClickListener() {
		public void onClick(View v) {
			// Hint: the product of the second and third digits, e.g. 7 × 0 = 0. The product of two
			// distinct digits lies between 0 and 72.
			random_string2 = String.valueOf(rand2 * rand3);
			podskazka.setText(R.string.pr23);
			String lolo = podskazka.getText().toString();
			podskazka.setText(lolo + " " + random_string2);
		}
	};

	public View.OnClickListener p_3 = new View.OnClickListener() {
		public void onClick(View v) {
			// Hint: the product of the first and last digits, since rand4 holds index 9.
			random_string3 = String.valueOf(rand1 * rand4);
			podskazka.setText(R.string.pr1p);
			String lolo = podskazka.getText().toString();
			podskazka.setText(lolo + " " + random_string3);
		}
	};

	public View.OnClickListener p_4 = new View.OnClickListener() {
		public void onClick(View v) {
			// Hint: the product of the third and fourth digits, since rand5 holds index 3.
			random_string5 = String.valueOf(rand3 * rand5);
			podskazka.setText(R.string.pr34);
			String lolo = podskazka.getText().toString();
			podskazka.setText(lolo + " " + random_string5);

		}
	};

	public View.OnClickListener p_5 = new View.OnClickListener() {
		public void onClick(View v) {
			// Hint: the product of the sixth and seventh digits.
			random_string4 = String.valueOf(rand6 * rand7);
			podskazka.setText(R.string.pr67);
			String lolo = podskazka.getText().toString();
			podskazka.setText(lolo + " " + random_string4);
		}
	};

	public View.OnClickListener p_6 = new View.OnClickListener() {
		public void onClick(View v) {
			// Hint: the sum of the eighth and ninth digits.
			random_string6 = String.valueOf(rand8 + rand9);
			podskazka.setText(R.string.sum89);
			String lolo = podskazka.getText().toString();
			podskazka.setText(lolo + " " + random_string6);
		}
	};

	// Обработчик кнопки музыки
	public View.OnClickListener stop_muzik = new View.OnClickListener() {
		public void onClick(View v) {
			// muz 0 means sound is on. The same flag also gates the win and miss sounds and the
			// music start in start.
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

	// отображение новой попытки
	private void makeTagGUI(String tag1, String tag2, String tag3) {

		// The row is inflated with the parent but not attached, so it gets the parent's layout
		// params. inflate then returns the row itself, and its views are looked up inside that row
		// before it is added.
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
		chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1);
		ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
		ygadano.setText(tag2);
		tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3);

		queryTableLayout.addView(newTagView); // добавляем тег в layout
	}

	public void Muzik() {
		// запуск музыки
		startService(new Intent(this, MyService2.class));
	}

	public void NoMuzik() {
		stopService(new Intent(this, MyService2.class));
	}

	public void Domoi1() {

		// сохранения ключей активити
		if (pobeda == false) {
			// At zero or below the round is lost and its digits are not saved. Coming back to this
			// screen then shows the new-game button instead of restoring the lost number.
			if (ochki > 0) {
				SharedPreferences.Editor ch0 = mSettings.edit();
				ch0.putString(CHISLO0, randomIndex1);
				ch0.putString(CHISLO1, randomIndex2);
				ch0.putString(CHISLO2, randomIndex3);
				ch0.putString(CHISLO3, randomIndex4);
				ch0.putString(CHISLO4, randomIndex5);
				ch0.putString(CHISLO5, randomIndex6);
				ch0.putString(CHISLO6, randomIndex7);
				ch0.putString(CHISLO7, randomIndex8);
				ch0.putString(CHISLO8, randomIndex9);
				ch0.putString(CHISLO9, randomIndex10);

				ch0.putString(APP_PREFERENCES_LEVEL, "9");
				ch0.commit();

				// обновляем рейтинг
				// Подключились к ДБ2
				dbHelper2 = new DBHelper2(this);
				// подготовка значений для обновления - логин новое значение
				ContentValues cv2 = new ContentValues();
				// подключаемся к БД
				SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
				// подготовка значений для обновления
				cv2.put("yrovenrezalt", "9");
				cv2.put("moneyrezalt", scoreText);
				// обновляем по уникальному имени
				db2.update("rezalt", cv2, "namerezalt = ?",
						new String[] { imja });
				// закрываем базу данных
				dbHelper2.close();
			}

		}

		NoMuzik();
		mon.cancel();
		animationRow.cancel();
		mon2.cancel();
		knopki.cancel();
		// soundPool is released here, so no sound may be played from this activity afterwards. The
		// same holds after the victory and answer dialog handlers, which release it too.
		soundPool.release();

		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop runs Domoi1, which calls finish(). Any move of this screen to the background
		// therefore ends the activity. The digits of an unfinished number survive only through the
		// preferences that Domoi1 writes.
		Domoi1();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Domoi1();
	}

	public void onClear() { // Удаляем всю таблицу
		dbHelper.getWritableDatabase().delete("mytable", null, null);
		dbHelper.close();
	}

	/**
	 * This helper stores the attempts of the current round in mytable of the database myDB. All
	 * three values are stored as text.
	 */
	class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			// конструктор суперкласса
			super(context, "myDB", null, 1);
		}

		/**
		 * This runs only when myDB is first created. The version stays 1 and onUpgrade does
		 * nothing, so a schema change needs a new version number along with upgrade code.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			// создаем таблицу с полями
			db.execSQL("create table mytable ("
					+ "id integer primary key autoincrement,"
					+ "mychislo text," + "mykorovi text," + "mybiki text"
					+ ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chislo, menu);

		MenuItem help_title = menu.findItem(R.id.help_menu_item);
		Intent help_Intent = new Intent(this, Pravila.class);
		help_title.setIntent(help_Intent);
		return true;
	}

	/**
	 * This helper holds the per-player table rezalt in myDB2, with name, level and money stored as
	 * text. This activity only updates rows in it.
	 */
	class DBHelper2 extends SQLiteOpenHelper {

		public DBHelper2(Context context) {
			// конструктор суперкласса
			super(context, "myDB2", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db2) {

			// создаем таблицу с полями
			db2.execSQL("create table rezalt ("
					+ "id integer primary key autoincrement,"
					+ "namerezalt text," + "yrovenrezalt text,"
					+ "moneyrezalt text" + ");");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
		}
	}

}
