/*
 * Checks that the menu plays player 1, play plays player 0 in its place, and that sound off from
 * the menu or the pause menu stops every player, which stay stopped on the next frame.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {
	/**
	 * Passes only when no player is in the STARTED state.
	 */
	static void assertSilent(main g) {
		for (int i = 0; i < g.player.length; i++)
			assertNotEquals("player " + i, Player.STARTED, g.player[i].getState());
	}

	@Test
	public void menuMusicAndTheInGameLoopPlayAndSoundOffStopsThemAll() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.toMenu();
		p.frame();
		p.on(() -> assertEquals(Player.STARTED, g.player[1].getState()));
		p.keys(p.action(Canvas.DOWN), p.action(Canvas.FIRE));
		p.frame();
		p.on(() -> assertSilent(g));
		p.key(p.action(Canvas.FIRE));
		p.frame();
		p.on(() -> assertEquals(Player.STARTED, g.player[1].getState()));

		// Back to item 1, then level select, cell 0 and past the briefing into play.
		p.keys(p.action(Canvas.UP), p.action(Canvas.FIRE), p.action(Canvas.FIRE), p.action(Canvas.FIRE));
		p.on(p::park);
		p.frame();
		p.on(() -> {
			assertNotEquals(Player.STARTED, g.player[1].getState());
			assertEquals(Player.STARTED, g.player[0].getState());
		});
		// Pause, up to item 3 and fire turns sound off.
		p.keys(-7, p.action(Canvas.UP), p.action(Canvas.FIRE));
		assertFalse(g.soundOn);
		p.on(() -> assertSilent(g));
		p.keys(Canvas.KEY_NUM8, p.action(Canvas.FIRE));
		p.frame();
		p.on(() -> assertSilent(g));
	}
}
