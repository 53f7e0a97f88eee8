/*
 * Checks level select: cells up to the cleared level are unlocked and drawn green, keys move over
 * cells 0 to 24 with wrap, fire or 5 starts only an unlocked cell, and taps start an unlocked cell
 * or go back.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LevelSelectTest {
	@Test
	public void cellsUpToTheClearedLevelAreUnlockedAndFireStartsOne() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.toMenu();
		p.on(() -> g.ClrLevel = 2);
		p.key(p.action(Canvas.FIRE));
		assertEquals(main.GameLevel, g.GameScreen);
		p.on(() -> {
			Image screen = Image.createImage(240, 320);
			g.DrawLevel(screen.getGraphics());
			// Cells are 60 px apart; the unlocked image is green, the locked one grey.
			assertEquals(0x60b060, Phone.rgb(screen, 128, 8));
			assertEquals(0x808080, Phone.rgb(screen, 188, 8));
			assertEquals(0x808080, Phone.rgb(screen, 8, 5 + 6 * 36 + 3));
		});
		p.key(p.action(Canvas.UP));
		assertEquals(24, g.mMenuSel);
		// Up, down, left and right each step by one cell, and all wrap between 0 and 24.
		p.key(Canvas.KEY_NUM8);
		assertEquals(0, g.mMenuSel);
		p.keys(p.action(Canvas.RIGHT), Canvas.KEY_NUM6, p.action(Canvas.DOWN));
		assertEquals(3, g.mMenuSel);
		// Fire on cell 3, locked while the cleared level is 2, does nothing; left back to cell 2
		// and 5 starts it.
		p.key(p.action(Canvas.FIRE));
		assertEquals(main.GameLevel, g.GameScreen);
		p.key(p.action(Canvas.LEFT));
		p.key(Canvas.KEY_NUM5);
		assertEquals(main.GamePlay, g.GameScreen);
		assertTrue(g._msg);
		assertEquals(2, g.mLevel);
	}

	@Test
	public void aTapOnAnUnlockedCellStartsItAndTheBackButtonReturns() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.toMenu();
		p.on(() -> g.ClrLevel = 1);
		p.key(p.action(Canvas.FIRE));
		// The tap at (200, 300) is on the back button.
		p.tap(200, 300);
		assertEquals(main.GameStart, g.GameScreen);
		assertEquals(1, g.mMenuSel);

		p.key(p.action(Canvas.FIRE));
		// Cells are drawn 40 x 36 from (5, 5), 60 px apart; a tap inside a locked one does nothing.
		p.tap(150, 23);
		assertEquals(main.GameLevel, g.GameScreen);
		p.tap(120, 200);
		assertEquals(main.GameLevel, g.GameScreen);
		// x 100 falls in cell 1, which cleared level 1 unlocks.
		p.tap(100, 15);
		assertEquals(main.GamePlay, g.GameScreen);
		assertEquals(1, g.mLevel);
	}
}
