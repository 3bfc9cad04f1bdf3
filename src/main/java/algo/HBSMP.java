package algo;

import tool.graphReady;

/**
 * Bidirectional motif-path search: grows the levels of instances from s and from t,
 * the smaller side first, and stops when an instance reached from both ends proves
 * that no shorter path is left.
 */
public class HBSMP {

	public int SPD;

	public HBSMP(graphReady g, int[] pset, String link, int s, int t) {
		SPD = 0;
		if (s == t)
			return;
		motif_path a = new motif_path();
		motif_path b = new motif_path();
		a.start(g, pset, link, s, Integer.MAX_VALUE, Integer.MAX_VALUE);
		b.other = a;
		b.start(g, pset, link, t, Integer.MAX_VALUE, Integer.MAX_VALUE);
		a.other = b;
		while (true) {
			SPD = Math.min(a.meet, b.meet);
			// a path not found yet holds more than a.depth + b.depth instances
			if (SPD <= a.depth + b.depth)
				return;
			motif_path c = (a.q.size() <= b.q.size()) ? a : b;
			if (!c.step()) {
				// one side is exhausted: every path has been seen
				if (c.gen.overflowSig)
					SPD = -1;
				return;
			}
		}
	}
}
