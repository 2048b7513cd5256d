/*
 * Runs a digit-guessing round on eight distinct secret digits. The player fills eight slots with
 * ten digit buttons and Start checks the guess. Each checked guess counts biki and korovi, is
 * added as a history row on screen and is stored in the SQLite table mytable, so onCreate can
 * rebuild the list. The score ochki is kept as text in SharedPreferences along with imja, a level
 * tag and, while a round is open, the secret digits. A second database's rezalt table gets the
 * level and score for the row whose name equals imja. Leaving by onStop, onDestroy or Back runs
 * Domoi1, which saves an unfinished round and finishes the screen.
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
 * One screen holds all game state in its fields. The digit slots chislo1..chislo8, the cached
 * texts c1..c8 and the list chisla must move in step: slot n holds chisla index n-1.
 */
public class Chislo6 extends  Activity {

	 AlertDialog.Builder ad;
	 AlertDialog.Builder ad2;
	 /**
	  * Text of the slot most recently cleared by the remove button; it is passed to AllKnopki so
	  * the matching digit button comes back.
	  */
	 private String NemberKnopka; 

	/**
	 * Starts at 150 and is replaced by the saved score in onCreate. Each wrong guess subtracts 150
	 * and a full match adds 700; at zero or below the round ends with the loss dialog.
	 */
	public Integer ochki=150;
	/**
	 * Counts checks made since this activity was created; it is not saved, so it restarts at 0
	 * with every new instance.
	 */
	public Integer attempts=0;
	private Animation animationRow;
	
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	
	private TextView proba;
	/**
	 * The secret as one eight-character string, built in start and shown as the message of the
	 * IDD_PORAGENIE dialog.
	 */
	private String chislo;
	private String imja;

	private LinearLayout queryTableLayout;
	private LayoutInflater inflater;
	private TextView chislo_x;
	private TextView ygadano;
	private TextView tochno;
	private ImageView kartina;
	View newTagView; // вид для добавления нового тэга

	
	private Button p1;
	private Button p2;
	private Button p3;
	private Button p4;
	private Button p5;
	private Button stop;
	private Animation scale;
	private Animation knopki;
	private TextView podskazka;
	private Random random;
	private List<Integer> secretDigits;  //  массив загаданных чисел
	/**
	 * Digits of the guess being built, in slot order; start reads indexes 0..7, so it needs all
	 * eight entries.
	 */
	private List<String> chisla;  
	/**
	 * rand1..rand7 and rand5a copy secret digits for the hint buttons. The mapping is not in
	 * order: rand1=index 0, rand2=1, rand3=2, rand5=3, rand5a=4, rand6=5, rand7=6, rand4=7 (the
	 * last digit).
	 */
	private int rand1;
	private int rand2;
	private int rand3;
	private int rand4;
	private int rand5;
	private int rand5a;
	private int rand6;
	private int rand7;
	/**
	 * Scratch value for the draw loop in new_game; each draw is a digit 0..9.
	 */
	private int randomIndex;
	private String random_string;
	private String random_string2;
	private String random_string3;
	private String random_string4;
	private String random_string5;
	private String scoreText;
	private Animation mon;
	private Animation mon2;
	private ImageView money;
	private ImageView money2a;
	/**
	 * c1..c8 cache the slot texts; "." means the slot is empty. They are re-read after every
	 * change, because cifra decides which slot to fill from these copies, not from the views.
	 */
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
    private String c6;
    private String c7;
    private String c8;
	private TableRow row2; // строка панели заданий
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
	private Button b_start;
	private Button b_new;
	private Button b_remove;
	public TextView scoreView; // TextView для отображения денег игрока
	private TextView chislo1; 
	private TextView chislo2;
	private TextView chislo3;
	private TextView chislo4;
	private TextView chislo5;
	private TextView chislo6;
	private TextView chislo7;
	private TextView chislo8;
	/**
	 * korovi counts guess digits found anywhere in the secret, bulls included; biki counts digits
	 * in the right place. Both are reset at the start of every check.
	 */
	private int korovi=0;
	private int biki=0;
	private String randomIndex1;  // загаданные цифры строками
	private String randomIndex2;
	private String randomIndex3;
	private String randomIndex4;
	private String randomIndex5;
	private String randomIndex6;
	private String randomIndex7;
	private String randomIndex8;
	/**
	 * Set once the number is guessed; Domoi1 then skips saving the secret, so a solved round is
	 * not restored.
	 */
	Boolean pobeda = false;
	/**
	 * Dialog ids for showDialog/onCreateDialog: IDD for out-of-money, IDD_VICTORY for a win,
	 * IDD_PORAGENIE for showing the answer after the last loss.
	 */
	private final int IDD=0;
	private final int IDD_VICTORY=1;
	private final int IDD_PORAGENIE=2;
    /**
     * 0 means music and sound effects are on, 1 off. stop_muzik toggles it, and start checks it
     * before playing a sound or starting music.
     */
    public Integer muz=0;
    /**
     * Keys of soundPoolMap for the win and miss sounds; start passes these numbers straight to
     * soundPool.play.
     */
    int soundID1 = 1, soundID2 = 2;
	public static final String  APP_PREFERENCES= "mysettings";
	public static final String  APP_PREFERENCES_OCHKO = "ochko";  //  очки игрока
	public static final String  APP_PREFERENCES_IMJA = "imja";  //  имя игрока
	public static final String CHISLO = "chislo";
	public static final String YGADANO = "ygadano";
	public static final String TOCHNO = "tochno";
	public static final String POPITKI = "popitki";
	public static final String  APP_PREFERENCES_LEVEL= "level";
	public static final String INDEX="ind";
	/**
	 * CHISLO0..CHISLO7 are the preference keys for the eight secret digits, in order. Domoi1
	 * writes them and onCreate reads them back.
	 */
	public static final String CHISLO0= "0";
	public static final String CHISLO1= "1";
	public static final String CHISLO2= "2";
	public static final String CHISLO3= "3";
	public static final String CHISLO4= "4";
	public static final String CHISLO5= "5";
	public static final String CHISLO6= "6";
	public static final String CHISLO7= "7";
	
	SharedPreferences mSettings;
	
	/**
	 * dbHelper owns mytable (guess history); dbHelper2 owns rezalt (name, level, score). Each use
	 * opens the database and closes the helper again.
	 */
	DBHelper dbHelper;
    DBHelper2 dbHelper2;
	
	/**
	 * Binds views and listeners, then restores saved state in this order: score, open round,
	 * history rows, rezalt update. The open round is restored only if key CHISLO0 exists and holds
	 * a non-empty value. If not, only the new-game button is offered.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo5);

		// Initializing Components for GUI -----------------------------------

		// получение ссылки на LinearLayout
		queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);

		// system service to inflate layout resources
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

		// ссылка на кнопки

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

		b_new=(Button)findViewById(R.id.button_new_game);
		stop = (Button) findViewById(R.id.button_stop);
		stop.setOnClickListener(stop_muzik);
		
		kartina = (ImageView) findViewById(R.id.imageView1);

		money=(ImageView) findViewById(R.id.image_monet);
		money2a=(ImageView) findViewById(R.id.image_monet2);
		mon=AnimationUtils.loadAnimation(this, R.anim.money);
		mon2=AnimationUtils.loadAnimation(this, R.anim.money2);
		// When the win coin animation mon ends, the listener passes -1 to money2a.setVisibility,
		// the same value used elsewhere when a view is taken out of play.
		mon.setAnimationListener(new AnimationListener()
	        {  
	            @Override
	            public void onAnimationStart(Animation animation)
	            {

	            }
	            @Override
	            public void onAnimationRepeat(Animation animation)
	            {
	            }
	            @Override
	            public void onAnimationEnd(Animation animation)
	            {
	            	money2a.setVisibility(-1);
	             }
	        });  

		
		animationRow=AnimationUtils.loadAnimation(this, R.anim.row);
		scale=AnimationUtils.loadAnimation(this, R.anim.scale);
		knopki=AnimationUtils.loadAnimation(this, R.anim.knopka);
		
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


		// ссылка на текст
		chislo1 = (TextView) findViewById(R.id.minus0);
		chislo2 = (TextView) findViewById(R.id.minus1);
		chislo3 = (TextView) findViewById(R.id.minus2);
		chislo4 = (TextView) findViewById(R.id.minus3);
		chislo5 = (TextView) findViewById(R.id.minus4);
		chislo6 = (TextView) findViewById(R.id.minus5);
		chislo7 = (TextView) findViewById(R.id.minus6);
		chislo8 = (TextView) findViewById(R.id.minus7);
		podskazka = (TextView) findViewById(R.id.text_podskazka);
		proba=(TextView) findViewById(R.id.textView_proba);
		
		

		// Up to 4 simultaneous streams on the music stream; loading is asynchronous, so a sound
		// played before it finishes loading may not be heard.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
        soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		
		
		

		// "." is the empty-slot marker that every listener tests for. It must match the check text
		// exactly, or filling and removing lose track.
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
		secretDigits = new ArrayList<Integer>();  // 
		chisla = new ArrayList<String>();  // 
		// Private preference file shared with the other screens through APP_PREFERENCES; imja
		// defaults to "" if no name was saved.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);	
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_150_700));
		// Undoes the last entered digit. The chain scans slots from 8 down to 2 and clears the
		// first filled one. It then removes the same index from chisla and gives the digit button
		// back through AllKnopki.
		b_remove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setAnimation(knopki);
				
					// chisla.remove(7) uses the int overload, so it removes by position. This
					// relies on slots being filled strictly left to right, so that slot n and
					// index n-1 refer to the same digit.
					if (chislo8.getText().toString() != ".") {
						NemberKnopka = chislo8.getText().toString();
						chislo8.setText(".");
						chisla.remove(7);
						AllKnopki(NemberKnopka);
					} else if (chislo7.getText().toString() != ".") {
						NemberKnopka = chislo7.getText().toString();
						chislo7.setText(".");
						chisla.remove(6);
						AllKnopki(NemberKnopka);
					} else if (chislo6.getText().toString() != ".") {
						NemberKnopka = chislo6.getText().toString();
						chislo6.setText(".");
						chisla.remove(5);
						AllKnopki(NemberKnopka);
					} else if (chislo5.getText().toString() != ".") {
						NemberKnopka = chislo5.getText().toString();
						chislo5.setText(".");
						chisla.remove(4);
						AllKnopki(NemberKnopka);
					} else if (chislo4.getText().toString() != ".") {
						NemberKnopka = chislo4.getText().toString();
						chislo4.setText(".");
						chisla.remove(3);
						AllKnopki(NemberKnopka);
					} else if (chislo3.getText().toString() != ".") {
						NemberKnopka = chislo3.getText().toString();
						chislo3.setText(".");
						chisla.remove(2);
						AllKnopki(NemberKnopka);
					} else if (chislo2.getText().toString() != ".") {
						NemberKnopka = chislo2.getText().toString();
						chislo2.setText(".");
						chisla.remove(1);
						AllKnopki(NemberKnopka);
					} else {
						NemberKnopka = chislo1.getText().toString();
						chislo1.setText(".");
						chisla.clear();
						AllKnopki(NemberKnopka);
					}
				// Refresh the cached texts so the next digit press sees the freed slot as empty.
				c1 = chislo1.getText().toString();
				c2 = chislo2.getText().toString();
				c3 = chislo3.getText().toString();
				c4 = chislo4.getText().toString();
				c5 = chislo5.getText().toString();
				c6 = chislo6.getText().toString();
				c7= chislo7.getText().toString();
				c8 = chislo8.getText().toString();
				// A removal always leaves the guess incomplete, so the Start button is passed -1,
				// as after every check.
				b_start.setVisibility(-1);
			}

		});
	    p1.setOnClickListener(p_1);
	    p2.setOnClickListener(p_2);
	    p3.setOnClickListener(p_3);
	    p4.setOnClickListener(p_4);
	    p5.setOnClickListener(p_5);
	    

        //  закрузка сохраненного
    	if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
		// The score is stored as text. parseInt needs a plain decimal integer, such as "250", or
		// it throws. Every writer shown here stores Integer.toString output or the score view
		// text.
		scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
		scoreText=scoreView.getText().toString();
		ochki = Integer.parseInt(scoreText);
        SharedPreferences.Editor editor = mSettings.edit(); 
		// The first put is overwritten by the second before commit, so the stored level ends as
		// "7a".
		editor.putString(APP_PREFERENCES_LEVEL, "");
		editor.putString(APP_PREFERENCES_LEVEL, "7a");
		editor.commit();
    	}
    	
		    // Restores an unfinished round saved by Domoi1. All eight keys are read by position,
		    // and each must hold a digit string, or valueOf throws.
		    if (mSettings.contains(CHISLO0)&&((mSettings.getString(CHISLO0, ""))!="")) 
		    {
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
		    	Integer w6=Integer.valueOf(mSettings.getString(CHISLO6, ""));
		    	secretDigits.add(w6);
		    	Integer w7=Integer.valueOf(mSettings.getString(CHISLO7, ""));
		    	secretDigits.add(w7);
		    	
		    	b_remove.setVisibility(View.VISIBLE);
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
                row2.setVisibility(View.VISIBLE);
                row2.setEnabled(true);
		    	randomIndex1=secretDigits.get(0).toString();
		    	randomIndex2=secretDigits.get(1).toString();
		    	randomIndex3=secretDigits.get(2).toString();
		    	randomIndex4=secretDigits.get(3).toString();
		    	randomIndex5=secretDigits.get(4).toString();
		    	randomIndex6=secretDigits.get(5).toString();
		    	randomIndex7=secretDigits.get(6).toString();
		    	randomIndex8=secretDigits.get(7).toString();
				// Same index mapping as in new_game, so the hints give the same values after a
				// restart.
				rand1 = secretDigits.get(0);
				rand2 = secretDigits.get(1);
				rand3 = secretDigits.get(2);
				rand4 = secretDigits.get(7);
				rand5 = secretDigits.get(3);
				rand5a = secretDigits.get(4);
				rand6 = secretDigits.get(5);
				rand7 = secretDigits.get(6);
				
				// A restored round starts with an empty guess; only the secret and the history
				// rows carry over.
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
		    }else
		    {
		    	
		    // No saved round, so the only way forward is the new-game button, which draws a fresh
		    // secret.
		    b_new.setVisibility(View.VISIBLE);
		    
		    }
				
	//  база данных		
dbHelper = new DBHelper(this);
		
		// Rebuilds the on-screen history from every stored row, in the table's query order. The
		// cursor is closed before the helper.
		Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);
		
		if (c.moveToFirst()) {
			
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mykoroviIndex = c.getColumnIndex("mykorovi");
			int mybikiIndex = c.getColumnIndex("mybiki");
			 
			do {
				makeTagGUI(c.getString(mychisloIndex), c.getString(mykoroviIndex),
						c.getString(mybikiIndex));	
				
			} while (c.moveToNext());
		}
		c.close();
	    dbHelper.close();
	    
	    
	    // Writes level "7a" and the current score to the rezalt row named imja. update changes
	    // nothing if no row has that name. scoreText is only set above when a saved score was
	    // found.
	    dbHelper2 = new DBHelper2(this);
    	ContentValues cv2 = new ContentValues();

		SQLiteDatabase db2 = dbHelper2.getWritableDatabase ();
		
		cv2.put("yrovenrezalt", "7a");
		cv2.put("moneyrezalt", scoreText);

       // обновляем по имени
		db2.update("rezalt", cv2, "namerezalt = ?",
  		      new String[] {imja});
    
      
	    dbHelper2.close();
	    
	}



	/**
	 * Builds the three dialogs on first request. As a managed dialog, each is created once per id
	 * and reused by later showDialog calls. None can be cancelled, so the player must press a
	 * button.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Shown when the money has run out. Pay opens the Pay screen. The other button resets the
		// preferences to imja plus a score of "100", wipes the history and opens ChisloN.
		case IDD:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.soobshenie); // заголовок
			ad.setMessage(R.string.money_no); // сообщение
			ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					NoMuzik();
					Intent intent_pay = new Intent(Chislo6.this, Pay.class);
					startActivity(intent_pay);
					finish();
				}
			});
			ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {

					// clear() drops every key, including the saved secret digits and the level,
					// before the name and the new score are written back.
					SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_OCHKO,"100");
					ch0.commit();
					dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();
					finish();
					Intent intent = new Intent(Chislo6.this, ChisloN.class);
					startActivity(intent);

				}
			});
			ad.setCancelable(false);
			dialog = ad.create();
			break;
			
		// After a win: wipe the history, stop music, cancel animations and release the sound pool,
		// then move on to Chislo7.
		case IDD_VICTORY:
			AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			ad2.setTitle(R.string.victory);
			ad2.setMessage(R.string.pozdravlenie);
			ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {

					dbHelper.getWritableDatabase().delete("mytable", null, null);
					dbHelper.close();
					NoMuzik();
					mon.cancel();
					animationRow.cancel();
					mon2.cancel();
					knopki.cancel();
					soundPool.release();
					Intent intent = new Intent(Chislo6.this, Chislo7.class);
					finish();
					startActivity(intent);

				}
			});
			ad2.setCancelable(false);
			dialog = ad2.create();
			break;

			
		// After the final miss, shows the answer, then does the same cleanup as a win and chains
		// into the out-of-money dialog IDD.
		case IDD_PORAGENIE:
			AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
			ad3.setTitle(R.string.otvet);
			// chislo is read when the dialog is built, so it shows the secret of the check that
			// first raised this dialog.
			ad3.setMessage(chislo);
			ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {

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
					
					// Chains into IDD, the out-of-money dialog, instead of ending the screen here.
					showDialog(IDD);

				}
			});
			ad3.setCancelable(false);
			dialog = ad3.create();
			break;
		}
		return dialog;
	}
		

	// слушатель для цифровых кнопок
	public OnClickListener cifra = new OnClickListener() {
		// Digit-button handler: puts the pressed digit into the first empty slot. Slot 1 takes any
		// digit; later slots take a digit only if chisla does not hold it yet, which keeps the
		// guess's digits distinct. A filled slot's button is passed -1 until a check or removal
		// restores it.
		@Override
		public void onClick(View v) {
			b_new.setVisibility(-1);
			final String digit = ((Button) v).getText().toString(); // цифра
			v.setAnimation(knopki);
			
			// Example: after entering 3 and 7, pressing 3 again fails every slot test, because
			// slots 1 and 2 are full and later slots see a duplicate, so the Raznie message shows.
			if (c1 == ".") {
				chislo1.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);

			} else if (c2 == "." && !(chisla.contains(digit))) {  //  разность цифр
				chislo2.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);
			}

			else if (c3 == "." && !(chisla.contains(digit))) {
				chislo3.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);

			}

			else if (c4 == "." && !(chisla.contains(digit))) {
				chislo4.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);

			} else if (c5 == "." && !(chisla.contains(digit))) {
				chislo5.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);

			} else if (c6 == "." && !(chisla.contains(digit))) {
				chislo6.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);

			} else if (c7 == "." && !(chisla.contains(digit))) {
				chislo7.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);

			} else if (c8 == "." && !(chisla.contains(digit))) {
				chislo8.setText(digit);
				chisla.add(digit);
				proba.setText("");
				v.setVisibility(-1);

			} else if(c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."&&c6!="."&&c7!="."&&c8!=".")
			     {
				     // All eight slots are full, so the message prompts the player to press Start.
				     proba.setText(R.string.Start_G);
			     }
			else
				proba.setText(R.string.Raznie);
			
			// Re-read the slot texts so the completeness check below and the next press see the
			// new state.
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			
			// The Start button appears only when no slot still shows ".".
			if(c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."&&c6!="."&&c7!="."&&c8!="."){	
				
					
					b_start.setVisibility(View.VISIBLE);
			}
			
			// Enabled on every press; start disables it again at the beginning of each check, so
			// one full guess cannot be checked twice.
			b_start.setEnabled(true);
		}

	};
	
	//слушатель для кнопки начать сначала 
	public OnClickListener new_game = new OnClickListener() {
		// Starts a fresh round: clears the guess, draws a new secret, shows the hints if money
		// remains and wipes the stored and displayed history.
		@Override
		public void onClick(View v) {
			v.setAnimation(knopki);
			row2.setVisibility(View.VISIBLE);
            row2.setEnabled(true);
            row2.setAnimation(animationRow);
			// The old secret must be cleared first, because the draw loop below appends until the
			// list holds eight digits.
			secretDigits.clear();  //  старые числа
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
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			c6 = chislo6.getText().toString();
			c7 = chislo7.getText().toString();
			c8 = chislo8.getText().toString();
			// выбираем случайные результаты

			for (int digitCounter = 1; digitCounter <= 8;) {
				// Rejection sampling: a drawn digit already in the list is thrown away and the
				// counter does not move. The loop therefore ends with eight distinct digits out of
				// 0..9, leaving two digits unused.
				randomIndex = random.nextInt(10);
				if (!(secretDigits.contains(randomIndex))) {
					secretDigits.add(randomIndex);
					++digitCounter;
				}
			}
			// Fixed index mapping used by the hint buttons; rand4 is the last digit, index 7.
			rand1 = secretDigits.get(0);
			rand2 = secretDigits.get(1);
			rand3 = secretDigits.get(2);
			rand4 = secretDigits.get(7);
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

			
			  // With money left, the remove and hint buttons become active. Otherwise the
			  // out-of-money dialog is shown at once and the secret just drawn is not used.
			  if(ochki>0) { b_remove.setVisibility(View.VISIBLE); 
			  b_new.setVisibility(-1); p1.setEnabled(true);
			  p1.setVisibility(View.VISIBLE);
			  p2.setEnabled(true); p2.setVisibility(View.VISIBLE);
			  p3.setEnabled(true); p3.setVisibility(View.VISIBLE);
			  p4.setEnabled(true); p4.setVisibility(View.VISIBLE);
			  p5.setEnabled(true); p5.setVisibility(View.VISIBLE);
			  p1.setAnimation(scale);
			  p2.setAnimation(scale);
			  p3.setAnimation(scale);
			  p4.setAnimation(scale);
			  p5.setAnimation(scale); 
			 } else {
				 showDialog(IDD); 
			  }
			 
			// Clears both the stored history and its on-screen rows, so they stay in sync.
			dbHelper.getWritableDatabase().delete("mytable", null, null);
			queryTableLayout.removeAllViews();
		    dbHelper.close();

		}
	};


	// слушатель для кнопки начать
	public OnClickListener start = new OnClickListener() {
		// Checks a complete guess against the secret, logs it and then either rewards a full match
		// or charges 150. It needs eight entries in both chisla and secretDigits, or get() throws.
		@Override
		public void onClick(View v) {
			// Disabled at once so a repeated tap during this check cannot count the same guess
			// twice.
			b_start.setEnabled(false);
			attempts++;
			v.setAnimation(knopki);

			// проверка
			b0.setVisibility(View.VISIBLE);
			// Every digit button is offered again, since the slots are cleared at the end of this
			// check.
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
			String ww1;
			String ww2;
			String ww3;
			String ww4;
			// быки: цифра на своём месте
			for (int i=0; i<=7; i++) {
				// biki counts positions where guess and secret digits agree; the values are
				// compared as strings.
				ww1 = (secretDigits.get(i)).toString();
				ww2= (chisla.get(i)).toString();
				if(ww1.equals(ww2)){
					++biki;
				}
			 }
			// коровы: цифра есть в загаданном числе
			for (int b=0; b<=7; b++) {
				// For each guess digit, scans the secret and counts one hit. Setting k to 7 ends
				// the inner loop after the first match. Example: secret 01234567 and guess
				// 10234589 give biki 4 (positions 3 to 6) and korovi 6, since 8 and 9 are absent.
				for (int k = 0; k<= 7; k++) {
					ww3 = (secretDigits.get(k)).toString();
					ww4 = (chisla.get(b)).toString();
					if(ww3.equals(ww4)){
						++korovi;
						k=7;
					}
				
				 }
			}
	
		// Full secret in order, kept for the loss dialog.
		chislo=randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5+randomIndex6+randomIndex7+randomIndex8;	
			
			b_start.setVisibility(-1);
			// Adds the on-screen row and stores the same triple in mytable, so onCreate can
			// rebuild the list later.
			makeTagGUI(c1+c2+c3+c4+c5+c6+c7+c8, Integer.toString(korovi), Integer.toString(biki));
			
			
				ContentValues cv9 = new ContentValues();
			
			String mychislo = c1+c2+c3+c4+c5+c6+c7+c8;
			String mykorovi = Integer.toString(korovi);
			String mybiki = Integer.toString(biki);
						SQLiteDatabase db9 = dbHelper.getWritableDatabase();
					cv9.put("mychislo", mychislo);
					cv9.put("mykorovi", mykorovi);
					cv9.put("mybiki", mybiki);
					
					//Вставляем данные в таблицу
					db9.insert("mytable", null, cv9);
					dbHelper.close();
					
			// Only eight right-place digits count as a win; eight korovi with fewer biki is still
			// a miss.
			if (biki==8) { // число угадано
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);
				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon);
				// Win reward: 700 is added, and the new total is shown and saved below.
				ochki=ochki+700;
				proba.setText("+700$!");
				scoreView.setText(Integer.toString(ochki));
				b_start.setVisibility(-1);
				b_remove.setVisibility(-1);
				b_new.setVisibility(View.VISIBLE);
				
				if(muz==0){
					AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
			        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			        // Plays at the current music volume relative to the maximum, for example 5 of
			        // 15 gives about 0.33 for both channels.
			        float volume = actualVolume / maxVolume;
			        int priority = 1;
			        int no_loop = 0;
			        float normal_playback_rate = 1f;
					soundPool.play(soundID1, volume, volume, priority, no_loop, normal_playback_rate);
				}
				
				// clear() removes the saved secret keys, so a later onCreate starts without an
				// open round. Only score, name and level "7b" are written back.
				SharedPreferences.Editor ch0 = mSettings.edit();
				ch0.clear();
				scoreText=scoreView.getText().toString();
				ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				ch0.putString(APP_PREFERENCES_IMJA, imja);
				ch0.putString(APP_PREFERENCES_LEVEL, "7b");
				ch0.commit();
				// Keeps Domoi1 from saving this solved secret when the screen closes.
				pobeda=true;
				onClear();
				
				showDialog(IDD_VICTORY);

			} else {
				
				
				if(muz==0){
				AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		        float volume = actualVolume / maxVolume;
		        int priority = 1;
		        int no_loop = 0;
		        float normal_playback_rate = 1f;
				soundPool.play(soundID2, volume, volume, priority, no_loop, normal_playback_rate);
				}

				// money monet
				money.setVisibility(View.VISIBLE);
				money.startAnimation(mon2);
				// Each miss costs 150, so from the starting 150 a single miss reaches 0 and ends
				// the round.
				ochki = ochki - 150;
				proba.setText("-150$!");

				 // On the 4th, 8th and 12th check of this activity instance, music is started if
				 // sound is on.
				 if((attempts==4 || attempts==8 ||attempts==12)&&muz==0){
			        	
			        	Muzik();
			        }
				
				// Zero counts as broke. The hints and input row are turned off, the score is
				// saved, and the loss dialog shows the answer.
				if (ochki <= 0) {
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
					
					
					// clear() drops the saved secret too. Domoi1 will not write it back because
					// ochki is no longer positive.
					SharedPreferences.Editor ch0 = mSettings
							.edit();
					ch0.clear();
					scoreText = Integer.toString(ochki);
					ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					ch0.putString(APP_PREFERENCES_IMJA, imja);
					ch0.putString(APP_PREFERENCES_LEVEL, "7a");
					ch0.commit();
					
                    ContentValues cv2 = new ContentValues();
					
			    	// подключаемся к БД
					SQLiteDatabase db2 = dbHelper2.getWritableDatabase ();
					
                    // The namerezalt value in cv2 is the same name the where clause matches, so
                    // the row keeps its name.
                    cv2.put("yrovenrezalt", "7a");
					cv2.put("moneyrezalt", scoreText);
					cv2.put("namerezalt", imja);

				   // обновляем по имени
					db2.update("rezalt", cv2, "namerezalt = ?",
			  		      new String[] {imja});
                 
					dbHelper2.close();
					showDialog(IDD_PORAGENIE);
				}

				// Shown after the broke branch too, so the negative or zero total is on screen
				// behind the dialog.
				scoreView.setText(Integer.toString(ochki));
				
			}
			
			// Saves score and name after every check without clearing, so the saved secret keys
			// stay unless a branch above removed them.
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
			// Resets the guess so the next round of digit presses starts at slot 1.
			chisla.clear();
		}
	};
	
	/**
	 * Brings back the first digit button whose label equals the given text. If no label matches,
	 * as with ".", nothing changes.
	 */
	public void AllKnopki(String NemberKnopka) {

		if (b0.getText().toString().equals(NemberKnopka)) {
			b0.setVisibility(View.VISIBLE);
		} else if (b1.getText().toString().equals(NemberKnopka)){
			b1.setVisibility(View.VISIBLE);
		} else if (b2.getText().toString().equals(NemberKnopka)){
			b2.setVisibility(View.VISIBLE);
		} else if (b3.getText().toString().equals(NemberKnopka)){
			b3.setVisibility(View.VISIBLE);
		} else if (b4.getText().toString().equals(NemberKnopka)){
			b4.setVisibility(View.VISIBLE);
		} else if (b5.getText().toString().equals(NemberKnopka)){
			b5.setVisibility(View.VISIBLE);
		} else if (b6.getText().toString().equals(NemberKnopka)){
			b6.setVisibility(View.VISIBLE);
		} else if (b7.getText().toString().equals(NemberKnopka)){
			b7.setVisibility(View.VISIBLE);
		} else if (b8.getText().toString().equals(NemberKnopka)){
			b8.setVisibility(View.VISIBLE);
		} else if (b9.getText().toString().equals(NemberKnopka)){
			b9.setVisibility(View.VISIBLE);
		}
	}

	// подсказка: сумма 1-й и 3-й цифр
	public OnClickListener p_1 = new OnClickListener() {
		// Hint: first digit plus third digit (indexes 0 and 2). Example: digits 4 and 7 give 11.
		// The label text is read back from the view so the value can be appended after it.
		@Override
		public void onClick(View v) {

			random_string = String.valueOf(rand1 + rand3);
			podskazka.setText(R.string.sum13);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string);
		}
	};
	
	// подсказка: произведение 3-й и 5-й цифр
	public OnClickListener p_2 = new OnClickListener() {
		// Hint: third digit times fifth digit (indexes 2 and 4, via rand3 and rand5a). A 0 in
		// either place gives 0.
		@Override
		public void onClick(View v) {
			
			random_string2 = String.valueOf(rand3 * rand5a);
			podskazka.setText(R.string.pr35);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string2);
		}
	};
	// подсказка: сумма первой и последней цифр
	public OnClickListener p_3 = new OnClickListener() {
		// Hint: first digit plus the last digit (index 7, held in rand4).
		@Override
		public void onClick(View v) {

			random_string3 = String.valueOf(rand1 + rand4);
			podskazka.setText(R.string.sum1p);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string3);
		}
	};
	// слушатель для перемножения
	public OnClickListener p_4 = new OnClickListener() {
		// Hint: third digit times sixth digit (indexes 2 and 5).
		@Override
		public void onClick(View v) {
			
			random_string5 = String.valueOf(rand3 * rand6);
			podskazka.setText(R.string.pr36);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string5);
		}
	};
	
	// слушатель для сложения
	public OnClickListener p_5 = new OnClickListener() {
		// Hint: sixth digit plus seventh digit (indexes 5 and 6).
		@Override
		public void onClick(View v) {
			
			random_string4 = String.valueOf(rand6 + rand7);
			podskazka.setText(R.string.sum67);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string4);
		}
	
	};
	
	// слушатель на музыку
	public OnClickListener stop_muzik = new OnClickListener() {
	// Switching on starts the music service at once, and switching off stops it. The muz value set
	// here also controls the win and miss sounds in start.
	@Override
	public void onClick(View v) {
		//делаем проверку на ноту тоесть включена музыка или отключена, параметр муз 0 - играет 1 -нет, соответственно меняем картинку
		if(muz==0){
			NoMuzik();
			muz=1;
			stop.setBackgroundResource(R.drawable.zvyk2);
		}else {
			Muzik();
			muz=0;
			stop.setBackgroundResource(R.drawable.zvyk1);
		}
	}
};

	/**
	 * Inflates one popitki row with the guess, korovi and biki texts. Passing false defers
	 * attaching, so the row is added once by addView. The chislo_x, ygadano and tochno fields end
	 * up pointing at the last row made.
	 */
	private void makeTagGUI(String tag1, String tag2, String tag3) {
		// infalte the new Tag
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

		// get widgets from popitki
		chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1);
		ygadano = (TextView) newTagView.findViewById(R.id.textView_ygadano);
		ygadano.setText(tag2);
		tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3);
		
		queryTableLayout.addView(newTagView); // добавляет прежние числа 
	}
	
	 /**
	  * Any stop of the screen, such as going to the background, runs the save-and-finish path, so
	  * the activity does not stay open behind another screen.
	  */
	 @Override
		protected void onStop() {
			super.onStop();
			Domoi1();
		}

	 /**
	  * Domoi1 may run again here after onStop has already run it.
	  */
	 @Override
		protected void onDestroy() {
			super.onDestroy();
			Domoi1();
		}
	 
	 
	 // музыка
	 public void Muzik(){
			// Music comes from the MyService2 service, so it keeps playing until NoMuzik stops it.
			startService(new Intent(this, MyService2.class));
					}

		public void NoMuzik(){
			stopService(new Intent(this, MyService2.class));
		}

// сохраняем игру и закрываем экран
public void Domoi1() {
   // Saves an open round only if it was not won and money remains. If no secret was ever drawn,
   // the randomIndex fields are null, and putString with null removes the key instead of storing
   // it.
   if(!pobeda&&ochki>0){
		SharedPreferences.Editor ch0 = mSettings.edit();
		ch0.putString(CHISLO0,randomIndex1);
		ch0.putString(CHISLO1,randomIndex2);
		ch0.putString(CHISLO2,randomIndex3);
		ch0.putString(CHISLO3,randomIndex4);
		ch0.putString(CHISLO4,randomIndex5);
		ch0.putString(CHISLO5,randomIndex6);
		ch0.putString(CHISLO6,randomIndex7);
		ch0.putString(CHISLO7,randomIndex8);
		ch0.putString(APP_PREFERENCES_LEVEL, "7a");
		ch0.commit();
		
		
		// Creates a fresh helper each time and closes it after the single update.
		dbHelper2 = new DBHelper2(this);
    	ContentValues cv2 = new ContentValues();

		SQLiteDatabase db2 = dbHelper2.getWritableDatabase ();
		
		cv2.put("yrovenrezalt", "7a");
		// scoreText holds the last score read from scoreView. It is null if no score was ever read.
		cv2.put("moneyrezalt", scoreText);

       // обновляем по имени
		db2.update("rezalt", cv2, "namerezalt = ?",
  		      new String[] {imja});
    
      
	    dbHelper2.close();
   }
	// Runs whether or not anything was saved: music stops, animations are cancelled, the sound
	// pool is released and the activity finishes.
	NoMuzik();
	mon.cancel();
	animationRow.cancel();
	mon2.cancel();
	knopki.cancel();
	soundPool.release();
	finish();
	
		}
/**
 * Deletes every row of the guess history table; the on-screen rows are left in place.
 */
public void onClear() {
	dbHelper.getWritableDatabase().delete("mytable", null, null);
	dbHelper.close();
}


/**
 * Opens database "myDB" at version 1. onCreate makes mytable with the guess text and both counts
 * stored as text.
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

	/**
	 * Empty, so raising the version would keep the old table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/**
 * Opens database "myDB2" holding rezalt: a player name, a level tag and a money value, all text.
 * This screen only updates rows there and never inserts them.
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

//показуем меню
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	
    getMenuInflater().inflate(R.menu.chislo, menu);
    
    // The help item carries an Intent for Pravila, so selecting it opens that screen without a
    // separate click handler.
    final MenuItem mi_help = menu.findItem(R.id.help_menu_item);
	Intent intent = new Intent(this, Pravila.class);
    mi_help.setIntent(intent);
   
	return true;
}

/**
 * Domoi1 saves the round and finishes this activity, then the menu screen QuizMenuActivity is
 * opened; the default back handling is not called.
 */
@Override
public void onBackPressed() {
	Domoi1();
	Intent intent = new Intent(this, QuizMenuActivity.class);
	startActivity(intent); 
}

}
