/*
 * Runs one level of an eight-digit bulls-and-cows game. A secret of eight different digits is
 * drawn, the player fills eight slots from the digit buttons, and each submitted guess is scored
 * for digits in the right place (biki) and digits present anywhere (korovi). The cifra, b_remove
 * and start listeners share the slot views, the cached c1..c8 texts and the chisla list, so each
 * one re-reads c1..c8 after changing a slot. Each guess is appended to the history layout and to
 * mytable in myDB, which onCreate replays; a win adds 700 to the score, a miss takes 150, and a
 * score at or below zero ends the game. Score, player name, level and an unfinished secret are
 * kept in SharedPreferences and copied to the rezalt table in myDB2, and Domoi1 saves the secret
 * whenever the screen stops or is left.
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

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * All game state lives in fields, because the click listeners below are field initializers that
 * read and write it between clicks.
 */
public class Chislo5 extends Activity
{  
	/**
	 * Name of the SharedPreferences file; the keys below and the digit keys "0".."7" are all
	 * stored in it.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	/**
	 * Key for the score, stored as a decimal string and parsed back into ochki by onCreate.
	 */
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_LEVEL = "level";
	/**
	 * Key for the player name, which is also the row key used for every rezalt update.
	 */
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String YGADANO = "ygadano";
	public static final String TOCHNO = "tochno";
	public static final String CHISLO = "chislo"; 
	public static final String INDEX = "ind";
	public static final String POPITKI = "popitki";
	/**
	 * Keys "0".."7" hold the eight secret digits by position while a game is unfinished. Domoi1
	 * writes them with the same literal strings, and a win, a loss or a restart clears them with
	 * the rest of the preferences.
	 */
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	public static final String CHISLO2 = "2";
	public static final String CHISLO3 = "3";
	public static final String CHISLO4 = "4";
	public static final String CHISLO5 = "5";
	public static final String CHISLO6 = "6";
	public static final String CHISLO7 = "7";
	SharedPreferences mSettings;
	/**
	 * Score in dollars. 150 is used only when no score was stored; otherwise onCreate replaces it.
	 * A win adds 700 and a miss subtracts 150.
	 */
	public Integer ochki = 150;
	/**
	 * Counts every guess submitted since the activity was created; only the 4th, 8th and 12th
	 * guesses trigger anything.
	 */
	public Integer attempts = 0;
	/**
	 * 0 means sound on, so the music service and the win and miss effects play; 1 means sound off.
	 * stop_muzik toggles it.
	 */
	public Integer muz = 0;
	private String imja;
	private String scoreText;
	
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	/**
	 * Digit text taken from the last filled slot by b_remove and passed to AllKnopki to bring its
	 * button back.
	 */
	private String NemberKnopka;
	/**
	 * Secret digits as strings by position, kept so Domoi1 can save them and start can build the
	 * answer string chislo.
	 */
	private String randomIndex1;
	private String randomIndex2;
	private String randomIndex3;
	private String randomIndex4;
	private String randomIndex5;
	private String randomIndex6;
	private String randomIndex7;
	private String randomIndex8;
	private ImageView kartina;
	private ImageView money;
	private ImageView money2a;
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
	private Button b_remove;
	private Button b_start;
	private Button b_new;
	private Button p1;
	private Button p2;
	private Button p3;
	private Button p4;
	private Button p5;
	public TextView scoreView;
	private TextView chislo1;
	private TextView chislo2;
	private TextView chislo3;
	private TextView chislo4;
	private TextView chislo5;
	private TextView chislo6;
	private TextView chislo7;
	private TextView chislo8;
	private TextView chislo_x;
	private TextView ygadano;
	private TextView tochno;
	private TextView podskazka;
	private TextView proba;
	private Animation mon;
	private Animation mon2;
	private Animation animationRow;
	private Animation scale;
	private Animation knopki;
	private Button stop;
	
	/**
	 * Single secret digits used by the hints: rand1..rand3 are positions 0..2, rand4 is position
	 * 7, rand5 is position 3 and rand5a is position 4.
	 */
	private int rand1;
	private int rand2;
	private int rand3;
	private int rand4;
	private int rand5;
	private int rand5a;
	/**
	 * The whole secret as an eight-character string, rebuilt on each submitted guess and shown by
	 * the loss dialog.
	 */
	private String chislo;
	/**
	 * Cached texts of slots chislo1..chislo8. cifra chooses the slot for the next digit from
	 * these, so every change to a slot is followed by re-reading all eight.
	 */
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	private String c6;
	private String c7;
	private String c8;
	private String random_string;
	private String random_string2;
	private String random_string3;
	private String random_string4;
	private String random_string5;
	
	private Random random;
	private int randomIndex;
	
	/**
	 * The secret: eight different digits from 0-9, where index i belongs to slot i+1.
	 */
	private List<Integer> secretDigits;
	/**
	 * Digits the player has entered, in slot order, so chisla.get(i) is the text of slot i+1.
	 * start reads all eight, which is why the submit button only appears when every slot is
	 * filled.
	 */
	private List <String> chisla;
	private TableRow row2;
	
	DBHelper dbHelper;
	  DBHelper2 dbHelper2;
	   public static String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
		/** Рекламный банер от Google */
		private AdView adView;
		/** Контейнер */
		private LinearLayout queryTableLayout;
		/** «Раздувальщик». Используется для превращения XML-описания виджета в скомпилированный вид. */
		private LayoutInflater inflater;
		/** Виджет, который будет являться строкой в таблице */
		View newTagView;
	
	/**
	 * Set on a win so Domoi1 does not write the finished secret back into the preferences after
	 * they were cleared.
	 */
	Boolean pobeda = false;
	
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	/**
	 * Keys of the two effects in soundPoolMap: 1 is the win sound and 2 is the miss sound.
	 */
	int soundID1 = 1;
	int soundID2 = 2;
	
	/**
	 * Result of the last guess: korovi counts guessed digits found anywhere in the secret, bulls
	 * included, and biki counts those in the right position.
	 */
	private int korovi = 0;
    private int biki = 0;
	
	/**
	 * Dialog ids for showDialog. IDD offers paying or restarting, IDD_VICTORY leads to the next
	 * level, and IDD_PORAGENIE shows the answer after the money runs out.
	 */
	private final int IDD = 0; 
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	
	@Override
	@SuppressLint("UseSparseArrays")
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo5);
		      
		// The banner is created in code and added to mainLayout after the views inflated from the
		// XML layout.
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
        layout.addView(adView);
        adView.loadAd(new AdRequest());
        
        queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		b0 = (Button)findViewById(R.id.button0);
		b1 = (Button)findViewById(R.id.button1);
		b2 = (Button)findViewById(R.id.button2);
		b3 = (Button)findViewById(R.id.button3);
		b4 = (Button)findViewById(R.id.button4);
		b5 = (Button)findViewById(R.id.button5);
		b6 = (Button)findViewById(R.id.button6);
		b7 = (Button)findViewById(R.id.button7);
		b8 = (Button)findViewById(R.id.button8);
		b9 = (Button)findViewById(R.id.button9);
		row2 = (TableRow)findViewById(R.id.tableRow2);
		b_remove = (Button)findViewById(R.id.button_remove);
		b_start = (Button)findViewById(R.id.button_start);
		b_new = (Button)findViewById(R.id.button_new_game);
		stop = (Button)findViewById(R.id.button_stop);
		stop.setOnClickListener(stop_muzik);
		kartina = (ImageView)findViewById(R.id.imageView1);
		money = (ImageView)findViewById(R.id.image_monet);
		money2a = (ImageView)findViewById(R.id.image_monet2);
		
		// mon plays on the win coin image and hides it when it ends; mon2 plays on the miss coin
		// image and has no listener.
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		mon.setAnimationListener(new Animation.AnimationListener() {
		    public void onAnimationStart(Animation anim) { 
		    	
		    	}	    	
		    public void onAnimationRepeat(Animation anim) { }
		    public void onAnimationEnd(Animation anim) {
		       // после анимации картинка с деньгами скрывается
		    	money2a.setVisibility(-1);  
		    }
		  });
		
		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
		
		p1 = (Button)findViewById(R.id.Button_p1);
		p2 = (Button)findViewById(R.id.Button_p2);
		p3 = (Button)findViewById(R.id.Button_p3);
		p4 = (Button)findViewById(R.id.Button_p4);
		p5 = (Button)findViewById(R.id.Button_p5);
		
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
	     
		chislo1 = (TextView)findViewById(R.id.minus0);
	    chislo2 = (TextView)findViewById(R.id.minus1);
		chislo3 = (TextView)findViewById(R.id.minus2);
	    chislo4 = (TextView)findViewById(R.id.minus3);
	    chislo5 = (TextView)findViewById(R.id.minus4);
		chislo6 = (TextView)findViewById(R.id.minus5);
	    chislo7 = (TextView)findViewById(R.id.minus6);
	    chislo8 = (TextView)findViewById(R.id.minus7);
		podskazka = (TextView)findViewById(R.id.text_podskazka);  
		proba = (TextView)findViewById(R.id.textView_proba);
		// Allows up to 4 streams at once. Both effects are loaded here, and loading runs in the
		// background.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
    	soundPoolMap = new HashMap<Integer, Integer>();
    	soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
    	soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
    	// Every slot starts as ".", the empty marker that cifra, b_remove and start all test for.
    	chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		chislo6.setText(".");
		chislo7.setText(".");
		chislo8.setText(".");
		
		scoreView = (TextView)findViewById(R.id.textView_time);
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);
		
		random = new Random();
		secretDigits = new ArrayList <Integer>();
		chisla = new ArrayList <String>();
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE); // получили файл
		
		// The name defaults to an empty string when none was stored, and it is then used as-is as
		// the rezalt row key.
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_150_700));
		
		 // Removes the last entered digit. The chain checks slots 8 down to 2, clears the first
		 // non-empty one and drops the same index from chisla so the list and the slots stay
		 // aligned, then shows that digit's button again. When only slot 1 is left, or nothing,
		 // slot 1 is cleared and chisla emptied; AllKnopki(".") then matches no button.
		 b_remove.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
		    	v.setAnimation(knopki);
		    	
		    	if(chislo8.getText().toString() != ".")
            	{
		    		NemberKnopka = chislo8.getText().toString();
            		chislo8.setText(".");
            		chisla.remove(7);
            		AllKnopki(NemberKnopka);
            	}
            	
            	else if(chislo7.getText().toString() != ".")
            	{
            		NemberKnopka = chislo7.getText().toString();
            		chislo7.setText(".");
            		chisla.remove(6);
            		AllKnopki(NemberKnopka);
            	}
            	else if(chislo6.getText().toString() != ".")
            	{
            		NemberKnopka = chislo6.getText().toString();
            		chislo6.setText(".");
            		chisla.remove(5);
            		AllKnopki(NemberKnopka);
            	}
            	else if(chislo5.getText().toString() != ".")
            	{
            		NemberKnopka = chislo5.getText().toString();
            		chislo5.setText(".");
            		chisla.remove(4);
            		AllKnopki(NemberKnopka);
            	}
            	else if(chislo4.getText().toString() != ".")
            	{
            		NemberKnopka = chislo4.getText().toString();
            		chislo4.setText(".");
            		chisla.remove(3);
            		AllKnopki(NemberKnopka);
            	}
            	else if(chislo3.getText().toString() != ".")
            	{
            		NemberKnopka = chislo3.getText().toString();
            		chislo3.setText(".");
            		chisla.remove(2);
            		AllKnopki(NemberKnopka);
            	}
            	else if(chislo2.getText().toString() != ".")
            	{
            		NemberKnopka = chislo2.getText().toString();
            		chislo2.setText(".");
            		chisla.remove(1);
            		AllKnopki(NemberKnopka);
            	}
            	else
            	{
            		NemberKnopka = chislo1.getText().toString();
            		chislo1.setText(".");
            		chisla.clear();
            		AllKnopki(NemberKnopka);
            	}
            	// Re-read the cache so the next digit press fills the slot that was just freed.
            	c1 = chislo1.getText().toString();
            	c2 = chislo2.getText().toString();
            	c3 = chislo3.getText().toString();
            	c4 = chislo4.getText().toString();
            	c5 = chislo5.getText().toString();
            	c6 = chislo6.getText().toString();
            	c7 = chislo7.getText().toString();
            	c8 = chislo8.getText().toString();
		         // A removal always leaves the guess incomplete, so the submit button stays hidden
		         // until cifra fills every slot again.
		         b_start.setVisibility(-1);
			 }
            	
		    });
		 
		 p1.setOnClickListener(p_1);
		 p2.setOnClickListener(p_2);
		 p3.setOnClickListener(p_3);
		 p4.setOnClickListener(p_4);
		 p5.setOnClickListener(p_5);
		 
		 // scoreText gets the stored score only here. Without the "ochko" key it stays null until the
		 // first guess, including when onCreate writes it to myDB2 below.
		 if (mSettings.contains(APP_PREFERENCES_OCHKO))
		 { 
			 // Извлечь текст из настроек и отобразить в текстовом поле
			 scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, "")); 
			 scoreText = scoreView.getText().toString();
			 // parseInt throws NumberFormatException if the stored score is not a plain integer,
			 // for example an empty string.
			 ochki = Integer.parseInt(scoreText);
			
			 // ТЕПЕРЬ СОХРАНЯЕМ РЕЗУЛЬТАТЫ 
			 SharedPreferences.Editor editor = mSettings.edit();
			 // The level is written twice; only the second value, "7", remains after commit.
			 editor.putString(APP_PREFERENCES_LEVEL, "");
			 editor.putString(APP_PREFERENCES_LEVEL, "7");
			 editor.commit();	
			 
		 }
		
		// восстанавливаем загаданное число, сохранённое при выходе
		if(mSettings.contains(CHISLO0)  && mSettings.getString(CHISLO0, "") != "")
		   {
			   // Restores an unfinished game. Each key "0".."7" must hold a digit string, or
			   // valueOf throws; a key missing after "0" yields "" and throws as well.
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
		   
		       // With a restored secret the player continues at once: remove, hints and the digit
		       // row are shown. The typed slots are reset because entered digits are not saved.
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

		   
			   randomIndex1 =  secretDigits.get(0).toString();
			   randomIndex2 =  secretDigits.get(1).toString();
			   randomIndex3 =  secretDigits.get(2).toString();
			   randomIndex4 =  secretDigits.get(3).toString();
			   randomIndex5 =  secretDigits.get(4).toString();
			   randomIndex6 =  secretDigits.get(5).toString();
			   randomIndex7 =  secretDigits.get(6).toString();
			   randomIndex8 =  secretDigits.get(7).toString();

			   
			   // Same position mapping as in new_game, so the hints give the same values after a
			   // restore.
			   rand1 = secretDigits.get(0);
            rand2 = secretDigits.get(1);
            rand3 = secretDigits.get(2);
            rand4 = secretDigits.get(7);
            rand5 = secretDigits.get(3);
            rand5a = secretDigits.get(4);
           
         chislo1.setText(".");
		 chislo2.setText(".");
		 chislo3.setText(".");
		 chislo4.setText(".");
		 chislo5.setText(".");
		 chislo6.setText(".");
		 chislo7.setText(".");
		 chislo8.setText(".");
		 
            c1 = chislo1.getText().toString();
        	c2 = chislo2.getText().toString();
        	c3 = chislo3.getText().toString();
        	c4 = chislo4.getText().toString();
        	c5 = chislo5.getText().toString();
        	c6 = chislo6.getText().toString();
        	c7 = chislo7.getText().toString();
        	c8 = chislo8.getText().toString();
		   }
		   else
		   {
			   // No saved secret, so only the new-game button is offered.
			   b_new.setVisibility(View.VISIBLE);
		   }
		 
		 // подключил sqlite
		    dbHelper = new DBHelper(this);	    
		    // открываем подключение
			SQLiteDatabase db = dbHelper.getWritableDatabase();
		    // Replays the stored guesses of the unfinished game into the history list, one
		    // makeTagGUI row per table row, with no ORDER BY clause.
		    Cursor c = db.query("mytable", null, null, null, null, null, null);

		    // ставим позицию курсора на первую строку выборки
		    // если в выборке нет строк, вернется false
		    if (c.moveToFirst()) 
		    {
		      // определяем номера столбцов по имени в выборке
		      int mychisloIndex = c.getColumnIndex("mychislo");
		      int mykoroviIndex = c.getColumnIndex("mykorovi");
		      int mybikiIndex = c.getColumnIndex("mybiki");

		      do 
		      {
		        // получаем значения по номерам столбцов и добавляем строку в таблицу
		        makeTagGUI(c.getString(mychisloIndex),c.getString(mykoroviIndex),c.getString(mybikiIndex));  
		        // переход на следующую строку 
		        // а если следующей нет (текущая - последняя), то false - выходим из цикла
		      } while (c.moveToNext());
		    }
		    c.close();
		    // закрываем подключение к БД
		    dbHelper.close();

		    // update changes only an existing rezalt row whose name equals imja. If there is none,
		    // nothing is written, since no insert follows.
		    dbHelper2 = new DBHelper2(this);
		
		// ТЕПЕРЬ СОХРАНЯЕМ РЕЗУЛЬТАТЫ В базу!!!
		ContentValues cv2 = new ContentValues();
		   SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		   cv2.put("yrovenrezalt", "7");
		   cv2.put("moneyrezalt", scoreText);
		   db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
		     	
		   dbHelper2.close();
		   
}

	@Override
	protected Dialog onCreateDialog(int id)
	{
	    // showDialog calls this only the first time for each id and reuses that dialog afterwards,
	    // so the IDD_PORAGENIE message is the chislo value at the time it is first shown.
	    switch (id)
	    {
	    case IDD: 
	    	AlertDialog.Builder ad = new AlertDialog.Builder(this);
	    	ad.setTitle(R.string.soobshenie);
	    	ad.setMessage(R.string.money_no);
	    	// Paying stops the music and leaves for the Pay screen.
	    	ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
	    		
	    	      public void onClick(DialogInterface dialog, int arg1) {
	    	    	  NoMuzik();
	    	    	  Intent intent_pay = new Intent(Chislo5.this, Pay.class);
		              startActivity(intent_pay);
		              finish();
	    	      }
	    	    });
	    	// Restarting wipes every preference, including any saved secret. It keeps the name,
	    	// sets the score to 100, clears the guess history and then opens ChisloN.
	    	ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
	    	      public void onClick(DialogInterface dialog, int arg1) {
	    	    	  SharedPreferences.Editor ch0 = mSettings.edit();
					  ch0.clear();
					  ch0.putString(APP_PREFERENCES_IMJA, imja);
					  ch0.putString(APP_PREFERENCES_OCHKO, "100");
					  ch0.commit();
					  
					  //здесь можно чистить
						SQLiteDatabase db = dbHelper.getWritableDatabase();
						db.delete("mytable", null, null);
					    dbHelper.close();
					  finish();
					  Intent intent = new Intent(Chislo5.this, ChisloN.class);
		              startActivity(intent); 
	    	      }
	    	    });
	    	// None of the three dialogs can be dismissed with back, so a button must be chosen.
	    	ad.setCancelable(false);
	    	return ad.create();
	    	
	    
	    case IDD_VICTORY: 
	    	AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
	    	ad2.setTitle(R.string.victory);
	    	ad2.setMessage(R.string.pozdravlenie);
	    	// OK clears the guess history, stops music, animations and effects, and moves on to
	    	// Chislo6.
	    	ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    	      public void onClick(DialogInterface dialog, int arg1) {
	    	    	  //здесь можно чистить
						SQLiteDatabase db = dbHelper.getWritableDatabase();
						db.delete("mytable", null, null);
					    dbHelper.close();	    	    	  
	    	    	  NoMuzik();
	    	    	  mon.cancel();
	    	    	  animationRow.cancel();
	    	    	  mon2.cancel();
	    	    	  knopki.cancel();
	    	    	  soundPool.release();
						Intent intent = new Intent(Chislo5.this, Chislo6.class);
						finish();
						startActivity(intent);  
	    	      }
	    	    });
	    	ad2.setCancelable(false);
	    	return ad2.create();
	    	
	    // Shows the whole secret; OK clears the history, hides the digit row and then opens IDD to
	    // pay or restart.
	    case IDD_PORAGENIE: 
	    	AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
	    	ad3.setTitle(R.string.otvet);
	    	ad3.setMessage(chislo);
	    	ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    	      public void onClick(DialogInterface dialog, int arg1) {
	    	    	  //здесь можно чистить
						SQLiteDatabase db = dbHelper.getWritableDatabase();
						db.delete("mytable", null, null);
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
	    	return ad3.create();
	    default:
	    	return null;
	    }
	}
	
	 /**
	  * Puts the pressed digit into the first empty slot by checking c1..c8 in order. Slots 2-8
	  * also refuse a digit already in chisla, and each accepted button hides itself so it cannot
	  * be pressed twice. When all eight slots are full the Start_G hint appears; a refused
	  * duplicate shows Raznie.
	  */
	 public View.OnClickListener cifra= new View.OnClickListener() 
	 {
	                   public void onClick(View v) 
	                   {	                	 
                	     // Once digits are being entered, the new-game button goes away.
                	     b_new.setVisibility(-1);
	                	 String lolo = ((Button) v).getText().toString();
	                	 v.setAnimation(knopki);
	                	 
	                	 if(c1 == "." ) 
	                	 {	 
	                		chislo1.setText(lolo);
	                		chisla.add(lolo);
	                		proba.setText("");
	                		v.setVisibility(-1);
	                	 }
	                	  else if(c2 == "." && !chisla.contains(lolo)) 
		                	 {	 
		                		chislo2.setText(lolo);
		                		chisla.add(lolo);
		                		proba.setText("");
		                		v.setVisibility(-1);
		                	 }
	                	  else if(c3 == "." && !chisla.contains(lolo)) 
		                	 {	 
		                		chislo3.setText(lolo);
		                		chisla.add(lolo);
		                		proba.setText("");
		                		v.setVisibility(-1);
		                	 }
	                	  else if(c4 == "." && !chisla.contains(lolo)) 
		                	 {	 
		                		chislo4.setText(lolo);
		                		chisla.add(lolo);
		                		proba.setText("");
		                		v.setVisibility(-1);
		                	 }
	                	  else if(c5 == "." && !chisla.contains(lolo)) 
		                	 {	 
		                		chislo5.setText(lolo);
		                		chisla.add(lolo);
		                		proba.setText("");
		                		v.setVisibility(-1);
		                	 }
	                	  else if(c6 == "." && !chisla.contains(lolo)) 
		                	 {	 
		                		chislo6.setText(lolo);
		                		chisla.add(lolo);
		                		proba.setText("");
		                		v.setVisibility(-1);
		                	 }
	                	  else if(c7 == "." && !chisla.contains(lolo)) 
		                	 {	 
		                		chislo7.setText(lolo);
		                		chisla.add(lolo);
		                		proba.setText("");
		                		v.setVisibility(-1);
		                	 }
	                	  else if(c8 == "." && !chisla.contains(lolo)) 
		                	 {	 
		                		chislo8.setText(lolo);
		                		chisla.add(lolo);
		                		proba.setText("");
		                		v.setVisibility(-1);
		                	 } 
	                	 
	                	 else if (c1 != "." && c2 != "." && c3 != "." && c4 != "."  && c5 != "." && c6 != "." && c7 != "." && c8 != ".")
	                	 {
	                		 proba.setText(R.string.Start_G);
	                	 }
	                	 else
	                	 {
	                		 proba.setText(R.string.Raznie);
	                	 }
	                	 
	                	 // Re-read after the change so the next press sees the next empty slot.
	                	 c1 = chislo1.getText().toString();
	                	 c2 = chislo2.getText().toString();
	                	 c3 = chislo3.getText().toString();
	                	 c4 = chislo4.getText().toString();
	                	 c5 = chislo5.getText().toString();
	                	 c6 = chislo6.getText().toString();
	                	 c7 = chislo7.getText().toString();
	                	 c8 = chislo8.getText().toString();
	                	 
	                	 // Submit appears only when all eight slots are filled, which start relies
	                	 // on to read chisla.get(0..7).
	                	 if (c1 != "." && c2 != "." && c3 != "." && c4 != "."  && c5 != "." && c6 != "." && c7 != "." && c8 != ".") 
	                	 {
	                		  b_start.setVisibility(View.VISIBLE);
	                	 }
	                	  
	                	 // Every digit press re-enables submit, undoing the disable done by start.
	                	 b_start.setEnabled(true);
	                   }
	  };

	  
	  /**
	   * Starts a fresh secret. It clears both digit lists and the slots, draws eight different
	   * digits, and then either shows the play controls or, with no money left, the IDD dialog.
	   * The stored history is wiped in both cases.
	   */
	  public View.OnClickListener new_game= new View.OnClickListener() 
	  {
	                    public void onClick(View v) 
	                    {
	                        v.setAnimation(knopki);
	                        row2.setVisibility(View.VISIBLE);
	                    	row2.setEnabled(true);
	                    	row2.setAnimation(animationRow);
	                    	secretDigits.clear(); //Пустой лист загаданных цифр
	                    	chisla.clear();  //ПУСТОЙ ЛИСТ наших цифр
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
	                		
	                		
	                		c1 = chislo1.getText().toString();
	                    	c2 = chislo2.getText().toString();
	                    	c3 = chislo3.getText().toString();
	                    	c4 = chislo4.getText().toString();
	                    	c5 = chislo5.getText().toString();
	                    	c6 = chislo6.getText().toString();
	                    	c7 = chislo7.getText().toString();
	                    	c8 = chislo8.getText().toString();
	                    	
	                    	 // загадываем 8 разных цифр
	                    	 int digitCounter = 1;
	                    	 // Rejection sampling: a drawn digit already in the secret is
	                    	 // discarded and drawn again, so the loop ends only after eight
	                    	 // different values from 0-9. For example, draws 3,7,3,0 give 3,7,0 so
	                    	 // far.
	                    	 while (digitCounter <= 8)
	                         {
	                    		
	                    		 randomIndex = random.nextInt(10); 
		 	        				if(!secretDigits.contains(randomIndex))
		 	                        {
		 	        			    secretDigits.add(randomIndex);
		 	        			    digitCounter++;
		 	                        }
	                         }
	                    	 
	                    	// Hint inputs; rand4 takes the last position, not position 3.
	                    	rand1 = secretDigits.get(0);
	                        rand2 = secretDigits.get(1);
	                        rand3 = secretDigits.get(2);
	                        rand4 = secretDigits.get(7);
	                        rand5 = secretDigits.get(3);
	                        rand5a = secretDigits.get(4);
	                		  
							randomIndex1 =  secretDigits.get(0).toString();
							randomIndex2 =  secretDigits.get(1).toString();
							randomIndex3 =  secretDigits.get(2).toString();
							randomIndex4 =  secretDigits.get(3).toString();
							randomIndex5 =  secretDigits.get(4).toString();
							randomIndex6 =  secretDigits.get(5).toString();
							randomIndex7 =  secretDigits.get(6).toString();
							randomIndex8 =  secretDigits.get(7).toString();
                        
	                        // Hints and removal are offered only with money left; at zero or below
	                        // the player is sent to the pay-or-restart dialog.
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
	                        	
	                        	p5.setEnabled(true);
	                        	p5.setVisibility(View.VISIBLE);
	                        	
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
	                      
	                        //ПОЛНАЯ ЧИСТКА БАЗЫ
	                        SQLiteDatabase db = dbHelper.getWritableDatabase();
	 						db.delete("mytable", null, null);
	 						queryTableLayout.removeAllViews();
	 					    dbHelper.close();
	                    }
	  };
	 
	  /**
	   * Scores the filled guess against the secret and records it on screen and in mytable. It
	   * then either pays out a win or charges a miss, ending the game at zero or below, saves the
	   * score, and empties the slots for the next guess.
	   */
	  public View.OnClickListener start= new View.OnClickListener() 
	  {
	                    public void onClick(View v) 
	                    {
	                    	// Disabled until the next digit press, so one guess cannot be
	                    	// submitted twice.
	                    	b_start.setEnabled(false);
	                    	attempts++;
	                    	v.setAnimation(knopki);
	                    	// All digit buttons come back for the next guess, since cifra hid each
	                    	// one that was used.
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
	                    
	                //МОЯ ФОРМУЛА
	                    			 
	                    	korovi = 0;
	            			biki = 0;
	            			
	            			// быки: цифра угадана на своём месте
	            			for(int i = 0; i <= 7; i++)
	                        {
	                     	    // Compares position by position as strings. For example, secret
	                     	    // 0,1,2,3,4,5,6,7 against guess 1,0,2,3,4,5,6,8 gives biki 5, for
	                     	    // positions 2 to 6.
	                     	    String ww1 =  secretDigits.get(i).toString();
	                     	    String ww2 =  chisla.get(i).toString();
	            			    if (ww1.equals(ww2))
	            			    	biki++;
	                        }
	            			
	            			// коровы: цифра есть в загаданном числе
	            			for(int j = 0; j <= 7; j++)
	                        {
	                            // For each guessed digit the inner loop scans the secret; on a
	                            // match it counts one cow and sets k to 7 so the loop ends, so
	                            // each guessed digit counts at most once. The earlier example
	                            // gives korovi 7, because only 8 is absent.
	                            for(int k = 0; k <= 7; k++)
	                            {
	                        	    String ww3 =  secretDigits.get(k).toString();
	                        	    String ww4 =  chisla.get(j).toString();
	                        	   
	                        	    if (ww3.equals(ww4))
	                        	    {
	                        	    	korovi++;
	                        	    	k = 7;
	                        	    }
	                            }
	                        }

	            		  // Built from the string forms of the secret for the loss dialog, e.g.
	            		  // 0,1,2,3,4,5,6,7 becomes "01234567".
	            		  chislo = randomIndex1 + randomIndex2 + randomIndex3 + randomIndex4
	            				  + randomIndex5 + randomIndex6 + randomIndex7 + randomIndex8;
	                		b_start.setVisibility(-1);
	                		// The history row shows the guess, then cows, then bulls, and the same
	                		// three values go into mytable so onCreate can replay them.
	                		makeTagGUI(c1+c2+c3+c4+c5+c6+c7+c8,
	                				Integer.toString(korovi),
	                						Integer.toString(biki));
	                		 // подключил sqlite
    						ContentValues cv = new ContentValues();
    						String mychislo = c1+c2+c3+c4+c5+c6+c7+c8;
    						String mykorovi = Integer.toString(korovi);
    						String mybiki = Integer.toString(biki);
    						
    						  SQLiteDatabase db = dbHelper.getWritableDatabase();
    						  cv.put("mychislo", mychislo);
  	                          cv.put("mykorovi", mykorovi);
  	                          cv.put("mybiki", mybiki);
  	                          db.insert("mytable", null, cv);
    						    dbHelper.close();
	                		
	                		// Eight bulls means every position matches, which is the only win.
	                		if (biki == 8)
	                		{
		                		b_new.setEnabled(true);
		                		b_new.setTextColor(getResources().getColor(R.color.chernii));
		            	    	kartina.setImageResource(R.drawable.my_safe2);
		            	    	row2.setVisibility(-1);
		             
		            			 
		                		money2a.setVisibility(View.VISIBLE);
		            	    	money2a.startAnimation(mon);
                		
			                    // For example, a score of 150 becomes 850 after a win.
			                    ochki = ochki + 700;
			                    proba.setText("+700$!");
			                    
			                    scoreView.setText(Integer.toString(ochki));
			                    b_start.setVisibility(-1);
			            	    b_remove.setVisibility(-1);
			            	    b_new.setVisibility(View.VISIBLE);
			            	    
			            	    if(muz==0)
			                    {
			           		   AudioManager audioManager = 
			           					(AudioManager) Chislo5.this.getSystemService(
			           							Context.AUDIO_SERVICE);
			           		   float curVolume = 
			           				   audioManager
			           				   .getStreamVolume(AudioManager.STREAM_MUSIC);
			           		   float maxVolume = 
			           				   audioManager
			           				   .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			           		   // Effect volume follows the music stream level; for example, level
			           		   // 9 of 15 gives 0.6 on both channels.
			           		   float leftVolume = curVolume / maxVolume;
			           		   float rightVolume = curVolume / maxVolume;
			           		   int priority = 1;
			           		   int no_loop = 0;
			           		   float normal_playback_rate = 1f;
			           		   soundPool.play(soundID1, leftVolume, rightVolume, priority,
			           				   no_loop, normal_playback_rate);	           	           		  
			                   }
			                    
			                    // On a win the preferences are cleared, which also drops any saved
			                    // secret keys. Score, name and level "7a" are then written back.
			                    SharedPreferences.Editor ch0 = mSettings.edit();
			      	            ch0.clear();
			      	            scoreText = scoreView.getText().toString();
			      	            ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			      	            ch0.putString(APP_PREFERENCES_IMJA, imja);
			      	            ch0.putString(APP_PREFERENCES_LEVEL, "7a");
			      	            ch0.commit();
			      	            
			      	            // pobeda stops Domoi1 from saving the finished secret, and onClear
			      	            // empties the stored guess history.
			      	            pobeda =true;
								onClear();
								
			                    showDialog(IDD_VICTORY );  
	                	}
	                		//не угадал
			               else
			               {
			            	 if(muz == 0) 
		                     {
				               AudioManager audioManager = 
				          	   (AudioManager) Chislo5.this.getSystemService(
										Context.AUDIO_SERVICE);
							   float curVolume = 
									audioManager
									.getStreamVolume(AudioManager.STREAM_MUSIC);
							   float maxVolume = 
									audioManager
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
			            	    
			                    // For example, 300 becomes 150 after one miss and 0 after the
			                    // next, which triggers the loss branch.
			                    ochki = ochki - 150;
			                    proba.setText("-150$!");
			                    
			                    // attempts counts submitted guesses. On the 4th, 8th and 12th guess
			                    // the music service is started again, but only while sound is on
			                    // (muz == 0).
			                    if ((attempts ==4 || attempts ==8 || attempts ==12) &&  muz==0)
			                    {
			                    	// Restarts the music service on those guesses.
			                    	Muzik();
			                    }
			                    
			                    // Money is gone: the controls are hidden or disabled, so only the
			                    // new-game button remains.
			                    if(ochki<=0)
			                    {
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
			                    	// Same reset as on a win, but level stays "7". scoreView shows
			                    	// the score after this miss only after this block, so it is
			                    	// taken from ochki.
			                    	SharedPreferences.Editor ch0 = mSettings.edit();
									ch0.clear();
									scoreText = Integer.toString(ochki);
									ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
									ch0.putString(APP_PREFERENCES_IMJA, imja);
									ch0.putString(APP_PREFERENCES_LEVEL, "7");
									ch0.commit();
									
									///БАЗА
									ContentValues cv2 = new ContentValues();
									   // The rezalt row for this name gets level 7 and the final
									   // score.
									   SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
									   cv2.put("yrovenrezalt", "7");
									   cv2.put("moneyrezalt", scoreText);
									   cv2.put("namerezalt", imja);
									   db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
									     	
									   dbHelper2.close();
									showDialog(IDD_PORAGENIE);
									
					                }
			                    // Shows the new score for every miss, including the one that ended
			                    // the game.
			                    scoreView.setText(Integer.toString(ochki));
			               }	 
			                    
			                    // Runs after both outcomes and stores the displayed score and name
			                    // without clearing, so after an ordinary miss any saved secret
			                    // keys remain.
			                    SharedPreferences.Editor ch0 = mSettings.edit();
			      	            scoreText = scoreView.getText().toString();
			      	            ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			      	            ch0.putString(APP_PREFERENCES_IMJA, imja);
			      	            ch0.commit();
			      	            
			      	
	                	// Empties the slots and the cache for the next guess.
	                	chislo1.setText(".");
	                	chislo2.setText(".");
	                	chislo3.setText(".");
	                	chislo4.setText(".");
	                	chislo5.setText(".");
	                	chislo6.setText(".");
	                	chislo7.setText(".");
	                	chislo8.setText(".");	                	
	                	c1 = chislo1.getText().toString();
	                	c2 = chislo2.getText().toString();
	                	c3 = chislo3.getText().toString();
	                	c4 = chislo4.getText().toString();
	                	c5 = chislo5.getText().toString();
	                	c6 = chislo6.getText().toString();
	                	c7 = chislo7.getText().toString();
	                	c8 = chislo8.getText().toString();
	                	// chisla must be emptied together with the slots so that index i again
	                	// matches slot i+1.
	                	chisla.clear();
	    
	                }
	   	

	  };
	  
	  /**
	   * Hint: sum of secret positions 0 and 1, appended after the label text read back from the
	   * view. For example, a secret starting 3,8 shows the label followed by 11. Hints cost no
	   * money here.
	   */
	  public View.OnClickListener p_1 = new View.OnClickListener() 
	  {
                       public void onClick(View v) 
                       {
	            	
	               		random_string = String.valueOf(rand1 + rand2);
	               
	               		podskazka.setText(R.string.sum12); 
	               		String get = podskazka.getText().toString();
	           
	               		podskazka.setText(get +" "+random_string);
	               }
	
       };
       
       /**
        * Hint: product of positions 1 and 2; for example, 8 and 1 give 8.
        */
       public View.OnClickListener p_2 = new View.OnClickListener() 
       {
                  public void onClick(View v) 
                  {
	   
	            	random_string2 = String.valueOf(rand2*rand3);
	            
	        	    podskazka.setText(R.string.pr23);
	        	    String get = podskazka.getText().toString();
	            
	        	    podskazka.setText(get +" "+random_string2);
	            }
    
  };

  /**
   * Hint: sum of positions 0 and 7, since rand4 holds the last digit.
   */
  public View.OnClickListener p_3= new View.OnClickListener() 
  {
               public void onClick(View v) 
               {   
             
            	random_string3 = String.valueOf(rand1 + rand4); 
                
        		podskazka.setText(R.string.sum1p);
        		String get = podskazka.getText().toString();
            
        		podskazka.setText(get +" "+random_string3);
           }

    };
    
    /**
     * Hint: product of positions 2 and 3; a zero at either position makes it 0.
     */
    public View.OnClickListener p_4 = new View.OnClickListener() 
    {
               public void onClick(View v) 
                {          	
             
            	random_string5 = String.valueOf(rand3 * rand5);			
            	podskazka.setText(R.string.pr34);
            	String get = podskazka.getText().toString();
            
            	podskazka.setText(get +" "+random_string5);
                }

     };
     
     /**
      * Hint: sum of positions 3 and 4.
      */
     public View.OnClickListener p_5 = new View.OnClickListener() 
     {
                    public void onClick(View v) 
                    {   
                        
            	random_string4 = String.valueOf(rand5 + rand5a);
            
            	podskazka.setText(R.string.sum45);
            	String get = podskazka.getText().toString();
            
            	podskazka.setText(get+" "+random_string4);
       	   }
	

    };

                  
     /**
      * Toggles sound. muz also controls whether the win and miss effects play, and the button icon
      * shows the new state.
      */
     public View.OnClickListener stop_muzik= new View.OnClickListener() 
     {
                    public void onClick(View v) 
                    {   
                        		if(muz==0)
                    		{
                    			NoMuzik();
                    			muz = 1;
                    			stop.setBackgroundResource(R.drawable.zvyk2);
                    		}
                    		else 
                    		{
                    			Muzik();
                    			muz = 0;
                    			stop.setBackgroundResource(R.drawable.zvyk1);
                    		}
                    }
    };
                    
	  /**
	   * Shows again the digit button whose label equals the given text. The else-if chain stops at
	   * the first match, and text that matches no label, such as ".", changes nothing.
	   */
	  public void AllKnopki(String NemberKnopka)
	  {
	 	  if(b0.getText().toString().equals(NemberKnopka))
	  	  {
	  		b0.setVisibility(View.VISIBLE);
	  	  }
	  	  else 
	  		  if(b1.getText().toString().equals(NemberKnopka))
	  		  {
	    		b1.setVisibility(View.VISIBLE);
	  		  }
	 	    else 
	 	    	if(b2.getText().toString().equals(NemberKnopka))
	 	    	{
	     		b2.setVisibility(View.VISIBLE);
	 	    	}
	 	 	else 
	 	 		if(b3.getText().toString().equals(NemberKnopka))
	 	 		{
	     		b3.setVisibility(View.VISIBLE);
	 	 		}
	 	    else 
	 	    	if(b4.getText().toString().equals(NemberKnopka))
	 	    	{
	     		b4.setVisibility(View.VISIBLE);
	 	    	}
	 	 	else 
	 	 		if(b5.getText().toString().equals(NemberKnopka))
	 	 		{
	     		b5.setVisibility(View.VISIBLE);
	 	 		}
	 	    else 
	 	    	if(b6.getText().toString().equals(NemberKnopka))
	 	    	{
	 			b6.setVisibility(View.VISIBLE);
	 	    	}
	 		else 
	 			if(b7.getText().toString().equals(NemberKnopka))
	 			{
	     		b7.setVisibility(View.VISIBLE);
	 			}
	 		else 
	 			if(b8.getText().toString().equals(NemberKnopka))
	 			{
	     		b8.setVisibility(View.VISIBLE);
	 			}
	 		else 
	 			if(b9.getText().toString().equals(NemberKnopka))
	 			{
	     		b9.setVisibility(View.VISIBLE);
	 			}
	  }
	  
		 /**
		  * Inflates one history row without attaching it, so it can be filled first, then adds it
		  * to the end of queryTableLayout. It serves both replayed and new guesses, and the fields
		  * keep the views of the last row made.
		  */
		 private void makeTagGUI(String tag1, String tag2, String tag3) {
			// Раздуваем XML-описание виджета в скомпилированный вид
			newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

			chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
			chislo_x.setText(tag1);
			
			ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
			ygadano.setText(tag2);
			
			tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
			tochno.setText(tag3);	
			
			// Добавляем созданный виджет в таблицу
			queryTableLayout.addView(newTagView);
		 }
		 
	  ////// МУЗЫКА
	  public void Muzik()
		{
			// Music is played by MyService2; starting it again while it runs does not create a
			// second service.
			startService(new Intent(this, MyService2.class));
		}
	
		public void NoMuzik()
		{
			stopService(new Intent(this, MyService2.class));
		}
		
		/**
		 * Saves an unfinished game and closes this screen. Only when the game is not won and money
		 * is above zero are the secret digits and level saved to the preferences and the rezalt
		 * row updated. Music, animations and the sound pool are stopped every time, then the
		 * activity finishes.
		 */
		public void Domoi1()
	  	{	
			if(pobeda==false )
			{
				if(ochki > 0)
				{
			SharedPreferences.Editor ch0 = mSettings.edit();
			// Before any game has started these strings are null, and a null putString removes the
			// key, so onCreate then offers a new game instead of restoring.
			ch0.putString("0", randomIndex1);
			ch0.putString("1", randomIndex2);
			ch0.putString("2", randomIndex3);
			ch0.putString("3", randomIndex4);
			ch0.putString("4", randomIndex5);
			ch0.putString("5", randomIndex6);
			ch0.putString("6", randomIndex7);
			ch0.putString("7", randomIndex8);
			ch0.putString(APP_PREFERENCES_LEVEL, "7");
			ch0.commit();
	    
			//БАЗА
			dbHelper2 = new DBHelper2(this);
			ContentValues cv2 = new ContentValues();
			   SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			   cv2.put("yrovenrezalt", "7");
			   cv2.put("moneyrezalt", scoreText);
			   db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
			     	
			   dbHelper2.close();
				}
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
		 * Saves and finishes through Domoi1, then opens the quiz menu.
		 */
		@Override
		public void onBackPressed()
		{	
			Domoi1();
			Intent intent = new Intent(this, QuizMenuActivity.class);
			startActivity(intent);	
		}
		
		/**
		 * Because Domoi1 calls finish, leaving the screen in any way ends this activity. onStop
		 * and onDestroy both run it, so it can execute more than once.
		 */
		@Override
		protected void onStop() 
		{
			super.onStop();
			Domoi1();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			
			Domoi1();
		}
		
	//////БД
	// класс по созданию и управлению БД
	    class DBHelper extends SQLiteOpenHelper {

	      /**
	       * Database file myDB at version 1; onUpgrade does nothing, so the schema stays as first
	       * created.
	       */
	      public DBHelper(Context context) {
	        // конструктор суперкласса
	        super(context, "myDB", null, 1);
	      }

	      @Override
	      public void onCreate(SQLiteDatabase db) {
	        // mychislo holds the eight-digit guess and mykorovi and mybiki its counts, all stored
	        // as text.
	        db.execSQL("create table mytable ("
                + "id integer primary key autoincrement," + "mychislo text," + "mykorovi text," + "mybiki text" +");");
	      }

	      @Override
	      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	      }
	    }
	    /**
	     * Deletes every stored guess; the history views on screen are not touched here.
	     */
	    public void onClear() {

	        dbHelper.getWritableDatabase().delete("mytable", null, null);
	        dbHelper.close();

	      }
	    
	    class DBHelper2 extends SQLiteOpenHelper {

		      /**
		       * myDB2 holds rezalt rows keyed by player name, with level and money as text; this
		       * activity only updates them and never inserts.
		       */
		      public DBHelper2(Context context) {
		        // конструктор суперкласса
		        super(context, "myDB2", null, 1);
		      }

		      @Override
		      public void onCreate(SQLiteDatabase db2) {
		        db2.execSQL("create table rezalt ("
	                  + "id integer primary key autoincrement," + "namerezalt text," + "yrovenrezalt text," + "moneyrezalt text" +");");	     
		      
		      }

		      @Override
		      public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
		      }
		    }
		    
	///конец БД
		 @Override
			public boolean onCreateOptionsMenu(Menu menu) {
				
				// Inflate the menu; this adds items to the action bar if it is present.
				getMenuInflater().inflate(R.menu.chislo, menu);
				
				// The help item opens the Pravila screen through the intent attached to it.
				MenuItem helpItem = menu.findItem(R.id.help_menu_item);
				helpItem.setIntent(new Intent(this, Pravila.class));
				
				return true;
			}

		
}
