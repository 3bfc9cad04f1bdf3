// Rules under Main's commands 5-8, 10, 11: HBSMP agrees with motif_path; enhanced_motif_path's injected edges.
package algo;

import static org.junit.Assert.*;

import org.junit.Test;

import tool.Datasets;
import tool.TestData;
import tool.graphReady;

/**
 * Checks HBSMP's distances against motif_path, and how enhanced_motif_path extends paths across
 * injected edges.
 */
public class SearchTest {

	static final int MAX = Integer.MAX_VALUE;

	@Test
	public void bidirectionalEqualsOneWay() throws Exception {
		// Chained triangles and larger pieces, plus the separate triangle 16-17-18, which gives
		// unreachable pairs.
		graphReady g = TestData.graph("1-2 2-3 1-3 3-4 4-5 5-6 3-6 4-6 6-7 7-8 8-9 6-9 7-9 9-10 10-11 11-12 10-12 12-13 13-14 14-15 15-12 16-17 17-18 16-18");
		int[][] psets = {{30}, {26, 22}, {28, 22, 15}};
		String[] links = {"1,1", "1,2", "2,2", "2,1"};
		int none = 0, far = 0;
		for (int[] pset : psets)
			for (String link : links)
				for (int s = 1; s <= g.nodeNum; s++)
					for (int t = 1; t <= g.nodeNum; t++) {
						// motif_path's SPD for the pair is the reference.
						int want = new motif_path(g, pset, link, s, t).SPD;
						assertEquals(pset[0] + " " + link + " " + s + "-" + t, want, new HBSMP(g, pset, link, s, t).SPD);
						if (want == MAX)
							none++;
						else if (want >= 3)
							far++;
					}
		// Ensures the graph yields unreachable pairs and distances of 3 or more, not only near
		// pairs.
		assertTrue(none > 0 && far > 0);
	}

	static Datasets toy(String edges) throws Exception {
		// "1-2 2-3" becomes the lines "1 2" and "2 3" of toy.txt, which dataset 99 reads.
		TestData.write("toy.txt", edges.replace(' ', '\n').replace('-', ' ') + "\n");
		Datasets dts = new Datasets("./", true);
		dts.Initialize(99);
		return dts;
	}

	@Test
	public void edmotEdgesExtendThePath() throws Exception {
		// triangles 123, 4 5 6, 789, 2 10 11; graph edge 3-4 and no edge 6-7
		Datasets dts = toy("1-2 2-3 1-3 3-4 4-5 5-6 4-6 7-8 8-9 7-9 2-10 10-11 2-11");
		TestData.write("toy.txt-edmot-new.rwdata", "3\t4\n6\t7\n");
		int[] tri = {26};
		motif_path mp = new motif_path(dts.g, tri, "1,1", 1);
		// On the plain path, edge 3-4 lies in no triangle, so 5 is not reached.
		assertNull(mp.touched[5]);
		assertEquals(MAX, mp.jump[5]);
		enhanced_motif_path emp = new enhanced_motif_path();
		// Loads the rwdata pairs 3-4 and 6-7 as extra links.
		emp.readInjectedEdgesEdmot(dts);
		emp.motif_path_enhanced(dts.g, tri, "1,1", 1, MAX);
		assertNotNull(emp.touched[5]);
		// 1-2-3 (1), edge 3-4 (2), 4-5-6 (3); then 6-7 (4) and 7-8-9 (5).
		assertEquals(3, emp.jump[5]);
		assertEquals(5, emp.jump[8]);
		// The same object, now with target 8; SPD holds this call's result.
		emp.motif_path_enhanced(dts.g, tri, "1,1", 1, 8);
		assertEquals(5, emp.SPD);
		for (int v : new int[] {1, 3, 4, 6, 7, 8})
			assertTrue(v + "", emp.path_sig[v]);
		assertFalse(emp.path_sig[10]);
		assertTrue(emp.motif_sig[3] && emp.motif_sig[6] && emp.motif_sig[7]);
		assertFalse(emp.motif_sig[8]);
	}

	@Test
	public void componentEdgesAndNoEdges() throws Exception {
		Datasets dts = toy("1-2 2-3 1-3 3-4 4-5 5-6 4-6 6-7 7-8 8-9 7-9");
		// 4 is put with 1-3: edge 3-4 stays inside a component, 6-7 crosses
		TestData.write("toy.txt-5.betclo", "Number of Components: 3\t1,1,1,1,2,2,3,3,3,\nDiameters:\t1,1,1,");
		int[] tri = {26};
		enhanced_motif_path emp = new enhanced_motif_path();
		emp.readInjectedEdges(dts);
		emp.motif_path_enhanced(dts.g, tri, "1,1", 5, MAX);
		// 4-5-6 (1), the crossing edge 6-7 (2), 7-8-9 (3); edge 3-4 stays inside component 1, so 3
		// is not reached.
		assertEquals(2, emp.jump[7]);
		assertEquals(3, emp.jump[8]);
		assertEquals(MAX, emp.jump[3]);
		int[] pset = {28, 26};
		// Sources 1, 5 and 9, one in each triangle.
		for (int s = 1; s <= 9; s += 4) {
			// A fresh object with no injected edges read must match motif_path exactly.
			emp = new enhanced_motif_path();
			emp.motif_path_enhanced(dts.g, pset, "1,1", s, MAX);
			assertArrayEquals(new motif_path(dts.g, pset, "1,1", s).jump, emp.jump);
		}
	}
}
