/*
 * Runs one level of an eight-digit code-guessing game. new_game draws eight random digits from 0
 * to 9, the cifra listener fills eight on-screen slots from the digit buttons, and start scores a
 * full guess by counting the positions where it matches the secret. Each scored guess is listed on
 * screen by makeTagGUI and stored in the SQLite table mytable, so onCreate can rebuild the list.
 * An exact match adds 25000 and leads to Chislo17, while a miss subtracts 1000; at zero or below,
 * dialogs reveal the secret and offer paying or restarting at Chislo10. Score, name, level and an
 * unfinished secret live in the "mysettings" preferences, and level and money are also written to
 * the rezalt table.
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

public class Chislo16 extends Activity {

	
	private TextView scoreView;
	/**
	 * Player's money. It starts at 100 unless onCreate finds a saved score, rises by 25000 on a
	 * solved code and falls by 1000 per miss.
	 */
	public Integer ochki = 100;
	/**
	 * Number of scored guesses since this activity was created. new_game does not reset it, so the
	 * music restarts in start count across every code played here.
	 */
	public Integer attempts = 0;
	/**
	 * Sound switch: 0 means music and effects play, and 1 means stop_muzik has turned them off.
	 */
	public Integer muz = 0;
	/**
	 * Preference file holding the score (ochko), level, player name (imja) and, between visits,
	 * the secret digits under keys "0" to "7".
	 */
	public static final String APP_PREFERENCES="mysettings";
	public static final String APP_PREFERENCES_OCHKO="ochko";
	public static final String APP_PREFERENCES_LEVEL="level";
	public static final String APP_PREFERENCES_IMJA="imja";
	SharedPreferences mSettings;
	/**
	 * Separate preference file, read only by the restart choice of the IDD dialog; its "all" value
	 * becomes the new score.
	 */
	public static final String APP_PREFERENCES2="mysettings2";
	public static final String APP_PREFERENCES_TYR1="all";
	SharedPreferences mSettings2;
	/**
	 * Keys for the eight secret digits in mysettings, index 0 first. Domoi1 writes them and
	 * onCreate reads them back.
	 */
	public static final String CHISLO0="0";
	public static final String CHISLO1="1";
	public static final String CHISLO2="2";
	public static final String CHISLO3="3";
	public static final String CHISLO4="4";
	public static final String CHISLO5="5";
	public static final String CHISLO6="6";
	public static final String CHISLO7="7";
	/**
	 * The secret code: eight Integers from 0 to 9 in slot order. Repeats are possible because each
	 * digit is drawn independently.
	 */
	private List<Integer> secretDigits;
	private Random random;
	private int randomIndex;
	/**
	 * rand1 to rand8 hold the secret digits in a shuffled order used only by the hints: rand1 is
	 * digit 0, rand2 is 1, rand3 is 7, rand4 is 2, rand5 is 3, rand6 is 4, rand7 is 5 and rand8 is
	 * 6.
	 */
	private int rand1;
	private int rand2;
	private int rand3;
	private int rand4;
	private int rand5;
	private int rand6;
	private int rand7;
	private int rand8;
	/**
	 * randomIndex1 to randomIndex8 are the secret digits as strings in slot order. They build the
	 * answer text and are what Domoi1 saves.
	 */
	private String randomIndex1;
	private String randomIndex2;
	private String randomIndex3;
	private String randomIndex4;
	private String randomIndex5;
	private String randomIndex6;
	private String randomIndex7;
	private String randomIndex8;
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
	private ImageView kartina;
	private ImageView money;
	private ImageView money2a;
	private TextView chislo_x;
	private TextView tochno;
	private TextView proba;
	private Button p1;
	private Button p2;
	private Button p3;
	private Button p4;
	private Button p5;
	private Button p6;
	/**
	 * c1 to c8 cache the eight slot texts, where "." marks an empty slot. They must be refreshed
	 * after every slot change, because cifra picks the slot to fill from these copies, not from
	 * the views.
	 */
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	private String c6;
	private String c7;
	private String c8;
	private TableRow row2;
	/**
	 * The whole secret as one eight-character string, built in start and shown as the message of
	 * the game-over dialog.
	 */
	private String chislo;
	private TextView podskazka;
	/**
	 * Digits entered for the current guess, in slot order. Index i belongs to slot i+1, and the
	 * remove button relies on this when it drops an entry.
	 */
	private List<String> chisla;
	private String random_string;
	private String random_string2;
	private String random_string3;
	private String random_string4;
	private String random_string5;
	private String random_string6;
	private Animation mon;
	private Animation mon2;
	private Animation animationRow;
	private Animation scale;
	private Animation knopki;
	private LinearLayout queryTableLayout;
	SoundPool soundPool; // объект SoundPool
	HashMap<Integer, Integer> soundPoolMap;
	private String imja;
	private String scoreText;
	int soundID1=1;
	int soundID2=2;
	/**
	 * Count of positions where the last guess matched the secret; 8 means the code is solved.
	 */
	private int biki=0;
	private TextView chislo1;
	private TextView chislo2;
	private TextView chislo3;
	private TextView chislo4;
	private TextView chislo5;
	private TextView chislo6;
	private TextView chislo7;
	private TextView chislo8;
	private Button stop;
	DBHelper2 dbHelper2;
	View newTagView;
	private LayoutInflater inflater;
	/**
	 * Dialog ids for showDialog. IDD offers paying or restarting, IDD_VICTORY moves on to the next
	 * level, and IDD_PORAGENIE reveals the secret after the money runs out.
	 */
	private final int IDD=0;
	private final int IDD_VICTORY=1;
	private final int IDD_PORAGENIE=2;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	/**
	 * Set after a win so that Domoi1 no longer saves the secret of a solved level.
	 */
	Boolean pobeda = false;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo16);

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
	    kartina= (ImageView)findViewById(R.id.imageView1);
	    money= (ImageView)findViewById(R.id.image_monet);
	    money2a= (ImageView)findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
	    mon.setAnimationListener(new AnimationListener(){
	    	 public void onAnimationEnd(Animation anim) {
	    		 money2a.setVisibility(-1);

	         }
				
	         public void onAnimationRepeat(Animation arg0) {					
				}
				
	         public void onAnimationStart(Animation arg0) {
				}				
		});	
	    animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
	    scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		knopki = AnimationUtils.loadAnimation(this,R.anim.knopka);
		p1=(Button)findViewById(R.id.Button_p1);
		p2=(Button)findViewById(R.id.Button_p2);
		p3=(Button)findViewById(R.id.Button_p3);
		p4=(Button)findViewById(R.id.Button_p4);
		p5=(Button)findViewById(R.id.Button_p5);
		p6=(Button)findViewById(R.id.Button_p6);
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
		chislo1=(TextView)findViewById(R.id.minus0);
		chislo2=(TextView)findViewById(R.id.minus1);
		chislo3=(TextView)findViewById(R.id.minus2);
		chislo4=(TextView)findViewById(R.id.minus3);
		chislo5=(TextView)findViewById(R.id.minus4);
		chislo6=(TextView)findViewById(R.id.minus5);
		chislo7=(TextView)findViewById(R.id.minus6);
		chislo8=(TextView)findViewById(R.id.minus7);
		podskazka=(TextView)findViewById(R.id.text_podskazka);
		proba=(TextView)findViewById(R.id.textView_proba);
		// Up to four effects can play at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();

		// Both effects are loaded here: ydacha plays on a solved code and neydacha2 on a miss.
		// start passes soundID1 and soundID2 straight to play.
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		// Every slot begins as the "." placeholder that cifra and the remove button test for.
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		chislo6.setText(".");
		chislo7.setText(".");
		chislo8.setText(".");
        scoreView = (TextView) findViewById(R.id.textView_time);
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo); 
		random = new Random(); 
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, ""); 
		proba.setText(getResources().getString(R.string.m_1000_25000));
		b_remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	v.setAnimation(knopki);
                // Checks the slots from the eighth back to the second and blanks the first one not
                // showing ".", then removes the chisla entry at index slot minus one. If none of
                // those hold a digit, slot one is blanked and chisla is emptied.
                if(chislo8.getText().toString() != ".") {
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
                // Refreshes the cached slot texts so that the next digit press fills the slot just
                // freed.
                c1 = chislo1.getText().toString();
                c2 = chislo2.getText().toString();
                c3 = chislo3.getText().toString();
                c4 = chislo4.getText().toString();
                c5 = chislo5.getText().toString();
                c6 = chislo6.getText().toString();
                c7 = chislo7.getText().toString();
                c8 = chislo8.getText().toString();
            	// The guess now has fewer than eight digits, so the start button's visibility is
            	// changed. cifra sets it VISIBLE again once all eight slots are full.
            	b_start.setVisibility(-1);
            }

         });
		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		p4.setOnClickListener(p_4);
		p5.setOnClickListener(p_5);
		p6.setOnClickListener(p_6);
	    // Меотоды проверки существования ключа и получения значения по ключу
	      if(mSettings.contains(APP_PREFERENCES_OCHKO)) {
	          scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
	          scoreText = scoreView.getText().toString();
	          ochki = Integer.parseInt(scoreText);
	          SharedPreferences.Editor editor = mSettings.edit();
				editor.putString(APP_PREFERENCES_LEVEL, "");
				editor.putString(APP_PREFERENCES_LEVEL, "16");
				editor.commit();
	        }	
	      // Saved secret digits mean an unfinished code from an earlier visit. The secret is
	      // rebuilt from keys "0" to "7", the hint and remove buttons are restored and the slots
	      // are reset, so play continues with the same secret. Otherwise only the new-game button
	      // is made visible.
	      if(mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "") != "")
		    {
			  		// Keys "1" to "7" must also hold digit strings, since Domoi1 writes all eight
			  		// together. An empty or missing one would make Integer.valueOf throw
			  		// NumberFormatException.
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
			 		randomIndex1=secretDigits.get(0).toString();	
			 		randomIndex2=secretDigits.get(1).toString();	
			 		randomIndex3=secretDigits.get(2).toString();
			 		randomIndex4=secretDigits.get(3).toString();
			 		randomIndex5=secretDigits.get(4).toString();
			 		randomIndex6=secretDigits.get(5).toString();
			 		randomIndex7=secretDigits.get(6).toString();
			 		randomIndex8=secretDigits.get(7).toString();
			 		// Uses the same shuffled order as new_game, so the hints give the same values
			 		// after a resume.
			 		rand1=secretDigits.get(0);
			 		rand2=secretDigits.get(1);
			 		rand3=secretDigits.get(7);
			 		rand4=secretDigits.get(2);
			 		rand5=secretDigits.get(3);
			 		rand6=secretDigits.get(4);
			 		rand7=secretDigits.get(5);
			 		rand8=secretDigits.get(6);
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
		    	b_new.setVisibility(View.VISIBLE);
		    }
		    // Replays every stored guess of the current code into the on-screen list, in the order
		    // the query returns the rows.
		    dbHelper3 = new DBHelper3(this);
		    SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
		    Cursor c = db3.query("mytable", null, null, null, null, null, null);
		    if (c.moveToFirst()) {
		      int mychisloIndex = c.getColumnIndex("mychislo");
		      int mybikiIndex = c.getColumnIndex("mybiki");
		      do {
		    	makeTagGUI(c.getString(mychisloIndex),c.getString(mybikiIndex));
		      } while (c.moveToNext());
		    }
		    c.close();
		    dbHelper3.close();
	        // Writes level 16 and the current score text into the rezalt row whose namerezalt
	        // equals imja. The update only changes existing rows and never inserts one.
	        dbHelper2 = new DBHelper2(this);
	        ContentValues cv2 = new ContentValues();
	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
	    	cv2.put("yrovenrezalt", "16");
	    	cv2.put("moneyrezalt", scoreText);
	    	db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
	    	dbHelper2.close();

	}	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// Builds the three dialogs requested through showDialog. Activity creates each id once and
		// then reuses it, so IDD_PORAGENIE's message is the secret as it stood when first shown.
		// None of the dialogs can be cancelled, so the player must press a button.
		Dialog dialog1 = null;
		switch (id) 
		{
		case IDD :
			 AlertDialog.Builder ad = new AlertDialog.Builder(this);
			 ad.setTitle(R.string.soobshenie); 
			 ad.setMessage(R.string.money_no2); 
		    	// Pay: stops the music and leaves for the Pay activity.
		    	ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int arg1) {
				    	  NoMuzik();
					    	  Intent intent_pay = new Intent(Chislo16.this, Pay.class);  
				              startActivity(intent_pay); 
				              finish();
				            }
				          });
			    	// Restart: wipes this player's preferences except the name, takes the score
			    	// from the "all" value in mysettings2, clears the guess history and returns to
			    	// Chislo10. editor.clear also drops the saved secret keys.
			    	ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
					      public void onClick(DialogInterface dialog, int arg1) {
					    	    	mSettings2 = getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE);
									String mon1 = mSettings2.getString(APP_PREFERENCES_TYR1, "");			
								    SharedPreferences.Editor editor = mSettings.edit();
								    	editor.clear();
								    	editor.putString(APP_PREFERENCES_IMJA, imja);
								        editor.putString(APP_PREFERENCES_OCHKO, mon1);
								        editor.commit();
								    	SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
								    	db3.delete("mytable", null, null);
							  		    dbHelper3.close();
									  finish(); 
							    	  Intent intent1 = new Intent(Chislo16.this, Chislo10.class);   
						              startActivity(intent1);
					           }
					         });
			    	ad.setCancelable(false);
			    	dialog1 = ad.create();
			break;
	 case IDD_VICTORY :
			 AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			 ad2.setTitle(R.string.victory); 
			 ad2.setMessage(R.string.pozdravlenie); 
		    	// Win OK: clears the guess history, stops music and animations and frees the sound
		    	// pool, then opens Chislo17. Preferences already name level 17, written in start.
		    	ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int arg1) {
				    		SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
					    	db3.delete("mytable", null, null);
				  		    dbHelper3.close();
				    	  NoMuzik();
				    	  mon.cancel();
						  animationRow.cancel();
						  mon2.cancel();
						  knopki.cancel();
						  soundPool.release();
				    	  Intent intent = new Intent(Chislo16.this, Chislo17.class);  
				            finish();
							startActivity(intent);			    	  
				            }
				          });

			    	ad2.setCancelable(false);
		   	        dialog1 = ad2.create();
			        break;		
		case IDD_PORAGENIE :
			 AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
			 ad3.setTitle(R.string.otvet); 
			 ad3.setMessage(chislo); 
		    	// Loss OK: clears the history and sounds, then chains to the IDD dialog so the
		    	// player chooses between paying and restarting.
		    	ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int arg1) {
				    	  row2.setVisibility(-1);
							row2.setEnabled(false);
							SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
					    	db3.delete("mytable", null, null);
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
			    	dialog1 = ad3.create();
			break;
		}

		return dialog1;
	}
    @Override
    public  void onBackPressed() {  
  	  // Domoi1 saves any unfinished code and finishes this activity before the menu activity is
  	  // opened.
  	  Domoi1();
    	Intent intent = new Intent(this, QuizMenuActivity.class);
    	startActivity(intent);
  }
	// Нажатие программных кнопок 
	public OnClickListener cifra = new OnClickListener() {

        public void onClick(View v) {
        	b_new.setVisibility(-1);
        	// The pressed button's label is the digit entered.
        	final String lolo = ((Button) v).getText().toString();       	
        	v.setAnimation(knopki);
            // Fills the first slot whose cached text is still ".", adding exactly one digit to
            // chisla in slot order. When all eight slots are full, the press adds nothing and
            // shows the Start_G text instead.
            if (c1 == ".") 
            {
          		chislo1.setText(lolo);
          		chisla.add(lolo); 
          		proba.setText(""); 
            }
           else	if (c2 == ".") 
            {
          		chislo2.setText(lolo);
          		chisla.add(lolo); 
          		proba.setText(""); 
            }
           else	if (c3 == ".") 
            {
           		chislo3.setText(lolo);
           		chisla.add(lolo); 
           		proba.setText(""); 
            }
           else	if (c4 == ".") 
            {
           		chislo4.setText(lolo);
           		chisla.add(lolo); 
           		proba.setText(""); 
            }						
           else	if (c5 == ".") 
            {
           		chislo5.setText(lolo);
           		chisla.add(lolo); 
           		proba.setText(""); 
            }	
           else if (c6 == ".") 
            {
           		chislo6.setText(lolo);
           		chisla.add(lolo); 
           		proba.setText(""); 
            }
           else	if (c7 == ".") 
            {
           		chislo7.setText(lolo);
           		chisla.add(lolo); 
           		proba.setText(""); 
            }
           else	if (c8 == ".") 
            {
           		chislo8.setText(lolo);
           		chisla.add(lolo); 
           		proba.setText(""); 
            }
           else	if (c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != "." && c7 != "." && c8 != "." )
           {
           		proba.setText(R.string.Start_G); 
           }

            // Re-reads all slots so that the next press sees the slot just filled.
            c1 = chislo1.getText().toString(); 
      		c2 = chislo2.getText().toString(); 
      		c3 = chislo3.getText().toString(); 
      		c4 = chislo4.getText().toString(); 
      		c5 = chislo5.getText().toString();
      		c6 = chislo6.getText().toString(); 
      		c7 = chislo7.getText().toString(); 
      		c8 = chislo8.getText().toString(); 
	     // Only a full eight-digit guess makes start visible. start reads chisla indexes 0 to 7,
	     // so it needs all eight entries.
	     if (c1 != "." && c2 != "." && c3 != "." && c4 != "." && c5 != "." && c6 != "." && c7 != "." && c8 != "." ) 
	     {
	    	 b_start.setVisibility(View.VISIBLE);
	     }
	     // start disables itself when pressed, and every digit press enables it again.
	     b_start.setEnabled(true);
        	
        	
        	
        }
        
    };
    public OnClickListener new_game = new OnClickListener() {

        public void onClick(View v) {
          	v.setAnimation(knopki);
        	// Starts a fresh code by resetting guesses, the match count and the slots, then
        	// drawing a new secret. The hints are shown only while money is above zero; otherwise
        	// the IDD dialog opens. In both cases the stored and displayed history is cleared.
        	row2.setVisibility(View.VISIBLE); 
	    	row2.setEnabled(true);
			row2.setAnimation(animationRow); 
			secretDigits.clear();
			chisla.clear();
			biki=0;
			kartina.setImageResource(R.drawable.my_safe1_zol);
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
		  // Eight independent draws from 0 to 9, so a code can repeat digits, for example
		  // 3,3,0,7,3,1,9,9.
		  for(int digitCounter = 1; digitCounter <=8;digitCounter++)
		  {
			     randomIndex = random.nextInt(10); 
			     secretDigits.add(randomIndex);
		  }
			 // Fills the hint operands in the shuffled order described at the rand fields; for
			 // instance, p2's product uses digits 0 and 7.
			 rand1=secretDigits.get(0);
			 rand2=secretDigits.get(1);
			 rand3=secretDigits.get(7);
			 rand4=secretDigits.get(2);
			 rand5=secretDigits.get(3);
			 rand6=secretDigits.get(4);
			 rand7=secretDigits.get(5);
			 rand8=secretDigits.get(6);
		  randomIndex1=secretDigits.get(0).toString();	
		  randomIndex2=secretDigits.get(1).toString();	
		  randomIndex3=secretDigits.get(2).toString();
		  randomIndex4=secretDigits.get(3).toString();
		  randomIndex5=secretDigits.get(4).toString();
		  randomIndex6=secretDigits.get(5).toString();
		  randomIndex7=secretDigits.get(6).toString();
		  randomIndex8=secretDigits.get(7).toString();
	      if(ochki>0)
	      {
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
    	  else
    	  {
    		  showDialog(IDD);
    	  }   	
	    	    // Clears the previous code's history from the table and from the on-screen list.
	    	    SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
		    	db3.delete("mytable", null, null);
	  		    dbHelper3.close();
  		    queryTableLayout.removeAllViews();
  		    queryTableLayout.clearDisappearingChildren();
        }
        
	  
    };
    public OnClickListener start = new OnClickListener() {

        public void onClick(View v) {
        	
          // Stays disabled until the next digit press, so the same guess is not scored twice.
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
  		  biki=0;
		  // Compares position by position as strings, so a digit in the wrong place counts for
		  // nothing. A secret of 1,2,3,4,5,6,7,8 against a guess of 1,2,0,0,5,0,0,8 gives biki 4.
		  for(int digitIndex = 0; digitIndex <=7;digitIndex++)
		  { 
	    			 String ww1 = secretDigits.get(digitIndex).toString();   
	    			 String ww2 = chisla.get(digitIndex).toString(); 
	    		     if (ww1.equals(ww2))
	    		     {
	    		    	 biki++ ;    		    	 
	    		     }                  		      		       
	    		  }
		  
		  // The secret as text for the game-over dialog, for example "12345678".
		  chislo=(randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7+randomIndex8);
		  b_start.setVisibility(-1);
		  // Shows the guess and its match count and stores them together, so onCreate can replay
		  // the row after the activity is recreated.
		  makeTagGUI((c1+c2+c3+c4+c5+c6+c7+c8),Integer.toString(biki));
		    SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
			ContentValues cv = new ContentValues();
			String mychislo = (c1+c2+c3+c4+c5+c6+c7+c8);
			String mybiki = Integer.toString(biki);
	    	cv.put("mychislo", mychislo);
	    	cv.put("mybiki", mybiki);
	    	db3.insert("mytable", null, cv);
	  		dbHelper3.close();
	    	
		  // Win: 100 becomes 25100, for example. Preferences are cleared and rewritten with level
		  // 17, the new score and the name, which drops the saved secret keys. pobeda then stops
		  // Domoi1 from saving the secret again.
		  if (biki==8){
			    b_new.setEnabled(true);
			    b_new.setTextColor(getResources().getColor(R.color.chernii)); 
			  	kartina.setImageResource(R.drawable.my_safe2);
			  	row2.setVisibility(-1);
			  	money2a.setVisibility(View.VISIBLE);
			    money2a.startAnimation(mon);
			    ochki = ochki + 25000;
			    proba.setText("+25000$!"); 
		        scoreView.setText(Integer.toString(ochki));
		        b_start.setVisibility(-1);
			    b_remove.setVisibility(-1);
		        b_new.setVisibility(View.VISIBLE);
		        if (muz == 0) 
				{				
		        	// Volume is the stream volume over its maximum, so 7 of 15 gives about 0.47 on
		        	// both channels. no_loop 0 plays the effect once.
		        	AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		        	float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		        	float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		        	float leftVolume = curVolume / maxVolume;
		        	float rightVolume = curVolume / maxVolume;
		        	int priority = 1; // приоритет потока
		        	int no_loop = 0;
		        	float normal_playback_rate = 1f; // скорость проигрывания, 1 = нормальная скорость
		        	soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop,normal_playback_rate);				
				}
		    	SharedPreferences.Editor editor = mSettings.edit();
			    	editor.clear();
			    scoreText = scoreView.getText().toString();
		        editor.putString(APP_PREFERENCES_LEVEL, "17");
		        editor.putString(APP_PREFERENCES_OCHKO, scoreText);
		        editor.putString(APP_PREFERENCES_IMJA, imja);
		        editor.commit();
		        pobeda = true;  
		        onClear();
		        showDialog(IDD_VICTORY);
		  }
		  else 
		  {

				if (muz == 0) 
				{
					AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
					float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float leftVolume = curVolume / maxVolume;
					float rightVolume = curVolume / maxVolume;
					int priority = 1; // приоритет потока
					int no_loop = 0;
					float normal_playback_rate = 1f; // скорость проигрывания, 1 = нормальная скорость
					soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop,normal_playback_rate);
				}
		         // Miss: each one costs 1000, so 25100 becomes 24100, for example.
		         money.setVisibility(View.VISIBLE);
		         money.startAnimation(mon2);
		         ochki = ochki - 1000;
		         proba.setText("-1000$!"); 
				// attempts counts tries in this activity; on the 4th, 8th, 12th and 16th the music
				// service is started again unless sound is off.
				if ((attempts == 4 || attempts == 8 || attempts == 12 || attempts == 16) && muz == 0) {
					Muzik();
					}
		        // Out of money: from the starting 100, one miss gives -900. The play controls are
		        // disabled, preferences are rewritten with score, name and level 16 but no secret,
		        // the rezalt row is updated and the loss dialog is shown.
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
					p6.setEnabled(false);
					row2.setVisibility(-1);
					row2.setEnabled(false);
			    	SharedPreferences.Editor editor = mSettings.edit();
			    	editor.clear();
			    	// The score after this miss; scoreView shows it below and it is written again
			    	// after this block.
			    	scoreText = Integer.toString(ochki);
			    	editor.putString(APP_PREFERENCES_OCHKO, scoreText);
			    	editor.putString(APP_PREFERENCES_IMJA, imja);
				    editor.putString(APP_PREFERENCES_LEVEL, "16");
			    	editor.commit();
			        ContentValues cv2 = new ContentValues();
			        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			    	cv2.put("yrovenrezalt", "16");
			    	cv2.put("moneyrezalt", scoreText);
			    	db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
			    	dbHelper2.close();
			    	showDialog(IDD_PORAGENIE);	    			        
		        }	        	
		        // Sets the on-screen score after the loss branch too, so the text read back just
		        // below matches ochki.
		        scoreView.setText(Integer.toString(ochki));		       
		  }
	      	// Persists the score after every guess, win or miss. clear is not called here, so the
	      	// keys written just above survive.
	      	SharedPreferences.Editor editor = mSettings.edit();
	      	scoreText = scoreView.getText().toString();
	        editor.putString(APP_PREFERENCES_OCHKO, scoreText);
	        editor.commit();          
	        // Resets the slots, their cached texts and chisla so that the next guess starts empty.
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
   		 chisla.clear();
        }
        
    };
 
    
    public OnClickListener p_1 = new OnClickListener() {

        public void onClick(View v) {
        	 // Hint: digit 0 plus digit 1. The label string is set first and read back so the
        	 // number can be appended after it; digits 4 and 9 append " 13".
        	 random_string=String.valueOf(rand1+rand2);
        	  podskazka.setText(R.string.sum12);
              String get=podskazka.getText().toString();
              podskazka.setText(get+" "+random_string);
        }
	    
		  }; 
		  
    public OnClickListener p_2 = new OnClickListener() {

        public void onClick(View v) {
        	 // Product of digit 0 and digit 7 (rand1 times rand3); digits 4 and 2 give 8.
        	 random_string2=String.valueOf(rand1*rand3);
        	  podskazka.setText(R.string.pr1p);
              String get=podskazka.getText().toString();
              podskazka.setText(get+" "+random_string2);
        }
	    
		  }; 
		  
    public OnClickListener p_3 = new OnClickListener() {

        public void onClick(View v) {
        	 // Product of digits 1 and 2 (rand2 times rand4).
        	 random_string3=String.valueOf(rand2*rand4);
        	  podskazka.setText(R.string.pr23);
               String get=podskazka.getText().toString();
               podskazka.setText(get+" "+random_string3);
        }
	    
		  }; 
		  
    public OnClickListener p_4 = new OnClickListener() {

        public void onClick(View v) {
        	 // Product of digits 3 and 4 (rand5 times rand6).
        	 random_string4=String.valueOf(rand5*rand6);
        	  podskazka.setText(R.string.pr45);
              String get=podskazka.getText().toString();
              podskazka.setText(get+" "+random_string4);
        }
	    
		  }; 
    /**
     * Wired to button p6: the sum of digits 4 and 5 (rand6 plus rand7).
     */
    public OnClickListener p_6 = new OnClickListener() {

        public void onClick(View v) {
        	 random_string5=String.valueOf(rand6+rand7);
        	  podskazka.setText(R.string.sum56);
              String get=podskazka.getText().toString();
              podskazka.setText(get+" "+random_string5);
        }
	    
		  }; 
		  
    /**
     * Wired to button p5: the product of digits 5 and 6 (rand7 times rand8).
     */
    public OnClickListener p_5 = new OnClickListener() {

        public void onClick(View v) {
        	 random_string6=String.valueOf(rand7*rand8);
        	  podskazka.setText(R.string.pr67);
              String get=podskazka.getText().toString();
              podskazka.setText(get+" "+random_string6);
        }
	    
		  }; 
		  
	    /**
	     * Music runs in MyService2; Muzik starts that service and NoMuzik stops it.
	     */
	    public void Muzik() {
	    	startService(new Intent(this, MyService2.class));
	    }
	    public void NoMuzik() {
	    	stopService(new Intent(this, MyService2.class));
	    }	 
	    
		public void Domoi1() {
			// If the level is neither won nor lost, the secret digits and level 16 go into
			// preferences so that onCreate can resume the same code. rezalt also gets level 16
			// with scoreText. Afterwards, music, animations and the sound pool are shut down and
			// the activity finishes. onBackPressed, onStop and onDestroy all call this, so one
			// exit can run it more than once.
			if (pobeda == false && ochki>0)
			{
			    	SharedPreferences.Editor editor = mSettings.edit();
			    	editor.putString(CHISLO0, randomIndex1);
			    	editor.putString(CHISLO1, randomIndex2);
			    	editor.putString(CHISLO2, randomIndex3);
			    	editor.putString(CHISLO3, randomIndex4);
			    	editor.putString(CHISLO4, randomIndex5);
			    	editor.putString(CHISLO5, randomIndex6);
			    	editor.putString(CHISLO6, randomIndex7);
			    	editor.putString(CHISLO7, randomIndex8);
				    editor.putString(APP_PREFERENCES_LEVEL, "16");
			    	editor.commit();
				        dbHelper2 = new DBHelper2(this);
				        ContentValues cv2 = new ContentValues();
				        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
				    	cv2.put("yrovenrezalt", "16");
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
        // Stopping the activity, for example by leaving the app, saves and finishes the level just
        // as the back button does.
        super.onStop();
        Domoi1();   
     
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Domoi1();
      
    }
	public OnClickListener stop_muzik = new OnClickListener() {
        public void onClick(View v) {
        	// With muz at 0, stops the music service, sets muz to 1 and shows zvyk2; otherwise
        	// restarts the music and sets muz to 0. muz also gates the effect sounds and the music
        	// restarts in start.
        	if (muz == 0) 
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
     * Opens database myDB2, whose rezalt table holds player name, level and money as text. This
     * activity only updates it, and onUpgrade does nothing.
     */
    class DBHelper2 extends SQLiteOpenHelper {

        public DBHelper2(Context context) {
          // конструктор суперкласса
          super(context, "myDB2", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db2) {
          db2.execSQL("create table rezalt ("
              + "id integer primary key autoincrement," + "namerezalt text," + "yrovenrezalt text," + "moneyrezalt text"+");");
         
        }

		@Override
		public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
			
		}


      }

	/**
	 * Opens database myDB, whose mytable holds each scored guess of the current code with its
	 * match count, both as text.
	 */
	class DBHelper3 extends SQLiteOpenHelper {

        public DBHelper3(Context context) {
          // конструктор суперкласса
          super(context, "myDB", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db3) {
          db3.execSQL("create table mytable ("
              + "id integer primary key autoincrement," + "mychislo text," + "mybiki text"+");");
         
        }

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}


      }
	/**
	 * Created in onCreate and used by start, new_game, onClear and the dialogs. Each use opens the
	 * writable database and then closes the helper.
	 */
	DBHelper3 dbHelper3;

	  private void makeTagGUI(String tag1, String tag3) {
		   // Inflates one popitki row with the guess text and its match count, then appends it to
		   // the history list. attachToRoot is false, so addView adds the row exactly once.
		   newTagView = inflater.inflate(R.layout.popitki,
			     queryTableLayout, false);
		      chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		      chislo_x.setText(tag1);

		      tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		      tochno.setText(tag3);
		      queryTableLayout.addView(newTagView);

	}
	  public void onClear() {
	    	// Deletes every stored guess; start calls this on a win before showing the victory
	    	// dialog.
	    	SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
	    	db3.delete("mytable", null, null);
  		    dbHelper3.close();
	  }
	  @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.chislo, menu);
			// The help item carries an Intent for Pravila. onOptionsItemSelected is not
			// overridden, so selecting the item starts that activity.
			MenuItem item = menu.findItem(R.id.help_menu_item);
			Intent intent = new Intent(this, Pravila.class);
			item.setIntent(intent);
			return true;
		}
	
}
