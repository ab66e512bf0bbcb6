/*
 * Options screen for the match game. It loads the player name and a sound on/off toggle from the
 * default shared preferences into an EditText and a SeekBar. The toggle is written back on every
 * progress change, and the name is written when save is pressed, before MatchMainActivity opens
 * with both values as extras. The other buttons go to the launcher, the help screen or the match
 * screen, or open a share chooser. The "setthumb" and "plyname" keys are also read and written by
 * the other option screens, so every option screen sees the same name and toggle.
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

public class machitoption extends Activity implements SeekBar.OnSeekBarChangeListener {
	SeekBar bar;
	String value;
	/**
	 * Holds "yes" or "no" once onCreate has run, and save passes it on as the "toggles" extra.
	 */
	String soundOn=null;
	String username;
	Button save, home, level, help, Share;
	EditText UsernameEdt;
	SharedPreferences prefer1=null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MatchMainActivity and finishes this screen, then still hands the event to
		// super, so the default back handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(machitoption.this, MatchMainActivity.class);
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
		setContentView(R.layout.matchitoption);
		// Converts 8 dp to pixels for the thumb offset; at density 2.0 this is 16 px.
		int px = convertDipToPixels(8);
		save = (Button) findViewById(R.id.button1);
		UsernameEdt = (EditText) findViewById(R.id.editText1);
		bar = (SeekBar) findViewById(R.id.seekBar1);
		bar.setOnSeekBarChangeListener(this);
		bar.setThumbOffset(px);
		home = (Button) findViewById(R.id.button5);
		level = (Button) findViewById(R.id.button6);
		help = (Button) findViewById(R.id.button8);
		Share = (Button) findViewById(R.id.share);

		prefer1 = PreferenceManager.getDefaultSharedPreferences(this);
		soundOn = prefer1.getString("setthumb", "");
		// A missing key comes back as "", which counts as "yes", so the toggle starts on when
		// nothing has been stored yet.
		if (soundOn.equals("")) {
			soundOn = "yes";
		}
		// The listener is already attached, so if the bar was not already at 20 this call fires
		// onProgressChanged(20), which stores "yes" again; a stored "no" leaves the bar at its
		// layout progress.
		if (soundOn.equalsIgnoreCase("yes"))
			bar.setProgress(20);
		username = prefer1.getString("plyname", "");
		// The "Player1" default is only shown here and is not stored until save is pressed.
		if (username.equals(""))
			UsernameEdt.setText("Player1");
		else {
			UsernameEdt.setText(username);
		}
		Editable etext = UsernameEdt.getText();
		// Puts the cursor after the last character so typing appends to the name.
		UsernameEdt.setSelection(etext.length());

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(machitoption.this,
						MainlauncherActivity.class);
				// CLEAR_TOP drops any activities above an existing launcher instance in the task,
				// so going home does not pile up screens.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				machitoption.this.startActivity(i);
				machitoption.this.finish();
			}
		});

		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(machitoption.this,
						matchithelpActivity.class);
				machitoption.this.startActivity(i);
				machitoption.this.finish();

			}
		});
		level.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(machitoption.this, MatchMainActivity.class);
				machitoption.this.startActivity(i);
				machitoption.this.finish();

			}
		});
		Share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.setType("text/plain");
				String applink = "https://play.google.com/store/apps/details?id=com.dratetor.memoryplus";
				msg.putExtra(Intent.EXTRA_TEXT, "Memo plus," + "\n"
						+ "Download this app from here : " + "\n" + applink);
				msg.putExtra(Intent.EXTRA_SUBJECT, "Try it Now");
				startActivity(Intent.createChooser(msg, "Share it via"));
			}
		});


		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				username = UsernameEdt.getText().toString();
				// An empty field is saved as lowercase "player1", not the "Player1" shown by
				// default.
				if (username.equals("")) {
					username = "player1";
				}
				{
					SharedPreferences.Editor edit = prefer1.edit();
					edit.putString("plyname", username);
					// commit() writes synchronously, so the name is already stored when the next
					// screen reads preferences.
					edit.commit();
					Intent intent = new Intent(machitoption.this,
							MatchMainActivity.class);
					intent.putExtra("users", username);
					intent.putExtra("toggles", soundOn);
					machitoption.this.startActivity(intent);
					machitoption.this.finish();
				}
			}
		});

	}

	private int convertDipToPixels(float dips) {
		DisplayMetrics metrics = new DisplayMetrics();
		// MUST call this to update the DisplayMetrics object.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The cast truncates, so 8 dp at density 0.75 gives 6.0 and at 1.33 gives 10.64, which
		// becomes 10.
		return (int) (dips * metrics.density);
	}

	// The seek bar acts as an on/off toggle; values in between keep the last state.
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress 20 gives "yes" and 5 gives "no", while 10 falls in the 7–13 gap and keeps the
		// previous value.
		if (progress > 13) {
			Log.e("on", String.valueOf(progress));
			soundOn = "yes";

		} else if (progress < 7) {
			Log.e("off", String.valueOf(progress));
			soundOn = "no";

		}
		// Runs on every change, including programmatic ones from onCreate, so preferences always
		// mirror soundOn.
		SharedPreferences.Editor edit = prefer1.edit();
		edit.putString("setthumb", soundOn);
		edit.commit();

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
