/*
 * Walks the options, help, share and Back routes of all four games from the GAMES table. Each row
 * of the table holds a game's menu, the menu's options button id, its options screen and its help
 * screen. The options screens read and write the "plyname" and "setthumb" preferences, and the
 * sound test opens Easypuzzle to see both take effect. Route tests check the started intent and
 * that the screen left is finishing; the Back test checks where each screen's onKeyDown sends the
 * player.
 */
package com.dratetor.memoryplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The options and help screens of the four games, and the buttons and Back keys that join them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

	/** Each game's menu, its options button, and the options screen and help screen. */
	static final Object[][] GAMES = {
			{ MemoryGame.class, R.id.button9, memooption.class, Memohelp.class },
			{ level.class, R.id.button8, options.class, help1to50.class },
			{ MatchMainActivity.class, R.id.Playoption, machitoption.class, matchithelpActivity.class },
			{ PuzzleLevel.class, R.id.button8, puzzleoption.class, puzzlehelp.class } };

	static SharedPreferences prefs() {
		// Every screen and test shares the default preferences, which is why the name test clears
		// them before each game.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@SuppressWarnings("unchecked")
	static Activity startAt(Object screen) {
		// The table holds classes as Object, so they are cast back here before starting.
		return start((Class<? extends Activity>) screen);
	}

	@Test
	public void optionsShowTheNameAndSaveItOnTheWayToTheMenu() throws Exception {
		for (Object[] game : GAMES) {
			prefs().edit().clear().commit();
			Activity options = open(startAt(game[0]), (Integer) game[1]);
			assertEquals(game[2], options.getClass());
			EditText name = (EditText) options.findViewById(R.id.editText1);
			// With the preferences cleared, the field shows Player1 and the sound bar sits at 20.
			assertEquals("Player1", name.getText().toString());
			assertEquals(20, ((SeekBar) options.findViewById(R.id.seekBar1)).getProgress());

			name.setText("Zed");
			// The options button1 saves the name and returns to the game's own menu.
			assertEquals(((Class<?>) game[0]).getName(), click(options, R.id.button1).getComponent().getClassName());
			assertEquals("Zed", prefs().getString("plyname", ""));

			options = startAt(game[2]);
			name = (EditText) options.findViewById(R.id.editText1);
			assertEquals("Zed", name.getText().toString());
			name.setText("");
			click(options, R.id.button1);
			// An emptied name is saved as lowercase "player1", while an unset name shows as
			// "Player1".
			assertEquals("player1", prefs().getString("plyname", ""));
		}
	}

	@Test
	public void soundSwitchDecidesWhetherGamesPlaySounds() {
		prefs().edit().putString("plyname", "Zed").commit();
		// Progress 0 stores "no" and 20 stores "yes". On Easypuzzle's 3x3 board the empty slot
		// starts at button9, and button8 sits beside it, so one click makes a move that plays the
		// sound only for "yes".
		for (int progress : new int[] { 0, 20 }) {
			SeekBar bar = (SeekBar) startAt(GAMES[3][2]).findViewById(R.id.seekBar1);
			bar.setProgress(progress);
			assertEquals(progress == 20 ? "yes" : "no", prefs().getString("setthumb", ""));

			Easypuzzle puzzle = start(Easypuzzle.class);
			assertEquals("Zed", puzzle.nametext.getText().toString());
			puzzle.findViewById(R.id.button8).performClick();
			assertEquals("1", puzzle.moves.getText().toString());
			assertEquals(progress == 20, puzzle.rmp.isPlaying());
		}
	}

	@Test
	public void buttonsOpenTheScreensTheirCodeNames() throws Exception {
		for (Object[] game : GAMES) {
			// The help button id differs by menu: button10 for memory, playhelp for match, button7
			// for the other two.
			Activity help = open(startAt(game[0]), game[0] == MemoryGame.class ? R.id.button10
					: game[0] == MatchMainActivity.class ? R.id.playhelp : R.id.button7);
			assertEquals(game[3], help.getClass());
			// Each route is a start screen, a button and the screen it must open. Home buttons
			// lead to the launcher. The options buttons 6 and 8 lead to the menu and help. The
			// help buttons lead to the launcher, the menu and the options screen.
			Object[][] routes = {
					{ game[0], game[0] == MemoryGame.class ? R.id.button8
							: game[0] == MatchMainActivity.class ? R.id.Playhome : R.id.button5, MainlauncherActivity.class },
					{ game[2], R.id.button5, MainlauncherActivity.class },
					{ game[2], R.id.button6, game[0] },
					{ game[2], R.id.button8, game[3] },
					{ game[3], R.id.Playhome, MainlauncherActivity.class },
					{ game[3], R.id.playlevel, game[0] },
					{ game[3], R.id.Playoption, game[2] } };
			for (Object[] route : routes) {
				Activity from = startAt(route[0]);
				assertEquals(route[0] + " " + route[1], ((Class<?>) route[2]).getName(),
						click(from, (Integer) route[1]).getComponent().getClassName());
				assertTrue(from.isFinishing());
			}
		}
	}

	@Test
	public void shareOffersTheAppLinkAsPlainText() {
		for (Object[] game : GAMES) {
			// Indexes 0, 2 and 3 are the menu, options and help screens; index 1 is a button id,
			// not a screen.
			for (int screen : new int[] { 0, 2, 3 }) {
				Intent chooser = click(startAt(game[screen]), R.id.share);
				assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
				// The chooser wraps a plain-text SEND intent whose text holds the app's store
				// link.
				Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SEND, send.getAction());
				assertEquals("text/plain", send.getType());
				assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
			}
		}
	}

	@Test
	public void backGoesWhereEachScreenSays() throws Exception {
		// The game screens need their extras to start, so they are built as intents rather than
		// bare classes.
		Intent memory = new Intent(RuntimeEnvironment.getApplication(), Memory.class).putExtra("level", 3)
				.putExtra("value", 3).putExtra("totallevels", 1);
		Intent order = new Intent(RuntimeEnvironment.getApplication(), GameReverse.class).putExtra("TEXT", 1);
		Intent match = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("type", 1);
		Intent score = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class).putExtra("pointsval", 0);
		Intent puzzleScore = new Intent(RuntimeEnvironment.getApplication(), PuzzleScore.class)
				.putExtra("Time", "00:01").putExtra("Moves", "1");
		// A null target for ScoreActivity means Back there must start no screen at all.
		Object[][] backs = { { memory, MemoryGame.class }, { order, level.class }, { match, MatchMainActivity.class },
				{ score, null }, { puzzleScore, PuzzleLevel.class }, { Easypuzzle.class, PuzzleLevel.class },
				{ DragandDropActivity.class, PuzzleLevel.class }, { Hardpuzzle.class, PuzzleLevel.class } };
		for (Object[] game : GAMES) {
			// The steps are 0, 2, 3, skipping the button id. The menu's Back leads to the
			// launcher, while Back on options or help leads to the game's menu.
			for (int screen = 0; screen < 4; screen += screen == 0 ? 2 : 1) {
				pressBack(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) game[screen]),
						screen == 0 ? MainlauncherActivity.class : (Class<?>) game[0]);
			}
		}
		for (Object[] back : backs) {
			pressBack(back[0] instanceof Intent ? (Intent) back[0]
					: new Intent(RuntimeEnvironment.getApplication(), (Class<?>) back[0]), (Class<?>) back[1]);
		}
	}

	static void pressBack(Intent intent, Class<?> expected) throws Exception {
		Activity screen = launch(intent);
		// onKeyDown is called directly, so only the activity's own Back handling is tested.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (expected == null) {
			assertNull(next);
		} else {
			// The message names the screen, so a failing route shows which screen's Back went
			// astray.
			assertEquals(screen.getClass().getName(), expected.getName(), next.getComponent().getClassName());
		}
	}
}
