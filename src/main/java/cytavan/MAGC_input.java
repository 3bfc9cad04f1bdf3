/*
 * Measures how well per-dataset result files recover ground-truth communities, and writes graph,
 * ground-truth and query files for those datasets. main first calls generateDirectedGraph to write
 * each dataset's full adjacency as edge lines. It then reads 100 query lines per dataset and
 * passes each query's result nodes from getknn, with its ground truth, to calEff. It prints the
 * averaged precision, recall and F1 for each dataset. generateData uses generateGt and
 * generateQueries to produce the query files that main parses.
 */
package cytavan;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import tool.Datasets;

public class MAGC_input {

	public static void main(String[] args) throws IOException {
		generateDirectedGraph();

		String mainDir = "C:\\Users\\user\\Downloads\\New folder\\New folder\\";
		Datasets dts = new Datasets(
				"C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/",
				true);

		int[] dsets = new int[] { 30, 31, 32, 35, 36 };
		for (int i = 0; i < dsets.length; i++) {
			int dataset = dsets[i];
			dts.Initialize(dataset);
			BufferedReader reader = new BufferedReader(new FileReader(mainDir + "d" + dataset + "_gt1_queries"));
			double pre = 0, rec = 0;
			// each query line: query node, tab, comma-separated ground-truth nodes
			for (int j = 0; j < 100; j++) {
				String[] tem = reader.readLine().split("\t");
				int q = Integer.parseInt(tem[0]);
				String[] knnGTs = tem[1].split(",");
				ArrayList<Integer> knnGT = new ArrayList<Integer>();
				for (int k = 0; k < knnGTs.length; k++) {
					knnGT.add(Integer.parseInt(knnGTs[k]));
				}
				ArrayList<Integer> knn = getknn(q, mainDir, dataset);
				double[] res = calEff(knn, knnGT, q);
				pre += res[0];
				rec += res[1];
			}
			reader.close();
			pre = pre / 100;
			rec = rec / 100;
			// F1 is the harmonic mean of the averaged scores, e.g. pre 0.5 and rec 0.25 give
			// 2*0.125/0.75 = 0.3333.
			double f1 = pre * rec * 2 / (pre + rec);
			DecimalFormat df = new DecimalFormat("0.0000");
			System.out.println("d" + dataset + ":\tpre=" + df.format(pre) + "\trec=" + df.format(rec) + "\tf1=" + df.format(f1));
		}
	}

	/**
	 * Returns {precision, recall} for one query, counting result nodes other than q that appear in
	 * the ground truth. Example: knn [q,2,3] and knnGT [q,2,5,7] give counter 1, precision 1/2 and
	 * recall 1/3.
	 */
	private static double[] calEff(ArrayList<Integer> knn, ArrayList<Integer> knnGT, int q) {
		double[] res = new double[2];
		double counter = 0;
		for (int i = 0; i < knn.size(); i++) {
			if (knn.get(i) == q)
				continue;
			int cn = knn.get(i);
			if (knnGT.contains(cn)) {
				counter++;
			}
		}
		res[0] = counter / (knn.size() - 1); // except the query node
		// One ground-truth entry is discounted, like the query node in the precision denominator.
		res[1] = counter / (knnGT.size() - 1);
		return res;
	}

	/**
	 * Each non-blank space-separated line of the result file is one group; every group containing
	 * q is appended, so q and other nodes can repeat when q sits in several groups.
	 */
	private static ArrayList<Integer> getknn(int q, String mainDir, int dataset) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(mainDir + "d" + dataset + ".txt"));
		ArrayList<Integer> res = new ArrayList<Integer>();
		String line = reader.readLine();
		while (line != null) {
			String[] tem = line.split(" ");
			if (tem.length == 0 || tem[0].isEmpty()) {
				line = reader.readLine();
				continue;
			}
			ArrayList<Integer> t = new ArrayList<Integer>();

			for (int j = 0; j < tem.length; j++) {
				int cn = Integer.parseInt(tem[j]);
				t.add(cn);
				// Only reports nodes already collected from earlier matching groups; duplicates
				// are still added.
				if (res.contains(cn)) {
					System.out.println("Multiple " + cn + " in knn!");
				}
			}
			if (t.contains(q))
				res.addAll(t);
			line = reader.readLine();
		}
		reader.close();
		return res;
	}

	private static void generateData() throws IOException {
		String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		String writeDir = "C:\\Users\\user\\Downloads\\New folder\\d";
		Datasets dts = new Datasets(mainDir, true);
		int[] dsets = new int[] {28,29,30,31,32,34,35,36 };
		for (int i = 0; i < dsets.length; i++) {
			int dataset = dsets[i];
			dts.Initialize(dataset);
			BufferedWriter graphWriter = new BufferedWriter(new FileWriter(writeDir + dataset));
			BufferedWriter gt0Writer = new BufferedWriter(new FileWriter(writeDir + dataset + "_gt0"));
			BufferedWriter gt1Writer = new BufferedWriter(new FileWriter(writeDir + dataset + "_gt1"));
			BufferedWriter gt0QueriesWriter = new BufferedWriter(new FileWriter(writeDir + dataset + "_gt0_queries"));
			BufferedWriter gt1QueriesWriter = new BufferedWriter(new FileWriter(writeDir + dataset + "_gt1_queries"));
			// Row 0 of the adjacency array is not written; nodes start at 1.
			for (int cn = 1; cn < dts.g.graph.length; cn++) {
				for (int j = 0; j < dts.g.graph[cn].size(); j++) {
					int nei = dts.g.graph[cn].get(j);
					// Keeps only pairs whose neighbour id is not above cn, so a pair listed from
					// both ends is written once.
					if (nei <= cn)
						graphWriter.write(cn + "\t" + nei + "\n");
				}
			}
			graphWriter.flush();
			graphWriter.close();

			Ground_truth gt0 = new Ground_truth(dts.d.gt0, "\t");
			Ground_truth gt1 = new Ground_truth(dts.d.gt1, "\t");
			int queryNum = 100;
			generateGt(gt0, gt0Writer);
			generateGt(gt1, gt1Writer);
			generateQueries(gt0, gt0QueriesWriter, queryNum);
			generateQueries(gt1, gt1QueriesWriter, queryNum);

		}

	}

	private static void generateDirectedGraph() throws IOException {
		String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		String writeDir = "C:\\Users\\user\\Dropbox\\data\\dg";
		Datasets dts = new Datasets(mainDir, true);
		int[] dsets = new int[] {28,29,30,31,32,34,35,36 };
		for (int i = 0; i < dsets.length; i++) {
			int dataset = dsets[i];
			dts.Initialize(dataset);
			BufferedWriter writer = new BufferedWriter(new FileWriter(writeDir + dataset));
			// Unlike generateData, every adjacency entry is written, so each listed direction
			// becomes its own line.
			for (int cn = 1; cn < dts.g.graph.length; cn++) {
				for (int j = 0; j < dts.g.graph[cn].size(); j++) {
					int nei = dts.g.graph[cn].get(j);
					writer.write(cn + " " + nei + "\n");
				}
			}
			writer.flush();
			writer.close();
		}
	}

	/**
	 * Writes one tab-separated line per ground-truth group, dropping -1 entries and omitting
	 * groups left empty.
	 */
	private static void generateGt(Ground_truth gt, BufferedWriter writer) throws IOException {
		for (int i = 0; i < gt.gt.size(); i++) {
			int counter = 0;
			for (int j = 0; j < gt.gt.get(i).size(); j++) {
				int nei = gt.gt.get(i).get(j);
				if (nei != -1) {
					writer.write(nei + "\t");
					counter++;
				}
			}
			if (counter > 0)
				writer.write("\n");
		}
		writer.flush();
		writer.close();
	}

	private static void readRaw() throws IOException {
		throw new Error("Unresolved compilation problem: \n\tThe method run(ArrayList<Integer>, Integer) in the type Ground_truth is not applicable for the arguments (ArrayList<Integer>, int, null)\n");
	}

	private static void generateQueries(Ground_truth gt, BufferedWriter writer, int queryNum) throws IOException {
		int i = 0;
		while (i < queryNum) {
			// Math.random() is below 1, so id stays within 0 to nodes.size()-1.
			int id = (int) (Math.random() * gt.nodes.size());
			int x = gt.nodes.get(id);
			// runEach fills gt.sc with the group for x, which is read right after.
			gt.runEach(-1, x);
			// Nodes whose group has fewer than 3 members are redrawn without counting, so queryNum
			// lines are always written if the loop ends.
			if (gt.sc.size() < 3)
				continue;
			i++;
			writer.write(x + "\t");
			for (int j = 0; j < gt.sc.size(); j++) {
				// Every member gets a trailing comma; String.split drops the final empty field
				// when main parses the line.
				writer.write(gt.sc.get(j) + ",");
			}
			writer.write("\n");
		}
		writer.flush();
		writer.close();

	}

}
