/*
 * Scores local community search on a graph against ground-truth groups. main loads one dataset
 * through Datasets, optionally reads injected edges into an enhanced_motif_path, then repeatedly
 * picks a random ground-truth node as seed and ranks up to 100 nodes with BFS or a motif-path
 * search. For every prefix length from 1 to 100 it sums precision and recall, then averages them
 * over all runs and prints precision, recall and F1 as three space-separated lines. run scores
 * clusters read from a file in the same way.
 */
package cytavan;

import algo.enhanced_motif_path;
import algo.motif_path;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import tool.BFS;
import tool.Dataset;
import tool.Datasets;
import tool.graphReady;

public class motif_clustering {

	public static void main(String[] args) throws IOException {
		// Mode 0 overwrites args with fixed values and a local data directory; mode 1 keeps the
		// command-line args and reads data relative to the working directory.
		final int mode = 0;

		String mainDir = "";
		if (mode == 0) {
			args = new String[10];
			args[0] = "0";
			// dataset
			args[1] = "32";
			// method
			args[2] = "5";
			// args[3] becomes es below; "1" selects the enhanced motif-path search.
			args[3] = "1";
			// injected edges source
			args[4] = "1";
			mainDir = "C:/Users/researcher/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";

		}
		if (mode == 1) {
			mainDir = "./";
		}

		// pid picks the search: 1 runs BFS and 5 runs motif-path; only these two values assign
		// knn.
		final int did = Integer.parseInt(args[1]);
		final int pid = Integer.parseInt(args[2]);

		final int es = Integer.parseInt(args[3]);
		boolean enhance_sig = false;
		if (es == 1)
			enhance_sig = true;

		// k is the number of nodes requested from the search and is also reused as the
		// prefix-length loop counter, so it is reset to 100 after each such loop.
		int k = 100;
		final Datasets dts = new Datasets(mainDir, true);

		// read full graph
		dts.Initialize(did);
		final Dataset ds = dts.d;

		// read injected edges
		final enhanced_motif_path emp = new enhanced_motif_path();
		// "1" reads injected edges with readInjectedEdgesEdmot, any other value with
		// readInjectedEdges; emp is queried only when enhance_sig is true.
		if (args[4].equals("1"))
			emp.readInjectedEdgesEdmot(dts);
		else
			emp.readInjectedEdges(dts);

		final motif_path mp = new motif_path();

		final BFS bfs = new BFS();

		// Ground truth
		final Ground_truth ppi = new Ground_truth(ds.gt0, "\t");

		// Index k-1 holds the sum for prefix length k, so 100 slots cover k = 1..100.
		final double[] pre = new double[100];
		final double[] rec = new double[100];
		final double[] f1 = new double[100];

		final int testTime = 500;
		for (int i = 0; i < testTime; i++) {
			// Math.random() lies in [0,1), so the truncated product is an index from 0 to size-1;
			// with 250 ground-truth nodes and a draw of 0.6 the seed index is 150.
			final int sid = (int) (Math.random() * ppi.nodes.size());// seed
			final int s1 = ppi.nodes.get(sid);

			ArrayList<Integer> knn = null;
			if (pid == 1) {
				// bfs
				knn = bfs.searchKNN(s1, k, dts.g.graph);
			}
			if (pid == 5) {
				final int[] pset = new int[1];
				// With pid 5 the single motif id passed to the search is 31 - 5 = 26.
				pset[0] = 31 - pid;

				if (!enhance_sig)
					knn = mp.motif_path_early_stop(dts.g, pset, "", s1, k);// the original motif-path
				else
					knn = emp.motif_path_early_stop(dts.g, pset, "", s1, k);// the extended motif-path
			}

			// Each prefix of the first k ranked nodes is scored as a community; ppi.run returns
			// precision in res[0] and recall in res[1] relative to seed s1.
			for (k = 1; k <= 100; k++) {
				// k rises by one per step, so one append per step keeps knn at least k long; a
				// search returning 97 nodes gets node 0 appended at k = 98, 99 and 100.
				if (knn.size() < k) {
					// pad missing results with node 0
					knn.add(0);
				}
				final ArrayList<Integer> tem = new ArrayList<Integer>();

				for (int t = 1; t <= k; t++) {
					try {
						tem.add(knn.get(t - 1));
					} catch (final Exception e) {
						System.out.println();
					}
				}

				final double[] res = ppi.run(tem, s1);
				pre[k - 1] += res[0];
				rec[k - 1] += res[1];
			}

			// Without this reset k would be 101 after the loop and the next search would request
			// 101 nodes.
			k = 100;
		}

		String pr = "";
		String re = "";
		String f = "";
		for (k = 1; k <= 100; k++) {
			pre[k - 1] /= testTime;
			rec[k - 1] /= testTime;
			// F1 is the harmonic mean; precision 0.4 and recall 0.2 give 2*0.08/0.6 ≈ 0.267, while
			// both zero gives 0/0, which is NaN.
			f1[k - 1] = 2 * pre[k - 1] * rec[k - 1] / (pre[k - 1] + rec[k - 1]);

			pr += pre[k - 1] + " ";
			re += rec[k - 1] + " ";
			f += f1[k - 1] + " ";
		}
		k = 100;

		System.out.println(pr + "\n" + re + "\n" + f);
	}

	/**
	 * Reads the clusters file for ii, one cluster per line of space-separated zero-based ids,
	 * shifts each id by one to look up its name in g.match, and records each node as a query
	 * candidate only once, with the index of the first kept cluster holding it and only if
	 * ppi.nodes contains the shifted id. Then 100 random queries each count fellow cluster members
	 * that runEach reports as matching the query, and the averaged accuracy and recall are
	 * printed.
	 */
	static void run(final int ii, final String mainDir, final Datasets dts)
			throws IOException {

		final graphReady g = dts.g;
		final Dataset ds = dts.d;

		final Ground_truth ppi = new Ground_truth(ds.ground_truth_dir,
				ds.ground_truth_sp);

		final ArrayList<ArrayList<String>> mc = new ArrayList<ArrayList<String>>();
		final ArrayList<String> mc_nodes = new ArrayList<String>();
		final ArrayList<Integer> mc_cid = new ArrayList<Integer>();
		String line;
		final BufferedReader reader = new BufferedReader(new FileReader(
				mainDir + "PPI/motifclustering-result/" + ii + "_clusters.txt"));

		line = reader.readLine();
		final int minCluster = 2;
		while (line != null) {
			final String[] tem = line.split(" ");

			// With minCluster 2 only lines of at least two ids are kept.
			if (tem.length > minCluster - 1) {
				final ArrayList<String> amc = new ArrayList<String>();
				for (int j = 0; j < tem.length; j++) {
					final int id = Integer.parseInt(tem[j]);
					final String aknn = g.match[id + 1];
					if (mc_nodes.contains(aknn) == false
							&& ppi.nodes.contains(id + 1)) {
						mc_nodes.add(aknn);
						// mc.size() taken before mc.add(amc) is the index this cluster receives.
						mc_cid.add(mc.size());
					}
					amc.add(aknn);
				}
				mc.add(amc);
			}

			line = reader.readLine();
		}
		reader.close();
		System.out.println("Query nodes size: " + mc_nodes.size());

		final int queryNum = 100;
		double acc = 0;
		double rec = 0;
		for (int i = 0; i < queryNum; i++) {
			final int qid = (int) (Math.random() * mc_nodes.size());
			final String q = mc_nodes.get(qid);
			final int qcid = mc_cid.get(qid);

			final ArrayList<String> cc = mc.get(qcid);
			double counter = 0;
			for (int j = 0; j < cc.size(); j++) {
				final String aknn = cc.get(j);
				if (aknn.equals(q) == false) {// not the query node

					boolean sig = ppi.runEach(g.map.get(aknn), g.map.get(q));

					if (sig)
						counter++;
				}
			}

			// A cluster of 5 with 3 matches gives 3/4 = 0.75, since the query itself is excluded
			// from the denominator.
			acc += counter / (cc.size() - 1); // except the query node
			rec += counter / ppi.sc.size();
		}

		System.out.println(acc / queryNum + " " + rec / queryNum);
	}

	/**
	 * Loads the edge file into g, through normalize when the dataset is not yet normalized and
	 * through readGraph with the ifAdd1 flag otherwise.
	 */
	private static void Initialize(final Dataset d, final String mainDir,
			final graphReady g) throws IOException {
		if (!d.ifNormalized)
			g.normalize(d.dataPath, d.sp, d.nodeLine1, d.nodeLine2,
					d.weightLine, d.startLine, d.weighted);

		else
			g.readGraph(d.dataPath, d.sp, d.nodeLine1, d.nodeLine2,
					d.weightLine, d.startLine, d.weighted, d.ifAdd1);
		System.out.println(d.dataPath);
	}

	/**
	 * Builds the table of known datasets under the given directory.
	 */
	private static Dataset[] initDatasets(final String mainDir) {

		// Indices 0 to 32, 98 and 99 are filled; every other slot stays null.
		final Dataset[] ds = new Dataset[100];

		ds[0] = new Dataset(
				mainDir + "GenCoNet/edges.txt",
				",", 0);

		ds[1] = new Dataset(mainDir + "data-chenhao/douban/out.douban",
				" ", 1);

		ds[2] = new Dataset(mainDir + "data-chenhao/s1.txt",
				" ", 1,
				true, true);
		ds[3] = new Dataset(mainDir + "data-chenhao/s2.txt",
				" ", 1,
				true, true);
		ds[4] = new Dataset(mainDir + "data-chenhao/s3.txt",
				" ", 1,
				true, true);
		ds[5] = new Dataset(mainDir + "data-chenhao/s4.txt",
				" ", 1,
				true, true);

		// dblp datasets
		ds[6] = new Dataset(mainDir + "dblp_coauthor/example_rey_16", ",", 0);
		ds[7] = new Dataset(mainDir + "dblp_coauthor/example_rey_15", ",", 0);
		ds[8] = new Dataset(mainDir + "dblp_coauthor/example_rey_14", ",", 0);
		ds[9] = new Dataset(mainDir + "dblp_coauthor/example_rey_13", ",", 0);
		ds[10] = new Dataset(mainDir + "dblp_coauthor/example_rey_12", ",", 0);

		ds[11] = new Dataset(mainDir + "dblp_coauthor/example_rey_11", ",", 0);
		ds[12] = new Dataset(mainDir + "dblp_coauthor/example_rey_10", ",", 0);
		ds[13] = new Dataset(mainDir + "dblp_coauthor/example_rey_9", ",", 0);
		ds[14] = new Dataset(mainDir + "dblp_coauthor/example_rey_8", ",", 0);
		ds[15] = new Dataset(mainDir + "dblp_coauthor/example_rey_7", ",", 0);

		ds[16] = new Dataset(mainDir + "dblp_coauthor/example_rey_6", ",", 0);
		ds[17] = new Dataset(mainDir + "dblp_coauthor/example_rey_5", ",", 0);
		ds[18] = new Dataset(mainDir + "dblp_coauthor/example_rey_4", ",", 0);
		ds[19] = new Dataset(mainDir + "dblp_coauthor/example_rey_3", ",", 0);
		ds[20] = new Dataset(mainDir + "dblp_coauthor/example_rey_2", ",", 0);

		ds[21] = new Dataset(mainDir + "dblp_coauthor/example_rey_1", ",", 0);
		ds[22] = new Dataset(mainDir + "dblp_coauthor/example_rey_0", ",", 0);

		ds[23] = new Dataset(mainDir + "boxuan dataset/edgesMinDegree3.txt", ",", 0);
		ds[24] = new Dataset(mainDir + "boxuan dataset/edgesMinDegree2.txt", ",", 0);
		ds[25] = new Dataset(mainDir + "boxuan dataset/edgesMinDegree1.txt", ",", 0);

		ds[26] = new Dataset(mainDir + "data-chenhao/s5.txt",
				" ", 1,
				true, true);
		ds[27] = new Dataset(mainDir + "data-chenhao/s6.txt",
				" ", 1,
				true, true);

		// PPI Datasets

		ds[28] = new Dataset(
				mainDir + "PPI/datasets/" + "biogrid_yeast_physical_unweighted.txt", "\t", 0);
		ds[29] = new Dataset(mainDir + "PPI/datasets/" + "collins2007.txt", "\t", 0);
		ds[30] = new Dataset(
				mainDir + "PPI/datasets/" + "gavin2006_socioaffinities_rescaled.txt", " ",
				0);
		ds[31] = new Dataset(mainDir + "PPI/datasets/" + "krogan2006_core.txt", "\t", 0);
		ds[32] = new Dataset(mainDir + "PPI/datasets/" + "krogan2006_extended.txt", "\t", 0);

		// toy graph
		ds[98] = new Dataset(mainDir + "toy-ppi.txt", " ", 0);
		ds[99] = new Dataset(mainDir + "toy.txt", " ", 0, true, false);

		return ds;
	}

}
