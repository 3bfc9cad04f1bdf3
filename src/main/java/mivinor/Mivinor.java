/*
 * Scores each link-prediction query by the inverse of its motif-path distance and prints the AUC
 * over all queries. Each query holds a negative pair and a positive pair, and the positive pair is
 * searched with its own edge taken out. A query counts 1 when the positive pair scores higher than
 * the negative pair, and 0.5 on a tie. readQueries parses the query file and is also used
 * elsewhere in the package.
 */
package mivinor;

import algo.enhanced_motif_path;
import algo.motif_path;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import tool.Datasets;
import tool.graphReady;

public class Mivinor {

	// link prediction by 1 / motif-path distance, prints the AUC
	public static void run(String mainDir, int did, String[] spset, String noe, int queryNum, boolean ifEnhanced) throws IOException {
		Datasets dts = new Datasets(mainDir, true);
		dts.Initialize(did);
		graphReady g = dts.g;
		ArrayList<int[]> qs = readQueries(dts.d.dataPath + ".linkp", queryNum);
		int[] pset = new int[spset.length];
		for (int i = 0; i < spset.length; i++)
			pset[i] = 31 - Integer.parseInt(spset[i]);
		enhanced_motif_path emp = null;
		if (ifEnhanced) {
			emp = new enhanced_motif_path();
			// The injected edges are built once, from the graph with every edge present, and
			// reused for all queries.
			emp.readInjectedEdges(dts);
		}
		double auc = 0;
		for (int i = 0; i < qs.size(); i++) {
			int[] q = qs.get(i);
			double[] score = new double[2]; // negative, positive
			for (int j = 0; j < 2; j++) {
				int s = q[2 * j], t = q[2 * j + 1];
				if (j == 1)
					g.removeEdge(s, t); // the positive pair without its own edge
				int spd;
				if (ifEnhanced) {
					emp.motif_path_enhanced(g, pset, noe, s, t);
					spd = emp.SPD;
				} else
					spd = new motif_path(g, pset, noe, s, t).SPD;
				if (j == 1)
					g.restoreEdge(s, t);
				// When no path exists (MAX_VALUE) or enumeration overflows (-1), the score stays
				// 0, so two such pairs tie. For example, neg spd 3 and pos spd 2 give 0.333 and
				// 0.5, and the query adds 1.
				if (spd != Integer.MAX_VALUE && spd != -1)
					score[j] = 1.0 / spd;
			}
			if (score[1] > score[0])
				auc += 1;
			else if (score[1] == score[0])
				auc += 0.5;
			System.out.println("query " + (i + 1) + ": neg " + score[0] + " pos " + score[1]);
		}
		System.out.println("AUC = " + auc / qs.size());
	}

	// the first queryNum lines "negS,negT,posS,posT" of a .linkp file
	static ArrayList<int[]> readQueries(String path, int queryNum) throws IOException {
		ArrayList<int[]> qs = new ArrayList<int[]>();
		BufferedReader br = new BufferedReader(new FileReader(path));
		String line = br.readLine();
		while (line != null && qs.size() < queryNum) {
			String[] ss = line.split(",");
			int[] q = new int[4];
			for (int i = 0; i < 4; i++)
				q[i] = Integer.parseInt(ss[i]);
			qs.add(q);
			line = br.readLine();
		}
		br.close();
		return qs;
	}
}
