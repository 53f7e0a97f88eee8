/*
 * Checks start-up: the start ad stub lets the game start, the canvas is shown on the logo screen
 * and moves on to the splash, and a second startApp keeps the same canvas.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
	@Test
	public void startAdLetsTheGameShowItsCanvasLogoThenSplash() throws Exception {
		Phone p = new Phone();
		assertTrue(VservManager.startMainApp);
		assertNotNull(p.g);
		assertEquals(main.GameLogo, p.g.GameScreen);
		p.on(() -> assertSame(p.g, Display.getDisplay(p.midlet).getCurrent()));
		p.splash();
		assertEquals(main.GameSplash, p.g.GameScreen);
		assertTrue(p.g.splash_check > 15);

		p.on(() -> p.midlet.startApp());
		assertSame(p.g, p.midlet.g);
		assertSame(p.g, Display.getDisplay(p.midlet).getCurrent());
	}
}
