/*
 * Checks how keys move the selection on the menu, pause, game-over and level-complete screens, and
 * that letters act as digits only on a device with a full keyboard.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KeyOrderTest {
	/**
	 * Presses the same key once per expected value and checks the selection after each press.
	 */
	static void assertOrder(Phone p, int key, int... order) throws Exception {
		for (int sel : order) {
			p.key(key);
			assertEquals(sel, p.g.mMenuSel);
		}
	}

	@Test
	public void menuKeysCycleAndCrossColumns() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		// Items 1 to 3 form one column and 4 to 6 the other: down steps 1 to 6 and wraps, while
		// right alternates columns row by row, 1, 4, 2, 5, 3, 6.
		assertOrder(p, p.action(Canvas.DOWN), 2, 3, 4, 5, 6, 1);
		assertOrder(p, Canvas.KEY_NUM2, 6, 5, 4, 3, 2, 1);
		assertOrder(p, p.action(Canvas.RIGHT), 4, 2, 5, 3, 6, 1);
		assertOrder(p, Canvas.KEY_NUM4, 6, 3, 5, 2, 4, 1);
	}

	@Test
	public void pauseGameOverAndLevelCompleteKeysMoveOverTheirItems() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.on(() -> {
			g.mMenuSel = 1;
			// Pause has three items and wraps both ways; 8 then moves down like the down key.
			int[] pause = {2, 3, 1, 3, 2, 1};
			int[] moves = {Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.UP, Canvas.UP, Canvas.UP};
			for (int i = 0; i < pause.length; i++) {
				g.HandlePaused(3, 0, moves[i]);
				assertEquals(pause[i], g.mMenuSel);
			}
			g.HandlePaused(3, Canvas.KEY_NUM8, 0);
			assertEquals(2, g.mMenuSel);

			g.GameScreen = main.GameOver;
			// Game over has two items and does not wrap: down or right gives item 2, up or left
			// item 1.
			int[] over = {2, 2, 1, 1};
			moves = new int[] {Canvas.DOWN, Canvas.RIGHT, Canvas.UP, Canvas.LEFT};
			for (int i = 0; i < over.length; i++) {
				g.HandleAbout(3, 0, moves[i]);
				assertEquals(over[i], g.mMenuSel);
			}

			moves = new int[] {Canvas.UP, Canvas.UP, Canvas.DOWN, Canvas.DOWN, Canvas.LEFT, Canvas.LEFT, Canvas.RIGHT};
			// Level complete has two items and toggles between them on every move, whatever its
			// direction.
			int[] win = {2, 1, 2, 1, 2, 1, 2};
			for (int i = 0; i < win.length; i++) {
				g.HandleGameLevelWin(3, 0, moves[i]);
				assertEquals(win[i], g.mMenuSel);
			}
		});
	}

	@Test
	public void aFullKeyboardTypesDigitsWithLetters() throws Exception {
		// On this keyboard b types 8 and t types 2, as the menu moves show, and g types 5, which
		// toggles sound off.
		final Phone p = new Phone("--device", "qwerty/device.xml");
		final main g = p.g;
		p.toMenu();
		p.key('b');
		assertEquals(2, g.mMenuSel);
		p.key('t');
		assertEquals(1, g.mMenuSel);
		p.keys('b', 'g');
		assertFalse(g.soundOn);
		p.keys('t', p.action(Canvas.FIRE), p.action(Canvas.FIRE), p.action(Canvas.FIRE));
		assertEquals(main.GamePlay, g.GameScreen);
		p.on(() -> {
			p.park();
			g.target = 100;
			// Letter i types digit i, so each press must touch the girl numbered i.
			char[] letters = {'m', 'r', 't', 'y', 'f', 'g', 'h', 'v', 'b', 'n'};
			for (int digit = 0; digit < 10; digit++) {
				g.moChar[digit].set(0.3f, 0.5f, 0f, 0f, 1, digit);
				g.keyPressed(letters[digit]);
				assertTrue("" + letters[digit], g.moChar[digit].itsTuch);
			}
		});
	}

	@Test
	public void aPhoneKeypadLeavesLettersAlone() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		p.keys('b', 't', 'g');
		assertEquals(main.GameStart, p.g.GameScreen);
		assertEquals(1, p.g.mMenuSel);
		assertTrue(p.g.soundOn);
	}
}
