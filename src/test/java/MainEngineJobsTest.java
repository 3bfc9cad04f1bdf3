// Main commands 0, 1, 3, 4, 9, 10 (motif engine jobs) on small files written here
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import tool.TestData;

/**
 * Each test writes small input files through TestData, runs one Main command with a fixed argument
 * array and checks what it prints or the files it writes.
 */
public class MainEngineJobsTest {

	/**
	 * Collects what Main.main prints via TestData.capture; the first argument picks the command
	 * and the second the dataset (99 reads toy.txt here).
	 */
	static String run(String... a) throws Exception {
		return TestData.capture(() -> Main.main(a));
	}

	/**
	 * Reads the whole file as one UTF-8 string, so exact comparisons also cover tabs and the
	 * trailing newline.
	 */
	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	// tab-separated numbers, compared with a tolerance
	static void near(String exp, String act) {
		// Only act is trimmed, so a file that ends in a newline or blank gives no empty last
		// field; exp must be passed without leading blanks.
		String[] e = exp.split("\\s+"), a = act.trim().split("\\s+");
		// Checking the counts first keeps the loop from indexing past the end of a; act is the
		// message shown on failure.
		assertEquals(act, e.length, a.length);
		for (int i = 0; i < e.length; i++)
			assertEquals(act, Double.parseDouble(e[i]), Double.parseDouble(a[i]), 1e-9);
	}

	/**
	 * Writes the edge list space-separated and its ground truth tab-separated, with c communities
	 * of n nodes.
	 */
	static void toy(int c, int n) throws Exception {
		TestData.write("toy.txt", TestData.communities(c, n, " "));
		TestData.write("toy.txt_gt", TestData.communitiesGt(c, n, "\t"));
	}

	@Test
	public void allDistancesPrintsOneRowPerSource() throws Exception {
		TestData.write("toy.txt", "1 2\n2 3\n1 3\n3 4\n4 5\n3 5\n5 6\n");
		// Motif 26 is the triangle, so distances count triangles chained from the source; edge 5-6
		// lies in no triangle.
		String out = run("0", "99", "1", "26", "1,1", "0");
		// Unreachable nodes print as Integer.MAX_VALUE, and each value is followed by one space,
		// so rows end in " \n".
		String m = " " + Integer.MAX_VALUE;
		// Source 1: nodes 2 and 3 share its triangle (1), 4 and 5 lie in the next triangle 3-4-5
		// (2), and 6 is unreachable.
		assertTrue(out, out.startsWith("0 1 1 2 2" + m + " \n1 0 1 2 2" + m + " \n"));
		// Node 6 reaches nobody and has distance 0 to itself, so its row is five unreachable marks
		// and then 0.
		assertTrue(out, out.contains("\n" + Integer.MAX_VALUE + m + m + m + m + " 0 \n"));
	}

	@Test
	public void localMotifClustersScoredPerFolder() throws Exception {
		toy(2, 6);
		// Nine filler lines come before the ranked rows in each cluster file.
		String head = "h\nh\nh\nh\nh\nh\nh\nh\nh\n";
		for (int p = 2; p <= 5; p++) {
			File dir = new File("localmotifcluster/out_d99_p" + p);
			// Emptying each folder leaves the file written below as its only cluster file.
			if (dir.exists())
				for (File f : dir.listFiles())
					f.delete();
			// Folders p2 to p4 rank nodes for seed 1, alternating between the two communities;
			// folder p5 ranks nodes for seed 7, with its own community 8..12 first.
			String rows = p < 5 ? "2 7 3 8 4 9 5 10 6 11" : "8 9 10 11 12 1 2 3 4 5";
			StringBuilder sb = new StringBuilder(head);
			String[] r = rows.split(" ");
			for (int i = 0; i < r.length; i++)
				sb.append(i + 1).append("\t").append(r[i]).append("\t0.5\n");
			TestData.write(dir + "/lmc_" + (p < 5 ? 1 : 7) + ".txt", sb.toString());
		}
		run("1", "99", "1", "5", "1,1", "0");
		String x = "0.6\t0.6\t";
		// Each folder contributes a pair to each line. Seed 1's first five listed nodes 2,7,3,8,4
		// hold 3 of its 5 mates (0.6, 0.6), and all ten hold all 5 (5/10 = 0.5, 5/5 = 1.0). Seed
		// 7's first five are all mates (1.0, 1.0).
		assertEquals(x + x + x + "1.0\t1.0\t\n" + "0.5\t1.0\t".repeat(4) + "\n", read("lmc_d99"));
	}

	@Test
	public void knnAgainstBothGroundTruths() throws Exception {
		// The header gives 12 nodes and 25 edges; each edge line gets a weight column of 1.
		TestData.write("ppi_collins", "12\t25\n" + TestData.communities(2, 6, "\t").replace("\n", "\t1\n"));
		TestData.write("ppi_collins_gt_sgd", TestData.communitiesGt(2, 6, "\t"));
		// sgd splits the 12 nodes into two communities of 6, while mips holds all 12 in one.
		TestData.write("ppi_collins_gt_mips", TestData.communitiesGt(1, 12, "\t"));
		run("3", "29", "3", "5", "1,1", "0");
		String[] g0 = read("log_d29_p5_delta1_noe1_gt0").split("\n");
		String[] g1 = read("log_d29_p5_delta1_noe1_gt1").split("\n");
		// Index 0 names the dataset; from index 3 on, each line holds a precision and a recall for
		// k = index - 2, as the checks below show.
		assertEquals(103, g0.length);
		assertEquals("d29", g0[0]);
		// At k = 1 the one node returned is a community mate, so recall is 1/5.
		near("1 0.2", g0[3]);
		near("1 1", g0[7]);
		// At k = 100 there are still 5 hits, and 5/100 = 0.05 with recall 1.
		near("0.05 1", g0[102]);
		// Against mips the community has 11 other members, so five hits at k = 5 give a recall of
		// 5/11.
		near("1 " + 5 / 11.0, g1[7]);
	}

	@Test
	public void knnPerLinkTypeOfTheGivenMotif() throws Exception {
		toy(2, 6);
		// The results go to d99p5L3, named from the dataset and motif arguments.
		run("4", "99", "1", "5", "1,1", "0");
		// links 2,1 and 1,2 reach the 5 others of a community; 2,2 only the 4 neighbours
		near("1 1 1 1 0.8 0.8 0.5 1 0.5 1 0.4 0.8", read("d99p5L3"));
	}

	@Test
	public void motifGraphOfThePpiDatasets() throws Exception {
		// Whichever of the four files the command reads, it sees triangle 1-2-3 with the tail 3-4;
		// the header gives 4 nodes and 4 edges.
		for (String d : new String[] { "collins", "gavin", "kcore", "kextend" })
			TestData.write("ppi_" + d, "4\t4\n1\t2\t1\n2\t3\t1\n1\t3\t1\n3\t4\t1\n");
		// Removes any tem left by an earlier run, so only this run's lines are counted.
		new File("tem").delete();
		run("9", "29", "1", "5", "1,1", "0");
		String[] lines = read("tem").split("\n");
		// 31 slots let the motif ids 1..30 from column 2 index the array directly.
		int[] ids = new int[31];
		for (String l : lines)
			ids[Integer.parseInt(l.split("\t")[2])]++;
		assertEquals(8, lines.length);
		// In the SHAPES numbering of MotifEngineTest this means four edges (id 1), the paths 1-3-4
		// and 2-3-4 (id 2), the triangle (id 5) and the whole tailed triangle (id 10), eight lines
		// in all.
		assertArrayEquals(new int[] { 4, 2, 1, 1 }, new int[] { ids[1], ids[2], ids[5], ids[10] });
	}

	@Test
	public void componentsAndCentrality() throws Exception {
		toy(10, 10);
		run("10", "99", "1", "5", "1,1", "0");
		// Node i+1 belongs to component i/10+1: nodes 1..10 to 1, nodes 11..20 to 2, and so on.
		StringBuilder comp = new StringBuilder("Number of Components: 10\t");
		for (int i = 0; i < 100; i++)
			comp.append(i / 10 + 1).append(",");
		assertEquals(comp + "\nDiameters:\t" + "3,".repeat(10), read("toy.txt-5.betclo"));

		String path = "dblp_coauthor/dblp_author_author_citations/weighted dblp/dblpConExc0";
		// Edges carry weight 2; the header gives 100 nodes.
		TestData.write(path + ".edges", "100 230\n" + TestData.communities(10, 10, " ").replace("\n", " 2\n"));
		StringBuilder nodes = new StringBuilder(), hin = new StringBuilder("hIndex node ID:\t");
		for (int i = 1; i <= 100; i++) {
			// Node lines read "id name value", where the value is the node's h-index; node 1 gets
			// -1.
			nodes.append(i).append(" a").append(i).append(" ").append(i == 1 ? -1 : i).append("\n");
			if (i < 100)
				hin.append(101 - i).append(",");
		}
		TestData.write(path + ".nodes", nodes.toString());
		run("10", "60", "1", "5", "1,1", "0");
		String[] out = read(path + ".edges-5.betclo").split("\n");
		assertEquals(comp.toString(), out[0]);
		assertEquals(hin.toString(), out[1]);
		// node 1, with no h-index, is left out of the rankings; node 100 is in
		String ids = "," + out[3].split("\t")[1];
		// split drops the trailing empty field, so length - 1 counts the ids: ",5,3," gives three
		// fields and two ids.
		assertEquals(out[3], 99, ids.split(",").length - 1);
		assertTrue(out[3], !ids.contains(",1,") && ids.contains(",100,"));
		// 15 = motif-path distances inside a ring; the 90 unreachable nodes count for nothing
		assertTrue(out[6], out[6].startsWith("Closeness:\t" + 1 / 15.0 + ","));
		// 1/3 matches the reciprocal of the ring diameter 3 written above.
		assertTrue(out[8], out[8].startsWith("GraphCen:\t" + 1 / 3.0 + ","));
	}
}
