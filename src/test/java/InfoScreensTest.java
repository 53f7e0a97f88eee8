/*
 * Checks the about, help and high-score screens: each ignores other input, returns to the menu
 * with item 1 selected on key code -7, the right soft key, or a tap on the back button, and high
 * score draws the six stored gift totals.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class InfoScreensTest {
	@Test
	public void backButtonOrRightSoftKeyReturnsToTheMenu() throws Exception {
		Phone p = new Phone();
		main g = p.g;
		p.toMenu();
		// Two downs from item 1 reach item 3, about.
		p.keys(p.action(Canvas.DOWN), p.action(Canvas.DOWN), p.action(Canvas.FIRE));
		assertEquals(main.GameAbout, g.GameScreen);
		p.frame();
		p.key(Canvas.KEY_NUM5);
		assertEquals(main.GameAbout, g.GameScreen);
		p.key(-7);
		assertEquals(main.GameStart, g.GameScreen);
		assertEquals(1, g.mMenuSel);

		p.keys(p.action(Canvas.RIGHT), p.action(Canvas.FIRE));
		assertEquals(main.GameHelp, g.GameScreen);
		p.frame();
		p.tap(120, 160);
		assertEquals(main.GameHelp, g.GameScreen);
		p.tap(205, 307);
		assertEquals(main.GameStart, g.GameScreen);
		assertEquals(1, g.mMenuSel);
	}

	@Test
	public void highScoreShowsTheSixStoredGiftTotals() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.toMenu();
		p.on(() -> {
			int[] totals = {123, 5, 40, 7, 8, 9};
			for (int slot = 0; slot < 6; slot++) g.db.Updat_Score(totals[slot], slot);
		});
		// Four downs from item 1 reach item 5, high score.
		p.keys(p.action(Canvas.DOWN), p.action(Canvas.DOWN), p.action(Canvas.DOWN), p.action(Canvas.DOWN));
		p.key(p.action(Canvas.FIRE));
		assertEquals(main.GameHightScore, g.GameScreen);
		p.on(() -> {
			Image screen = Image.createImage(240, 320);
			g.DrawHighScore(screen.getGraphics());
			// Each total is drawn from x 120 in 10-pixel digit cells, one row per slot.
			int[] rows = {130, 148, 164, 182, 200, 218};
			int[] digits = {3, 1, 2, 1, 1, 1};
			for (int slot = 0; slot < 6; slot++) {
				// 123 fills three 10-pixel cells from x 120, so x 145 lies in its last cell and x
				// 155 just past it; the dark digit colour must stop there.
				assertTrue("slot " + slot, 0x202020 == Phone.rgb(screen, 120 + 10 * digits[slot] - 5, rows[slot] + 7));
				assertFalse("slot " + slot, 0x202020 == Phone.rgb(screen, 120 + 10 * digits[slot] + 5, rows[slot] + 7));
			}
		});
		p.tap(205, 307);
		assertEquals(main.GameStart, g.GameScreen);
	}
}
