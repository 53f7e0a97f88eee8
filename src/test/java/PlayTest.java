/*
 * Checks play: girls walk by their speed each logic step, a digit key or a tap on a girl gives her
 * a gift, a girl of type 9 starts pushing the ground back, and a girl past the line costs a
 * chance, while the last chance or too much push ends the game.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class PlayTest {
	@Test
	public void digitKeyOrTapGivesAGiftAndZombieKeyPushesTheGroundBack() throws Exception {
		final Phone p = new Phone();
		p.toPlay();
		final main g = p.g;
		p.on(() -> {
			assertEquals(main.GamePlay, g.GameScreen);
			assertFalse(g._msg);
			// The expected position is taken before the step, so one gameLogic call must add
			// exactly vx.
			float walked = g.moChar[1].x + g.moChar[1].vx;
			g.mgame.gameLogic();
			assertEquals(walked, g.moChar[1].x, 1e-6);
			// No girl has a gift before a key or a tap gives one.
			assertEquals(g.target, g.NoOfGift);
			assertEquals(0, g.mycount);
			p.park();
			// Girl 3, type 2, is in reach of the 3 key; her gift moves her to 0.75 past the ground
			// and counts one heart as Gift_No 1.
			g.moChar[3].set(0.3f, 0.5f, 0f, 0f, 2, 3);
			int gifts = g.NoOfGift;
			g.keyPressed(Canvas.KEY_NUM3);
			g.keyReleased(Canvas.KEY_NUM3);
			assertFalse(g.mgame.isPDown);
			assertTrue(g.moChar[3].itsTuch);
			assertEquals(g.GroundX + 0.75f, g.moChar[3].x, 1e-6);
			assertEquals(gifts - 1, g.NoOfGift);
			assertEquals(1, g.mycount);
			assertEquals(1, g.heartL);
			assertEquals(1, g.Gift_No);

			// A tap on a girl: she is drawn centred on (x * 240, y * 320).
			g.moChar[5].set(0.5f, 0.5f, 0f, 0f, 1, 5);
			// 120 and 160 are 0.5 of 240 and 320, girl 5's centre; this gift counts as lips.
			g.pointerPressed(120, 160);
			g.pointerReleased(120, 160);
			assertTrue(g.moChar[5].itsTuch);
			assertEquals(gifts - 2, g.NoOfGift);
			assertEquals(2, g.mycount);
			assertEquals(1, g.lipsL);
			assertEquals(main.GamePlay, g.GameScreen);

			// A tap at x 50, the code of the 2 key, gives girl 2 nothing.
			g.moChar[2].set(0.8f, 0.5f, 0f, 0f, 1, 2);
			g.pointerPressed(50, 300);
			g.pointerReleased(50, 300);
			assertFalse(g.moChar[2].itsTuch);

			// The type 9 girl is touched but gives no gift; move becomes 6, and six painted frames
			// push the ground back 0.02 each, 0.12 in all.
			g.moChar[4].set(0.3f, 0.5f, 0f, 0f, 9, 4);
			g.keyPressed(Canvas.KEY_NUM4);
			assertTrue(g.moChar[4].itsTuch);
			assertEquals(gifts - 2, g.NoOfGift);
			assertEquals(2, g.mycount);
			assertEquals(6, g.move);
			float ground = g.GroundX;
			for (int i = 0; i < 6; i++) g.paint(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
			assertEquals(ground - 0.12f, g.GroundX, 1e-4);
			assertEquals(0, g.move);
		});
	}

	@Test
	public void aGirlPastTheLineCostsAChanceAndTheLastChanceEndsTheGame() throws Exception {
		final Phone p = new Phone();
		p.toPlay();
		final main g = p.g;
		p.frame();
		p.on(() -> {
			assertEquals(Player.STARTED, g.player[0].getState());
			p.park();
			int chances = g.mChances;
			// GroundX + 1.05 puts girl 6 past the line, so one pointerDown pass costs a chance and
			// marks her dead.
			g.moChar[6].set(g.GroundX + 1.05f, 0.5f, 0f, 0f, 1, 6);
			g.mgame.pointerDown();
			assertEquals(chances - 1, g.mChances);
			assertEquals(1, g.moChar[6].itsDeth);
			assertEquals(main.GamePlay, g.GameScreen);

			// With one chance left the next girl over the line ends the game, and the music moves
			// from player 0 to player 3.
			g.mChances = 1;
			g.moChar[7].set(g.GroundX + 1.05f, 0.6f, 0f, 0f, 1, 7);
			g.mgame.pointerDown();
			assertEquals(main.GameOver, g.GameScreen);
			assertTrue(g._msg);
			assertEquals(1, g.mMenuSel);
			assertEquals(Player.STARTED, g.player[3].getState());
			assertNotEquals(Player.STARTED, g.player[0].getState());
		});
	}

	@Test
	public void groundPushedPastMinusOneEndsTheGame() throws Exception {
		final Phone p = new Phone();
		p.toPlay();
		final main g = p.g;
		p.on(() -> {
			p.park();
			// Each step with move set pushes the ground back 0.02: -0.99 after the first, still in
			// play, then -1.01, which ends the game.
			g.GroundX = -0.97f;
			g.move = 2;
			g.mgame.gameLogic();
			assertEquals(main.GamePlay, g.GameScreen);
			g.mgame.gameLogic();
			assertTrue(g.GroundX < -1.0f);
			assertEquals(main.GameOver, g.GameScreen);
			assertTrue(g.mChances > 0);
		});
	}

	@Test
	public void keyOnASecondWaveGirlMovesThatGirlAndCostsNoChance() throws Exception {
		final Phone p = new Phone();
		p.toPlay();
		final main g = p.g;
		p.on(() -> {
			p.park();
			// Only the second wave's girl 3 is in reach, so the key touches moChar2 and the first
			// wave stays parked.
			g.moChar2[3].set(0.3f, 0.5f, 0f, 0f, 2, 3);
			int chances = g.mChances;
			g.keyPressed(Canvas.KEY_NUM3);
			g.keyReleased(Canvas.KEY_NUM3);
			assertTrue(g.moChar2[3].itsTuch);
			assertEquals(g.GroundX + 0.75f, g.moChar2[3].x, 1e-6);
			for (int i = 0; i < g.moChar.length; i++) {
				assertTrue(g.moChar[i].x < -2.5f);
				assertFalse(g.moChar[i].itsTuch);
			}
			for (int i = 0; i < 30; i++) g.mgame.gameLogic();
			assertEquals(chances, g.mChances);
			assertEquals(main.GamePlay, g.GameScreen);
		});
	}
}
