/*
 * Runs one level of a number-guessing game: the player builds a guess of five different digits
 * with ten buttons, and each guess is scored against a secret of five distinct random digits. The
 * score reports digits in the right position and digits that appear anywhere in the secret. The
 * listeners share the round through fields: secretDigits, chisla, the c1..c5 slot snapshots and
 * the ochki score. SharedPreferences keep the score, name, level and an unfinished secret, and the
 * mytable table keeps the guess history that onCreate replays. A guess flows from cifra, which
 * fills the slots, to start, which scores and records it, and Domoi1 saves an unfinished round and
 * releases sound and animations when the screen is left.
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

public class Chislo2a extends Activity {
	private LinearLayout		queryTableLayout;
	private LayoutInflater inflater;
	View newTagView;
	private TextView chislo_x;
	private TextView ygadano;
	private TextView tochno;
	/**
	 * Score in the game's money; 150 applies only when no score is stored, otherwise onCreate
	 * replaces it with the saved value.
	 */
	public Integer ochki=150; 
	/**
	 * Counts submitted guesses; start uses it to restart the music on the 4th, 8th and 12th guess.
	 */
	public Integer attempts=0; 
	/**
	 * Sound switch shared by the music toggle and the sound effects: 0 means sound on, 1 means
	 * off.
	 */
	public Integer muz=0;
	 SoundPool soundPool;
	 /**
	  * Keys into soundPoolMap and the ids passed to soundPool.play for the win sound (1) and the
	  * miss sound (2).
	  */
	 int soundID1=1;
	 int soundID2=2;
	 HashMap<Integer, Integer> soundPoolMap;
	private Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9,b_remove,b_start,b_new,stop;   
	private TableRow row2;
	private ImageView kartina,money,money2a;  
	private Animation animationRow,scale,knopki,mon,mon2;
	private Button p1,p2;
	private Random random;    
	public  TextView scoreView;      
	/**
	 * rand1..rand4 hold the first four secret digits as ints for the hint buttons; they are filled
	 * by new_game or from the restored secret.
	 */
	private int randomIndex,rand1,rand2,rand3,rand4;
	/**
	 * c1..c5 are snapshots of the five slot texts that cifra uses to pick the next slot;
	 * randomIndex1..5 are the secret digits as strings, joined into the answer and saved by
	 * Domoi1.
	 */
	private String c1,c2,c3,c4,c5,random_string,random_string2,randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5, NemberKnopka; 
	private TextView chislo1,chislo2,chislo3,chislo4,chislo5,
	proba,podskazka;    
	private int korovi=0; 
	private int biki=0; 
	/**
	 * The five distinct secret digits in order, filled either by new_game or from preferences in
	 * onCreate.
	 */
	private List<Integer> secretDigits; 
	/**
	 * Digits of the current guess in slot order; start indexes it 0..4, so it must hold five
	 * entries before scoring.
	 */
	private List<String> chisla;
	/**
	 * The secret as one string, built on each submission and shown as the message of the loss
	 * dialog.
	 */
	private String chislo;
	private String imja;
	private String scoreText;
	public static final String APP_PREFERENCES = "mysettings"; 
	public static final String APP_PREFERENCES_OCHKO = "ochko"; 
	public static final String APP_PREFERENCES_LEVEL = "level"; 
	public static final String APP_PREFERENCES_IMJA = "imja"; 
	public static final String CHISLO = "chislo"; 
	/**
	 * Preference keys for the five secret digits, in position order, used when saving an
	 * unfinished round.
	 */
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	public static final String CHISLO2 = "2";
	public static final String CHISLO3 = "3";
	public static final String CHISLO4 = "4";
	public static final String INDEX = "ind";
	public static final String POPITKI = "popitki";
	public static final String TOCHNO = "tochno";
	public static final String YGADANO = "ygadano";
	AlertDialog.Builder ad,ad2;
	/**
	 * Dialog ids for onCreateDialog: out of money, victory, and loss with the answer shown.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	SharedPreferences mSettings;
	/**
	 * Set once the secret is guessed, so that Domoi1 stops saving the secret of a finished round.
	 */
	Boolean pobeda=false;
	
	/**
	 * Opens myDB, whose mytable keeps one row per submitted guess: the guess string, the count of
	 * digits present anywhere and the count in the right place, all stored as text.
	 */
	class DBHelper extends SQLiteOpenHelper {

	     public DBHelper(Context context) {
	    
	          super(context, "myDB", null, 1);
	      }

	      @Override
	      public void onCreate(SQLiteDatabase db) {
	    
	        db.execSQL("create table mytable ("
	              + "id integer primary key autoincrement,"
	              + "mychislo text,"      
	              + "mykorovi text,"      
	              + "mybiki text"        
	              +");");
	      }          

	      /**
	       * Empty, so at the same version 1 an existing table is kept as it is.
	       */
	      @Override
	      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    
	      }
	    }
	
	 DBHelper dbHelper;
	@Override
	@SuppressLint("UseSparseArrays")
	protected void onCreate(Bundle savedInstanceState) { 
		

			// Sets up the screen, then restores state in order: stored score, stored unfinished
			// secret, the guess history rows, and finally the result row for this player.
			super.onCreate(savedInstanceState); 
			setContentView(R.layout.activity_chislo2);
			
			
			
			queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//Загружаем кнопки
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
			row2=(TableRow)findViewById(R.id.tableRow2);
			b_remove = (Button)findViewById(R.id.button_remove); 
			b_start = (Button)findViewById(R.id.button_start); 
			b_new = (Button)findViewById(R.id.button_new_game); 
			stop = (Button)findViewById(R.id.button_stop); 
			stop.setOnClickListener(stop_muzik);
			kartina =(ImageView) findViewById(R.id.imageView1); 
			money =(ImageView) findViewById(R.id.image_monet); 
			money2a =(ImageView) findViewById(R.id.image_monet2); 
			mon = AnimationUtils.loadAnimation(this, R.anim.money);
			mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
			// When the win coin animation mon ends, the listener changes the visibility of
			// money2a, the coin view started with it in start.
			mon.setAnimationListener(new Animation.AnimationListener() {              
				@Override 
				public void onAnimationStart(Animation arg0) { 
				    
				} 
				@Override 
				public void onAnimationEnd(Animation arg0) { 
				     
					money2a.setVisibility(-1);     
				} 
				@Override 
				public void onAnimationRepeat(Animation animation) { 
				    
				} 
				}); 


			animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
			scale = AnimationUtils.loadAnimation(this, R.anim.scale);
			knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
			
			p1 = (Button)findViewById(R.id.Button_p1); 
			p2 = (Button)findViewById(R.id.Button_p2); 
			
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
			podskazka=(TextView)findViewById(R.id.text_podskazka); 
			proba=(TextView)findViewById(R.id.textView_proba); 
			
			// Up to 4 sounds can play at once on the music stream; the map pairs the fixed ids 1
			// and 2 with the values load returns.
			soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100); 
			soundPoolMap = new HashMap<Integer, Integer>(); 
			soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
			soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));

			// A dot marks an empty slot; cifra, b_remove and start all test the slots against this
			// text.
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			
			scoreView = (TextView)findViewById(R.id.textView_time);  
			b_start.setOnClickListener(start);
			b_new.setOnClickListener(new_game);
			b_new.setText(R.string.nachalo);
			random = new Random(); 
			secretDigits = new ArrayList<Integer>(); 
			chisla = new ArrayList<String>(); 
			//Данные игрока	
		    mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
			// Player name, used as the key for the rezalt row and written back with every
			// preferences save.
			imja=mSettings.getString(APP_PREFERENCES_IMJA,""); 
			proba.setText(getResources().getString(R.string.m_40_200));
			// Undo for the last digit: it empties the rightmost filled slot, drops that digit from
			// chisla by its position and shows its digit button again through AllKnopki.
			b_remove.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					v.setAnimation(knopki);
					
					if(chislo5.getText().toString()!="."){
						NemberKnopka=chislo5.getText().toString();
						chislo5.setText(".");
						chisla.remove(4);
						AllKnopki(NemberKnopka);
						
					}
					else{
						if(chislo4.getText().toString()!="."){
							NemberKnopka=chislo4.getText().toString();
							chislo4.setText(".");
							chisla.remove(3);
							AllKnopki(NemberKnopka);
						}
						else{
							if(chislo3.getText().toString()!="."){
								NemberKnopka=chislo3.getText().toString();
								chislo3.setText(".");
								chisla.remove(2);
								AllKnopki(NemberKnopka);
							}
							else{
								if(chislo2.getText().toString()!="."){
									NemberKnopka=chislo2.getText().toString();
									chislo2.setText(".");
									chisla.remove(1);
									AllKnopki(NemberKnopka);
								}
								else{
									// Falls back to the first slot; clearing chisla empties the
									// list, which has at most one entry here.
									NemberKnopka=chislo1.getText().toString();
									chislo1.setText(".");
									chisla.clear();
									AllKnopki(NemberKnopka);
									
								}
							}
						}
					}
					
					
					// Refreshes the snapshots so the next digit press fills the slot just freed,
					// and hides start because the guess is no longer complete.
					c1 = chislo1.getText().toString();
					c2 = chislo2.getText().toString();
					c3 = chislo3.getText().toString();
					c4 = chislo4.getText().toString();
					c5 = chislo5.getText().toString();
					b_start.setVisibility(-1);
					
				}
			});
			
			p1.setOnClickListener(p_1);
			p2.setOnClickListener(p_2);
			
			//Проверка на наличие загаданого числа и его состояние
			if (mSettings.contains(APP_PREFERENCES_OCHKO)) 
			 { 
				// A stored score wins over the default 150, e.g. a saved "70" makes ochki 70.
				scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO,""));
				scoreText=scoreView.getText().toString();
				ochki = Integer.parseInt(scoreText);
				 
				 SharedPreferences.Editor editor = mSettings.edit();
				 // The first put is overwritten by the second in the same editor, so the level
				 // stored is "4a".
				 editor.putString(APP_PREFERENCES_LEVEL,""); //обнуляем уровень не пройдено 
				 editor.putString(APP_PREFERENCES_LEVEL,"4a");   
				 editor.commit();
				 
			 }
			// A stored non-empty first secret digit means a round was left unfinished, so all five
			// digits are read back in order and the guess controls are shown instead of the
			// new-game button.
			if (mSettings.contains(CHISLO0)&&mSettings.getString(CHISLO0,"")!=""){ 
				Integer w0=Integer.valueOf(mSettings.getString(CHISLO0,""));
				secretDigits.add(w0);
				 Integer w1=Integer.valueOf(mSettings.getString(CHISLO1,""));
				 secretDigits.add(w1);
				 Integer w2=Integer.valueOf(mSettings.getString(CHISLO2,""));
				 secretDigits.add(w2);
				 Integer w3=Integer.valueOf(mSettings.getString(CHISLO3,""));
				 secretDigits.add(w3);
				 Integer w4=Integer.valueOf(mSettings.getString(CHISLO4,""));
				 secretDigits.add(w4);
				 b_remove.setVisibility(View.VISIBLE);
				 p1.setVisibility(View.VISIBLE);
				 p1.setEnabled(true);	
				 p2.setVisibility(View.VISIBLE);
				 p2.setEnabled(true);	
				 row2.setVisibility(View.VISIBLE);
				 row2.setEnabled(true);
				 // Rebuilds the string and int copies of the secret that new_game would have made,
				 // so hints, scoring and the answer work for a resumed round.
				 randomIndex1=secretDigits.get(0).toString();
				 randomIndex2=secretDigits.get(1).toString();
				 randomIndex3=secretDigits.get(2).toString();
				 randomIndex4=secretDigits.get(3).toString();
				 randomIndex5=secretDigits.get(4).toString();
				 rand1 = secretDigits.get(0).intValue(); 
		  		 rand2 = secretDigits.get(1).intValue(); 
		  		 rand3 = secretDigits.get(2).intValue(); 
		  		 rand4 = secretDigits.get(3).intValue(); 
				 chislo1.setText(".");
					chislo2.setText(".");
					chislo3.setText(".");
					chislo4.setText(".");
					chislo5.setText(".");
					c1 = chislo1.getText().toString();
					c2 = chislo2.getText().toString();
					c3 = chislo3.getText().toString();
					c4 = chislo4.getText().toString();
					c5 = chislo5.getText().toString();
			 }
			else
			{
				// With no saved secret the player must start a new game first.
				b_new.setVisibility(View.VISIBLE);
			}
			 dbHelper = new DBHelper(this);
			    // читаем сохранённые попытки
			    Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);
			    // Replays every stored guess row in insertion order into the history list, so a
			    // resumed round shows its earlier guesses with their counts.
			    if (c.moveToFirst()) {
			        int mychisloIndex = c.getColumnIndex("mychislo");
			        int mykoroviIndex = c.getColumnIndex("mykorovi");
			        int mybikiIndex = c.getColumnIndex("mybiki");
			        
			        do {
			          // получаем значения по номерам столбцов
			         
			            makeTagGUI(c.getString(mychisloIndex),
			                        c.getString(mykoroviIndex),
			                        c.getString(mybikiIndex));
			           
			          // переход на следующую строку 
			          // а если следующей нет (текущая - последняя), то false - выходим из цикла
			        } while (c.moveToNext());
			      } 
			   
			      c.close();
			      dbHelper.close();
			      // Writes level "4a" and the current score to the rezalt row whose name equals
			      // imja. update only changes existing rows, so nothing is written if no row has
			      // that name. scoreText is still null when no score was stored.
			      dbHelper2 = new DBHelper2(this);
					ContentValues cv2 = new ContentValues();
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
					cv2.put("yrovenrezalt","4a"); 
					cv2.put("moneyrezalt",scoreText);  
					db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
					dbHelper2.close();
					
					     
  
	 } 
   
	  /**
	   * Adds one history row to queryTableLayout: the guess, the count of digits present anywhere
	   * and the count in the right place. The row is inflated without attaching and then added, so
	   * each call appends exactly one view.
	   */
	  private void makeTagGUI(String tag1, String tag2,
		      String tag3) {
		   
		    // создаем строку таблицы
		    newTagView = inflater.inflate(R.layout.popitki,queryTableLayout, false);

		    // заполняем колонки
		    chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		    chislo_x.setText(tag1);   
		    
		    ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
		    ygadano.setText(tag2);
		    tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		    tochno.setText(tag3);
		    queryTableLayout.addView(newTagView);
		    

		  }

  /**
   * Digit button handler: it puts the button's digit into the first slot that the c1..c5 snapshots
   * show as empty and hides that button. A digit already in chisla is refused with the Raznie
   * message, and a press with all slots full shows the Start_G prompt.
   */
  public View.OnClickListener cifra = new View.OnClickListener(){         
   @Override 
		    public void onClick(View v) {
	    
	Button button = (Button) v;	

		b_new.setVisibility(-1);
		
		String lolo = button.getText().toString();
		v.setAnimation(knopki);
		// The first slot needs no repeat check, because chisla is empty when the first slot is
		// empty.
		if(c1==".") {
			chislo1.setText(lolo);
			chisla.add(lolo); 
			proba.setText("");
			v.setVisibility(-1);
		}
		else { 
		if(c2==".") {
		if(chisla.contains(lolo)==true){
				proba.setText(R.string.Raznie);
			}
			else{
		chislo2.setText(lolo);
		chisla.add(lolo); 
		proba.setText("");
		v.setVisibility(-1);
		}
		}
		else {
		if(c3==".") {
			if(chisla.contains(lolo)==true){
				proba.setText(R.string.Raznie);
			}
			else{
			chislo3.setText(lolo);
			chisla.add(lolo); 
			proba.setText("");
			v.setVisibility(-1);
			}
		}
		else {
		if(c4==".") {
			if(chisla.contains(lolo)==true){
				proba.setText(R.string.Raznie);
			}
			else{
			chislo4.setText(lolo);
			chisla.add(lolo); 
			proba.setText("");
			v.setVisibility(-1);
			}
		}
		else {
		if(c5==".") {
			if(chisla.contains(lolo)==true){
				proba.setText(R.string.Raznie);
			}
			else{
			chislo5.setText(lolo);
			chisla.add(lolo); 
			proba.setText("");
			v.setVisibility(-1);
			}
		}
		else {
			if(c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."){
				proba.setText(R.string.Start_G); 
			}
			else{
				proba.setText(R.string.Raznie); 
			}
			
			}
		}		
		}
		}	
		}
			
			// The snapshots are refreshed after every press, so the next press moves on to the
			// following slot.
			c1=chislo1.getText().toString(); 
			c2=chislo2.getText().toString();
			c3=chislo3.getText().toString(); 
			c4=chislo4.getText().toString(); 
			c5=chislo5.getText().toString();
			// Start is shown only when all five slots hold digits, which guarantees chisla has the
			// five entries start reads.
			if(c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."){
				
				b_start.setVisibility(View.VISIBLE);
			}
			b_start.setEnabled(true);
					    
}; 
}; 




	
//Кнока начало игры
public View.OnClickListener new_game = new View.OnClickListener(){        
// Starts a round: it clears the guess, the counts and the history, draws a new secret and shows
// the guess controls, or the out-of-money dialog when ochki is zero or less.
@Override 	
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
			 c1=chislo1.getText().toString(); 
				c2=chislo2.getText().toString();
				c3=chislo3.getText().toString(); 
				c4=chislo4.getText().toString(); 
				c5=chislo5.getText().toString(); 
     // Draws digits 0-9 and keeps only unseen ones until five are kept, e.g. draws 4,4,7,0,2,9
     // give 4,7,0,2,9, because the second 4 is rejected.
     int digitCounter = 1; 
 	
	
 	// добавлyем 5 случайных числа
 	while (digitCounter <= 5) 
	   { 
	      randomIndex = random.nextInt(10); 
	      
	      // если это число еще не было выбрано
	      if (!secretDigits.contains(randomIndex)) 
	      { 
	         secretDigits.add(randomIndex); 
	         ++digitCounter;
	       
	      } 
	   }
 	// Caches the first four digits as ints for the hints and all five as strings for the answer
 	// and for saving.
 	rand1 = secretDigits.get(0).intValue(); 
 	rand2 = secretDigits.get(1).intValue(); 
 	rand3 = secretDigits.get(2).intValue(); 
 	rand4 = secretDigits.get(3).intValue(); 
 	randomIndex1=secretDigits.get(0).toString();
 	randomIndex2=secretDigits.get(1).toString();
 	randomIndex3=secretDigits.get(2).toString();
 	randomIndex4=secretDigits.get(3).toString();
 	randomIndex5=secretDigits.get(4).toString();
 	
	      
	      if(ochki>0){
	    	  b_remove.setVisibility(View.VISIBLE); 
	    	  
	    	  b_new.setVisibility(-1); 
		 	  
		 	  p1.setEnabled(true);
		 	  p1.setVisibility(View.VISIBLE);
		 	  p2.setEnabled(true);
		 	  p2.setVisibility(View.VISIBLE);
		 	  p1.setAnimation(scale);
		 	  p2.setAnimation(scale);
			    
		 	 }  
		 else{
			 showDialog(IDD);
		 }
	      
	    
		// Deletes all stored guesses and their rows on screen, so the history belongs only to the
		// new secret.
		dbHelper.getWritableDatabase().delete("mytable", null, null);
		queryTableLayout.removeAllViews();
	      dbHelper.close();
	}
	      
	    
	    }; 

	 
	 
	/**
	 * Builds the three dialogs by id; none of them can be cancelled, so the player must pick one
	 * of their buttons.
	 */
	@Override 
    protected Dialog onCreateDialog(int id) { 
        AlertDialog adialog = null; 
        switch(id) {
        case IDD: 
            AlertDialog.Builder ad = new AlertDialog.Builder(this); 
            ad.setTitle(R.string.soobshenie);  
            ad.setMessage(R.string.money_no); 
            ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() { 
                @Override 
                public void onClick(DialogInterface dialog, int which) { 
                	NoMuzik();
                    Intent intent_pay = new Intent(Chislo2a.this, Pay.class); 
                    startActivity(intent_pay); 
                    finish();
                } 
            });
            // Starts over: it wipes the preferences, keeps only the name and a score of "100",
            // clears the history and moves on to ChisloN.
            ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() { 
                @Override 
                public void onClick(DialogInterface dialog, int which) { 
                	
                	 SharedPreferences.Editor ch2 = mSettings.edit(); 
						ch2.clear();
                ch2.putString(APP_PREFERENCES_IMJA, imja);   
			 	ch2.putString(APP_PREFERENCES_OCHKO, "100");  
					 	ch2.commit();
			 	dbHelper.getWritableDatabase().delete("mytable", null, null);
			      dbHelper.close(); 
			      finish();
				       Intent intent = new Intent(Chislo2a.this, ChisloN.class); 
		               startActivity(intent);
                 
                } 
            });
            ad.setCancelable(false);
        	adialog = ad.create();
        	break;
        case IDD_VICTORY:
        	
        	
        	AlertDialog.Builder ad2 = new AlertDialog.Builder(this); 
            ad2.setTitle(R.string.victory);  
            ad2.setMessage(R.string.pozdravlenie); 
            // On victory it clears the history, stops music, animations and sound, then opens
            // Chislo3.
            ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
                @Override 
                public void onClick(DialogInterface dialog, int which) { 
                	dbHelper.getWritableDatabase().delete("mytable", null, null);
                	dbHelper.close(); 
                 	NoMuzik();
                 	mon.cancel();
                 	animationRow.cancel();
                 	mon2.cancel();
                 	knopki.cancel();
                 	soundPool.release();
                    Intent intent = new Intent(Chislo2a.this, Chislo3.class); 
                    finish();
                	startActivity(intent);
                    
                   
                } 
            });
            ad2.setCancelable(false);
        	adialog = ad2.create();
        	break;
        // The loss dialog shows the secret in chislo; its OK cleans up like victory and then shows
        // the out-of-money dialog, so the player must pay or start over.
        case IDD_PORAGENIE:
        	AlertDialog.Builder ad3 = new AlertDialog.Builder(this); 
            ad3.setTitle(R.string.otvet);  
            ad3.setMessage(chislo); 
            ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
                @Override 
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
                   showDialog(IDD);
                    
                   
                } 
            });
            ad3.setCancelable(false);
        	adialog = ad3.create();
        	break;
        	
    }
    return adialog;
}
      
	
	
	@Override 
    public void onBackPressed() {
    	
		// Domoi1 saves the round and finishes this activity before the menu is opened.
		Domoi1();
		Intent intent = new Intent(this, QuizMenuActivity.class); 
    	startActivity(intent);	
    	
    }
	
	
	
	
	//кнока стоп музыка
	public View.OnClickListener stop_muzik = new View.OnClickListener(){        
        @Override 
    		    public void onClick(View v) { 
    	// Toggles the background music service and the muz flag that also silences the sound
    	// effects; the button image reflects the new state.
    	if(muz==0){
    		NoMuzik();
    		muz=1; 
    		stop.setBackgroundResource(R.drawable.zvyk2);
    	}
		else{
			Muzik();
			muz=0;
			stop.setBackgroundResource(R.drawable.zvyk1);
		}
    	
    	}
    	
    };

	
	//Кнока старт
    public View.OnClickListener start = new View.OnClickListener(){        
        @Override 
		    public void onClick(View v) {
        	// Disabled until cifra enables it again, so one tap scores a guess only once.
        	b_start.setEnabled(false);  
         	 attempts++;
        	v.setAnimation(knopki);
        	
        	// All ten digit buttons come back for the next guess, because the slots are emptied at
        	// the end of this handler.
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
        	  
        	 // biki counts positions where the guess digit equals the secret digit. Example:
        	 // secret 1,2,3,4,5 and guess 1,3,2,9,0 give biki 1.
        	 for(int i = 0; i <= 4; i++)   {
        		    String ww1 = secretDigits.get(i).toString();
        		    String ww2 = chisla.get(i).toString();
        		   
        		    if (ww1.equals(ww2))
        		       
        		    	biki=biki+1;
        		   
        		} 
        	 
        	 
        	 // korovi counts guess digits found anywhere in the secret, exact matches included;
        	 // setting k to 4 ends the inner loop at the first hit. The same example gives korovi
        	 // 3, for 1, 3 and 2.
        	 for(int j = 0; j <= 4; j++)   {
        		 for(int k = 0; k <= 4; k++)   {
        		    String ww3 = secretDigits.get(k).toString();
        		    String ww4 = chisla.get(j).toString();
        		   
        		    if (ww3.equals(ww4))
        		       
        		    {	
        		    	korovi=korovi+1; 
        		    	k=4;
        		    	}
        		} 
        	 } 
        	 
        	 chislo=randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5;
        	 b_start.setVisibility(-1);
        	  // The guess is shown and then stored in mytable with its counts as text, so onCreate
        	  // can replay it after a restart.
        	  makeTagGUI(c1+c2+c3+c4+c5, Integer.toString(korovi), Integer.toString(biki));
        	//Записываем попытку в БД 
        	 ContentValues cv = new ContentValues(); 
        	 String mychislo=c1+c2+c3+c4+c5;
        	 String mykorovi=Integer.toString(korovi);
        	 String mybiki=Integer.toString(biki); 
        	 SQLiteDatabase db = dbHelper.getWritableDatabase();
        	 cv.put("mychislo", mychislo);  
        	 cv.put("mykorovi", mykorovi);
        	 cv.put("mybiki", mybiki);   
        	 db.insert("mytable", null, cv);
        	 dbHelper.close(); 
        	 

        	 
        	 
        	 
        	// All five in place: the player gains 200, the win sound plays if enabled, and the
        	// preferences are replaced with the score, name and level "5", which drops any saved
        	// secret. pobeda stops Domoi1 from saving this secret again, and the history is
        	// cleared before the victory dialog.
        	if(biki==5){
        		b_new.setEnabled(true);
        		b_new.setTextColor(getResources().getColor(R.color.chernii));
        		  kartina.setImageResource(R.drawable.my_safe2);
        	       row2.setVisibility(-1);  
        		  money2a.setVisibility(View.VISIBLE);
        	       money2a.startAnimation(mon); 
        	       ochki = ochki + 200; 
        	       proba.setText("+200$!");
					 scoreView.setText(Integer.toString(ochki));
					 b_start.setVisibility(-1);
					 b_remove.setVisibility(-1);  
					 b_new.setVisibility(View.VISIBLE); 
					 if(muz==0){
					 AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
				        // Вычисляем громкость
				        float volume =
				                (float)am.getStreamVolume(AudioManager.STREAM_MUSIC) /
				                am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
				        soundPool.play(soundID1, volume, volume, 1, 0, 1);  
					 }
					//Сохраняем данные 
					 SharedPreferences.Editor ch0 = mSettings.edit(); 
					 ch0.clear();
					 scoreText=scoreView.getText().toString(); 
					 ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
					 ch0.putString(APP_PREFERENCES_IMJA, imja);                 
					 ch0.putString(APP_PREFERENCES_LEVEL,"5");  	  
					 ch0.commit();
					 pobeda=true;
					 onClear();
					 showDialog(IDD_VICTORY);       
        	}
        	else{ 
				
				if(muz==0){
				AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		        // Вычисляем громкость
		        float volume =
		                (float)am.getStreamVolume(AudioManager.STREAM_MUSIC) /
		                am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
		        soundPool.play(soundID2, volume, volume, 1, 0, 1);
				}
        	// A miss costs 40, e.g. from 150 the misses give 110, 70, 30 and then -10, which ends
        	// the game.
        	money.setVisibility(View.VISIBLE);
        	money.startAnimation(mon2); 
        	ochki = ochki - 40;  
        	proba.setText("-40$!");
        	
        	// On the 4th, 8th and 12th guess the music service is started again if sound is on.
        	if(attempts==4||attempts==8||attempts==12){
        		if(muz==0){ 
        	Muzik();
        		}
        	}
        	// Out of money: it hides the guess controls, rewrites the preferences with only score,
        	// name and level "4a", which drops the saved secret, updates the player's rezalt row
        	// and shows the answer.
        	if(ochki<=0){
        		b_start.setVisibility(-1);
        		b_remove.setVisibility(-1);  
        		  b_new.setVisibility(View.VISIBLE); 
        		   
        		 	  p1.setEnabled(false);
        		 	  p2.setEnabled(false);
        		   row2.setVisibility(-1);  
        		   row2.setEnabled(false);
        		   
        		   //Сохраняем данные 
  				 SharedPreferences.Editor ch4 = mSettings.edit(); 
  				 ch4.clear();
  				scoreText = Integer.toString(ochki);  
  				 ch4.putString(APP_PREFERENCES_OCHKO, scoreText); 
  				 ch4.putString(APP_PREFERENCES_IMJA, imja);                 
  				 ch4.putString(APP_PREFERENCES_LEVEL,"4a");    
  				 ch4.commit(); 
  				ContentValues cv2 = new ContentValues();
  				// Relies on dbHelper2 having been created in onCreate.
  				SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
  				cv2.put("yrovenrezalt","4a"); 
  				cv2.put("moneyrezalt",scoreText);   
  				cv2.put("namerezalt",imja);   
  				db2.update("rezalt", cv2, "namerezalt = ?", new String[] { imja });
  				dbHelper2.close();
        		   
        		
        		   showDialog(IDD_PORAGENIE); 
        	}
        	
				 scoreView.setText(Integer.toString(ochki));
        	}
        	//Сохранячем данные 
				 SharedPreferences.Editor ch = mSettings.edit(); 
				 
				scoreText=scoreView.getText().toString();  
				 ch.putString(APP_PREFERENCES_OCHKO, scoreText); 
				 ch.putString(APP_PREFERENCES_IMJA, imja);                
				 ch.commit();

				// Empties the slots and the guess list so the next round of cifra presses starts
				// again from the first slot.
				chislo1.setText(".");
				chislo2.setText(".");
				chislo3.setText(".");
				chislo4.setText(".");
				chislo5.setText(".");
				c1=chislo1.getText().toString();
				c2=chislo2.getText().toString();
				c3=chislo3.getText().toString();
				c4=chislo4.getText().toString();
				c5=chislo5.getText().toString();
			  
				chisla.clear();	
				
		} 
		    
		}; 
		
		
	
	

	
	//Подсказки
	   //сумма 1-3 цифр 
		  public View.OnClickListener p_1 = new View.OnClickListener(){        
		        // Hint: the sum of the first and third secret digits, e.g. secret 3,7,1,9,0 gives
		        // 4, appended after the sum13 text.
		        @Override 
				    public void onClick(View v) {
		        	random_string = String.valueOf(rand1+rand3); 
		        	  
		        	
			 		 podskazka.setText(R.string.sum13);
			 		String get = podskazka.getText().toString();  
				     podskazka.setText(get+" "+random_string);
		} 
		    };     

	//произведение 1 и 4 цифр
		  public View.OnClickListener p_2 = new View.OnClickListener(){        
		        // Hint: the product of the first and fourth secret digits, e.g. secret 3,7,1,9,0
		        // gives 27, appended after the pr14 text.
		        @Override 
				    public void onClick(View v) {
		        	 
		        	random_string2 = String.valueOf(rand1*rand4); 
		        	podskazka.setText(R.string.pr14);
			 		String get = podskazka.getText().toString();
				     podskazka.setText(get+" "+random_string2);
		        	 
		} 
		    }; 
	
			/**
			 * Opens myDB2, whose rezalt table holds a level and money row per player name; it is
			 * created in onCreate and again in Domoi1.
			 */
			DBHelper2 dbHelper2;
		    
		    //Музыка 
 public void Muzik(){
	 //Метод сервиса
			  startService(new Intent(this, MyService2.class)); 
			  
				
		}
 
 //Метод сервиса
public void NoMuzik(){
	
	 
	 // Music runs in MyService2, so it is started and stopped through service intents.
	 stopService(new Intent(this, MyService2.class)); 
}
/**
 * Leaves the screen. An unfinished round with money left has its secret digits and level "4a"
 * saved, and the player's rezalt row updated with scoreText. Music is always stopped, animations
 * cancelled, the sound pool released and the activity finished.
 */
public void Domoi1(){
	// After a win, or with no money left, the preferences were already rewritten by start, so
	// nothing is saved here.
	if(pobeda==false&&ochki>0){
	 SharedPreferences.Editor ch = mSettings.edit();
	//Вносим данные 
	 ch.putString(CHISLO0, randomIndex1);  
	 ch.putString(CHISLO1, randomIndex2);  
	 ch.putString(CHISLO2, randomIndex3);  
	 ch.putString(CHISLO3, randomIndex4);  
	 ch.putString(CHISLO4, randomIndex5);  
	 ch.putString(APP_PREFERENCES_LEVEL,"4a"); 
	 ch.commit(); 
	 
	 dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt","4a"); 
		cv2.put("moneyrezalt",scoreText);   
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
	    
	      super.onStop(); 
	     // Both onStop and onDestroy call Domoi1, so leaving the screen in any way saves the
	     // unfinished round.
	     Domoi1();
	      
	   }
  @Override
  protected void onDestroy() {  
	
	      super.onDestroy();  
	      Domoi1();
	     
	    }


     /**
      * Shows again the first digit button whose label equals the given text; the else chain means
      * at most one button is affected.
      */
     public void	AllKnopki(String NemberKnopka){
    if (b0.getText().toString().equals(NemberKnopka))
    {b0.setVisibility(View.VISIBLE); } else{
	if (b1.getText().toString().equals(NemberKnopka))
    {b1.setVisibility(View.VISIBLE); }else{
	if (b2.getText().toString().equals(NemberKnopka))
    {b2.setVisibility(View.VISIBLE); }else{
	if (b3.getText().toString().equals(NemberKnopka))
    {b3.setVisibility(View.VISIBLE); }else{
	if (b4.getText().toString().equals(NemberKnopka))
    {b4.setVisibility(View.VISIBLE); }else{
	if (b5.getText().toString().equals(NemberKnopka))
    {b5.setVisibility(View.VISIBLE); }else{
	if (b6.getText().toString().equals(NemberKnopka))
    {b6.setVisibility(View.VISIBLE); }else{
	if (b7.getText().toString().equals(NemberKnopka))
    {b7.setVisibility(View.VISIBLE); }else{
	if (b8.getText().toString().equals(NemberKnopka))
    {b8.setVisibility(View.VISIBLE); }else{
	if (b9.getText().toString().equals(NemberKnopka))
    {b9.setVisibility(View.VISIBLE); }
	}
	}
	}

	}
	}

	}
	}
	}
	}
	}
/**
 * Removes every stored guess from mytable without touching the rows on screen.
 */
public void onClear(){
			dbHelper.getWritableDatabase().delete("mytable", null, null);
		    dbHelper.close();
	}



@Override
public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chislo, menu);

		// The help menu item opens Pravila through the intent attached to it.
		MenuItem menuItem = menu.findItem(R.id.help_menu_item);
		Intent menuIntent = new Intent(this, Pravila.class);
		menuItem.setIntent(menuIntent);
	return true;
	}

class DBHelper2 extends SQLiteOpenHelper {

    public DBHelper2(Context context) {
   
         super(context, "myDB2", null, 1);
     } 

     @Override
     public void onCreate(SQLiteDatabase db2) {
   
       // The rezalt table keeps the name, level and money as text, and each update in this
       // activity matches rows by namerezalt.
       db2.execSQL("create table rezalt ("
             + "id integer primary key autoincrement,"
             + "namerezalt text,"      
             + "yrovenrezalt text,"    
             + "moneyrezalt text"       
             +");");
     }          

     @Override
     public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
   
     }
   }
}
