/*
 * Scores link-prediction queries with a motif-based Jaccard ratio, one motif code at a time. MJI
 * reads four-node queries and passes a negative pair, then a positive pair with its own edge
 * removed, through run. It returns the AUC and the rate of strict wins, and main repeats this for
 * codes 1 to 30.
 */
package mivinor;

import algo.networkGen;

import java.io.IOException;
import java.util.ArrayList;

import tool.Datasets;
import tool.graphReady;

public class Motif_Jaccard_Index {
	
	public static void main(String[] args) throws IOException {
		String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
	
		args = new String[] {args[0], ""}; // args[1] takes each motif in turn
		for (int i = 1; i < 31; i++) {
			args[1] = "" + i;
			double res[] = MJI(args, mainDir);
			System.out.println("\nFor motif-" + i + " auc = " + res[0] + " acc = " + res[1]);
		}
	}
	
	public static double[] MJI (String[] args, String dataDir) throws IOException {
		Datasets dts = new Datasets(dataDir, true);
		dts.Initialize(Integer.parseInt(args[0]));
		graphReady g = dts.g;
		int pset[] = {Integer.parseInt(args[1])};
		ArrayList<int[]> qs = Mivinor.readQueries(dts.d.dataPath + ".linkp", Integer.MAX_VALUE);
		double higher = 0, ties = 0;
		for (int i = 0; i < qs.size(); i++) {
			int[] q = qs.get(i);
			double neg = run(g, pset, q[0], q[1]);
			g.removeEdge(q[2], q[3]); // the positive pair without its own edge
			double pos = run(g, pset, q[2], q[3]);
			// Restored before the next query so each query sees the full graph.
			g.restoreEdge(q[2], q[3]);
			if (pos > neg)
				higher++;
			else if (pos == neg)
				ties++;
		}
		// Ties count half: 10 queries with 6 higher and 2 ties give 0.7 and 0.6, and no queries
		// give NaN.
		return new double[] {(higher + 0.5 * ties) / qs.size(), higher / qs.size()};
	}
	
	public static double run(graphReady g, int pset1[], int s, int t) {
		networkGen gen = new networkGen(g);
		boolean motif_sig[] = new boolean[g.nodeNum+1];
		int res[] = null;
		int pset[] = new int[pset1.length];
		for (int i = 0; i < pset1.length; i++) { // motif_counts_st() utilizes binary number
			// Code 1 becomes 30, and 30 becomes 1.
			pset[i] = 31 - pset1[i];
		}
		res = gen.motif_counts_st(pset, s, t);
		double neis = 0.0, neit = 0.0, cn = 0.0, count = 0.0;
		if (res != null) { // exist s/t motifs
			neis = res[0];
			cn += res[1];
			count += 1.0;
		}
		res = gen.motif_counts_st(pset, t, s);
		if (res != null) { // exist t/s motifs
			neit = res[0];
			cn += res[1];
			count+=1.0;
		}
		// If neither direction returned counts, count is 0 and cn becomes NaN, but neis+neit is
		// then 0, so 0 is returned.
		cn /= count;
		double ji = 0;
		if (neis + neit != 0) {
			ji = cn / (neis + neit);
		}
		return ji;
	}
	
}
