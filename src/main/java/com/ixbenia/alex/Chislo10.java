/*
 * Runs one level of a two-digit guessing game: two random digits form a secret, the player builds
 * a guess on the digit keys, and each submitted guess is scored by how many positions match. Coins
 * in ochki rise by 200 when both positions match and fall by 40 otherwise, and dropping to zero or
 * below ends the round through a chain of dialogs. The score, player name and level tag live in
 * the "mysettings" preferences. When an unfinished round with coins left is abandoned, the secret
 * digits are saved there too, so onCreate can resume that round. Every guess is logged to an
 * SQLite history table that onCreate replays into the on-screen list, and a second table keyed by
 * player name receives the level and score on start, on a loss and on leaving an unfinished round.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Chislo10 extends Activity {
	
	/**
	 * Used only by makeTagGUI to inflate one history row per guess into queryTableLayout.
	 */
	private LayoutInflater inflater;

	private LinearLayout queryTableLayout;
	
	View newTagView;
	
	private ImageView kartina;
	private ImageView money;
	private ImageView money2a;
	/**
	 * This starting balance is replaced in onCreate when a balance is stored under
	 * APP_PREFERENCES_OCHKO.
	 */
	public Integer ochki = 100 ;
	/**
	 * Counts submitted guesses for this activity instance; new_game never resets it, so the music
	 * triggers at 4, 8 and 12 count across rounds.
	 */
	public Integer attempts = 0 ;
	/**
	 * 0 means sound is on, so effects play and music may start; stop_muzik sets it to 1 to turn
	 * them off.
	 */
	public Integer muz = 0 ;
	/**
	 * Holds exactly two ints from 0 to 9; index 0 is the first digit of the secret.
	 */
	private List<Integer> secretDigits;
	/**
	 * Digits typed for the current guess, as strings in entry order; cleared after each
	 * submission.
	 */
	private List<String> chisla;
	private String chislo;
	private String imja;
	/**
	 * Number of positions where the guess equals the secret, from 0 to 2, recomputed on each
	 * submission.
	 */
	private int biki=0;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	/**
	 * 1 is the success clip and 2 the miss clip; used as soundPoolMap keys and passed straight to
	 * play.
	 */
	int soundID1=1, soundID2=2;

	/**
	 * Ids handed to showDialog and switched on in onCreateDialog.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	Boolean pobeda = false;
	
	/**
	 * Preference keys under which Domoi1 stores the two secret digits so a later onCreate can
	 * resume the same round.
	 */
	public static final String CHISLO0 = "0";
	public static final String CHISLO1 = "1";
	
	private Animation mon;
	private Animation animationRow;
	private Animation mon2;
	private Animation knopki;
	private Animation scale;
	
	private int randomIndex;
	/**
	 * String forms of the secret digits, used to build chislo and to save the round; rand1 and
	 * rand2 hold the same digits as ints for the hint.
	 */
	private String randomIndex1;
	private String randomIndex2;
	
	private int rand1;
	private int rand2;
	
    private TextView tochno;
	private TextView chislo1;
	private TextView chislo2;
	private TextView chislo_x;
	private TextView scoreView;
	private TextView podskazka;
	private TextView proba;
	
	private Button stop;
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
	private TableRow row2;
	private Random random;
	private String c1;
	private String c2;

	SharedPreferences mSettings;	
	SharedPreferences mSettings2;
	/**
	 * Keys in "mysettings": score as a decimal string, player name, and level tag "10" or "11".
	 */
	public final static String APP_PREFERENCES = "mysettings";
	public final static String APP_PREFERENCES_OCHKO  = "ochko";
	public final static String APP_PREFERENCES_IMJA  = "imja";
	public final static String APP_PREFERENCES_LEVEL  = "level";
	/**
	 * The "all" key in this second file supplies the starting score when the player restarts from
	 * the IDD dialog.
	 */
	public final static String APP_PREFERENCES2 = "mysettings2";
	public final static String APP_PREFERENCES_TYR1 = "all";
	private String scoreText;
	
	
	DBHelper3 dbHelper3;
	DBHelper2 dbHelper2;
	
    @SuppressLint("UseSparseArrays") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo10);	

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
		kartina = (ImageView) findViewById(R.id.imageView1);
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		
	mon = AnimationUtils.loadAnimation(this, R.anim.money);
	mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
	// mon plays on money2a after a win; its end callback changes money2a's visibility once the
	// coin animation finishes.
	mon.setAnimationListener(new Animation.AnimationListener() {		
		@Override
		public void onAnimationEnd(Animation animation) {
			money2a.setVisibility(-1);
		}
		@Override
		public void onAnimationRepeat(Animation animation) {}
		@Override
		public void onAnimationStart(Animation animation) {}
	});		
	animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
	knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
	scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		
		p1 = (Button) findViewById(R.id.Button_p1);
	
		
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
		podskazka = (TextView) findViewById(R.id.text_podskazka);
		proba = (TextView) findViewById(R.id.textView_proba);
				
		// Up to 4 simultaneous streams on the music stream; both clips are loaded once here and
		// released by Domoi1 or the dialogs.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		
		// "." is the empty-slot placeholder that cifra and the remove button compare against.
		chislo1.setText(".");
		chislo2.setText(".");
		
		scoreView = (TextView) findViewById(R.id.textView_time);
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo); 
		
		random = new Random();
		
		secretDigits = new ArrayList<Integer>();
		chisla = new ArrayList<String>();
		
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_40_200));
		
		// Clears the second slot and its list entry when it holds a digit, otherwise the first
		// slot and the whole list; start is then hidden because the guess is incomplete.
		b_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setAnimation(knopki);
				if(chislo2.getText().toString() != ".") 
				{
				chislo2.setText(".");
				chisla.remove(1);
				}
				else 
				{
					chislo1.setText(".");
					chisla.clear();					
				}			
				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				b_start.setVisibility(-1);
			}
		
			
		});
		p1.setOnClickListener(p_1);
		
		// The score is stored as text and parsed back, e.g. "260" gives ochki 260. The second put
		// on the same key replaces the first, so "10" is committed as the level.
		if (mSettings.contains(APP_PREFERENCES_OCHKO))
		{
	     		scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
	     		scoreText = scoreView.getText().toString();
	     		ochki = Integer.parseInt(scoreText);
	     		SharedPreferences.Editor editor = mSettings.edit();
	     		editor.putString(APP_PREFERENCES_LEVEL, "");
	     		editor.putString(APP_PREFERENCES_LEVEL, "10");
	     		editor.commit(); 
	    }
		
		// A non-empty CHISLO0 means Domoi1 saved an unfinished round: the secret is rebuilt from
		// both keys and the input controls are shown without drawing new digits; otherwise only
		// the new-game button appears.
		if(mSettings.contains(CHISLO0)  && mSettings.getString(CHISLO0, "") != "") 
		{
			Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0, "")); 
			secretDigits.add(w0);
			Integer w1 = Integer.valueOf(mSettings.getString(CHISLO1, "")); 
			secretDigits.add(w1);

			b_remove.setVisibility(ImageButton.VISIBLE);
			
			row2.setVisibility(TableRow.VISIBLE);
	    	row2.setEnabled(true);
	    	
	    	p1.setVisibility(ImageButton.VISIBLE);
			p1.setEnabled(true);
			
			randomIndex1 = secretDigits.get(0).toString();
			randomIndex2 = secretDigits.get(1).toString();
			
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
				
			chislo1.setText(".");
    		chislo2.setText(".");
    		
    		c1 = chislo1.getText().toString();
    		c2 = chislo2.getText().toString();
		}
		else 
		{
			b_new.setVisibility(ImageButton.VISIBLE);
		}
		dbHelper3 = new DBHelper3(this);
		

		// Replays every stored guess, in query order, as a history row, so earlier guesses
		// reappear after the activity is recreated.
		Cursor c = dbHelper3.getWritableDatabase().query("mytable", null, null, null, null, null, null);				
		if (c.moveToFirst()) {
			
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mybikiIndex = c.getColumnIndex("mybiki");			 
		    do {
		        makeTagGUI(c.getString(mychisloIndex),c.getString(mybikiIndex));		        
		      } while (c.moveToNext());
		    } 
		    
		c.close();
		dbHelper3.close();
		
		dbHelper2 = new DBHelper2(this);
		
		// Sets level and score on the rezalt rows whose name equals imja; no row is inserted here,
		// so the update changes nothing when no name matches.
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();		
		cv2.put("yrovenrezalt", "10");
		cv2.put("moneyrezalt", scoreText);
		
		db2.update("rezalt",cv2, "namerezalt = ?", new String[] { imja });  
		dbHelper2.close();		
		
	} 
	
  	/**
  	 * Opens or creates "myDB2" at version 1; onUpgrade is empty, so the schema is only what
  	 * onCreate builds.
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
     * Opens or creates "myDB" holding the guess history: each row keeps the guess text and its
     * match count as text.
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
	 * Starts a round: draws a new secret, empties both slots, deletes the stored history and
	 * clears the on-screen list. With no coins left it still draws digits but shows IDD instead of
	 * enabling remove and hint.
	 */
	public View.OnClickListener new_game = new View.OnClickListener()		

    {		    
    	public void onClick(View v)
    	{
    		v.setAnimation(knopki);
    		row2.setVisibility(TableRow.VISIBLE);
    		row2.setEnabled(true);
    		row2.setAnimation(animationRow);
    		secretDigits.clear();
    		chisla.clear();
    		biki=0;
    		kartina.setImageResource(R.drawable.my_safe1_zol);
    		chislo1.setText(".");
    		chislo2.setText(".");
    		c1 = chislo1.getText().toString();
    		c2 = chislo2.getText().toString();
    		
    		// Two independent draws from 0 to 9, so repeats such as 4 and 4 are possible.
    		for(int digitCounter = 1;digitCounter <= 2;digitCounter++)
			{
				randomIndex = random.nextInt(10);
				secretDigits.add(randomIndex);

			}
    		
    		randomIndex1 = secretDigits.get(0).toString();
    		randomIndex2 = secretDigits.get(1).toString();
    		rand1 = secretDigits.get(0);
    		rand2 = secretDigits.get(1);
    		
			if (ochki > 0) 
			{
				b_remove.setVisibility(ImageButton.VISIBLE);
   			 	b_new.setVisibility(-1);
				p1.setEnabled(true);
				p1.setVisibility(ImageButton.VISIBLE);
				p1.setAnimation(scale);
			}
			else 
			{
				showDialog(IDD);
			}
			// A delete with a null where clause removes every row of the history table.
			dbHelper3.getWritableDatabase().delete("mytable", null, null);
			dbHelper3.close();
	         	
			queryTableLayout.removeAllViews();
			queryTableLayout.clearDisappearingChildren();
					
    	}
    };
    
	/**
	 * Scores the current guess, and expects chisla to hold two entries because it reads index 1.
	 */
	public View.OnClickListener start = new View.OnClickListener()

    {
    	public void onClick(View v)
    	{
    		b_start.setEnabled(false);
    	    attempts++;
    		v.setAnimation(knopki);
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
			biki=0;
			// Position-by-position string compare, e.g. secret 3,7 and guess 3,5 give biki 1.
			for(int x=0; x<=1; x++ )
			{
				String ww1 = secretDigits.get(x).toString();
				String ww2 = chisla.get(x).toString();
				if (ww1.equals(ww2)){
					biki++;			
				}	
			}
			
			// Concatenates the digit strings, e.g. "3" and "7" give "37", which the loss dialog
			// shows.
			chislo =  randomIndex1 + randomIndex2;
			
			b_start.setVisibility(-1);
			
			// The history row and the stored record both take the slot texts joined, e.g. "35"
			// with "1".
			makeTagGUI(c1 + c2, Integer.toString(biki));
			
			ContentValues cv = new ContentValues();
			String mychislo = c1 + c2;
			String mybiki = Integer.toString(biki);
			
			SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
			
			cv.put("mychislo", mychislo);
			cv.put("mybiki", mybiki);
			
			db3.insert("mytable", null, cv);
			dbHelper3.close();
		
			// Both positions match: the round is won.
			if (biki==2)
			{
				
				b_new.setEnabled(true);
		    	b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);
				
				row2.setVisibility(-1);
				money2a.setVisibility(ImageView.VISIBLE);
				money2a.startAnimation(mon);
		        ochki = ochki + 200;				 
		        proba.setText("+200$!");		    
				scoreView.setText(Integer.toString(ochki)); 
		        
				b_start.setVisibility(-1);
				
				b_remove.setVisibility(-1);			
				b_new.setVisibility(ImageButton.VISIBLE);
				if (muz == 0)
				{
					// Playback volume is the current share of the music stream, e.g. 6 of 15 gives
					// 0.4 on both channels.
					AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				    float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				    float volume = actualVolume / maxVolume;

				    int priority = 1;
				    int no_loop = 0;
				    float normal_playback_rate = 1f;

				    soundPool.play(soundID1, volume, volume, priority, no_loop, normal_playback_rate);
				}
		        
                // clear drops every key, including the saved secret digits, so a later onCreate
                // cannot resume the solved round; score, name and level "11" are then written
                // back.
                SharedPreferences.Editor ch0 = mSettings.edit();
                ch0.clear();				

				scoreText = scoreView.getText().toString();
                ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
                ch0.putString(APP_PREFERENCES_IMJA, imja);
                ch0.putString(APP_PREFERENCES_LEVEL, "11"); 
                ch0.commit();				
				
                // pobeda stops Domoi1 from saving the solved digits, and onClear empties the
                // history before the victory dialog appears.
                pobeda = true;
                onClear();
                showDialog(IDD_VICTORY);                               
			}
			else
			{
				if (muz == 0)
				{
					AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				    float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				    float volume = actualVolume / maxVolume;

				    int priority = 1;
				    int no_loop = 0;
				    float normal_playback_rate = 1f;

				    soundPool.play(soundID2, volume, volume, priority, no_loop, normal_playback_rate);
				}
				
				money.setVisibility(ImageView.VISIBLE);
				money.startAnimation(mon2);
				
		        // Each miss costs 40, e.g. starting from 100 the misses give 60, 20 and then -20,
		        // which ends the round on the third miss.
		        ochki = ochki - 40;				 
		        proba.setText("-40$!");
		        
				// Music starts on the 4th, 8th and 12th guess, only while sound is on.
				if ((attempts == 4 || attempts == 8 || attempts == 12) && muz == 0)
				{
					Muzik();
				}
		        // Out of coins: input is hidden and disabled, and the loss is recorded before the
		        // dialog.
		        if (ochki<=0) 
				{
				    b_start.setVisibility(-1);				
					b_remove.setVisibility(-1);			
					b_new.setVisibility(ImageButton.VISIBLE);
					
					row2.setVisibility(-1);
					row2.setEnabled(false);
					p1.setEnabled(false);
					
					// Prefs are wiped except name, score and level, which stays "10"; the stored
					// score may be zero or negative.
					SharedPreferences.Editor ch0 = mSettings.edit();
		            ch0.clear();				

					scoreText = Integer.toString(ochki);
		            ch0.putString(APP_PREFERENCES_OCHKO, scoreText); 
		            ch0.putString(APP_PREFERENCES_IMJA, imja);
		            ch0.putString(APP_PREFERENCES_LEVEL, "10"); 
		            ch0.commit();				
					
					ContentValues cv2 = new ContentValues();
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase();	
					cv2.put("yrovenrezalt", "10");
					cv2.put("moneyrezalt", scoreText);
					
					db2.update("rezalt",cv2, "namerezalt = ?", new String[] { imja });  
					dbHelper2.close();
					
					showDialog(IDD_PORAGENIE);					    				    				    
				}
				// Runs in both miss cases; the save below reads the score back from this view.
				scoreView.setText(Integer.toString(ochki));				
		    }	

            // Runs after every guess so the stored score always matches the display, even on a win
            // or loss where the same key was just written.
            SharedPreferences.Editor ch0 = mSettings.edit();
			
			scoreText = scoreView.getText().toString();
            ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
            ch0.commit();
         
			// Both slots are reset to the placeholder and the typed digits are dropped, ready for
			// the next guess.
			chislo1.setText(".");
    		chislo2.setText(".");
    		
    		c1 = chislo1.getText().toString();
    		c2 = chislo2.getText().toString();
 		
    		chisla.clear();
    	}

    };

    /**
     * Hint comparing the first secret digit with the second: 3,7 gives menshe, 7,3 gives bolse and
     * 5,5 gives ravno.
     */
    public View.OnClickListener  p_1 = new View.OnClickListener()    
    {
    	public void onClick(View v)
    	{
    	 
    		if(rand1 - rand2 < 0)
    		{
    			podskazka.setText(R.string.menshe);
    		}
    		else if(rand1 - rand2 > 0)
    		{
    			podskazka.setText(R.string.bolse);
    		}else podskazka.setText(R.string.ravno);
	    	
    	}
    };
    /**
     * Puts the pressed button's label into the first slot still holding the placeholder, then the
     * second; with both full it shows Start_G instead. Start becomes visible once both slots hold
     * digits.
     */
    public View.OnClickListener cifra = new View.OnClickListener() 
    {    	
		@Override
		public void onClick(View v) {
			b_new.setVisibility(-1); 
			String lolo = ((Button)v).getText().toString();
			v.setAnimation(knopki);
						
				if (c1 == ".") {
				chislo1.setText(lolo);	
				chisla.add(lolo);
				proba.setText("");
			}
			else if (c2 == ".") {
				chislo2.setText(lolo);				
				chisla.add(lolo); 
				proba.setText("");
			}
			else if (c1 != "." && c2 != ".")
			{
			proba.setText(R.string.Start_G);   
			}
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
				
			if (c1 != "." && c2 != "." ) 
			{
			b_start.setVisibility(ImageButton.VISIBLE);				
			}
			
			b_start.setEnabled(true);
			
		}	

	}; 
	
	/**
	 * Toggles sound: turning off stops the music service and swaps the icon; turning on starts the
	 * music service at once.
	 */
	public View.OnClickListener  stop_muzik = new View.OnClickListener()    

    {
    	public void onClick(View v)
    	{

    		if (muz==0){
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
		 * Builds the three dialogs; none is cancelable, so a button must be pressed. On IDD, pay
		 * stops music, opens Pay and finishes. Restart takes the score from "all" in
		 * "mysettings2", wipes the prefs but keeps the name, deletes the history and relaunches
		 * this activity.
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case IDD:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.soobshenie);
			ad.setMessage(R.string.money_no2); 
		
			ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {
	    	    	NoMuzik();
			    	Intent intent_pay = new Intent(Chislo10.this, Pay.class);    	        
				    startActivity(intent_pay);			    				
				    finish();
				}
			});
			ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {		
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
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
	        		Intent intent = new Intent(Chislo10.this, Chislo10.class);
	        		startActivity(intent);		
				}
			});
			ad.setCancelable(false);
			return ad.create();
			
			
			// Victory OK deletes the history, stops music and animations, releases the sounds and
			// moves on to Chislo11.
			case IDD_VICTORY:
			AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			ad2.setTitle(R.string.victory);
			ad2.setMessage(R.string.pozdravlenie);		
			ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) 
				{    
					dbHelper3.getWritableDatabase().delete("mytable", null, null);
					dbHelper3.close();
					NoMuzik();
					mon.cancel();
					animationRow.cancel();
					mon2.cancel();
					knopki.cancel();
					soundPool.release();
	            	Intent intent = new Intent(Chislo10.this, Chislo11.class);
	    			finish();
	        		startActivity(intent);					
				}
			});
			ad2.setCancelable(false);
			return ad2.create(); 
	        
			// Loss dialog shows the secret in chislo; OK hides input, deletes the history,
			// releases the sounds and then opens IDD.
			case IDD_PORAGENIE:
				 AlertDialog.Builder ad3;
				 ad3 = new AlertDialog.Builder(this);
				 ad3.setTitle(R.string.otvet);
				 ad3.setMessage(chislo);		
				 ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{            	    
				       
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
			    return ad3.create(); 

			} 
			return null; 
			}
		
		/**
		 * Domoi1 saves and finishes this activity, then the menu is started; super is not called,
		 * so the default back handling does not run.
		 */
		@Override
		public void onBackPressed() {
    		Domoi1();
	    	Intent intent = new Intent(this, QuizMenuActivity.class);
	        startActivity(intent);    	        
		}
		
	 /**
	  * Inflates with the list as parent only for layout params, then addView appends the row at
	  * the end, giving the guess text and its match count.
	  */
	 private void makeTagGUI(String tag1, String tag3) {
		 newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

		 
		 chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		 chislo_x.setText(tag1);

		 tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		 tochno.setText(tag3);
		 queryTableLayout.addView(newTagView);
		 }
	 
	 /**
	  * Music runs in MyService2; Muzik starts it and NoMuzik stops it.
	  */
	 public void Muzik()
	 {
		startService(new Intent(this, MyService2.class));
	 }
	 
	 public void NoMuzik()
	 {
		stopService(new Intent(this, MyService2.class));
	 }

	 /**
	  * Saves the round for resuming only when it is unfinished and coins remain, and writes level
	  * and score into rezalt. The score key is left alone because start already saves it after
	  * each guess. It then stops music, cancels animations, releases the sounds and finishes;
	  * back, onStop and onDestroy all call it.
	  */
	 public void Domoi1()
	 {
			if (pobeda == false &&  ochki>0)
			{
				 SharedPreferences.Editor ch0 = mSettings.edit(); 
				 ch0.putString(CHISLO0, randomIndex1);
				 ch0.putString(CHISLO1, randomIndex2);	
				 ch0.putString(APP_PREFERENCES_LEVEL, "10");
				 ch0.commit(); 
				dbHelper2 = new DBHelper2(this);						
			    
				ContentValues cv2 = new ContentValues();
				SQLiteDatabase db2 = dbHelper2.getWritableDatabase();		
				cv2.put("yrovenrezalt", "10");
				cv2.put("moneyrezalt", scoreText);
				
				db2.update("rezalt",cv2, "namerezalt = ?", new String[] { imja });  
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
		protected void onDestroy(){
		    super.onDestroy();
		    Domoi1();
		}
		/**
		 * Deletes every row of the guess history.
		 */
		public void onClear() {
					dbHelper3.getWritableDatabase().delete("mytable", null, null);
					dbHelper3.close();
		}
	/**
	 * The help menu item is bound to an intent that opens Pravila.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		    getMenuInflater().inflate(R.menu.chislo, menu);
		    menu.findItem(R.id.help_menu_item).setIntent(new Intent(this,Pravila.class));
		    return true;
	  }
	
}
