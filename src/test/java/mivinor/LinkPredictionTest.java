// Link prediction rules: QueryGen's pairs, scores on a hand graph (Mivinor, Motif_Jaccard_Index), vectors, graph restored
package mivinor;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import algo.motif_path;
import data_prepare.QueryGen;
import tool.BFS;
import tool.Datasets;
import tool.TestData;
import tool.graphReady;

public class LinkPredictionTest {
	// K4 1..4, triangles 4-5-6 and 6-8-9, pendant 7 on 6
	static final String HAND = "1 2\n1 3\n1 4\n2 3\n2 4\n3 4\n4 5\n4 6\n5 6\n6 7\n6 8\n6 9\n8 9\n";
	// triangles: pos 1/2 > neg 1/3; tie 0 = 0; neg 1/2 > pos 0; pos 1/2 > neg 0
	// paths (id 2), Jaccard: 1/4 > 0; tie 0 = 0; neg 1/8 > 0; 2/11 > 0
	static final String QUERIES = "1,8,1,2\n2,7,6,7\n1,5,6,7\n3,7,3,4\n";

	static graphReady load() throws Exception {
		Datasets dts = new Datasets("./", true);
		dts.Initialize(99);
		return dts.g;
	}

	@Test
	public void queryGenPairs() throws Exception {
		// two rings (edges at 2 hops without themselves), a 5-cycle (4 hops) on bridge 1-17, a lone triangle
		TestData.write("toy.txt", TestData.communities(2, 8, " ") + "1 17\n17 18\n18 19\n19 20\n20 21\n21 17\n22 23\n23 24\n24 22\n");
		new QueryGen().LinkPreQWrite_sameDistribution(40, 99, "./");
		graphReady g = load();
		BFS bfs = new BFS();
		HashSet<Integer> hs = new HashSet<Integer>();
		List<String> lines = Files.readAllLines(Paths.get("toy.txt.linkp"));
		assertEquals(40, lines.size());
		for (String l : lines) {
			String[] q = l.split(",");
			int s = Integer.parseInt(q[2]), t = Integer.parseInt(q[3]);
			// Each positive is an edge whose ends stay connected without it; its hop count is
			// kept.
			assertTrue(l, g.graph[s].contains(t));
			g.removeEdge(s, t);
			int h = bfs.search(s, t, g.graph);
			g.restoreEdge(s, t);
			assertNotEquals(l, Integer.MAX_VALUE, h);
			hs.add(h);
		}
		for (String l : lines) {
			String[] q = l.split(",");
			int s = Integer.parseInt(q[0]), t = Integer.parseInt(q[1]);
			assertFalse(l, s == t || g.graph[s].contains(t));
			// Negatives are non-adjacent pairs, each at a hop count seen among the positives.
			assertTrue(l + " " + hs, hs.contains(bfs.search(s, t, g.graph)));
		}
	}

	@Test
	public void scoresOnHandGraph() throws Exception {
		TestData.write("toy.txt", HAND);
		TestData.write("toy.txt.linkp", QUERIES);
		String out = TestData.capture(() -> Mivinor.run("./", 99, new String[] { "5" }, "1,1", 4, false));
		// Win, tie, loss, win: (1 + 0.5 + 0 + 1) / 4 = 0.625.
		assertTrue(out, out.contains("AUC = 0.625\n"));
		assertArrayEquals(new double[] { 0.625, 0.5 }, Motif_Jaccard_Index.MJI(new String[] { "99", "2" }, "./"), 1e-9);
	}

	@Test
	public void graphRestoredAfterScoring() throws Exception {
		TestData.write("toy.txt", HAND);
		graphReady g = load();
		List<ArrayList<Integer>> before = new ArrayList<ArrayList<Integer>>();
		for (ArrayList<Integer> a : g.graph)
			before.add(new ArrayList<Integer>(a));
		// scoring a positive as the scorers do: edge out, score, edge back
		g.removeEdge(1, 2);
		// Both scorers run while the edge is removed, and the adjacency lists must come back
		// unchanged.
		Motif_Jaccard_Index.run(g, new int[] { 2 }, 1, 2);
		new motif_path(g, new int[] { 26 }, "1,1", 1, 2);
		g.restoreEdge(1, 2);
		for (int i = 0; i < g.graph.length; i++)
			assertEquals(before.get(i), g.graph[i]);
		// the queries twice: the second pass scores as the first
		TestData.write("toy.txt.linkp", QUERIES + QUERIES);
		String out = TestData.capture(() -> Mivinor.run("./", 99, new String[] { "5" }, "1,1", 8, false));
		String[] ls = out.split("\n");
		for (int i = 0; i < 4; i++)
			assertEquals(ls[i].substring(8), ls[i + 4].substring(8));
		assertTrue(out, out.contains("AUC = 0.625\n"));
		assertArrayEquals(new double[] { 0.625, 0.5 }, Motif_Jaccard_Index.MJI(new String[] { "99", "2" }, "./"), 1e-9);
	}

	@Test
	public void vectorCounts() throws Exception {
		TestData.write("toy.txt", HAND);
		TestData.write("toy.txt.linkp", "1,2,1,2\n1,2,1,2\n");
		new arxiv19().writeVec(99, 2, "./");
		List<String> lines = Files.readAllLines(Paths.get("toy.txt.linkp.vec"));
		// 1-2 with its edge: edge, 2 triangles, K4 1..4, K4 with tail 4-5 or 4-6 (ids 1, 5, 22, 25)
		String[] neg = lines.get(0).split("\t");
		assertEquals("0 1 0 2 0 1 2", neg[0] + " " + neg[1] + " " + neg[2] + " " + neg[5] + " " + neg[16] + " " + neg[22] + " " + neg[25]);
		// without it: paths 1-3-2, 1-4-2 (id 2), diamond 1..4 (id 16), nothing with the edge
		String[] pos = lines.get(1).split("\t");
		assertEquals("1 0 2 0 1 0", pos[0] + " " + pos[1] + " " + pos[2] + " " + pos[5] + " " + pos[16] + " " + pos[22]);
		// the edge was put back: the second query writes the same lines
		assertEquals(lines.subList(0, 2), lines.subList(2, 4));
	}
}
