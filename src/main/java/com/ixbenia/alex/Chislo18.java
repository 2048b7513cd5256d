/*
 * Runs one level of a digit-guessing game. A new round draws ten secret digits; the player enters
 * ten digits on the keypad, and the start button counts the positions that match exactly (biki).
 * Each guess is shown in a history list and inserted into the "mytable" SQLite table, so onCreate
 * can redraw the history later. Domoi1 saves the secret digits in SharedPreferences so an
 * unfinished round can resume. The score ochki loses 20000 per miss and gains 1000000 on ten
 * matches, and results go to the "rezalt" table under the player's name. The c1..c10 fields cache
 * the slot texts and are refreshed after every slot change.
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

public class Chislo18 extends Activity {
    
    /**
     * dbHelper2 opens "myDB2", which holds the per-player rezalt results table. dbHelper3 opens
     * "myDB", which holds this round's attempt history in mytable.
     */
    DBHelper2 dbHelper2;
    DBHelper3 dbHelper3;
    
    AlertDialog.Builder ad;
    AlertDialog.Builder ad2;
    
    /**
     * Score. It starts at 100 and is replaced in onCreate by the value saved under
     * APP_PREFERENCES_OCHKO when one exists. From 100, a single miss gives -19900, which ends the
     * round.
     */
    public Integer ochki=100;
    
    /**
     * Counts presses of the start button in this activity instance. The 4th, 8th, 12th and 16th
     * presses restart the music service unless sound is muted.
     */
    public Integer attempts = 0;
    /**
     * 0 means sound is on and 1 means it was muted with the stop button. Both the sound effects
     * and the music restarts check it.
     */
    public Integer muz = 0;
	
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	/**
	 * soundID1 is played on a win and soundID2 on a miss.
	 */
	int soundID1 = 1;
	int soundID2 = 2;
    
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES2 = "mysettings2";
    /**
     * mSettings holds the score, player name, level and the saved secret digits. mSettings2 is
     * read only by the restart button of the IDD dialog.
     */
    SharedPreferences mSettings;
    SharedPreferences mSettings2;
    public static final String APP_PREFERENCES_OCHKO = "ochko";
    private String scoreText;
    
    public static final String APP_PREFERENCES_LEVEL = "level";
    public static final String APP_PREFERENCES_IMJA = "imja";  
    public static final String APP_PREFERENCES_TYR1 = "all";  
    // восстановление игры по нажатию кнопки назад на телефоне   
    public static final String CHISLO0 = "0",CHISLO1 = "1",CHISLO2 = "2",CHISLO3 = "3",CHISLO4 = "4",CHISLO5 = "5",CHISLO6 = "6",CHISLO7 = "7",CHISLO8 = "8",CHISLO9 = "9";
    /**
     * The secret digits as one-character strings, in position order. They are concatenated into
     * chislo for the answer dialog and saved by Domoi1 under CHISLO0..CHISLO9.
     */
    private String randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5,randomIndex6,randomIndex7,randomIndex8,randomIndex9,randomIndex10;
    /**
     * Player name read from preferences. It is the key that selects the rezalt row on every
     * update.
     */
    private String imja;
    
private TextView scoreView; 
    
    private TextView proba;
    
   
    /**
     * The ten entry slots. The text "." marks an empty slot, and the keypad and remove handlers
     * test for it.
     */
    private TextView chislo1;
    private TextView chislo2;
    private TextView chislo3;
    private TextView chislo4;
    private TextView chislo5;
    private TextView chislo6;
    private TextView chislo7;
    private TextView chislo8;
    private TextView chislo9;
    private TextView chislo10;
    
    private TextView podskazka;
    
    /**
     * b_start submits a guess and is shown only once all ten slots are filled. b_new starts a
     * round.
     */
    private Button b_start;
    private Button b_new;
    
    /**
     * Keypad buttons. The label of each button is the digit it enters.
     */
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
    /**
     * Hint buttons. Each shows a product or sum of two secret digits.
     */
    private Button p1;
    private Button p2;
    private Button p3;
    private Button p4;
    private Button p5;
    private Button p6;
    private Button p7;
    
    /**
     * The secret number as a ten-character string. It is rebuilt on every guess and shown as the
     * message of the loss dialog.
     */
    private String chislo;
    
    /**
     * Holds one inflated popitki row per attempt.
     */
    private LinearLayout queryTableLayout;
    private TableRow row2;
    private LayoutInflater inflater; 
    /**
     * newTagView, chislo_x and tochno hold only the most recently inflated history row; each
     * makeTagGUI call overwrites them.
     */
    View newTagView;
    private TextView chislo_x;
    private TextView tochno;
    
    private ImageView kartina;
    
    private ImageView money;
    private ImageView money2a;
    private Animation mon;
    private Animation mon2;
    private Animation animationRow;
    private Animation scale;
    private Animation knopki;
    
    /**
     * Secret digits in the order positions 0,1,9,2,3,4,5,6,7,8, used only by the hint buttons. For
     * secret 3,1,4,1,5,9,2,6,5,8 this gives rand1=3, rand2=1, rand3=8 (the last digit) and
     * rand4=4.
     */
    private int rand1,rand2,rand3,rand4,rand5,rand6,rand7,rand8,rand9,rand10;    
	/**
	 * The last value computed by each hint button, kept as text.
	 */
	private String random_string,random_string2,random_string3,random_string4,random_string5,random_string6,random_string7;
	
	/**
	 * Number of positions where the guessed digit equals the secret digit, from 0 to 10. A value
	 * of 10 is a win.
	 */
	private int biki = 0;
	
	/**
	 * The entered digits as strings in slot order. The keypad appends to it, the remove button
	 * drops from its end, and it is cleared after each guess.
	 */
	private List<String> chisla;
	
	/**
	 * Ten secret digits from 0 to 9, drawn by new_game or restored in onCreate. Repeats are
	 * allowed because each digit is drawn independently.
	 */
	private List<Integer> secretDigits;
 
	private Random random ;
	
	private int randomIndex;
	
	/**
	 * Cached texts of the ten slots. A slot whose cached value is "." counts as free.
	 */
	private String c1,c2,c3,c4,c5,c6,c7,c8,c9,c10;
	
	/**
	 * Dialog ids for onCreateDialog: IDD offers payment or a restart, IDD_VICTORY ends with a win,
	 * IDD_PORAGENIE shows the answer after a loss.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	private Button stop;
	
	/**
	 * Set on a win so that Domoi1 no longer saves the secret digits for resuming.
	 */
	Boolean pobeda = false;
    
    /**
     * Binds views, animations and sounds, then restores state in order. It loads the saved score,
     * then the saved secret digits (which re-enables the round controls), then the attempt history
     * from mytable. Finally it writes level "18" and the score text to the player's rezalt row.
     */
    @SuppressLint("UseSparseArrays")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chislo18);
        
        queryTableLayout = (LinearLayout) 
				findViewById(R.id.queryTableLayout);
		// Used by makeTagGUI to inflate history rows.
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
		// When the win coin animation ends, the second coin image is hidden again.
		mon.setAnimationListener(new Animation.AnimationListener(){
			public void onAnimationEnd(Animation animation) {
				money2a.setVisibility(-1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation){}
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
		p7 = (Button) findViewById(R.id.Button_p7);
		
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
		
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		
		// Every slot starts empty, so the first keypad press fills slot 1.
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
		
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		
		b_new.setText(R.string.nachalo);
		
		// secretDigits stays empty until new_game or the restore below fills it.
		random = new Random();
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();
		
		// загрузка имени игрока 
		
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		
		// =========== сообщение 
		proba.setText(getResources().getString(R.string.m_20000_1000000));
		
		// Remove button. It clears the last filled slot, scanning from slot 10 down, and drops the
		// matching entry from chisla. For example, with five digits entered, slots 10 to 6 show
		// "." so slot 5 is cleared and chisla.remove(4) drops the fifth digit.
		b_remove.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	v.setAnimation(knopki);
		    	
		    	if(chislo10.getText().toString() != "."){
		    		chislo10.setText(".");
		    		chisla.remove(9);
		    	}else if(chislo9.getText().toString() != "."){
		    		chislo9.setText(".");
		    		chisla.remove(8);
		    	}else if(chislo8.getText().toString() != "."){
		    		chislo8.setText(".");
		    		chisla.remove(7);		    		
		    	}else if(chislo7.getText().toString() != "."){
		    		chislo7.setText(".");
		    		chisla.remove(6);		    		
		    	}else if(chislo6.getText().toString() != "."){
		    		chislo6.setText(".");	
		    		chisla.remove(5);		    		
		    	}else if(chislo5.getText().toString() != "."){
		    		chislo5.setText(".");	
		    		chisla.remove(4);		    		
		    	}else if(chislo4.getText().toString() != "."){
		    		chislo4.setText(".");
		    		chisla.remove(3);		    		
		    	}else if(chislo3.getText().toString() != "."){
		    		chislo3.setText(".");
		    		chisla.remove(2);		    		
		    	}else if(chislo2.getText().toString() != "."){
		    		chislo2.setText(".");
		    		chisla.remove(1);		    		
		    	}else{
		    		chislo1.setText(".");
		    		chisla.clear();
		    	}
		    	
		    	// The cache is refreshed so that the next keypad press lands in the slot just
		    	// freed.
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
		    	
		    	// The guess is no longer complete, so submitting is hidden until the tenth slot is
		    	// filled again.
		    	b_start.setVisibility(-1);
		    	
		   	}
		});
		
		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);
		p5.setOnClickListener(p_5);
		p6.setOnClickListener(p_6);
		p7.setOnClickListener(p_7);
		
		// загрузка
		
		if (mSettings.contains(APP_PREFERENCES_OCHKO)){
        	// The saved score is shown, then parsed into ochki. Integer.parseInt throws
        	// NumberFormatException if the stored text is not a whole number, for example "".
        	scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
        	
        	// получить числа текста в переменную score
        	scoreText=scoreView.getText().toString();
        	//преобразуем наши данные по очкам в int
        	ochki = Integer.parseInt(scoreText);
    		
        	SharedPreferences.Editor editor = mSettings.edit();
        	// The first put is overwritten by the second before commit, so only "18" is stored.
        	editor.putString(APP_PREFERENCES_LEVEL, "");
        	editor.putString(APP_PREFERENCES_LEVEL, "18");
		    editor.commit();
        }
		
     // восстановление игры по нажатию кнопки назад на телефоне
		
		if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "") != ""){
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
			Integer w9 = Integer.valueOf(mSettings.getString(CHISLO9, ""));
			secretDigits.add(w9);
			
			// The controls of an active round are shown again, without the entry animations that
			// new_game uses.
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
			p5.setVisibility(View.VISIBLE);
			p5.setEnabled(true);
			p6.setVisibility(View.VISIBLE);
			p6.setEnabled(true);
			p7.setVisibility(View.VISIBLE);
			p7.setEnabled(true);
			
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			randomIndex5 = secretDigits.get(4).toString();
			randomIndex6 = secretDigits.get(5).toString();
			randomIndex7 = secretDigits.get(6).toString();
			randomIndex8 = secretDigits.get(7).toString();
			randomIndex9 = secretDigits.get(8).toString();
			randomIndex10 = secretDigits.get(9).toString();
			
			// Same rotated order as in new_game, so the hints match the restored digits.
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
			rand3 = secretDigits.get(9);
			rand4 = secretDigits.get(2);
			rand5 = secretDigits.get(3);
			rand6 = secretDigits.get(4);
			rand7 = secretDigits.get(5);
			rand8 = secretDigits.get(6);
			rand9 = secretDigits.get(7);
			rand10 = secretDigits.get(8);
			
			// The slots start empty; a partly typed guess is not restored.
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
			// No round is in progress, so only the new-game button is offered.
			b_new.setVisibility(View.VISIBLE);
		}

		// БД 1
		
		dbHelper3 = new DBHelper3(this);
	    // подключаемся к БД
	    SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
	    
	    
	    // Each row is one past attempt of the current round and is redrawn in the order the cursor
	    // returns it. On an empty table moveToFirst is false and nothing is drawn.
	    Cursor c = db3.query("mytable", null, null, null, null, null, null);

	    if (c.moveToFirst()) {

	      // определяем номера столбцов по имени в выборке
	      int mychisloIndex = c.getColumnIndex("mychislo");
	      int mybikiIndex = c.getColumnIndex("mybiki");
	      do {
	    	  makeTagGUI(c.getString(mychisloIndex), c.getString(mybikiIndex));
	        // переход на следующую строку 
	        // а если следующей нет (текущая - последняя), то false - выходим из цикла
	      } while (c.moveToNext());
	    }
	    // The cursor and helper are closed before the second database is opened.
	    c.close();
	    dbHelper3.close();
	    
	    // БД 2
	    dbHelper2 = new DBHelper2(this);
		  
		    ContentValues cv2 = new ContentValues();
		    
	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
	        
	        // Updates only the row whose namerezalt equals imja; no row is inserted if none
	        // matches. If no score was saved, scoreText is still null here, and ContentValues then
	        // stores NULL in the column.
	        cv2.put("yrovenrezalt", "18");
	        cv2.put("moneyrezalt", scoreText);
	      
	        db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
	            
	        
	        dbHelper2.close();
    }
   
   /**
    * Keypad handler. It writes the pressed button's label into the first slot whose cached value
    * is ".", appends the label to chisla and clears the message line. For example, after presses
    * 7, 0, 7, chisla is [7, 0, 7] and slot 4 receives the next digit. With all ten slots filled it
    * shows Start_G instead and adds nothing.
    */
   public View.OnClickListener cifra = new View.OnClickListener() {
        public void onClick(View v) {
        	// Entering a digit hides the new-game button.
        	b_new.setVisibility(-1);
        	String lolo = ((Button) v).getText().toString();
        	v.setAnimation(knopki);
        	if(c1 == "."){
        		chislo1.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c2 == "."){
        		chislo2.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c3 == "."){
        		chislo3.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c4 == "."){
        		chislo4.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c5 == "."){
        		chislo5.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c6 == "."){
        		chislo6.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c7 == "."){
        		chislo7.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c8 == "."){
        		chislo8.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c9 == "."){
        		chislo9.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c10 == "."){
        		chislo10.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        	}else if(c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != "." && c7 != "." && c8 != "." && c9 != "." && c10 != "."){
        		proba.setText(R.string.Start_G);
        	}
        	// The refresh is required because the next press and the completeness check below both
        	// read the cached values.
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
        	
        	// The start button appears only after the tenth digit is entered, which guarantees
        	// that chisla holds ten entries when start reads it.
        	if(c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != "." && c7 != "." && c8 != "." && c9 != "." && c10 != "."){
        		b_start.setVisibility(View.VISIBLE);  
    		}
        	// Re-enabled here because start disables it on each press.
        	b_start.setEnabled(true);
    		
    	}
    };
    
    public View.OnClickListener stop_muzik = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	// On the first press the music service is stopped, sound is marked muted and the icon
        	// changes. The next press reverses all three.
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
     * Starts a round. It clears both digit lists and biki, empties the slots, and draws ten digits
     * with nextInt(10), each from 0 to 9. It fills the rand and randomIndex mirrors, shows the
     * round controls if the score is positive, and always wipes the stored and on-screen history.
     */
    public View.OnClickListener new_game = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	v.setAnimation(knopki);
        	row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			row2.setAnimation(animationRow);
        	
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
	    	
	    	// digitCounter runs from 1 to 10, so exactly ten digits are drawn.
	    	for (int digitCounter = 1; digitCounter <= 10; digitCounter++)
            {
	    		randomIndex = random.nextInt(10);
	    		secretDigits.add(randomIndex);
            }
	    	
	    	// The order puts the last digit in rand3 for the first-and-last hint; rand4..rand10
	    	// take positions 2 to 8.
	    	rand1 = secretDigits.get(0);
            rand2 = secretDigits.get(1);
            rand3 = secretDigits.get(9);
            rand4 = secretDigits.get(2);
            rand5 = secretDigits.get(3);
            rand6 = secretDigits.get(4);
            rand7 = secretDigits.get(5);
            rand8 = secretDigits.get(6);
            rand9 = secretDigits.get(7);
            rand10 = secretDigits.get(8);
	    	
            randomIndex1 = secretDigits.get(0).toString();
            randomIndex2 = secretDigits.get(1).toString();
            randomIndex3 = secretDigits.get(2).toString();
            randomIndex4 = secretDigits.get(3).toString();
            randomIndex5 = secretDigits.get(4).toString();
            randomIndex6 = secretDigits.get(5).toString();
            randomIndex7 = secretDigits.get(6).toString();
            randomIndex8 = secretDigits.get(7).toString();
            randomIndex9 = secretDigits.get(8).toString();
            randomIndex10 = secretDigits.get(9).toString();
            
            // With ochki at 0 or below, the digits are still drawn but the round controls stay
            // hidden, and the IDD dialog asks the player to pay or restart.
            if(ochki > 0){
            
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
            p5.setEnabled(true);
            p5.setVisibility(View.VISIBLE);
            p5.setAnimation(scale);
            p6.setEnabled(true);
            p6.setVisibility(View.VISIBLE);
            p6.setAnimation(scale);
            p7.setEnabled(true);
            p7.setVisibility(View.VISIBLE);
            p7.setAnimation(scale);
            
            }else{
            	
            	showDialog(IDD);
            }
            // ========ОБНУЛЕНИЕ БД ЕСЛИ НАЖАТ НОВАЯ ИГРА ============ 
            
            dbHelper3.getWritableDatabase().delete("mytable", null, null);
  	      	dbHelper3.close();
  	      	// The on-screen history is cleared to match the emptied mytable.
  	      	queryTableLayout.removeAllViews();
  	      	queryTableLayout.clearDisappearingChildren();
  	      }
    };
    
    /**
     * Starts the background music service MyService2; NoMuzik stops it.
     */
    public void Muzik(){
    	startService(new Intent(this, MyService2.class));
    	
    }
	
	public void NoMuzik(){
    	stopService(new Intent(this, MyService2.class));
    	
    }
    
    /**
     * Scores a full guess. Each of the ten entered digits is compared with the secret digit at the
     * same position, and exact matches are counted in biki. For example, secret 3141592658 with
     * guess 3141500000 gives biki 5. The guess and count go to the on-screen history and mytable.
     * Ten matches wins; anything less costs 20000. Either way the score is saved and the slots are
     * emptied for the next guess.
     */
    public View.OnClickListener start = new View.OnClickListener() {
        public void onClick(View v) {
        	// Disabled so that a second tap cannot run this again after chisla has been cleared
        	// below; cifra re-enables it.
        	b_start.setEnabled(false);
        	
        	attempts=attempts+1;
        	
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
        	
        	// Both lists are indexed from 0 to 9. Digits are compared as strings, so "7" matches
        	// "7".
        	for (int i=0; i <= 9; i++){
        		
        		String ww1 = secretDigits.get(i).toString();
        		String ww2 = chisla.get(i).toString();
        		
        		if( ww1.equals( ww2 ) ){
        			biki = biki + 1;
        		}
        	    
        	}
        	
        	
        	// The answer is built from randomIndex1..randomIndex10 in position order.
        	chislo = randomIndex1 + randomIndex2 + randomIndex3 + randomIndex4 + randomIndex5 + randomIndex6 + randomIndex7 + randomIndex8 + randomIndex9 + randomIndex10;
        b_start.setVisibility(-1);
        // The concatenated slot texts are exactly the guess just scored.
        makeTagGUI(c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8 + c9 + c10, Integer.toString(biki));
        
        // ========БД 1 ============
        ContentValues cv = new ContentValues();
    	
      	String mychislo=c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8 + c9 + c10;
      	String mybiki=Integer.toString(biki);
      	
      	SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
      	
  		cv.put("mychislo", mychislo);
  		cv.put("mybiki", mybiki);
  		db3.insert("mytable", null, cv);
  		dbHelper3.close();
        
  	      	// Win: the score rises by 1000000 and the safe image changes.
  	      	if(biki==10){
  	      		b_new.setEnabled(true);
        	b_new.setTextColor(getResources().getColor(R.color.chernii));
        	kartina.setImageResource(R.drawable.my_safe2);
        	row2.setVisibility(-1);
        	money2a.setVisibility(View.VISIBLE);
        	money2a.startAnimation(mon);
        	ochki = ochki + 1000000;
    		proba.setText("+1000000$!");
    		scoreView.setText(Integer.toString(ochki));
        	b_start.setVisibility(-1);
        	b_remove.setVisibility(-1);
        	b_new.setVisibility(View.VISIBLE);
        	
        	
        	if (muz == 0) {
        		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        		// The effect plays at the current music volume as a fraction of the maximum. For
        		// example, volume 5 of 15 gives about 0.33 for each channel.
        		float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        		float leftVolume = curVolume / maxVolume;
        		float rightVolume = curVolume / maxVolume;
        		soundPool.play(soundID1, leftVolume, rightVolume, 1, 0, 1.0f);
        	}
     		
     		// Preferences are cleared and rewritten with only level, score and name. This drops
     		// the saved CHISLO keys, so onCreate will not resume a finished round.
     		SharedPreferences.Editor ch0 = mSettings.edit();
     		ch0.clear();
     		
     		scoreText=scoreView.getText().toString();
     		
     		ch0.putString(APP_PREFERENCES_LEVEL, "18");
         	ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
         	ch0.putString(APP_PREFERENCES_IMJA, imja);
         	ch0.commit();
         	
         	// Tells Domoi1 not to save the digits again when the activity stops.
         	pobeda = true;
         	
         	// Empties mytable so the next round starts with no history.
         	onClear();
     		showDialog(IDD_VICTORY);
     		
     		} else {
     			
     			if (muz == 0) {
     				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
     				float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
     				float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
     				float leftVolume = curVolume / maxVolume;
     				float rightVolume = curVolume / maxVolume;
     				soundPool.play(soundID2, leftVolume, rightVolume, 1, 0, 1.0f);
     			}
     			
     			money.setVisibility(View.VISIBLE);
     			money.startAnimation(mon2);
     			
     			// A miss costs 20000. From 100 this gives -19900, which takes the loss branch
     			// below.
     			ochki = ochki - 20000;
     			proba.setText("-20000$!");
            		
            		// ================= музыка ======================
            		if ((attempts == 4 || attempts == 8 || attempts == 12 || attempts == 16) && (muz == 0)) {
            			
            			Muzik();
        			}
            		
            		// Loss once the score is not positive. The round controls are hidden and the
            		// hint buttons disabled.
            		if(ochki <= 0){
            		b_start.setVisibility(-1);
            		b_remove.setVisibility(-1);
            		
            		b_new.setVisibility(View.VISIBLE);
            		
            		p1.setEnabled(false);
            		p2.setEnabled(false);
            		p3.setEnabled(false);
            		p4.setEnabled(false);
            		p5.setEnabled(false);
            		p6.setEnabled(false);
            		p7.setEnabled(false);
            		
            		row2.setVisibility(-1);
            		row2.setEnabled(false);
            		
            		// ================= запись в файл ========================
            		
                	SharedPreferences.Editor ch0 = mSettings.edit();
                	// Clearing drops the saved secret digits, so the lost round is not resumed;
                	// the score, name and level are written back.
                	ch0.clear();
                	
                	scoreText = Integer.toString(ochki);
                	
                	ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
                	ch0.putString(APP_PREFERENCES_IMJA, imja);
                	ch0.putString(APP_PREFERENCES_LEVEL, "18");
                	ch0.commit();
                	
                 // ================= запись рекордов ========================
        			
        		    ContentValues cv2 = new ContentValues();
        			
        	        // The player's rezalt row receives level "18" and the final score.
        	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        	        
        	        cv2.put("yrovenrezalt", "18");
        	        cv2.put("moneyrezalt", scoreText);
        	      
        	        db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
        	        
			        
        	        dbHelper2.close();
            		
            		// The loss dialog shows chislo, the secret number.
            		showDialog(IDD_PORAGENIE);
            		}
            		
        		// The score display is updated after the loss branch, which takes the score
        		// after this deduction from ochki.
        		scoreView.setText(Integer.toString(ochki));
     		}
        	
        	// ================= запись в файл ========================
    		
        	SharedPreferences.Editor ch0 = mSettings.edit();
        	
        	// After either outcome, the displayed score is written under APP_PREFERENCES_OCHKO.
        	// Other keys are kept because this editor is not cleared.
        	scoreText=scoreView.getText().toString();
        	
        	ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
        	ch0.commit();
        	
        	// The slots and their cache are reset and chisla is cleared, ready for the next guess.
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
    		
    		chisla.clear();
    	
    	}
    };
   
     /**
      * Hint: product of the first and second digits, appended after the resolved label text with a
      * space. For digits 3 and 1 it shows "3". Products range from 0 to 81.
      */
     public View.OnClickListener p_1 = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	random_string = String.valueOf(rand1 * rand2);
        	podskazka.setText(R.string.pr12);
        	String get = podskazka.getText().toString();
        	podskazka.setText(get + " " + random_string);
        	
        }
    };
    
    /**
     * Hint: product of the second and third digits (rand2 is position 1, rand4 is position 2).
     */
    public View.OnClickListener p_3 = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	random_string3 = String.valueOf(rand2 * rand4);
        	podskazka.setText(R.string.pr23);
        	String get = podskazka.getText().toString();
        	podskazka.setText(get + " " + random_string3);
        	
        }
    };
    
    /**
     * Hint: product of the first and last digits, since rand3 holds position 9.
     */
    public View.OnClickListener p_2 = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	random_string2 = String.valueOf(rand1 * rand3);
        	podskazka.setText(R.string.pr1p);
        	String get = podskazka.getText().toString();
        	podskazka.setText(get + " " + random_string2);
        	
        }
    };
    
    /**
     * Hint: product of the fourth and fifth digits (positions 3 and 4).
     */
    public View.OnClickListener p_4 = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	random_string4 = String.valueOf(rand5 * rand6);
        	podskazka.setText(R.string.pr45);
        	String get = podskazka.getText().toString();
        	podskazka.setText(get + " " + random_string4);
        	
        }
    };
    
    /**
     * Hint: sum of the fifth and sixth digits (positions 4 and 5), from 0 to 18.
     */
    public View.OnClickListener p_5 = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	random_string5 = String.valueOf(rand6 + rand7);
        	podskazka.setText(R.string.sum56);
        	String get = podskazka.getText().toString();
        	podskazka.setText(get + " " + random_string5);
        	
        }
    };
    
    /**
     * Hint: product of the sixth and seventh digits (positions 5 and 6).
     */
    public View.OnClickListener p_6 = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	random_string6 = String.valueOf(rand7 * rand8);
        	podskazka.setText(R.string.pr67);
        	String get = podskazka.getText().toString();
        	podskazka.setText(get + " " + random_string6);
        	
        }
    };
    
    /**
     * Hint: sum of the eighth and ninth digits (positions 7 and 8).
     */
    public View.OnClickListener p_7 = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	random_string7 = String.valueOf(rand9 + rand10);
        	podskazka.setText(R.string.sum89);
        	String get = podskazka.getText().toString();
        	podskazka.setText(get + " " + random_string7);
        	
        } 
    };
    
    
    /**
     * Builds the three dialogs used through showDialog. Activity.showDialog calls this once per id
     * and reuses the result. As a result, the loss dialog's message is chislo as it stood when
     * that dialog was first built.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog;
		
		switch (id) {
		// Cannot be dismissed without a choice. Pay stops the music, opens Pay and finishes this
		// activity.
		case IDD: alertDialog = new AlertDialog.Builder(this)
		.setTitle(R.string.soobshenie)
		.setMessage(R.string.money_no2)
		.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    	NoMuzik();
		    	
		    	Intent intent_pay = new Intent(Chislo18.this, Pay.class);
				startActivity(intent_pay);
				finish();
		    	
		    }
		})
		.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			        	
			        	// Restart reads the value stored under APP_PREFERENCES_TYR1 in the second
			        	// preferences file, or "" if there is none, and saves it as the score.
			        	// Clearing the editor also drops any saved digits. The history is emptied
			        	// and Chislo10 is opened.
			        	mSettings2 = getSharedPreferences(APP_PREFERENCES2,Context.MODE_PRIVATE);
			    		
			        	String mon1 = mSettings2.getString(APP_PREFERENCES_TYR1, "");
		        		
		            	SharedPreferences.Editor ch0 = mSettings.edit();
		            	ch0.clear();
		            	ch0.putString(APP_PREFERENCES_IMJA, imja);
		            	ch0.putString(APP_PREFERENCES_OCHKO, mon1);
		            	ch0.commit();
			        	
			        	// ========ОБНУЛЕНИЕ БД ЕСЛИ НАЖАТ НОВАЯ ИГРА ============ 
			        	dbHelper3.getWritableDatabase().delete("mytable", null, null);
			  	      	dbHelper3.close();
			        	
			        	finish();
			        	
			        	Intent intent = new Intent(Chislo18.this, Chislo10.class);
			    		startActivity(intent);
			        }
			    })
		.setCancelable(false)
		.create();
		break;
		
		// Win dialog. OK empties the history, stops the music, cancels the animations, releases
		// the sound pool and opens Chislo_finish.
		case IDD_VICTORY: alertDialog = new AlertDialog.Builder(this)
		.setTitle(R.string.victory)
		.setMessage(R.string.victory)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    	// ========ОБНУЛЕНИЕ БД ПРИ ВЫИГРЫШЕ ============ 
            	dbHelper3.getWritableDatabase().delete("mytable", null, null);
        		dbHelper3.close();
        		
        		NoMuzik();
        		mon.cancel();
        		animationRow.cancel();
            	mon2.cancel();
            	knopki.cancel();
            	soundPool.release();
		    	finish();
		    	
		    	Intent intent = new Intent(Chislo18.this, Chislo_finish.class);
		    	startActivity(intent);
		    	
		    }
		})
		.setCancelable(false)
		.create();
		break;
		
		// Loss dialog. OK empties the history, stops sound and animations, then shows IDD so the
		// player chooses between paying and restarting.
		case IDD_PORAGENIE: alertDialog = new AlertDialog.Builder(this)
		.setTitle(R.string.otvet)
		.setMessage(chislo)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	// ========ОБНУЛЕНИЕ БД ПРИ ПОРАЖЕНИИ ============ 
		    	
		    	row2.setVisibility(-1);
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
		})
		.setCancelable(false)
		.create();
		break;
		
		// Any other id yields no dialog.
		default: alertDialog = null;
		
		
		
		}
		
		return alertDialog;
		
		}
    
   
    /**
     * Domoi1 saves the round and finishes the activity, so leaving the screen ends this instance.
     * onDestroy calls Domoi1 as well.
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
     * The back key saves the round and opens QuizMenuActivity. super is not called; navigation
     * happens only through this intent.
     */
    @Override
    public void onBackPressed() {
    	
    	Domoi1();
		
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
    	
    }
    //table layout
    private void makeTagGUI(String tag1, String tag3) 
	{
		// Inflates one popitki row showing the guess and its match count. With attachToRoot false,
		// the row joins the list only through addView, which appends it at the end, so rows appear
		// in call order.
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

		chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1);
		
		tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3);
		
		queryTableLayout.addView(newTagView); 
		
	}
    
    /**
     * Saves an unfinished round. If the round was not won and the score is positive, it stores the
     * ten secret digit strings and level "18", then updates the player's rezalt row with
     * scoreText. It then always stops the music, cancels the animations, releases the sound pool
     * and finishes.
     */
    public void Domoi1(){
    	
    	// ================= запись в файл ========================
    	
    	if (!(pobeda) && (ochki > 0)){
    		
    		// сохранить значение в файл
	    	
	    	SharedPreferences.Editor ch0 = mSettings.edit();
        	
        	// Before any round, these values are null. SharedPreferences treats putString with
        	// null as removing the key, so onCreate finds no CHISLO0 and does not resume.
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
        	ch0.putString(APP_PREFERENCES_LEVEL, "18");
        	ch0.commit();
        	
        	// ================= запись рекордов ========================
    		
    		dbHelper2 = new DBHelper2(this);
			
		    ContentValues cv2 = new ContentValues();
			
	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
	        
	        cv2.put("yrovenrezalt", "18");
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
    
    /**
     * Opens "myDB2" at version 1. On first use it creates rezalt with an autoincrement id and text
     * columns for name, level and money. This class only updates rows, so a row for imja must
     * already exist for its updates to change anything.
     */
    class DBHelper2 extends SQLiteOpenHelper {

    	  public DBHelper2(Context context) {
    	    // конструктор суперкласса
    	    super(context, "myDB2", null, 1);
    	  }

    	  @Override
    	  public void onCreate(SQLiteDatabase db) {
    	    // создаем таблицу с полями
    	    db.execSQL("create table rezalt ("
    	        + "id integer primary key autoincrement," + "namerezalt text," + "yrovenrezalt text,"  + "moneyrezalt text" + ");");
    	  }

    	  /**
    	   * With the version fixed at 1 this is not called, and no migration is defined.
    	   */
    	  @Override
    	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	  }
    	}
    
    /**
     * Deletes every attempt row in mytable, then closes the helper.
     */
    public void onClear(){
	    dbHelper3.getWritableDatabase().delete("mytable", null, null);
	    dbHelper3.close();
	}
    
    /**
     * Opens "myDB" at version 1. On first use it creates mytable with an autoincrement id and text
     * columns for the guess and its match count.
     */
    class DBHelper3 extends SQLiteOpenHelper {

    	  public DBHelper3(Context context) {
    	    // конструктор суперкласса
    	    super(context, "myDB", null, 1);
    	  }

    	  @Override
    	  public void onCreate(SQLiteDatabase db3) {
    	    // создаем таблицу с полями
    	    db3.execSQL("create table mytable ("
    	        + "id integer primary key autoincrement," + "mychislo text," + "mybiki text" + ");");
    	  }

    	  @Override
    	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	  }
    	}
    
    /**
     * The help item carries an intent for Pravila, so selecting it opens the rules. Returning true
     * makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chislo, menu);
        MenuItem item = menu.findItem(R.id.help_menu_item);
        item.setIntent(new Intent(this,Pravila.class));
        return true;
    }
}
