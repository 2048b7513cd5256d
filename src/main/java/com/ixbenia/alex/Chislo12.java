/*
 * A four-digit code-guessing game screen: the player fills four slots with digit buttons and
 * submits, and each guess is scored by how many positions match a randomly drawn secret. Each
 * guess and its match count go into an on-screen history list and the SQLite table "mytable",
 * which onCreate replays when the screen reopens. The score lives in SharedPreferences: a full
 * match adds 700 and advances the level, a miss subtracts 150, and a score at or below zero
 * reveals the answer and offers payment or a restart. On leaving an unfinished game, Domoi1 saves
 * the secret digits so the next onCreate resumes it. A secret must exist, from new_game or from
 * that restore, before start can score a guess.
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
 * One game level; the level number 12 is written into preferences and the "rezalt" table, and a
 * win moves on to Chislo13.
 */
public class Chislo12 extends Activity {
		
	private Button b1,b2,b3,b4,b5,b6,b7,b8,b9,b0,b_new,p1,p2,b_start,b_remove,stop;
	private TextView scoreView,chislo1,chislo2,chislo3,chislo4,podskazka,proba,tochno,chislo_x;
	private ImageView kartina,money,money2a;
	/**
	 * c1..c4 mirror the texts of the four guess slots, randomIndex1..4 hold the secret digits as
	 * strings for the answer text, and random_string/random_string2 hold the last hint values.
	 */
	private String c1,c2,c3,c4,scoreText,imja,randomIndex1,randomIndex2,randomIndex3,randomIndex4,random_string,random_string2,chislo;
	/**
	 * rand1 and rand2 are the first and second secret digits; rand3 is set from index 3, the
	 * fourth digit, and feeds the product hint.
	 */
	private int randomIndex,rand1,rand2,rand3;
	AlertDialog.Builder ad,ad2; 
	/**
	 * ochki is the score, 100 until a stored value replaces it; attempts counts submitted guesses;
	 * muz is 0 while sound is on and 1 after the player mutes it.
	 */
	public Integer ochki=100,attempts=0,muz=0;
	/**
	 * secretDigits holds four ints from 0 to 9 in position order; chisla holds the entered digits
	 * as strings in slot order, one per filled slot.
	 */
	private List<Integer> secretDigits;
	private List<String> chisla;
	private Random random;
	/**
	 * CHISLO0..CHISLO3 are the preference keys under which the four secret digits are saved so an
	 * unfinished game can resume.
	 */
	public static final String APP_PREFERENCES = "mysettings",APP_PREFERENCES2="mysettings2",APP_PREFERENCES_OCHKO = "ochko",
			APP_PREFERENCES_IMJA="imja",APP_PREFERENCES_LEVEL="level",APP_PREFERENCES_TYR1="all",CHISLO0="0",
			CHISLO1="1",CHISLO2="2",CHISLO3="3";
	SharedPreferences mSettings,mSettings2;
	SoundPool soundPool;
	HashMap<Integer,Integer>soundPoolMap;
	/**
	 * The success and failure samples are stored in soundPoolMap under these keys, and the same
	 * values are passed to soundPool.play.
	 */
	int soundID1=1,soundID2=2;
	private Animation mon,mon2,scale,animationRow,knopki;
	private LinearLayout queryTableLayout;
	private LayoutInflater inflater;
	View newTagView;
	private TableRow row2;
	/**
	 * Number of positions where the current guess equals the secret, from 0 to 4; 4 means the code
	 * is cracked.
	 */
	private int biki=0;
	DBHelper3 dbHelper3;
	DBHelper2 dbHelper2;
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog: IDD is the out-of-money dialog,
	 * IDD_VICTORY the win and IDD_PORAGENIE the loss.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	/**
	 * Set true on a win so that Domoi1 does not save the solved secret back into preferences.
	 */
	Boolean pobeda = false;

       @SuppressLint("UseSparseArrays") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo12);
		queryTableLayout=(LinearLayout) this.findViewById(R.id.queryTableLayout);
		inflater=(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		mon=AnimationUtils.loadAnimation(this,R.anim.money);
		mon2=AnimationUtils.loadAnimation(this,R.anim.money2);
		// When the winning coin animation ends, the coin image is hidden again.
		mon.setAnimationListener(new Animation.AnimationListener(){

	 	@Override
	 	    public void onAnimationEnd(Animation animation){
	 		money2a.setVisibility(-1);
	 	}

	 	@Override
	 	public void onAnimationRepeat(Animation animation){}

	 	@Override
	 	public void onAnimationStart(Animation animation){}

	 	});
		animationRow=AnimationUtils.loadAnimation(this,R.anim.row);
		scale=AnimationUtils.loadAnimation(this,R.anim.scale);
		knopki=AnimationUtils.loadAnimation(this,R.anim.knopka);
		p1=(Button)findViewById(R.id.Button_p1);
		p2=(Button)findViewById(R.id.Button_p2);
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
		podskazka=(TextView)findViewById(R.id.text_podskazka);
		proba=(TextView)findViewById(R.id.textView_proba);
		// Up to four streams can play at once; the two loaded samples are the success and failure
		// effects used in start.
		soundPool=new SoundPool(4,AudioManager.STREAM_MUSIC,100);
		soundPoolMap= new HashMap<Integer,Integer>();
		soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
		soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
		// "." marks an empty slot; cifra, b_remove and the slot resets all rely on this marker.
		chislo1.setText(".");
		chislo2.setText(".");
		chislo3.setText(".");
		chislo4.setText(".");
		scoreView=(TextView)findViewById(R.id.textView_time);
		b_start.setOnClickListener(start);
		b_new.setOnClickListener(new_game);
		b_new.setText(R.string.nachalo);
		random= new Random(); // создаем генератор случайных чисел
	    secretDigits = new ArrayList<Integer>();
	    chisla= new ArrayList<String>();
	    mSettings=getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
	    imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
	    proba.setText(getResources().getString(R.string.m_150_700));
	    // Clears the rightmost filled slot and drops the matching chisla entry. The index removed
	    // assumes chisla holds one entry per filled slot: with three slots filled, chisla has size
	    // 3 and remove(2) takes the last digit.
	    b_remove.setOnClickListener(new View.OnClickListener(){
			 
		      @Override 		 
		      public void onClick(View v) {
		    	  v.setAnimation(knopki);
						if (chislo4.getText().toString() != ".") {
							chislo4.setText(".");
							chisla.remove(3);
						}
			    	  else if (chislo3.getText().toString() != ".") {
							chislo3.setText(".");
							chisla.remove(2);
						} else if (chislo2.getText().toString() != ".") {
							chislo2.setText(".");
							chisla.remove(1);
						} else {
							chislo1.setText(".");
							chisla.clear();
						}
						// Re-reading the slot texts lets the next cifra press fill the slot just
						// freed.
						c1 = chislo1.getText().toString();
						c2 = chislo2.getText().toString();
						c3 = chislo3.getText().toString();
						c4 = chislo4.getText().toString();
						// The guess is now short of four digits, so it cannot be submitted.
						b_start.setVisibility(-1);	    	   
		      }
		});
	    p1.setOnClickListener(p_1);
	    p2.setOnClickListener(p_2);
	    // A stored score replaces the default of 100; parseInt throws if the stored text is not a
	    // number. The level key ends up as "12".
	    if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
	      // Получаем число из настроек
	    	scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO,""));
	      // Выводим на экран данные из настроек
	        scoreText = scoreView.getText().toString();	  
	  	     ochki = Integer.parseInt(scoreText);
	  	    SharedPreferences.Editor editor = mSettings.edit();
	  	    editor.putString(APP_PREFERENCES_LEVEL, "");
	  	    editor.putString(APP_PREFERENCES_LEVEL, "12");
  	        editor.commit();
	    }
	    // A non-empty saved digit means Domoi1 left an unfinished game: the four digits are read
	    // back in order and the hint buttons and digit row are shown. CHISLO1..CHISLO3 must also
	    // hold numbers, or valueOf throws.
	    if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "")!="") {
	    	Integer w0=Integer.valueOf(mSettings.getString(CHISLO0, ""));
			secretDigits.add(w0);
	    	Integer w1=Integer.valueOf(mSettings.getString(CHISLO1, ""));
			secretDigits.add(w1);
			Integer w2=Integer.valueOf(mSettings.getString(CHISLO2, ""));
			secretDigits.add(w2);
			Integer w3=Integer.valueOf(mSettings.getString(CHISLO3, ""));
			secretDigits.add(w3);
		    b_remove.setVisibility(View.VISIBLE);
		    row2.setVisibility(View.VISIBLE);
		    row2.setEnabled(true);
		    p1.setVisibility(View.VISIBLE);
		    p1.setEnabled(true);
		    p2.setVisibility(View.VISIBLE);
		    p2.setEnabled(true);
		    randomIndex1=secretDigits.get(0).toString();				
			randomIndex2=secretDigits.get(1).toString();				
			randomIndex3=secretDigits.get(2).toString();				
			randomIndex4=secretDigits.get(3).toString();
		    rand1=secretDigits.get(0);
		    rand2=secretDigits.get(1);
		    // The hint fields are rebuilt from the restored digits, exactly as new_game sets them.
		    rand3=secretDigits.get(3);
		    chislo1.setText(".");
			 chislo2.setText(".");
			 chislo3.setText(".");
			 chislo4.setText(".");
			 c1=chislo1.getText().toString();
			   c2=chislo2.getText().toString();
			   c3=chislo3.getText().toString();
			   c4=chislo4.getText().toString();
	    }
	    else{
	    	// With no saved secret, only the new-game button lets the player start.
	    	b_new.setVisibility(View.VISIBLE);
	    }   
	    dbHelper3 = new DBHelper3(this);
	    // подключаемся к БД
	    SQLiteDatabase db3 = dbHelper3.getWritableDatabase();

	    // Each stored guess is re-added to the history list in the order the rows are returned, so
	    // reopening the screen shows earlier attempts.
	    Cursor c = db3.query("mytable", null, null, null, null, null, null);
	 
	    
      // ставим курсор на первую строку
	      if (c.moveToFirst()) {
	        // определяем номера столбцов по имени в выборке
	        int mychisloIndex = c.getColumnIndex("mychislo");
	        int mybikiIndex = c.getColumnIndex("mybiki");
	        do {
	          makeTagGUI(c.getString(mychisloIndex),c.getString(mybikiIndex));
	          } while (c.moveToNext());
	      } 
	      c.close();
	      dbHelper3.close();
		// The player's row in "rezalt" is matched by name; if no stored score was found, scoreText
		// is still null here, and if no row has that name nothing changes.
		dbHelper2 = new DBHelper2(this);

		// создаем объект для данных
		ContentValues cv2 = new ContentValues();

        // подключаемся к БД
        db3 = dbHelper2.getWritableDatabase();
 
      cv2.put("yrovenrezalt","12");
		cv2.put("moneyrezalt",scoreText);
		   // обновляем по имени
		db3.update("rezalt", cv2, "namerezalt = ?",
				new String[] { imja });
	      // закрываем подключение к БД
	    dbHelper2.close();
	 } 
	     
       @Override
       protected Dialog onCreateDialog(int id) {
           AlertDialog dialog = null;
                switch (id) {
                // Out of money: the positive button opens Pay, the negative one resets the game
                // and returns to Chislo10.
                case IDD:
                // создаем объект
                   AlertDialog.Builder ad = new AlertDialog.Builder(this);
                // заголовок
                   ad.setTitle(R.string.soobshenie);
                  ad.setMessage(R.string.money_no2);
                   ad.setPositiveButton(R.string.money_pay,new android.content.DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int arg1) {
                           NoMuzik();
                        	Intent intent_pay = new Intent (Chislo12.this, Pay.class);
                       		startActivity(intent_pay);
                       		finish();
                      }
                   });
                   ad.setNegativeButton(R.string.again_start,new android.content.DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int arg1) {
                        // All preferences are wiped, which also removes any saved secret and
                        // level; only the name and a score taken from the "all" key of the second
                        // preferences file are written back.
                        mSettings2=getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE);
					    String mon1 = mSettings2.getString(APP_PREFERENCES_TYR1, "");  
					    SharedPreferences.Editor ch0 = mSettings.edit();
					    ch0.clear();
					    ch0.putString(APP_PREFERENCES_IMJA, imja );
					    ch0.putString(APP_PREFERENCES_OCHKO, mon1 );                  
					    ch0.commit(); 
                        // Emptying "mytable" stops the next visit from replaying this game's
                        // guesses.
                        dbHelper3.getWritableDatabase().delete("mytable",null,null);
                        dbHelper3.close();
                        finish();
                        Intent intent = new Intent (Chislo12.this, Chislo10.class);
                        startActivity(intent);
                   }
                   });
                   ad.setCancelable(false);
                   dialog = ad.create();
                   break;
                    // Win: clears the guess history, stops music, cancels animations, releases the
                    // sound pool and opens Chislo13.
                    case IDD_VICTORY:
                        // создаем объект
                           AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
                        // заголовок
                           ad2.setTitle(R.string.victory);
                          ad2.setMessage(R.string.pozdravlenie);
                           ad2.setPositiveButton("OK",new android.content.DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int arg1) {
                            	   dbHelper3.getWritableDatabase().delete("mytable",null,null);
                                  dbHelper3.close();
                                  NoMuzik();
								   mon.cancel();
								   animationRow.cancel();
								   mon2.cancel();
								   knopki.cancel();
								   soundPool.release();
                            	   Intent intent = new Intent (Chislo12.this, Chislo13.class);
                            	   finish();
                                  startActivity(intent);

                               }
                           });
                   ad2.setCancelable(false);
                   dialog = ad2.create();
                   break;
                    // Loss: the message is chislo, the concatenated secret built in start, for
                    // example "4071".
                    case IDD_PORAGENIE:
                         // создаем объект
                           AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
                         // заголовок
                           ad3.setTitle(R.string.otvet);
                           ad3.setMessage(chislo);
                           ad3.setPositiveButton("OK",new android.content.DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int arg1) {
                            	  row2.setVisibility(-1);
                            	  row2.setEnabled(false);
                                  dbHelper3.getWritableDatabase().delete("mytable",null,null);
                                  dbHelper3.close();
                                  NoMuzik();
                 				   mon.cancel();
                 				   animationRow.cancel();
                 				   mon2.cancel();
                 				   knopki.cancel();
                 				   soundPool.release();
                                  // After the answer is shown, the out-of-money dialog follows, so
                                  // the player must pay or restart.
                                  showDialog(IDD); 
                           }
                   });
                   ad3.setCancelable(false);
                   dialog = ad3.create();
                   break;
                }
              return dialog;
         }

        @Override
        public void onBackPressed() {
        	Domoi1();
        	Intent intent = new Intent(Chislo12.this, QuizMenuActivity.class);
        			startActivity(intent);
        	          
	}
        /**
         * Puts the pressed button's text in the first empty slot. With slots "3", ".", ".", "." a
         * press on 7 gives "3", "7", ".", "." and chisla ["3","7"]. With all four full, it shows
         * the Start_G prompt instead.
         */
        public View.OnClickListener cifra = new View.OnClickListener() {
		
  	  @Override
  	  public void onClick(View v) {
  		b_new.setVisibility(-1);
        String lolo= ((Button) v).getText().toString();		
  		v.setAnimation(knopki);
		  if (c1==".") {
			  chislo1.setText(lolo);
			  chisla.add(lolo);
		    	proba.setText("");
		  }
		  else if (c2==".") {
			  chislo2.setText(lolo);
			  chisla.add(lolo);
		    	proba.setText("");
		  }
		  else if (c3==".") {
			  chislo3.setText(lolo);
			  chisla.add(lolo);
		    	proba.setText("");
		  }
		  else if (c4==".") {
			  chislo4.setText(lolo);
			  chisla.add(lolo);
		    	proba.setText("");
		  }
		  else if (c1!="." && c2!="." && c3!="." && c4!=".") {
			  proba.setText(R.string.Start_G);
		    	}
		   // Refreshing c1..c4 after the change lets the next press see which slots are filled.
		   c1=chislo1.getText().toString();
		   c2=chislo2.getText().toString();
		   c3=chislo3.getText().toString();
		   c4=chislo4.getText().toString();
		   // The submit button appears only once all four slots hold a digit.
		   if (c1!="." && c2!="." && c3!="." && c4!=".") {
				   b_start.setVisibility(View.VISIBLE);
		    	}
		   b_start.setEnabled(true);
	    }
	};	
	
	/**
	 * Starts a fresh game: it resets slots, counters and the safe image, draws a new secret, shows
	 * the controls if the score is positive, and clears the stored and displayed guess history.
	 */
	public View.OnClickListener new_game= new View.OnClickListener(){
			

	      @Override 
	      public void onClick(View v) {
	    	v.setAnimation(knopki); 
	    	row2.setVisibility(View.VISIBLE);
	    	row2.setEnabled(true);
	    	row2.setAnimation(animationRow);
			secretDigits.clear(); // сбрасываем список загаданных цифр
			chisla.clear();
			biki=0;
		    kartina.setImageResource(R.drawable.my_safe1_zol);  
			chislo1.setText(".");
			chislo2.setText(".");
			chislo3.setText(".");
			chislo4.setText(".");
		    c1=chislo1.getText().toString();
		    c2=chislo2.getText().toString();
		    c3=chislo3.getText().toString();
		    c4=chislo4.getText().toString();
				// генерируем четыре случайных числа
		  for (int digitCounter=1;digitCounter<=4;digitCounter++) {
					// Each digit is drawn from 0..9 on its own, so repeats are allowed; a secret
					// such as 7, 0, 7, 3 is possible.
					randomIndex = random.nextInt(10);
					secretDigits.add(randomIndex);
		   }
		  rand1=secretDigits.get(0);
		  rand2=secretDigits.get(1);
		  rand3=secretDigits.get(3);
		  randomIndex1=secretDigits.get(0).toString();				
		  randomIndex2=secretDigits.get(1).toString();				
		  randomIndex3=secretDigits.get(2).toString();				
		  randomIndex4=secretDigits.get(3).toString();
		   // With no money left, the controls stay hidden and the pay-or-restart dialog opens
		   // instead.
		   if (ochki>0) {
		  
		    b_remove.setVisibility(View.VISIBLE);
		    b_new.setVisibility(-1);
		    p1.setEnabled(true);
		    p1.setVisibility(View.VISIBLE);
		    p1.setAnimation(scale);
		    p2.setEnabled(true);
		    p2.setVisibility(View.VISIBLE);
		    p2.setAnimation(scale);
		    }
		   else {
			   showDialog(IDD);
		   } 
			// подключаемся к БД
			SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
			// Deleting the rows keeps onCreate from replaying the previous game's guesses.
			db3.delete("mytable",null,null);
		    dbHelper3.close(); 
		    queryTableLayout.removeAllViews();
		    queryTableLayout.clearDisappearingChildren();
	    }};
	
    /**
     * Scores the four-digit guess in chisla against secretDigits, records it, then applies the win
     * or the miss penalty and empties the slots for the next guess.
     */
    public View.OnClickListener start= new View.OnClickListener(){
  		

	      @Override 
	      public void onClick(View v) {
    	    b_start.setEnabled(false);
     	 	// attempts counts submitted guesses. On a miss at guess 4, 8 or 12, the music service is
     	 	// started again while sound is on.
     	 	attempts++;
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
	         biki=0;
	        // Position-by-position string comparison. Secret 1,2,3,4 against guess 1,3,2,4 gives
	        // biki 2. Both lists must hold four entries; the submit button only appears after four
	        // digits are entered.
	        for(int i=0;i<=3;i++)     {    	
	        	String ww1=secretDigits.get(i).toString();
	        	String ww2=chisla.get(i).toString();
	        	if(ww1.equals(ww2)){
	        		++biki;
	        	}
	        }
		   // Answer text for the loss dialog, for example "1234".
		   chislo = 	(randomIndex1+randomIndex2+randomIndex3+randomIndex4);
		   b_start.setVisibility(-1);
		   String mychislo=(c1+c2+c3+c4);		  
	             makeTagGUI(mychislo, Integer.toString(biki));
	            // Storing the guess and its count lets onCreate rebuild the history after the
	            // screen is recreated.
	            ContentValues cv = new ContentValues();
	            String mybiki=Integer.toString(biki); 
	            SQLiteDatabase db3 = dbHelper3.getWritableDatabase();
	            cv.put("mychislo", mychislo);
	            cv.put("mybiki", mybiki); 
	            // вставляем запись
	            db3.insert("mytable", null, cv);
	           
	            // отключаемся от БД
	            dbHelper3.close();
		   // Full match: the score rises by 700 (for example 100 to 800), the level is saved as
		   // "13", the history is wiped and the victory dialog opens.
		   if (biki==4){
			    b_new.setEnabled(true);
		    	b_new.setTextColor(getResources().getColor(R.color.chernii));
			    kartina.setImageResource(R.drawable.my_safe2); 
			    row2.setVisibility(-1);
	            money2a.setVisibility(View.VISIBLE);
	            money2a.startAnimation(mon);
	            ochki+=700;
				proba.setText("+700$!");
	            scoreView.setText(Integer.toString(ochki));
	            b_start.setVisibility(-1);
			    b_remove.setVisibility(-1);
			    b_new.setVisibility(View.VISIBLE);
			    if (muz==0) {
					// Volume follows the music stream's current level as a fraction of its
					// maximum; at 5 of 15 both channels play at about 0.33.
					AudioManager audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
					float curVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float leftVolume=curVolume/maxVolume;
					float rightVolume=curVolume/maxVolume;
					int priority=1;
					int no_loop=0;
					float normal_playback_rate=1f;
					soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop,
							normal_playback_rate);
					}
				// clear() drops the saved secret keys, so a later onCreate cannot restore the
				// solved code.
				SharedPreferences.Editor ch0 = mSettings.edit();
				ch0.clear();
			    scoreText = scoreView.getText().toString();
			    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
			    ch0.putString(APP_PREFERENCES_IMJA, imja );
			    ch0.putString(APP_PREFERENCES_LEVEL, "13");
			    ch0.commit();
			    pobeda = true;
			    onClear();
	            showDialog(IDD_VICTORY);
		    }
		    else {
		    	if (muz==0) {
		    		AudioManager audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
					float curVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float leftVolume=curVolume/maxVolume;
					float rightVolume=curVolume/maxVolume;
					int priority=1;
					int no_loop=0;
					float normal_playback_rate=1f;
					soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop,
							normal_playback_rate);
				}
               money.setVisibility(View.VISIBLE);
               money.startAnimation(mon2);
               // A miss costs 150. From the starting 100, one miss leaves -50, which falls into
               // the loss branch below.
               ochki-=150;
           	   proba.setText("-150$!");
 				// Only applies while sound is on; muting sets muz to 1.
 				if ((attempts==4 || attempts==8 || attempts==12) && muz==0) {
 	     		 	Muzik();
 	     		  }
				 // At zero or below, the controls are locked, the score and level 12 are saved to
				 // preferences and "rezalt", and the answer dialog opens.
				 if (ochki<=0) {		
			      b_start.setVisibility(-1);
			      b_remove.setVisibility(-1);
			      b_new.setVisibility(View.VISIBLE);
			      p1.setEnabled(false);
			      p2.setEnabled(false);
			      row2.setVisibility(-1);
			      row2.setEnabled(false);
			      SharedPreferences.Editor ch0 = mSettings.edit();
					ch0.clear();
		           scoreText = Integer.toString(ochki);
		           ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
		           ch0.putString(APP_PREFERENCES_IMJA, imja );
		           ch0.putString(APP_PREFERENCES_LEVEL, "12");
		           ch0.commit();
			    	ContentValues cv2 = new ContentValues();

			          // подключаемся к БД
			        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			  
			        cv2.put("yrovenrezalt","12");
					cv2.put("moneyrezalt",scoreText);
					   // обновляем по имени
					db2.update("rezalt", cv2, "namerezalt = ?",
					           new String[] { imja });
			      // закрываем подключение к БД
			      dbHelper2.close();
		            showDialog(IDD_PORAGENIE);
				
		    	}
				   // The new score is shown on every miss, including the one that ends the game.
				   scoreView.setText(Integer.toString(ochki));
		    }
		    // After every guess, won or missed, the displayed score is written to preferences
		    // again under the score key.
		    SharedPreferences.Editor ch0 = mSettings.edit();
	           scoreText = scoreView.getText().toString();
	           ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
	           ch0.commit();
		    
		    // Slots and chisla are emptied so the next guess starts from the first slot.
		    chislo1.setText(".");
		    chislo2.setText(".");
		    chislo3.setText(".");
		    chislo4.setText(".");
		    c1=chislo1.getText().toString();
		    c2=chislo2.getText().toString();
		    c3=chislo3.getText().toString();
		    c4=chislo4.getText().toString();
		    chisla.clear();
	      }};
	      /**
	       * Inflates one history row from the popitki layout, sets the guess text and its match
	       * count, and appends it to queryTableLayout; used both for replay in onCreate and for
	       * each new guess in start.
	       */
	      private void makeTagGUI(String tag1,String tag3) {
				newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);            
				chislo_x = ((TextView) newTagView.findViewById(R.id.textView_chislo_x));
				chislo_x.setText(tag1);
				tochno=((TextView) newTagView.findViewById(R.id.textView_tochno));
			    tochno.setText(tag3);
			   queryTableLayout.addView(newTagView);
			    return;
			}
	      /**
	       * Hint showing the sum of the first two secret digits: for 4 and 9, the label text
	       * followed by " 13". Before a secret exists, both fields are 0.
	       */
	      public View.OnClickListener p_1= new View.OnClickListener(){
	  		

	    	      @Override 
	    	      public void onClick(View v) {
		        random_string = String.valueOf(rand1+rand2);
		        podskazka.setText(R.string.sum12);
		        String get=podskazka.getText().toString();
		        podskazka.setText(get +" "+ random_string);
 
	    	      }};
	    	      /**
	    	       * Hint showing the product of the first and fourth secret digits: for 3 and 6 it
	    	       * appends " 18".
	    	       */
	    	      public View.OnClickListener p_2= new View.OnClickListener(){
	    			  		

	    		    	      @Override 
	    		    	      public void onClick(View v) {
	    			        random_string2 = String.valueOf(rand1*rand3);
	    			        podskazka.setText(R.string.pr1p);
	    			        String get=podskazka.getText().toString();
	    			        podskazka.setText(get +" "+ random_string2);
	    		      }};
	    	
	    					/**
	    					 * Toggles sound: muting stops the music service and sets muz to 1,
	    					 * which also silences the sound effects and the periodic restart in
	    					 * start; pressing again restarts the service.
	    					 */
	    					public View.OnClickListener stop_muzik= new View.OnClickListener(){
	 		  
	    		 					  @Override
	    		    	      public void onClick(View v) {
      		
	    		    	   		if (muz==0) {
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
	    	
	    public void Muzik(){
	    	startService(new Intent(this, MyService2.class));
	    }
	   public void NoMuzik(){
	    	stopService(new Intent(this, MyService2.class));
	    }	
	  /**
	   * On leaving without a win and with a positive score, saves the four secret digits and level
	   * 12 so onCreate can resume, and updates the "rezalt" row. It then stops music, cancels
	   * animations, releases the sound pool and finishes. It runs from back, onStop and onDestroy,
	   * so it can run more than once for one screen.
	   */
	  public void Domoi1(){     
		   if(pobeda == false){
			   if (ochki > 0) {
				   SharedPreferences.Editor ch0 = mSettings.edit();
				   ch0.putString(CHISLO0, randomIndex1);
				   ch0.putString(CHISLO1, randomIndex2);
				   ch0.putString(CHISLO2, randomIndex3);
				   ch0.putString(CHISLO3, randomIndex4);
				   ch0.putString(APP_PREFERENCES_LEVEL, "12");
				   ch0.commit();
				   dbHelper2 = new DBHelper2(this);

				   // создаем объект для данных
				   ContentValues cv2 = new ContentValues();

			         // подключаемся к БД
			          SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			  
			          cv2.put("yrovenrezalt","12");
					  // scoreText holds the last score text set by onCreate or start.
					  cv2.put("moneyrezalt",scoreText);
					   // обновляем по имени
					   db2.update("rezalt", cv2, "namerezalt = ?",new String[] { imja });
			           // закрываем подключение к БД
			           dbHelper2.close();			 	 
			   } }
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
		protected void onDestroy() {
			super.onDestroy();
			 Domoi1();
		}
	/**
	 * Opens database "myDB", version 1, whose "mytable" keeps the guess history: the guess text
	 * and its match count, both as text.
	 */
	class DBHelper3 extends SQLiteOpenHelper {


	    public DBHelper3(Context context) {
	      // конструктор суперкласса
	      super(context, "myDB", null, 1);
	    }
		
	    @Override
	    public void onCreate(SQLiteDatabase db3) {
	    
	      db3.execSQL("create table mytable ("
	          + "id integer primary key autoincrement," 
	          + "mychislo text,"
	          + "mybiki text" + ");");
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    	        
	    }
	  }
	/**
	 * Opens database "myDB2", version 1, whose "rezalt" table holds a player name, level and money
	 * as text; this screen only updates existing rows by name.
	 */
	class DBHelper2 extends SQLiteOpenHelper {


	    public DBHelper2(Context context) {
	      // конструктор суперкласса
	      super(context, "myDB2", null, 1);
	    }
		
	    @Override
	    public void onCreate(SQLiteDatabase db2) {
	    
	      db2.execSQL("create table rezalt ("
	          + "id integer primary key autoincrement," 
	          + "namerezalt text,"
	         + "yrovenrezalt text,"
	         + "moneyrezalt text"+");");
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    	        
	    }
	  }
	/**
	 * Deletes every history row; called on a win before the victory dialog.
	 */
	public void onClear() {

		// удаляем все записи
		dbHelper3.getWritableDatabase().delete("mytable",null,null);
	    dbHelper3.close();
	  }
	  /**
	   * The help item carries an intent to Pravila, so selecting it opens that screen.
	   */
	  @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.chislo, menu);
			MenuItem help=menu.findItem(R.id.help_menu_item);
	    	Intent intent=new Intent(Chislo12.this,Pravila.class);
	    	help.setIntent(intent);
			return true;
		}
	    }
