/*
 * Runs a 3x3 sliding-tile puzzle in which nine buttons form the board and each button's text is
 * the only record of the tile it holds, with "0" marking the empty slot. onCreate shuffles tiles
 * 1..8 into the first eight buttons, starts the timer, and attaches one click handler per button.
 * Each handler reads the numbers on its orthogonal neighbours and, if one of them is 0, swaps text
 * and styling with it, bumps the move counter and may play a sound. Only Button9's handler tests
 * for a solved board, and on success it stops the timer and opens PuzzleScore with the time and
 * move strings.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class Easypuzzle extends Activity {

	/**
	 * Buttons are laid out row by row: Button1..Button3 form the top row, Button4..Button6 the
	 * middle and Button7..Button9 the bottom, so the tile above ButtonK is ButtonK-3 and the one
	 * below is ButtonK+3.
	 */
	Button Button1, Button2, Button3, Button4, Button5, Button6, Button7,
			Button8, Button9;
	TextView nametext, moves;
	Chronometer timer;
	/**
	 * Used only to give the first eight buttons their starting labels; after onCreate the board
	 * state lives solely in the button texts.
	 */
	ArrayList<Integer> arr = new ArrayList<Integer>();
	/**
	 * Scratch values shared by every handler: each click overwrites the ones it needs with freshly
	 * parsed neighbour texts before comparing, so nothing carries over between clicks.
	 */
	int current, next, previous, btn, down, up;
	/**
	 * Counts only real slides; a click next to no gap leaves it unchanged.
	 */
	int count = 0;
	/**
	 * One player is created in onCreate and restarted on every move; it is freed in onDestroy.
	 */
	MediaPlayer rmp;
	AudioManager am;
	SharedPreferences pref = null;
	/**
	 * soundOn enables the move sound only when it equals "yes" ignoring case; any other stored
	 * value keeps moves silent.
	 */
	String username, soundOn;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the level screen and finishes this one, so the timer and board are discarded
		// rather than kept on the back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, PuzzleLevel.class);
			startActivity(in);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player created in onCreate; rmp must not be used after this.
		rmp.release();
	}
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.easypuzzle);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		nametext = (TextView) findViewById(R.id.textView1);
		rmp = MediaPlayer.create(this, R.raw.right);
		am = (AudioManager) getSystemService(AUDIO_SERVICE);
		rmp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// A missing or empty preference counts as sound on.
		soundOn=pref.getString("setthumb", "");
		if(soundOn.equalsIgnoreCase("")){
			soundOn="yes";
		}
		username = pref.getString("plyname", "");
		// An empty stored name shows the default "Player1" instead of a blank label.
		if (username.equals("")) {
			nametext.setText("Player1");
		} else {
			nametext.setText(username);
		}
		// The tiles 1..8 are shuffled into Button1..Button8. An order with an odd number of
		// inversions, such as [4, 1, 7, 2, 8, 3, 6, 5], cannot be solved, so two tiles are then
		// swapped. Button9 always starts as the empty slot.
		for (int i = 1; i <= 8; i++) {
			arr.add(i);
		}
		Collections.shuffle(arr);
		DragandDropActivity.makeSolvable(arr);
		Button1 = (Button) findViewById(R.id.button1);
		btn = Button1.getId();
		Button2 = (Button) findViewById(R.id.button2);
		Button3 = (Button) findViewById(R.id.button3);
		Button4 = (Button) findViewById(R.id.button4);
		Button5 = (Button) findViewById(R.id.button5);
		Button6 = (Button) findViewById(R.id.button6);
		Button7 = (Button) findViewById(R.id.button7);
		Button8 = (Button) findViewById(R.id.button8);
		Button9 = (Button) findViewById(R.id.button9);
		// The empty slot keeps the text "0" so parseInt works on it, but both text and background
		// are made transparent so it looks like a hole.
		Button9.setTextColor(Color.TRANSPARENT);
		Button9.setBackgroundColor(Color.TRANSPARENT);
		Button1.setText(String.valueOf(arr.get(0)));
		Button2.setText(String.valueOf(arr.get(1)));
		Button3.setText(String.valueOf(arr.get(2)));
		Button4.setText(String.valueOf(arr.get(3)));
		Button5.setText(String.valueOf(arr.get(4)));
		Button6.setText(String.valueOf(arr.get(5)));
		Button7.setText(String.valueOf(arr.get(6)));
		Button8.setText(String.valueOf(arr.get(7)));
		// the tile showing 0 is the empty slot
		Button9.setText(String.valueOf(0));
		timer = (Chronometer) findViewById(R.id.chronometer1);
		moves = (TextView) findViewById(R.id.textView4);
		// The clock starts as soon as the board is built, before the first move.
		timer.start();
		Button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Top-left corner: only the right neighbour (Button2) and the one below (Button4)
				// can hold the gap.
				current = Integer.parseInt((String) Button1.getText());
				next = Integer.parseInt((String) Button2.getText());
				down = Integer.parseInt((String) Button4.getText());
				// Exactly one button shows 0, so at most one branch fires; clicking the gap itself
				// or a tile not beside it does nothing and adds no move.
				if (next == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					// The clicked button takes the 0 and is hidden, while the neighbour receives
					// the number and the visible tile background; text and style must move
					// together or a hidden button would carry a real number.
					Button1.setText(String.valueOf(next));
					Button1.setBackgroundColor(Color.TRANSPARENT);
					Button1.setTextColor(Color.TRANSPARENT);
					Button2.setText(String.valueOf(current));
					Button2.setBackgroundResource(R.drawable.td_bg);
					Button2.setTextColor(Color.BLACK);
				} else if (down == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button1.setText(String.valueOf(down));
					Button1.setBackgroundColor(Color.TRANSPARENT);
					Button1.setTextColor(Color.TRANSPARENT);
					Button4.setText(String.valueOf(current));
					Button4.setBackgroundResource(R.drawable.td_bg);
					Button4.setTextColor(Color.BLACK);
				}

			}
		});
		Button2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Top middle: the gap can be on the left (Button1), right (Button3) or below
				// (Button5).
				current = Integer.parseInt((String) Button2.getText());
				next = Integer.parseInt((String) Button3.getText());
				previous = Integer.parseInt((String) Button1.getText());
				down = Integer.parseInt((String) Button5.getText());
				Log.e("leftvalue", String.valueOf(v.getLeft()));
				if (next == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button2.setText(String.valueOf(next));
					Button2.setTextColor(Color.TRANSPARENT);
					Button2.setBackgroundColor(Color.TRANSPARENT);
					Button3.setText(String.valueOf(current));
					Button3.setBackgroundResource(R.drawable.td_bg);
					Button3.setTextColor(Color.BLACK);
				} else if (previous == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button2.setText(String.valueOf(previous));
					Button2.setTextColor(Color.TRANSPARENT);
					Button2.setBackgroundColor(Color.TRANSPARENT);
					Button1.setText(String.valueOf(current));
					Button1.setBackgroundResource(R.drawable.td_bg);
					Button1.setTextColor(Color.BLACK);
				} else if (down == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button2.setText(String.valueOf(down));
					Button2.setBackgroundColor(Color.TRANSPARENT);
					Button2.setTextColor(Color.TRANSPARENT);
					Button5.setText(String.valueOf(current));
					Button5.setBackgroundResource(R.drawable.td_bg);
					Button5.setTextColor(Color.BLACK);
				}

			}
		});
		Button3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Top-right corner: its branches check only the left neighbour (Button2) and the
				// one below (Button6).
				current = Integer.parseInt((String) Button3.getText());
				previous = Integer.parseInt((String) Button2.getText());
				next = Integer.parseInt((String) Button4.getText());
				down = Integer.parseInt((String) Button6.getText());
				if (previous == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button3.setText(String.valueOf(previous));
					Button3.setBackgroundColor(Color.TRANSPARENT);
					Button3.setTextColor(Color.TRANSPARENT);
					Button2.setText(String.valueOf(current));
					Button2.setBackgroundResource(R.drawable.td_bg);
					Button2.setTextColor(Color.BLACK);
				} else if (down == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button3.setText(String.valueOf(down));
					Button3.setBackgroundColor(Color.TRANSPARENT);
					Button3.setTextColor(Color.TRANSPARENT);
					Button6.setText(String.valueOf(current));
					Button6.setBackgroundResource(R.drawable.td_bg);
					Button6.setTextColor(Color.BLACK);
				}

			}
		});
		Button4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Left of the middle row: right (Button5), up (Button1) and down (Button7).
				current = Integer.parseInt((String) Button4.getText());
				next = Integer.parseInt((String) Button5.getText());
				up = Integer.parseInt((String) Button1.getText());
				down = Integer.parseInt((String) Button7.getText());
				if (next == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button4.setText(String.valueOf(next));
					Button4.setBackgroundColor(Color.TRANSPARENT);
					Button4.setTextColor(Color.TRANSPARENT);
					Button5.setText(String.valueOf(current));
					Button5.setBackgroundResource(R.drawable.td_bg);
					Button5.setTextColor(Color.BLACK);
				} else if (up == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button4.setText(String.valueOf(up));
					Button4.setBackgroundColor(Color.TRANSPARENT);
					Button4.setTextColor(Color.TRANSPARENT);
					Button1.setText(String.valueOf(current));
					Button1.setBackgroundResource(R.drawable.td_bg);
					Button1.setTextColor(Color.BLACK);
				} else if (down == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button4.setText(String.valueOf(down));
					Button4.setBackgroundColor(Color.TRANSPARENT);
					Button4.setTextColor(Color.TRANSPARENT);
					Button7.setText(String.valueOf(current));
					Button7.setBackgroundResource(R.drawable.td_bg);
					Button7.setTextColor(Color.BLACK);
				}

			}
		});
		Button5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Centre tile, the only one with four neighbours: e.g. if Button5 shows 7, Button8
				// shows 0 and the rest are tiles, only the down branch runs, Button8 becomes 7
				// with td_bg, Button5 becomes hidden 0, and count goes from 3 to 4.
				current = Integer.parseInt((String) Button5.getText());
				next = Integer.parseInt((String) Button6.getText());
				previous = Integer.parseInt((String) Button4.getText());
				up = Integer.parseInt((String) Button2.getText());
				down = Integer.parseInt((String) Button8.getText());
				if (next == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button5.setText(String.valueOf(next));
					Button5.setBackgroundColor(Color.TRANSPARENT);
					Button5.setTextColor(Color.TRANSPARENT);
					Button6.setText(String.valueOf(current));
					Button6.setBackgroundResource(R.drawable.td_bg);
					Button6.setTextColor(Color.BLACK);
				} else if (previous == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button5.setText(String.valueOf(previous));
					Button5.setBackgroundColor(Color.TRANSPARENT);
					Button5.setTextColor(Color.TRANSPARENT);
					Button4.setText(String.valueOf(current));
					Button4.setBackgroundResource(R.drawable.td_bg);
					Button4.setTextColor(Color.BLACK);
				} else if (up == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button5.setText(String.valueOf(up));
					Button5.setBackgroundColor(Color.TRANSPARENT);
					Button5.setTextColor(Color.TRANSPARENT);
					Button2.setText(String.valueOf(current));
					Button2.setBackgroundResource(R.drawable.td_bg);
					Button2.setTextColor(Color.BLACK);
				} else if (down == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button5.setText(String.valueOf(down));
					Button5.setBackgroundColor(Color.TRANSPARENT);
					Button5.setTextColor(Color.TRANSPARENT);
					Button8.setText(String.valueOf(current));
					Button8.setBackgroundResource(R.drawable.td_bg);
					Button8.setTextColor(Color.BLACK);
				}

			}
		});
		Button6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Right of the middle row: left (Button5), up (Button3) and down (Button9).
				current = Integer.parseInt((String) Button6.getText());
				previous = Integer.parseInt((String) Button5.getText());
				down = Integer.parseInt((String) Button9.getText());
				up = Integer.parseInt((String) Button3.getText());
				if (previous == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button6.setText(String.valueOf(previous));
					Button6.setBackgroundColor(Color.TRANSPARENT);
					Button6.setTextColor(Color.TRANSPARENT);
					Button5.setText(String.valueOf(current));
					Button5.setBackgroundResource(R.drawable.td_bg);
					Button5.setTextColor(Color.BLACK);
				} else if (up == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button6.setText(String.valueOf(up));
					Button6.setBackgroundColor(Color.TRANSPARENT);
					Button6.setTextColor(Color.TRANSPARENT);
					Button3.setText(String.valueOf(current));
					Button3.setBackgroundResource(R.drawable.td_bg);
					Button3.setTextColor(Color.BLACK);
				} else if (down == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button6.setText(String.valueOf(down));
					Button6.setBackgroundColor(Color.TRANSPARENT);
					Button6.setTextColor(Color.TRANSPARENT);
					// Filling Button9 replaces the transparent look it was given at start, turning
					// it into a normal tile.
					Button9.setText(String.valueOf(current));
					Button9.setBackgroundResource(R.drawable.td_bg);
					Button9.setTextColor(Color.BLACK);
				}

			}
		});
		Button7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Bottom-left corner: right (Button8) and up (Button4).
				current = Integer.parseInt((String) Button7.getText());
				next = Integer.parseInt((String) Button8.getText());
				up = Integer.parseInt((String) Button4.getText());
				if (next == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button7.setText(String.valueOf(next));
					Button7.setBackgroundColor(Color.TRANSPARENT);
					Button7.setTextColor(Color.TRANSPARENT);
					Button8.setText(String.valueOf(current));
					Button8.setBackgroundResource(R.drawable.td_bg);
					Button8.setTextColor(Color.BLACK);
				} else if (up == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button7.setText(String.valueOf(up));
					Button7.setBackgroundColor(Color.TRANSPARENT);
					Button7.setTextColor(Color.TRANSPARENT);
					Button4.setText(String.valueOf(current));
					Button4.setBackgroundResource(R.drawable.td_bg);
					Button4.setTextColor(Color.BLACK);
				}

			}
		});
		Button8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Bottom middle: right (Button9), up (Button5) and left (Button7).
				current = Integer.parseInt((String) Button8.getText());
				next = Integer.parseInt((String) Button9.getText());
				up = Integer.parseInt((String) Button5.getText());
				previous = Integer.parseInt((String) Button7.getText());
				if (next == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button8.setText(String.valueOf(next));
					Button8.setBackgroundColor(Color.TRANSPARENT);
					Button8.setTextColor(Color.TRANSPARENT);
					Button9.setText(String.valueOf(current));
					Button9.setBackgroundResource(R.drawable.td_bg);
					Button9.setTextColor(Color.BLACK);
				} else if (up == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button8.setText(String.valueOf(up));
					Button8.setBackgroundColor(Color.TRANSPARENT);
					Button8.setTextColor(Color.TRANSPARENT);
					Button5.setText(String.valueOf(current));
					Button5.setBackgroundResource(R.drawable.td_bg);
					Button5.setTextColor(Color.BLACK);
				} else if (previous == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button8.setText(String.valueOf(previous));
					Button8.setBackgroundColor(Color.TRANSPARENT);
					Button8.setTextColor(Color.TRANSPARENT);
					Button7.setText(String.valueOf(current));
					Button7.setBackgroundResource(R.drawable.td_bg);
					Button7.setTextColor(Color.BLACK);
				}

			}
		});
		Button9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Bottom-right corner: up (Button6) and left (Button8). The solved check sits only
				// here because a solved board has the gap in Button9, and a gap can only reach
				// Button9 by sliding the tile out of it, which is a click on this button. current
				// is the value before the move, so clicking Button9 while it is already empty
				// never counts as a win. Example: tiles 1..5, 7 and 8 in place, 6 in Button9 and
				// the gap in Button6; clicking moves 6 up, current is 6, and the check passes.
				current = Integer.parseInt((String) Button9.getText());
				up = Integer.parseInt((String) Button6.getText());
				previous = Integer.parseInt((String) Button8.getText());
				if (up == 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button9.setText(String.valueOf(up));
					Button9.setBackgroundColor(Color.TRANSPARENT);
					Button9.setTextColor(Color.TRANSPARENT);
					Button6.setText(String.valueOf(current));
					Button6.setBackgroundResource(R.drawable.td_bg);
					Button6.setTextColor(Color.BLACK);
				} else if (previous == 0 && current != 0) {
					count++;
					moves.setText(String.valueOf(count));
					if(soundOn.equalsIgnoreCase("yes")){
						rmp.start();
					}
					Button9.setText(String.valueOf(previous));
					Button9.setBackgroundColor(Color.TRANSPARENT);
					Button9.setTextColor(Color.TRANSPARENT);
					Button8.setText(String.valueOf(current));
					Button8.setBackgroundResource(R.drawable.td_bg);
					Button8.setTextColor(Color.BLACK);
				}
				// solved when tiles 1..8 are in order and the empty slot is last
				if (Integer.parseInt((String) Button1.getText()) == 1
						&& Integer.parseInt((String) Button2.getText()) == 2
						&& Integer.parseInt((String) Button3.getText()) == 3
						&& Integer.parseInt((String) Button4.getText()) == 4
						&& Integer.parseInt((String) Button5.getText()) == 5
						&& Integer.parseInt((String) Button6.getText()) == 6
						&& Integer.parseInt((String) Button7.getText()) == 7
						&& Integer.parseInt((String) Button8.getText()) == 8
						&& current != 0) {
					// Stopped before reading its text so the time passed on is the final one.
					timer.stop();
					String times = (String) timer.getText();
					String steps = (String) moves.getText();
					// Time and Moves travel as the displayed strings, not as numbers; this
					// activity keeps running underneath the score screen.
					Intent i = new Intent(getBaseContext(), PuzzleScore.class);
					i.putExtra("Time", times);
					i.putExtra("Moves", steps);
					startActivity(i);
				}

			}
		});

	}
}
