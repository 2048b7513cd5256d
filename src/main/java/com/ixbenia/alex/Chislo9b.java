/*
 * Runs one screen of a guessing game whose secret is an ordering of the digits 0 to 9. The player
 * taps digit buttons to fill ten slots in order, can undo from the right with the remove button,
 * and submits with the start button. The start handler scores the guess, adds it to an on-screen
 * list and to the SQLite table mytable, and changes the balance ochki. Game state lives in fields
 * shared by all the listeners and is copied to the SharedPreferences file "mysettings" and to the
 * rezalt table, so that onCreate can resume an unfinished secret, its guess history and the
 * balance. Leaving the screen by back, onStop or onDestroy goes through Domoi1, which saves and
 * then finishes; a win moves on to Chislo10, and a loss leads through two dialogs to payment or a
 * restart.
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

/**
 * Level "9b" of the number game, the last of tour 1: the player guesses a secret ordering of all
 * ten digits and sees bulls (right digit, right place) and cows for each guess, paying 350 per miss
 * and gaining 1000 on a solve. A solve keeps the balance under "all" in "mysettings2" for tour 2.
 */
@SuppressLint("UseSparseArrays")
public class Chislo9b extends Activity{
	/**
	 * Maps the local keys soundID1 and soundID2 to the sample IDs that SoundPool.load returns in
	 * onCreate.
	 */
	HashMap<Integer, Integer> soundPoolMap; 
	SoundPool soundPool;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;
	private TextView chislo1,chislo2,chislo3,chislo4,chislo5,chislo6,chislo7,chislo8,chislo9,chislo10,podskazka,proba,chislo_x,ygadano,tochno;
	private Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9,b_remove,b_start,b_new,stop,p1,p2,p3,p4,p5,p6;
	private ImageView kartina,money,money2a;
	private Animation mon2,mon,scale,knopki,animationRow;
	private TableRow row2;
	private Random random;
	/**
	 * The secret: ten distinct digits in slot order, filled by new_game or restored in onCreate.
	 * start compares each guess against it by index, from 0 to 9.
	 */
	private List<Integer> secretDigits; 
	/**
	 * Digits of the guess being typed, as strings, in slot order. Index i matches slot
	 * chislo(i+1), which lets the remove button drop the entry at the same index as the slot it
	 * clears.
	 */
	private List<String> chisla;
	private LinearLayout queryTableLayout;
	private LayoutInflater inflater;
	/**
	 * Cached texts of the ten slots. The click handlers test these caches rather than the views,
	 * so every path that changes a slot re-reads all ten right afterwards.
	 */
	private String c1,c2,c3,c4,c5,c6,c7,c8,c9,c10;
	private int randomIndex;
	/**
	 * randomIndex1 to randomIndex10 hold the secret digits as strings, in order. Domoi1 saves them
	 * under the keys "0" to "9", and start joins them into chislo, the answer shown after a loss.
	 */
	private String randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5,randomIndex6,randomIndex7,randomIndex8,randomIndex9,randomIndex10,random_string,random_string2,random_string3,random_string4,random_string5,random_string6,chislo,NemberKnopka;
	int soundID1 = 1;
	int soundID2 = 2;
	/**
	 * The rand fields copy secret digits for the hints: rand1, rand2 and rand3 are positions 0 to
	 * 2, rand5 and rand5a are positions 3 and 4, rand6 to rand9 are positions 5 to 8, and rand4 is
	 * position 9. korovi and biki hold the counts of the last scored guess.
	 */
	private int rand1,rand2,rand3,rand4,rand5,rand5a,rand6,rand7,rand8,rand9,korovi=0,biki=0;
	private String imja,scoreText;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	/**
	 * Balance, 150 unless onCreate replaces it with a saved ochko value. After that it is only
	 * changed in start, and it can go below zero before the loss branch runs.
	 */
	public Integer ochki=150;
	/**
	 * Number of guesses submitted since the activity was created; new_game does not reset it.
	 */
	public Integer attempts=0;
	/**
	 * 0 while sound is on and 1 after the stop button turns it off. Sound effects and the music
	 * service only run while it is 0.
	 */
	public Integer muz=0;
	View newTagView;
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_LEVEL = "level";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String CHISLO = "chislo";
	public static final String POPITKI = "popitki";
	public static final String YGADANO = "ygadano";
	public static final String TOCHNO = "tochno";
	public static final String APP_PREFERENCES2 = "mysettings2";
	public static final String APP_PREFERENCES_TYR1 = "all";
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	public static final String CHISLO2 = "2";
	public static final String CHISLO3 = "3";
	public static final String CHISLO4 = "4";
	public static final String CHISLO5 = "5";
	public static final String CHISLO6 = "6";
	public static final String CHISLO7 = "7";
	public static final String CHISLO8 = "8";
	public static final String CHISLO9 = "9";
	public static final String INDEX = "ind";
	SharedPreferences mSettings ;
	/**
	 * Dialog ids for onCreateDialog. IDD offers payment or a restart when the money is gone,
	 * IDD_VICTORY follows a solve, and IDD_PORAGENIE shows the answer after a loss.
	 */
	private final int IDD = 0;
    private final int IDD_VICTORY = 1;
    private final int IDD_PORAGENIE = 2;
    public TextView scoreView;
    /**
     * Set after a solve, so that Domoi1 stops writing the solved secret back into preferences.
     */
    Boolean pobeda = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo9);
		queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
		inflater =  (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Toggles sound; see stop_muzik.
		stop.setOnClickListener(stop_muzik);
		kartina = (ImageView) findViewById(R.id.imageView1);
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		// When the win coin animation mon ends, money2a, which was made VISIBLE for it, gets its
		// visibility set with the same -1 value the other handlers use.
		mon.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				money2a.setVisibility(-1);
				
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
		// All ten digit buttons share one listener, which reads the digit from the pressed
		// button's own text.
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
		// Allows up to four streams at once. soundID1 is played on a solve and soundID2 on a miss.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>(); 
        soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
        soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1)); 
        // A slot holding "." counts as empty everywhere in this class.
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
        random = new Random(); // объект для генерирования случайных чисел
        secretDigits = new ArrayList<Integer>(); // цифры загаданного числа
        chisla = new ArrayList<String>();
        // mysettings holds the score, the player name, the level and, for an unfinished game, the
        // ten secret digits.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        imja = mSettings.getString(APP_PREFERENCES_IMJA,"");
        proba.setText(this.getResources().getString(R.string.m_350_1000));
        // Undo clears the rightmost filled slot, drops the matching chisla entry and makes that
        // digit's button VISIBLE again through AllKnopki. For a guess 3,1,4 the third slot is
        // cleared, chisla.remove(2) leaves [3,1], and the button labelled 4 comes back.
        b_remove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setAnimation(knopki);
		        if (chislo10.getText().toString() != ".") {
		        	NemberKnopka = chislo10.getText().toString();
		        	chislo10.setText(".");
		        	chisla.remove(9);
		        	AllKnopki(NemberKnopka);
		        }
		        else if (chislo9.getText().toString() != ".") {
		        	NemberKnopka = chislo9.getText().toString();
		        	chislo9.setText(".");
		        	chisla.remove(8);
		        	AllKnopki(NemberKnopka);
				}
		        else if (chislo8.getText().toString() != ".") {
		        	NemberKnopka = chislo8.getText().toString();
		        	chislo8.setText(".");
		        	chisla.remove(7);
		        	AllKnopki(NemberKnopka);
				}
		        else if (chislo7.getText().toString() != ".") {
		        	NemberKnopka = chislo7.getText().toString();
		        	chislo7.setText(".");
		        	chisla.remove(6);
		        	AllKnopki(NemberKnopka);
		        }
		        else if (chislo6.getText().toString() != ".") {	
		        	NemberKnopka = chislo6.getText().toString();
		        	chislo6.setText(".");
		        	chisla.remove(5);
		        	AllKnopki(NemberKnopka);
				}
		        else if (chislo5.getText().toString() != ".") {	
		        	NemberKnopka = chislo5.getText().toString();
		        	chislo5.setText(".");
		        	chisla.remove(4);
		        	AllKnopki(NemberKnopka);
		        }
		        else if (chislo4.getText().toString() != ".") {	
		        	NemberKnopka = chislo4.getText().toString();
		        	chislo4.setText(".");
		        	chisla.remove(3);
		        	AllKnopki(NemberKnopka);
		        }
		        else if (chislo3.getText().toString() != ".") {
		        	NemberKnopka = chislo3.getText().toString();
		        	chislo3.setText(".");
		        	chisla.remove(2);
		        	AllKnopki(NemberKnopka);
				}
			    else if (chislo2.getText().toString() != ".") {
			    	NemberKnopka = chislo2.getText().toString();
			    	chislo2.setText(".");
			    	chisla.remove(1);
			    	AllKnopki(NemberKnopka);
			    }
			    else {
			    	NemberKnopka = chislo1.getText().toString();
			    	chislo1.setText(".");
			    	chisla.clear();
			    	AllKnopki(NemberKnopka);
			    }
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
		        // After any removal the guess is incomplete, so start's visibility is set to -1
		        // until cifra sets it VISIBLE again once all ten slots are full.
		        b_start.setVisibility(-1);
			}
		});
        // Six hint buttons; each one prints a sum or product of two secret digits.
        p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);
		p5.setOnClickListener(p_5);
		p6.setOnClickListener(p_6);
        //ochki
        if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
    		scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
    		scoreText = scoreView.getText().toString();
    		ochki = Integer.parseInt(scoreText);
    		SharedPreferences.Editor editor = mSettings.edit();
    		editor.putString(APP_PREFERENCES_LEVEL,"");
    		editor.putString(APP_PREFERENCES_LEVEL, "9b");
    		editor.commit();
    	}
        // восстановление сохранённого загаданного числа
        if (mSettings.contains(CHISLO0)&&mSettings.getString(CHISLO0, "")!="") {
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
        	// A resumed game skips new_game, so the undo button, hint buttons and digit row are
        	// shown here directly.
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
    		p6.setVisibility(View.VISIBLE);
    		p6.setEnabled(true);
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
    		randomIndex10 = secretDigits.get(9).toString();
    		
    		// Same position mapping as in new_game; the hints depend on it.
    		rand1 = secretDigits.get(0);
    		rand2 = secretDigits.get(1);
    		rand3 = secretDigits.get(2);
    		rand4 = secretDigits.get(9);
    		rand5 = secretDigits.get(3);
    		rand5a = secretDigits.get(4);
    		rand6 = secretDigits.get(5);
    		rand7 = secretDigits.get(6);
    		rand8 = secretDigits.get(7);
    		rand9 = secretDigits.get(8);
    		
			// The typed guess is not saved, so a resumed game starts with empty slots and an empty
			// chisla.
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
		} else { b_new.setVisibility(View.VISIBLE);}
		//dbBase
    	dbHelper = new DBHelper(this);
		// Rebuilds the on-screen history from every saved row of mytable, in the order the query
		// returns them. A resumed game therefore shows its earlier guesses with their counts.
		Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mykoroviIndex = c.getColumnIndex("mykorovi");
			int mybikiIndex = c.getColumnIndex("mybiki");
			do {
				makeTagGUI(c.getString(mychisloIndex), 
					c.getString(mykoroviIndex), 
					c.getString(mybikiIndex));
			} while (c.moveToNext());
		}
		c.close();
		dbHelper.close();
		//dbBase
		dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "9b");
    	// scoreText is only set when a saved score exists above; the player row matched by name is
    	// given level "9b".
    	cv2.put("moneyrezalt", scoreText);
    	// Updates only rows whose namerezalt equals the saved name; when there is no such row,
    	// nothing changes.
    	db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
    	dbHelper2.close();
	}
	/**
	 * Puts the tapped digit into the first empty slot, checking from slot 1, and records it in
	 * chisla. For slots 2 to 10, a digit already in chisla is refused and Raznie is shown; when
	 * all ten slots are full, Start_G is shown instead. A successful tap sets the pressed button's
	 * visibility to -1. The start button becomes VISIBLE only once the re-read caches show ten
	 * filled slots.
	 */
	public View.OnClickListener cifra = new View.OnClickListener() {
        public void onClick(View v) {
            // Typing begins a guess, so the new-game button's visibility is set to -1.
            b_new.setVisibility(-1);
            String lolo = ((Button) v).getText().toString();
            v.setAnimation(knopki);
            // Slot 1 needs no duplicate test, because chisla is empty whenever slot 1 is: the
            // remove button, start and new_game all clear it at that point.
            if (c1 == ".") {
        		chislo1.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c2 == "." && !(chisla.contains(lolo))) {
        		chislo2.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c3 == "." && !(chisla.contains(lolo))) {
        		chislo3.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c4 == "." && !(chisla.contains(lolo))) {
        		chislo4.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c5 == "." && !(chisla.contains(lolo))) {
        		chislo5.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c6 == "." && !(chisla.contains(lolo))) {
        		chislo6.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c7 == "." && !(chisla.contains(lolo))) {
        		chislo7.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c8 == "." && !(chisla.contains(lolo))) {
        		chislo8.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c9 == "." && !(chisla.contains(lolo))) {
        		chislo9.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c10 == "." && !(chisla.contains(lolo))) {
        		chislo10.setText(lolo);
        		chisla.add(lolo);
        		proba.setText("");
        		v.setVisibility(-1);
            }
            else if (c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != "." && c7 != "." && c8 != "." && c9 != "." && c10 != ".") {
        		proba.setText(R.string.Start_G);
            }
            else {
            	proba.setText(R.string.Raznie);
			}
            // Re-read after the change, so the next click and the remove button see the current
            // slots.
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
    		if (c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != "." && c7 != "." && c8 != "." && c9 != "." && c10 != "."){
    			b_start.setVisibility(View.VISIBLE);
    		}
    		// start disables itself on each submit; enabling it here lets the next full guess be
    		// submitted.
    		b_start.setEnabled(true);
        }
    };
    /**
     * Finds the digit button whose label equals NemberKnopka and makes it VISIBLE again. At most
     * one button can match, and a "." or any other unknown label changes nothing.
     */
    public void AllKnopki(String NemberKnopka){
    	if (b0.getText().toString().equals(NemberKnopka)) {
    		b0.setVisibility(View.VISIBLE);
    		}
    	else if (b1.getText().toString().equals(NemberKnopka)) {
    		b1.setVisibility(View.VISIBLE);
    		}
    	else if (b2.getText().toString().equals(NemberKnopka)) {
    		b2.setVisibility(View.VISIBLE);
    		}
    	else if (b3.getText().toString().equals(NemberKnopka)) {
    		b3.setVisibility(View.VISIBLE);
    		}
    	else if (b4.getText().toString().equals(NemberKnopka)) {
    		b4.setVisibility(View.VISIBLE);
    		}
    	else if (b5.getText().toString().equals(NemberKnopka)) {
    		b5.setVisibility(View.VISIBLE);
    		}
    	else if (b6.getText().toString().equals(NemberKnopka)) {
    		b6.setVisibility(View.VISIBLE);
    		}
    	else if (b7.getText().toString().equals(NemberKnopka)) {
    		b7.setVisibility(View.VISIBLE);
    		}
    	else if (b8.getText().toString().equals(NemberKnopka)) {
    		b8.setVisibility(View.VISIBLE);
    		}
    	else if (b9.getText().toString().equals(NemberKnopka)) {
    		b9.setVisibility(View.VISIBLE);
    		}
    }
    /**
     * Starts a fresh round. It resets the slots, the guess and the counts, draws a new secret, and
     * shows the undo and hint buttons when the balance is positive; otherwise it opens the
     * out-of-money dialog. Either way, the guess history is deleted from mytable and from the
     * screen.
     */
    public View.OnClickListener new_game = new View.OnClickListener() {
        public void onClick(View v) {
        	v.setAnimation(knopki);
        	row2.setVisibility(View.VISIBLE);
        	row2.setEnabled(true);
        	row2.setAnimation(animationRow);
        	secretDigits.clear(); 
        	chisla.clear();
        	korovi=0;
        	biki=0;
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
    		// Draws digits from 0 to 9 and keeps only unseen ones until ten are held, which gives
    		// a random ordering of all ten digits. Repeated digits are retried, so the loop
    		// usually takes more than ten draws.
    		int digitCounter = 1;
    		while (digitCounter <= 10){
    				randomIndex = random.nextInt(10);
    				if (!secretDigits.contains(randomIndex))
    				{
    					secretDigits.add(randomIndex); 
    					digitCounter++;
    				}
    		}
    		// rand4 takes the last digit, position 9, while rand5 and rand5a take positions 3 and
    		// 4; the hint texts depend on this mapping.
    		rand1 = secretDigits.get(0);
    		rand2 = secretDigits.get(1);
    		rand3 = secretDigits.get(2);
    		rand4 = secretDigits.get(9);
    		rand5 = secretDigits.get(3);
    		rand5a = secretDigits.get(4);
    		rand6 = secretDigits.get(5);
    		rand7 = secretDigits.get(6);
    		rand8 = secretDigits.get(7);
    		rand9 = secretDigits.get(8);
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
    		// Only a positive balance lets the round be played. At zero or below, the secret is
    		// still drawn, but IDD is shown.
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
        		p6.setEnabled(true);
        		p6.setVisibility(View.VISIBLE);
        		p6.setAnimation(scale);
        		p1.setAnimation(scale);
        		p2.setAnimation(scale);
        		p3.setAnimation(scale);
        		p4.setAnimation(scale);
        		p5.setAnimation(scale);
        		
    			} else { showDialog(IDD);}
    		// Clears the stored history, so a later onCreate does not rebuild guesses made against
    		// an earlier secret.
    		dbHelper.getWritableDatabase().delete("mytable", null, null);
    		queryTableLayout.removeAllViews();
			dbHelper.close();
        }
    };
    /**
     * Scores the full guess in chisla against secretDigits, records it on screen and in mytable,
     * applies the win or miss outcome, and then resets the slots for the next guess. It relies on
     * chisla holding ten entries, which holds because cifra only makes the start button VISIBLE
     * after all ten slots are filled.
     */
    public View.OnClickListener start = new View.OnClickListener() {
        public void onClick(View v) {
        	// Disabled at once so that a second tap cannot score the same guess twice; cifra
        	// enables it again.
        	b_start.setEnabled(false);
        	attempts++;
        	v.setAnimation(knopki);
        	// Every digit button is made VISIBLE again for typing the next guess.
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
    		// быки: цифры на своих местах
    		for (int i=0;i<=9;i++){
    			String ww1 = secretDigits.get(i).toString();
    			String ww2 = chisla.get(i).toString();
    			if (ww1.equals(ww2)) {
    				biki++;
    			}
    	     }
    		// коровы: цифры, которые есть в загаданном числе
    		for (int j=0;j<=9;j++){
        		for (int k=0;k<=9;k++){
        			String ww3 = secretDigits.get(k).toString();
        			String ww4 = chisla.get(j).toString();
        			if (ww3.equals(ww4)) {
        				korovi++;
        				k=9;
        			}
        	    } 
    		}
    		// The secret as one string, such as "0123456789"; IDD_PORAGENIE shows it after a loss.
    		chislo = randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7+randomIndex8+randomIndex9+randomIndex10;
    		b_start.setVisibility(-1);
    		// The history row shows the guess, then korovi, then biki, the same order that
    		// makeTagGUI and mytable use.
    		makeTagGUI(c1+c2+c3+c4+c5+c6+c7+c8+c9+c10, Integer.toString(korovi), Integer.toString(biki));
    		ContentValues cv = new ContentValues();
    		String mychislo  = c1+c2+c3+c4+c5+c6+c7+c8+c9+c10;
    		String mykorovi = Integer.toString(korovi);
    		String mybiki  = Integer.toString(biki);
    		SQLiteDatabase db = dbHelper.getWritableDatabase();
    		cv.put("mychislo", mychislo);
    		cv.put("mykorovi", mykorovi);
    		cv.put("mybiki", mybiki);
    		// Each scored guess is stored, so onCreate can rebuild the history if the screen is
    		// reopened mid-game.
    		db.insert("mytable", null, cv);
    		dbHelper.close();
    		// Ten bulls means every position matches, so the guess equals the secret.
    		if (biki==10){
    			b_new.setEnabled(true);
    			b_new.setTextColor(getResources().getColor(R.color.chernii));
    			kartina.setImageResource(R.drawable.my_safe2);
        		row2.setVisibility(-1);
        		money2a.setVisibility(View.VISIBLE);
        		money2a.startAnimation(mon);
    	    	// For example, a balance of 650 becomes 1650.
    	    	ochki=ochki+1000;
    	    	proba.setText("+1000$!");
    	    	scoreView.setText(Integer.toString(ochki));
    			b_start.setVisibility(-1);
    			b_remove.setVisibility(-1);
    			b_new.setVisibility(View.VISIBLE);
        		if (muz==0){
        			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Playback volume is the music stream's current level as a fraction of its
                    // maximum; for example, 9 of 15 gives 0.6 on both channels.
                    float leftVolume = curVolume/maxVolume;             
                    float rightVolume = curVolume/maxVolume;
                    int priority = 1;
                    int no_loop = 0;
                    float normal_playback_rate = 1f;
                    soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
        		}
        		SharedPreferences.Editor ch0 = mSettings.edit();
    			// clear() drops the ten saved secret digits along with everything else, so the
    			// next launch of this screen does not resume the solved game; only score, name and
    			// the next level "10" are kept.
    			ch0.clear();
    			scoreText = scoreView.getText().toString();
    			ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
    			ch0.putString(APP_PREFERENCES_IMJA, imja);
    			ch0.putString(APP_PREFERENCES_LEVEL, "10");
    			ch0.commit();
    			// The balance that tour 2 starts again from after a loss.
    			SharedPreferences.Editor tyr = getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE).edit();
    			tyr.putString(APP_PREFERENCES_TYR1, scoreText);
    			tyr.commit();
    			pobeda = true;
    			// onClear empties mytable, so the solved game's history is not loaded again.
    			onClear();
    			showDialog(IDD_VICTORY);
    		} else{
    				if (muz==0){
            			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        float leftVolume = curVolume/maxVolume;
                        float rightVolume = curVolume/maxVolume;
                        int priority = 1;
                        int no_loop = 0;
                        float normal_playback_rate = 1f;
                        soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
            		}
    				money.setVisibility(View.VISIBLE);
    				money.startAnimation(mon2);
    				// For example, from the default 150, one miss gives -200, which triggers the
    				// loss branch below. From 1000, the balance goes to 650, then 300, then -50 on
    				// the third miss.
    				ochki=ochki-350;
    				proba.setText("-350$!");
    				// attempts counts submitted guesses; on the 4th, 8th and 12th guess the music
    				// service is started, but only while sound is on (muz 0).
    				if((attempts==4||attempts==8||attempts==12)&&muz==0) Muzik();
    				// At zero or below, the round ends. Controls are disabled, preferences keep
    				// only score, name and level, the rezalt row is updated, and the answer dialog
    				// opens.
    				if (ochki<=0) {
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
    	    			// Same wipe as on a win, but the level stays "9b" so the player comes back
    	    			// to this level.
    	    			ch0.clear();
    	    			scoreText = Integer.toString(ochki);
    	    			ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
    	    			ch0.putString(APP_PREFERENCES_IMJA, imja);
    	    			ch0.putString(APP_PREFERENCES_LEVEL, "9b");
    	    			ch0.commit();
    	    			ContentValues cv2 = new ContentValues();
    	    			SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
    	    			cv2.put("yrovenrezalt", "9b");
    	    			cv2.put("moneyrezalt", scoreText);
    	    			cv2.put("namerezalt", imja);
    	    			// namerezalt is set to the same name it is matched on, so the row's name
    	    			// stays the same.
    	    			db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
    	    			dbHelper2.close();
    	    			showDialog(IDD_PORAGENIE);
    					}
    				scoreView.setText(Integer.toString(ochki));
    				}
				// Runs after both outcomes. The score shown in scoreView and the name are saved
				// again, after the clears above, and then the slots and chisla are emptied for the
				// next guess.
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
         * Shows the hint label followed by the sum of secret positions 0 and 2; a secret starting
         * 5,2,8 gives 13.
         */
        public View.OnClickListener p_1 = new View.OnClickListener() {
        	public void onClick(View v) {
        		random_string = String.valueOf(rand1+rand3);
        		podskazka.setText(R.string.sum13);
        		// The label is set from the resource and read back, so the number can be appended
        		// after it with a space; the other hints work the same way.
        		String get = podskazka.getText().toString();
        		podskazka.setText(get+" "+random_string);
        	}
        };
        /**
         * Product of positions 1 and 3; digits 2 and 7 there give 14.
         */
        public View.OnClickListener p_2 = new View.OnClickListener() {
        	public void onClick(View v) {
        		random_string2 = String.valueOf(rand2*rand5);
        		podskazka.setText(R.string.pr24);
        		String get = podskazka.getText().toString();
        		podskazka.setText(get+" "+random_string2);
        	}
        };
        /**
         * Product of positions 0 and 9, since rand4 holds the last digit; a zero at either
         * position gives 0.
         */
        public View.OnClickListener p_3 = new View.OnClickListener() {
        	public void onClick(View v) {
        		random_string3 = String.valueOf(rand1*rand4);
        		podskazka.setText(R.string.pr1p);
        		String get = podskazka.getText().toString();
        		podskazka.setText(get+" "+random_string3);
        	}
        };
        /**
         * Product of positions 2 and 4, through rand3 and rand5a.
         */
        public View.OnClickListener p_4 = new View.OnClickListener() {
        	public void onClick(View v) {
        		random_string5 = String.valueOf(rand3*rand5a);
        		podskazka.setText(R.string.pr35);
        		String get = podskazka.getText().toString();
        		podskazka.setText(get+" "+random_string5);
        	}
        };
        /**
         * Sum of positions 5 and 6, through rand6 and rand7.
         */
        public View.OnClickListener p_5 = new View.OnClickListener() {
        	public void onClick(View v) {
        		random_string4 = String.valueOf(rand6+rand7);
        		podskazka.setText(R.string.sum67);
        		String get = podskazka.getText().toString();
        		podskazka.setText(get+" "+random_string4);
        	}
        };
        /**
         * Product of positions 7 and 8, through rand8 and rand9.
         */
        public View.OnClickListener p_6 = new View.OnClickListener() {
        	public void onClick(View v) {
        		random_string6 = String.valueOf(rand8*rand9);
        		podskazka.setText(R.string.pr89);
        		String get = podskazka.getText().toString();
        		podskazka.setText(get+" "+random_string6);
        	}
        };
        /**
         * Flips muz between 0 and 1, stops or starts the MyService2 music service to match, and
         * swaps the button's background.
         */
        public View.OnClickListener stop_muzik = new View.OnClickListener() {
        	public void onClick(View v) {
        		if (muz==0){
		        	NoMuzik();
		        	muz=1;
		        	stop.setBackgroundResource(R.drawable.zvyk2);
        		} else {
        			Muzik();
		        	muz=0;
		        	stop.setBackgroundResource(R.drawable.zvyk1);
        		}
		}
        };
        /**
         * Builds each of the three dialogs the first time its id is shown; the activity then keeps
         * the built dialog for that id. None of them can be cancelled, so the player has to pick a
         * button.
         */
        protected Dialog onCreateDialog(int id) {
        	Dialog dialog = null;
    	    switch (id) {
    	    case IDD:
	        	AlertDialog.Builder ad = new AlertDialog.Builder(this);
		    	ad.setTitle(R.string.soobshenie);
		    	ad.setMessage(R.string.money_no);
		    	// Stops the music, opens the Pay screen and ends this one.
		    	ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						NoMuzik();
						Intent intent_pay = new Intent(Chislo9b.this, Pay.class);
						startActivity(intent_pay);
					    finish();
					}
				});
		    	// Restart: wipes mysettings except the name, sets the balance to "100", clears the
		    	// history and opens ChisloN.
		    	ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
		    	      public void onClick(DialogInterface dialog, int arg1) {
		    	    	 SharedPreferences.Editor ch0 = mSettings.edit();
		    	 		 ch0.clear();
		    	 		 ch0.putString(APP_PREFERENCES_IMJA, imja);
		    	 		 ch0.putString(APP_PREFERENCES_OCHKO, "100");
		    	 		 ch0.commit();
		    	 		 dbHelper.getWritableDatabase().delete("mytable", null, null);
		    	 		 dbHelper.close();
		    	 		 Chislo9b.this.finish();
		    	 		 Intent intent = new Intent(Chislo9b.this,ChisloN.class);
		    	    	 startActivity(intent);
		    	      }
		    	    });
		    	ad.setCancelable(false);
		    	dialog = ad.create();
    	      break;
    	    case IDD_VICTORY:
    	    	AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
        		ad2.setTitle(R.string.victory);
        		ad2.setMessage(R.string.pozdravlenie);
    	    	ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    					dbHelper.getWritableDatabase().delete("mytable", null, null);
    					dbHelper.close();
    					NoMuzik();
    					mon.cancel();
    					animationRow.cancel();
    					mon2.cancel();
    					knopki.cancel();
    					soundPool.release();
    					// A win moves on to Chislo10, the first level of tour 2, after clearing the
    					// history and releasing the sounds.
    					Intent intent = new Intent(Chislo9b.this, Chislo10.class);
    					finish();
    					startActivity(intent);
    				}
    			});
    	    	ad2.setCancelable(false);
    	    	dialog = ad2.create();
    	    	break;
    	    case IDD_PORAGENIE:
    	    	AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
        		ad3.setTitle(R.string.otvet);
        		// chislo is the secret string built in start, and this message is fixed when the
        		// dialog is first built.
        		ad3.setMessage(chislo);
    	    	ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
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
    					// After the answer, the money dialog offers payment or a restart.
    					showDialog(IDD);
    				}
    			});
    	    	ad3.setCancelable(false);
    	    	dialog = ad3.create();
        	}
    	    return dialog;
    	  }
    /**
     * Inflates one popitki row without attaching it, fills the guess, korovi and biki columns from
     * tag1, tag2 and tag3, and appends the row to queryTableLayout. addView does the attaching,
     * which is why inflate is passed false.
     */
    private void makeTagGUI(String tag1, String tag2,String tag3) {
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
		  
		chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1);
	    
		ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
		ygadano.setText(tag2);
	    
		tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3);
		  
		queryTableLayout.addView(newTagView);
		}
    /**
     * Starts the MyService2 music service; NoMuzik ends it with stopService.
     */
    public void Muzik(){
    	startService(new Intent(this, MyService2.class));
    }
    public void NoMuzik(){
    	stopService(new Intent(this, MyService2.class));
    }
    /**
     * Back saves through Domoi1, which finishes this screen, and then opens QuizMenuActivity.
     */
    public void onBackPressed() {
        	Domoi1();
        	Intent intent = new Intent(this, QuizMenuActivity.class);
     		startActivity(intent);
    }
    /**
     * Saves an unfinished game. When the game is not won and the balance is positive, the secret
     * digits and level "9b" go to mysettings, and the rezalt row gets the level and scoreText. It
     * then stops the music and animations, releases the sound pool and finishes. It is called from
     * back, onStop and onDestroy, so a single exit can run it more than once.
     */
    public void Domoi1(){
        	if (!pobeda && ochki > 0){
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
        		ch0.putString(APP_PREFERENCES_LEVEL, "9b");
        		ch0.commit();
        		dbHelper2 = new DBHelper2(this);
        		ContentValues cv2 = new ContentValues();
        		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        		cv2.put("yrovenrezalt", "9b");
            	cv2.put("moneyrezalt", scoreText);
            	db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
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
     * Opens the local database myDB, whose table mytable keeps the scored guesses of the current
     * game as text: the guess, korovi and biki. start writes the rows and onCreate reads them
     * back, and every path that ends or replaces a game deletes them all.
     */
    class DBHelper extends SQLiteOpenHelper {

	    public DBHelper(Context context) {
	      super(context, "myDB", null, 1);
	    }
	
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	      db.execSQL("create table mytable ("
	          + "id integer primary key autoincrement," + "mychislo text,"
	          + "mykorovi text," + "mybiki text" + ");");
	    }
	
	    /**
	     * Runs only when the version passed to the constructor rises above the stored one. With
	     * version 1 and an empty body, the schema stays as onCreate made it.
	     */
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
	    }
	  }
    /**
     * Player results: name, level reached and money, all as text. This activity only updates rows by
     * name and never inserts them.
     */
    class DBHelper2 extends SQLiteOpenHelper {

	    public DBHelper2(Context context) {
	      super(context, "myDB2", null, 1);
	    }
	
	    @Override
	    public void onCreate(SQLiteDatabase db2) {
	      db2.execSQL("create table rezalt ("
	          + "id integer primary key autoincrement," + "namerezalt text,"
	          + "yrovenrezalt text," + "moneyrezalt text" + ");");
	    }
	
	    @Override
	    public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
	
	    }
	  }
	/**
	 * Deletes all saved guesses and closes the helper; it is used after a solve.
	 */
	public void onClear() {
		  dbHelper.getWritableDatabase().delete("mytable", null, null);
		  dbHelper.close();
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chislo, menu);
	    // setIntent makes choosing the help item start the Pravila activity.
	    MenuItem help_menu_item = menu.findItem(R.id.help_menu_item);
	    help_menu_item.setIntent(new Intent(this, Pravila.class));
		return true;
	}
	}
