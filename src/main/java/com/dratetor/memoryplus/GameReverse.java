/*
 * Runs a number-order game: the sequence for the chosen mode is built, its first 25 values are
 * shuffled onto a 5x5 grid of buttons, and the player taps them in sequence order while three
 * labels preview the next expected values. Each button's view id is set to the number it shows, so
 * the blink hint can find the expected button by id. A correct tap refills that button with the
 * value 25 places ahead, so the grid holds the next unplayed values. On the last number the
 * elapsed time is merged into a per-mode top-five list in shared preferences and shown in a
 * full-screen popup.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class GameReverse extends Activity{
	/**
	 * Filled from the stored list when a game finishes, then sorted and cut to the five fastest
	 * times before it backs the result list.
	 */
	ArrayList<winner> winnerList= new ArrayList<winner>();
	
	 /**
	  * Back opens the level screen and finishes this one; the event is still handed to the
	  * superclass afterwards.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent in = new Intent(GameReverse.this, level.class);
				startActivity(in);
				finish();

			}
			return super.onKeyDown(keyCode, event);
		}
	
	
	Animation animation;
	 MediaPlayer  wrongPlayer, rightPlayer; 
	 AudioManager audioManager;
	String soundOn;
	 EditText nameEdit;
	 TextView nameText, nameLabel;
	 Button cancelButton, submitButton;
	 PopupWindow popupWindow, resultPopup;
	TextView numberText1, numberText2, numberText3;
	String result, myName;
	String volume;
	Chronometer timer;
	int gameMode, player;
	ListView listView;
	Object[] albums = null;	
	private Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game1);	
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// One shared fade from opaque to transparent over 500 ms, used by the hint to blink the
		// expected button.
		animation = new AlphaAnimation(1, 0);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		 wrongPlayer = MediaPlayer.create(this, R.raw.wrong);
		 rightPlayer = MediaPlayer.create(this, R.raw.right);
		 audioManager= (AudioManager)getSystemService(AUDIO_SERVICE);
		 wrongPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		 rightPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		 
		TableLayout tableLayout=(TableLayout) findViewById(R.id.tableLayout1);	
		// The mode extra must be present, since getExtras() is used without a check; the switch
		// below fills numbers only for modes 1 to 4.
		gameMode=getIntent().getExtras().getInt("TEXT");
		nameLabel = (TextView) findViewById(R.id.textView);
		numberText1 = (TextView) findViewById(R.id.textView1);
		numberText2 = (TextView) findViewById(R.id.textView2);
		numberText3 = (TextView) findViewById(R.id.textView3);
		nameText = (TextView) findViewById(R.id.textView4);
		
		timer = (Chronometer) findViewById(R.id.chronometer1);
		// An empty sound preference counts as "yes", so sound is on until the preference holds
		// some other value.
		soundOn=prefs.getString("setthumb", "");
		if (soundOn.equalsIgnoreCase(""))
			soundOn="yes";
		username=prefs.getString("plyname", "");
		if (username.equals("")){
			nameText.setText("Player1");
			username="Player1";	
		}else{
		nameText.setText(username);
		}
		// The chronometer text read when the game ends is the score, in mm:ss form.
		timer.start();

		
		// Sequences per mode: 1 gives 1..60 ascending, 2 gives 60..1, 3 gives the 50 odd values
		// 1..99 and 4 the 50 even values 2..100.
		switch(gameMode){
		case 1:
			 
			for (int k = 1; k <=60; k++) {
				numbers.add(k);
			}
			break;
		case 2:
			for (int j = 1; j <=60; j++) {
				numbers.add(j);
			}
			Collections.reverse(numbers);
			break;
		case 3:
			for (int i = 1; i <=100; i++) {
				if (i%2!=0){
				numbers.add(i);
				}
			}
			break;
		case 4:
			for (int i = 1; i <= 100; i++) {
				if (i%2==0){
				numbers.add(i);
				}
			}
				break;
			
		}
		
		// The grid takes the first 25 values before shuffling, e.g. 1..25 in mode 1 or 60..36 in
		// mode 2.
		for(int i=0;i<25;i++){
			gridNumbers.add(numbers.get(i));
		}
			
			// Set from the unshuffled sequence with count at 0, so the labels show the first three
			// values to find.
			numberText1.setText(String.valueOf(numbers.get(count)));
			numberText2.setText(String.valueOf(numbers.get(count+1)));
			numberText3.setText(String.valueOf(numbers.get(count+2)));
				
		Collections.shuffle(gridNumbers);
		
		int count1=0;
		 for(int i=0;i<5;i++){
			final TableRow tr1 = new TableRow(this);
			tr1.setGravity(Gravity.CENTER); 
			tr1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
             
			for (int j=0; j<5;j++){
				final Button btn1 = new Button(this);
				btn1.setText(String.valueOf(gridNumbers.get(count1)));
				// hintRunnable depends on this id matching the shown number when it calls
				// findViewById(numbers.get(count)).
				btn1.setId(gridNumbers.get(count1));
				count1++;
				btn1.setBackgroundResource(R.drawable.number_button);
				btn1.setEnabled(true);
				
		 
			btn1.setOnClickListener(new View.OnClickListener() {
				
		 		public void onClick(View v) {			
		 			v.clearAnimation();
		 			
		 			// restart the hint delay on every click
		 			if (handler != null) {
		 				Log.e("timer", "welcome");
						handler.removeCallbacks(hintRunnable);
					} else {
						// Only created on the first tap, so no hint can fire before the player has
						// tapped once.
						handler = new Handler();
					}
					handler.postDelayed(hintRunnable, 3000);
		 			
		 			String text=String.valueOf(btn1.getText());
		 			int value = Integer.parseInt(text);
		 			// Entered when the expected number is the last one in the sequence (count
		 			// equals size - 1); scores are saved and shown here, and the tap itself is
		 			// still handled further down.
		 			if(count==numbers.size()-1){
		 				timer.stop();
	 					time=(String) timer.getText();
	 					// Stored form under the mode key is "name&mm:ss" entries joined by ','. The
	 					// name is stored encoded, so a ',' or '&' in it cannot split an entry.
	 					username=Uri.encode(username).concat("&");
	 					SharedPreferences.Editor editor= prefs.edit(); 
	 					String winners="" ;
	 					if (prefs.contains(String.valueOf(gameMode)))
	 					{
	 						winners=prefs.getString(String.valueOf(gameMode), "");
	 					}
	 					// The first entry gets no leading comma; later ones are appended after
	 					// ',', e.g. stored "A&01:20" plus a new 00:58 by B gives
	 					// "A&01:20,B&00:58".
	 					if (winners=="")
	 					{
	 					 winners=winners+username.concat(time);
	 					}
	 					else
	 					{
	 						String delimeter=",";
	 						username=delimeter.concat(username);
	 						winners=winners+username.concat(time);	 					
	 					}
	 					editor.putString(String.valueOf(gameMode), winners);	 				
	 					editor.commit();
	 					Log.e("winner",prefs.getString(String.valueOf(gameMode), ""));

	 					String[] entries=winners.split(",");
	 					for(int s=0;s<entries.length;s++){
	 						String[] names=entries[s].split("&");
	 						String player = Uri.decode(names[0]);
	 						String score=names[1];
	 						Log.e(player, score);
	 						winner winnerscores=new winner(player, score);	 								
	 						winnerList.add(winnerscores);
	 					}
	 					// Times are compared by parsing them as mm:ss; a pair that fails to parse
	 					// compares as equal, and since Collections.sort is stable it keeps its
	 					// relative order.
	 					Collections.sort(winnerList, new Comparator<winner>() {

	 						public int compare(winner o1, winner o2) {
	 							DateFormat timeFormat = new SimpleDateFormat("mm:ss");
	 							int a=0;
	 							try {
	 								Date date1=timeFormat.parse(o1.getScore());
	 							Date date2=timeFormat.parse(o2.getScore());
	 							a=date1.compareTo(date2);
	 							} catch (ParseException e) {
	 								e.printStackTrace();
	 							}
	 							return a;
	 							
	 						}
	 						}); 
	 					
	 					// keep only the five best times
	 					for (int i =5; i < winnerList.size(); i++){
	 						// The decrement holds i at 5, so each pass removes the element now at
	 						// index 5 until five remain; seven entries lose two in two passes.
	 						winnerList.remove(winnerList.indexOf(winnerList.get(i)));
	 						i--;
	 					}
	 					Log.e("size ", String.valueOf(winnerList.size()));
	 					// Rebuilds the stored string in sorted order from the trimmed list,
	 					// encoding each name again, and overwrites the mode's key; the list holds
	 					// at least the new entry, so get(0) exists.
	 					String details=Uri.encode(winnerList.get(0).name)+"&"+winnerList.get(0).getScore();
	 					for(int a=1; a<winnerList.size(); a++){
	 						String plname=Uri.encode(winnerList.get(a).name);
	 						String pldetails=winnerList.get(a).getScore();
	 						details=details+","+plname+"&"+pldetails;
	 					}
	 					Log.e("details", details);
	 					editor.putString(String.valueOf(gameMode), details);
	 					editor.commit();

	 					LayoutInflater layoutInflater  
	                    = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
	 					 View popupView = layoutInflater.inflate(R.layout.listpopup, null);
	 					 Button okbtn=(Button)popupView.findViewById(R.id.button1);
	 					 Button newGameButton=(Button)popupView.findViewById(R.id.button2);
	 					 
	 					 okbtn.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									Intent intent=new Intent(v.getContext(), level.class);
									startActivity(intent);									
									resultPopup.dismiss();
									finish();
								}
							});
	 					 newGameButton.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									resultPopup.dismiss();
									// Restarting with this activity's own intent keeps the same
									// mode extra.
									Intent i = getIntent();
									startActivity(i);
									finish();
								}
							});

	 					 listView = (ListView) popupView.findViewById(R.id.listView1);
	 					listView.setAdapter(new HighscoreAdapter(
 							       GameReverse.this, winnerList));
	 					 
	 					// Full-screen and focusable, so the popup takes input while it is shown.
	 					resultPopup = new PopupWindow(
	                              popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);  					
		 				resultPopup.showAtLocation(popupView, Gravity.CENTER, 0, 20); 
		 				resultPopup.setAnimationStyle(0);	
	 				
		 				
		 			}
		 			
		 			if (numbers.get(count) == value){
	 					
	 					if (soundOn.equalsIgnoreCase("yes")){
	 					rightPlayer.start();
	 					Log.e("crct", soundOn);
	 					}
	 					// Refill rule: with 60 numbers a tap at count 34 puts numbers[59] on the
	 					// button; from count 35 (60 - 25) on, the button is blanked and disabled.
	 					if(numbers.size()-25<=count)
	 					{
	 						btn1.setText("");
	 						btn1.setEnabled(false);
	 					}else{
	 					btn1.setText(String.valueOf(numbers.get(count+25)));
	 					btn1.setId(numbers.get(count+25));
	 					}
	 					// The labels move to the values after the one just found, with fewer shown
	 					// near the end; with 60 numbers at count 57 they become numbers[58],
	 					// numbers[59] and blank. Every branch adds one to count.
	 					if(numbers.size()-3==count )
	 					{
	 						
	 							numberText1.setText(String.valueOf(numbers.get(count+1)));
	 							numberText2.setText(String.valueOf(numbers.get(count+2)));
	 							numberText3.setText("");
	 							count++;		 						
	 										
	 					}else if(numbers.size()-2==count){
	 				
	 						numberText1.setText(String.valueOf(numbers.get(count+1)));
	 						numberText2.setText("");
	 						numberText3.setText("");
	 						count++;
	 						
	 					}else if(numbers.size()-1<=count){
	 						numberText1.setText("");
	 						numberText2.setText("");
	 						numberText3.setText("");
	 						count++;
	 						
	 					}else {
	 						numberText1.setText(String.valueOf(numbers.get(count+1)));
	 						numberText2.setText(String.valueOf(numbers.get(count+2)));
	 						numberText3.setText(String.valueOf(numbers.get(count+3)));
	 						count++;
	 						
	 					}
	 					
	 				}else {	
	 					// A wrong tap only plays a sound; count stays the same, so the same number
	 					// is still expected.
	 					if (soundOn.equalsIgnoreCase("yes")){
	 					wrongPlayer.start();}
	 				 	 
	 				}
  				
		 			
				}
			});

			tr1.addView(btn1);
			}
			tableLayout.addView(tr1);
			
		 } 
		 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both players made in onCreate.
		wrongPlayer.release();
		rightPlayer.release();
	}
	
	SharedPreferences prefs=null;
	String fileName="dev", username;
	
	
	 
		String time;
	 /**
	  * Index in numbers of the next expected value, which is also the number of correct taps so
	  * far.
	  */
	 int count=0;
	 /**
	  * The full sequence for the mode; gridNumbers holds only its first 25 values, shuffled.
	  */
	 ArrayList<Integer> numbers=new ArrayList<Integer>();
	 ArrayList<Integer> gridNumbers=new ArrayList<Integer>();
	 
	 // blinks the button holding the next expected number
	 private Runnable hintRunnable = new Runnable() {

			// The bounds check stops lookups once count passes the last index; if no view has the
			// expected id, nothing happens. The blink repeats until the tap handler clears the
			// animation on the tapped view.
			public void run() {
				if(count<=numbers.size()-1){
				
				Button rbtn= (Button) findViewById(numbers.get(count));	
				if (rbtn != null) {
					animation.setRepeatCount(Animation.INFINITE);
					rbtn.startAnimation(animation);
					}
				}
				}


		};

	 /**
	  * Compares score strings character by character; for zero-padded mm:ss this matches time
	  * order, e.g. "00:58" sorts before "01:20".
	  */
	 public int compare(Object o1, Object o2)  
	 {  
	 winner  p1 = (winner)o1;  
	 winner  p2 = (winner)o2;  
	 int scoreComp = p1.getScore().compareTo(p2.getScore());  
	 return scoreComp;  
	}  
	 
	 
	 
}
