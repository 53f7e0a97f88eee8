/*
 * Checks both ways the game stops: the menu's exit item runs the end ad stub, which ends the
 * MIDlet with all five players stopped, and the host's destroyApp also stops the players.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void theExitItemRunsTheEndAdWhichEndsTheMidlet() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		p.frame();
		// Up from item 1 wraps to the last item, 6, which is exit.
		p.keys(p.action(Canvas.UP));
		assertEquals(6, p.g.mMenuSel);
		p.key(p.action(Canvas.FIRE));
		assertTrue(main.isEndInstanceRunning);
		assertNotSame(p.midlet, MIDletBridge.getCurrentMIDlet());
		for (int i = 0; i < 5; i++) assertNotEquals(Player.STARTED, p.g.player[i].getState());

		// A new run of the game: the end ad's flag starts cleared again.
		main.isEndInstanceRunning = false;
		p = new Phone();
		p.toMenu();
		// The same exit, reached by a tap on the item's button.
		p.tap(165, 240);
		assertNotSame(p.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void theHostsDestroyAppStopsThePlayers() throws Exception {
		final Phone p = new Phone();
		p.toPlay();
		p.frame();
		// Player 0 must be running before destroyApp, or the check that follows would prove
		// nothing.
		p.on(() -> assertEquals(Player.STARTED, p.g.player[0].getState()));
		p.on(() -> MIDletBridge.getMIDletAccess(p.midlet).destroyApp(true));
		for (int i = 0; i < 5; i++) assertNotEquals(Player.STARTED, p.g.player[i].getState());
	}
}
