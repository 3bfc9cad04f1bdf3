// rules of algo.networkGen (instances, marks, link types, target, counts) and algo.motif_path (distances, touched, early stop)
package algo;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

import tool.BFS;
import tool.TestData;
import tool.graphReady;
import tool.motif;

/**
 * Builds graphs with TestData.graph and checks networkGen's instance search and motif_path's
 * distances against hand-counted values.
 */
public class MotifEngineTest {

	// motif ids 1..30 (the motif table in README.md) as edge lists on nodes 1..5
	static final String[] SHAPES = { "12", "12 23", "12 23 34", "12 13 14", "12 23 13", "12 23 34 45",
			"12 13 14 45", "12 13 14 15", "12 23 34 41", "12 23 13 34", "12 23 34 45 51", "12 23 34 41 15",
			"12 23 13 34 45", "12 23 13 14 25", "12 23 13 14 15", "12 13 14 23 34", "13 14 15 23 24 25",
			"12 23 34 41 51 52", "12 13 14 23 34 25", "12 23 13 14 15 45", "12 13 14 23 34 15",
			"12 13 14 23 24 34", "13 14 15 24 25 34 35", "12 13 14 15 24 25 35", "12 13 14 23 24 34 45",
			"12 13 14 15 23 24 25", "12 13 14 15 24 25 34 35", "12 13 14 15 23 24 25 35",
			"12 13 14 15 23 24 25 34 35", "12 13 14 15 23 24 25 34 35 45" };

	// triangles 1-2-3, 3-4-5, 5-6-7, 7-8-9; edges 1-9 and 9-10 lie in no triangle
	static graphReady chain() throws Exception {
		// Edges are given as a-b pairs, separated by spaces.
		return TestData.graph("1-2 2-3 1-3 3-4 4-5 3-5 5-6 6-7 5-7 7-8 8-9 7-9 1-9 9-10");
	}

	/**
	 * Sorts a copy, so instances compare by content while the engine's list keeps its order.
	 */
	static String sorted(ArrayList<Integer> inst) {
		ArrayList<Integer> c = new ArrayList<Integer>(inst);
		Collections.sort(c);
		return c.toString();
	}

	@Test
	public void eachShapeIsFoundAsItsOwnIdOnly() throws Exception {
		for (int id = 1; id <= 30; id++) {
			// Turns "12 23" into "1-2 2-3", so the graph is the shape itself.
			graphReady g = TestData.graph(SHAPES[id - 1].replaceAll("(\\d)(\\d)", "$1-$2"));
			int n = g.nodeNum;
			// The 29 motif codes other than this shape's own.
			int[] others = new int[29];
			for (int c = 1, i = 0; c <= 30; c++)
				if (c != 31 - id)
					others[i++] = c;
			networkGen gen = new networkGen(g);
			// The engine's code for table id is 31 - id, so the triangle, id 5, is code 26. The
			// search starts from node 1 with no node marked and a target that no node id equals.
			ArrayList<ArrayList<Integer>> own = gen.motifInstances(new int[] { 31 - id }, 1, new boolean[n + 1], Integer.MAX_VALUE);
			assertEquals("id " + id, 1, own.size());
			// One instance covering all n nodes: the whole shape.
			assertEquals("id " + id, n, own.get(0).size());
			assertEquals("id " + id, 31 - id, (int) gen.solMotifTypes.get(0));
			for (ArrayList<Integer> inst : gen.motifInstances(others, 1, new boolean[n + 1], Integer.MAX_VALUE))
				assertTrue("id " + id + " also found as " + inst, inst.size() < n);
		}
	}

	@Test
	public void marksTargetAndCounts() throws Exception {
		graphReady g = chain();
		networkGen gen = new networkGen(g);
		int[] tri = { 26 };
		boolean[] sig = new boolean[11];
		// Node 3 lies in the triangles 1-2-3 and 3-4-5.
		assertEquals(2, gen.motifInstances(tri, 3, sig, Integer.MAX_VALUE).size());
		// False, since no node equals the MAX target.
		assertFalse(gen.FindTSig);
		sig[1] = true;
		// Marking node 1 drops triangle 1-2-3.
		ArrayList<ArrayList<Integer>> r = gen.motifInstances(tri, 3, sig, Integer.MAX_VALUE);
		assertEquals(1, r.size());
		assertEquals("[3, 4, 5]", sorted(r.get(0)));
		sig[3] = true;
		// Marking the start node drops both triangles, as each contains it.
		assertEquals(0, gen.motifInstances(tri, 3, sig, Integer.MAX_VALUE).size());
		// edges around 9: the enumeration ends with the instance holding t
		r = gen.motifInstances(new int[] { 30 }, 9, new boolean[11], 8);
		// Reaching t sets FindTSig and stops the search, so the last instance found holds 8.
		assertTrue(gen.FindTSig);
		assertTrue(r.get(r.size() - 1).contains(8));
		// Edge 9-10 lies in no triangle, so target 10 is never reached.
		gen.motifInstances(tri, 9, new boolean[11], 10);
		assertFalse(gen.FindTSig);

		// The pair counts the triangles at s and those among them that hold t: 3 is in two
		// triangles, and only 3-4-5 holds 5.
		assertArrayEquals(new int[] { 2, 1 }, gen.motif_counts_st(tri, 3, 5));
		// Neither triangle at 3 holds 9, which lies only in 7-8-9.
		assertArrayEquals(new int[] { 2, 0 }, gen.motif_counts_st(tri, 3, 9));
		// Node 10 lies in no triangle, so the result is null rather than {0, 0}.
		assertNull(gen.motif_counts_st(tri, 10, 9));
	}

	@Test
	public void linkTypesNodesVersusEdges() throws Exception {
		// square: paths 4-1-2 (shares edge 1-2 with cms) and 1-4-3 (shares nodes 1 and 3, no edge)
		graphReady g = TestData.graph("1-2 2-3 3-4 4-1");
		networkGen gen = new networkGen(g);
		ArrayList<Integer> cms = new ArrayList<Integer>();
		// cms plays the current instance, the path 1-2-3.
		Collections.addAll(cms, 1, 2, 3);
		// [1,2,4] shares nodes 1 and 2 and edge 1-2 with cms, while [1,3,4] shares nodes 1 and 3
		// but no edge, as 1-3 is not an edge. So with b = 1, which counts shared nodes, a = 2
		// keeps both and a = 3 keeps none; with b = 2, which counts shared edges, a = 1 keeps only
		// [1,2,4].
		String[][] cases = { { "1", "1", "[1, 2, 4][1, 3, 4]" }, { "2", "1", "[1, 2, 4][1, 3, 4]" }, { "3", "1", "" },
				{ "1", "2", "[1, 2, 4]" }, { "2", "2", "" } };
		for (String[] c : cases) {
			ArrayList<String> found = new ArrayList<String>();
			for (ArrayList<Integer> inst : gen.motifInstances(new int[] { 29 }, 1, cms,
					Integer.parseInt(c[0]), Integer.parseInt(c[1]), new boolean[5], Integer.MAX_VALUE))
				if (!sorted(inst).equals("[1, 2, 3]"))
					found.add(sorted(inst));
			Collections.sort(found);
			assertEquals(c[0] + "," + c[1], c[2], String.join("", found));
		}
	}

	@Test
	public void edgeMotifDistanceIsBfsHops() throws Exception {
		// One line of a-b pairs: three communities of 5 nodes plus the separate path 16-17-18.
		graphReady g = TestData.graph(TestData.communities(3, 5, "-").trim().replace('\n', ' ') + " 16-17 17-18");
		BFS bfs = new BFS();
		for (int s = 1; s <= g.nodeNum; s++) {
			// A MAX target fills bfs.jump for every node.
			bfs.search(s, Integer.MAX_VALUE, g.graph);
			// Code 30 is the single edge, so motif hops equal plain hops; "" keeps the default
			// link.
			int[] jump = new motif_path(g, new int[] { 30 }, "", s).jump;
			for (int v = 1; v <= g.nodeNum; v++)
				assertEquals(s + "->" + v, bfs.jump[v], jump[v]);
		}
		// 17 lies off the communities, so it is unreachable from 1.
		assertEquals(Integer.MAX_VALUE, new motif_path(g, new int[] { 30 }, "", 1).jump[17]);
	}

	@Test
	public void triangleChainDistancesAndTouched() throws Exception {
		graphReady g = chain();
		int[] tri = { 26 };
		int M = Integer.MAX_VALUE;
		motif_path mp = new motif_path(g, tri, "", 1);
		// Covers nodes 1..10, as index 0 is unused. Node 9 is 4 triangles away even though edge
		// 1-9 exists, because that edge lies in no triangle.
		assertArrayEquals(new int[] { 0, 1, 1, 2, 2, 3, 3, 4, 4, M }, java.util.Arrays.copyOfRange(mp.jump, 1, 11));
		assertTrue(mp.touched[1].nodes.contains(1));
		// No triangle reaches 10.
		assertNull(mp.touched[10]);
		for (int v = 2; v <= 9; v++) {
			motif m = mp.touched[v];
			assertTrue(m.nodes.contains(v));
			int len = 1;
			// Walks the chain of instances back through last, counting them; each pair of
			// neighbours in the chain must share a node.
			for (; m.last != null; m = m.last, len++)
				assertFalse(Collections.disjoint(m.nodes, m.last.nodes));
			// For v = 5 the chain is 3-4-5 then 1-2-3, so len 2 = jump[5].
			assertEquals(mp.jump[v], len);
			// The chain ends at an instance that holds the source.
			assertTrue(m.nodes.contains(1));
		}
		// With a target, SPD is the distance to it: 9 is at 4, and 10 is never reached.
		assertEquals(4, new motif_path(g, tri, "", 1, 9).SPD);
		assertEquals(M, new motif_path(g, tri, "", 1, 10).SPD);
		// triangles of the chain share one node only
		assertEquals(M, new motif_path(g, tri, "2,1", 1, 4).SPD);
	}

	@Test
	public void earlyStopGivesKNearestInOrder() throws Exception {
		graphReady g = chain();
		int[] tri = { 26 };
		int[] jump = new motif_path(g, tri, "", 1).jump;
		// Asks for the 5 nearest nodes to node 1.
		ArrayList<Integer> knn = new motif_path().motif_path_early_stop(g, tri, "", 1, 5);
		assertEquals(5, knn.size());
		for (int i = 0; i < 5; i++)
			assertEquals(knn.toString(), i < 2 ? 1 : i < 4 ? 2 : 3, jump[knn.get(i)]);
		// A k above the reachable count returns all 8 reachable nodes; 1 itself and 10 are left
		// out.
		knn = new motif_path().motif_path_early_stop(g, tri, "", 1, 20);
		Collections.sort(knn);
		assertEquals("[2, 3, 4, 5, 6, 7, 8, 9]", knn.toString());
	}
}
