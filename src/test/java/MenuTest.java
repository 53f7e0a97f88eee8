/*
 * Checks the menu: any key or tap on the splash opens it with item 1 selected, keys move over its
 * six items, fire or 5 acts on the selection, and taps act on the item under them.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {
	@Test
	public void anyKeyOnTheSplashOpensTheMenuWithItemOneSelected() throws Exception {
		Phone p = new Phone();
		p.splash();
		p.key(Canvas.KEY_NUM7);
		assertEquals(main.GameStart, p.g.GameScreen);
		assertEquals(1, p.g.mMenuSel);
	}

	@Test
	public void aTapOnTheSplashOpensTheMenu() throws Exception {
		Phone p = new Phone();
		p.splash();
		p.tap(10, 10);
		assertEquals(main.GameStart, p.g.GameScreen);
	}

	@Test
	public void keysMoveOverTheItemsAndFireFiveOrATapActs() throws Exception {
		Phone p = new Phone();
		main g = p.g;
		p.toMenu();
		// Down and 8 both step forward; up and 2 step back.
		p.keys(p.action(Canvas.DOWN), Canvas.KEY_NUM8);
		assertEquals(3, g.mMenuSel);
		p.keys(p.action(Canvas.UP), Canvas.KEY_NUM2);
		assertEquals(1, g.mMenuSel);
		// Right and 6 cross columns, 1 to 4 and then 4 to 2.
		p.key(p.action(Canvas.RIGHT));
		assertEquals(4, g.mMenuSel);
		p.key(Canvas.KEY_NUM6);
		assertEquals(2, g.mMenuSel);
		// Item 2 toggles sound each time it is chosen.
		p.key(p.action(Canvas.FIRE));
		assertFalse(g.soundOn);
		p.key(Canvas.KEY_NUM5);
		assertTrue(g.soundOn);
		p.keys(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
		assertEquals(main.GameAbout, g.GameScreen);
		p.key(-7);

		// Taps, on the lower part of each drawn button: the item under the press acts on release;
		// a tap on no item does nothing.
		p.tap(120, 300);
		assertEquals(main.GameStart, g.GameScreen);
		p.tap(200, 105);
		assertEquals(main.GameHelp, g.GameScreen);
		p.key(-7);
		p.tap(180, 185);
		assertEquals(main.GameHightScore, g.GameScreen);
		p.key(-7);
		p.tap(60, 185);
		assertFalse(g.soundOn);
		// Item 1, play, opens level select at cell 0 and sets mgame.
		p.tap(100, 105);
		assertEquals(main.GameLevel, g.GameScreen);
		assertEquals(0, g.mMenuSel);
		assertNotNull(g.mgame);
	}
}
