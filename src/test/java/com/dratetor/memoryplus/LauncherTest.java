/*
 * Checks the launcher screen that Android starts the app with. Its four game buttons and its
 * more-games button must be shown with labels, each game button must open that game's menu and
 * finish the launcher, more-games must view a store developer page, and Back must ask before
 * quitting. Every test opens a fresh launcher through openApp, which also checks that the
 * package's launch intent names MainlauncherActivity.
 */
package com.dratetor.memoryplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTest {

	/**
	 * Kept in the same order as the menus array in eachGameButtonOpensItsMenuAndFinishesLauncher,
	 * so GAMES[i] is expected to open menus[i].
	 */
	static final int[] GAMES = { R.id.mainlauncherfirst, R.id.mainlaunchersecond,
			R.id.mainlauncherthird, R.id.mainlauncherfour };

	/** Starts the app as Android does: the manifest's launcher activity. */
	static MainlauncherActivity openApp() {
		// The intent comes from the package manager, so this fails if the manifest stops marking
		// MainlauncherActivity as the launcher.
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dratetor.memoryplus");
		assertEquals(MainlauncherActivity.class.getName(), main.getComponent().getClassName());
		return Robolectric.buildActivity(MainlauncherActivity.class, main).setup().get();
	}

	@Test
	public void opensAtLauncherWithFourGamesAndMoreGames() {
		MainlauncherActivity launcher = openApp();
		for (int id : new int[] { GAMES[0], GAMES[1], GAMES[2], GAMES[3], R.id.moregames }) {
			Button button = (Button) launcher.findViewById(id);
			assertTrue(button.isShown());
			assertFalse(button.getText().toString().isEmpty());
		}
	}

	@Test
	public void eachGameButtonOpensItsMenuAndFinishesLauncher() throws Exception {
		Class<?>[] menus = { MemoryGame.class, level.class, MatchMainActivity.class, PuzzleLevel.class };
		for (int i = 0; i < GAMES.length; i++) {
			// A fresh launcher is needed for each button, because the click finishes the one
			// before.
			MainlauncherActivity launcher = openApp();
			Intent next = click(launcher, GAMES[i]);
			assertEquals(menus[i].getName(), next.getComponent().getClassName());
			assertTrue(launcher.isFinishing());
			// Launching the started intent shows that the menu really opens, not only that its
			// class is named.
			assertTrue(launch(next).getWindow().getDecorView().isShown());
		}
	}

	@Test
	public void moreGamesOpensDeveloperPage() {
		Intent view = click(openApp(), R.id.moregames);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().contains("/store/apps/developer?id="));
	}

	@Test
	public void backAsksBeforeQuitting() {
		MainlauncherActivity launcher = openApp();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown is called directly, so the test sees only what the activity's own Back
		// handling does.
		launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The quit prompt is a PopupWindow, found through the application's shadow, which keeps
		// the latest popup shown.
		PopupWindow popup = shadowOf(launcher.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.quitcancle).performClick();
		assertFalse(popup.isShowing());
		// Cancel only closes the popup, and the launcher keeps running.
		assertFalse(launcher.isFinishing());

		// A second Back shows a new popup, so its OK button is looked up afresh; pressing it
		// finishes the launcher.
		launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		View ok = shadowOf(launcher.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.quitok);
		ok.performClick();
		assertTrue(launcher.isFinishing());
	}
}
