/*
 * For each query, writes one line for the negative pair (label 0) and one for the positive pair
 * (label 1). Each line has 30 counts: for each motif id, the number of instances that hold s and
 * also hold t. The positive edge is removed while counting and restored afterwards.
 */
package mivinor;

import algo.networkGen;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import tool.Datasets;
import tool.graphReady;

public class arxiv19 {

	// per query pair: label, then for motif ids 1..30 the instances holding both nodes
	public void writeVec(int did, int queryNum, String mainDir) throws IOException {
		Datasets dts = new Datasets(mainDir, true);
		dts.Initialize(did);
		graphReady g = dts.g;
		ArrayList<int[]> qs = Mivinor.readQueries(dts.d.dataPath + ".linkp", queryNum);
		int[] allCodes = new int[30];
		for (int i = 0; i < 30; i++)
			allCodes[i] = i + 1;
		BufferedWriter bw = new BufferedWriter(new FileWriter(dts.d.dataPath + ".linkp.vec"));
		for (int i = 0; i < qs.size(); i++) {
			int[] q = qs.get(i);
			for (int j = 0; j < 2; j++) { // j = 0 negative, 1 positive
				int s = q[2 * j], t = q[2 * j + 1];
				if (j == 1)
					g.removeEdge(s, t); // the positive pair without its own edge
				networkGen gen = new networkGen(g);
				// An all-false exclusion array and t = MAX_VALUE keep the enumeration going past
				// t, so every instance holding s is listed.
				ArrayList<ArrayList<Integer>> sols = gen.motifInstances(allCodes, s, new boolean[g.nodeNum + 1], Integer.MAX_VALUE);
				int[] count = new int[31]; // by motif id
				for (int k = 0; k < sols.size(); k++) {
					if (sols.get(k).contains(t))
						count[31 - gen.solMotifTypes.get(k)]++;
				}
				if (j == 1)
					g.restoreEdge(s, t);
				StringBuilder line = new StringBuilder().append(j);
				for (int k = 1; k <= 30; k++)
					line.append("\t").append(count[k]);
				bw.write(line.append("\n").toString());
			}
		}
		bw.flush();
		bw.close();
		System.out.println(qs.size() + " queries written to " + dts.d.dataPath + ".linkp.vec");
	}
}
