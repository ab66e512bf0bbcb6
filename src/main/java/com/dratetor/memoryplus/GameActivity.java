/*
 * Runs a 60-second symbol-matching round on a full-screen layout. setUpGame reads the sound and
 * name preferences, fills nxtset through imageselctor from the intent's "type" extra and shows a
 * first symbol to remember. Go starts the MyCounter countdown and draws the next symbol. After
 * that, Match and NotMatch compare curimg with preimg, add or take 10 points, count clicks and
 * wrong answers, and draw again. When the countdown ends, MyCounter turns those shared counters
 * into an accuracy percentage and opens ScoreActivity with them.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GameActivity extends Activity {
	TextView playername, message, pointstv, secmeter, popaccuracy,
			poptotclks, poptotcorrect, poppoints;
	LinearLayout imageview;
	ImageView mark;
	/**
	 * curimg and preimg hold drawable resource ids, not list positions, so comparing them tests
	 * whether the same picture was shown twice in a row.
	 */
	int currentimageindex = 0, curimg, preimg, points, totclcks, totwrngs,
			totcorect, ntbtnclicks, cursetimgs,accuracy;
	/**
	 * Starts empty and is replaced by one of three six-image lists in imageselctor, then shuffled
	 * in place on most turns.
	 */
	ArrayList<Integer> nxtset = new ArrayList<Integer>();
	Random rand = new Random();
	String isfirst = "0",soundOn;
	SharedPreferences pref = null;
	String username;
	PopupWindow popupWindow;
	Vibrator vib;
	Button matbtn, ntmatbtn, gobtn;
	int cursec,totalsec;
	MediaPlayer right, wrong;
	MyCounter ct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.matchitplay);
		setUpGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown would otherwise run on and open the score screen from a dead screen.
		ct.cancel();
		// The timeup player belongs to the counter made in setUpGame, so these releases rely on
		// setUpGame having run.
		ct.timeup.release();
		right.release();
		wrong.release();
	}

	public void setUpGame() {
		imageview = (LinearLayout) findViewById(R.id.Imgview);

		mark = (ImageView) findViewById(R.id.mark);
		gobtn = (Button) findViewById(R.id.Go);
		matbtn = (Button) findViewById(R.id.Match);
		playername = (TextView) findViewById(R.id.playername);
		ntmatbtn = (Button) findViewById(R.id.NotMatch);
		message = (TextView) findViewById(R.id.remtxt);
		pointstv = (TextView) findViewById(R.id.scrtv);
		secmeter = (TextView) findViewById(R.id.secmetr);

		popaccuracy = (TextView) findViewById(R.id.accuracy);
		poptotclks = (TextView) findViewById(R.id.totclks);
		poptotcorrect = (TextView) findViewById(R.id.totcor);
		poppoints = (TextView) findViewById(R.id.points);

		points = 0;
		totclcks = 0;
		totwrngs= 0;
		totcorect = 0;
		
		right = MediaPlayer.create(getBaseContext(),
				R.raw.right);
		wrong = MediaPlayer.create(getBaseContext(),
				R.raw.wrong);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		
		soundOn = pref.getString("setthumb", "");
		// A missing preference counts as sound on, and sound plays only where the stored text
		// equals "yes" ignoring case.
		if(soundOn.equals("")){
			soundOn = "yes";
		}
		
		username = pref.getString("plyname", "");

		if (username.equals("")) {
			playername.setText("player1");
		} else {
			playername.setText(username);
		}
		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// Has to run before the shuffle below, because rand.nextInt on the still-empty list would
		// throw IllegalArgumentException.
		imageselctor();

		totalsec = 60;

		pointstv.setText("00");
		secmeter.setText(String.valueOf(totalsec));
		// 60 seconds with a tick each second, started only when Go is pressed.
		ct = new MyCounter(totalsec * 1000, 1000);

		Collections.shuffle(nxtset);
		currentimageindex = rand.nextInt(nxtset.size());

		imageview.setBackgroundResource(nxtset.get(currentimageindex));
		message.setText("Remember this symbol");

		matbtn.setVisibility(View.GONE);
		ntmatbtn.setVisibility(View.GONE);

		gobtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ct.start();

				// The symbol the player was told to remember becomes preimg before a new random
				// one is drawn, so the first answer is judged against it; with six images a repeat
				// comes up about one time in six.
				preimg = nxtset.get(currentimageindex);
				anime();
				Collections.shuffle(nxtset);
				currentimageindex = rand.nextInt(nxtset.size());
				if (nxtset.size() > currentimageindex) {
					imageview.setBackgroundResource(
							nxtset.get(currentimageindex));
					curimg = nxtset.get(currentimageindex);
				}
				matbtn.setVisibility(View.VISIBLE);
				ntmatbtn.setVisibility(View.VISIBLE);
				message.setText("Does this match the symbol immediately before it?");
				gobtn.setVisibility(View.GONE);

			}
		});

		matbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				totclcks++;
				// A correct answer adds 10 points and a wrong one takes 10 and vibrates for 300
				// ms, so the score can drop below zero.
				if (curimg == preimg) {
					if(soundOn.equalsIgnoreCase("yes")){
					right.start();
					}
					Log.e("", "Correct");
					points += 10;
					pointstv.setText(String.valueOf(points));

				} else {
					if(soundOn.equalsIgnoreCase("yes")){
					wrong.start();
					}
					Log.e("", "Wrong");
					vib.vibrate(300);
					points -= 10;
					pointstv.setText(String.valueOf(points));
					totwrngs++;
				}
				anime();
				Collections.shuffle(nxtset);
				currentimageindex = rand.nextInt(nxtset.size());
				if (nxtset.size() > currentimageindex) {
					// The shown symbol moves into preimg before curimg is replaced, so each answer
					// compares against the picture right before it.
					preimg = curimg;
					imageview.setBackgroundResource(
							nxtset.get(currentimageindex));
					curimg = nxtset.get(currentimageindex);
				}
				// Pressing Match ends a run of NotMatch presses, which changes the path of the
				// next NotMatch.
				ntbtnclicks = 0;
			}
		});

		ntmatbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				totclcks++;
				// Once two NotMatch presses in a row have been counted, the next one does not draw
				// a new symbol: preimg becomes equal to curimg, so the next correct answer is
				// Match. currentimageindex then takes the resource id, and the background changes
				// only if that id is below the list size. The counter is reset to 0, and the
				// increment at the end leaves it at 1. Tracing presses 1 to 5 gives normal,
				// normal, forced repeat, normal, forced repeat.
				if (ntbtnclicks >= 2) {
					if (curimg != preimg) {
						Log.e("", "Correct");
						if(soundOn.equalsIgnoreCase("yes")){
						right.start();
						}
						points += 10;
						pointstv.setText(String.valueOf(points));
					} else {
						Log.e("", "Wrong");
						if(soundOn.equalsIgnoreCase("yes")){
						wrong.start();
						}
						vib.vibrate(300);
						points -= 10;
						totwrngs++;
						pointstv.setText(String.valueOf(points));
					}
					preimg = curimg;
					anime();
					currentimageindex = curimg;
					if (nxtset.size() > currentimageindex) {
						imageview.setBackgroundResource(
								nxtset.get(currentimageindex));
					}
					ntbtnclicks = 0;
				} else {
					if (curimg != preimg) {
						Log.e("", "Correct");
						if(soundOn.equalsIgnoreCase("yes")){
						right.start();
						}
						points += 10;

						pointstv.setText(String.valueOf(points));

					} else {
						Log.e("", "Wrong");
						vib.vibrate(300);
						points -= 10;
						if(soundOn.equalsIgnoreCase("yes")){
						wrong.start();
						}
						totwrngs++;
						pointstv.setText(String.valueOf(points));
					}
					anime();
					Collections.shuffle(nxtset);
					currentimageindex = rand.nextInt(nxtset.size());
					if (nxtset.size() > currentimageindex) {
						preimg = curimg;
						imageview.setBackgroundResource(
								nxtset.get(currentimageindex));
						curimg = nxtset.get(currentimageindex);
					}
				}

				// Runs after both branches, which gives the 1 after a forced repeat.
				ntbtnclicks++;
			}
		});

	}

	public class MyCounter extends CountDownTimer {
		/**
		 * Made along with the counter and played at the 10-second mark and in the last seconds.
		 */
		MediaPlayer timeup = MediaPlayer.create(getBaseContext(),
				R.raw.timeup);

		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			secmeter.setText("00");
			matbtn.setEnabled(false);
			ntmatbtn.setEnabled(false);

			// Integer percentage: 20 clicks with 5 wrong gives 15*100/20 = 75. The zero case also
			// covers a round with no clicks, where the division would otherwise be by zero.
			totcorect = totclcks - totwrngs;

			if (totcorect == 0) {
				 
				accuracy = 0;
				
			} else {
				accuracy = ((totclcks-totwrngs )*100/totclcks);
			}

			
			Log.e("timer", "Time is over");
			Log.e("Accuracy", String.valueOf(accuracy));
		
			Log.e("clicks", String.valueOf(totclcks));
			Log.e("corrects", String.valueOf(totclcks-totwrngs));
			Log.e("points", String.valueOf(points));
			
			// ScoreActivity reads these four keys, and this activity is not finished here.
			Intent i =new Intent(getBaseContext(),ScoreActivity.class);
			i.putExtra("accuracyval", accuracy);
			i.putExtra("totclksval", totclcks);
			i.putExtra("totcorrectsval", totcorect);
			i.putExtra("pointsval", points);
			
			
			startActivity(i);
			

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The whole-second value is read back from the text to pick the stage. From 29 to 11
			// the text turns orange, and at 10 the timeup sound plays. From 9 to 7 the number is
			// zero-padded and turns red with a 100 ms vibration. At 6 or less, every tick plays
			// the sound and vibrates for 300 ms.
			secmeter.setText(String.valueOf(millisUntilFinished / 1000));
			cursec = Integer.valueOf(secmeter.getText().toString());
			if (cursec < 30 && cursec > 10) {
				secmeter.setTextColor(Color.parseColor("#ff6600"));
			} else if (cursec == 10) {
				
				if(soundOn.equalsIgnoreCase("yes")){
				timeup.start();
				}

			} else if (cursec < 10 && cursec > 6) {
				secmeter.setText("0" + millisUntilFinished / 1000);
				vib.vibrate(100);
				secmeter.setTextColor(Color.parseColor("#ff0000"));

			} else if (cursec <= 6) {
				secmeter.setText("0" + millisUntilFinished / 1000);
				if(soundOn.equalsIgnoreCase("yes")){
				timeup.start();
				}
				secmeter.setTextColor(Color.parseColor("#ff0000"));
				vib.vibrate(300);
			}

		}
	}

	public void imageselctor() {
		ArrayList<Integer> IMAGE_IDS1 = new ArrayList<Integer>();

		{
			IMAGE_IDS1.add(R.drawable.set1_img_1);
			IMAGE_IDS1.add(R.drawable.set1_img_2);
			IMAGE_IDS1.add(R.drawable.set1_img_3);
			IMAGE_IDS1.add(R.drawable.set1_img_4);
			IMAGE_IDS1.add(R.drawable.set1_img_5);
			IMAGE_IDS1.add(R.drawable.set1_img_6);
		}
		ArrayList<Integer> IMAGE_IDS2 = new ArrayList<Integer>();

		{
			IMAGE_IDS2.add(R.drawable.set2_img1);
			IMAGE_IDS2.add(R.drawable.set2_img2);
			IMAGE_IDS2.add(R.drawable.set2_img3);
			IMAGE_IDS2.add(R.drawable.set2_img4);
			IMAGE_IDS2.add(R.drawable.set2_img5);
			IMAGE_IDS2.add(R.drawable.set2_img6);
		}

		ArrayList<Integer> IMAGE_IDS3 = new ArrayList<Integer>();

		{
			IMAGE_IDS3.add(R.drawable.set3_img1);
			IMAGE_IDS3.add(R.drawable.set3_img2);
			IMAGE_IDS3.add(R.drawable.set3_img3);
			IMAGE_IDS3.add(R.drawable.set3_img4);
			IMAGE_IDS3.add(R.drawable.set3_img5);
			IMAGE_IDS3.add(R.drawable.set3_img6);
		}

		// Values 1 to 3 pick a set and any other value falls back to set 1. The launching intent
		// must carry extras, since getExtras() returns null otherwise.
		cursetimgs = getIntent().getExtras().getInt("type");

		switch (cursetimgs) {
		case 1:
			nxtset = IMAGE_IDS1;
			Log.e("showing", "1nd set");
			break;

		case 2:
			nxtset = IMAGE_IDS2;
			Log.e("showing", "2rd set");
			break;

		case 3:
			nxtset = IMAGE_IDS3;
			Log.e("showing", "3rd set");
			break;
		default:
			nxtset = IMAGE_IDS1;
			Log.e("showing", "1st set");
			break;
		}
	}

	public void anime() {
// Slides the image panel in from one of its own widths to the right over 100 ms.
TranslateAnimation inFromRight = new TranslateAnimation(
		Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF,
		0.f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
inFromRight.setDuration(100);
imageview = (LinearLayout) findViewById(R.id.Imgview);
imageview.startAnimation(inFromRight);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Back opens MatchMainActivity, finishes this screen, runs the onDestroy cleanup at once
		// and then ends the process, so the return below is reached only for other keys.
		if (keycode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MatchMainActivity.class);
			startActivity(i);
			finish();
			this.onDestroy();
			android.os.Process.killProcess(android.os.Process.myPid());
             }
		return super.onKeyDown(keycode, event);
	}

}
