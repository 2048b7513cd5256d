/*
 * Runs a six-digit number-guessing round on one screen: new_game draws six distinct digits, the
 * digit buttons (cifra) fill six slots without repeats, and start scores the guess by
 * exact-position and any-position matches, logs it to an SQLite table and adjusts the points.
 * Points, player name, level and an unfinished secret are kept in SharedPreferences. DBHelper
 * keeps the guess history that onCreate replays, and DBHelper2's rezalt table keeps the player's
 * level and money. c1 to c6 cache the slot texts and are re-read after every slot change, because
 * cifra picks the slot to fill from them. Leaving through back, onStop or onDestroy goes through
 * Domoi1, which saves an unfinished secret, stops the music service and finishes the activity.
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

/**
 * Suppresses the lint hint that would suggest a SparseArray in place of the Integer-keyed
 * soundPoolMap.
 */
@SuppressLint("UseSparseArrays")
public class Chislo3a extends Activity {
	
	 /**
	  * Container that receives one inflated popitki row per guess, both for guesses made now and
	  * for rows replayed from mytable in onCreate.
	  */
	 private LinearLayout queryTableLayout;
	 View newTagView; 
	 private LayoutInflater inflater;
	 /**
	  * Shows the current points; start and the win branch read its text back into scoreText before
	  * saving it to preferences.
	  */
	 public TextView scoreView; 
	 private Button b1;
	 private Button b2;
	 private Button b3;
	 private Button b4;
	 private Button b5;
	 private Button b6;
	 private Button b7;
	 private Button b8;
	 private Button b9;
	 private Button b0;
	 private Button b_remove;
	 private Button b_start;
	 private Button b_new;
	 private Button p1;
	 private Button p2;
	 private Button p3; 
	 private Button stop;
	 private TextView chislo1; 
	 private TextView chislo2;
	 private TextView chislo3;
	 private TextView chislo4; 
	 private TextView chislo5; 
	 private TextView chislo6; 
	 private TextView proba;
	 private TextView ygadano;
	 private TextView chislo_x; 
	 private TextView tochno; 
	 private TextView podskazka;
	 
     /**
      * The six secret digits in order, each 0 to 9 and distinct when drawn by new_game; start
      * compares the guess against this list by index 0 to 5.
      */
     private List<Integer> secretDigits; 
	 /**
	  * Digits of the guess being entered, as strings in slot order; start reads six entries, so it
	  * must be full before scoring, and it is cleared after each guess.
	  */
	 private List<String> chisla;
     private ImageView kartina;
     private ImageView money; 
     private ImageView money2a;   
     private TableRow row2; 
     
     private Animation mon;
     private Animation mon2;
     private Animation animationRow;
     private Animation scale;
     private Animation knopki;
     
     /**
      * The secret as six concatenated digits, built in start and used as the message of the loss
      * dialog.
      */
     private String chislo;
     /**
      * c1 to c6 cache the texts of the six slots; cifra picks the slot to fill from these, so each
      * handler that changes a slot re-reads all six afterwards.
      */
     private String c1;
     private String c2;
     private String c3;
     private String c4;
     private String c5;
     private String c6;
     private String scoreText;
     /**
      * Set to true on a win and read by Domoi1 to skip saving the secret.
      */
     Boolean pobeda=false;
     private String imja;
     private String NemberKnopka;
     /**
      * String forms of the six secret digits; Domoi1 writes them to preference keys "0" to "5" and
      * start concatenates them into chislo.
      */
     private String randomIndex1;
	 private String randomIndex2;
	 private String randomIndex3;
	 private String randomIndex4;
	 private String randomIndex5;
	 private String randomIndex6;
	 
	 private String random_string;
     private String random_string2;
     private String random_string3;
	 private int randomIndex;
	 private Random random;
	 /**
	  * Hint inputs: rand1, rand2 and rand3 hold the first three secret digits, rand4 the sixth and
	  * rand5 the fifth.
	  */
	 private int rand1, rand2, rand3, rand4, rand5;
     /**
      * Points balance: starts at 150 unless preferences hold a saved value, drops by 50 per missed
      * guess and rises by 300 on a win.
      */
     public Integer ochki=150;
     /**
      * Guesses scored since this activity was created; the music service is started on the 4th,
      * 8th and 12th.
      */
     public Integer attempts=0;
     /**
      * Sound switch: 0 lets the effects and music play, 1 keeps them off; flipped by stop_muzik.
      */
     public Integer muz=0;
     SoundPool soundPool;
     HashMap<Integer, Integer> soundPoolMap;
     /**
      * Keys under which the two effects are stored in soundPoolMap; start passes these numbers
      * directly to soundPool.play.
      */
     int soundID1 = 1;
     int soundID2 = 2;
     /**
      * Per-guess counts set by start: korovi counts guess digits found anywhere in the secret,
      * biki those in the same position.
      */
     private int korovi=0;
     private int biki=0;
     SharedPreferences mSettings;
     /**
      * Keys "0" to "5" hold the six saved secret digits; a non-empty "0" tells onCreate to resume
      * a round.
      */
     public static final String CHISLO = "chislo";
     public static final String CHISLO0 = "0";
     public static final String CHISLO1 = "1";
     public static final String CHISLO2 = "2";
     public static final String CHISLO3 = "3";
     public static final String CHISLO4 = "4";
     public static final String CHISLO5 = "5";
     public static final String INDEX = "ind";
     public static final String POPITKI = "popitki";
     public static final String YGADANO = "ygadano";
     public static final String TOCHNO = "tochno";
     public static final String APP_PREFERENCES = "mysettings";
     public static final String APP_PREFERENCES_IMJA = "imja";
     public static final String APP_PREFERENCES_OCHKO = "ochko";
     public static final String APP_PREFERENCES_LEVEL = "level";
     /**
      * Dialog ids handled by onCreateDialog: out of points, win, and the answer shown after a
      * loss.
      */
     private final int IDD = 0;
     private final int IDD_VICTORY = 1;
     private final int IDD_PORAGENIE = 2;
	 DBHelper dbHelper;
     DBHelper2 dbHelper2;
	 AlertDialog.Builder ad;
	 AlertDialog.Builder ad2;
     

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chislo3);
        
        queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
        inflater =(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
     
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
        kartina=(ImageView)findViewById(R.id.imageView1);
        money=(ImageView)findViewById(R.id.image_monet);
        money2a=(ImageView)findViewById(R.id.image_monet2);
        mon=AnimationUtils.loadAnimation(this, R.anim.money);
        mon2=AnimationUtils.loadAnimation(this, R.anim.money2);
        // Only the end callback acts: once the win animation on money2a finishes, money2a's
        // visibility is set to -1.
        mon.setAnimationListener(new Animation.AnimationListener() {
			
			 @Override
	            public void onAnimationStart(Animation animation) {
	                // начало анимации
					
	            }

	            @Override
	            public void onAnimationRepeat(Animation animation) {
	                // a callback for the end of animation loop,
	                // that occurs between onStart() and onEnd()
	            }

	            @Override
	            public void onAnimationEnd(Animation animation) {
	                // конец анимации
	            	money2a.setVisibility(-1);
	            	
	            }
		});
        animationRow=AnimationUtils.loadAnimation(this, R.anim.row);
        scale=AnimationUtils.loadAnimation(this, R.anim.scale);
        knopki=AnimationUtils.loadAnimation(this, R.anim.knopka);
        p1=(Button)findViewById(R.id.Button_p1);
        p2=(Button)findViewById(R.id.Button_p2);
        p3=(Button)findViewById(R.id.Button_p3);
        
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
        podskazka=(TextView)findViewById(R.id.text_podskazka);
        proba=(TextView)findViewById(R.id.textView_proba);
        
        // Allows up to four streams on the music stream; the win and miss effects are loaded under
        // keys 1 and 2.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>(); 
        soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
        soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
         
        
        // "." is the empty-slot marker that the remove and digit handlers test for.
        chislo1.setText(".");
        chislo2.setText(".");
        chislo3.setText(".");
        chislo4.setText(".");
        chislo5.setText(".");
        chislo6.setText(".");
        
        scoreView=(TextView)findViewById(R.id.textView_time);  
        b_start.setOnClickListener(start);
        
        b_new.setOnClickListener(new_game);
        b_new.setText(R.string.nachalo); 
        
        random = new Random();
        secretDigits = new ArrayList<Integer>();
        chisla = new ArrayList<String>();
        // The player name defaults to "" when absent; it is written back with every save and is
        // the key for rezalt updates.
        mSettings = getSharedPreferences(APP_PREFERENCES,Context.MODE_PRIVATE);
		imja=mSettings.getString(APP_PREFERENCES_IMJA, "");	
		proba.setText(getResources().getString(R.string.m_50_300));
		
		
		// Undo for one entered digit: blanks a slot, drops that digit from chisla and shows its
		// button again.
		b_remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	v.setAnimation(knopki); 
            	// The branches run from the sixth slot down to the first; the chosen branch resets
            	// that slot to ".", removes the chisla entry at the same index and passes the
            	// digit to AllKnopki.
            	if (chislo6.getText().toString()!="."){
  				  NemberKnopka=chislo6.getText().toString();
                  chislo6.setText(".");
                  chisla.remove(5);
                  AllKnopki(NemberKnopka) ;
                
  			         
  			     }else if (chislo5.getText().toString()!="."){
  				  NemberKnopka=chislo5.getText().toString();
                  chislo5.setText(".");
                  chisla.remove(4);
                  AllKnopki(NemberKnopka) ;
  			          
 			     }else if (chislo4.getText().toString()!="."){
  				  NemberKnopka=chislo4.getText().toString();
                  chislo4.setText(".");
                  chisla.remove(3);
                  AllKnopki(NemberKnopka) ;
  			         
 			     }else if (chislo3.getText().toString()!="."){
  			      NemberKnopka=chislo3.getText().toString();
			      chislo3.setText(".");
			      chisla.remove(2);
			      AllKnopki(NemberKnopka) ;
  			         
 			     }else if (chislo2.getText().toString()!="."){
  			          NemberKnopka=chislo2.getText().toString();
  			          chislo2.setText(".");
  			          chisla.remove(1);
  			          AllKnopki(NemberKnopka) ;
  			          
 			     }else{
 			    	  NemberKnopka=chislo1.getText().toString();
  			          chislo1.setText(".");
  			          // The first-slot branch clears chisla outright instead of removing index 0,
  			          // which also covers an empty list.
  			          chisla.clear();
  			          AllKnopki(NemberKnopka) ;
 			     } 
				 
				  // Refresh the cache so cifra fills the slot just freed on the next press.
				  c1=chislo1.getText().toString();
			      c2=chislo2.getText().toString();
			      c3=chislo3.getText().toString();
			      c4=chislo4.getText().toString();
			      c5=chislo5.getText().toString();
			      c6=chislo6.getText().toString();
			      // After a removal fewer than six digits remain, so the start button is taken
			      // away until cifra shows it again.
			      b_start.setVisibility(-1);
			          
            
            }
  
        });
        
        
        p1.setOnClickListener(p_1);
        p2.setOnClickListener(p_2);
        p3.setOnClickListener(p_3);
        
        
        // Saved points are stored as text. parseInt throws NumberFormatException if the stored
        // value is not a decimal integer. When the key is absent, scoreText stays null, and the rezalt update below
        // writes that null into moneyrezalt.
        if (mSettings.contains(APP_PREFERENCES_OCHKO)) { 
        	// The saved points replace the default 150; the label shows them and ochki is parsed
        	// from the same text.
        	scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));//загружаем очки из настроек
        	scoreText=scoreView.getText().toString(); 
    		ochki= Integer.parseInt(scoreText);//переводим строку в целое число
    		SharedPreferences.Editor editor = mSettings.edit();
    		// Both puts target the same key in one editor, so the committed level is "5a".
    		editor.putString(APP_PREFERENCES_LEVEL, ""); 
    		editor.putString(APP_PREFERENCES_LEVEL, "5a");
    		editor.commit();  
    	    
        }
        
        // Resume path: when Domoi1 saved a secret, its digits are read back and the game controls
        // shown; otherwise only the new-game button is offered. Integer.valueOf throws
        // NumberFormatException if any of keys "1" to "5" is missing, because their default "" is
        // not a number.
        if (mSettings.contains(CHISLO0)) {
        	if(mSettings.getString(CHISLO0, "")!="") {
        		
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
    		
        	b_remove.setVisibility(View.VISIBLE);
        	p1.setVisibility(View.VISIBLE);
            p1.setEnabled(true);
            p2.setVisibility(View.VISIBLE);
            p2.setEnabled(true);
            p3.setVisibility(View.VISIBLE);
            p3.setEnabled(true);
            row2.setVisibility(View.VISIBLE); 
        	row2.setEnabled(true);
        	randomIndex1=secretDigits.get(0).toString();//загружаем загаданное число
        	randomIndex2=secretDigits.get(1).toString();
        	randomIndex3=secretDigits.get(2).toString();
        	randomIndex4=secretDigits.get(3).toString();
        	randomIndex5=secretDigits.get(4).toString();
        	randomIndex6=secretDigits.get(5).toString();
        	
        	// Same hint mapping as new_game: rand4 takes index 5 and rand5 index 4.
        	rand1=secretDigits.get(0);
        	rand2=secretDigits.get(1);
        	rand3=secretDigits.get(2);
        	rand4=secretDigits.get(5);
        	rand5=secretDigits.get(4);
        	
        	// The resumed round starts with empty slots; guesses made before leaving come back
        	// only as history rows.
        	chislo1.setText(".");
    	    chislo2.setText(".");//обновить ноли
    	    chislo3.setText(".");
    	    chislo4.setText(".");
    	    chislo5.setText(".");
    	    chislo6.setText(".");
    	    c1=chislo1.getText().toString();
    	    c2=chislo2.getText().toString();
    	    c3=chislo3.getText().toString();
    	    c4=chislo4.getText().toString();
    	    c5=chislo5.getText().toString();
    	    c6=chislo6.getText().toString();
        	}
    		else {b_new.setVisibility(View.VISIBLE);}
        }   
        else {b_new.setVisibility(View.VISIBLE);}
        // Rebuilds the on-screen history by passing each mytable row to makeTagGUI in the order
        // the cursor returns them; if moveToFirst fails, the table is empty and no row is added.
        dbHelper = new DBHelper(this);
        
        // проверим есть ли данные в таблице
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
        
        
        // Writes level "5a" and the loaded points into the player's rezalt row; the update matches
        // namerezalt equal to imja and changes nothing if no such row exists.
        dbHelper2 = new DBHelper2(this);
        ContentValues cv2 = new ContentValues();
        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        cv2.put("yrovenrezalt", "5a");
        cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});	    
	    dbHelper2.close();         
        
    }
    /**
     * Digit button handler: places the pressed digit in the first free slot that does not already
     * hold it and then decides whether start may be shown.
     */
    public View.OnClickListener cifra=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Entering a digit hides the new-game button for the rest of the guess.
			b_new.setVisibility(-1);
			// The button label is the digit itself, so it goes straight into the slot and into
			// chisla.
			String lolo=((Button)v).getText().toString();  
			v.setAnimation(knopki); 
			
		      if (c1==".") {
		           chislo1.setText(lolo); 
		           chisla.add(lolo);
		           proba.setText("");
		           // Hiding the pressed button keeps the same digit from being entered twice in
		           // one guess; start and AllKnopki show buttons again.
		           v.setVisibility(-1);
		         
		      }else if(c2=="."&&!chisla.contains(lolo)) {
		           chislo2.setText(lolo);
		           chisla.add(lolo);
		           proba.setText("");
		           v.setVisibility(-1);
		      }
		      else if(c3=="."&&!chisla.contains(lolo)){
		           chislo3.setText(lolo);
		           chisla.add(lolo);
		           proba.setText("");
		           v.setVisibility(-1);
		      }
		       else if(c4=="."&&!chisla.contains(lolo)){
		    	   chislo4.setText(lolo);  
		    	   chisla.add(lolo);
		           proba.setText("");
		           v.setVisibility(-1);
		      }
		       else if(c5=="."&&!chisla.contains(lolo)){
		           chislo5.setText(lolo); 
		           chisla.add(lolo);
		           proba.setText("");
		           v.setVisibility(-1);
		      }
		       else if(c6=="."&&!chisla.contains(lolo)){
		           chislo6.setText(lolo);   
		           chisla.add(lolo);
		           proba.setText("");
		           v.setVisibility(-1);
		      }else if(c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."&&c6!="."){
		    	  proba.setText(R.string.Start_G);  
			  }else{
				  proba.setText(R.string.Raznie);  
			  }
		      // Refresh the cache so the next press sees the slot just filled.
		      c1=chislo1.getText().toString();
		      c2=chislo2.getText().toString();
		      c3=chislo3.getText().toString();
		      c4=chislo4.getText().toString();
		      c5=chislo5.getText().toString();
		      c6=chislo6.getText().toString();
		      // start becomes visible only once all six slots hold digits, which is how chisla
		      // reaches the six entries start reads.
		      if(c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."&&c6!="."){
		      b_start.setVisibility(View.VISIBLE);
		      }
		      b_start.setEnabled(true);
		}
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
	  // Builds each dialog once per id for showDialog; all three are non-cancelable, so the player
	  // must press a button.
	  switch (id) {
	         case IDD:
	         ad= new AlertDialog.Builder(this);
	         // заголовок
	         ad.setTitle(R.string.soobshenie);
	         // сообщение
	         ad.setMessage(R.string.money_no);
	         // кнопка положительного ответа
	         ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// Paying stops the music, opens Pay and closes this round.
					NoMuzik();
					Intent intent_pay = new Intent(Chislo3a.this, Pay.class);//запускаем активити
	                startActivity(intent_pay);
	                finish();
					
				}
			});
	         // кнопка отрицательного ответа
	         ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// Restart: preferences are wiped except the name, points are set to "100", the
					// history table is emptied, then ChisloN is opened.
					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
				    ch0.putString(APP_PREFERENCES_IMJA, imja); 
					ch0.putString(APP_PREFERENCES_OCHKO, "100");
					ch0.commit(); 
					dbHelper.getWritableDatabase().delete("mytable", null, null);//чистим базу данных
					dbHelper.close();
					finish();
					Intent intent = new Intent(Chislo3a.this, ChisloN.class);//запускаем активити
	                startActivity(intent);
				}
			});
	         ad.setCancelable(false);
	         AlertDialog alert = ad.create();
	         return alert;
	         case IDD_VICTORY:
	         ad2= new AlertDialog.Builder(this);
	         // заголовок
	         ad2.setTitle(R.string.victory);
	         // сообщение
	         ad2.setMessage(R.string.pozdravlenie);
	         // кнопка положительного ответа
	         ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Win: history cleared, music and animations stopped and the sound pool
					// released before Chislo4 opens.
					dbHelper.getWritableDatabase().delete("mytable", null, null);//чистим базу данных
					dbHelper.close();
					NoMuzik();
	         	    mon.cancel();
			        animationRow.cancel();
			        mon2.cancel();
			        knopki.cancel();
		            soundPool.release();
					Intent intent = new Intent(Chislo3a.this, Chislo4.class);//запускаем активити
					finish();
					startActivity(intent);  
					
				}
			});
	       
	         ad2.setCancelable(false);
	         AlertDialog alert2 = ad2.create();
	         return alert2;  
	        case IDD_PORAGENIE:
		     ad2= new AlertDialog.Builder(this);
		      // заголовок
		     ad2.setTitle(R.string.otvet);
		      // сообщение
		     ad2.setMessage(chislo);
		      // кнопка положительного ответа
		     ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
				  // After the reveal, history is cleared and the entry row hidden, then the
				  // out-of-points dialog follows so the player can pay or restart.
				  dbHelper.getWritableDatabase().delete("mytable", null, null);//чистим базу данных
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
		    
		     ad2.setCancelable(false);
		     AlertDialog alert3 = ad2.create();
		     return alert3;  
             default:
                 return null;
      
	  }
	}
	
	
	/**
	 * Starts a round: resets the entry row, the slots, both lists and the counters, draws a new
	 * secret and clears the old history.
	 */
	public View.OnClickListener new_game=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			v.setAnimation(knopki);
		    row2.setVisibility(View.VISIBLE);  //возвращаем row2
		    row2.setEnabled(true);
		    row2.setAnimation(animationRow);
		    secretDigits.clear();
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
		    
		    c1=chislo1.getText().toString();
		    c2=chislo2.getText().toString();
		    c3=chislo3.getText().toString();
		    c4=chislo4.getText().toString();
		    c5=chislo5.getText().toString();
		    c6=chislo6.getText().toString();
		    
		    // Draws 0 to 9 and keeps only digits not yet held until six are kept; draws
		    // 4,4,7,0,2,7,9,1 keep 4,7,0,2,9,1.
		    int digitCounter = 1;
	        while (digitCounter <= 6) {
	             randomIndex = random.nextInt(10);

	                if (!secretDigits.contains(randomIndex)) {
	                    secretDigits.add(randomIndex);
	                    ++digitCounter; } // if
	            } // while
	        rand1=secretDigits.get(0);
	        rand2=secretDigits.get(1);
	        rand3=secretDigits.get(2);
	        rand4=secretDigits.get(5);
	        
	        rand5=secretDigits.get(4);
	   
	        randomIndex1=secretDigits.get(0).toString();
	        randomIndex2=secretDigits.get(1).toString();
	        randomIndex3=secretDigits.get(2).toString();
	        randomIndex4=secretDigits.get(3).toString();
	        randomIndex5=secretDigits.get(4).toString();
	        randomIndex6=secretDigits.get(5).toString();
	        
	        
	        // With points left, the remove and hint buttons are offered; at zero or below the
	        // out-of-points dialog opens instead, after the secret has already been drawn.
	        if (ochki>0) {
	        b_remove.setVisibility(View.VISIBLE);
	        b_new.setVisibility(-1);
	        p1.setEnabled(true);
	        p1.setVisibility(View.VISIBLE);
	        p2.setEnabled(true);
	        p2.setVisibility(View.VISIBLE);
	        p3.setEnabled(true);
	        p3.setVisibility(View.VISIBLE);
	        
	        p1.setAnimation(scale);
	        p2.setAnimation(scale);
	        p3.setAnimation(scale);
	        }
	        else {showDialog(IDD);}
	        // The previous round's history is removed from both the database and the screen.
	        dbHelper.getWritableDatabase().delete("mytable", null, null);//чистим базу данных
	        queryTableLayout.removeAllViews();
	        dbHelper.close();
	
		}
	};

	/**
	 * Scores the six-digit guess, records it, applies the win or miss outcome and then clears the
	 * slots for the next guess.
	 */
	public View.OnClickListener start=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Disabled right away and re-enabled by the next digit press in cifra, so one guess is
			// scored once.
			b_start.setEnabled(false);   
			attempts++;
			v.setAnimation(knopki);
		    // All ten digit buttons come back for the next guess.
		    b0.setVisibility(View.VISIBLE);//возвращаем кнопки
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
		    
		    // Exact-position count: secret 0,1,2,3,4,5 with guess 0,1,5,4,3,2 gives biki 2.
		    for (int i=0; i<=5; i++) {
		    	String ww1=secretDigits.get(i).toString();
			    String ww2=chisla.get(i).toString();
		      if (ww1.equals(ww2)){
		    	  biki++;
		    	  
		      }  
		    }
		    // For each guess digit the inner loop stops at its first match by setting k to 5, so
		    // each guess digit counts at most once and exact matches count too; the example above
		    // gives korovi 6.
		    for (int j=0; j<=5; j++){
		    	for (int k=0; k<=5; k++){
		    		String ww3=secretDigits.get(k).toString();
				    String ww4=chisla.get(j).toString();
		    		if (ww3.equals(ww4)) {
		    			korovi++;
		    			k=5;
		    		}
		    	}
		    	
		    }
		    
		    
		    chislo=randomIndex1 + randomIndex2 + randomIndex3 + randomIndex4 + randomIndex5 + randomIndex6;
		    b_start.setVisibility(-1);
		    
			// The shown row and the stored row get the same guess text and counts.
			makeTagGUI(c1 + c2 + c3 + c4 + c5 + c6, Integer.toString(korovi), Integer.toString(biki));
			
			ContentValues cv = new ContentValues();
			
			String mychislo =c1 + c2 + c3 + c4 + c5 + c6;  

            String mykorovi  = Integer.toString(korovi);  

            String  mybiki = Integer.toString(biki);
		
		    SQLiteDatabase db = dbHelper.getWritableDatabase();
            cv.put("mychislo", mychislo);
            cv.put("mykorovi", mykorovi);
            cv.put("mybiki", mybiki);
                        
		         // Stored so onCreate can replay the history after the activity is recreated.
		         db.insert("mytable", null, cv);
		         dbHelper.close();
    		
		    // Six exact matches means the whole secret was found.
		    if(biki==6){
		    	
		    	b_new.setEnabled(true);	
		    	b_new.setTextColor(getResources().getColor(R.color.chernii));
		    	kartina.setImageResource(R.drawable.my_safe2);
		    	row2.setVisibility(-1);//убираем row2 
		    	money2a.setVisibility(View.VISIBLE);
		    	money2a.startAnimation(mon);
		    	ochki=ochki+300;
		    	proba.setText("+300$!"); 
		    	scoreView.setText(Integer.toString(ochki));//впечатали новое значение времени
		    	b_start.setVisibility(-1);
		    	b_remove.setVisibility(-1);
		    	b_new.setVisibility(View.VISIBLE);
		    	pobeda=true;
				// Effect volume is the current music volume over its maximum, e.g. 6 of 15 gives
				// 0.4 on each side.
				if(muz==0){
					
					AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float leftVolume = curVolume/maxVolume;
					float rightVolume = curVolume/maxVolume;
					int priority = 1;
					int no_loop = 0;
					float normal_playback_rate = 1f;
					soundPool.play(soundID1,leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
					
				}
		        
		    	// clear removes every key, including the saved secret digits, before points, name
		    	// and level "6" are written.
		    	SharedPreferences.Editor ch0 = mSettings.edit();
				ch0.clear();
		        scoreText=scoreView.getText().toString();
				ch0.putString(APP_PREFERENCES_OCHKO, scoreText);//сохраняем колличество очков в настройках
				ch0.putString(APP_PREFERENCES_IMJA, imja); 
				ch0.putString(APP_PREFERENCES_LEVEL, "6");
				ch0.commit(); 
		      
		        // The history is emptied before the victory dialog opens.
		        onClear();
		    	showDialog(IDD_VICTORY);
		    }
		    else {
		    	if(muz==0){
		    		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		    		float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		    		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		    		float leftVolume = curVolume/maxVolume;
		    		float rightVolume = curVolume/maxVolume;
		    		int priority = 1;
		    		int no_loop = 0;
		    		float normal_playback_rate = 1f;
		    		soundPool.play(soundID2,leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
		    	}
		    	money.setVisibility(View.VISIBLE);
		    	money.startAnimation(mon2);
		    	// Every guess that misses costs 50 points. The label is updated below, after the
		    	// zero check.
		    	ochki=ochki-50;
		    	proba.setText("-50$!");
		    	
		    	// attempts counts every scored guess, so the music service is started on the 4th,
		    	// 8th and 12th.
		    	if (attempts==4||attempts==8||attempts==12){
		    		if(muz==0){	    	
		    			Muzik(); 
		    		}
		    	}
		    	
		    	// Starting from 150, the third miss reaches 0 and enters this branch: controls are
		    	// hidden, preferences are reset to points, name and level "5a", rezalt is updated
		    	// and the answer dialog opens.
		    	if (ochki<=0) {
		    		b_start.setVisibility(-1);
				    b_remove.setVisibility(-1);//эти кнопки прячем
				    b_new.setVisibility(View.VISIBLE);
				    p1.setEnabled(false);
				    p2.setEnabled(false);
				    p3.setEnabled(false);
				    row2.setVisibility(-1);//убираем row2  
				    row2.setEnabled(false);
				    
				    SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
			        
					scoreText = Integer.toString(ochki);//как-то хитро сохраняем данные об игроке в базу данных и в настройки.
					ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_LEVEL, "5a");
					ch0.commit();
					
					ContentValues cv2 = new ContentValues();
					// dbHelper2 here is the helper created in onCreate, or the one Domoi1 last
					// created.
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
				    cv2.put("yrovenrezalt", "5a");
				    cv2.put("moneyrezalt", scoreText);
				    cv2.put("namerezalt", imja);
					db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});	    
				    dbHelper2.close();
		    		showDialog(IDD_PORAGENIE); 
			    }
		    	// The label shows the new balance, including zero or a negative value after a
		    	// loss.
		    	scoreView.setText(Integer.toString(ochki)); 
		    }
			
		    // Runs after both outcomes: saves the shown points and name without clearing other
		    // keys, then blanks the slots, the cache and chisla for the next guess.
		    SharedPreferences.Editor ch0 = mSettings.edit();
			scoreText=scoreView.getText().toString();
			ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			ch0.putString(APP_PREFERENCES_IMJA, imja); 
			ch0.commit();
		    chislo1.setText(".");
		    chislo2.setText(".");
		    chislo3.setText(".");
		    chislo4.setText(".");
		    chislo5.setText(".");
		    chislo6.setText(".");
		    c1=chislo1.getText().toString();
		    c2=chislo2.getText().toString();
		    c3=chislo3.getText().toString();
		    c4=chislo4.getText().toString();
		    c5=chislo5.getText().toString();
		    c6=chislo6.getText().toString();
		    chisla.clear();
	
		}

		
	};
	
	/**
	 * Makes the digit button whose label equals the removed digit visible again; only the first
	 * match in 0 to 9 order is shown.
	 */
	public void AllKnopki(String NemberKnopka) { 
		if (b0.getText().toString().equals(NemberKnopka) ){
			b0.setVisibility(View.VISIBLE);
		}else if (b1.getText().toString().equals(NemberKnopka) ){
			b1.setVisibility(View.VISIBLE);
		}else if (b2.getText().toString().equals(NemberKnopka) ){
			b2.setVisibility(View.VISIBLE);
		}else if (b3.getText().toString().equals(NemberKnopka) ){
			b3.setVisibility(View.VISIBLE);
		}else if (b4.getText().toString().equals(NemberKnopka) ){
			b4.setVisibility(View.VISIBLE);
		}else if (b5.getText().toString().equals(NemberKnopka) ){
			b5.setVisibility(View.VISIBLE);
		}else if (b6.getText().toString().equals(NemberKnopka) ){
			b6.setVisibility(View.VISIBLE);
		}else if (b7.getText().toString().equals(NemberKnopka) ){
			b7.setVisibility(View.VISIBLE);
		}else if (b8.getText().toString().equals(NemberKnopka) ){
			b8.setVisibility(View.VISIBLE);
		}else if (b9.getText().toString().equals(NemberKnopka) ){
			b9.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Hint: appends the sum of the first and third secret digits to the sum13 text, e.g. digits
	 * 3,7,1 give 4. The text is reset to the resource first, so repeated presses do not stack.
	 */
	public View.OnClickListener p_1=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			random_string=String.valueOf(rand1+rand3);
			podskazka.setText(R.string.sum13);
			String get=podskazka.getText().toString();
			podskazka.setText(get + " " + random_string);
			
		}
	};
	
	/**
	 * Hint: product of the second and third secret digits; 7 and 1 give 7.
	 */
	public View.OnClickListener p_2=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			random_string2=String.valueOf(rand2*rand3);
			podskazka.setText(R.string.pr23);
			String get=podskazka.getText().toString();
			podskazka.setText(get + " " + random_string2);
			
		}
	};
	
	/**
	 * Hint: rand1 plus rand4, which holds the sixth secret digit; 3 and 8 give 11.
	 */
	public View.OnClickListener p_3=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			random_string3=String.valueOf(rand1+rand4);
			podskazka.setText(R.string.sum1p);
			String get=podskazka.getText().toString();
			podskazka.setText(get + " " + random_string3);
			
		}
	};
	
	/**
	 * Toggles muz between 0 and 1, stopping or starting the music service and swapping the button
	 * image to match.
	 */
	public View.OnClickListener stop_muzik=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(muz==0){
			     NoMuzik();
			     muz=1;
			     stop.setBackgroundResource(R.drawable.zvyk2);
	        }
			else {
				Muzik(); 
				muz=0;
				stop.setBackgroundResource(R.drawable.zvyk1);
			}
			
		}
	};

    /**
     * Music plays in MyService2, so it is started and stopped as a service rather than through the
     * sound pool.
     */
    public void Muzik(){
		
		startService(new Intent(this, MyService2.class));
		
	}
	public void NoMuzik(){
		
		stopService(new Intent(this, MyService2.class));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chislo, menu);
        // The help item opens Pravila through its attached intent.
        menu.findItem(R.id.help_menu_item).setIntent(new Intent(this, Pravila.class));
        return true;
}

	/**
	 * Domoi1 saves and finishes this activity, then the menu activity is opened.
	 */
	@Override
	public void onBackPressed() {
		Domoi1();
  		Intent intent = new Intent(this, QuizMenuActivity.class);//запускаем активити   
        startActivity(intent); 
    }
  	
	/**
	 * Otherwise the secret digits, level "5a" and the points in scoreText are saved; in both cases
	 * the music stops, the animations are cancelled, the sound pool is released and the activity
	 * finishes. Back, onStop and onDestroy all call this.
	 */
	public void Domoi1(){
		// After a win or when points reach zero, nothing is saved. This keeps prefs already
		// cleared by start's win or loss branch from being refilled with a finished secret.
		if((pobeda)||(ochki<=0)){
		}
		else{
			// Digit strings go under keys "0" to "5", which onCreate reads to resume.
			SharedPreferences.Editor ch0 = mSettings.edit();//сохраняем в настройках загаданные числа
			ch0.putString(CHISLO0, randomIndex1);
			ch0.putString(CHISLO1, randomIndex2);
			ch0.putString(CHISLO2, randomIndex3);
			ch0.putString(CHISLO3, randomIndex4);
			ch0.putString(CHISLO4, randomIndex5);
			ch0.putString(CHISLO5, randomIndex6);
			ch0.putString(APP_PREFERENCES_LEVEL, "5a");
			ch0.commit();
			// A fresh helper replaces the field before the rezalt row for imja is updated.
			dbHelper2 = new DBHelper2(this);
	        ContentValues cv2 = new ContentValues();
	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
	        cv2.put("yrovenrezalt", "5a");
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

  	/**
  	 * Because Domoi1 finishes the activity, leaving the screen ends the round; an unfinished
  	 * secret survives only through preferences.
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
     * Inflates one popitki row with queryTableLayout as parent for its layout params but
     * unattached, fills in guess, korovi and biki, then appends it; the chislo_x, ygadano and
     * tochno fields end up pointing at the latest row.
     */
    private void makeTagGUI(String tag1, String tag2, String tag3) {//процедура добавления таблицы
  	 	 	  	 
  	  	  newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
  	  	  chislo_x =(TextView) newTagView.findViewById(R.id.textView_chislo_x);
  	  	  chislo_x.setText(tag1);//выводим видимые числа 
  	  	  ygadano=(TextView) newTagView.findViewById(R.id.textView_ygadano);
  	  	  ygadano.setText(tag2);
  	  	  tochno=(TextView) newTagView.findViewById(R.id.textView_tochno);
  	  	  tochno.setText(tag3);
  	   	  
  	  	  queryTableLayout.addView(newTagView);

  	}
  /**
   * Opens database myDB at version 1; its mytable holds the guess history.
   */
  class DBHelper extends SQLiteOpenHelper {

	    public DBHelper(Context context) {
	      super(context, "myDB", null, 1);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	      // Guess and counts are all stored as text; id gives each row its own key.
	      db.execSQL("create table mytable ("
	          + "id integer primary key autoincrement,"
	          + "mychislo text,"
	          + "mykorovi text,"
	          + "mybiki text" + ");");
	      
	    }

	    /**
	     * At version 1 there is nothing to migrate, so onUpgrade does nothing.
	     */
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    }
	  }
  /**
   * Empties the history table; start calls it before the victory dialog.
   */
  public void onClear() { 
	    dbHelper.getWritableDatabase().delete("mytable", null, null);//чистим базу данных
      dbHelper.close();
     }
  /**
   * Opens database myDB2; its rezalt table holds each player's level and money. This code only
   * updates rows, so a row needs namerezalt equal to imja for an update to change anything.
   */
  class DBHelper2 extends SQLiteOpenHelper {

	    public DBHelper2(Context context) {
	      super(context, "myDB2", null, 1);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db2) {
	      db2.execSQL("create table rezalt ("
	          + "id integer primary key autoincrement,"
	          + "namerezalt text,"
	          + "yrovenrezalt text,"
	          + "moneyrezalt text" + ");");
	      
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
	    }
	  }
}
