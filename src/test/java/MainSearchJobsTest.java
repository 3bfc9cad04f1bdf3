// Main commands 5, 6, 7, 8, 11, enhanced 3 and 10, and cytavan.motif_clustering, on small files written here
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import tool.TestData;

/**
 * Tests that run Main from one argument string and check how many output lines fit a pattern, or
 * the first line of a file the job writes.
 */
public class MainSearchJobsTest {

	/**
	 * Splits on single spaces, so comma lists such as "1,5" stay one argument.
	 */
	static String run(String a) throws Exception {
		return TestData.capture(() -> Main.main(a.split(" ")));
	}

	// the lines of the file that the job writes anew
	static List<String> written(String path, String args) throws Exception {
		// With the old file gone, readAllLines fails when the job writes nothing, instead of
		// passing on stale content.
		Files.deleteIfExists(Paths.get(path));
		run(args);
		return Files.readAllLines(Paths.get(path));
	}

	/**
	 * String.matches needs the whole line to fit, so a pattern counts only if it covers the line
	 * from start to end.
	 */
	static int count(String out, String regex) {
		int c = 0;
		for (String l : out.split("\n"))
			if (l.matches(regex))
				c++;
		return c;
	}

	// "Number of Components: c\t" and c communities of n nodes
	static String comps(int c, int n, int shown) {
		// shown = 1 labels every node 1, as one component; otherwise node i+1 gets i/n+1, so
		// comps(2, 3, 2) gives "Number of Components: 2\t1,1,1,2,2,2,".
		String s = "Number of Components: " + shown + "\t";
		for (int i = 0; i < c * n; i++)
			s += (shown == 1 ? 1 : i / n + 1) + ",";
		return s;
	}

	static void toy(int c, int n) throws Exception {
		// Unlike toy in MainEngineJobsTest, this writes no ground truth file.
		TestData.write("toy.txt", TestData.communities(c, n, " "));
	}

	@Test
	public void command5BidirectionalDistances() throws Exception {
		toy(1, 5); // K5: every pair at distance 1
		String out = run("5 99 6 1,5 1,1"); // the five arguments the command generators print
		// There is one line per query, six as the third argument asks.
		assertEquals(6, count(out, "\td\\d\tp5\t.*"));
		// The line before the last holds six tab-separated fields.
		String[] res = out.split("\n")[out.split("\n").length - 2].split("\t");
		assertEquals(6, res.length);
		// Fields 1, 2, 4 and 5 must be exactly 1.0 (tolerance 0), since every pair in K5 is one
		// hop apart.
		for (int i : new int[] {1, 2, 4, 5})
			assertEquals(1.0, Double.parseDouble(res[i]), 0);
	}

	@Test
	public void command6TwoWaysTimed() throws Exception {
		toy(2, 6);
		// Two motifs, 26 and 30, with three queries each.
		String out = run("6 99 3 26,30 1,1 0");
		// Per-query lines carry the source and target as s<id> and t<id>, followed by two
		// integers.
		assertEquals(3, count(out, "d99\tp26\ts\\d+\tt\\d+\t\\d+\t\\d+"));
		assertEquals(3, count(out, "d99\tp30\ts\\d+\tt\\d+\t\\d+\t\\d+"));
		// The s and t prefixes keep the query lines from matching, so only the two per-motif lines
		// of decimals are counted.
		assertEquals(2, count(out, "d99\tp(26|30)\t[\\d.]+\t[\\d.]+"));
	}

	@Test
	public void command7BfsEqualsBidirectional() throws Exception {
		toy(2, 6);
		int ok = 0;
		// The pair is drawn anew on each run; the cap of 200 runs ends the test even if most draws
		// are rejected.
		for (int i = 0; i < 200 && ok < 5; i++) {
			String out = run("7 99 1 1 1,1 0");
			// A run whose pair has a 0 id or s equal to t prints a notice instead of distances, so
			// it is skipped.
			if (out.contains("s or t is 0!") || out.contains("s = t!"))
				continue;
			String[] l = out.split("\n");
			assertTrue(out, Integer.parseInt(l[0]) >= 1);
			// The first two lines, the two methods' distances, must be equal and at least 1.
			assertEquals(out, l[0], l[1]);
			ok++;
		}
		assertEquals(5, ok);
	}

	@Test
	public void command8TimesPerMotifCount() throws Exception {
		toy(2, 6);
		String out = run("8 99 10 1,5 1,1 0");
		// Ten per-query lines tagged pnum2, each with two decimals.
		assertEquals(10, count(out, "\td99\tpnum2\t[\\d.]+\t[\\d.]+"));
		// (?s) lets .* span lines, so the output must end with a line of two decimals and then the
		// done message.
		assertTrue(out, out.matches("(?s).*\n[\\d.]+\t[\\d.]+\nDone for task 8\n"));
	}

	@Test
	public void command11Untouched() throws Exception {
		toy(3, 6); // bridges 1-10 and 7-16, in no triangle
		// One injected edge, 1-10, between the first two communities.
		TestData.write("toy.txt-edmot-new.rwdata", "1\t10\n");
		// Three components of six nodes, with their diameters.
		TestData.write("toy.txt-5.betclo", comps(3, 6, 3) + "\nDiameters:\t2,2,2,");
		// 6 matches the third community, 13..18, which the single injected edge 1-10 leaves apart.
		assertTrue(run("11 99 1 5 1,1 1 1").startsWith("6 nodes untouched after injecting edges."));
		// With the last argument 0 the injected edges come from the components file, and no node
		// is left untouched.
		assertTrue(run("11 99 1 5 1,1 1 0").startsWith("0 nodes untouched after injecting edges."));
	}

	@Test
	public void command3Enhanced() throws Exception {
		// 24 nodes and 51 edges: four communities of six.
		TestData.write("ppi_collins", "24\t51\n" + TestData.communities(4, 6, "\t"));
		TestData.write("ppi_collins_gt_sgd", TestData.communitiesGt(4, 6, "\t"));
		TestData.write("ppi_collins_gt_mips", TestData.communitiesGt(1, 24, "\t"));
		// The three injected edges 1-10, 7-16 and 13-22 chain the four communities.
		TestData.write("ppi_collins-edmot-new.rwdata", "1\t10\n7\t16\n13\t22\n");
		// Removed so the later read sees only this run's gt0 log.
		Files.deleteIfExists(Paths.get("log_d29_p5_delta1_noe1_gt0"));
		List<String> gt1 = written("log_d29_p5_delta1_noe1_gt1", "3 29 3 5 1,1 1 1");
		List<String> gt0 = Files.readAllLines(Paths.get("log_d29_p5_delta1_noe1_gt0"));
		assertEquals(103, gt0.size());
		assertEquals("d29", gt0.get(0));
		// At k = 1 against sgd, the first node returned is a community mate.
		assertTrue(gt0.get(3).startsWith("1.0\t"));
		// the injected edges reach all 23 other nodes, the triangles alone 5
		String[] last = gt1.get(102).split("\t");
		// At k = 100 against the one-community mips, 23 hits give 23/100 = 0.23 and a recall of
		// 23/23 = 1.
		assertEquals(0.23, Double.parseDouble(last[0]), 1e-9);
		assertEquals(1.0, Double.parseDouble(last[1]), 1e-9);
	}

	@Test
	public void command10Enhanced() throws Exception {
		toy(4, 25);
		// One injected edge, 1-38, from community 1 into community 2.
		TestData.write("toy.txt-edmot-new.rwdata", "1\t38\n");
		// The file still lists four components of 25.
		assertEquals(comps(4, 25, 4), written("toy.txt-5.betclo", "10 99 1 5 1,1 1 1").get(0));
		String d = "dblp_coauthor/dblp_author_author_citations/weighted dblp/dblpConExc7";
		TestData.write(d + ".edges", "100 203\n" + TestData.communities(4, 25, " "));
		String nodes = "";
		for (int i = 1; i <= 100; i++)
			nodes += i + " a" + i + " " + i % 7 + "\n";
		TestData.write(d + ".nodes", nodes);
		// The plain run on dataset 67 finds four components.
		assertEquals(comps(4, 25, 4), written(d + ".edges-5.betclo", "10 67 1 5 1,1 0 0").get(0));
		// reads the components just written and injects the bridges between them
		assertEquals(comps(4, 25, 1), written(d + ".edges-5-emp.betclo", "10 67 1 5 1,1 1 0").get(0));
	}

	@Test
	public void motifClustering() throws Exception {
		String d = "C:/Users/researcher/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		// 18 nodes and 38 edges: three communities of six.
		TestData.write(d + "ppi_kextend", "18\t38\n" + TestData.communities(3, 6, "\t"));
		// One community holds all 18 nodes, so any node returned counts as a hit.
		TestData.write(d + "ppi_kextend_gt_sgd", TestData.communitiesGt(1, 18, "\t"));
		// Edges 1-10 and 7-16 join the three communities.
		TestData.write(d + "ppi_kextend-edmot-new.rwdata", "1\t10\n7\t16\n");
		// trim drops the final newline, so exactly the output lines remain.
		String[] l = TestData.capture(() -> cytavan.motif_clustering.main(new String[0])).trim().split("\n");
		assertEquals(3, l.length);
		String[] pre = l[0].trim().split(" "), rec = l[1].trim().split(" ");
		// Each line holds 100 values.
		assertEquals(100, pre.length);
		assertEquals(100, l[2].trim().split(" ").length);
		// The first precision is 1.0 because the one community covers every node.
		assertEquals(1.0, Double.parseDouble(pre[0]), 1e-9);
		// all 17 others reached only through the injected edges
		assertEquals(1.0, Double.parseDouble(rec[99]), 1e-9);
	}
}
