/*
 * Runs one level of a digit code game: a secret of nine distinct digits is drawn from 0-9, the
 * player fills nine slots from digit buttons, and each submitted guess is scored as korovi (guess
 * digits found anywhere in the secret) and biki (digits in the right position). The balance ochki
 * goes up by 800 on a full match and down by 200 on a miss. It is kept in the "mysettings"
 * preferences with the player name, the level tag and, when the player leaves mid-round, the
 * secret digits, so onCreate can resume the round. Every guess is also written to the DBHelper
 * table and replayed into the history list by onCreate, while DBHelper2 holds a per-name row that
 * is updated with level "8c" and the balance. A win leads through the victory dialog to Chislo9; a
 * balance of zero or below shows the answer and then the out-of-money dialog, which goes to Pay or
 * restarts at ChisloN.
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
 * Keeps all game state in fields shared by the anonymous click listeners, so each listener depends
 * on what the others left in chisla, secretDigits and the c1..c9 cache.
 */
public class Chislo8c extends Activity {

	private TableRow row2;
	private ImageView kartina, money,money2a;
	private Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9,b_remove,b_start,b_new,stop;
	private Button p1,p2,p3,p4,p5;	
	/**
	 * chislo1..chislo9 are the nine guess slots on screen, and the text "." marks an empty slot;
	 * the other text views receive the hint, the status line and the values of each history row.
	 */
	private TextView chislo1,chislo2,chislo3,chislo4,chislo5,chislo6,chislo7,chislo8,chislo9,chislo_x,podskazka,proba,ygadano,tochno;
     SoundPool soundPool;
     HashMap<Integer, Integer> soundPoolMap;
     public TextView scoreView;
     /**
      * Balance in game money; 150 applies only when the preferences hold no saved "ochko" value,
      * because onCreate overwrites it from there.
      */
     public Integer ochki = 150;
     public Integer attempts = 0;
     /**
      * Sound switch: 0 means music and effects are on, 1 means the player turned them off with the
      * stop button.
      */
     public Integer muz = 0; 
     private String chislo,imja;
     AlertDialog.Builder ad,ad2;	
     View newTagView;
     /**
      * Secret digits copied out for the hint buttons: rand1, rand2, rand3, rand5, rand5a, rand6
      * and rand7 are positions 0 to 6 in that order, while rand4 is the last position, 8.
      */
     private int randomIndex,rand1,rand2,rand3,rand4,rand5,rand5a,rand6,rand7;
     /**
      * randomIndex1..9 are the secret digits as strings in slot order, used to build the answer
      * and to park the round; c1..c9 cache the slot texts, read back after each change.
      */
     private String randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5,randomIndex6,randomIndex7,randomIndex8,randomIndex9,NemberKnopka,c1,c2,c3,c4,c5,c6,c7,c8,c9;
     private String random_string,random_string2,random_string3,random_string4,random_string5;
     /**
      * korovi counts guess digits present anywhere in the secret, and biki counts exact position
      * matches; start recomputes both from zero for each guess.
      */
     private int korovi = 0;
     private int biki = 0;
	private Random random; 
	/**
	 * The entered digits in slot order; index i must match slot i+1 for the scoring loops and for
	 * the remove button's index-based removal.
	 */
	private List<String> chisla; 
    /**
     * The current secret as nine digits drawn without repeats, in slot order; a fresh draw leaves
     * out one digit of 0-9.
     */
    private List<Integer> secretDigits; 
    private LayoutInflater inflater;
    int soundID1 = 1;
	int soundID2 = 2;
	private String scoreText;
     private LinearLayout queryTableLayout;
     private Animation mon,mon2,animationRow,scale,knopki;
    /**
     * Ids passed to showDialog and matched in onCreateDialog: the out-of-money choice, the victory
     * message and the answer shown after losing.
     */
    private final int IDD = 0; //объект дилоговое окно 
    private final int IDD_VICTORY = 1; //объект дилоговое окно 
    private final int IDD_PORAGENIE = 2; //объект дилоговое окно 
	public static final String APP_PREFERENCES = "mysettings"; //объект файл настроек
	public static final String APP_PREFERENCES_OCHKO = "ochko"; //объект ochki
	public static final String APP_PREFERENCES_IMJA = "imja"; //объект imja
	public static final String APP_PREFERENCES_LEVEL = "level"; //объект level
	SharedPreferences mSettings; //объект настройки SharedPreferences
	public static final String INDEX = "ind"; //объект index
	/**
	 * Keys "0" to "8" hold the secret digit of each position while Domoi1 has a round parked;
	 * onCreate parses them back to resume.
	 */
	public static final String CHISLO0 = "0"; //объект chislo0
	public static final String CHISLO1 = "1"; //объект chislo1
	public static final String CHISLO2 = "2"; //объект chislo2
	public static final String CHISLO3 = "3"; //объект chislo3
	public static final String CHISLO4 = "4"; //объект chislo4
	public static final String CHISLO5 = "5"; //объект chislo5
	public static final String CHISLO6 = "6"; //объект chislo6
	public static final String CHISLO7 = "7"; //объект chislo7
	public static final String CHISLO8 = "8"; //объект chislo8
	public static final String CHISLO = "chislo"; //объект chislo
	public static final String YGADANO = "ygadano"; //объект ygadano
	public static final String TOCHNO = "tochno"; //объект tochno
	public static final String POPITKI = "popitki"; //объект popitki
	/**
	 * Set after a full match so that Domoi1 stops parking the finished secret.
	 */
	Boolean pobeda = false;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;
     

    /**
     * Puts the pressed digit into the first slot whose cached value cN is ".", appends it to
     * chisla and clears the status line. Slots after the first also require that the digit is not
     * already in chisla. When every cached slot differs from "." the status shows Start_G;
     * otherwise the press was a repeat and Raznie is shown.
     */
    public View.OnClickListener cifra = new View.OnClickListener() {
        public void onClick(View v) {
        	b_new.setVisibility(-1);
        	Button buttonCur = (Button) v;
        	// The button label itself is the digit, so this one listener serves all ten buttons
        	// b0..b9.
        	String lolo = buttonCur.getText().toString();
        	v.setAnimation(knopki);
          if(c1 == "."){
        	 chislo1.setText(lolo);
        	 chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c2 == "."&& !chisla.contains(lolo)){
             chislo2.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c3 == "."&& !chisla.contains(lolo)){
             chislo3.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c4 == "."&& !chisla.contains(lolo)){
             chislo4.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c5 == "."&& !chisla.contains(lolo)){
             chislo5.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c6 == "."&& !chisla.contains(lolo)){
             chislo6.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c7 == "."&& !chisla.contains(lolo)){
             chislo7.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c8 == "."&& !chisla.contains(lolo)){
             chislo8.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c9 == "."&& !chisla.contains(lolo)){
             chislo9.setText(lolo);
             chisla.add(lolo);
        	 proba.setText("");
        	 v.setVisibility(-1);	 
        	 }else if(c1 !="."&& c2 !="."&& c3 !="."&& c4 !="."&& c5 !="."&& c6 !="."&& c7 !="."&& c8 !="."&& c9 !="."){
        		 proba.setText(R.string.Start_G);
        	 }else{
        		 proba.setText(R.string.Raznie);
        	 }
        	 	// Re-reads the slots into c1..c9 so that the next press and the full-guess test
        	 	// below see the new state.
        	 	c1 = chislo1.getText().toString();
        	 	c2 = chislo2.getText().toString();
        	 	c3 = chislo3.getText().toString();
        	 	c4 = chislo4.getText().toString();
        	 	c5 = chislo5.getText().toString();
        	 	c6 = chislo6.getText().toString();
        	 	c7 = chislo7.getText().toString();
        	 	c8 = chislo8.getText().toString();
        	 	c9 = chislo9.getText().toString();
           // The start button becomes visible only once all nine slots are filled.
           if(c1 !="."&& c2 !="."&& c3 !="."&& c4 !="."&& c5 !="."&& c6 !="."&& c7 !="."&& c8 !="."&& c9 !="."){
          b_start.setVisibility(Button.VISIBLE);          
           }
          b_start.setEnabled(true);     
        }
    };

 
    /**
     * Starts a new round: resets the slots, the scores and the safe picture, draws a fresh secret,
     * and rebuilds the hint operands and answer digits. With a positive balance the remove and
     * hint buttons are enabled; otherwise the out-of-money dialog opens. In both cases the earlier
     * guesses are removed from the database table and from the history list.
     */
    public View.OnClickListener new_game = new View.OnClickListener() {
        public void onClick(View v) {
        	v.setAnimation(knopki);
        	 row2.setVisibility(TableRow.VISIBLE);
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
 	 	 	int digitCounter = 1;
 	 	// Draws from 0-9 until nine distinct digits are collected; a duplicate draw does not
 	 	// advance digitCounter, so the list ends with exactly nine entries in draw order. Example:
 	 	// draws 4, 4, 7 give [4, 7] after three draws.
 	 	while(digitCounter <= 9){
 	 	randomIndex =  random.nextInt(10);
		 if (!secretDigits.contains(randomIndex)) {
			 secretDigits.add(randomIndex);
			 ++digitCounter;
		     }
		    } 	
 	 	 	// Hint operands are taken from fixed positions: rand4 reads the last position, 8,
 	 	 	// while rand5 takes position 3.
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
        	if(ochki>0){
        		 b_remove.setVisibility(Button.VISIBLE);		
                 b_new.setVisibility(-1);
            	 p1.setEnabled(true);
            	 p1.setVisibility(Button.VISIBLE);
                 p2.setEnabled(true);
                 p2.setVisibility(Button.VISIBLE);
                 p3.setEnabled(true);
                 p3.setVisibility(Button.VISIBLE);
                 p4.setEnabled(true);
                 p4.setVisibility(Button.VISIBLE);
                 p5.setEnabled(true);
                 p5.setVisibility(Button.VISIBLE);
                 p1.setAnimation(scale);
                 p2.setAnimation(scale);
                 p3.setAnimation(scale);
                 p4.setAnimation(scale);
                 p5.setAnimation(scale);
             	}else{
            		showDialog(IDD);
            	}
        	 // Runs after the dialog call as well, so the old history is wiped even when there is
        	 // no money left.
        	 dbHelper.getWritableDatabase().delete(dbHelper.TABLE_ATTEMPTS, null, null);
        	 queryTableLayout.removeAllViews();
        	 dbHelper.close();
        }
      };


    /**
     * Scores the nine entered digits against the secret, logs the guess to the history list and
     * the attempts table, applies the win or miss outcome, and clears the slots for the next
     * guess. Needs chisla and secretDigits to hold nine entries each; otherwise get(i) throws
     * IndexOutOfBoundsException.
     */
    public View.OnClickListener start = new View.OnClickListener() {
        public void onClick(View v) {
        	// Stays disabled until cifra runs again, which re-enables it.
        	b_start.setEnabled(false);	
        	 // attempts counts guesses in this activity instance. It is used only to restart the
        	 // music on the 4th, 8th and 12th attempt.
        	 attempts = attempts +1;
        	 v.setAnimation(knopki);
        	 // All digit buttons come back because every slot is cleared at the end of this
        	 // handler.
        	 b0.setVisibility(Button.VISIBLE);
        	 b1.setVisibility(Button.VISIBLE);
        	 b2.setVisibility(Button.VISIBLE);
        	 b3.setVisibility(Button.VISIBLE);
        	 b4.setVisibility(Button.VISIBLE);
        	 b5.setVisibility(Button.VISIBLE);
        	 b6.setVisibility(Button.VISIBLE);
        	 b7.setVisibility(Button.VISIBLE);
        	 b8.setVisibility(Button.VISIBLE);
        	 b9.setVisibility(Button.VISIBLE);
        biki = 0; 
        korovi = 0;
        // biki compares position by position. Example: with secret 012345678 and guess 102345679,
        // positions 2 to 7 match, so biki = 6.
        for(int i=0;i<=8;i++){
        String ww1 = secretDigits.get(i).toString();
        String ww2 = chisla.get(i).toString();
        if(ww1.equals(ww2)){
        	biki = biki + 1;
        }	
        }	
        // korovi scans the secret for each guess digit and stops at the first equal digit, so each
        // guess digit counts at most once and exact matches are included. In the example above,
        // guess digits 1, 0 and 2..7 are in the secret and 9 is not, so korovi = 8.
        for(int j=0;j<=8;j++){
        for(int k=0;k<=8;k++){
        String ww3 = secretDigits.get(k).toString();
        String ww4 = chisla.get(j).toString();
        if(ww3.equals(ww4)){
        	korovi = korovi +1; 
        	break;	
        }
        }	
        }	
        
        // Full answer string, used as the message of the answer dialog after losing.
        chislo = randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7+randomIndex8+randomIndex9;
        b_start.setVisibility(-1);

        // The history row and the stored row carry the same text: the nine cached slot digits,
        // then korovi and biki.
        makeTagGUI(c1+""+c2+""+c3+""+c4+""+c5+""+c6+""+c7+""+c8+""+c9,Integer.toString(korovi),Integer.toString(biki));
        
        ContentValues cv = new ContentValues();
        String mychislo = c1+""+c2+""+c3+""+c4+""+c5+""+c6+""+c7+""+c8+""+c9;
        String mykorovi = Integer.toString(korovi);
        String mybiki = Integer.toString(biki);
        // The counts are saved as text because the table columns are text; onCreate replays these
        // rows through makeTagGUI.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        cv.put(dbHelper.KEY_CHISLO, mychislo);
        cv.put(dbHelper.KEY_KOROVI, mykorovi);
        cv.put(dbHelper.KEY_BIKI, mybiki);
        db.insert(dbHelper.TABLE_ATTEMPTS, null, cv);
        dbHelper.close();
        // Nine position matches mean the whole secret has been found.
        if(biki == 9){
    		b_new.setEnabled(true);	
    		b_new.setTextColor(getResources().getColor(R.color.chernii));
    		kartina.setImageResource(R.drawable.my_safe2);
       	 row2.setVisibility(-1);
       	 money2a.setVisibility(View.VISIBLE);  
       	 money2a.startAnimation(mon);
       	 // Reward for a win; the status line shows the same +800.
       	 ochki = ochki + 800;
       	 proba.setText("+800$!");
       	 scoreView.setText(Integer.toString(ochki));
       	b_start.setVisibility(-1);
       	 b_remove.setVisibility(-1);		
         b_new.setVisibility(View.VISIBLE);   		
    	 if(muz == 0){
  			 // The effect volume is the music stream's current level divided by its maximum, so 9
  			 // of 15 gives 0.6 on both channels; no_loop = 0 plays the sound once.
  			 AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
  			 float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
  			 float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  			 float leftVolume = curVolume/maxVolume;
  			 float rightVolume = curVolume/maxVolume;
  			 int priority = 1;
  			 int no_loop = 0;
  			 float normal_playback_rate = 1f;
  			 soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
     	 }
    	 // clear() wipes every saved key, including any parked secret digits, before the new
    	 // balance, the name and level "9" are written, so a later onCreate finds no key "0" to
    	 // resume from.
    	 SharedPreferences.Editor ch0=mSettings.edit();
 		 ch0.clear();
 		 scoreText = scoreView.getText().toString();
		 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
		 ch0.putString(APP_PREFERENCES_IMJA, imja);
		 ch0.putString(APP_PREFERENCES_LEVEL, "9");
		 ch0.commit();
		 pobeda=true;
		 // onClear deletes this round's attempts before the victory dialog opens.
		 onClear();
       	 showDialog(IDD_VICTORY);
    	}else{
       	 if(muz == 0){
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
       	 // Penalty for a miss. Example: 150 becomes -50, which takes the loss branch below.
       	 ochki = ochki - 200;
       	 proba.setText("-200$!");
       	if(attempts ==4 || attempts ==8 || attempts == 12) {
        	if(muz == 0){
        		Muzik();
    		}  
        } 	 
       	 // A balance of zero or below ends the game. The controls are disabled, all saved keys are
       	 // cleared, the balance and level "8c" are written, the player's DBHelper2 row is updated,
       	 // and the answer dialog opens.
       	 if(ochki<=0){ 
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
    	 SharedPreferences.Editor ch0=mSettings.edit();
  		 ch0.clear();
  		 // The balance after this miss; scoreView shows it only after this block, and the write
  		 // after the if/else stores it again.
  		 scoreText = Integer.toString(ochki);
		 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
		 ch0.putString(APP_PREFERENCES_IMJA, imja);
		 ch0.putString(APP_PREFERENCES_LEVEL, "8c");
		 ch0.commit();
		 ContentValues cv2 = new ContentValues();
	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
	        cv2.put(dbHelper2.YGROVEN, "8c");
	        cv2.put(dbHelper2.MONEY, scoreText);
	        cv2.put(dbHelper2.NAME1, imja);
	        db2.update(dbHelper2.TABLE, cv2,dbHelper2.NAME1 + " = ?",new String[] { imja });
	        dbHelper2.close();
		 showDialog(IDD_PORAGENIE);
         }
         // The miss result reaches the screen here, after the loss check.
         scoreView.setText(Integer.toString(ochki)); 
    	} 
    	 // Saved after every guess, so an exit between guesses keeps the latest balance; the
    	 // scoreView text holds the value just set by either branch.
    	 SharedPreferences.Editor ch0=mSettings.edit();
		 scoreText = scoreView.getText().toString();
		 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
		 ch0.putString(APP_PREFERENCES_IMJA, imja);
		 ch0.commit();
		 // Slots, cache and chisla are reset for the next guess; the secret stays the same.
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
     * Shows the sum13 label followed by the sum of the digits at positions 0 and 2. setText with a
     * resource id resolves the label, which is then read back so the number can be appended.
     * Example: a secret starting 3, x, 5 shows the label and 8.
     */
    public View.OnClickListener p_1 = new View.OnClickListener() {
        public void onClick(View v) {
         	random_string =String.valueOf(rand1+rand3);
    		podskazka.setText(R.string.sum13);
    		String get = podskazka.getText().toString();
    		podskazka.setText(get+" "+random_string);
        }
      };
      
    
    /**
     * Shows the pr35 label followed by the product of the digits at positions 2 and 4; digits 5
     * and 6 give 30.
     */
    public View.OnClickListener p_2 = new View.OnClickListener() {
        public void onClick(View v) {
    		random_string2 =String.valueOf(rand3*rand5a);
        	podskazka.setText(R.string.pr35);
    		String get = podskazka.getText().toString();
    		podskazka.setText(get+" "+random_string2);
        }
      };
      
      
    /**
     * Shows the product of the first and last digits (positions 0 and 8); a 0 at either end gives
     * 0.
     */
    public View.OnClickListener p_3 = new View.OnClickListener() {
        public void onClick(View v) {
    		random_string3 =String.valueOf(rand1*rand4);
    		podskazka.setText(R.string.pr1p);
    		String get = podskazka.getText().toString();
    		podskazka.setText(get+" "+random_string3);
        }
      };
      
      
    /**
     * Shows the sum of the digits at positions 2 and 5, kept in random_string5, after the sum36
     * label.
     */
    public View.OnClickListener p_4 = new View.OnClickListener() {
        public void onClick(View v) {
		random_string5 =String.valueOf(rand3+rand6);
		podskazka.setText(R.string.sum36);
		String get = podskazka.getText().toString();
		podskazka.setText(get+" "+random_string5);
            }
          };
      
    /**
     * Shows the product of the digits at positions 5 and 6, kept in random_string4; digits 7 and 9
     * give 63.
     */
    public View.OnClickListener p_5 = new View.OnClickListener() {
        public void onClick(View v) {
		random_string4 =String.valueOf(rand6*rand7);
		podskazka.setText(R.string.pr67);
		String get = podskazka.getText().toString();
		podskazka.setText(get+" "+random_string4);
          }
        };
        
  /**
   * Toggles muz and the button picture and stops or starts MyService2; muz also decides whether
   * start plays its sound effects.
   */
  public View.OnClickListener stop_muzik = new View.OnClickListener() {
    public void onClick(View v) {
    	if(muz == 0){
        	// останавливаем службу
        	NoMuzik();
        	muz = 1;
        	stop.setBackgroundResource(R.drawable.zvyk2);
    		}else{ 	
        	Muzik();
        	muz = 0;
        	stop.setBackgroundResource(R.drawable.zvyk1);
    		}
    }
  };      

  /**
   * Binds the views, listeners, animations and sound effects, then restores the balance and any
   * parked round from preferences. It then replays the stored attempts into the history list and
   * writes the current level and balance to the player's DBHelper2 row.
   */
  @SuppressLint("UseSparseArrays") @Override
  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		  
		setContentView(R.layout.activity_chislo8);

        queryTableLayout = (LinearLayout)  findViewById(R.id.queryTableLayout);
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
	 kartina  = (ImageView) findViewById(R.id.imageView1);   
	 money  = (ImageView)findViewById(R.id.image_monet);
	 money2a  = (ImageView)findViewById(R.id.image_monet2);
	 mon = AnimationUtils.loadAnimation(this, R.anim.money);
	 mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
     mon.setAnimationListener(new Animation.AnimationListener() {
		    @Override
		    public void onAnimationEnd(Animation animation){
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
     scale = AnimationUtils.loadAnimation(this, R.anim.scale);
     knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
	 p1 =(Button)findViewById(R.id.Button_p1);	
	 p2 =(Button)findViewById(R.id.Button_p2);	
	 p3 =(Button)findViewById(R.id.Button_p3);	
	 p4 =(Button)findViewById(R.id.Button_p4);	
	 p5 =(Button)findViewById(R.id.Button_p5);	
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
	 chislo9 = (TextView)findViewById(R.id.minus8);
	 podskazka = (TextView)findViewById(R.id.text_podskazka);
	 proba = (TextView)findViewById(R.id.textView_proba);
	 // Allows up to four effect streams at once; the map keys 1 and 2 are the ids that start later
	 // passes to play.
	 soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
	 soundPoolMap = new HashMap<Integer, Integer>();   
	 soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
	 soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
 	 // All slots start empty, and both start and cifra treat "." as an empty slot.
 	 chislo1.setText(".");
 	 chislo2.setText(".");
 	 chislo3.setText(".");
 	 chislo4.setText(".");
 	 chislo5.setText(".");
 	 chislo6.setText(".");
 	 chislo7.setText(".");
 	 chislo8.setText(".");
 	 chislo9.setText(".");
	 scoreView = (TextView)findViewById(R.id.textView_time);
     b_start.setOnClickListener(start);
     b_new.setOnClickListener(new_game);
     b_new.setText(R.string.nachalo);
     random = new Random();
     secretDigits = new ArrayList<Integer>();
     chisla = new ArrayList<String>(); 
     mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
	 imja = mSettings.getString(APP_PREFERENCES_IMJA,""); 
	 proba.setText(getResources().getString(R.string.m_200_800));
	 // Clears the last filled slot, scanning from slot 9 back to slot 2, removes the matching
	 // chisla entry by index and shows that digit's button again through AllKnopki. If slots 2 to
	 // 9 are all empty, slot 1 is cleared and chisla is emptied; with nothing entered, "." is
	 // passed to AllKnopki, which matches no button.
	 b_remove.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	v.setAnimation(knopki);
		    	if(chislo9.getText().toString() != ".")
				{
		    	NemberKnopka = chislo9.getText().toString();
		    	chislo9.setText(".");
		    	// Index 8 is slot 9; this holds only while chisla was filled in slot order.
		    	chisla.remove(8);
		    	AllKnopki(NemberKnopka);
				}else if(chislo8.getText().toString() != "."){
					
			    	NemberKnopka = chislo8.getText().toString();
			    	chislo8.setText(".");
			    	chisla.remove(7);
	              AllKnopki(NemberKnopka);
				}else if(chislo7.getText().toString() != "."){
	              NemberKnopka = chislo7.getText().toString();
	              chislo7.setText(".");
	              chisla.remove(6);
	              AllKnopki(NemberKnopka);
				}else if(chislo6.getText().toString() != "."){
	              NemberKnopka = chislo6.getText().toString();
	              chislo6.setText(".");
	              chisla.remove(5);
	              AllKnopki(NemberKnopka);
				}else if(chislo5.getText().toString() != "."){
	              NemberKnopka = chislo5.getText().toString();
	              chislo5.setText(".");
	              chisla.remove(4);
	              AllKnopki(NemberKnopka);
				}else if(chislo4.getText().toString() != "."){
	              NemberKnopka = chislo4.getText().toString();
	              chislo4.setText(".");
	              chisla.remove(3);
	              AllKnopki(NemberKnopka);
				}else if(chislo3.getText().toString() != "."){
	              NemberKnopka = chislo3.getText().toString();
	              chislo3.setText(".");
	              chisla.remove(2);
	              AllKnopki(NemberKnopka);
				}else if(chislo2.getText().toString() != "."){
	              NemberKnopka = chislo2.getText().toString();
	              chislo2.setText(".");
	              chisla.remove(1);
	              AllKnopki(NemberKnopka);
				}else{
		    	NemberKnopka = chislo1.getText().toString();
		    	chislo1.setText(".");
		    	chisla.clear();
		    	AllKnopki(NemberKnopka);	
			}
		    	// The cache must be refreshed because cifra picks the first slot whose cached
		    	// value is ".".
		    	c1 = chislo1.getText().toString();
		    	c2 = chislo2.getText().toString();
		    	c3 = chislo3.getText().toString();
		    	c4 = chislo4.getText().toString();
		    	c5 = chislo5.getText().toString();
		    	c6 = chislo6.getText().toString();
		    	c7 = chislo7.getText().toString();
		    	c8 = chislo8.getText().toString();
		    	c9 = chislo9.getText().toString();
		    	 b_start.setVisibility(-1);
		  }
		});
	 p1.setOnClickListener(p_1);	
	 p2.setOnClickListener(p_2);	
	 p3.setOnClickListener(p_3);	
	 p4.setOnClickListener(p_4);	
	 p5.setOnClickListener(p_5);		 	
		  // A saved balance replaces the default 150; parseInt needs the stored text to be a plain
		  // integer, as this class writes it. The level is set to "8c" for this screen.
		  if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
		 scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO,""));
	     scoreText=scoreView.getText().toString(); 
	     ochki = Integer.parseInt(scoreText);
	     SharedPreferences.Editor editor=mSettings.edit();
       	 editor.putString(APP_PREFERENCES_LEVEL, "");
	     editor.putString(APP_PREFERENCES_LEVEL, "8c");
	     editor.commit();
		  }
		  // To resume a parked round, the nine keys "0".."8" are parsed back into secretDigits in
		  // slot order, and the answer strings and hint operands are rebuilt the same way new_game
		  // builds them. Each key must hold a decimal number; otherwise Integer.valueOf throws
		  // NumberFormatException.
		  if (mSettings.contains(CHISLO0)) {
		  if (mSettings.getString(CHISLO0,"")== "" ){
			  b_new.setVisibility(Button.VISIBLE);	
		  }else{
		  Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0,""));
	      secretDigits.add(w0);	
		  Integer w1 = Integer.valueOf(mSettings.getString(CHISLO1,""));
	      secretDigits.add(w1);
		  Integer w2 = Integer.valueOf(mSettings.getString(CHISLO2,""));
	      secretDigits.add(w2);
		  Integer w3 = Integer.valueOf(mSettings.getString(CHISLO3,""));
	      secretDigits.add(w3);
		  Integer w4 = Integer.valueOf(mSettings.getString(CHISLO4,""));
	      secretDigits.add(w4);
		  Integer w5 = Integer.valueOf(mSettings.getString(CHISLO5,""));
	      secretDigits.add(w5);
		  Integer w6 = Integer.valueOf(mSettings.getString(CHISLO6,""));
	      secretDigits.add(w6);
		  Integer w7 = Integer.valueOf(mSettings.getString(CHISLO7,""));
	      secretDigits.add(w7);
		  Integer w8 = Integer.valueOf(mSettings.getString(CHISLO8,""));
	      secretDigits.add(w8);
	   	  b_remove.setVisibility(Button.VISIBLE);	
    	  p1.setVisibility(Button.VISIBLE);
    	  p1.setEnabled(true);
      	  p2.setVisibility(Button.VISIBLE);
          p2.setEnabled(true);
          p3.setVisibility(Button.VISIBLE);
          p3.setEnabled(true);
          p4.setVisibility(Button.VISIBLE);
          p4.setEnabled(true);
          p5.setVisibility(Button.VISIBLE);
          p5.setEnabled(true);
          row2.setVisibility(TableRow.VISIBLE);
     	  row2.setEnabled(true);
		randomIndex1= secretDigits.get(0).toString(); 
	    randomIndex2 = secretDigits.get(1).toString();
	    randomIndex3 = secretDigits.get(2).toString(); 
	    randomIndex4 = secretDigits.get(3).toString();
	    randomIndex5 = secretDigits.get(4).toString();
	    randomIndex6 = secretDigits.get(5).toString(); 
	    randomIndex7 = secretDigits.get(6).toString();
	    randomIndex8 = secretDigits.get(7).toString();
	    randomIndex9 = secretDigits.get(8).toString();
		rand1= secretDigits.get(0); 
	    rand2 = secretDigits.get(1);
	    rand3 = secretDigits.get(2); 
	    rand4 = secretDigits.get(8);
	    rand5 = secretDigits.get(3);
	    rand5a = secretDigits.get(4);
	    rand6 = secretDigits.get(5); 
	    rand7 = secretDigits.get(6);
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
	   }
		  }else{
				// With no parked round, only the new-game button is offered.
				b_new.setVisibility(Button.VISIBLE);	  
		  } 
		  
	     // Replays the saved attempts so the history list survives leaving and returning; each row
	     // gives the guess, korovi and biki in the order makeTagGUI expects.
	     dbHelper = new DBHelper(this);
	     // подключаемся к БД
	     SQLiteDatabase db = dbHelper.getWritableDatabase();
	     Cursor c = db.query(dbHelper.TABLE_ATTEMPTS, null, null, null, null, null, null);

	     // ставим позицию курсора на первую строку выборки
	     // если в выборке нет строк, вернется false
	     if (c.moveToFirst()) {

	       // определяем номера столбцов по имени в выборке
	       int mychisloIndex = c.getColumnIndex(dbHelper.KEY_CHISLO);
	       int mykoroviIndex = c.getColumnIndex(dbHelper.KEY_KOROVI);
	       int mybikiIndex = c.getColumnIndex(dbHelper.KEY_BIKI);
	       

	       do {
	         // получаем значения по номерам столбцов и выводим строку попытки
	         makeTagGUI(c.getString(mychisloIndex), 
	                    c.getString(mykoroviIndex),
	                    c.getString(mybikiIndex));         
	         // переход на следующую строку 
	         // а если следующей нет (текущая - последняя), то false - выходим из цикла
	       } while (c.moveToNext());
	     }
	     c.close();
	     dbHelper.close();
	     
	     // создание объекта для создания и управления версиями БД
	     dbHelper2 = new DBHelper2(this);
	        
	        // создаем объект для данных
	        ContentValues cv2 = new ContentValues();
	        // Marks this player's DBHelper2 row with level "8c" and the current balance text; the
	        // update matches by name and changes no row when none has that name.
	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
	        cv2.put(dbHelper2.YGROVEN, "8c");
	        cv2.put(dbHelper2.MONEY, scoreText);
	        db2.update(dbHelper2.TABLE, cv2,dbHelper2.NAME1 + " = ?",new String[] { imja });
	    	dbHelper2.close();
	}
  
  /**
   * Builds the three dialogs by id; none can be cancelled, so the player must press a button to
   * move on.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
	  AlertDialog alertDialog = null; 
	  switch (id) {
      case IDD:
          AlertDialog.Builder ad = new AlertDialog.Builder(this);
          ad.setTitle(R.string.soobshenie);
          ad.setMessage(R.string.money_no);
          // Stops the music and goes to the Pay screen, closing this one.
          ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int arg1) {
         	  	NoMuzik();
         	  	Intent intent_pay = new Intent(Chislo8c.this,Pay.class); 
                startActivity(intent_pay);
         	  	finish();	
         	  	}
          });
          // Starts over: clears all preferences except the name, sets the balance to 100, deletes
          // the attempts and opens ChisloN.
          ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int arg1) {
         		 SharedPreferences.Editor ch0=mSettings.edit();
         		 ch0.clear();
         		 ch0.putString(APP_PREFERENCES_IMJA, imja);
         		 ch0.putString(APP_PREFERENCES_OCHKO, "100");
         		 ch0.commit();
                 dbHelper.getWritableDatabase().delete(dbHelper.TABLE_ATTEMPTS, null, null);
  	    	 	 dbHelper.close(); 		 
    	 		  finish();
    	 		 Intent intent = new Intent(Chislo8c.this,ChisloN.class);
    	           startActivity(intent);
              }
          });
          ad.setCancelable(false);
          alertDialog= ad.create();
          break;
      case IDD_VICTORY:
          // Зоздаем заголовок дилогового окна:
          
          AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
          ad2.setTitle(R.string.victory);
          ad2.setMessage(R.string.pozdravlenie);
          // Deletes the attempts, stops music and animations, releases the sound pool and moves on
          // to Chislo9.
          ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int arg1) {
            	 dbHelper.getWritableDatabase().delete(dbHelper.TABLE_ATTEMPTS, null, null);
        	 	 dbHelper.close();	
        	 	 NoMuzik(); // останавливаем службу
        	 	mon.cancel();
        	 	animationRow.cancel();
        	 	mon2.cancel();
        	 	knopki.cancel();
     	 	 	soundPool.release();
     	 	 	Intent intent = new Intent(Chislo8c.this,Chislo9.class);
    	 		  finish();
    	 		 startActivity(intent);
              }
          }); 
          ad2.setCancelable(false);
          alertDialog= ad2.create();
          break;
      // Shows the answer string built in start; OK cleans up like the victory dialog and then
      // opens the out-of-money dialog.
      case IDD_PORAGENIE:
    	  AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
          ad3.setTitle(R.string.otvet);
          ad3.setMessage(chislo);
          ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int arg1) {
            	  dbHelper.getWritableDatabase().delete(dbHelper.TABLE_ATTEMPTS, null, null);
            	 	 dbHelper.close();	 
            	 	 row2.setVisibility(-1);
            	 	 row2.setEnabled(false);
            	 	 NoMuzik(); // останавливаем службу
            	 	mon.cancel();
            	 	animationRow.cancel();
            	 	mon2.cancel();
            	 	knopki.cancel();
         	 	 	soundPool.release();
            	 	showDialog(IDD);
              }
          }); 
          ad3.setCancelable(false);
          alertDialog= ad3.create(); 
          break;
  }
	return alertDialog;
 }
	   
  /**
   * Back saves state through Domoi1, which also finishes this activity, then opens the menu
   * screen.
   */
  public void onBackPressed() {
		Domoi1();
   	    Intent intent = new Intent(this,QuizMenuActivity.class);
  	    startActivity(intent);
     }	  
	  
  /**
   * Makes visible the first digit button whose label equals the given text; no button changes when
   * nothing matches.
   */
  public void AllKnopki(String NemberKnopka){	
	  if(b0.getText().toString().equals(NemberKnopka))
		  b0.setVisibility(Button.VISIBLE);  
      else if(b1.getText().toString().equals(NemberKnopka))
    	  b1.setVisibility(Button.VISIBLE); 
      else if(b2.getText().toString().equals(NemberKnopka))
    	  b2.setVisibility(Button.VISIBLE); 
      else if(b3.getText().toString().equals(NemberKnopka))
    	  b3.setVisibility(Button.VISIBLE); 
      else if(b4.getText().toString().equals(NemberKnopka))
    	  b4.setVisibility(Button.VISIBLE); 
      else if(b5.getText().toString().equals(NemberKnopka))
    	  b5.setVisibility(Button.VISIBLE); 
      else if(b6.getText().toString().equals(NemberKnopka))
    	  b6.setVisibility(Button.VISIBLE); 
      else if(b7.getText().toString().equals(NemberKnopka))
    	  b7.setVisibility(Button.VISIBLE); 
      else if(b8.getText().toString().equals(NemberKnopka))
    	  b8.setVisibility(Button.VISIBLE); 
      else if(b9.getText().toString().equals(NemberKnopka))
    	  b9.setVisibility(Button.VISIBLE); 
  }
  /**
   * Adds one history row: inflates popitki without attaching it, fills in the guess, korovi and
   * biki, then appends it to queryTableLayout.
   */
  private void makeTagGUI(String tag1,String tag2,String tag3) {
    	// внешний вид дин. элементов
    	newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
    	// поиск компонентов интерфейса
    	chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
    	chislo_x.setText(tag1);
    	ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
    	ygadano.setText(tag2);
    	tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
    	tochno.setText(tag3);
    	
    	 queryTableLayout.addView(newTagView);
        }
  
  /**
   * Starts the MyService2 music service; NoMuzik below stops it.
   */
  public void Muzik(){
		   startService(new Intent(this, MyService2.class)); 
	   }
  
  public void NoMuzik(){
		   stopService(new Intent(this, MyService2.class)); 
	   }  
  
  /**
   * Parks the round when it is not won and money remains: the secret digits go to keys "0".."8"
   * with level "8c", and the player's DBHelper2 row gets the level and scoreText. It then stops
   * the music, cancels the animations, releases the sound pool and finishes the activity, whether
   * or not anything was parked.
   */
  public void Domoi1(){
	  if(!pobeda){
	  if(ochki>0){ 
	  	 SharedPreferences.Editor ch0=mSettings.edit();
	     ch0.putString(CHISLO0, randomIndex1);
	     ch0.putString(CHISLO1, randomIndex2);
	     ch0.putString(CHISLO2, randomIndex3);
	     ch0.putString(CHISLO3, randomIndex4);
	     ch0.putString(CHISLO4, randomIndex5);
	     ch0.putString(CHISLO5, randomIndex6);
	     ch0.putString(CHISLO6, randomIndex7);
	     ch0.putString(CHISLO7, randomIndex8);
	     ch0.putString(CHISLO8, randomIndex9);
		 ch0.putString(APP_PREFERENCES_LEVEL, "8c");
		 ch0.commit();
		 dbHelper2 = new DBHelper2(this);
		    // создаем объект для данных
		        ContentValues cv2 = new ContentValues();
		        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		        cv2.put(dbHelper2.YGROVEN, "8c");
		        cv2.put(dbHelper2.MONEY, scoreText);
		        db2.update(dbHelper2.TABLE, cv2,dbHelper2.NAME1 + " = ?",new String[] { imja });
		    	dbHelper2.close();
  }	
 } 
  NoMuzik(); // останавливаем службу
	mon.cancel();
 	animationRow.cancel();
 	mon2.cancel();
 	knopki.cancel();
	soundPool.release();
		finish();		 
  }
  
  
  /**
   * Running Domoi1 here parks the round and finishes the activity whenever it stops.
   */
  protected void onStop(){
		super.onStop();
		Domoi1();
	}
  
  /**
   * Also runs Domoi1 when the activity is destroyed.
   */
  protected void onDestroy(){
		super.onDestroy();
		Domoi1();
	}
  
  /**
   * Deletes every row of the attempts table, emptying the stored history.
   */
  public void onClear(){
   	 dbHelper.getWritableDatabase().delete(dbHelper.TABLE_ATTEMPTS, null, null);
   	 dbHelper.close(); 	
   }
  
  /**
   * Attaches the Pravila intent to the help item, so choosing it opens the rules screen.
   */
  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chislo, menu);
		// Вызов Activity Help
		MenuItem helpMenuItem = menu.findItem(R.id.help_menu_item);
		helpMenuItem.setIntent(new Intent(this, Pravila.class));
		return true;
	}
  
  /**
   * Database "myDB", version 1, with one table of guesses: an autoincrement id, the nine-digit
   * guess, korovi and biki, all stored as text. onUpgrade does nothing.
   */
  class DBHelper extends SQLiteOpenHelper {
	    
	  public static final String TABLE_ATTEMPTS = "mytable";
	  public static final String KEY_CHISLO = "mychislo";
	  public static final String KEY_KOROVI = "mykorovi";
	  public static final String KEY_BIKI = "mybiki";
	  
	  public DBHelper(Context context) {
	      // конструктор суперкласса
	      super(context, "myDB", null, 1);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	      // создаем таблицу с полями
	      db.execSQL("create table " + TABLE_ATTEMPTS + " ("
	            + "id integer primary key autoincrement," + KEY_CHISLO + " text,"
	            + KEY_KOROVI + " text,"
	            + KEY_BIKI + " text" + ");");
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	    }
  } 
  /**
   * Database "myDB2", version 1, with table rezalt holding name, level and money as text; this
   * activity only updates rows, keyed by the player name.
   */
  class DBHelper2 extends SQLiteOpenHelper {
	    
	  public static final String TABLE = "rezalt";
	  public static final String NAME1 = "namerezalt";
	  public static final String YGROVEN = "yrovenrezalt";
	  public static final String MONEY = "moneyrezalt";
	  
	  public DBHelper2(Context context) {
	      // конструктор суперкласса
	      super(context, "myDB2", null, 1);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db2) {
	      // создаем таблицу с полями
	      db2.execSQL("create table " + TABLE + " ("
	            + "id integer primary key autoincrement," + NAME1 + " text,"
	            + YGROVEN + " text,"
	            + MONEY + " text" + ");");
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {

	    }
	  } 
}
