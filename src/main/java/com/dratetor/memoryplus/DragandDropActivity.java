package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

/**
 * The 4x4 sliding puzzle, and through Hardpuzzle the 5x5 one, with Easypuzzle's rules. The board is
 * the text of button1 onwards, row by row, and the button showing "0" is the empty slot.
 */
public class DragandDropActivity extends Activity {

	static final int[] BUTTON_IDS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10,
			R.id.button11, R.id.button12, R.id.button13, R.id.button14, R.id.button15,
			R.id.button16, R.id.button17, R.id.button18, R.id.button19, R.id.button20,
			R.id.button21, R.id.button22, R.id.button23, R.id.button24, R.id.button25 };
	int size = 4, layout = R.layout.mediumpuzzle;
	Button[] tiles;
	TextView nametext, moves;
	Chronometer timer;
	int count = 0;
	MediaPlayer rmp;
	String username, soundOn;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, PuzzleLevel.class);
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
		setContentView(layout);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		rmp = MediaPlayer.create(this, R.raw.right);
		soundOn = pref.getString("setthumb", "");
		if (soundOn.equals("")) {
			soundOn = "yes";
		}
		username = pref.getString("plyname", "");
		nametext = (TextView) findViewById(R.id.textView1);
		nametext.setText(username.equals("") ? "Player1" : username);
		moves = (TextView) findViewById(R.id.textView4);
		timer = (Chronometer) findViewById(R.id.chronometer1);

		// Tiles 1 to size*size-1 in a solvable order, then the empty slot in the last cell.
		ArrayList<Integer> arr = new ArrayList<Integer>();
		for (int i = 1; i < size * size; i++) {
			arr.add(i);
		}
		Collections.shuffle(arr);
		makeSolvable(arr);
		arr.add(0);
		tiles = new Button[size * size];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = (Button) findViewById(BUTTON_IDS[i]);
			tiles[i].setText(String.valueOf(arr.get(i)));
			tiles[i].setOnClickListener(listener);
		}
		hide(tiles[tiles.length - 1]);
		timer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		rmp.release();
	}

	/**
	 * With the empty slot last, a board can be solved only when its tiles stand in an even number
	 * of inversions (pairs in the wrong order). Swapping the first two tiles turns an odd count even.
	 */
	static void makeSolvable(ArrayList<Integer> tiles) {
		int inversions = 0;
		for (int i = 0; i < tiles.size(); i++) {
			for (int j = i + 1; j < tiles.size(); j++) {
				if (tiles.get(i) > tiles.get(j)) {
					inversions++;
				}
			}
		}
		if (inversions % 2 != 0) {
			Collections.swap(tiles, 0, 1);
		}
	}

	private void hide(Button tile) {
		tile.setBackgroundColor(Color.TRANSPARENT);
		tile.setTextColor(Color.TRANSPARENT);
	}

	/**
	 * A tile one row or one column away from the empty slot swaps with it and counts a move; any
	 * other tap changes nothing.
	 */
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int clicked = 0, empty = 0;
			for (int i = 0; i < tiles.length; i++) {
				if (tiles[i] == v) {
					clicked = i;
				}
				if (tiles[i].getText().toString().equals("0")) {
					empty = i;
				}
			}
			if (Math.abs(clicked / size - empty / size) + Math.abs(clicked % size - empty % size) != 1) {
				return;
			}
			count++;
			moves.setText(String.valueOf(count));
			if (soundOn.equalsIgnoreCase("yes")) {
				rmp.start();
			}
			tiles[empty].setText(tiles[clicked].getText());
			tiles[empty].setBackgroundResource(R.drawable.td_bg);
			tiles[empty].setTextColor(Color.BLACK);
			tiles[clicked].setText("0");
			hide(tiles[clicked]);

			// solved when the tiles stand in order, which leaves the empty slot last
			for (int i = 0; i < tiles.length - 1; i++) {
				if (!tiles[i].getText().toString().equals(String.valueOf(i + 1))) {
					return;
				}
			}
			timer.stop();
			Intent i = new Intent(getBaseContext(), PuzzleScore.class);
			i.putExtra("Time", timer.getText().toString());
			i.putExtra("Moves", moves.getText().toString());
			startActivity(i);
		}
	};
}
