// Graph layer rules: reading edge lists, components and diameter, BFS, ground truth, writeGraph
package tool;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import cytavan.Ground_truth;

/**
 * Checks graphReady reading and writing, BFS, and Ground_truth on small files.
 */
public class GraphLayerTest {

	@Test
	public void normalizeAndReadGraph() throws Exception {
		// header skipped, names numbered in order of first appearance, repeats and self-loops dropped, weight 1 when missing
		TestData.write("gl_names", "head\nx,y,3\ny,z\ny,x,5\nz,z,7\n");
		graphReady g = new graphReady();
		// x gets 1, y gets 2 and z gets 3; the kept edges are x-y (weight 3) and y-z (weight 1).
		g.normalize("gl_names", ",", 0, 1, 2, 1, true);
		assertEquals(3, g.nodeNum);
		assertEquals(2, g.edgeNum);
		assertEquals(Arrays.asList("x", "y", "z"), Arrays.asList(g.match).subList(1, 4));
		assertEquals(2, (int) g.map.get("y"));
		// Index 0 is unused, since node ids start at 1.
		assertEquals(0, g.graph[0].size());
		assertEquals(Arrays.asList(2), g.graph[1]);
		assertEquals(Arrays.asList(1, 3), g.graph[2]);
		// Weight 3 is kept: the repeat y,x,5 does not overwrite it.
		assertEquals(Arrays.asList(3.0, 1.0), g.w[2]);
		// Only x,y,3 is read, giving two names and one edge.
		g.normalize("gl_names", ",", 0, 1, 2, 1, 1, 0, false); // one edge line only
		assertEquals(1, g.edgeNum);
		assertEquals(2, g.nodeNum);
		// ids as written, or 0-based with ifAdd1
		TestData.write("gl_ids", "2 1\n\n3 1 9\n3 2\n");
		// The blank line is skipped and every id gains 1, so 2-1, 3-1 and 3-2 become 3-2, 4-2 and
		// 4-3.
		g.readGraph("gl_ids", " ", 0, 1, 2, 0, false, true);
		assertEquals(4, g.nodeNum);
		assertEquals(3, g.edgeNum);
		assertEquals(Arrays.asList(2, 3), g.graph[4]);
		assertEquals(0, g.graph[1].size());
		// Skips the first line as a header and keeps the ids as written: edges 3-1 and 3-2 remain,
		// so node 2's list is [3].
		g.readGraph("gl_ids", " ", 0, 1, 1, false);
		assertEquals(3, g.nodeNum);
		assertEquals(Arrays.asList(1, 2), g.graph[3]);
		assertEquals(Arrays.asList(3), g.graph[2]);
	}

	@Test
	public void diameterAprox() throws Exception {
		// small component first, then the path 5-3-6-4-7: one sweep from 3 would give 3
		graphReady g = TestData.graph("1-2 5-3 3-6 6-4 4-7");
		// 4 is the length of the path 5-3-6-4-7.
		assertEquals(4, g.diameterAprox());
		assertEquals(2, g.components);
		assertTrue(g.no >= 3);
		assertEquals(g.compSig[5], g.compSig[7]);
		assertNotEquals(g.compSig[1], g.compSig[7]);
		// Size 8 covers nodes 0..7; true keeps a node, and node 4 is left out.
		boolean[] sig = new boolean[8];
		Arrays.fill(sig, true);
		sig[4] = false;
		// Without 4 the pieces are 1-2, 5-3-6 and 7 alone, so 3 components; the longest, 5-3-6,
		// gives 2.
		assertEquals(2, g.diameterAprox(sig));
		assertEquals(3, g.components);
		// A node that is left out gets component 0.
		assertEquals(0, g.compSig[4]);
		assertTrue(Arrays.asList(3, 5, 6).contains(g.no));
	}

	@Test
	public void bfs() throws Exception {
		graphReady g = TestData.graph("1-2 2-3 3-4 1-5 5-4 6-7");
		BFS b = new BFS();
		// 1-5-4 is two hops.
		assertEquals(2, b.search(1, 4, g.graph));
		// With MAX as the target it returns MAX and fills jump for all nodes.
		assertEquals(Integer.MAX_VALUE, b.search(1, Integer.MAX_VALUE, g.graph));
		assertEquals(2, b.jump[3]);
		assertEquals(Integer.MAX_VALUE, b.jump[7]);
		assertEquals(Integer.MAX_VALUE, b.search(1, 6, g.graph));
		// The only two-hop path.
		assertEquals(Arrays.asList(1, 5, 4), b.searchPath(1, 4, g.graph));
		// An empty list when t is unreachable.
		assertEquals(0, b.searchPath(1, 7, g.graph).size());
		// BFS order: 2 and 5 at one hop, then 3, which comes before 4 at two hops.
		assertEquals(Arrays.asList(2, 5, 3), b.searchKNN(1, 3, g.graph));
		// Fewer than k nodes come back when the component is small: 6 has only 7.
		assertEquals(Arrays.asList(7), b.searchKNN(6, 5, g.graph));
	}

	@Test
	public void groundTruth() throws Exception {
		// Three communities: {1,2,3}, {3,4,-1} and {5}.
		TestData.write("gl_gt", "1\t2\t3\n3\t4\t-1\n5\n");
		Ground_truth gt = new Ground_truth("gl_gt", "\t");
		assertEquals(3, gt.gt.size());
		// -1 is no node.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), gt.nodes);
		assertTrue(gt.runEach(2, 1));
		// The sc sizes match the members of the second argument's communities: 1 lies only in
		// {1,2,3}.
		assertEquals(3, gt.sc.size());
		assertFalse(gt.runEach(1, 1));
		assertFalse(gt.runEach(4, 1));
		assertTrue(gt.runEach(4, 3)); // both communities of 3, -1 left out
		assertEquals(4, gt.sc.size());
		assertFalse(gt.runEach(1, 9));
		// Node 9 is in no community: the result is false, with sc null.
		assertNull(gt.sc);
		// s left out: 1 hit among {1, 9}, of the 3 others
		assertArrayEquals(new double[] { 0.5, 1.0 / 3 }, gt.run(new ArrayList<>(Arrays.asList(1, 9, 3)), 3), 1e-9);
		// Source 9 is in no community, so both values are zero.
		assertArrayEquals(new double[] { 0, 0 }, gt.run(new ArrayList<>(Arrays.asList(1)), 9), 1e-9);
	}

	@Test
	public void writeGraph() throws Exception {
		TestData.write("gl_w", "b,a,2\na,c\n");
		TestData.write("gl_w_names", "a,c\nz,b\n");
		graphReady g = new graphReady();
		// No header line, so b gets 1, a gets 2 and c gets 3.
		g.normalize("gl_w", ",", 0, 1, 2, 0, true);
		g.writeGraph("gl_w_out", "gl_w_names", ",", true);
		// The first line holds the node count and edge count; then each edge follows with its
		// weight.
		assertEquals("3\t2\n1\t2\t2.0\n2\t3\t1.0\n", Files.readString(Path.of("gl_w_out")));
		// Each names line is mapped to ids: a,c gives 2 and 3, and the unknown z gives -1.
		assertEquals("2\t3\n-1\t1\n", Files.readString(Path.of("gl_w_out_gt")));
	}
}
