/*
 * Runs a six-digit guessing game in which the player must find a secret of six distinct digits
 * from 0 to 9. The player builds a guess by pressing ten digit buttons into six slots, and start
 * scores it: biki counts digits in the right position and korovi counts shared digits. Each guess
 * is shown as a row in queryTableLayout and stored in the SQLite table mytable, so onCreate can
 * rebuild the log. The score ochki and the secret are kept as strings in SharedPreferences
 * "mysettings": Domoi1 saves them on exit and onCreate restores them. A solved secret, running out
 * of money and an empty wallet each lead to a dialog from onCreateDialog.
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

public class Chislo3 extends Activity {
	
	/**
	 * 0 means sound is on: the success and failure sounds play and Muzik may restart the music
	 * service; stop_muzik flips it between 0 and 1.
	 */
	public Integer muz=0;
	private AdView adView;  //  Объявление
    public static String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private Animation animationRow;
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
	private Button stop;
	private Button b_start;
	private Button b_remove;
	private Button b_new;
	private TableRow row2;
	private ImageView kartina;
	private ImageView money;
	private ImageView money2a;
	private Button p1;
	private Button p2;
	private Button p3;
	private TextView chislo1;
	private TextView chislo2;
	private TextView chislo3;
	private TextView chislo4;
	private TextView chislo5;
	private TextView chislo6;
	public TextView scoreView;
	private TextView proba;
	
	/**
	 * Score in dollars, mirrored in scoreView. It starts at 150 unless onCreate loads a saved
	 * value, gains 300 for a solved secret and loses 50 for each wrong guess.
	 */
	public Integer ochki=150;
	/**
	 * Counts guesses over the life of this activity instance and is never reset; only the
	 * music-restart check in start reads it.
	 */
	public Integer attempts=0;
	/**
	 * rand1 to rand3 hold secret digits 0 to 2 and rand4 holds digit 5; only the three hint
	 * buttons read them.
	 */
	private int rand1;
	private int rand2;
	private int rand3;
	private int rand4;
	private int randomIndex;
	private String NemberKnopka;
	/**
	 * Secret digits as strings. start joins them into chislo for the defeat dialog, and Domoi1
	 * saves them under the keys "0" to "5".
	 */
	private String randomIndex1;
	private String randomIndex2;
	private String randomIndex3;
	private String randomIndex4;
	private String randomIndex5;
	private String randomIndex6;
	/**
	 * Cached text of the six slots, re-read after every change to a slot; "." marks an empty slot.
	 */
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	private String c6;
	private Random random;
	private String chislo;
	private String random_string;
	private String random_string2;
	private String random_string3;
	private LinearLayout queryTableLayout;
	View newTagView;
	private LayoutInflater inflater;
	private TextView chislo_x;
	private TextView ygadano;
	private TextView tochno;
	private List<Integer> secretDigits;
	/**
	 * Digits of the current guess, one per filled slot, so index k belongs to slot k+1 while slots
	 * fill left to right and empty right to left.
	 */
	private List<String> chisla;
	SoundPool soundPool;
	int soundID1 = 1;
	int soundID2 = 2;
    HashMap<Integer, Integer> soundPoolMap;
	private TextView podskazka;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
    public static final String INDEX = "ind";
    public static final String YGADANO = "ygadano";
    public static final String CHISLO = "chislo";
    public static final String TOCHNO = "tochno";
    public static final String POPITKI = "popitki";
    /**
     * Keys for the six saved secret digits, stored in the same "mysettings" file as score, name
     * and level.
     */
    public static final String CHISLO0 = "0";
    public static final String CHISLO1 = "1";
    public static final String CHISLO2 = "2";
    public static final String CHISLO3 = "3";
    public static final String CHISLO4 = "4";
    public static final String CHISLO5 = "5";
    /**
     * Recomputed by start for each guess: korovi counts guess digits found anywhere in the secret,
     * and biki counts guess digits in their exact position.
     */
    private int korovi=0;
    /**
     * Dialog ids handled by onCreateDialog: out of money, victory and defeat.
     */
    private final int IDD = 0;
    private final int IDD_VICTORY = 1;
    private final int IDD_PORAGENIE = 2;
    private String scoreText;
    /**
     * Set only on a win, so Domoi1 does not save the solved secret back into preferences.
     */
    Boolean pobeda=false;	
    private Animation scale;
    private Animation mon;
    private Animation mon2;
    private Animation knopki;
    private int biki=0;
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko"; 
	public static final String APP_PREFERENCES_LEVEL = "level";
	public static final String APP_PREFERENCES_IMJA = "imja";
	SharedPreferences mSettings; 
	private String imja;

	/**
	 * Places the pressed digit into the first empty slot and hides its button, so a digit can be
	 * used only once until remove gives it back through AllKnopki.
	 */
	public  View.OnClickListener cifra = new View.OnClickListener() { 
		public void onClick(View v) {

			b_new.setVisibility(-1);
		String lolo=((Button)v).getText().toString(); 
		((View) v).setAnimation(knopki);
	
		// The first slot skips the duplicate check; the later slots also refuse a digit already in
		// chisla.
		if (c1==".") {chislo1.setText(lolo); chisla.add(lolo);  proba.setText( ""); 
		((Button)v).setVisibility(-1); 
		}
		else if (c2=="." && !chisla.contains(lolo) ) {chislo2.setText(lolo); chisla.add(lolo);  proba.setText( ""); 
		((Button)v).setVisibility(-1); 
		}
		else if (c3=="." && !chisla.contains(lolo)) {chislo3.setText(lolo);
		                             chisla.add(lolo);  proba.setText( "");
                                     ((Button)v).setVisibility(-1); 
                                     }
		else if (c4=="." && !chisla.contains(lolo)) {chislo4.setText(lolo);
		                              chisla.add(lolo);  proba.setText( "");
                                      ((Button)v).setVisibility(-1); 
                                 }
		else if (c5=="." && !chisla.contains(lolo)) {chislo5.setText(lolo);
		                              chisla.add(lolo);  proba.setText( "");
                                      ((Button)v).setVisibility(-1); 
                                 }
		else if (c6=="." && !chisla.contains(lolo)) {chislo6.setText(lolo);
		                              chisla.add(lolo);  proba.setText( ""); 
                                      ((Button)v).setVisibility(-1); 
                                 }
		
		else if(c1!="." &&c2!="." &&c3!="."&&c4!="."&&c5!="."&&c6!="." ) proba.setText(R.string.Start_G); 
		
		else proba.setText(R.string.Raznie); 
		
		 // The slots are re-read after the change so that the next click and start see the current
		 // state.
		 c1= chislo1.getText().toString();
		 c2= chislo2.getText().toString();
		 c3= chislo3.getText().toString();
		 c4= chislo4.getText().toString();
		 c5= chislo5.getText().toString();
		 c6= chislo6.getText().toString(); 
		 // Start appears only when all six slots are filled, which start relies on because it
		 // reads chisla.get(0) through get(5).
		 if(c1!="." &&c2!="." &&c3!="."&&c4!="."&&c5!="."&&c6!=".") b_start.setVisibility(b_start.VISIBLE);
		// Runs on every digit click and re-enables the start button that start disabled.
		b_start.setEnabled(true);
		}};	
		
		/**
		 * Starts a round: it resets the slots and counters, draws a new secret, shows the controls
		 * if there is money, and wipes the old guess log.
		 */
		public  View.OnClickListener new_game = new View.OnClickListener() { 

			public void onClick(View v) {

				
				((View)v).setAnimation(knopki);
				row2.setVisibility(v.VISIBLE);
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
				c1= chislo1.getText().toString();
				c2= chislo2.getText().toString();
				c3= chislo3.getText().toString();
				c4= chislo4.getText().toString();
				c5= chislo5.getText().toString();
				c6= chislo6.getText().toString();

				// Draws until six distinct digits 0–9 are collected. The counter advances only on
				// a new digit, and ten values are available, so the loop always ends.
				// secretDigits is cleared above so that get(0..5) reads this secret, not the
				// previous one.
				for (int digitCounter = 1; digitCounter <= 6; ) {
					 randomIndex = random.nextInt(10); 
					if (!secretDigits.contains(randomIndex)) { 
					secretDigits.add(randomIndex); 
					++digitCounter; 
							}
				}
				 // Hint inputs come from positions 0, 1, 2 and 5. For example, the secret
				 // 4,7,1,9,0,3 gives rand1=4, rand2=7, rand3=1 and rand4=3.
				 rand1=secretDigits.get(0);
				 rand2=secretDigits.get(1);  
				 rand3=secretDigits.get(2); 
				 rand4=secretDigits.get(5); 	
				   randomIndex1 = secretDigits.get(0).toString(); 
				randomIndex2 = secretDigits.get(1).toString(); 
				randomIndex3 = secretDigits.get(2).toString(); 
				randomIndex4 = secretDigits.get(3).toString(); 
				randomIndex5 = secretDigits.get(4).toString();
				randomIndex6 = secretDigits.get(5).toString(); 
					// With money left, the remove and hint buttons appear. At zero or below, the
					// out-of-money dialog opens instead, although a secret has still been drawn.
					if (ochki>0){
					b_remove.setVisibility(v.VISIBLE);
					b_new.setVisibility(-1);
					p1.setEnabled(true);
					p1.setVisibility(v.VISIBLE);
					p2.setEnabled(true);
					p2.setVisibility(v.VISIBLE);
					p3.setEnabled(true);
					p3.setVisibility(v.VISIBLE);
					p1.setAnimation(scale);
					p2.setAnimation(scale);
					p3.setAnimation(scale);
					
								}else showDialog(IDD);
						// Each new round wipes the stored guess rows and their views, so onCreate
						// replays only guesses made against the current secret.
						dbHelper.getWritableDatabase().delete("mytable", null, null);
						queryTableLayout.removeAllViews();
						dbHelper.close();
					
			}};
			
		/**
		 * Scores the six-digit guess, logs it, updates money and preferences, and then empties the
		 * slots for the next guess.
		 */
		public  View.OnClickListener start = new View.OnClickListener() { 
			public void onClick(View v) { 
				// Stays disabled until the next digit click, so one guess cannot be scored twice.
				b_start.setEnabled(false);
				attempts=attempts+1;
				((View) v).setAnimation(knopki);
				// All ten digit buttons come back because this handler empties every slot at its
				// end.
				b0.setVisibility(v.VISIBLE);
				b1.setVisibility(v.VISIBLE);
				b2.setVisibility(v.VISIBLE);
				b3.setVisibility(v.VISIBLE);
				b4.setVisibility(v.VISIBLE);
				b5.setVisibility(v.VISIBLE);
				b6.setVisibility(v.VISIBLE);
				b7.setVisibility(v.VISIBLE);
				b8.setVisibility(v.VISIBLE);
				b9.setVisibility(v.VISIBLE);
				biki=0;
				korovi=0;
				// Compares position by position. For example, the secret 012345 and the guess
				// 012354 give biki=4.
				for(int i =0; i<=5; i++){
					String ww1= secretDigits.get(i).toString();
					String ww2=chisla.get(i).toString();
					if (ww1.equals(ww2)) {
						biki=biki+1;
					}
				}
				// For each guess digit the inner loop scans the secret, and setting i=5 stops the
				// scan after the first match. Because both sides have distinct digits, korovi is
				// the number of shared digits, so 012345 against 012354 gives 6.
				for (int j=0; j<=5;j++) {
					for(int i =0; i<=5; i++){
						String ww3= secretDigits.get(i).toString();
						String ww4=chisla.get(j).toString();
						if (ww3.equals(ww4)) {
							korovi=korovi+1;
							i=5;
						}
					}			
				}
				// The secret as one string, shown as the message of the defeat dialog.
				chislo=(randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6);
				b_start.setVisibility(-1);
				// The guess goes both to the screen and to mytable, and onCreate rebuilds the
				// screen from the table.
				makeTagGUI(c1+c2+c3+c4+c5+c6,Integer.toString(korovi), Integer.toString(biki)); 	

				ContentValues cv = new ContentValues();
					String mychislo= c1+c2+c3+c4+c5+c6;
					String mykorovi= Integer.toString(korovi);
					String mybiki= Integer.toString(biki);
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					cv.put("mychislo", mychislo);
				    cv.put("mykorovi", mykorovi);
		            cv.put("mybiki", mybiki);
				    db.insert("mytable", null, cv);
				    dbHelper.close();

				
				// All six digits are in place: the round is won.
				if (biki==6) {
					b_new.setEnabled(true);
					b_new.setTextColor(getResources().getColor(R.color.chernii));
					kartina.setImageResource(R.drawable.my_safe2);
					row2.setVisibility(-1);
					money2a.setVisibility(money2a.VISIBLE);
					money2a.startAnimation(mon);
					// For example, 100 becomes 400.
					ochki=ochki+300;
					proba.setText("+300$!");
					scoreView.setText(Integer.toString(ochki));	
					b_start.setVisibility(-1);
					b_remove.setVisibility(-1);
					b_new.setVisibility(v.VISIBLE);

					// Plays at the music stream's current level as a fraction of its maximum. For
					// example, level 6 of 15 plays at 0.4 on both channels.
					if (muz==0) {
					AudioManager audioManager = (AudioManager)       
				    getSystemService(Context.AUDIO_SERVICE);          
					    float curVolume = audioManager        
				    .getStreamVolume(AudioManager.STREAM_MUSIC);      
					    float maxVolume = audioManager        
				    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);   
					    float leftVolume = curVolume/maxVolume;           
					    float rightVolume = curVolume/maxVolume;   
					    int priority = 1;                         
					    int no_loop = 0;                          
					    float normal_playback_rate = 1f;          
					    soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate); 
					}

						// clear() wipes every key, including the saved secret digits, before
						// score, name and level "5a" are written back, so the next onCreate has no
						// secret to restore.
						SharedPreferences.Editor ch0 = mSettings.edit();
						 ch0.clear();
						 scoreText=scoreView.getText().toString();
						 
						 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
						 ch0.putString(APP_PREFERENCES_IMJA, imja);
					    ch0.putString(APP_PREFERENCES_LEVEL, "5a");
					    ch0.commit();
					    pobeda=true;
					    // Wipes mytable so the solved round's guesses are not replayed.
					    onClear();
					    showDialog(IDD_VICTORY);

				}
				else { if (muz==0) {
					AudioManager audioManager = (AudioManager)       
				    getSystemService(Context.AUDIO_SERVICE);          
					    float curVolume = audioManager        
				    .getStreamVolume(AudioManager.STREAM_MUSIC);      
					    float maxVolume = audioManager        
				    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);   
					    float leftVolume = curVolume/maxVolume;           
					    float rightVolume = curVolume/maxVolume;   
					    int priority = 1;                         
					    int no_loop = 0;                          
					    float normal_playback_rate = 1f;         
					    soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop, normal_playback_rate); 
				}
					money.setVisibility(money.VISIBLE);
					money.startAnimation(mon2);
					// From 150, three misses give 100, 50 and then 0, and the third miss triggers
					// the branch below.
					ochki=ochki-50;
					proba.setText("-50$!");

					// Restarts the music service on the 4th, 8th and 12th guess while sound is on.
					// attempts counts every guess and is never reset.
					if ((attempts==4 ||attempts==8||attempts==12)&&muz==0) {
					     Muzik();
					}
					// The money is gone: digit and hint input is switched off, the result is
					// saved, and the answer is shown.
					if (ochki<=0){
						 b_start.setVisibility(-1);
						b_remove.setVisibility(-1);
						b_new.setVisibility(v.VISIBLE);
						
						p1.setEnabled(false);
						p2.setEnabled(false);
						p3.setEnabled(false);
						row2.setVisibility(-1);
						row2.setEnabled(false);
						 // Like the win path, it clears all preferences first, so the saved secret
						 // is dropped; the level is stored as "5".
						 SharedPreferences.Editor ch0 = mSettings.edit();
						 ch0.clear();
						 scoreText = Integer.toString(ochki);
						 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
						 ch0.putString(APP_PREFERENCES_IMJA, imja);
					    ch0.putString(APP_PREFERENCES_LEVEL, "5");
					    ch0.commit();
					    // The update changes only an existing rezalt row whose name equals imja;
					    // no row is inserted here.
					    ContentValues cv2 = new ContentValues();
					    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
						cv2.put("yrovenrezalt", "5"); 
						cv2.put("moneyrezalt",scoreText);
						cv2.put("namerezalt", imja);
					    db2.update("rezalt", cv2, "namerezalt = ?",new String[] {imja});	
					    dbHelper2.close();
					    showDialog(IDD_PORAGENIE);				
					}
				
					// Runs on every miss, so a negative total such as -50 is also displayed.
					scoreView.setText(Integer.toString(ochki));
					
					}
			   		// Runs after both outcomes without clear(), so it merges the displayed score
			   		// and the name into whatever is already stored.
			   		SharedPreferences.Editor ch0 = mSettings.edit();
					 scoreText=scoreView.getText().toString();
					 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					 ch0.putString(APP_PREFERENCES_IMJA, imja);
					 ch0.commit();

				// Empties the slots and chisla so the next guess starts from the first slot.
				chislo1.setText("."); 
				chislo2.setText("."); 
				chislo3.setText("."); 
				chislo4.setText("."); 
				chislo5.setText("."); 
				chislo6.setText("."); 
				c1= chislo1.getText().toString();
				c2= chislo2.getText().toString();
				c3= chislo3.getText().toString();
				c4= chislo4.getText().toString();
				c5= chislo5.getText().toString();
				c6= chislo6.getText().toString();
				chisla.clear();
			}};

				/**
				 * Setting the resource id and reading the text back yields the localized label,
				 * and the sum is appended to it. For example, the digits 4 and 7 show the label
				 * followed by 11.
				 */
				public  View.OnClickListener p_1 = new View.OnClickListener() { 

					public void onClick(View v) {
						random_string = String.valueOf(rand1+rand2);
						podskazka.setText(R.string.sum12);
						String lolo=podskazka.getText().toString();
						podskazka.setText(lolo+" "+random_string);
						
				}}; 
				
				/**
				 * Shows the product of secret digits 1 and 2. Because the digits are distinct, the
				 * value lies between 0 and 72, for example 7*1=7.
				 */
				public  View.OnClickListener p_2 = new View.OnClickListener() { 
					public void onClick(View v) {
						random_string2 = String.valueOf(rand2*rand3);
						podskazka.setText(R.string.pr23);
						String lolo=podskazka.getText().toString();
						podskazka.setText(lolo+" "+random_string2);
				}}; 
			
				/**
				 * Shows the sum of the first and last secret digits, for example 4+3=7.
				 */
				public  View.OnClickListener p_3 = new View.OnClickListener() { 

					public void onClick(View v) {
						random_string3 = String.valueOf(rand1+rand4);
						podskazka.setText(R.string.sum1p);
						String lolo=podskazka.getText().toString();
						podskazka.setText(lolo+" "+random_string3);
				}}; 

				
				/**
				 * A single button toggles the background music service, muz and its icon.
				 */
				public  View.OnClickListener stop_muzik = new View.OnClickListener() { 
					public void onClick(View v) {
						if (muz == 0) {
						NoMuzik();
						muz=1;
						stop.setBackgroundResource(R.drawable.zvyk2);		
						}
						else {
							Muzik();
							muz=0;
							stop.setBackgroundResource(R.drawable.zvyk1);
							}
						}};
	
	/**
	 * Builds the screen, wires the listeners, and then restores the saved score, secret and guess
	 * log in that order.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo3);
	    // Создание adView.
	    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

	    // Поиск LinearLayout с id = mainLayout
	    LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);

	    // Добавление adView
	    layout.addView(adView);

	    // Инициирование загрузки рекламы
	    adView.loadAd(new AdRequest());
	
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
		row2=(TableRow) findViewById(R.id.tableRow2);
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
        // Hides the win coin image once its animation ends, so it shows only during the animation.
        mon.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation anim) {

            }

            public void onAnimationRepeat(Animation anim) {

            }

            public void onAnimationEnd(Animation anim) {
            	money2a.setVisibility(-1);

            }

        });    
        
        

		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		 knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
		p1=(Button) findViewById(R.id.Button_p1);
		p2=(Button) findViewById(R.id.Button_p2);
		p3=(Button) findViewById(R.id.Button_p3);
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
		podskazka = (TextView)findViewById(R.id.text_podskazka);
		proba= (TextView)findViewById(R.id.textView_proba);
		// Allows up to four streams at once on the music stream; the loaded sample ids are kept in
		// soundPoolMap under soundID1 and soundID2.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100); 
		soundPoolMap = new HashMap<Integer, Integer>(); 
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1)); 
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		// All slots start empty.
		chislo1.setText("."); 
		chislo2.setText("."); 
		chislo3.setText("."); 
		chislo4.setText("."); 
		chislo5.setText("."); 
		chislo6.setText("."); 
		scoreView = (TextView)findViewById(R.id.textView_time);
        b_start.setOnClickListener(start);
        b_new.setOnClickListener(new_game);
        b_new.setText(R.string.nachalo);
		random = new Random();
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Falls back to "" when no name is saved, and the rezalt updates use this value as their
        // row key.
        imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
        proba.setText(getResources().getString(R.string.m_50_300));
        // Clears the rightmost filled slot, removes its entry from chisla and shows its digit
        // button again.
        b_remove.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				((View)v).setAnimation(knopki);
				// Checking from slot 6 down keeps the removed chisla index equal to the cleared
				// slot's position.
				if (chislo6.getText().toString()!=".") {
				NemberKnopka=chislo6.getText().toString();
				chislo6.setText(".");
				chisla.remove(5);
				AllKnopki(NemberKnopka);
			}
				else if (chislo5.getText().toString()!=".") {
					NemberKnopka=chislo5.getText().toString();
					chislo5.setText(".");
                    chisla.remove(4);
                    AllKnopki(NemberKnopka);
				}
				else if (chislo4.getText().toString()!=".") {
					NemberKnopka=chislo4.getText().toString();
					chislo4.setText(".");
                    chisla.remove(3);
                    AllKnopki(NemberKnopka);
				}
				else if (chislo3.getText().toString()!=".") {
					NemberKnopka=chislo3.getText().toString();
					chislo3.setText(".");
                    chisla.remove(2);
                    AllKnopki(NemberKnopka);
				}
				
				else if (chislo2.getText().toString()!=".") {
					NemberKnopka=chislo2.getText().toString();
					chislo2.setText(".");
                    chisla.remove(1);
                    AllKnopki(NemberKnopka);

				}
				else {
					// Also reached when every slot is already empty; AllKnopki(".") then matches
					// no digit button.
					NemberKnopka=chislo1.getText().toString();
					chislo1.setText(".");
                    chisla.clear();
                    AllKnopki(NemberKnopka);
				}
				 c1= chislo1.getText().toString();
				 c2= chislo2.getText().toString();
				 c3= chislo3.getText().toString();
				 c4= chislo4.getText().toString();
				 c5= chislo5.getText().toString();
				 c6= chislo6.getText().toString();
				// Start is hidden after any removal because at least one slot is now empty.
				b_start.setVisibility(-1);
			}
		});
        
         p1.setOnClickListener(p_1); 
         p2.setOnClickListener(p_2);
         p3.setOnClickListener(p_3);
        // Проверяем, есть ли уже сохраненные данные
        if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
        	// Получаем число из настроек
            scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
            scoreText=scoreView.getText().toString();
            // The stored score must be integer text, or parseInt throws a NumberFormatException.
            ochki=Integer.parseInt(scoreText);
      		SharedPreferences.Editor editor = mSettings.edit();
    		editor.putString(APP_PREFERENCES_LEVEL,"");
    		// Both puts go through the same editor, so the stored level ends up as "5".
    		editor.putString(APP_PREFERENCES_LEVEL,"5");
    		editor.commit();
        }
        // Restores a secret saved by Domoi1 and shows the same controls that new_game shows; the
        // guess log is replayed further down.
        if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "")!="" ){
        	Integer w0 = Integer.valueOf (mSettings.getString(CHISLO0, ""));
        	secretDigits.add(w0);
        	Integer w1 = Integer.valueOf (mSettings.getString(CHISLO1, ""));
        	secretDigits.add(w1);
        	Integer w2 = Integer.valueOf (mSettings.getString(CHISLO2, ""));
        	secretDigits.add(w2);
        	Integer w3 = Integer.valueOf (mSettings.getString(CHISLO3, ""));
        	secretDigits.add(w3);
        	Integer w4 = Integer.valueOf (mSettings.getString(CHISLO4, ""));
        	secretDigits.add(w4);
        	Integer w5 = Integer.valueOf (mSettings.getString(CHISLO5, ""));
        	secretDigits.add(w5);
    		b_remove.setVisibility(b_remove.VISIBLE);
    		p1.setVisibility(p1.VISIBLE);
			p1.setEnabled(true);
			p2.setVisibility(p2.VISIBLE);
			p2.setEnabled(true);
			p3.setVisibility(p3.VISIBLE);
			p3.setEnabled(true);
			row2.setVisibility(row2.VISIBLE);
			row2.setEnabled(true);
			randomIndex1 = secretDigits.get(0).toString(); 
			randomIndex2 =  secretDigits.get(1).toString(); 
			randomIndex3 = secretDigits.get(2).toString(); 
			randomIndex4 = secretDigits.get(3).toString(); 
			randomIndex5 = secretDigits.get(4).toString(); 
			randomIndex6 = secretDigits.get(5).toString(); 
			rand1=secretDigits.get(0);
			rand2=secretDigits.get(1);
			rand3=secretDigits.get(2);
			rand4=secretDigits.get(5);
			chislo1.setText("."); 
			chislo2.setText("."); 
			chislo3.setText("."); 
			chislo4.setText("."); 
			chislo5.setText("."); 
			chislo6.setText(".");
			c1= chislo1.getText().toString();
			c2= chislo2.getText().toString();
			c3= chislo3.getText().toString();
			c4= chislo4.getText().toString();
			c5= chislo5.getText().toString();
			c6= chislo6.getText().toString();

        }

        else  b_new.setVisibility(b_new.VISIBLE);

		dbHelper = new DBHelper(this);
		// подключаемся к БД
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Each stored guess row is turned back into a log view through makeTagGUI.
        Cursor c = db.query("mytable", null, null, null, null, null, null);
        
        // ставлю позицию курсора на первую строку
		if (c.moveToFirst()) {
			int mychisloIndex=c.getColumnIndex("mychislo");
			int mykoroviIndex=c.getColumnIndex("mykorovi");
			int mybikiIndex=c.getColumnIndex("mybiki");

			do {
				makeTagGUI(c.getString(mychisloIndex),
		        		    c.getString(mykoroviIndex),
		        			c.getString(mybikiIndex)); 

			} while (c.moveToNext());
		} 
		c.close();
		dbHelper.close();
        // Writes level "5" and scoreText into this player's rezalt row. scoreText is set above
        // only when a score was saved.
        dbHelper2 = new DBHelper2(this);
		ContentValues cv2 = new ContentValues();

		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			cv2.put("yrovenrezalt", "5"); 
			cv2.put("moneyrezalt",scoreText);
			db2.update("rezalt", cv2, "namerezalt = ?",new String[] {imja});	
			dbHelper2.close();
}	
		  /**
		   * Builds the three dialogs requested with showDialog. None of them can be cancelled, so
		   * each closes only through its buttons.
		   */
		  protected Dialog onCreateDialog(int id) {
		  switch (id) {
		  case IDD:
		   AlertDialog.Builder ad = new AlertDialog.Builder(this);
		   ad.setTitle(R.string.soobshenie);  // заголовок
		   ad.setMessage(R.string.money_no); // сообщение
		   // Stops the music, opens Pay and finishes this activity.
		   ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	NoMuzik();
		    	Intent intent_pay = new Intent(Chislo3.this,Pay.class);
				startActivity(intent_pay);
		    	Chislo3.this.finish();
		    }
		   });
		   // Resets preferences to the name and a score of "100", wipes the guess log and moves on
		   // to ChisloN.
		   ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor ch0 = mSettings.edit();
					 ch0.clear();
					 ch0.putString(APP_PREFERENCES_IMJA, imja);
					 ch0.putString(APP_PREFERENCES_OCHKO,"100");
					 ch0.commit();
				   		dbHelper.getWritableDatabase().delete("mytable", null, null);
						dbHelper.close();
					    Chislo3.this.finish();
					    Intent intent = new Intent(Chislo3.this,ChisloN.class);
					    Chislo3.this.startActivity(intent);
			    }
			   });
		   ad.setCancelable(false); 
		   return ad.create(); // создаем диалог
		  case IDD_VICTORY:
				   AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
				   ad2.setTitle(R.string.victory);  // заголовок
				   ad2.setMessage(R.string.pozdravlenie);
				   ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {

				   		// On victory it wipes the log, stops music and animations, releases the
				   		// sound pool and opens Chislo3a.
				   		dbHelper.getWritableDatabase().delete("mytable", null, null);
						dbHelper.close();
						NoMuzik();
						mon.cancel();
						animationRow.cancel();
						mon2.cancel();
						knopki.cancel();
						soundPool.release();
				   	 	Intent intent2 = new Intent(Chislo3.this,Chislo3a.class);
				   	 	Chislo3.this.finish();
						Chislo3.this.startActivity(intent2);
				    }
				   
				   });

				   ad2.setCancelable(false); 
				   return ad2.create(); // создаем диалог

				   
		   case IDD_PORAGENIE:
			   AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
			   ad3.setTitle(R.string.otvet);  // заголовок
			   // The message is chislo, the secret as built by start.
			   ad3.setMessage(chislo); // сообщение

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
						// Leads straight into the out-of-money dialog, so the player must pay or
						// restart.
						showDialog(IDD);

			    }
			   });
			   ad3.setCancelable(false); 
			   return ad3.create(); // создаем диалог

			  }

			   return null;

			  }
		  
		  /**
		   * Domoi1 saves the state and finishes the activity before QuizMenuActivity is opened.
		   */
		  @Override
			public void onBackPressed() {
			  Domoi1();
	         Intent intent = new Intent(Chislo3.this, QuizMenuActivity.class);
	         startActivity(intent);
			}

		  
/**
 * Shows again the first digit button whose label equals the given text; remove uses it to give
 * back a cleared digit.
 */
public void AllKnopki( String NemberKnopka) {
	if (b0.getText().toString().equals(NemberKnopka)) b0.setVisibility(b0.VISIBLE); 
	else if(b1.getText().toString().equals(NemberKnopka)) b1.setVisibility(b1.VISIBLE);
	else if(b2.getText().toString().equals(NemberKnopka)) b2.setVisibility(b2.VISIBLE);
	else if(b3.getText().toString().equals(NemberKnopka)) b3.setVisibility(b3.VISIBLE);
	else if(b4.getText().toString().equals(NemberKnopka)) b4.setVisibility(b4.VISIBLE);
	else if(b5.getText().toString().equals(NemberKnopka)) b5.setVisibility(b5.VISIBLE);
	else if(b6.getText().toString().equals(NemberKnopka)) b6.setVisibility(b6.VISIBLE);
	else if(b7.getText().toString().equals(NemberKnopka)) b7.setVisibility(b7.VISIBLE);
	else if(b8.getText().toString().equals(NemberKnopka)) b8.setVisibility(b8.VISIBLE);
	else if(b9.getText().toString().equals(NemberKnopka)) b9.setVisibility(b9.VISIBLE);
}
	/**
	 * Inflates one popitki row holding the guess, korovi and biki, and appends it to
	 * queryTableLayout; attachToRoot is false, so addView does the attaching.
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
	 * Starts the background music service MyService2; NoMuzik stops it.
	 */
	public void Muzik() {

    	Intent myIntent2 = new Intent(Chislo3.this, MyService2.class);
    	startService(myIntent2);
	        }
	
	public void NoMuzik() {

    	Intent myIntent3 = new Intent(Chislo3.this, MyService2.class);
    	stopService(myIntent3);
	        }
	
	
	/**
	 * Shared exit path used by back, onStop and onDestroy, so it can run more than once during a
	 * single exit.
	 */
	public void Domoi1() {
		if (pobeda==false) {
			// The secret is saved only for an unfinished round with money left, so onCreate can
			// resume it.
			if (ochki>0){
				SharedPreferences.Editor ch0 = mSettings.edit();
				 ch0.putString(CHISLO0, randomIndex1);
				 ch0.putString(CHISLO1, randomIndex2);
				 ch0.putString(CHISLO2, randomIndex3);
				 ch0.putString(CHISLO3, randomIndex4);
				 ch0.putString(CHISLO4, randomIndex5);
				 ch0.putString(CHISLO5, randomIndex6);
				    ch0.putString(APP_PREFERENCES_LEVEL, "5");
					ch0.commit();
			    dbHelper2 = new DBHelper2(this);
			    ContentValues cv2 = new ContentValues();
			    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
				cv2.put("yrovenrezalt", "5"); 
				cv2.put("moneyrezalt",scoreText);
			    db2.update("rezalt", cv2, "namerezalt = ?",new String[] {imja});	
			    dbHelper2.close();
			}
		}
		// Stops music and animations, releases the sound pool and finishes the activity on every
		// call, whatever the round's state.
		NoMuzik();
		mon.cancel();
		animationRow.cancel();
		mon2.cancel();
		knopki.cancel();
		soundPool.release();
		Chislo3.this.finish();		
		}

	/**
	 * Leaving the screen in any way saves the state and finishes the activity through Domoi1.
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
		     * Opens database "myDB" at version 1, whose table mytable holds one text row per
		     * guess: the digits, korovi and biki.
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
		                    + ");");

		      }
		 
		     @Override
		        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		      }
		 }

		    /**
		     * Deletes every stored guess row.
		     */
		    public void onClear() {

				dbHelper.getWritableDatabase().delete("mytable", null, null);
				dbHelper.close();
		    }
		    
			/**
			 * Opens database "myDB2" with the table rezalt, one row per player name holding level
			 * and money as text; this activity only updates it.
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
		                    + "moneyrezalt text"
		                    + ");");
		       }
		 
		   @Override
		        public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
		     }
		    }
				  
	   /**
	    * Inflates the menu and makes its help item open Pravila.
	    */
	   public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.chislo, menu);
	        MenuItem helpItem =
	        	    menu.findItem(R.id.help_menu_item);
	        helpItem.setIntent(new Intent(this,Pravila.class));

			return true;
		}		
}
