/*
 * Checks that gift totals and the cleared level written to a file record store come back in a new
 * MIDlet after the first is destroyed.
 */
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgressTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void giftTotalsAndClearedLevelComeBackAfterARestart() throws Exception {
		// The file record store lives under user.home, so both runs share a store of their own.
		System.setProperty("user.home", home.getRoot().getPath());
		final Phone first = new Phone("--rms", "file");
		first.on(() -> {
			assertEquals(0, first.g.ClrLevel);
			// UpdateDB stores the six totals in slots 0 to 5; slot 6, the cleared level, is
			// written directly.
			first.g.ring = 5;
			first.g.tedy = 1;
			first.g.bookey = 4;
			first.g.rose = 3;
			first.g.heart = 6;
			first.g.lips = 2;
			first.g.UpdateDB();
			first.g.db.Updat_Score(7, 6);
		});
		first.on(() -> first.midlet.destroyApp(true));
		first.midlet.notifyDestroyed();

		final Phone again = new Phone("--rms", "file");
		assertNotSame(first.g, again.g);
		again.on(() -> {
			main g = again.g;
			// The new instance loads all seven values from the store at start.
			assertArrayEquals(new int[] {5, 1, 4, 3, 6, 2, 7},
					new int[] {g.ring, g.tedy, g.bookey, g.rose, g.heart, g.lips, g.ClrLevel});
			for (int slot = 0; slot < 6; slot++)
				assertEquals(new int[] {5, 1, 4, 3, 6, 2}[slot], g.db.READ_Score(slot));
		});
	}
}
