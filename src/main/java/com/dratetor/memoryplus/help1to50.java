package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * classname:help1to50.java
 * description:Help Screen, displays the help details for the game listing the instructions
 */
public class help1to50 extends Activity {

	Button Share;
	Button home;
	Button option;
	Button level;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns to the level screen and finishes help, so help does not stay on the
			// stack.
			Intent in=new Intent(this,level.class);
			startActivity(in);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	//OnCreate() will be called for the activity creation
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// load the xml help1to75
		setContentView(R.layout.help1to75);

		// These ids must exist in help1to75, or findViewById returns null and the
		// setOnClickListener calls below throw.
		home = (Button) findViewById(R.id.Playhome);
		option = (Button) findViewById(R.id.Playoption);
		level = (Button) findViewById(R.id.playlevel);
		Share = (Button) findViewById(R.id.share);

		home.setOnClickListener(new OnClickListener() {

			@Override
			//Home button opens the main launcher screen
			public void onClick(View v) {

				// Every navigation button finishes this screen, so Back on the target never comes
				// back to help.
				Intent i = new Intent(help1to50.this, MainlauncherActivity.class);
				startActivity(i);
				finish();
			}
		});
		option.setOnClickListener(new OnClickListener() {

			@Override
			//Options button opens the options screen

			public void onClick(View v) {
				Intent i = new Intent(help1to50.this, options.class);
				startActivity(i);
				finish();				
			}

		});
		level.setOnClickListener(new OnClickListener() {

			@Override

			// Levels button opens the level screen
			public void onClick(View v) {
				Intent i = new Intent(help1to50.this, level.class);
				startActivity(i);
				finish();

			}
		});
		//setting on click listener for share button
		Share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.setType("text/plain");
			String applink="https://play.google.com/store/apps/details?id=com.example.memoryplus";      
			msg.putExtra(Intent.EXTRA_TEXT, "Memo plus,\nDownload this app from here : "+"\n"+applink);
				msg.putExtra(Intent.EXTRA_SUBJECT, "Try it Now");
				// The chooser is shown on every share, even when the user has set a default app
				// for text.
				startActivity(Intent.createChooser(msg, "Share it via"));
				
			}
		});


	}


}
