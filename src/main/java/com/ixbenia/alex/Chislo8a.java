/*
 * Runs one round of a nine-digit code-guessing game. A secret of nine distinct digits is drawn,
 * the player types a guess with digit buttons, and each submitted guess is scored two ways: how
 * many of its digits occur anywhere in the secret, and how many sit in the right place. Money in
 * ochki drops 200 per miss and rises 800 on a full match. It is kept in SharedPreferences with the
 * player name, a level tag and, when the screen is left mid-game, the secret digits. Each scored
 * guess also goes into the SQLite table mytable, which onCreate replays into the history list,
 * while a second database holds a per-name level and money row. Typing fills slots chislo1 to
 * chislo9 and mirrors them in chisla and c1 to c9; the start, remove and cifra listeners all read
 * these, so they must stay in step.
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

public class Chislo8a extends Activity {

	/**
	 * Shows the money total. Its text is read back into scoreText and saved, so the string form of
	 * ochki is taken from this view, not from the field.
	 */
	public TextView scoreView;
	private TextView proba;
	/**
	 * Digit buttons labelled with the digits. A pressed button is hidden so it cannot be used
	 * twice in one guess, and AllKnopki shows it again when the digit is removed.
	 */
	private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9;
	/**
	 * The nine guess slots. Each holds "." while empty, or the typed digit.
	 */
	private TextView chislo1, chislo2 ,chislo3, chislo4, chislo5, chislo6, chislo7, chislo8, chislo9;
	/**
	 * Copies of the nine slot texts, refreshed after every change. The cifra listener tests them
	 * to pick the next slot, and the start listener joins them into the guess string.
	 */
	private String c1,c2,c3,c4,c5,c6,c7,c8,c9;
	/**
	 * Digit just taken out of a slot by the remove button, handed to AllKnopki to bring its button
	 * back.
	 */
	private String NemberKnopka;
	private TextView podskazka;
	/**
	 * ochki is the money total; 150 is used only when no saved value exists. attempts counts the
	 * attempts made in this screen. muz is 0 while sound is on and 1 after the player turns it
	 * off.
	 */
	public Integer ochki = 150, attempts = 0, muz = 0; 
	/**
	 * b_new draws a new secret, b_start scores a full guess, and b_remove clears the last filled
	 * slot.
	 */
	private Button b_remove, b_new, b_start;
	/**
	 * Hint buttons, each wired to one of p_1 to p_5.
	 */
	private Button p1, p2, p3, p4, p5;
	/**
	 * Text of the last value computed by each hint button.
	 */
	private String random_string, random_string2, random_string3, random_string4, random_string5;
	
	// процедуры на Knopki и Animatsiu
	private Animation scale;
	private Animation animationRow;
	/**
	 * mon runs on the win coin image and its end hides that image again; mon2 runs on the loss
	 * coin image; knopki is set on each pressed button.
	 */
	private Animation mon, mon2, knopki;
	private ImageView money, kartina, money2a;
	private Button stop;

	// Процедуры на Zvuk
	SoundPool soundPool;
	/**
	 * Maps soundID1 and soundID2 to the ids returned by SoundPool.load; the play calls pass
	 * soundID1 or soundID2 directly.
	 */
	HashMap<Integer, Integer> soundPoolMap;
	int soundID1 = 1;
	int soundID2 = 2;
	
	// процедуры на выбор чисел
	private int randomIndex;
	/**
	 * Secret digits copied for the hints. rand1 to rand3 are positions 0 to 2, rand4 is position
	 * 8, rand5 and rand5a are positions 3 and 4, and rand6 and rand7 are positions 5 and 6.
	 */
	private int rand1, rand2, rand3, rand4, rand5, rand5a, rand6, rand7;
	/**
	 * Secret digits as strings, randomIndex1 for position 0 through randomIndex9 for position 8.
	 * They are joined into chislo and saved by Domoi1.
	 */
	private String randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5,randomIndex6,randomIndex7,randomIndex8,randomIndex9;
	/**
	 * secretDigits holds the secret digits in position order. chisla holds the digits of the
	 * guess being typed, where index k always belongs to slot k+1.
	 */
	private List<Integer> secretDigits;
	private Random random;
	/**
	 * korovi counts guess digits found anywhere in the secret, exact hits included; biki counts
	 * digits in the exact position. Both are reset before each scoring.
	 */
	private int korovi = 0, biki = 0;
	private List<String> chisla;
	/**
	 * The whole secret as a nine-character string, built on each guess and shown in the loss
	 * dialog.
	 */
	private String chislo;
	
	// процедуры на SharedPreference
	SharedPreferences mSettings;
	/**
	 * Name of the preferences file and keys for money, level tag and player name. Money is stored
	 * as a decimal string.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko"; 
    public static final String APP_PREFERENCES_LEVEL = "level"; 
    public static final String APP_PREFERENCES_IMJA = "imja";
	private String scoreText;
	public static final String YGADANO = "ygadano", TOCHNO = "tochno", CHISLO = "chislo", POPITKI = "popitki";
	private String imja;
	public static final String INDEX = "ind";
	/**
	 * Keys under which the nine secret digits are saved when the screen is left mid-game; key 0 to
	 * 8 matches the position in secretDigits.
	 */
	public static final String CHISLO0 = "0", CHISLO1 = "1", CHISLO2 = "2", CHISLO3 = "3", CHISLO4 = "4";
	public static final String CHISLO5 = "5", CHISLO6 = "6", CHISLO7 = "7", CHISLO8 = "8";
	
	// процедуры на заполнение таблицы результатов
	private LinearLayout queryTableLayout;
	/**
	 * Used by makeTagGUI to build one history row per scored guess.
	 */
	private LayoutInflater inflater;
	View newTagView;
	private TextView chislo_x, ygadano, tochno;
	private TableRow row2;
		
	// процедуры на заполнение БД
		DBHelper dbHelper;
		/**
		 * dbHelper holds the guess history in mytable; dbHelper2 holds the per-name rezalt row
		 * with level and money.
		 */
		DBHelper2 dbHelper2;
		
		// процедуры на заполнение Alertа
	    private final int IDD = 0;
	    private final int IDD_VICTORY = 1;
	    private final int IDD_PORAGENIE = 2;
	    /**
	     * Set true on a win so that Domoi1 no longer saves the secret digits.
	     */
	    Boolean pobeda = false;
	    AlertDialog.Builder ad;
	    AlertDialog.Builder ad2;
	
	/**
	 * Wires views, listeners, sounds and animations first, then restores money and any saved
	 * secret, replays the history table into the list, and finally writes level 8a and the money
	 * to this player's rezalt row. The money must be restored before that write, because the write
	 * uses scoreText.
	 */
	@SuppressLint("UseSparseArrays") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo8);
		
		// процедуры на заполнение таблицы результатов НАЧАЛО
		queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
		inflater = (LayoutInflater) getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);
		
		// процедуры на Knopki и Animatsiu НАЧАЛО
		// процедуры на цифровые Knopki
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
		
		// процедуры на Animatsiu и Knopki
		row2 = (TableRow) findViewById(R.id.tableRow2);
		b_remove = (Button) findViewById(R.id.button_remove);
		b_start = (Button) findViewById(R.id.button_start);
		b_new = (Button) findViewById(R.id.button_new_game);
		stop = (Button) findViewById(R.id.button_stop);
		stop.setOnClickListener(stop_muzik);
				
		// Kartinka СЕЙФА НАЧАЛО КОНЕЦ
		kartina = (ImageView) findViewById(R.id.imageView1);
		// Kartinki денег наначесние  НАЧАЛО
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		// Only onAnimationEnd does work here: it takes money2a off screen once the win coin
		// animation has finished.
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
			}
		); 
		// процедуры на Animatsiu НАЧАЛО
		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
		// процедуры на Animatsiu за выполнение задержки на Knопки НАЧАЛО
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		// процедуры на Animatsiu за нажатие Knопки НАЧАЛО
		knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
		
		// процедуры на Animatsiu и Knopki КОНЕЦ
		// процедуры на Knopki поддсказок НАЧАЛО
		p1 = (Button) findViewById(R.id.Button_p1);
		p2 = (Button) findViewById(R.id.Button_p2);
		p3 = (Button) findViewById(R.id.Button_p3);
		p4 = (Button) findViewById(R.id.Button_p4);
		p5 = (Button) findViewById(R.id.Button_p5);
		// процедуры на Knopki и Animatsiu КОНЕЦ
		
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
		podskazka = (TextView) findViewById(R.id.text_podskazka);
		proba = (TextView) findViewById(R.id.textView_proba);
		
		// процедуры на Zvuk
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		
		// "." marks an empty slot; cifra and the remove button both compare slot texts with it.
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		chislo6.setText(".");
		chislo7.setText(".");
		chislo8.setText(".");
		chislo9.setText(".");
		scoreView = (TextView) findViewById(R.id.textView_time);
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);
		random = new Random(); // создаем aпасное число
		secretDigits = new ArrayList<Integer>();// создаем новую последовательность
		// chisla collects the typed digits in slot order and is cleared after each scored guess.
		chisla = new ArrayList<String>();
		// при помощи Setting достаем наше имя
		mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_200_800));
		// Clears the highest filled slot, checking slot 9 first and working down to slot 2, then
		// slot 1 as the fallback. Only one slot changes per press, and that digit's button is
		// shown again.
		b_remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// НАЧАЛО КНОПКИ УДАЛИТЬ
				v.setAnimation(knopki);
				if (chislo9.getText().toString()!=".") {
					NemberKnopka = chislo9.getText().toString();
					chislo9.setText(".");
					// The last typed digit sits at index 8 because index k belongs to slot k+1, so
					// removing by index keeps chisla aligned with the slots.
					chisla.remove(8); // уделяем значение числа из массива 
				    AllKnopki(NemberKnopka); //вызываем метод Всекнопки
				}   else	
					if (chislo8.getText().toString()!=".") {
						NemberKnopka = chislo8.getText().toString();
						chislo8.setText(".");
						chisla.remove(7); // уделяем значение числа из массива 
						AllKnopki(NemberKnopka); //вызываем метод Всекнопки
					}   else	
						if (chislo7.getText().toString()!=".") {
							NemberKnopka = chislo7.getText().toString();
							chislo7.setText(".");
							chisla.remove(6); // уделяем значение числа из массива 
							AllKnopki(NemberKnopka); //вызываем метод Всекнопки
						}   else	
							if (chislo6.getText().toString() !=".") {
								NemberKnopka = chislo6.getText().toString();
								chislo6.setText(".");
								chisla.remove(5); // уделяем значение числа из массива 
								AllKnopki(NemberKnopka); //вызываем метод Всекнопки
							}   else	
								if (chislo5.getText().toString()!=".") {
									NemberKnopka = chislo5.getText().toString();
									chislo5.setText(".");
									chisla.remove(4); // уделяем значение числа из массива 
									AllKnopki(NemberKnopka); //вызываем метод Всекнопки
								}   else	
									if (chislo4.getText().toString()!=".") {
										NemberKnopka = chislo4.getText().toString();
										chislo4.setText(".");
										chisla.remove(3);  // уделяем значение числа из массива 
										AllKnopki(NemberKnopka); //вызываем метод Всекнопки
									}   else	
										if (chislo3.getText().toString()!=".") {
											NemberKnopka = chislo3.getText().toString();
											chislo3.setText(".");
											chisla.remove(2); // уделяем значение числа из массива 
											AllKnopki(NemberKnopka); //вызываем метод Всекнопки
										}   else	
											if (chislo2.getText().toString()!=".") {
												NemberKnopka = chislo2.getText().toString();
												chislo2.setText(".");
												chisla.remove(1); // уделяем значение числа из массива 
												AllKnopki(NemberKnopka); //вызываем метод Всекнопки
											}   else 
												{NemberKnopka = chislo1.getText().toString();
												chislo1.setText(".");
												chisla.clear(); // уделяем значение числа из массива 
												AllKnopki(NemberKnopka); //вызываем метод Всекнопки
												}
				
				// Refresh the copies so the next digit press sees the freed slot as empty.
				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				c3 = chislo3.getText().toString();
				c4 = chislo4.getText().toString();
				c5 = chislo5.getText().toString();
				c6 = chislo6.getText().toString();
				c7 = chislo7.getText().toString();
				c8 = chislo8.getText().toString();
				c9 = chislo9.getText().toString();
				// A guess with a cleared slot is no longer complete, so the start button is set
				// away until all nine slots are full again.
				b_start.setVisibility(-1);
			}
		}); 
		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);
		p5.setOnClickListener(p_5);
		
		// определяем, есть ли сохраненные данные в настройках
        if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
            // Если что-то есть, выводим на экран в поле текста 
        	scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
            // The saved money string becomes ochki. A value that is not a decimal integer would
            // make parseInt throw NumberFormatException.
            scoreText = scoreView.getText().toString();
            ochki = Integer.parseInt(scoreText);
            SharedPreferences.Editor ed1 = mSettings.edit();
            // Two puts on one key before a commit leave only the last value, so level is stored as
            // 8a.
            ed1.putString(APP_PREFERENCES_LEVEL, "");
            ed1.putString(APP_PREFERENCES_LEVEL, "8a");
            ed1.commit();
        }
	
        // restore the saved secret number from the settings
        if (mSettings.contains(CHISLO0) && (mSettings.getString(CHISLO0, ""))!="" ) {
    		// Keys 0 to 8 are read in order, so secretDigits gets back the original position
    		// order. If the first key holds a value but a later key is missing, valueOf gets ""
    		// and throws NumberFormatException.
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
            Integer w6 = Integer.valueOf(mSettings.getString(CHISLO6, ""));
            secretDigits.add(w6);
            Integer w7 = Integer.valueOf(mSettings.getString(CHISLO7, ""));
            secretDigits.add(w7);
            Integer w8 = Integer.valueOf(mSettings.getString(CHISLO8, ""));
            secretDigits.add(w8);
            
            
            // A restored game gets the same controls that new_game shows: the remove button, all
            // five hints and the keypad row.
            b_remove.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            p1.setEnabled(true);
            p2.setVisibility(View.VISIBLE);
            p2.setEnabled(true);
            p3.setVisibility(View.VISIBLE);
            p3.setEnabled(true);
            p4.setVisibility(View.VISIBLE);
            p4.setEnabled(true);
            p5.setVisibility(View.VISIBLE);
            p5.setEnabled(true);
            row2.setVisibility(View.VISIBLE);
            row2.setEnabled(true);
            randomIndex1 = secretDigits.get(0).toString();
            randomIndex2 = secretDigits.get(1).toString();
            randomIndex3 = secretDigits.get(2).toString();
            randomIndex4 = secretDigits.get(3).toString();
            randomIndex5 = secretDigits.get(4).toString();
            randomIndex6 = secretDigits.get(5).toString();
            randomIndex7 = secretDigits.get(6).toString();
            randomIndex8 = secretDigits.get(7).toString();
            randomIndex9 = secretDigits.get(8).toString();
            // процедуры на наполнение числа на подсказках
    		rand1 = secretDigits.get(0);
    		rand2 = secretDigits.get(1);
    		rand3 = secretDigits.get(2);
    		rand4 = secretDigits.get(8);
    		rand5 = secretDigits.get(3);
    		rand5a = secretDigits.get(4);
    		rand6 = secretDigits.get(5);
    		rand7 = secretDigits.get(6);
            
            // The secret comes back but the typed guess does not; all slots and their copies start
            // empty.
            chislo1.setText(".");
            chislo2.setText(".");
            chislo3.setText(".");
            chislo4.setText(".");
            chislo5.setText(".");
            chislo6.setText(".");
            chislo7.setText(".");
            chislo8.setText(".");
            chislo9.setText(".");
            c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			c9 = chislo9.getText().toString();
            
        } else  {
            // если чего не было, покажем кнопку старт
            b_new.setVisibility(View.VISIBLE); 
        }
        
        
        // процедуры на Заполнение базы данных и вывод на экран  НАЧАЛО КОНЕЦ
        dbHelper = new DBHelper(this);
        // подключаемся к базе
        Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, 
      		  null, null, null);
        // процедуры на Заполнение Таблицы НАЧАЛО
     // ставим позицию на первую строку
        // если мы можем направиться на первую строку
        if (c.moveToFirst()) {
        	// определяем номера столбцов по названию в таблице1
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
        
        // store the current level and money in the results table
        dbHelper2 = new DBHelper2(this);
        // Updates the rezalt row whose namerezalt equals imja. scoreText is set only if saved
        // money was found above; otherwise it holds no value here.
        ContentValues cv2 = new ContentValues();
        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        cv2.put("yrovenrezalt", "8a");
        cv2.put("moneyrezalt", scoreText);
        db2.update("rezalt", cv2, "namerezalt = ?",
      		  new String[] { imja });
        dbHelper2.close();
        
	}  // закрытие основной процедуры
	
	/**
	 * Builds one of three dialogs by id: IDD when money is gone, IDD_VICTORY after a full match,
	 * and IDD_PORAGENIE showing the answer after a loss. Activity.showDialog builds each id once
	 * and then reuses it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    AlertDialog alertDialog=null;
	    switch (id) {
	    case IDD:
	       AlertDialog.Builder ad = new AlertDialog.Builder(this);
	       ad.setTitle(R.string.soobshenie); 	
	       ad.setMessage(R.string.money_no);
	       // Paying stops the music service, opens Pay and closes this screen.
	       ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int arg1) {
	        	  NoMuzik();
	        	  Intent intent_pay = new Intent(Chislo8a.this, Pay.class);
	  				startActivity(intent_pay);
	  				finish();
	          }
	       });
	       ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Restart wipes all preferences, including any saved secret and level, then keeps
				// only the name and sets money to 100. It also empties the guess history before
				// opening ChisloN.
				SharedPreferences.Editor ed = mSettings.edit();
				ed.clear();
				ed.putString(APP_PREFERENCES_IMJA, imja);
				ed.putString(APP_PREFERENCES_OCHKO, "100");
				ed.commit();
				dbHelper.getWritableDatabase().delete("mytable", null, null);
				dbHelper.close();
				finish();
				Intent intent = new Intent(Chislo8a.this, ChisloN.class);
				startActivity(intent);
			}
			});
	       // No cancel, so the player must pick pay or restart.
	       ad.setCancelable(false);
	       alertDialog=ad.create();
	       break;
	    case IDD_VICTORY:
	       AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
	       ad2.setTitle(R.string.victory); 	
	       ad2.setMessage(R.string.pozdravlenie);
	       ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int arg1) {
	        	  // By this point start has already saved money and level 8b. This button empties
	        	  // the history, stops music, cancels animations, releases the sound pool and
	        	  // moves on to Chislo8b.
	        	  dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();
	        	  NoMuzik(); 
	        	  mon.cancel();
	  			  animationRow.cancel();
	  			  mon2.cancel();
	  			  knopki.cancel();
	  			  soundPool.release();
	        	  Intent intent = new Intent(Chislo8a.this, Chislo8b.class);
	  			  finish();
  				  startActivity(intent);
	          }
	       });
	       ad2.setCancelable(false);
	       alertDialog=ad2.create();
	       break;
	    case IDD_PORAGENIE:
		       AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
		       ad3.setTitle(R.string.otvet);
		       // The message is the value of chislo when the dialog is first built. Because
		       // showDialog reuses it, later losses show that same text.
		       ad3.setMessage(chislo);
		       ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int arg1) {
		        	  dbHelper.getWritableDatabase().delete("mytable", null, null);
					  dbHelper.close();
		        	  row2.setVisibility(-1);
		        	  row2.setEnabled(false);
		        	  NoMuzik(); 
		        	  mon.cancel();
		  			  animationRow.cancel();
		  			  mon2.cancel();
		  			  knopki.cancel();
		  			  soundPool.release();
		        	  // After the answer is shown, the money-out dialog follows.
		        	  showDialog(IDD);
		          }
		       });
		       ad3.setCancelable(false);
		       alertDialog=ad3.create();
		       break;
		    }
	    return alertDialog;
	}
	
	// процедура определения ы достаненных чисел
	public View.OnClickListener new_game = new View.OnClickListener() {
		public void onClick(View v){
			v.setAnimation(knopki);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			row2.setAnimation(animationRow);
			secretDigits.clear();// очищаем предыдущие значения переменных
		    chisla.clear();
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
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			c9 = chislo9.getText().toString();
			
			// Draws digits 0 to 9 and keeps only ones not yet taken. A repeat steps the counter
			// back, so the loop ends with exactly nine distinct digits and one digit of ten left
			// out. For example, draws 3, 7, 3, 5 keep 3, 7, 5, with the second 3 redrawn.
			for (int digitCounter = 1; digitCounter <= 9; digitCounter++) {
				randomIndex = random.nextInt(10);
				if (!secretDigits.contains(randomIndex)) {
					secretDigits.add(randomIndex);
					}
				else digitCounter--;
			} // пробегаем сциклом до чесла 9-ти
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
			rand3 = secretDigits.get(2);
			rand4 = secretDigits.get(8);
			rand5 = secretDigits.get(3);
			rand5a = secretDigits.get(4);
			rand6 = secretDigits.get(5);
			rand7 = secretDigits.get(6);
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			randomIndex5 = secretDigits.get(4).toString();
			randomIndex6 = secretDigits.get(5).toString();
			randomIndex7 = secretDigits.get(6).toString();
			randomIndex8 = secretDigits.get(7).toString();
			randomIndex9 = secretDigits.get(8).toString();
			// With no money left the controls stay as they are and the money-out dialog opens
			// instead.
			if (ochki>0){
				b_remove.setVisibility(View.VISIBLE);
				b_new.setVisibility(-1);
				p1.setEnabled(true);
				p1.setVisibility(View.VISIBLE);
				p2.setEnabled(true);
				p2.setVisibility(View.VISIBLE);
				p3.setEnabled(true);
				p3.setVisibility(View.VISIBLE);
				p4.setEnabled(true);
				p4.setVisibility(View.VISIBLE);
				p5.setEnabled(true);
				p5.setVisibility(View.VISIBLE);
				p1.setAnimation(scale);
				p2.setAnimation(scale);
				p3.setAnimation(scale);
				p4.setAnimation(scale);
				p5.setAnimation(scale);
			} else showDialog(IDD);
			// History from the previous secret is removed both from the table and from the screen
			// list.
			dbHelper.getWritableDatabase().delete("mytable", null, null);
			queryTableLayout.removeAllViews();
			dbHelper.close();
		}
	};
	
	/**
	 * Scores the nine typed digits against the secret, records the result, then applies a win or a
	 * miss and clears the slots. It relies on chisla holding nine entries; this button is only
	 * made visible after cifra has filled all nine slots.
	 */
	public View.OnClickListener start = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Stays disabled until the next digit press; cifra enables it again.
			b_start.setEnabled(false);
			// attempts is used only to choose when the background music restarts.
			attempts++;		
			v.setAnimation(knopki);
			// The guess is about to be cleared, so every digit button comes back.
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
			// biki counts positions where the secret digit and the typed digit match as strings.
			for (int i = 0; i <=8; i++) {
				String ww1, ww2;
				ww1 = (secretDigits.get(i)).toString(); // загаданное число
				ww2 = (chisla.get(i).toString()); // надгадываем число
				if (ww1.equals(ww2)) biki++;
				}
			// For each typed digit, korovi gains 1 if that digit is anywhere in the secret;
			// setting j to 8 stops the inner loop after the first match. Exact hits are counted
			// too, so korovi is never below biki. For example, secret 012345678 and guess
			// 876543210 give korovi 9 and biki 1, from the 4 at position 4.
			for (int i = 0; i <=8; i++) {
				String ww1, ww2;
				for (int j = 0; j <=8; j++) {
					ww1 = (secretDigits.get(j)).toString(); // загаданное число
					ww2 = (chisla.get(i).toString()); // надгадываем число
					if (ww1.equals(ww2)) {
						 korovi++;
						j=8;
					}
				}
			}
			// Join of the nine secret digits in position order, for example "012345678".
			chislo = randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7+randomIndex8+randomIndex9; // загадалоло число
			b_start.setVisibility(-1);
			// The same guess, korovi and biki strings go to the screen list and into mytable, so
			// onCreate can replay them later.
			makeTagGUI(c1+c2+c3+c4+c5+c6+c7+c8+c9, Integer.toString(korovi), Integer.toString(biki)); // таблицаи результатов
			
			// процедура завполнения БД
			ContentValues cv = new ContentValues();
			String mychislo = c1+c2+c3+c4+c5+c6+c7+c8+c9;
			        String mykorovi = Integer.toString(korovi);
			        String mybiki = Integer.toString(biki);
			// получаем данные из полей
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// заполняем их
			cv.put("mychislo", mychislo);
			cv.put("mykorovi", mykorovi);
			cv.put("mybiki", mybiki);
			// отправляем в базу запись
			db.insert("mytable", null, cv);
			dbHelper.close(); // закрываем базу
						
			// All nine positions right means the secret is found.
			if (biki==9) {
				// процедура на загрузку новой игры
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);
				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon); 
				// A win adds 800; for example 150 becomes 950.
				ochki = ochki+800;
				proba.setText("+800$!");
				scoreView.setText(Integer.toString(ochki));
				b_start.setVisibility(-1);
				b_remove.setVisibility(-1);
				b_new.setVisibility(View.VISIBLE);
				// проверяем не отключили ли музыку
				if (muz==0) {
					// Volume is the current music level over the maximum. For example, 6 of 15
					// plays at 0.4 on both sides.
					AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			        float leftVolume = curVolume/maxVolume;
			        float rightVolume = curVolume/maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1.0f;
					// загружаем Zvuk удачи
					soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
				}
				// заполняем базу данных
				SharedPreferences.Editor ed0 = mSettings.edit();
		    	// clear removes every key, saved secret digits included, before money, name and
		    	// level 8b are written back.
		    	ed0.clear();
				scoreText = scoreView.getText().toString();
				ed0.putString(APP_PREFERENCES_OCHKO, scoreText);
				ed0.putString(APP_PREFERENCES_IMJA, imja);
				ed0.putString(APP_PREFERENCES_LEVEL, "8b");
				ed0.commit();
				// Stops Domoi1 from saving the solved secret when the screen closes.
				pobeda = true;
				// Empties the guess history so the next level starts with no rows.
				onClear();
				showDialog(IDD_VICTORY);
				} 
			else {
				// Загружаем Zvuk неудачи
				if (muz==0) {
					AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			        float leftVolume = curVolume/maxVolume;
			        float rightVolume = curVolume/maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1.0f;
					soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
				}
				money.setVisibility(View.VISIBLE);
				money.startAnimation(mon2);
				// A miss costs 200. From the default 150, one miss leaves -50, which already
				// triggers the loss branch below.
				ochki = ochki-200;
				proba.setText("-200$!");
				// Background music restarts on the 4th, 8th and 12th guess of this screen while
				// sound is on.
				if ((attempts==4 || attempts==8 || attempts==12) && (muz==0)) Muzik(); 
				// Money at or below zero ends the round: controls are hidden or disabled, state is
				// saved, and the answer dialog opens.
				if (ochki<=0) {
					b_start.setVisibility(-1); 
					b_remove.setVisibility(-1);
					b_new.setVisibility(View.VISIBLE);
					p1.setEnabled(false);
					p2.setEnabled(false);
					p3.setEnabled(false);
					p4.setEnabled(false);
					p5.setEnabled(false);
					row2.setVisibility(-1);
					row2.setEnabled(false);
		        	// определяем место вылета НАЧАЛО
		        	SharedPreferences.Editor ed = mSettings.edit();
		        	// Clearing drops any saved secret, so a later launch does not restore this
		        	// round; the level stays 8a.
		        	ed.clear();
					scoreText = Integer.toString(ochki);
					ed.putString(APP_PREFERENCES_OCHKO, scoreText);
					ed.putString(APP_PREFERENCES_IMJA, imja);
					ed.putString(APP_PREFERENCES_LEVEL, "8a");
					ed.commit();
					
					// Writes level, money and name into this player's rezalt row. update changes
					// only rows that already exist for imja.
					ContentValues cv2 = new ContentValues();
			         // получаем данные из полей
			         SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			         // подготовим данные для вставки
			         cv2.put("yrovenrezalt", "8a");
			         cv2.put("moneyrezalt", scoreText);
			         cv2.put("namerezalt", imja);
			         db2.update("rezalt", cv2, "namerezalt = ?",
			           new String[] { imja });
			         dbHelper2.close();
					// место вылета  КОНЕЦ
					showDialog(IDD_PORAGENIE);
				}
				scoreView.setText(Integer.toString(ochki));
			}
			// запоминаем показания
			SharedPreferences.Editor ed0 = mSettings.edit();
			scoreText = scoreView.getText().toString();
			ed0.putString(APP_PREFERENCES_OCHKO, scoreText);
			ed0.putString(APP_PREFERENCES_IMJA, imja);
			ed0.commit();
			// делаем видимыми величины 
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");
			chislo8.setText(".");
			chislo9.setText(".");
			c1 = chislo1.getText().toString();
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
	 * Shows the label text followed by the sum of secret positions 0 and 3. For example, a secret
	 * starting 5, 2, 8, 1 gives 6.
	 */
	public View.OnClickListener p_1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			random_string = String.valueOf(rand1 + rand5);
			podskazka.setText(R.string.sum14);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string);
		}
		
	};
	
public View.OnClickListener p_2 = new View.OnClickListener() {

		
		public void onClick(View v) {
			
			// Product of secret positions 1 and 3. For a secret starting 5, 2, 8, 1 that is 2.
			random_string2 = String.valueOf(rand2 * rand5);
			podskazka.setText(R.string.pr24);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string2);
		}
		
	};
	
public View.OnClickListener p_3 = new View.OnClickListener() {

		
		public void onClick(View v) {
			
			// Product of secret positions 0 and 8. The result is 0 whenever either digit is 0.
			random_string3 = String.valueOf(rand1 * rand4);
			podskazka.setText(R.string.pr1p);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string3);
		}
		
	};
	
public View.OnClickListener p_4 = new View.OnClickListener() {

		
		public void onClick(View v) {
			
			// Sum of secret positions 5 and 6, between 1 and 17 since the digits differ.
			random_string5 = String.valueOf(rand6 + rand7);
			podskazka.setText(R.string.sum67);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string5);
		}
		
	};
	
	public View.OnClickListener p_5 = new View.OnClickListener() {

		
		public void onClick(View v) {
			
			// Product of secret positions 2 and 5.
			random_string4 = String.valueOf(rand3 * rand6);
			podskazka.setText(R.string.pr36);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string4);
		}
		
	};
	
	/**
	 * Toggles sound. muz 1 stops the music service and also blocks the guess sounds and the timed
	 * music restarts in start.
	 */
	public View.OnClickListener stop_muzik = new View.OnClickListener() {
		public void onClick(View v){
			if (muz==0) {
				NoMuzik(); // выключаем звуковое сопровождение
				muz = 1; 
				stop.setBackgroundResource(R.drawable.zvyk2);
			}else {
				Muzik(); // включаем звуковое сопровождение
				muz = 0;
				stop.setBackgroundResource(R.drawable.zvyk1);
			}
									
		}
	};
	
	
	
	/**
	 * Puts the pressed digit into the first free slot, then refreshes the slot copies and shows
	 * start once all nine are filled.
	 */
	public View.OnClickListener cifra = new View.OnClickListener() {
	    public void onClick(View v) {
	      b_new.setVisibility(-1);
	      String lolo;
	      // The button label is the digit itself, so the slot text, the chisla entry and the
	      // AllKnopki lookup all use the same string.
	      lolo = ((Button) v).getText().toString();
	      v.setAnimation(knopki);
	      // Slot 1 takes the digit with no repeat test, since chisla is empty at that point.
	      if (c1==".") {
	    	  chislo1.setText(lolo); chisla.add(lolo); proba.setText(""); v.setVisibility(-1);}
	      else
	      if ((c2==".") && (!(chisla.contains(lolo)))) {
	    	  chislo2.setText(lolo); chisla.add(lolo); proba.setText("");
	    	  v.setVisibility(-1);}
	      else
	      if ((c3==".") && (!(chisla.contains(lolo)))) {
	    	  chislo3.setText(lolo); chisla.add(lolo); proba.setText("");
	      v.setVisibility(-1);}
	      else
	      if ((c4==".") && (!(chisla.contains(lolo)))) {
	    	  chislo4.setText(lolo); chisla.add(lolo); proba.setText("");
	      v.setVisibility(-1);}
	      else
	      if ((c5==".") && (!(chisla.contains(lolo)))) {
	    	  chislo5.setText(lolo); chisla.add(lolo); proba.setText("");
	      v.setVisibility(-1);}
	      else
	      if ((c6==".") && (!(chisla.contains(lolo)))) {
	    	  chislo6.setText(lolo); chisla.add(lolo); proba.setText("");
	      v.setVisibility(-1);}
	      else
	      if ((c7==".") && (!(chisla.contains(lolo)))) {
	    	  chislo7.setText(lolo); chisla.add(lolo); proba.setText("");
	      v.setVisibility(-1);}
	      else
	      if ((c8==".") && (!(chisla.contains(lolo)))) {
	    	  chislo8.setText(lolo); chisla.add(lolo); proba.setText("");
	      v.setVisibility(-1);}
	      else
	      if ((c9==".") && (!(chisla.contains(lolo)))) {
	    	  chislo9.setText(lolo); chisla.add(lolo); proba.setText("");
	      v.setVisibility(-1);}
	      else
	      if ((c1!=".") && (c2!=".") && (c3!=".") && (c4!=".") && (c5!=".") && (c6!=".") && (c7!=".") && (c8!=".") && (c9!=".")) { proba.setText(R.string.Start_G);} 
	      else proba.setText(R.string.Raznie);
	      
	      c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			c9 = chislo9.getText().toString();
			// Start becomes visible only when all nine copies differ from "." ; the remove button
			// sets it away again.
			if ((c1!=".") && (c2!=".") && (c3!=".") && (c4!=".") && (c5!=".") && (c6!=".") && (c7!=".") && (c8!=".") && (c9!=".")) {
				b_start.setVisibility(View.VISIBLE);}
			b_start.setEnabled(true);
			}
			
		};
	
		/**
		 * Starts MyService2; called from the sound toggle and on guesses 4, 8 and 12.
		 */
		public void Muzik() {
			startService(new Intent(this, MyService2.class));
			
		}
		
		public void NoMuzik() {
			stopService(new Intent(this, MyService2.class));
		}
		
		/**
		 * Runs whenever the screen is left. If the round is neither won nor lost for money, it
		 * saves the nine secret digits and level 8a for onCreate to restore. It then stops music,
		 * cancels animations, releases sounds and finishes the activity.
		 */
		public void Domoi1() {
			// запоминаем загаданное число
			if (!pobeda){
				if (ochki>0) {
					SharedPreferences.Editor ed0 = mSettings.edit();
					// Key k gets the digit at position k, matching the order onCreate reads back.
					ed0.putString(CHISLO0, randomIndex1);
					ed0.putString(CHISLO1, randomIndex2);
					ed0.putString(CHISLO2, randomIndex3);
					ed0.putString(CHISLO3, randomIndex4);
					ed0.putString(CHISLO4, randomIndex5);
					ed0.putString(CHISLO5, randomIndex6);
					ed0.putString(CHISLO6, randomIndex7);
					ed0.putString(CHISLO7, randomIndex8);
					ed0.putString(CHISLO8, randomIndex9);
					ed0.putString(APP_PREFERENCES_LEVEL, "8a");
					ed0.commit();
		  
					dbHelper2 = new DBHelper2(this);
					ContentValues cv2 = new ContentValues();
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
					cv2.put("yrovenrezalt", "8a");
					// scoreText holds the last money string set in onCreate or start.
					cv2.put("moneyrezalt", scoreText);
					db2.update("rezalt", cv2, "namerezalt = ?",
					  new String[] { imja });
					dbHelper2.close();
				}
			}
			NoMuzik(); // выключаем звуковое сопровождение
			// освобождаем ресурсы от запущеных анимаций и звука
			mon.cancel();
			animationRow.cancel();
			mon2.cancel();
			knopki.cancel();
			// After release the pool cannot play again, so this activity is finished right after.
			soundPool.release();
			finish();
		}
		
		/**
		 * Leaving the foreground runs Domoi1, which saves the round and finishes this screen.
		 * onDestroy runs it again.
		 */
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
		 * Shows the first digit button whose label equals the given text. A "." matches no label,
		 * so no button changes.
		 */
		public void AllKnopki (String NemberKnopka) {
			if (b0.getText().toString().equals(NemberKnopka))  { b0.setVisibility(View.VISIBLE);} 
			   else 
			   if (b1.getText().toString().equals(NemberKnopka))  { b1.setVisibility(View.VISIBLE);}
			    else 
			    if (b2.getText().toString().equals(NemberKnopka))  { b2.setVisibility(View.VISIBLE);} 
			      else 
			      if (b3.getText().toString().equals(NemberKnopka))  { b3.setVisibility(View.VISIBLE);} 
			        else 
			        if (b4.getText().toString().equals(NemberKnopka))  { b4.setVisibility(View.VISIBLE);} 
			          else 
			          if (b5.getText().toString().equals(NemberKnopka))  { b5.setVisibility(View.VISIBLE);}
			            else 
			            if (b6.getText().toString().equals(NemberKnopka))  { b6.setVisibility(View.VISIBLE);}
			              else 
			              if (b7.getText().toString().equals(NemberKnopka))  { b7.setVisibility(View.VISIBLE);} 
			                else 
			                if (b8.getText().toString().equals(NemberKnopka))  { b8.setVisibility(View.VISIBLE);} 
			                  else 
			                  if (b9.getText().toString().equals(NemberKnopka))  { b9.setVisibility(View.VISIBLE);}
		}
		
		/**
		 * Empties the guess history table and closes the helper.
		 */
		public void onClear() {
	         dbHelper.getWritableDatabase().delete("mytable", null, null);
	         dbHelper.close();
		 }
		
		// процедуры на заполнение таблицы результатов 
		private void makeTagGUI(String tag1, String tag2, String tag3 ) {
			// Inflated without attaching, then appended, so rows stay in the order guesses were
			// scored or replayed. Column 1 holds the guess, 2 holds korovi and 3 holds biki.
			newTagView = inflater.inflate(
					R.layout.popitki, queryTableLayout, false);
			chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
			chislo_x.setText(tag1); // Спрашиваемое число
			ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
			ygadano.setText(tag2); // Сколько чисел угадано
			tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
			tochno.setText(tag3); // Сколько чисел угадано точно
			queryTableLayout.addView(newTagView);
		}
		
		/**
		 * Fills the menu from R.menu.chislo and points the help item at Pravila, so choosing it
		 * opens that screen through the item's intent.
		 */
		@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Наполняем меню.
	        getMenuInflater().inflate(R.menu.chislo, menu);
	        MenuItem itemInstruction = menu.findItem(R.id.help_menu_item);
			itemInstruction.setIntent(new Intent(this, Pravila.class));
	        return true;
	    }
		
		/**
		 * Opens database myDB at version 1. The table is created on first open only.
		 */
		class DBHelper extends SQLiteOpenHelper { // процедура на Создание базы данных и Таблицы
			  public DBHelper(Context context) {
			    // конструктор суперкласса
			    super(context, "myDB", null, 1);
			  }

			  /**
			   * All three values are stored as text, with an autoincrement id giving insertion
			   * order.
			   */
			  @Override
			  public void onCreate(SQLiteDatabase db) {
			    // создаем таблицу
			    db.execSQL("create table mytable ("
			        + "id integer primary key autoincrement,"
			        + "mychislo text,"
			        + "mykorovi text,"
			        + "mybiki text" + ");");
			  }

			  @Override
			  public void onUpgrade(SQLiteDatabase db, int oldVersion,
			    int newVersion) { 
			   }
		}
		
		/**
		 * Opens database myDB2 at version 1 with the rezalt table. This activity only updates rows
		 * in it, keyed by namerezalt.
		 */
		class DBHelper2 extends SQLiteOpenHelper { // процедура на Создание базы данных и Таблицы
			  public DBHelper2(Context context) {
			    // конструктор суперкласса
			    super(context, "myDB2", null, 1);
			  }

			  @Override
			  public void onCreate(SQLiteDatabase db2) {
			    // создаем таблицу
			    db2.execSQL("create table rezalt ("
			        + "id integer primary key autoincrement,"
			        + "namerezalt text,"
			        + "yrovenrezalt text,"
			        + "moneyrezalt text" + ");");
			  }

			  @Override
			  public void onUpgrade(SQLiteDatabase db2, int oldVersion,
			    int newVersion) { 
			   }
		}
		
		/**
		 * Domoi1 saves state and finishes this screen before the menu activity is started.
		 */
		@Override
		public void onBackPressed() {
			Domoi1();
		    Intent intent = new Intent(this, QuizMenuActivity.class);
			startActivity(intent);
		}
	    
}
