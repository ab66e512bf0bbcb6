/*
 * Help screen for the match game. It has four buttons: home opens the launcher, level opens
 * MatchMainActivity and option opens the match options screen; each of these finishes this screen
 * after starting the next one. Share opens a chooser with a download link. The back key also
 * returns to MatchMainActivity rather than to whatever screen came before.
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

public class matchithelpActivity extends Activity {

	Button home,level,option, Share;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.matchithelp);

		home = (Button) findViewById(R.id.Playhome);   
		option = (Button) findViewById(R.id.Playoption);
		level = (Button)findViewById(R.id.playlevel);
		Share = (Button) findViewById(R.id.share);
		
		home.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// No intent flags are set, unlike the home button on the options screen, so a
				// fresh launcher is pushed onto the current task.
				Intent i = new Intent(matchithelpActivity.this,MainlauncherActivity.class);
				matchithelpActivity.this.startActivity(i);
				matchithelpActivity.this.finish();

			}
		});		
		level.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(matchithelpActivity.this, MatchMainActivity.class);
				matchithelpActivity.this.startActivity(i);
				matchithelpActivity.this.finish();
			}
		});
		
		option.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {

				Intent i = new Intent(matchithelpActivity.this,machitoption.class);
				matchithelpActivity.this.startActivity(i);
				matchithelpActivity.this.finish();
					
			}
		});
		Share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent msg=new Intent(Intent.ACTION_SEND);
				 msg.setType("text/plain");
				 String applink =	"https://play.google.com/store/apps/details?id=com.dratetor.memoryplus";
				 // This share message has no subject extra, unlike the one on the option screens,
				 // so apps that use a subject line get none.
				 msg.putExtra(Intent.EXTRA_TEXT,"Memo plus,"+"\n"+"Download this app from here : "+"\n"+applink );
				 startActivity(Intent.createChooser(msg, "Share it via"));
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is redirected to the match screen, and this screen finishes so it does not stay on
	    // the stack.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Intent in = new Intent(this,MatchMainActivity.class);
	        startActivity(in);
	        finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
