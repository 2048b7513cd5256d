/*
 * Shows an opening screen that starts MyService and animates the top and bottom text and the table
 * rows. When the bottom animation ends, it opens QuizMenuActivity and finishes. The time spent on
 * this screen is therefore set by the length of the gameniz_anim animation.
 */
package com.ixbenia.alex;

import android.app.Activity;
import android.content.Intent;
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

public class Games extends Activity implements OnLoadCompleteListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	      setContentView(R.layout.main_games);
	      
	      startService(new Intent(this, MyService.class));
	      
	     
	      verx = (TextView) findViewById (R.id.text_verx);
			 niz = (TextView) findViewById (R.id.text_niz);
			 verx_anim = AnimationUtils.loadAnimation(this, R.anim.gameverx_anim);
			 niz_anim = AnimationUtils.loadAnimation(this, R.anim.gameniz_anim);
			 menu = AnimationUtils.loadAnimation(this, R.anim.row);
			 
			 verx.startAnimation(verx_anim);
			 niz.startAnimation(niz_anim);
			 
			 // Only the bottom animation's end moves on, so the top animation plays only while the
			 // bottom one is still running.
			 niz_anim.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						Intent intent = new Intent(Games.this, QuizMenuActivity.class);
						startActivity(intent);
						finish();
					}
		 });
			 
			 
			 // Each row gets the same layout controller, so its children play kart_anim in turn;
			 // every direct child of the table must be a TableRow for the cast to succeed.
			 spinin = AnimationUtils.loadAnimation(this, R.anim.kart_anim);
			 
			 LayoutAnimationController layoutAnimation = 
					 new LayoutAnimationController(spinin);	
	    	 TableLayout tableLayout = (TableLayout) findViewById(R.id.tableLayout_anim);
	    	 TableRow tblRow = null;
	    	 for (int i=0; i<tableLayout.getChildCount(); i++) {
	    		  tblRow = (TableRow) tableLayout.getChildAt(i);
	    		  tblRow.setLayoutAnimation(layoutAnimation);
	    		  }
	    	 
	   }
	 TextView verx;
	TextView niz;
	Animation verx_anim;
	Animation niz_anim;
	Animation menu;
	 Animation spinin;
	 
	 @Override
	 public void onDestroy() {

	 	super.onDestroy();
		finish();

	 }
	 
	 /**
	  * Stops MyService, the service started in onCreate.
	  */
	 public void NoMuzik()
	    {
	    	     	
	    	stopService(new Intent(this, MyService.class));
	    	
	    }
	    
	/**
	 * Required by OnLoadCompleteListener; it does nothing here.
	 */
	@Override
	 public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	     

	}
}
