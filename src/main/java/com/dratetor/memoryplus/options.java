/*
 * Options screen for the numbered level game. It loads the shared "setthumb" toggle and the
 * "plyname" player name into a SeekBar and an EditText. Each bar movement commits the toggle at
 * once, and save commits the name before opening the level screen. The home, level, help and share
 * buttons open the launcher, the level screen and help1to50, or open a share chooser. The back key
 * returns to the level screen.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

public class options extends Activity implements SeekBar.OnSeekBarChangeListener {
	SeekBar bar;
	String value;
	String soundOn=null;
	String username;
	EditText UsernameEdt;
	Button save,home,level,help,Share;
	SharedPreferences pref=null;

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always returns to the level screen and finishes this options screen.
			Intent in = new Intent(options.this,level.class);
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
		setContentView(R.layout.options);
		// 8 dp converted to pixels; on a density 3.0 screen this gives 24 px.
		int px = convertDipToPixels(8);
		save = (Button) findViewById(R.id.button1);
		UsernameEdt = (EditText) findViewById(R.id.editText1);
		bar=(SeekBar) findViewById(R.id.seekBar1);
		bar.setOnSeekBarChangeListener(this);
		bar.setThumbOffset(px);
		home= (Button) findViewById(R.id.button5);	
		level= (Button) findViewById(R.id.button6);			 
		help=(Button) findViewById(R.id.button8);
		Share = (Button) findViewById(R.id.share);

		pref = PreferenceManager.getDefaultSharedPreferences(this);
		soundOn = pref.getString("setthumb", "");
		// A missing preference comes back as "", which is taken to mean sound on.
		if(soundOn.equals(""))
		{
			soundOn="yes";
		}
		// Because the listener is attached before this, moving the bar to 20 calls
		// onProgressChanged and stores "yes".
		if(soundOn.equalsIgnoreCase("yes"))
			bar.setProgress(20);

		username = pref.getString("plyname", "");
		// Shows "Player1" when nothing is stored, without saving it.
		if(username.equals(""))
			UsernameEdt.setText("Player1");
		else
		{
			UsernameEdt.setText(username);
		}

		Editable etext = UsernameEdt.getText();
		UsernameEdt.setSelection(etext.length());

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				// Unlike the other option screens, home here sets no flags, so a new launcher
				// activity is stacked on top of the task.
				Intent i = new Intent(options.this,MainlauncherActivity.class);
				options.this.startActivity(i);
				options.this.finish();
			}
		});	

		level.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(options.this,level.class);
				options.this.startActivity(i);
				options.this.finish();
			}
		});	
		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(options.this,help1to50.class);
				options.this.startActivity(i);
				options.this.finish();
			}
		});


		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				username = UsernameEdt.getText().toString();
				// A blank field is saved as "player1", lowercase.
				if (username.equals("")) {
					username = "player1";
				}
				{
					SharedPreferences.Editor edit = pref.edit();
					edit.putString("plyname", username);
					// Synchronous commit, so the level screen can read the new name straight away.
					edit.commit();
					Intent intent = new Intent(options.this,level.class);
					options.this.startActivity(intent);
					options.this.finish();
				}
			}
		});
		
		Share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent msg=new Intent(Intent.ACTION_SEND);
				 msg.setType("text/plain");
				 String applink =	"https://play.google.com/store/apps/details?id=com.dratetor.memoryplus";
				 msg.putExtra(Intent.EXTRA_TEXT,"Memo plus,"+"\n"+"Download this app from here : "+"\n"+applink );
				 msg.putExtra(Intent.EXTRA_SUBJECT, "Try it Now");
				 startActivity(Intent.createChooser(msg, "Share it via"));
			}
		});
	
	}
	private int convertDipToPixels(float dips)    {
		DisplayMetrics metrics = new DisplayMetrics();
		// MUST call this to update the DisplayMetrics object.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// For example 8 dp at density 2.625 gives 21.0, so 21 px.
		return (int)(dips * metrics.density);
	}
	// The seek bar acts as an on/off toggle; values in between keep the last state.
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// Progress 14 or higher turns sound on and 6 or lower turns it off; values between keep
		// the last state.
		if(progress>13)
		{
			Log.e("on", String.valueOf(progress));	
			soundOn="yes";
		}
		else if(progress<7)
		{
			Log.e("off", String.valueOf(progress));
			soundOn="no";		
		}
		// Stores the current state after every move, including programmatic ones.
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("setthumb", soundOn);
		edit.commit();

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Copies the released position into secondary progress as a visual mark.
		seekBar.setSecondaryProgress(seekBar.getProgress());
	}

}
