/*
 * Checks the pause menu: the pause button or key code -7 opens it with item 1 selected, its items
 * resume, go to level select and toggle sound, and hiding the canvas or pausing the MIDlet during
 * play also pauses.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {
	@Test
	public void pauseButtonOrRightSoftKeyOpensThePauseMenu() throws Exception {
		Phone p = new Phone();
		main g = p.g;
		p.toPlay();
		// Parks the girls far left so none reaches the line while input is sent.
		p.on(p::park);
		p.tap(225, 305);
		assertEquals(main.GamePause, g.GameScreen);
		assertEquals(1, g.mMenuSel);
		p.frame();
		p.keys(p.action(Canvas.UP));
		assertEquals(3, g.mMenuSel);
		p.key(p.action(Canvas.FIRE));
		assertFalse(g.soundOn);
		// 8 wraps from item 3 to item 1, resume.
		p.keys(Canvas.KEY_NUM8, p.action(Canvas.FIRE));
		assertEquals(main.GamePlay, g.GameScreen);

		p.key(-7);
		assertEquals(main.GamePause, g.GameScreen);
		p.tap(120, 208);
		assertTrue(g.soundOn);
		// A tap below the buttons leaves the pause menu up.
		p.tap(120, 300);
		assertEquals(main.GamePause, g.GameScreen);
		p.tap(120, 112);
		assertEquals(main.GamePlay, g.GameScreen);

		p.key(-7);
		// The middle item, 2, opens level select at cell 0.
		p.tap(120, 160);
		assertEquals(main.GameLevel, g.GameScreen);
		assertEquals(0, g.mMenuSel);
	}

	@Test
	public void hidingTheCanvasOrPausingTheMidletDuringPlayPauses() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.toPlay();
		p.on(p::park);
		p.on(() -> Display.getDisplay(p.midlet).setCurrent(new Form("call")));
		// The emulator calls hideNotify on its event thread some time after setCurrent returns.
		for (int i = 0; i < 100 && g.GameScreen == main.GamePlay; i++) Thread.sleep(50);
		p.on(() -> assertEquals(main.GamePause, g.GameScreen));
		p.on(() -> Display.getDisplay(p.midlet).setCurrent(g));
		p.keys(p.action(Canvas.DOWN), p.action(Canvas.FIRE));
		assertEquals(main.GamePlay, g.GameScreen);

		p.on(() -> p.midlet.pauseApp());
		// pauseApp pauses at once, with no wait for the event thread.
		assertEquals(main.GamePause, g.GameScreen);
	}
}
