/*
 * Lists saved player results from table rezalt in database myDB2, sorted by name, with an ad
 * banner added above them. Tapping a row replaces every stored preference with that row's name,
 * level and score. It also empties mytable in myDB and opens QuizMenuActivity. The clear button
 * shows a confirmation dialog whose yes answer deletes all results. Back and the exit button both
 * return to the menu.
 */
package com.ixbenia.alex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Gamer extends Activity {
	
		public static final String APP_PREFERENCES = "mysettings";
		public static final String APP_PREFERENCES_OCHKO = "ochko";
		public static final String APP_PREFERENCES_IMJA = "imja";
		public static final String APP_PREFERENCES_LEVEL = "level";


		SharedPreferences mSettings;
		Button btnClear, btnExit;
		
		/**
		 * Parallel arrays indexed by list position: names holds the shown text, while nam, yrov
		 * and mon hold the raw name, level and score of the same row.
		 */
		String[] names;
		String[] nam;
		String[] yrov;
		String[] mon;
		
		 String name_g, yroven_g, money_g;
		/**
		 * Write index into the arrays while reading the cursor; each row advances it by one.
		 */
		Integer i = 0;
		ListView lvMain;
		DBHelper dbHelper;
		DBHelper2 dbHelper2;
		String monet;
		AlertDialog.Builder clear;
	    private AdView adView;
	    public  String ochko, imja, level;
	    /* Your ad unit id. Replace with your actual ad unit id. */
	    public static String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_gamer);
		    // The banner is built in code, appended to mainLayout, and then asked to load an ad.
		    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

	        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
	        layout.addView(adView);
	        adView.loadAd(new AdRequest());
		    
			mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		
		btnClear = (Button) findViewById(R.id.clearTagsButton);
		btnExit = (Button) findViewById(R.id.backTagsButton);

		btnClear.setOnClickListener(dell);
		btnExit.setOnClickListener(ext);
		// Text placed after the score in each list line.
		monet= getResources().getString(R.string.yvas2);
		 // подключаемся к БД
	      dbHelper = new DBHelper(this);
	      dbHelper2 = new DBHelper2(this);
	      
	        // подключаемся к БД
	        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();

	        // делаем запрос всех данных из таблицы rezalt, получаем Cursor
	        Cursor c = db2.query("rezalt", null, null, null, null, null, "namerezalt");
	        // The arrays are sized to the row count, so with no rows they are empty and the list
	        // shows nothing.
	        int count = c.getCount();
	        names= new String[count]; 
	        nam= new String[count]; 
	        yrov= new String[count]; 
	        mon= new String[count]; 
	        
	        // ставим позицию курсора на первую строку выборки
	        // если в выборке нет строк, вернется false
	        if (c.moveToFirst()) {

	          // определяем номера столбцов по имени в выборке
	          int namerezaltIndex = c.getColumnIndex("namerezalt");
	          int yrovenrezaltIndex = c.getColumnIndex("yrovenrezalt");
	          int moneyrezaltIndex = c.getColumnIndex("moneyrezalt");

	          do {
	            // получаем значения по номерам столбцов
	            name_g =  c.getString(namerezaltIndex);
	             yroven_g =  c.getString(yrovenrezaltIndex);
	             money_g =  c.getString(moneyrezaltIndex);
	             
	             nam[i]= name_g;
	             yrov[i]= yroven_g;
	             mon[i]= money_g;
	             // For name "Ann", score "40", level "2" and monet "coins" the line reads
	             // "Ann...40 coins (2)".
	             String obshee =  name_g+"..."+ money_g+" "+monet+ " " +"("+yroven_g +")";
	             names[i] = obshee;
	             i = i + 1;
	             // переход на следующую строку а если следующей нет (текущая последняя),
	              // то false - выходим из цикла
	          } while (c.moveToNext());
	        }
	       
	        c.close();
	        // Closing the helper here is fine because the clear dialog reopens it through
	        // getWritableDatabase.
	        dbHelper2.close();
	  
	        lvMain = (ListView) findViewById(R.id.lvMain);
	    	
	    // создаем адаптер
	    ArrayAdapter<String> a = new ArrayAdapter<String>(this,
	        R.layout.gamer_item, names);
	    // присваиваем адаптер списку
	    lvMain.setAdapter(a);
	    // присвоим обработчик нажатий
	    lvMain.setOnItemClickListener(new OnItemClickListener() {
	      public void onItemClick(AdapterView<?> parent, View view, 
	          int position, long id) {
	       //   сохраним данные в выбранной строке
	        SharedPreferences.Editor editor = mSettings.edit();
	        // Clearing first removes every other key in the file; commit writes synchronously, so
	        // the values are stored before the menu opens.
	        editor.clear();
	        editor.putString(APP_PREFERENCES_IMJA, nam[position]);
	        editor.putString(APP_PREFERENCES_LEVEL, yrov[position]);
	        editor.putString(APP_PREFERENCES_OCHKO, mon[position]);
	        editor.commit();
	        
	        // очищаем таблицу
	        dbHelper.getWritableDatabase().delete("mytable", null, null);
	        dbHelper.close();
	        
	        Intent intent_menu = new Intent(Gamer.this, QuizMenuActivity.class);
			startActivity(intent_menu);
			finish();
	      }
	    });
	  
		
}
		// кнопка назад по умолчанию ...
		public void onBackPressed()
		{
			// Calling finish before startActivity still launches the menu, since finish only marks
			// this activity to close.
			Intent intent_menu = new Intent(Gamer.this, QuizMenuActivity.class);
			finish();
			startActivity(intent_menu);
			
			
			
		}
		 public OnClickListener ext = new OnClickListener(){

		public void onClick(View arg0) {

		Intent intent_menu = new Intent(Gamer.this, QuizMenuActivity.class);
		finish();
		startActivity(intent_menu);

		}
		};

		 
		 /**
		  * Opens the dialog built in onCreateDialog; with this managed dialog API the builder runs
		  * on first show and the dialog is reused afterwards.
		  */
		 public OnClickListener dell = new OnClickListener(){

				public void onClick(View arg0) {
					showDialog(IDD);
					


				}
			};
			/**
			 * Dialog id passed to showDialog; onCreateDialog ignores the id and builds the same
			 * dialog for any value.
			 */
			final private int IDD=0; 
		 @Override	
			protected Dialog onCreateDialog(int arg1) {  
			    clear = new  AlertDialog.Builder(this);
			    clear.setTitle(R.string.soobshenie); 
			    clear.setMessage(R.string.ochistka); 
			    // Yes deletes every saved result, closes the helper and returns to the menu.
			    clear.setPositiveButton(R.string.yes,  new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int arg1) {
			    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
			    db2.delete("rezalt", null, null);  
			    dbHelper2.close();
		 		Intent intent = new Intent(Gamer.this, QuizMenuActivity.class);
		 		finish();
		 		startActivity(intent);
			   
			    }
			    });
			    clear.setNegativeButton(R.string.no, new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int arg1) {
			    dialog.cancel();

			    }
			    });
			    // The dialog cannot be dismissed with back, so the user must answer yes or no.
			    clear.setCancelable(false);
			    return clear.create();

			}
		/**
		 * Returning true makes the inflated menu visible.
		 */
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.gamer, menu);
			return true;
		}
		
		/**
		 * Opens database myDB at version 1; onCreate runs only when the database file does not yet
		 * exist.
		 */
		class DBHelper extends SQLiteOpenHelper {

		    public DBHelper(Context context) {
		      // конструктор суперкласса
		      super(context, "myDB", null, 1);
		    }

		    @Override
		    public void onCreate(SQLiteDatabase db) {
		      // создаем таблицу с полями
		      db.execSQL("create table mytable ("
		          + "id integer primary key autoincrement," 
		          + "mychislo text,"
		          + "mykorovi text,"
		          + "mybiki text);" );
		    }

		    @Override
		    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		    }
		  }
		/**
		 * Opens database myDB2 at version 1; onCreate creates the rezalt table that onCreate of
		 * Gamer reads and the dialog clears.
		 */
		class DBHelper2 extends SQLiteOpenHelper {

		    public DBHelper2(Context context) {
		      // конструктор суперкласса
		      super(context, "myDB2", null, 1);
		    }

		    @Override
		    public void onCreate(SQLiteDatabase db2) {
		      // создаем таблицу с полями
		      db2.execSQL("create table rezalt ("
		          + "id integer primary key autoincrement," 
		          + "namerezalt text,"
		          + "yrovenrezalt text,"
		          + "moneyrezalt text);" );
		    }

		    @Override
		    public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
		    }
		  }

}
