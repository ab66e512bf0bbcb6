/*
 * Shows the result of a finished puzzle by copying the Time and Moves string extras into two text
 * views. Both the continue button and the back key send the player back to the puzzle menu.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class PuzzleScore extends Activity {
	int noofclicks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		 setContentView(R.layout.puzzlescore);
		 
		 // The launching intent must supply these extras, because getExtras returns null without
		 // any, and a missing key gives null text.
		 Bundle bun=getIntent().getExtras();
		 String totaltimes=bun.getString("Time");
		 String totalmoves=bun.getString("Moves");
		
		 TextView tv=(TextView)findViewById(R.id.accuracy);
		 tv.setText(totaltimes);
		 TextView tv1=(TextView)findViewById(R.id.totclks);
		 tv1.setText(totalmoves);
		 
		 Button newgame=(Button)findViewById(R.id.continuebtn);
		 newgame.setOnClickListener(new OnClickListener() {
			
			 public void onClick(View v) {
				 Intent i=new Intent(PuzzleScore.this,PuzzleLevel.class);
				 // With CLEAR_TOP, if a puzzle menu is already in the task, the activities above
				 // it, this one included, are closed instead of another menu being stacked.
				 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivity(i);
			}
		});
	 }

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i=new Intent(getBaseContext(), PuzzleLevel.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		// The key event is still passed on to the superclass after the menu is started.
		return super.onKeyDown(keyCode, event);
	}
}
