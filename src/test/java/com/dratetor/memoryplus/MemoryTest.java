/*
 * Plays the memory levels. MemoryGame's level buttons open Memory with the extras level, value and
 * totallevels, and a popup starts the level. Numbers 1 to n then flash in the cells for a second
 * and must be tapped in order, over three rounds. Finishing the highest unlocked level raises the
 * "levels" preference, which MemoryGame reads to enable its buttons. A wrong tap ends the level.
 * Either way a toast shows, and after 2.4 seconds of looper time the game has started MemoryGame
 * again.
 */
package com.dratetor.memoryplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest extends AppTest {

	static PopupWindow popup(Memory game) {
		// Popups are found through the application's shadow, which keeps the latest one shown.
		return shadowOf(game.getApplication()).getLatestPopupWindow();
	}

	static Button numbered(Memory game, int number) {
		// Cells are found by their tag, which keeps the number while the text is blanked. The
		// method returns null when no cell carries that number, as for 4 on level one.
		for (Button cell : game.btnList) {
			if (String.valueOf(number).equals(cell.getTag())) {
				return cell;
			}
		}
		return null;
	}

	/** Opens the given level from MemoryGame and presses the start popup's button. */
	static Memory startLevel(int levelButton) throws Exception {
		Memory game = (Memory) open(start(MemoryGame.class), levelButton);
		// Running the looper's due tasks is what brings up the start popup.
		idle(0);
		assertTrue(popup(game).isShowing());
		popup(game).getContentView().findViewById(R.id.start).performClick();
		return game;
	}

	/** Taps 1..n on each of three rounds, pressing the popup's button between them. */
	static void playThreeRounds(Memory game, int n) {
		// Rounds after the first wait for a popup, whose start1 button is pressed with half a
		// second of looper time on each side. Every round then idles one second, so the numbers
		// hide and the cells enable before the taps.
		for (int round = 0; round < 3; round++) {
			if (round > 0) {
				assertTrue(popup(game).isShowing());
				idle(500);
				popup(game).getContentView().findViewById(R.id.start1).performClick();
				idle(500);
			}
			idle(1000);
			for (int number = 1; number <= n; number++) {
				numbered(game, number).performClick();
			}
		}
	}

	@Test
	public void levelOneFlashesThreeNumbersForOneSecond() throws Exception {
		Memory game = startLevel(R.id.button1);
		// Level one sends level 3, value 3 and totallevels 1, and the board then holds exactly
		// numbers 1 to 3.
		assertEquals(3, game.getIntent().getIntExtra("level", 0));
		assertEquals(3, game.getIntent().getIntExtra("value", 0));
		assertEquals(1, game.getIntent().getIntExtra("totallevels", 0));
		for (int number = 1; number <= 3; number++) {
			assertEquals(String.valueOf(number), numbered(game, number).getText().toString());
			assertFalse(numbered(game, number).isEnabled());
		}
		assertNull(numbered(game, 4));
		idle(1000);
		// After one second the numbers are blanked and the cells become tappable.
		assertEquals("", numbered(game, 1).getText().toString());
		assertTrue(numbered(game, 1).isEnabled());
	}

	@Test
	public void threeRoundsCompleteTheLevelAndUnlockTheNext() throws Exception {
		Memory game = startLevel(R.id.button1);
		playThreeRounds(game, 3);
		// A success toast has a view with id linearlayout1; a failure toast uses layout1.
		assertEquals(R.id.linearlayout1, ShadowToast.getLatestToast().getView().getId());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(game).getInt("levels", 0));
		idle(2400);
		Intent back = shadowOf(game).getNextStartedActivity();
		assertEquals(MemoryGame.class.getName(), back.getComponent().getClassName());
		// Launching the returned intent shows that MemoryGame now enables the second level's
		// button.
		assertTrue(launch(back).findViewById(R.id.button2).isEnabled());
	}

	@Test
	public void wrongNumberOrBlankCellEndsTheLevel() throws Exception {
		// Runs twice: once tapping 2 before 1, and once tapping an untagged cell, which holds no
		// number.
		for (boolean blank : new boolean[] { false, true }) {
			Memory game = startLevel(R.id.button1);
			idle(1000);
			Button wrong = numbered(game, 2);
			if (blank) {
				for (Button cell : game.btnList) {
					if (cell.getTag() == null) {
						wrong = cell;
					}
				}
			}
			wrong.performClick();
			assertEquals(R.id.layout1, ShadowToast.getLatestToast().getView().getId());
			for (Button cell : game.btnList) {
				assertFalse(cell.isEnabled());
			}
			// After a wrong tap every cell is disabled, and the numbers are shown again so the
			// player can see the answer.
			assertEquals("1", numbered(game, 1).getText().toString());
			assertEquals("3", numbered(game, 3).getText().toString());
			idle(2400);
			assertEquals(MemoryGame.class.getName(),
					shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void onlyFinishingTheHighestLevelUnlocksAnother() throws Exception {
		// Seeding "levels" with 3 enables exactly the first three of MemoryGame's seven level
		// buttons.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("levels", 3).commit();
		MemoryGame menu = start(MemoryGame.class);
		for (int i = 0; i < 7; i++) {
			assertEquals(i < 3, menu.btnArr.get(i).isEnabled());
		}
		// The second level uses four numbers. Since it is below the highest unlocked level,
		// finishing it shows the success toast but leaves "levels" at 3.
		Memory game = startLevel(R.id.button2);
		playThreeRounds(game, 4);
		assertEquals(R.id.linearlayout1, ShadowToast.getLatestToast().getView().getId());
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(game).getInt("levels", 0));
	}
}
