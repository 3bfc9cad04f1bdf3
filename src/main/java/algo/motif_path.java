package algo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import tool.graphReady;
import tool.motif;

/**
 * Motif-path search: a breadth-first search over motif instances, level by level.
 * Two instances are linked when they share delta nodes (noe 1) or delta edges (noe 2);
 * jump[v] is the length of the shortest motif path from s to an instance holding v.
 */
public class motif_path {

	public int[] jump;
	public motif[] touched;
	public int SPD;
	// nodes the search expanded
	public boolean[] motif_sig;

	graphReady g;
	int[] pset;
	int delta, noe, t, k;
	networkGen gen;
	// instances holding an expanded node are not enumerated again (link type 1,1 only)
	boolean[] excluded;
	Queue<motif> q;
	// instance (sorted nodes) -> its place on the path
	HashMap<String, Integer> level;
	// nodes other than s in the order they were reached
	ArrayList<Integer> order;
	// level of the newest instances
	int depth;
	// the search from the other end (HBSMP) and the shortest path through a shared instance
	motif_path other;
	int meet;

	public motif_path() {
	}

	public motif_path(graphReady g, int[] pset, String link, int s) {
		start(g, pset, link, s, Integer.MAX_VALUE, Integer.MAX_VALUE);
		while (step())
			;
	}

	public motif_path(graphReady g, int[] pset, String link, int s, int t) {
		search(g, pset, link, s, t);
	}

	public motif_path(graphReady g, int[] pset, String link, int s, ArrayList<Integer> tNodes) {
		start(g, pset, link, s, Integer.MAX_VALUE, Integer.MAX_VALUE);
		int i = 0;
		do {
			while (i < tNodes.size() && jump[tNodes.get(i)] != Integer.MAX_VALUE)
				i++;
		} while (i < tNodes.size() && step());
	}

	/**
	 * the first k nodes other than s in order of motif-path distance
	 */
	public ArrayList<Integer> motif_path_early_stop(graphReady g, int[] pset, String link, int s, int k) {
		start(g, pset, link, s, Integer.MAX_VALUE, k);
		while (order.size() < k && step())
			;
		return new ArrayList<Integer>(order.subList(0, Math.min(k, order.size())));
	}

	// stops once t is reached: SPD is the distance, MAX when there is none, -1 on overflow
	void search(graphReady g, int[] pset, String link, int s, int t) {
		start(g, pset, link, s, t, Integer.MAX_VALUE);
		while (!reached() && step())
			;
		if (gen.overflowSig)
			SPD = -1;
		else
			SPD = jump[t];
	}

	void start(graphReady g, int[] pset, String link, int s, int t, int k) {
		this.g = g;
		this.pset = pset;
		this.t = t;
		this.k = k;
		delta = 1;
		noe = 1;
		if (!link.equals("")) {
			delta = Integer.parseInt(link.split(",")[0]);
			noe = Integer.parseInt(link.split(",")[1]);
		}
		gen = new networkGen(g);
		jump = new int[g.nodeNum + 1];
		for (int i = 0; i < jump.length; i++)
			jump[i] = Integer.MAX_VALUE;
		jump[s] = 0;
		touched = new motif[g.nodeNum + 1];
		motif_sig = new boolean[g.nodeNum + 1];
		excluded = (delta == 1 && noe == 1) ? motif_sig : new boolean[g.nodeNum + 1];
		q = new LinkedList<motif>();
		level = new HashMap<String, Integer>();
		order = new ArrayList<Integer>();
		meet = Integer.MAX_VALUE;
		SPD = Integer.MAX_VALUE;
		depth = 1;
		expand(s, null);
	}

	// builds the instances of the next level; false when the search is over
	boolean step() {
		int size = q.size();
		if (size == 0)
			return false;
		depth++;
		for (int i = 0; i < size; i++) {
			motif cr = q.poll();
			for (int j = 0; j < cr.nodes.size(); j++) {
				int v = cr.nodes.get(j);
				if (excluded[v])
					continue;
				if (!expand(v, cr) || reached())
					return false;
			}
		}
		return true;
	}

	boolean reached() {
		return (t != Integer.MAX_VALUE && jump[t] != Integer.MAX_VALUE) || order.size() >= k;
	}

	// queues the new instances holding v (linked to cr); false on overflow
	boolean expand(int v, motif cr) {
		ArrayList<ArrayList<Integer>> sols = instances(v, cr);
		ArrayList<Integer> types = gen.solMotifTypes;
		motif_sig[v] = true;
		for (int i = 0; i < sols.size(); i++) {
			ArrayList<Integer> sorted = new ArrayList<Integer>(sols.get(i));
			Collections.sort(sorted);
			String key = sorted.toString();
			if (level.containsKey(key))
				continue;
			motif m = new motif(sols.get(i), types.get(i));
			m.last = cr;
			m.id = depth;
			level.put(key, depth);
			if (other != null && other.level.containsKey(key))
				meet = Math.min(meet, depth + other.level.get(key) - 1);
			q.add(m);
			for (int j = 0; j < m.nodes.size(); j++) {
				int u = m.nodes.get(j);
				if (touched[u] == null) {
					touched[u] = m;
					if (jump[u] != 0) {
						jump[u] = depth;
						order.add(u);
					}
				}
			}
		}
		return !gen.overflowSig;
	}

	ArrayList<ArrayList<Integer>> instances(int v, motif cr) {
		if (cr == null || excluded == motif_sig)
			return gen.motifInstances(pset, v, excluded, t);
		return gen.motifInstances(pset, v, cr.nodes, delta, noe, excluded, t);
	}
}
