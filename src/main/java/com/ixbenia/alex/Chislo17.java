/*
 * Runs one level of a number-guessing game in which the player tries to open a safe by guessing a
 * hidden nine-digit code. The player builds a guess with the digit buttons, submits it, and sees
 * how many positions match; each miss costs 3000 and a full match adds 100000 and moves on to the
 * next level's activity. Optional hint buttons show products or a sum of chosen secret digits. The
 * score, player name, level and an unfinished secret code are kept in shared preferences.
 * Submitted guesses are stored in the "myDB" table so the guess list is rebuilt when the screen is
 * reopened, and the player's level and score are written to a results table in "myDB2".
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

public class Chislo17 extends Activity {
	
	/**
	 * Preferences file holding the score, player name, level and, while a round is unfinished, the
	 * nine secret digits under the CHISLO0 to CHISLO8 keys.
	 */
	SharedPreferences mSettings;
	SharedPreferences mSettings2;

	/**
	 * Preference file names and keys; TYR1 is read from the second file to get the score that a
	 * restart begins with.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES2 = "mysettings2";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String APP_PREFERENCES_LEVEL = "level";
	public static final String APP_PREFERENCES_TYR1 = "all";
	
	/**
	 * Keys under which Domoi1 saves each of the nine secret digits and onCreate reads them back,
	 * in order, from first to ninth.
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
	
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	
	private LayoutInflater inflater;
	private LinearLayout queryTableLayout;
    private TextView chislo_x;
    private TextView tochno;
    View newTagView;
	
	/**
	 * Current score; it stays at 100 unless onCreate restores a saved score. Starting from 100,
	 * the first miss gives 100 - 3000 = -2900 and ends the game.
	 */
	public Integer ochki = 100;
	/**
	 * Number of guesses submitted in this activity instance; on a miss, values 4, 8, 12 and 16
	 * restart the background music while sound is on.
	 */
	public Integer attempts = 0;
	/**
	 * Sound switch: 0 means sound on and 1 means off; stop_muzik flips it, and the effect sounds
	 * and music restarts check it.
	 */
	public Integer muz = 0;
	SoundPool soundPool;
	/**
	 * Keys in soundPoolMap for the success and failure sounds; the same values are passed to
	 * soundPool.play.
	 */
	int soundID1 = 1;
    int soundID2 = 2;
    HashMap<Integer, Integer> soundPoolMap;

	private ImageView kartina;
	private TextView scoreView;
	private TextView podskazka;
	private TextView proba;
	
	private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9;
	private TextView chislo1, chislo2, chislo3, chislo4, chislo5, chislo6, chislo7, chislo8, chislo9;
	private TableRow row2;
	/**
	 * Cached text of the nine entry slots, refreshed after every change; cifra reads it to find
	 * the first slot still showing the "." placeholder and to build the submitted guess string.
	 */
	private String c1, c2, c3, c4, c5, c6, c7, c8, c9;
	private Button b_remove, b_start, b_new, stop;
	private ImageView money, money2a;
	private Animation mon, mon2, animationRow;
	private Animation scale, knopki;
	
	private Random random;
	/**
	 * The nine secret digits, each from 0 to 9 and with repeats allowed, in position order.
	 */
	private List<Integer> secretDigits;
	/**
	 * Digits the player has entered, in slot order; b_remove and cifra keep its size equal to the
	 * number of filled slots.
	 */
	private List<String> chisla;
	private int randomIndex;
	
	private String chislo;
	/**
	 * String forms of the secret digits; Domoi1 saves them and the start handler joins them into
	 * the answer shown on game over.
	 */
	private String randomIndex1, randomIndex2, randomIndex3, randomIndex4, randomIndex5, randomIndex6, randomIndex7, randomIndex8, randomIndex9;
	private String random_string, random_string2, random_string3, random_string4, random_string5, random_string6;
	/**
	 * Hint operands: rand1, rand2 and rand4 to rand8 are secret digits one to seven in order,
	 * while rand3 is the ninth digit.
	 */
	private int rand1, rand2, rand3, rand4, rand5, rand6, rand7, rand8;
	
	private String imja, scoreText;
	
	DBHelper2 dbHelper2;
	DBHelper3 dbHelper3;
	
	private Button p1, p2, p3, p4, p5, p6;
	
	/**
	 * Count of positions where the last submitted guess equals the secret digit, from 0 to 9; 9
	 * means the safe is opened.
	 */
	private int biki = 0;
	/**
	 * Dialog IDs for onCreateDialog: out of money, victory, and game over with the answer shown.
	 */
	private final int IDD=0;
	private final int IDD_VICTORY=1;
	private final int IDD_PORAGENIE=2;
	/**
	 * Set on a win so that Domoi1 stops saving the now-solved secret when the activity closes.
	 */
	Boolean pobeda = false;

	/**
	 * Wires all views and listeners, restores the score and any unfinished secret from
	 * preferences, replays the stored guess history into the list, and writes level "17" with the
	 * current score to the player's results row.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo17);
		
		queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
		inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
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
		// When the win animation mon ends, this listener changes money2a's visibility; the start
		// handler shows money2a and starts mon on a win.
		mon.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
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
		
		// Up to four streams on the music stream; the load results are kept in soundPoolMap under
		// the two sound keys.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
        soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
       
		
		// Every slot starts as the "." placeholder, which the entry logic treats as empty.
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
		random = new Random();
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();
		
		// The player name read here is the key for every results-table update and is written back
		// each time the preferences are rebuilt.
		mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_3000_100000));
		
		// Clears the last filled slot, scanning from the ninth slot backward, and removes the
		// matching list entry. For example, with three digits entered, slot three is cleared and
		// chisla index 2 is removed. When at most the first slot is filled, the first slot is
		// reset and the whole list is emptied.
		b_remove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setAnimation(knopki);
				if (chislo9.getText().toString() != ".") {
					chislo9.setText(".");
					chisla.remove(8);
				} 
				else if (chislo8.getText().toString() != ".") {
					chislo8.setText(".");
					chisla.remove(7);
				}
				else if (chislo7.getText().toString() != ".") {
					chislo7.setText(".");
					chisla.remove(6);
				}
				else if (chislo6.getText().toString() != ".") {
					chislo6.setText(".");
					chisla.remove(5);
				}
				else if (chislo5.getText().toString() != ".") {
					chislo5.setText(".");
					chisla.remove(4);
				}
				else if (chislo4.getText().toString() != ".") {
					chislo4.setText(".");
					chisla.remove(3);
				}
				else if (chislo3.getText().toString() != ".") {
					chislo3.setText(".");
					chisla.remove(2);
				}
				else if (chislo2.getText().toString() != ".") {
					chislo2.setText(".");
					chisla.remove(1);
				}
				else {
					chislo1.setText(".");
					chisla.clear();
				}
				
				// Refreshes the slot cache so that cifra's next digit goes into the slot that was
				// just freed.
				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				c3 = chislo3.getText().toString();
				c4 = chislo4.getText().toString();
				c5 = chislo5.getText().toString();
				c6 = chislo6.getText().toString();
				c7 = chislo7.getText().toString();
				c8 = chislo8.getText().toString();
				c9 = chislo9.getText().toString();
				
				// The guess is now shorter than nine digits, so the submit button is hidden until
				// cifra fills all slots again.
				b_start.setVisibility(-1);
			}
		});
		
		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);
		p5.setOnClickListener(p_5);
		p6.setOnClickListener(p_6);
		
		// Restores the saved score as both the display text and the numeric score; a value that is
		// not an integer would make parseInt throw.
		if (mSettings.contains(APP_PREFERENCES_OCHKO)){
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			 scoreText = scoreView.getText().toString();
			 ochki = Integer.parseInt(scoreText);
			 
			 SharedPreferences.Editor editor1 = mSettings.edit();
			   editor1.putString(APP_PREFERENCES_LEVEL, "");
			   // Of the two puts for the same key, the later value "17" is the one committed.
			   editor1.putString(APP_PREFERENCES_LEVEL, "17");
			   editor1.commit();
		}
		
		// Resumes an unfinished round only when a saved first digit exists; all nine keys are then
		// parsed as integers, so each must hold a number.
		if ((mSettings.contains(CHISLO0)) && (mSettings.getString(CHISLO0, "") != "")) {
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
			
			// Shows the entry row, remove button and all six hint buttons, as new_game does,
			// because the round continues without a fresh draw.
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
			
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			randomIndex5 = secretDigits.get(4).toString();
			randomIndex6 = secretDigits.get(5).toString();
			randomIndex7 = secretDigits.get(6).toString();
			randomIndex8 = secretDigits.get(7).toString();
			randomIndex9 = secretDigits.get(8).toString();
			
			// Rebuilds the hint operands with the same index mapping as new_game, so hints give
			// the same values after a restore.
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
			rand3 = secretDigits.get(8);
			rand4 = secretDigits.get(2);
			rand5 = secretDigits.get(3);
			rand6 = secretDigits.get(4);
			rand7 = secretDigits.get(5);
			rand8 = secretDigits.get(6);
			
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");
			chislo8.setText(".");
			chislo9.setText(".");
			
			// Resets the slot cache so that cifra starts filling from the first slot.
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			c9 = chislo9.getText().toString();
		}
		else {
			b_new.setVisibility(View.VISIBLE);
		}
		
		// Each stored row is one earlier guess with its match count; replaying them rebuilds the
		// on-screen history in insertion order.
		dbHelper3 = new DBHelper3(this);
		Cursor c = dbHelper3.getWritableDatabase().query("mytable", null, null, null, null, null, null);
		
		if (c.moveToFirst()) {
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mybikiIndex = c.getColumnIndex("mybiki");
		
		do {
			makeTagGUI(c.getString(mychisloIndex), c.getString(mybikiIndex));
		} while (c.moveToNext());
		}
		
		c.close();
		dbHelper3.close();
		
	
		
		// Writes level "17" and the restored score text to the results row whose name matches
		// imja; a name with no row changes nothing.
		dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		
		cv2.put("yrovenrezalt", "17");
		cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
		
		dbHelper2.close();
	}
	
	
	
	/**
	 * Builds the three game dialogs; none can be cancelled, so the player must pick a button.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog = null;
	    switch (id) {
	     case IDD:
	    	 AlertDialog.Builder ad = new AlertDialog.Builder(this);
	    	 
	    	 ad.setTitle(R.string.soobshenie);
	    	 ad.setMessage(R.string.money_no2);
			
			 // Stops the music and opens the payment screen, closing this level.
			 ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					NoMuzik();
				    Intent intent_pay = new Intent(Chislo17.this, Pay.class);
				    startActivity (intent_pay);
				    finish();
				}
			});
			
			// Restart: rebuilds the preferences so they hold only the name and the score from the
			// second preference file, dropping the level and any saved secret, then clears the
			// guess history and opens Chislo10.
			ad.setNegativeButton(R.string.again_start , new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mSettings2 = getSharedPreferences(APP_PREFERENCES2, MODE_PRIVATE);
					String mon1 = mSettings2.getString(APP_PREFERENCES_TYR1, "");
					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_OCHKO, mon1);
					ch0.commit();
					dbHelper3.getWritableDatabase().delete("mytable", null, null);
					dbHelper3.close();
				    finish();
				    Intent intent = new Intent(Chislo17.this, Chislo10.class);
					startActivity (intent);
				}
			});
			
			 ad.setCancelable(false);
			 alertDialog = ad.create();	     
	    	
	    	break;
	    	
	   
	    case IDD_VICTORY:
	    	AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
	    	
	    	ad2.setTitle(R.string.victory);
	    	ad2.setMessage(R.string.pozdravlenie);
			
	    	// Clears the guess history, stops the music and animations, releases the sounds and
	    	// moves on to Chislo18.
	    	ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dbHelper3.getWritableDatabase().delete("mytable", null, null);
					dbHelper3.close();
					NoMuzik();
					mon.cancel();
					animationRow.cancel();
					mon2.cancel();
					knopki.cancel();
				    soundPool.release();
					Intent intent = new Intent(Chislo17.this, Chislo18.class);
					finish();
				    startActivity (intent);
				}
			});
	    	
	    	ad2.setCancelable(false);
	    	alertDialog = ad2.create(); 
	    	
	    	break;
	    	
	    case IDD_PORAGENIE:
	    	AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
	    	
	    	ad3.setTitle(R.string.otvet);
	    	// The message is the answer string that the start handler builds before it shows this
	    	// dialog.
	    	ad3.setMessage(chislo);
			
	    	ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// After the answer is shown, the entry row is hidden and the history is
					// cleared, then the out-of-money dialog offers to pay or restart.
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
			});
	    	
	    	ad3.setCancelable(false);
	    	alertDialog = ad3.create(); 
	    	
	    	break;
	    	
	    }
	    return alertDialog;
	  }
	
	/**
	 * Saves or tidies up through Domoi1, which also finishes this activity, then opens the quiz
	 * menu.
	 */
	@Override
	public void onBackPressed() {
		
	    Domoi1();
	    Intent intent = new Intent(this, QuizMenuActivity.class);
	    startActivity (intent);	   
	    
	  }
	
	
	/**
	 * Digit-button handler: puts the pressed button's text into the first slot whose cached text
	 * is the placeholder and appends it to chisla. When all nine are filled, it shows the Start_G
	 * prompt instead.
	 */
	public View.OnClickListener cifra = new View.OnClickListener() {
		public void onClick(View v) {
			// Hides the new-game button once entry begins.
			b_new.setVisibility(-1);
			
			String x = ((Button)v).getText().toString();
			v.setAnimation(knopki);
			
			if (c1 == ".") {
				chislo1.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c2 == ".") {
				chislo2.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c3 == ".") {
				chislo3.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c4 == ".") {
				chislo4.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c5 == ".") {
				chislo5.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c6 == ".") {
				chislo6.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c7 == ".") {
				chislo7.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c8 == ".") {
				chislo8.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			else if (c9 == ".") {
				chislo9.setText(x);
				chisla.add(x);
				proba.setText("");
			}
			
			else if (((c1 != ".") && (c2 != ".") && (c3 != ".") && (c4 != ".") && (c5 != ".") && (c6 != ".") && (c7 != ".") && (c8 != ".") && (c9 != "."))) {
				proba.setText(R.string.Start_G);
			}
			
			
			// Refreshes the cache after the change, so the next press moves on to the next slot.
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			c9 = chislo9.getText().toString();
			
			// The submit button becomes visible only when all nine slots are filled, because the
			// start handler reads nine entries from chisla.
			if ((c1 != ".") && (c2 != ".") && (c3 != ".") && (c4 != ".") && (c5 != ".") && (c6 != ".") && (c7 != ".") && (c8 != ".") && (c9 != ".")) {
				b_start.setVisibility(View.VISIBLE);
			}
			
			b_start.setEnabled(true);
			
			
		
		}				
	};
	
	/**
	 * Starts a fresh round: resets the view and slots, draws a new secret, sets the hint operands,
	 * and clears the stored and displayed guess history.
	 */
	public View.OnClickListener new_game = new View.OnClickListener() {
		public void onClick(View v) {
			v.setAnimation(knopki);
			
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			row2.setAnimation(animationRow);
			
			// Drops the previous secret and entry, so the loop below refills the secret from an
			// empty list.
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
			
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			c9 = chislo9.getText().toString();
			
			// Always runs nine times, so secretDigits holds exactly nine entries for the
			// get(0) to get(8) calls below.
			for (int digitCounter = 1; digitCounter <= 9; digitCounter++) {
				
				// nextInt(10) gives 0 to 9, so each secret position is a single digit and digits
				// may repeat.
				randomIndex = random.nextInt(10);
				secretDigits.add(randomIndex);	
				
			}
			
			// rand3 takes index 8, the ninth digit, while the other operands follow indexes 0 to 6
			// in order.
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
			rand3 = secretDigits.get(8);
			rand4 = secretDigits.get(2);
			rand5 = secretDigits.get(3);
			rand6 = secretDigits.get(4);
			rand7 = secretDigits.get(5);
			rand8 = secretDigits.get(6);
			
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			randomIndex3 = secretDigits.get(2).toString();
			randomIndex4 = secretDigits.get(3).toString();
			randomIndex5 = secretDigits.get(4).toString();
			randomIndex6 = secretDigits.get(5).toString();
			randomIndex7 = secretDigits.get(6).toString();
			randomIndex8 = secretDigits.get(7).toString();
			randomIndex9 = secretDigits.get(8).toString();
			
			// A round can only be played with a positive score; otherwise the out-of-money dialog
			// is shown right away.
			if (ochki>0) {
				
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
				
				
			}
			else {
				
				showDialog(IDD);
			}
			
			// sqlite
			dbHelper3.getWritableDatabase().delete("mytable", null, null);
			dbHelper3.close();
			// Removes the old guess rows from the screen to match the emptied table.
			queryTableLayout.removeAllViews();
			queryTableLayout.clearDisappearingChildren();
			
			
		}				
	};
	
	/**
	 * Submit handler. It counts matching positions, records the guess on screen and in the
	 * database, then applies the win or the miss penalty, saves the score and clears the entry for
	 * the next guess.
	 */
	public View.OnClickListener start = new View.OnClickListener() {
		public void onClick(View v) {
			
			// Disabled until cifra enables it again, so one guess cannot be submitted twice.
			b_start.setEnabled(false);
			attempts++;
			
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
			
				
			    // Position-by-position comparison of the digit strings: both lists are read at
			    // indexes 0 to 8, so both must hold nine entries. For example, secret 123456789
			    // and guess 123000789 give 6.
			    for (int i = 0; i <= 8 ; i++ ) {
				String ww1 = secretDigits.get(i).toString();
				String ww2 = chisla.get(i).toString();
				
				    if (ww1.equals(ww2)) {
					biki++;
				    }
				
			    }
			    // The full answer string, shown by the game-over dialog.
			    chislo = randomIndex1 + randomIndex2 + randomIndex3
			    		+ randomIndex4 + randomIndex5 + randomIndex6 + randomIndex7 + randomIndex8 + randomIndex9;
			   
			    b_start.setVisibility(-1);
			    
			    // Adds the guess and its match count to the on-screen history and then stores the
			    // same pair in mytable, so onCreate can replay it.
			    makeTagGUI(c1 + c2 + c3
			    		+ c4 + c5 + c6 + c7 + c8 + c9, Integer.toString(biki));
			   
			    ContentValues cv = new ContentValues();
			    
			    String mychislo = c1 + c2 + c3
			    		+ c4 + c5 + c6 + c7 + c8 + c9;
			    
			    String mybiki =  Integer.toString(biki);
			    
			    SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
			    
			    cv.put("mychislo", mychislo);
			    cv.put("mybiki", mybiki);

				db3.insert("mytable", null, cv);
				dbHelper3.close();
				
				// VICTORY
			  
			  if (biki==9) {
				  
				  // Win branch: shows the open safe and coin animation, adds 100000 to the score
				  // and puts the new-game button back.
				  b_new.setEnabled(true);
				  b_new.setTextColor(getResources().getColor(R.color.chernii));
				  kartina.setImageResource(R.drawable.my_safe2);
				  row2.setVisibility(-1);
				  money2a.setVisibility(View.VISIBLE);
				  money2a.startAnimation(mon);
				  ochki+=100000;
				  proba.setText("+100000$!");	
				  scoreView.setText(Integer.toString(ochki));
				  b_start.setVisibility(-1);
				  b_remove.setVisibility(-1);
				  b_new.setVisibility(View.VISIBLE);
				  
				  if (muz==0) {
				  AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		            float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		            // Plays at the music stream's current share of its maximum on both sides, for
		            // example 6 / 15 = 0.4.
		            float leftVolume = curVolume / maxVolume;
		            float rightVolume = curVolume / maxVolume;
		            int priority = 1;
		            int no_loop = 0;
		            float normal_playback_rate = 1f;

		            soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
				  }
				  
				  
				  // Rebuilds the preferences with only level "18", the new score and the name, so
				  // no saved secret survives the win.
				  SharedPreferences.Editor ch0 = mSettings.edit();
				  ch0.clear();
				  scoreText = scoreView.getText().toString();
				  ch0.putString(APP_PREFERENCES_LEVEL, "18");
				  ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				  ch0.putString(APP_PREFERENCES_IMJA, imja); 
				  ch0.commit();
				  
				  // Marks the win before the history is cleared and the victory dialog is shown,
				  // so Domoi1 will not save the secret again.
				  pobeda = true;
				  onClear();
				  showDialog(IDD_VICTORY);
			  }
			  else {
				  
				  if (muz==0) {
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
				  
				  // Miss branch: plays the failure sound and coin animation and takes 3000 off the
				  // score. From a score of 10000, the misses go 7000, 4000, 1000, then -2000,
				  // which ends the game.
				  money.setVisibility(View.VISIBLE);
				  money.startAnimation(mon2);
				  ochki-=3000;
				  proba.setText("-3000$!");	
				  // Restarts the background music on the 4th, 8th, 12th and 16th submission, but
				  // only while sound is on.
				  if ((attempts==4||attempts==8||attempts==12||attempts==16)&&(muz==0)) { Muzik();}
				  
				  // Game over: hides the entry controls, disables the hints and rebuilds the
				  // preferences with the score, name and level "17" only, dropping any saved
				  // secret.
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
					  ch0.clear();
					  scoreText = Integer.toString(ochki);
					  ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					  ch0.putString(APP_PREFERENCES_IMJA, imja); 
					  ch0.putString(APP_PREFERENCES_LEVEL, "17");
					  ch0.commit();
					  
					  // Records the final score and level "17" in the player's results row before
					  // the answer dialog is shown.
					  ContentValues cv2 = new ContentValues();
					  SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
					  
					  cv2.put("yrovenrezalt", "17");
					  cv2.put("moneyrezalt", scoreText);
					  db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});								
					
						dbHelper2.close();
					  
					  showDialog(IDD_PORAGENIE); }
				  // Shows the updated score for both a normal miss and game over; the lines below
				  // save this displayed value.
				  scoreView.setText(Integer.toString(ochki));
			  }
			  
			  // Сохранение очков
			  SharedPreferences.Editor ch0 = mSettings.edit();
			  // Reading the displayed text covers both branches: the win total and the reduced
			  // score after a miss.
			  scoreText = scoreView.getText().toString();		
			  ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			  ch0.commit();
		
			  // Стирание и перезаписывание знаков цифр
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
			  
			  // Empties the entered digits so the next guess is built from the first slot again.
			  chisla.clear();
			  
			
					
		}		
	  };
	  
	  /**
	   * Hint: product of the first and second secret digits. For example, with digits 3 and 7 it
	   * shows the pr12 text followed by 21.
	   */
	  public View.OnClickListener p_1 = new View.OnClickListener() {
			public void onClick(View v) {

				random_string = String.valueOf(rand1*rand2);
				podskazka.setText(R.string.pr12);
				String hint = podskazka.getText().toString();
				podskazka.setText(hint +" "+ random_string);			
				
			}
	  };
	  /**
	   * Hint: product of the first and ninth secret digits.
	   */
	  public View.OnClickListener p_2 = new View.OnClickListener() {
			public void onClick(View v) {

				random_string2 = String.valueOf(rand1*rand3);
				podskazka.setText(R.string.pr1p);
				String hint = podskazka.getText().toString();
				podskazka.setText(hint +" "+ random_string2);			
				
			}
	  };
	  /**
	   * Hint: product of the second and third secret digits.
	   */
	  public View.OnClickListener p_3 = new View.OnClickListener() {
			public void onClick(View v) {

				random_string3 = String.valueOf(rand2*rand4);
				podskazka.setText(R.string.pr23);
				String hint = podskazka.getText().toString();
				podskazka.setText(hint +" "+ random_string3);			
				
			}
	  };
	  /**
	   * Hint: product of the fourth and fifth secret digits.
	   */
	  public View.OnClickListener p_4 = new View.OnClickListener() {
			public void onClick(View v) {

				random_string4 = String.valueOf(rand5*rand6);
				podskazka.setText(R.string.pr45);
				String hint = podskazka.getText().toString();
				podskazka.setText(hint +" "+ random_string4);			
				
			}
	  };
	  /**
	   * Hint: product of the sixth and seventh secret digits.
	   */
	  public View.OnClickListener p_6 = new View.OnClickListener() {
			public void onClick(View v) {

				random_string6 = String.valueOf(rand7*rand8);
				podskazka.setText(R.string.pr67);
				String hint = podskazka.getText().toString();
				podskazka.setText(hint +" "+ random_string6);			
				
			}
	  };
	  /**
	   * Hint: sum of the fifth and sixth secret digits, so 4 and 9 give 13.
	   */
	  public View.OnClickListener p_5 = new View.OnClickListener() {
			public void onClick(View v) {

				random_string5 = String.valueOf(rand6+rand7);
				podskazka.setText(R.string.sum56);
				String hint = podskazka.getText().toString();
				podskazka.setText(hint +" "+ random_string5);			
				
			}
	  };
	  
	  /**
	   * Toggles sound: it stops or starts the music service, flips muz and switches the button
	   * image to match.
	   */
	  public View.OnClickListener stop_muzik = new View.OnClickListener() {
			public void onClick(View v) {

				if (muz==0) {
				       NoMuzik();
				       muz=1;
				       stop.setBackgroundResource(R.drawable.zvyk2); }
				       else {
				       Muzik();
				       muz=0;	
				       stop.setBackgroundResource(R.drawable.zvyk1); }
				
			}
	  };
	  
	  /**
	   * Background music runs in MyService2, so it plays apart from this activity's SoundPool
	   * effects.
	   */
	  public void Muzik() {
	    	
	    	
	    	startService(new Intent(this, MyService2.class));	    	
	    } 
	    
	    
	    public void NoMuzik() {
	    	
	    	stopService(new Intent(this, MyService2.class));
	    }
	
/**
 * Leaves the level. If the round is neither won nor lost, it saves the secret digits, level "17"
 * and the score to preferences and the results table, so onCreate can resume the round. It then
 * stops the music and animations, releases the SoundPool and finishes the activity.
 */
public void Domoi1 () {
		
		// A lost game has a score of 0 or less, and a win sets pobeda, so only a round still in
		// play is saved.
		if (!pobeda) {
		if (ochki>0) {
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
		   ch0.putString(APP_PREFERENCES_LEVEL, "17");
		   ch0.commit();
		   
		

		   
			// A new helper is created here because this may run after other code paths have closed
			// dbHelper2.
			dbHelper2 = new DBHelper2(this);	
			
			
			ContentValues cv2 = new ContentValues();
			SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			cv2.put("yrovenrezalt", "17");
			cv2.put("moneyrezalt", scoreText);
			db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
			dbHelper2.close();
		}
		}
		   
		// Cleanup runs whether or not anything was saved; after release the SoundPool cannot play
		// again in this instance.
		NoMuzik();
		mon.cancel();
		animationRow.cancel();
		mon2.cancel();
		knopki.cancel();
	    soundPool.release();
	    finish();
	}
	
	/**
	 * Leaving the screen saves the round and finishes the activity through Domoi1.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		Domoi1();
		
	}
	/**
	 * Domoi1 is called here as well as from onStop and onBackPressed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Domoi1();
		
	}
	
	 /**
	  * Deletes every stored guess row, leaving the history table empty.
	  */
	 public void onClear() {
		    dbHelper3.getWritableDatabase().delete("mytable", null, null);
		    dbHelper3.close();

		  }
		  
	  /**
	   * Inflates the level menu and makes its help item open the rules screen.
	   */
	  @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			
			getMenuInflater().inflate(R.menu.chislo, menu);
			 menu.findItem(R.id.help_menu_item).setIntent(
			          new Intent(Chislo17.this, Pravila.class));
			return true;
		}
	  
	  /**
	   * Inflates one history row showing a guess and its match count, then appends it to the
	   * bottom of the list.
	   */
	  private void makeTagGUI(String tag1,String tag3) {
		    // Inflated with the list as parent, so the row gets the list's layout parameters, but
		    // it is not attached until addView below.
		    newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

		    chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		    chislo_x.setText(tag1);
		    
		    tochno  = (TextView) newTagView.findViewById(R.id.textView_tochno);
		    tochno.setText(tag3);

		    queryTableLayout.addView(newTagView);
		  }
	  
	  /**
	   * Opens the "myDB" database that holds the guess history for the current round; it is
	   * created on first use.
	   */
	  class DBHelper3 extends SQLiteOpenHelper {

			public DBHelper3(Context context) {
				// конструктор суперкласса
				super(context, "myDB", null, 1);
			}

			@Override
			public void onCreate(SQLiteDatabase db3) {

				

				// Both values are stored as text: the nine-character guess and the match count.
				db3.execSQL("create table mytable ("
						+ "id integer primary key autoincrement,"
						+ "mychislo text,"
						+ "mybiki text"
				        + ");");
				
			}

			/**
			 * Version 1 only, so there are no upgrade steps.
			 */
			@Override
			public void onUpgrade(SQLiteDatabase db3, int oldVersion, int newVersion) {
				
			}
		}
	  
	  /**
	   * Opens the "myDB2" database whose rezalt table holds each player's level and score. This
	   * activity only updates rows that match the player's name and never inserts one.
	   */
	  class DBHelper2 extends SQLiteOpenHelper {

			public DBHelper2(Context context) {
				// конструктор суперкласса
				super(context, "myDB2", null, 1);
			}

			@Override
			public void onCreate(SQLiteDatabase db2) {

				// Level and money are kept as text and written with the string forms used in this
				// activity.
				db2.execSQL("create table rezalt ("
						+ "id integer primary key autoincrement,"
						+ "namerezalt text,"
						+ "yrovenrezalt text,"
						+ "moneyrezalt text"
						+ ");");
				
				
			}

			@Override
			public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
				
			}
			
		}
	
}
