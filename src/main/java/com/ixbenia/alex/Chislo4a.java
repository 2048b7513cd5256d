/*
 * Runs one round of a seven-digit guessing game: the player builds a guess of distinct digits on a
 * keypad, and each submission is scored by how many digits occur anywhere in the hidden number and
 * how many sit in the right place. The new_game listener draws the hidden digits, cifra and the
 * remove button fill and empty seven slots together with the chisla list, and start scores the
 * guess, logs it on screen and in the mytable database, and moves the money up or down. Money,
 * player name, level and the hidden digits live in SharedPreferences, so onCreate can restore an
 * unfinished round and replay its logged attempts. Leaving through onStop, onDestroy or back runs
 * Domoi1, which saves the round unless it was won or the money ran out, then stops sound and
 * finishes.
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

/**
 * All round state sits in fields shared by the listeners. The c1..c7 strings cache the seven slot
 * texts and must be refreshed after every slot change, because the listeners test these caches
 * rather than the views.
 */
public class Chislo4a extends Activity
{
	SharedPreferences mSettings;
	/**
	 * Preferences file and keys for money, player name and level; money is stored as a decimal
	 * string and parsed back in onCreate.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko"; 
	public static final String APP_PREFERENCES_IMJA = "imja"; 
	public static final String APP_PREFERENCES_LEVEL = "level"; 

	public static final String CHISLO = "chislo"; 
	/**
	 * Keys CHISLO0 to CHISLO6 hold the seven hidden digits, one string each, written by Domoi1 and
	 * read back in onCreate.
	 */
	public static final String CHISLO0 = "0"; 
	public static final String CHISLO1 = "1"; 
	public static final String CHISLO2 = "2"; 
	public static final String CHISLO3 = "3"; 
	public static final String CHISLO4 = "4"; 
	public static final String CHISLO5 = "5"; 
	public static final String CHISLO6 = "6"; 
	public static final String POPITKI = "popitki"; 
	public static final String TOCHNO = "tochno"; 
	public static final String YGADANO = "ygadano";
	public static final String INDEX = "ind"; 

	/**
	 * Money in play: 150 when nothing is stored, otherwise replaced by the stored value in
	 * onCreate; a win adds 500 and a miss takes 100.
	 */
	public Integer ochki=150;
	/**
	 * Guesses submitted since this activity was created; it is not saved, so it restarts at zero
	 * after a restore.
	 */
	public Integer attempts=0;
	/**
	 * Sound switch: 0 means effects and music on, 1 means off; only stop_muzik changes it.
	 */
	public Integer muz=0;
	/**
	 * Keys into soundPoolMap for the win sound and the miss sound.
	 */
	int soundID1= 1;
	int soundID2= 2;

	/**
	 * Scores of the latest guess: korovi counts guessed digits found anywhere in the hidden
	 * number, biki counts those in the exact position.
	 */
	private int korovi=0;
	private int biki=0;

	private ImageView kartina;
	private ImageView money;
	private ImageView money2a;

	private Animation mon;
	private Animation mon2;
	private Animation animationRow;
	private Animation scale;
	private Animation knopki;

	/**
	 * Dialog ids handled by onCreateDialog: out of money, win, and the loss dialog that reveals
	 * the number.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;

	SoundPool soundPool;

	HashMap<Integer, Integer> soundPoolMap;

	/**
	 * Last digit drawn by the new_game loop, kept only if not already in secretDigits.
	 */
	private int randomIndex;	
	/**
	 * Hint inputs copied from the hidden digits: rand1, rand2 and rand3 are digits one to three,
	 * rand5 and rand5a digits four and five, rand4 the seventh.
	 */
	private int  rand1,rand2,rand3,rand4,rand5,rand5a;
	/**
	 * The seven hidden digits as strings in order; joined into chislo for the loss dialog and
	 * stored by Domoi1.
	 */
	private String randomIndex1,randomIndex2,randomIndex3,randomIndex4;
	private String randomIndex5,randomIndex6,randomIndex7;
	private Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9;
	/**
	 * Cached texts of the seven slots, where "." marks an empty slot.
	 */
	private String c1,c2,c3,c4,c5,c6,c7;
	private TextView chislo1,chislo2,chislo3,chislo4,chislo5,chislo6,chislo7;
	/**
	 * Hidden number as one seven-character string, built in start and used as the loss dialog
	 * message.
	 */
	private String chislo;
	private TableRow row2;

	private Button b_new,b_remove,b_start,p1,p2,p3,p4,stop;
	private String scoreText;
	private String imja;
	private String NemberKnopka;
	private String random_string,random_string2,random_string3,random_string4;

	/**
	 * Set on a win so Domoi1 does not save the finished round for restoring.
	 */
	Boolean pobeda=false;

	public TextView scoreView;
	private TextView podskazka,proba;

	DBHelper dbHelper;
	DBHelper2 dbHelper2;

	/**
	 * Filled with seven distinct values by new_game or with the seven stored digits by onCreate;
	 * start reads indices 0 to 6.
	 */
	private List<Integer> secretDigits; // digits of the secret number

	/**
	 * Digits of the current guess in slot order: cifra appends, the remove button drops the last
	 * one, and start reads exactly seven before clearing it.
	 */
	private List<String> chisla;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	private LinearLayout queryTableLayout; // shows previous attempts
	View newTagView;
	private LayoutInflater inflater;
	private TextView chislo_x,ygadano,tochno; 
	private Random random;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Views are looked up first because every listener below and the restore code work on
		// them.
		setContentView(R.layout.activity_chislo4);       
		queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);

		// LayoutInflater from which we'll inflate new GUI components
		inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		b0=(Button)findViewById(R.id.button0);
		b1=(Button)findViewById(R.id.button1);
		b2=(Button)findViewById(R.id.button2);
		b3=(Button)findViewById(R.id.button3);
		b4=(Button)findViewById(R.id.button4);
		b5=(Button)findViewById(R.id.button5);
		b6=(Button)findViewById(R.id.button6);
		b7=(Button)findViewById(R.id.button7);
		b8=(Button)findViewById(R.id.button8);
		b9=(Button)findViewById(R.id.button9);
		row2=(TableRow)findViewById(R.id.tableRow2);

		b_remove=(Button)findViewById(R.id.button_remove);
		b_start=(Button)findViewById(R.id.button_start);
		b_new=(Button)findViewById(R.id.button_new_game);
		stop=(Button)findViewById(R.id.button_stop);
		stop.setOnClickListener(stop_muzik);

		kartina = (ImageView) findViewById(R.id.imageView1);
		money=(ImageView) findViewById(R.id.image_monet);
		money2a=(ImageView) findViewById(R.id.image_monet2);
		// mon drives the win coin image money2a and mon2 the miss coin image money; both are
		// started from start, and this listener acts on money2a when mon ends.
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		mon.setAnimationListener(new AnimationListener() 
		{
			//обработчик анимации
			@Override
			public void onAnimationEnd(Animation arg0) 
			{
				money2a.setVisibility(-1);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationStart(Animation arg0) {

			}
		});  
		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);

		p1=(Button)findViewById(R.id.Button_p1);
		p2=(Button)findViewById(R.id.Button_p2);
		p3=(Button)findViewById(R.id.Button_p3);
		p4=(Button)findViewById(R.id.Button_p4);

		// устанавливаем слушатель

		b0.setOnClickListener(cifra);
		// All ten digit keys share one listener, which takes the digit from the pressed button's
		// label.
		b1.setOnClickListener(cifra);
		b2.setOnClickListener(cifra);
		b3.setOnClickListener(cifra);
		b4.setOnClickListener(cifra);
		b5.setOnClickListener(cifra);
		b6.setOnClickListener(cifra);
		b7.setOnClickListener(cifra);
		b8.setOnClickListener(cifra);
		b9.setOnClickListener(cifra);

		chislo1=(TextView)findViewById(R.id.minus0);
		chislo2=(TextView)findViewById(R.id.minus1);
		chislo3=(TextView)findViewById(R.id.minus2);
		chislo4=(TextView)findViewById(R.id.minus3);
		chislo5=(TextView)findViewById(R.id.minus4);
		chislo6=(TextView)findViewById(R.id.minus5);
		chislo7=(TextView)findViewById(R.id.minus6);
		podskazka=(TextView)findViewById(R.id.text_podskazka);

		proba=(TextView)findViewById(R.id.textView_proba);

		// MAX_SIMULTANEOUS_STREAMS,streamType,srcQuality

		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		// Each load returns a SoundPool id, kept in the map under soundID1 for the win sound and
		// soundID2 for the miss sound.
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha,1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));

		// Seven empty slots, each shown as ".".
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		chislo6.setText(".");
		chislo7.setText(".");

		scoreView =(TextView)findViewById(R.id.textView_time);


		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);

		random = new Random(); // initialize the random number generator

		secretDigits = new ArrayList<Integer> (); // digits of the secret number
		chisla = new ArrayList<String> (); // digits entered by the player

		// Private preferences shared with the game's other screens; imja defaults to an empty
		// string when no name is stored.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

		imja=mSettings.getString(APP_PREFERENCES_IMJA, "");

		proba.setText(getResources().getString(R.string.m_100_500));

		b_remove.setOnClickListener(new OnClickListener() 
		{
			//обработчик кнопки b_remove: убирает последнюю введённую цифру

			public void onClick(View v) 
			{	   
				v.setAnimation(knopki);			

				// Scans from the seventh slot back to the first and clears the last filled one,
				// removing the same index from chisla; this holds only while chisla's order
				// matches the slots. Example: with four slots filled, chislo4 is cleared and
				// chisla.remove(3) drops its digit.
				if(chislo7.getText().toString()!=".")
				{
					NemberKnopka=chislo7.getText().toString();
					chislo7.setText(".");
					chisla.remove(6);
					// AllKnopki brings back the keypad button whose label equals the removed
					// digit, so it can be chosen again.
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
					// Reached when at most the first slot is filled; chisla is cleared outright,
					// and if that slot already showed "." no button label matches and no key comes
					// back.
					NemberKnopka=chislo1.getText().toString();
					chislo1.setText(".");
					chisla.clear();
					AllKnopki(NemberKnopka);
				}
				// Refresh the caches so cifra sees the freed slot.
				c1=chislo1.getText().toString();
				c2=chislo2.getText().toString();
				c3=chislo3.getText().toString();
				c4=chislo4.getText().toString();
				c5=chislo5.getText().toString();
				c6=chislo6.getText().toString();
				c7=chislo7.getText().toString();
				// The guess now has fewer than seven digits, so the start button is moved away
				// from VISIBLE; cifra sets it VISIBLE again once all seven slots are filled.
				b_start.setVisibility(-1);
			}
		});

		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);

		// если очки сохранены, читаем их
		if ( mSettings.contains(APP_PREFERENCES_OCHKO))
		{
			// Обращаемся к файлу и спрашиваем данные по ключу
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			// The score is kept as text under APP_PREFERENCES_OCHKO and parsed back here. scoreText
			// holds that text for the results table.
			scoreText=scoreView.getText().toString();
			// Integer.parseInt throws NumberFormatException if the stored text is not a whole
			// number.
			ochki=Integer.parseInt(scoreText);
			SharedPreferences.Editor editor = mSettings.edit();
			// Records the level as "6a" whenever a stored score is found.
			editor.putString(APP_PREFERENCES_LEVEL, ""); 
			editor.putString(APP_PREFERENCES_LEVEL, "6a"); 
			editor.commit(); 
		}
		// A stored first digit means Domoi1 saved an unfinished round; the seven keys are read in
		// order into secretDigits. Wins and losses call clear() on the preferences, so finished
		// rounds never reach this branch.
		if((mSettings.contains(CHISLO0))&&(mSettings.getString(CHISLO0, "")!=""))//проверка на сохранённое число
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

			// A restored round skips the new-game button and goes straight to play: remove, the
			// four hint buttons and the keypad row are shown and enabled.
			b_remove.setVisibility(View.VISIBLE);
			p1.setVisibility(View.VISIBLE);
			p1.setEnabled(true);
			p2.setVisibility(View.VISIBLE);
			p2.setEnabled(true);
			p3.setVisibility(View.VISIBLE);
			p3.setEnabled(true);
			p4.setVisibility(View.VISIBLE);
			p4.setEnabled(true);

			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			// Rebuild the string and hint copies with the same index mapping as new_game, since
			// start and the hints read only these fields.
			randomIndex1=secretDigits.get(0).toString();
			randomIndex2=secretDigits.get(1).toString();
			randomIndex3=secretDigits.get(2).toString();
			randomIndex4=secretDigits.get(3).toString();
			randomIndex5=secretDigits.get(4).toString();
			randomIndex6=secretDigits.get(5).toString();
			randomIndex7=secretDigits.get(6).toString();
			rand1=secretDigits.get(0);
			rand2=secretDigits.get(1);
			rand3=secretDigits.get(2);
			rand4=secretDigits.get(6);
			rand5=secretDigits.get(3);
			rand5a=secretDigits.get(4);

			// The guess in progress was not saved, so all slots restart empty.
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");

			c1=chislo1.getText().toString();
			c2=chislo2.getText().toString();
			c3=chislo3.getText().toString();
			c4=chislo4.getText().toString();
			c5=chislo5.getText().toString();
			c6=chislo6.getText().toString();
			c7=chislo7.getText().toString();
		}
		else
		{
			// No saved round: the player starts with the new-game button.
			b_new.setVisibility(View.VISIBLE);
		}

		// инициализация данных

		dbHelper = new DBHelper(this);//создаем объект для работы с бд

		// проверка новая игра или нет
		
		Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);

		// если курсор не пустой
		if (c.moveToFirst()) 
		{

			// определяем номера столбцов по имени в выборке
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mykoroviIndex = c.getColumnIndex("mykorovi");
			int mybikiIndex = c.getColumnIndex("mybiki");


			do 
			{

				makeTagGUI(c.getString(mychisloIndex),c.getString(mykoroviIndex),
						c.getString(mybikiIndex));
			} while (c.moveToNext());
		} 

		c.close();
		dbHelper.close();


		// Writes level and current money into the results row whose namerezalt equals the player
		// name; if no row has that name, SQLite updates nothing.
		dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();

		// подключаемся к базе
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "6a");
		cv2.put("moneyrezalt", scoreText);

		// обновляем по имени
		db2.update("rezalt", cv2, "namerezalt = ?",new String[]{imja});
		dbHelper2.close();
		
	}// end of onCreate method

	//создаем диалог

	@Override
	protected Dialog onCreateDialog(int id) 
	{    
		// Each case builds a non-cancelable dialog, so the player must pick a button to continue.
		Dialog dialog1 = null;

		switch (id) 
		{
		// Out of money: the pay button stops music and opens Pay; the other button resets the game
		// to 100 and restarts.
		case IDD:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.soobshenie);
			ad.setMessage(R.string.money_no);

			ad.setPositiveButton(R.string.money_pay,
					new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int arg) 
				{
					NoMuzik();
					Intent intent_pay = new Intent(Chislo4a.this, Pay.class);
					startActivity(intent_pay);
					finish();
				}});  
			ad.setNegativeButton(R.string.again_start,
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int arg) 
				{
					// при нажатии начальные данные
					SharedPreferences.Editor ch0 = mSettings.edit();
					// clear() also drops the saved digits and level, leaving only the name and a
					// fresh score of "100".
					ch0.clear();

					// добавляем данные

					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_OCHKO, "100");
					ch0.commit();

					// The old round's attempt log is emptied before ChisloN starts.
					dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();
					finish();
					Intent intent = new Intent(Chislo4a.this, ChisloN.class);
					startActivity(intent);
				}});


			ad.setCancelable(false);
			dialog1 = ad.create();
			break;    	 
		// Win: OK empties the attempt log, stops music, animations and sounds, and moves on to
		// Chislo5; start has already written the preferences.
		case IDD_VICTORY:
			AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			ad2.setTitle(R.string.victory);
			ad2.setMessage(R.string.pozdravlenie);

			ad2.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int arg1) 
				{

					dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();
					// прекращение музыки
					NoMuzik();
					// прекращение анимации

					mon.cancel();
					animationRow.cancel(); 
					mon2.cancel(); 
					knopki.cancel();
					soundPool.release();
					Intent intent = new Intent(Chislo4a.this, Chislo5.class);
					Chislo4a.this.finish();
					startActivity(intent);
				}});
			ad2.setCancelable(false);
			dialog1 = ad2.create();
			break;    	
		// Loss: shows the hidden number chislo as the message; OK empties the log, hides the
		// keypad row, stops sound and animation, then opens the out-of-money dialog.
		case IDD_PORAGENIE:
			AlertDialog.Builder ad3;
			ad3 = new AlertDialog.Builder(this);
			ad3.setTitle(R.string.otvet);
			ad3.setMessage(chislo);
			ad3.setPositiveButton("OK",
					new DialogInterface.OnClickListener() 
			{

				public void onClick(DialogInterface dialog, int arg1) {

					dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();

					row2.setVisibility(-1);
					row2.setEnabled(false);

					NoMuzik();
					// прекращение анимации
					mon.cancel();
					animationRow.cancel(); 
					mon2.cancel(); 
					knopki.cancel();
					soundPool.release();
					showDialog(IDD);
				}
			});
			ad3.setCancelable(false);
			dialog1 = ad3.create();
			break;

		}
		return dialog1;
	}
	//слушатели
	public OnClickListener cifra = new OnClickListener()
	{
		public void onClick(View v)
		{

			b_new.setVisibility(-1);

			String lolo=((Button) v).getText().toString();

			v.setAnimation(knopki);

			if(c1==".")
			{
				chislo1.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			}
			else if(c2=="."&&!chisla.contains(lolo))
			{
				chislo2.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			}	
			else if(c3=="."&&!chisla.contains(lolo))
			{
				chislo3.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			}	
			else if(c4=="."&&!chisla.contains(lolo))
			{
				chislo4.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			}	
			else if(c5=="."&&!chisla.contains(lolo))
			{
				chislo5.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			}	
			else if(c6=="."&&!chisla.contains(lolo))
			{
				chislo6.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			}	
			else if(c7=="."&&!chisla.contains(lolo))
			{
				chislo7.setText(lolo);
				chisla.add(lolo);
				proba.setText("");
				v.setVisibility(-1);
			}
			else if(c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."&&c6!="."&&c7!="."){
				proba.setText(R.string.Start_G);}
			else  { proba.setText(R.string.Raznie); }  

			// Re-read the slots so the caches match the views before the full-guess check.
			c1=chislo1.getText().toString();
			c2=chislo2.getText().toString();
			c3=chislo3.getText().toString();
			c4=chislo4.getText().toString();
			c5=chislo5.getText().toString();
			c6=chislo6.getText().toString();
			c7=chislo7.getText().toString();



			// With all seven slots filled the start button becomes visible; it is also re-enabled
			// on every key press, undoing the disable done at submit.
			if((c1!=".")&&(c2!=".")&&(c3!=".")&&(c4!=".")&&(c5!=".")&&(c6!=".")&&(c7!="."))
			{
				b_start.setVisibility(View.VISIBLE);
			}
			b_start.setEnabled(true);

		}
	};

	/**
	 * Starts a round: draws seven distinct digits, resets slots and scores, shows the hints if
	 * money remains, and wipes the previous round's attempt log.
	 */
	public OnClickListener new_game = new OnClickListener() 
	{
		//обработчик кнопки new_game

		public void onClick(View v) 
		{
			v.setAnimation(knopki);

			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);

			row2.setAnimation(animationRow);

			secretDigits.clear();
			chisla.clear();

			korovi=0;
			biki=0;


			kartina.setImageResource(R.drawable.my_safe1);

			// создаем 7 случайных чисел

			int digitCounter = 1; 
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");

			c1=chislo1.getText().toString();
			c2=chislo2.getText().toString();
			c3=chislo3.getText().toString();
			c4=chislo4.getText().toString();
			c5=chislo5.getText().toString();
			c6=chislo6.getText().toString();
			c7=chislo7.getText().toString();

			int decim=10;//от 0 до 9

			// Rejection loop: nextInt(10) gives 0 to 9 and repeats are skipped, so it ends with
			// seven distinct digits; draws 4, 4, 9, 1 keep 4, 9, 1.
			while (digitCounter <= 7) 
			{
				randomIndex = random.nextInt(decim);

				// если не было, то добавляем
				if (!secretDigits.contains(randomIndex)) 
				{
					secretDigits.add(randomIndex);
					++digitCounter;
				} 
			} 

			// Same index mapping as the restore code in onCreate; the four hints depend on it.
			rand1=secretDigits.get(0);
			rand2=secretDigits.get(1);
			rand3=secretDigits.get(2);
			rand4=secretDigits.get(6);
			rand5=secretDigits.get(3);
			rand5a=secretDigits.get(4);

			randomIndex1=secretDigits.get(0).toString();
			randomIndex2=secretDigits.get(1).toString();
			randomIndex3=secretDigits.get(2).toString();
			randomIndex4=secretDigits.get(3).toString();
			randomIndex5=secretDigits.get(4).toString();
			randomIndex6=secretDigits.get(5).toString();
			randomIndex7=secretDigits.get(6).toString();

			// With no money left the digits are still drawn, but play is blocked by the
			// out-of-money dialog.
			if(ochki>0)
			{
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


				p1.setAnimation(scale);
				p2.setAnimation(scale);
				p3.setAnimation(scale);
				p4.setAnimation(scale);
			}

			else showDialog(IDD);

			// Old attempts are removed from both the table and the screen so onCreate will not
			// replay them.
			dbHelper.getWritableDatabase().delete("mytable", null, null);
			queryTableLayout.removeAllViews();
			dbHelper.close();
		}
	};

	public OnClickListener p_1 = new OnClickListener() 
	{
		//слушатель

		public void onClick(View v) 
		{
			// подсказка: сумма первой и третьей цифр
			random_string = String.valueOf(rand1+rand3);
			podskazka.setText(R.string.sum13);
			// Sets the resource label, reads it back and appends the value; digits 4 and 5 give
			// the label followed by " 9".
			String get=podskazka.getText().toString();
			podskazka.setText(get+" "+random_string);     
		}
	};

	public OnClickListener p_2 = new OnClickListener() 
	{
		//слушатель

		public void onClick(View v) 
		{
			// Product of the second and fifth digits, e.g. 3 and 6 give 18.
			random_string2 = String.valueOf(rand2*rand5a);      
			podskazka.setText(R.string.pr25);
			String get=podskazka.getText().toString();
			podskazka.setText(get+" "+random_string2); 
		}
	};

	public OnClickListener p_3 = new OnClickListener() 
	{
		//слушатель

		public void onClick(View v) 
		{
			// подсказка: произведение первой и последней цифр

			random_string3 = String.valueOf(rand1*rand4);      
			podskazka.setText(R.string.pr1p);
			String get=podskazka.getText().toString();
			podskazka.setText(get+" "+random_string3); 
		}
	};

	public OnClickListener p_4 = new OnClickListener() 
	{
		//слушатель

		public void onClick(View v) 
		{
			// подсказка: сумма четвёртой и пятой цифр

			random_string4 = String.valueOf(rand5+rand5a);      
			// Same label-and-value pattern; fourth and fifth digits 2 and 7 give 9.
			podskazka.setText(R.string.sum45);
			String get=podskazka.getText().toString();
			podskazka.setText(get+" "+random_string4); 
		}
	};

	/**
	 * Scores a full guess; it relies on chisla holding seven digits, which cifra ensures before
	 * showing this button.
	 */
	public OnClickListener start = new OnClickListener()
	{
		public void onClick(View v) 
		{

			// Disabled at once so one guess is not scored twice; cifra enables it again.
			b_start.setEnabled(false);
			attempts++;

			v.setAnimation(knopki);

			// возвращаем кнопки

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

			// сравнение введенных чисел и сгенерированных

			biki=0;
			korovi=0;

			// biki counts positions where guess and hidden digit match; korovi counts guess digits
			// present anywhere in the hidden number, with m=6 ending the inner scan after the
			// first hit. Example: hidden 0123456 and guess 1023457 give biki 4 and korovi 6.
			for(int f=0;f<=6;f++)

			{
				String ww1=secretDigits.get(f).toString();
				String ww2=chisla.get(f).toString();

				if(ww1.equals(ww2))
				{biki++;}
			}

			for(int t=0;t<=6;t++)
			{
				for(int m=0;m<=6;m++)
				{
					String ww3=secretDigits.get(m).toString();
					String ww4=chisla.get(t).toString();

					if(ww3.equals(ww4))
					{korovi++;m=6;}
				}
			}

			// Rebuilt on each guess so the loss dialog can show it.
			chislo=randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7;

			// выводим попытку на экран и сохраняем запись

			b_start.setVisibility(-1);
			// Shows the attempt and logs it to mytable so a restored round can replay it.
			makeTagGUI(c1+c2+c3+c4+c5+c6+c7,Integer.toString(korovi),Integer.toString(biki));
			ContentValues cv = new ContentValues();
			String mychislo = c1+c2+c3+c4+c5+c6+c7;
			String mykorovi= Integer.toString(korovi);
			String mybiki= Integer.toString(biki);	

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cv.put("mychislo", mychislo);
			cv.put("mykorovi", mykorovi);
			cv.put("mybiki", mybiki);
			db.insert("mytable", null, cv);	

			dbHelper.close();

			// соревнуемся с компьютером)

			if(biki==7)
			{ 
				// получаем ответ
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));

				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);

				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon);

				// Win adds 500, so 150 becomes 650.
				ochki=ochki+500;
				proba.setText("+500$!");
				scoreView.setText(Integer.toString(ochki));
				b_start.setVisibility(-1);

				b_remove.setVisibility(-1);
				b_new.setVisibility(View.VISIBLE);

				if(muz==0)
				{

					AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Volume is the current music-stream level over its maximum; 6 of 15 plays at
					// 0.4 on both sides.
					float leftVolume = curVolume / maxVolume;
					float rightVolume = curVolume / maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1f;
					soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
				}

				// добавление записи и добавление денег

				SharedPreferences.Editor ch0 = mSettings.edit();
				// clear() removes the saved hidden digits so the won round is not restored; score,
				// name and level "7" are written back.
				ch0.clear();
				// при нажатии очищаем данные
				scoreText=scoreView.getText().toString();

				ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
				ch0.putString(APP_PREFERENCES_IMJA, imja); 
				ch0.putString(APP_PREFERENCES_LEVEL, "7"); 
				ch0.commit(); 

				// pobeda stops Domoi1 from saving this round, and onClear empties the log before
				// the victory dialog opens.
				pobeda=true;
				onClear();
				showDialog(IDD_VICTORY);

			}

			else
			{
				if(muz==0)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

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

				// A miss costs 100: 150 becomes 50, and the next miss gives -50.
				ochki=ochki-100;
				proba.setText("-100$!");
				// With sound on, the music service is started again on the 4th, 8th and 12th
				// attempt. attempts counts every guess, wins included.
				if((attempts==4||attempts==8||attempts==12)&&(muz==0))
				{Muzik();}
				// Money at or below zero ends the round: controls are disabled, preferences are
				// reset to name, score and level "6a" without the hidden digits, the results row
				// is updated, and the loss dialog reveals the number.
				if(ochki<=0)
				{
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
					scoreText = Integer.toString(ochki);

					ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
					ch0.putString(APP_PREFERENCES_IMJA, imja); 
					ch0.putString(APP_PREFERENCES_LEVEL, "6a"); 
					ch0.commit(); 

					ContentValues cv2 = new ContentValues();

					// подключаемся к базе
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
					cv2.put("yrovenrezalt", "6a");
					cv2.put("moneyrezalt", scoreText);
					cv2.put("namerezalt", imja);

					// обновляем по имени
					db2.update("rezalt", cv2, "namerezalt = ?",new String[]{imja});
					dbHelper2.close();

					showDialog(IDD_PORAGENIE);
				}
				scoreView.setText(Integer.toString(ochki));
			}

			// записываем данные об очках
			SharedPreferences.Editor ch0 = mSettings.edit();
			// Runs after every attempt and does not call clear(), so it only refreshes score and
			// name. Both branches above have already put the new score into scoreView.
			scoreText=scoreView.getText().toString();

			ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
			ch0.putString(APP_PREFERENCES_IMJA, imja); 
			ch0.commit();


			// Empty slots, caches and guess list for the next try.
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");

			c1=chislo1.getText().toString();
			c2=chislo2.getText().toString();
			c3=chislo3.getText().toString();
			c4=chislo4.getText().toString();
			c5=chislo5.getText().toString();
			c6=chislo6.getText().toString();
			c7=chislo7.getText().toString();
			chisla.clear();
		}
	};
	/**
	 * Toggles sound: with muz 0 it stops the music service and sets muz to 1, otherwise it starts
	 * the service and sets muz to 0; the button background shows which state is active.
	 */
	public OnClickListener stop_muzik = new OnClickListener()
	{
		public void onClick(View v) 
		{

			if(muz==0)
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
	 * Inflates one popitki row without attaching it, fills guess, korovi and biki texts, then
	 * appends it to queryTableLayout; newTagView and the three TextView fields are left pointing
	 * at the latest row.
	 */
	private void makeTagGUI(String tag1,String tag2,String tag3)
	{
		// копируем GUI tags и добавляем в queryTableLayout
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

		chislo_x= (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1); // добавляем ввод пользователя 

		ygadano= (TextView) newTagView.findViewById(R.id.textView_ygadano);
		ygadano.setText(tag2); // число угаданных цифр 

		tochno= (TextView) newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3); // число цифр на своих местах 

		queryTableLayout.addView(newTagView); // добавляем tagView

	}

	/**
	 * Music runs in MyService2; Muzik starts it and NoMuzik stops it.
	 */
	public void Muzik()
	{

		startService(new Intent(this, MyService2.class));
	}

	public void NoMuzik()
	{
		stopService(new Intent(this, MyService2.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{      
		getMenuInflater().inflate(R.menu.chislo, menu);
		MenuItem help_menu = menu.findItem(R.id.help_menu_item);
		Intent intent = new Intent(this, Pravila.class);
		help_menu.setIntent(intent);   
		return true;
	}

	/**
	 * Attempt log of the current round in database myDB: each row holds the guess and its two
	 * scores as text; onUpgrade does nothing.
	 */
	class DBHelper extends SQLiteOpenHelper 
	{
		public DBHelper(Context context) 
		{
			// конструктор суперкласса
			super(context, "myDB", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("create table mytable ("
					+ "id integer primary key autoincrement,"
					+"mychislo text,"
					+ "mykorovi text,"
					+ "mybiki text" + ");");

		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{}
	}

	/**
	 * Results table in myDB2 keyed by player name; this activity only updates its rows and never
	 * inserts one.
	 */
	class DBHelper2 extends SQLiteOpenHelper
	{
		public DBHelper2 (Context context) 
		{
			// конструктор суперкласса
			super(context, "myDB2", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db2) 
		{
			db2.execSQL("create table rezalt (" + "id integer primary key autoincrement,"
					+ "namerezalt text,"+"yrovenrezalt text,"+"moneyrezalt text"+ ");");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion)
		{}
	}

	/**
	 * Shows the first keypad button whose label equals the given digit; with no match every button
	 * stays as it is.
	 */
	public void AllKnopki(String NemberKnopka)
	{
		if(b0.getText().toString().equals(NemberKnopka))
		{b0.setVisibility(View.VISIBLE);}
		else 	if(b1.getText().toString().equals(NemberKnopka))
		{b1.setVisibility(View.VISIBLE);}
		else 	if(b2.getText().toString().equals(NemberKnopka))
		{b2.setVisibility(View.VISIBLE);}
		else 	if(b3.getText().toString().equals(NemberKnopka))
		{b3.setVisibility(View.VISIBLE);}
		else 	if(b4.getText().toString().equals(NemberKnopka))
		{b4.setVisibility(View.VISIBLE);}
		else 	if(b5.getText().toString().equals(NemberKnopka))
		{b5.setVisibility(View.VISIBLE);}
		else 	if(b6.getText().toString().equals(NemberKnopka))
		{b6.setVisibility(View.VISIBLE);}
		else 	if(b7.getText().toString().equals(NemberKnopka))
		{b7.setVisibility(View.VISIBLE);}
		else 	if(b8.getText().toString().equals(NemberKnopka))
		{b8.setVisibility(View.VISIBLE);}
		else 	if(b9.getText().toString().equals(NemberKnopka))
		{b9.setVisibility(View.VISIBLE);}
	}

	/**
	 * Stopping runs Domoi1, which also calls finish, so this activity is finished whenever it
	 * stops.
	 */
	@Override
	protected void onStop() 
	{
		super.onStop();
		Domoi1();
	}

	@Override
	protected void onDestroy() 
	{

		super.onDestroy();
		Domoi1();}    

	/**
	 * Back saves through Domoi1 and then opens QuizMenuActivity.
	 */
	@Override
	public void onBackPressed() 
	{
		Domoi1();
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
	}                  

	/**
	 * Saves an unfinished round only while it is not won and money is above zero: the seven hidden
	 * digits, level and money. Then it stops music, cancels animations, releases the sound pool
	 * and finishes in every case. It can run more than once, from back, onStop and onDestroy.
	 */
	public void Domoi1()
	{
		if(pobeda==false&&ochki>0)
		{
			// сохраняем загаданное число для продолжения игры
			SharedPreferences.Editor ch0 = mSettings.edit();
			ch0.putString(CHISLO0, randomIndex1);
			ch0.putString(CHISLO1, randomIndex2);
			ch0.putString(CHISLO2, randomIndex3);
			ch0.putString(CHISLO3, randomIndex4);
			ch0.putString(CHISLO4, randomIndex5);
			ch0.putString(CHISLO5, randomIndex6);
			ch0.putString(CHISLO6, randomIndex7);
			ch0.putString(APP_PREFERENCES_LEVEL, "6a"); 
			ch0.commit();

			dbHelper2 = new DBHelper2(Chislo4a.this);
			ContentValues cv2 = new ContentValues();

			// подключаемся к базе
			SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			cv2.put("yrovenrezalt", "6a");
			// scoreText is the score last read in onCreate or written by start.
			cv2.put("moneyrezalt", scoreText);

			// обновляем по имени
			db2.update("rezalt", cv2, "namerezalt = ?",new String[]{imja});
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

	/**
	 * Empties the attempt log; start calls it after a win.
	 */
	public void onClear() 
	{

		dbHelper.getWritableDatabase().delete("mytable", null, null);
		dbHelper.close();
	}
}
