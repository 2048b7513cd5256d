/*
 * A seven-digit code-guessing game screen. A secret of seven random digits is either drawn by
 * new_game or restored from SharedPreferences in onCreate. The digit buttons fill seven display
 * slots and append to chisla. start then compares chisla position by position with secretDigits,
 * logs the guess and its match count to an SQLite table and the on-screen history, and adds 5000
 * to the score on seven matches or takes off 500 otherwise. The hint buttons reveal sums and
 * products of secret digits. Score, level and an unfinished secret are written to the "mysettings"
 * preferences and to a results table keyed by the player name, so a later onCreate can resume the
 * game.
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

public class Chislo15 extends Activity
{	
		   
   /**
    * Preference keys under which Domoi1 saves the seven secret digits, in order, and from which
    * onCreate reads them back into secretDigits.
    */
   public final static String CHISLO0 = "0";
   public final static String CHISLO1 = "1";
   public final static String CHISLO2 = "2"; 
   public final static String CHISLO3 = "3";
   public final static String CHISLO4 = "4";
   public final static String CHISLO5 = "5";
   public final static String CHISLO6 = "6";
	   
   public final static String APP_PREFERENCES = "mysettings";            // прилож настройки
   public final static String APP_PREFERENCES_OCHKO = "ochko"; 	   	     // очки игрока
   public final static String APP_PREFERENCES_LEVEL = "level";			// настройки уровня
   public final static String APP_PREFERENCES_IMJA = "imja";			// имя игрока
   /**
    * Second preferences file, read only by the restart button of the IDD dialog; its "all" entry
    * becomes the new stored score.
    */
   public final static String APP_PREFERENCES2 = "mysettings2";
   public final static String APP_PREFERENCES_TYR1 = "all"; 
   
   /**
    * The seven guess slots, left to right; "." marks an empty slot and is written back after each
    * submission, removal or new game.
    */
   private TextView chislo1;
   private TextView chislo2;
   private TextView chislo3;
   private TextView chislo4;
   private TextView chislo5;
   private TextView chislo6;
   private TextView chislo7;
   private TextView scoreView;
   private TextView chislo_x;
   private TextView tochno;
   private TextView podskazka;
   private TextView proba;
   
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
   private Button p1;
   private Button p2;
   private Button p3;
   private Button p4; 
   private Button p5;
   private Button stop;
   private TableRow row2;    
   private ImageView kartina;
   private ImageView money;
   private ImageView money2a;
   
   private Button b_new;
   private Button b_start;
   private Button b_remove;

   View newTagView;
   private LinearLayout queryTableLayout;
   private LayoutInflater inflater; 
 
   SharedPreferences mSettings;
   SharedPreferences mSettings2;
	  
   /**
    * Holds exactly seven digits 0–9 at indices 0..6 once new_game or the restore branch of
    * onCreate has run; start compares it index by index with chisla.
    */
   private List<Integer> secretDigits; // список чисел вариантов
   private int randomIndex;
  
   /**
    * String forms of secretDigits 0..6; start joins them into chislo for the defeat dialog, and
    * Domoi1 saves them under CHISLO0..CHISLO6.
    */
   private String randomIndex1;
   private String randomIndex2;
   private String randomIndex3;
   private String randomIndex4;
   private String randomIndex5;
   private String randomIndex6;
   private String randomIndex7; 
   
   private Animation moneyAnimation;
   private Animation moneyAnimationDown;
   private Animation animationRow;
   private Animation scale;
   private Animation knopki;
   private Random random;
   /**
    * Digits of the guess being typed, in entry order; cifra appends, b_remove removes by index,
    * and start reads indices 0..6 and then clears the list.
    */
   private List<String> chisla; 
  		 
   /**
    * Cached text of each slot, refreshed after every change to the slots; cifra reads these cached
    * copies rather than the views when choosing where a digit goes.
    */
   private String cellText1; 
   private String cellText2;  
   private String cellText3;   
   private String cellText4;  
   private String cellText5;
   private String cellText6;
   private String cellText7;
   
   private String random_string;
   private String random_string2;
   private String random_string3;
   private String random_string4;
   private String random_string5;
  
   /**
    * Secret digits in a shuffled order for the hints: rand1, rand2 = indices 0, 1; rand3 = index
    * 6; rand4..rand7 = indices 2..5. With secret 3,1,4,1,5,9,2 the values are rand1=3, rand2=1,
    * rand3=2, rand4=4, rand5=1, rand6=5, rand7=9.
    */
   private int rand1;
   private int rand2;
   private int rand3;
   private int rand4;
   private int rand5;
   private int rand6;
   private int rand7;
   
   private String chislo;
   private String imja;
   /**
    * Score: starts at 100 and is replaced by the stored value when one exists; start adds 5000 on
    * a win and subtracts 500 on a miss.
    */
   public Integer ochki =100;
   /**
    * attempts counts submissions made in this activity instance only; muz is 0 while sound is on
    * and 1 after the sound button turns it off.
    */
   public Integer attempts = 0;
   public Integer muz = 0;
   SoundPool soundPool;
   /**
    * Filled in onCreate with the two raw clips, keyed by soundID1 and soundID2.
    */
   HashMap<Integer, Integer> soundPoolMap;
   AlertDialog.Builder dialogBuilder;
   AlertDialog.Builder victoryDialogBuilder;
   int soundID1 = 1;
   int soundID2 = 2;
   
   /**
    * Number of positions where the guessed digit equals the secret digit, 0..7; 7 is a win.
    */
   private int biki = 0;
   private String scoreText;
      
   /**
    * Dialog ids passed to showDialog and switched on in onCreateDialog.
    */
   private final int IDD = 0;
   private final int IDD_VICTORY = 1;
   private final int IDD_PORAGENIE = 2;
   
   /**
    * Set on a win so that Domoi1 no longer saves the secret for resuming.
    */
   Boolean pobeda = false ;
   
   @SuppressLint("UseSparseArrays")
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_chislo15);
       
       
            
       // The inflater is used by makeTagGUI to add one history row per guess to queryTableLayout.
       queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
       inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

       b0= (Button) findViewById(R.id. button0);
       b1 = (Button) findViewById(R.id.button1);
       b2 = (Button) findViewById(R.id. button2);
       b3 = (Button) findViewById(R.id. button3);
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
       
       moneyAnimation = AnimationUtils.loadAnimation(this,R.anim.money);
       moneyAnimationDown = AnimationUtils.loadAnimation(this,R.anim.money2);
       // When the win coin animation ends, the coin image is hidden again.
       moneyAnimation.setAnimationListener(new Animation.AnimationListener() 
       {
               
           @Override
           public void onAnimationEnd(Animation animation) 
           {
               money2a.setVisibility(-1);  
           }
               
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
       });
   		
       animationRow = AnimationUtils.loadAnimation(this,R.anim.row);  
   	   scale = AnimationUtils.loadAnimation(this,R.anim.scale);
   	   knopki = AnimationUtils.loadAnimation(this,R.anim.knopka);
   	   p1 = (Button) findViewById(R.id.Button_p1);
   	   p2 = (Button) findViewById(R.id.Button_p2);
   	   p3 = (Button) findViewById(R.id.Button_p3);
   	   p4 = (Button) findViewById(R.id.Button_p4);
   	   p5 = (Button) findViewById(R.id.Button_p5);
   	   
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
       podskazka = (TextView) findViewById(R.id.text_podskazka);
       proba = (TextView) findViewById(R.id.textView_proba);
       
       // Up to four simultaneous streams on the music stream.
       soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,100);
       soundPoolMap = new HashMap<Integer, Integer>();
       soundPoolMap.put(soundID1,soundPool.load(this,R.raw.ydacha,1));
       soundPoolMap.put(soundID2,soundPool.load(this,R.raw.neydacha2,1));
  
       
       chislo1.setText(".");
       chislo2.setText(".");
       chislo3.setText(".");
       chislo4.setText(".");
       chislo5.setText(".");
       chislo6.setText(".");
       chislo7.setText(".");
      
       scoreView = (TextView) findViewById(R.id.textView_time);
     
       b_start.setOnClickListener(start);
       b_new.setOnClickListener(new_game);
     
       b_new.setText(R.string.nachalo);
   
       random = new Random(); // генератор случайных чисел
       secretDigits = new ArrayList<Integer>(); // список загаданных цифр
       chisla = new ArrayList<String>();
        
       // The player name, default "", is the key used to update the results table row.
       mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
       imja = mSettings.getString(APP_PREFERENCES_IMJA, ""); 
       
       proba.setText(getResources().getString(R.string.m_500_5000));

       // Clears the rightmost filled slot: it checks slots seven down to two, otherwise clears
       // slot one and empties chisla. chisla.remove(n) removes by index, so it relies on chisla
       // holding one entry per filled slot. b_start is hidden afterward because the guess is no
       // longer complete.
       b_remove.setOnClickListener(new View.OnClickListener() 
	   {
		   			   	   
		   @Override
		   public void onClick(View v) {
			   
			v.setAnimation(knopki);			  			
			if(chislo7.getText().toString() != ".")
			 {
			   
			   chislo7.setText(".");
			   chisla.remove(6);
			  			   
			 }
			else if (chislo6.getText().toString() != "." )
				
			 {
			   				   
			   chislo6.setText(".");
			   chisla.remove(5);
			       				   
			 }
			else if (chislo5.getText().toString() != "." )
				
			  {
			   	   
			   chislo5.setText(".");
			   chisla.remove(4);
			   
			  }
			else if (chislo4.getText().toString() != "." )
				
			  {
			   	
			   chislo4.setText(".");
			   chisla.remove(3);
			   
			  }
			else if (chislo3.getText().toString() != "." )
				
			 {
			   	  
			   chislo3.setText(".");
			   chisla.remove(2);
			   
			 }
			else if (chislo2.getText().toString() != "." )
				
			 {
			   		   
			   chislo2.setText(".");
			   chisla.remove(1);
			   
			 }
			else
			 {
			   			   
			   chislo1.setText(".");
			   chisla.clear();            
			   
			 }	   
			 cellText1 = chislo1.getText().toString();
			 cellText2 = chislo2.getText().toString();
			 cellText3 = chislo3.getText().toString();
			 cellText4 = chislo4.getText().toString();
			 cellText5 = chislo5.getText().toString();
			 cellText6 = chislo6.getText().toString();
			 cellText7 = chislo7.getText().toString();
			 b_start.setVisibility(-1);
         }
       });
       
       p1.setOnClickListener(p_1);
       p2.setOnClickListener(p_2);
       p3.setOnClickListener(p_3);
       p4.setOnClickListener(p_4);
       p5.setOnClickListener(p_5);
          
       // Restores the saved score into scoreView and ochki. A stored value that is not an integer
       // would make parseInt throw NumberFormatException. The level is recorded as "15".
       if (mSettings.contains(APP_PREFERENCES_OCHKO)) 
	   {
           // Получить значение по ключу и записать в TextView
    	   scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
           scoreText = scoreView.getText().toString();
           ochki = Integer.parseInt(scoreText);
           SharedPreferences.Editor editor = mSettings.edit();
           editor.putString(APP_PREFERENCES_LEVEL, "");
           editor.putString(APP_PREFERENCES_LEVEL, "15");
           editor.commit();           
       }
               
  // A stored first digit means Domoi1 saved an unfinished game; all seven keys are read back. Each
  // valueOf throws if its key is missing or empty, which relies on Domoi1 writing all seven
  // together. Without a saved secret, only the new-game button is shown.
  if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "") != "")
	   {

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
   	   
           randomIndex1 = secretDigits.get(0).toString();
           randomIndex2 = secretDigits.get(1).toString();
           randomIndex3 = secretDigits.get(2).toString();
           randomIndex4 = secretDigits.get(3).toString();
           randomIndex5 = secretDigits.get(4).toString();
           randomIndex6 = secretDigits.get(5).toString();      
           randomIndex7 = secretDigits.get(6).toString();
   	     
           // Same index order as in new_game, so the hints match the restored secret.
           rand1=secretDigits.get(0);
           rand2=secretDigits.get(1);
           rand3=secretDigits.get(6);
           rand4=secretDigits.get(2);
           rand5=secretDigits.get(3);
           rand6=secretDigits.get(4);
           rand7=secretDigits.get(5);
   	   
           chislo1.setText(".");
           chislo2.setText(".");
           chislo3.setText(".");
           chislo4.setText(".");
           chislo5.setText(".");
           chislo6.setText(".");
           chislo7.setText(".");
           cellText1 = chislo1.getText().toString();
           cellText2 = chislo2.getText().toString();
           cellText3 = chislo3.getText().toString();
           cellText4 = chislo4.getText().toString();
           cellText5 = chislo5.getText().toString();
           cellText6 = chislo6.getText().toString();
           cellText7 = chislo7.getText().toString();  
	   }
			   	     
        else
	    {
	     	 b_new.setVisibility(View.VISIBLE); 
	    }
    
  // Replays every stored guess and its match count into the history list in query order, so the
  // list survives leaving and returning.
  dbHelper3 = new DBHelper3(this); 
  Cursor c = dbHelper3.getWritableDatabase().query("mytable", null, null, null, null, null, null);
  if (c.moveToFirst()) 
  {
  int mychisloIndex = c.getColumnIndex("mychislo");
  int mybikiIndex = c.getColumnIndex("mybiki");
    do 
      {
        makeTagGUI(c.getString(mychisloIndex),c.getString(mybikiIndex));
      }while(c.moveToNext());
  }
  c.close();
  dbHelper3.close();
   
  // Writes level "15" and the score to the results row whose name equals imja. If no score was
  // stored, scoreText is still null here and null is put.
  dbHelper2 = new DBHelper2(this); 
  ContentValues cv2 = new  ContentValues();
  SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
  cv2.put("yrovenrezalt", "15"); 
  cv2.put("moneyrezalt", scoreText);
  db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
  dbHelper2.close();
   
  }
 
  /**
   * Shared by b0..b9; the button label is the digit. The if-chain tries slots one to seven in
   * order and writes the digit into the first whose cached text is ".", also appending it to
   * chisla; the last branch shows the Start_G prompt when all seven are filled.
   */
  public View.OnClickListener cifra =
  new View.OnClickListener() {
   @Override
   public void onClick(View v) 
   {     
       // The new-game button is hidden as soon as input begins.
       b_new.setVisibility(-1);  
       String lolo = ((Button) v).getText().toString();
       v.setAnimation(knopki);
 
       if (cellText1 == ".")
	   {
		     chislo1.setText(lolo);
		     chisla.add(lolo); 
		     proba.setText("");
	   }
	   else if (cellText2 == ".")
	   {
		    chislo2.setText(lolo);
		    chisla.add(lolo);
		    proba.setText("");
	   }
       else if (cellText3 == ".")
	   {
		    chislo3.setText(lolo);
		    chisla.add(lolo);
		    proba.setText("");
	   }
       else if (cellText4 == ".")
	   {
            chislo4.setText(lolo);
            chisla.add(lolo);
            proba.setText("");
	   }
	   else if (cellText5 == ".")
	   {
		    chislo5.setText(lolo);
		    chisla.add(lolo);
		    proba.setText("");
	   }
	   else if (cellText6 == ".")
	   {
		    chislo6.setText(lolo);
		    chisla.add(lolo);
		    proba.setText("");
	   }
	   else if (cellText7 == ".")
	   {
		    chislo7.setText(lolo);
		    chisla.add(lolo);
		    proba.setText("");
	   }
	   else if (cellText1 != "." && cellText2 != "."  && cellText3 != "." 
			    && cellText4 != "." && cellText5 != "." && cellText6 != "." && cellText7 != ".")  
	   
	   {
		    proba.setText(R.string.Start_G);  
	   }
  
       cellText1 = chislo1.getText().toString(); 
       cellText2 = chislo2.getText().toString();
       cellText3 = chislo3.getText().toString();
       cellText4 = chislo4.getText().toString();
       cellText5 = chislo5.getText().toString();
       cellText6 = chislo6.getText().toString();
       cellText7 = chislo7.getText().toString();
  
       // b_start appears only once all seven cached slots hold a digit; start then compares all
       // seven positions.
       if (cellText1 != "." && cellText2 != "."  && cellText3 != "." 
           && cellText4 != "." && cellText5 != "." && cellText6 != "." && cellText7 != ".")
      {
    	   b_start.setVisibility(View.VISIBLE);
      }
      // Re-enables submission, which start disables on each press.
      b_start.setEnabled(true);
   } 
  };
 
 /**
  * Starts a fresh round. It clears both digit lists and biki, resets the slots and the image, and
  * draws seven new digits. It then shows the play controls if the score is positive, or the IDD
  * dialog if not. The stored and on-screen guess histories are wiped either way.
  */
 public View.OnClickListener new_game =
	new View.OnClickListener() {
   
	@Override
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
       
       cellText1 = chislo1.getText().toString();
       cellText2 = chislo2.getText().toString();
       cellText3 = chislo3.getText().toString();
       cellText4 = chislo4.getText().toString();
       cellText5 = chislo5.getText().toString();
       cellText6 = chislo6.getText().toString();
       cellText7 = chislo7.getText().toString();
      
   
          // Runs seven times; nextInt(10) gives 0–9, and digits may repeat.
          for(int digitCounter = 1; digitCounter <= 7;
      	          digitCounter++)
      	   {
      		  randomIndex = random.nextInt(10);
      	      // получаем случайное значение 
      	   	 secretDigits.add(randomIndex);  
      	   }
          
          rand1=secretDigits.get(0);
          rand2=secretDigits.get(1);
          rand3=secretDigits.get(6);
          rand4=secretDigits.get(2);
          rand5=secretDigits.get(3);
          rand6=secretDigits.get(4);
          rand7=secretDigits.get(5);

          randomIndex1 = secretDigits.get(0).toString();
          randomIndex2 = secretDigits.get(1).toString();
          randomIndex3 = secretDigits.get(2).toString();
          randomIndex4 = secretDigits.get(3).toString();
          randomIndex5 = secretDigits.get(4).toString();
          randomIndex6 = secretDigits.get(5).toString();      
          randomIndex7 = secretDigits.get(6).toString();
                    
		  // Digits are drawn even when the score is zero or below; only the controls depend on it.
		  if(ochki > 0 )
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
		      
			 }
		  
	    else 
		  {
		    
	         showDialog(IDD);
		   
		   }
		      
  	   // Removes every stored guess so onCreate will not replay the previous round.
  	   dbHelper3.getWritableDatabase().delete("mytable", null, null);
       dbHelper3.close();
    
	   queryTableLayout.removeAllViews();
	   queryTableLayout.clearDisappearingChildren();
	   
	   }
   };
   
   
   /**
    * Submits the current guess. It counts matches, records the guess, then takes the win path
    * (score +5000, level "16" saved, victory dialog) or the miss path (score -500, possible loss).
    * It finally stores the score and empties the slots for the next guess.
    */
   public View.OnClickListener start =
	   new View.OnClickListener() {
          
		@Override
		public void onClick(View v) {
		   
		   // Disabled until the next digit press, so repeated taps do not submit the same guess
		   // twice.
		   b_start.setEnabled(false);
		   attempts = attempts + 1;
		   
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
 

         // Needs seven entries in chisla, otherwise get(i) throws IndexOutOfBoundsException.
         // Example: secret 3141592 and guess 3141000 match at indices 0..3, so biki = 4.
         biki = 0;
         for (int i = 0; i <= 6; i++) 
      {
        // сравниваем загаданную цифру с введённой
    	String ww1 = secretDigits.get(i).toString();
     	String ww2 = chisla.get(i).toString();
     	if (ww1.equals(ww2))
     	{          
     	  biki = biki + 1;	 
     	}
      }
         // Full secret as text, shown by the defeat dialog.
         chislo = (randomIndex1+randomIndex2+randomIndex3+randomIndex4
        		       +randomIndex5+randomIndex6+randomIndex7);
 
                  
  
      b_start.setVisibility(-1);
    
    
      // Adds the guess and its match count to the on-screen history.
      makeTagGUI(cellText1+cellText2+cellText3+cellText4+cellText5+cellText6+cellText7,Integer.toString(biki)); 
      
      
      // Same row is stored in mytable so onCreate can rebuild the history.
      ContentValues cv = new ContentValues();
      String mychislo = (cellText1+cellText2+cellText3+cellText4+cellText5+cellText6+cellText7);
      String mybiki = Integer.toString(biki);  
      SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
      cv.put("mychislo", mychislo);
      cv.put("mybiki", mybiki);
      db3.insert("mytable", null, cv); 
      dbHelper3.close();
     
	  
	  
        // All seven positions match: the player wins this level.
        if (biki==7)  
     { 
        	b_new.setEnabled(true); 
        	
        	b_new.setTextColor(getResources().getColor(R.color.chernii));
        	kartina.setImageResource(R.drawable.my_safe2);
        	row2.setVisibility(-1);
        	
        	money2a.setVisibility(View.VISIBLE);
            money2a.startAnimation(moneyAnimation);

        	// Example: a score of 300 becomes 5300.
        	ochki = ochki + 5000;
        	proba.setText("+5000$!"); 
        	scoreView.setText(Integer.toString(ochki));

        	b_start.setVisibility(-1);
   		    b_remove.setVisibility(-1);
   		    b_new.setVisibility(View.VISIBLE);
   
          if (muz==0)
        	  
          {
          
          // Playback volume is the music stream's current-to-max ratio; for example, 6 of 15 gives
          // 0.4 on both channels.
          AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
          float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
          float leftVolume = curVolume/maxVolume; 
          float rightVolume = curVolume/maxVolume;
          int priority = 1; 
          int no_loop = 0; 
          float normal_playback_rate = 1f; 
          soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
          
          }
       
        // clear() also drops CHISLO0..CHISLO6, so a later onCreate starts fresh; the next level
        // "16", score and name are kept. onClear then wipes the guess history.
        SharedPreferences.Editor ch0 = mSettings.edit();
        ch0.clear();
      	
      	scoreText = scoreView.getText().toString();
        ch0.putString(APP_PREFERENCES_LEVEL, "16");
        ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
        ch0.putString(APP_PREFERENCES_IMJA, imja);
        ch0.commit();
      	
      	pobeda = true;
      	onClear();
        showDialog(IDD_VICTORY);
      	
      	 }
      
      else 
      {
    	    
    	 if (muz==0)
    	 {
    	 
         AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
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
         money.startAnimation(moneyAnimationDown); 
         // Example: a score of 400 becomes -100, which triggers the loss block below.
         ochki = ochki - 500;
         proba.setText("-500$!");
        
         // The music service is started on the 4th, 8th, 12th and 16th submission while sound is
         // on.
         if ((attempts==4 || attempts==8 || attempts==12 || attempts==16 ) && muz == 0)
         {
        	 	 
       	Muzik();
         
           }
	  
          // Score exhausted: play controls are disabled. The preferences are cleared down to
          // score, name and level "15", the results row is updated, and the defeat dialog is
          // shown.
          if (ochki<=0)
        	  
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
   		  
           SharedPreferences.Editor ch0 = mSettings.edit();
           ch0.clear();
           
           // The score after this miss; scoreView shows it only after this block.
           scoreText = Integer.toString(ochki);
           ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
           ch0.putString(APP_PREFERENCES_IMJA, imja);
           ch0.putString(APP_PREFERENCES_LEVEL, "15"); 
           ch0.commit();
           
           ContentValues cv2 = new  ContentValues();
           SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
           cv2.put("yrovenrezalt", "15"); 
           cv2.put("moneyrezalt", scoreText);
           db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
           dbHelper2.close();
           
   		showDialog(IDD_PORAGENIE);
   		 
   	     }  

   		 // The score view is updated only after the loss block, which wrote the preferences from
   		 // ochki directly.
   		 scoreView.setText(Integer.toString(ochki));
   		 
       } 
     
         // Runs after every submission; on a miss it stores the score just written to scoreView.
         SharedPreferences.Editor ch0 = mSettings.edit();
      	 // On a win, scoreView already holds the raised score and the earlier clear() has run, so
      	 // only the score key is rewritten.
      	 scoreText = scoreView.getText().toString();
         ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
         ch0.commit();
         
         // Slots, their cached text and chisla are reset together so the next guess starts in slot
         // one.
         chislo1.setText(".");
         chislo2.setText(".");
         chislo3.setText(".");
         chislo4.setText(".");
         chislo5.setText(".");
         chislo6.setText(".");
         chislo7.setText(".");
         
         cellText1 = chislo1.getText().toString();
         cellText2 = chislo2.getText().toString();
         cellText3 = chislo3.getText().toString();
         cellText4 = chislo4.getText().toString();
         cellText5 = chislo5.getText().toString();
         cellText6 = chislo6.getText().toString();
         cellText7 = chislo7.getText().toString();
         chisla.clear();
 
      }
};

/**
 * Hint: sum of secret digits 0 and 1, appended after the resource text; with secret 3,1,4,… it
 * shows 4.
 */
public View.OnClickListener p_1=
   new View.OnClickListener() 
   {
     @Override
     public void onClick(View v) {
     
      random_string = String.valueOf(rand1 + rand2);
      podskazka.setText(R.string.sum12);
      String get = podskazka.getText().toString(); 
      podskazka.setText(get + " " + random_string);
       
     }
   };
   
   /**
    * Hint: product of secret digits 0 and 6 (rand1 × rand3); with secret 3,1,4,1,5,9,2 it shows 6.
    */
   public View.OnClickListener p_2=
	      new View.OnClickListener() 
	      {

			@Override
			public void onClick(View v) {
				
				random_string2 = String.valueOf(rand1 * rand3);
			     podskazka.setText(R.string.pr1p);
			     String get = podskazka.getText().toString();
			     podskazka.setText(get + " " + random_string2);		
				
			}
	      };
	      
	      /**
	       * Hint: product of secret digits 1 and 2; with the same secret, 1 × 4 = 4.
	       */
	      public View.OnClickListener p_3=
	   	      new View.OnClickListener() 
	   	      {

		        @Override
			    public void onClick(View v) {
					
				 random_string3 = String.valueOf(rand2 * rand4);
				 podskazka.setText(R.string.pr23);
			     String get = podskazka.getText().toString();
			     podskazka.setText(get + " " + random_string3);		
					
			     }
		   };
		   
		   /**
		    * Hint: product of secret digits 3 and 4; with the same secret, 1 × 5 = 5.
		    */
		   public View.OnClickListener p_4=
			      new View.OnClickListener() 
			      {

					@Override
					public void onClick(View v) {
						
					 random_string4 = String.valueOf(rand5 * rand6);
					 podskazka.setText(R.string.pr45);
				     String get = podskazka.getText().toString();
				     podskazka.setText(get + " " + random_string4);
														
					}
			      };
			      
			      /**
			       * Hint: product of secret digits 5 and 6; with the same secret, 9 × 2 = 18.
			       */
			      public View.OnClickListener p_5=
				      new View.OnClickListener() 
				      {

						@Override
						public void onClick(View v) {
							
							 random_string5 = String.valueOf(rand7 * rand3);
						     podskazka.setText(R.string.pr67);
						     String get = podskazka.getText().toString();
						     podskazka.setText(get + " " + random_string5);		
							
						}
				      };
     	
				      /**
				       * Toggles sound. When on (muz 0) it stops the music service, sets muz to 1
				       * and swaps the icon; otherwise it restarts the service and sets muz back to
				       * 0.
				       */
				      public View.OnClickListener stop_muzik = new View.OnClickListener()
				      {

					@Override
					public void onClick(View v) {
						
						if(muz == 0)
					    {    
					    	NoMuzik();
					    	muz = 1; 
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
	 * Builds the dialog for an id passed to showDialog; Activity keeps the built dialog for that
	 * id and reuses it on later calls. None of the three can be cancelled, so the player must
	 * press a button.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
    {
    AlertDialog dialog = null;
  	switch (id) 
        {
        case IDD:
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.soobshenie);     
        dialogBuilder.setMessage(R.string.money_no2);

        // Stops the music and opens the Pay screen, closing this one.
        dialogBuilder.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() 
           {
               @Override
               public void onClick(DialogInterface dialog, int which) 
               {
            	  NoMuzik();
            	  Intent intent_pay = new Intent(Chislo15.this, Pay.class);
            	  startActivity(intent_pay);
            	  finish();
               }
           });

        dialogBuilder.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() 
           {
               @Override
               public void onClick(DialogInterface dialog, int which) 
               { 
    	       // Restart: the score becomes the "all" value from the second preferences file. The
    	       // main preferences are cleared down to name and score, the history is deleted, and
    	       // Chislo10 is opened.
    	       mSettings2 = getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE);
    	       String mon1 = mSettings2.getString(APP_PREFERENCES_TYR1, "");
            
    	       SharedPreferences.Editor ch0 = mSettings.edit();
        
    	       ch0.clear(); 
           
    	       ch0.putString(APP_PREFERENCES_IMJA, imja);
    	       ch0.putString(APP_PREFERENCES_OCHKO, mon1);
    	       ch0.commit(); 
    	      	       
    	   	dbHelper3.getWritableDatabase().delete("mytable", null, null);
    	    dbHelper3.close();
    	       
    	       
    	       finish();
               Intent intent = new Intent(Chislo15.this, Chislo10.class);
       		   startActivity(intent);
               }
           });


        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        break;
        
        // Win dialog: wipes the history, stops sound and animations, releases soundPool and moves
        // on to Chislo16.
        case IDD_VICTORY:
            victoryDialogBuilder = new AlertDialog.Builder(this);
            victoryDialogBuilder.setTitle(R.string.victory);

            victoryDialogBuilder.setMessage(R.string.pozdravlenie);
            
            victoryDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
            {
                @Override
                public void onClick(DialogInterface dialog, int which) 
                {
	            	dbHelper3.getWritableDatabase().delete("mytable", null, null);
	        	    dbHelper3.close();  
	        	    NoMuzik();
	        	    moneyAnimation.cancel();
	        	    animationRow.cancel();
	        	    moneyAnimationDown.cancel();
	        	    knopki.cancel();
	        	    soundPool.release();  
	        	    Intent intent = new Intent(Chislo15.this, Chislo16.class);
	        	    finish();
	        	    startActivity(intent);
                }
            });
        

             victoryDialogBuilder.setCancelable(false); 
             dialog = victoryDialogBuilder.create();
             break; 
             
             // Defeat dialog: its message is the secret built in start. OK hides the input row,
             // wipes the history, stops and releases sound, then shows the IDD dialog.
             case IDD_PORAGENIE:
            	 
	                 AlertDialog.Builder defeatDialogBuilder = new AlertDialog.Builder(this);
	                 defeatDialogBuilder.setTitle(R.string.otvet);
	                 defeatDialogBuilder.setMessage(chislo);
            	     defeatDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
	                 {
	                     @Override
	                     public void onClick(DialogInterface dialog, int which) 
	                     {
	                    	    row2.setVisibility(-1); 
	              		        row2.setEnabled(false);
	                    	    dbHelper3.getWritableDatabase().delete("mytable", null, null);
	                    	    dbHelper3.close();                     	  
	                    	    NoMuzik();
	                    	    moneyAnimation.cancel();
	                    	    animationRow.cancel();
	                    	    moneyAnimationDown.cancel();
	                    	    knopki.cancel();
	                    	    soundPool.release(); 	   
	                    	    showDialog(IDD);
	                     }
	                 });
            	 
           
                     defeatDialogBuilder.setCancelable(false); 
                     dialog = defeatDialogBuilder.create();
                     break;
                     }
         return dialog;
                      }
           
  /**
   * Domoi1 saves an unfinished game and finishes this screen before the menu is opened.
   */
  @Override
  public void onBackPressed()
  {  
	Domoi1();
	
	Intent intent = new Intent(this, QuizMenuActivity.class);
    
	startActivity(intent);
	
    }
  
/**
 * Inflates one history row without attaching it, fills it with the guess text (tag1) and the match
 * count (tag3), then appends it to the list.
 */
private void makeTagGUI(String tag1, String tag3) 
  { 
  newTagView = inflater.inflate(R.layout.popitki,queryTableLayout, false);                 
          
  chislo_x = (TextView)  newTagView.findViewById (R.id.textView_chislo_x);
  chislo_x.setText(tag1);
  
  tochno = (TextView)  newTagView.findViewById (R.id.textView_tochno);
  tochno.setText(tag3);
          
  queryTableLayout.addView(newTagView); 
  }

/**
 * Music plays through MyService2; Muzik starts it and NoMuzik stops it.
 */
public void Muzik()
{
	
	startService(new Intent(this, MyService2.class));
	
}

public void  NoMuzik() 
{
	stopService(new Intent(this, MyService2.class));
} 

/**
 * While the game is neither won nor lost, it saves the secret digits and level "15" so onCreate
 * can resume, and updates the results row. It then always stops the music, cancels the animations,
 * releases soundPool and finishes. It is called from onBackPressed, onStop and onDestroy, so it
 * can run more than once.
 */
public void  Domoi1() 
{

    if (!pobeda && ochki > 0)
    {
    	
    	SharedPreferences.Editor ch0 = mSettings.edit();  
    	ch0.putString(CHISLO0, randomIndex1);
    	ch0.putString(CHISLO1, randomIndex2);
    	ch0.putString(CHISLO2, randomIndex3);
    	ch0.putString(CHISLO3, randomIndex4);
    	ch0.putString(CHISLO4, randomIndex5);
    	ch0.putString(CHISLO5, randomIndex6);
    	ch0.putString(CHISLO6, randomIndex7);
    	ch0.putString(APP_PREFERENCES_LEVEL, "15");
    	ch0.commit();
    	
    	dbHelper2 = new DBHelper2(this); 
        ContentValues cv2 = new  ContentValues();
        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        cv2.put("yrovenrezalt", "15"); 
        cv2.put("moneyrezalt", scoreText);
        db2.update("rezalt", cv2, "namerezalt = ?", new String[] {imja});
        dbHelper2.close();
        
    }    
     NoMuzik();
     moneyAnimation.cancel();
     animationRow.cancel();
     moneyAnimationDown.cancel();
     knopki.cancel();
     soundPool.release(); 
     
	finish();
	
}
@Override
protected void onStop(){
     super.onStop();
     Domoi1();
     }
 
@Override
protected void onDestroy(){
     super.onDestroy();
     Domoi1();
     }

/**
 * Opens database "myDB2" at version 1; its table rezalt holds one row per player name with level
 * and money as text. onUpgrade does nothing.
 */
class DBHelper2 extends SQLiteOpenHelper {

	public DBHelper2(Context context) {
      super(context, "myDB2", null, 1);
    }

 @Override
 public void onCreate(SQLiteDatabase db2) 
    {
       
	   db2.execSQL("create table rezalt ("
                + "id integer primary key autoincrement,"
                + "namerezalt text,"
                + "yrovenrezalt text,"
                + "moneyrezalt text"              
                + ");");
      }

@Override 
 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/**
 * Deletes every stored guess from mytable.
 */
public void onClear()
{
	dbHelper3.getWritableDatabase().delete("mytable", null, null);
    dbHelper3.close();	
 }

/**
 * Opens database "myDB" at version 1; its table mytable holds one row per submitted guess: the
 * guess text and its match count.
 */
class DBHelper3 extends SQLiteOpenHelper { 
 
   public DBHelper3(Context context) {
      super(context, "myDB", null, 1);
    }

 @Override
   public void onCreate(SQLiteDatabase db3) { 
 
      db3.execSQL("create table mytable ("
            	+ "id integer primary key autoincrement,"
                + "mychislo text,"
                + "mybiki text"              
                + ");");
      }

     @Override 
     public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
   }
  /**
   * Helpers are closed after each use; the next getWritableDatabase call opens the database again.
   */
  DBHelper2 dbHelper2;
  DBHelper3 dbHelper3;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chislo, menu);
		// The help menu item opens the Pravila screen.
		menu.findItem(R.id.help_menu_item).setIntent(new Intent(this, Pravila.class));
		return true;
	} 
 }
