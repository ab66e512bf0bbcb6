/*
 * Shows the memory level list: seven level buttons, with as many unlocked and ticked as the levels
 * count in default preferences, plus home, options, help and share buttons. Each level button gets
 * its own CustomListner, set with its level number and two sizes that grow by one per level.
 * Memory raises the stored count on a win, and this screen reads it again in each onCreate.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;

public class MemoryGame extends Activity {

	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, Share, home, help,
			optionbtn;
	ArrayList<Integer> arr = new ArrayList<Integer>();
	ArrayList<Button> btnArr = new ArrayList<Button>();
	SharedPreferences preferences = null;
	int levels = 0, totalNumbers = 3, totalGames = 3;

	/**
	 * Back opens the launcher and finishes this screen.
	 */
	@SuppressWarnings("deprecation")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, MainlauncherActivity.class);
			startActivity(in);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.levels);

		home = (Button) findViewById(R.id.button8);
		optionbtn = (Button) findViewById(R.id.button9);
		help = (Button) findViewById(R.id.button10);
		Share = (Button) findViewById(R.id.share);

		// layout buttons
		btn1 = (Button) findViewById(R.id.button1);
		// Buttons 2 to 7 start disabled, so they stay locked if the unlock loop below stops early;
		// the first button keeps its state from the layout.
		btn2 = (Button) findViewById(R.id.button2);
		btn2.setEnabled(false);
		btn3 = (Button) findViewById(R.id.button3);
		btn3.setEnabled(false);
		btn4 = (Button) findViewById(R.id.button4);
		btn4.setEnabled(false);
		btn5 = (Button) findViewById(R.id.button5);
		btn5.setEnabled(false);
		btn6 = (Button) findViewById(R.id.button6);
		btn6.setEnabled(false);
		btn7 = (Button) findViewById(R.id.button7);
		btn7.setEnabled(false);

		btnArr.add(btn1);
		btnArr.add(btn2);
		btnArr.add(btn3);
		btnArr.add(btn4);
		btnArr.add(btn5);
		btnArr.add(btn6);
		btnArr.add(btn7);

		// Any exception in this block is swallowed, and buttons not yet reached keep their initial
		// state and get no listener.
		try {
			preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			// On first run the count is stored as 1, so the first level is unlocked and later
			// reads find the key.
			if (!preferences.contains("levels")) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("levels", 1);
				editor.commit();
			}
			levels = preferences.getInt("levels", 1);

			for (int i = 0; i < btnArr.size(); i++) {
				Button btn = btnArr.get(i);
				// Example: a stored count of 3 enables and ticks buttons 1 to 3 and keeps 4 to 7
				// disabled; a count above 7 unlocks all seven.
				if (i < (levels)) {
					btn.setEnabled(true);
					btn.setBackgroundResource(R.drawable.play_btn_bg);
					Drawable d = getResources().getDrawable(R.drawable.tick);
					btn.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
					btn.setPadding(0, 0, 0, 0);
				} else {
					btn.setEnabled(false);
				}

				CustomListner listner = new CustomListner(MemoryGame.this);
				listner.setTotalNumbers(totalNumbers);
				listner.setTotalGames(totalGames);
				// The button at index i receives totalNumbers and totalGames of 3 + i and level
				// number i + 1, so the fourth button gets 6, 6 and 4.
				listner.setLevels(i + 1);
				btn.setOnClickListener(listner);

				totalNumbers++;
				totalGames++;

			}
		} catch (Exception e) {

		}
		
		home.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {


				Intent i = new Intent(MemoryGame.this,MainlauncherActivity.class);
				startActivity(i);
				finish();
				

}
});
		
		//share it button functioning
		
		Share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.setType("text/plain");
				String applink = "https://play.google.com/store/apps/details?id=com.example.memoryplus";
				msg.putExtra(Intent.EXTRA_TEXT, "Memo plus,\nDownload this app from here : \n"+applink);
				msg.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try it Now");
				startActivity(Intent.createChooser(msg, "Share it via"));
				
				
			}
		});
		
		optionbtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				
				
		
					// Options and help replace this screen instead of stacking on it, because it
					// is finished after each start.
					Intent i = new Intent(MemoryGame.this,memooption.class);
					startActivity(i);
					finish();

			}
			});
		
		help.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				
				Intent i = new Intent(MemoryGame.this,Memohelp.class);
				startActivity(i);
				finish();
			}
			});


	}

}
