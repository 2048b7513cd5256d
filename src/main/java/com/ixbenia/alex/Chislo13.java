/*
 * A five-digit code-guessing level: the game draws five random digits, the player types five
 * digits on on-screen buttons, and each guess is scored by counting the positions where it matches
 * (biki). Every guess is shown as an inflated row and also written to the SQLite table mytable, so
 * onCreate can replay the history after a restart. A full match adds 800 to the balance and opens
 * Chislo14, while a miss takes 200 and a balance of zero or less shows the answer and then a
 * dialog that leads to Pay or Chislo10. The balance, player name, level and the unfinished secret
 * are shared through the "mysettings" preferences, and the level and money are mirrored into the
 * rezalt table row whose namerezalt matches the player name. Three hint buttons show a sum or a
 * product of chosen secret digits.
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
import android.view.MenuInflater;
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
 * Most state lives in fields shared by the listeners: the secret (secretDigits and its string
 * copies), the typed guess (chisla plus the c1..c5 snapshots of the slot texts) and the balance
 * ochki.
 */
public class Chislo13 extends Activity {
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES2 = "mysettings2";
	/**
	 * Key in the second preferences file that the no-money dialog reads as the balance for a fresh
	 * start.
	 */
	public static final String APP_PREFERENCES_TYR1 = "all";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_LEVEL = "level";
    /**
     * CHISLO0..CHISLO4 are the keys for the five secret digits, saved as strings by Domoi1 so that
     * onCreate can resume an unfinished game.
     */
    public static final String CHISLO0 = "0";
    public static final String CHISLO1 = "1";
    public static final String CHISLO2 = "2";
    public static final String CHISLO3 = "3";
    public static final String CHISLO4 = "4";
	SharedPreferences mSettings;
	SharedPreferences mSettings2;
	/**
	 * Balance; it stays at 100 only when the preferences hold no "ochko" value.
	 */
	public Integer ochki = 100;
	/**
	 * Counts guesses since this activity was created; it is used only to decide when background
	 * music starts.
	 */
	public Integer attempts = 0;
	/**
	 * 0 means sound on and 1 means sound off; stop_muzik toggles it, and sound effects and music
	 * play only while it is 0.
	 */
	public Integer muz = 0;
	DBHelper2 dbHelper2;
	View newTagView;
	DBHelper3 dbHelper3;
	/**
	 * Keys under which the two loaded sounds are stored in soundPoolMap.
	 */
	int soundID1 = 1;
	int soundID2 = 2;
	private TextView scoreView, chislo1,chislo2,chislo3,chislo4,chislo5,podskazka,proba;
	private Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9,b_remove,p1,p2,p3,stop;
	private String imja,c1,c2,c3,c4,c5,chislo,randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5,scoreText;
	/**
	 * The five secret digits in order, each 0..9; repeats are allowed.
	 */
	private List<Integer> secretDigits; 
	/**
	 * The typed digits as strings, in slot order, so index g matches secretDigits index g when
	 * guesses are scored.
	 */
	private List<String> chisla;
	/**
	 * biki is the number of positions where the typed digit equals the secret digit, recomputed on
	 * every guess.
	 */
	private int randomIndex,biki = 0;
	private Random random;
	private Button b_new;
	private TableRow row2;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	private ImageView money,money2a,kartina;
	private LayoutInflater inflater;
	private LinearLayout queryTableLayout;
	private TextView chislo_x;
	private TextView tochno;
	private Animation animationRow,mon,mon2,knopki,scale;
	/**
	 * Copies of secret digits 0, 1, 4 and 2 (in that order) used only by the hint buttons.
	 */
	private int rand1,rand2,rand3,rand4;
	private String random_string,random_string2,random_string3;
	private Button b_start;
	/**
	 * Ids passed to showDialog and handled in onCreateDialog.
	 */
	private final int IDD=0;
	private final int IDD_VICTORY=1;
	private final int IDD_PORAGENIE=2;
	/**
	 * Set only after a win; Domoi1 then skips saving the secret, so a won code is not resumed.
	 */
	Boolean  pobeda=false;
  @SuppressLint("UseSparseArrays")
@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo13);
        
        queryTableLayout =
              (LinearLayout) findViewById(R.id.queryTableLayout);
        //Это LayoutInflater для queryTableLayout
        inflater =
              (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// находим кнопки 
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
		// картинка мешочек с монетами
		money = (ImageView) findViewById(R.id.image_monet);
		money2a = (ImageView) findViewById(R.id.image_monet2);
		// анимация для мешочка
	    mon = AnimationUtils.loadAnimation(this, R.anim.money);
	    mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
	    // After the bag animation ends, the second money image gets its visibility changed.
	    mon.setAnimationListener(new Animation.AnimationListener() {
	    	  
		public void onAnimationEnd(Animation animation) {
		money2a.setVisibility(-1);
		      }

		public void onAnimationRepeat(Animation animation) {
		      }

		public void onAnimationStart(Animation animation) {
		      }
		  
		    });
	   
	    //анимация для row
	    animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
	    
	    //анимация "дышус" для кнопки
	    scale = AnimationUtils.loadAnimation(this, R.anim.scale);
	    knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
	    
	   
		p1 = (Button) findViewById(R.id.Button_p1);
		p2 = (Button) findViewById(R.id.Button_p2);
		p3 = (Button) findViewById(R.id.Button_p3);
		//создаем слушатель,котор работает со всеми кнопками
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
		//тут храним введеные нами числа
		chislo1 = (TextView) findViewById(R.id.minus0);
		chislo2 = (TextView) findViewById(R.id.minus1);
		chislo3 = (TextView) findViewById(R.id.minus2);
		chislo4 = (TextView) findViewById(R.id.minus3);
		chislo5 = (TextView) findViewById(R.id.minus4);
		//подсказки
		podskazka = (TextView) findViewById(R.id.text_podskazka);
		proba = (TextView) findViewById(R.id.textView_proba);
		// download all voice 
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		// The success sound is stored under soundID1 and the failure sound under soundID2.
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		// установка начальной информации данных
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		chislo5.setText(".");
		scoreView = (TextView) findViewById(R.id.textView_time);
		
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);// начало
		
		random = new Random(); //создаем обект рандом для генератора случайных чисел
		secretDigits = new ArrayList<Integer>(); // создаем массив
		chisla = new ArrayList<String>();// еще один массив
		
		// The player name defaults to "" when none is stored.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		proba.setText(getResources().getString(R.string.m_200_800));
		// кнопка remove
		b_remove.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View view) {
			view.setAnimation(knopki);
			if (chislo5.getText().toString() !=".") {
				chislo5.setText(".");
				chisla.remove(4);
		    }else if(chislo4.getText().toString() !=".") {
		    	chislo4.setText(".");
		    	chisla.remove(3);
		     }else if(chislo3.getText().toString() !=".") {
		    		chislo3.setText(".");
		    		chisla.remove(2);
		     }else if(chislo2.getText().toString() !=".") {
		        	chislo2.setText(".");
		        	chisla.remove(1);
		      }else {
		    	chislo1.setText(".");
		    	chisla.clear();
		      }
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			// Start is put out of reach again because the guess is no longer five digits long.
			b_start.setVisibility(-1);
        }
		});
		
		p1.setOnClickListener(p_1);
		p2.setOnClickListener(p_2);
		p3.setOnClickListener(p_3);
		
		// Balance is kept as a string under "ochko" and must parse as an integer. If the key is
		// missing, ochki stays at 100 and scoreText stays null.
		if (mSettings.contains(APP_PREFERENCES_OCHKO)){
			 scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			 scoreText = scoreView.getText().toString();
			 ochki = Integer.parseInt(scoreText);
		    SharedPreferences.Editor editor = mSettings.edit();
		    editor.putString(APP_PREFERENCES_LEVEL, "");
		    editor.putString(APP_PREFERENCES_LEVEL,"13" );
			editor.commit();
			}
		// A non-empty stored first digit means an unfinished game: the secret is rebuilt from the
		// five keys and the input row and hint buttons are shown. Each of the five keys must hold
		// a digit string, since Integer.valueOf throws on an empty value. Otherwise only the
		// new-game button is offered.
		if (mSettings.contains(CHISLO0)){
			 if(mSettings.getString(CHISLO0, "")!=""){
			Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0,""));
			secretDigits.add(w0);
			Integer w1 = Integer.valueOf(mSettings.getString(CHISLO1,""));
			secretDigits.add(w1);
			Integer w2 = Integer.valueOf(mSettings.getString(CHISLO2,""));
			secretDigits.add(w2);
			Integer w3 =Integer.valueOf(mSettings.getString(CHISLO3,""));
			secretDigits.add(w3);
			Integer w4 = Integer.valueOf(mSettings.getString(CHISLO4,""));
			secretDigits.add(w4);
			b_remove.setVisibility(View.VISIBLE);
			row2.setVisibility(View.VISIBLE);
			row2.setEnabled(true);
			p1.setVisibility(View.VISIBLE);
			p1.setEnabled(true);
		    p2.setVisibility(View.VISIBLE);
		    p2.setEnabled(true);
		    p3.setVisibility(View.VISIBLE);
		    p3.setEnabled(true);
		    randomIndex1 = secretDigits.get(0).toString();
            randomIndex2 = secretDigits.get(1).toString();
            randomIndex3 = secretDigits.get(2).toString();
            randomIndex4 = secretDigits.get(3).toString();
            randomIndex5 = secretDigits.get(4).toString();
            // Same digit mapping as in new_game, so hints after a restart match the ones given
            // before.
            rand1 = secretDigits.get(0);
            rand2 = secretDigits.get(1);
            rand3 = secretDigits.get(4);
            rand4 = secretDigits.get(2);
            // The typed guess is not saved, so a resumed game starts with empty slots and an empty
            // chisla.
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
			}else{
				 b_new.setVisibility(View.VISIBLE);
			}
		}else{ 
			b_new.setVisibility(View.VISIBLE);
			}
		// Replays every stored guess and its match count into the list, in the order the rows come
		// back from the query.
		dbHelper3 = new DBHelper3(this);
		// подключаемся к БД
		SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
		Cursor c = db3.query("mytable", null, null, null, null, null, null);
		if (c.moveToFirst()) {
		    int mychisloIndex = c.getColumnIndex("mychislo");
		    int mybikiIndex = c.getColumnIndex("mybiki");
		    do {
		    	makeTagGUI(c.getString(mychisloIndex),
				    c.getString(mybikiIndex));
		    } while (c.moveToNext());
		}
		c.close();
	    dbHelper3.close();	
	    // Records level 13 and the balance in the rezalt row for this player; if no row has that
	    // name, nothing is changed. With no stored balance scoreText is null and the column is set
	    // to NULL.
	    dbHelper2 = new DBHelper2(this);
		// подключаемся к БД
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "13");
		cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt" + " = ?", new String[] { imja });
	    dbHelper2.close();	
		}
  @Override
  protected Dialog onCreateDialog(int id) {
	  // Builds each dialog from its id; none of them can be cancelled, so the player must press a
	  // button.
	  switch (id) {
	  case IDD:
	    AlertDialog.Builder ad = new AlertDialog.Builder(this);
	    ad.setTitle(R.string.soobshenie);
	    ad.setMessage(R.string.money_no2);
	    // Stops the music, opens Pay and closes this level.
	    ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int arg1) {
	        NoMuzik();
	        Intent intent_pay = new Intent(Chislo13.this, Pay.class);
			startActivity(intent_pay);
			 finish();
	          }
	      });
	    // Restarts the player from Chislo10: the preferences are cleared and rewritten with only
	    // the name and the balance read from the second preferences file, which also drops the
	    // saved secret and level; the guess history is deleted.
	    ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface arg0, int arg1) {
	    	  mSettings2 = getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE);
	  		 String mon1 =mSettings2.getString(APP_PREFERENCES_TYR1, "");
	  		SharedPreferences.Editor ch0 = mSettings.edit();
		    ch0.clear();
		    ch0.putString(APP_PREFERENCES_IMJA, imja);
		    ch0.putString(APP_PREFERENCES_OCHKO,mon1);
		    ch0.commit();

		    SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
		    db3.delete("mytable", null, null);
		    dbHelper3.close();
		    finish();
		    Intent intent = new Intent(Chislo13.this, Chislo10.class);
	        startActivity(intent);    	  
	        }
	      });
	    ad.setCancelable(false);
	    return ad.create();
	    
	  // Win dialog: clears the history, stops music and animations and releases the sound pool
	  // before moving to Chislo14.
	  case IDD_VICTORY:
	    AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
	    ad2.setTitle( R.string.victory);  
	    ad2.setMessage( R.string.pozdravlenie);
	    ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface arg0, int arg1) {
	        SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
			db3.delete("mytable", null, null);
			dbHelper3.close();	      
	    	NoMuzik();
		    mon.cancel();
		    animationRow.cancel();
		    mon2.cancel();
		    knopki.cancel();
		    soundPool.release();
		    Intent intent = new Intent(Chislo13.this, Chislo14.class);
		    finish();
	        startActivity(intent);    	  
	        }
	      });
	    ad2.setCancelable(false);
	    return ad2.create();
	    
	  // Loss dialog: the message is chislo, the secret as a five-character string.
	  case IDD_PORAGENIE:
		    AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
		    ad3.setTitle(R.string.otvet);	  
		    ad3.setMessage(chislo);
		    ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		      @Override
		      public void onClick(DialogInterface arg0, int arg1) {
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
		        // After the answer is seen, the no-money dialog follows, offering payment or a
		        // restart.
		        showDialog(IDD);    	  
		        }
		      });
		    ad3.setCancelable(false);
		    return ad3.create();
	  }

	  return null;

	  }
  /**
   * Domoi1 saves an unfinished game, releases resources and finishes; the menu is then opened
   * instead of the default back handling.
   */
  @Override
  public void onBackPressed() {
	  Domoi1();
	  Intent intent = new Intent(this, QuizMenuActivity.class);
	  startActivity(intent);
	  }
  /**
   * Opens the database "myDB", version 1, whose mytable holds each guess and its match count as
   * text.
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
	        + "mybiki text" + ");" 
		  );
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    }
	  }

  /**
   * Inflates one history row with the guess and its match count; attachToRoot is false, so addView
   * attaches it exactly once. The view fields keep only the last row added.
   */
  private void makeTagGUI(String _query, String _query2) {
      newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
      chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
      chislo_x.setText(_query);
      tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
      tochno.setText(_query2);
	  queryTableLayout.addView(newTagView);
	  }
  /**
   * Background music runs in MyService2; starting and stopping it here is the only music control
   * in this activity.
   */
  public void Muzik(){
	  startService(new Intent(this, MyService2.class));
	  }
  public void NoMuzik(){
	  stopService(new Intent(this, MyService2.class));
	  }
  
  /**
   * Puts the pressed button's digit into the first empty slot, using the c1..c5 snapshots, and
   * appends it to chisla so list order follows slot order. For example with c1 "3" and c2 "."
   * pressing 5 fills the second slot and chisla becomes [3, 5]. When all five slots are full it
   * only shows the prompt to press start.
   */
  public View.OnClickListener cifra = new View.OnClickListener() {
	public void onClick(View v) {
		b_new.setVisibility(-1);
		String lolo = ((Button) v).getText().toString();
		v.setAnimation(knopki);
		//определяем положение курсора 
		if (c1 == ".") {
			chislo1.setText(lolo); 
			chisla.add(lolo);
			proba.setText("");
		} else if (c2 == ".") {
			chislo2.setText(lolo);
			chisla.add(lolo);
			proba.setText("");
		} else if (c3 == ".") {
			chislo3.setText(lolo);
			chisla.add(lolo);
			proba.setText("");
		} else if (c4 == ".") {
			chislo4.setText(lolo);
			chisla.add(lolo);
			proba.setText("");
		} else if (c5 == ".") {
		    	chislo5.setText(lolo);
		    	chisla.add(lolo);
		    	proba.setText("");
		    	
		      }else if (c1 != "." & c2 != "." & c3 != "." & c4 != "." & c5 != ".") {
		    	 proba.setText(R.string.Start_G);//нажмите старт
		      }
			// The snapshots are refreshed after every press, because the next press and the
			// full-guess check depend on them.
			c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5 = chislo5.getText().toString();
			if (c1 != "." & c2 != "." & c3 != "." & c4 != "." & c5 != ".") {
				b_start.setVisibility(View.VISIBLE);
				
			}
			// Start is enabled on every press, but its visibility is set here only once all five
			// slots are filled.
			b_start.setEnabled(true);
	  }
  };
  /**
   * Starts a new round: resets the guess, match count and picture, draws five new digits and
   * clears the stored and displayed history.
   */
  public View.OnClickListener new_game = new View.OnClickListener() {
		public void onClick(View v) {
			v.setAnimation(knopki);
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
          c1 = chislo1.getText().toString();
		  c2 = chislo2.getText().toString();
		  c3 = chislo3.getText().toString();
		  c4 = chislo4.getText().toString();
		  c5 = chislo5.getText().toString();
		  // Each digit is drawn independently from 0..9. For example [3,0,7,7,1] gives rand1=3,
		  // rand2=0, rand3=1, rand4=7, so the hints show 3+0=3, 3*1=3 and 0*7=0.
		  for (int digitCounter = 1; digitCounter <= 5; digitCounter++) {
			         randomIndex = random.nextInt(10); // Это число от 0 до 9 и мы его добавляем в наш массив 
			         secretDigits.add(randomIndex);
			        } 
		  rand1 = secretDigits.get(0);
		  rand2 = secretDigits.get(1);
		  rand3 = secretDigits.get(4);
		  rand4 = secretDigits.get(2);
		  randomIndex1 = secretDigits.get(0).toString();
		  randomIndex2 = secretDigits.get(1).toString();
		  randomIndex3 = secretDigits.get(2).toString();
		  randomIndex4 = secretDigits.get(3).toString();
		  randomIndex5 = secretDigits.get(4).toString();
		  
		  // With a positive balance the remove and hint buttons are shown; otherwise the no-money
		  // dialog opens instead.
		  if (ochki>0) {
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
			   }else{

				   showDialog(IDD);
			   }
		  // удаляем лист записи из БД
		  SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
    	  db3.delete("mytable", null, null);
		  dbHelper3.close();
		  queryTableLayout.removeAllViews();
		  queryTableLayout.clearDisappearingChildren();
		}
	};
  /**
   * Scores the five-digit guess, records it, then applies a win or a miss and resets the slots.
   * chisla must hold five entries or get(g) throws; start is made visible only after the fifth
   * digit.
   */
  public View.OnClickListener start = new View.OnClickListener() {
		public void onClick(View v) {
			b_start.setEnabled(false);
			// счетчик попыток
			attempts = attempts+1;
			v.setAnimation(knopki);
			// показываем все кнопки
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
			biki = 0; // сбрасываем количество быков к нулю
			// Counts only digits in the right position; a digit in the wrong position scores
			// nothing. For example secret 3,0,7,7,1 against guess 3,7,7,0,1 matches at positions
			// 0, 2 and 4, so biki is 3.
			for (int g = 0; g<=4; g++){
				String ww1 =  secretDigits.get(g).toString(); // тут пять чисел,которые случайным образом нагенерировал компьютер
			    String ww2 =  chisla.get(g).toString(); // тут пять чисел,которые мы написали
			    if(ww1.equals(ww2)) biki = biki +1;
			}
			chislo = randomIndex1 // создаем строку из пяти чисел
			        + randomIndex2 + randomIndex3 + randomIndex4 + randomIndex5;
			b_start.setVisibility(-1);// прячем кнопку старт
			// The row is shown and also stored in mytable, so onCreate can rebuild the list.
			makeTagGUI(c1 + c2 + c3 + c4 + c5, Integer.toString(biki)); 
			// добавляем в базу данных нашу строку
			ContentValues cv = new ContentValues();
			String mychislo = c1 + c2 + c3 + c4 + c5;
			String mybiki = Integer.toString(biki);
			// подключаемся к БД
			SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
		    cv.put("mychislo", mychislo);
		    cv.put("mybiki", mybiki);
		    db3.insert("mytable", null, cv);
		    dbHelper3.close();
			    //если набрали пять быков 
			if (biki == 5) {
				b_new.setEnabled(true);
				b_new.setTextColor(getResources().getColor(R.color.chernii));
				kartina.setImageResource(R.drawable.my_safe2);
				row2.setVisibility(-1);
				money2a.setVisibility(View.VISIBLE);
				money2a.startAnimation(mon);
				ochki = ochki+800;
				proba.setText("+800$!");
				scoreView.setText(Integer.toString(ochki));
				b_start.setVisibility(-1);
			    b_remove.setVisibility(-1);
			    b_new.setVisibility(View.VISIBLE);
			    
			    if (muz==0){
			    AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			    // Volume is the music stream level as a fraction of its maximum, for example 6 of
			    // 15 gives 0.4 on both channels.
			    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			    float volume = streamVolumeCurrent / streamVolumeMax;
				soundPool.play(soundID1, volume, volume, 1, 0, 1f);
			    
			    }
			    SharedPreferences.Editor ch0 = mSettings.edit();
			    ch0.clear();
			    scoreText = scoreView.getText().toString();
			    ch0.putString(APP_PREFERENCES_OCHKO,scoreText);
			    ch0.putString(APP_PREFERENCES_IMJA, imja);
			    ch0.putString(APP_PREFERENCES_LEVEL,"14" );
			    ch0.commit();
				pobeda = true;
				// The history is deleted before the win dialog appears.
				onClear();
			    showDialog(IDD_VICTORY);
					}
					    else {
					    	// если число не угадано
			
			        if (muz==0){
			        AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
				    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				    float volume = streamVolumeCurrent / streamVolumeMax;
					soundPool.play(soundID2, volume, volume, 1, 0, 1f);
			        }
			        money.setVisibility(View.VISIBLE);
					money.startAnimation(mon2);
					//тут уменьшаем ставку на 200 и вывыодим информацию
					ochki = ochki-200;
					proba.setText("-200$!");
				    // attempts counts guesses since the activity was created and is not reset by a
				    // new game. Background music is started on the 4th, 8th and 12th attempt
				    // unless sound is off.
				    if ((attempts==4 || attempts==8 || attempts==12) && muz==0){
				    Muzik();
			    }
					    // A balance of zero or less ends the game. For example a balance of 100
					    // drops to -100 after one miss, which already reaches this branch.
					    if (ochki<=0) {
					        b_start.setVisibility(-1);
						    b_remove.setVisibility(-1);
						    b_new.setVisibility(View.VISIBLE);
							p1.setEnabled(false);
						    p2.setEnabled(false);
						    p3.setEnabled(false);
					    	row2.setVisibility(-1);
					    	row2.setEnabled(false);
						    // The preferences are cleared and keep only the balance, name and
						    // level 13, so the secret is not resumed.
						    SharedPreferences.Editor ch0 = mSettings.edit();
						    ch0.clear();
						    // scoreText takes the balance after this 200 deduction, so the rezalt row
						    // gets the money the player has left.
						    scoreText = Integer.toString(ochki);
						    ch0.putString(APP_PREFERENCES_OCHKO,scoreText);
						    ch0.putString(APP_PREFERENCES_IMJA, imja);
						    ch0.putString(APP_PREFERENCES_LEVEL,"13" );
						    ch0.commit();

							// подключаемся к БД
							ContentValues cv2 = new ContentValues();
							SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
							cv2.put("yrovenrezalt", "13");
							cv2.put("moneyrezalt", scoreText);
							db2.update("rezalt", cv2, "namerezalt" + " = ?",
							    new String[] { imja });
							dbHelper2.close(); 
					    // The answer dialog is shown; its OK button then leads to the no-money
					    // dialog.
					    showDialog(IDD_PORAGENIE);
					       }
				    scoreView.setText(Integer.toString(ochki));   
			}
			// Runs after every attempt. "ochko" therefore holds the balance shown in scoreView, which
			// the miss branch above has already updated. After a win or a loss it is written back
			// into the freshly cleared preferences.
			SharedPreferences.Editor ch0 = mSettings.edit();
		    scoreText = scoreView.getText().toString();
		    ch0.putString(APP_PREFERENCES_OCHKO,scoreText);
		    ch0.commit();
			// Empties the slots and chisla after every guess, so the next guess starts at the
			// first slot.
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
			chislo5.setText(".");
		    c1 = chislo1.getText().toString();
			c2 = chislo2.getText().toString();
			c3 = chislo3.getText().toString();
			c4 = chislo4.getText().toString();
			c5= chislo5.getText().toString();
			chisla.clear();
		}
	};
	/**
	 * Hint: the sum of the first two secret digits, appended to the text of the hint's string
	 * resource, which is set first and then read back.
	 */
	public View.OnClickListener p_1 = new View.OnClickListener() {
		public void onClick(View v) {
			random_string = String.valueOf(rand1+rand2);
			podskazka.setText(R.string.sum12);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string);
			}
	};
	/**
	 * Hint: the product of the first and fifth secret digits.
	 */
	public View.OnClickListener p_2 = new View.OnClickListener() {
		public void onClick(View v) {
			random_string2 = String.valueOf(rand1*rand3);
			podskazka.setText(R.string.pr1p);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string2);
			}
	};
	/**
	 * Hint: the product of the second and third secret digits.
	 */
	public View.OnClickListener p_3 = new View.OnClickListener() {
		public void onClick(View v) {
			random_string3 = String.valueOf(rand2*rand4);
			podskazka.setText(R.string.pr23);
			String get = podskazka.getText().toString();
			podskazka.setText(get + " " + random_string3);
			}
	};
	 /**
	  * Toggles sound: it stops or starts the music service, flips muz and swaps the button icon.
	  */
	 public View.OnClickListener stop_muzik = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			if (muz==0) {
				 NoMuzik();
			     muz = 1;
			     stop.setBackgroundResource(R.drawable.zvyk2);
			} else {
				 Muzik();
			     muz = 0;
			     stop.setBackgroundResource(R.drawable.zvyk1);
			      }
			}
		};
  /**
   * Domoi1 runs when the activity stops and again when it is destroyed.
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
  * When the game is neither won nor out of money, it saves the five secret digits and level 13 so
  * that onCreate resumes the game, and writes scoreText into the rezalt row. If no round has
  * started, the secret strings are null, and putString with null removes those keys. In every case
  * it then stops the music and animations, releases the sound pool and finishes.
  */
 public void Domoi1() {
	 if (!pobeda && ochki>0) {
	 SharedPreferences.Editor ch0 = mSettings.edit();
	    ch0.putString(CHISLO0,randomIndex1);
	    ch0.putString(CHISLO1,randomIndex2);
	    ch0.putString(CHISLO2,randomIndex3);
	    ch0.putString(CHISLO3,randomIndex4);
	    ch0.putString(CHISLO4,randomIndex5);
	    ch0.putString(APP_PREFERENCES_LEVEL,"13" );
	    ch0.commit();
	    dbHelper2 = new DBHelper2(this);
		// подключаемся к БД
		ContentValues cv2 = new ContentValues();
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "13");
		cv2.put("moneyrezalt", scoreText);
		db2.update("rezalt", cv2, "namerezalt" + " = ?", new String[] { imja });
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
  * Opens the database "myDB2", version 1, with the rezalt table of name, level and money as text;
  * this activity only updates existing rows.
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
	        + "moneyrezalt text" + ");" 
		  );
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    }
	  }
 /**
  * Deletes every stored guess, leaving the history empty for the next round.
  */
 public void onClear(){
	 SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
	 db3.delete("mytable", null, null);
	 dbHelper3.close();
 }
 /**
  * The help item's intent opens Pravila when the item is selected.
  */
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
 //Создание меню
     MenuInflater menuInflater = getMenuInflater();
     menuInflater.inflate(R.menu.chislo, menu);
     MenuItem item = menu.findItem( R.id.help_menu_item );
     item.setIntent( new Intent(this, Pravila.class) );
     return true;
 }
}
