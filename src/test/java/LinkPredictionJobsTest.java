// Link prediction jobs: test 2 (QueryGen), 0 (arxiv19 vectors), 1 (Mivinor, plain and enhanced), Motif_Jaccard_Index
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import mivinor.Motif_Jaccard_Index;
import tool.TestData;

public class LinkPredictionJobsTest {
	// two rings of 8 (1..8, 9..16), bridge 1-13; a query: negatives 3-7 (same ring), 4-12 (other ring)
	static final String QUERIES = "3,7,1,2\n4,12,2,3\n";

	@Before
	public void data() throws Exception {
		// Written before every test: dataset id 99 reads toy.txt and toy.txt_gt.
		TestData.write("toy.txt", TestData.communities(2, 8, " "));
		TestData.write("toy.txt_gt", TestData.communitiesGt(2, 8, "\t"));
	}

	@Test
	public void queryGen() throws Exception {
		// Task 2 with count 5 must write five lines: a non-adjacent pair, then an edge.
		String out = TestData.capture(() -> test.main(new String[] { "2", "99", "5" }));
		assertTrue(out, out.contains("Done for task 2"));
		List<String> lines = Files.readAllLines(Paths.get("toy.txt.linkp"));
		assertEquals(5, lines.size());
		for (String l : lines)
			assertTrue(l, l.matches("\\d+,\\d+,\\d+,\\d+"));
	}

	@Test
	public void writeVec() throws Exception {
		TestData.write("toy.txt.linkp", QUERIES);
		test.main(new String[] { "0", "99", "2" });
		List<String> lines = Files.readAllLines(Paths.get("toy.txt.linkp.vec"));
		assertEquals(4, lines.size());
		for (int i = 0; i < 4; i++) {
			String[] f = lines.get(i).split("\t");
			// 31 fields: the label, then one count for each of motif ids 1..30.
			assertEquals(31, f.length);
			// Each query gives two lines: the negative (label 0), then the positive (label 1).
			assertEquals("" + i % 2, f[0]);
		}
		// positive 1-2 without its edge: paths 1-3-2 and 1-8-2 (id 2)
		assertEquals("2", lines.get(1).split("\t")[2]);
	}

	@Test
	public void mivinor() throws Exception {
		TestData.write("toy.txt.linkp", QUERIES);
		// triangles: neg 3-7 at 2 beats pos 1-2 at 4; pos 2-3 (1/4) beats neg 4-12 (no path)
		String out = TestData.capture(() -> test.main(new String[] { "1", "99", "2", "5", "1,1", "0" }));
		// Of two comparisons, one is won and one lost: (0 + 1) / 2 = 0.5.
		assertTrue(out, out.contains("AUC = 0.5\n"));
	}

	@Test
	public void mivinorEnhanced() throws Exception {
		TestData.write("toy.txt.linkp", QUERIES);
		TestData.write("toy.txt-5.betclo", "Number of Components: 2\t1,1,1,1,1,1,1,1,2,2,2,2,2,2,2,2,\n");
		// the injected bridge 1-13 links 4 to 12 in 4 steps: a tie with pos 2-3
		String out = TestData.capture(() -> test.main(new String[] { "1", "99", "2", "5", "1,1", "1" }));
		// The first comparison is lost and the second tied: (0 + 0.5) / 2 = 0.25.
		assertTrue(out, out.contains("AUC = 0.25\n"));
	}

	@Test
	public void motifJaccardIndex() throws Exception {
		String dir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		TestData.write(dir + "toy.txt", TestData.communities(2, 8, " "));
		TestData.write(dir + "toy.txt.linkp", QUERIES);
		String out = TestData.capture(() -> Motif_Jaccard_Index.main(new String[] { "99", "x" }));
		// One run scores all thirty motif ids.
		for (int i = 1; i <= 30; i++)
			assertTrue(out, out.contains("For motif-" + i + " auc = "));
		// no edge holds a pair without its edge or a non-adjacent pair: all ties
		assertTrue(out, out.contains("For motif-1 auc = 0.5 acc = 0.0\n"));
	}
}
