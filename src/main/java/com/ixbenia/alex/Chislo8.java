/*
 * Runs stage 8 of a code-breaking game. The player taps digit buttons to fill nine slots with
 * distinct digits, then submits them against a secret of nine distinct digits drawn from 0–9. Each
 * guess is answered with how many digits sit in the right place and how many occur anywhere in the
 * secret. Money lives in ochki and in SharedPreferences: a miss costs 200, a win adds 800 and
 * moves the saved level to "8a", and money at or below zero leads into a chain of loss dialogs.
 * Each guess is appended as a row to the local mytable SQLite table so onCreate can redraw the
 * history, and Domoi1 stores the secret in preferences when the screen is left unsolved, so the
 * same code comes back next time.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/***
 * Класс этапа (8) игры, вскрытие кода (9 цифр) 
 * 
 * */
public class Chislo8 extends Activity {
	
	/**
	 * Most recently inflated history row; makeTagGUI overwrites it on every call, so it only ever
	 * refers to the last row added.
	 */
	View newTagView;
	private Animation mon;
	private Animation mon2; // анимация обезьянки
	private Animation knopki; // анимация кнопки
	private LinearLayout queryTableLayout;//таблица результата
	private LayoutInflater inflater;//создаёт новые элементы интерфейса
	private ImageView kartina; //изображение
	
	private ImageView money; //изображение обезьянки
	private ImageView money2a;//обезьянка уменьшается
	
	private Button b1;//кнопка1
	private Button b2;//кнопка2
	private Button b3;//кнопка3
	private Button b4;//кнопка4
	private Button b5;//кнопка5
	private Button b6;//кнопка6
	private Button b7;//кнопка7
	private Button b8;//кнопка8
	private Button b9;//кнопка9 
	private Button b0;//кнопка0
	private Button b_new;//кнопка новая игра
	private Button b_start;//кнопка ввод
	private Button b_remove;//кнопка удаления последней цифры
	/**
	 * Starting money when the preferences hold no stored amount; onCreate replaces it from
	 * APP_PREFERENCES_OCHKO, and start adds 800 on a win or subtracts 200 on a miss. Example: with
	 * the default 150, one miss gives -50, which already triggers the loss branch.
	 */
	public Integer ochki=150; //кол-во очков игрока
	/**
	 * String form of the money that is written to preferences and to the rezalt table; it stays
	 * null through onCreate when no stored amount exists.
	 */
	private  String scoreText;//кол-во очков игрока
	/**
	 * Guesses submitted in this activity instance; the miss branch uses it to start music at
	 * exactly the 4th, 8th and 12th attempt.
	 */
	public Integer attempts=0;
	/**
	 * Sound switch shared by the music toggle, the win and miss sound effects and the music starts
	 * on misses: 0 means sound is on, 1 means the player turned it off.
	 */
	public Integer muz=0;
	
	private TextView chislo1;//нолик1
	private TextView chislo2;//нолик2
	private TextView chislo3;//нолик3
	private TextView chislo4;//нолик4
	private TextView chislo5;//нолик5
	private TextView chislo6;//нолик6
	private TextView chislo7;//нолик7
	private TextView chislo8;//нолик8
	private TextView chislo9;//нолик9
	/**
	 * Digit column of the history row being built in makeTagGUI.
	 */
	private TextView chislo_x;
	/**
	 * Full secret as nine concatenated digits, built on each submission in start and shown as the
	 * message of the loss dialog.
	 */
	private String chislo;//разгаданное число
	
	public TextView scoreView;//отображает сколько у вас финансов
	private TextView ygadano;
	private TextView tochno;
	private TextView proba;
	private TextView podskazka;//подсказка

	/**
	 * c1..c9 cache the text of slots chislo1..chislo9 and are refreshed after every change; the
	 * digit, remove and start handlers pick the next slot by comparing these copies against the
	 * "." placeholder rather than reading the views.
	 */
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	private String c6;
	private String c7;
	private String c8;
	private String c9;
	
	/**
	 * Secret digits in position order, indices 0 to 8; filled either by the new_game generator or
	 * from preferences in onCreate, and compared in start.
	 */
	private List<Integer> secretDigits; //9 случайных чисел из n =10
	/**
	 * Digits the player has entered, in slot order, so index i matches slot i+1; the remove
	 * handler deletes from the end and start clears it after each submission.
	 */
	private List<String> chisla;//chisloX

	private Button stop; //кнопка включения/выключения музыки
	/**
	 * Keys under which the success and failure sounds are stored in soundPoolMap; start passes
	 * these same numbers to soundPool.play.
	 */
	int soundID1 = 1;
	int soundID2 = 2;
	SoundPool soundPool;
	
	HashMap<Integer, Integer> soundPoolMap;
	
	private Animation scale; //анимация подсказок
	private Animation animationRow;//анимация строки
	
	private Button p1;//кнопки подсказок (1)
	private Button p2;//кнопки подсказок (2)
	private Button p3;//кнопки подсказок (3)
	private Button p4;//кнопки подсказок (4)
	private Button p5;//кнопки подсказок (5)
	private TableRow row2;
	AlertDialog.Builder ad; //окно с сообщением: no_money
	AlertDialog.Builder ad2;
	/**
	 * Digit text taken out of a slot by the remove handler, passed to AllKnopki so that digit's
	 * button is shown again.
	 */
	private String NemberKnopka;
	
	private Random random;
	/**
	 * Last candidate drawn in new_game's selection loop.
	 */
	private int randomIndex;
	/**
	 * randomIndex1..randomIndex9 hold secret positions 0..8 as strings; Domoi1 saves them under
	 * keys CHISLO0..CHISLO8 and start concatenates them into chislo.
	 */
	private String randomIndex1;
	private String randomIndex2;
	private String randomIndex3;
	private String randomIndex4;
	private String randomIndex5;
	private String randomIndex6;
	private String randomIndex7;
	private String randomIndex8;
	private String randomIndex9;
	
	/**
	 * rand1, rand2 and rand3 are secret positions 0, 1 and 2, rand4 is position 8, rand5 is
	 * position 3 and rand5a is position 4; only the hint buttons read them.
	 */
	private int rand1; //для подсказок
	private int rand2; //для подсказок
	private int rand3; //для подсказок
	private int rand4; //для подсказок
	private int rand5; //для подсказок
	private int rand5a; //для подсказок
	
	/**
	 * random_string..random_string5 keep the last number each hint displayed.
	 */
	private String random_string;
	private String random_string2;
	private String random_string3;
	private String random_string4;
	private String random_string5;
	
	/**
	 * korovi counts guessed digits present anywhere in the secret and biki counts digits in the
	 * exact position; start zeroes and recounts both on each submission.
	 */
	private int korovi = 0;//(постоянно изменяется)
	private int biki = 0;//(постоянно изменяется)
	
	public static final String CHISLO = "chislo";
	public static final String YGADANO = "ygadano";
	public static final String TOCHNO = "tochno";
	/**
	 * All preferences live in the one private file named by APP_PREFERENCES; OCHKO holds money,
	 * IMJA the player name and LEVEL the stage as text, such as "8" or "8a".
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String APP_PREFERENCES_LEVEL = "level";
	/**
	 * CHISLO0..CHISLO8 are the preference keys for secret positions 0..8, written by Domoi1 and
	 * read back in onCreate.
	 */
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	public static final String CHISLO2 = "2";
	public static final String CHISLO3 = "3";
	public static final String CHISLO4 = "4";
	public static final String CHISLO5 = "5";
	public static final String CHISLO6 = "6";
	public static final String CHISLO7 = "7";
	public static final String CHISLO8 = "8";
	public static final String POPITKI = "popitki";
	public static final String INDEX = "ind";
	private String imja;
	
	SharedPreferences mSettings;

	DBHelper dbHelper;//экземпляр класса DBHelper
	DBHelper2 dbHelper2;//экземпляр класса DBHelper2

	/**
	 * Wires up views and listeners, restores money and any saved secret from preferences, replays
	 * the stored guess history from mytable, then writes level 8 and the current money into the
	 * rezalt row for this player. Without a saved secret only the new-game button is offered; with
	 * one, the hint buttons and input row are shown at once so play resumes on the same code.
	 */
	@SuppressLint("UseSparseArrays") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo8);
		queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
		inflater = (LayoutInflater) 
	         getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//кнопки цифр:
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
		
		row2 = (TableRow) findViewById(R.id.tableRow2);//строка с числами
		b_remove = (Button) findViewById(R.id.button_remove); 
		b_start = (Button) findViewById(R.id.button_start);
		b_new = (Button) findViewById(R.id.button_new_game);
		stop = (Button) findViewById(R.id.button_stop);//кнопка включения/выключения музыки
		stop.setOnClickListener(stop_muzik);

		kartina = (ImageView) findViewById(R.id.imageView1);
		money = (ImageView) findViewById(R.id.image_monet);//обезьянка
		money2a = (ImageView) findViewById(R.id.image_monet2);//обезьяна уменьшается
		// mon plays on money2a after a win and mon2 on money after a miss; mon's end listener sets
		// money2a's visibility to the same -1 value the handlers use elsewhere.
		mon = AnimationUtils.loadAnimation(this, R.anim.money);//анимация для обезьянки
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		mon.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {}
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			@Override
			public void onAnimationEnd(Animation arg0) {
				money2a.setVisibility(-1);
			}
		});
		
		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);//анимация строки
		scale=AnimationUtils.loadAnimation(this,R.anim.scale);
		knopki = AnimationUtils.loadAnimation(this,R.anim.knopka);
		
		p1=(Button) findViewById (R.id.Button_p1);
		p2=(Button) findViewById (R.id.Button_p2);
		p3=(Button) findViewById (R.id.Button_p3);
		p4=(Button) findViewById (R.id.Button_p4);
		p5=(Button) findViewById (R.id.Button_p5);
		
		// All ten digit buttons share the cifra listener, which reads the digit from the tapped
		// button's own label.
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
		
		chislo1 = (TextView) findViewById(R.id.minus0);//нолик 1 (маленький)
		chislo2 = (TextView) findViewById(R.id.minus1);//нолик 2 (маленький)
		chislo3 = (TextView) findViewById(R.id.minus2);//нолик 3 (маленький)
		chislo4 = (TextView) findViewById(R.id.minus3);//нолик 4 (маленький)
		chislo5 = (TextView) findViewById(R.id.minus4);//нолик 5 (маленький)
		chislo6 = (TextView) findViewById(R.id.minus5);//нолик 6 (маленький)
		chislo7 = (TextView) findViewById(R.id.minus6);//нолик 7 (маленький)
		chislo8 = (TextView) findViewById(R.id.minus7);//нолик 8 (маленький)
		chislo9 = (TextView) findViewById(R.id.minus8);//нолик 9 (маленький)
		
		podskazka=(TextView) findViewById(R.id.text_podskazka);//подсказка
		proba=(TextView) findViewById(R.id.textView_proba);
		
		// Up to four streams may play at once; the success and failure clips are loaded once here
		// and played from start.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
	    soundPoolMap = new HashMap<Integer, Integer>();
	    soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
	    soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		

		// A single dot marks an empty slot throughout the class.
		chislo1.setText("."); //нолики (маленькие)
		chislo2.setText(".");
		chislo3.setText(".");	
		chislo4.setText(".");
		chislo5.setText(".");	
		chislo6.setText(".");
		chislo7.setText(".");
		chislo8.setText(".");
		chislo9.setText(".");
		
		scoreView=(TextView) findViewById(R.id.textView_time);//деньги
		
		b_start.setOnClickListener(start);//ввод
		b_new.setOnClickListener(new_game);//1й запуск
		b_new.setText(R.string.nachalo);
		
		random = new Random();
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();//chisloX
		
		// imja names the player; it is written back into preferences after every clear so the name
		// survives resets, and it selects the rezalt row to update.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja=mSettings.getString(APP_PREFERENCES_IMJA,"");//имя игрока
		
		proba.setText(getResources().getString(R.string.m_200_800));
		
		//удаление слов из поля ввода:
		b_remove.setOnClickListener(new View.OnClickListener() {

			// Finds the last filled slot by checking from slot 9 downward, empties it, drops the
			// chisla entry at the same index and makes that digit's button visible again. Example:
			// with slots 3, 7, 1 filled, slot 3 is cleared, chisla.remove(2) drops "1" and
			// AllKnopki shows button 1 again. If none of slots 2 to 9 matches, slot 1 is cleared
			// and chisla emptied.
			public void onClick(View v) {
				v.setAnimation(knopki);
				if(chislo9.getText().toString()!=".")
				{
					NemberKnopka=chislo9.getText().toString();//9
					chislo9.setText(".");
					// remove gets an int here, so it deletes by position: the last of nine
					// entries.
					chisla.remove(8);
					AllKnopki(NemberKnopka);
				}
				
				else if(chislo8.getText().toString()!=".")
				{
					NemberKnopka=chislo8.getText().toString();//8
						chislo8.setText(".");
					chisla.remove(7);
					AllKnopki(NemberKnopka);
				}
						
				else if(chislo7.getText().toString()!=".")
				{
					NemberKnopka=chislo7.getText().toString();
						chislo7.setText(".");
					 chisla.remove(6);
					AllKnopki(NemberKnopka);
				}
						
				else if(chislo6.getText().toString()!=".")
				{
					NemberKnopka=chislo6.getText().toString();
						chislo6.setText(".");
					chisla.remove(5);
					AllKnopki(NemberKnopka);
				}
						
				else if(chislo5.getText().toString()!=".")
				{
					NemberKnopka=chislo5.getText().toString();
						chislo5.setText(".");
					 chisla.remove(4);
					AllKnopki(NemberKnopka);
				}
				
				else if(chislo4.getText().toString()!=".")
				{
					NemberKnopka=chislo4.getText().toString();
					chislo4.setText(".");
					chisla.remove(3);
					AllKnopki(NemberKnopka);
				}
						
				else if(chislo3.getText().toString()!=".")
				{
					 NemberKnopka=chislo3.getText().toString();
						chislo3.setText(".");
					 chisla.remove(2);
					AllKnopki(NemberKnopka);
				} 
						
						
				else if(chislo2.getText().toString()!=".")
				{
					NemberKnopka=chislo2.getText().toString();
					 chislo2.setText(".");
					 chisla.remove(1);
					 AllKnopki(NemberKnopka);
					 
				 }
						
				else
				{
					NemberKnopka=chislo1.getText().toString();
					chislo1.setText(".");
					chisla.clear();
					AllKnopki(NemberKnopka);
				}
			 // The cache must be refreshed after the edit, otherwise cifra would still see the
			 // emptied slot as filled.
			 c1 = chislo1.getText().toString();//в любом случае
			 c2 = chislo2.getText().toString();
			 c3 = chislo3.getText().toString();
			 c4 = chislo4.getText().toString();
			 c5 = chislo5.getText().toString();
			 c6 = chislo6.getText().toString();
			 c7 = chislo7.getText().toString();
			 c8 = chislo8.getText().toString();
			 c9 = chislo9.getText().toString();
			 b_start.setVisibility(-1); //кнопка Ввод -> невидимая
			}
		});
		
		p1.setOnClickListener(p_1);//подсказка
		p2.setOnClickListener(p_2);//подсказка
		p3.setOnClickListener(p_3);//подсказка
		p4.setOnClickListener(p_4);//подсказка
		p5.setOnClickListener(p_5);//подсказка
		
		// Stored money is parsed as an integer; the stored text must be a plain number or parseInt
		// throws.
		if (mSettings.contains(APP_PREFERENCES_OCHKO))
		{
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			scoreText = scoreView.getText().toString();
			ochki = Integer.parseInt(scoreText);//кол-во денег запоминаем
			
			// Records level "8" in the preferences whenever stored money is restored.
			SharedPreferences.Editor editor = mSettings.edit();//восстановить LEVEL
			editor.putString(APP_PREFERENCES_LEVEL, "");
			editor.putString(APP_PREFERENCES_LEVEL, "8");
			editor.commit();
		}

		// Domoi1 writes these nine keys when the screen is left mid-game; each must parse as an
		// integer, or valueOf throws.
		if (mSettings.contains(CHISLO0))//postavit' chisla
		{if(mSettings.getString(CHISLO0,"") != "")
			{
			Integer w0=Integer.valueOf(mSettings.getString(CHISLO0, ""));
			secretDigits.add(w0);
			Integer w1=Integer.valueOf(mSettings.getString(CHISLO1, ""));
			secretDigits.add(w1);
			Integer w2=Integer.valueOf(mSettings.getString(CHISLO2, ""));
			secretDigits.add(w2);
			Integer w3=Integer.valueOf(mSettings.getString(CHISLO3, ""));
			secretDigits.add(w3);
			Integer w4=Integer.valueOf(mSettings.getString(CHISLO4, ""));
			secretDigits.add(w4);
			Integer w5=Integer.valueOf(mSettings.getString(CHISLO5, ""));
			secretDigits.add(w5);
			Integer w6=Integer.valueOf(mSettings.getString(CHISLO6, ""));
			secretDigits.add(w6);
			Integer w7=Integer.valueOf(mSettings.getString(CHISLO7, ""));
			secretDigits.add(w7);
			Integer w8=Integer.valueOf(mSettings.getString(CHISLO8, ""));
			secretDigits.add(w8);
			
			//рисуем подсказки:
			b_remove.setVisibility(View.VISIBLE);
			p1.setVisibility(View.VISIBLE);p1.setEnabled(true);
			p2.setVisibility(View.VISIBLE);p2.setEnabled(true);
			p3.setVisibility(View.VISIBLE);p3.setEnabled(true);
			p4.setVisibility(View.VISIBLE);p4.setEnabled(true);
			p5.setVisibility(View.VISIBLE);p5.setEnabled(true);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			
			 randomIndex1 =secretDigits.get(0).toString();
			 randomIndex2 =secretDigits.get(1).toString();
			 randomIndex3 =secretDigits.get(2).toString();
			 randomIndex4 =secretDigits.get(3).toString();
			 randomIndex5 =secretDigits.get(4).toString();
			 randomIndex6 =secretDigits.get(5).toString();
			 randomIndex7 =secretDigits.get(6).toString();
			 randomIndex8 =secretDigits.get(7).toString();
			 randomIndex9 =secretDigits.get(8).toString();
			  
			 // Same position mapping as new_game, so hints after a restore match those given
			 // before leaving.
			 rand1 =secretDigits.get(0).intValue();
			 rand2 =secretDigits.get(1).intValue();
			 rand3 =secretDigits.get(2).intValue();
			 rand4 =secretDigits.get(8).intValue();
			 rand5 =secretDigits.get(3).intValue();
			 rand5a =secretDigits.get(4).intValue();

				// Slots start empty even on resume; a partly typed guess is not restored.
				chislo1.setText(".");                     
				chislo2.setText(".");
				chislo3.setText(".");
				chislo4.setText(".");
				chislo5.setText(".");
				chislo6.setText(".");
				chislo7.setText(".");
				chislo8.setText(".");
				chislo9.setText(".");
	             c1 = chislo1.getText().toString();//в любом случае
	             c2 = chislo2.getText().toString();
	             c3 = chislo3.getText().toString();
	             c4 = chislo4.getText().toString();
	             c5 = chislo5.getText().toString();
	             c6 = chislo6.getText().toString();
	             c7 = chislo7.getText().toString();
	             c8 = chislo8.getText().toString();
	             c9 = chislo9.getText().toString();
			}
			else
			 {
				b_new.setVisibility(View.VISIBLE);
			 }
		}
		else
		 {
			b_new.setVisibility(View.VISIBLE);
		 }
		
				// создаем объект для создания и управления версиями БД
				dbHelper = new DBHelper(this);
				
				// подключаемся к БД
				Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);

				// ставим позицию курсора на первую строку выборки
				// если в выборке нет строк, вернется false
				if (c.moveToFirst()) {

					// определяем номера столбцов по имени в выборке
					int mychisloIndex = c.getColumnIndex("mychislo");
					int mykoroviIndex = c.getColumnIndex("mykorovi");
					int mybikiIndex = c.getColumnIndex("mybiki");
					
				// Each stored row becomes one history line, in the order the cursor returns them,
				// with columns guess, present count and exact count.
				do {
					
					makeTagGUI(c.getString(mychisloIndex),c.getString(mykoroviIndex),c.getString(mybikiIndex));
					
					
					} while (c.moveToNext());
				} 
				
		// Closing releases the history database; later code reopens it through getWritableDatabase
		// on each use.
		c.close();
	    dbHelper.close();//закрываем соединение с БД
		
				// создаем объект для создания и управления версиями БД
				dbHelper2 = new DBHelper2(this);
				// Updates the existing rezalt row for this player; nothing is inserted, so without
				// a row whose namerezalt equals imja the update changes nothing.
				ContentValues cv2 = new ContentValues();
		        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		        cv2.put("yrovenrezalt", "8");
		        cv2.put("moneyrezalt", scoreText);
		        db2.update("rezalt", cv2, "namerezalt = ?",
		       	    new String[] {imja});
		        dbHelper2.close();//закрываем соединение с БД
	}

	/**
	 * Dialog ids for showDialog: IDD for out of money, IDD_VICTORY for a solved code,
	 * IDD_PORAGENIE for the loss that reveals the answer.
	 */
	private final int IDD=0;//нет денег
	private final int IDD_VICTORY=1;//победа!
	private final int IDD_PORAGENIE=2;//k sozhalenii, meny bol'she net
	
	/**
	 * Set once the code is solved; it stops Domoi1 from saving the secret again after the win has
	 * cleared preferences.
	 */
	Boolean pobeda=false;//победил в игре
	
	/**
	 * Builds the three modal dialogs; each calls setCancelable(false), so the back key cannot
	 * dismiss them and every exit goes through a button. With managed dialogs the activity creates
	 * each id once and reuses it, so the loss dialog keeps the chislo text from its first showing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	Dialog dialog = null;
	switch (id) {
	case IDD://окно с сообщением: no_money
	    AlertDialog.Builder ad = new AlertDialog.Builder(this);
	    ad.setTitle(R.string.soobshenie);
	    ad.setMessage(R.string.money_no);
	    ad.setPositiveButton(R.string.money_pay,new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int arg1) {
	    	  
	// Pay: stops music, opens the Pay screen and closes this one; preferences and history are left
	// as they are.
	NoMuzik();
	Intent intent_pay = new Intent(Chislo8.this, Pay.class);
	startActivity(intent_pay);	  
	finish();
	      }
	    });
	    ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int arg1) {
	    	  
	    	  // Start over: wipes every preference except the name, resets money to 100 and
	    	  // empties the guess history before opening ChisloN.
	    	  SharedPreferences.Editor editor = mSettings.edit();
	    	  editor.clear();
	    	  editor.putString(APP_PREFERENCES_IMJA, imja);
	    	  editor.putString(APP_PREFERENCES_OCHKO, "100");
	        editor.commit();
	dbHelper.getWritableDatabase().delete("mytable", null, null);
	dbHelper.close();//закрываем соединение с БД
	        finish();
	Intent intent = new Intent(Chislo8.this, ChisloN.class);
	startActivity(intent);	        
	      }
	    });
	    ad.setCancelable(false);
	    dialog = ad.create();
	    break;
 
	case IDD_VICTORY://окно с сообщением: victory
	    AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
	    ad2.setTitle(R.string.victory);
	    ad2.setMessage(R.string.pozdravlenie);
	    ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int arg1) {
	 // Win: the history is wiped, music, animations and sounds are stopped and Chislo8a is opened;
	 // start has already moved the saved level to "8a".
	 dbHelper.getWritableDatabase().delete("mytable", null, null);
     dbHelper.close();//закрываем соединение с БД
		    	  NoMuzik();
				  mon.cancel();//остановить обезьянку
				  animationRow.cancel();
				  mon2.cancel();//остановить обезьянку
				  knopki.cancel();
				  soundPool.release(); //освободить звуки
		    	  Intent intent = new Intent(Chislo8.this, Chislo8a.class);
				  finish();
	    	      startActivity(intent);	        
		      }
		    });
    ad2.setCancelable(false);
    dialog = ad2.create();
    break;
	    
	case IDD_PORAGENIE://окно с сообщением: poragenie
	    AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
	    ad3.setTitle(R.string.otvet);
	    // chislo is the full secret built in start, so the answer appears as nine digits.
	    ad3.setMessage(chislo);
	    ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int arg1) {
		   // After the answer is acknowledged, the history is wiped, the input row is taken out of
		   // use and the no-money dialog follows, offering payment or a restart.
		   dbHelper.getWritableDatabase().delete("mytable", null, null);
		   dbHelper.close();//закрываем соединение с БД
		    	row2.setVisibility(-1);
	            row2.setEnabled(false);
		   NoMuzik();
		   mon.cancel();//остановить обезьянку
		   animationRow.cancel();
		   mon2.cancel();//остановить обезьянку
		   knopki.cancel();
		   soundPool.release(); //освободить звуки
		    	showDialog(IDD);
		      }
		    });
	    ad3.setCancelable(false);
	    dialog = ad3.create();
	    break;
	}
	   return dialog;
	}
	    
	//ввод слов в поле ввода
	public View.OnClickListener cifra = new View.OnClickListener() {
	public void onClick(View v) {

	b_new.setVisibility(-1);//но мы ведь уже запускали игру....
	
	String lolo = ((Button) v).getText().toString();
	v.setAnimation(knopki);

	// Slot 1 is filled without a duplicate check; chisla is empty at this point after new_game,
	// after a submission or after the first digit is removed.
	if (c1==".")
	{
	chislo1.setText(lolo);
	chisla.add(lolo);//chisloX
	 proba.setText("");
	v.setVisibility(-1);//чтобы невозможно было ввести 1 число дважды
	}
	else if (c2==".")
	{
		if(chisla.contains(lolo))
			{
					proba.setText(R.string.Raznie);
			}
		else
		{
			chislo2.setText(lolo);
			chisla.add(lolo); 
			proba.setText("");
			v.setVisibility(-1);
		}
	}
	else if (c3==".")
	{
		if(chisla.contains(lolo))
		{
					proba.setText(R.string.Raznie);
		}
		else
		{
			chislo3.setText(lolo);
			chisla.add(lolo);
			proba.setText("");
			v.setVisibility(-1);
		}
	}
	else if (c4==".")
	{
		if(chisla.contains(lolo))
		{
						proba.setText(R.string.Raznie);
		}
		else
		{
			chislo4.setText(lolo);
			chisla.add(lolo);
			proba.setText("");
			v.setVisibility(-1);
		}
	}
	else if (c5==".")
	{
		if(chisla.contains(lolo))
		{
						proba.setText(R.string.Raznie);
		}
		else
		{
			chislo5.setText(lolo);
			chisla.add(lolo);
			proba.setText("");
			v.setVisibility(-1);
		}		
	}
	else if (c6==".")
	{
		if(chisla.contains(lolo))
		{
						proba.setText(R.string.Raznie);
		}
		else
		{
		chislo6.setText(lolo);
		chisla.add(lolo);
		proba.setText("");
		v.setVisibility(-1);
		}
	}
	else if (c7==".")
	{
		if(chisla.contains(lolo))
		{
						proba.setText(R.string.Raznie);
		}
		else
		{
		chislo7.setText(lolo);
		chisla.add(lolo);
		proba.setText("");
		v.setVisibility(-1);
		}
	}
	else if (c8==".")
	{
		if(chisla.contains(lolo))
		{
						proba.setText(R.string.Raznie);
		}
		else
		{
		chislo8.setText(lolo);
		chisla.add(lolo);
		proba.setText("");
		v.setVisibility(-1);
		}
	}
	else if (c9==".")
	{
		if(chisla.contains(lolo))
		{
						proba.setText(R.string.Raznie);
		}
		else
		{
		chislo9.setText(lolo);
		chisla.add(lolo);
		proba.setText("");
		v.setVisibility(-1);
		}
	}
	else if ((c1 != ".")&&(c2 != ".")&&(c3 != ".")&&(c4 != ".")&&(c5 != ".")&&(c6 != ".")&&(c7 != ".")&&(c8 != ".")&&(c9 != "."))
	{
		proba.setText(R.string.Start_G);
	}

	else
	{
		proba.setText(R.string.Raznie);
	}
	 // Refreshed after every tap so the next tap sees the slot just filled.
	 c1 = chislo1.getText().toString();//в любом случае
	 c2 = chislo2.getText().toString();
	 c3 = chislo3.getText().toString();
	 c4 = chislo4.getText().toString();
	 c5 = chislo5.getText().toString();
	 c6 = chislo6.getText().toString();
	 c7 = chislo7.getText().toString();
	 c8 = chislo8.getText().toString();
	 c9 = chislo9.getText().toString();
	 
	 if((c1 != ".")&&(c2 != ".")&&(c3 != ".")&&(c4 != ".")&&(c5 != ".")&&(c6 != ".")
			 &&(c7 != ".")&&(c8 != ".")&&(c9 != "."))
		 {
		 b_start.setVisibility(View.VISIBLE);
		 }
	 // Re-enables submit, which start disables as soon as it runs.
	 b_start.setEnabled(true);
	}
	};
	
	//подсказки:
	public View.OnClickListener p_1 = new View.OnClickListener() {
		// Each hint replaces the hint text with its string resource, a space and the number, and
		// none of them changes the money. This one adds secret positions 0 and 1; for a secret
		// starting 3, 7 it shows 10.
		public void onClick(View v) {
			random_string=String.valueOf(rand1+rand2);
			podskazka.setText(R.string.sum12);
			String get=podskazka.getText().toString();
			podskazka.setText(get+" "+random_string);
			}
		};
		
	public View.OnClickListener p_2 = new View.OnClickListener() {
			// Product of positions 1 and 2; with 7 and 1 it shows 7, and a zero in either place
			// gives 0.
			public void onClick(View v) {
				random_string2=String.valueOf(rand2*rand3);
				podskazka.setText(R.string.pr23);
				String get=podskazka.getText().toString();
				podskazka.setText(get+" "+random_string2);
				}
			};
			
	public View.OnClickListener p_3 = new View.OnClickListener() {
				// Product of position 0 and the last position, 8; with 3 and 6 it shows 18.
				public void onClick(View v) {
				random_string3=String.valueOf(rand1*rand4);
				podskazka.setText(R.string.pr1p);
				String get=podskazka.getText().toString();
				podskazka.setText(get+" "+random_string3);
			}
			};
			
	public View.OnClickListener p_4 = new View.OnClickListener() {
				// Product of positions 2 and 3, since rand5 holds position 3; with 1 and 0 it
				// shows 0.
				public void onClick(View v) {
				 random_string5=String.valueOf(rand3*rand5);
				 podskazka.setText(R.string.pr34);
				String get=podskazka.getText().toString();
				podskazka.setText(get+" "+random_string5);
			}
			};
			
	public View.OnClickListener p_5 = new View.OnClickListener() {
				// Sum of positions 3 and 4; with 0 and 5 it shows 5.
				public void onClick(View v) {
				random_string4=String.valueOf(rand5+rand5a);
				podskazka.setText(R.string.sum45);
				String get=podskazka.getText().toString();
				podskazka.setText(get+" "+random_string4);
			}
			};	
		
	//начало игры (случайный набор цифр)
	public View.OnClickListener new_game = new View.OnClickListener() {
	// Starts a round: clears the slots and the guess, draws a new secret, and unlocks the hints
	// when money is positive, otherwise opening the no-money dialog. It then wipes the history
	// table and its on-screen rows.
	public void onClick(View v) {
	v.setAnimation(knopki);
	row2.setVisibility(View.VISIBLE);
	row2.setEnabled(true);
	row2.setAnimation(animationRow);//анимация для row
	
	// A new game resets the guess state and, below, wipes the stored attempt history. attempts, the
	// miss counter, is not reset.
	secretDigits.clear();
	chisla.clear();//chisloX
	korovi = 0;//постоянно изменяется
	biki = 0;//постоянно изменяется
	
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
     c1 = chislo1.getText().toString();//в любом случае
     c2 = chislo2.getText().toString();
     c3 = chislo3.getText().toString();
     c4 = chislo4.getText().toString();
     c5 = chislo5.getText().toString();
     c6 = chislo6.getText().toString();
     c7 = chislo7.getText().toString();
     c8 = chislo8.getText().toString();
     c9 = chislo9.getText().toString();

	    // Draws 0..9 repeatedly and keeps only digits not yet chosen until nine are held, so the
	    // secret has nine distinct digits and exactly one digit of 0..9 is absent. Example: draws
	    // 4, 4, 9 keep 4 and then 9; the repeated 4 does not advance the counter.
	    int digitCounter = 1; 

	    while (digitCounter <= 9)
	      {
		      randomIndex = random.nextInt(10);//0..9!
	
		      if (!secretDigits.contains(randomIndex))
		      {
		         secretDigits.add(randomIndex);
		         ++digitCounter;
		         
		      }
	      } 
	 
	 // Hint digits come from fixed positions; rand4 is the last position, not the fourth.
	 rand1=secretDigits.get(0);
	 rand2=secretDigits.get(1);
	 rand3=secretDigits.get(2);
	 rand4=secretDigits.get(8);
	 rand5=secretDigits.get(3);
	 rand5a=secretDigits.get(4);

	   randomIndex1=secretDigits.get(0).toString();//для запоминания чисел
	   randomIndex2=secretDigits.get(1).toString();//для запоминания чисел
	   randomIndex3=secretDigits.get(2).toString();//для запоминания чисел
	   randomIndex4=secretDigits.get(3).toString();//для запоминания чисел
	   randomIndex5=secretDigits.get(4).toString();//для запоминания чисел
	   randomIndex6=secretDigits.get(5).toString();//для запоминания чисел
	   randomIndex7=secretDigits.get(6).toString();//для запоминания чисел
	   randomIndex8=secretDigits.get(7).toString();//для запоминания чисел
	   randomIndex9=secretDigits.get(8).toString();//для запоминания чисел

	// With zero or negative money the secret is still drawn, but the hints stay locked and the
	// player is sent to the no-money dialog.
	if(ochki>0)
	{
	b_remove.setVisibility(View.VISIBLE);
	b_new.setVisibility(-1);
	p1.setEnabled(true);p1.setVisibility(View.VISIBLE);
	p2.setEnabled(true);p2.setVisibility(View.VISIBLE);
	p3.setEnabled(true);p3.setVisibility(View.VISIBLE);
	p4.setEnabled(true);p4.setVisibility(View.VISIBLE);
	p5.setEnabled(true);p5.setVisibility(View.VISIBLE);
	p1.setAnimation(scale);
	p2.setAnimation(scale);
	p3.setAnimation(scale);
	p4.setAnimation(scale);
	p5.setAnimation(scale);
	}
	else
	{
		showDialog(IDD);
	}
	
	// Old guesses belong to the previous secret, so both the stored rows and the displayed rows
	// are removed.
	dbHelper.getWritableDatabase().delete("mytable", null, null);
	queryTableLayout.removeAllViews();
    dbHelper.close();//закрываем соединение с БД
	}
	};
	
	//условие в случае старта уровня (проверка repeat, сохранение в БД) 
	public View.OnClickListener start = new View.OnClickListener() {
	// Scores a full nine-digit guess, logs it and applies the win or miss outcome. It reads nine
	// entries from both chisla and secretDigits, so it may only run when all slots are filled,
	// which is when cifra makes it visible.
	public void onClick(View v) {
		// Disabled at once so the same guess cannot be scored twice; cifra enables it again.
		b_start.setEnabled(false);
	attempts+=1;
	v.setAnimation(knopki);
    // Every digit button comes back for the next guess, since entering a digit removed its button
    // from play.
    b0.setVisibility(View.VISIBLE);
	b1.setVisibility(View.VISIBLE);//кнопки чисел открываем!
	b2.setVisibility(View.VISIBLE);
	b3.setVisibility(View.VISIBLE);
	b4.setVisibility(View.VISIBLE);
	b5.setVisibility(View.VISIBLE);
	b6.setVisibility(View.VISIBLE);
	b7.setVisibility(View.VISIBLE);
	b8.setVisibility(View.VISIBLE);
	b9.setVisibility(View.VISIBLE);
	
	biki = 0;//постоянно изменяется
	korovi = 0;//постоянно изменяется
	
	//число цифр на своих местах
	for(int i = 0; i <= 8; i++){
	// Exact matches, compared position by position as strings. Example: secret 012345678 and guess
	// 102345678 give biki 7, because only the first two places differ.
	String ww1 = secretDigits.get(i).toString(); 
	String ww2 = chisla.get(i).toString();
	if(ww1.equals(ww2))
	{
	biki+=1;
	}
	}
	//число цифр, которые есть в загаданном числе
	for(int j = 0; j <= 8; j++){
	// Present digits: for each guessed digit the secret is scanned and at most one hit is counted,
	// because setting k to 8 ends the inner loop after the first match. The same example gives
	// korovi 9; the guess 912345678 against that secret gives korovi 8 and biki 8, because 9 is
	// not in the secret.
	for(int k = 0; k <= 8; k++){
	String ww3 = secretDigits.get(k).toString(); 
	String ww4 = chisla.get(j).toString();
	if(ww3.equals(ww4))
	{
	korovi+=1;
	k=8;
	}
	}
	}
	
	// Answer string for the loss dialog, built from the stored string digits in position order.
	chislo=randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5
	+randomIndex6+randomIndex7+randomIndex8+randomIndex9;
	 b_start.setVisibility(-1);//кнопка Ввод -> невидимая
	 // The history row shows the guess, then the present count, then the exact count; the same
	 // three values go into mytable so onCreate can redraw them.
	 makeTagGUI(c1+c2+c3+c4+c5+c6+c7+c8+c9 ,Integer.toString(korovi),Integer.toString(biki));

// создаем объект для данных
ContentValues cv = new ContentValues();
String mychislo=(c1+c2+c3+c4+c5+c6+c7+c8+c9);
String mykorovi=Integer.toString(korovi);
String mybiki=Integer.toString(biki);

// подключаемся к БД
SQLiteDatabase db = dbHelper.getWritableDatabase();

// подготовим данные для вставки в виде пар: наименование столбца - значение

cv.put("mychislo", mychislo);
cv.put("mykorovi", mykorovi);
cv.put("mybiki", mybiki);

// вставляем запись
db.insert("mytable", null, cv);

// The helper is closed after each insert and reopened on its next use.
dbHelper.close();//закрываем соединение с БД
	
	// A win needs all nine positions correct, which also means korovi is 9.
	if(biki==9)
	{
		b_new.setEnabled(true);
		b_new.setTextColor(getResources().getColor(R.color.chernii));
        kartina.setImageResource(R.drawable.my_safe2);
		row2.setVisibility(-1);
 		money2a.setVisibility(View.VISIBLE);
 		money2a.startAnimation(mon);
		// Example: 150 becomes 950.
		ochki=ochki+800;
		proba.setText("+800$!");
		scoreView.setText(Integer.toString(ochki));	
		b_start.setVisibility(-1);//кнопку Start -> невидимая
		b_remove.setVisibility(-1);
		b_new.setVisibility(View.VISIBLE);//только Заново
		
	    if(muz == 0)
		{AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			 float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			 float maxVolume = audioManager
		               .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			 // Effect volume is the music stream's current level as a fraction of its maximum; for
			 // example, 6 of 15 gives 0.4 on both channels.
			 float leftVolume = curVolume / maxVolume;
			 float rightVolume = curVolume / maxVolume;
			 int priority = 1;
			 int no_loop = 0;
			 float normal_playback_rate = 1f;
			 soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
			}
	    
		// clear removes every key, including the saved secret digits, before money, name and level
		// "8a" are written back, so a later launch does not resume this code.
		SharedPreferences.Editor ch0 = mSettings.edit();
		ch0.clear();
		scoreText=scoreView.getText().toString();
		ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
		ch0.putString(APP_PREFERENCES_IMJA, imja);
		ch0.putString(APP_PREFERENCES_LEVEL, "8a");
		ch0.commit();
		
		// pobeda keeps Domoi1 from writing the solved secret back when the screen closes.
		pobeda=true;
		onClear();
		showDialog(IDD_VICTORY);
	}
	else
	{
		if(muz == 0)
		{AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			 float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			 float maxVolume = audioManager
		               .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			 float leftVolume = curVolume / maxVolume;
			 float rightVolume = curVolume / maxVolume;
			 int priority = 1;
			 int no_loop = 0;
			 float normal_playback_rate = 1f;
			 soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
			}	
	
	money.setVisibility(View.VISIBLE);
	money.startAnimation(mon2);
	// Each miss costs 200. Example: 600 drops to 400, and from 200 a miss lands on 0, which ends
	// the game.
	ochki=ochki-200;
	proba.setText("-200$!");
	// With sound on, the music service is started on the 4th, 8th and 12th submission of this
	// activity instance and on no other.
	if((attempts==4 || attempts==8 || attempts==12) && muz == 0) {Muzik();}
	// Loss: at zero or below, input and hints are locked, preferences are cleared down to money,
	// name and level "8", the rezalt row is updated and the answer dialog opens.
	if (ochki<=0)
	{
		b_start.setVisibility(-1);//кнопки (Начинаем; удалить) -> невидимая
		b_remove.setVisibility(-1);
		b_new.setVisibility(View.VISIBLE);//только Заново
		
		p1.setEnabled(false);
		p2.setEnabled(false);
		p3.setEnabled(false);
		p4.setEnabled(false);
		p5.setEnabled(false);
		row2.setVisibility(-1);
        row2.setEnabled(false);
		
		SharedPreferences.Editor ch0 = mSettings.edit();
		 ch0.clear();
		 scoreText = Integer.toString(ochki);
		 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
		 ch0.putString(APP_PREFERENCES_IMJA, imja);
	     ch0.putString(APP_PREFERENCES_LEVEL, "8");
	    ch0.commit();	
	    
	    // создаем объект для данных
	    ContentValues cv2 = new ContentValues();
	    // подключаемся к БД
	    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
	   	// подготовим данные для обновления в виде пар: наименование столбца - значение
	    cv2.put("yrovenrezalt", "8");
	    cv2.put("moneyrezalt", scoreText);
	    // namerezalt is set to the value the where clause matches, so the row keeps its name.
	    cv2.put("namerezalt", imja);
	    db2.update("rezalt", cv2, "namerezalt = ?",
	    	    new String[] {imja});
	    
	   dbHelper2.close();//закрываем соединение с БД
		showDialog(IDD_PORAGENIE);
	}
		// Runs after both branches, so the displayed money equals ochki, and the following save
		// reads it back from scoreView.
		scoreView.setText(Integer.toString(ochki));	

	}
	
	// Runs after every attempt, win or miss, so the current money shown in scoreView is what the next
	// launch restores.
	SharedPreferences.Editor ch0 = mSettings.edit();
	scoreText=scoreView.getText().toString();
	ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
	ch0.putString(APP_PREFERENCES_IMJA, imja);
	ch0.commit();
	
	// Slots, cache and chisla are emptied after every submission, so the next guess starts again
	// at slot 1.
	chislo1.setText(".");                     
	chislo2.setText(".");
	chislo3.setText(".");
	chislo4.setText(".");
	chislo5.setText(".");
	chislo6.setText(".");
	chislo7.setText(".");
	chislo8.setText(".");
	chislo9.setText(".");
	
     c1 = chislo1.getText().toString();//в любом случае
     c2 = chislo2.getText().toString();
     c3 = chislo3.getText().toString();
     c4 = chislo4.getText().toString();
     c5 = chislo5.getText().toString();
     c6 = chislo6.getText().toString();
     c7 = chislo7.getText().toString();
     c8 = chislo8.getText().toString();
     c9 = chislo9.getText().toString();
     chisla.clear();
	}
	};
	
	/**
	 * Domoi1 saves state and finishes this screen before the menu is opened.
	 */
	@Override
	public void onBackPressed() {
Domoi1();
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Makes visible the first digit button whose label equals the given text; text matching no
	 * label changes nothing. The remove handler uses it to give back the digit taken out of a
	 * slot.
	 */
	public void AllKnopki(String NemberKnopka) {
		if(b0.getText().toString().equals(NemberKnopka))
		{
			b0.setVisibility(View.VISIBLE);
		}
		else if(b1.getText().toString().equals(NemberKnopka))
			{
				b1.setVisibility(View.VISIBLE);
			}
				else if(b2.getText().toString().equals(NemberKnopka))
					{
						b2.setVisibility(View.VISIBLE);
					}
						else if(b3.getText().toString().equals(NemberKnopka))
							{
								b3.setVisibility(View.VISIBLE);
							}
								else if(b4.getText().toString().equals(NemberKnopka))
									{
										b4.setVisibility(View.VISIBLE);
									}
											else if(b5.getText().toString().equals(NemberKnopka))
												{
													b5.setVisibility(View.VISIBLE);
												}
												
													else if(b6.getText().toString().equals(NemberKnopka))
														{
															b6.setVisibility(View.VISIBLE);
														}
														else if(b7.getText().toString().equals(NemberKnopka))
															{
																b7.setVisibility(View.VISIBLE);
															}
																else if(b8.getText().toString().equals(NemberKnopka))
																	{
																		b8.setVisibility(View.VISIBLE);
																	}
																	else if(b9.getText().toString().equals(NemberKnopka))
																		{
																			b9.setVisibility(View.VISIBLE);
																		}
																	
	}
	
	/**
	 * Inflates one popitki row, fills its three text views with the guess, the present count and
	 * the exact count, and appends it at the bottom of queryTableLayout. Inflating with
	 * attachToRoot false and then calling addView attaches the row exactly once.
	 */
	private void makeTagGUI(String tag1,String tag2,String tag3) 
	{
		// инфлейт макета нового тэга в экранное представление
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
			
		// настройка TextView-ов для отображения информации о тэге
		chislo_x = ((TextView) newTagView.findViewById(R.id.textView_chislo_x));
		chislo_x.setText(tag1);
		
		ygadano = ((TextView) newTagView.findViewById(R.id.textView_ygadano));
		ygadano.setText(tag2);
		
		tochno = ((TextView) newTagView.findViewById(R.id.textView_tochno));
		tochno.setText(tag3);

	queryTableLayout.addView(newTagView);
	}
	
	/**
	 * Opens myDB, whose mytable keeps one row per submitted guess with every value stored as text;
	 * the table is created on first open and onUpgrade does nothing.
	 */
	class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			// конструктор суперкласса

			super(context, "myDB", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL("create table mytable (id integer primary key autoincrement,"
					+ "mychislo text,"
					+ "mykorovi text,"
					+ "mybiki text" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}
	
	//таблица с результатами
	class DBHelper2 extends SQLiteOpenHelper {

		/**
		 * Opens myDB2, whose rezalt table holds player name, level and money as text; this class
		 * only updates existing rows, matching on namerezalt.
		 */
		public DBHelper2(Context context2) {
			// конструктор суперкласса

			super(context2, "myDB2", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db2) {

			db2.execSQL("create table rezalt (id integer primary key autoincrement,"
					+ "namerezalt text,"
					+ "yrovenrezalt text,"
					+ "moneyrezalt text" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {

		}

	}

	/**
	 * Music runs in MyService2; Muzik starts it and NoMuzik stops it.
	 */
	public void Muzik(){
	 startService(new Intent(this, MyService2.class));}
	public void NoMuzik(){
	 stopService(new Intent(this, MyService2.class));}
	/**
	 * Toggles sound. Turning it off stops the music service and sets muz to 1, which also silences
	 * the win and miss effects; turning it on starts music and sets muz back to 0. The button
	 * image follows the state.
	 */
	public View.OnClickListener stop_muzik =new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(muz == 0)
			{
			NoMuzik();
			muz=1;
			 stop.setBackgroundResource(R.drawable.zvyk2);
			}
			else
			{
			Muzik();
			muz=0;
			 stop.setBackgroundResource(R.drawable.zvyk1);
			}
		} 
		};
		
 /**
  * Common exit path used by back, onStop and onDestroy. When the round is unsolved and money is
  * positive, it saves the nine secret digits and level "8" so onCreate can resume the same code,
  * and it updates the rezalt row. It then stops music and animations, releases the sound pool and
  * finishes.
  */
 public void Domoi1(){
	 if((pobeda==false)&&(ochki>0))
	    {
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
		 ch0.putString(APP_PREFERENCES_LEVEL, "8");
		 ch0.commit();
		 
		 dbHelper2 = new DBHelper2(this);
			// создаем объект для данных
			ContentValues cv2 = new ContentValues();
			// подключаемся к БД
			SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			// подготовим данные для обновления в виде пар: наименование столбца - значение
			cv2.put("yrovenrezalt", "8");
		    // scoreText holds the money from the most recent save in start, or the value read in
		    // onCreate if no guess was submitted.
		    cv2.put("moneyrezalt", scoreText);
		    db2.update("rezalt", cv2, "namerezalt = ?",
		    	    new String[] {imja});
		    
	    dbHelper2.close();//закрываем соединение с БД
	    }
		     
	 NoMuzik();
	 mon.cancel();//остановить обезьянку
	 animationRow.cancel();
	 mon2.cancel();
	 knopki.cancel();
	 soundPool.release(); //освободить звуки
	 finish();
	    }
	 
	/**
	 * Stopping the screen ends it through Domoi1, so a return to it goes through onCreate and the
	 * saved preferences.
	 */
	@Override
	protected void onStop() {
			super.onStop();
			Domoi1();
	}
	
	/**
	 * Destruction also goes through Domoi1.
	 */
	@Override
	protected void onDestroy() {
			super.onDestroy();
			Domoi1();	
	}
	
	/**
	 * Deletes every stored guess from mytable; start calls it on a win, before the victory dialog.
	 */
	public void onClear(){
		dbHelper.getWritableDatabase().delete("mytable", null, null);
	    dbHelper.close();//закрываем соединение с БД
	}
	
	/**
	 * Inflates the chislo menu and binds the help item to an intent for the Pravila screen, so
	 * selecting that item opens the rules without a separate selection handler.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.chislo, menu);
			menu.findItem(R.id.help_menu_item).setIntent(new Intent(this, Pravila.class));
	return true;				    
	}
}
