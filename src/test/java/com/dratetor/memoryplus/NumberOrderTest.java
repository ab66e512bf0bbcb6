/*
 * Plays the number-order game. Each button of the level menu opens GameReverse in a mode, sent in
 * the "TEXT" extra and held as gameMode. Its board has views with ids 1 to 25, and three preview
 * texts show the next numbers it asks for. The tests read the game's numbers list, the ids in the
 * order asked, so they can tap every cell rightly. Idling the main looper sets the finishing time,
 * which is saved under a preference key named after the mode and listed among the best times in a
 * popup.
 */
package com.dratetor.memoryplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class NumberOrderTest extends AppTest {

	static GameReverse startMode(int modeButton) throws Exception {
		// Each call opens the game from a fresh level menu.
		return (GameReverse) open(start(level.class), modeButton);
	}

	static String previews(GameReverse game) {
		// Joins the three previews with spaces, so a test can compare them as one string.
		return game.numberText1.getText() + " " + game.numberText2.getText() + " " + game.numberText3.getText();
	}

	/** Taps every number of the mode in the order it asks for. */
	static void playToTheEnd(GameReverse game) {
		// Tapping every id in numbers, in list order, finishes the mode.
		for (int number : game.numbers) {
			game.findViewById(number).performClick();
		}
	}

	@Test
	public void easyStartsModeOneWithTheFirstNumbers() throws Exception {
		GameReverse game = startMode(R.id.button1);
		assertEquals(1, game.gameMode);
		assertEquals("1 2 3", previews(game));
		for (int number = 1; number <= 25; number++) {
			assertNotNull(game.findViewById(number));
		}
		// Exactly ids 1 to 25 exist on the board, so id 26 finds nothing.
		assertNull(game.findViewById(26));
	}

	@Test
	public void rightTapRefillsTheCellAndWrongTapChangesNothing() throws Exception {
		GameReverse game = startMode(R.id.button1);
		Button two = (Button) game.findViewById(2);
		// Tapping 2 before 1 is wrong, so neither the cell nor the previews change.
		two.performClick();
		assertEquals("2", two.getText().toString());
		assertEquals("1 2 3", previews(game));

		Button one = (Button) game.findViewById(1);
		one.performClick();
		// The right tap refills cell 1 with 26 (1 + 25), and the previews move on by one.
		assertEquals("26", one.getText().toString());
		assertEquals("2 3 4", previews(game));
	}

	@Test
	public void threeSecondsWithoutATapBlinkTheExpectedNumber() throws Exception {
		GameReverse game = startMode(R.id.button1);
		// Frames wait for the clock, as on a device, so the endless blink lets idling end.
		ShadowChoreographer.setPaused(true);
		game.findViewById(1).performClick();
		// At 2.9 seconds, cell 2 has no animation yet; at 3.0 seconds, it has one.
		idle(2900);
		assertNull(game.findViewById(2).getAnimation());
		idle(100);
		assertNotNull(game.findViewById(2).getAnimation());
	}

	@Test
	public void finishingSavesTheTimeAndShowsTheBestTimes() throws Exception {
		GameReverse game = startMode(R.id.button4);
		// After 5 seconds the game saves name&time under key "4". The name falls back to Player1
		// when none is set.
		idle(5000);
		playToTheEnd(game);
		assertEquals("Player1&00:05", PreferenceManager.getDefaultSharedPreferences(game).getString("4", ""));

		PopupWindow result = shadowOf(game.getApplication()).getLatestPopupWindow();
		assertTrue(result.isShowing());
		assertEquals(1, game.listView.getAdapter().getCount());
		TextView time = (TextView) game.listView.getAdapter().getView(0, null, game.listView)
				.findViewById(R.id.lblScore);
		assertEquals("00:05", time.getText().toString());

		// The result popup's button1 goes back to the level menu, and its button2 restarts the
		// same mode with TEXT 4.
		result.getContentView().findViewById(R.id.button1).performClick();
		assertEquals(level.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		game = startMode(R.id.button4);
		playToTheEnd(game);
		shadowOf(game.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button2).performClick();
		Intent again = shadowOf(game).getNextStartedActivity();
		assertEquals(GameReverse.class.getName(), again.getComponent().getClassName());
		assertEquals(4, again.getIntExtra("TEXT", 0));
	}

	@Test
	public void onlyTheFiveBestTimesStayBestFirst() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Five saved entries, comma-separated as name&time. The game runs 25.5 seconds and is
		// saved as 00:25, so part seconds are dropped. The list is then sorted best first, and the
		// slowest entry, 00:50, falls out, leaving five.
		prefs.edit().putString("plyname", "Ann")
				.putString("1", "a&00:50,b&00:10,c&00:40,d&00:20,e&00:30").commit();
		GameReverse game = startMode(R.id.button1);
		idle(25500);
		playToTheEnd(game);
		assertEquals("b&00:10,d&00:20,Ann&00:25,e&00:30,c&00:40", prefs.getString("1", ""));
		assertEquals(5, game.listView.getAdapter().getCount());
	}

	@Test
	public void aNameHoldingTheSeparatorsKeepsItsOwnTime() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The player's name holds a comma, a space and an ampersand. The list must still have two
		// entries, with the whole name shown beside its own 00:10 (10.5 seconds).
		prefs.edit().putString("plyname", "Tom, Ann & Bo").putString("3", "a&00:20").commit();
		GameReverse game = startMode(R.id.button3);
		idle(10500);
		playToTheEnd(game);
		assertEquals(2, game.listView.getAdapter().getCount());
		View best = game.listView.getAdapter().getView(0, null, game.listView);
		assertEquals("Tom, Ann & Bo", ((TextView) best.findViewById(R.id.lblName)).getText().toString());
		assertEquals("00:10", ((TextView) best.findViewById(R.id.lblScore)).getText().toString());
	}

	@Test
	public void reversedAndOddModesAskForTheirOwnOrder() throws Exception {
		int[] modes = { R.id.button2, R.id.button3 };
		// Mode 2 counts down from 60, and mode 3 asks for odd numbers from 1. Tapping the second
		// number asked changes nothing; tapping the first moves the previews on by one step.
		String[] firstPreviews = { "60 59 58", "1 3 5" };
		String[] nextPreviews = { "59 58 57", "3 5 7" };
		for (int i = 0; i < modes.length; i++) {
			GameReverse game = startMode(modes[i]);
			assertEquals(i + 2, game.gameMode);
			assertEquals(firstPreviews[i], previews(game));
			game.findViewById(game.numbers.get(1)).performClick();
			assertEquals(firstPreviews[i], previews(game));
			game.findViewById(game.numbers.get(0)).performClick();
			assertEquals(nextPreviews[i], previews(game));
		}
	}
}
