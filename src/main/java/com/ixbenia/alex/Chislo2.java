/*
 * Runs one round of a five-digit guessing game. The player fills five slots with distinct digits
 * from ten buttons and submits the guess. Each guess is scored by how many of its digits occur
 * anywhere in the secret and how many sit in the exact position, and play goes on until all five
 * match or the money runs out. All state lives in the activity's fields: the secret in
 * secretDigits and its string copies, the current guess in chisla plus the cached slot texts
 * c1..c5, and the money in ochki. Each submitted guess is appended to an SQLite history table so
 * that onCreate can redraw it. SharedPreferences keep the score, player name, level and an
 * unfinished secret between launches, while Domoi1 (reached from onStop, onDestroy and back) saves
 * and finishes, and a win or loss clears those preferences and leads through dialogs to other
 * activities.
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
 * The click listeners below are field initializers, so they already exist when onCreate attaches
 * them to views; all listeners share the fields declared here rather than passing values to each
 * other.
 */
public class Chislo2 extends Activity {
	private ImageView money,money2a,kartina;
	/**
	 * Player money. It starts at 150 unless onCreate loads a saved value, rises by 200 on a win
	 * and falls by 40 on each miss; the game is lost once it reaches zero or below.
	 */
	public  Integer ochki = 150;
	/**
	 * Count of submitted guesses since this activity instance was created; starting a new game
	 * does not reset it, so the music triggers at the 4th, 8th and 12th submission overall.
	 */
	public  Integer attempts = 0;
	public  Integer muz =  0;  //==1 нет музыки, иначе - музыка
	private Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9,b_remove,b_start,b_new,stop;
	private TextView chislo1,chislo2,chislo3,chislo4,chislo5,chislo_x,ygadano,tochno,proba,podskazka;
	/**
	 * c1..c5 cache the text of the five slot views and are refreshed after every change; the digit
	 * and start handlers read these caches instead of the views. chislo holds the secret joined
	 * into one string for the loss dialog, and imja is the player name read from preferences.
	 */
	private String chislo,NemberKnopka,c1,c2,c3,c4,c5,scoreText,imja;
	private TableRow row2;
	private Random random;
	private int randomIndex;
	private Button p1,p2;
	/**
	 * The first three secret digits as ints, read only by the two hint buttons.
	 */
	private int rand1,rand2,rand3;
	/**
	 * The five secret digits as strings; Domoi1 saves them under CHISLO0..CHISLO4 and the start
	 * handler joins them into chislo.
	 */
	private String random_string,random_string2,randomIndex1,randomIndex2,randomIndex3,randomIndex4,randomIndex5;
	public 	TextView scoreView;
	/*Загаданные цифры*/
	private List<Integer> secretDigits;
	/**
	 * Guess digits as strings in slot order, so index i belongs to slot i+1; the start handler
	 * depends on this when it compares positions with secretDigits.
	 */
	private List<String> chisla;
	private Animation mon,knopki,mon2,animationRow,scale;
	private LinearLayout queryTableLayout;
	private LayoutInflater inflater;
	View newTagView;
	DBHelper dbHelper;
	DBHelper2 dbHelper2;
	SoundPool soundPool;
	/**
	 * Maps the two sound keys to the values returned by SoundPool.load for the win and miss clips.
	 */
	HashMap<Integer, Integer> soundPoolMap;
	int soundID1 = 1;
	int soundID2 = 2;
	/**
	 * korovi counts guessed digits found anywhere in the secret; biki counts digits in their exact
	 * position. Both are recomputed from zero on every submission.
	 */
	private int korovi = 0;
	private int biki = 0;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog: out of money, victory,
	 * and defeat.
	 */
	private final int IDD = 0;
	private final int IDD_VICTORY = 1;
	private final int IDD_PORAGENIE = 2;
	/**
	 * Set on a win so that Domoi1 does not write the finished secret back into preferences.
	 */
	Boolean pobeda = false;
	AlertDialog.Builder ad;
	AlertDialog.Builder ad2;
	SharedPreferences mSettings;
	/**
	 * Preference keys holding the five secret digits of an unfinished game; onCreate restores the
	 * game only when CHISLO0 holds a value.
	 */
	public final static String CHISLO0 = "0";
	public final static String CHISLO1 = "1";
	public final static String CHISLO2 = "2";
	public final static String CHISLO3 = "3";
	public final static String CHISLO4 = "4";
	/**
	 * Preference file name plus the keys for money, player name and level.
	 */
	public final static String APP_PREFERENCES = "mysettings"; 
	public final static String APP_PREFERENCES_OCHKO = "ochko";
	public final static String APP_PREFERENCES_IMJA = "imja";
	public final static String APP_PREFERENCES_LEVEL = "level";  
	public final static String INDEX = "ind";
	public final static String YGADANO = "ygadano";
	public final static String POPITKI = "popitki";
	public final static String TOCHNO = "tochno";	
	public final static String CHISLO = "chislo";
	
	/*Запуск игры*/
	@Override
	@SuppressLint("UseSparseArrays")
	protected void onCreate(final Bundle savedInstanceState) {
		// Views are looked up and listeners wired before the saved game is restored, because
		// restoring toggles the visibility of these same views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo2);
		/*Различные переменные*/
		queryTableLayout=(LinearLayout)this.findViewById(R.id.queryTableLayout);
		inflater=(LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
		/*Работа с кнопками*/
		b0 = (Button)this.findViewById(R.id.button0);
		b1 = (Button)this.findViewById(R.id.button1);
		b2 = (Button)this.findViewById(R.id.button2);
		b3 = (Button)this.findViewById(R.id.button3);
		b4 = (Button)this.findViewById(R.id.button4);
		b5 = (Button)this.findViewById(R.id.button5);
		b6 = (Button)this.findViewById(R.id.button6);
		b7 = (Button)this.findViewById(R.id.button7);
		b8 = (Button)this.findViewById(R.id.button8);
		b9 = (Button)this.findViewById(R.id.button9);
		row2 = (TableRow)this.findViewById(R.id.tableRow2);
		b_remove = (Button)this.findViewById(R.id.button_remove);
		b_start = (Button)this.findViewById(R.id.button_start);
		b_new = (Button)this.findViewById(R.id.button_new_game);
		/*Кнопка вкл/выкл музыки*/
		stop = (Button)findViewById(R.id.button_stop);
		stop.setOnClickListener(stop_muzik);
		
		/*подключение картинки*/
		kartina = (ImageView)findViewById(R.id.imageView1);
		
		/*Анимация монет*/
		money = (ImageView)findViewById(R.id.image_monet);
		money2a = (ImageView)findViewById(R.id.image_monet2);
		// mon animates the win coins and mon2 the miss coins; the listener hides the win coins
		// once mon ends.
		mon = AnimationUtils.loadAnimation(this, R.anim.money);
		mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
		mon.setAnimationListener(new Animation.AnimationListener() {
		    @Override
		    public void onAnimationStart(Animation animation) {
		    }
		    @Override
		    public void onAnimationRepeat(Animation animation) {
		    }
		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	money2a.setVisibility(-1);
		    }
		  });
		
		/*Анимация строки*/
		animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
		/*Анимация кнопки*/
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		/*Анимация кнопки*/
		knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
		
		/*Кнопки подсказок*/
		p1 = (Button)this.findViewById(R.id.Button_p1);
		p2 = (Button)this.findViewById(R.id.Button_p2);
		/*Кнопки листнер-слушатель*/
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
		chislo1 = (TextView)this.findViewById(R.id.minus0);
		chislo2 = (TextView)this.findViewById(R.id.minus1);
		chislo3 = (TextView)this.findViewById(R.id.minus2);
		chislo4 = (TextView)this.findViewById(R.id.minus3);
		chislo5 = (TextView)this.findViewById(R.id.minus4);
		podskazka = (TextView)this.findViewById(R.id.text_podskazka);
		proba = (TextView)this.findViewById(R.id.textView_proba);
		
		 
		/*для МНОГО-КАНАЛЬНОСТИ*/
	    soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
    	soundPoolMap = new HashMap<Integer, Integer>();
    	soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha,1));
    	soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2,1));

	    /*Установка = . */
	    chislo1.setText(".");
	    chislo2.setText(".");
	    chislo3.setText(".");
	    chislo4.setText(".");
	    chislo5.setText(".");
	    /*Отображение денег*/
	    scoreView = (TextView)findViewById(R.id.textView_time);
	   
	    b_start.setOnClickListener(start);
	    b_new.setOnClickListener(new_game);
	    b_new.setText(R.string.nachalo);
	    
	    /*    Заполненние массивов */
	    random = new Random();
	    secretDigits = new ArrayList<Integer>();
	    chisla = new ArrayList<String>();
	    
	    mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
		// The message line starts with the resource text; the digit handler blanks it on each
		// accepted tap.
		proba.setText(getResources().getString(R.string.m_40_200));
		
	    // Clears the last filled slot, scanning from the fifth back to the first. It drops the
	    // matching chisla entry by index and shows that digit's button again through AllKnopki.
	    // Example: slots 4,1,7,.,. leave the fifth and fourth empty, so the third is cleared and
	    // chisla goes from [4,1,7] to [4,1].
	    b_remove.setOnClickListener(new View.OnClickListener(){                //Удаление последней введённой цифры
												public void onClick(final View v) {
													v.setAnimation(knopki);
											     if (chislo5.getText().toString()!=".") {
											    	 NemberKnopka = chislo5.getText().toString();
										    			chislo5.setText(".");
										    			chisla.remove(4);
										    			AllKnopki(NemberKnopka);
													}
											 else  if (chislo4.getText().toString()!=".") {
												   NemberKnopka = chislo4.getText().toString();
									    			chislo4.setText(".");
									    			chisla.remove(3);
									    			AllKnopki(NemberKnopka);
													}
											 else  if (chislo3.getText().toString()!=".") {
												   NemberKnopka = chislo3.getText().toString();
									    			chislo3.setText(".");
									    			chisla.remove(2);
									    			AllKnopki(NemberKnopka);
													}
											 else  if (chislo2.getText().toString()!=".") {
												   NemberKnopka = chislo2.getText().toString();
									    			chislo2.setText(".");
									    			chisla.remove(1);
									    			AllKnopki(NemberKnopka);
													}
											 else  {
												   NemberKnopka = chislo1.getText().toString();
									    			chislo1.setText(".");
									    			chisla.clear();
									    			AllKnopki(NemberKnopka);
													}
												// Refreshing the cache lets the digit handler fill
												// the freed slot on the next tap.
												c1 = chislo1.getText().toString();
												c2 = chislo2.getText().toString();
												c3 = chislo3.getText().toString();
												c4 = chislo4.getText().toString();
												c5 = chislo5.getText().toString();
												// The guess is no longer complete, so the start
												// button stays hidden until the digit handler sees
												// all five slots filled again.
												b_start.setVisibility(-1);
												  }
												});
		 
	    /*Показ подсказки суммы*/
	    p1.setOnClickListener(p_1);
	    /*Показ подсказки произведения*/
	    p2.setOnClickListener(p_2);
	    
	    
	    /*Настройки*/
	    if (mSettings.contains(APP_PREFERENCES_OCHKO)) { 
			scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
			scoreText = scoreView.getText().toString();
			ochki =  Integer.parseInt(scoreText);
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putString(APP_PREFERENCES_LEVEL, "");
			editor.putString(APP_PREFERENCES_LEVEL, "4");
			editor.commit();
		}
	    
	     /*Настройки 2-ое: восстановление загаданного числа*/
	    if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "") != "") { 
			             Integer w1=Integer.valueOf(mSettings.getString(CHISLO0, ""));
	                     secretDigits.add(w1);
			             Integer w2=Integer.valueOf(mSettings.getString(CHISLO1, ""));
	                     secretDigits.add(w2);
			             Integer w3=Integer.valueOf(mSettings.getString(CHISLO2, ""));
	                     secretDigits.add(w3);
			             Integer w4=Integer.valueOf(mSettings.getString(CHISLO3, ""));
	                     secretDigits.add(w4);
			             Integer w5=Integer.valueOf(mSettings.getString(CHISLO4, ""));
	                     secretDigits.add(w5);

	                     b_remove.setVisibility(Button.VISIBLE);
	                     p1.setVisibility(Button.VISIBLE);
	                     p1.setEnabled(true);
	                     p2.setVisibility(Button.VISIBLE);
	                     p2.setEnabled(true);
	    				 row2.setVisibility(Button.VISIBLE);
	    			     row2.setEnabled(true);
	    					randomIndex1 = secretDigits.get(0).toString();
		    				randomIndex2 = secretDigits.get(1).toString();
		    				randomIndex3 = secretDigits.get(2).toString();
		    				randomIndex4 = secretDigits.get(3).toString();
		    				randomIndex5 = secretDigits.get(4).toString();
	    			    	// The hint digits are restored too, so the hint buttons work after a
	    			    	// restart.
	    			    	rand1 = secretDigits.get(0);
		    				rand2 = secretDigits.get(1);
		    				rand3 = secretDigits.get(2);
	    				    /*Установка = . */
					          chislo1.setText(".");
					    	  chislo2.setText(".");
					    	  chislo3.setText(".");
					    	  chislo4.setText(".");
					    	  chislo5.setText(".");
					    	  /*Запись в строку чисел результат наших действий*/
						    	c1 = chislo1.getText().toString();
								c2 = chislo2.getText().toString();
								c3 = chislo3.getText().toString();
								c4 = chislo4.getText().toString();
								c5 = chislo5.getText().toString();
							
	    } else {
				// No saved secret, so a round must be started with the new-game button before the
				// digit and start controls have anything to compare against.
				b_new.setVisibility(Button.VISIBLE);
	          }
	    
	    /*Работа с таблицей базы*/ 
	    
	    dbHelper = new DBHelper(this);
		// делаем запрос всех данных из таблицы mytable, получаем Cursor
		Cursor c = dbHelper.getWritableDatabase().query("mytable", null, null, null, null, null, null);
		// ставим позицию курсора на первую строку выборки
		// если в выборке нет строк, вернется false
			if (c.moveToFirst()) {
			// определяем номера столбцов по имени в выборке
			int mychisloIndex = c.getColumnIndex("mychislo");
			int mykoroviIndex = c.getColumnIndex("mykorovi");
			int mybikiIndex = c.getColumnIndex("mybiki");
			do {
				// выводим строку попытки
				// а если следующей нет (текущая - последняя), то false - выходим из цикла
				makeTagGUI(c.getString(mychisloIndex),c.getString(mykoroviIndex),c.getString(mybikiIndex));
			} while (c.moveToNext());
		}
		// The cursor and helper are closed here; later handlers reopen the database through
		// getWritableDatabase on the same helper.
		c.close();
		dbHelper.close();
		/*Работа с ФАЙЛОМ РЕЗУЛЬТАТОВ ИГРОКОВ*/
		dbHelper2 = new DBHelper2(this);
		// создаем объект для данных
		ContentValues cv2 = new ContentValues();
		// подключаемся к БД
		SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
		cv2.put("yrovenrezalt", "4");  //меняем уровень
		cv2.put("moneyrezalt", scoreText);   //меняем результат
		// обновляем по имени
		db2.update("rezalt", cv2, "namerezalt = ?",
				new String[] { imja });
		dbHelper2.close();
	}
	/*Заполнение фрейма значениями текущих игр*/
	private void makeTagGUI(String tag1,String tag2,String tag3) 
	{
		// Inflates one history row and fills it with the guess, the anywhere-count and the
		// exact-count, in that order. It inflates without attaching and then calls addView, so the
		// row uses layout parameters from queryTableLayout.
		newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
		chislo_x=(TextView)newTagView.findViewById(R.id.textView_chislo_x);
		chislo_x.setText(tag1);
		ygadano=(TextView)newTagView.findViewById(R.id.textView_ygadano);
		ygadano.setText(tag2);
		tochno=(TextView)newTagView.findViewById(R.id.textView_tochno);
		tochno.setText(tag3);
		queryTableLayout.addView(newTagView);
	}
	
	/*Нажатие на кнопку Новая игра*/
	public  View.OnClickListener new_game = new View.OnClickListener() {
		// Starts a new round: it resets the counters, slots and guess list, draws a new secret and
		// wipes the previous history from both the table and the screen.
		public void onClick(final View v) {
			v.setAnimation(knopki);
			row2.setVisibility(Button.VISIBLE);
			row2.setEnabled(true);
			row2.setAnimation(animationRow);
			secretDigits.clear();
			chisla.clear();
			korovi = 0;
			biki = 0;
		    kartina.setImageResource(R.drawable.my_safe1);
			
			    /*Установка в качестве значений глобальные переменные */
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
				/*Пять разных случайных цифр*/
				int digitCounter = 1;
				while (digitCounter <=5)
				{
					randomIndex = random.nextInt(10);
					if ( !secretDigits.contains(randomIndex)) {
						secretDigits.add(randomIndex);
						digitCounter ++;
						}
				}
				rand1 = secretDigits.get(0);
				rand2 = secretDigits.get(1);
				rand3 = secretDigits.get(2);
				randomIndex1 = secretDigits.get(0).toString();
				randomIndex2 = secretDigits.get(1).toString();
				randomIndex3 = secretDigits.get(2).toString();
				randomIndex4 = secretDigits.get(3).toString();
				randomIndex5 = secretDigits.get(4).toString();
				 // Playing needs positive money; otherwise the out-of-money dialog offers payment
				 // or a restart. The secret is generated in either case.
				 if (ochki>0) {
				    b_remove.setVisibility(Button.VISIBLE);
				    b_new.setVisibility(-1);
				    p1.setEnabled(true);
		    		p1.setVisibility(Button.VISIBLE);
		    		p2.setEnabled(true);
		    		p2.setVisibility(Button.VISIBLE);
		    		p1.setAnimation(scale);
		    		p2.setAnimation(scale);
				 }
		    		else showDialog(IDD);
				 
				 dbHelper.getWritableDatabase().delete("mytable", null, null);
				 queryTableLayout.removeAllViews();
				 dbHelper.close();
	       }
	  }; 
	  /*Нажатие на кнопку ПОДСКАЗКА "+" */
	  public  View.OnClickListener p_1 = new View.OnClickListener() {
			public void onClick(final View v) {
				// Sum hint of the first two secret digits; for a secret starting 3,7 it shows 10.
				// Using a hint does not change ochki.
				random_string = String.valueOf(rand1 + rand2); //Сумма рандомных чисел
				    // The resource text is set and read back so the resolved string can be joined
				    // with the number.
				    podskazka.setText(R.string.sum12);
				    String get= podskazka.getText().toString();
				    podskazka.setText(get + " " + random_string);  //просто вывод результата на дисплей
		   }
	  }; 
	  /*Нажатие на кнопку ПОДСКАЗКА "*" */
	  public  View.OnClickListener p_2 = new View.OnClickListener() {
			public void onClick(final View v) {
				// Product hint of the second and third secret digits; for 3,7,0 it shows 0.
				random_string2 = String.valueOf(rand2 * rand3);  //Произведение двух рандомных чисел
				  podskazka.setText(R.string.pr23);
				  String get= podskazka.getText().toString();
				  podskazka.setText(get + " " + random_string2);
		   }
	  }; 
	/*Нажатие на кнопку Старт*/
	  public  View.OnClickListener start = new View.OnClickListener() {
			public void onClick(final View v) {
				// Disabled here and re-enabled only by the digit handler, so the same guess cannot
				// be submitted twice before the slots are cleared.
				b_start.setEnabled(false);
				attempts =attempts+1; //Включение музыки с интервалом в каждые 4 вопроса
				v.setAnimation(knopki);
				// Every digit button is shown again because this handler empties all slots at its
				// end.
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
					/*Цифры на своих местах*/
					for (int t1=0;t1<=4; t1++)
					{
						String ww1=secretDigits.get(t1).toString();
						String ww2=chisla.get(t1).toString();
								if (ww1.equals(ww2)) {
									biki = biki+1;
							          }
					}
						/*Угаданные цифры на любых местах*/
						for (int p=0;p<=4; p++)
						{
							for(int r=0;r<=4; r++)
							{
								String ww3=secretDigits.get(r).toString();
								String ww4=chisla.get(p).toString();
								if (ww3.equals(ww4)) {
									korovi = korovi+1;
									r=4;
							     }
							}
						}
				 chislo =randomIndex1+randomIndex2+randomIndex3+randomIndex4+randomIndex5;
				 
				 b_start.setVisibility(-1);
				 // The guess is shown as a row and stored in mytable, so onCreate can redraw it if
				 // the activity is recreated before the game ends.
				 makeTagGUI(c1+c2+c3+c4+c5,Integer.toString(korovi),Integer.toString(biki));
				 
				 	ContentValues cv = new ContentValues();
					String mychislo = c1+c2+c3+c4+c5;
				 	String mykorovi = Integer.toString(korovi);
					String mybiki = Integer.toString(biki);
					// подключаемся к БД
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					// подготовим данные для вставки в виде пар: наименование столбца - значение
					cv.put("mychislo", mychislo);
					cv.put("mykorovi", mykorovi);
					cv.put("mybiki", mybiki);
					
					// вставляем запись
					db.insert("mytable", null, cv);
				   dbHelper.close();
					
				 /*Все цифры на своих местах - сейф открыт*/
				 if (biki==5) {
					    b_new.setEnabled(true);
					    b_new.setTextColor(getResources().getColor(R.color.chernii));
					    kartina.setImageResource(R.drawable.my_safe2); //Открытый сейф
					    row2.setVisibility(-1);
					 	money2a.setVisibility(Button.VISIBLE);
						money2a.startAnimation(mon);
					 	ochki = ochki +200;   //Награда за открытый сейф + 200
					 	proba.setText("+200$!");
					    scoreView.setText(Integer.toString(ochki));
					    b_start.setVisibility(-1);
					    b_remove.setVisibility(-1);
					    b_new.setVisibility(Button.VISIBLE);
					    if (muz==0) {
					    	  // Playback volume is the current music volume as a fraction of its
					    	  // maximum, for example 6 of 15 gives 0.4 on both sides; the clip
					    	  // plays once at normal rate with priority 1.
					    	  AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
							  float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							  float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
							  float leftVolume = curVolume / maxVolume;
							  float rightVolume = curVolume / maxVolume;
							  int priority = 1;
							  int no_loop = 0;
							  float normal_playback_rate = 1;
							  soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop,
									normal_playback_rate);
			    	    	}
					    /*запись несколько настроек*/
					    SharedPreferences.Editor ch0 = mSettings.edit();
					    ch0.clear();
					    scoreText = scoreView.getText().toString();
					    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					    ch0.putString(APP_PREFERENCES_IMJA, imja);
					    ch0.putString(APP_PREFERENCES_LEVEL, "4a");  //меняем уровень
					    ch0.commit(); // завершаем работу с редактором
					    pobeda = true;   //флаг победы
					    onClear();
					    showDialog(IDD_VICTORY);
					   }
				 else {
					 if (muz==0) {
					    	  AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
							  float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							  float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
							  float leftVolume = curVolume / maxVolume;
							  float rightVolume = curVolume / maxVolume;
							  int priority = 1;
							  int no_loop = 0;
							  float normal_playback_rate = 1;
							  soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop,
									normal_playback_rate);
			    	    	}
					 money.setVisibility(Button.VISIBLE);
					 money.startAnimation(mon2);
					// From the default 150 the money goes 110, 70, 30 and then -10, so a fresh
					// player loses on the fourth miss.
					ochki = ochki - 40;   //Штраф за неудачную попытку
				    proba.setText("-40$!");
				    
				    /*Включение музыки*/
				    if (attempts==4 || attempts==8 || attempts==12)
					{      if (muz==0) {
								    Muzik();       
							}					
					}
				   // A loss hides input and disables hints, clears preferences apart from the
				   // name, money and level "4", so no secret is saved, and updates the results
				   // row. The defeat dialog then reveals the secret.
				   if (ochki<=0) {
					    b_start.setVisibility(-1);
					    b_remove.setVisibility(-1);
					    b_new.setVisibility(Button.VISIBLE);
					    p1.setEnabled(false);
			    		p2.setEnabled(false);
			    		row2.setVisibility(-1);
					    row2.setEnabled(false);
					    
					    /*запись несколько настроек*/
					    SharedPreferences.Editor ch0 = mSettings.edit();
					    ch0.clear();
					    scoreText = Integer.toString(ochki);
					    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
					    ch0.putString(APP_PREFERENCES_IMJA, imja);
					    ch0.putString(APP_PREFERENCES_LEVEL, "4");  //меняем уровень
					    ch0.commit(); // завершаем работу с редактором
					    
					    /*Запись в базу данных при проигрыше*/
					    ContentValues cv2 = new ContentValues();
						// подключаемся к БД
						SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
						cv2.put("yrovenrezalt", "4");  //меняем уровень
						cv2.put("moneyrezalt", scoreText);   //меняем результаты при проигрыше
						cv2.put("namerezalt", imja);
						// обновляем по имени
						db2.update("rezalt", cv2, "namerezalt = ?",
								new String[] { imja });
						dbHelper2.close();
						
						showDialog(IDD_PORAGENIE);
				     }
				 	// Shows the money after the 40 penalty; on a loss this runs after the defeat
				 	// dialog has been requested.
				 	scoreView.setText(Integer.toString(ochki));
				    }
					/*запись несколько настроек*/
				    SharedPreferences.Editor ch0 = mSettings.edit();
				    scoreText = scoreView.getText().toString();
				    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
				    ch0.putString(APP_PREFERENCES_IMJA, imja);
				    ch0.commit(); // завершаем работу с редактором
					/*очищение всех полей и строк*/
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
					chisla.clear();
			   }
		  };
		  
		/*Запуск фоновой музыки*/
		public void Muzik() {
			// Starts the background music service; if it is already running, Android delivers
			// another start command to the same instance.
			startService(new Intent(Chislo2.this,MyService2.class));
		}
		/*Отключение фоновой музыки*/
		public void NoMuzik() {
			// Stops the background music service.
			stopService(new Intent(Chislo2.this,MyService2.class));
		}

  /*Вкл-Откл музыки по нажатию кнопки*/
  public  View.OnClickListener stop_muzik = new View.OnClickListener() {
			// Toggles sound: with muz at 0 the music stops and muz becomes 1; otherwise the music
			// starts and muz returns to 0. The button image shows the new state.
			public void onClick(final View v) {
						if (muz == 0 ) {
										NoMuzik();
										muz = 1;
										stop.setBackgroundResource(R.drawable.zvyk2);
							}
						else 
							{
										Muzik();
										muz = 0;
										stop.setBackgroundResource(R.drawable.zvyk1);
								}
				}
			};
			
			 /*Готовое решение окна "Сообщение" для нескольких диалогов AlertDialog*/  
			  @Override
			  protected Dialog onCreateDialog(final int id) {
			        // Builds each dialog the first time showDialog asks for its id; the Activity
			        // keeps and reuses the built dialog for later calls with that id.
			        AlertDialog diag = null;
			        switch (id) {
			      	case IDD:
			                AlertDialog.Builder ad = new AlertDialog.Builder(this);
			                ad.setTitle(R.string.soobshenie);
			                ad.setMessage(R.string.money_no);
			                ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
			            	        public void onClick(final DialogInterface dialog, final int arg1) {
			            	         NoMuzik();
			            	         Intent intent_pay = new Intent(Chislo2.this, Pay.class);
			            	         startActivity(intent_pay);
			            	         finish();
			                    }
			                });
			                ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
			                    public void onClick(final DialogInterface dialog, final int arg1) {
			                         // Restarting resets preferences to the name and a money value
			                         // of 100, with no saved secret and no level. It clears the
			                         // history and opens ChisloN.
			                         SharedPreferences.Editor ch0 = mSettings.edit();
			        			     ch0.clear();
			        			     ch0.putString(APP_PREFERENCES_IMJA, imja);
			        			     ch0.putString(APP_PREFERENCES_OCHKO, "100");
			        			     ch0.commit(); // завершаем работу с редактором
			        			     
			        			     dbHelper.getWritableDatabase().delete("mytable", null, null);
			        			 	 dbHelper.close();
			        				 
			                         Intent intent = new Intent(Chislo2.this, ChisloN.class);
					                 finish();
					                 startActivity(intent);
			                    }
			                });
			                // Not cancelable, so the player must pick payment or restart.
			                ad.setCancelable(false);
			                diag = ad.create();
			                break;
			        	case IDD_VICTORY:
			        		 AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
			                 ad2.setTitle(R.string.victory);
			                 ad2.setMessage(R.string.pozdravlenie);
			                 ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			                 public void onClick(final DialogInterface dialog, final int arg1) {
			                	 
			                	 // Victory OK wipes the history, stops music, cancels animations,
			                	 // releases the sound pool and opens Chislo2a.
			                	 dbHelper.getWritableDatabase().delete("mytable", null, null);
  		                    	 dbHelper.close();
  		                    	 
			                	 NoMuzik();
			                	 mon.cancel();
			                	 animationRow.cancel();
			                	  mon2.cancel();
			                	  knopki.cancel();
			                  	 soundPool.release();  
			                  	 
			                	 Intent intent = new Intent(Chislo2.this, Chislo2a.class);
			                	 finish();
			                	 startActivity(intent);
			                   }
			                 });
			                 ad2.setCancelable(false);
			                 diag = ad2.create();
			                 break;
			        	case IDD_PORAGENIE: 
			                 AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
			                 ad3.setTitle(R.string.otvet);
			                 /*Показ загаданного числа*/
			                 switch (attempts)
							 {
							 case 4:
							 ad3.setMessage(chislo);
							 break;
							 case 8:
						     ad3.setMessage(chislo);
							 break;
							 case 12:
							 ad3.setMessage(chislo);
							 break;
							 default:
								 	ad3.setMessage(chislo);
							   }
			                 ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			            		        public void onClick(final DialogInterface dialog, final int arg1) {
			        		        	 // Defeat OK wipes the history, hides input, stops audio
			        		        	 // and animations, then shows the out-of-money dialog.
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
			                 diag = ad3.create();
			                 break;
			        	default:
			                break;
			        	}
			        	return diag;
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
			/*Нажатие кнопки назад со смыслом*/
			  @Override
			public void onBackPressed() {
				      // Back saves and finishes this screen, then opens QuizMenuActivity.
				      Domoi1();
				        Intent intent = new Intent(Chislo2.this, QuizMenuActivity.class);
		                startActivity(intent);
			        }
			
			/*Сохранение игры и закрытие экрана*/
			  public void Domoi1() {
				  	// Saves only a game still in progress with money left, because a win or loss
				  	// has already cleared preferences. It writes the five secret digit strings and
				  	// level "4", then updates the results row with the last score text.
				  	if ( !pobeda && ochki>0 )
				  		{
					  	SharedPreferences.Editor ch0 = mSettings.edit();
					    ch0.putString(CHISLO0, randomIndex1);
					    ch0.putString(CHISLO1, randomIndex2);
					    ch0.putString(CHISLO2, randomIndex3);
					    ch0.putString(CHISLO3, randomIndex4);
					    ch0.putString(CHISLO4, randomIndex5);
					    ch0.putString(APP_PREFERENCES_LEVEL, "4");  //меняем уровень
					    ch0.commit(); // завершаем работу с редактором
					    
					    /*Запись в базу данных результатов*/
					    dbHelper2 = new DBHelper2(this);
					    ContentValues cv2 = new ContentValues();
						// подключаемся к БД
						SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
						cv2.put("yrovenrezalt", "4");  //меняем уровень
						cv2.put("moneyrezalt", scoreText);   //меняем результат
						// обновляем по имени
						db2.update("rezalt", cv2, "namerezalt = ?",
								new String[] { imja });
						dbHelper2.close();
				  		}
					 	// Whatever the state, it stops music, cancels animations, releases the
					 	// sound pool and finishes the activity.
					 	NoMuzik(); /*Отключение фоновой музыки*/
					 	mon.cancel();
					    /*Анимация строки*/
					    animationRow.cancel();
					    mon2.cancel();
					    /*Анимация кнопки*/
					    knopki.cancel();
					    /*Отключение всех звуков*/
					    soundPool.release();   
			    	   finish();
			        }
			  
			  public void AllKnopki(final String NemberKnopka)
					{
				         // Shows again the first of the ten digit buttons whose label equals the
				         // given text; when no label matches, nothing changes.
				         if (b0.getText().toString().equals(NemberKnopka))
						 b0.setVisibility(Button.VISIBLE);
					else if (b1.getText().toString().equals(NemberKnopka))
						 b1.setVisibility(Button.VISIBLE);
					else if (b2.getText().toString().equals(NemberKnopka))
						 b2.setVisibility(Button.VISIBLE);
					else if (b3.getText().toString().equals(NemberKnopka))
						 b3.setVisibility(Button.VISIBLE);
					else if (b4.getText().toString().equals(NemberKnopka))
						 b4.setVisibility(Button.VISIBLE);
					else if (b5.getText().toString().equals(NemberKnopka))
						 b5.setVisibility(Button.VISIBLE);
					else if (b6.getText().toString().equals(NemberKnopka))
						 b6.setVisibility(Button.VISIBLE);
					else if (b7.getText().toString().equals(NemberKnopka))
						 b7.setVisibility(Button.VISIBLE);
					else if (b8.getText().toString().equals(NemberKnopka))
						 b8.setVisibility(Button.VISIBLE);
					else if (b9.getText().toString().equals(NemberKnopka))
						 b9.setVisibility(Button.VISIBLE);
					}
			  
			  /*Готовое решение для нажатия на цифры*/
			  public  View.OnClickListener cifra = new View.OnClickListener() {
						// Takes the tapped button's label as the digit and puts it in the first
						// slot whose cached text equals the empty marker. Slots after the first
						// also require that the digit is not already in chisla, and an accepted
						// button is hidden so it cannot be picked twice. When no slot takes the
						// digit, the message reads Start_G if all five slots are filled and Raznie
						// otherwise.
						public void onClick(final View v) {
							b_new.setVisibility(-1);
							String lolo = ((Button) v).getText().toString();
						      v.setAnimation(knopki);
						      if (c1==".")
								{     
								      chislo1.setText(lolo);
								      chisla.add(lolo);
							    	  proba.setText(""); //Сброс сообщения
									   v.setVisibility(-1);
								}
							else if (c2=="." && !chisla.contains(lolo))
								{   
								      chislo2.setText(lolo);
									  chisla.add(lolo);
									  proba.setText(""); //Сброс сообщения
									  v.setVisibility(-1);
								}
							else if (c3=="." && !chisla.contains(lolo))
								{   
								      chislo3.setText(lolo);
									  chisla.add(lolo);
									  proba.setText(""); //Сброс сообщения
								      v.setVisibility(-1);
								}
							else if (c4=="." && !chisla.contains(lolo))
								{   
								      chislo4.setText(lolo);
									  chisla.add(lolo);
									  proba.setText(""); //Сброс сообщения
									  v.setVisibility(-1);
								}
							else if (c5=="." && !chisla.contains(lolo))
								{   
								      chislo5.setText(lolo);
									  chisla.add(lolo);
									  proba.setText(""); //Сброс сообщения
								      v.setVisibility(-1);
								}
							else 
							{
								if (c1!="." && c2!="." && c3!="." 
											&& c4!="." && c5!=".") proba.setText(R.string.Start_G); 
								else  proba.setText(R.string.Raznie);
							}
							// The cache is refreshed before the fullness check, so the start
							// button appears on the same tap that fills the fifth slot.
							c1 = chislo1.getText().toString();
							c2 = chislo2.getText().toString();
							c3 = chislo3.getText().toString();
							c4 = chislo4.getText().toString();
							c5 = chislo5.getText().toString();
							if (c1!="." && c2!="." && c3!="." 
									&& c4!="." && c5!=".") {
								  b_start.setVisibility(Button.VISIBLE);
							}
							// Re-enables start on every tap, undoing the disable from the previous
							// submission.
							b_start.setEnabled(true);
					    }
	  };  
  
		/**
		 * Opens database "myDB" at version 1 with table mytable, holding one row per submitted
		 * guess and its two counts as text. onUpgrade does nothing, so raising the version would
		 * leave the schema unchanged.
		 */
		class DBHelper extends SQLiteOpenHelper {
		public DBHelper(final Context context) {
		// конструктор суперкласса
		super(context, "myDB", null, 1);
		}
		@Override
		public void onCreate(final SQLiteDatabase db) {
		// создаем таблицу с полями
		db.execSQL("create table mytable ("
						  + "id integer primary key autoincrement,"
						  + "mychislo text,"
						  + "mykorovi text,"
						  + "mybiki text" + ");");
		}
		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
		{}
		}
		
		/**
		 * Opens database "myDB2" with table rezalt, holding name, level and money as text; this
		 * activity only updates rows matched by name and never inserts them.
		 */
		class DBHelper2 extends SQLiteOpenHelper {
		      public DBHelper2(final Context context) {
		     // конструктор суперкласса
		     super(context, "myDB2", null, 1);
		     }
				@Override
		     public void onCreate(final SQLiteDatabase db2) {
		     // создаем таблицу с полями
		     db2.execSQL("create table rezalt ("
		      + "id integer primary key autoincrement,"
		      + "namerezalt text,"
		      + "yrovenrezalt text,"
		      + "moneyrezalt text" + ");");
			}
			@Override
		    public void onUpgrade(final SQLiteDatabase db2, final int oldVersion, final int newVersion)
		    {}
		}
		
		/**
		 * Deletes every row of mytable, ending the current game's stored history.
		 */
		public void onClear() {
		// удаляем все записи
		  		   dbHelper.getWritableDatabase().delete("mytable", null, null);
		                   dbHelper.close();
		}
	/*меню для подсказок*/
		 @Override 
	    	public boolean onCreateOptionsMenu(final Menu menu) {
			         // Inflate the menu; this adds items to the action bar if it is present.
				    getMenuInflater().inflate(R.menu.chislo, menu);
					// The help item carries an intent for Pravila, so selecting it starts that
					// activity when onOptionsItemSelected does not handle the item.
					menu.findItem(R.id.help_menu_item).setIntent(new Intent(this,Pravila.class));
			         return true;
			    }
}
