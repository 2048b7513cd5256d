/*
 * Shows a closing screen that greets the saved player with their score while music plays from
 * MyService3. onCreate reads the name and score from the "mysettings" preferences, which Gamer
 * writes when a player is picked. It then animates the top and bottom text and the table rows.
 * When the top text's animation ends, the screen opens QuizMenuActivity, finishes and stops
 * MyService3.
 */
package com.ixbenia.alex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Chislo_finish extends Activity implements OnLoadCompleteListener{
		
	/**
	 * File name and keys must match those in Gamer, because both classes read and write the same
	 * stored values.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_OCHKO = "ochko";
	public static final String APP_PREFERENCES_IMJA = "imja";
	public static final String APP_PREFERENCES_LEVEL = "level";

    SharedPreferences mSettings;
    TextView vic;
	String ochko, imja;
	Animation vrash_anim;
	Animation go_anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chislo_finish);
		startService(new Intent(this, MyService3.class));
		
		vic = (TextView) findViewById(R.id.text_verx2);
		
		 mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
         // The greeting is set only when both the name and level keys exist, and the score falls
         // back to "" if missing; for name "Ann" and score "40" the text is "Ann! " plus the yvas
         // string plus "40".
         if (mSettings.contains(APP_PREFERENCES_IMJA) && mSettings.contains(APP_PREFERENCES_LEVEL)) { 
        	 ochko = mSettings.getString(APP_PREFERENCES_OCHKO,"");
        	 imja = mSettings.getString(APP_PREFERENCES_IMJA,"");
        	 String monet = getResources().getString(R.string.yvas);
        	 vic.setText(imja + "!" +" "+ monet + ochko);
         }
         
         verx = (TextView) findViewById (R.id.text_verx);
 		 niz = (TextView) findViewById (R.id.text_niz);
 		 
 		 verx_anim = AnimationUtils.loadAnimation(this, R.anim.gameverx_anim2);
 		 spinin = AnimationUtils.loadAnimation(this, R.anim.kart_anim2);
 		 
 		// One controller is shared by every row, so each row's children play spinin; each direct
 		// child of the table must be a TableRow or the cast fails.
 		LayoutAnimationController layoutAnimation = 
 				 new LayoutAnimationController(spinin);	
 		  TableLayout tableLayout = (TableLayout) findViewById(R.id.tableLayout_anim);
    	 TableRow tblRow = null;
    	
    	 
    	  for (int i=0; i<tableLayout.getChildCount(); i++) {		
    		  tblRow = (TableRow) tableLayout.getChildAt(i);
    		  tblRow.setLayoutAnimation(layoutAnimation);
    		  }
    			
 		 // The same Animation object drives both views, and its end listener below decides when
 		 // the screen leaves.
 		 verx.startAnimation(verx_anim);
 		niz.startAnimation(verx_anim);
 			
 			verx_anim.setAnimationListener(new AnimationListener() {
 				
 				@Override
 				public void onAnimationStart(Animation animation) {
 					
 				}
 				
 				@Override
 				public void onAnimationRepeat(Animation animation) {
 					
 				}
 				
 				@Override
 				public void onAnimationEnd(Animation animation) {
 					// Opens the menu, closes this screen and then stops the music service started
 					// in onCreate.
 					Intent intent = new Intent(Chislo_finish.this, QuizMenuActivity.class);
 					startActivity(intent);
 					finish();
 					NoMuzik();
 				}
 			});
 			
 
	}
	 
	 /**
	  * Stops MyService3, the service started in onCreate.
	  */
	 public void NoMuzik()
	    {
	    	     	
	    	stopService(new Intent(this, MyService3.class));
	    	
	    }
	    
	 /**
	  * Closes the screen after stopping MyService, then stops MyService3 as well.
	  */
	 @Override
		public void onBackPressed() {
	    	stopService(new Intent(this, MyService.class));
	    	finish();
	    	
	    	NoMuzik();
		}
 

	/**
	 * Required by OnLoadCompleteListener; it does nothing here.
	 */
	@Override
	 public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	     

	}
	  /**
	   * Views and animations assigned in onCreate.
	   */
	  TextView verx;
		TextView niz;
		Animation verx_anim;
		 
		Animation spinin;
}
