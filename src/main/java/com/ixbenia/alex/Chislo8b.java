/*
 * Runs one level of a code-breaking game in which the player builds a nine-digit guess from ten
 * digit buttons and submits it against a secret of nine distinct digits. Each guess gets back two
 * counts: how many guessed digits occur anywhere in the secret, and how many sit in the right
 * place. The guess is kept both in nine slot TextViews and in the chisla list; cifra appends to
 * it, b_remove pops from it, and start compares it and then clears it. A money score rises by 800
 * on a full match and falls by 200 on a miss. The score, the player name, the level tag and an
 * unfinished secret go to SharedPreferences, and every guess row goes to the mytable SQLite table
 * so onCreate can rebuild the history list.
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

public class Chislo8b extends Activity {
	private Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9,stop,b_remove,b_start,b_new;
	private TableRow row2;
	private TextView chislo1,chislo2,chislo3,chislo4,chislo5,chislo6,chislo7,chislo8,chislo9,podskazka,proba;
	/**
	 * c1..c9 cache the texts of the nine slots and are refreshed after every change to a slot;
	 * cifra reads them to choose where the next digit goes. randomIndex1..9 hold the secret digits
	 * as strings, which Domoi1 saves and start joins into the answer text.
	 */
	private String c1,c2,c3,c4,c5,c6,c7,c8,c9,NemberKnopka,randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5,randomIndex6,randomIndex7,randomIndex8,randomIndex9;
	SoundPool soundPool;
    /**
     * Used as keys into soundPoolMap and also passed directly to soundPool.play: 1 for the win
     * sound, 2 for the miss sound.
     */
    int soundID1 = 1,soundID2 = 2;
	HashMap<Integer, Integer> soundPoolMap;
	public TextView scoreView;
 	/**
 	 * Preferences file name and its keys for score text, player name and level tag; the level is
 	 * written as 8b while this level is in play and as 8c after a win.
 	 */
 	public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_OCHKO = "ochko";
    public static final String APP_PREFERENCES_IMJA = "imja";
    public static final String APP_PREFERENCES_LEVEL = "level";
    SharedPreferences mSettings;
    private String scoreText;
	/**
	 * secretDigits holds the nine secret digits in position order; chisla holds the guessed digits
	 * as strings in the order the slots were filled, so index i belongs to slot i+1.
	 */
	private List<Integer> secretDigits; 
	private List<String> chisla; 
	/**
	 * Score in money units, starting at 150 unless onCreate loads a stored score; with 150, a
	 * single miss gives -50, which ends the game.
	 */
	public Integer ochki=150;
	/**
	 * Counts submitted guesses for this activity instance; new_game does not reset it.
	 */
	public Integer attempts=0;
	/**
	 * Sound flag toggled by stop_muzik: 0 lets start play effects and restart the music service, 1
	 * keeps both off.
	 */
	public Integer muz=0;
	private Animation animationRow;
	private Animation mon,mon2,scale,knopki;
	private ImageView money,money2a,kartina;
	private LinearLayout queryTableLayout;
	private LayoutInflater inflater;
	private TextView chislo_x,ygadano,tochno;
	private Button p1,p2,p3,p4,p5;
    /**
     * These fields pick secret digits for the hints: rand1, rand2 and rand3 are positions 0, 1 and
     * 2, rand5 is 3, rand5a is 4, rand6 is 5, rand7 is 6 and rand4 is position 8. korovi and biki
     * hold the last guess's present and placed counts.
     */
    private int randomIndex,rand1,rand2,rand3,rand4,rand5,rand6,rand7,rand5a,korovi=0,biki=0;
    private String imja,random_string,random_string2,random_string3,random_string4,random_string5,chislo;
	private Random random; 
	/**
	 * Dialog ids for onCreateDialog: the out-of-money choice, victory, and the answer shown after
	 * a loss.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	View newTagView;
	/**
	 * Set only after a win, so Domoi1 does not save the solved secret again.
	 */
	Boolean pobeda=false;
	/**
	 * CHISLO0..CHISLO8 are the preference keys under which Domoi1 stores the secret digit for
	 * positions 0..8; onCreate reads them back in the same order.
	 */
	public static final String CHISLO = "chislo"; 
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
	public static final String YGADANO = "ygadano";
	public static final String TOCHNO = "tochno";
	public static final String INDEX = "ind";
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	/**
	 * dbHelper holds the guess history table; dbHelper2 holds the per-player result table.
	 */
	DBHelper dbHelper;
	DBHelper2 dbHelper2;
    @Override
    @SuppressLint("UseSparseArrays")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chislo8);
        
    	// makeTagGUI inflates the history rows and appends them to queryTableLayout.
    	queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
        inflater = (LayoutInflater) getSystemService(
           Context.LAYOUT_INFLATER_SERVICE);
        
        b0=(Button) findViewById(R.id.button0);
        b1=(Button) findViewById(R.id.button1);
        b2=(Button) findViewById(R.id.button2);
        b3=(Button) findViewById(R.id.button3);
        b4=(Button) findViewById(R.id.button4);
        b5=(Button) findViewById(R.id.button5);
        b6=(Button) findViewById(R.id.button6);
        b7=(Button) findViewById(R.id.button7);
        b8=(Button) findViewById(R.id.button8);
        b9=(Button) findViewById(R.id.button9);
        row2 = (TableRow) findViewById(R.id.tableRow2);
        
        b_remove=(Button) findViewById(R.id.button_remove);
        b_start=(Button) findViewById(R.id.button_start);
        b_new=(Button) findViewById(R.id.button_new_game);
        stop=(Button) findViewById(R.id.button_stop);
        stop.setOnClickListener(stop_muzik);
        kartina=(ImageView) findViewById(R.id.imageView1);
        money=(ImageView) findViewById(R.id.image_monet);
        money2a=(ImageView) findViewById(R.id.image_monet2);
        // mon runs on the win coin image money2a, and mon2 runs on the miss coin image money.
        mon = AnimationUtils.loadAnimation(this, R.anim.money);
        mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
        // After the win coin animation ends, money2a's visibility is changed again; start had made
        // it VISIBLE just before starting mon.
        mon.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				money2a.setVisibility(-1); 
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
        	});
        animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
        scale=AnimationUtils.loadAnimation(this, R.anim.scale);  
        knopki=AnimationUtils.loadAnimation(this, R.anim.knopka);
        p1 = (Button) findViewById(R.id.Button_p1);
        p2 = (Button) findViewById(R.id.Button_p2);
        p3 = (Button) findViewById(R.id.Button_p3);
        p4 = (Button) findViewById(R.id.Button_p4);
        p5 = (Button) findViewById(R.id.Button_p5);
        // All ten digit buttons share cifra, which takes the digit from the tapped button's label.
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
        
        chislo1=(TextView) findViewById(R.id.minus0);
        chislo2=(TextView) findViewById(R.id.minus1);
        chislo3=(TextView) findViewById(R.id.minus2);
        chislo4=(TextView) findViewById(R.id.minus3);
        chislo5=(TextView) findViewById(R.id.minus4);
        chislo6=(TextView) findViewById(R.id.minus5);
        chislo7=(TextView) findViewById(R.id.minus6);
        chislo8=(TextView) findViewById(R.id.minus7);
        chislo9=(TextView) findViewById(R.id.minus8);
        podskazka=(TextView) findViewById(R.id.text_podskazka);
        proba=(TextView) findViewById(R.id.textView_proba);
        // At most four sounds play at once, on the music stream; both effect sounds are loaded
        // with priority 1.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
 		soundPoolMap = new HashMap<Integer, Integer>(); 
 		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
 		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
 		
 		
        // "." marks an empty slot, and every reset writes it back into all nine slots.
        chislo1.setText(".");
        chislo2.setText(".");
        chislo3.setText(".");
        chislo4.setText(".");
        chislo5.setText(".");
        chislo6.setText(".");
        chislo7.setText(".");
        chislo8.setText(".");
        chislo9.setText(".");
        scoreView=(TextView) findViewById(R.id.textView_time);
        
        b_start.setOnClickListener(start);
        b_new.setOnClickListener(new_game);
        b_new.setText(R.string.nachalo);
        random = new Random();
        secretDigits = new ArrayList<Integer>(); 
        chisla = new ArrayList<String>();
        
        // The player name defaults to empty text when no name is stored.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE); 
		    imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		    proba.setText(getResources().getString(R.string.m_200_800));
        // Undoes one digit: empties the last filled slot, drops the matching last entry of chisla
        // and makes that digit's button VISIBLE again through AllKnopki.
        b_remove.setOnClickListener( new View.OnClickListener() {
  			@Override
  			public void onClick(View v) { 
  				v.setAnimation(knopki);
  				// The checks run from slot nine down, so only the last filled slot is emptied.
  				// Because slots fill in order, chisla.remove(8) removes by index exactly the entry
  				// of slot nine, and likewise for the lower slots.
  				if (chislo9.getText().toString()!=".")
  				 {
  					NemberKnopka=chislo9.getText().toString();
  					chislo9.setText(".");
  					chisla.remove(8);
  					AllKnopki(NemberKnopka);
  				 }
  				else if (chislo8.getText().toString()!="." )
  				 {
  					NemberKnopka=chislo8.getText().toString();
  					chislo8.setText(".");
  					chisla.remove(7);
  					AllKnopki(NemberKnopka);
  				 }
  				  	else if (chislo7.getText().toString()!=".")
  	  				 {
  	  					NemberKnopka=chislo7.getText().toString();
  	  					chislo7.setText(".");
  	  				  	chisla.remove(6);
  	  					AllKnopki(NemberKnopka);
  	  				 }
  				  	else if (chislo6.getText().toString()!=".")
  	  				 {
  	  					NemberKnopka=chislo6.getText().toString();
  	  					chislo6.setText(".");
  	  				  	chisla.remove(5);
  	  					AllKnopki(NemberKnopka);
  	  				 }
  				  	else if (chislo5.getText().toString()!=".")
  	  				 {
  	  					NemberKnopka=chislo5.getText().toString();
  	  					chislo5.setText(".");
  	  				  	chisla.remove(4);
  	  					AllKnopki(NemberKnopka);
  	  				 }
  				  	else if (chislo4.getText().toString()!=".")
  	  				 {
  	  					NemberKnopka=chislo4.getText().toString();
  	  					chislo4.setText(".");
  	  				  	chisla.remove(3);
  	  					AllKnopki(NemberKnopka);
  	  				 }
  				  	else if (chislo3.getText().toString()!=".")
  	  				 {
  	  					NemberKnopka=chislo3.getText().toString();
  	  					chislo3.setText(".");
  	  				  	chisla.remove(2);
  	  					AllKnopki(NemberKnopka);
  	  				 }
  				  	else if (chislo2.getText().toString()!=".")
  	  				 {
  	  					NemberKnopka=chislo2.getText().toString();
  	  					chislo2.setText(".");
  	  				  	chisla.remove(1);
  	  					AllKnopki(NemberKnopka);
  	  				 }
  				  	else  {
  					NemberKnopka=chislo1.getText().toString();
  					chislo1.setText(".");
  				  	chisla.clear();
  					AllKnopki(NemberKnopka);
  				 }
  			  	// The cache is refreshed so that cifra fills the slot that was just emptied next.
  			  	c1=chislo1.getText().toString();
  				c2=chislo2.getText().toString();
  				c3=chislo3.getText().toString();
  				c4=chislo4.getText().toString();
  				c5=chislo5.getText().toString();
  				c6=chislo6.getText().toString();
  				c7=chislo7.getText().toString();
  				c8=chislo8.getText().toString();
  				c9=chislo9.getText().toString();
  				b_start.setVisibility(-1);
  			}
      });
        p1.setOnClickListener(p_1);
    	p2.setOnClickListener(p_2);
    	p3.setOnClickListener(p_3);
    	p4.setOnClickListener(p_4);
    	p5.setOnClickListener(p_5);
	
        // A stored score replaces the default 150, and parseInt needs the stored text to be an
        // integer. The level tag ends as 8b, because the second put overrides the first in the
        // same editor.
        if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
            scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
		        scoreText=scoreView.getText().toString(); 
		        ochki=Integer.parseInt(scoreText);
		        SharedPreferences.Editor editor = mSettings.edit();
		        editor.putString(APP_PREFERENCES_LEVEL, "");
		        editor.putString(APP_PREFERENCES_LEVEL, "8b");
		        editor.commit();
        }
        
	        // restore the secret number saved when the level was left
	        if (mSettings.contains(CHISLO0)==true && mSettings.getString(CHISLO0, "")!="")
	        {
	        	// The digits are read back in position order; each key must hold an integer
	        	// string, or valueOf throws. A resumed round shows the remove button, the hint
	        	// buttons and the digit row at once, without a press on new game.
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
	        	 b_remove.setVisibility(View.VISIBLE);
	    		 p1.setVisibility(View.VISIBLE);p1.setEnabled(true);
	    		 p2.setVisibility(View.VISIBLE);p2.setEnabled(true);
	    		 p3.setVisibility(View.VISIBLE);p3.setEnabled(true);
	    		 p4.setVisibility(View.VISIBLE);p4.setEnabled(true);
	    		 p5.setVisibility(View.VISIBLE);p5.setEnabled(true);
	    		 row2.setVisibility(View.VISIBLE);row2.setEnabled(true);
	    		 // Rebuilds both the string copies and the hint digits. The mapping must match the
	    		 // one in new_game, or hints after a resume would use other positions.
	    		 randomIndex1 = secretDigits.get(0).toString();
	    		 randomIndex2 = secretDigits.get(1).toString();
	    		 randomIndex3 = secretDigits.get(2).toString();
	    		 randomIndex4 = secretDigits.get(3).toString();
	    		 randomIndex5 = secretDigits.get(4).toString();
	    		 randomIndex6 = secretDigits.get(5).toString();
	    		 randomIndex7 = secretDigits.get(6).toString();
	    		 randomIndex8 = secretDigits.get(7).toString();
	    		 randomIndex9 = secretDigits.get(8).toString();
	    		 
	    		 rand1 = secretDigits.get(0);
	    		 rand2 = secretDigits.get(1);
	    		 rand3 = secretDigits.get(2);
	    		 rand4 = secretDigits.get(8);
	    		 rand5 = secretDigits.get(3);
	    		 rand5a = secretDigits.get(4);
	    		 rand6 = secretDigits.get(5);
	    		 rand7 = secretDigits.get(6);
	    		 // The guess itself is not restored: the slots start empty and chisla stays empty.
	    		 chislo1.setText(".");
	    	        chislo2.setText(".");
	    	        chislo3.setText(".");
	    	        chislo4.setText(".");
	    	        chislo5.setText(".");
	    	        chislo6.setText(".");
	    	        chislo7.setText(".");
	    	        chislo8.setText(".");
	    	        chislo9.setText(".");
	    	        c1=chislo1.getText().toString();
	     			c2=chislo2.getText().toString();
	     			c3=chislo3.getText().toString();
	     			c4=chislo4.getText().toString();
	     			c5=chislo5.getText().toString();
	     			c6=chislo6.getText().toString();
	     			c7=chislo7.getText().toString();
	     			c8=chislo8.getText().toString();
	     			c9=chislo9.getText().toString();
	        }
	        else { b_new.setVisibility(View.VISIBLE); }
        // Replays the stored guesses in insertion order into the history list, passing the columns
        // as guess, present count, placed count, the same order start uses.
        dbHelper = new DBHelper(this); 
        Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);
        if (c.moveToFirst()) {
          int mychisloIndex = c.getColumnIndex("mychislo");
          int mykoroviIndex = c.getColumnIndex("mykorovi");
          int mybikiIndex = c.getColumnIndex("mybiki");
          do {
            makeTagGUI(c.getString(mychisloIndex),c.getString(mykoroviIndex),c.getString(mybikiIndex));
          } while (c.moveToNext());
        } 
        // The cursor and the helper are closed here; later code reopens the database through
        // getWritableDatabase each time it needs it.
        c.close();
        dbHelper.close();      
        // Records this level and the current score in the player's row. update changes only
        // existing rows whose name equals imja, so if no such row exists, nothing is written.
        dbHelper2 = new DBHelper2(this);
        ContentValues cv2 = new ContentValues();
   		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
   		cv2.put("yrovenrezalt", "8b");
   		cv2.put("moneyrezalt", scoreText);
   		db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
   		dbHelper2.close();
     } 
    @Override
    protected Dialog onCreateDialog(int dialogId) { 
    	switch (dialogId) {
        case IDD: 
        	AlertDialog.Builder ad = new AlertDialog.Builder(this);
	         ad.setTitle(R.string.soobshenie); 
	         ad.setMessage(R.string.money_no);
	         // Pay: stops the music service and switches to the Pay screen.
	         ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int which) {
	         		NoMuzik();
	         		Intent intent_pay = new Intent(Chislo8b.this, Pay.class); 
	                  startActivity(intent_pay);
	                  finish();
	  			}
	         });
	         // Restart: wipes all preferences except the name, sets the score to 100, clears the
	         // guess history and opens ChisloN.
	         ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
	   			public void onClick(DialogInterface dialog, int which) {
	   				  SharedPreferences.Editor ch0 = mSettings.edit(); 
	   			      ch0.clear();
	   			      ch0.putString(APP_PREFERENCES_IMJA, imja); 
	   			      ch0.putString(APP_PREFERENCES_OCHKO, "100");
	   			      ch0.commit(); 
	   			      dbHelper.getWritableDatabase().delete("mytable", null, null);
	   			      dbHelper.close();
	   				  finish();
	   				Intent intent = new Intent(Chislo8b.this, ChisloN.class);
  					startActivity(intent);	   			 
	   	  			}
	         });
	         ad.setCancelable(false); 
	        return ad.create();
        // Victory: clears the history, stops the service and the animations, releases the sound
        // pool and moves on to Chislo8c.
        case IDD_VICTORY: 
	          AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
	          ad2.setTitle(R.string.victory); 
	          ad2.setMessage(R.string.pozdravlenie);
	          ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	   			public void onClick(DialogInterface dialog, int which) {
	   				dbHelper.getWritableDatabase().delete("mytable", null, null);
	   				dbHelper.close();
	   				NoMuzik();
	   				mon.cancel();animationRow.cancel();mon2.cancel();knopki.cancel();soundPool.release();
	   				Intent intent = new Intent(Chislo8b.this, Chislo8c.class);
	   				finish();
  					startActivity(intent);	
	   			}
	          });
	          ad2.setCancelable(false);
	          return ad2.create();
	          // Loss: shows the secret as its nine digits joined in order, e.g. 312058764. After
	          // OK it clears the history, stops the sound and opens the out-of-money dialog.
	          case IDD_PORAGENIE: 
		          AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
		          ad3.setTitle(R.string.otvet); 
		          ad3.setMessage(chislo);
		          ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			   			public void onClick(DialogInterface dialog, int which) {
			   			dbHelper.getWritableDatabase().delete("mytable", null, null);
			   			dbHelper.close();
			   			row2.setVisibility(-1);row2.setEnabled(false);
			   			NoMuzik();
			   			mon.cancel();animationRow.cancel();mon2.cancel();knopki.cancel();soundPool.release();
			   			showDialog(IDD);
			   			}
			          });
			          ad3.setCancelable(false);
			          return ad3.create();
	        // Any other id produces no dialog.
	        default:
	        	 return null;
    	}
    } 
    @Override
    public void onBackPressed() {  
    	Domoi1();
    	Intent intent = new Intent(Chislo8b.this, QuizMenuActivity.class);
		startActivity(intent);
    }
    /**
     * Makes VISIBLE the first digit button whose label equals the given text; if no label matches,
     * as with ".", nothing changes.
     */
    public void AllKnopki(String NemberKnopka ){
    	if (b0.getText().toString().equals(NemberKnopka) && true) 
		 	 { b0.setVisibility(View.VISIBLE); }
        else if (b1.getText().toString().equals(NemberKnopka) && true) 
	 	 { b1.setVisibility(View.VISIBLE); }
        else if (b2.getText().toString().equals(NemberKnopka) && true) 
	 	 { b2.setVisibility(View.VISIBLE); }
        else if (b3.getText().toString().equals(NemberKnopka) && true) 
	 	 { b3.setVisibility(View.VISIBLE); }
        else if (b4.getText().toString().equals(NemberKnopka) && true) 
	 	 { b4.setVisibility(View.VISIBLE); }
        else if (b5.getText().toString().equals(NemberKnopka) && true) 
	 	 { b5.setVisibility(View.VISIBLE); }
        else if (b6.getText().toString().equals(NemberKnopka) && true) 
	 	 { b6.setVisibility(View.VISIBLE); }
        else if (b7.getText().toString().equals(NemberKnopka) && true) 
	 	 { b7.setVisibility(View.VISIBLE); }
        else if (b8.getText().toString().equals(NemberKnopka) && true) 
	 	 { b8.setVisibility(View.VISIBLE); }
        else if (b9.getText().toString().equals(NemberKnopka) && true) 
	 	 { b9.setVisibility(View.VISIBLE); }
    }
    /**
     * Inflates one history row without attaching it, fills in the guess, the present count and the
     * placed count, then appends the row at the end of queryTableLayout.
     */
    private void makeTagGUI(String tag1,String tag2,String tag3)  
	{
	  newTagView = inflater.inflate(
	  R.layout.popitki, queryTableLayout, false); 
	  chislo_x = (TextView) newTagView.findViewById(
			  R.id.textView_chislo_x); 
			  chislo_x.setText(tag1);
	  ygadano = (TextView) newTagView.findViewById(
			  R.id.textView_ygadano); 
			  ygadano.setText(tag2); 
	  tochno = (TextView) newTagView.findViewById(
			  R.id.textView_tochno); 
			  tochno.setText(tag3); 
	 queryTableLayout.addView(newTagView); 
	} 
    /**
     * Starts the background service MyService2; NoMuzik below stops it.
     */
    public void Muzik(){ 
   		startService(new Intent(this, MyService2.class));

   	}
    public void NoMuzik(){ 
   		stopService(new Intent(this, MyService2.class));
   	}
    /**
     * Saves an unfinished round only while there has been no win and the score is positive: the
     * nine secret digits, level 8b, and an update to the player's result row. After that it always
     * stops the service, cancels the animations, releases the sound pool and finishes.
     * onBackPressed, onStop and onDestroy all call it, so one exit can run it more than once.
     */
    public void Domoi1()  
   	{
	   if (pobeda==false && ochki>0)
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
	    ch0.putString(APP_PREFERENCES_LEVEL, "8b");
        ch0.commit(); 
        // This is the same result-row update as in onCreate, using the score text last read from
        // the view or from preferences.
        dbHelper2 = new DBHelper2(this);
        ContentValues cv2 = new ContentValues();
   		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
   		cv2.put("yrovenrezalt", "8b");
   		cv2.put("moneyrezalt", scoreText);
   		db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
   		dbHelper2.close();
     }
	   NoMuzik();
       mon.cancel();animationRow.cancel();mon2.cancel();knopki.cancel();soundPool.release();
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
     * Empties the guess history table; start calls it after a win.
     */
    public void onClear() {
	    dbHelper.getWritableDatabase().delete("mytable", null, null);
	    dbHelper.close();
	  }	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		getMenuInflater().inflate(R.menu.chislo, menu);
		MenuItem helpMenuItem = menu.findItem(R.id.help_menu_item);
		helpMenuItem.setIntent(new Intent(this, Pravila.class));
		return true;
	} 
	/**
	 * Puts the tapped digit into the first empty slot and changes the tapped button's visibility
	 * until AllKnopki or start sets it back to VISIBLE. Once all nine slots are full, the start
	 * button is shown.
	 */
	public Button.OnClickListener cifra = new Button.OnClickListener() {
		   public void onClick(View v) {
		    	b_new.setVisibility(-1);
		    	String lolo = ((Button) v). getText().toString();
		    	v.setAnimation(knopki);  
		    	// Slot one takes any digit, since chisla is empty at that point; later slots also
		    	// require that the digit is not already in chisla, which keeps a guess's digits
		    	// distinct. If every slot is full, proba gets the Start_G text; otherwise a
		    	// repeated digit gets the Raznie text.
		    	if (c1==".") 
        		  { chislo1.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c2=="." && chisla.contains(lolo)==false) 
        		  { chislo2.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c3=="." && chisla.contains(lolo)==false) 
		  		  { chislo3.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c4=="." && chisla.contains(lolo)==false) 
		  		  { chislo4.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c5=="." && chisla.contains(lolo)==false) 
        		  { chislo5.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c6=="." && chisla.contains(lolo)==false) 
        		  { chislo6.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c7=="." && chisla.contains(lolo)==false) 
        		  { chislo7.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c8=="." && chisla.contains(lolo)==false) 
        		  { chislo8.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c9=="." && chisla.contains(lolo)==false) 
        		  { chislo9.setText(lolo);chisla.add(lolo); proba.setText("");v.setVisibility(-1); }
		  		else if (c1!="." && c2!="." && c3!="." && c4!="." && c5!="." && c6!="." && c7!="." && c8!="." && c9!=".") 
		  		{proba.setText(R.string.Start_G);}
		  		else { proba.setText(R.string.Raznie); }
		  	   // Refreshes the cache after the change; the full-slot check below reads these
		  	   // values to decide whether to show start.
		  	   c1=chislo1.getText().toString();
		  	   c2=chislo2.getText().toString();
		  	   c3=chislo3.getText().toString();
		  	   c4=chislo4.getText().toString();
		  	   c5=chislo5.getText().toString();
		  	   c6=chislo6.getText().toString();
		  	   c7=chislo7.getText().toString();
		  	   c8=chislo8.getText().toString();
		  	   c9=chislo9.getText().toString();
		  	   if (c1!="." && c2!="." && c3!="." && c4!="." && c5!="." && c6!="." && c7!="." && c8!="." && c9!=".") 
			  		{b_start.setVisibility(View.VISIBLE);}
		  	  // Re-enables start, which start disabled on the previous submit.
		  	  b_start.setEnabled(true);
		   }
    };
    /**
     * Starts a round: it resets the slots, the guess and the counters, draws a new secret and
     * clears the history. With a score of zero or less it opens the out-of-money dialog instead of
     * showing the remove and hint buttons, though a secret is still drawn.
     */
    public Button.OnClickListener new_game = new Button.OnClickListener() {
		   public void onClick(View v) {
		    	v.setAnimation(knopki);
		    	row2.setVisibility(View.VISIBLE);row2.setEnabled(true);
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
	 	        c1=chislo1.getText().toString();
 			    c2=chislo2.getText().toString();
 			    c3=chislo3.getText().toString();
 			    c4=chislo4.getText().toString();
 			    c5=chislo5.getText().toString();
 			    c6=chislo6.getText().toString();
 			    c7=chislo7.getText().toString();
 			    c8=chislo8.getText().toString();
 			    c9=chislo9.getText().toString();
 			    	// nine distinct random digits form the secret number
 			    	for (int digitCounter = 1; digitCounter <= 9; )
		  	    	{
		  	    		// nextInt(10) gives 0..9, repeats are skipped, and the counter only
		  	    		// advances on a new digit, so exactly one digit of 0..9 is left out. For
		  	    		// example, the secret 3,1,2,0,5,8,7,6,4 leaves out 9.
		  	    		randomIndex = random.nextInt(10);
		  	    		if (!(secretDigits.contains(randomIndex)))
		  	    		{
		  	    			secretDigits.add(randomIndex);
		  	    			++digitCounter;
		  	    		}
		  	    	}	
    			    // This hint mapping must match the one used for a resume in onCreate.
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
    			if (ochki>0)
    			{
		  	    	 b_remove.setVisibility(View.VISIBLE);
		  	    	 b_new.setVisibility(-1);
		
		  	    	p1.setEnabled(true);p1.setVisibility(View.VISIBLE);
		    		p2.setEnabled(true);p2.setVisibility(View.VISIBLE);
		    		p3.setEnabled(true);p3.setVisibility(View.VISIBLE);
		    		p4.setEnabled(true);p4.setVisibility(View.VISIBLE);
		    		p5.setEnabled(true);p5.setVisibility(View.VISIBLE);
		    		p1.setAnimation(scale);p2.setAnimation(scale);p3.setAnimation(scale);p4.setAnimation(scale);p5.setAnimation(scale);
    			}
    			else
    			{
    				showDialog(IDD);
    			}
    			// Old guesses belong to the previous secret, so both the table and the rows on
    			// screen are cleared.
    			dbHelper.getWritableDatabase().delete("mytable", null, null);
    			queryTableLayout.removeAllViews();
 			    dbHelper.close();
    			
		   }
	}; 	
    /**
     * Scores a full guess against the secret. It needs nine entries in both chisla and
     * secretDigits, which is the case once start appears after all slots are filled in a round
     * that has a secret.
     */
    public Button.OnClickListener start = new Button.OnClickListener() {
		   public void onClick(View v) {
			    b_start.setEnabled(false);
			    attempts=attempts+1;
		    	v.setAnimation(knopki);
		    	// Every digit button is made VISIBLE again, ready for the next guess.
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
	    		korovi=0;
	    		 // digits in the right position
	    		 for (int i=0;i<=8;i++){
	    			// Digits are compared as strings; a match at the same index counts as one
	    			// placed digit.
	    			String www1=secretDigits.get(i).toString(); 
	    			String www2=chisla.get(i).toString();
	    			if (www1.equals(www2)==true)
	    				{ biki++; }  
	    			}
	    		 // digits present anywhere in the secret number
	    		 for (int i=0;i<=8;i++){
	    			 // For each guessed digit, this inner loop scans the secret and ends at the
	    			 // first match by setting j to 8; placed digits are counted here too. Example:
	    			 // secret 012345678 and guess 102345679 give 6 placed (positions 2..7) and 8
	    			 // present (all but 9).
	    			 for (int j=0;j<=8;j++){
	    			String www1=secretDigits.get(j).toString(); 
	    			String www2=chisla.get(i).toString();
	    			if (www1.equals(www2)==true)
	    				{ korovi++;j=8;}  
	    			}
	    			}
	    			// The answer string is rebuilt on every submit, so the loss dialog has it
	    			// ready.
	    			chislo=randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7+randomIndex8+randomIndex9;
	    		 b_start.setVisibility(-1);
	    		 // The row on screen and the stored row both use the guess text joined from the
	    		 // slots, with the present count before the placed count.
	    		 makeTagGUI(String.valueOf(c1+c2+c3+c4+c5+c6+c7+c8+c9), Integer.toString(korovi), Integer.toString(biki));
	    		   ContentValues cv = new ContentValues();
	    		   String mychislo = c1+c2+c3+c4+c5+c6+c7+c8+c9;
	    		   String mykorovi = Integer.toString(korovi);
	    		   String mybiki = Integer.toString(biki);
	    		   SQLiteDatabase db = dbHelper.getWritableDatabase();
	  			  cv.put("mychislo", mychislo);
	  			  cv.put("mykorovi", mykorovi);
	  			  cv.put("mybiki", mybiki);
	  			  // The row is stored so that onCreate can rebuild the list when the activity is
	  			  // created again.
	  			  db.insert("mytable", null, cv);
	  			  dbHelper.close();
	    		 // All nine digits placed is a win.
	    		 if  (biki==9)
		    		 {   
		    			 b_new.setEnabled(true);
		    			 b_new.setTextColor(getResources().getColor(R.color.chernii));
		    			 kartina.setImageResource(R.drawable.my_safe2);
		    			 row2.setVisibility(-1);
		    			 money2a.setVisibility(View.VISIBLE);
		    			 money2a.startAnimation(mon);
		    			 // On a win, a score of 150 becomes 950.
		    			 ochki=ochki+800;
		    			 proba.setText("+800$!");
		    			 scoreView.setText(Integer.toString(ochki));
		    			 b_start.setVisibility(-1);b_remove.setVisibility(-1);
		    			 b_new.setVisibility(View.VISIBLE);
		    			 // volume is the music stream's current level divided by its maximum, e.g.
		    			 // 6 of 15 gives 0.4, and it is used for both channels; loop 0 plays the
		    			 // sound once at normal rate.
		    			 if (muz==0){
				 				AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
				 				float actualVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				 				float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				 				float volume = actualVolume / maxVolume;
				 				int loop = 0;
				 				float rate =1f;
				 				soundPool.play(soundID1, volume, volume, 1, loop, rate);
				 				}
				 			// A win wipes the preferences, including the saved secret, and keeps
				 			// only the score, the name and level 8c. pobeda then stops Domoi1 from
				 			// saving this secret again.
				 			SharedPreferences.Editor ch0 = mSettings.edit();
				 			ch0.clear();
				 		    scoreText=scoreView.getText().toString(); 	
			 			    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);  
					        ch0.putString(APP_PREFERENCES_IMJA, imja); 
					        ch0.putString(APP_PREFERENCES_LEVEL, "8c");
					        ch0.commit(); 	
					        pobeda=true;
					        onClear();							
		    		 // Pressing OK on the victory dialog moves on to Chislo8c.
		    		 showDialog(IDD_VICTORY);
		    		 }
	    		 else 
	    		 {
	    			 if (muz==0){
			 				AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			 				float actualVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			 				float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			 				float volume = actualVolume / maxVolume;
			 				int loop = 0;
			 				float rate =1f;
			 				soundPool.play(soundID2, volume, volume, 1, loop, rate);
			 				}
	    			 money.setVisibility(View.VISIBLE);
	    			 money.startAnimation(mon2);
	    			 // A miss costs 200: 950 becomes 750, and 150 becomes -50.
	    			 ochki=ochki-200;
	    			 proba.setText("-200$!");
	    			 // attempts counts submitted guesses. The background service starts again on the
	    			 // 4th, 8th and 12th guess, unless sound is off.
	    			 if ((attempts==4 || attempts==8 || attempts==12) && muz==0 ){
			 			   Muzik();
			 			   }
	    			 
	    			 // A score of zero or less ends the game. start, remove, the hint buttons and
	    			 // row2 are taken out of play, and new game is shown. The preferences keep
	    			 // only the score, the name and level 8b, the result row gets the score, and
	    			 // the answer dialog opens.
	    			 if (ochki<=0)
	    			 { 	    				 
	    			   b_start.setVisibility(-1);b_remove.setVisibility(-1);
			 		   b_new.setVisibility(View.VISIBLE);
			 		   p1.setEnabled(false);
	  	  			   p2.setEnabled(false);
	  	  			   p3.setEnabled(false);
	  	  			   p4.setEnabled(false);
	  	  			   p5.setEnabled(false);
	  	  			   row2.setVisibility(-1);row2.setEnabled(false);
	  	  	        SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					scoreText = Integer.toString(ochki); 	
				    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);  
				    ch0.putString(APP_PREFERENCES_IMJA, imja); 
				    ch0.putString(APP_PREFERENCES_LEVEL, "8b");
				    ch0.commit();
					ContentValues cv2 = new ContentValues();
			   		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			   		cv2.put("yrovenrezalt", "8b");
			   		cv2.put("moneyrezalt", scoreText);
			   		// namerezalt is set to the same name the where clause matches, so the row
			   		// keeps its key.
			   		cv2.put("namerezalt", imja);
			   		db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
			   		dbHelper2.close();
			 		 showDialog(IDD_PORAGENIE);
	    			 }
	    	 		// On a miss, the shown score is updated here; on a win it was set earlier.
	    	 		scoreView.setText(Integer.toString(ochki));
	    		 }
	    		 // Runs after every guess, win or loss, so the stored score always matches scoreView.
	    		 // The level key keeps whatever was set above.
	    		 SharedPreferences.Editor ch0 = mSettings.edit();
		 		 scoreText=scoreView.getText().toString(); 		 		
		 		 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
		 		 ch0.putString(APP_PREFERENCES_IMJA, imja);
		 		 ch0.commit();
	    		 // The slots and chisla are cleared for the next guess, and the cache c1..c9 is
	    		 // refreshed to the empty marks.
	    		 chislo1.setText(".");
		    	 chislo2.setText(".");
		    	 chislo3.setText(".");
		    	 chislo4.setText(".");
		    	 chislo5.setText(".");
		    	 chislo6.setText(".");
		    	 chislo7.setText(".");
		    	 chislo8.setText(".");
		    	 chislo9.setText(".");
		    	 c1=chislo1.getText().toString();
	 			 c2=chislo2.getText().toString();
	 			 c3=chislo3.getText().toString();
	 			 c4=chislo4.getText().toString();
	 			 c5=chislo5.getText().toString();
	 			 c6=chislo6.getText().toString();
	 			 c7=chislo7.getText().toString();
	 			 c8=chislo8.getText().toString();
	 			 c9=chislo9.getText().toString();
		  	     chisla.clear();  
		   }
	}; 
	/**
	 * Sets the hint text from a resource, reads back the resolved string and appends a space and
	 * the sum of the digits at positions 0 and 2; with secret 3,1,2,0,5,8,7,6,4 that is 3+2=5.
	 */
	public Button.OnClickListener p_1 = new Button.OnClickListener() {
		   public void onClick(View v) {
				
			random_string = String.valueOf(rand1+rand3);
			podskazka.setText(R.string.sum13);
			String get = podskazka.getText().toString(); 
    		podskazka.setText(get+" "+random_string);
    		  	
		   }
	};
	/**
	 * Appends the product of the digits at positions 0 and 3; for the same secret, 3*0=0.
	 */
	public Button.OnClickListener p_2 = new Button.OnClickListener() {
				   public void onClick(View v) {
    					random_string2 = String.valueOf(rand1*rand5);
    					podskazka.setText(R.string.pr14);
    					String get = podskazka.getText().toString(); 
    		    		podskazka.setText(get+" "+random_string2);
 		
			   }
	};
	/**
	 * Appends the product of the digits at positions 0 and 8; for the same secret, 3*4=12.
	 */
	public Button.OnClickListener p_3 = new Button.OnClickListener() {
		   public void onClick(View v) {
    					random_string3 = String.valueOf(rand1*rand4);
    					podskazka.setText(R.string.pr1p);
    					String get = podskazka.getText().toString(); 
    		    		podskazka.setText(get+" "+random_string3);
		   }
	};
	/**
	 * Appends the sum of the digits at positions 1 and 4; for the same secret, 1+5=6.
	 */
	public Button.OnClickListener p_4 = new Button.OnClickListener() {
		   public void onClick(View v) {
    					random_string5 = String.valueOf(rand2+rand5a);
    					podskazka.setText(R.string.sum25);
    					String get = podskazka.getText().toString(); 
    		    		podskazka.setText(get+" "+random_string5);
		   }
	};
	/**
	 * Appends the product of the digits at positions 5 and 6; for the same secret, 8*7=56.
	 */
	public Button.OnClickListener p_5 = new Button.OnClickListener() {
		   public void onClick(View v) {
    					
    					random_string4 = String.valueOf(rand6*rand7);
    					podskazka.setText(R.string.pr67);
    					String get = podskazka.getText().toString(); 
    		    		podskazka.setText(get+" "+random_string4);
		   }
	};
	/**
	 * Opens the database myDB at version 1; onCreate makes the history table the first time the
	 * database is created, and onUpgrade does nothing. Every column is text, so the counts are
	 * stored as strings and read back with getString.
	 */
	class DBHelper extends SQLiteOpenHelper {
	    public DBHelper(Context context) {
	      super(context, "myDB", null, 1);
	    }
	    public void onCreate(SQLiteDatabase db) {
	      db.execSQL("create table mytable ("
	          + "id integer primary key autoincrement,"
	          + "mychislo text,"
	          + "mykorovi text,"
	          + "mybiki text" + ");");
	    }
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	    }
	  }
	/**
	 * Opens myDB2 with the rezalt table, one row per player name. Only update calls touch rezalt
	 * in this class, so a name that has no row gets no change.
	 */
	class DBHelper2 extends SQLiteOpenHelper {
	    public DBHelper2(Context context) {
	      super(context, "myDB2", null, 1);
	    }
	    public void onCreate(SQLiteDatabase db2) {
	      db2.execSQL("create table rezalt ("
	          + "id integer primary key autoincrement,"
	          + "namerezalt text,"
	          + "yrovenrezalt text,"
	          + "moneyrezalt text" + ");");
	    }
	    public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {

	    }
	  }
	/**
	 * Toggles muz: turning sound off stops the service and swaps the icon to zvyk2, and turning it
	 * on starts the service again and shows zvyk1. muz also decides whether start plays effects
	 * and restarts the service.
	 */
	public Button.OnClickListener stop_muzik = new Button.OnClickListener() { 
		public void onClick(View v) { 
			if (muz==0)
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
}
