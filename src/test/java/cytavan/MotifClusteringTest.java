package cytavan;

import static org.junit.Assert.*;

import org.junit.Test;

import tool.Datasets;
import tool.TestData;

// motif_clustering.run: precision and recall of motif clusters (0-based ids) against the ground truth
public class MotifClusteringTest {

	@Test
	public void clustersScoredAgainstGroundTruth() throws Exception {
		TestData.write("toy.txt", TestData.communities(2, 6, " "));
		TestData.write("toy.txt_gt", TestData.communitiesGt(2, 6, "\t"));
		// Ids are 0-based: line one is nodes 1..6 and line two nodes 7..12.
		TestData.write("PPI/motifclustering-result/0_clusters.txt", "0 1 2 3 4 5\n6 7 8 9 10 11\n");
		Datasets dts = new Datasets("./", true);
		dts.Initialize(99);
		String[] l = TestData.capture(() -> motif_clustering.run(0, "./", dts)).trim().split("\n");
		// All 12 nodes are used as queries.
		assertEquals("Query nodes size: 12", l[l.length - 2]);
		// each cluster is its query's community: every other member is a hit
		String[] res = l[l.length - 1].split(" ");
		assertEquals(1.0, Double.parseDouble(res[0]), 1e-9);
		assertTrue(l[l.length - 1], Double.parseDouble(res[1]) > 0);
	}
}
