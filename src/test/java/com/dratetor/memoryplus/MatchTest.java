/*
 * Drives the match game. A set button on MatchMainActivity opens GameActivity with that set's
 * symbols, and Go starts a 60-second countdown. Each press of Match or NotMatch is judged by
 * whether the shown symbol equals the one before it. The tests read GameActivity's curimg and
 * preimg fields to pick the right or wrong answer. They then idle the main looper until the
 * countdown ends and open the score screen from the intent the game started.
 */
package com.dratetor.memoryplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchTest extends AppTest {

	/**
	 * Opens the game from a fresh menu and presses Go; before Go, Match and NotMatch are gone
	 * (View.GONE).
	 */
	static GameActivity goWithSet(int setButton) throws Exception {
		GameActivity game = (GameActivity) open(start(MatchMainActivity.class), setButton);
		game.findViewById(R.id.Go).performClick();
		return game;
	}

	/** The button that judges the shown symbol rightly against the one before it. */
	static int right(GameActivity game) {
		// Match is right only when the current symbol equals the previous one. curimg moves on
		// after each press, so right and wrong must be asked again before every press.
		return game.curimg == game.preimg ? R.id.Match : R.id.NotMatch;
	}

	static int wrong(GameActivity game) {
		return game.curimg == game.preimg ? R.id.NotMatch : R.id.Match;
	}

	@Test
	public void setButtonsStartTheGameWithTheirSymbols() throws Exception {
		int[] buttons = { R.id.mainfisrst, R.id.mainsecond, R.id.mainthird };
		int[] firstSymbols = { R.drawable.set1_img_1, R.drawable.set2_img1, R.drawable.set3_img1 };
		for (int i = 0; i < buttons.length; i++) {
			GameActivity game = (GameActivity) open(start(MatchMainActivity.class), buttons[i]);
			// The type extra is the button's position plus one, so set buttons 1 to 3 send types 1
			// to 3.
			assertEquals(i + 1, game.getIntent().getIntExtra("type", 0));
			// Each set deals six symbols, and the set's first drawable is among them.
			assertEquals(6, game.nxtset.size());
			assertTrue(game.nxtset.contains(firstSymbols[i]));
			assertEquals("Remember this symbol", text(game, R.id.remtxt));
			assertEquals(View.GONE, game.findViewById(R.id.Match).getVisibility());
		}
	}

	@Test
	public void goStartsTheCountdownAndTheNextSymbol() throws Exception {
		GameActivity game = goWithSet(R.id.mainfisrst);
		assertTrue(game.nxtset.contains(game.preimg));
		assertTrue(game.nxtset.contains(game.curimg));
		assertEquals(View.GONE, game.findViewById(R.id.Go).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.Match).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.NotMatch).getVisibility());
		assertEquals("60", text(game, R.id.secmetr));
		idle(2000);
		// After two seconds of looper time, the counter has dropped from 60 to below 59.
		assertTrue(Integer.parseInt(text(game, R.id.secmetr)) < 59);
	}

	@Test
	public void rightAnswersScoreTenAndWrongOnesLoseTen() throws Exception {
		GameActivity game = goWithSet(R.id.mainsecond);
		// Score trace: right gives +10, so 10; wrong gives -10, so 0; wrong again gives -10, so
		// the score can go below zero.
		game.findViewById(right(game)).performClick();
		assertEquals("10", text(game, R.id.scrtv));
		game.findViewById(wrong(game)).performClick();
		assertEquals("0", text(game, R.id.scrtv));
		game.findViewById(wrong(game)).performClick();
		assertEquals("-10", text(game, R.id.scrtv));
	}

	@Test
	public void timeUpShowsTheScoreAndContinueOpensTheMenu() throws Exception {
		GameActivity game = goWithSet(R.id.mainthird);
		game.findViewById(right(game)).performClick();
		game.findViewById(right(game)).performClick();
		game.findViewById(right(game)).performClick();
		game.findViewById(wrong(game)).performClick();
		// 60 seconds of looper time run the countdown out; the game then starts the score screen
		// without any press.
		idle(60000);
		Intent score = shadowOf(game).getNextStartedActivity();
		ScoreActivity card = (ScoreActivity) launch(score);
		// Trace: 4 presses with 3 right gives 3 / 4 = 75% accuracy and 3 × 10 - 1 × 10 = 20
		// points.
		assertEquals("75%", text(card, R.id.accuracy));
		assertEquals("4", text(card, R.id.totclks));
		assertEquals("3", text(card, R.id.totcor));
		assertEquals("20 Points!", text(card, R.id.points));
		assertEquals(MatchMainActivity.class.getName(),
				click(card, R.id.continuebtn).getComponent().getClassName());
	}

	@Test
	public void lastSecondsTurnRedAndBuzzAndNoPressesScoreNoAccuracy() throws Exception {
		GameActivity game = goWithSet(R.id.mainfisrst);
		// At 45 seconds about 15 remain, and the counter turns orange (#ff6600).
		idle(45000);
		assertEquals(Color.parseColor("#ff6600"), game.secmeter.getCurrentTextColor());
		idle(10000);
		// At 55 seconds the counter shows two digits with a leading zero, 01 to 06, in red, and
		// the vibrator has been asked for 300 ms.
		assertTrue(text(game, R.id.secmetr).matches("0[1-6]"));
		assertEquals(Color.RED, game.secmeter.getCurrentTextColor());
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		idle(5000);
		ScoreActivity card = (ScoreActivity) launch(shadowOf(game).getNextStartedActivity());
		// With no presses at all, the card shows 0% accuracy and 0 clicks.
		assertEquals("0%", text(card, R.id.accuracy));
		assertEquals("0", text(card, R.id.totclks));
	}
}
