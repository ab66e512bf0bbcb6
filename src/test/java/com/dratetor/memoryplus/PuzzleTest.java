/*
 * Checks the sliding puzzles. PuzzleLevel's three buttons open Easypuzzle, DragandDropActivity and
 * Hardpuzzle, whose boards take the first 9, 16 and 25 ids of DragandDropActivity.BUTTON_IDS, row
 * by row, with "0" as the empty slot. The board is nothing but those button texts, so tests read
 * and set them directly and click cells to move tiles.
 */
package com.dratetor.memoryplus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest extends AppTest {

	/** How many cells a puzzle's board has. */
	static int cells(Class<?> size) {
		// 3x3 gives 9 cells and 5x5 gives 25; any other class is taken as the 4x4 board.
		return size == Easypuzzle.class ? 9 : size == Hardpuzzle.class ? 25 : 16;
	}

	/** Lays the tiles out in order, the empty slot first swapped with the tile before it. */
	static void oneMoveFromSolved(Activity puzzle, int cells) {
		// Trace for 9 cells: texts 1 to 9, then index 7 becomes "0" and index 8 becomes "8",
		// giving 1..7, 0, 8. Clicking the last cell then solves it in one move.
		for (int i = 0; i < cells; i++) {
			((Button) puzzle.findViewById(DragandDropActivity.BUTTON_IDS[i])).setText(String.valueOf(i + 1));
		}
		((Button) puzzle.findViewById(DragandDropActivity.BUTTON_IDS[cells - 2])).setText("0");
		((Button) puzzle.findViewById(DragandDropActivity.BUTTON_IDS[cells - 1])).setText(String.valueOf(cells - 1));
	}

	@Test
	public void levelsOpenTheThreePuzzles() throws Exception {
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3 };
		Class<?>[] puzzles = { Easypuzzle.class, DragandDropActivity.class, Hardpuzzle.class };
		for (int i = 0; i < buttons.length; i++) {
			Activity puzzle = open(start(PuzzleLevel.class), buttons[i]);
			assertEquals(puzzles[i], puzzle.getClass());
			assertEquals("0", text(puzzle, DragandDropActivity.BUTTON_IDS[cells(puzzles[i]) - 1]));
		}
	}

	@Test
	public void onlyATileBesideTheEmptySlotMoves() throws Exception {
		for (Class<? extends Activity> size : new Class[] { Easypuzzle.class, DragandDropActivity.class }) {
			Activity puzzle = start(size);
			int cells = cells(size);
			int last = DragandDropActivity.BUTTON_IDS[cells - 1];
			int beside = DragandDropActivity.BUTTON_IDS[cells - 2];
			// The first cell is never beside the last on the 3x3 or 4x4 board, so clicking it must
			// change nothing. The cell before the last shares its row, so it slides into the slot.
			int far = DragandDropActivity.BUTTON_IDS[0];
			String farTile = text(puzzle, far), tile = text(puzzle, beside);

			puzzle.findViewById(far).performClick();
			assertEquals(farTile, text(puzzle, far));
			assertEquals("0", text(puzzle, last));

			puzzle.findViewById(beside).performClick();
			assertEquals(tile, text(puzzle, last));
			assertEquals("0", text(puzzle, beside));
			assertEquals("1", text(puzzle, R.id.textView4));
		}
	}

	@Test
	public void solvingOpensScoreWhoseContinueOpensLevels() throws Exception {
		for (Class<? extends Activity> size : new Class[] { Easypuzzle.class, Hardpuzzle.class }) {
			Activity puzzle = start(size);
			int cells = cells(size);
			oneMoveFromSolved(puzzle, cells);
			// Three seconds of looper time make the chronometer read 00:03 when the single move
			// solves the board.
			idle(3000);
			Intent score = click(puzzle, DragandDropActivity.BUTTON_IDS[cells - 1]);
			assertEquals("1", score.getStringExtra("Moves"));
			assertEquals("00:03", score.getStringExtra("Time"));

			Activity scoreScreen = launch(score);
			assertEquals(PuzzleScore.class, scoreScreen.getClass());
			// The score screen shows the time in the accuracy view and the moves in totclks.
			assertEquals("00:03", text(scoreScreen, R.id.accuracy));
			assertEquals("1", text(scoreScreen, R.id.totclks));
			assertEquals(PuzzleLevel.class.getName(),
					click(scoreScreen, R.id.continuebtn).getComponent().getClassName());
		}
	}

	@Test
	public void everyStartingBoardCanBeSolved() {
		for (Class<? extends Activity> size : new Class[] { Easypuzzle.class, DragandDropActivity.class, Hardpuzzle.class }) {
			// Twelve random boards of each size, to catch a shuffle that makeSolvable fails to
			// even out.
			for (int run = 0; run < 12; run++) {
				Activity puzzle = start(size);
				int cells = cells(size);
				assertEquals("0", text(puzzle, DragandDropActivity.BUTTON_IDS[cells - 1]));
				int inversions = 0;
				// Counts inversions over every cell but the last, the same parity that
				// makeSolvable makes even while the empty slot stays last.
				for (int i = 0; i < cells - 1; i++) {
					for (int j = i + 1; j < cells - 1; j++) {
						if (Integer.parseInt(text(puzzle, DragandDropActivity.BUTTON_IDS[i]))
								> Integer.parseInt(text(puzzle, DragandDropActivity.BUTTON_IDS[j]))) {
							inversions++;
						}
					}
				}
				assertEquals(size.getSimpleName(), 0, inversions % 2);
			}
		}
	}
}
