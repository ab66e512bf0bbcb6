/*
 * Runs one memory level on a 3-by-3 grid of buttons. A start popup begins a round in which the
 * numbers 1 to counts are shown on random buttons for one second and then hidden, and the player
 * must tap them in ascending order. The click listener keeps the next expected number in startnum,
 * and a round ends after val correct taps. After totalcount rounds the level is won, the
 * unlocked-level count in default preferences may rise, and control returns to the level list. A
 * wrong or untagged tap ends the level at once, and rounds are chained through popupwindow and
 * delayed handlers that share btnList, count and the round counters.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class Memory extends Activity {

	TableLayout tl;
	TextView tv, tv1, tv2;
	LinearLayout linear;
	TextView txt;
	PopupWindow pw;
	Button start, start1, ok, btn;
	RelativeLayout relative;
	ArrayList<Integer> arr = new ArrayList<Integer>();
	ArrayList<Button> btnList = new ArrayList<Button>();
	/**
	 * totalcount is the number of rounds per level, and startcount counts finished rounds.
	 * startnum is the next number to tap, and count indexes btnList while rows are filled, so it
	 * must be 0 before each CreateButtons call.
	 */
	int totalcount = 3, startcount = 0, count = 0, startnum = 1, counts, secondRoundLit = 0, val,
			sum = 0, crntlevel, avg;
	SharedPreferences preferences = null;
	String username, soundOn;
	SharedPreferences pref = null;
	MediaPlayer right1;

	/**
	 * Back opens the level list, finishes this activity, releases the sound through onDestroy and
	 * then kills the process.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, MemoryGame.class);
			startActivityForResult(in, 0);
			finish();
			onDestroy();
			android.os.Process.killProcess(android.os.Process.myPid());

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		right1 = MediaPlayer.create(getBaseContext(), R.raw.right);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.play);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		// The launching intent must carry extras, because getExtras returns null without them and
		// bun.getInt below would then throw; getInt yields 0 for any missing key.
		Bundle bun = getIntent().getExtras();

		txt = (TextView) findViewById(R.id.textView1);

		// An unset sound preference counts as on, since later only the value yes, in any case,
		// plays sounds.
		soundOn = pref.getString("setthumb", "");
		if (soundOn.equals(""))
			soundOn = "yes";
		// name of the player
		username = pref.getString("plyname", "");
		if (username.equals("")) {
			txt.setText("Player1");
		} else {
			txt.setText(username);
		}

		relative = (RelativeLayout) findViewById(R.id.relative1);

		tl = (TableLayout) findViewById(R.id.tableLayout1);
		// Each round places counts numbers on the grid, and val of them must be tapped to finish
		// it; crntlevel is compared with the stored unlock count when the level is won.
		counts = bun.getInt("level");
		val = bun.getInt("value");
		crntlevel = bun.getInt("totallevels");
		CreateButtons();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		right1.release();
	}

	/**
	 * Builds nine fresh buttons and lays them out in three rows in creation order, then shuffles
	 * only the list. The screen order stays fixed, so the first counts entries that StartButtons
	 * later tags sit at random grid positions.
	 */
	private void CreateButtons() {
		btnList = new ArrayList<Button>();
		// create buttons
		for (int i = 0; i <= 8; i++) {
			btn = new Button(this);
			btn.setTextSize(40);
			btn.setTextColor(Color.BLACK);
			btn.setBackgroundResource(R.drawable.play_btn_bg);
			btn.setOnClickListener(listner);

			btnList.add(btn);
		}

		// Add buttons to the table rows
		for (int k = 0; k <= 2; k++) {
			TableRow tr = new TableRow(this);
			tr.setGravity(Gravity.CENTER);
			tr.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			for (int l = 0; l <= 2; l++) {
				// count runs from 0 to 8 here; the listener resets it to 0 before each rebuild,
				// since get(9) would otherwise throw.
				tr.addView(btnList.get(count));
				count++;
			}
			tl.addView(tr);
		}

		Collections.shuffle(btnList);

	}

	/**
	 * A button's tag holds its number only after StartButtons has run. An untagged button makes
	 * parseInt fail on null, which lands in the catch branch and is handled like a wrong tap.
	 */
	public OnClickListener listner = new OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(View v) {
			Button btn = (Button) v;
			try {
				int num = Integer.parseInt((String) btn.getTag());

				if (num == startnum) {
					if (soundOn.equalsIgnoreCase("yes")) {
						right1.start();
					}
					btn.setText(String.valueOf(btn.getTag()));
					btn.setEnabled(false);

					startnum++;
					// Example: with val 3, taps on 1, 2 and 3 push startnum to 4, which ends the
					// round and resets it to 1.
					if (startnum > val) {
						startnum = 1;
						count = 0;
						startcount++;
						// With totalcount 3, rounds one and two lead to the between-round popup,
						// and the third finished round takes the win branch.
						if (startcount < totalcount) {
							Handler handler = new Handler();
							Runnable runnable = new Runnable() {

								public void run() {
									// Behind the popup, the grid is cleared and rebuilt 500 ms
									// later, which gives the next round a new shuffle.
									tl.removeAllViews();
									CreateButtons();

									sum++;
									if (sum == 0)
										StartButtons();

								}
							};
							popupwindow();

							handler.postDelayed(runnable, 500);
						}

						else {
							SharedPreferences.Editor editor = preferences
									.edit();
							int levels;
							// The stored count rises only when the finished level equals the
							// highest unlocked one, so replaying an earlier level unlocks nothing.
							// Example: stored 2 with crntlevel 2 becomes 3, while crntlevel 1
							// leaves it at 2.
							if (!preferences.contains("levels")) {
								levels = 1;
							} else {
								levels = preferences.getInt("levels", 1);

							}
							Log.e(String.valueOf(crntlevel),
									String.valueOf(levels));
							if (crntlevel == levels) {
								levels++;
								editor.putInt("levels", levels);
								editor.commit();
							}

							// Toast
							Toast toast = new Toast(getApplicationContext());
							LayoutInflater inflater = getLayoutInflater();
							final View toastview = inflater.inflate(
									R.layout.toast,
									(ViewGroup) findViewById(R.id.linearlayout1));

							toast.setGravity(Gravity.CENTER, 0, 40);
							toast.setView(toastview);
							toast.show();

							Handler handler = new Handler();
							Runnable runnable = new Runnable() {

								public void run() {
									Intent in = new Intent(Memory.this,
											MemoryGame.class);
									startActivityForResult(in, 0);
									finish();
								}
							};

							// The 2400 ms delay lets the toast show before the level list opens,
							// and disabling every button in the meantime blocks further taps.
							handler.postDelayed(runnable, 2400);
							for (int i = 0; i < btnList.size(); i++) {
								btnList.get(i).setEnabled(false);
							}

						}

					}
				} else {
					// Each wrong tap creates its own player, which is released in the delayed
					// runnable that leaves the screen.
					MediaPlayer wrong = MediaPlayer.create(getBaseContext(),
							R.raw.wrong);
					if (soundOn.equalsIgnoreCase("yes")) {
						wrong.start();
					}
					for (int i = 0; i < 9; i++) {
						btnList.get(i).setEnabled(false);
					}

					// Toast
					Toast toast = new Toast(getApplicationContext());
					LayoutInflater inflater = getLayoutInflater();
					View toastview = inflater.inflate(R.layout.toastwrong,
							(ViewGroup) findViewById(R.id.layout1));

					toast.setGravity(Gravity.CENTER, 0, 40);
					toast.setView(toastview);
					toast.show();

					Handler handler = new Handler();
					Runnable runnable = new Runnable() {

						public void run() {
							wrong.release();
							Intent in = new Intent(Memory.this,
									MemoryGame.class);
							startActivityForResult(in, 0);
							finish();
						}
					};

					handler.postDelayed(runnable, 2400);

					// Every tagged button shows its number, revealing the answer while the toast
					// is up.
					for (int i = 0; i < btnList.size(); i++) {
						Button btns = btnList.get(i);
						if (btns.getTag() != null) {
							String buttag = String.valueOf(btns.getTag());
							btns.setText(buttag);
							btns.setEnabled(false);

						}
					}

				}
			} catch (Exception e) {
				// Follows the same path as a wrong number, reached when the tapped button has no
				// tag or has a tag that does not parse.
				MediaPlayer wrong = MediaPlayer.create(getBaseContext(),
						R.raw.wrong);
				if (soundOn.equalsIgnoreCase("yes")) {
					wrong.start();
				}
				for (int i = 0; i < 9; i++) {
					btnList.get(i).setEnabled(false);
				}

				// Toast
				Toast toast = new Toast(getApplicationContext());
				LayoutInflater inflater = getLayoutInflater();
				View toastview = inflater.inflate(R.layout.toastwrong,
						(ViewGroup) findViewById(R.id.layout1));

				toast.setGravity(Gravity.CENTER, 0, 40);
				toast.setView(toastview);
				toast.show();

				Handler handler = new Handler();
				Runnable runnable = new Runnable() {

					public void run() {
						wrong.release();
						Intent in = new Intent(Memory.this, MemoryGame.class);
						startActivityForResult(in, 0);
						finish();
					}
				};

				handler.postDelayed(runnable, 2400);

				for (int i = 0; i < btnList.size(); i++) {
					Button btns = btnList.get(i);
					if (btns.getTag() != null) {
						String buttag = String.valueOf(btns.getTag());
						btns.setText(buttag);
						btns.setEnabled(false);

					}
				}
			}

		}
	};

	/**
	 * Starts a round by disabling all nine buttons, tagging and labelling btnList's first counts
	 * entries from 1 upward and lighting textView3. After one second it clears all text and
	 * enables every button, so the player must recall the positions. A counts value above 9 would
	 * make get throw.
	 */
	private void StartButtons() {

		for (int i = 0; i < 9; i++) {
			btnList.get(i).setEnabled(false);
		}
		for (int i = 0; i < counts; i++) {
			btnList.get(i).setTag((String.valueOf(i + 1)));
			btnList.get(i).setText((String.valueOf(i + 1)));

			tv = (TextView) findViewById(R.id.textView3);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundResource(R.drawable.nextnumber_display_selcect);

		}

		Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			public void run() {

				for (int i = 0; i < btnList.size(); i++) {
					btnList.get(i).setText("");
					btnList.get(i).setEnabled(true);
				}

			}
		};

		// Taps during the one-second preview have no effect, because the buttons stay disabled
		// until this runnable runs.
		handler.postDelayed(runnable, 1000);

	}

	/**
	 * A new start popup is built on each start of the activity, and its button begins the first
	 * round.
	 */
	protected void onStart() {
		super.onStart();
		final View lay = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.start, null);
		start = (Button) lay.findViewById(R.id.start);

		pw = new PopupWindow(lay, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);

		// Posted on the screen's own table rather than shown directly, because a popup cannot be
		// shown before the activity window is ready during onStart. A view that is not attached
		// runs what is posted on it only once attached, which the popup's own view never is.
		tl.post(new Runnable() {
			public void run() {
				pw.dismiss();
				pw.showAtLocation(lay, Gravity.CENTER, 0, 40);
			}
		});
		pw.setAnimationStyle(0);

		start.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				StartButtons();
				pw.dismiss();
			}
		});
	}

	/**
	 * Popup shown between rounds. Its button waits 500 ms, starts the next round and lights
	 * textView4 on the first use and textView5 after that. secondRoundLit records whether
	 * textView4 is already lit.
	 */
	private void popupwindow() {
		final View lay = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.correct, null);
		start1 = (Button) lay.findViewById(R.id.start1);

		pw = new PopupWindow(lay, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);

		pw.showAtLocation(lay, Gravity.CENTER, 0, 40);
		pw.setAnimationStyle(0);
		start1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				pw.dismiss();

				Handler handler = new Handler();
				Runnable runnable = new Runnable() {

					public void run() {
						StartButtons();
						if (secondRoundLit == 0) {
							tv1 = (TextView) findViewById(R.id.textView4);
							tv1.setTextColor(Color.WHITE);
							tv1.setBackgroundResource(R.drawable.nextnumber_display_selcect);
							secondRoundLit++;

						} else {
							tv2 = (TextView) findViewById(R.id.textView5);
							tv2.setTextColor(Color.WHITE);
							tv2.setBackgroundResource(R.drawable.nextnumber_display_selcect);

						}

					}
				};

				// This delay starts only after the click, so the grid rebuild posted when the
				// popup opened has run by then, and StartButtons tags the new buttons.
				handler.postDelayed(runnable, 500);

			}
		});

	}

}
