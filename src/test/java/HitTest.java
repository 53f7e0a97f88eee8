/*
 * Pins the edges of the hit tests in main and game and of main.split, with the hit tests run on
 * the event thread.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HitTest {
	@Test
	public void touchBoxesAndOverlapTestsHaveTheirDocumentedEdges() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		p.on(() -> {
			// A point is inside only when strictly past the left and top edges, 10 and 20, and
			// strictly short of 10 + 5 and 20 + 5.
			assertTrue(g.check_touch(11, 21, 10, 20, 5, 5));
			assertFalse(g.check_touch(10, 21, 10, 20, 5, 5));
			assertFalse(g.check_touch(15, 21, 10, 20, 5, 5));
			assertFalse(g.check_touch(11, 25, 10, 20, 5, 5));
			assertFalse(g.check_touch(11, 20, 10, 20, 5, 5));

			// A box centred at (100, 50) with half-sizes 40 x 10, and a point widened by 2.
			assertTrue(g.CircRectsOverlap(100, 50, 40, 10, 142, 62, 2));
			assertTrue(g.CircRectsOverlap(100, 50, 40, 10, 58, 38, 2));
			// 143 is one past 100 + 40 + 2 and 37 one short of 50 - 10 - 2, so both miss, while
			// 142, 58 and 38 still hit.
			assertFalse(g.CircRectsOverlap(100, 50, 40, 10, 143, 50, 2));
			assertFalse(g.CircRectsOverlap(100, 50, 40, 10, 100, 37, 2));

			game play = new game(g);
			// The float version follows the same rule: 0.5 + 0.0625 reaches 0.5625 with no
			// widening, while 0.5726 lies past 0.5625 + 0.01.
			assertTrue(play.CircRectsOverlap(0.5f, 0.5f, 0.0625f, 0.078125f, 0.5625f, 0.5f, 0f));
			assertTrue(play.CircRectsOverlap(0.5f, 0.5f, 0.0625f, 0.078125f, 0.5f, 0.5881f, 0.01f));
			assertFalse(play.CircRectsOverlap(0.5f, 0.5f, 0.0625f, 0.078125f, 0.5726f, 0.5f, 0.01f));
		});
	}

	@Test
	public void splitKeepsWhatFollowsEachDelimiter() throws Exception {
		final main g = new Phone().g;
		// Only the text after each delimiter is kept, so the first piece is dropped and a string
		// without the delimiter gives an empty array.
		assertArrayEquals(new String[] {"b", "c"}, g.split("a'b'c", "'"));
		assertArrayEquals(new String[] {"", "b"}, g.split("a''b", "'"));
		assertArrayEquals(new String[] {"b", ""}, g.split("a'b'", "'"));
		assertArrayEquals(new String[0], g.split("abc", "'"));
		assertArrayEquals(new String[] {"y", "z"}, g.split("x--y--z", "--"));
	}
}
