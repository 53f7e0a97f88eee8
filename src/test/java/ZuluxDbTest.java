import static org.junit.Assert.*;

import org.junit.Test;

public class ZuluxDbTest {
	@Test
	public void firstRunSeedsSevenZeroSlotsOnceAndSlotsReadBackWhatWasWritten() throws Exception {
		final Phone p = new Phone();
		p.on(() -> {
			ZuluxDb db = p.g.db;
			// A fresh store returns 1 from READ_db and holds seven slots, all zero.
			assertEquals(1, db.READ_db());
			assertEquals(7, db.rsScore.getNumRecords());
			for (int slot = 0; slot < 7; slot++) assertEquals(0, db.READ_Score(slot));

			db.Updat_Score(42, 0);
			db.Updat_Score(9, 6);
			assertEquals(42, db.READ_Score(0));
			assertEquals(0, db.READ_Score(1));
			assertEquals(9, db.READ_Score(6));

			// A later start finds the base record and seeds nothing more.
			p.g.CheckDB();
			assertEquals(7, p.g.db.rsScore.getNumRecords());
			// CheckDB loads slot 0 as ring and slot 6 as ClrLevel.
			assertEquals(42, p.g.ring);
			assertEquals(9, p.g.ClrLevel);

			// Past the seeded slots nothing is written, and a read keeps the last value read.
			p.g.db.Updat_Score(5, 7);
			assertEquals(7, p.g.db.rsScore.getNumRecords());
			assertEquals(9, p.g.db.READ_Score(6));
			assertEquals(9, p.g.db.READ_Score(7));
		});
	}
}
