/*
 * Finds a chain of small subgraph patterns (motifs) that links node s to node t, and reports the
 * nodes the chain covers as a boolean mask indexed by node id. motif_path picks one search per
 * pattern code. Each search seeds a FIFO queue with every pattern instance that touches s. It then
 * polls instances and builds new ones anchored at each of their not-yet-expanded nodes, linking
 * every new instance to its parent through last. motifInit and motifInit3 enqueue each instance
 * and end the search once an instance contains t; backtrack then merges the parent chain into the
 * mask and counts its length into SPD, which motif_path resets before every search.
 */
package tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class motif_path_finder {

	/**
	 * Holds the result size of the last motif_path call: the list size for "2-1", 1 when t lies in
	 * a seed motif, or the number of motifs in the backtracked chain. It stays 0 whenever the call
	 * returns null.
	 */
	public int SPD;// shortest path distance

	/**
	 * Runs g.diameterAprox on the given mask, and only after that reads g.compSig. It returns a
	 * new mask that marks each node i from 1 upward whose compSig entry equals the entry at index
	 * g.no; index 0 is never set.
	 */
	private boolean[] motif_path_find(graphReady g, boolean[] motif_sig) throws IOException {

		g.diameterAprox(motif_sig);
		boolean[] sig = new boolean[motif_sig.length];
		for (int i = 1; i < sig.length; i++) {
			if (g.compSig[i] == g.compSig[g.no])
				sig[i] = true;
		}
		return sig;
	}

	/**
	 * Supplies the id for each motif built by motifInit and motifInit3 and rises by one per motif.
	 * Nothing in this class resets it, so ids keep growing across searches on the same finder. The
	 * local triCounter variables declared in the search methods are separate from this field.
	 */
	int triCounter;

	/**
	 * s and t are used directly as indexes into g.graph and into masks of size nodeNum + 1, so
	 * they must lie in that range. The method returns null for an unknown type and also when the
	 * chosen search empties its queue without reaching t.
	 */
	public boolean[] motif_path(graphReady g, String motif_type, String link_type, int s, int t) {

		// This must run before dispatch, because backtrack adds to SPD instead of assigning it.
		SPD = 0;

		switch (motif_type) {
		case "2-1":
			return shortest_path(g, s, t);
		case "3-3":
			return motif_path_33(g, s, t);
		case "3-2":
			return motif_path_32(g, s, t);
		case "4-3":
			return motif_path_43(g, s, t);
		case "4-3-c":
			return motif_path_43c(g, s, t);
		case "4-4":
			return motif_path_44(g, s, t);
		case "4-4-c":
			return motif_path_44c(g, s, t);
		case "4-5":
			return motif_path_45(g, s, t);
		case "4-6":
			return motif_path_46(g, s, t);
		}
		System.out.println("This motif is not supported!");
		return null;

	}

	public boolean[] motif_path(graphReady g, String[] motif_type, String link_type, int s, int t) {

		SPD = 0;
		for (int i = 0; i < motif_type.length; i++) {

		}
		return null;
	}

	/**
	 * Marks every node in the list returned by BFS.searchPath over g.graph. SPD becomes the number
	 * of entries in that list, so it counts nodes rather than edges.
	 */
	private boolean[] shortest_path(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		BFS bfs = new BFS();
		ArrayList<Integer> res = bfs.searchPath(s, t, g.graph);

		SPD = res.size();
		for (int i = 0; i < res.size(); i++) {
			motif_sig[res.get(i)] = true;
		}
		return motif_sig;

	}

	/**
	 * Searches with four-node motifs made of a triangle plus one pendant node hanging off a
	 * triangle vertex. The seed phase covers the three positions s can hold in that shape, and the
	 * queue phase repeats the same three tests around each anchor nei0.
	 */
	private boolean[] motif_path_44c(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = j + 1; k < g.graph[s].size(); k++) {
				int nei2 = g.graph[s].get(k);
				for (int p = k + 1; p < g.graph[s].size(); p++) {
					int nei3 = g.graph[s].get(p);
					// These are three neighbours of s with exactly one edge among them, so s is
					// the degree-3 node. For example, neighbours 2, 3 and 4 with only 2–3 joined
					// give triangle s, 2, 3 with 4 as the pendant.
					if ((g.graph[nei1].contains(nei2) && !g.graph[nei2].contains(nei3) && !g.graph[nei3].contains(nei1))
							|| (g.graph[nei1].contains(nei3) && !g.graph[nei2].contains(nei3)
									&& !g.graph[nei2].contains(nei1))
							|| (g.graph[nei3].contains(nei2) && !g.graph[nei2].contains(nei1)
									&& !g.graph[nei3].contains(nei1))

					) {
						boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
						if (sig != null)
							return sig;
					}
				}
			}
			// Here s is the pendant: nei2 and nei3 close a triangle with nei1, and neither of them
			// touches s.
			for (int k = 0; k < g.graph[nei1].size(); k++) {
				int nei2 = g.graph[nei1].get(k);
				if (nei2 != s) {
					for (int p = k + 1; p < g.graph[nei1].size(); p++) {
						int nei3 = g.graph[nei1].get(p);
						if (nei3 != s && g.graph[nei2].contains(nei3) && !g.graph[s].contains(nei2)
								&& !g.graph[s].contains(nei3)) {
							boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
							if (sig != null)
								return sig;
						}
					}
				}
			}
			// Here s is a degree-2 triangle vertex: s, nei1 and nei2 form the triangle, and nei3
			// hangs off nei1 without touching s or nei2.
			for (int k = 0; k < g.graph[s].size(); k++) {
				int nei2 = g.graph[s].get(k);
				if (nei2 != nei1 && g.graph[nei1].contains(nei2)) {
					for (int p = 0; p < g.graph[nei1].size(); p++) {
						int nei3 = g.graph[nei1].get(p);
						if (nei3 != s && nei3 != nei2 && (!g.graph[nei3].contains(s) && !g.graph[nei3].contains(nei2))) {
							boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
							if (sig != null)
								return sig;
						}
					}
				}
			}
		}
		// Marking s first stops it from being expanded again as an anchor. From here on, a node is
		// marked only after every motif anchored at it has been enqueued.
		motif_sig[s] = true;
		// A hit on t returns from inside the loop through motifInit, so falling out of the loop
		// means the queue ran dry and the result is null.
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				// A node shared by several motifs is expanded only once, and only through the
				// first motif polled that contains it.
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					int nei1 = g.graph[nei0].get(j);
					if (motif_sig[nei1])
						continue;
					for (int k = j + 1; k < g.graph[nei0].size(); k++) {
						int nei2 = g.graph[nei0].get(k);
						if (motif_sig[nei2])
							continue;
						for (int p = k + 1; p < g.graph[nei0].size(); p++) {
							int nei3 = g.graph[nei0].get(p);
							if ((g.graph[nei1].contains(nei2) && !g.graph[nei2].contains(nei3)
									&& !g.graph[nei3].contains(nei1))
									|| (g.graph[nei1].contains(nei3) && !g.graph[nei2].contains(nei3)
											&& !g.graph[nei2].contains(nei1))
									|| (g.graph[nei3].contains(nei2) && !g.graph[nei2].contains(nei1)
											&& !g.graph[nei3].contains(nei1))

							) {
								// The new motif starts at anchor nei0 and takes cr as its parent,
								// so it sits one link deeper than cr.
								boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
								if (sig != null)
									return sig;
							}
						}
					}
					for (int k = 0; k < g.graph[nei1].size(); k++) {
						int nei2 = g.graph[nei1].get(k);
						if (nei2 != nei0 && !motif_sig[nei2]) {
							for (int p = k + 1; p < g.graph[nei1].size(); p++) {
								int nei3 = g.graph[nei1].get(p);
								if (!motif_sig[nei3] && nei3 != nei0 && g.graph[nei2].contains(nei3)
										&& !g.graph[nei0].contains(nei2) && !g.graph[nei0].contains(nei3)) {
									boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
									if (sig != null)
										return sig;
								}
							}
						}
					}
					for (int k = 0; k < g.graph[nei0].size(); k++) {
						int nei2 = g.graph[nei0].get(k);
						if (nei2 != nei1 && !motif_sig[nei2] && g.graph[nei1].contains(nei2)) {
							for (int p = 0; p < g.graph[nei1].size(); p++) {
								int nei3 = g.graph[nei1].get(p);
								if (!motif_sig[nei3] && nei3 != nei0 && nei3 != nei2
										&& (!g.graph[nei3].contains(nei0) && !g.graph[nei3].contains(nei2))) {
									boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
									if (sig != null)
										return sig;
								}
							}
						}
					}
				}
				// Marking happens after the enumeration, so motifs anchored here can still include
				// already-queued but unexpanded nodes.
				motif_sig[nei0] = true;
			}
		}
		return null;

	}

	/**
	 * Builds a motif from the four nodes with addRectangle, links it to cr and enqueues it before
	 * testing for t. A seed hit (cr null) returns only these four nodes with SPD set to 1. Any
	 * other hit returns backtrack's union over the whole parent chain. When t is absent it returns
	 * null, so the caller keeps enumerating.
	 */
	private boolean[] motifInit(int s, int t, int nei1, int nei2, int nei3, Queue<motif> q, graphReady g, motif cr) {
		motif tem = new motif(triCounter);
		tem.addRectangle(s, nei1, nei2, nei3);
		if (cr != null)
			tem.last = cr;
		q.add(tem);
		triCounter++;
		if (s == t || nei1 == t || nei2 == t || nei3 == t) {
			// find target
			boolean[] sig = new boolean[g.nodeNum + 1];
			sig[nei1] = true;
			sig[nei2] = true;
			sig[nei3] = true;
			sig[s] = true;
			if (cr == null) {
				SPD = 1;
				return sig;
			} else {
				return backtrack(tem, g);
			}
		}
		return null;
	}

	/**
	 * Works like motifInit but for three nodes, through addTriangle. Both three-node searches use
	 * it, the open path of motif_path_32 as well as the triangles of motif_path_33.
	 */
	private boolean[] motifInit3(int s, int t, int nei1, int nei2, Queue<motif> q, graphReady g, motif cr) {
		motif tem = new motif(triCounter);
		tem.addTriangle(s, nei1, nei2);
		if (cr != null)
			tem.last = cr;
		q.add(tem);
		triCounter++;
		if (s == t || nei1 == t || nei2 == t) {
			// find target
			boolean[] sig = new boolean[g.nodeNum + 1];
			sig[nei1] = true;
			sig[nei2] = true;
			sig[s] = true;
			if (cr == null) {
				SPD = 1;
				return sig;
			} else {
				return backtrack(tem, g);
			}
		}
		return null;
	}

	/**
	 * Searches with four nodes joined by five edges, which is a 4-clique missing one edge. s
	 * either has degree 3 in the motif (first seed form) or degree 2, as a corner of the missing
	 * edge (second form).
	 */
	private boolean[] motif_path_45(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = j + 1; k < g.graph[s].size(); k++) {
				int nei2 = g.graph[s].get(k);
				for (int p = k + 1; p < g.graph[s].size(); p++) {
					int nei3 = g.graph[s].get(p);
					// A neighbour joined to both of the others means two or three edges among the
					// three. The inner test drops the three-edge case, which would be a 4-clique.
					// For example, neighbours 2, 3 and 4 with only 2–3 and 2–4 joined give 3 + 2 =
					// 5 edges.
					if ((g.graph[nei1].contains(nei2) && g.graph[nei1].contains(nei3))
							|| (g.graph[nei2].contains(nei3) && g.graph[nei2].contains(nei1))
							|| (g.graph[nei3].contains(nei1) && g.graph[nei3].contains(nei2)

							)) {
						if (!(g.graph[nei1].contains(nei2) && g.graph[nei1].contains(nei3)
								&& g.graph[nei2].contains(nei3))) {
							boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
							if (sig != null)
								return sig;
						}
					}

				}
				// The second form needs the triangle s, nei1, nei2, so the loop moves to the next
				// pair when nei1 and nei2 are not adjacent.
				if (!g.graph[nei1].contains(nei2))
					continue;
				for (int p = 0; p < g.graph[nei1].size(); p++) {
					int nei3 = g.graph[nei1].get(p);
					// nei3 must touch both nei1 and nei2 but not s, which leaves exactly the one
					// edge s–nei3 missing.
					if (nei3 != s && nei3 != nei2 && !g.graph[s].contains(nei3) && g.graph[nei2].contains(nei3)) {
						boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
						if (sig != null)
							return sig;
					}
				}
			}

		}
		motif_sig[s] = true;
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					int nei1 = g.graph[nei0].get(j);
					if (motif_sig[nei1])
						continue;
					for (int k = j + 1; k < g.graph[nei0].size(); k++) {
						int nei2 = g.graph[nei0].get(k);
						if (motif_sig[nei2])
							continue;
						for (int p = k + 1; p < g.graph[nei0].size(); p++) {
							int nei3 = g.graph[nei0].get(p);
							// In this search every companion node must be unexpanded, not only the
							// first two.
							if (motif_sig[nei3])
								continue;
							if ((g.graph[nei1].contains(nei2) && g.graph[nei1].contains(nei3))
									|| (g.graph[nei2].contains(nei3) && g.graph[nei2].contains(nei1))
									|| (g.graph[nei3].contains(nei1) && g.graph[nei3].contains(nei2)))
								if (!(g.graph[nei1].contains(nei2) && g.graph[nei1].contains(nei3)
										&& g.graph[nei2].contains(nei3))) {
									boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
									if (sig != null)
										return sig;
								}
						}
						if (!g.graph[nei1].contains(nei2))
							continue;
						for (int p = 0; p < g.graph[nei1].size(); p++) {
							int nei3 = g.graph[nei1].get(p);
							if (!motif_sig[nei3] && nei3 != nei0 && nei3 != nei2 && !g.graph[nei0].contains(nei3)
									&& g.graph[nei2].contains(nei3)) {
								boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
								if (sig != null)
									return sig;
							}
						}
					}
				}

				// The anchor is closed only after both forms have been tried around it.
				motif_sig[nei0] = true;
			}
		}
		return null;
	}

	/**
	 * Searches with four mutually adjacent nodes. Only one form is needed, because in a clique
	 * every companion of s is a neighbour of s.
	 */
	private boolean[] motif_path_46(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = j + 1; k < g.graph[s].size(); k++) {
				int nei2 = g.graph[s].get(k);
				for (int p = k + 1; p < g.graph[s].size(); p++) {
					int nei3 = g.graph[s].get(p);
					// Any three neighbours of s that are pairwise adjacent complete the clique;
					// the j < k < p ordering enumerates each set once.
					if (g.graph[nei1].contains(nei2) && g.graph[nei2].contains(nei3) && g.graph[nei1].contains(nei3)

					) {
						boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
						if (sig != null)
							return sig;
					}
				}
			}
		}

		motif_sig[s] = true;
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					int nei1 = g.graph[nei0].get(j);
					if (motif_sig[nei1])
						continue;
					for (int k = j + 1; k < g.graph[nei0].size(); k++) {
						int nei2 = g.graph[nei0].get(k);
						if (motif_sig[nei2])
							continue;
						for (int p = k + 1; p < g.graph[nei0].size(); p++) {
							int nei3 = g.graph[nei0].get(p);
							if (motif_sig[nei3])
								continue;
							if (g.graph[nei1].contains(nei2) && g.graph[nei2].contains(nei3)
									&& g.graph[nei1].contains(nei3)) {
								boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
								if (sig != null)
									return sig;
							}
						}
					}
				}
				motif_sig[nei0] = true;
			}
		}
		return null;
	}

	/**
	 * Searches with chordless 4-cycles s–nei1–nei2–nei3–s.
	 */
	private boolean[] motif_path_44(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = 0; k < g.graph[nei1].size(); k++) {
				int nei2 = g.graph[nei1].get(k);
				if (nei2 != s)
					for (int p = 0; p < g.graph[nei2].size(); p++) {
						int nei3 = g.graph[nei2].get(p);
						// nei3 closes the cycle back to s, and excluding the s–nei2 and nei1–nei3
						// edges rules out both diagonals. Each cycle through s is found once in
						// each direction, so it is enqueued twice with the same node set.
						if (nei3 != nei1 && nei3 != s && g.graph[s].contains(nei3) && !g.graph[s].contains(nei2)
								&& !g.graph[nei1].contains(nei3)) {
							boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
							if (sig != null)
								return sig;
						}
					}

			}
		}
		motif_sig[s] = true;
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					int nei1 = g.graph[nei0].get(j);
					if (motif_sig[nei1])
						continue;

					for (int k = 0; k < g.graph[nei1].size(); k++) {
						int nei2 = g.graph[nei1].get(k);
						if (nei2 != nei0 && !motif_sig[nei2])
							for (int p = 0; p < g.graph[nei2].size(); p++) {
								int nei3 = g.graph[nei2].get(p);
								// This is the same cycle test, with anchor nei0 in place of s and
								// with every new node unexpanded.
								if (nei3 != nei1 && nei3 != nei0 && !motif_sig[nei3] && g.graph[nei0].contains(nei3)
										&& !g.graph[nei0].contains(nei2) && !g.graph[nei1].contains(nei3)) {
									boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
									if (sig != null)
										return sig;
								}
							}
					}

				}
				motif_sig[nei0] = true;
			}
		}
		return null;
	}

	/**
	 * Searches with induced four-node paths. The first form puts s inside the path
	 * (nei3–s–nei1–nei2), and the second puts it at an end (s–nei1–nei2–nei3).
	 */
	private boolean[] motif_path_43(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = 0; k < g.graph[nei1].size(); k++) {
				int nei2 = g.graph[nei1].get(k);
				if (nei2 != s) {
					for (int p = 0; p < g.graph[s].size(); p++) {
						int nei3 = g.graph[s].get(p);
						// nei3 is a second neighbour of s that touches neither nei1 nor nei2, so s
						// sits inside the path.
						if (nei3 != nei1 && nei3 != nei2 && !g.graph[s].contains(nei2) && !g.graph[nei1].contains(nei3)
								&& !g.graph[nei3].contains(nei2)) {
							boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
							if (sig != null)
								return sig;
						}
					}
					// When nei2 touches s, s, nei1 and nei2 form a triangle, so neither path form
					// can hold.
					if (g.graph[s].contains(nei2))
						continue;
					for (int p = 0; p < g.graph[nei2].size(); p++) {
						int nei3 = g.graph[nei2].get(p);
						// nei3 extends the path past nei2 and must not touch s or nei1, because
						// either edge would close a cycle.
						if (nei3 != nei1 && nei3 != s && !g.graph[s].contains(nei2) && !g.graph[s].contains(nei3)
								&& !g.graph[nei1].contains(nei3)) {
							boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
							if (sig != null)
								return sig;
						}
					}
				}
			}
		}
		motif_sig[s] = true;
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					int nei1 = g.graph[nei0].get(j);
					if (motif_sig[nei1])
						continue;

					for (int k = 0; k < g.graph[nei1].size(); k++) {
						int nei2 = g.graph[nei1].get(k);
						if (nei2 == nei0 || motif_sig[nei2])
							continue;
						for (int p = 0; p < g.graph[nei0].size(); p++) {
							int nei3 = g.graph[nei0].get(p);
							if (nei3 != nei1 && nei3 != nei2 && !motif_sig[nei3] && !g.graph[nei0].contains(nei2)
									&& !g.graph[nei1].contains(nei3) && !g.graph[nei3].contains(nei2)) {
								boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
								if (sig != null)
									return sig;
							}
						}
						if (g.graph[nei0].contains(nei2))
							continue;
						// This extends the path from nei2 for an anchor that is an end point,
						// matching the second seed form.
						for (int p = 0; p < g.graph[nei2].size(); p++) {
							int nei3 = g.graph[nei2].get(p);
							if (nei3 != nei1 && nei3 != nei0 && !motif_sig[nei3] && !g.graph[nei0].contains(nei2)
									&& !g.graph[nei0].contains(nei3) && !g.graph[nei1].contains(nei3)) {
								boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
								if (sig != null)
									return sig;
							}
						}

					}

				}
				motif_sig[nei0] = true;
			}
		}
		return null;
	}

	/**
	 * Searches with stars of one centre and three leaves. In the first form s is the centre; in
	 * the second, s is a leaf of centre nei1.
	 */
	private boolean[] motif_path_43c(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = j + 1; k < g.graph[s].size(); k++) {
				int nei2 = g.graph[s].get(k);
				for (int p = k + 1; p < g.graph[s].size(); p++) {
					int nei3 = g.graph[s].get(p);
					// The three neighbours must be pairwise non-adjacent, or an edge between two
					// leaves would add a triangle.
					if (!g.graph[nei1].contains(nei2) && !g.graph[nei1].contains(nei3) && !g.graph[nei2].contains(nei3)) {
						boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
						if (sig != null)
							return sig;
					}
				}
			}
			for (int k = 0; k < g.graph[nei1].size(); k++) {
				int nei2 = g.graph[nei1].get(k);
				if (nei2 != s) {
					for (int p = k + 1; p < g.graph[nei1].size(); p++) {
						int nei3 = g.graph[nei1].get(p);
						// nei2 and nei3 are the other two leaves of nei1, so they must not touch s
						// or each other.
						if (nei3 != s && !g.graph[s].contains(nei2) && !g.graph[s].contains(nei3)
								&& !g.graph[nei2].contains(nei3)) {
							boolean[] sig = motifInit(s, t, nei1, nei2, nei3, q, g, null);
							if (sig != null)
								return sig;
						}
					}
				}
			}
		}

		motif_sig[s] = true;
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					int nei1 = g.graph[nei0].get(j);
					if (motif_sig[nei1])
						continue;
					for (int k = j + 1; k < g.graph[nei0].size(); k++) {
						int nei2 = g.graph[nei0].get(k);
						if (motif_sig[nei2])
							continue;
						for (int p = k + 1; p < g.graph[nei0].size(); p++) {
							int nei3 = g.graph[nei0].get(p);
							if (motif_sig[nei3])
								continue;
							if (!g.graph[nei1].contains(nei2) && !g.graph[nei1].contains(nei3)
									&& !g.graph[nei2].contains(nei3)) {
								boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
								if (sig != null)
									return sig;
							}
						}
					}

					// This is the second form around an anchor, with nei0 taking the place of s as
					// a leaf of centre nei1.
					for (int k = 0; k < g.graph[nei1].size(); k++) {
						int nei2 = g.graph[nei1].get(k);
						if (motif_sig[nei2] || nei2 == nei0)
							continue;
						for (int p = k + 1; p < g.graph[nei1].size(); p++) {
							int nei3 = g.graph[nei1].get(p);
							if (!motif_sig[nei3] && nei3 != nei0 && !g.graph[nei0].contains(nei2)
									&& !g.graph[nei0].contains(nei3) && !g.graph[nei2].contains(nei3)) {
								boolean[] sig = motifInit(nei0, t, nei1, nei2, nei3, q, g, cr);
								if (sig != null)
									return sig;
							}
						}

					}

				}
				motif_sig[nei0] = true;
			}
		}
		return null;
	}

	/**
	 * Searches with open three-node paths. For example, with edges 1–2 and 2–3 and s = 1, the
	 * first inner loop finds no pair, and the second takes nei1 = 2, nei2 = 3 and enqueues {1, 2,
	 * 3}.
	 */
	private boolean[] motif_path_32(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = j + 1; k < g.graph[s].size(); k++) {
				int nei2 = g.graph[s].get(k);
				// The two neighbours must not be adjacent, with s in the middle; an edge would
				// make a triangle.
				if (!g.graph[nei1].contains(nei2)) {
					boolean[] sig = motifInit3(s, t, nei1, nei2, q, g, null);
					if (sig != null)
						return sig;
				}
			}
			for (int k = 0; k < g.graph[nei1].size(); k++) {
				int nei2 = g.graph[nei1].get(k);
				// Here s is an end: nei2 is two steps away and not a neighbour of s.
				if (nei2 != s && !g.graph[s].contains(nei2)) {
					boolean[] sig = motifInit3(s, t, nei1, nei2, q, g, null);
					if (sig != null)
						return sig;
				}
			}
		}

		motif_sig[s] = true;
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					int nei1 = g.graph[nei0].get(j);
					if (motif_sig[nei1])
						continue;
					for (int k = j + 1; k < g.graph[nei0].size(); k++) {
						int nei2 = g.graph[nei0].get(k);
						if (motif_sig[nei2])
							continue;
						if (!g.graph[nei1].contains(nei2)) {
							boolean[] sig = motifInit3(nei0, t, nei1, nei2, q, g, cr);
							if (sig != null)
								return sig;
						}
					}

					for (int k = 0; k < g.graph[nei1].size(); k++) {
						int nei2 = g.graph[nei1].get(k);
						// This check comes before the nei0 test so that expanded nodes never join
						// a new motif.
						if (motif_sig[nei2])
							continue;
						if (nei2 != nei0 && !g.graph[nei0].contains(nei2)) {
							boolean[] sig = motifInit3(nei0, t, nei1, nei2, q, g, cr);
							if (sig != null)
								return sig;
						}
					}

				}
				motif_sig[nei0] = true;
			}
		}
		return null;
	}

	/**
	 * Searches with triangles. With ascending lists, triangles 1–2–3 and 3–4–5, s = 1 and t = 5,
	 * the seed is {1, 2, 3}. Anchor 2 finds nothing new, and anchor 3 pairs 4 and 5, which hits t
	 * with SPD 2.
	 */
	private boolean[] motif_path_33(graphReady g, int s, int t) {

		boolean[] motif_sig = new boolean[g.nodeNum + 1];

		Queue<motif> q = new LinkedList<motif>();
		int triCounter = 0;
		for (int j = 0; j < g.graph[s].size(); j++) {
			int nei1 = g.graph[s].get(j);
			for (int k = j + 1; k < g.graph[s].size(); k++) {
				int nei2 = g.graph[s].get(k);
				if (g.graph[nei1].contains(nei2)) {
					boolean[] sig = motifInit3(s, t, nei1, nei2, q, g, null);
					if (sig != null)
						return sig;
				}
			}
		}

		// s is marked, so polling the seed {1, 2, 3} skips s and expands only 2 and 3.
		motif_sig[s] = true;
		while (!q.isEmpty() && !motif_sig[t]) {
			motif cr = q.poll();
			for (int ii = 0; ii < cr.nodes.size(); ii++) {
				int nei0 = cr.nodes.get(ii);
				if (motif_sig[nei0])
					continue;
				for (int j = 0; j < g.graph[nei0].size(); j++) {
					// Only unexpanded neighbours may join a new triangle, which keeps the search
					// from looping back toward s.
					if (motif_sig[g.graph[nei0].get(j)])
						continue;
					int nei1 = g.graph[nei0].get(j);
					for (int k = j + 1; k < g.graph[nei0].size(); k++) {
						if (motif_sig[g.graph[nei0].get(k)])
							continue;
						int nei2 = g.graph[nei0].get(k);
						if (g.graph[nei1].contains(nei2)) {
							boolean[] sig = motifInit3(nei0, t, nei1, nei2, q, g, cr);
							if (sig != null)
								return sig;
						}
					}
				}
				motif_sig[nei0] = true;
			}
		}
		return null;
	}

	/**
	 * Follows the last links from the motif that hit t back to a seed, marking every node on the
	 * way and adding one to SPD per motif. For example, for a chain C → B → A with A a seed, the
	 * loop runs three times, so SPD goes from 0 to 3 and the mask holds the union of the three
	 * node sets.
	 */
	private boolean[] backtrack(motif tem, graphReady g) {

		boolean[] sig = new boolean[g.nodeNum + 1];
		while (tem != null) {
			for (int i = 0; i < tem.nodes.size(); i++) {
				sig[tem.nodes.get(i)] = true;
			}
			tem = tem.last;
			SPD++;
		}
		return sig;
	}
}
