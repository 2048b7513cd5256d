/*
 * Runs level 11 of a safe-cracking game in which the player guesses a three-digit code, each digit
 * 0 to 9, built by new_game or restored from SharedPreferences keys "0", "1" and "2". Digit
 * buttons fill three slots through cifra, and the start listener counts the positions that match
 * (biki), adds a history row with makeTagGUI and stores it in the SQLite table mytable, so
 * onCreate can rebuild the history when the activity is recreated. A full match adds 500 to ochki
 * and leads through the victory dialog to Chislo12; a miss subtracts 100, and a score at or below
 * zero shows the code and then the out-of-money dialog (Pay or restart at Chislo10). The score,
 * player name and level live in the "mysettings" preferences, and the player's row in the rezalt
 * table of a second database is updated with level "11" and the score. Domoi1 runs from back,
 * onStop and onDestroy; it saves an unfinished code, stops the music service, releases the
 * SoundPool and finishes the activity.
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

@SuppressLint("UseSparseArrays") public class Chislo11 extends Activity 
{
   public static final String CHISLO0 = "0";       //ключи SharedPreferences
   public static final String CHISLO1 = "1";
   public static final String CHISLO2 = "2";
   /**
    * Starting score; onCreate replaces it with the saved score when the "ochko" key exists, and
    * each guess changes it by +500 or -100.
    */
   public Integer ochki = 100;                      // определение числа очков
   /**
    * Counts Start presses during this activity instance only; it is not persisted and is used to
    * restart the music at the 4th, 8th and 12th miss.
    */
   public Integer attempts=0;                           // определение количества попыток на уровне
   /**
    * 0 means sounds on; stop_muzik toggles it, and it gates the win and miss sound effects and the
    * music restarts in start.
    */
   public Integer muz=0;                            // флаг отключения музыки и звуков
   private  Animation animationRow;                 //анимация выпадения кнопок
   private  Animation knopki;                       // анимация нажатия на цифры
   /**
    * These ids are the keys under which the loaded samples go into soundPoolMap, and the same
    * values are passed to soundPool.play.
    */
   int soundID1 = 1;     				            //музыка победы
   int soundID2 = 2;                                //музыка проигрыша
   SoundPool soundPool;                             //звукэффектов
   HashMap<Integer, Integer> soundPoolMap; 	        // мап идентификаторов звукэффектов
   /**
    * Built from the three secret digits in start, e.g. 4, 0, 7 gives "407", and used as the
    * message of the loss dialog.
    */
   private String chislo;                           //загаданное число для сообщения
   /**
    * Number of positions, 0 to 3, where the guessed digit equals the secret digit; reset to 0 at
    * each Start press.
    */
   private int biki=0;                              //определение количества совпадений 10-ных цифр загаданного числа и придуманого пользователем
   
   private TextView chislo1;                       // определение пользовательских данных
   private TextView chislo2;
   private TextView chislo3;
   private TextView chislo_x;
   private TextView tochno;
   private TextView scoreView;                         //определение очков
   private TextView podskazka;                      //определение подсказки
   private ImageView kartina;                       //изображение сейфа
   private ImageView money;                         //изображение монеты при проигрыше
   private ImageView money2a;                       //изображение монеты при выигрыше
   private  Animation scale;                        //анимация пульсации подсказки
   private  Animation mon;                          //анимация монеты при выигрыше
   private  Animation mon2;                         //анимация монеты при проигрыше
   private String scoreText;
   private LinearLayout queryTableLayout;           // определение контейнера для строк, которые будут динамически добавляться
   private LayoutInflater inflater;                 // объект LayoutInflater используется для формирования строк
   private TableRow row2;                           // определение GUI-компонентов
   private TextView proba; 
        // цифры
   private Button b0;                               // кнопка 0
   private Button b1;                               // кнопка 1
   private Button b2;                               // кнопка 2
   private Button b3;                               // кнопка 3
   private Button b4;                               // кнопка 4
   private Button b5;                               // кнопка 5
   private Button b6;                               // кнопка 6
   private Button b7;                               // кнопка 7
   private Button b8;                               // кнопка 8
   private Button b9;                               // кнопка 9
        //шифр
   private String c1;                               // первая цифра шифра
   private String c2;                               // вторая цифра шифра
   private String c3;                               // третья цифра шифра
        // комманды
   private Button b_remove;                         // кнопка "назад"
   private Button b_start;                          // кнопка "ввод"
   private Button b_new;                            // кнопка новая игра
   private Button stop;                             // кнопка "стоп"
   private Button p1;                               // кнопка подсказки
        //случайное значение сейфов
   private int rand1;
   private int rand2;
   private Random random;
   /**
    * Digits of the current guess as strings, in entry order, so index i lines up with slot i; the
    * remove handler drops entries by index from the end.
    */
   private List<String> chisla;
   /**
    * The three secret digits in slot order; filled by new_game or restored from preferences in
    * onCreate.
    */
   private List<Integer> secretDigits;
        //определение рандома
   private int randomIndex;
   /**
    * String forms of the secret digits; Domoi1 saves them under CHISLO0..CHISLO2 and start joins
    * them into chislo.
    */
   private String randomIndex1;
   private String randomIndex2;
   private String randomIndex3;
        //подсказка для очка
   private String random_string;
   //диалоги
   AlertDialog.Builder ad;                          //диалоги и их идентификаторы
   AlertDialog.Builder ad2;
   /**
    * Ids passed to showDialog and matched in onCreateDialog: out of money, victory and loss.
    */
   private final int IDD = 0;
   private final int IDD_VICTORY = 1;
   private final int IDD_PORAGENIE=2;
   /**
    * Set to true after a win so that Domoi1 does not save the solved code back into preferences.
    */
   Boolean pobeda=false;                           // признак победы на уровне
        //настройки
   public static final String APP_PREFERENCES = "mysettings"; //файл настроек
   SharedPreferences mSettings;                     // определение настроек
   public static final String APP_PREFERENCES_IMJA = "imja";//имя пользователя
   public static final String APP_PREFERENCES_OCHKO = "ochko";//очки пользователя
   public static final String APP_PREFERENCES_LEVEL = "level";//уровень пользователя   
   private  String imja;                             // определение имени из настроек
   DBHelper2 dbHelper2;                             // определение БД "Таблица результатов игроков"
   /**
    * Second preferences file; only the restart branch of the out-of-money dialog reads its "all"
    * key, which becomes the new score.
    */
   public static final String APP_PREFERENCES2 = "mysettings2"; //файл настроек таблицы результатов
   public static final String APP_PREFERENCES_TYR1 = "all";   
   SharedPreferences mSettings2;                    //файл настроек таблицы результатов
   DBHelper3 dbHelper3;
   /**
    * Holds the row most recently inflated by makeTagGUI; each call overwrites it.
    */
   View newTagView;
   public Chislo11() 
   
   {
       super();
   } 
                 
   /**
    * Binds every view, loads animations and sounds, then restores the saved score and code,
    * rebuilds the guess history from mytable and writes the current level and score into the
    * player's rezalt row.
    */
   @SuppressLint("UseSparseArrays") @Override
   protected void onCreate(Bundle savedInstanceState) 
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_chislo11);
      
      queryTableLayout = (LinearLayout) findViewById(R.id.queryTableLayout);
      
      inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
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
        money= (ImageView) findViewById(R.id.image_monet);
        money2a = (ImageView) findViewById(R.id.image_monet2);
        mon = AnimationUtils.loadAnimation(this, R.anim.money);
        mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
        // When the winning-coin animation ends, the coin image is hidden again.
        mon.setAnimationListener(new Animation.AnimationListener()
        {
    	@Override
		public void onAnimationStart(Animation animation){}    	
    	@Override 
		public void onAnimationRepeat(Animation animation){}    	
    	@Override 
		public void onAnimationEnd(Animation animation)
    	{
    		money2a.setVisibility(-1);
    	}});    
        animationRow = AnimationUtils.loadAnimation(this, R.anim.row);                                         // создание анимации выпадения строки
        scale = AnimationUtils.loadAnimation(this, R.anim.scale);                                              //создание анимации пульсации подсказки
        knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);                                          //создание анимации нажатия кнопок               
        p1 = (Button) findViewById(R.id.Button_p1);
      //присвоение обработчика всем цифровым кнопкам 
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
        // цифры
        chislo1 = (TextView) findViewById(R.id.minus0);
        chislo2 = (TextView) findViewById(R.id.minus1);
        chislo3 = (TextView) findViewById(R.id.minus2);
        podskazka = (TextView) findViewById(R.id.text_podskazka);
        proba=(TextView) findViewById(R.id.textView_proba);
        // Up to four sounds can play at once on the music stream; the two loaded samples are the
        // win and miss effects.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);                                              //звуковой пул для проигрывания звукэффектов
        soundPoolMap = new HashMap<Integer,Integer> ();                                                                 // загрузка звуков победы и проигрыша
        soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
        soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
    
        // A "." in a slot means empty; cifra, the remove handler and start all test for this
        // marker.
        chislo1.setText(".");
        chislo2.setText(".");
        chislo3.setText(".");
        //очки
        scoreView = (TextView) findViewById(R.id.textView_time);
        //Вызов собитий на кнопки
        b_start.setOnClickListener(start);
        b_new.setOnClickListener(new_game);
        // Запускаем генератор случайных чисел
        b_new.setText(R.string.nachalo);
        random = new Random();               
        secretDigits = new ArrayList<Integer>();  
        chisla= new ArrayList<String>();                                                                            //массив для цифр
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);                                    //загрузка файла с настройками
        // Player name; it selects the rezalt row to update and is written back whenever the
        // preferences are cleared.
        imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
        proba.setText(getResources().getString(R.string.m_100_500));
        // Removes the last entered digit: slot 3 if filled, else slot 2, else slot 1, which also
        // empties the whole list. Slot 3 being filled means three list entries exist, so remove(2)
        // hits the last one. Afterwards c1..c3 are refreshed and Start is hidden, so an incomplete
        // guess cannot be submitted.
        b_remove.setOnClickListener(new View.OnClickListener() 
        {
        @Override
		public void onClick(View v) 
        {
        	v.setAnimation(knopki);
        	if (chislo3.getText().toString() != ".")
        		{
        		chislo3.setText(".");
        		chisla.remove(2);
        	    }       	
        		else 
        		if (chislo2.getText().toString() != ".")
            		{
            		chislo2.setText(".");
            		chisla.remove(1);
                    }       	
            		else 
            			{
            			chislo1.setText(".");
            			chisla.clear();
                        }            		
        		c1 =chislo1.getText().toString();
        		c2 =chislo2.getText().toString();
        		c3 =chislo3.getText().toString();
                b_start.setVisibility(-1);
        }});        
        p1.setOnClickListener(p_1);
        // Restores the saved score; parseInt throws NumberFormatException if the stored text is
        // not an integer. The level key is then set to "11".
        if (mSettings.contains(APP_PREFERENCES_OCHKO))
        {
            scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));                                              //загрузка кнопки с числом  
            scoreText=scoreView.getText().toString();                                                                          //перевод кнопки в строку
            ochki=Integer.parseInt(scoreText);                                                                              //перевод строки в число
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putString(APP_PREFERENCES_LEVEL, "");
            editor.putString(APP_PREFERENCES_LEVEL, "11");
            editor.commit();
        }
        // A non-empty saved first digit means a game was left unfinished: the three digits are
        // restored, the entry row and hint are shown, and the slots are reset to empty.
        // Integer.valueOf throws if a stored digit is not numeric.
        if (mSettings.contains(CHISLO0) && mSettings.getString(CHISLO0, "")!=""                                         //условие по сохранению игры
           )
        {
        	//загрузка сохранённого шифра из настроек
    	    Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0, ""));
    	    secretDigits.add(w0);
    	    Integer w1 = Integer.valueOf(mSettings.getString(CHISLO1, ""));
    	    secretDigits.add(w1);
    	    Integer w2 = Integer.valueOf(mSettings.getString(CHISLO2, ""));
    	    secretDigits.add(w2);           
        	b_remove.setVisibility(Button.VISIBLE);
        	row2.setVisibility(TableRow.VISIBLE);row2.setEnabled(true);
            p1.setVisibility(Button.VISIBLE);
            p1.setEnabled(true);
            // The restored digits must also go into randomIndex1..3 and rand1/rand2, because
            // start, the hint and Domoi1 read those fields rather than secretDigits.
            randomIndex1=secretDigits.get(0).toString();
            randomIndex2=secretDigits.get(1).toString();             
            randomIndex3=secretDigits.get(2).toString();
            rand1 = secretDigits.get(0);
            rand2 = secretDigits.get(1);
            chislo1.setText(".");
            chislo2.setText(".");
            chislo3.setText(".");
            c1 =chislo1.getText().toString();
            c2 =chislo2.getText().toString();
            c3 =chislo3.getText().toString();
        }
        else 
        {
            // With no saved code only the new-game button is offered, so new_game must run before
            // any guess.
            b_new.setVisibility(Button.VISIBLE);
        }
        // Replays every stored guess row in insertion order, so the history list survives the
        // activity being recreated; the columns are found by name.
        dbHelper3= new DBHelper3(this);
        SQLiteDatabase db = dbHelper3.getWritableDatabase();        
        Cursor c = db.query("mytable", null, null, null, null, null, null); // делаем запрос всех данных из таблицы mytable, получаем Cursor                       
        if (c.moveToFirst()) // ставим позицию курсора на первую строку выборки                
        { 
        // определяем номера столбцов по имени в выборке
         int mychisloIndex = c.getColumnIndex("mychislo");
         int mybikiIndex = c.getColumnIndex("mybiki");
         do
         {              
          makeTagGUI(c.getString(mychisloIndex), c.getString(mybikiIndex));
         }while (c.moveToNext()); 
        }
         c.close();
         dbHelper3.close();
        // Writes level "11" and the score into the rezalt row whose name equals imja; scoreText
        // holds the loaded score only when the "ochko" key existed. An update that matches no row
        // changes nothing.
        dbHelper2 = new DBHelper2(this);                                                                                 //запуск таблицы рекордов
        ContentValues cv2 = new ContentValues();        
        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();        
        cv2.put("yrovenrezalt", "11");
        cv2.put("moneyrezalt", scoreText);        
        db2.update("rezalt", cv2, "namerezalt = ?", new String[]{imja});        
        dbHelper2.close();
    }
   //диалоги
   protected Dialog onCreateDialog(int id) 
    {
        Dialog dialog = null;
        switch(id) 
        {
          // Out-of-money dialog: the positive button stops the music and opens Pay; the negative
          // one restarts from Chislo10.
          case IDD:                       
              // создаем адресованный диалог
              AlertDialog.Builder ad = new AlertDialog.Builder(this);
              // заголовок
              ad.setTitle(R.string.soobshenie);
              // сообщение
              ad.setMessage(R.string.money_no2);
              // кнопка положительной реакции
              ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() 
              {
              public void onClick(DialogInterface dialog, int which) 
              {	  
                  NoMuzik();
                  Intent intent_pay = new Intent(Chislo11.this, Pay.class);
                  startActivity(intent_pay);
                  Chislo11.this.finish();
              }
              });
              // кнопка негативного ответа
              ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener()
              {
            	public void onClick(DialogInterface dialog, int which)
                {           
            	  	// Restart: the main preferences are cleared, keeping only the name and the
            	  	// score read from the second file's "all" key, which also drops any saved
            	  	// code; the guess history table is emptied before Chislo10 starts.
            	  	mSettings2 = getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE);//новый файл настроек
                	String mon1 = mSettings2.getString(APP_PREFERENCES_TYR1, "");                	
                	SharedPreferences.Editor ch0 = mSettings.edit();
                	ch0.clear();
                	ch0.putString(APP_PREFERENCES_IMJA, imja);
                	ch0.putString(APP_PREFERENCES_OCHKO, mon1);
                	ch0.commit();                	
                	dbHelper3.getWritableDatabase().delete("mytable",null,null);
                    dbHelper3.close();
                	finish(); Intent intent = new Intent(Chislo11.this, Chislo10.class);startActivity(intent);        	    
                }
              });
              // Not cancelable, so the player must pick one of the two buttons and back cannot
              // dismiss it.
              ad.setCancelable(false);
              dialog = ad.create();
              break;
              // соообщение о коректном ответе
          case IDD_VICTORY:
              AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
              ad2.setTitle(R.string.victory);
              // сообщение
              ad2.setMessage(R.string.pozdravlenie);
              // кнопка положительной реакции
              ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() 
              {
                  public void onClick(DialogInterface dialog, int which)
                  {
                	  dbHelper3.getWritableDatabase().delete("mytable",null,null);
                      dbHelper3.close();
                	  NoMuzik();
                	  mon.cancel(); animationRow.cancel(); mon2.cancel();   knopki.cancel();
                	  soundPool.release();                	  
                      Intent intent = new Intent(Chislo11.this, Chislo12.class);
                      Chislo11.this.finish();
                      startActivity(intent);                      
                  }
              });
              ad2.setCancelable(false);
              dialog=ad2.create();
              break;
              // сообщение о не коректном ответе
          case IDD_PORAGENIE: 
            AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
            ad3.setTitle(R.string.otvet);  
            // сообщение
            ad3.setMessage(chislo);
            // кнопка положительной реакции
            ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() 
            {
            public void onClick(DialogInterface dialog, int which) 
            { 
            	row2.setVisibility(-1);
            	row2.setEnabled(false);
            	dbHelper3.getWritableDatabase().delete("mytable",null,null);
                dbHelper3.close();
            	NoMuzik();
                mon.cancel(); animationRow.cancel(); mon2.cancel(); knopki.cancel();
                soundPool.release();                
            	showDialog(IDD);
            }
            });
            ad3.setCancelable(false);
            dialog=ad3.create();
          break;
        }
    return dialog;
   }

        //ПРИ НАЖАТИИ НА НАЗАД(кнопка телефона) ВОЗВРАЩАЕТ В МЕНЮ УРОВНЕЙ    
        //метод onBackPressed
        public void onBackPressed() 
        {
        	Domoi1();
        	Intent intent = new Intent(this,QuizMenuActivity.class);// переход в QuizMenuActivity	
            startActivity(intent);         
    
        }
        
        /**
         * Handles one submitted guess; it is only reachable when all three slots are filled, so
         * chisla has three entries.
         */
        public View.OnClickListener start = new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {  
            	// Disabled until the next digit press re-enables it in cifra.
            	b_start.setEnabled(false);
                attempts +=1;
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
                // Only exact positions count: secret 4,0,7 and guess 4,7,0 give biki = 1, because
                // the 0 and 7 are in the wrong places.
                for (int i=0; i<=2;i++)
                {
                	String ww1 = secretDigits.get(i).toString();
                    String ww2 = chisla.get(i).toString();
                    if (ww1.equals(ww2))                    
                    {                        
                    	biki +=1;
                    }
                }
                chislo=randomIndex1+randomIndex2+randomIndex3;
                { 
                b_start.setVisibility(-1);
                // The guess row is shown and the same guess and match count are inserted into
                // mytable, so onCreate can rebuild this list later.
                makeTagGUI((c1+c2+c3), Integer.toString(biki));
                //ЗАГРУЗКА В БД
                ContentValues cv = new ContentValues();
                String mychislo=c1+c2+c3;
                String mybiki=Integer.toString(biki);
                SQLiteDatabase db3=dbHelper3.getWritableDatabase();
                cv.put("mychislo", mychislo);
                cv.put("mybiki", mybiki);                                
                db3.insert("mytable", null, cv);                
                dbHelper3.close();
                }
                // A full match wins the level: the safe image changes, the entry row is hidden and
                // the score goes up by 500, e.g. 100 to 600.
                if (biki==3)
                {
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
            	 if (muz==0)
            	 {
                    AudioManager mgrAudio = (AudioManager) getSystemService(AUDIO_SERVICE);
                    float curVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);                          
                    // Plays at the current music volume as a fraction of the maximum, e.g. 6 of 15
                    // gives 0.4 for each channel.
                    float leftVolume = curVolume / maxVolume;
                    float rightVolume = curVolume / maxVolume;
                    int priority = 1;
                    int noLoop = 0;
                    float normalPlaybackRate = 1f;                   
                    soundPool.play(soundID1, leftVolume, rightVolume, priority, noLoop, normalPlaybackRate);}
                 // Clearing first drops the saved code keys, so a later onCreate starts fresh;
                 // only the score, name and next level "12" remain.
                 SharedPreferences.Editor ch0 = mSettings.edit();
                 ch0.clear();                 
                 scoreText=scoreView.getText().toString();  
                 ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
                 ch0.putString(APP_PREFERENCES_IMJA, imja);
                 ch0.putString(APP_PREFERENCES_LEVEL, "12");
                 ch0.commit();          
                 // Set before the victory dialog so that Domoi1, which runs when the activity
                 // stops, skips saving the code; onClear empties the history table.
                 pobeda=true;
                 onClear();               
                 showDialog(IDD_VICTORY);                 
                }
                else 
                { 
                	if(muz==0)
                	{
                    AudioManager mgrAudio2 = (AudioManager) getSystemService(AUDIO_SERVICE);
                    float curVolume2 = mgrAudio2.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume2 = mgrAudio2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);                          
                    float leftVolume2 = curVolume2 / maxVolume2;
                    float rightVolume2 = curVolume2 / maxVolume2;
                    int priority2 = 1;
                    int noLoop2 = 0;
                    float normalPlaybackRate2 = 1f;                    
            	    soundPool.play(soundID2, leftVolume2, rightVolume2, priority2, noLoop2, normalPlaybackRate2);}
                    money.setVisibility(ImageView.VISIBLE);
                    money.startAnimation(mon2); 
                    // Each miss costs 100; starting from 100, the first miss reaches 0 and ends
                    // the level.
                    ochki=ochki-100;
                    proba.setText("-100$!");
                    // The music service is restarted after the 4th, 8th and 12th attempt while
                    // sounds are on.
                    if ((attempts==4||attempts==8||attempts==12)&&muz==0) {Muzik();}
                 // Score at or below zero: the controls are hidden, preferences keep only score,
                 // name and level "11", the rezalt row is updated and the loss dialog is shown.
                 if (ochki<=0)
                 {              	
              	b_start.setVisibility(-1);
              	b_remove.setVisibility(-1);
              	b_new.setVisibility(Button.VISIBLE);              	
                p1.setEnabled(false);
                row2.setVisibility(-1);row2.setEnabled(false);
                    SharedPreferences.Editor ch0 = mSettings.edit();
                    ch0.clear();                     
                    scoreText = Integer.toString(ochki);                      
                    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
                    ch0.putString(APP_PREFERENCES_IMJA, imja);
                    ch0.putString(APP_PREFERENCES_LEVEL, "11");
                    ch0.commit();                    
                    ContentValues cv2 = new ContentValues();        
                    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();        
                    cv2.put("yrovenrezalt", "11");
                    cv2.put("moneyrezalt", scoreText);        
                    db2.update("rezalt", cv2, "namerezalt = ?", new String[]{imja});        
                    dbHelper2.close();
                     showDialog(IDD_PORAGENIE);
                 }
                 scoreView.setText(Integer.toString(ochki));               
                }
                // This runs after every attempt, win or miss, so the stored score follows whatever
                // scoreView shows at this point.
                SharedPreferences.Editor ch0 = mSettings.edit();
                scoreText=scoreView.getText().toString();
                ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
                ch0.commit();
                // Slots, their mirrors and the guess list are reset for the next guess.
                chislo1.setText(".");
            	chislo2.setText(".");
            	chislo3.setText(".");
            	c1 =chislo1.getText().toString();
            	c2 =chislo2.getText().toString();
            	c3 =chislo3.getText().toString();
                chisla.clear();                
            }
        };
    //подсказка для очка
    public View.OnClickListener p_1 = new View.OnClickListener() 
	{
       @Override
       public void onClick(View view) 
       {
           // Hint: the sum of the first two secret digits, e.g. 3 and 8 give "11"; the label is
           // reset to the resource text before appending, so repeated presses do not stack sums.
           random_string = String.valueOf(rand1+rand2);
           podskazka.setText(R.string.sum12);
           String get = podskazka.getText().toString();
           podskazka.setText(get+" "+random_string);

       }
       };
    //остановка музыки
    public View.OnClickListener stop_muzik = new View.OnClickListener() {
            @Override
            public void onClick (View v) {
               // Toggles between sound on (muz 0) and off (muz 1), stopping or starting the music
               // service and swapping the button icon.
               if (muz==0)
               {
                    NoMuzik();
                    muz=1;
                    stop.setBackgroundResource(R.drawable.zvyk2);
               }
               else
               {
                  Muzik();muz=0;
                  stop.setBackgroundResource(R.drawable.zvyk1);
               }
            }
         };
    //обработчики событий нажатий виртуальных кнопок
        public View.OnClickListener cifra = new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // Entering a digit hides the new-game button; the digit is taken from the pressed
                // button's label.
                b_new.setVisibility(-1);
                String lolo = ((Button) v).getText().toString();
                v.setAnimation(knopki);
            // Fills the first empty slot in order 1, 2, 3; when all three are filled, the press
            // only shows the Start_G prompt.
            if (c1==".")
            { 
            	chislo1.setText(lolo);
            	chisla.add(lolo);
            	proba.setText("");
            }
            else
            if (c2==".")
            {
            	chislo2.setText(lolo);
            	chisla.add(lolo);
            	proba.setText("");
            }
            else
            if (c3==".")
            {
            	chislo3.setText(lolo);
            	chisla.add(lolo);
            	proba.setText("");
            }
            else
            if (c1!="."&&c2!="."&&c3!=".")
            	{
            	 proba.setText(R.string.Start_G);
                };
                // c1..c3 are re-read after the change so that the next press and the Start check
                // see the current slots.
                c1 =chislo1.getText().toString();
                c2 =chislo2.getText().toString();
                c3 =chislo3.getText().toString();                          	             	
                // Start is shown only when all three slots hold digits.
                if (c1!="."&&c2!="."&&c3!=".")
		            	{
		            	b_start.setVisibility(Button.VISIBLE);
                        }                
            	// Re-enables Start, which start disabled on the previous submission.
            	b_start.setEnabled(true);
            }            
        };
        public View.OnClickListener new_game = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            { 
                // Starts a new round: shows the entry row, clears the old code and guess, and
                // draws a new code.
                v.setAnimation(knopki);
                row2.setVisibility(TableRow.VISIBLE);row2.setEnabled(true);
                row2.setAnimation(animationRow);
        	    secretDigits.clear();
        	    chisla.clear();
        	    biki=0;
                kartina.setImageResource(R.drawable.my_safe1_zol);
                chislo1.setText(".");
                chislo2.setText(".");
                chislo3.setText(".");
        	    c1 = chislo1.getText().toString();
        	    c2 =chislo2.getText().toString();
        	    c3 =chislo3.getText().toString();
        	    // Each digit is drawn on its own from 0 to 9, so repeats are possible, e.g. 5, 5,
        	    // 2.
        	    for (int digitCounter = 1; digitCounter <= 3; digitCounter++)
        	    { 
        	    randomIndex=random.nextInt(10);
                secretDigits.add(randomIndex);
        	    }
        	    rand1 = secretDigits.get(0);
        	    rand2 = secretDigits.get(1);
                randomIndex1=secretDigits.get(0).toString();
                randomIndex2=secretDigits.get(1).toString();
                randomIndex3=secretDigits.get(2).toString();
                // With money left the remove and hint buttons become available; otherwise the
                // out-of-money dialog opens instead.
                if (ochki>0)
                {
              	b_remove.setVisibility(Button.VISIBLE);
              	b_new.setVisibility(-1);
                p1.setEnabled(true);
              	p1.setVisibility(Button.VISIBLE);
                p1.setAnimation(scale);
                }
            else
            {
           	//Критерии проигры на уровне    
            	showDialog(IDD);
            }            
             //очистка таблицы попыток в БД
            dbHelper3.getWritableDatabase().delete("mytable",null,null);
            dbHelper3.close();    
            //очистка всех видимых надписей на экране
            queryTableLayout.removeAllViews();
            queryTableLayout.clearDisappearingChildren();
            }
        };
        @Override
        protected void onStop ()
        {
            // Both onStop and onDestroy call Domoi1, so leaving the screen saves state and
            // finishes the activity.
            super.onStop();
            Domoi1();
        }
        @Override
        protected void onDestroy()
        {
             super.onDestroy();
             Domoi1();
        }
    /**
     * Saves the unfinished code under CHISLO0..CHISLO2 and writes the score to rezalt, but only if
     * the level was not won and the score is positive. It then stops music, cancels animations,
     * releases the SoundPool and finishes.
     */
    public void Domoi1()
    {
    	if (!pobeda&&ochki>0){
    		SharedPreferences.Editor ch0 = mSettings.edit();
            ch0.putString(CHISLO0, randomIndex1);
            ch0.putString(CHISLO1, randomIndex2);
            ch0.putString(CHISLO2, randomIndex3);
            ch0.putString(APP_PREFERENCES_LEVEL, "11");                
            ch0.commit();
            dbHelper2 = new DBHelper2(this);                                                          //запуск таблицы рекордов
            ContentValues cv2 = new ContentValues();        
            SQLiteDatabase db2 = dbHelper2.getWritableDatabase();        
            cv2.put("yrovenrezalt", "11");
            cv2.put("moneyrezalt", scoreText);        
            db2.update("rezalt", cv2, "namerezalt = ?", new String[]{imja});        
            dbHelper2.close();
    	}        
    	 NoMuzik();
    	  mon.cancel(); animationRow.cancel(); mon2.cancel();   knopki.cancel();
    	  soundPool.release();
    	  finish();
    }
    
    /**
     * Inflates one history row with queryTableLayout as parent for layout parameters but without
     * attaching, then adds it; tag1 is the guess and tag3 the match count.
     */
    private void makeTagGUI(String tag1, String tag3) 
    {
      // объект LayoutInflater используется для формирования строк по XML-шаблону
      // popitki.xml
      newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);
      // получаем TextView для CHISLO 
      chislo_x = (TextView) newTagView.findViewById(R.id.textView_chislo_x);
      // настраиваем TextView
      chislo_x.setText(tag1);
      tochno = (TextView) newTagView.findViewById(R.id.textView_tochno);
      tochno.setText(tag3);      
      queryTableLayout.addView(newTagView);
    }

    /**
     * Music runs in MyService2: Muzik starts it and NoMuzik stops it.
     */
    public void Muzik ()
    {
    startService(new Intent(this, MyService2.class));
    }
    public void NoMuzik ()
    {
    stopService(new Intent(this, MyService2.class));
    }
    /**
     * Empties the guess history table.
     */
    public void onClear()
    {
    	dbHelper3.getWritableDatabase().delete("mytable",null,null);
        dbHelper3.close();
    }
    
    //-----------------------файлы настроек----------------------------------------------------
	//создание классов для создания и удаления,загрузки таблицы, имени из настроек чтобы внести в таблицу
	class DBHelper3 extends SQLiteOpenHelper 
	{                
		/**
		 * Opens database "myDB" at version 1; onCreate builds mytable only when the database file
		 * is first created.
		 */
		public DBHelper3(Context context) 
		{
		// конструктор суперкласса                
			super(context, "myDB", null, 1);        
		}        
		@Override        
		public void onCreate(SQLiteDatabase db3) 
		{                
		// создаем таблицу с полями                
		db3.execSQL("create table mytable ("                        
					+ "id integer primary key autoincrement,"     
					+ "mychislo text,"     
					+ "mybiki text" + ");");
		}        
		@Override        
		public void onUpgrade(SQLiteDatabase db3, int oldVersion, int newVersion) 
		{
			}
	}
	
    /**
     * Opens "myDB2" holding the results table rezalt, with name, level and money as text; this
     * activity only updates existing rows in it.
     */
    class DBHelper2 extends SQLiteOpenHelper
    {              
    	public DBHelper2(Context context) 
    		{                
    		// конструктор суперкласса                
    		super(context, "myDB2", null, 1);        
    		}              
    	@Override        
    	public void onCreate(SQLiteDatabase db2) 
    	{                
    	// создаем таблицу с полями                
    	db2.execSQL("create table rezalt ("                                        
    				+ "id integer primary key autoincrement,"       
    				+ "namerezalt text,"    
    				+ "yrovenrezalt text,"    
    				+ "moneyrezalt text" 
    				+ ");");        
    	} 
        @Override        
        public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion)
        {
        }
}
	/**
	 * Adds the options menu; the help item carries an intent, so selecting it opens the rules
	 * screen Pravila.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	// Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.chislo, menu);
    	//получение доступа к пункту меню с идентификатором 
    	MenuItem helpopt2 = menu.findItem(R.id.help_menu_item);
    	helpopt2.setIntent(new Intent(this,Pravila.class));
    return true;
    }
}
