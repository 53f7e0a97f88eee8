/*
 * Checks the game-over screen: losing the last chance lands on it with item 1 selected, retry
 * restarts the same level with a fresh count, target and chances, and its menu button returns to
 * the menu.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameOverTest {
	/**
	 * Parks every girl, leaves one chance and puts girl 2 just past the line, so one pointerDown
	 * pass ends the game; a frame is then painted before any input.
	 */
	static void loseLastChance(final Phone p) throws Exception {
		p.on(() -> {
			p.park();
			p.g.mChances = 1;
			p.g.moChar[2].set(p.g.GroundX + 1.05f, 0.5f, 0f, 0f, 1, 2);
			p.g.mgame.pointerDown();
		});
		assertEquals(main.GameOver, p.g.GameScreen);
		p.frame();
	}

	@Test
	public void retryStartsANewRoundOfTheSameLevelAndMenuReturns() throws Exception {
		Phone p = new Phone();
		main g = p.g;
		p.toMenu();
		p.on(() -> p.g.ClrLevel = 1);
		// Fire opens level select, right moves to cell 1, fire starts it and fire dismisses the
		// briefing.
		p.keys(p.action(Canvas.FIRE), p.action(Canvas.RIGHT), p.action(Canvas.FIRE), p.action(Canvas.FIRE));
		assertEquals(1, g.mLevel);
		loseLastChance(p);
		assertEquals(1, g.mMenuSel);
		p.keys(p.action(Canvas.RIGHT));
		assertEquals(2, g.mMenuSel);
		// 4 moves back to item 1, retry, and fire restarts level 1 under a new briefing.
		p.keys(Canvas.KEY_NUM4, p.action(Canvas.FIRE));
		assertEquals(main.GamePlay, g.GameScreen);
		assertTrue(g._msg);
		assertEquals(1, g.mLevel);
		assertEquals(0, g.mycount);
		assertEquals(g.target, g.NoOfGift);
		assertTrue(g.mChances >= 3);

		p.key(p.action(Canvas.FIRE));
		loseLastChance(p);
		// A tap off the buttons leaves game over up; the next tap, on the menu button, returns to
		// the menu.
		p.tap(120, 100);
		assertEquals(main.GameOver, g.GameScreen);
		p.tap(170, 292);
		assertEquals(main.GameStart, g.GameScreen);
		assertEquals(1, g.mMenuSel);
	}
}
