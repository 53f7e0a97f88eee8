/*
 * Checks level complete: the last gift saves each gift's running total, next starts the following
 * level and saves it as cleared in slot 6, and the menu button leaves slot 6 as it was.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class LevelCompleteTest {
	/** Gives the last gift the target needs, with the gift type given. */
	static void proposeToTheLastGirl(final Phone p, final int gift) throws Exception {
		// The count stops one short of the target and girl 2 is touched with the 2 key, so this
		// gift reaches the target.
		p.on(() -> {
			p.park();
			p.g.mycount = p.g.target - 1;
			p.g.Gift_No = gift;
			p.g.moChar[2].set(0.3f, 0.5f, 0f, 0f, 1, 2);
			p.g.keyPressed(Canvas.KEY_NUM2);
		});
	}

	@Test
	public void reachingTheTargetSavesTheTotalsAndNextSavesTheClearedLevel() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.toPlay();
		proposeToTheLastGirl(p, 3);
		assertEquals(main.GameLevelWin, g.GameScreen);
		assertEquals(1, g.mMenuSel);
		// Gift type 3 is counted in ringL, and the ring total is saved in slot 0.
		assertEquals(1, g.ringL);
		assertEquals(0, g.heartL);
		p.on(() -> {
			assertEquals(1, g.db.READ_Score(0));
			// Player 4 starts while player 0, the in-game loop, stops.
			assertEquals(Player.STARTED, g.player[4].getState());
			assertNotEquals(Player.STARTED, g.player[0].getState());
		});
		p.frame();
		p.key(p.action(Canvas.RIGHT));
		assertEquals(2, g.mMenuSel);
		p.key(p.action(Canvas.FIRE));
		assertEquals(main.GamePlay, g.GameScreen);
		assertTrue(g._msg);
		assertEquals(1, g.mLevel);
		assertEquals(0, g.ringL);
		p.on(() -> assertEquals(1, g.db.READ_Score(6)));

		p.key(p.action(Canvas.FIRE));
		proposeToTheLastGirl(p, 3);
		p.frame();
		// A tap on the next button acts like item 2 and adds this win to slot 0.
		p.tap(170, 292);
		assertEquals(main.GamePlay, g.GameScreen);
		assertEquals(2, g.mLevel);
		p.on(() -> assertEquals(2, g.db.READ_Score(0)));
		p.on(() -> assertEquals(2, g.db.READ_Score(6)));

		p.key(p.action(Canvas.FIRE));
		proposeToTheLastGirl(p, 0);
		p.tap(120, 160);
		assertEquals(main.GameLevelWin, g.GameScreen);
		// The tap before this one missed the buttons; this tap on the left button returns to the
		// menu without raising slot 6.
		p.tap(65, 292);
		assertEquals(main.GameStart, g.GameScreen);
		p.on(() -> assertEquals(2, g.db.READ_Score(6)));
	}
}
