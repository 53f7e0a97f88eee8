/*
 * Checks that the briefing shown over play is dismissed by the 5 key or by a tap on its OK area.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class BriefingTest {
	@Test
	public void fireFiveOrATapOnOkStartsPlay() throws Exception {
		Phone p = new Phone();
		main g = p.g;
		p.toBriefing();
		assertEquals(main.GamePlay, g.GameScreen);
		assertTrue(g._msg);
		p.frame();
		p.key(Canvas.KEY_NUM5);
		assertFalse(g._msg);

		p = new Phone();
		g = p.g;
		p.toBriefing();
		// A tap away from the OK area leaves the briefing up.
		p.tap(120, 100);
		assertTrue(g._msg);
		p.tap(120, 255);
		assertFalse(g._msg);
		assertEquals(main.GamePlay, g.GameScreen);
	}
}
