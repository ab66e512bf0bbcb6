/*
 * Menu for the matching game: three buttons open GameActivity with "type" set to 1, 2 or 3, and
 * help and options each open their own screen. Each of these finishes this menu. Home returns to
 * the launcher, and share sends a plain-text message through a chooser without leaving. Back also
 * returns to the launcher.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class MatchMainActivity extends Activity {

    Button btn1, btn2, btn3, shareButton, home, option, help;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.matchmain);
        btn1 = (Button) findViewById(R.id.mainfisrst);
        btn2 = (Button) findViewById(R.id.mainsecond);
        btn3 = (Button) findViewById(R.id.mainthird);
        shareButton=(Button) findViewById(R.id.share);
        home=(Button) findViewById(R.id.Playhome);
        option=(Button) findViewById(R.id.Playoption);
        help=(Button) findViewById(R.id.playhelp);
        
        btn1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(MatchMainActivity.this,GameActivity.class);
				// GameActivity receives the chosen variant as an int under "type"; the other two
				// buttons send 2 and 3.
				i.putExtra("type", 1);
				startActivity(i);
				finish();
			}
		});
        
        btn2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(MatchMainActivity.this,GameActivity.class);
				i.putExtra("type", 2);
				startActivity(i);
				finish();
			}
		});
        
        btn3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(MatchMainActivity.this,GameActivity.class);
				i.putExtra("type", 3);
				startActivity(i);
				finish();
			}
		});
        home.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(MatchMainActivity.this,MainlauncherActivity.class);
				// With CLEAR_TOP, a launcher already in the task has the activities above it
				// removed and is brought forward instead of stacking a new copy.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
        shareButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Plain-text share with a subject, sent through a chooser so the user picks the
				// target app; this screen stays open.
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String applink="https://play.google.com/store/apps/details?id=com.example.memoryplus";
				String appname="Memo plus";
				shareIntent.putExtra(Intent.EXTRA_TEXT, appname+",\nDownload this app from here : \n"+applink);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Try it Now");
				startActivity(Intent.createChooser(shareIntent, "Share it via"));
			}
		});
        help.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent i = new Intent(MatchMainActivity.this,matchithelpActivity.class);				
				startActivity(i);
				finish();
			}
		});
        option.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent i = new Intent(MatchMainActivity.this,machitoption.class);				
				startActivity(i);
				finish();
			}
		});
    }
    /**
     * Back starts the launcher and finishes this menu; the event is still passed to the superclass
     * afterwards.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(MatchMainActivity.this, MainlauncherActivity.class);
			startActivity(in);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}
}
