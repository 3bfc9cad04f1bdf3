package tool;

import java.util.ArrayList;

// hop distances by breadth-first search; node 0 is never a node
public class BFS {
	public int[] jump; // hops from the source, Integer.MAX_VALUE where not reached

	// hops from s to t, Integer.MAX_VALUE when unreachable; t = Integer.MAX_VALUE searches everything
	public int search(int s, int t, ArrayList<Integer>[] graph) {
		run(s, t, Integer.MAX_VALUE, graph);
		return t == Integer.MAX_VALUE ? Integer.MAX_VALUE : jump[t];
	}

	// one shortest path s..t, empty when there is none
	public ArrayList<Integer> searchPath(int s, int t, ArrayList<Integer>[] graph) {
		ArrayList<Integer> path = new ArrayList<Integer>();
		run(s, t, Integer.MAX_VALUE, graph);
		if (jump[t] == Integer.MAX_VALUE)
			return path;
		// walk back from t through neighbours one hop closer to s
		path.add(t);
		int c = t;
		while (c != s) {
			for (int j = 0; j < graph[c].size(); j++) {
				int nei = graph[c].get(j);
				if (jump[nei] == jump[c] - 1) {
					c = nei;
					break;
				}
			}
			path.add(0, c);
		}
		return path;
	}

	// the k nodes nearest to s in BFS order, s left out
	public ArrayList<Integer> searchKNN(int s, int k, ArrayList<Integer>[] graph) {
		ArrayList<Integer> knn = run(s, Integer.MAX_VALUE, k, graph);
		knn.remove(0);
		return knn;
	}

	// BFS from s filling jump; stops once t is reached or k nodes besides s are found; returns the nodes in BFS order
	private ArrayList<Integer> run(int s, int t, int k, ArrayList<Integer>[] graph) {
		jump = new int[graph.length];
		for (int i = 0; i < jump.length; i++)
			jump[i] = Integer.MAX_VALUE;
		ArrayList<Integer> q = new ArrayList<Integer>();
		q.add(s);
		jump[s] = 0;
		if (s == t || k == 0)
			return q;
		for (int i = 0; i < q.size(); i++) {
			int c = q.get(i);
			for (int j = 0; j < graph[c].size(); j++) {
				int nei = graph[c].get(j);
				if (jump[nei] == Integer.MAX_VALUE) {
					jump[nei] = jump[c] + 1;
					q.add(nei);
					if (nei == t || q.size() > k)
						return q;
				}
			}
		}
		return q;
	}
}
