import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in headless MicroEmulator at 240x320 and drives its canvas on the
 * emulator's event thread, the thread that delivers keys, taps and paints to the game.
 */
class Phone {
	final Valentine_Fever midlet;
	final main g;

	Phone(String... options) throws Exception {
		// Four fixed options come first, then the caller's options, and the MIDlet class name goes
		// last.
		String[] args = new String[options.length + 5];
		args[0] = "--usesystemclassloader";
		args[1] = "--resizableDevice";
		args[2] = "240";
		args[3] = "320";
		System.arraycopy(options, 0, args, 4, options.length);
		args[args.length - 1] = "Valentine_Fever";
		Headless.main(args);
		midlet = (Valentine_Fever) MIDletBridge.getCurrentMIDlet();
		g = midlet.g;
	}

	interface Step {
		void run() throws Exception;
	}

	void on(final Step r) throws Exception {
		final Throwable[] thrown = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially runs the step on the event thread; the latch makes the test wait until it
		// has finished.
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					thrown[0] = t;
				}
				done.countDown();
			}
		});
		done.await();
		// Errors, including failed assertions, are rethrown as they are; any other throwable is
		// wrapped.
		if (thrown[0] instanceof Error) throw (Error) thrown[0];
		if (thrown[0] != null) throw new RuntimeException(thrown[0]);
	}

	void key(final int code) throws Exception {
		// Press and release run in one step, so no frame falls between them.
		on(() -> { g.keyPressed(code); g.keyReleased(code); });
	}

	void keys(int... codes) throws Exception {
		for (int code : codes) key(code);
	}

	int action(int gameAction) {
		// Game actions are asked of the canvas, so tests work with either device's key layout.
		return g.getKeyCode(gameAction);
	}

	void tap(final int x, final int y) throws Exception {
		on(() -> { g.pointerPressed(x, y); g.pointerReleased(x, y); });
	}

	void frame() throws Exception {
		// Painting onto an offscreen 240 x 320 image runs one frame, game logic included.
		on(() -> g.paint(Image.createImage(240, 320).getGraphics()));
	}

	static int rgb(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off so colours compare as 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}

	/** Waits for the frame thread to bring the logo to the splash. */
	void splash() throws Exception {
		// Up to 100 waits of 50 ms, so five seconds at most.
		for (int i = 0; i < 100 && g.GameScreen == main.GameLogo; i++) Thread.sleep(50);
	}

	void toMenu() throws Exception {
		splash();
		key(action(Canvas.FIRE));
	}

	/** From the splash through the menu's play item and the first cell to the briefing. */
	void toBriefing() throws Exception {
		toMenu();
		keys(action(Canvas.FIRE), action(Canvas.FIRE));
	}

	void toPlay() throws Exception {
		toBriefing();
		key(action(Canvas.FIRE));
	}

	/** Stops every character far left of the screen, with no number a key can reach. */
	void park() {
		for (int i = 0; i < g.moChar.length; i++) {
			// x -3 is off screen, and number 99 matches none of the keys 0 to 9.
			g.moChar[i].set(-3f, 0.5f, 0.02f, 0f, 0, 99);
			g.moChar2[i].set(-3f, 0.5f, 0f, 0f, 0, 99);
		}
	}
}
