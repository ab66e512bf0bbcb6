/*
 * Lets the player edit and store a name, switch a stored yes/no setting with a seek bar, share a
 * download message, and open other screens. onCreate loads the preference keys "setthumb" and
 * "plyname" into the views. The seek bar callback writes "setthumb" back, and the save button
 * writes "plyname". The back key and each navigation button start the next activity and finish
 * this one.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * The activity is its own seek bar listener, so soundOn follows every progress change made on the
 * bar.
 */
public class puzzleoption extends Activity implements OnSeekBarChangeListener{
Button save,home,level,help,Share;
String username,value;
/**
 * Default shared preferences are shared by onCreate, the save handler and onProgressChanged, and
 * are assigned before the bar is moved in code.
 */
SharedPreferences pref=null;
EditText UsernameEdt;
SeekBar bar;

/**
 * Holds "yes" or "no", and is rewritten to "setthumb" on every progress change.
 */
String soundOn= null;

@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
    if (keyCode == KeyEvent.KEYCODE_BACK) {
    	Intent in = new Intent(this,PuzzleLevel.class);
        startActivity(in);
        finish();
    } 


    // The back event is still handed to the superclass after PuzzleLevel has been started.
    return super.onKeyDown(keyCode, event);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.puzzleoption);
   
	// On a display with density 1.5, 8 dip becomes 12 pixels of thumb offset.
	int pixels = convertDipToPixels(8);
    save=(Button)findViewById(R.id.button1);
    UsernameEdt=(EditText)findViewById(R.id.editText1);
    bar = (SeekBar) findViewById(R.id.seekBar1); 
    bar.setOnSeekBarChangeListener(this);
    bar.setThumbOffset(pixels);
    home=(Button)findViewById(R.id.button5);
    level=(Button)findViewById(R.id.button6);
    help=(Button)findViewById(R.id.button8);
    Share=(Button)findViewById(R.id.share);
    pref = PreferenceManager.getDefaultSharedPreferences(this);
    soundOn=pref.getString("setthumb", "");
    // A missing key reads as "", which counts as "yes".
    if(soundOn.equals("")){
       	soundOn="yes";
       	
       }if(soundOn.equalsIgnoreCase("yes"))
       {
       	// The listener is already registered, so if this changes the progress, onProgressChanged
       	// sees 20, which is above 13, and stores "yes".
       	bar.setProgress(20);
       }
    
    username=pref.getString("plyname", "");
    
    if(username.equals("")){
    	UsernameEdt.setText("Player1");
    }else
    {
    	UsernameEdt.setText(username);
    }
    // Puts the cursor after the last character of the name.
    UsernameEdt.setSelection(UsernameEdt.getText().length());
    home.setOnClickListener(new OnClickListener() {
		public void onClick(View v) 
		{
			Intent i = new Intent(puzzleoption.this,MainlauncherActivity.class);
     		startActivity(i);
     		finish();
		}
	});
    level.setOnClickListener(new OnClickListener() {
		public void onClick(View v) 
		{
			Intent i = new Intent(puzzleoption.this,PuzzleLevel.class);
     		startActivity(i);
     		finish();
		}
	});
    help.setOnClickListener(new OnClickListener() {  	
   	 public void onClick(View v) 
        {
        	Intent i = new Intent(puzzleoption.this,puzzlehelp.class);
     		startActivity(i);
     		finish();
        }
   });
    Share.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {

			Intent msg = new Intent(Intent.ACTION_SEND);
			msg.setType("text/plain");
			String applink = "https://play.google.com/store/apps/details?id=com.dratetor.memoryplus";
		
			// The chooser opens on top, and this screen stays open.
			msg.putExtra(Intent.EXTRA_TEXT, "Memo plus,\nDownload this app from here : \n" +applink);
			
		    startActivity(Intent.createChooser(msg, "Share it via"));
		}
	});
    
    save.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v){
			
	    		username = UsernameEdt.getText().toString();
				
				// Empty input is stored as "player1".
				if(username.equals(""))
				{
					username = "player1";
					
				}
				Editor editor = pref.edit();
				editor.putString("plyname",username);
				// commit writes synchronously, so the name is stored before PuzzleLevel starts.
				editor.commit();
		     
		        Intent intent = new Intent(puzzleoption.this,PuzzleLevel.class);
				startActivity(intent);
				finish();
				
			
		}
	});
    
}
/**
 * Multiplies by the display density and truncates, so density 2.625 turns 8 dip into 21 pixels.
 */
private int convertDipToPixels(float dip) {

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    float scale = dm.density;
    int pixels = (int) (dip * scale);
    
    return pixels;
}

@Override
public void onProgressChanged(SeekBar seekBar, int progress,
		boolean fromUser) {
	// Above 13 turns the setting on, below 7 turns it off; in between keeps the last state
	if(progress>13)
	{
		Log.e("on",String.valueOf(progress));
		soundOn="yes";
	}else if(progress<7)
	{
		Log.e("off",String.valueOf(progress));
		soundOn="no";
	}
	// Progress 10 leaves soundOn unchanged, but the value is still committed again.
	Editor editor = pref.edit();
	editor.putString("setthumb",soundOn);
	editor.commit();
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
	
}

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
	
	// The secondary progress marks where the last drag ended.
	seekBar.setSecondaryProgress(seekBar.getProgress());
}
}
