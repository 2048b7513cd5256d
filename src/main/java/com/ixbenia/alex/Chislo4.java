/*
 * Runs a seven-digit guessing game in which the player tries to find seven different secret
 * digits. new_game draws the secret into secretDigits, the digit buttons (cifra) fill seven slots
 * from left to right, and start scores the full guess: it counts matches by position and matches
 * anywhere, adds a history row on screen and in the SQLite table "mytable", and changes the score
 * ochki (+500 when all seven positions match, -100 otherwise). The slot views, their cached texts
 * c1..c7 and the list chisla must stay in step, so every step that changes a slot refreshes all
 * three. The score, player name, level and, when the game is left unfinished, the secret digits go
 * to SharedPreferences, so that onCreate can restore the game and replay the stored history. Hint
 * buttons p1..p4 show sums or a product of chosen secret digits, and a second database, "rezalt",
 * has its row for the player's name updated with level and score.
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

/**
 * Single-screen activity: every game step is an anonymous listener field below, and all of them
 * share the fields declared here.
 */
public class Chislo4 extends Activity {
    private LayoutInflater inflater;
	private Animation knopki;
	
	/**
	 * Last texts computed by the hint listeners p_1..p_4, one field for each listener.
	 */
	private String random_string,random_string2,random_string3,random_string4; 
	/**
	 * Copies of secret digits used only by the hints: rand1, rand2 and rand3 are positions 0 to 2,
	 * rand5 and rand5a are positions 3 and 4, and rand4 is the last digit, position 6.
	 */
	private int rand1,rand2,rand3,rand4,rand5,rand5a;
	private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9, b_remove,b_start,b_new,p1,p2,p3,p4,stop;
	private TableRow row2;
	private LinearLayout queryTableLayout;
	private ImageView kartina,money,money2a;
	private Animation mon,mon2,animationRow,scale;
	public TextView scoreView;
	/**
	 * chislo1..chislo7 are the seven guess slots, left to right, and "." marks an empty slot;
	 * chislo_x, ygadano and tochno point into the history row that makeTagGUI inflated last.
	 */
	private TextView  proba,podskazka,tochno,ygadano,chislo_x,chislo1,chislo2,chislo3,chislo4,chislo5,chislo6,chislo7;
	HashMap<Integer, Integer> soundPoolMap; 
	/**
	 * c1..c7 cache the texts of the seven slots and are re-read after every change; NemberKnopka
	 * holds the digit that remove takes out of a slot, and scoreText holds the score as text for
	 * storage.
	 */
	private String c1,c2,c3,c4,c5,c6,c7,NemberKnopka,imja,scoreText;
	SoundPool  soundPool;
	/**
	 * ochki starts at 150 only when no score is stored. attempts counts presses of Start, and muz 0
	 * means sound is on.
	 */
	public Integer ochki=150,attempts=0,muz=0;
	/**
	 * Keys under which soundPoolMap stores the two loaded sounds: 1 for the win sound and 2 for
	 * the miss sound.
	 */
	int soundID1=1,soundID2=2;
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_IMJA = "imja";
	/**
	 * Preference keys for the seven secret digits, by position, written by Domoi1 and read back in
	 * onCreate.
	 */
	public static final String CHISLO0 = "0",CHISLO1 = "1",CHISLO2 = "2",CHISLO3 = "3",CHISLO4 = "4",CHISLO5 = "5",CHISLO6 = "6";
	public static final String YGADANO = "ygadano",TOCHNO = "tochno",POPITKI = "popitki",CHISLO="chislo",INDEX="ind";
	/**
	 * Secret digits as strings in order: start joins them into chislo, and Domoi1 stores them.
	 */
	private String  randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5,randomIndex6,randomIndex7;
	SharedPreferences mSettings;
	public static final String APP_PREFERENCES = "mysettings";
	private Random random;
	private int randomIndex;
	public static final String APP_PREFERENCES_LEVEL = "level";
	/**
	 * Seven different digits from 0 to 9, in order, drawn by new_game or restored by onCreate.
	 */
	private List<Integer> secretDigits;
	/**
	 * Digits of the current guess as strings, in slot order, so index n belongs to slot n+1. cifra
	 * fills it, remove trims it, and start clears it after each scoring.
	 */
	private List<String> chisla;
	/**
	 * The whole secret as one string, built in start and shown as the message of the loss dialog.
	 */
	private String chislo;
	View newTagView;
	/**
	 * Results of the last scoring: biki counts digits in the right position, and korovi counts
	 * guess digits found anywhere in the secret.
	 */
	private int  korovi=0,biki=0;
	/**
	 * Dialog ids passed to showDialog and handled in onCreateDialog.
	 */
	private final int IDD = 0,IDD_VICTORY = 1,IDD_PORAGENIE=2;
	/**
	 * Set to true on a win, so that Domoi1 no longer saves the secret of a finished game.
	 */
	Boolean pobeda=false;
	/**
	 * Helper for "mytable", the guess history that lets onCreate rebuild the list after the
	 * activity is recreated.
	 */
	DBHelper dbHelper;
	DBHelper2 dbHelper2;
	AlertDialog.Builder  ad,ad2;
	
	public Chislo4() {
    }

    @Override
    @SuppressLint("UseSparseArrays")
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chislo4);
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
       	row2= (TableRow) findViewById(R.id.tableRow2);	
    	b_remove = (Button) findViewById(R.id.button_remove);
		b_start = (Button) findViewById(R.id.button_start);
		b_new = (Button) findViewById(R.id.button_new_game);
		stop = (Button) findViewById(R.id.button_stop);
		// Toggles the sound setting muz and the music service; see stop_muzik.
		stop.setOnClickListener(stop_muzik);
		kartina = (ImageView) findViewById(R.id.imageView1);
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		mon = AnimationUtils.loadAnimation(this,R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this,R.anim.money2);
        // When the win coin animation ends, the coin image money2a gets hidden again.
        mon.setAnimationListener(new AnimationListener(){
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
        knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
    	p1 = (Button) findViewById(R.id.Button_p1);
    	p2 = (Button) findViewById(R.id.Button_p2);
    	p3 = (Button) findViewById(R.id.Button_p3);
    	p4 = (Button) findViewById(R.id.Button_p4);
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
        podskazka=(TextView) findViewById(R.id.text_podskazka); 
        proba=(TextView) findViewById(R.id.textView_proba); 
        
        // Up to four sounds can play at once on the music stream; the map holds the ids that load
        // returned.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
        soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));

        // Every slot starts empty, marked "."; the cifra listener looks for this marker.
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
		
        random = new Random();
        secretDigits = new ArrayList<Integer>();
        chisla = new ArrayList<String>();
        
		// One preference file holds the score, the player name, the level and any saved secret
		// digits.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_100_500));
		
		// Undo for the last digit: it empties the rightmost filled slot and shows that digit's
		// button again, so it can be chosen once more.
		b_remove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setAnimation(knopki); 
				
				// removes the last entered digit and shows its button again
				if (chislo7.getText().toString()!=(".")){
					NemberKnopka = chislo7.getText().toString();
					chislo7.setText(".");
					// Slot 7 belongs to chisla index 6, so removing by that index keeps the list
					// in step with the slots; each branch below removes the index that matches its
					// slot.
					chisla.remove(6);
	                AllKnopki (NemberKnopka);
				} else
				if (chislo6.getText().toString()!=("."))	{
					NemberKnopka = chislo6.getText().toString();
					chislo6.setText(".");
					chisla.remove(5);
	                AllKnopki (NemberKnopka);
				}else
				if (chislo5.getText().toString()!=("."))	{
					NemberKnopka = chislo5.getText().toString();
					chislo5.setText(".");
					chisla.remove(4);
	                AllKnopki (NemberKnopka);
				}else
				if (chislo4.getText().toString()!=("."))	{
					NemberKnopka = chislo4.getText().toString();
					chislo4.setText(".");
					chisla.remove(3);
	                AllKnopki (NemberKnopka);
				}else
				if (chislo3.getText().toString()!=("."))	{
					NemberKnopka = chislo3.getText().toString();
					chislo3.setText(".");
					chisla.remove(2);
	                AllKnopki (NemberKnopka);
				}else
				if (chislo2.getText().toString()!=("."))	{
					NemberKnopka = chislo2.getText().toString();
					chislo2.setText(".");
					chisla.remove(1);
	                AllKnopki (NemberKnopka);
				}else	{
					// Only slot 1 can still be filled here, so the whole list is cleared instead
					// of removing by index.
					NemberKnopka = chislo1.getText().toString();
					chislo1.setText(".");
					chisla.clear();
	                AllKnopki (NemberKnopka);
				}	
				// Refreshes the cache so that the next digit press finds the freed slot.
				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				c3 = chislo3.getText().toString();
				c4 = chislo4.getText().toString();
				c5 = chislo5.getText().toString();
				c6 = chislo6.getText().toString();
				c7 = chislo7.getText().toString();
				// The guess is incomplete now, so Start is hidden until all seven slots are filled
				// again.
				b_start.setVisibility(-1);
			}
		});
		

		p1.setOnClickListener(p_1); 
		p2.setOnClickListener(p_2); 
		p3.setOnClickListener(p_3); 
		p4.setOnClickListener(p_4); 
        
		
		// A stored score replaces the starting 150. parseInt throws NumberFormatException if the
		// stored text is not a whole number, and the level is set to "6".
		if (mSettings.contains(APP_PREFERENCES_OCHKO))
		{
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			scoreText = scoreView.getText().toString();
			ochki = Integer.parseInt(scoreText);
			SharedPreferences.Editor editor = mSettings.edit();
		     editor.putString(APP_PREFERENCES_LEVEL, "");
		     editor.putString(APP_PREFERENCES_LEVEL, "6");
		     editor.commit();
		}
		// restores the secret number saved when the activity was left
		if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "")!= "")
		{
        // Reads the seven keys in order CHISLO0..CHISLO6, which rebuilds secretDigits in the order
        // Domoi1 wrote them.
        Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0, ""));secretDigits.add(w0);
        Integer w1  = Integer.valueOf(mSettings.getString(CHISLO1, ""));secretDigits.add(w1);
        Integer w2 = Integer.valueOf(mSettings.getString(CHISLO2, ""));secretDigits.add(w2);
        Integer w3 = Integer.valueOf(mSettings.getString(CHISLO3, ""));secretDigits.add(w3);
        Integer w4 = Integer.valueOf(mSettings.getString(CHISLO4, ""));secretDigits.add(w4);
        Integer w5 = Integer.valueOf(mSettings.getString(CHISLO5, ""));secretDigits.add(w5);
        Integer w6 = Integer.valueOf(mSettings.getString(CHISLO6, ""));secretDigits.add(w6);
        // Shows remove, the four hints and the digit row, so the restored game goes on without
        // pressing New game.
        b_remove.setVisibility(Button.VISIBLE);
         p1.setVisibility(Button.VISIBLE);
         p1.setEnabled(true);
         p2.setVisibility(Button.VISIBLE);
         p2.setEnabled(true);
         p3.setVisibility(Button.VISIBLE);
         p3.setEnabled(true);
         p4.setVisibility(Button.VISIBLE);
         p4.setEnabled(true);
         row2.setVisibility(TableRow.VISIBLE);
         row2.setEnabled(true);
         randomIndex1 = secretDigits.get(0).toString();
         randomIndex2 = secretDigits.get(1).toString();
         randomIndex3 = secretDigits.get(2).toString();
         randomIndex4 = secretDigits.get(3).toString();
         randomIndex5 = secretDigits.get(4).toString();
         randomIndex6 = secretDigits.get(5).toString();
         randomIndex7 = secretDigits.get(6).toString();
 			rand1 = secretDigits.get(0);
 			rand2 = secretDigits.get(1);
 			rand3 = secretDigits.get(2);
 			// The last digit (index 6) feeds rand4, which p_3 uses; indices 3 and 4 feed rand5 and
 			// rand5a, which p_4 uses.
 			rand4 = secretDigits.get(6);
 			rand5 = secretDigits.get(3);
 			rand5a = secretDigits.get(4);
         
			// Empty slots and a matching cache start the resumed game with no partial guess.
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
			chislo6.setText(".");
			chislo7.setText(".");
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
		} else {
			// With no saved secret, the only way in is New game.
			b_new.setVisibility(Button.VISIBLE);
		}
		dbHelper = new DBHelper(this);
        // Adds every stored guess row to the list on screen, so the history remains after the
        // activity is recreated.
        Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);
    	if (c.moveToFirst()) {
			int mychisloIndex = c.getColumnIndex("mychislo");
        	int mykoroviIndex = c.getColumnIndex("mykorovi");
        	int mybikiIndex = c.getColumnIndex("mybiki");
  		do {
        		makeTagGUI(c.getString(mychisloIndex),c.getString(mykoroviIndex),c.getString(mybikiIndex));

        	} while (c.moveToNext());
        }
        c.close(); 
    	dbHelper.close();
    	
		// Writes level "6" and scoreText into the "rezalt" row whose namerezalt equals imja;
		// scoreText is still null if no score was stored. The update changes nothing if no row has
		// that name.
		dbHelper2 = new DBHelper2(this);
        ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "6");
		cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt =" + " ?", new String[]{imja});
		dbHelper2.close();
    }
	@Override
	protected Dialog onCreateDialog(int id) {
	AlertDialog dialog = null;
    switch (id) {
    case IDD:    	
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(R.string.soobshenie);
        ad.setMessage(R.string.money_no);
        // Pay: stops the music service, opens Pay and closes this screen.
        ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	NoMuzik();    
            	Intent intent_pay = new Intent(Chislo4.this, Pay.class);
                startActivity(intent_pay);
                finish();
            	}
        });
    	// Restart: clears every preference except the name, sets the score to "100", deletes the
    	// history and opens ChisloN.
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
            	Intent intent = new Intent(Chislo4.this, ChisloN.class);
                startActivity(intent);
          }
      });
        ad.setCancelable(false);
        dialog = ad.create();
        break;
    // After a win, OK clears the history, stops music and animations, frees the SoundPool and
    // opens Chislo4a.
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
 	        Intent intent = new Intent(Chislo4.this, Chislo4a.class);
 	        finish();
 	        startActivity(intent);
 		}
 		});
 		ad2.setCancelable(false);
 		dialog = ad2.create();
	break;
	// The message is chislo, the full secret that start built just before the loss.
	case IDD_PORAGENIE:
		AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
		ad3.setTitle(R.string.otvet);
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
					// After the answer is shown, the payment or restart choice follows.
					showDialog(IDD);
					}
				});
				ad3.setCancelable(false);
				dialog = ad3.create();
		break;
    }
    return dialog;
  }
	
	/**
	 * Does not call super: Domoi1 saves and closes this activity, and then the menu activity
	 * starts.
	 */
	@Override
	public void onBackPressed ()
	{   
		Domoi1();	
		Intent intent = new Intent(this, QuizMenuActivity.class);
		startActivity(intent);
	}
	
	// shows again the digit button whose text is NemberKnopka
	public void AllKnopki (String NemberKnopka){
	if  (b0.getText().toString().equals(NemberKnopka)){
		b0.setVisibility(Button.VISIBLE);
	}else if (b1.getText().toString().equals(NemberKnopka)){
		b1.setVisibility(Button.VISIBLE);
	}else if (b2.getText().toString().equals(NemberKnopka)){
		b2.setVisibility(Button.VISIBLE);
	}else if (b3.getText().toString().equals(NemberKnopka)){
		b3.setVisibility(Button.VISIBLE);
	}else if (b4.getText().toString().equals(NemberKnopka)){
		b4.setVisibility(Button.VISIBLE);
	}else if (b5.getText().toString().equals(NemberKnopka)){
		b5.setVisibility(Button.VISIBLE);
	}else if (b6.getText().toString().equals(NemberKnopka)){
		b6.setVisibility(Button.VISIBLE);
	}else if (b7.getText().toString().equals(NemberKnopka)){
		b7.setVisibility(Button.VISIBLE);
	}else if (b8.getText().toString().equals(NemberKnopka)){
		b8.setVisibility(Button.VISIBLE);
	}else if (b9.getText().toString().equals(NemberKnopka)){
		b9.setVisibility(Button.VISIBLE);
	}
	
	}
    
	/**
	 * Music runs in a separate service; Muzik starts it and NoMuzik stops it.
	 */
	public void Muzik() {
		startService(new Intent(this, MyService2.class)); 
	}
	
	public void NoMuzik() {
		stopService(new Intent(this, MyService2.class)); 
	}
	
	/**
	 * Puts the pressed button's digit into the leftmost empty slot and hides that button. A digit
	 * already in chisla is refused with the Raznie message, so the seven digits stay different.
	 * When all slots are full, the press only shows the Start_G message.
	 */
	public OnClickListener cifra = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// New game is hidden as soon as a guess is being entered.
			b_new.setVisibility(-1); 
			String lolo =((Button)v).getText().toString();
			v.setAnimation(knopki);
					// Each branch fills slot n only when all slots before it are filled, which
					// keeps chisla in slot order.
					if (c1 == ".") {
					chislo1.setText(lolo);
					chisla.add(lolo);
					proba.setText("");
					v.setVisibility(-1); 
					}else if(c2==".") {
						if (chisla.contains(lolo)){
							proba.setText(R.string.Raznie); 
						}else {
						chislo2.setText(lolo);
						chisla.add(lolo);
						proba.setText("");
						v.setVisibility(-1); 
						}
					} else if(c3==".") {
						if (chisla.contains(lolo)){
							proba.setText(R.string.Raznie); 
						}else {
						chislo3.setText(lolo);
						chisla.add(lolo);
						proba.setText("");
						v.setVisibility(-1); 
						}
					}else if(c4==".") {
						if (chisla.contains(lolo)){
							proba.setText(R.string.Raznie); 
						}else {
						chislo4.setText(lolo);
						chisla.add(lolo);
						proba.setText("");
						v.setVisibility(-1); 
						}
					}else if(c5==".") {
						if (chisla.contains(lolo)){
							proba.setText(R.string.Raznie); 
						}else {
						chislo5.setText(lolo);
						chisla.add(lolo);
						proba.setText("");
						v.setVisibility(-1); 
						}
					}else if(c6==".") {
						if (chisla.contains(lolo)){
							proba.setText(R.string.Raznie); 
						}else {
						chislo6.setText(lolo);
						chisla.add(lolo);
						proba.setText("");
						v.setVisibility(-1); 
						}
					} else if(c7==".") {
						if (chisla.contains(lolo)){
							proba.setText(R.string.Raznie); 
						}else {
						chislo7.setText(lolo);
						chisla.add(lolo);
						proba.setText("");
						v.setVisibility(-1); 
						}
					}else {
						if (c1 != "." && c2 != "."&&c3 != "."&&c4 != "."&&c5 != "."&&c6 != "."&&c7 != ".") {
							 proba.setText(R.string.Start_G); 
							}else {
							proba.setText(R.string.Raznie); 
							}
						
					}
		
		// Re-reads all slots so that the test below and the next press see the new state.
		c1 = chislo1.getText().toString();
		c2 = chislo2.getText().toString();
		c3 = chislo3.getText().toString();
		c4 = chislo4.getText().toString();
        c5 = chislo5.getText().toString();
        c6 = chislo6.getText().toString();
        c7 = chislo7.getText().toString();
        // Start becomes visible only when all seven slots hold a digit; start reads chisla indices
        // 0 to 6 and needs all seven.
        if  (c1 != "." && c2 != "."&&c3 != "."&&c4 != "."&&c5 != "."&&c6 != "."&&c7 != ".")	 {
		    b_start.setVisibility(Button.VISIBLE);
		}
		b_start.setEnabled(true);
	}
};

/**
 * Starts a new round: resets the guess, draws a new secret, and wipes the history from the screen
 * and from the database. The controls open only while the score is above zero; otherwise the
 * payment or restart dialog appears.
 */
public OnClickListener new_game = new OnClickListener() {
	@Override
	public void onClick(View v) {
		v.setAnimation(knopki); 
		row2.setVisibility(TableRow.VISIBLE);
		row2.setEnabled(true);
		row2.setAnimation(animationRow);
		secretDigits.clear();
		chisla.clear();
		korovi=0;biki=0;
	    kartina.setImageResource(R.drawable.my_safe1);
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		chislo6.setText(".");
		chislo7.setText(".");
        c1 = chislo1.getText().toString();
        c2 = chislo2.getText().toString();
        c3 = chislo3.getText().toString();
        c4 = chislo4.getText().toString();
        c5 = chislo5.getText().toString();
        c6 = chislo6.getText().toString();
        c7 = chislo7.getText().toString();
		 // picks seven different random digits
		 for (int i = 1;  i <= 7; ) {
             randomIndex = random.nextInt(10);
			  if  (!secretDigits.contains(randomIndex)){
		   		   secretDigits.add(randomIndex);
		   		   i++;
			    }
		        }	
             	rand1 = secretDigits.get(0);
	   			rand2 = secretDigits.get(1);
	   			rand3 = secretDigits.get(2);
	   			rand4 = secretDigits.get(6);
	   			rand5 = secretDigits.get(3);
	   			rand5a = secretDigits.get(4);
             randomIndex1 = secretDigits.get(0).toString();
             randomIndex2 = secretDigits.get(1).toString();
             randomIndex3 = secretDigits.get(2).toString();
             randomIndex4 = secretDigits.get(3).toString();
             randomIndex5 = secretDigits.get(4).toString();
             randomIndex6 = secretDigits.get(5).toString();
             randomIndex7 = secretDigits.get(6).toString();  
		  	  // With no money left (0 or less) no round starts, and the IDD dialog opens instead.
		  	  if( ochki>0) {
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
		  		p1.setAnimation(scale);
		  		p2.setAnimation(scale);
		  		p3.setAnimation(scale);
		  		p4.setAnimation(scale); 
		        }else { 
		            showDialog(IDD);
		        }
		  	// Clearing the table here stops old guesses from coming back the next time onCreate
		  	// runs.
		  	dbHelper.getWritableDatabase().delete("mytable", null, null);
		  	queryTableLayout.removeAllViews();
	    	dbHelper.close();
	        
 		}
	 };
	

/**
 * Scores a complete guess against the secret, records it, and then either wins, deducts money, or
 * ends the game when the score drops to 0 or less. It reads chisla indices 0 to 6, so it depends
 * on all seven slots being filled, which is the only time cifra shows this button.
 */
public OnClickListener start = new OnClickListener() {
	public void onClick(View v) {
		 		b_start.setEnabled(false);
		 		attempts = attempts+1;
			    v.setAnimation(knopki); 
			    // All digit buttons come back, ready for the next guess.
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
		    	biki=0;korovi=0;
				// digits in the right position
				for (int i=0;i<=6;i++) {
					  // Compares digit strings by position. For secret 1234567 and guess 1243576,
					  // positions 0, 1 and 4 match, so biki is 3.
					  String ww1 = (secretDigits.get(i)).toString();
					  String ww2 = (chisla.get(i)).toString();
					  	if (ww1.equals(ww2)){
					  		++biki;
					  	}
				}
				// digits present anywhere in the secret number
				for (int i=0;i<=6;i++) {
					// Setting j to 6 ends the inner loop at the first match, so each guess digit
					// counts at most once. For the example above korovi is 7, because it also
					// counts the digits already counted in biki.
					for (int j=0;j<=6;j++) {
						  String ww3 = (secretDigits.get(j)).toString();
						  String ww4 = (chisla.get(i)).toString();
						  	if (ww3.equals(ww4)){
						  		++korovi;j=6;
						  	}
					}
				}
			  	// The full secret as text, for the loss dialog.
			  	chislo = randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7;
				b_start.setVisibility(-1); 
				// The row shown on screen is also saved in "mytable", so onCreate can rebuild it
				// later.
				makeTagGUI(c1+c2+c3+c4+c5+c6+c7,Integer.toString(korovi),Integer.toString(biki));
				ContentValues cv = new ContentValues();
                String mychislo = c1+c2+c3+c4+c5+c6+c7;
                String mykorovi = Integer.toString(korovi);
                String mybiki = Integer.toString(biki);

                SQLiteDatabase db = dbHelper.getWritableDatabase();
				cv.put("mychislo", mychislo);
				cv.put("mykorovi", mykorovi);
				cv.put("mybiki", mybiki);
				db.insert("mytable", null, cv);
				dbHelper.close();
	        // Seven position matches means the guess equals the secret.
	        if (biki==7 ) {
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);
				money2a.setVisibility(ImageView.VISIBLE);
		        money2a.startAnimation(mon); 
		        ochki=ochki+500;
                proba.setText("+500$!");
    			scoreView.setText(Integer.toString(ochki));

    			b_start.setVisibility(-1); 
    			b_remove.setVisibility(-1);
    			b_new.setVisibility(Button.VISIBLE);
    			
    			// Sound plays only when muz is 0. Both channels use current volume divided by max
    			// volume, for example 10 of 15 gives about 0.67.
    			if (muz==0) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float leftVolume = curVolume / maxVolume;
                    float rightVolume = curVolume / maxVolume;
                    int priority = 1;
                    int no_loop = 0;
                    float normal_playback_rate = 1f;
                    soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
				}
				
				// clear() removes the saved secret keys, so onCreate will not restore a finished
				// game; only score, name and level "6a" are kept.
				SharedPreferences.Editor ch0 = mSettings.edit();
				ch0.clear();
				scoreText= scoreView.getText().toString();
				ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				ch0.putString(APP_PREFERENCES_IMJA, imja);
				ch0.putString(APP_PREFERENCES_LEVEL, "6a");
				ch0.commit();
				pobeda=true;
				// Wipes the history before the victory dialog opens.
				onClear();
				showDialog(IDD_VICTORY); 
			
			} else{ 
	        	if (muz==0) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float leftVolume = curVolume / maxVolume;
                    float rightVolume = curVolume / maxVolume;
                    int priority = 1;
                    int no_loop = 0;
                    float normal_playback_rate = 1f;
                    soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
				}
		        money.setVisibility(ImageView.VISIBLE);
		        money.startAnimation(mon2); 
		        // Every miss costs 100: starting from 150, two misses give 50 and then -50.
		        ochki=ochki-100;
		        proba.setText("-100$!");
		        // On the 4th, 8th and 12th press of Start, the music service restarts, unless
		        // sound was switched off (muz 1). attempts counts every press of Start.
		        if ((attempts == 4||attempts == 8||attempts == 12)&&(muz==0)){
			    Muzik();
				}
			    
			    // At 0 or less the game ends: controls are locked, the preferences are reduced to
			    // score, name and level "6", the "rezalt" row is updated, and the answer dialog
			    // opens.
			    if ( ochki<=0) {
	    			b_start.setVisibility(-1); 
	    			b_remove.setVisibility(-1);
	    			b_new.setVisibility(Button.VISIBLE);
	    			p1.setEnabled(false);
					p2.setEnabled(false);
					p3.setEnabled(false);
					p4.setEnabled(false);
			        row2.setVisibility(-1);
					row2.setEnabled(false);

					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					scoreText = Integer.toString(ochki);
					ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_LEVEL, "6");
					ch0.commit();
					ContentValues cv2 = new ContentValues();
			        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			        cv2.put("yrovenrezalt", "6");
			        cv2.put("moneyrezalt", scoreText);
			        cv2.put("namerezalt", imja);
			        db2.update("rezalt", cv2, "namerezalt =" + " ?", new String[]{imja});
			        dbHelper2.close();
	            	showDialog(IDD_PORAGENIE);
				    }
			    		    		    
			    // Runs for misses both before and after the game ends, so the view always shows
			    // the new score.
			    scoreView.setText(Integer.toString(ochki));
	    	} 
	        // Runs after both outcomes. It stores the score shown in scoreView without clearing other
	        // keys, then empties the slots and chisla for the next guess.
	        SharedPreferences.Editor ch0 = mSettings.edit();
	        scoreText= scoreView.getText().toString();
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
			c1 = chislo1.getText().toString();
            c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
	        c4 = chislo4.getText().toString();
            c5 = chislo5.getText().toString();
            c6 = chislo6.getText().toString();
            c7 = chislo7.getText().toString();
			chisla.clear();
		}
	};
	/**
	 * The hint label comes from a string resource and gets the sum of the first two secret digits
	 * added to it. For digits 3 and 8 it shows the label followed by " 11". The text is rebuilt
	 * from the resource on each press, so numbers do not pile up.
	 */
	public OnClickListener p_1 = new OnClickListener() {
		public void onClick(View v) {
			 random_string = String.valueOf(rand1+rand2); 
    	    podskazka.setText(R.string.sum12);
			String lolo=podskazka.getText().toString();
			podskazka.setText(lolo + " "+random_string);
			}
	};
	 /**
	  * The hint shows the product of the second and third digits, for example 8 and 1 give 8.
	  */
	 public OnClickListener p_2 = new OnClickListener() {
		 public void onClick(View v) {		
			 random_string2 = String.valueOf(rand2*rand3); 
			       podskazka.setText(R.string.pr23);
					String lolo=podskazka.getText().toString();
	       	podskazka.setText(lolo +" "+ random_string2);
			}
	};
	 /**
	  * The hint shows the first digit plus the last one (index 6).
	  */
	 public OnClickListener p_3 = new OnClickListener() {
		 public void onClick(View v) {		
			 random_string3 = String.valueOf(rand1+rand4); 
		    podskazka.setText(R.string.sum1p);
			String lolo=podskazka.getText().toString();
	       	podskazka.setText(lolo+ " " + random_string3);
			}
	};
	 /**
	  * The hint shows the fourth digit plus the fifth one (indices 3 and 4).
	  */
	 public OnClickListener p_4 = new OnClickListener() {
		 public void onClick(View v) {		
			 random_string4 = String.valueOf(rand5+rand5a); 
		    podskazka.setText(R.string.sum45);
			String lolo=podskazka.getText().toString();
	       	podskazka.setText(lolo + " " +random_string4);
			}
	};
	
	/**
	 * muz 0 means sound is on. Each press switches the music service and the icon, and turns the
	 * in-game sounds on or off.
	 */
	public OnClickListener stop_muzik = new OnClickListener() {
	public void onClick(View v) {
	if (muz==0) {	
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
	 * Leaves the screen. When the game is neither won nor out of money, it first saves the secret
	 * digits and level "6" and updates the "rezalt" row with scoreText. In every case it then
	 * stops music and animations, frees the SoundPool and finishes. onBackPressed, onStop and
	 * onDestroy all call it.
	 */
	public void Domoi1 (){if  ((pobeda==false) &&  (ochki>0))	{
		SharedPreferences.Editor ch0 = mSettings.edit();
	    ch0.putString(CHISLO0, randomIndex1);
	    ch0.putString(CHISLO1, randomIndex2);
	    ch0.putString(CHISLO2, randomIndex3);
	    ch0.putString(CHISLO3, randomIndex4);
	    ch0.putString(CHISLO4, randomIndex5);
	    ch0.putString(CHISLO5, randomIndex6);
	    ch0.putString(CHISLO6, randomIndex7);
	    ch0.putString(APP_PREFERENCES_LEVEL, "6");
		ch0.commit();
		dbHelper2 = new DBHelper2(this);
        ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "6");
		cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt =" + " ?", new String[]{imja});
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
	    // Saving on every stop means that leaving the app keeps the unfinished secret for the next
	    // onCreate.
	    Domoi1 ();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    Domoi1 ();
	}

	/**
	 * Deletes every stored guess row.
	 */
	public void onClear() {	
		dbHelper.getWritableDatabase().delete("mytable", null, null);
    	dbHelper.close();
    }
	
	/**
	 * Database "myDB", version 1: each row of "mytable" is one scored guess, with the guess,
	 * korovi and biki stored as text. onUpgrade does nothing.
	 */
	class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			super(context, "myDB", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table mytable (id integer primary key autoincrement,"              
					+ "mychislo text," + "mykorovi text," + "mybiki text" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		
	
	}
	
	/**
	 * Database "myDB2", with the table "rezalt" holding name, level and money as text. This
	 * activity only runs updates on it, so a row for the player's name has to exist before they
	 * can change anything.
	 */
	class DBHelper2 extends SQLiteOpenHelper {

		public DBHelper2(Context context) {
			super(context, "myDB2", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db2) {
			db2.execSQL("create table rezalt (id integer primary key autoincrement,"              
					+ "namerezalt text," + "yrovenrezalt text," + "moneyrezalt text" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
		}

	}
	
	/**
	 * Inflates one history row without attaching it, fills in guess, korovi and biki, and then
	 * appends it at the end of the list.
	 */
	private void makeTagGUI(String tag1,String tag2,String tag3) 
    {newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
        chislo_x= (TextView) newTagView.findViewById(R.id.textView_chislo_x);
        chislo_x.setText(tag1); 
        ygadano= (TextView) newTagView.findViewById(R.id.textView_ygadano);
        ygadano.setText(tag2);
        tochno= (TextView) newTagView.findViewById(R.id.textView_tochno);
        tochno.setText(tag3);
        queryTableLayout.addView(newTagView);       	
    } 
	
	/**
	 * The help item opens the Pravila activity through the intent attached to it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chislo, menu);
	    MenuItem helpItem = menu.findItem(R.id.help_menu_item);
	    helpItem.setIntent(new Intent(this, Pravila.class)); 
		return true;
	}

	
}
