package algo;

import java.util.ArrayList;
import java.util.Arrays;

import tool.graphReady;

/**
 * Finds the motif instances around a node: connected node sets of 2 to 5 nodes
 * whose induced subgraph is one of the 30 motifs. A motif is passed by its code 31 - id.
 */
public class networkGen {

	// node sets looked at around one node before the enumeration is cut
	static final int LIMIT = 10000000;

	// motif id i + 1: degree sequence (high to low) and triangle count
	static final int[] DEGREES = {11, 211, 2211, 3111, 222, 22211, 32111, 41111, 2222, 3221,
			22222, 32221, 32221, 33211, 42211, 3322, 33222, 33222, 33321, 42222,
			43221, 3333, 33332, 43322, 43331, 44222, 43333, 44332, 44433, 44444};
	static final int[] TRIANGLES = {0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 1, 1, 1, 2, 0, 1, 2, 2, 2, 4, 2, 3, 4, 3, 4, 5, 7, 10};
	// degree sequence * 11 + triangles -> code
	static final int[] CODE = new int[44445 * 11];
	static {
		for (int i = 0; i < DEGREES.length; i++)
			CODE[DEGREES[i] * 11 + TRIANGLES[i]] = 30 - i;
	}

	public ArrayList<Integer> solMotifTypes = new ArrayList<Integer>();
	public boolean FindTSig = false;
	public boolean overflowSig = false;

	graphReady g;
	int[] ban;
	int[] seen;
	int stamp = 0;

	// state of one enumeration
	int[] nodes = new int[5];
	boolean[][] adj = new boolean[5][5];
	boolean[] codes;
	int maxN;
	boolean[] motif_sig;
	ArrayList<Integer> cms;
	int delta, noe, t, counter;
	boolean stop;
	ArrayList<ArrayList<Integer>> sols;

	public networkGen(graphReady g) {
		this.g = g;
		ban = new int[g.nodeNum + 1];
		seen = new int[g.nodeNum + 1];
	}

	public ArrayList<ArrayList<Integer>> motifInstances(int[] pset, int s, boolean[] motif_sig, int t) {
		return motifInstances(pset, s, null, 0, 0, motif_sig, t);
	}

	/**
	 * instances of the codes in pset that hold s and no node marked in motif_sig,
	 * kept only when linked to the instance cms (when given) under delta,noe
	 */
	public ArrayList<ArrayList<Integer>> motifInstances(int[] pset, int s, ArrayList<Integer> cms, int delta, int noe,
			boolean[] motif_sig, int t) {
		sols = new ArrayList<ArrayList<Integer>>();
		solMotifTypes = new ArrayList<Integer>();
		FindTSig = false;
		overflowSig = false;
		if (motif_sig[s])
			return sols;
		codes = new boolean[31];
		maxN = 0;
		for (int i = 0; i < pset.length; i++) {
			codes[pset[i]] = true;
			maxN = Math.max(maxN, Integer.toString(DEGREES[30 - pset[i]]).length());
		}
		this.motif_sig = motif_sig;
		this.cms = cms;
		this.delta = delta;
		this.noe = noe;
		this.t = t;
		counter = 0;
		stop = false;
		nodes[0] = s;
		ban[s]++;
		grow(1);
		ban[s]--;
		return sols;
	}

	// nodes[0..size-1] is a connected set holding s; every connected set is reached once:
	// each candidate is added in turn, then banned for the candidates after it
	void grow(int size) {
		if (size >= 2)
			check(size);
		if (size == maxN || stop)
			return;
		ArrayList<Integer> cand = new ArrayList<Integer>();
		int st = ++stamp;
		for (int i = 0; i < size; i++)
			for (int j = 0; j < g.graph[nodes[i]].size(); j++) {
				int u = g.graph[nodes[i]].get(j);
				if (ban[u] == 0 && !motif_sig[u] && seen[u] != st) {
					seen[u] = st;
					cand.add(u);
				}
			}
		int done = 0;
		for (; done < cand.size() && !stop; done++) {
			int u = cand.get(done);
			nodes[size] = u;
			for (int i = 0; i < size; i++) {
				adj[i][size] = g.graph[u].contains(nodes[i]);
				adj[size][i] = adj[i][size];
			}
			ban[u]++;
			if (++counter > LIMIT) {
				overflowSig = true;
				stop = true;
			}
			else
				grow(size + 1);
		}
		for (int i = 0; i < done; i++)
			ban[cand.get(i)]--;
	}

	// keeps the set as an instance when its shape is a motif of pset
	void check(int size) {
		int[] degree = new int[size];
		int tri = 0;
		for (int i = 0; i < size; i++)
			for (int j = i + 1; j < size; j++)
				if (adj[i][j]) {
					degree[i]++;
					degree[j]++;
					for (int k = j + 1; k < size; k++)
						if (adj[i][k] && adj[j][k])
							tri++;
				}
		Arrays.sort(degree);
		int seq = 0;
		for (int i = size - 1; i >= 0; i--)
			seq = seq * 10 + degree[i];
		int code = CODE[seq * 11 + tri];
		if (!codes[code])
			return;
		ArrayList<Integer> inst = new ArrayList<Integer>();
		for (int i = 0; i < size; i++)
			inst.add(nodes[i]);
		if (cms != null && !linked(cms, inst, delta, noe))
			return;
		sols.add(inst);
		solMotifTypes.add(code);
		if (inst.contains(t)) {
			FindTSig = true;
			stop = true;
		}
	}

	// two instances are linked when they share delta nodes (noe 1) or delta graph edges (noe 2)
	boolean linked(ArrayList<Integer> a, ArrayList<Integer> b, int delta, int noe) {
		ArrayList<Integer> both = new ArrayList<Integer>();
		for (int i = 0; i < a.size(); i++)
			if (b.contains(a.get(i)))
				both.add(a.get(i));
		int shared = both.size();
		if (noe == 2) {
			shared = 0;
			for (int i = 0; i < both.size(); i++)
				for (int j = i + 1; j < both.size(); j++)
					if (g.graph[both.get(i)].contains(both.get(j)))
						shared++;
		}
		return shared >= delta;
	}

	/**
	 * {instances holding s, those of them also holding t}, null when s is in none
	 */
	public int[] motif_counts_st(int[] pset, int s, int t) {
		ArrayList<ArrayList<Integer>> res = motifInstances(pset, s, new boolean[g.nodeNum + 1], Integer.MAX_VALUE);
		if (res.size() == 0)
			return null;
		int[] counts = {res.size(), 0};
		for (int i = 0; i < res.size(); i++)
			if (res.get(i).contains(t))
				counts[1]++;
		return counts;
	}
}
