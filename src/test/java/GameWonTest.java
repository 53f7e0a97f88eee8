/*
 * Checks that clearing level 24, the last, shows the win screen, and that a tap on its menu button
 * or fire returns to the menu with item 1 selected; the loop runs once for each exit.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameWonTest {
	@Test
	public void clearingTheLastLevelShowsTheFinalScreenAndItsMenuButtonReturns() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.toMenu();
		p.on(() -> g.ClrLevel = 24);
		for (int round = 0; round < 2; round++) {
			// Up from cell 0 wraps to cell 24.
			p.keys(p.action(Canvas.FIRE), p.action(Canvas.UP), p.action(Canvas.FIRE));
			assertEquals(24, g.mLevel);
			assertEquals(60, g.target);
			assertEquals(7, g.mChances);
			p.key(p.action(Canvas.FIRE));
			LevelCompleteTest.proposeToTheLastGirl(p, 0);
			assertEquals(main.GameWin, g.GameScreen);
			p.frame();
			if (round == 0) {
				p.tap(120, 60);
				assertEquals(main.GameWin, g.GameScreen);
				p.tap(125, 255);
			} else {
				p.key(p.action(Canvas.FIRE));
			}
			assertEquals(main.GameStart, g.GameScreen);
			assertEquals(1, g.mMenuSel);
		}
	}
}
