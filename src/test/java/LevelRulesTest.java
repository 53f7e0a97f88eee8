/*
 * Checks that Levels picks chances and target inside each level's range, makes NoOfGift equal the
 * target and clears the tallies, and that getRandom covers its half-open range in either order.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LevelRulesTest {
	@Test
	public void eachLevelSetsChancesAndTargetInItsRangeWithOneGiftPerGirl() throws Exception {
		final Phone p = new Phone();
		final main g = p.g;
		// First level index of each rule, then chances from and below, then target from and below.
		final int[][] rules = {{0, 3, 5, 5, 15}, {5, 3, 5, 10, 20}, {10, 3, 5, 15, 30}, {16, 3, 5, 20, 35},
				{20, 3, 7, 30, 45}, {23, 3, 7, 35, 45}, {24, 7, 8, 60, 61}};
		p.on(() -> {
			for (int level = 0; level < 25; level++) {
				// Takes the last rule whose first level is at or below this one; level 12, for
				// example, uses the row starting at 10.
				int r = rules.length - 1;
				while (rules[r][0] > level) r--;
				for (int i = 0; i < 40; i++) {
					// Nonzero tallies show that Levels clears them, and forty runs sample the
					// random picks.
					g.heartL = g.roseL = g.NoOfTap = 4;
					g.mLevel = level;
					g.Levels();
					String at = "level " + level;
					assertTrue(at, g.mChances >= rules[r][1] && g.mChances < rules[r][2]);
					assertTrue(at, g.target >= rules[r][3] && g.target < rules[r][4]);
					assertEquals(at, g.target, g.NoOfGift);
					assertEquals(0, g.heartL + g.roseL + g.NoOfTap);
				}
			}
			int target = g.target, chances = g.mChances;
			// Level 25 matches no rule, so the values from level 24 stay.
			g.mLevel = 25;
			g.Levels();
			assertEquals(target, g.target);
			assertEquals(chances, g.mChances);
		});
	}

	@Test
	public void getRandomCoversItsRangeInEitherDirection() {
		boolean[] seen = new boolean[20];
		for (int i = 0; i < 2000; i++) {
			int up = main.getRandom(5, 15);
			assertTrue(up >= 5 && up < 15);
			seen[up] = true;
			// With the bounds reversed the result is above the lower bound and up to the higher
			// one, 6 to 15 here.
			int down = main.getRandom(15, 5);
			assertTrue(down > 5 && down <= 15);
			seen[down] = true;
		}
		for (int v = 5; v <= 15; v++) assertTrue("" + v, seen[v]);
		try {
			// Equal bounds leave an empty range, which must throw.
			main.getRandom(4, 4);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
