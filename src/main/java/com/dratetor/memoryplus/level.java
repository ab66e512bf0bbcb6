package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Level picker. Each mode button starts GameReverse with a mode code under the key "TEXT", then
 * closes this screen.
 */
public class level extends Activity {
	
	//Declare the button.
	Button help, Share;

	// declare the object name for options button to show options.xml
	Button options;
	/**
	 * gameMode holds the mode code most recently sent to GameReverse.
	 */
	int num, gameMode;
	// declare the object for home button
	Button home;

	PopupWindow pw;

	Button submitbtn, cancelbtn;
	
	String sounds;
	String strWinners;

	String toggle;

	EditText nameedt;

	// Attributes
	SharedPreferences prefer = null;
	String myname = null;

	// key listener for back key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

			// Back leads to the main launcher rather than to the previous activity, and this
			// screen is finished.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in=new Intent(this,MainlauncherActivity.class);
		startActivity(in);
		finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	// OnCreate() will be called for the activity creation
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The title feature and the fullscreen flags are applied before setContentView, because
		// requesting a window feature after the content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Load the xml vlevel.xml
		setContentView(R.layout.vlevel);

		// In vlevel, button1 to button4 are easy, hard, odd and even, button5 is home, button7 is
		// help and button8 is options. All of them must exist, or the listener setup throws.
		Button easybtn = (Button) findViewById(R.id.button1);
		Button hardbtn = (Button) findViewById(R.id.button2);
		Button odd = (Button) findViewById(R.id.button3);
		Button even = (Button) findViewById(R.id.button4);

		home = (Button) findViewById(R.id.button5);
		options = (Button) findViewById(R.id.button8);
		help = (Button) findViewById(R.id.button7);
		Share=(Button)findViewById(R.id.share);

		//onClick() for Options
		options.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each navigation finishes this screen, so only one level screen stays in the
				// task.
				Intent i = new Intent(level.this, options.class);
				startActivity(i);
				finish();
			}
		});
		//onClick() for Help
		help.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(level.this, help1to50.class);
				startActivity(i);
				finish();


			}
		});
		//onClick() for Home
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(level.this, MainlauncherActivity.class);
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
			// Unlike the help screen, this share sends no subject, only the text and the link.
			String applink="https://play.google.com/store/apps/details?id=com.example.memoryplus";      
			msg.putExtra(Intent.EXTRA_TEXT, "Memo plus,\nDownload this app from here : "+"\n"+applink);
				startActivity(Intent.createChooser(msg, "Share it via"));
				
			}
		});
		//onClick() for easy level
		easybtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(level.this, GameReverse.class);
				Bundle b = new Bundle();
				//gameMode=1 for easy
				gameMode=1;
				// Mode codes are 1 for easy, 2 for hard, 3 for odd and 4 for even. GameReverse
				// must read the same "TEXT" key.
				b.putInt("TEXT", gameMode);
				i.putExtras(b);
				startActivityForResult(i, 0);
				// This screen finishes at once, so it is no longer on the stack when GameReverse
				// ends, even though it was started for a result.
				finish();

			}
		});
		//onClick() for hard level
		hardbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(level.this, GameReverse.class);
				//gameMode=2 for hard level
				gameMode=2;
				Bundle b = new Bundle();
				b.putInt("TEXT", gameMode);
				i.putExtras(b);
				startActivityForResult(i, 0);
				finish();

			}
		});
		//onClick() for odd level
		odd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(level.this, GameReverse.class);
				//gameMode=3 for odd level
				gameMode=3;
				Bundle b = new Bundle();
				b.putInt("TEXT", gameMode);

				i.putExtras(b);
				startActivityForResult(i, 0);
				finish();

			}
		});
		//onClick() for even level
		even.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(level.this, GameReverse.class);
				//gameMode=4 for even level
				gameMode=4;
				Bundle b = new Bundle();
				b.putInt("TEXT", gameMode);
				i.putExtras(b);
				startActivityForResult(i, 0);
				finish();

			}
		});
	}

}
