// Data jobs: Transform, DegreeReducing, name_match, MAGC_input, DBLP_Pre, PPI_sgd on tiny inputs
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

import tool.TestData;

/**
 * Each test writes tiny inputs at the fixed paths a job reads, runs that job's main, and compares
 * the files or console text it produces with exact expected strings.
 */
public class GraphJobsTest {
	/**
	 * Base directory shared by the nameMatch and magcInput inputs.
	 */
	static final String G = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";

	/**
	 * Reads the whole file as one string, so expected outputs are compared with their exact line
	 * breaks.
	 */
	static String read(String p) throws Exception {
		return Files.readString(Path.of(p));
	}

	@Test
	public void transform() throws Exception {
		String dir = "C:/Users/user/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/PPI/datasets/";
		String[] f = { "collins2007.txt", "gavin2006_socioaffinities_rescaled.txt", "krogan2006_core.txt", "krogan2006_extended.txt" };
		for (String n : f) {
			// The gavin file is written space-separated and the others tab-separated, so each one
			// is read with its own separator.
			String sp = n.startsWith("gavin") ? " " : "\t";
			TestData.write(dir + n, ("A B\nB C\nB A\nC C\n").replace(" ", sp));
		}
		data_prepare.Transform.main(new String[0]);
		// The reversed repeat B A and the self-loop C C are expected to be dropped, and names to
		// get ids from 0 in order of first appearance, so A B becomes 0 1 and B C becomes 1 2.
		for (String n : f)
			assertEquals("0 1\n1 2\n", read(dir + n + "-num"));
	}

	@Test
	public void degreeReducing() throws Exception {
		String dir = "C:/Users/jdoe/Downloads/motif-data/sample dataset/";
		TestData.write(dir + "edges.txt", "x,y,1\na,b,2\nb,c,3\n");
		tool.DegreeReducing.main(new String[0]);
		// The x,y line is expected to be absent, and each kept edge to appear in both directions
		// with its weight printed as a double.
		assertEquals("a,b,2.0\nb,a,2.0\nb,c,3.0\nc,b,3.0\n", read(dir + "edgesMinDegree1.txt"));
	}

	@Test
	public void nameMatch() throws Exception {
		String dir = G + "exp_results\\edmotdata/";
		TestData.write(G + "ppi_kextend", "3\t2\n1\t2\n2\t3\n");
		TestData.write(dir + "ppi_kextend.new-edgelist", "0 1\n0 2\n1 1\n2 5\n2 0\n");
		String out = TestData.capture(() -> name_match.main(new String[0]));
		// The job is expected to print 2 and to write the one matched edge in both directions.
		assertEquals("2", out.trim());
		assertEquals("1\t3\n3\t1\n", read(dir + "ppi_kextend-edmot-new.rwdata"));
	}

	@Test
	public void magcInput() throws Exception {
		String[] files = { "ppi_yeast", "ppi_collins", "ppi_gavin", "ppi_kcore", "ppi_kextend", "dblp", "amazon", "youtube" };
		for (String n : files)
			TestData.write(G + n, "3\t2\n1\t2\n2\t3\n");
		String dir = "C:\\Users\\user\\Downloads\\New folder\\New folder\\";
		for (int d : new int[] { 30, 31, 32, 35, 36 }) {
			TestData.write(dir + "d" + d + "_gt1_queries", "1\t1,2,3\n".repeat(100));
			TestData.write(dir + "d" + d + ".txt", "1 2\n3\n");
		}
		String out = TestData.capture(() -> cytavan.MAGC_input.main(new String[0]));
		for (int d : new int[] { 28, 29, 30, 31, 32, 34, 35, 36 })
			assertEquals("1 2\n2 1\n2 3\n3 2\n", read("C:\\Users\\user\\Dropbox\\data\\dg" + d));
		// q=1 in cluster {1,2}, truth {1,2,3}: 1 hit of the 1 other found, of the 2 other true
		String line = "\tpre=1.0000\trec=0.5000\tf1=0.6667\n";
		// F1 traces as 2 * 1.0 * 0.5 / (1.0 + 0.5) = 0.6667; only the five datasets given query
		// files here are expected to print a line.
		assertEquals("d30:" + line + "d31:" + line + "d32:" + line + "d35:" + line + "d36:" + line, out);
	}

	@Test
	public void dblpPre() throws Exception {
		String dir = "C:/Users/user/Downloads/dblp_coauthor/dblp_coauthor/";
		TestData.write(dir + "out.dblp_coauthor", "1 2\n2 1\n2 3\n");
		String out = TestData.capture(() -> data_prepare.DBLP_Pre.main(new String[0]));
		assertTrue(out, out.endsWith("nodeNum: 3, edgeNum: 2\n"));
		String[] lines = read(dir + "edges").split("\n");
		// Lines are sorted first because their write order is not asserted; the third column
		// counts the pair in both directions, so 1-2, seen twice, gets 2.
		Arrays.sort(lines);
		assertArrayEquals(new String[] { "1 2 2", "2 3 1" }, lines);
	}

	@Test
	public void ppiSgd() throws Exception {
		String dir = "C:/Users/user/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/PPI/gold_standard/";
		TestData.write(dir + "sgd.txt", "g1\tc1\ng2\tc1\ng3\tc2\ng1\tc2\n");
		data_prepare.PPI_sgd.main(new String[0]);
		// Each complex is expected as one line of its genes in input order, each followed by a
		// tab: c1 gives g1 g2 and c2 gives g3 g1.
		assertEquals("g1\tg2\t\ng3\tg1\t\n", read(dir + "sgd_norm.txt"));
	}
}
